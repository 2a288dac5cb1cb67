/*
 * Serves the root of API version 1. A GET returns either an HTML landing page for browsers or a
 * JSON list of links to the top-level areas, and four sub-resource locators pass requests on to
 * Datazone, Internal, Global and TenantsV2. Each entry point builds its own WebAuth from the
 * Authorization header, with API_VERSION and a WebContext chosen for that path, so credentials are
 * evaluated per request and never held in a field. Tenant users are refused /internal and /global,
 * and they see different /datazone wording in the link list.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebContext;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.ForbiddenException;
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

import java.util.ArrayList;
import java.util.List;

/**
 * V1 REST resource.
 *
 * /                    - landing page for browsers, link list otherwise
 * /internal            - internal resources, not for tenant users
 * /datazone            - path to manage datazone resources via rest
 * /global              - global view, not for tenant users
 * /tenants             -
 *
 */
public class V1 {

    /**
     * Passed into every WebAuth this class creates, so authentication is always done for version
     * 1.
     */
    public static int API_VERSION = 1;

    @GET
    @Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_HTML })
    public Response get(@Context UriInfo ui,
                        @HeaderParam("Authorization") String authHeader,
                        @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                        @HeaderParam("user-agent") String userAgent)
            throws WebApiException {

        WebAuth auth = new WebAuth(authHeader, WebContext.DATAZONE, API_VERSION);
        String url = UriUtils.getUrlStringNoTrailingSlash(ui);
        // A missing user-agent header skips browser detection and falls through to the JSON link
        // list.
        if (userAgent!=null && LandingPageData.isRequestFromBrowser(userAgent)) {
            return Response.status(Response.Status.OK.getStatusCode()).entity(LandingPageData.getDesign("v1", auth, url)).build();
        } else {
        ArrayList<XmlLink> links = new ArrayList<XmlLink>();
        List<LocalizerMessage> localizerMessages = new ArrayList<>();

        // Messages are added in display order: /datazone, /tenants, /global for non-tenant users
        // only, then the schema when verbose. For example, a non-tenant verbose caller gets four
        // links, and a tenant user without the verbose header gets two.
        if (auth.isTenantUser()) {
            localizerMessages.add(new LocalizerMessage("/datazone", "i18n_webapi_0064", "Read-only resources of datazone"));
        } else {
            localizerMessages.add(new LocalizerMessage("/datazone", "i18n_webapi_0065", "Datazone protection"));
        }
        localizerMessages.add(new LocalizerMessage("/tenants", "i18n_webapi_0006", "Restricted data zone protection"));

        if (!auth.isTenantUser()) {
            localizerMessages.add(new LocalizerMessage("/global", "i18n_webapi_0066", "Global view of datazone and restricted data zones"));
        }
        if (WebUtils.isVerbose(verbose)) {
            localizerMessages.add(new LocalizerMessage("/schemas/nwrestapi.json", "i18n_webapi_0112", "JSON schema for API messages"));
        }
        // Each LocalizerMessage carries a relative path, a message key and default title text;
        // makeTitleLinks turns them into links using the request's UriInfo.
        links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));
        XmlLinkDoc linkdoc = new XmlLinkDoc();
        linkdoc.setLinks(links);
        return Response.status(Response.Status.OK.getStatusCode()).entity(linkdoc).build();
        }
    }

    /**
     * Uses the DATAZONE context, the same one as the root GET, and tenant users are admitted.
     */
    @Path("/datazone")
    public Datazone datazone(@HeaderParam("Authorization") String authHeader)
            throws WebApiException {

        WebAuth auth = new WebAuth(authHeader, WebContext.DATAZONE, API_VERSION);
        return new Datazone(auth);
    }

    @Path("/internal")
    public Internal internal(@HeaderParam("Authorization") String authHeader)
            throws WebApiException {

        // Authentication happens before the tenant check, so isTenantUser reflects the caller
        // named by this header.
        WebAuth auth = new WebAuth(authHeader, WebContext.GLOBAL, API_VERSION);
        if (auth.isTenantUser()) {
            throw ForbiddenException.create("i18n_webapi_0299", "Permission denied.");
        } else {
            return new Internal(auth);
        }
    }

    @Path("/global")
    public Global global(@HeaderParam("Authorization") String authHeader)
            throws WebApiException {

        WebAuth auth = new WebAuth(authHeader, WebContext.GLOBAL, API_VERSION);
        if (auth.isTenantUser()) {
            throw ForbiddenException.create("i18n_webapi_0299", "Permission denied.");
        } else {
            return new Global(auth);
        }
    }

    @Path("/tenants")
    public TenantsV2 tenants(@HeaderParam("Authorization") String authHeader)
            throws WebApiException {

        // The TENANT context is the only one used for /tenants, and no tenant check is made here.
        WebAuth auth = new WebAuth(authHeader, WebContext.TENANT, API_VERSION);
        return new TenantsV2(auth);
    }

}
