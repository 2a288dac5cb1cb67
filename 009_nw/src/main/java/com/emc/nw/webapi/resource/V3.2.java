package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebContext;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlLinkDoc;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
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
 * This class is the REST resource for the root of version 3 of the API.
 *
 */
@Produces(MediaType.TEXT_HTML)
public class V3 {

	public static int API_VERSION = 3;

	private static final String AUTHC_URL_HEADER = "X-NW-AUTHC-BASE-URL";

	public static final String AUTHC_ISSUER = "X-NW-ISSUER";
	public static final String ACCEPT_LANGUAGE = "Accept-Language";

	/**
	 * Retrieves a list of V3 links embedded in a {@link XmlLinkDoc XmlLinkDoc}
	 *
	 * @param ui Jersey {@link UriInfo UriInfo} of the request
	 * @param accessToken Access token
	 * @param verbose Input for the level of detailed information required by the user
	 * @param authcServer Authentication server
	 * @param useragent User agent of the request
	 *
	 * @return List of V3 links
	 *
	 * @throws WebApiException Thrown if the input authentication data are not valid
	 */
	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_HTML })
	public Response get(@Context UriInfo ui,
			@HeaderParam("Authorization") String accessToken,
			@HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
			@HeaderParam(AUTHC_URL_HEADER) String authcServer,
			@HeaderParam(AUTHC_ISSUER) String tokenIssuer,
			@HeaderParam("user-agent") String useragent,
			@HeaderParam(ACCEPT_LANGUAGE) String acceptLanguage)
					throws WebApiException {

		if (authcServer != null) {
			validateUrl(authcServer);
		}
		WebAuth auth = new WebAuth(accessToken, WebContext.DATAZONE, API_VERSION, authcServer, tokenIssuer);

		String resourceURL = UriUtils.getUrlStringNoTrailingSlash(ui);
		if (useragent != null && LandingPageData.isRequestFromBrowser(useragent)) {
			return Response.status(Response.Status.OK.getStatusCode())
					.entity(LandingPageData.getDesign("v3", auth, resourceURL))
					.build();
		}

		ArrayList<XmlLink> links = new ArrayList<XmlLink>();

		if (!auth.isTenantUser()) {
			links.add(new XmlLink(resourceURL + "/global", "Global view of datazone and restricted data zones"));
		}

		if (WebUtils.isVerbose(verbose)) {
			links.add(WebUtils.makeTitleLink(ui, "/schemas/nwrestapi.json", "JSON schema for API messages"));
		}

		if (WebUtils.isVerbose(verbose)) {
			links.add(WebUtils.makeTitleLink(ui, "/schemas/swagger.json", "Swagger definition file"));
		}

		XmlLinkDoc linkdoc = new XmlLinkDoc();
		linkdoc.setLinks(links);

		return Response.status(Response.Status.OK.getStatusCode()).entity(linkdoc).build();
	}

	@Path("/internal")
	public Internal internal(@HeaderParam("Authorization") String accessToken,
			@HeaderParam(AUTHC_URL_HEADER) String authcServer,
			@HeaderParam(AUTHC_ISSUER) String tokenIssuer,
			@HeaderParam(ACCEPT_LANGUAGE) String acceptLanguage)
					throws WebApiException {

		if (authcServer != null) {
			validateUrl(authcServer);
		}
		WebAuth auth = new WebAuth(accessToken, WebContext.GLOBAL, API_VERSION, authcServer, tokenIssuer);
		return new Internal(auth);
	}

	private boolean validateUrl(String authcServer) throws BadRequestException {
		try {
			final URL inputUrl = new URL("https://" + authcServer);
			final URI uri = inputUrl.toURI();
			return true;
		}catch (MalformedURLException e) {
			throw new BadRequestException(String.format("Invalid URL for header %s. Eg.https://<Host Ip>:<portno.>", AUTHC_URL_HEADER));
		}catch (URISyntaxException e) {
			throw new BadRequestException(String.format("Invalid URL for header %s. Eg.https://<Host Ip>:<portno.>", AUTHC_URL_HEADER));
		}
	}

	@Path("/global")
	public Global global(@HeaderParam("Authorization") String accessToken,
			@HeaderParam(AUTHC_URL_HEADER) String authcServer,
			@HeaderParam(AUTHC_ISSUER) String tokenIssuer,
			@HeaderParam(ACCEPT_LANGUAGE) String acceptLanguage)
					throws WebApiException {

		if (authcServer != null) {
			validateUrl(authcServer);
		}
		WebAuth auth = new WebAuth(accessToken, WebContext.GLOBAL, API_VERSION, authcServer, tokenIssuer);
		return new Global(auth);
	}
}
