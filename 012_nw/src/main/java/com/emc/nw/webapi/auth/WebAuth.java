package com.emc.nw.webapi.auth;

import com.emc.nw.comm.l10n.Localization;
import com.emc.nw.comm.l10n.SupportedLocale;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.TenantDataAdapter;
import com.emc.nw.webapi.adapter.UserGroupDataAdapter;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.auth.msg.AuthcToken;
import com.emc.nw.webapi.common.AuthenticationType;
import com.emc.nw.webapi.common.Config;
import com.emc.nw.webapi.common.WebContext;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ForbiddenException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.UnauthorizedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlEnumPrivilege;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.ws.rs.core.Response;

import org.opensaml.xml.io.UnmarshallingException;
import org.opensaml.xml.parse.XMLParserException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wrap the authentication check for the web interface and return the base information about the authenticated user.
 * <p>
 * The authenticated user can be a normal data zone user or a tenant user.
 */
public class WebAuth {
    private static final Logger logger = LoggerFactory.getLogger(WebAuth.class);
    private static final AuthcClient authc = AuthcClient.getInstance();
    private static final Config config = Config.getInstance();
    private static final UserInfoPool userInfoPool = UserInfoPool.getInstance();
    private static final String USER_ID_SEPERATOR = ":";
    /**
     * Web context of current user session.
     *
     * @see com.emc.nw.webapi.common.WebContext
     */
    private WebContext context;

    /**
     * ID of tenant whose data is available for current user session.
     */
    private String effectiveTenantId;

    /**
     * Name of tenant whose data is available for current user session.
     */
    private String effectiveTenantName;
    /**
     * Resource URL version.
     */
    private int urlVersion;
    /**
     * The data of current user.
     */
    private UserInfo userInfo;
    /**
     * Locale of Request, by default Localization.defaultLocale
     */

    private Locale locale = Localization.defaultLocale;

