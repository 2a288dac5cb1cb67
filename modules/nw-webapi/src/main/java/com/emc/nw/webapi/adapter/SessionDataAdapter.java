/*
 * Serves job-database session records through the RAP adapter logic, reading "session info"
 * resources keyed by "session id" with restricted data zone awareness. Created ids cannot be
 * parsed, so creation always fails with method not allowed, and lists are sorted backwards by item
 * id using the long variant of the sort helper.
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
import com.emc.nw.webapi.xml.XmlSession;

import java.util.List;

public class SessionDataAdapter extends RapDataAdapterLogic<XmlSession> {

    /**
     * Static converter shared by every instance of this adapter.
     */
    private static final RapConvEngine<XmlSession> conv
            = new RapConvEngine<>(XmlSession.class);

    public SessionDataAdapter(JobdbWrapper jobdb) {
        super(conv, new JobdbRdzAware(jobdb, "session info", "session id"));
    }

    @Override
    public String parseCreatedItemId(XmlSession item, Resource res) throws WebApiException {
        throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
    }

    @Override
    public void sort(List<XmlSession> list) {
        AdapterUtils.sortBackwardsByItemIdLong(list);
    }
}
