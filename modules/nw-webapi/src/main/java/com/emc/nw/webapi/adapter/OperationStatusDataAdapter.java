/*
 * Serves operation status records as XmlOperationStatus items through a NsrdbDataZoneGenericId. It
 * is built for the "NSR operation status" resource type together with "operation instance". Lists
 * are sorted by item id, and creating a status through this adapter is always refused.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbDataZoneGenericId;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlOperationStatus;

import java.util.List;

/**
 * Adapter for operation status.
 */
public class OperationStatusDataAdapter extends RapDataAdapterLogic<XmlOperationStatus> {
    /**
     * Built once and shared by every instance of this adapter.
     */
    private static final RapConvEngine<XmlOperationStatus> conv = new RapConvEngine<XmlOperationStatus>(XmlOperationStatus.class);

    public OperationStatusDataAdapter(NsrdbWrapper nsrdb) {
        // Unlike the jukebox and configuration adapters, this data zone also receives "operation
        // instance" alongside the resource type.
        super(conv, new NsrdbDataZoneGenericId(nsrdb, "NSR operation status", "operation instance"));
    }

    @Override
    public void sort(List<XmlOperationStatus> list) {
        AdapterUtils.sortByItemId(list);
    }

    @Override
    public String parseCreatedItemId(XmlOperationStatus item, Resource res) throws WebApiException {
        // Always fails, so operation status records cannot be created through this adapter.
        throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
    }
}
