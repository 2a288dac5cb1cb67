/*
 * Exposes the license configuration as XmlLicenseConfig items, read through a
 * NsrdbDataZoneSingleton over the "NSR" resource type. Creating items is always refused. The list
 * is left in the order the data zone returns it.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbDataZoneSingleton;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlLicenseConfig;

import java.util.List;

/**
 * Logic for XmlLicenseConfig objects.
 */
public class LicenseConfigDataAdapter extends RapDataAdapterLogic<XmlLicenseConfig> {
    /**
     * Built once and shared by every instance of this adapter.
     */
    private static final RapConvEngine<XmlLicenseConfig> conv = new RapConvEngine<XmlLicenseConfig>(XmlLicenseConfig.class);

    public LicenseConfigDataAdapter(NsrdbWrapper nsrdb) {
        super(conv, new NsrdbDataZoneSingleton(nsrdb, "NSR"));
    }

    @Override
    public String parseCreatedItemId(XmlLicenseConfig item, Resource res) throws WebApiException {
        // Always fails, so no configuration item can be created through this adapter.
        throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
    }

    @Override
    public void sort(List<XmlLicenseConfig> list) {
        // No custom sorting.
    }

}
