/*
 * Exposes remote agent resources through the shared RAP adapter logic. The resources are read
 * through a restricted-data-zone-aware wrapper over the local agent database, and the same
 * resource type is passed for both of its type arguments.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.LadbWrapper;
import com.emc.nw.webapi.adapter.rap.LadbRdzAware;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlRemoteAgent;

import java.util.Collections;
import java.util.List;

/**
 * Remote agent data adapter.
 */
public class RemoteAgentDataAdapter extends RapDataAdapterLogic<XmlRemoteAgent> {

	private static final RapConvEngine<XmlRemoteAgent> conv = new RapConvEngine<>(XmlRemoteAgent.class);

	public RemoteAgentDataAdapter(final LadbWrapper ladb) {

		super(conv, new LadbRdzAware(ladb, "NSR remote agent", "NSR remote agent"));
	}

	@Override
	public void sort(List<XmlRemoteAgent> list) {
		// Orders agents by name using AdapterUtils.compareTo.
		Collections.sort(list, (o1, o2) -> AdapterUtils.compareTo(o1.getName(), o2.getName()));
	}

	@Override
	public String parseCreatedItemId(XmlRemoteAgent item, Resource res) throws WebApiException {
		// The id of a created agent is the resource number the server assigns, not a value taken
		// from the request item.
		return res.getResId().getResNum();
	}

}
