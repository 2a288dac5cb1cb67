/*
 * Spring MVC controller that issues, refreshes and validates access tokens and serves the public
 * banner. Every handler except the banner reads the Authentication already placed in the thread's
 * SecurityContextHolder and passes it to AuthenticationService. createAccessToken picks a JWT or
 * the other token kind from the Token-Type header and copies MFA and QR details into response
 * headers for AuthUser principals. For SSOUser principals it also asks LocalQueryService for the
 * user's groups and rewrites the token text into a key:value summary. The controller keeps no
 * mutable state of its own; only RequestContextHolder is read and, on the SSO path, reset.
 */
package com.emc.brs.auth.server.web.controller;

import com.emc.brs.auth.common.persistence.model.AccessToken;
import com.emc.brs.auth.common.persistence.model.AuthGroupBase;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.emc.brs.auth.common.persistence.model.AuthUserBaseDetails;
import com.emc.brs.auth.common.persistence.model.Banner;
import com.emc.brs.auth.common.persistence.model.SSOUser;
import com.emc.brs.auth.server.service.AuthenticationService;
import com.emc.brs.auth.server.service.LocalQueryService;
import com.emc.brs.auth.server.util.RequestContextHolder;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindException;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

@Controller
public class AuthenticationController {
    /**
     * Both service references are final and set once in the constructor, so every handler shares
     * the same two services.
     */
    private final AuthenticationService _authenticationService;
    private final LocalQueryService _localQueryService;

    /**
     * Compared case-insensitively with the Token-Type request header, so "jwt" and "Jwt" also
     * select the JWT path.
     */
    private static final String JWT_TOKEN_TYPE = "JWT";

    @Autowired
    public AuthenticationController(AuthenticationService authenticationService,
            LocalQueryService localQueryService) {
        // Fails at construction time, so a missing service never shows up later as a failure in
        // the middle of a request.
        if (authenticationService == null) {
            throw new IllegalArgumentException(
                    "authenticationService cannot be null");
        }
        if (localQueryService == null) {
            throw new IllegalArgumentException(
                    "localQueryService cannot be null");
        }
        _authenticationService = authenticationService;
        _localQueryService = localQueryService;
    }

