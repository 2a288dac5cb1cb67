/*
 * Defines assertion encryption: an implementation is given the client's X.509 certificate, then
 * turns a plain Assertion into an EncryptedAssertion for that client.
 */
package com.emc.brs.auth.server.saml;

import com.emc.brs.auth.common.security.X509CertificateCache;

import org.opensaml.saml.saml2.core.Assertion;
import org.opensaml.saml.saml2.core.EncryptedAssertion;

public interface SAMLEncrypter
{
    /**
     * Set client X.509 certificate for encryption
     * 
     * @param clientCertificate
     */
    void setClientX509Certificate( X509CertificateCache clientCertificate );

    /**
     * Encrypt given SAML assertion
     * 
     * @param assertion
     * @return Encrypted SAML assertion
     */
    EncryptedAssertion encrypt( Assertion assertion );
}
