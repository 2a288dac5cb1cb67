/*
 * Publishes the Exchange use-case links and routes .../flatfile to an NmmRecovers resource fixed
 * to the Exchange flat-file recover type, passing on the caller's auth.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlEnumRecoverType;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlLinkDoc;

import java.util.Arrays;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.UriInfo;

public class ExchangeUseCases {
	private WebAuth auth;

	public ExchangeUseCases(WebAuth auth) throws InternalServerErrorException {
		this.auth = auth;
	}

	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public XmlLinkDoc get(@Context UriInfo ui) {
		String url = UriUtils.getUrlStringNoTrailingSlash(ui);
		// Each href is the request URL plus a fixed suffix.
		XmlLink[] links = {
			new XmlLink(url + "/flatfile","Resources for Microsoft Exchange flat file recovery"),
		};
		// Sorting by href keeps the same ordering rule as the other link documents; with a single
		// link it leaves the array unchanged.
		Arrays.sort(links, (XmlLink a, XmlLink b) -> a.getHref().compareTo(b.getHref()));
		return WebLogic.createLinkDoc(links);
	}

	@Path("/flatfile")
	public NmmRecovers flatFileRecover() throws WebApiException {
		// A new NmmRecovers is built for each request.
		return new NmmRecovers(auth, XmlEnumRecoverType.EXCHANGE_FLAT_FILE);
	}

}
