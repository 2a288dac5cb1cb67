/*
 * Supplies cached key material: the server's private key and certificate, and a client certificate
 * held in a separate cache.
 */
package com.emc.brs.auth.server.saml;

import com.emc.brs.auth.common.security.PrivateKeyCache;
import com.emc.brs.auth.common.security.X509CertificateCache;

public interface SAMLServerKeyManager {

    PrivateKeyCache getServerPrivateKey();
    
    X509CertificateCache getServerX509Certificate();
    
    X509CertificateCache getClientX509Certificate();
    
}
