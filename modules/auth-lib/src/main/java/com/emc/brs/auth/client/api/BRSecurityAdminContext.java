package com.emc.brs.auth.client.api;

import com.emc.brs.auth.common.security.KeyPair;
import com.emc.brs.auth.common.security.X509CertificateCache;
import com.emc.brs.auth.common.service.BRAdminUserService;
import com.emc.brs.auth.common.service.BRConfigService;

import java.util.List;

/**
 * Business Request authentication context for administrator users.
 */
public interface BRSecurityAdminContext extends BRSecurityContext {

    /**
     * Returns an instance of a BR SAML token from the supplied token.
     * <p>
     * @return A token instance.
     */
    BRSecurityAdminToken getToken(final BRSecurityToken token) throws Exception;

    /**
     * Returns an instance of BRAdminUserService that implements methods related to administrator users in BR.
     * <p>
     * @return A service instance.
     */
    BRAdminUserService getBRUserService();

    /**
     * Returns an instance of BRConfigService that implements methods related to system configuration in BR.
     * <p>
     * @return A service instance.
     */
    BRConfigService getBRConfigService();

    /**
     * Sets server certificates for verification.
     * <p>
     * @param trustedX509CertificateList A list of X509Certificate.
     */
    void setTrustedX509CertificateList(List<X509CertificateCache> trustedX509CertificateList);

    /**
     * Sets client certificates for decryption.
     * <p>
     * @param trustedKeyPairList A list of KeyPair.
     */
    void setTrustedKeyPairList(List<KeyPair> trustedKeyPairList);
}
