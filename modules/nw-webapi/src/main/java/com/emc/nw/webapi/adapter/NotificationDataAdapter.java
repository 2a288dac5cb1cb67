/*
 * Exposes NSR notification records from the NSRDB as XmlNotification items through
 * RapDataAdapterLogic. Unlike the directive adapter, it uses an NsrdbDataZone source that takes
 * only the resource type name. The id of a created notification is taken from the item, and lists
 * are ordered by item id.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbDataZone;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.xml.XmlNotification;

import java.util.List;

public class NotificationDataAdapter extends RapDataAdapterLogic<XmlNotification> {

    private static final RapConvEngine<XmlNotification> conv = new RapConvEngine<XmlNotification>(XmlNotification.class);

    /**
     * Creates an adapter for notifications.
     */
    public NotificationDataAdapter(NsrdbWrapper nsrdb) {
        // NsrdbDataZone receives the wrapper and the resource type name.
        super(conv, new NsrdbDataZone(nsrdb, "NSR notification"));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String parseCreatedItemId(XmlNotification item, Resource res) {
        // No need to parse output resource, simply return id from the item.
        return item.getItemId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void sort(List<XmlNotification> list) {
        // The list is reordered where it is, because the method returns nothing.
        AdapterUtils.sortByItemId(list);
    }

}
