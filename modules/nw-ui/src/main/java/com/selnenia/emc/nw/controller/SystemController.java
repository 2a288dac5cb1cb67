/*
 * Serves the web client's HTTP endpoints for server settings, usergroups, lockboxes,
 * notifications, audit log configs, telemetries, registrations, alerts, server messages and async
 * tasks. Every handler takes the same path. It logs its route at debug level and asks RestService
 * to derive connection info from the request. It then hands that info, plus any path, query or
 * body values, to the one shared NwServerBusiness bean. It either wraps the result in a
 * RestResponse or returns nothing, so the annotated status goes out with an empty body. Only
 * getBasicConfig and getLocale do work of their own.
 */
package com.selnenia.emc.nw.controller;

import com.selnenia.emc.nw.business.NwServerBusiness;
import com.selnenia.emc.nw.model.RestException;
import com.emc.nw.model.RestResponse;
import com.selnenia.emc.nw.services.AuthenticationDevModeService;
import com.selnenia.emc.nw.services.AuthenticationService;
import com.selnenia.emc.nw.services.RestService;
import com.emc.nw.common.util.ServerPropertyManager;
import com.emc.nw.common.util.SpringBeanProvider;
import com.emc.nw.model.Auditlog;
import com.emc.nw.model.CreateAsyncTaskModel;
import com.emc.nw.model.Lockbox;
import com.emc.nw.model.NSRCloneConfiguration;
import com.emc.nw.model.NotificationResource;
import com.emc.nw.model.Registration;
import com.emc.nw.model.ServerBasicConfiguration;
import com.emc.nw.model.ServerMessage;
import com.emc.nw.model.Telemetry;
import com.emc.nw.model.Usergroup;
import com.emc.nw.model.nwrestapi.LicenseConfiguration;
import com.emc.nw.model.nwrestapi.MediaConfiguration;
import com.emc.nw.model.nwrestapi.Message;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.SecurityConfiguration;
import com.emc.nw.model.nwrestapi.ServerConfiguration;
import com.emc.nw.model.nwrestapi.UpdateServerConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

/**
 * @desc REST endpoints for server system configuration and related resources
 */
@RestController
public class SystemController extends BaseController {

    /**
     * Created per controller instance from the runtime class name, so a subclass would log under
     * its own name; as a Spring singleton by default, one instance and one logger serve all
     * requests.
     */
    Logger logger = LoggerFactory.getLogger(this.getClass().getName());
    /**
     * Fallback language code that getLocale returns when the request carries no userLocale
     * attribute; nothing reassigns it, so every such request gets the same value.
     */
    String defaultLocaleCode = "en";

    // Autowired attributes
    @Autowired
    RestTemplate restTemplate;

    /**
     * Derives the per-request connection info that every handler passes to the business layer, and
     * also reads cookie values for getBasicConfig.
     */
    @Autowired
    RestService restService;

    /**
     * The qualifier selects the bean registered under this exact name, so injection does not
     * become ambiguous if several NwServerBusiness beans exist; all endpoints share this single
     * instance, so it holds no per-request state from this class.
     */
    @Autowired
    @Qualifier("NwServerBusiness")
    private NwServerBusiness nwServerBusiness;

    @Autowired
    @Qualifier("AuthService")
    private AuthenticationService authenticationService;

