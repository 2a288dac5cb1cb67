/*
 * Serves read-only lookups of job database records of one or more fixed types, with and without a
 * tenant, and reports create, delete, update and type requests as not implemented. Each lookup
 * builds an attribute query that starts with a "type" attribute over resTypes and sends it through
 * the shared JobdbWrapper. Tenant overloads either filter on the "restricted data zone" attribute
 * or check ownership through RdzUtils afterwards. Range filters are held in rangeFieldMap on the
 * instance, so they stay in force for every later getResources call on the same object.
 */
package com.emc.nw.webapi.adapter.rap;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.QueryNode;
import com.emc.nw.comm.msg.QueryNodeList;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.comm.util.AttrUtils;
import com.emc.nw.webapi.adapter.common.JobdbWrapper;
import com.emc.nw.webapi.adapter.common.RdzUtils;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.NotImplementedException;
import com.emc.nw.webapi.exception.WebApiException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Derived class from JobDb resources that
 * are aware of restricted data zones implementation
 */
public class JobdbRdzAware implements RapDataInterface {
    /**
     * Query wrapper shared by every lookup; it is set once in the constructor and never replaced.
     */
    private JobdbWrapper jobdb;
    /**
     * Every query built here without a caller-supplied "type" matches any of these types; the
     * single-type constructor wraps its argument in a one-element array.
     */
    private String[] resTypes;
    /**
     * Name of the attribute that getResource and getResourceId match the caller's name or id
     * against.
     */
    private String idAttr;

    /**
     * Maps a range key to a list of two bounds, lower first and upper second; only the keys
     * "startTime" and "endTime" produce query nodes, but any entry at all switches getResources to
     * the range query.
     */
    public Map<String, List<String>> rangeFieldMap;

    public JobdbRdzAware(JobdbWrapper jobdb, String resType, String idAttr) {
        this.jobdb  = jobdb;
        this.resTypes = new String[] { resType };
        this.idAttr = idAttr;
        this.rangeFieldMap = new HashMap<String, List<String>>();
    }

    public JobdbRdzAware(JobdbWrapper jobdb, String[] resTypes, String idAttr) {
        this.jobdb  = jobdb;
        this.resTypes = resTypes;
        this.idAttr = idAttr;
        this.rangeFieldMap = new HashMap<String, List<String>>();
    }

    @Override
    public ResourceId createResource(Resource res) throws WebApiException {
        throw new NotImplementedException();
    }

    @Override
    public ResourceId createResource(String tenant, Resource res) throws WebApiException {
        throw new NotImplementedException();
    }

    @Override
    public void deleteResource(String name) throws WebApiException {
        throw new NotImplementedException();
    }

    @Override
    public void deleteResource(String tenant, String name) throws WebApiException {
        throw new NotImplementedException();
    }

    /**
     * Removes, in place, every resource whose "restricted data zone" string is non-empty;
     * resources without the attribute, or with an empty value, stay in the list.
     */
    private static void filterOutTenant(List<Resource> list) {
        Iterator<Resource> i = list.iterator();
        while (i.hasNext()) {
            Resource r = i.next();
            String rdz = r.getString("restricted data zone");
            if (rdz != null && !rdz.isEmpty()) {
                i.remove();
            }
        }
    }

    @Override
    public String getResourceType() throws NotImplementedException {
        throw new NotImplementedException();
    }

    @Override
    public Resource getResource(String name, Collection<Attr> show) throws WebApiException {
        // Matches the fixed types plus idAttr equal to name; querySingle's null result becomes a
        // NotFoundException.
        ArrayList<Attr> q = new ArrayList<Attr>(2);
        q.add(new Attr("type", this.resTypes));
        q.add(new Attr(this.idAttr, name));
        Resource r = this.jobdb.querySingle(q, show);
        if (r != null) {
            return r;
        } else {
            throw NotFoundException.create(name);
        }
    }

    @Override
    public Resource getResource(String tenant, String name, Collection<Attr> show) throws WebApiException {
        ArrayList<Attr> q = new ArrayList<Attr>(2);
        q.add(new Attr("type", this.resTypes));
        q.add(new Attr(this.idAttr, name));
        // The show set is widened with RdzUtils.addRdzShowAttr before querying, and the ownership
        // check below runs on the resource that comes back.
        show = RdzUtils.addRdzShowAttr(show);
        Resource r = this.jobdb.querySingle(q, show);
        // A missing resource and one owned by another tenant raise the same NotFoundException, so
        // the caller cannot tell the two cases apart.
        if ((r == null) || !RdzUtils.isResOwnedByTenant(r, tenant)) {
            throw NotFoundException.create(tenant, name);
        } else {
            return r;
        }
    }

