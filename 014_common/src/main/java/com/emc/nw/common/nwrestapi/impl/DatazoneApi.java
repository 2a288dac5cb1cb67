/*
 * Fetches every client from the server's /global/clients resource in a single GET, asking for XML
 * and mapping the reply to a ClientList.
 */
package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.nwrestapi.DatazoneApiif;
import com.emc.nw.model.nwrestapi.ClientList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.sun.jersey.api.client.GenericType;
import com.sun.jersey.api.client.WebResource;

import java.io.UnsupportedEncodingException;

import javax.ws.rs.core.MediaType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DatazoneApi extends NwRestApiBase implements DatazoneApiif {

	private static final Log log = LogFactory.getLog(DatazoneApi.class);
	private static final String UTF8 = "UTF-8";
	


	/* (non-Javadoc)
	 * @see com.emc.nw.common.nwrestapi.DatazoneApiif#getClientList()
	 */
	@Override
	public ClientList getClientList() throws UnsupportedEncodingException {

		log.info("Requesting all clients on a nw server...");
		WebResource.Builder service = null;

		// The method takes no host, so it builds a new NwRestApiInfo from blank values and zero
		// instead of using caller-supplied connection settings.
		service = buildWebResource(new NwRestApiInfo("", "", "", Long.valueOf(0L), ""), "/global/clients",
				MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, false, true, false);

		GenericType<ClientList> type = new GenericType<ClientList>() {
		};

		// Passing the GenericType to get lets Jersey map the body directly, and with this form
		// Jersey raises an exception for a reply status of 300 or higher rather than handing back
		// a response.
		return service.get(type);
	}
}
