/*
 * Serves the version-1 API root: GET returns either an HTML landing page for browsers or a JSON or
 * HTML document of links to the top-level resources. The sub-resource methods each build a WebAuth
 * from the Authorization header with a fixed context and API_VERSION 1, and pass it to the
 * resource they create. Internal and global refuse tenant users, and tenants reuses TenantsV2,
 * which then sees version 1 in its auth.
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
 * Top-level class for Web API v1
 */
public class V1 {

    /**
     * The current level of the API
     */
    static public int API_VERSION = 1;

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
        // The trailing slash is stripped so that appending "/datazone" and the other paths never
        // produces a double slash.
        WebAuth auth = new WebAuth(authorization, WebContext.DATAZONE, API_VERSION);
        String url = UriUtils.getUrlStringNoTrailingSlash(ui);
        
        // Browser detection is tried only when a user-agent header is present; such clients get
        // the HTML design instead of the link document.
        if (null != userAgent && LandingPageData.isRequestFromBrowser(userAgent)) {
        	return Response.status(Response.Status.OK.getStatusCode())
                    .entity(LandingPageData.getDesign("v1", auth, url))
                    .build();
        }

        // Tenant users get the read-only datazone label and no global link, matching the 403 that
        // global and internal return for them.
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
            // The schema link is listed only when the verbose header asks for it.
            le.add(WebUtils.makeTitleLink(ui, "/schemas/nwrestapi.json", "JSON schema for API messages"));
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
        // DATAZONE context; per the doc note, a tenant login ends up in tenant context here.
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
        // GLOBAL context is built first so that isTenantUser can be checked, and tenant users get
        // 403 before any Internal object exists.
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
        // Same tenant-user rejection as internal.
        WebAuth auth = new WebAuth(authorization, WebContext.GLOBAL, API_VERSION);
        if (auth.isTenantUser()) {
            throw ForbiddenException.create("RESTAPI_DEF_MSG_ID", "Permission denied.");
        }
        return new Global(auth);
    }

    /**
     * The tenants path (reuse Tenants in version 2)
     *
     * @param authorization
     * @return A list of links to each tenant
     * @throws WebApiException
     */
    @Path("/tenants")
    public TenantsV2 tenants(@HeaderParam("Authorization") String authorization)
            throws WebApiException {
        // TENANT context with version 1, so any version gate inside TenantsV2 sees 1, not 2.
        WebAuth auth = new WebAuth(authorization, WebContext.TENANT, API_VERSION);
        return new TenantsV2(auth);
    }

}

// End file V1.java
