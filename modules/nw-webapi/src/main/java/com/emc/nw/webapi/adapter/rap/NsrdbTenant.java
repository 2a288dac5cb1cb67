/*
 * Serves tenant records stored as "NSR restricted data zone" resources and looks each one up
 * directly by resource id through the inherited wrapper. Tenant-scoped lookups also fetch the
 * "name" attribute and compare it with the requested tenant through RdzUtils. A missing record or
 * a mismatch throws NotFoundException, and a null tenant skips the comparison. Updates first
 * resolve the id with these lookups, set it on the Resource, and then write it through the
 * wrapper.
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

/**
 * This is a RAP class to manage tenant resources of type "NSR restricted data zone".
 * Items are identified by their tenant resource IDs.
 */
public class NsrdbTenant extends NsrdbDataZone
{
    public NsrdbTenant(NsrdbWrapper nsrdb)
    {
        super(nsrdb, "NSR restricted data zone");
    }

    @Override
    public Resource getResource(String id, Collection<Attr> show) throws WebApiException
    {
        // No tenant comparison here; the query result is returned as-is.
        return nsrdb.query(new ResourceId(id), show);
    }

    @Override
    public Resource getResource(String tenant, String id, Collection<Attr> show) throws WebApiException
    {
        // "name" is added to the show list because the tenant comparison reads it.
        show = RdzUtils.addShowAttr(show, "name");
        Resource result = nsrdb.query(new ResourceId(id), show);
        if (result == null || (tenant != null && !isSameTenant(result, tenant))) {
            throw NotFoundException.create(tenant, id);
        }
        return result;
    }

    @Override
    public ResourceId getResourceId(String id) throws WebApiException
    {
        Resource r = getResourceByResNum(id);
        if (r != null) {
            return r.getResId();
        } else {
            throw NotFoundException.create(id);
        }
    }

    @Override
    public ResourceId getResourceId(String tenant, String id) throws WebApiException
    {
        Resource r = getResourceByResNum(id);
        if (r == null || (tenant != null && !isSameTenant(r, tenant))) {
            throw NotFoundException.create(tenant, id);
        }
        return r.getResId();
    }
    
    @Override
    public void updateResource(String id, Resource res) throws WebApiException {
         // getResourceId throws NotFoundException when the id matches nothing, so no update is
         // sent in that case.
         res.setResId(getResourceId(id));
         nsrdb.update(res);
    }
    
    @Override
    public void updateResource(String tenant, String id, Resource res) throws WebApiException {
        res.setResId(getResourceId(tenant, id));
         nsrdb.update(res);
    }
    
    /**
     * Only "name" is requested, which is enough to obtain the ResourceId and to compare tenants.
     */
    private Resource getResourceByResNum(String id) throws WebApiException
    {
        ArrayList<Attr> s = new ArrayList<>(1);
        s.add(new Attr("name"));
        return nsrdb.query(new ResourceId(id), s);
    }

    private static boolean isSameTenant(Resource r, String tenant)
    {
        // A tenant record matches when its own name attribute corresponds to the tenant as
        // RdzUtils decides.
        return RdzUtils.isSameTenant(r.getString("name"), tenant);
    }
}
