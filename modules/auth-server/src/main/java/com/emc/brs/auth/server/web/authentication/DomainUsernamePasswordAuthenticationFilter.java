/*
 * Authenticates each HTTP request from its Authorization header, then either continues the filter
 * chain or hands the failure to an entry point. doFilter passes requests with no header straight
 * through as anonymous. Otherwise getAuthroizationHeader picks the scheme from the header prefix
 * and extracts the credentials, and doFilter wraps them in a scheme-specific Authentication token
 * for the AuthenticationManager. On success the result is stored in the SecurityContextHolder
 * before the chain continues. On an AuthenticationException the context is cleared, a localized
 * error from the lazily built MessageSource is audit-logged, and the entry point writes the
 * response.
 */
package com.emc.brs.auth.server.web.authentication;

import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.AccessToken;
import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.emc.brs.auth.common.persistence.model.JwtUser;
import com.emc.brs.auth.common.persistence.model.SSOUser;
import com.emc.brs.auth.server.exception.JwtAuthenticationException;
import com.emc.brs.auth.server.exception.MaxLoginAttemptsReachedException;
import com.emc.brs.auth.server.exception.UserMustChangePasswordException;
import com.emc.brs.auth.server.exception.UserPasswordExpiredException;
import com.emc.brs.auth.server.persistence.factory.UserIdentityFactory;
import com.emc.brs.auth.server.persistence.factory.impl.DefaultUserIdentityFactory;
import com.emc.brs.auth.server.persistence.model.UserIdentity;
import com.emc.brs.auth.server.security.AuthServerAuthenticationEntryPoint;
import com.emc.brs.auth.server.security.DomainAuthenticationRequestDetails;
import com.emc.brs.auth.server.security.DomainUsernamePasswordAuthenticationRequestToken;
import com.emc.brs.auth.server.security.JwtUserAuthenticationToken;
import com.emc.brs.auth.server.security.SSOUserAuthenticationToken;
import com.emc.brs.auth.server.security.impl.DefaultDomainAuthenticationRequestDetails;

import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Base64;
import java.util.Locale;

import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.AuthenticationServiceException;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.AuthenticationEntryPoint;
import org.springframework.web.filter.GenericFilterBean;

/**
 * This filter is responsible for capturing the credentials (Basic, Bearer or JWTBearer) from the incoming HTTP
 * Authorization header, checking the credentials with the configured AuthenticationManager
 * and retaining the result in Spring Security Context.
 *
 * If authentication fails, the AuthenticationEntryPoint produces the response.
 * 
 * This filter can pass anonymous authentication if there are no credentials.
 * 
 * For Basic authentication the tenant and domain names are provided by the custom HTTP headers "tenant" and "domain".
 * 
 */
public class DomainUsernamePasswordAuthenticationFilter extends GenericFilterBean {

	// Application logger.
    private static Logger _logger = LoggerFactory.getAppLogger(
            DomainUsernamePasswordAuthenticationFilter.class
    );
    
    // Audit logger.
    private static Logger _auditLogger = LoggerFactory.getAuditLogger();
    
    /**
     * Supported authorization schemes.
     */
    public enum AuthType {
		/**
		 * Each constant matches a header prefix in getAuthroizationHeader: BASIC for "Basic", SSO
		 * for "Bearer" and JWT for "JWTBearer".
		 */
		BASIC,
		SSO,
		JWT
    }

	/**
	 * Container for the auth type and credentials details.
	 */
	protected static class BasicAuthtnicationHeader {
		/**
		 * Set from the matched header prefix; doFilter branches on it to choose the token type it
		 * builds.
		 */
		AuthType _authtype;
		/**
		 * For BASIC this holds the decoded text split at the first colon, normally user name then
		 * password; for SSO and JWT it holds exactly one element, the raw token text.
		 */
		String[] _credentials;
	
		BasicAuthtnicationHeader(AuthType authtype, String[] credentials) {
			_authtype = authtype;
			_credentials = credentials;
		}
	}

