/*
 * Adapts probe resources for the web API, giving the shared adapter logic a probe converter and a
 * data zone bound to the "NSR probe" resource type.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbDataZone;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.xml.XmlProbe;

import java.util.List;

public class ProbeDataAdapter extends RapDataAdapterLogic<XmlProbe> {

    private static final RapConvEngine<XmlProbe> conv = new RapConvEngine<>(XmlProbe.class);

    public ProbeDataAdapter(NsrdbWrapper nsrdb) {
        super(conv, new NsrdbDataZone(nsrdb, "NSR probe"));
    }

    /**
     * The id comes from the item; the resource argument is unused.
     */
    @Override
    public String parseCreatedItemId(XmlProbe item, Resource res) {
        return item.getItemId();
    }

    @Override
    public void sort(List<XmlProbe> list) {
        AdapterUtils.sortByItemId(list);
    }
}
