/*
 * Adapts Data Domain system records for the web API by handing the shared RapDataAdapterLogic base
 * a per-class conversion engine and an NsrdbDataZone scope built on the "NSR Data Domain" string.
 * Only two behaviours are supplied here: where a created item's id comes from, and how lists are
 * ordered.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbDataZone;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlDataDomainSystem;

import java.util.Collections;
import java.util.List;

public class DataDomainSystemsAdapter
        extends RapDataAdapterLogic<XmlDataDomainSystem> {

    private static final RapConvEngine<XmlDataDomainSystem> conv =
            new RapConvEngine<>(XmlDataDomainSystem.class);

    public DataDomainSystemsAdapter(NsrdbWrapper nsrdb) {
        super(conv, new NsrdbDataZone(nsrdb, "NSR Data Domain"));
    }

    @Override
    public String parseCreatedItemId( XmlDataDomainSystem item, Resource res) throws WebApiException {
        // The id is read back from the submitted item; the Resource returned by the database is
        // not consulted.
        return item.getItemId();
    }

    @Override
    public void sort(List<XmlDataDomainSystem> list) {
        // Sorts in place by name using AdapterUtils.compareTo, not by item id as the lockbox and
        // NAS device adapters do.
        Collections.sort(list, (o1, o2) ->
                AdapterUtils.compareTo(o1.getName(), o2.getName()));
    }
}