    /**
     * @param req The HttpServletRequest
     * @return RestResponse RestResponse
     * @throws RestException RestException
     * @desc Get Server basic configurations
     */
    @RequestMapping(value = "/api/system/basicConfig", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getBasicConfig(@Context HttpServletRequest req,
            @RequestAttribute("userLocale") Locale userLocale) throws RestException {
        // Builds the header data for the client from three sources: the version fetched through
        // the business layer, the host names held by the ServerPropertyManager bean, and the login
        // cookie. The userLocale request attribute is required by its annotation, so if nothing
        // earlier in the request chain set it, Spring fails the binding and this body never runs.
        logger.debug("GET /api/system/basicConfig");

        // Only the host and port of the connection info are used here, whereas the other handlers
        // pass the whole object to the business layer.
        NwRestApiInfo connInfo = restService.getConnInfo(req);
        // The port is sent as text, so getPort() must be non-null or toString throws a
        // NullPointerException; for example, host "srv1" and port 9090 reach getVersion as "srv1"
        // and "9090".
        String version = nwServerBusiness.getVersion(connInfo.getHost(), connInfo.getPort().toString(), userLocale);
        // Both host names stay null unless the property manager is found below, and in that case
        // they are left null on the response object.
        String nwServer = null;
        String authcHostname = null;
        // Looked up by bean name on each call rather than injected, so the result must be cast and
        // may be null; the null check below lets the endpoint still answer with just the version.
        ServerPropertyManager serverPropertyManager = (ServerPropertyManager) SpringBeanProvider.getBean("ServerPropertyManager");

        if (serverPropertyManager != null) {
            nwServer = serverPropertyManager.getServerHostname();
            authcHostname = serverPropertyManager.getAuthcHostname();
        }

        // Filled field by field; any field not set here, such as the logged-in user in dev mode or
        // after a failed cookie read, keeps whatever default the class gives it.
        ServerBasicConfiguration basicConfig = new ServerBasicConfiguration();
        basicConfig.setServerName(nwServer);
        basicConfig.setServerVersion(version);
        basicConfig.setAuthenticationServer(authcHostname);
        // The dev-mode flag is a string, not a boolean: only null or the exact lowercase "false"
        // count as normal mode, so "False", "no" and "true" all skip the cookie lookup.
        String isDevMode = AuthenticationDevModeService.isServerInDevMode();
        if(null == isDevMode || isDevMode.equals("false")) {
	        // Getting loggedInUser
	        try {
	            // Reads the loginUser cookie and decodes it as UTF-8 URL text, so a stored
	            // "admin%20one" becomes "admin one". Whatever getCookieValue does for a missing
	            // cookie, any exception from it or from decoding is caught below. The user field
	            // then stays unset and the response still succeeds.
	            String loggedInUser = this.restService.getCookieValue(req, "loginUser");
	            basicConfig.setLoggedInUser(URLDecoder.decode(loggedInUser, "UTF-8"));
	        } catch (Exception e) {
	            // No Logged in user info found. Ignoring this error.
	        }
        }

        // No @ResponseStatus is declared, so Spring sends its default success status with the
        // RestResponse as the body.
        return new RestResponse<>(basicConfig);
    }

    /**
     * Get specific configurations inside the 'General' section: general / ntp / snmp / smi
     *
     * @param req The HttpServletRequest
     * @return RestResponse RestResponse
     * @throws RestException RestException
     * @desc Get specific configurations inside the 'General' section: general / ntp / snmp / smi
     */
    @RequestMapping(value = "/api/system/config", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getConfiguration(@Context HttpServletRequest req, @RequestParam(name = "filterType", required = false) String filterType) throws RestException {
        // filterType is optional: when the query parameter is absent it arrives as null and is
        // passed through unchanged. The business layer then decides which General sub-sections to
        // return.
        logger.debug("GET /api/system/config");

        // getConnInfo runs inside the argument list on every request, so each call uses the
        // connection derived from this request alone and nothing is cached on the controller.
        ServerConfiguration serverConfiguration = nwServerBusiness.getConfiguration(this.restService.getConnInfo(req), filterType);

        // Returning success
        return new RestResponse<>(serverConfiguration);
    }

    /**
     * Update specific configurations inside the 'General' section: general / ntp / snmp / smi
     *
     * @param req The HttpServletRequest
     * @throws RestException RestException
     * @desc Update specific configurations inside the 'General' section: general / ntp / snmp / smi
     */
    @RequestMapping(value = "/api/system/config", method = RequestMethod.PATCH, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(value = HttpStatus.OK)
    public void updateConfiguration(@Context HttpServletRequest req, @RequestBody UpdateServerConfig model) throws RestException {
        // Returns no body; @ResponseStatus fixes the reply at 200 when updateConfiguration returns
        // normally, while a RestException from the business layer propagates out of the handler
        // instead.
        logger.debug("PATCH /api/system/config");

        nwServerBusiness.updateConfiguration(this.restService.getConnInfo(req), model);
    }

    /**
     * Update server properties
     *
     * @param req The HttpServletRequest
     * @throws RestException RestException
     * @desc Update server properties
     */
    @RequestMapping(value = "/api/system/serverproperties", method = RequestMethod.PATCH, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(value = HttpStatus.OK)
    public void updateServerConfiguration(@Context HttpServletRequest req, @RequestBody UpdateServerConfig model) throws RestException {
        // Takes the same UpdateServerConfig body as the PATCH on /api/system/config but routes it
        // to updateServerProperties, so only the URL decides which business method applies the
        // change.
        logger.debug("PATCH /api/system/serverproperties");

        nwServerBusiness.updateServerProperties(this.restService.getConnInfo(req), model);
    }

    /**
     * Get specific configurations inside the 'Security' section
     *
     * @param req The HttpServletRequest
     * @return RestResponse RestResponse
     * @throws RestException RestException
     * @desc Get specific configurations inside the 'Security' section
     */
    @RequestMapping(value = "/api/system/security", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getSecurity(@Context HttpServletRequest req, @RequestParam(name = "filterType", required = false) String filterType) throws RestException {
        // Same shape as getConfiguration: an optional filterType that is null when missing, with
        // the result wrapped in a RestResponse.
        logger.debug("GET /api/system/security");

        SecurityConfiguration securityConfiguration = nwServerBusiness.getSecurity(this.restService.getConnInfo(req), filterType);

        // Returning success
        return new RestResponse<>(securityConfiguration);
    }

    /**
     * Update specific configurations inside the 'Security' section
     *
     * @param req The HttpServletRequest
     * @throws RestException RestException
     * @desc Update specific configurations inside the 'Security' section
     */
    @RequestMapping(value = "/api/system/security", method = RequestMethod.PATCH, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(value = HttpStatus.OK)
    public void updateSecurityConfiguration(@Context HttpServletRequest req, @RequestBody SecurityConfiguration model) throws RestException {
        logger.debug("PATCH /api/system/security");
        // The body is bound straight into a SecurityConfiguration and forwarded as is; this
        // controller does no validation of its own.
        nwServerBusiness.updateSecurityConfig(this.restService.getConnInfo(req), model);
    }

    /**
     * @param req The HttpServletRequest
     * @return RestResponse RestResponse
     * @throws RestException RestException
     * @desc Get License Config content
     */
    @RequestMapping(value = "/api/system/licenseconfig", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getLicenseConfig(@Context HttpServletRequest req, @RequestParam(name = "filterType", required = false) String filterType) throws RestException {
        // The same LicenseConfiguration type is the GET result here and the PUT body below, so an
        // object read from this route has the shape the update expects.
        logger.debug("GET /api/system/licenseconfig");

        LicenseConfiguration licenseConfiguration = nwServerBusiness.getLicenseConfig(this.restService.getConnInfo(req), filterType);

        // Returning success
        return new RestResponse<>(licenseConfiguration);
    }

    /**
     * Update license configurations
     *
     * @param req The HttpServletRequest
     * @throws RestException RestException
     * @desc Update license configurations
     */
    @RequestMapping(value = "/api/system/licenseconfig", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(value = HttpStatus.OK)
    public void updateLicenseConfiguration(@Context HttpServletRequest req, @RequestBody LicenseConfiguration model) throws RestException {
        // Mapped to PUT, while the config and security updates use PATCH, so the client must send
        // the verb declared on each route for Spring to match it.
        logger.debug("PUT /api/system/licenseconfig");
        nwServerBusiness.updateLicenseConfig(this.restService.getConnInfo(req), model);
    }

    /**
     * A POST with no request body: the validation runs on the server against its current license
     * state, and the outcome comes back as a Message inside the RestResponse with the default
     * success status.
     */
    @PostMapping(value = "/api/system/licenseconfig/op/validate", produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> licenseValidate(@Context HttpServletRequest req) throws RestException {
        logger.debug("POST /api/system/licenseconfig/op/validate");

        Message licenseValidateInfo = nwServerBusiness.licenseValidation(this.restService.getConnInfo(req));

        // Returning
        return new RestResponse<>(licenseValidateInfo);
    }

    /**
     * @param req The HttpServletRequest
     * @return RestResponse RestResponse
     * @throws RestException RestException
     * @desc Get Media Config content
     */
    @RequestMapping(value = "/api/system/mediaconfig", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getMediaConfig(@Context HttpServletRequest req,
                                          @RequestParam(name = "filterType", required = false) String filterType) throws RestException {
        // Mirrors getLicenseConfig for the media section: optional filterType, passed as null when
        // absent.
        logger.debug("GET /api/system/mediaconfig");

        MediaConfiguration mediaConfiguration = nwServerBusiness.getMediaConfig(this.restService.getConnInfo(req), filterType);

        // Returning success
        return new RestResponse<>(mediaConfiguration);
    }

    /**
     * Update Media configurations
     *
     * @param req The HttpServletRequest
     * @throws RestException RestException
     * @desc Update Media configurations
     */
    @RequestMapping(value = "/api/system/mediaconfig", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(value = HttpStatus.OK)
    public void updateMediaConfiguration(@Context HttpServletRequest req, @RequestBody MediaConfiguration model) throws RestException {
        logger.debug("PUT /api/system/mediaconfig");
        // Replies 200 with no body once updateMediaConfig returns; the same MediaConfiguration
        // type is also the GET result above.
        nwServerBusiness.updateMediaConfig(this.restService.getConnInfo(req), model);
    }

    /**
     * Get Locale
     *
     * @param req The HttpServletRequest
     * @return RestResponse RestResponse
     * @throws RestException RestException
     * @desc Get Locale
     */
    @RequestMapping(value = "/api/locale", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getLocale(@Context HttpServletRequest req) throws RestException {
        // Unlike getBasicConfig, reads userLocale by hand instead of through @RequestAttribute, so
        // a request without the attribute still gets an answer.
        logger.debug("GET /api/locale");

        // The cast assumes whatever set the attribute stored a Locale; a value of any other type
        // would throw ClassCastException here.
        Locale userLocale = (Locale) req.getAttribute("userLocale");
        // Only the language part is returned, so Locale.GERMANY yields "de", while a missing
        // attribute yields "en" from defaultLocaleCode.
        String userLanguage = (null != userLocale) ? userLocale.getLanguage() : this.defaultLocaleCode;

        return new RestResponse<>(userLanguage);
    }

    /**
     * Get Usergroups
     *
     * @param req The HttpServletRequest
     * @return RestResponse RestResponse
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/usergroups", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getUsergroups(@Context HttpServletRequest req) throws RestException {
        logger.debug("GET /api/usergroups/");
        // The list from the business layer goes into the response as returned; this controller
        // neither sorts nor filters it, and an empty list is sent as is.
        List<Usergroup> usergroups = nwServerBusiness.getUsergroups(this.restService.getConnInfo(req));
        return new RestResponse<>(usergroups);
    }

    /**
     * Get a specific Usergroup
     *
     * @param req The HttpServletRequest,
     * @param name: Name of the usergroup
     * @return RestResponse RestResponse
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/usergroups/{name}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getUsergroup(@Context HttpServletRequest req, @PathVariable(name = "name", required = true) String name) throws RestException {
        // The name is logged before decoding, so log lines show the form that reached the handler.
        logger.debug("GET /api/usergroups/" + name);
        // Starts from the raw path value so that, if decoding throws its checked exception, the
        // lookup still runs with the undecoded name.
        String decodedName = name; 
        try {
            // URLDecoder turns "%20" and "+" into spaces and "%2C" into a comma, so
            // "Backup+Ops%2C1" becomes "Backup Ops,1". Every Java runtime supports UTF-8, so the
            // checked exception is not raised for this charset. A malformed escape such as "%G1"
            // raises IllegalArgumentException, which the catch does not cover, so it leaves the
            // handler.
            decodedName = URLDecoder.decode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // The decoded name is the key the business layer looks the group up by.
        Usergroup usergroup = nwServerBusiness.getUsergroup(this.restService.getConnInfo(req), decodedName);
        return new RestResponse<>(usergroup);
    }

    /**
     * Delete a specific Usergroup
     *
     * @param req  The HttpServletRequest,
     * @param name Name of the usergroup
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/usergroups/{name}", method = RequestMethod.DELETE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(value = HttpStatus.NO_CONTENT)
    public void deleteUsergroup(@Context HttpServletRequest req, @PathVariable(name = "name", required = true) String name) throws RestException {
        logger.debug("DELETE /api/usergroups/" + name);
        // Same decoding steps as getUsergroup; the two must stay alike so a name that GET finds
        // can also be deleted.
        String decodedName = name; 
        try {
            decodedName = URLDecoder.decode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // Replies 204 with no body when the business call returns normally.
        nwServerBusiness.deleteUsergroup(this.restService.getConnInfo(req), decodedName);
    }

    /**
     * Update a specific Usergroup
     *
     * @param req  The HttpServletRequest,
     * @param name Name of the usergroup
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/usergroups/{name}", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(value = HttpStatus.OK)
    public void updateUsergroup(@Context HttpServletRequest req, @PathVariable(name = "name", required = true) String name, @RequestBody Usergroup usergroup) throws RestException {
        logger.debug("PUT /api/usergroups/" + name);
        // Only the path name is decoded; any name inside the Usergroup body is forwarded exactly
        // as sent, so the business layer receives both and they can differ.
        String decodedName = name; 
        try {
            decodedName = URLDecoder.decode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        nwServerBusiness.updateUsergroup(this.restService.getConnInfo(req), decodedName, usergroup);
    }

    /**
     * Create a new usergroup
     *
     * @param req The HttpServletRequest,
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/usergroups", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(value = HttpStatus.CREATED)
    public void createUsergroup(@Context HttpServletRequest req, @RequestBody Usergroup usergroup) throws RestException {
        logger.debug("POST /api/usergroups/");
        // Replies 201 with no body and no location, so a client that needs the stored group must
        // GET it by name afterwards.
        nwServerBusiness.addUsergroup(this.restService.getConnInfo(req), usergroup);
    }

    /**
     * Get Lockboxes
     *
     * @param req The HttpServletRequest
     * @return RestResponse RestResponse
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/lockboxes", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getLockboxes(@Context HttpServletRequest req) throws RestException {
        logger.debug("GET /api/lockboxes/");
        // Lists all lockboxes; like the other list routes, the result is wrapped unchanged.
        List<Lockbox> lockboxes = nwServerBusiness.getLockboxes(this.restService.getConnInfo(req));
        return new RestResponse<>(lockboxes);
    }

    /**
     * Get a specific Lockbox
     *
     * @param req  The HttpServletRequest,
     * @param name Name of the lockbox
     * @return RestResponse RestResponse
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/lockboxes/{name}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getLockbox(@Context HttpServletRequest req, @PathVariable(name = "name", required = true) String name)
            throws RestException {
        logger.debug("GET /api/lockboxes/" + name);
        // Unlike usergroups and notifications, lockbox names are passed on without URL decoding,
        // so the business layer receives whatever form Spring's path binding produced.
        Lockbox lockbox = nwServerBusiness.getLockbox(this.restService.getConnInfo(req), name);
        return new RestResponse<>(lockbox);
    }

    /**
     * Delete a specific Lockbox
     *
     * @param req  The HttpServletRequest,
     * @param name Name of the lockbox
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/lockboxes/{name}", method = RequestMethod.DELETE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(value = HttpStatus.NO_CONTENT)
    public void deleteLockbox(@Context HttpServletRequest req, @PathVariable(name = "name", required = true) String name)
            throws RestException {
        logger.debug("DELETE /api/lockboxes/" + name);
        // Deletes by the undecoded name and replies 204 with no body.
        nwServerBusiness.deleteLockbox(this.restService.getConnInfo(req), name);
    }

    /**
     * Update a specific Lockbox
     *
     * @param req  The HttpServletRequest,
     * @param name Name of the lockbox
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/lockboxes/{name}", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(value = HttpStatus.OK)
    public void updateLockbox(@Context HttpServletRequest req, @PathVariable(name = "name", required = true) String name, @RequestBody Lockbox lockbox)
            throws RestException {
        logger.debug("PUT /api/lockboxes/" + name);
        // The name in the path and the Lockbox body are passed separately, with no check here that
        // they agree.
        nwServerBusiness.updateLockbox(this.restService.getConnInfo(req), name, lockbox);
    }

    /**
     * Create a new lockbox
     *
     * @param req The HttpServletRequest,
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/lockboxes", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(value = HttpStatus.CREATED)
    public void createLockbox(@Context HttpServletRequest req, @RequestBody Lockbox lockbox)
            throws RestException {
        logger.debug("POST /api/lockboxes/");
        // Replies 201 with no body; the created lockbox is not echoed back.
        nwServerBusiness.addLockbox(this.restService.getConnInfo(req), lockbox);
    }

    /**
     * Get Notifications
     *
     * @desc getNotifications
     * @param req The HttpServletRequest,
     * @return RestResponse RestResponse
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/notifications", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getNotifications(@Context HttpServletRequest req) throws RestException {
        logger.debug("GET /api/notifications/");
        // The list from the business layer is returned unchanged inside the RestResponse.
        List<NotificationResource> notificationResources = nwServerBusiness.getNotifications(this.restService.getConnInfo(req));
        return new RestResponse<>(notificationResources);
    }

    /**
     * Get a specific Notification
     *
     * @param req  The HttpServletRequest,
     * @param name Name of the notification
     * @return RestResponse RestResponse
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/notifications/{name}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getNotification(@Context HttpServletRequest req, @PathVariable(name = "name", required = true) String name)
            throws RestException {
        logger.debug("GET /api/notifications/" + name);

		// Starts from the raw value so the lookup can still proceed if the checked decoding
		// exception were ever raised.
		String decodedName = name; 
        try {
            // Decoded like usergroup names, so "Daily%20Report" becomes "Daily Report"; an
            // IllegalArgumentException from a bad escape is not caught and leaves the handler.
            decodedName = URLDecoder.decode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // The notification is fetched by its decoded name.
        NotificationResource notification = nwServerBusiness.getNotification(this.restService.getConnInfo(req), decodedName);
        return new RestResponse<>(notification);
    }

    /**
     * Delete a specific Notification
     *
     * @param req  The HttpServletRequest,
     * @param name Name of the notification
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/notifications/{name}", method = RequestMethod.DELETE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(value = HttpStatus.NO_CONTENT)
    public void deleteNotification(@Context HttpServletRequest req, @PathVariable(name = "name", required = true) String name)
            throws RestException {
        logger.debug("DELETE /api/notifications/" + name);
        // Decodes exactly as getNotification does, so a name that GET finds can also be deleted.
        String decodedName = name; 
        try {
            decodedName = URLDecoder.decode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // Replies 204 with no body when the deletion returns normally.
        nwServerBusiness.deleteNotification(this.restService.getConnInfo(req), decodedName);
    }

    /**
     * Update a specific Notification
     *
     * @param req  The HttpServletRequest,
     * @param name Name of the notification
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/notifications/{name}", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(value = HttpStatus.OK)
    public void updateNotification(@Context HttpServletRequest req, @PathVariable(name = "name", required = true) String name, @RequestBody NotificationResource notification)
            throws RestException {
        logger.debug("PUT /api/notifications/" + name);
        // Only the path name is decoded; the NotificationResource body is forwarded as sent.
        String decodedName = name; 
        try {
            decodedName = URLDecoder.decode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        nwServerBusiness.updateNotification(this.restService.getConnInfo(req), decodedName, notification);
    }

    /**
     * Create a new notification
     *
     * @param req The HttpServletRequest,
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/notifications", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(value = HttpStatus.CREATED)
    public void createNotification(@Context HttpServletRequest req, @RequestBody NotificationResource notification)
            throws RestException {
        logger.debug("POST /api/notifications/");
        // Replies 201 with no body; a client that needs the stored resource must fetch it
        // afterwards.
        nwServerBusiness.addNotification(this.restService.getConnInfo(req), notification);
    }

    /**
     * Get Auditlogconfigs
     *
     * @param req The HttpServletRequest
     * @return RestResponse RestResponse
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/auditlogconfigs", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getAuditlogconfigs(@Context HttpServletRequest req) throws RestException {
        logger.debug("GET /api/auditconfigs/");
        // Audit log configs can be listed, read and updated here, but no create or delete route is
        // mapped for them.
        List<Auditlog> auditlogs = nwServerBusiness.getAuditlogs(this.restService.getConnInfo(req));
        return new RestResponse<>(auditlogs);
    }

    /**
     * Get a specific Auditlogconfig
     *
     * @param req The HttpServletRequest,
     * @param id  ID of the auditlogconfig
     * @return RestResponse RestResponse
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/auditlogconfigs/{id}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getAuditlogconfig(@Context HttpServletRequest req, @PathVariable(name = "id", required = true) String id)
            throws RestException {
        logger.debug("GET /api/auditconfigs/" + id);
        // The id is taken from the path as a string, with no decoding or numeric parsing in this
        // class.
        Auditlog auditlog = nwServerBusiness.getAuditlog(this.restService.getConnInfo(req), id);
        return new RestResponse<>(auditlog);
    }

    /**
     * Update a specific Auditlogconfig
     *
     * @param req The HttpServletRequest,
     * @param id  ID of the auditlogconfig
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/auditlogconfigs/{id}", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(value = HttpStatus.OK)
    public void updateAuditlogconfig(@Context HttpServletRequest req, @RequestBody Auditlog auditlog, @PathVariable(name = "id", required = true) String id)
            throws RestException {
        logger.debug("PUT /api/auditconfigs/" + id);
        // Arguments go in the order connection, body, id, while updateRegistration passes id
        // before the body; each matches its own business method, so keep the order when editing
        // either call.
        nwServerBusiness.updateAuditlog(this.restService.getConnInfo(req), auditlog, id);
    }

    /**
     * Get Telemetries
     *
     * @param req The HttpServletRequest
     * @return RestResponse RestResponse
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/telemetries", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getTelemetries(@Context HttpServletRequest req) throws RestException {
        logger.debug("GET /api/telemetries/");
        // Telemetries follow the audit log pattern: list, read by id and update, with no create or
        // delete route.
        List<Telemetry> telimetries = nwServerBusiness.getTelemetries(this.restService.getConnInfo(req));
        return new RestResponse<>(telimetries);
    }

    /**
     * Get a specific Telemetry
     *
     * @param req The HttpServletRequest,
     * @param id  ID of the telemetry
     * @return RestResponse RestResponse
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/telemetries/{id}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getTelimetry(@Context HttpServletRequest req, @PathVariable(name = "id", required = true) String id)
            throws RestException {
        logger.debug("GET /api/telemetries/" + id);
        // The id is passed as given in the path, without decoding.
        Telemetry telimetry = nwServerBusiness.getTelemetry(this.restService.getConnInfo(req), id);
        return new RestResponse<>(telimetry);
    }

    /**
     * Update a specific Telemetry
     *
     * @param req The HttpServletRequest,
     * @param id  ID of the telemetry
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/telemetries/{id}", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(value = HttpStatus.OK)
    public void updateTelimetry(@Context HttpServletRequest req, @RequestBody Telemetry telimetry, @PathVariable(name = "id", required = true) String id)
            throws RestException {
        logger.debug("PUT /api/telemetries/" + id);
        // Same argument order as updateAuditlog: connection, body, then id.
        nwServerBusiness.updateTelemetry(this.restService.getConnInfo(req), telimetry, id);
    }

    /**
     * Get Registrations
     *
     * @param req The HttpServletRequest
     * @return RestResponse RestResponse
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/registrations", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getRegistrations(@Context HttpServletRequest req) throws RestException {
        logger.debug("GET /api/registrations/");
        // Registrations are the one id-based resource here with the full set of routes: list,
        // read, update, delete and create.
        List<Registration> registrations = nwServerBusiness.getRegistrations(this.restService.getConnInfo(req));
        return new RestResponse<>(registrations);
    }

    /**
     * Get a specific Registration
     *
     * @param req The HttpServletRequest,
     * @param id  ID of the registration
     * @return RestResponse RestResponse
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/registrations/{id}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getRegistration(@Context HttpServletRequest req, @PathVariable(name = "id", required = true) String id)
            throws RestException {
        logger.debug("GET /api/registrations/" + id);
        // The id is passed as given in the path, without decoding.
        Registration registration = nwServerBusiness.getRegistration(this.restService.getConnInfo(req), id);
        return new RestResponse<>(registration);
    }

    /**
     * Update a specific Registration
     *
     * @param req The HttpServletRequest,
     * @param id  ID of the registration
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/registrations/{id}", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(value = HttpStatus.OK)
    public void updateRegistration(@Context HttpServletRequest req, @RequestBody Registration registration, @PathVariable(name = "id", required = true) String id)
            throws RestException {
        logger.debug("PUT /api/registrations/" + id);
        // Here the id comes before the body, the reverse of updateAuditlog and updateTelemetry, to
        // match this business method's signature.
        nwServerBusiness.updateRegistration(this.restService.getConnInfo(req), id, registration);
    }

    /**
     * Delete a specific Registration
     *
     * @param req The HttpServletRequest,
     * @param id  ID of the registration
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/registrations/{id}", method = RequestMethod.DELETE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(value = HttpStatus.NO_CONTENT)
    public void deleteRegistration(@Context HttpServletRequest req, @PathVariable(name = "id", required = true) String id)
            throws RestException {
        logger.debug("DELETE /api/registrations/" + id);
        // Replies 204 with no body once the business call returns.
        nwServerBusiness.deleteRegistration(this.restService.getConnInfo(req), id);
    }

    /**
     * Create a new registration
     *
     * @param req The HttpServletRequest,
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/registrations", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(value = HttpStatus.CREATED)
    public void createRegistration(@Context HttpServletRequest req, @RequestBody Registration registration)
            throws RestException {
        logger.debug("POST /api/registrations/");
        // Replies 201 with no body; the new registration's id is not returned.
        nwServerBusiness.addRegistration(this.restService.getConnInfo(req), registration);
    }

    /**
     * Get alerts
     *
     * @param req The HttpServletRequest,
     * @return RestResponse RestResponse
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/alerts", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getAlerts(@Context HttpServletRequest req) throws RestException {
        logger.debug("GET /api/alerts/");
        // Alerts and server messages both come back as lists of ServerMessage, but from separate
        // business calls; this controller does not merge or filter them.
        List<ServerMessage> alerts = nwServerBusiness.getAlerts(this.restService.getConnInfo(req));
        return new RestResponse<>(alerts);
    }

    /**
     * Get a servermessages
     *
     * @param req The HttpServletRequest,
     * @return RestResponse RestResponse
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/servermessages", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getServermessages(@Context HttpServletRequest req) throws RestException {
        logger.debug("GET /api/servermessages/");
        // Returned unchanged as a list, like the alerts route.
        List<ServerMessage> servermessages = nwServerBusiness.getServermessages(this.restService.getConnInfo(req));
        return new RestResponse<>(servermessages);
    }

    /**
     * Create new entities
     *
     * @param req The HttpServletRequest,
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/createEntities", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(value = HttpStatus.CREATED)
    public void createEntities(@Context HttpServletRequest req, @RequestBody CreateAsyncTaskModel taskModel)
            throws RestException {
        logger.debug("POST /api/createEntities/");
        // Replies 201 with no body, so no task id is handed back by this route.
        nwServerBusiness.addEntities(this.restService.getConnInfo(req), taskModel);
    }

    /**
     * Get an asynctask
     *
     * @param req      The HttpServletRequest,
     * @param id       ID of the asynctask
     * @param taskName Name of the task
     * @return RestResponse RestResponse
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/asynctask/{id}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getAsyncTask(@Context HttpServletRequest req,
                                        @PathVariable(name = "id", required = true) String id,
                                        @RequestParam(name = "taskName", required = true) String taskName) throws RestException {
        // taskName is a required query parameter, so GET /api/asynctask/42?taskName=clone binds id
        // "42" and taskName "clone", while a request without taskName fails binding before this
        // body runs; the log line prints the route template rather than the actual id.
        logger.debug("GET /api/asynctask/{id}");
        CreateAsyncTaskModel taskModel = nwServerBusiness.getAsyncTask(this.restService.getConnInfo(req), id, taskName);
        return new RestResponse<>(taskModel);
    }

    /**
     * Delete an asynctask
     *
     * @param req      The HttpServletRequest,
     * @param id       ID of the asynctask
     * @param taskName Name of the task
     * @throws RestException RestException
     */
    @RequestMapping(value = "/api/asynctask/{id}", method = RequestMethod.DELETE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(value = HttpStatus.NO_CONTENT)
    public void deleteAsyncTask(@Context HttpServletRequest req,
                                @PathVariable(name = "id", required = true) String id,
                                @RequestParam(name = "taskName", required = true) String taskName) throws RestException {
        logger.debug("DELETE /api/createasynctask/{id}");
        // Unlike every other handler, this one passes no connection info: the business layer
        // receives only the id and taskName strings, and the request is not consulted at all.
        nwServerBusiness.deleteAsyncTask(id, taskName);
    }

    /**
     * @param req The HttpServletRequest
     * @throws RestException RestException
     * @desc Update NSR Clone Configuration
     */
    @RequestMapping(value = "/api/system/nsrcloneconfig", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(value = HttpStatus.OK)
    public void updateNSRCloneConfiguration(@Context HttpServletRequest req, @RequestBody NSRCloneConfiguration model) throws RestException {
        logger.debug("PUT /api/system/nsrcloneconfig");

        // Mapped to PUT and replies 200 with no body, like the license and media updates.
        nwServerBusiness.updateNSRCloneConfiguration(this.restService.getConnInfo(req), model);
    }

    /**
     * @param req The HttpServletRequest
     * @return RestResponse RestResponse
     * @throws RestException RestException
     * @desc Get NSR Clone Configuration content
     */
    @RequestMapping(value = "/api/system/nsrcloneconfig", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getNSRCloneConfiguration(@Context HttpServletRequest req, @RequestParam(name = "filterType", required = false)
                                                                                             String filterType) throws RestException {
        logger.debug("GET /api/system/nsrcloneconfig");

        // Optional filterType, null when absent, as with the other section getters; the
        // NSRCloneConfiguration type is also the body the PUT above accepts.
        NSRCloneConfiguration nsrcloneconfiguration = nwServerBusiness.getNSRCloneConfiguration(this.restService.getConnInfo(req), filterType);

        // Returning success
        return new RestResponse<>(nsrcloneconfiguration);
    }

}