    /**
     * Stays null until getMessageSource first needs it.
     */
    private MessageSource _messageSource;
    
    /**
     * Receives every token that doFilter builds; its result or exception decides whether the chain
     * continues.
     */
    private AuthenticationManager _authenticationManager;
    /**
     * Writes the HTTP response when authentication throws an AuthenticationException.
     */
    private AuthenticationEntryPoint _authenticationEntryPoint;

    /**
     * UserIdentity factory.
     */
    private UserIdentityFactory _userIdentityFactory = new DefaultUserIdentityFactory();
    
    /**
     * Creates the DomainUsernamePasswordAuthenticationFilter with default AuthenticationEntryPoint.
     * 
     * @param authenticationManager the {@link AuthenticationManager}, must not be {@code null}. 
     */
    public DomainUsernamePasswordAuthenticationFilter(AuthenticationManager authenticationManager) {
        // Uses an AuthServerAuthenticationEntryPoint so failures still get a response when the
        // caller supplies no entry point.
        this(authenticationManager, new AuthServerAuthenticationEntryPoint());
    }

    /**
     * Creates the DomainUsernamePasswordAuthenticationFilter.
     * 
     * @param authenticationManager the {@link AuthenticationManager}, must not be {@code null}.
     * @param authenticationEntryPoint the {@link AuthenticationEntryPoint}, must not be {@code null}. 
     */
    public DomainUsernamePasswordAuthenticationFilter(AuthenticationManager authenticationManager, AuthenticationEntryPoint authenticationEntryPoint){
        _authenticationManager = authenticationManager;
        _authenticationEntryPoint = authenticationEntryPoint;
    }

