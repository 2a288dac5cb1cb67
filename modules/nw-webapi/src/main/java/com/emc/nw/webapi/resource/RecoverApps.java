/*
 * Serves the application-recovery entry point. GET lists links to the three per-application
 * recovery paths. Each path returns a SchemaDrivenAppRecovers built with an application connector,
 * an application type and the recover types that path accepts, and auth is passed to the
 * connectors.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.schema.AppSpecificConnectors;
import com.emc.nw.webapi.schema.ApplicationType;
import com.emc.nw.webapi.xml.XmlEnumRecoverType;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlLinkDoc;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.UriInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class RecoverApps {
	private WebAuth auth;
	public RecoverApps(WebAuth auth) throws InternalServerErrorException {
		this.auth=auth;
	}
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public XmlLinkDoc get(@Context UriInfo ui){
		// Each entry pairs a relative path with a localisation key and a default title, turned
		// into links relative to the request URI.
		List<LocalizerMessage> localizerMessages = new ArrayList<>();
		localizerMessages.add(new LocalizerMessage("/saphana", "i18n_webapi_0060", "SAP HANA recovery"));
		localizerMessages.add(new LocalizerMessage("/sqlvdi", "i18n_webapi_0061", "Microsoft SQL VDI recovery"));
		localizerMessages.add(new LocalizerMessage("/exchange", "i18n_webapi_0062", "Microsoft Exchange recovery"));
		Collection<XmlLink> links = WebUtils.makeTitleLinks(ui, localizerMessages);
		XmlLink[] items=links.toArray(new XmlLink[0]);
		// Sorting by href makes the listing order follow the link targets rather than the order
		// the entries were added.
		Arrays.sort(items, (a,b) -> a.getHref().compareTo(b.getHref()));
		return WebLogic.createLinkDoc(items);
	}
	
	@Path(value="/sqlvdi")
	public SchemaDrivenAppRecovers sqlVdiRecovers() throws WebApiException {
		// A fresh connector is built for each request; SQL VDI accepts both the Normal and Flat
		// recover types.
		return new SchemaDrivenAppRecovers(auth, new AppSpecificConnectors.SQLVDIConnector(auth), ApplicationType.SQL_VDI, XmlEnumRecoverType.SQLVDI_Normal, XmlEnumRecoverType.SQLVDI_Flat);
	}	

	@Path(value="/saphana")
	public SchemaDrivenAppRecovers sapHanaRecovers() throws WebApiException {
		// SAP HANA accepts a single recover type.
		return new SchemaDrivenAppRecovers(auth,new AppSpecificConnectors.HANAConnector(auth),ApplicationType.SAP_HANA,XmlEnumRecoverType.SAP_HANA);
	}	

	@Path(value="/exchange")
	public SchemaDrivenAppRecovers exchangeRecovers() throws WebApiException {
		// The Exchange connector is built without auth, unlike the other two, and accepts the Flat
		// and Normal recover types.
		return new SchemaDrivenAppRecovers(auth,new AppSpecificConnectors.ExchangeConnector(),ApplicationType.EXCHANGE,XmlEnumRecoverType.EXCHANGE_FLAT_FILE, XmlEnumRecoverType.Exchange_Normal);
	}

}
