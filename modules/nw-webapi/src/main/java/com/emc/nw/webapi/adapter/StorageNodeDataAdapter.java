/*
 * Adapts storage node resources for the web API, pairing a storage node converter with an
 * NsrdbRdzAware zone for the "NSR Storage Node" type, rather than the NsrdbDataZone used for
 * probes and user groups.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbRdzAware;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.xml.XmlStorageNode;

import java.util.List;

public class StorageNodeDataAdapter extends RapDataAdapterLogic<XmlStorageNode> {

    /**
     * Shared by all instances of this adapter.
     */
    private static final RapConvEngine<XmlStorageNode> conv = new RapConvEngine<>(XmlStorageNode.class);

    public StorageNodeDataAdapter(NsrdbWrapper nsrdb) {
        super(conv, new NsrdbRdzAware(nsrdb, "NSR Storage Node", "storage node"));
    }

    @Override
    public String parseCreatedItemId(XmlStorageNode item, Resource res) {
        return item.getItemId();
    }

    @Override
    public void sort(List<XmlStorageNode> list) {
        AdapterUtils.sortByItemId(list);
    }
}
