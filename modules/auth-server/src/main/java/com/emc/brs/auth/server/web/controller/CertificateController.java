/*
 * Serves the server certificate over HTTP GET in two forms: the service's full response wrapper,
 * serialized as the body, and the bare certificate string as text/plain. Both endpoints call the
 * same service method, so they read the same certificate source. The plain-text one unwraps the
 * data, then the certificate, from that wrapper.
 */
package com.emc.brs.auth.server.web.controller;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.Certificate;
import com.emc.brs.auth.server.service.CertificateService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * Controller for querying BRS Auth Service certificates and its content
 */
@Controller
public class CertificateController {
    private final CertificateService _certificateService;

    @Autowired
    public CertificateController(CertificateService certificateService) {
        // Rejecting null here makes a wiring error fail when the bean is built instead of on the
        // first request.
        if (certificateService == null) {
            throw new IllegalArgumentException("certificateService cannot be null");
        }

        _certificateService = certificateService;
    }

    @RequestMapping(value = "pub/cert/pem/servercert", method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<Certificate> getServerCertificatePEMEncoded() {
        return _certificateService.getServerCertificatePEMEncoded();
    }

    /**
     * produces limits this mapping to requests whose Accept header allows text/plain.
     */
    @RequestMapping(value = "pub/cert/pemtext/servercert", produces = {"text/plain"}, method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public String getServerCertificatePEMEncodedPlainText() {
        return _certificateService.getServerCertificatePEMEncoded().getData().getCertificate();
    }
}
