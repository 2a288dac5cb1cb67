/*
 * Adapts NSR lockbox resources for the web API by giving the shared RAP base a conversion engine
 * and an NsrdbDataZone scope. Lists are sorted by item id, and a created lockbox's id is the one
 * already on the submitted item.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbDataZone;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.xml.XmlLockbox;

import java.util.List;

public class LockboxDataAdapter
        extends RapDataAdapterLogic<XmlLockbox> {

    /**
     * A single engine is shared by every instance of this adapter.
     */
    private static final RapConvEngine<XmlLockbox> conv =
            new RapConvEngine<>(XmlLockbox.class);

    public LockboxDataAdapter(NsrdbWrapper nsrdb) {
        super(conv, new NsrdbDataZone(nsrdb, "NSR lockbox"));
    }

    @Override
    public String parseCreatedItemId( XmlLockbox item, Resource res) {
        return item.getItemId();
    }

    @Override
    public void sort(List<XmlLockbox> list) {
        AdapterUtils.sortByItemId(list);
    }
}
