/*
 * Exposes schedule resources through the shared RAP adapter logic, stored as NSR schedule
 * resources in a data-zone-scoped NsrdbWrapper, and returns them ordered by name.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbDataZone;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlSchedule;

import java.util.Collections;
import java.util.List;

/**
 * Schedule data adapter.
 */
public class ScheduleDataAdapter extends RapDataAdapterLogic<XmlSchedule> {

	private static final RapConvEngine<XmlSchedule> conv = new RapConvEngine<>(XmlSchedule.class);

	public ScheduleDataAdapter(final NsrdbWrapper nsrdb) {

		super(conv, new NsrdbDataZone(nsrdb, "NSR schedule"));
	}

	@Override
	public String parseCreatedItemId(XmlSchedule item, Resource res) throws WebApiException {
		// The id of a created schedule comes from the submitted item, not from the resource the
		// server returns.
		return item.getItemId();
	}

	@Override
	public void sort(List<XmlSchedule> list) {
		// Sorts the list in place by name using AdapterUtils.compareTo.
		Collections.sort(list, (o1, o2) -> AdapterUtils.compareTo(o1.getName(), o2.getName()));
	}

}