    @Override
    public ResourceId getResourceId(String id) throws WebApiException {
        ArrayList<Attr> q = new ArrayList<Attr>(2);
        q.add(new Attr("type", this.resTypes));
        q.add(new Attr(this.idAttr, id));
        // Only idAttr is requested, because only the ResourceId of the reply is used.
        ArrayList<Attr> s = new ArrayList<Attr>(1);
        s.add(new Attr(this.idAttr));
        Resource result = this.jobdb.querySingle(q, s);
        if (result == null) {
            throw NotFoundException.create(id);
        } else {
            return result.getResId();
        }
    }

    @Override
    public ResourceId getResourceId(String tenant, String id) throws WebApiException {
        ArrayList<Attr> q = new ArrayList<Attr>(3);
        q.add(new Attr("type", this.resTypes));
        q.add(new Attr(this.idAttr, id));
        // With a non-null tenant the zone filter is applied in the query itself, and
        // isResOwnedByTenant still checks the result; with a null tenant only the check applies.
        if (tenant != null) {
            q.add(new Attr("restricted data zone", tenant));
        }
        ArrayList<Attr> s = new ArrayList<Attr>(1);
        // Requests only the zone attribute, which is the one attribute the ownership check below
        // reads.
        s.add(new Attr("restricted data zone"));
        Resource r = this.jobdb.querySingle(q, s);
        if ((r == null) || !RdzUtils.isResOwnedByTenant(r, tenant)) {
            throw NotFoundException.create(tenant, id);
        } else {
            return r.getResId();
        }
    }

    @Override
    public List<Resource> getResources(Collection<Attr> query, Collection<Attr> show) throws WebApiException {
        // A caller query that already has "type" is used as is and replaces resTypes; otherwise
        // the fixed types are placed first, followed by the caller's attributes.
        Collection<Attr> q = null;
        if (query == null) {
            q = new ArrayList<Attr>(1);
            q.add(new Attr("type", this.resTypes));
        } else if (!AttrUtils.hasAttr(query, "type")) {
            q = new ArrayList<Attr>(1 + query.size());
            q.add(new Attr("type", this.resTypes));
            AttrUtils.append(q, query);
        } else {
            q = query;
        }

        // Any entry in rangeFieldMap sends the query through queryWithRange as a QueryNodeList; an
        // empty map keeps the plain equality query. The -1 limit is passed unchanged on both
        // paths.
        if (this.rangeFieldMap.size() > 0) {
            QueryNodeList ql = this.populateQueryNodeList(q);
            return this.jobdb.queryWithRange(ql, show, -1);
        }
        return this.jobdb.query(q, show, -1);
    }

    /**
     * Builds an equality node for each attribute in q, then adds range nodes for time fields.
     * Example: q = {type}, rangeFieldMap = {"startTime": [a, b]} gives EQ_MATCH type, GT_MATCH
     * "start time" a and LT_MATCH "start time" b.
     */
    private QueryNodeList populateQueryNodeList(Collection<Attr> q)  throws WebApiException {
        // getResources always passes at least the "type" attribute, so this error only fires when
        // the method is called with no range entries or an empty query.
        if (this.rangeFieldMap.size() == 0 || q.isEmpty()) {
            throw InternalServerErrorException.create("i18n_webapi_0060", "Query Range filter is not present");
        }
        QueryNodeList ql = new QueryNodeList();
        Iterator<Attr> it = q.iterator();
        while (it.hasNext()) {
            ql.addList(new QueryNode(it.next(), QueryNode.nodeType.EQ_MATCH));
        }

        if (this.rangeFieldMap.containsKey("startTime")) {
            // Precondition: each range list holds at least two values; index 0 is the lower bound
            // and index 1 the upper bound.
            String fromDate = this.rangeFieldMap.get("startTime").get(0);
            String toDate = this.rangeFieldMap.get("startTime").get(1);

            Attr attrFrom = new Attr("start time", fromDate);
            Attr attrTo = new Attr("start time", toDate);

            ql.addList(new QueryNode(attrFrom, QueryNode.nodeType.GT_MATCH));
            ql.addList(new QueryNode(attrTo, QueryNode.nodeType.LT_MATCH));
        }

        if (this.rangeFieldMap.containsKey("endTime")) {
            String fromDate = this.rangeFieldMap.get("endTime").get(0);
            String toDate = this.rangeFieldMap.get("endTime").get(1);

            Attr attrFrom = new Attr("end time", fromDate);
            Attr attrTo = new Attr("end time", toDate);

            ql.addList(new QueryNode(attrFrom, QueryNode.nodeType.GT_MATCH));
            ql.addList(new QueryNode(attrTo, QueryNode.nodeType.LT_MATCH));
        }
        return ql;
    }

