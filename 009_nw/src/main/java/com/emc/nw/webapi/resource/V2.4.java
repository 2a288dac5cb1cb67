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

public class V2 {
	
	public static int	API_VERSION = 2;

	public V2() {
	}

	@GET
	@Produces({"application/json"})
	public XmlLinkDoc get(@Context UriInfo ui, @HeaderParam("Authorization") String authHeader, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose)
		throws WebApiException
    {
	    WebAuth	auth = new WebAuth(authHeader, WebContext.DATAZONE, API_VERSION);
	    
        ArrayList<XmlLink>	links = new ArrayList<XmlLink>();
        String	url = UriUtils.getUrlStringNoTrailingSlash(ui);
        links.add(new XmlLink(url + "/datazone", auth.isTenantUser()? "Read-only resources of datazone": "Datazone protection"));
        links.add(new XmlLink(url + "/tenants", "Restricted data zone protection"));
        if (!auth.isTenantUser()) {
            links.add(new XmlLink(url + "/global", "Global view of datazone and restricted data zones"));
        }
		if (WebUtils.isVerbose(verbose))
			links.add(WebUtils.makeTitleLink(ui, "/schemas/nwrestapi.json", "JSON schema for API messages"));
		if (WebUtils.isVerbose(verbose))
			links.add(WebUtils.makeTitleLink(ui, "/schemas/swagger.json", "Swagger definition file"));
		
		XmlLinkDoc	linkdoc = new XmlLinkDoc();
		linkdoc.setLinks(links);
		return linkdoc;
	}
	
	@Path("/datazone")
	public Datazone datazone(@HeaderParam("Authorization") String authHeader)
			throws WebApiException
	{
	    WebAuth	auth = new WebAuth(authHeader, WebContext.DATAZONE, API_VERSION);
	    return new Datazone(auth);
	}

    @Path("/internal")
    public Internal internal(@HeaderParam("Authorization") String authHeader)
            throws WebApiException
    {
        WebAuth auth = new WebAuth(authHeader, WebContext.GLOBAL, API_VERSION);
        if (auth.isTenantUser())
        	throw new ForbiddenException("Permission denied.");
        return new Internal(auth);
    }

	@Path("/global")
    public Global global(@HeaderParam("Authorization") String authHeader) throws WebApiException {
        WebAuth auth = new WebAuth(authHeader, WebContext.GLOBAL, API_VERSION);
        if(auth.isTenantUser()) {
            throw new ForbiddenException("Permission denied.");
        } else {
            return new Global(auth);
        }
    }
	
	@Path("/tenants")
	public TenantsV2 tenants(@HeaderParam("Authorization") String authHeader)
			throws WebApiException
	{
	    WebAuth	auth = new WebAuth(authHeader, WebContext.TENANT, API_VERSION);
	    
		return new TenantsV2(auth);
	}
}
