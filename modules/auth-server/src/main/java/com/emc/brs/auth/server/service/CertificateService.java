/*
 * Exposes the server certificate in PEM form. Its access rule asks only for EVERYONE_CONTROL on a
 * read target and has no isAuthenticated() clause.
 */
package com.emc.brs.auth.server.service;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.Certificate;

import org.springframework.security.access.prepost.PreAuthorize;

/**
 * This interface represents a BRFS auth service for certificate
 */
public interface CertificateService {

    @PreAuthorize("hasPermission(new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"Certificate\"), \"EVERYONE_CONTROL\")")
    AuthServiceResponse<Certificate> getServerCertificatePEMEncoded();

}
