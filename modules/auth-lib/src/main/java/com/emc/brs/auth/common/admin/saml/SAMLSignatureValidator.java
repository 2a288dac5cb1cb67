/*
 * Trusted certificates are set through their own setter; verifyResponseSignature signals a failed
 * check of a Response only by throwing ValidationException.
 */
package com.emc.brs.auth.common.admin.saml;

import com.emc.brs.auth.common.security.X509CertificateCache;

import java.util.List;

import org.opensaml.saml2.core.Response;
import org.opensaml.xml.validation.ValidationException;

/**
 * Verifies the signature of SAML responses against trusted certificates.
 */
public interface SAMLSignatureValidator {

    void setTrustedX509CertificateList(List<X509CertificateCache> trustedX509CertificateList);

    void verifyResponseSignature(Response resp) throws ValidationException;
}
