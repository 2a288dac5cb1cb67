/*
 * Exposes tenant resources through the shared RAP adapter logic and sorts them by item id. It also
 * queries the nsrdb directly: it looks up a tenant's name from its resource id, and finds a
 * restricted data zone by its external roles.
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

/**
 * Tenant data adapter.
 */
public class TenantDataAdapter extends RapDataAdapterLogic<XmlTenant> {
    private static final Logger logger = LoggerFactory.getLogger(TenantDataAdapter.class);
	private static final RapConvEngine<XmlTenant> conv = new RapConvEngine<>(XmlTenant.class);

	/**
	 * Kept for the direct queries below, which bypass the RAP logic.
	 */
	private NsrdbWrapper nsrdb;

	public TenantDataAdapter(final NsrdbWrapper nsrdb) {

		super(conv, new NsrdbTenant(nsrdb));
		this.nsrdb = nsrdb;
	}

	@Override
	public String parseCreatedItemId(XmlTenant item, Resource res) {
		
		// The id of a created tenant is the resource number the server assigns.
		return res.getResId().getResNum();
	}

	@Override
	public void sort(List<XmlTenant> list) {

		AdapterUtils.sortByItemId(list);
	}

    /**
     * Asks only for the name attribute. It throws NotFoundException when no resource has this id,
     * and InternalServerErrorException when the resource has no name.
     */
    public String getTenantName(final String id) throws WebApiException {
        ArrayList<Attr> show = new ArrayList<Attr>(1);
        show.add(new Attr("name"));
        logger.debug("Get tenant name from resource id '{}'.", id);
        Resource r = this.nsrdb.query(new ResourceId(id), show);
        if (r == null) {
        	throw NotFoundException.create(id);
        }
        String result = r.getString("name");
        if (result == null) {
        	throw new InternalServerErrorException(String.format("Resource with id '%s' is missing the name attribute.",
					id));
        }
        return result;
    }
    
    /**
     * Looks up the NSR restricted data zone whose external roles match the given roles and returns
     * whatever id queryId yields for that query.
     */
    public static ResourceId getTenantUser(final NsrdbWrapper nsrdb, final Collection<String> roles) throws WebApiException {
        logger.debug("Check existence of tenant with external roles '{}'.", roles);
        final ArrayList<Attr> q = new ArrayList<Attr>(2);
        q.add(new Attr("type", "NSR restricted data zone"));
        q.add(new Attr("external roles", roles));
        return nsrdb.queryId(q);
    }

    /**
     * Unlike the instance method, this returns null for a missing resource instead of throwing. It
     * passes a null attribute list to the query.
     */
    public static String getTenantName(final NsrdbWrapper nsrdb, final ResourceId id) throws WebApiException {
        Resource res = nsrdb.query(id, null);
        return res == null ? null : res.getString("name");
    }

}
