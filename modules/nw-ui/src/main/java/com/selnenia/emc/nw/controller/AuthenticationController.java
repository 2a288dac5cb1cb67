/*
 * Serves the REST endpoints for password login, SSO login, logout, banner acceptance or rejection,
 * and the admin calls for users, groups, tenants, external authorities and options. Each of these
 * hands its work to the injected AuthenticationService. Password login picks the authc host and
 * port, authenticates, and fetches the login banner. addJwtCookieToResponse then decodes the token
 * payload into a JWTObject, stores it in the service's session map under the HTTP session id, and
 * sets cookies scoped to /nwui. Most other endpoints repeat one pattern: read the authc hostname
 * and port from the ServerPropertyManager bean, or leave them null when the bean is absent, read
 * userLocale from the request attribute, and call the matching service method. The session id in
 * the jSessionId cookie links later requests to the stored JWTObject, which banner acceptance,
 * rejection and logout then update or remove.
 */
package com.selnenia.emc.nw.controller;

import com.selnenia.emc.nw.model.JWTObject;
import com.selnenia.emc.nw.model.LoginRequest;
import com.selnenia.emc.nw.model.RestException;
import com.emc.nw.model.RestResponse;
import com.selnenia.emc.nw.services.AuthenticationDevModeService;
import com.selnenia.emc.nw.services.AuthenticationService;
import com.selnenia.emc.nw.utils.Utility;
import com.emc.nw.common.util.ServerPropertyManager;
import com.emc.nw.common.util.SpringBeanProvider;
import com.emc.nw.model.AuthBanner;
import com.emc.nw.model.AuthResponse;
import com.emc.nw.model.UserGroupInfo;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.util.Base64Utils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

/**
 * Holds no per-user state in fields. Each user's state lives in the cookies it sets and in the
 * service's session map, keyed by the servlet session id.
 */
@RestController
public class AuthenticationController extends BaseController {

  /**
   * The logger is named after the runtime class, so a subclass would log under its own name.
   */
  Logger logger = LoggerFactory.getLogger(this.getClass().getName());

  /**
   * Name of the cookie whose value is the servlet session id, not the token. The token itself is
   * kept on the server in the session map under that id.
   */
  protected static final String SESSION_ID = "jSessionId";
  protected static final String ISSUER = "issuer";
  protected static final String ISLOGGEDIN = "isLoggedIn";
  protected static final String LOGINUSER = "loginUser";
  /**
   * Path that every cookie set or cleared here is scoped to, and the prefix of the redirects after
   * SSO login. A cookie is only removed when it is resent with this same path.
   */
  protected static final String NWUI_CONTEXT = "/nwui";
  public static final String SUCCESS = "Success";
  public static final String FAIL = "Fail";

  /**
   * Stored as the expiration time when the token payload cannot be parsed. It is the same number
   * the cookies use as their max age in seconds, which is eight hours.
   */
  private static final long DEFAULT_EXPIRATION_TIMEOUT = 28800L;

  @Autowired
  RestTemplate restTemplate;

  @Autowired
  @Qualifier("AuthService")
  private AuthenticationService authenticationService;

