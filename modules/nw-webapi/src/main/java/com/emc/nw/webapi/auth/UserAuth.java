package com.emc.nw.webapi.auth;

import com.emc.nw.webapi.common.AuthenticationType;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.UnauthorizedException;
import com.emc.nw.webapi.exception.WebApiException;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserAuth {
    private static final Logger logger = LoggerFactory.getLogger(UserAuth.class);

    /**
     * The client's authentication Id in the format of "[[tenant\]domain\]userid"
     */
    private String authId;

    /**
     * The tenant part of the authentication Id extracted from the client-provided
     * authentication Id
     */
    private String tenant;

    /**
     * The domain part of the authentication Id extracted from the client-provided
     * authentication Id
     */
    private String domain;

    /**
     * The username part of the authentication Id extracted from the client-provided
     * authentication Id
     */
    private String userId;

    /**
     * The password provided by the client
     */
    private String password;

    /* The way in which authentication was attempted, e.g. Basic, Bearer */
    private AuthenticationType authMode;

    /* The issuer of the token */
    private String tokenIssuer;

    /* The Authentication service base URL */
    private String authcBaseUrl;

    public AuthenticationType getAuthMode() {
        return authMode;
    }

    public UserAuth(String authId, String password) throws BadRequestException {
        this.authId = authId;
        this.password = password;
        readAuthId(authId);
    }

    public UserAuth(String authId, String password, AuthenticationType authMode) throws BadRequestException {
        this.authId = authId;
        this.password = password;
        this.authMode = authMode;

        // Only parse the authId for basic authentication.
        if (authMode == AuthenticationType.BASIC) {
            readAuthId(authId);
        }
    }

    public String getAuthId() {
        String authId = this.authId;
        int i = authId.indexOf(':');

        if (i < 0) {
            return authId;
        } else {
            return authId.substring(0, i);
        }
    }

    public String getAuthIdAsKey() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public String getDomain() {
        return domain;
    }

    public String getPassword() {
        return password;
    }

    public String getTenant() {
        return tenant;
    }

    public String getUserId() {
        return userId;
    }

    public String getTokenIssuer() {
        return tokenIssuer;
    }

    public void setTokenIssuer(String tokenIssuer) {
        this.tokenIssuer = tokenIssuer;
    }

    public String getAuthcBaseUrl() {
        return authcBaseUrl;
    }

    public void setAuthcBaseUrl(String authcBaseUrl) {
        this.authcBaseUrl = authcBaseUrl;
    }

    private static boolean isHttpBasicAuth(String authHeader) {
        if (authHeader == null) {
            return false;
        }

        authHeader = authHeader.trim();

        String basic = "Basic ";
        int len = basic.length();

        return authHeader.length() >= len && authHeader.substring(0, len).equalsIgnoreCase(basic);
    }

    private static boolean isHttpBearerAuth(String authHeader) {
        if (authHeader == null) {
            return false;
        }

        authHeader = authHeader.trim();

        String bearer = "Bearer ";
        int len = bearer.length();

        return authHeader.length() >= len && authHeader.substring(0, len).equalsIgnoreCase(bearer);
    }

    /**
     * Parse HTTP basic authorization header and create a user auth object
     * from it.
     */
    public static UserAuth parseEarlierVersion(String authHeader) throws WebApiException {
        // ensure that the user is logged in using basic authentication
        if (!isHttpBasicAuth(authHeader)) {
            throw UnauthorizedException.create("i18n_webapi_0071", "Please log in using the HTTP Basic Access Authentication scheme.");
        }

        String auth = authHeader.substring(6).trim();

        // Decode the auth header and parse it.
        auth = new String(Base64.decodeBase64(auth), StandardCharsets.UTF_8);

        int i = auth.indexOf(':');

        if (i < 0) {
            throw UnauthorizedException.create("i18n_webapi_0072",
                                "Unable to parse HTTP authorization header: Password delimiter ':' is missing.");
        }

        String authId = auth.substring(0, i).toLowerCase();
        String password = auth.substring(i + 1);

        logger.trace("AuthId: '{}'.", authId);
        return new UserAuth(authId, password);
    }

    /**
     * Parse HTTP basic or bearer authorization header and create a user auth
     * object from it.
     */
    public static UserAuth parse(String authHeader) throws WebApiException {
        AuthenticationType authMode;
        String authId = null;
        String password = null;

        // ensure that the user is logged in using basic or bearer authentication
        if (isHttpBasicAuth(authHeader)) {
            authMode = AuthenticationType.BASIC;
            int i;
            String auth = authHeader.substring(6).trim();

            // Decode the auth header and parse it.
            auth = new String(Base64.decodeBase64(auth), StandardCharsets.UTF_8);

            i = auth.indexOf(':');
            if (i < 0) {
                throw UnauthorizedException.create("i18n_webapi_0072",
                                                   "Unable to parse HTTP authorization header: Password delimiter ':' is missing.");
            }

            authId = auth.substring(0, i).toLowerCase();
            password = auth.substring(i + 1);
        } else if (isHttpBearerAuth(authHeader)) {
            int i;

            i = authHeader.indexOf('.');
            if (i < 0) {
                throw UnauthorizedException.create("i18n_webapi_0073",
                        "Unable to parse HTTP authorization delimeter '.' is missing.");
            }

            authId = authHeader;
            password = "";
            authMode = AuthenticationType.BEARER;
        } else {
            throw UnauthorizedException.create("i18n_webapi_0074",
                                "Please log in using the HTTP Basic Access or Bearer Authentication scheme.");
        }

        logger.trace("AuthId: '{}'.", authId);
        return new UserAuth(authId, password, authMode);
    }

    private void readAuthId(String authId) throws BadRequestException {
        int tenantIdx = -1;
        int domainIdx = -1;
        char[] array;

        array = authId.toCharArray();

        for (int i = array.length - 1; i >= 0; i--) {
            if (array[i] == '\\') {
                if (domainIdx < 0) {
                    domainIdx = i;
                } else if (tenantIdx < 0) {
                    tenantIdx = i;
                } else {
                    throw BadRequestException.create("i18n_webapi_0075",
                            "Authentication ID {0} is not in format of \"[[tenant{1}]domain{2}]userid\".",
                            authId, '\\', '\\');
                }
            }
        }

        if (tenantIdx >= 0) {
            tenant = authId.substring(0, tenantIdx);
            domain = authId.substring(tenantIdx + 1, domainIdx);
            userId = authId.substring(domainIdx + 1);
        } else if (domainIdx >= 0) {
            tenant = "default";
            domain = authId.substring(0, domainIdx);
            userId = authId.substring(domainIdx + 1);
            this.authId = String.format("%s%c%s", tenant, Character.valueOf('\\'), authId);
        } else {
            tenant = null;
            domain = null;
            userId = authId;
        }
    }
}
