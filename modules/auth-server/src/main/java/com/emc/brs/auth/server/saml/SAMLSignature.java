/*
 * Contract for signing a SAML Response with the server certificate and private key, both given
 * through setters. Signing failures surface as SignatureException.
 */
package com.emc.brs.auth.server.saml;

import com.emc.brs.auth.common.security.PrivateKeyCache;
import com.emc.brs.auth.common.security.X509CertificateCache;

import org.opensaml.saml.saml2.core.Response;
import org.opensaml.xmlsec.signature.support.SignatureException;

public interface SAMLSignature
{
    void setServerX509Certificate( X509CertificateCache certificate );

    void setServerPrivateKey( PrivateKeyCache privateKey );

    void sign( Response response ) throws SignatureException;
}
