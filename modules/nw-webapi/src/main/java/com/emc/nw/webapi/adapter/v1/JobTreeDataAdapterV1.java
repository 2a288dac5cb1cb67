/*
 * Serves the v1 job records of one job tree, chosen by the job id and job type passed to
 * JobdbTreeRdzAware, sorted by numeric item id from largest down.
 */
package com.emc.nw.webapi.adapter.v1;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.JobdbWrapper;
import com.emc.nw.webapi.adapter.rap.JobdbTreeRdzAware;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.xml.v1.XmlJobV1;

import java.util.List;

public class JobTreeDataAdapterV1 extends RapDataAdapterLogic<XmlJobV1> {

    private static final RapConvEngine<XmlJobV1> conv = new RapConvEngine<XmlJobV1>(XmlJobV1.class);

    public JobTreeDataAdapterV1(JobdbWrapper db, Long jobid, String jobType) {
        super(conv, new JobdbTreeRdzAware(db, jobid, jobType));
    }

    @Override
    public String parseCreatedItemId(XmlJobV1 item, Resource res) {
        return item.getItemId();
    }

    @Override
    public void sort(List<XmlJobV1> list) {
        AdapterUtils.sortBackwardsByItemIdLong(list);
    }

}
