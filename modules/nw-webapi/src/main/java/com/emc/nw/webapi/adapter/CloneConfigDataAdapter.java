/*
 * Exposes clone-configuration resources of type "NSR cloneconfig" through the shared RAP adapter
 * logic, reading them via an NsrdbDataZoneSingleton and converting them with a static
 * XmlCloneConfig engine.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbDataZoneSingleton;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlCloneConfig;

import java.util.List;

public class CloneConfigDataAdapter extends RapDataAdapterLogic<XmlCloneConfig> {

    private static final RapConvEngine<XmlCloneConfig> conv = new RapConvEngine<>(XmlCloneConfig.class);

    public CloneConfigDataAdapter(NsrdbWrapper nsrdb) {
        super(conv,new NsrdbDataZoneSingleton(nsrdb, "NSR cloneconfig"));
    }

    @Override
    public void sort(List<XmlCloneConfig> list) {
        // default order is ok.
    }

    @Override
    public String parseCreatedItemId(XmlCloneConfig item, Resource res) throws WebApiException {
        // Always fails, so any create path that needs the new item's id ends in a 500.
        throw new InternalServerErrorException("Not supported.");
    }

}