  /**
   * Only a plain login is authenticated: not admin, no role, and not SSO. Any other request gets
   * an AuthBanner with errorInFetchingBanner set and no cookies. Both branches return the
   * AuthBanner wrapped in a RestResponse. A null AuthResponse from authenticate also returns an
   * AuthBanner whose fields are left at their defaults, and no cookie is set.
   */
  @RequestMapping(value = "/api/login", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
  public RestResponse<?> loginWithUserNamePassword(@Context HttpServletRequest req, @Context HttpServletResponse res,
      @RequestBody LoginRequest loginRequest, @RequestAttribute("userLocale") Locale userLocale) throws RestException {
    logger.debug("Post /api/login");

    // The bean is looked up by name. When it is missing, all four host and port values stay null
    // and reach the service as null, unless dev mode replaces them below.
    ServerPropertyManager serverPropertyManager =
        (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
    String authcHostname = null;
    String authcPort = null;
    String serverHostname = null;
    String serverPort = null;
    String bannerContent = null;
    AuthBanner authBannerResponse = new AuthBanner();

    if (serverPropertyManager != null) {
      authcHostname = serverPropertyManager.getAuthcHostname();
      authcPort = serverPropertyManager.getAuthcPort();
      serverHostname = serverPropertyManager.getServerHostname();
      serverPort = serverPropertyManager.getServerPort();
    }

    // Server.properties and its related logic will be working for developing mode only and
    // it will be ignored in the production code.
    String isdevMode = AuthenticationDevModeService.isServerInDevMode();
    // Any non-null flag value switches to the server and port sent in the request body, including
    // a value other than "true". The same pair is also used for the server host and port.
    if (isdevMode != null) {
      // Use the values provide in the Launcher UI
      authcHostname = loginRequest.getServer();
      authcPort = loginRequest.getPort();
      // TBD: for now, UI details, we are using authc hostname and port
      serverHostname = authcHostname;
      serverPort = authcPort;
    }

    // The three checks together pick the plain username and password path. Tenant and domain are
    // passed on to the service as given, so either may be null.
    if(!loginRequest.isIsadmin() && loginRequest.getRole() == null &&
        !loginRequest.isIssso()) {
      AuthResponse authResponse =
          authenticationService.authenticate(authcHostname, authcPort, serverHostname, serverPort,
              loginRequest.getUsername(), loginRequest.getPwd(), loginRequest.getTenant(), loginRequest.getDomain(), userLocale);
      if (authResponse != null){
        try {
          // The banner is fetched only after authentication succeeds. A non-empty banner stores
          // the session with bannerAccepted false, so it waits for /api/acceptBanner. A null or
          // empty banner marks the session as accepted at once.
          bannerContent = authenticationService.getBanner(authcHostname, authcPort,userLocale);
          authBannerResponse.setBannerContent(bannerContent);
          authBannerResponse.setErrorInFetchingBanner(false);
          if(bannerContent != null && !bannerContent.isEmpty()) {
            addJwtCookieToResponse(req, res, authResponse, false, loginRequest.getTenant(),loginRequest.getDomain());
          } else {
            addJwtCookieToResponse(req, res, authResponse, true, loginRequest.getTenant(),loginRequest.getDomain());
          }
        } catch (RestException e) {
          // In case any issues observed from authc side, we are treating the banner details as null
          // In our UI, we shall treat banner not found as no banner details found and moving towards application page.
          // The cookie information is still set and a success response is returned to the login page
          authBannerResponse.setBannerContent(null);
          authBannerResponse.setErrorInFetchingBanner(true);
          // When fetching the banner fails, the session is still created and is marked accepted,
          // so the user is not held at a banner step.
          addJwtCookieToResponse(req, res, authResponse, true, loginRequest.getTenant(), loginRequest.getDomain());
          logger.error(e.getMessage());
        }
      }
      // Returned whether or not authentication produced a response. The caller can tell a failed
      // login only by what authenticate itself does, because the banner fields are not set on that
      // path.
      return new RestResponse<>(authBannerResponse);
    } else {
      // It is unknown fields, we ignore them and we are not sending any banner details.
      authBannerResponse.setBannerContent(null);
      authBannerResponse.setErrorInFetchingBanner(true);
      // Passing null makes addJwtCookieToResponse return at once, so this call creates no session
      // entry and no cookie.
      addJwtCookieToResponse(req, res, null, true, loginRequest.getTenant(),loginRequest.getDomain());
      logger.error("Unrecognized field identified");
      return new RestResponse<>(authBannerResponse);
    }
  }

  // Handles the post session login with Auth code and inserting JWT token as a cookie to
  // the request header
  @RequestMapping(value = "/api/ssologin", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
  public void loginWithAuthCode(@Context HttpServletRequest req, @Context HttpServletResponse res,
      @RequestParam(value = "authcode", required = true) String authcode,
      @RequestParam(name = "iss", required = true) String issuer,
      @RequestParam(name = "nwserver", required = true) String nwserver,
      @RequestParam(name = "nwserverport", required = false) String nwserverPort,
      @RequestParam(name = "contextkey", required = false) String contextKey,
      @RequestAttribute("userLocale") Locale userLocale) throws RestException {
    // The auth code and issuer are checked against the given NetWorker server and port. On success
    // the cookies are set with the banner already accepted, and the browser is sent into the
    // client-side app. When authResponse is null the method returns without writing a redirect.
    logger.debug("GET /api/loginWithAuthCode");
    AuthResponse authResponse =
        authenticationService.authenticateWithAuthCode(nwserver, nwserverPort, authcode, issuer, userLocale);
    if (authResponse != null) {
      addJwtCookieToResponse(req, res, authResponse, true, null, null);
      try {
        if (contextKey != null) {
          // The context key becomes a client-side route. For example, contextKey "dashboard"
          // redirects to "/nwui/#/dashboard", and without a key the target is
          // "/nwui/#/vmRecovery". The cookies are added before sendRedirect, because the redirect
          // commits the response.
          res.sendRedirect(NWUI_CONTEXT + "/#/" + contextKey);
        } else {
          res.sendRedirect(NWUI_CONTEXT + "/#/vmRecovery");
        }
      } catch (IOException e) {
        // A failed redirect becomes a 500 status. The session map entry and the cookies added
        // above stay in place.
        logger.error("Unable to redirect after SSO login " + e.getMessage());
        res.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      }
    }
  }

  /*
   *       Authentication Server API
   */
  @RequestMapping(value = "/api/auth/server", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
  public RestResponse<?> getAuthenticationServer(@Context HttpServletRequest req) throws RestException {
    // Returns only the configured authc hostname, without its port. The value is null when the
    // property bean is absent.
    logger.debug("GET /api/auth/server");
    ServerPropertyManager serverPropertyManager =
        (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
    String authcHostname = null;
    if (serverPropertyManager != null) {
      authcHostname = serverPropertyManager.getAuthcHostname();
    }
    return new RestResponse<>(authcHostname);
  }

  @RequestMapping(value = "/api/auth/usersgroups", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
  public RestResponse<?> getAuthcUsersGroups(@Context HttpServletRequest req, @RequestBody LoginRequest request,
      @RequestParam(name = "defaultAuthc", required = false, defaultValue = "true") boolean defaultAuthc)
      throws RestException {
    // With defaultAuthc true, the default, the configured authc server is used. With false, the
    // server and port come from the request body. The service receives the inverted flag, true
    // meaning the request-supplied server.
    logger.debug("POST /api/auth/usersgroups");
    List<UserGroupInfo> userGroupInfo = new ArrayList<UserGroupInfo>();
    String authcHostname = null;
    String authcPort = null;

    // Use default Authc Hostname if defaultAuthc is true
    if (defaultAuthc) {
      ServerPropertyManager serverPropertyManager =
          (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
      if (serverPropertyManager != null) {
        authcHostname = serverPropertyManager.getAuthcHostname();
        authcPort = serverPropertyManager.getAuthcPort();
      }
    } else {
      authcHostname = request.getServer();
      authcPort = request.getPort();
    }
    // The locale is read with getAttribute instead of @RequestAttribute, so a missing attribute
    // yields null here rather than a binding error. The other admin endpoints below read it the
    // same way.
    Locale userLocale = (Locale) req.getAttribute("userLocale");
    // Execute the authc API  either on local or default authc server
    userGroupInfo = authenticationService.getUsersAndGroups(req, !defaultAuthc, authcHostname,
        authcPort, request.getUsername(), request.getPwd(), request.getDomain(),request.getTenant(),userLocale);

    return new RestResponse<>(userGroupInfo);
  }

  /**
   * Lists users from the configured authc server. The result is wrapped as is, with no filtering
   * or paging in this method.
   */
  @RequestMapping(value = "/api/auth/users", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
  public RestResponse<?> getAuthcUsers(@Context HttpServletRequest req) throws RestException {
    logger.debug("GET /api/auth/users");
    List<UserGroupInfo> usersInfo = new ArrayList<UserGroupInfo>();
    String authcHostname = null;
    String authcPort = null;

    ServerPropertyManager serverPropertyManager =
            (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
    if (serverPropertyManager != null) {
      authcHostname = serverPropertyManager.getAuthcHostname();
      authcPort = serverPropertyManager.getAuthcPort();
    }

    Locale userLocale = (Locale) req.getAttribute("userLocale");
    usersInfo =
            authenticationService.getUsers(req, authcHostname, authcPort, userLocale);

    return new RestResponse<>(usersInfo);
  }

  /**
   * The advanced flag defaults to false and is passed through unchanged. The id is taken from the
   * path and also appears in the debug log.
   */
  @RequestMapping(value = "/api/auth/users/{id}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
  public RestResponse<?> getAuthcUser(@Context HttpServletRequest req,
      @PathVariable(name = "id", required = true) String id,
      @RequestParam(name = "advanced", required = false, defaultValue = "false") boolean advanced) throws RestException {
    logger.debug("GET /api/auth/users/" + id);
    String authcHostname = null;
    String authcPort = null;

    ServerPropertyManager serverPropertyManager =
        (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
    if (serverPropertyManager != null) {
      authcHostname = serverPropertyManager.getAuthcHostname();
      authcPort = serverPropertyManager.getAuthcPort();
    }

    Locale userLocale = (Locale) req.getAttribute("userLocale");

    UserGroupInfo userGroupInfo = authenticationService.getUser(req, authcHostname, authcPort, id, advanced, userLocale);

    return new RestResponse<>(userGroupInfo);
  }

  /**
   * Lists tenants. It follows the same host, port and locale lookup as the users list.
   */
  @RequestMapping(value = "/api/auth/tenants", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
  public RestResponse<?> getAuthTenants(@Context HttpServletRequest req) throws RestException {
    logger.debug("GET /api/auth/tenants");
    List<UserGroupInfo> tenantsInfo = new ArrayList<UserGroupInfo>();
    String authcHostname = null;
    String authcPort = null;

    ServerPropertyManager serverPropertyManager =
            (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
    if (serverPropertyManager != null) {
      authcHostname = serverPropertyManager.getAuthcHostname();
      authcPort = serverPropertyManager.getAuthcPort();
    }

    Locale userLocale = (Locale) req.getAttribute("userLocale");

    tenantsInfo =
            authenticationService.getTenants(req, authcHostname, authcPort, userLocale);

    return new RestResponse<>(tenantsInfo);
  }

  @RequestMapping(value = "/api/auth/tenants/{id}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
  public RestResponse<?> getAuthTenant(@Context HttpServletRequest req,
                                     @PathVariable(name = "id", required = true) String id) throws RestException {
    logger.debug("GET /api/auth/tenants/" + id);
    String authcHostname = null;
    String authcPort = null;

    ServerPropertyManager serverPropertyManager =
            (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
    if (serverPropertyManager != null) {
      authcHostname = serverPropertyManager.getAuthcHostname();
      authcPort = serverPropertyManager.getAuthcPort();
    }

    Locale userLocale = (Locale) req.getAttribute("userLocale");
    UserGroupInfo tenantInfo = authenticationService.getTenant(req, authcHostname, authcPort, id, userLocale);

    return new RestResponse<>(tenantInfo);
  }

  @RequestMapping(value = "/api/auth/tenants/{id}", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE)
  @ResponseStatus(HttpStatus.OK)
  public void updateAuthTenant(@Context HttpServletRequest req,
                             @PathVariable(name = "id", required = true) String id,
                             @RequestBody UserGroupInfo info) throws RestException {
    logger.debug("PUT /api/auth/tenants/" + id);
    String authcHostname = null;
    String authcPort = null;

    ServerPropertyManager serverPropertyManager =
            (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
    if (serverPropertyManager != null) {
      authcHostname = serverPropertyManager.getAuthcHostname();
      authcPort = serverPropertyManager.getAuthcPort();
    }

    Locale userLocale = (Locale) req.getAttribute("userLocale");
    authenticationService.updateTenant(req, authcHostname, authcPort, id, info, userLocale);
  }

  /**
   * Responds 201 with no body. Whatever id the service assigns is not returned to the caller.
   */
  @RequestMapping(value = "/api/auth/tenants", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
  @ResponseStatus(HttpStatus.CREATED)
  public void createAuthTenant(@Context HttpServletRequest req, @RequestBody UserGroupInfo info)
          throws RestException {
    logger.debug("POST /api/auth/tenants");
    String authcHostname = null;
    String authcPort = null;

    ServerPropertyManager serverPropertyManager =
            (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
    if (serverPropertyManager != null) {
      authcHostname = serverPropertyManager.getAuthcHostname();
      authcPort = serverPropertyManager.getAuthcPort();
    }
    Locale userLocale = (Locale) req.getAttribute("userLocale");

    authenticationService.addTenant(req, authcHostname, authcPort, info, userLocale);
  }

  /**
   * Responds 204 on success. The tenant id comes only from the path.
   */
  @RequestMapping(value = "/api/auth/tenants/{id}", method = RequestMethod.DELETE, produces = MediaType.APPLICATION_JSON_VALUE)
  @ResponseStatus(HttpStatus.NO_CONTENT)
  public void deleteAuthTenant(@Context HttpServletRequest req, @PathVariable(name = "id", required = true) String id)
          throws RestException {
    logger.debug("DELETE /api/auth/tenants/" + id);
    String authcHostname = null;
    String authcPort = null;

    ServerPropertyManager serverPropertyManager =
            (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
    if (serverPropertyManager != null) {
      authcHostname = serverPropertyManager.getAuthcHostname();
      authcPort = serverPropertyManager.getAuthcPort();
    }

    Locale userLocale = (Locale) req.getAttribute("userLocale");

    authenticationService.deleteTenant(req, authcHostname, authcPort, id, userLocale);
  }

  /**
   * The ldaps endpoints map to the service's external authority methods. This one lists them.
   */
  @RequestMapping(value = "/api/auth/ldaps", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
  public RestResponse<?> getAuthLdaps(@Context HttpServletRequest req) throws RestException {
    logger.debug("GET /api/auth/ldaps");
    List<UserGroupInfo> ldapsInfo = new ArrayList<UserGroupInfo>();
    String authcHostname = null;
    String authcPort = null;

    ServerPropertyManager serverPropertyManager =
            (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
    if (serverPropertyManager != null) {
      authcHostname = serverPropertyManager.getAuthcHostname();
      authcPort = serverPropertyManager.getAuthcPort();
    }

    Locale userLocale = (Locale) req.getAttribute("userLocale");
    ldapsInfo =
            authenticationService.getExternalAuthorities(req, authcHostname, authcPort, userLocale);

    return new RestResponse<>(ldapsInfo);
  }

  /**
   * Fetches one external authority by the id in the path.
   */
  @RequestMapping(value = "/api/auth/ldaps/{id}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
  public RestResponse<?> getAuthLdap(@Context HttpServletRequest req,
                                     @PathVariable(name = "id", required = true) String id) throws RestException {
    logger.debug("GET /api/auth/ldaps/" + id);
    String authcHostname = null;
    String authcPort = null;

    ServerPropertyManager serverPropertyManager =
            (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
    if (serverPropertyManager != null) {
      authcHostname = serverPropertyManager.getAuthcHostname();
      authcPort = serverPropertyManager.getAuthcPort();
    }

    Locale userLocale = (Locale) req.getAttribute("userLocale");
    UserGroupInfo ldapInfo = authenticationService.getExternalAuthority(req, authcHostname, authcPort, id, userLocale);

    return new RestResponse<>(ldapInfo);
  }

  /**
   * Removes the external authority and answers 204. No body is read.
   */
  @RequestMapping(value = "/api/auth/ldaps/{id}", method = RequestMethod.DELETE, produces = MediaType.APPLICATION_JSON_VALUE)
  @ResponseStatus(HttpStatus.NO_CONTENT)
  public void deleteAuthLdap(@Context HttpServletRequest req, @PathVariable(name = "id", required = true) String id)
          throws RestException {
    logger.debug("DELETE /api/auth/ldaps/" + id);
    String authcHostname = null;
    String authcPort = null;

    ServerPropertyManager serverPropertyManager =
            (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
    if (serverPropertyManager != null) {
      authcHostname = serverPropertyManager.getAuthcHostname();
      authcPort = serverPropertyManager.getAuthcPort();
    }

    Locale userLocale = (Locale) req.getAttribute("userLocale");
    authenticationService.deleteExternalAuthority(req, authcHostname, authcPort, id, userLocale);
  }

  /**
   * Sends the whole UserGroupInfo body to updateExternalAuthority under the path id.
   */
  @RequestMapping(value = "/api/auth/ldaps/{id}", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE)
  @ResponseStatus(HttpStatus.OK)
  public void updateAuthLdap(@Context HttpServletRequest req,
                             @PathVariable(name = "id", required = true) String id,
                             @RequestBody UserGroupInfo info) throws RestException {
    logger.debug("PUT /api/auth/ldaps/" + id);
    String authcHostname = null;
    String authcPort = null;

    ServerPropertyManager serverPropertyManager =
            (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
    if (serverPropertyManager != null) {
      authcHostname = serverPropertyManager.getAuthcHostname();
      authcPort = serverPropertyManager.getAuthcPort();
    }

    Locale userLocale = (Locale) req.getAttribute("userLocale");
    authenticationService.updateExternalAuthority(req, authcHostname, authcPort, id, info, userLocale);
  }

  /**
   * Creates an external authority from the request body and answers 201.
   */
  @RequestMapping(value = "/api/auth/ldaps", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
  @ResponseStatus(HttpStatus.CREATED)
  public void createAuthLdap(@Context HttpServletRequest req, @RequestBody UserGroupInfo info)
          throws RestException {
    logger.debug("POST /api/auth/ldaps");
    String authcHostname = null;
    String authcPort = null;

    ServerPropertyManager serverPropertyManager =
            (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
    if (serverPropertyManager != null) {
      authcHostname = serverPropertyManager.getAuthcHostname();
      authcPort = serverPropertyManager.getAuthcPort();
    }
    Locale userLocale = (Locale) req.getAttribute("userLocale");

    authenticationService.addExternalAuthority(req, authcHostname, authcPort, info, userLocale);
  }

  /**
   * Lists groups. The local list is named usersInfo but holds the groups returned by getGroups.
   */
  @RequestMapping(value = "/api/auth/groups", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
  public RestResponse<?> getAuthcGroups(@Context HttpServletRequest req) throws RestException {
    logger.debug("GET /api/auth/groups");
    List<UserGroupInfo> usersInfo = new ArrayList<UserGroupInfo>();
    String authcHostname = null;
    String authcPort = null;

      ServerPropertyManager serverPropertyManager =
              (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
      if (serverPropertyManager != null) {
        authcHostname = serverPropertyManager.getAuthcHostname();
        authcPort = serverPropertyManager.getAuthcPort();
      }

      Locale userLocale = (Locale) req.getAttribute("userLocale");

      usersInfo =
              authenticationService.getGroups(req, authcHostname, authcPort, userLocale);

      return new RestResponse<>(usersInfo);
  }

  /**
   * Fetches a single group by the id in the path.
   */
  @RequestMapping(value = "/api/auth/groups/{id}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
  public RestResponse<?> getAuthcGroup(@Context HttpServletRequest req,
      @PathVariable(name = "id", required = true) String id) throws RestException {
    logger.debug("GET /api/auth/groups/" + id);
    String authcHostname = null;
    String authcPort = null;

    ServerPropertyManager serverPropertyManager =
        (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
    if (serverPropertyManager != null) {
      authcHostname = serverPropertyManager.getAuthcHostname();
      authcPort = serverPropertyManager.getAuthcPort();
    }

    Locale userLocale = (Locale) req.getAttribute("userLocale");

    UserGroupInfo userGroupInfo = authenticationService.getGroup(req, authcHostname, authcPort, id, userLocale);

    return new RestResponse<>(userGroupInfo);
  }

  /**
   * Updates the group with the given id from the request body, answering 200.
   */
  @RequestMapping(value = "/api/auth/groups/{id}", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE)
  @ResponseStatus(HttpStatus.OK)
  public void updateAuthGroup(@Context HttpServletRequest req,
      @PathVariable(name = "id", required = true) String id,
      @RequestBody UserGroupInfo info) throws RestException {
    logger.debug("PUT /api/auth/groups/" + id);
    String authcHostname = null;
    String authcPort = null;

    ServerPropertyManager serverPropertyManager =
        (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
    if (serverPropertyManager != null) {
      authcHostname = serverPropertyManager.getAuthcHostname();
      authcPort = serverPropertyManager.getAuthcPort();
    }

    Locale userLocale = (Locale) req.getAttribute("userLocale");
    authenticationService.updateGroup(req, authcHostname, authcPort, id, info, userLocale);
  }

  /**
   * Creates a group from the body and answers 201 with no content returned.
   */
  @RequestMapping(value = "/api/auth/groups", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
  @ResponseStatus(HttpStatus.CREATED)
  public void createAuthGroup(@Context HttpServletRequest req, @RequestBody UserGroupInfo info)
      throws RestException {
    logger.debug("POST /api/auth/groups");
    String authcHostname = null;
    String authcPort = null;

    ServerPropertyManager serverPropertyManager =
        (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
    if (serverPropertyManager != null) {
      authcHostname = serverPropertyManager.getAuthcHostname();
      authcPort = serverPropertyManager.getAuthcPort();
    }
    Locale userLocale = (Locale) req.getAttribute("userLocale");

    authenticationService.addGroup(req, authcHostname, authcPort, info, userLocale);
  }

  /**
   * Deletes a group by id and answers 204.
   */
  @RequestMapping(value = "/api/auth/groups/{id}", method = RequestMethod.DELETE, produces = MediaType.APPLICATION_JSON_VALUE)
  @ResponseStatus(HttpStatus.NO_CONTENT)
  public void deleteAuthGroup(@Context HttpServletRequest req, @PathVariable(name = "id", required = true) String id)
      throws RestException {
    logger.debug("DELETE /api/auth/groups/" + id);
    String authcHostname = null;
    String authcPort = null;

    ServerPropertyManager serverPropertyManager =
        (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
    if (serverPropertyManager != null) {
      authcHostname = serverPropertyManager.getAuthcHostname();
      authcPort = serverPropertyManager.getAuthcPort();
    }

    Locale userLocale = (Locale) req.getAttribute("userLocale");
    authenticationService.deleteGroup(req, authcHostname, authcPort, id, userLocale);
  }

  /**
   * Updates the user named by the path id from the body.
   */
  @RequestMapping(value = "/api/auth/users/{id}", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE)
  @ResponseStatus(HttpStatus.OK)
  public void updateAuthUser(@Context HttpServletRequest req,
                              @PathVariable(name = "id", required = true) String id,
                              @RequestBody UserGroupInfo info) throws RestException {
    logger.debug("PUT /api/auth/users/" + id);
    String authcHostname = null;
    String authcPort = null;

    ServerPropertyManager serverPropertyManager =
            (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
    if (serverPropertyManager != null) {
      authcHostname = serverPropertyManager.getAuthcHostname();
      authcPort = serverPropertyManager.getAuthcPort();
    }

    Locale userLocale = (Locale) req.getAttribute("userLocale");
    authenticationService.updateUser(req, authcHostname, authcPort, id, info, userLocale);
  }

  /**
   * Creates a user from the body and answers 201.
   */
  @RequestMapping(value = "/api/auth/users", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
  @ResponseStatus(HttpStatus.CREATED)
  public void createAuthUser(@Context HttpServletRequest req, @RequestBody UserGroupInfo info)
          throws RestException {
    logger.debug("POST /api/auth/users");
    String authcHostname = null;
    String authcPort = null;

    ServerPropertyManager serverPropertyManager =
            (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
    if (serverPropertyManager != null) {
      authcHostname = serverPropertyManager.getAuthcHostname();
      authcPort = serverPropertyManager.getAuthcPort();
    }
    Locale userLocale = (Locale) req.getAttribute("userLocale");

    authenticationService.addUser(req, authcHostname, authcPort, info, userLocale);
  }

  /**
   * Deletes a user by id and answers 204. The debug label uses DELETE, matching the mapping.
   */
  @RequestMapping(value = "/api/auth/users/{id}", method = RequestMethod.DELETE, produces = MediaType.APPLICATION_JSON_VALUE)
  @ResponseStatus(HttpStatus.NO_CONTENT)
  public void deleteUser(@Context HttpServletRequest req, @PathVariable(name = "id", required = true) String id)
          throws RestException {
    logger.debug("DELETE /api/auth/users/" + id);
    String authcHostname = null;
    String authcPort = null;

    ServerPropertyManager serverPropertyManager =
            (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
    if (serverPropertyManager != null) {
      authcHostname = serverPropertyManager.getAuthcHostname();
      authcPort = serverPropertyManager.getAuthcPort();
    }

    Locale userLocale = (Locale) req.getAttribute("userLocale");

    authenticationService.deleteUser(req, authcHostname, authcPort, id, userLocale);
  }

  /**
   * Mapped as POST and answering 201. The whole body is handed to updateOption, so the option name
   * and value come from UserGroupInfo.
   */
  @RequestMapping(value = "/api/auth/options", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
  @ResponseStatus(HttpStatus.CREATED)
  public void addAuthOption(@Context HttpServletRequest req, @RequestBody UserGroupInfo info)
          throws RestException {
    logger.debug("PUT /api/auth/options");
    String authcHostname = null;
    String authcPort = null;

    ServerPropertyManager serverPropertyManager =
            (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
    if (serverPropertyManager != null) {
      authcHostname = serverPropertyManager.getAuthcHostname();
      authcPort = serverPropertyManager.getAuthcPort();
    }
    Locale userLocale = (Locale) req.getAttribute("userLocale");

    authenticationService.updateOption(req, authcHostname, authcPort, info, userLocale);
  }

  /**
   * Returns a plain String rather than a RestResponse. The name match ignores case, so
   * "tokentimeoutinminutes" also works. A timeout of 30 is returned as "30".
   */
  @RequestMapping(value = "/api/auth/options/{name}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
  public String getAuthOption(@Context HttpServletRequest req,
                              @PathVariable(name = "name", required = true) String name)
          throws RestException {
    String optionName = null;
    logger.debug("GET /api/auth/options/" + name);
    String authcHostname = null;
    String authcPort = null;

    ServerPropertyManager serverPropertyManager =
            (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
    if (serverPropertyManager != null) {
      authcHostname = serverPropertyManager.getAuthcHostname();
      authcPort = serverPropertyManager.getAuthcPort();
    }

    Locale userLocale = (Locale) req.getAttribute("userLocale");

    // Only the token timeout option is supported; any other option yields null.
    if (name != null && name.equalsIgnoreCase("TokenTimeoutInMinutes")) {
      int authcTokenTimeout =
              authenticationService.getAuthcTokenTimeout(req, authcHostname, authcPort, userLocale);
      optionName = Integer.toString(authcTokenTimeout);
    }
    return optionName;
  }

  /**
   * The user, the current password and the new value are all read from the request body:
   * loginUser, loginPwd and pd.
   */
  @RequestMapping(value = "/api/auth/user/changepwd", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
  @ResponseStatus(HttpStatus.OK)
  public void changeUserPwd(@Context HttpServletRequest req, @RequestBody UserGroupInfo info)
          throws RestException {
    logger.debug("PUT /api/auth/user/changepwd");
    String authcHostname = null;
    String authcPort = null;

    ServerPropertyManager serverPropertyManager =
            (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");
    if (serverPropertyManager != null) {
      authcHostname = serverPropertyManager.getAuthcHostname();
      authcPort = serverPropertyManager.getAuthcPort();
    }
    Locale userLocale = (Locale) req.getAttribute("userLocale");

    authenticationService.changePwd(req, authcHostname, authcPort, info.getLoginUser(), info.getLoginPwd(), info.getPd(), userLocale);
  }

  // Logout of Nw UI Session.
  // Information to be invalidated in the server side, we don't expect the UI
  // to remove the
  // JWT cookie from Nw UI session.
  @RequestMapping(value = "/api/logout", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
  @ResponseStatus(HttpStatus.OK)
  public void logout(@Context HttpServletRequest req, @Context HttpServletResponse res) {
      // Logout works only on the cookies the browser sent and on the session cache. The servlet
      // session itself is not invalidated in this method.
      logger.debug("Get /api/logout");
      removeCookieFromResponse(req, res);
  }

  // Exposed the API to touch for any activity in the Nw UI Session.
  @RequestMapping(value = "/api/refresh", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
  public RestResponse<?> refreshWebSession(@Context HttpServletRequest req, @Context HttpServletResponse res) throws RestException {
    // Returns SUCCESS without calling the service. The RestException in the signature is never
    // thrown by this body.
    logger.debug("Get /api/refresh");
    return new RestResponse<>(SUCCESS);
  }

    /**
     * Does nothing for a null AuthResponse. Otherwise it builds the JWTObject, records it under
     * the session id, and writes four cookies. In dev mode it then stores the token through
     * AuthenticationDevModeService.
     */
    private void addJwtCookieToResponse(HttpServletRequest req, HttpServletResponse res,
            AuthResponse authResponse, boolean markBannerAsAccepted, String tenant, String domain) {
        if (authResponse == null) {
            return;
        }
        // getSession(true) creates a session when none exists. A session id is therefore always
        // available as the map key and the cookie value.
        String sessionId = req.getSession(Boolean.TRUE).getId();
        String token = authResponse.getToken();
        JWTObject jwtObj = null;
        // Decoding token claims to get expire time
        try {
            // A JWT has the form header.payload.signature, so parts[1] is the payload. It is
            // base64url-decoded and then read as JSON claims.
            String[] parts = token.split("\\.");
            String decodedPayload = new String(Base64Utils.decodeFromUrlSafeString(parts[1]));
            ObjectMapper mapper = new ObjectMapper();
            // Unknown claims are ignored, so only the fields JWTObject declares are filled from
            // the payload.
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            jwtObj = mapper.readValue(decodedPayload, JWTObject.class);
            jwtObj.setJwtToken(authResponse.getToken());
        } catch (IOException e) {
            logger.error(" Exception Occurred while preparing JWTObject " + e.getMessage());
            // Fallback object for a payload that cannot be parsed. The creation time is now in
            // epoch seconds, for example 1700000000123 ms gives 1700000000. The expiration is the
            // default constant, and the raw token is kept.
            jwtObj = new JWTObject();
            jwtObj.setCreationTime(System.currentTimeMillis() / 1000l);
            jwtObj.setExpirationTime(DEFAULT_EXPIRATION_TIMEOUT);
            jwtObj.setJwtToken(authResponse.getToken());
        }

        // The flag is set on both branches, so it is never left at the parsed value. The banner
        // endpoints later change it through the service.
        if (markBannerAsAccepted) {
            jwtObj.setBannerAccepted(true);
        } else {
            jwtObj.setBannerAccepted(false);
        }
        // The session entry is stored before the cookies. A request that arrives later with the
        // jSessionId cookie resolves to this JWTObject.
        authenticationService.updateSessionMap(sessionId, jwtObj);
        // The session id cookie is HttpOnly and Secure, limited to /nwui, and lives 28800 seconds.
        Cookie jwtCookie = new Cookie(SESSION_ID, sessionId);
        jwtCookie.setHttpOnly(true); // makes cookie not accessible from new angular js
        jwtCookie.setSecure(true);
        jwtCookie.setPath(NWUI_CONTEXT);
        jwtCookie.setMaxAge(28800);
        res.addCookie(jwtCookie);

        // The issuer cookie carries the token issuer with the same flags and lifetime as the
        // session cookie.
        Cookie issuerCookie = new Cookie(ISSUER, authResponse.getIssuer());
        issuerCookie.setHttpOnly(true); // makes cookie not accessible from new angular js
        issuerCookie.setSecure(true);
        issuerCookie.setPath(NWUI_CONTEXT);
        issuerCookie.setMaxAge(28800);
        res.addCookie(issuerCookie);

        // This cookie is not HttpOnly, so client script can see that a login happened. It carries
        // only the fixed value "1".
        Cookie isLoggedInCookie = new Cookie(ISLOGGEDIN, "1"); // makes cookie accessible by new angular js
        isLoggedInCookie.setSecure(true);
        isLoggedInCookie.setMaxAge(28800);
        isLoggedInCookie.setPath(NWUI_CONTEXT);
        res.addCookie(isLoggedInCookie);

        String userName = authResponse.getUserName();
        if (domain != null) {
          userName = domain + "\\" + userName;
        }
        if (tenant != null) {
          userName = tenant + "\\" + userName;
        }
        try {
          // URL-encode the user name so it is a valid cookie value
          Cookie loginUser = new Cookie(LOGINUSER, URLEncoder.encode(userName, "UTF-8")); // making cookie accessible by new angular js
          loginUser.setSecure(true);
          loginUser.setPath(NWUI_CONTEXT);
          loginUser.setMaxAge(28800);
          res.addCookie(loginUser);
        } catch (Exception e) {
          // A failure here is only logged. The other cookies and the session entry stay, and the
          // dev mode step still runs.
          logger.error("Unable to set username: " + userName + " in cookie");
        }

        // If UI is running in DEV mode,
        // Add the JWT token to the property file -- Only Development mode.
        // If an user waiting on login page, make it managed as dev mode and update the property file
        writeJWTToPropertyFileIfDevMode(authResponse);
    }

  /**
   * Expires every cookie the request carried, not only those set here. Only the jSessionId value
   * is used to drop the session cache entry. A request without cookies changes nothing.
   */
  private void removeCookieFromResponse(HttpServletRequest req, HttpServletResponse res) {
    Cookie[] cookies = req.getCookies();
    if (cookies != null) {
      for (Cookie cookie : cookies) {
          if (cookie.getName().equals(SESSION_ID)) {
            authenticationService.removeSessionCacheEntry(cookie.getValue());
          }
          // Each cookie is resent with an empty value, path /nwui and max age 0, so the browser
          // deletes it. A cookie set under another path would not match and would stay.
          cookie.setValue("");
          cookie.setPath(NWUI_CONTEXT);
          cookie.setMaxAge(0);
          res.addCookie(cookie);
        }
    }
  }

  /**
   * Stores the token when the flag is null or exactly "true". Any other non-null value, such as
   * "false", skips the store.
   */
  private void writeJWTToPropertyFileIfDevMode(AuthResponse authResponse) {
    // Check for the dev mode. In an user logs in as dev mode, then it will be managed
    // as development mode itself.
    // In other words, it consider as a server in Dev mode when user see the login page
    // in Development scenarios.
    String isDevMode = AuthenticationDevModeService.isServerInDevMode();
    if (isDevMode == null || isDevMode.equals("true")) {
      AuthenticationDevModeService.setToken(authResponse.getToken());
    }
  }

  /**
   * Banner acceptance. The session id from the cookie tells the service which stored JWTObject to
   * update.
   */
  @RequestMapping(value = "/api/acceptBanner", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
  private void updateCookieInformation(@Context HttpServletRequest req, @Context HttpServletResponse res) {
    logger.debug("Post /api/acceptBanner");
    String sessionId = null;
    String userName = null;

    try {
      // If reading the session cookie throws, sessionId is still null and the request ends with
      // 401. If only the user name read throws, the banner is still accepted and null appears in
      // the log.
      sessionId = Utility.getCookieValue(req, SESSION_ID);
      userName = Utility.getCookieValue(req, LOGINUSER);
    } catch (RestException e) {
      e.printStackTrace();
      if (sessionId == null) {
        logger.error("Unable to read session cookie while accepting the banner");
        res.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
        return;
      }
    }
    // A null sessionId reaches the service only when getCookieValue returns null without throwing.
    // That case has no 401 check here.
    authenticationService.updateTokenInformation(sessionId);
    logger.info("Banner accepted by the user " + userName);
  }


  @RequestMapping(value = "/api/rejectBanner", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
  private void deleteCookieInformation(@Context HttpServletRequest req, @Context HttpServletResponse res) {
    logger.debug("Post /api/rejectBanner");
    String userName = null;
    try {
      userName = Utility.getCookieValue(req, LOGINUSER);
    } catch (Exception e) {
    }
    logger.info("Banner rejected by the user " + userName);
    // Calling logout expires all cookies the request sent and removes the session cache entry, so
    // the rejected session cannot continue.
    logout(req, res);
  }
}
