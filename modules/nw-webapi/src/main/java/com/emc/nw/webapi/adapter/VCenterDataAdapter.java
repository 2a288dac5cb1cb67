/*
 * Exposes hypervisor resources from the nsrdb store through the RAP adapter logic, taking the
 * created id from the submitted item and ordering lists by item id. A static helper also queries
 * the store directly for hypervisors whose service is VMware VirtualCenter and returns their
 * names.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbDataZone;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlVCenter;

import java.util.ArrayList;
import java.util.List;

public class VCenterDataAdapter extends RapDataAdapterLogic<XmlVCenter> {
	private static final RapConvEngine<XmlVCenter> conv = new RapConvEngine<XmlVCenter>(XmlVCenter.class);
	
	public VCenterDataAdapter(NsrdbWrapper nsrdb) {
		super(conv, new NsrdbDataZone(nsrdb, "NSR hypervisor"));
	}

	@Override
	public String parseCreatedItemId(XmlVCenter item, Resource res) {
		return item.getItemId();
	}
	
	@Override
	public void sort(List<XmlVCenter> list) {
		AdapterUtils.sortByItemId(list);
	}
	
	public static List<String> getVCenterHostnames(NsrdbWrapper nsrdb) throws WebApiException {
		List<String> result = new ArrayList<String>();
		ArrayList<Attr> q = new ArrayList<Attr>();
		q.add(new Attr("type", "NSR hypervisor"));
		q.add(new Attr("service", "VMware VirtualCenter"));
		ArrayList<Attr> s = new ArrayList<Attr>();
		s.add(new Attr("name"));
		// The query matches both the type and the service attribute and selects only the name
		// attribute.
		List<Resource> rlist = nsrdb.query(q, s, -1);
		for (Resource r : rlist) {
			String name = r.getString("name");
			// Resources without a name are skipped, so the result can be shorter than the query
			// result; it is empty when nothing matches.
			if (name != null) result.add(name);
		}
		return result;
	}
}
