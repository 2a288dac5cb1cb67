package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebContext;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ForbiddenException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlLinkDoc;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;

public class V3 {
	
	public static int	API_VERSION = 3;
    private static final String	AUTHC_URL_HEADER = "X-NW-AUTHC-BASE-URL";
    public static final String	AUTHC_ISSUER = "X-NW-ISSUER";

	public V3() {
	}

	@GET
	@Produces({"application/json"})
	public XmlLinkDoc get(@Context UriInfo ui, @HeaderParam("Authorization") String authHeader, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose, @HeaderParam(AUTHC_URL_HEADER) String authcServer, @HeaderParam(AUTHC_ISSUER) String tokenIssuer)
		throws WebApiException
    {
		if (authcServer != null)
			validateUrl(authcServer);
	    WebAuth	auth = new WebAuth(authHeader, WebContext.DATAZONE, API_VERSION, authcServer, tokenIssuer);
	    
        ArrayList<XmlLink>	links = new ArrayList<XmlLink>();
        String	url = UriUtils.getUrlStringNoTrailingSlash(ui);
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
	
    @Path("/internal")
    public Internal internal(@HeaderParam("Authorization") String authHeader, @HeaderParam(AUTHC_URL_HEADER) String authcServer, @HeaderParam(AUTHC_ISSUER) String tokenIssuer)
            throws WebApiException
    {
		if (authcServer != null)
			validateUrl(authcServer);
	    WebAuth auth = new WebAuth(authHeader, WebContext.GLOBAL, API_VERSION, authcServer, tokenIssuer);
        if (auth.isTenantUser())
        	throw new ForbiddenException("Permission denied.");
        return new Internal(auth);
    }

    private boolean validateUrl(String url) throws BadRequestException {
		try {
			URL theURL = new URL("https://" + url);
			theURL.toURI();
		} catch (MalformedURLException e) {
			throw new BadRequestException(String.format("Invalid URL for header %s. Eg.https://<Host Ip>:<portno.>", AUTHC_URL_HEADER));
		} catch (URISyntaxException e) {
			throw new BadRequestException(String.format("Invalid URL for header %s. Eg.https://<Host Ip>:<portno.>", AUTHC_URL_HEADER));
		}
		return true;
	}

	@Path("/global")
    public Global global(@HeaderParam("Authorization") String authHeader, @HeaderParam(AUTHC_URL_HEADER) String authcServer, @HeaderParam(AUTHC_ISSUER) String tokenIssuer) throws WebApiException {
		if (authcServer != null)
			validateUrl(authcServer);
        WebAuth auth = new WebAuth(authHeader, WebContext.GLOBAL, API_VERSION, authcServer, tokenIssuer);
        return new Global(auth);
    }
	
}
