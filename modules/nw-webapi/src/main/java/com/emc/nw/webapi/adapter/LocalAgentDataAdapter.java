/*
 * Adapts NSRLA resources from the local-agent database through the shared RAP base, with lookups
 * scoped by LadbRdzAware. Lists are ordered by name, and a created item's id is taken from the
 * database's reply rather than from the request.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.LadbWrapper;
import com.emc.nw.webapi.adapter.rap.LadbRdzAware;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlLocalAgent;

import java.util.Collections;
import java.util.List;

public class LocalAgentDataAdapter
        extends RapDataAdapterLogic<XmlLocalAgent> {

    private static final RapConvEngine<XmlLocalAgent> conv =
            new RapConvEngine<>(XmlLocalAgent.class);

    public LocalAgentDataAdapter(LadbWrapper ladb) {
        super(conv, new LadbRdzAware(ladb, "NSRLA", "NSRLA"));
    }

    @Override
    public void sort(List<XmlLocalAgent> list) {
        Collections.sort(list, (o1, o2) ->
                AdapterUtils.compareTo(o1.getName(), o2.getName()));
    }

    @Override
    public String parseCreatedItemId(XmlLocalAgent item, Resource res) throws WebApiException {
        // Unlike the nsrdb-backed adapters, the new id is the resource number of the Resource
        // returned by the database, not a field of the submitted item.
        return res.getResId().getResNum();
    }
}
