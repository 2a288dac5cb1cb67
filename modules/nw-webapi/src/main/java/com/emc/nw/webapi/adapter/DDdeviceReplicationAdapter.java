/*
 * Exposes the "NSR DD Device replication" resources of the NetWorker database as
 * XmlDDdeviceReplication items, converted by one static RapConvEngine inside an NsrdbDataZone. A
 * created item is identified by the item id already on the XML item, and lists are ordered by item
 * id.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbDataZone;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.xml.XmlDDdeviceReplication;

import java.util.List;

public class DDdeviceReplicationAdapter extends RapDataAdapterLogic<XmlDDdeviceReplication> {

    private static final RapConvEngine<XmlDDdeviceReplication> conv = new RapConvEngine<>(XmlDDdeviceReplication.class);

    public DDdeviceReplicationAdapter(NsrdbWrapper nsrdb) {
        super(conv, new NsrdbDataZone(nsrdb, "NSR DD Device replication"));
    }

    @Override
    public String parseCreatedItemId(XmlDDdeviceReplication item, Resource res){
        return item.getItemId();
    }

    @Override
    public void sort(List<XmlDDdeviceReplication> list) {
        AdapterUtils.sortByItemId(list);
    }
}
