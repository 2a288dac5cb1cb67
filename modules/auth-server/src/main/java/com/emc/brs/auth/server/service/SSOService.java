/*
 * Declares the management and use of SSO clients. Adding, updating, deleting, reading one client
 * and listing all clients each require an authenticated caller with FULL_CONTROL on a target built
 * for the matching create, update, delete or read action. Spring Security evaluates that check
 * before the method runs. authorize, getSSOClientByIssuer and validateToken carry no annotation,
 * so this interface places no check on them.
 */
package com.emc.brs.auth.server.service;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.JwtUser;
import com.emc.brs.auth.common.persistence.model.SSOClient;
import com.emc.brs.auth.common.persistence.model.SSOClientContainer;
import com.nimbusds.jwt.JWT;

import java.util.Map;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.security.core.Authentication;

public interface SSOService {

	@PreAuthorize("isAuthenticated() " +

			"AND hasPermission("+
			"new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory()"+
			".buildTargetHarmonyObjectForCreateAction(\"SSO clients\"), \"FULL_CONTROL\")")
	AuthServiceResponse<SSOClient> addClient(Map<String,Object> properties);

	/**
	 * Unlike addClient, the target here names a single client, with the expression's #id value
	 * spliced into the description text.
	 */
	@PreAuthorize("isAuthenticated() " +

			"AND hasPermission("+
			"new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory()"+
			".buildTargetHarmonyObjectForUpdateAction(\"SSO client with id '\" + #id + \"'\"), \"FULL_CONTROL\")")
	AuthServiceResponse<SSOClient> updateClient(String targetId, Map<String,Object> properties);

	@PreAuthorize("isAuthenticated() " +

			"AND hasPermission("+
			"new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory()"+
			".buildTargetHarmonyObjectForDeleteAction(\"SSO client with id '\" + #id + \"'\"), \"FULL_CONTROL\")")
	void deleteClientByClientId(String targetId);

	@PreAuthorize("isAuthenticated() " +

            "AND hasPermission("+
            "new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory()"+
            ".buildTargetHarmonyObjectForReadAction(\"SSO client with id '\" + #id + \"'\"), \"FULL_CONTROL\")")
	AuthServiceResponse<SSOClient> getSSOClientByClientId(String targetId);

    /**
     * This expression uses single-quoted SpEL string literals. It requests the same read-level
     * FULL_CONTROL check as the single-client lookup, but on the whole SSO clients collection.
     */
    @PreAuthorize("isAuthenticated() " +
		   "AND hasPermission("+
			"new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory()"+
			".buildTargetHarmonyObjectForReadAction('SSO clients'), 'FULL_CONTROL')")
	AuthServiceResponse<SSOClientContainer> getAllSSOClients();

	/**
	 * Has no PreAuthorize, like the two methods below it, so this interface requires no
	 * authenticated caller for it.
	 */
	AuthServiceResponse<JWT> authorize(String ssoClientID, String code);

	AuthServiceResponse<SSOClient> getSSOClientByIssuer(String issuer);

	Authentication validateToken(JwtUser jwtUser, String token, String tokenType);
}
