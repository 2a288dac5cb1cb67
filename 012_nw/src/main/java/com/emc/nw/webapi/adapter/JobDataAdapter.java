/*
 * Adapts job records from the jobs database through the shared RAP base, scoped by JobdbRdzAware
 * over all job types and keyed on "job id". Lists come back in descending numeric item-id order,
 * and jobs cannot be created through this adapter.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.constant.JobdbConst;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.JobdbWrapper;
import com.emc.nw.webapi.adapter.rap.JobdbRdzAware;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.NotImplementedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlJob;

import java.util.List;

public class JobDataAdapter
        extends RapDataAdapterLogic<XmlJob> {

    private static final RapConvEngine<XmlJob> conv =
            new RapConvEngine<>(XmlJob.class);

    public JobDataAdapter(JobdbWrapper jobdb) {
        super(conv, new JobdbRdzAware(jobdb, JobdbConst.ALL_JOBTYPES, "job id"));
        // Adds the two time fields to the rangeFieldNames collection inherited from the base,
        // after super has returned.
        rangeFieldNames.add("startTime");
        rangeFieldNames.add("endTime");
    }

    @Override
    public String parseCreatedItemId(XmlJob item, Resource res) throws WebApiException {
        // Always throws, so any path that needs a created job's id fails with
        // NotImplementedException.
        throw new NotImplementedException();
    }

    @Override
    public void sort(List<XmlJob> list) {
        AdapterUtils.sortBackwardsByItemIdLong(list);
    }
}
