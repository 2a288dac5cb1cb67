/*
 * Adapts one NSRDB resource type that has no tenant scoping: lookups match "type" together with a
 * "name" attribute, and create, update and delete pass straight to the wrapper. Every tenant
 * overload rejects a non-null tenant with MethodNotAllowed and otherwise delegates to its
 * tenant-less counterpart. Range queries and decrypting queries raise NotImplemented.
 */
package com.emc.nw.webapi.adapter.rap;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.comm.util.AttrUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.NotImplementedException;
import com.emc.nw.webapi.exception.WebApiException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Derived class from "NSRDB" resources that are not aware of restricted data zones implementation
 */
public class NsrdbDataZone implements RapDataInterface {    
    /**
     * Protected so that subclasses can send their own queries and updates through the same
     * wrapper.
     */
    protected NsrdbWrapper nsrdb;
    private String resType;
    /**
     * Fixed to "name"; it is the attribute matched by getResource and getResourceId.
     */
    private String nameAttrName;
    
    public NsrdbDataZone(NsrdbWrapper nsrdb, String resType) {
        this.nsrdb = nsrdb;
        this.resType = resType;
        this.nameAttrName = "name";
    }
    
    @Override
    public ResourceId createResource(Resource res) throws WebApiException {
        return this.nsrdb.create(res);
    }

    @Override
    public ResourceId createResource(String tenant, Resource res) throws WebApiException {
        if (tenant != null) {
            throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
        }
        return this.nsrdb.create(res);
    }

    @Override
    public void deleteResource(String name) throws WebApiException {
        // Resolving the name first means an unknown name raises NotFoundException before any
        // delete is attempted.
        ResourceId resid = getResourceId(name);
        this.nsrdb.delete(resid);
    }

    @Override
    public void deleteResource(String tenant, String name) throws WebApiException {
        if (tenant != null) {
            throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
        }
        // The tenant here is always null, so this call behaves the same as getResourceId(name).
        ResourceId resid = getResourceId(tenant, name);
        this.nsrdb.delete(resid);
    }

    @Override
    public String getResourceType() {
        return resType;
    }
    
    @Override
    public void updateQueryRangeField(String queryString, List<String> queryStringValues) throws WebApiException {
        throw new NotImplementedException();
    }

    @Override
    public Resource getResource(String name, Collection<Attr> show) throws WebApiException {
        ArrayList<Attr> q = new ArrayList<Attr>(2);
        q.add(new Attr("type", this.resType));
        q.add(new Attr(this.nameAttrName, name));
        // Passes querySingle's result straight back; unlike getResourceId, this method has no
        // not-found check.
        return this.nsrdb.querySingle(q, show);
    }

    @Override
    public Resource getResource(String tenant, String name, Collection<Attr> show) throws WebApiException {
        if (tenant != null) {
            throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
        }
        return getResource(name, show);
    }

    @Override
    public ResourceId getResourceId(String name) throws WebApiException {
        ArrayList<Attr> q = new ArrayList<Attr>(2);
        q.add(new Attr("type", this.resType));
        q.add(new Attr(this.nameAttrName, name));
        // Resolves the id only, and turns a null result into NotFoundException.
        ResourceId result = this.nsrdb.queryId(q);
        if (result == null) {
            throw NotFoundException.create(name);
        } else {
            return result;
        }
    }

    @Override
    public ResourceId getResourceId(String tenant, String name) throws WebApiException {
        if (tenant != null) {
            throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
        }
        return getResourceId(name);
    }

    @Override
    public List<Resource> getResources(Collection<Attr> query, Collection<Attr> show) throws WebApiException {
        ArrayList<Attr> q = null;
        // Always puts the fixed "type" first and then appends the caller's attributes, including
        // any "type" the caller supplied.
        if (query != null) {
            q = new ArrayList<Attr>(1 + query.size());
            q.add(new Attr("type", this.resType));
            AttrUtils.append(q, query);
        } else {
            q = new ArrayList<Attr>(1);
            q.add(new Attr("type", this.resType));
        }
        return this.nsrdb.query(q, show, -1);
    }

    @Override
    public List<Resource> getResources(String tenant, Collection<Attr> query, Collection<Attr> show) throws WebApiException {
        if (tenant != null) {
            throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
        }
        return getResources(query, show);
    }
    
    @Override
    public List<Resource> getResourcesWithDecrypt(Collection<Attr> query, Collection<Attr> show) throws WebApiException {
        throw new NotImplementedException();
    }

    @Override
    public List<Resource> getResourcesWithDecrypt(String tenant, Collection<Attr> query, Collection<Attr> show) throws WebApiException {
        throw new NotImplementedException();
    }
    

    @Override
    public void updateResource(String name, Resource r) throws WebApiException {
        // The name argument is not used; the update goes to whatever resource r itself identifies,
        // which is why the audit-log subclass sets the ResourceId on r first.
        this.nsrdb.update(r);
    }


    @Override
    public void updateResource(String tenant, String name, Resource r) throws WebApiException {
        if (tenant != null) {
            throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
        }
        this.nsrdb.update(r);
    }
}
