package com.emc.brs.auth.common.admin.saml.impl;

import com.emc.brs.auth.common.admin.saml.SAMLDecrypter;
import com.emc.brs.auth.common.admin.util.SAMLUtil;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.security.KeyPair;
import com.emc.brs.auth.common.security.X509CertificateCache;

import java.util.List;

import org.opensaml.saml2.core.Assertion;
import org.opensaml.saml2.core.EncryptedAssertion;
import org.opensaml.saml2.encryption.Decrypter;
import org.opensaml.xml.encryption.DecryptionException;
import org.opensaml.xml.encryption.EncryptedData;
import org.opensaml.xml.encryption.EncryptedKey;
import org.opensaml.xml.encryption.InlineEncryptedKeyResolver;
import org.opensaml.xml.security.credential.Credential;
import org.opensaml.xml.security.keyinfo.StaticKeyInfoCredentialResolver;
import org.opensaml.xml.security.x509.BasicX509Credential;
import org.opensaml.xml.signature.KeyInfo;

/**
 * Default implementation of SAMLDecrypter This implementation is based on
 * static trustedKeyPairList set through setTrustedKeyPairList api.
 */
public class DefaultSAMLDecrypter implements SAMLDecrypter {

	private static Logger _logger = LoggerFactory
			.getAppLogger(DefaultSAMLDecrypter.class);

	private List<KeyPair> _trustedKeyPairList = null;

	public DefaultSAMLDecrypter() {
	}

	/**
	 * API to get the credential object that can be used for decryption
	 * 
	 * @param ea
	 *            (EncryptedAssertion)
	 * @return object of Credential
	 */
	protected Credential getDecryptionCredential(EncryptedAssertion ea) {

		if (ea != null && _trustedKeyPairList != null) {
			/* Try to get a valid decryption credential */
			EncryptedData ed = ea.getEncryptedData();
			if (ed != null) {
				KeyInfo kiTop = ed.getKeyInfo();
				if (kiTop != null) {
					List<EncryptedKey> ekList = kiTop.getEncryptedKeys();
					if (ekList != null) {
						for (EncryptedKey ek : ekList) {
							KeyInfo keyInfo = ek.getKeyInfo();
							if (keyInfo != null) {
								List<String> eaCertificateList = SAMLUtil
										.getBase64EncodedCertificates(keyInfo);
								if (eaCertificateList != null) {
									for (String eaCertificate : eaCertificateList) {
										for (KeyPair keyPair : _trustedKeyPairList) {
											X509CertificateCache trustedCertificate = keyPair
													.getX509CertificateCache();
											if (trustedCertificate
													.isEqualTo(eaCertificate)) {
												BasicX509Credential decryptionCredential = new BasicX509Credential();
												decryptionCredential
														.setPrivateKey(keyPair
																.getPrivateKeyCache()
																.getPrivateKey());
												return decryptionCredential;
											}
										}
									}
								}
							}
						}
					}
				}
			}
			_logger.debug("No matching decryption credentials found for EncryptedAssertion="
					+ ea.toString());
		}
		return null;
	}

	/**
	 * API to set list of trusted {@linkplain KeyPair}
	 * 
	 * @param trustedKeyPairList
	 */
	@Override
	public void setTrustedKeyPairList(List<KeyPair> trustedKeyPairList) {
		_trustedKeyPairList = trustedKeyPairList;
	}

	/**
	 * API to decrypt encrypted assertion if EncryptedData section contains
	 * embedded certificate with matching private key in possesion of {@link
	 * SAMLDecrypter} instance.
	 * 
	 * @param ea
	 * @return if success returns decrypted Assertion object
	 * @throws DecryptionException
	 */
	@Override
	public Assertion decrypt(EncryptedAssertion ea) throws DecryptionException {
		Assertion result = null;
		Credential credentialForDecryption = getDecryptionCredential(ea);

		if (credentialForDecryption != null) {
			StaticKeyInfoCredentialResolver keyResolver = new StaticKeyInfoCredentialResolver(
					credentialForDecryption);

			Decrypter decrypter = new Decrypter(null, keyResolver,
					new InlineEncryptedKeyResolver());

			try {
				result = decrypter.decrypt(ea);
			} catch (DecryptionException e) {
				_logger.debug("Failed to decrypt assertion. Reason: "
						+ e.getMessage());
				throw e;
			}
		} else {
			throw new DecryptionException(
					"Unable to find matching credentials to decrypt assertion");
		}

		return result;
	}
}
