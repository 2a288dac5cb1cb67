/*
 * Exposes "NSR VMware proxy" resources through the generic RAP adapter logic, pairing a shared
 * converter with a data zone for that resource type. A created item's id comes from the submitted
 * item rather than the stored resource, and lists are ordered by item id.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbDataZone;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.xml.XmlVProxy;

import java.util.List;

public class VProxyDataAdapter extends RapDataAdapterLogic<XmlVProxy> {
	private static final RapConvEngine<XmlVProxy>
	conv = new RapConvEngine<XmlVProxy>(XmlVProxy.class);

	public VProxyDataAdapter(NsrdbWrapper nsrdb) {
		super(conv, new NsrdbDataZone(nsrdb, "NSR VMware proxy"));
	}

	@Override
	public String parseCreatedItemId(XmlVProxy item, Resource res) {
		return item.getItemId();
	}

	@Override
	public void sort(List<XmlVProxy> list) {
		AdapterUtils.sortByItemId(list);
	}
}
