/*
 * Adapts NSR NAS device resources for the web API by giving the shared RAP base a conversion
 * engine and an NsrdbDataZone scope. Lists are sorted in place by item id, and a created device's
 * id is read from the submitted item.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbDataZone;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.xml.XmlNASDevice;

import java.util.List;

public class NASDeviceDataAdapter
        extends RapDataAdapterLogic<XmlNASDevice> {

    private static final RapConvEngine<XmlNASDevice> conv =
            new RapConvEngine<>(XmlNASDevice.class);

    public NASDeviceDataAdapter(NsrdbWrapper nsrdb) {
        super(conv, new NsrdbDataZone(nsrdb, "NSR NAS device"));
    }

    @Override
    public String parseCreatedItemId(XmlNASDevice item, Resource res) {
        // The database Resource is ignored; the id is the one on the submitted item.
        return item.getItemId();
    }

    @Override
    public void sort(List<XmlNASDevice> list) {
        AdapterUtils.sortByItemId(list);
    }
}