    @Override
    public List<Resource> getResources(String tenant, Collection<Attr> query, Collection<Attr> show)
            throws WebApiException
    {
        // Unlike the tenant-less overload, a caller-supplied "type" is kept and the fixed types
        // are not added, while all other attributes are always appended.
        ArrayList<Attr> q = new ArrayList<Attr>();
        if (!AttrUtils.hasAttr(query, "type")) {
            q.add(new Attr("type", this.resTypes));
        }
        AttrUtils.append(q, query);
        if (tenant != null) {
            // Rejects a query that already names a zone, so the caller cannot override the tenant
            // filter added on the next line.
            if (AttrUtils.hasAttr(query, "restricted data zone")) {
                throw InternalServerErrorException.create("i18n_webapi_0061",
                        "The query attributes already include a tenant attribute.");
            }
            q.add(new Attr("restricted data zone", tenant));
        }

        // Copied into a fresh ArrayList so that filterOutTenant removes entries from a list held
        // here rather than from the list jobdb returned.
        List<Resource> result = new ArrayList<Resource>(this.jobdb.query(q, show, -1));
        // A null tenant sees only resources that are outside every restricted data zone.
        if (tenant == null) {
            filterOutTenant(result);
        }
        return result;
    }

    @Override
    public List<Resource> getResourcesWithDecrypt(Collection<Attr> query, Collection<Attr> show)
            throws WebApiException
    {
        // Builds the same query as getResources, but it always uses queryWithDecrypt and never
        // takes the range path.
        Collection<Attr> q = null;
        if (query == null) {
            q = new ArrayList<Attr>(1);
            q.add(new Attr("type", this.resTypes));
        } else if (!AttrUtils.hasAttr(query, "type")) {
            q = new ArrayList<Attr>(1 + query.size());
            q.add(new Attr("type", this.resTypes));
            AttrUtils.append(q, query);
        } else {
            q = query;
        }

        return  this.jobdb.queryWithDecrypt(q, show, -1);
    }

    @Override
    public List<Resource> getResourcesWithDecrypt(String tenant, Collection<Attr> query, Collection<Attr> show)
            throws WebApiException
    {
        // Mirrors the tenant overload of getResources, with queryWithDecrypt as the only
        // difference.
        ArrayList<Attr> q = new ArrayList<Attr>();
        if (!AttrUtils.hasAttr(query, "type")) {
            q.add(new Attr("type", this.resTypes));
        }
        AttrUtils.append(q, query);
        if (tenant != null) {
            if (AttrUtils.hasAttr(query, "restricted data zone")) {
                throw InternalServerErrorException.create("i18n_webapi_0061",
                        "The query attributes already include a tenant attribute.");
            }
            q.add(new Attr("restricted data zone", tenant));
        }

        List<Resource> result = new ArrayList<Resource>(this.jobdb.queryWithDecrypt(q, show, -1));
        if (tenant == null) {
            filterOutTenant(result);
        }
        return result;
    }

    @Override
    public void updateQueryRangeField(String queryString, List<String> queryStringValues) {
        // putIfAbsent keeps the first bounds stored for a key and ignores later calls for that
        // key; entries are never removed here, so they apply to every later getResources call on
        // this instance.
        this.rangeFieldMap.putIfAbsent(queryString, queryStringValues);
    }

    @Override
    public void updateResource(String name, Resource res) throws WebApiException {
        throw new NotImplementedException();
    }

    @Override
    public void updateResource(String tenant, String name, Resource res) throws WebApiException {
        throw new NotImplementedException();
    }
}
