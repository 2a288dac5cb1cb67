/*
 * Adapts jukebox resources, read through a data zone over the "NSR jukebox" resource type, into
 * XmlJukebox items for the web API. Lists of items are sorted by item id, and creating a jukebox
 * through this adapter is always refused. The two library methods skip the data zone and call the
 * same NsrdbWrapper directly.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.LibOpResponse;
import com.emc.nw.comm.msg.LibraryOperationData;
import com.emc.nw.comm.msg.OpStatus;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbDataZone;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlJukebox;

import java.util.List;

/**
 * Adapter for jukeboxes - logic that is different from generic RAP adapter logic.
 */
public class JukeboxAdapter extends RapDataAdapterLogic<XmlJukebox> {
    /**
     * Kept alongside the data zone built from it, because performLibraryOperation and startOpStat
     * call the wrapper themselves.
     */
    NsrdbWrapper nsrdb;
    private static final RapConvEngine<XmlJukebox> conv = new RapConvEngine<XmlJukebox>(XmlJukebox.class);

    public JukeboxAdapter(NsrdbWrapper nsrdb) {
        super(conv, new NsrdbDataZone(nsrdb, "NSR jukebox"));
        this.nsrdb = nsrdb;
    }

    @Override
    public String parseCreatedItemId(XmlJukebox item, Resource res) throws WebApiException {
        // Always fails, so no jukebox can be created through this adapter, whatever the item or
        // resource.
        throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
    }

    @Override
    public void sort(List<XmlJukebox> list) {
        AdapterUtils.sortByItemId(list);
    }

    public LibOpResponse performLibraryOperation(String hostname, LibraryOperationData libLabel) throws WebApiException {
        // No checks here: the hostname and operation data go to the wrapper unchanged, and its
        // exceptions propagate.
        return (this.nsrdb.performLibraryOperation(hostname, libLabel));
    }

    public OpStatus startOpStat(String hostname, String opInstance, String operation) throws WebApiException {
        return (this.nsrdb.startOpStat(hostname, opInstance, operation));
    }
}
