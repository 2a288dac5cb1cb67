/*
 * Adapts "NSR pool" resources to XmlPool items by plugging one shared XmlPool converter and the
 * wrapped database into the inherited RAP adapter logic.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbRdzAware;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.xml.XmlPool;

import java.util.List;

public class PoolDataAdapter extends RapDataAdapterLogic<XmlPool> {
    /**
     * Built once in the static block and shared by every adapter instance.
     */
    private static final RapConvEngine<XmlPool> conv;

    static {
        conv = new RapConvEngine<XmlPool>(XmlPool.class);
    }

    public PoolDataAdapter(NsrdbWrapper nsrdb) {
        super(conv, new NsrdbRdzAware(nsrdb, "NSR pool", "pool"));
    }

    @Override
    public String parseCreatedItemId(XmlPool item, Resource res) {
        // The id is read from the item itself; the resource argument is ignored.
        return item.getItemId();
    }

    @Override
    public void sort(List<XmlPool> list) {
        AdapterUtils.sortByItemId(list);
    }

}
