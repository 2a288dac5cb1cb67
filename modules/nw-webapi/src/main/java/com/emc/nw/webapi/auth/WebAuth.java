package com.emc.nw.webapi.auth;

import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.TenantDataAdapter;
import com.emc.nw.webapi.adapter.UserGroupDataAdapter;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.auth.msg.AuthcToken;
import com.emc.nw.webapi.common.AuthenticationType;
import com.emc.nw.webapi.common.Config;
import com.emc.nw.webapi.common.Const;
import com.emc.nw.webapi.common.WebContext;
import com.emc.nw.webapi.exception.ForbiddenException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.UnauthorizedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.resource.V3;
import com.emc.nw.webapi.xml.XmlEnumPrivilege;

import java.util.Date;
import java.util.Set;

import jakarta.ws.rs.core.Response;

import net.shibboleth.utilities.java.support.component.ComponentInitializationException;
import net.shibboleth.utilities.java.support.xml.XMLParserException;

import org.opensaml.core.xml.io.UnmarshallingException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Expose method and fields necessary for API authorization
public class WebAuth {

    private static final Logger logger = LoggerFactory.getLogger(WebAuth.class);

    // initialize Authc client
    private static final AuthcClient authc = AuthcClient.getInstance();

    private static final Config config = Config.getInstance();

    // cache of authenticated user info
    private static final UserInfoPool userInfoPool = UserInfoPool.getInstance();

    //Constants
    private static final String USER_ID_SEPERATOR = ":";

    /*
     * WebContext of current request. It could be used by the API as a constraint.
     */
    private WebContext context;

    private String effectiveTenantId;
    private String effectiveTenantName;

    private int urlVersion;

    private UserInfo userInfo;

    public WebAuth(WebAuth auth) {
        this.context = auth.context;
        this.effectiveTenantId = auth.effectiveTenantId;
        this.effectiveTenantName = auth.effectiveTenantName;
        this.urlVersion = auth.urlVersion;
        this.userInfo = auth.userInfo;
    }

    public WebAuth(String authHeader, WebContext context, int urlVersion, String authcServer, String tokenIssuer)
            throws WebApiException {
        UserAuth user = UserAuth.parse(authHeader);
        this.effectiveTenantId = null;
        this.effectiveTenantName = null;
        this.context = context;
        this.urlVersion = urlVersion;

        boolean isRemoteUser = false;

        if (tokenIssuer != null) {
            // Set Token Issuer
            user.setTokenIssuer(tokenIssuer);
            logger.debug("WebAuth: token issuer '{}'.", tokenIssuer);
        }

        if (authcServer != null) {
            // When bearer token (JWT) is received from header
            // Set authc server URL to point to Auth Server.
            user.setAuthcBaseUrl(authcServer);
            logger.debug("WebAuth: Header Authc'{}'.", authcServer);
            isRemoteUser = true;

        } else {
            user.setAuthcBaseUrl(config.getNWServerWithPort());
            logger.debug("WebAuth: No Header Authc, taking default'{}'.", user.getAuthcBaseUrl());
        }

        // For basic auth, remote users concatenate the Auth Id with the
        // Authc base URL; local users use the auth id directly.
        if (user.getAuthMode() == AuthenticationType.BASIC) {
            user.setAuthId(buildCacheKey(user.getAuthId(), user.getAuthcBaseUrl(), isRemoteUser));
        }

        // we'll synchronize to be safe
        synchronized (userInfoPool) {
            // if a user created before, just reuse the
            // already-built user entity.
            this.userInfo = getAuthenticatedUser(user);
            if (this.userInfo == null) {
                this.userInfo = authenticateUser(user, user.getAuthcBaseUrl(), isRemoteUser);
                //TODO: Determine the case where we can skip adding the user i.e. edge case when user is disabled
                if (user.getAuthMode() == AuthenticationType.BASIC) {
                    // Save user info only for basic auth
                    addAuthenticatedUser(this.userInfo);
                }
            }
        }
        if (this.userInfo.isTenantUser()) {
            this.effectiveTenantId = this.userInfo.getTenantID();
            this.effectiveTenantName = this.userInfo.getTenantName();
        }
    }

    public WebAuth(String authHeader, WebContext context, int urlVersion) throws WebApiException {
        UserAuth user;
        if (urlVersion < V3.API_VERSION) {
            user = UserAuth.parseEarlierVersion(authHeader);
        } else {
            user = UserAuth.parse(authHeader);
        }

        this.effectiveTenantId = null;
        this.effectiveTenantName = null;
        this.context = context;
        this.urlVersion = urlVersion;

        user.setAuthcBaseUrl(config.getNWServerWithPort());

        // we'll synchronize to be safe
        synchronized (userInfoPool) {
            // if a user created before, just reuse the
            // already-built user entity.
            this.userInfo = getAuthenticatedUser(user);
            if (this.userInfo == null) {
                this.userInfo = authenticateUser(user, user.getAuthcBaseUrl(), false);
                //TODO: Determine the case where we can skip adding the user i.e. edge case when user is disabled
                addAuthenticatedUser(this.userInfo);
            }
        }
        if (this.userInfo.isTenantUser()) {
            this.effectiveTenantId = this.userInfo.getTenantID();
            this.effectiveTenantName = this.userInfo.getTenantName();
        }
    }

    /**
     * @return Key for cached user info: authId:remoteAuthServer for remote users, otherwise authId.
     */
    private static String buildCacheKey(String authId, String remoteAuthServer, boolean isRemoteUser) {
        //If user is logging in from local server then authId will be stored as cache key, If user is logging in from remote server then key will be authId:url
        if (isRemoteUser) {
            StringBuilder builder = new StringBuilder();
            builder.append(authId).append(USER_ID_SEPERATOR).append(remoteAuthServer);
            return builder.toString();
        }
        return authId;
    }

