/*
 * Serves the version-2 API root, matching the v1 root except that the version is 2 and verbose
 * callers also get a Swagger link. Each request builds its own WebAuth from the Authorization
 * header with the route's context and API_VERSION 2. StorageNodes compares the URL version against
 * this constant, so version-2 callers are refused the folder operations. Internal and global
 * reject tenant users with 403 before creating their resources.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebContext;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.ForbiddenException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlLinkDoc;

import java.util.ArrayList;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * Top-level class for Web API v2
 */
public class V2 {

    /**
     * The current level of the API
     */
    static public int API_VERSION = 2;

    /**
     * GET /
     *
     * @param ui
     * @return links to the top level resources
     * @throws WebApiException
     */
    @GET
    @Produces({MediaType.APPLICATION_JSON, MediaType.TEXT_HTML})
    public Response get(@Context UriInfo ui, @HeaderParam("Authorization") String authorization, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose, @HeaderParam("user-agent") String userAgent)
            throws WebApiException {
        // DATAZONE context for the landing request, used to decide the tenant-specific labels
        // below.
        WebAuth auth = new WebAuth(authorization, WebContext.DATAZONE, API_VERSION);
        // The trailing slash is stripped so that appended paths such as "/tenants" join cleanly.
        String url = UriUtils.getUrlStringNoTrailingSlash(ui);
        
        // Only requests that send a user-agent which LandingPageData recognises as a browser get
        // the HTML page.
        if (null != userAgent && LandingPageData.isRequestFromBrowser(userAgent)) {
        	return Response.status(Response.Status.OK.getStatusCode())
                    .entity(LandingPageData.getDesign("v2", auth, url))
                    .build();
        }

        // Tenant users see the read-only datazone label and no global link.
        ArrayList<XmlLink> le = new ArrayList<>();
        // Datazone/global
        le.add(new XmlLink(url + "/datazone", auth.isTenantUser() ? "Read-only resources of datazone" : "Datazone protection"));
        // Restricted datazones
        le.add(new XmlLink(url + "/tenants", "Restricted data zone protection"));
        // For superadmin/sysadmins, note the possibility of the Datazone+Restricted Data Zone view
        if (!auth.isTenantUser()) {
            le.add(new XmlLink(url + "/global", "Global view of datazone and restricted data zones"));
        }
        // API Message schema (for verbose)
        if (WebUtils.isVerbose(verbose)) {
            // The schema link is included only in verbose mode.
            le.add(WebUtils.makeTitleLink(ui, "/schemas/nwrestapi.json", "JSON schema for API messages"));
        }
        // A separate verbose test places the Swagger link after the schema link, so verbose output
        // lists the schema first and then Swagger.
        if (WebUtils.isVerbose(verbose)) {
            le.add(WebUtils.makeTitleLink(ui, "/schemas/swagger.json", "Swagger definition file"));
        }
        // Return the generated links
        XmlLinkDoc linkdoc = new XmlLinkDoc();
        linkdoc.setLinks(le);
        return Response.status(Response.Status.OK.getStatusCode())
                .entity(linkdoc)
                .build();
    }

    /**
     * The Datazone path
     * (NOTE: The Authorization header will result in tenant context if such a user is logged in)
     *
     * @param authorization
     * @return A Datazone object
     * @throws WebApiException
     */
    @Path("/datazone")
    public Datazone datazone(@HeaderParam("Authorization") String authorization)
            throws WebApiException {
        // DATAZONE context; a tenant login yields tenant context, as the doc note states.
        WebAuth auth = new WebAuth(authorization, WebContext.DATAZONE, API_VERSION);
        return new Datazone(auth);
    }

    /**
     * The Internal path
     * (NOTE: The Authorization header will result in Global context if such a user is logged in)
     *
     * @param authorization
     * @return An Internal object
     * @throws WebApiException
     */
    @Path("/internal")
    public Internal internal(@HeaderParam("Authorization") String authorization)
            throws WebApiException {
        // The auth is built with GLOBAL context so that tenant users can be rejected before
        // Internal is constructed.
        WebAuth auth = new WebAuth(authorization, WebContext.GLOBAL, API_VERSION);
        if (auth.isTenantUser()) {
            throw ForbiddenException.create("RESTAPI_DEF_MSG_ID", "Permission denied.");
        }
        return new Internal(auth);

    }

    /**
     * The Global path
     * (NOTE: The Authorization header will result in Global context if such a user is logged in)
     *
     * @param authorization
     * @return A Global object
     * @throws WebApiException
     */
    @Path("/global")
    public Global global(@HeaderParam("Authorization") String authorization)
            throws WebApiException {
        // Same 403 rule for tenant users as internal.
        WebAuth auth = new WebAuth(authorization, WebContext.GLOBAL, API_VERSION);
        if (auth.isTenantUser()) {
            throw ForbiddenException.create("RESTAPI_DEF_MSG_ID", "Permission denied.");
        }
        return new Global(auth);
    }

    /**
     * The tenants path
     *
     * @param authorization
     * @return A list of links to each tenant
     * @throws WebApiException
     */
    @Path("/tenants")
    public TenantsV2 tenants(@HeaderParam("Authorization") String authorization)
            throws WebApiException {
        // TENANT context carrying version 2 into TenantsV2.
        WebAuth auth = new WebAuth(authorization, WebContext.TENANT, API_VERSION);
        return new TenantsV2(auth);
    }

}

// End file V2.java
