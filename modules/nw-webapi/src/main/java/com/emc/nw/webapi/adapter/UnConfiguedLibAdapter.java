/*
 * Lists unconfigured libraries by reading "NSR unconfigured library" resources from the NSR
 * database with data-zone filtering through the RAP adapter logic. Creation is not supported, so
 * parsing a created id always throws method not allowed, and returned lists are ordered by item
 * id.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbDataZone;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlUnConfiguredLib;

import java.util.List;

public class UnConfiguedLibAdapter extends RapDataAdapterLogic<XmlUnConfiguredLib> {

	/**
	 * Static, so every instance shares this converter.
	 */
	private static final RapConvEngine<XmlUnConfiguredLib> conv
			= new RapConvEngine<>(XmlUnConfiguredLib.class);
	

    public UnConfiguedLibAdapter(NsrdbWrapper nsrdb) {
		super(conv, new NsrdbDataZone(nsrdb, "NSR unconfigured library"));
	}

    @Override
    public String parseCreatedItemId(XmlUnConfiguredLib item, Resource res) throws WebApiException {
    	throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
	}

    @Override
    public void sort(List<XmlUnConfiguredLib> list) {
        // Sorts in place by item id before the list is returned to callers.
        AdapterUtils.sortByItemId(list);
    }
}
