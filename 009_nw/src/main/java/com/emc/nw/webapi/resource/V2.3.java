/*
 * Root resource for version 2 of the API. It matches version 1 except that it uses API_VERSION 2
 * and, in verbose mode, adds a link to the Swagger definition. Each locator builds a WebAuth from
 * the Authorization header with that area's context and this version, then hands it to the area's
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

public class V2
{
    public static int API_VERSION = 2;

    @GET
    @Produces("application/json")
    public XmlLinkDoc get(
        @Context UriInfo ui,
        @HeaderParam("Authorization") String authHeader,
        @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose
    )
        throws WebApiException
    {
        // Built with the DATAZONE context only to find out whether the caller is a tenant user,
        // which decides the datazone link text and whether the global link appears.
        WebAuth auth = new WebAuth(authHeader, WebContext.DATAZONE, API_VERSION);
        ArrayList<XmlLink> links = new ArrayList<>();

        String url = UriUtils.getUrlStringNoTrailingSlash(ui);
        links.add(new XmlLink(url + "/datazone", auth.isTenantUser() ? "Read-only resources of datazone" : "Datazone protection" ));
        links.add(new XmlLink(url + "/tenants", "Restricted data zone protection"));

        // The global link is left out for tenant users, matching the refusal in global() below.
        if (!auth.isTenantUser())
            links.add(new XmlLink(url + "/global", "Global view of datazone and restricted data zones"));

        if (WebUtils.isVerbose(verbose))
        {
            links.add(WebUtils.makeTitleLink(ui, "/schemas/nwrestapi.json", "JSON schema for API messages"));
        }

        // The schema and Swagger links sit under two separate verbose checks, so in verbose mode
        // the schema link always comes before the Swagger link. A verbose non-tenant caller gets
        // five links; a verbose tenant user gets four.
        if (WebUtils.isVerbose(verbose))
        {
            links.add(WebUtils.makeTitleLink(ui, "/schemas/swagger.json", "Swagger definition file"));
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
        // The tenant-user check needs the WebAuth built first, and the refusal comes before any
        // Internal object exists.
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
        // Tenants receives a TENANT-context auth tagged with version 2, which its sub-resources
        // then use through changeEffectiveTenant.
        WebAuth auth = new WebAuth(authHeader, WebContext.TENANT, API_VERSION);
        return new Tenants(auth);
    }
}
