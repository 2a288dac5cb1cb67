package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbClient;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.xml.XmlClient;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The data adapter for REST resource "clients" that is implemented with RAP encode/decode.
 * It provides the list of clients defined in the NW server.
 *
 */
public class ClientDataAdapter extends RapDataAdapterLogic<XmlClient> {

    private static final RapConvEngine<XmlClient> conv;

    static {
        conv = new RapConvEngine<XmlClient>(XmlClient.class);
    }

    /**
     * Creates a new instance using specified NSRDB session.
     *
     * @param nsrdb
     *            NSRDB session to be used in subsequent operations.
     */
    public ClientDataAdapter(NsrdbWrapper nsrdb) {
        super(conv, new NsrdbClient(nsrdb));
    }

    /**
     * {@inheritDoc}
     *
     * The client device is identified by the resource ID.
     */
    @Override
    public String parseCreatedItemId(XmlClient item, Resource res) {
        return res.getResId().getResNum();
    }

    /**
     * {@inheritDoc}
     *
     * Sorts the list of client devices by hostname.
     */
    @Override
    public void sort(List<XmlClient> list) {
        Collections.sort(list, new Comparator<XmlClient>() {
            @Override
            public int compare(XmlClient o1, XmlClient o2) {
                return AdapterUtils.compareTo(o1.getRev1Hostname(), o2.getRev1Hostname());
            }
        });
    }
}
