/*
 * Maps "NSR CloudBoost" resources to XmlCloudBoostAppliance items through NsrdbCloudBoost, which
 * addresses them by resource id, and sorts lists by item id.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbCloudBoost;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlCloudBoostAppliance;

import java.util.List;

/**
 * Custom logic for CloudBoost appliance objects.
 */
public class CloudBoostApplianceDataAdapter extends RapDataAdapterLogic<XmlCloudBoostAppliance> {
    private static final RapConvEngine<XmlCloudBoostAppliance> conv =
            new RapConvEngine<XmlCloudBoostAppliance>(XmlCloudBoostAppliance.class);

    public CloudBoostApplianceDataAdapter(NsrdbWrapper nsrdb) {
        super(conv, new NsrdbCloudBoost(nsrdb));
    }

    @Override
    public String parseCreatedItemId(XmlCloudBoostAppliance item, Resource res) throws WebApiException {
        return res.getResId().getResNum();
    }

    @Override
    public void sort(List<XmlCloudBoostAppliance> list) {
        AdapterUtils.sortByItemId(list);
    }
}
