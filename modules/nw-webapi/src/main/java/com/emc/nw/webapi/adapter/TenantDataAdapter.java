/*
 * Manages tenants through the RAP adapter logic and offers three lookups. The instance
 * getTenantName reads a tenant's name by id string and throws when it is missing. The static
 * getTenantUser finds the id of the "NSR restricted data zone" whose external roles match. The
 * static getTenantName returns null instead of throwing. A created tenant's id is its resource
 * number, and lists are sorted by item id.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbTenant;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlTenant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TenantDataAdapter extends RapDataAdapterLogic<XmlTenant> {

    private static final Logger logger = LoggerFactory.getLogger(TenantDataAdapter.class);

    private static final RapConvEngine<XmlTenant> conv
        = new RapConvEngine<>(XmlTenant.class);

    /**
     * Kept beside the superclass source because the lookups below query the database directly.
     */
    private NsrdbWrapper nsrdb;

    public TenantDataAdapter(NsrdbWrapper nsrdb) {
        super(conv, new NsrdbTenant(nsrdb));
        this.nsrdb = nsrdb;
    }

    @Override
    public String parseCreatedItemId(XmlTenant item, Resource res) {
        // Only the resource number is used; the sequence number is dropped.
        return res.getResId().getResNum();
    }

    @Override
    public void sort(List<XmlTenant> list) {
        AdapterUtils.sortByItemId(list);
    }

    public String getTenantName(String id) throws WebApiException {
        ArrayList<Attr> show = new ArrayList<>(1);
        show.add(new Attr("name"));
        logger.debug("Get tenant name from resource id '{}'.", id);
        // Only "name" is fetched. A missing resource gives NotFound for that id, and a resource
        // without a name gives a server error.
        Resource r = nsrdb.query(new ResourceId(id), show);
        if (r == null) {
            throw NotFoundException.create(id);
        }
        String result = r.getString("name");
        if (result == null) {
            throw InternalServerErrorException.create("i18n_webapi_0044",
                    "Resource with id {0} is missing the name attribute.",
                    id);
        }
        return result;
    }

    public static ResourceId getTenantUser(NsrdbWrapper nsrdb, Collection<String> roles) throws WebApiException {

        logger.debug("Check existence of tenant with external roles '{}'.", roles);

        // Both attributes go into one query, so the type and the roles must match together; the id
        // is returned exactly as queryId gives it.
        ArrayList<Attr> q = new ArrayList<>(2);
        q.add(new Attr("type", "NSR restricted data zone"));
        q.add(new Attr("external roles", roles));

        return nsrdb.queryId(q);
    }

	public static String getTenantName(NsrdbWrapper nsrdb, ResourceId id) throws WebApiException {
        // Unlike the instance method, a missing resource or name yields null rather than an
        // exception.
        Resource res = nsrdb.query(id, null);
        return (res == null) ? null : res.getString("name");
    }
}