    /**
     * {@inheritDoc} 
     */
    @Override
    public void doFilter(ServletRequest servletRequest,
                         ServletResponse servletResponse,
                         FilterChain filterChain)
            throws IOException, ServletException {

        // These casts require HTTP request and response objects; any other servlet type throws
        // ClassCastException here.
        HttpServletRequest request = (HttpServletRequest) servletRequest;
        HttpServletResponse response = (HttpServletResponse) servletResponse;
        
        if (_logger.isDebugEnabled()) {
            _logger.debug("Received request:");
            _logger.debug("   Method   : " + request.getMethod());
            _logger.debug("   URL      : " + request.getRequestURL().toString());
            _logger.debug("   Path info: " + request.getPathInfo());
        }

        // A missing header skips authentication entirely and leaves the security context
        // untouched.
        String authorization = request.getHeader("Authorization");
        if (authorization == null) {
            _logger.debug("Received request without authorization header, anonymous access");
            _auditLogger.info("Anonymous access");
            filterChain.doFilter(request, response);
            return;
        }
        
        // Declared outside the try block so the catch block can name the user in its audit
        // messages.
        Authentication authentication = null;
        AuthUser user = null;
        
        // These stay null for SSO and JWT requests, because only the BASIC branch reads the tenant
        // and domain headers.
        String domain = null;
        String tenant = null;

        
        try {
            // Decode the string.
			BasicAuthtnicationHeader header = getAuthroizationHeader(authorization);
			String[] credentials = header._credentials;

            // The request then continues without a token from this filter, so any anonymous
            // authentication set earlier in the pipeline stays in effect.
            if ((credentials == null) ||
                (credentials != null && credentials.length == 0)) {
                _logger.debug("Authorization header format is not recognized, credentials.length = 0, accessing as anonymous user");
                // To log if user is anonymous
                _auditLogger.warn("Authentication failed, wrong credential format, accessing as anonymous user");
                _auditLogger.info("Authentication failed, wrong credential format, accessing as anonymous user");
                // Pick up anonymous authentication if any from earlier in the pipeline.
                filterChain.doFilter(request, response);
                return;
            }

			// A missing tenant or domain header becomes an empty string, which the debug messages
			// describe as the local tenant or domain.
			if (AuthType.BASIC.equals(header._authtype)) {
				tenant = request.getHeader("tenant");
				if(tenant == null) {
					_logger.debug("Using local tenant for authentication");
					tenant = "";
				}
				domain = request.getHeader("domain");
				if(domain == null) {
					_logger.debug("Using local domain for authentication");
					domain = "";
				}
				if (_logger.isDebugEnabled()) {
					_logger.debug("Authentication request:");
					_logger.debug("   Tenant   : '{}'", tenant);
					_logger.debug("   Domain   : '{}'", domain);
					_logger.debug("   User     : '{}'", credentials[0]);
				}
				// The flag travels to the AuthenticationManager in the request details next to the
				// tenant and domain.
				boolean isAccountUpdateRequest = isAccountUpdateRequest(request);
				_logger.debug("isAccountUpdateRequest: '{}'", isAccountUpdateRequest);

				// Setup additional details required for authentication
				DomainAuthenticationRequestDetails requestDetails = new DefaultDomainAuthenticationRequestDetails(
						tenant,
						domain,
						isAccountUpdateRequest
				);
				// The two credential elements come from splitting at the first colon only, so a
				// password may itself contain colons.
				if (credentials.length < 2) {
					throw new BadCredentialsException("Invalid credential.");
				}
				user = new AuthUser(
						Constants.Authc.AUTHC_USER_INVALID_ID,
						credentials[0], // This is the user name
						credentials[1], // This is the password
						domain
				);

				// The details object is attached so the authentication logic can read the tenant,
				// domain and account-update flag next to the user.
				DomainUsernamePasswordAuthenticationRequestToken requestToken = new DomainUsernamePasswordAuthenticationRequestToken(user);
				requestToken.setDetails(requestDetails);
				authentication = requestToken;
			} else if(AuthType.SSO.equals(header._authtype)) {
				// The issuer header is passed through unchanged and may be null.
				String issuer = request.getHeader("issuer");
				AccessToken accessRequestToken = new AccessToken(credentials[0]);
				user = new SSOUser(
					issuer,
					accessRequestToken
				);
				authentication = new SSOUserAuthenticationToken(user, accessRequestToken);
			} else if(AuthType.JWT.equals(header._authtype)) {
				String issuer = request.getHeader("issuer");
				user = new JwtUser(credentials[0]);
				// The raw token string goes both into the JwtUser and into the token, alongside
				// the issuer header.
				authentication = new JwtUserAuthenticationToken(user, credentials[0], issuer);
			}

			// This should never happen. Just to make sure!
			if (authentication == null) {
				throw new BadCredentialsException("Invalid credential.");
			}

            // Authenticate!
            Authentication successfulAuthentication = _authenticationManager.authenticate(authentication);

            // The audit text is built only when info logging is enabled, because building it calls
            // the UserIdentityFactory.
            if (successfulAuthentication != null && _auditLogger.isInfoEnabled()) {
                _auditLogger.info("Authentication is successful, user '{}'",
                                  getAuthenticationAsAstring(successfulAuthentication));
            }
            
            // Store to SecurityContextHolder
            SecurityContextHolder.getContext()
                    .setAuthentication(successfulAuthentication);
            
            // Pass the request though the rest of filter chain.
            filterChain.doFilter(request, response);
        }
        catch (AuthenticationException authenticationException) {

            // Provide an official failed authentication response.
            SecurityContextHolder.clearContext();
            // Maps the exception type to a localized message; see getErrorMessage.
            String errorMessage = getErrorMessage(authenticationException);
            
            // The same failure text goes to the audit log at both error and info level. For BASIC
            // requests it names the tenant, domain and user exactly as sent in the headers.
            if (_auditLogger.isErrorEnabled()) {
                String userName = (user == null) ? null : user.getName();
                _auditLogger.error("Authentication failed, user '{}', error: {}",
                                   getUserCredentialsAsAstring(tenant, domain, userName),
                                   errorMessage);
                _auditLogger.info("Authentication failed, user '{}', error: {}",
                        getUserCredentialsAsAstring(tenant, domain, userName),
                        errorMessage);
            }
            
            // The filter chain is not continued after a failure, so the entry point's response is
            // the only output for this request.
            _authenticationEntryPoint.commence(request, response, authenticationException);
        }
    }
    