    /**
     * The copy constructor
     *
     * @param auth the auth object to copy
     */
    public WebAuth(WebAuth auth) {
        context = auth.context;
        effectiveTenantId = auth.effectiveTenantId;
        effectiveTenantName = auth.effectiveTenantName;
        urlVersion = auth.urlVersion;
        userInfo = auth.userInfo;
        locale = auth.locale;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    private Locale createLocale(String acceptLanguage) throws BadRequestException {
        if (acceptLanguage == null)
            return Localization.defaultLocale;
        logger.debug("Specified accept-language : {}", acceptLanguage);
        Locale locale = null;
        if (checkifSupportedLocale(acceptLanguage)) {
            locale = Localization.getLocaleObject(acceptLanguage);
        }
        if (locale == null) {
            boolean localefound = false;
            String lang = null;
            try {
                List<Locale.LanguageRange> langRagnges = Locale.LanguageRange.parse(acceptLanguage);
                if (langRagnges != null) {
                    Iterator iterator = langRagnges.iterator();
                    do {
                        if (!iterator.hasNext())
                            break;
                        Locale.LanguageRange languagerange = (Locale.LanguageRange) iterator.next();
                        lang = languagerange.getRange();
                        if (lang.contains("-"))
                            lang = lang.replaceAll("-", "_");
                        if (checkifSupportedLocale(lang)) {
                            localefound = true;
                            break;
                        }
                    } while (!localefound);
                }
                if (!localefound) {
                    logger.debug("Unsupported locale {} specified", acceptLanguage);
                    throw new BadRequestException(Localization.getLocalizedMessage(getLocale(), getClass(), "0001", acceptLanguage));
                } else {
                    locale = Localization.getLocaleObject(lang);
                }
            } catch (IllegalArgumentException e) {
                logger.debug("Unsupported locale {} specified", acceptLanguage);
                throw new BadRequestException(Localization.getLocalizedMessage(getLocale(), getClass(), "0001", acceptLanguage));
            }
        }
        return locale;
    }

    private boolean checkifSupportedLocale(String acceptLanguage) {
        for (SupportedLocale key : SupportedLocale.values()) {
            if (key.getAcceptLanuage().equalsIgnoreCase(acceptLanguage))
                return true;
        }
        return false;
    }

    /**
     * The ctor with authorization header from web service layer.
     *
     * @param authHeader
     *            the authorization header
     * @param context
     *            The web context of current service handling.
     * @param urlVersion
     *            rest api url version
     * @param authcServer
     *            authc server hostname or ip
     * @param tokenIssuer
     *            Token issuer
     * @param acceptLanguage
     *            Accept-Language for request locale
     * @throws WebApiException
     *             any error occurs when user authenticating
     */
    public WebAuth(String authHeader, WebContext context, int urlVersion, String authcServer, String tokenIssuer, String acceptLanguage)
            throws WebApiException {
        UserAuth user = UserAuth.parse(authHeader);
        effectiveTenantId = null;
        effectiveTenantName = null;
        this.context = context;
        this.urlVersion = urlVersion;
        boolean isRemoteUser = false;
        locale = createLocale(acceptLanguage);
        if (tokenIssuer != null) {
            user.setTokenIssuer(tokenIssuer);
            logger.debug("WebAuth: token issuer '{}'.", tokenIssuer);
        }
        if (authcServer != null) {
            user.setAuthcBaseUrl(authcServer);
            logger.debug("WebAuth: Header Authc'{}'.", authcServer);
            isRemoteUser = true;
        } else {
            user.setAuthcBaseUrl(config.getNWServerWithPort());
            logger.debug("WebAuth: No Header Authc, taking default'{}'.", user.getAuthcBaseUrl());
        }
        // append auth id with the remote auth server ONLY for user info cache
        if (user.getAuthMode() == AuthenticationType.BASIC) {
            user.setAuthId(buildCacheKey(user.getAuthId(), user.getAuthcBaseUrl(), isRemoteUser));
        }
        synchronized (userInfoPool) {
            this.userInfo = getAuthenticatedUser(user);
            if (this.userInfo == null) {
                this.userInfo = authenticateUser(user, user.getAuthcBaseUrl(), isRemoteUser);
                if (user.getAuthMode() == AuthenticationType.BASIC) {
                    addAuthenticatedUser(this.userInfo);
                }
            }
        }
        if (this.userInfo.isTenantUser()) {
            this.effectiveTenantId = this.userInfo.getTenantID();
            this.effectiveTenantName = this.userInfo.getTenantName();
        }
    }

    /**
     * The ctor with authorization header from web service layer.
     *
     * @param authHeader
     *            the authorization header
     * @param context
     *            The web context of current service handling.
     * @param urlVersion
     *            rest api url version
     * @throws WebApiException
     *             any error occurs when user authenticating
     */
    public WebAuth(String authHeader, WebContext context, int urlVersion) throws WebApiException {
        UserAuth user;
        if (urlVersion < 3) {
            user = UserAuth.parseEarlierVersion(authHeader);
        } else {
            user = UserAuth.parse(authHeader);
        }

        effectiveTenantId = null;
        effectiveTenantName = null;
        this.context = context;
        this.urlVersion = urlVersion;

        user.setAuthcBaseUrl(config.getNWServerWithPort());
        synchronized (userInfoPool) {
            this.userInfo = getAuthenticatedUser(user);
            if (this.userInfo == null) {
                this.userInfo = authenticateUser(user, user.getAuthcBaseUrl(), false);
                addAuthenticatedUser(this.userInfo);
            }
        }
        if (this.userInfo.isTenantUser()) {
            this.effectiveTenantId = this.userInfo.getTenantID();
            this.effectiveTenantName = this.userInfo.getTenantName();
        }
    }

    /**
     * Build cache key
     *
     * @param authId
     *            authenticated user's ID
     * @param remoteAuthServer
     *            remote auth server address
     * @param isRemoteUser
     *            is remote user or not
     * @return the cache key
     */
    private static String buildCacheKey(String authId, String remoteAuthServer, boolean isRemoteUser) {
        if (isRemoteUser) {
            StringBuilder builder = new StringBuilder();
            builder.append(authId).append(USER_ID_SEPERATOR).append(remoteAuthServer);
            return builder.toString();
        } else {
            return authId;
        }
    }

    /**
     * Add the authenticated user to pool. Callers synchronize on the pool.
     *
     * @param userInfo
     *            add user info
     * @throws InternalServerErrorException
     *             if the user cannot be cached
     */
    private static void addAuthenticatedUser(UserInfo userInfo) throws InternalServerErrorException {
        int ttl = config.getAuthcCacheTtl();
        Date exp = new Date(System.currentTimeMillis() + ttl * 1000);
        Date tokenExp = userInfo.getSamlTokenInfo().getExpirationTime();
        if (tokenExp != null && tokenExp.before(exp)) {
            exp = tokenExp;
        }
        userInfoPool.put(buildCacheKey(userInfo.getAuthId(), userInfo.getAuthcServer(), userInfo.isRemoteUser()), userInfo, exp);
    }

    /**
     * Authenticate user via AUTHC service.
     *
     * @param user
     *            The user authentication object.
     * @param authcServer
     *            authc server to authenticate user
     * @param isRemoteUser
     *            is remote user or not
     * @return The information of user.
     * @throws WebApiException
     *             any error occurs when user authenticating
     */
    private static UserInfo authenticateUser(UserAuth user, String authcServer, boolean isRemoteUser) throws WebApiException {

        if (authc == null) {
            throw new InternalServerErrorException("Unable to get authc client handle");
        }
        Response r;
        if (user.getAuthMode() == AuthenticationType.BEARER) {
            r = authc.authenticateBearer(user);
        } else {
            r = authc.authenticate(user);
        }

        AuthcToken atoken = authc.parse(r);
        int code = r.getStatus() / 100;
        if (code == 4) {
            throw new UnauthorizedException(atoken.getErrorMessage());
        } else if (code != 2) {
            logger.error("Unable to authenticate user '{}' due to auth service error: status '{}', msg: {}", user.getAuthId(), r.getStatus(),
                    atoken.getErrorMessage());
            throw new InternalServerErrorException(atoken.getErrorMessage());
        }

        SamlTokenInfo token = parseAuthcToken(atoken);
        String authId = user.getAuthId();
        if (!token.isEnabled()) {
            throw new ForbiddenException(String.format("User account '%s' is disabled.", authId));
        }

        NsrdbWrapper nsrdb = WebApiSessions.getNsrdb(user.getAuthId(), token.getSamlToken());
        ResourceId tenantID = TenantDataAdapter.getTenantUser(nsrdb, token.getRoles());
        boolean isTenantUser = tenantID != null;
        UserInfo userInfo = new UserInfo(authId, isTenantUser, new PasswordDigest(user.getPassword()), getUserPrivileges(authId, token), token,
                authcServer, isRemoteUser);
        if (tenantID != null) {
            userInfo.setTenantID(tenantID.getResNum());
            userInfo.setTenantName(TenantDataAdapter.getTenantName(nsrdb, tenantID));
        }
        return userInfo;
    }

    /**
     * Create new object with specified tenant as effective tenant, and use the context/user from current object.
     *
     * @param effectiveTenantId
     *            effective tenant ID
     * @param effectiveTenantName
     *            effective tenant name
     * @return a copy of this object with the given effective tenant
     * @throws WebApiException
     *             declared for callers
     */
    public WebAuth changeEffectiveTenant(String effectiveTenantId, String effectiveTenantName) throws WebApiException {
        WebAuth a = new WebAuth(this);
        a.effectiveTenantId = effectiveTenantId;
        a.effectiveTenantName = effectiveTenantName;
        return a;
    }

    /**
     * Search the user in pool for cached data.
     *
     * @param user
     *            The user authentication object.
     * @return The information of user (cached).
     * @throws WebApiException
     *             any error occurs when user authenticating
     */
    private static UserInfo getAuthenticatedUser(UserAuth user) throws WebApiException {
        String authId = user.getAuthIdAsKey();
        UserInfo userInfo = userInfoPool.get(authId);
        if (userInfo != null) {
            boolean authenticated = userInfo.authenticate(user.getAuthId(), user.getPassword());
            if (authenticated) {
                return userInfo;
            } else {
                throw new UnauthorizedException("Authentication ID or password is not correct.");
            }
        }
        return null;
    }

    /**
     * Remove the user from cache.
     *
     * @param authHeader
     *            the auth information of user and password.
     * @throws WebApiException
     *             any error occurs when user authenticating
     */
    public static void removeExistingUserFromPool(String authHeader) throws WebApiException {
        UserAuth user = UserAuth.parse(authHeader);
        synchronized (userInfoPool) {
            UserInfo userInfo = getAuthenticatedUser(user);
            if (userInfo != null) {
                userInfoPool.remove(getAuthenticatedUser(user).getAuthId());
            }
        }
    }

    public static String getAuthcFromHeader(String authHeader) throws WebApiException {
        UserAuth user = UserAuth.parse(authHeader);
        UserInfo userInfo = getAuthenticatedUser(user);
        if (userInfo != null) {
            return userInfo.getAuthcServer();
        } else {
            return null;
        }
    }

    /**
     * Get context of current user session.
     *
     * @return the web context
     */
    public WebContext getContext() {
        return context;
    }

    /**
     * Get rest api url version
     *
     * @return the url version
     */
    public int getUrlVersion() {
        return urlVersion;
    }

    /**
     * Get effective tenant name of current user session if current user is working on tenant view.
     *
     * @return the name of effective tenant
     */
    public String getEffectiveTenantName() {
        return effectiveTenantName;
    }

    /**
     * Get effective tenant id of current user session if current user is working on tenant view.
     *
     * @return the id of effective tenant
     */
    public String getEffectiveTenantId() {
        return effectiveTenantId;
    }

    /**
     * For internal use only.
     *
     * @return the saml token
     */
    public String getSamlToken() {
        return this.userInfo.getSamlTokenInfo().getSamlToken();
    }

    /**
     * Get user's login name.
     *
     * @return user's login name
     */
    public String getAuthId() {
        return this.userInfo.getAuthId();
    }

    /**
     * Obtain user info of current user session.
     *
     * @return the user info
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Get privileges of current user.
     *
     * @param authId
     *            the auth userId of user
     * @param token
     *            the SAML token of user
     * @return the set of xml privileges
     * @throws WebApiException
     *             any error occurs when user authenticating
     */
    @Deprecated
    private static Set<XmlEnumPrivilege> getUserPrivileges(String authId, SamlTokenInfo token) throws WebApiException {
        NsrdbWrapper nsrdb = WebApiSessions.getNsrdb(authId, token.getSamlToken());
        return UserGroupDataAdapter.getUserPrivileges(nsrdb, token.getRoles());
    }

    /**
     * Verify if current user session is accessing global data or not.
     *
     * @return true if current user session is accessing global data.
     */
    public boolean isGlobalView() {
        return context == WebContext.GLOBAL;
    }

    /**
     * Verify if current user is tenant user, which can be a member of tenant or a tenant admin.
     *
     * @return true if current user is a tenant user.
     */
    public boolean isTenantUser() {
        return userInfo.isTenantUser();
    }

    /**
     * Verify if current user session is accessing tenant data hierarchy or not.
     *
     * @return true if current user session is accessing tenant data hierarchy
     */
    public boolean isTenantView() {
        return context == WebContext.TENANT;
    }

    /**
     * Verify if current user session is accessing user-view or not.
     *
     * @return true if current user session is accessing user-view data
     */
    public boolean isUserView() {
        return context == WebContext.DATAZONE;
    }

    /**
     * Parse the token from AUTHC service.
     *
     * @param a
     *            The authc token object.
     * @return The SAML token info.
     * @throws InternalServerErrorException
     *             if any parsing error occurs.
     */
    private static SamlTokenInfo parseAuthcToken(AuthcToken a) throws InternalServerErrorException {
        SamlTokenParser saml = new SamlTokenParser();
        try {
            return saml.parse(a.getToken());
        } catch (UnmarshallingException | XMLParserException e) {
            throw new InternalServerErrorException(String.format("Unable to parse security SAML token: %s", e.getMessage()), e);
        }
    }
}
