/*
 * Answers lookups of one LADB resource type, matching resources by the "name" attribute, with
 * optional scoping by tenant. Tenant-scoped listings filter on "restricted data zone", while
 * listings without a tenant work out the names outside every zone: they take all names of the
 * type, subtract the names listed by every "NSR restricted data zone" resource, and then query
 * only what is left. resRdzAttrName names the attribute on those zone resources that lists member
 * names of this type.
 */
package com.emc.nw.webapi.adapter.rap;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.comm.util.AttrUtils;
import com.emc.nw.webapi.adapter.common.LadbWrapper;
import com.emc.nw.webapi.adapter.common.RdzUtils;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Derived class from "LADB" resources that are aware of restricted data zones implementation
 */
public class LadbRdzAware implements RapDataInterface {
    /**
     * Wrapper shared by every query, and open to subclasses.
     */
    protected LadbWrapper ladb;
    protected String resType;
    /**
     * Attribute read from each "NSR restricted data zone" resource to learn which names of resType
     * belong to that zone.
     */
    protected String resRdzAttrName;

    public LadbRdzAware(LadbWrapper ladb, String resType, String resRdzAttrName) {
        this.ladb = ladb;
        this.resType = resType;
        this.resRdzAttrName = resRdzAttrName;
    }


    @Override
    public ResourceId createResource(Resource res) throws WebApiException {
        return null;
    }

    @Override
    public ResourceId createResource(String tenant, Resource res) throws WebApiException {
        return null;
    }

    @Override
    public void deleteResource(String name) throws WebApiException {
    }

    @Override
    public void deleteResource(String tenant, String name) throws WebApiException {
    }

    @Override
    public Resource getResource(String name, Collection<Attr> show) throws WebApiException {
        // Matches on "type" and "name"; a null result from querySingle becomes a
        // NotFoundException.
        ArrayList<Attr> q = new ArrayList<Attr>(2);
        q.add(new Attr("type", this.resType));
        q.add(new Attr("name", name));
        Resource r = this.ladb.querySingle(q, show);
        if (r != null) {
            return r;
        } else {
            throw NotFoundException.create(name);
        }
    }

    @Override
    public Resource getResource(String tenant, String name, Collection<Attr> show) throws WebApiException {
        ArrayList<Attr> q = new ArrayList<Attr>(2);
        q.add(new Attr("type", resType));
        q.add(new Attr("name", name));
        // Adds the zone show attributes before the query; a missing resource and one owned by
        // another tenant both raise the same NotFoundException.
        show = RdzUtils.addRdzShowAttr(show);
        Resource r = this.ladb.querySingle(q, show);
        if ((r == null) || !RdzUtils.isResOwnedByTenant(r, tenant)) {
            throw NotFoundException.create(tenant, name);
        } else {
            return r;
        }
    }

    @Override
    public ResourceId getResourceId(String name) throws WebApiException {
        ArrayList<Attr> q = new ArrayList<Attr>(2);
        q.add(new Attr("type", this.resType));
        q.add(new Attr("name", name));
        // Resolves directly through queryId, with no ownership check because no tenant is given.
        ResourceId result = this.ladb.queryId(q);
        if (result == null) {
            throw NotFoundException.create(name);
        } else {
            return result;
        }
    }

    @Override
    public ResourceId getResourceId(String tenant, String name) throws WebApiException {
        ArrayList<Attr> q = new ArrayList<Attr>(3);
        q.add(new Attr("type", resType));
        q.add(new Attr("name", name));
        // A non-null tenant is filtered in the query and checked again through isResOwnedByTenant
        // on a reply that carries only the zone attribute.
        if (tenant != null) {
            q.add(new Attr("restricted data zone", tenant));
        }
        Resource r = this.ladb.querySingle(q, Arrays.asList(new Attr("restricted data zone")));
        if ((r == null) || !RdzUtils.isResOwnedByTenant(r, tenant)) {
            throw NotFoundException.create(tenant, name);
        } else {
            return r.getResId();
        }
    }

    @Override
    public List<Resource> getResources(Collection<Attr> query, Collection<Attr> show) throws WebApiException {
       // Always puts the fixed "type" first, even when the caller's query carries its own "type";
       // this differs from the job database adapter.
       ArrayList<Attr> q = null;
        if (query != null) {
            q = new ArrayList<Attr>(1 + query.size());
            q.add(new Attr("type", this.resType));
            AttrUtils.append(q, query);
        } else {
            q = new ArrayList<Attr>(1);
            q.add(new Attr("type", this.resType));
        }
        return this.ladb.query(q, show, -1);
    }

