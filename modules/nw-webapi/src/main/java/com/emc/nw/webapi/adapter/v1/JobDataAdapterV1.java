/*
 * Serves v1 job records from the job database through the RAP adapter logic, listing them with the
 * largest numeric item id first.
 */
package com.emc.nw.webapi.adapter.v1;

import com.emc.nw.comm.constant.JobdbConst;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.JobdbWrapper;
import com.emc.nw.webapi.adapter.rap.JobdbRdzAware;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.NotImplementedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.v1.XmlJobV1;

import java.util.List;

public class JobDataAdapterV1 extends RapDataAdapterLogic<XmlJobV1> {

    private static final RapConvEngine<XmlJobV1> conv = new RapConvEngine<XmlJobV1>(XmlJobV1.class);

    public JobDataAdapterV1(JobdbWrapper jobdb) {
        // All instances share one static converter; each instance differs only in the
        // JobdbRdzAware built around its wrapper, which is given every job type.
        super(conv, new JobdbRdzAware(jobdb, JobdbConst.ALL_JOBTYPES, "job id"));
    }

    @Override
    public String parseCreatedItemId(XmlJobV1 item, Resource res) throws WebApiException {
        throw new NotImplementedException();
    }

    @Override
    public void sort(List<XmlJobV1> list) {
        AdapterUtils.sortBackwardsByItemIdLong(list);
    }

}
