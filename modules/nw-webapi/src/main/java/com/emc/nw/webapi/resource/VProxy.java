/*
 * Exposes one JSON GET under an id path segment that returns a single XmlVProxy, handing the
 * lookup to WebLogic.getItemNoLink with the WebAuth and DataAdapter given at construction.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlVProxy;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Path("{id}")
public class VProxy {

	private WebAuth auth;
	private DataAdapter<XmlVProxy, XmlVProxy> adapter;
	
	/**
	 * Stores both collaborators as given without checking them; nothing here throws the declared
	 * WebApiException.
	 */
	public VProxy(final WebAuth auth, final DataAdapter<XmlVProxy, XmlVProxy> adapter) throws WebApiException {
		this.auth = auth;
		this.adapter = adapter;
	}
	
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public XmlVProxy get(@PathParam("id") String encId)
			throws WebApiException {
		return WebLogic.getItemNoLink(encId, auth, adapter);
	}
}
