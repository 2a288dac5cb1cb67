/*
 * Reads and updates NSR client resources by id, with tenant-scoped variants that check restricted
 * data zone ownership. The tenant lookups report NotFoundException both when the resource is
 * missing and when another tenant owns it, so the two cases look the same to callers. Updates
 * first resolve the id through a minimal query, reading only name and restricted data zone, then
 * stamp the resolved id onto the resource before writing it.
 */
package com.emc.nw.webapi.adapter.rap;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.common.RdzUtils;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;

import java.util.ArrayList;
import java.util.Collection;

public class NsrdbClient extends NsrdbRdzAware {

    public NsrdbClient( NsrdbWrapper nsrdb ) {
        super(nsrdb, "NSR client", "client");
    }

    @Override
    public Resource getResource( String id, Collection<Attr> s )
            throws WebApiException {
        // No existence check: a null from the query is returned as is, unlike the tenant variant.
        return nsrdb.query(new ResourceId(id), s);
    }

    @Override
    public Resource getResource( String tenant, String id, Collection<Attr> s )
            throws WebApiException {
        // Adds the restricted data zone attribute to the requested fields so that the ownership
        // check has data to read.
        s = RdzUtils.addRdzShowAttr(s);
        Resource result = nsrdb.query(new ResourceId(id), s);
        if (result != null && RdzUtils.isResOwnedByTenant(result, tenant))
            return result;
        throw NotFoundException.create(tenant, id);
    }

    @Override
    public ResourceId getResourceId( String id ) throws WebApiException {
        Resource r = getResourceByResNum(id);
        if ( r != null )
            return r.getResId();
        throw NotFoundException.create(id);
    }

    @Override
    public ResourceId getResourceId( String tenant, String id )
            throws WebApiException {
        Resource r = getResourceByResNum(id);
        if ( r != null && RdzUtils.isResOwnedByTenant(r, tenant))
            return r.getResId();
        throw NotFoundException.create(tenant, id);
    }

    @Override
    public void updateResource( String id, Resource res )
            throws WebApiException {
        // An unknown id throws NotFoundException before any write; the id already set on the
        // resource is replaced.
        res.setResId(getResourceId(id));
        nsrdb.update(res);
    }

    @Override
    public void updateResource( String tenant, String id, Resource res )
            throws WebApiException {
        // The tenant is checked against the submitted resource first; getResourceId then checks it
        // against the stored record.
        RdzUtils.verifyTenantForCU(tenant, res);
        res.setResId(getResourceId(tenant, id));
        nsrdb.update(res);
    }

	private Resource getResourceByResNum( String id ) throws WebApiException {
        // Capacity 2 matches the two attributes added below.
        ArrayList<Attr> s = new ArrayList<Attr>(2); 
        s.add(new Attr("name"));
        s.add(new Attr("restricted data zone"));
        return nsrdb.query(new ResourceId(id), s);
	}
}
