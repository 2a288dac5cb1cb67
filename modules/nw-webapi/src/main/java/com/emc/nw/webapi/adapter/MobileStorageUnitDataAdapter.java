/*
 * Exposes mobile storage unit resources through the generic RAP adapter logic. It is backed by an
 * NsrdbDataZone for "NSR Smart Scale Mobile Storage Unit" and a shared XmlMobileStorageUnit
 * converter.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbDataZone;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.xml.XmlMobileStorageUnit;

import java.util.List;

public class MobileStorageUnitDataAdapter extends RapDataAdapterLogic<XmlMobileStorageUnit> {
    private static final RapConvEngine<XmlMobileStorageUnit> conv = new RapConvEngine<>(XmlMobileStorageUnit.class);

    public MobileStorageUnitDataAdapter(NsrdbWrapper nsrdb) {
        super(conv, new NsrdbDataZone(nsrdb, "NSR Smart Scale Mobile Storage Unit"));
    }

    /**
     * The id of a created unit is the item id already carried by the submitted item; the Resource
     * argument is not consulted.
     */
    @Override
    public String parseCreatedItemId(XmlMobileStorageUnit item, Resource res) {
        return item.getItemId();
    }

    /**
     * Listings are ordered by item id through AdapterUtils.
     */
    @Override
    public void sort(List<XmlMobileStorageUnit> list) {
        AdapterUtils.sortByItemId(list);
    }

}
