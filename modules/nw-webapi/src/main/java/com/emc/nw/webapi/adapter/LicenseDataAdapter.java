/*
 * Maps license resources to XmlLicense items through the NsrdbLicense data zone and sorts lists by
 * item id. Unlike the configuration adapters, it supports creation: the new item's id comes from
 * the stored resource rather than from the submitted item.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbLicense;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlLicense;

import java.util.List;

/**
 * Custom logic for license objects.
 */
public class LicenseDataAdapter extends RapDataAdapterLogic<XmlLicense> {
    private static final RapConvEngine<XmlLicense> conv = new RapConvEngine<XmlLicense>(XmlLicense.class);

    public LicenseDataAdapter(NsrdbWrapper nsrdb) {
        super(conv, new NsrdbLicense(nsrdb));
    }

    @Override
    public String parseCreatedItemId(XmlLicense item, Resource res) throws WebApiException {
        // The id comes from the resource number in the Resource's id. Fields of the submitted item
        // play no part, so two identical submissions get distinct ids if their resources differ.
        return res.getResId().getResNum();
    }

    @Override
    public void sort(List<XmlLicense> list) {
        AdapterUtils.sortByItemId(list);
    }
}
