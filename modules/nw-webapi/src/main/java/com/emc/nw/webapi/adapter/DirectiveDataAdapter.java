/*
 * Exposes NSR directive records from the NSRDB as XmlDirective items by handing a shared converter
 * and an NsrdbRdzAware source to RapDataAdapterLogic. The id of a created directive is taken from
 * the item itself, and lists are ordered by item id.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbRdzAware;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.xml.XmlDirective;

import java.util.List;

public class DirectiveDataAdapter extends RapDataAdapterLogic<XmlDirective> {

    /**
     * Being static, this single converter is shared by every DirectiveDataAdapter instance.
     */
    private static final RapConvEngine<XmlDirective> conv = new RapConvEngine<XmlDirective>(XmlDirective.class);

    /**
     * Creates an adapter for directives.
     */
    public DirectiveDataAdapter(NsrdbWrapper nsrdb) {
        super(conv, new NsrdbRdzAware(nsrdb, "NSR directive", "directive"));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String parseCreatedItemId(XmlDirective item, Resource res) {
        // No need to parse output resource, simply return id from the item.
        return item.getItemId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void sort(List<XmlDirective> list) {
        // The method returns nothing, so the caller's list is reordered where it is.
        AdapterUtils.sortByItemId(list);
    }

}
