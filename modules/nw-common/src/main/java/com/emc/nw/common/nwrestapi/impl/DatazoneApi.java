/*
 * Implements DatazoneApiif; getClientList writes one info log line and returns null without
 * sending any request.
 */
package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.nwrestapi.DatazoneApiif;
import com.emc.nw.model.nwrestapi.ClientList;

import java.io.UnsupportedEncodingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DatazoneApi extends NwRestApiBase implements DatazoneApiif {

	private static final Log log = LogFactory.getLog(DatazoneApi.class);

	private static final String UTF8 = "UTF-8";

	@Override
	public ClientList getClientList() throws UnsupportedEncodingException {
		log.info("Requesting all clients on a nw server...");
		return null;
	}



}
