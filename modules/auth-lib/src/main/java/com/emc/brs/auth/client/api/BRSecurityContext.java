package com.emc.brs.auth.client.api;

import com.emc.brs.auth.common.service.BRLocalUserOpService;

/**
 * RESTful API layer authentication context.
 */
public interface BRSecurityContext {

    /**
     * Sets the auth server information.
     * <p>
     * @param protocol The protocol.
     * @param host The host.
     * @param port The port.
     */
    void setServer(String protocol, String host, int port);

    /**
     * Authenticates a user and create an REST template for accessing business service.
     * <p>
     * @param tenant The tenant.
     * @param domain The domain.
     * @param userName The unique name of the user.
     * @param password The password.
     */
    void login(String tenant, String domain, String userName, String password);

    /**
     * Remove token and RestTemplate instance from the context.
     */
    void logout();

    /**
     * Returns the current token.
     * <p>
     * @return The token.
     */
    BRSecurityToken getCurrentToken();

    /**
     * Returns an instance of BRLocalUserOpService that implements user-based local operations.
     * <p>
     * @return A service instance.
     */
    BRLocalUserOpService getBRLocalUserOpService();
}
