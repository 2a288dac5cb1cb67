/*
 * Exposes the server's "NSR" resource as an XmlServerConfig through the shared RAP adapter logic
 * and a singleton data-zone source. Parsing a created id always fails with method not allowed, and
 * sort is a no-op that keeps the order the source returned.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbDataZoneSingleton;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlServerConfig;

import java.util.List;

public class ServerConfigDataAdapter extends RapDataAdapterLogic<XmlServerConfig>{
		
	/**
	 * Static, so all adapter instances share this one converter.
	 */
	private static final RapConvEngine<XmlServerConfig> conv
			= new RapConvEngine<>(XmlServerConfig.class);
	

    public ServerConfigDataAdapter(NsrdbWrapper nsrdb) {
		super(conv, new NsrdbDataZoneSingleton(nsrdb, "NSR"));
	}

    @Override
    public String parseCreatedItemId(XmlServerConfig item, Resource res) throws WebApiException {
		throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
	}
    
    @Override
	public void sort(List<XmlServerConfig> list) {
	}
}