    /**
     * Collects the distinct, sorted names of every resource of the given type, and skips resources
     * that have no name.
     */
    private Set<String> getResourceNames(String type) throws WebApiException {
        List<Attr> q = new ArrayList<Attr>(1);
        q.add(new Attr("type", type));
        List<Attr> s = new ArrayList<Attr>(1);
        s.add(new Attr("name"));
        List<Resource> rlist = this.ladb.query(q, s, -1);
        TreeSet<String> result = new TreeSet<String>();
        for (Resource r : rlist) {
            String h = r.getString("name");
            if (h != null) {
                result.add(h);
            }
        }
        return result;
    }

    /**
     * Takes the union of attrName values across zone resources, either all zones when tenant is
     * null or only the zone whose name is tenant; a zone without that attribute adds nothing.
     */
    private Set<String> getResourceNamesInRdz(String tenant, String attrName) throws WebApiException {
        List<Attr> q = new ArrayList<Attr>(2);
        q.add(new Attr("type", "NSR restricted data zone"));
        if (tenant != null) {
            q.add(new Attr("name", tenant));
        }
        List<Attr> s = new ArrayList<Attr>(1);
        s.add(new Attr(attrName));
        List<Resource> rlist = ladb.query(q, s, -1);
        TreeSet<String> result = new TreeSet<String>();
        for (Resource r : rlist) {
            String[] h = r.getStringArray(attrName);
            if (h != null) {
                result.addAll(Arrays.asList(h));
            }
        }
        return result;
    }

    /**
     * Example: names of type {a, b, c}, with zones listing {b} under resRdzAttrName, give {a, c}.
     */
    private Set<String> getResourceNamesInDataZone() throws  WebApiException {
        Set<String> result = this.getResourceNames(this.resType);
        Set<String> rdz = this.getResourceNamesInRdz(null, this.resRdzAttrName);
        result.removeAll(rdz);
        return result;
    }

    @Override
    public List<Resource> getResources(String tenant, Collection<Attr> query, Collection<Attr> show)
            throws WebApiException
    {
        // Tenant path: the query is fixed type, zone equal to tenant, then the caller's
        // attributes; a query that already names a zone is rejected.
        if (tenant != null) {
            if (AttrUtils.hasAttr(query, "restricted data zone")) {
                throw InternalServerErrorException.create("i18n_webapi_0061",
                        "The query attributes already include a tenant attribute.");
            }
            List<Attr> q = new ArrayList<Attr>(Arrays.asList(new Attr("type", this.resType), new Attr("restricted data zone", tenant)));
            AttrUtils.append(q, query);
            return this.ladb.query(q, show, -1);
        } else {
            // Without a tenant, only names outside every zone may be returned, and this takes two
            // extra LADB queries for each call.
            Set <String> resNames = this.getResourceNamesInDataZone();
            Attr nameAttr = AttrUtils.findAttr(query, "name");
            // Returns an empty list without querying LADB when no names are allowed or when the
            // caller asks for a name outside the allowed set. Example: allowed {a, c} with name=b
            // gives an empty list.
            if ((resNames.size() == 0) || ((nameAttr != null) && !resNames.contains(nameAttr.getValue()))) {
                return new ArrayList<Resource>(0);
            } else {
                ArrayList<Attr> q = new ArrayList<Attr>();
                q.add(new Attr("type", this.resType));
                // When the caller names no resource, the allowed names are sent as a single
                // multi-valued "name" attribute, for example name=[a, c].
                if (nameAttr == null) {
                    q.add(new Attr("name", resNames.toArray(new String[resNames.size()])));
                }
                AttrUtils.append(q, query);
                return this.ladb.query(q, show, -1);
            }
        }
    }

    @Override
    public List<Resource> getResourcesWithDecrypt(Collection<Attr> query, Collection<Attr> show) throws WebApiException {
        return null;
    }

    @Override
    public List<Resource> getResourcesWithDecrypt(String tenant, Collection<Attr> query, Collection<Attr> show)
            throws WebApiException
    {
        return null;
    }

    @Override
    public String getResourceType() {
        return this.resType;
    }

    @Override
    public void updateQueryRangeField(String queryString, List<String> queryStringValues) throws WebApiException {

    }
    @Override
    public void updateResource(String name, Resource res) throws WebApiException {
    }

    @Override
    public void updateResource(String tenant, String name, Resource res) throws WebApiException {
    }
}
