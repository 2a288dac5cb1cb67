/*
 * Exposes the operation status of devices as XmlDeviceOpStatus items, read through the inherited
 * logic from the same "NSR device" resource type that the device adapter uses. Creating items is
 * refused. sort does nothing, so lists stay in the order they arrive.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbRdzAware;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlDeviceOpStatus;

import java.util.List;

public class DeviceOpStatusDataAdapter extends RapDataAdapterLogic<XmlDeviceOpStatus>
{
    private static final RapConvEngine<XmlDeviceOpStatus> conv =
        new RapConvEngine<XmlDeviceOpStatus>(XmlDeviceOpStatus.class);

    public DeviceOpStatusDataAdapter(NsrdbWrapper nsrdb)
    {
        super(conv, new NsrdbRdzAware(nsrdb, "NSR device", "device"));
    }

    //-----------------------------------------------------------------
    // Abstract and overridable methods from RapDataAdapterLogic
    //-----------------------------------------------------------------

    @Override
    public String parseCreatedItemId(XmlDeviceOpStatus item, Resource res)
        throws WebApiException
    {
        // Status items cannot be created, so there is never a created id to parse.
        throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
    }

    @Override
    public void sort(List<XmlDeviceOpStatus> list)
    {
    }
}
