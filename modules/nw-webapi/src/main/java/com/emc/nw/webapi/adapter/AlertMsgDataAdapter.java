/*
 * Serves alert messages as a list of XmlAlertMsg items. getItems first checks the query parameters
 * against the converter's field names, then reads a single NSR resource through querySingle and
 * converts it with AlertMsg.convert. The result is mapped to XML items with the shared
 * GenericConvEngine and sorted newest first. A missing resource, or a parse or argument failure
 * during conversion, becomes an InternalServerErrorException.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.AlertMsg;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.conv.generic.GenericConvEngine;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlAlertMsg;

import java.text.ParseException;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AlertMsgDataAdapter extends DataAdapter<XmlAlertMsg, Object> {

	private static final GenericConvEngine<AlertMsg, XmlAlertMsg> conv = new GenericConvEngine<>(
			XmlAlertMsg.class);

	private NsrdbWrapper nsrdb = null;

	public AlertMsgDataAdapter(NsrdbWrapper nsrdb) {
		this.nsrdb = nsrdb;
	}

	@Override
	public List<XmlAlertMsg> getItems(Collection<Attr> query, QueryParam qparam)
			throws WebApiException {
		// Bad query parameters fail here, before any database read.
		qparam.validate(conv.getFieldNames());

		List<AlertMsg> list = getAlertMsgs();
		List<XmlAlertMsg> result = conv.convertToXmlList(list, qparam);
		sort(result);

		return result;
	}

	private List<AlertMsg> getAlertMsgs() throws WebApiException {

		Resource res = nsrdb.querySingle(AlertMsg.getQueryAttrs(),
				AlertMsg.getShowAttrs());
		if (res == null) {
			throw InternalServerErrorException.create("i18n_webapi_0006",
					"Unable to read NSR resource.");
		}

		try {
			return AlertMsg.convert(res);
		} catch (IllegalArgumentException | ParseException e) {
			throw new InternalServerErrorException(e);
		}
	}

	private static void sort(List<XmlAlertMsg> list) {
		Collections.sort(list, new Comparator<XmlAlertMsg>() {
			@Override
			public int compare(XmlAlertMsg o1, XmlAlertMsg o2) {
				// Descending order of timestamp
				return AdapterUtils.compareTo(o2.getRev1Timestamp(),
						o1.getRev1Timestamp());
			}
		});
	}

}
