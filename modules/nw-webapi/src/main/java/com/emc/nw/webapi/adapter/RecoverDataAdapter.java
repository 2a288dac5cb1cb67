/*
 * Common base of the recovery adapters. Recovery resources ("NSR recover") are addressed by
 * resource id, so a created item's id is the resource number of the stored resource, and lists
 * are sorted by item id. Subclasses fill in the fields a request does not carry before creating,
 * starting with a resource name that generateRecoverResourceName makes unique.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.adapter.rap.RapDataInterface;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlRecover;

import java.util.List;
import java.util.UUID;

public abstract class RecoverDataAdapter<T extends XmlRecover> extends RapDataAdapterLogic<T> {

    public RecoverDataAdapter(RapConvEngine<T> conv, RapDataInterface rap) {
        super(conv, rap);
    }

    @Override
    public String parseCreatedItemId(T item, Resource res) throws WebApiException {
        return res.getResId().getResNum();
    }

    @Override
    public void sort(List<T> items) {
        AdapterUtils.sortByItemId(items);
    }

    /**
     * A new, unique name for a recovery resource: the prefix (the recovery type), an underscore
     * and a random UUID.
     */
    protected String generateRecoverResourceName(String prefix) {
        return prefix + "_" + UUID.randomUUID();
    }
}