    /**
     * Matching is case-sensitive. "JWTBearer" does not start with "Bearer", so checking "Bearer"
     * first cannot swallow JWT headers.
     */
    private BasicAuthtnicationHeader getAuthroizationHeader(String authorization) {
    	// Decode the string.
        String[] credential = null;
        AuthType authType = null;
		if (authorization.startsWith("Bearer")) {
			// Offset 7 skips "Bearer " including its space, so "Bearer abc" yields "abc"; offset
			// 10 below does the same for "JWTBearer ".
			credential = getBearerHeader(authorization, 7);
			authType = AuthType.SSO;
		} else if (authorization.startsWith("JWTBearer")) {
			credential = getBearerHeader(authorization, 10);
			authType = AuthType.JWT;
		} else if (authorization.startsWith("Basic")) {
			credential = getBasicHeader(authorization);
			authType = AuthType.BASIC;
		} else {
			_logger.debug("Wrong auth code format");
			throw new BadCredentialsException("Wrong authorization header.");
		}
        return new BasicAuthtnicationHeader(authType, credential);
    }
    
    /**
     * No trimming is done, so extra spaces after the prefix stay part of the token.
     */
    private String[] getBearerHeader(String authorization , int position) {
        _logger.debug("Decoding authorization bearer header");
        if (authorization.length() < position) {
            throw new BadCredentialsException("Invalid credential.");
        }
        String[] authCode = {authorization.substring(position)};
		// Only the fact that credentials arrived is logged, never the token value.
		if (_auditLogger.isDebugEnabled()) {
			_auditLogger.debug("Credentials for authentication received");
        }
        return authCode;
    }
    
    private String[] getBasicHeader(String authorization) {
        _logger.debug("Decoding authorization basic header");
        
        if (authorization.length() < 6) {
            throw new BadCredentialsException("Invalid credential.");
        }
        try {
            // Offset 6 skips "Basic ". The MIME decoder skips characters outside the Base64
            // alphabet, such as line breaks. Example: "Basic dTpw" decodes to "u:p".
            byte[] decoded = Base64.getMimeDecoder().decode(authorization.substring(6).getBytes("UTF-8"));
            String credentials = new String(decoded, "UTF-8");
            // A limit of 2 splits only at the first colon, so "u:p" gives ["u", "p"] and "u:a:b"
            // gives ["u", "a:b"].
            return credentials.split(":", 2);
        }
        catch (IllegalArgumentException e) {
            throw new BadCredentialsException("Invalid credential.", e);
        }
        catch (UnsupportedEncodingException e) {
            _logger.debug("Issue while decoding the Basic authorization header value. Reason: " + e.getMessage());
        	throw new UnsupportedOperationException(e);
        }
    }
    
    /**
     * Returns true only for a PUT with at least three path segments after "sec/users", or a POST
     * whose path starts with the update-password URI. A null request, method or path info yields
     * false.
     */
    private boolean isAccountUpdateRequest(HttpServletRequest request) {
        // Check if this authorization request happened for the purpose of account update request
        boolean isAccountUpdateRequest = false;
        
        if (request != null) {
            String requestMethod = request.getMethod();
            if (requestMethod != null) {
                String requestPathInfo = request.getPathInfo();
                if(requestPathInfo != null) {
                    String requestPathInfoLowerCase = requestPathInfo.toLowerCase();
                    if (requestMethod.compareToIgnoreCase("PUT") == 0) {
                        // The leading slash gives an empty first element, so "/sec/users/42"
                        // becomes ["", "sec", "users", "42"], length 4, with "sec/users" in
                        // elements 1 and 2. Plain "/sec/users" has length 3 and does not match.
                        String[] partArray = requestPathInfoLowerCase.split("/");
                        if (partArray.length > 3) {
                            String combined = partArray[1] + "/" + partArray[2];
                            if (combined.equalsIgnoreCase("sec/users")) {
                                isAccountUpdateRequest = true;
                            }
                        }
                    } else if ((requestMethod.compareToIgnoreCase("POST") == 0) &&
                              (requestPathInfoLowerCase.startsWith(getUriUpdatePassword()))) {
                        isAccountUpdateRequest = true;
                    }
                }
            }
        }
        return  isAccountUpdateRequest;
    }
    
