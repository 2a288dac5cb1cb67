/*
 * Serves the root of API version 3. A GET returns an HTML landing page for browsers or a JSON link
 * list, and locators for /internal and /global hand requests to Internal and Global. Each entry
 * point first validates the optional X-NW-AUTHC-BASE-URL header, then builds a WebAuth from the
 * Authorization header, that authentication server value and the X-NW-ISSUER token issuer. Neither
 * locator checks for tenant users itself; the link list only leaves /global out for them.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebContext;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlLinkDoc;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * V3 REST resource.
 *
 * /                    - landing page for browsers, link list otherwise
 * /internal            - internal resources
 * /global              - global view of datazone and restricted data zones
 *
 */
@Produces(MediaType.TEXT_HTML)
public class V3 {

    /**
     * Passed into every WebAuth this class creates.
     */
    public static int API_VERSION = 3;
    private static final String AUTHC_URL_HEADER = "X-NW-AUTHC-BASE-URL";
    public static final String AUTHC_ISSUER = "X-NW-ISSUER";
    public static final String ACCEPT_LANGUAGE = "Accept-Language";

    @GET
    @Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_HTML })
    public Response get(@Context UriInfo ui,
                        @HeaderParam("Authorization") String authHeader,
                        @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                        @HeaderParam(AUTHC_URL_HEADER) String authcServer,
                        @HeaderParam(AUTHC_ISSUER) String tokenIssuer,
                        @HeaderParam("user-agent") String userAgent,
                        @HeaderParam(V3.ACCEPT_LANGUAGE) String acceptLanguage)
            throws WebApiException {
        // validateUrl either returns true or throws BadRequestException, so the empty block does
        // nothing and the call matters only through its exception. A malformed header stops the
        // request before WebAuth is built; an absent header skips validation and is passed on as
        // null.
        if (authcServer != null &&  validateUrl(authcServer) ) {};
        // The five-argument WebAuth also receives the authentication server and token issuer
        // headers, which may be null.
        WebAuth auth = new WebAuth(authHeader, WebContext.DATAZONE, API_VERSION, authcServer, tokenIssuer);
        String url = UriUtils.getUrlStringNoTrailingSlash(ui);
        if (userAgent!=null && LandingPageData.isRequestFromBrowser(userAgent)) {
            return Response.status(Response.Status.OK.getStatusCode()).entity(LandingPageData.getDesign("v3", auth, url)).build();
        } else {
            ArrayList<XmlLink> links = new ArrayList<XmlLink>();
            List<LocalizerMessage> localizerMessages = new ArrayList<>();

            // A tenant user without the verbose header contributes no messages here. A non-tenant
            // verbose caller gets three links: /global, nwrestapi.json, then swagger.json.
            if (!auth.isTenantUser()) {
                localizerMessages.add(new LocalizerMessage("/global", "i18n_webapi_0066", "Global view of datazone and restricted data zones"));
            }
            if (WebUtils.isVerbose(verbose)) {
                localizerMessages.add(new LocalizerMessage("/schemas/nwrestapi.json", "i18n_webapi_0112", "JSON schema for API messages"));
            }
            // The same header is tested again, so the two schema links are always added together.
            if (WebUtils.isVerbose(verbose)) {
                localizerMessages.add(new LocalizerMessage("/schemas/swagger.json", "i18n_webapi_0113", "Swagger definition file"));
            }
            links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));
            XmlLinkDoc linkdoc = new XmlLinkDoc();
            linkdoc.setLinks(links);
            return Response.status(Response.Status.OK.getStatusCode()).entity(linkdoc).build();
        }
    }

    @Path("/internal")
    public Internal internal(@HeaderParam("Authorization") String authHeader,
                @HeaderParam(AUTHC_URL_HEADER) String authcServer, @HeaderParam(AUTHC_ISSUER) String tokenIssuer,
                @HeaderParam(V3.ACCEPT_LANGUAGE) String acceptLanguage)
            throws WebApiException {
        // Validation runs before authentication under the GLOBAL context, so a bad header is
        // reported as a bad request and no WebAuth is built.
        if (authcServer != null &&  validateUrl(authcServer) ) {};
        WebAuth auth =  new WebAuth(authHeader, WebContext.GLOBAL, API_VERSION, authcServer, tokenIssuer);
        return new Internal(auth);
    }

    // The header carries host and port only; it is checked as an https URL.
    private boolean validateUrl(String authUrl) throws BadRequestException {
         // The {0} placeholder stands where the header name goes; V3.AUTHC_URL_HEADER is supplied
         // as the argument when the exception is created.
         String defaultMessage = "Invalid URL for header {0}. Eg.https://<Host Ip>:<portno.>";
         try {
          URL url = new URL("https://" + authUrl);
             // toURI applies the stricter URI syntax rules, so a string that URL accepts can still
             // be rejected here.
             URI uri = url.toURI();
         } catch (MalformedURLException e) {
             // Both parse failures give the same message key and text, so a caller cannot tell
             // which step rejected the value.
             throw BadRequestException.create("i18n_webapi_0300", defaultMessage, V3.AUTHC_URL_HEADER);
         } catch (URISyntaxException e) {
             throw BadRequestException.create("i18n_webapi_0300", defaultMessage, V3.AUTHC_URL_HEADER);
         }
         return true;
    }

    @Path("/global")
    public Global global(@HeaderParam("Authorization") String authHeader,
                         @HeaderParam(AUTHC_URL_HEADER) String authcServer, @HeaderParam(AUTHC_ISSUER) String tokenIssuer,
                         @HeaderParam(V3.ACCEPT_LANGUAGE) String acceptLanguage)
            throws WebApiException {
        // Same header check as the other entry points, done before the GLOBAL-context WebAuth is
        // built.
        if (authcServer != null &&  validateUrl(authcServer) ) {};
        WebAuth auth = new WebAuth(authHeader, WebContext.GLOBAL, API_VERSION, authcServer, tokenIssuer);
        return new Global(auth);
    }

}
