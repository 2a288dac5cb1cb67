/*
 * Root resource for version 1 of the API. GET returns a link document that points to the top-level
 * areas. The /datazone, /internal, /global and /tenants locators each build a WebAuth from the
 * Authorization header, with that area's context and API_VERSION, and pass it to the area's
 * resource. Internal and global refuse tenant users with ForbiddenException.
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
import javax.ws.rs.core.UriInfo;

public class V1
{
    public static int API_VERSION = 1;

    @GET
    @Produces("application/json")
    public XmlLinkDoc get(
        @Context UriInfo ui,
        @HeaderParam("Authorization") String authHeader,
        @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose
    )
        throws WebApiException
    {
        // The index builds a DATAZONE-context WebAuth only to learn whether the caller is a tenant
        // user. That answer changes the datazone link text and hides the global link.
        WebAuth auth = new WebAuth(authHeader, WebContext.DATAZONE, API_VERSION);
        ArrayList<XmlLink> links = new ArrayList<>();

        String url = UriUtils.getUrlStringNoTrailingSlash(ui);
        links.add(new XmlLink(url + "/datazone", auth.isTenantUser() ? "Read-only resources of datazone" : "Datazone protection" ));
        links.add(new XmlLink(url + "/tenants", "Restricted data zone protection"));

        // Links keep a fixed order: datazone, tenants, then global for non-tenant users, then the
        // schema link in verbose mode. For example, a tenant user without the verbose header gets
        // exactly two links.
        if (!auth.isTenantUser())
            links.add(new XmlLink(url + "/global", "Global view of datazone and restricted data zones"));

        if (WebUtils.isVerbose(verbose))
        {
            links.add(WebUtils.makeTitleLink(ui, "/schemas/nwrestapi.json", "JSON schema for API messages"));
        }

        XmlLinkDoc linkdoc = new XmlLinkDoc();
        linkdoc.setLinks(links);
        return linkdoc;
    }

    @Path("/datazone")
    public Datazone datazone(@HeaderParam("Authorization") String authHeader) throws WebApiException
    {
        WebAuth auth = new WebAuth(authHeader, WebContext.DATAZONE, API_VERSION);
        return new Datazone(auth);
    }

    @Path("/internal")
    public Internal internal(@HeaderParam("Authorization") String authHeader) throws WebApiException
    {
        WebAuth auth = new WebAuth(authHeader, WebContext.GLOBAL, API_VERSION);
        // The WebAuth must be built first because the tenant check is made on it. The refusal
        // comes before any Internal object is created.
        if (auth.isTenantUser())
            throw new ForbiddenException("Permission denied.");
        return new Internal(auth);
    }

    @Path("/global")
    public Global global(@HeaderParam("Authorization") String authHeader) throws WebApiException
    {
        WebAuth auth = new WebAuth(authHeader, WebContext.GLOBAL, API_VERSION);
        if (auth.isTenantUser())
            throw new ForbiddenException("Permission denied.");
        return new Global(auth);
    }

    @Path("/tenants")
    public Tenants tenants(@HeaderParam("Authorization") String authHeader) throws WebApiException
    {
        // Tenants receives a TENANT-context auth; its constructor opens the nsrdb session for that
        // auth.
        WebAuth auth = new WebAuth(authHeader, WebContext.TENANT, API_VERSION);
        return new Tenants(auth);
    }
}