    @RequestMapping(value = "sec/authenticate", method = RequestMethod.POST)
    @ResponseStatus(org.springframework.http.HttpStatus.CREATED)
    @ResponseBody
    public AuthServiceResponse<AccessToken> createAccessToken(
            HttpServletRequest request, HttpServletResponse response) throws IllegalStateException, BindException {

        // Every later step in this handler reads this same Authentication: the header copy, the
        // token generation and the SSO summary.
        Authentication authentication = SecurityContextHolder.getContext()
                .getAuthentication();

        // Only AuthUser principals carry MFA and QR settings, so only they get real values in
        // these four headers.
        if (authentication.getPrincipal() instanceof AuthUser) {
            AuthUser authUser = (AuthUser)authentication.getPrincipal();
            response.setHeader("enabledMFA",authUser.get_enabledMfa_Value());
            response.setHeader("enabledQR",authUser.get_enabledQR_Value());
            response.setHeader("qrCode",authUser.getQrCode());
            response.setHeader("qrSecretKey",authUser.getQrSecretKey());
        }
        else {
            // Every other principal, SSOUser included, gets the same four header names with null
            // values.
            response.setHeader("enabledMFA",null);
            response.setHeader("enabledQR",null);
            response.setHeader("qrCode",null);
            response.setHeader("qrSecretKey",null);
        }

        AuthServiceResponse<AccessToken> accessTokenResponse = null;
        String tokentype = request.getHeader("Token-Type");
        // Calling equalsIgnoreCase on the constant means a missing header (null) does not fail; it
        // falls through to createAccessToken.
        if(JWT_TOKEN_TYPE.equalsIgnoreCase(tokentype)) {
            accessTokenResponse = _authenticationService.generateJWToken(authentication);
            // The issuer value is read from RequestContextHolder after generateJWToken returns,
            // and it is echoed only on the JWT path.
            String issuer = RequestContextHolder.get("issuer");
            response.setHeader("issuer", issuer);
        } else {
            accessTokenResponse = _authenticationService.createAccessToken(authentication);
        }

        // For SSO users the token is replaced by a summary of user, groups, grants and both tokens
        if (authentication.getPrincipal() instanceof SSOUser) {
            // The token from either branch is taken as the "saml" value in the summary, even when
            // the request asked for a JWT.
            AccessToken accessToken = (AccessToken) accessTokenResponse.getData();
            String samlToken = accessToken.getToken();
            SSOUser ssoUser = (SSOUser)authentication.getPrincipal();
            AuthServiceResponse<AuthUserBaseDetails> authUserGroupDetails =
                    _localQueryService.getAllGroupsForUser(ssoUser.getName());
            AuthUserBaseDetails authUserBaseDetails = authUserGroupDetails.getData();
            List<AuthGroupBase> authGroupBaseList = authUserBaseDetails.getGroups();
            // Each group DN is followed by a space. For groups A and B this builds "A B ", which
            // is later wrapped as "[ A B ]". With no groups it stays empty, so the summary ends up
            // with "groups:" followed by nothing.
            StringBuilder groupFQDN = new StringBuilder();
            for (AuthGroupBase authGroupBase : authGroupBaseList) {
                groupFQDN.append(authGroupBase.getFullDnName());
                groupFQDN.append(" ");
            }
            // The result has the form
            // nw_username:N,sso_username:S,domain:D,domain_name:DN,groups:[ ...
            // ],grants:G,saml:T,jwt:J. Values are appended as returned, without quoting.
            StringBuilder responseData = new StringBuilder();
            responseData.append("nw_username");
            responseData.append(":");
            responseData.append(ssoUser.getName());
            responseData.append(",");
            responseData.append("sso_username");
            responseData.append(":");
            responseData.append(ssoUser.getSsoUserName());
            responseData.append(",");
            responseData.append("domain");
            responseData.append(":");
            responseData.append(ssoUser.getDomain());
            responseData.append(",");
            responseData.append("domain_name");
            responseData.append(":");
            responseData.append(ssoUser.getDomainName());
            responseData.append(",");
            responseData.append("groups");
            responseData.append(":");
            responseData.append(
                groupFQDN.length() > 0 ? "[ " + groupFQDN + "]" : groupFQDN
                );
            responseData.append(",");
            responseData.append("grants");
            responseData.append(":");
            // The grants are rendered with the authorities collection's toString(), so their
            // format depends on that collection and its elements.
            responseData.append(authentication.getAuthorities().toString());
            responseData.append(",");
            responseData.append("saml");
            responseData.append(":");
            responseData.append(samlToken);
            responseData.append(",");
            responseData.append("jwt");
            responseData.append(":");
            // A fresh JWT is generated here for every SSO user. When Token-Type was JWT, the
            // summary therefore holds two tokens from two separate generateJWToken calls.
            String jwt = _authenticationService.generateJWToken(authentication).getData().getToken();
            responseData.append(jwt);

            // This overwrites any issuer header set on the JWT path with the fixed value
            // "authcissuer".
            response.setHeader("issuer", "authcissuer");
            // The AccessToken inside accessTokenResponse is changed in place, so the response
            // returned below carries the summary instead of the raw token.
            accessToken.setToken(responseData.toString());
            // RequestContextHolder is cleared only on this SSO path; the other paths leave its
            // contents in place.
            RequestContextHolder.reset();
        }

        return accessTokenResponse;
    }

    /**
     * Always returns a JWT for the current Authentication, whatever Token-Type says, and sets no
     * headers. The request and response parameters are unused.
     */
    @RequestMapping(value = "sec/refreshtoken", method = RequestMethod.GET)
    @ResponseStatus(org.springframework.http.HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<AccessToken> refreshToken(HttpServletRequest request,
            HttpServletResponse response)
            throws IllegalStateException, BindException {

        Authentication authentication = SecurityContextHolder.getContext()
                .getAuthentication();

        return _authenticationService.generateJWToken(authentication);
    }

    /**
     * Calls the same createAccessToken service method as the non-JWT branch of the POST handler,
     * without the header or SSO handling.
     */
    @RequestMapping(value = "sec/validateToken", method = RequestMethod.GET)
    @ResponseStatus(org.springframework.http.HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<AccessToken> validateToken(HttpServletRequest request,
            HttpServletResponse response)
            throws IllegalStateException, BindException {

        Authentication authentication = SecurityContextHolder.getContext()
                .getAuthentication();

        return _authenticationService.createAccessToken(authentication);
    }

    /**
     * Lives under "pub/" rather than "sec/" and needs no Authentication; it returns whatever
     * banner the service supplies.
     */
    @RequestMapping(value = "pub/banner", method = RequestMethod.GET)
    @ResponseStatus(org.springframework.http.HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<Banner> getBanner(HttpServletRequest request,
            HttpServletResponse response) {

        return _authenticationService.getBanner();
    }
}
