package com.emc.brs.auth.common.admin.saml;

import com.emc.brs.auth.common.security.X509CertificateCache;

/**
 * Loads the X.509 certificate of a SAML party from a PEM file.
 */
public interface FileSAMLCertificateLoader {

    /**
     * @param certificateFile PEM file of the certificate
     * @return the loaded certificate, or null if it could not be loaded
     */
    X509CertificateCache loadCertificate(String certificateFile);
}