    private String getUriUpdatePassword() {
        // Must remain lowercase because it is compared against lowercased path info.
        return "/sec/local/currentuser/operation/updatepassword";
    }
     
    private String getUserIdentityAsAstring(UserIdentity userIdentity) {
        return userIdentity.toString();
    }

    /**
     * Falls back to "anonymous" when the authentication is null or the factory builds no identity
     * from it.
     */
    private String getAuthenticationAsAstring(Authentication authentication) {
        String authenticationDescription =  "anonymous";
        
        if (authentication != null) {
            // The factory derives tenant, domain and user from the authenticated result rather
            // than from the request headers.
            UserIdentity userIdentity = _userIdentityFactory.buildUserIdentity(authentication);
            if (userIdentity != null) {
                authenticationDescription = getUserIdentityAsAstring(userIdentity);
            }
        }
        
        return authenticationDescription;
    }
    
    private String getUserCredentialsAsAstring(String tenantName, String domainName, String username) {
        // Builds the identity from the values sent in the request, because no authenticated result
        // exists when this is called on failure.
        return getUserIdentityAsAstring(new UserIdentity(tenantName, domainName, username));
    }

    /**
     * Getter.
     */
    protected MessageSource getMessageSource() {
        // Created on first use and then reused for every later message lookup by this filter.
        if (_messageSource == null) {
            _messageSource = createMessageSource();
        }

        return _messageSource;
    }

    private MessageSource createMessageSource() {
        ResourceBundleMessageSource source = new ResourceBundleMessageSource();
        // Loads bundles under the classpath base name i18n/messages for the current locale.
        source.setBasename("i18n/messages");
        // A missing key then returns the key itself instead of throwing, so error handling cannot
        // fail on an absent translation.
        source.setUseCodeAsDefaultMessage(true);

        return source;
    }

    private String getErrorMessage(AuthenticationException authenticationException) {
        // The locale comes from Spring's per-thread LocaleContextHolder, so messages follow the
        // locale set for the current request.
        Locale locale = LocaleContextHolder.getLocale();
        String message = null;

        if (authenticationException != null) {
            // The checks run in order and the first matching type wins. The password-change,
            // password-expired and max-attempts messages take the name from the exception as their
            // only argument.
            if (authenticationException instanceof UserMustChangePasswordException) {
                message = getMessageSource().getMessage("error.request.unauthorized.access.user.must.change.password",
                	    new Object[] { ((UserMustChangePasswordException)authenticationException).getName() }, locale);
            } else if (authenticationException instanceof UserPasswordExpiredException) {
                message = getMessageSource().getMessage("error.user.password.expired",
                        new Object[] { ((UserPasswordExpiredException)authenticationException).getName() }, locale);
            } else if (authenticationException instanceof AuthenticationServiceException) {
                message = getMessageSource().getMessage("error.authentication.service.unavailable", null, locale);
            } else if (authenticationException instanceof JwtAuthenticationException) {
                message = getMessageSource().getMessage("error.request.unauthorized.token", null, locale);
            } else if (authenticationException instanceof MaxLoginAttemptsReachedException) {
                message = getMessageSource().getMessage("error.max.login.attempts.reached",
                new Object[] { ((MaxLoginAttemptsReachedException)authenticationException).getName() }, locale);
            }
        }

        // Covers a null exception and any type not listed above, such as BadCredentialsException,
        // with the generic unauthorized message.
        if (message == null) {
            message = getMessageSource().getMessage("error.request.unauthorized.access", null, locale);
        }

        return message;
    }
}
