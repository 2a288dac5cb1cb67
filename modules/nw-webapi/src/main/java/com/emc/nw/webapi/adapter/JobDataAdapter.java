/*
 * Exposes job database records of all job types, keyed on "job id", as read-only XmlJob items;
 * creation is refused and lists are sorted through AdapterUtils by numeric item ID.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.constant.JobdbConst;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.JobdbWrapper;
import com.emc.nw.webapi.adapter.rap.JobdbRdzAware;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlJob;

import java.util.List;

public class JobDataAdapter extends RapDataAdapterLogic<XmlJob> {
    private static final RapConvEngine<XmlJob> conv = new RapConvEngine<XmlJob>(
            XmlJob.class);

    public JobDataAdapter(JobdbWrapper jobdb) {
        super(conv, new JobdbRdzAware(jobdb, JobdbConst.ALL_JOBTYPES, "job id"));

        // The range-field collection belongs to the superclass, so these names are added after
        // super() has run and apply to every instance.
        rangeFieldNames.add("startTime");
        rangeFieldNames.add("endTime");
    }

    @Override
    public String parseCreatedItemId(XmlJob item, Resource res) throws WebApiException {
        // Jobs are never created through this adapter; this always throws method-not-allowed.
        throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
    }

    @Override
    public void sort(List<XmlJob> list) {
        // Ordering is delegated to AdapterUtils.sortBackwardsByItemIdLong.
        AdapterUtils.sortBackwardsByItemIdLong(list);
    }
}
