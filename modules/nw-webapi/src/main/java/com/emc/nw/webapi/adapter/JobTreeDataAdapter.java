package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.JobdbWrapper;
import com.emc.nw.webapi.adapter.rap.JobdbTreeRdzAware;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.xml.XmlJob;

import java.util.List;

/**
 * Adapter for a job tree.
 */
public class JobTreeDataAdapter extends RapDataAdapterLogic<XmlJob> {

    private static final RapConvEngine<XmlJob> conv = new RapConvEngine<XmlJob>(XmlJob.class);

    /**
     * Creates an adapter for a job-tree.
     * 
     * @param db
     *            JOBDB connection
     * @param jobid
     *            Job ID
     * @param jobType
     *            Job type
     */
    public JobTreeDataAdapter(JobdbWrapper db, Long jobid, String jobType) {
        super(conv, new JobdbTreeRdzAware(db, jobid, jobType));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String parseCreatedItemId(XmlJob item, Resource res) {
        // No need to parse output resource, simply return id from the item.
        return item.getItemId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void sort(List<XmlJob> list) {
        AdapterUtils.sortBackwardsByItemIdLong(list);
    }

}
