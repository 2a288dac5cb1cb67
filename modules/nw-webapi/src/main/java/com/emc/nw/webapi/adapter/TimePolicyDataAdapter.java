/*
 * Exposes time policy resources through the shared RAP adapter logic. They are stored as NSR
 * policy resources in a data-zone-scoped NsrdbWrapper, each created item keeps its own item id,
 * and lists are ordered by item id.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbDataZone;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.xml.XmlTimePolicy;

import java.util.List;

/**
 * Time policy data adapter.
 */
public class TimePolicyDataAdapter extends RapDataAdapterLogic<XmlTimePolicy> {

	private static final RapConvEngine<XmlTimePolicy> conv = new RapConvEngine<>(XmlTimePolicy.class);

	public TimePolicyDataAdapter(final NsrdbWrapper nsrdb) {

		super(conv, new NsrdbDataZone(nsrdb, "NSR policy"));
	}

	@Override
	public String parseCreatedItemId(XmlTimePolicy item, Resource res) {
		
		// The id of a created policy comes from the submitted item, not from the returned
		// resource.
		return item.getItemId();
	}

	@Override
	public void sort(List<XmlTimePolicy> list) {

		// Ordered by item id rather than by name.
		AdapterUtils.sortByItemId(list);
	}

}
