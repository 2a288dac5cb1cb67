/*
 * Supplies a client X.509 certificate as PEM-formatted text.
 */
package com.emc.brs.auth.common.admin.security.key;

public interface ClientPublicKeyLoader {
    String getClientX509CertificatePemFormat();
}
