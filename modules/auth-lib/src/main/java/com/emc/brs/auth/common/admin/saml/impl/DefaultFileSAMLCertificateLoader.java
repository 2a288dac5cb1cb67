/*
 * Wraps FileX509CertificateCache so that every failure becomes a null return: a null path returns
 * null at once, and any exception from building or loading the cache is logged at debug level and
 * swallowed.
 */
package com.emc.brs.auth.common.admin.saml.impl;

import com.emc.brs.auth.common.admin.saml.FileSAMLCertificateLoader;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.security.X509CertificateCache;
import com.emc.brs.auth.common.security.impl.FileX509CertificateCache;

/**
 * Loads a certificate through a FileX509CertificateCache.
 */
public class DefaultFileSAMLCertificateLoader implements FileSAMLCertificateLoader {

    private static Logger _logger = LoggerFactory.getAppLogger(DefaultFileSAMLCertificateLoader.class);

    @Override
    public X509CertificateCache loadCertificate(String certificateFile) {
        if (certificateFile == null) {
            return null;
        }
        try {
            FileX509CertificateCache certificate = new FileX509CertificateCache();
            certificate.loadX509Certificate(certificateFile);
            return certificate;
        } catch (Exception e) {
            // Only the exception message is kept, at debug level; the caller sees just null and
            // cannot tell a missing file from an unreadable one.
            _logger.debug("Unable to load certificate from file '{}'. Reason: {}", certificateFile, e.getMessage());
            return null;
        }
    }
}