    private static void addAuthenticatedUser(UserInfo userInfo) throws InternalServerErrorException {
        int ttl = config.getAuthcCacheTtl();
        Date exp = new Date(System.currentTimeMillis() + (ttl * 1000));
        Date tokenExp = userInfo.getSamlTokenInfo().getExpirationTime();
        if (tokenExp != null && tokenExp.before(exp)) {
            exp = tokenExp;
        }
        userInfoPool.put(buildCacheKey(userInfo.getAuthId(), userInfo.getAuthcServer(), userInfo.isRemoteUser()), userInfo, exp);
    }

    private static UserInfo authenticateUser(UserAuth user, String authcServer, boolean isRemoteUser)
            throws WebApiException {
        if (authc == null) {
            throw InternalServerErrorException.create(Const.RESTAPI_DEF_MSG_ID,
                    "Unable to get authc client handle");
        }

        Response r;
        if (user.getAuthMode() == AuthenticationType.BEARER) {
            r = authc.authenticateBearer(user);
        } else {
            r = authc.authenticate(user);
        }

        AuthcToken atoken = authc.parse(r);

        switch (r.getStatus() / 100) {
            case 4:
                throw new UnauthorizedException(atoken.getErrorMessage());
            case 2:
                break;
            default:
                logger.error("Unable to authenticate user '{}' due to auth service error: status '{}', msg: {}",
                        user.getAuthId(), r.getStatus(), atoken.getErrorMessage());
                throw new InternalServerErrorException(atoken.getErrorMessage());
        }

        SamlTokenInfo token = WebAuth.parseAuthcToken(atoken);
        String authId = user.getAuthId();

        if (!token.isEnabled()) {
            throw ForbiddenException.create(Const.RESTAPI_DEF_MSG_ID,
                    "User account '{0}' is disabled.", authId);
        }

        NsrdbWrapper nsrdb = WebApiSessions.getNsrdb(user.getAuthId(), token.getSamlToken());
        ResourceId tenantID = TenantDataAdapter.getTenantUser(nsrdb, token.getRoles());
        boolean isTenantUser = tenantID != null;

        // no dependency with effectiveTenantId
        UserInfo userInfo = new UserInfo(authId, isTenantUser,
                new PasswordDigest(user.getPassword()),
                getUserPrivileges(authId, token), token, authcServer, isRemoteUser);

        if (tenantID != null) {
            userInfo.setTenantID(tenantID.getResNum());
            userInfo.setTenantName(TenantDataAdapter.getTenantName(nsrdb, tenantID));
        }

        return userInfo;
    }

    public WebAuth changeEffectiveTenant(String effectiveTenantId, String effectiveTenantName) throws WebApiException {
        WebAuth a = new WebAuth(this);
        a.effectiveTenantId = effectiveTenantId;
        a.effectiveTenantName = effectiveTenantName;
        return a;
    }

    // get user from the pool
    private static UserInfo getAuthenticatedUser(UserAuth user) throws WebApiException {
        String authId = user.getAuthIdAsKey();
        UserInfo userInfo = userInfoPool.get(authId);
        if (userInfo != null) {
            if (userInfo.authenticate(user.getAuthId(), user.getPassword())) {
                return userInfo;
            }
            throw new UnauthorizedException("Authentication ID or password is not correct.");
        }
        return null;
    }

    // Get user from the pool and remove
    public static void removeExistingUserFromPool(String authHeader) throws WebApiException {
        UserAuth user = UserAuth.parse(authHeader);
        synchronized (userInfoPool) {
            if (getAuthenticatedUser(user) != null) {
                userInfoPool.remove(getAuthenticatedUser(user).getAuthId());
            }
        }
    }

    // Get user from the pool and returns the authc server (To which request should be redirected)
    // Null returned if user not found in cache
    public static String getAuthcFromHeader(String authHeader) throws WebApiException {
        UserAuth user = UserAuth.parse(authHeader);
        UserInfo userInfo = getAuthenticatedUser(user);
        return userInfo != null ? userInfo.getAuthcServer() : null;
    }

    public WebContext getContext() {
        return this.context;
    }

    public int getUrlVersion() {
        return this.urlVersion;
    }

    public String getEffectiveTenantName() {
        return this.effectiveTenantName;
    }

    public String getEffectiveTenantId() {
        return this.effectiveTenantId;
    }

    public String getSamlToken() {
        return this.userInfo.getSamlTokenInfo().getSamlToken();
    }

    public String getAuthId() {
        return this.userInfo.getAuthId();
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    @Deprecated
    private static Set<XmlEnumPrivilege> getUserPrivileges(String authId, SamlTokenInfo token) throws WebApiException {
        NsrdbWrapper nsrdb = WebApiSessions.getNsrdb(authId, token.getSamlToken());
        return UserGroupDataAdapter.getUserPrivileges(nsrdb, token.getRoles());
    }

    public boolean isGlobalView() {
        return context == WebContext.GLOBAL;
    }

    public boolean isTenantUser() {
        return userInfo.isTenantUser();
    }

    public boolean isTenantView() {
        return context == WebContext.TENANT;
    }

    public boolean isUserView() {
        return context == WebContext.DATAZONE;
    }

    private static SamlTokenInfo parseAuthcToken(AuthcToken a) throws InternalServerErrorException {
        try {
            SamlTokenParser saml = new SamlTokenParser();
            return saml.parse(a.getToken());
        } catch (UnmarshallingException | XMLParserException | ComponentInitializationException e) {
            logger.error("Unbale to parse the SAML token.", e);
            throw InternalServerErrorException.create(Const.RESTAPI_DEF_MSG_ID,
                    "Unable to parse security SAML token: {0}", e.getMessage());
        }
    }
}
