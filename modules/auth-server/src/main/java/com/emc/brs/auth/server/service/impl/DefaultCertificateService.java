/*
 * Serves the auth server's X.509 certificate in PEM form, wrapped in a success response. The
 * constructor asks the SAML factory for the server config and takes the certificate cache from its
 * key manager. It converts that cache to a Certificate once, and the getter returns that same
 * object on every call. A certificate that changes later is therefore not seen until the bean is
 * built again.
 */
package com.emc.brs.auth.server.service.impl;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.Certificate;
import com.emc.brs.auth.common.security.X509CertificateCache;
import com.emc.brs.auth.common.service.ServiceResponseFactory;
import com.emc.brs.auth.common.service.impl.DefaultServiceResponseFactory;
import com.emc.brs.auth.server.saml.SAMLFactory;
import com.emc.brs.auth.server.saml.SAMLServerConfig;
import com.emc.brs.auth.server.saml.SAMLServerKeyManager;
import com.emc.brs.auth.server.service.CertificateService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DefaultCertificateService implements CertificateService {
    private static Logger _logger = LoggerFactory.getAppLogger(DefaultCertificateService.class);

    private final Certificate _certificate;
    private ServiceResponseFactory _responseBuilder;

    @Autowired
    public DefaultCertificateService(SAMLFactory samlFactory) throws IllegalArgumentException {
        if (samlFactory == null)
            throw new IllegalArgumentException("samlFactory cannot be null");

        SAMLServerConfig serverConfig = samlFactory.buildSAMLServerConfig();
        SAMLServerKeyManager serverKeyManager = serverConfig.getSAMLServerKeyManager();

        // A null cache means no server certificate is available. The else branch still assigns the
        // final field and logs a warning, so construction succeeds instead of failing.
        final X509CertificateCache certificateCache = serverKeyManager.getServerX509Certificate();
        if (certificateCache != null) {
            _certificate = new Certificate(certificateCache.getX509CertificatePEMEncoded());
            _logger.debug("Certificate service has loaded server certificate");
        } else {
            _logger.warn("Server certificate is not available, please check your configuration");
            _certificate = new Certificate("");
        }

        // Default response builder. setServiceResponseFactory can replace it after construction,
        // and the getter uses whichever builder is current at call time.
        _responseBuilder = new DefaultServiceResponseFactory();
    }

    public void setServiceResponseFactory(ServiceResponseFactory responseBuilder) {
        _responseBuilder = responseBuilder;
    }

    @Override
    public AuthServiceResponse<Certificate> getServerCertificatePEMEncoded() {
        return _responseBuilder.buildSuccessResponse(_certificate);
    }
}
