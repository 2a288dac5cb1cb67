/*
 * Verifies the XML signature on a SAML Response against trusted X.509 certificates set beforehand
 * through setTrustedX509CertificateList. verifyResponseSignature first rejects null or unsigned
 * responses, then checks the signature against the SAML signature profile. It then finds a
 * credential by matching certificates embedded in the signature KeyInfo against the trusted list.
 * Finally it validates the signature cryptographically with that certificate, and each failure
 * surfaces as a ValidationException.
 */
package com.emc.brs.auth.common.admin.saml.impl;

import com.emc.brs.auth.common.admin.saml.SAMLSignatureValidator;
import com.emc.brs.auth.common.admin.util.SAMLUtil;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.security.X509CertificateCache;

import java.util.List;

import org.opensaml.saml2.core.Response;
import org.opensaml.security.SAMLSignatureProfileValidator;
import org.opensaml.xml.security.credential.Credential;
import org.opensaml.xml.security.x509.BasicX509Credential;
import org.opensaml.xml.signature.KeyInfo;
import org.opensaml.xml.signature.Signature;
import org.opensaml.xml.signature.SignatureValidator;
import org.opensaml.xml.validation.ValidationException;

/**
 * Default implementation of SAMLSignatureValidator which is based on static list of trusted certificates store.
 */
public class DefaultSAMLSignatureValidator implements SAMLSignatureValidator {

	private static Logger _logger = LoggerFactory
			.getAppLogger(DefaultSAMLSignatureValidator.class);

	private List<X509CertificateCache> _trustedX509CertificateList = null;

	/**
	 * Default Constructor
	 */
	public DefaultSAMLSignatureValidator() {
	}

	/**
	 * API to get credential object to be used for signature verification.
	 * 
	 * @param resp
	 *            (Response)
	 * @return credential for verification
	 */
	protected Credential getResponseVerificationCredential(Response resp) {
		if (_trustedX509CertificateList != null) {
			// Relies on the caller having checked that resp is non-null and signed, as
			// verifyResponseSignature does before calling this.
			Signature signature = resp.getSignature();

			KeyInfo keyInfo = signature.getKeyInfo();
			if (keyInfo != null) {
				List<String> responseBase64EncodedCertificateList = SAMLUtil
						.getBase64EncodedCertificates(keyInfo);
				if (responseBase64EncodedCertificateList != null) {
					// Trusted certificates form the outer loop, so when several match, the first
					// one in trusted-list order is used; an empty embedded-certificate list finds
					// no match.
					for (X509CertificateCache trustedCertificate : _trustedX509CertificateList) {
						for (String responseBase64EncodedCertificate : responseBase64EncodedCertificateList) {
							if (trustedCertificate
									.isEqualTo(responseBase64EncodedCertificate)) {
								// The credential holds the locally stored trusted certificate
								// rather than the one embedded in the response, so validation uses
								// the trusted copy.
								BasicX509Credential verificationCredential = new BasicX509Credential();
								verificationCredential
										.setEntityCertificate(trustedCertificate
												.getX509Certificate());
								return verificationCredential;
							}
						}
					}
				}
			}
		}
		// Reached when no list was set, the KeyInfo is absent, or no certificate matches; the
		// caller turns the null into a ValidationException.
		_logger.debug("No matching verification credentials found for Response="
				+ resp.toString());
		return null;
	}

	/**
	 * API to set list of trusted X509certificates
	 * 
	 * @param trustedX509CertificateList
	 */
	@Override
	public void setTrustedX509CertificateList(
			List<X509CertificateCache> trustedX509CertificateList) {
		// Stores the list reference as given; null makes every credential lookup return null.
		_trustedX509CertificateList = trustedX509CertificateList;
	}

	/**
	 * API to verify signature block if embedded certificate is part of trusted
	 * certificate list
	 * 
	 * @param resp
	 *            (Response)
	 * @throws ValidationException
	 */
	@Override
	public void verifyResponseSignature(Response resp)
			throws ValidationException {
		if (resp != null && resp.isSigned()) {

			/* Check for valid signature Profile */
			SAMLSignatureProfileValidator validator = new SAMLSignatureProfileValidator();
			// Profile validation runs before the cryptographic check, so a signature that breaks
			// the SAML profile is rejected before any credential lookup.
			try {
				validator.validate(resp.getSignature());
			} catch (ValidationException e) {
				_logger.debug("Signature does not conform to SAML Signature profile. Reason: "
						+ e.getMessage());
				throw e;
			}

			/* Check for valid signature */
			Credential credential = getResponseVerificationCredential(resp);
			if (credential != null) {
				SignatureValidator signatureValidator = new SignatureValidator(
						credential);
				try {
					signatureValidator.validate(resp.getSignature());
				} catch (ValidationException e) {
					_logger.debug("Signature validation failed. Reason: "
							+ e.getMessage());
					throw e;
				}
			} else {
				throw new ValidationException(
						"Unable to find matching credentials for Signature validation");
			}
		} else {
			throw new ValidationException(
					"Unable to process either invalid or non signed Response");
		}
	}
}
