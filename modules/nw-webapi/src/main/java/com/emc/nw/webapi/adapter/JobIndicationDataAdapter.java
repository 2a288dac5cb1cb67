/*
 * Exposes "job indication" records from the job database, keyed on "producer jobid", as read-only
 * XmlJobIndication items. Creation is always refused, and lists are ordered by rev1 timestamp with
 * the rev1 job ID as a tiebreaker.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.JobdbWrapper;
import com.emc.nw.webapi.adapter.rap.JobdbRdzAware;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlJobIndication;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class JobIndicationDataAdapter extends RapDataAdapterLogic<XmlJobIndication> {

    private static final RapConvEngine<XmlJobIndication> conv = new RapConvEngine<XmlJobIndication>(
            XmlJobIndication.class);

    public JobIndicationDataAdapter(JobdbWrapper jobdb) {
        // The record type "job indication" and the key "producer jobid" are given in place of the
        // all-types filter that JobDataAdapter uses.
        super(conv, new JobdbRdzAware(jobdb,
                "job indication",
                "producer jobid"));
    }

    @Override
    public String parseCreatedItemId(XmlJobIndication item, Resource res) throws WebApiException {

        // No item is ever created, so there is never a created ID to report.
        throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
    }

    @Override
    public void sort(List<XmlJobIndication> list) {
	    Collections.sort(list, new Comparator<XmlJobIndication>() {
			@Override
            public int compare(XmlJobIndication o1, XmlJobIndication o2) {
				// The timestamps are compared with the arguments swapped, which reverses
				// AdapterUtils.compareTo order.
				int rc = AdapterUtils.compareTo(o2.getRev1Timestamp(), o1.getRev1Timestamp());
				if (rc == 0) {
					// Only when the timestamps compare equal are the job IDs compared, in
					// unswapped order, so equal timestamps keep a stable order by job ID.
					rc = AdapterUtils.compareTo(o1.getRev1JobId(), o2.getRev1JobId());
				}
				return rc; 
			}
		});
    }
}
