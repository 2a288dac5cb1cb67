/*
 * Encrypts a SAML assertion for the client whose certificate is held in the cache passed to
 * setClientX509Certificate. The assertion is encrypted with AES-128, and that symmetric key is
 * wrapped with RSA-OAEP under the certificate's public key. The wrapped key is placed inline in
 * the result. A missing certificate returns null instead of throwing, so callers must check for
 * null. A failed encryption throws an IllegalStateException.
 */
package com.emc.brs.auth.server.saml.impl;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.security.X509CertificateCache;
import com.emc.brs.auth.server.saml.SAMLEncrypter;

import org.opensaml.saml.saml2.core.Assertion;
import org.opensaml.saml.saml2.core.EncryptedAssertion;
import org.opensaml.saml.saml2.encryption.Encrypter;
import org.opensaml.security.credential.Credential;
import org.opensaml.security.x509.BasicX509Credential;
import org.opensaml.xmlsec.SecurityConfigurationSupport;
import org.opensaml.xmlsec.encryption.support.DataEncryptionParameters;
import org.opensaml.xmlsec.encryption.support.EncryptionConstants;
import org.opensaml.xmlsec.encryption.support.EncryptionException;
import org.opensaml.xmlsec.encryption.support.KeyEncryptionParameters;
import org.opensaml.xmlsec.keyinfo.KeyInfoGeneratorFactory;

public class DefaultSAMLEncrypter implements SAMLEncrypter {

    private static Logger _logger = LoggerFactory.getAppLogger(DefaultSAMLEncrypter.class);

    private X509CertificateCache _x509CertificateCache = null;

    /**
     * Builds a new credential on each call from the cache's current certificate; returns null when
     * the cache or its certificate is absent.
     */
    protected Credential getCredentialForEncryption() {
        BasicX509Credential credential = null;

        if (_x509CertificateCache != null && _x509CertificateCache.getX509Certificate() != null) {
            credential = new BasicX509Credential(_x509CertificateCache.getX509Certificate());
        }

        return credential;
    }

    @Override
    public void setClientX509Certificate(X509CertificateCache x509CertificateCache) {
        _x509CertificateCache = x509CertificateCache;
    }

    @Override
    public EncryptedAssertion encrypt(Assertion assertion) {

        EncryptedAssertion encryptedAssertion = null;

        Credential credentialForEncryption = getCredentialForEncryption();

        if (credentialForEncryption != null) {

            // Data encryption params
            DataEncryptionParameters encParams = new DataEncryptionParameters();
            encParams.setAlgorithm(EncryptionConstants.ALGO_ID_BLOCKCIPHER_AES128);

            // Key encryption params (symmetric key will be encrypted)
            KeyEncryptionParameters kekParams = new KeyEncryptionParameters();
            kekParams.setEncryptionCredential(credentialForEncryption);
            kekParams.setAlgorithm(EncryptionConstants.ALGO_ID_KEYTRANSPORT_RSAOAEP);

            // The key info generator comes from OpenSAML's global encryption configuration and is
            // chosen for this credential; it describes the wrapping key to the recipient.
            KeyInfoGeneratorFactory kigf = SecurityConfigurationSupport.getGlobalEncryptionConfiguration().
                    getDataKeyInfoGeneratorManager().getDefaultManager().getFactory(credentialForEncryption);
            kekParams.setKeyInfoGenerator(kigf.newInstance());

            // Init encrypter
            Encrypter encrypter = new Encrypter(encParams, kekParams);
            // INLINE puts the EncryptedKey inside the EncryptedData element rather than beside it.
            encrypter.setKeyPlacement(Encrypter.KeyPlacement.INLINE);

            try {
                encryptedAssertion = encrypter.encrypt(assertion);
            } catch (EncryptionException e) {
                // The message is logged and the failure is passed on to the caller.
                _logger.error("Failed to encrypt assertion. Reason: " + e.getMessage());
                throw new IllegalStateException("Failed to encrypt assertion", e);
            }
        } else {
            _logger.warn("No credentials for encryption specified, skipping assertion encryption");
        }
        return encryptedAssertion;
    }
}
