/*
 * Authenticates SSO requests for Spring Security by turning an external access token into a local
 * user identity. authenticate accepts only an SSOUserAuthenticationToken, asks SSOService to
 * authorize the principal's issuer and access token, and gets a JWT back. The JWT is loaded into
 * the shared JwToken handler to read its subject and role. The role is mapped to a local role
 * name, and that name is looked up as a local user whose authorities are granted. Any failure
 * along this path ends in a BadCredentialsException that carries whatever reason was collected.
 */
package com.emc.brs.auth.server.security;

import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.AccessToken;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.emc.brs.auth.common.persistence.model.SSOUser;
import com.emc.brs.auth.server.dataaccess.UserDao;
import com.emc.brs.auth.server.exception.JwtParseException;
import com.emc.brs.auth.server.exception.JwtUnSupportedAlgorithmException;
import com.emc.brs.auth.server.jwt.JwToken;
import com.emc.brs.auth.server.security.impl.DefaultDomainAuthenticationDetails;
import com.emc.brs.auth.server.service.SSOService;
import com.emc.brs.auth.server.service.SSOUserRoleMappingService;
import com.emc.brs.auth.server.service.impl.DefaultSSOUserRoleMappingService;
import com.emc.brs.auth.server.util.RequestContextHolder;
import com.nimbusds.jwt.JWT;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.stereotype.Component;

@Component
public class SsoAuthenticationProvider implements AuthenticationProvider {
	private static Logger _logger = LoggerFactory
			.getAppLogger(SsoAuthenticationProvider.class);

	private final UserDao _userDao;
	private final SSOService _ssoService;
	private final SSOUserRoleMappingService _ssoUserRoleMappingService;
	/**
	 * Stateful handler: setJwToken must run before getSubject or getRole, because those read the
	 * token that was last loaded into it.
	 */
	private final JwToken _jwTokenObj;

	@Autowired
	public SsoAuthenticationProvider(
			SSOService ssoService,
			UserDao userDao,
			DefaultSSOUserRoleMappingService defaultSSOUserRoleMappingService,
			@Lazy JwToken jwTokenObj) {
		// Null collaborators are rejected here, so wiring errors surface when the bean is built
		// rather than on the first login.
		if (ssoService == null) {
			throw new IllegalArgumentException("SSO Service cannot be null");
		}
		if (userDao == null) {
			throw new IllegalArgumentException("User Dao cannot be null");
		}
		if (defaultSSOUserRoleMappingService == null) {
			throw new IllegalArgumentException(
					"SSO role mapping service cannot be null.");
		}
		if (jwTokenObj == null) {
			throw new IllegalArgumentException(
					"JWToken (handler) cannot be null.");
		}
		_ssoService = ssoService;
		_userDao = userDao;
		// The field is typed as the interface, but the constructor only accepts the default
		// implementation.
		_ssoUserRoleMappingService = defaultSSOUserRoleMappingService;
		_jwTokenObj = jwTokenObj;
	}

	/**
	 *Obtain the JW-token for the access token from the SSO service and map its IDP role to a local user
	 */
	@Override
	public Authentication authenticate(Authentication authentication)
			throws AuthenticationException {
		_logger.debug("Performing SSO authentication");
		// Stays empty when failure happens before role mapping (wrong token type, null principal,
		// null JWT or null subject), so the thrown message is then just "SSO Authentication
		// Failed. ".
		String errMsg = "";
		if (authentication instanceof SSOUserAuthenticationToken) {
			SSOUserAuthenticationToken requestToken = (SSOUserAuthenticationToken) authentication;
			SSOUser ssoUserPrincipal = (SSOUser) requestToken.getPrincipal();
			if (ssoUserPrincipal != null) {
				AccessToken accessRequestToken = (AccessToken) requestToken
						.getCredentials();
				// The issuer on the principal tells the SSO service which identity provider should
				// validate the raw access token.
				AuthServiceResponse<JWT> accessTokenResponse;
				try {
					accessTokenResponse = _ssoService.authorize(
							ssoUserPrincipal.getIssuer(),
							accessRequestToken.getToken());
				} catch (BRException bre) {
					// an unknown issuer or a code the identity provider refuses
					_logger.debug("SSO Authentication Failed." + bre.getMessage());
					throw new BadCredentialsException("SSO Authentication Failed. "
							+ bre.getMessage());
				}
				JWT jwtToken = accessTokenResponse.getData();
				// Only the returned data is examined; a null JWT is treated as a failed
				// authorization.
				if (jwtToken != null) {
					try {
						// The raw token string and the issuer go into the request context before
						// any claims are read, so they remain set even if a later step fails.
						RequestContextHolder.set("jwt", jwtToken.getParsedString());
						RequestContextHolder.set("issuer",
								ssoUserPrincipal.getIssuer());
						String subject;
						String idpRole = null;
						synchronized (_jwTokenObj) {
							_jwTokenObj.setJwToken(jwtToken);
							subject = _jwTokenObj.getSubject();
							if (subject != null) {
								idpRole = _jwTokenObj.getRole();
							}
						}
						// The subject is copied onto the principal even when it is null; a null
						// subject skips role mapping and falls through to the generic failure.
						ssoUserPrincipal.setSsoUserName(subject);
						if (subject != null) {
							String nwRoleName = _ssoUserRoleMappingService
									.getNWRoleByIdpRole(idpRole);
							if (nwRoleName != null) {
								// The mapped role name is used as a local user name, and that
								// user's authorities become the granted authorities of the SSO
								// principal.
								AuthUser authUser = _userDao
										.getUserByName(nwRoleName);
								List<GrantedAuthority> grantedAuths = _userDao
										.getUserAuthorities(authUser);
								ssoUserPrincipal.copyAuthUserDetails(authUser);
								DomainUsernamePasswordAuthenticationToken token = new DomainUsernamePasswordAuthenticationToken(
										ssoUserPrincipal, grantedAuths);
								// Only the subject is carried in the details; the first two values
								// are empty strings.
								DomainAuthenticationDetails resultDetails = new DefaultDomainAuthenticationDetails(
										"", "", subject);
								token.setDetails(resultDetails);
								_logger.debug(
										"SSO Authentication finished for user {}",
										subject);
								return token;
							}
							errMsg = "Failed to map the IDP role with Netowker role. Role : "
									+ idpRole;
							_logger.debug(errMsg);
						}
					} catch (JwtParseException jwe) {
						errMsg = "Error while Parsing the JW Token.";
						_logger.debug(errMsg + " Reason: {}", jwe.getMessage());
					} catch (JwtUnSupportedAlgorithmException jue) {
						errMsg = "JWT signed with un-supported algorithm.";
						_logger.debug(errMsg + " Reason: {}", jue.getMessage());
					}
				}
			}
		}

		// return failed authentication
		_logger.debug("SSO Authentication Failed." + errMsg);
		throw new BadCredentialsException("SSO Authentication Failed. "
				+ errMsg);

	}

	@Override
	public boolean supports(Class<? extends Object> authentication) {
		// Returns true for SSOUserAuthenticationToken and its subclasses, so the provider manager
		// routes only those tokens here.
		return SSOUserAuthenticationToken.class.isAssignableFrom(authentication);
	}

}
