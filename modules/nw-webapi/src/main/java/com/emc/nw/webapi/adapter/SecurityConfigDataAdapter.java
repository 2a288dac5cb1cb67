/*
 * Exposes the server's "NSR" resource as an XmlSecurityConfig through the shared RAP adapter
 * logic, reading it via a singleton data-zone source. Created ids cannot be parsed, so that path
 * always fails with method not allowed, and sort leaves lists as returned.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbDataZoneSingleton;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlSecurityConfig;

import java.util.List;

public class SecurityConfigDataAdapter extends RapDataAdapterLogic<XmlSecurityConfig> {

	/**
	 * Static, so one converter serves every adapter instance.
	 */
	private static final RapConvEngine<XmlSecurityConfig> conv
			= new RapConvEngine<>(XmlSecurityConfig.class);
	

    public SecurityConfigDataAdapter(NsrdbWrapper nsrdb) {
		super(conv, new NsrdbDataZoneSingleton(nsrdb, "NSR"));
	}

    @Override
    public String parseCreatedItemId(XmlSecurityConfig item, Resource res) throws WebApiException {
    	// Always throws, whatever the item or resource.
    	throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
	}
	
    @Override
	public void sort(List<XmlSecurityConfig> list) {
	}
}
