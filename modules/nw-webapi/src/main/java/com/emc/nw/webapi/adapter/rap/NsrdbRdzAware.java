/*
 * Serves a resource type whose records may belong to a restricted data zone, keeping tenant-scoped
 * calls to the records a tenant owns. Tenant reads query by type and name, then accept a hit only
 * when RdzUtils.isResOwnedByTenant agrees; tenant creation tags the record with the tenant's zone
 * unless it already carries one. Listing without a tenant works on name sets: every name of the
 * type minus the names that any NSR restricted data zone record lists under resRdzAttrName. Delete
 * and tenant update resolve the record through getResourceId first, so a missing or unowned record
 * fails with NotFoundException before nsrdb changes.
 */
package com.emc.nw.webapi.adapter.rap;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.comm.util.AttrUtils;
import com.emc.nw.comm.util.CommUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.common.RdzUtils;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.NotImplementedException;
import com.emc.nw.webapi.exception.WebApiException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class NsrdbRdzAware implements RapDataInterface {
	protected NsrdbWrapper nsrdb;
	protected String resType;
	/**
	 * Attribute on NSR restricted data zone records that lists member names of this type; only
	 * getResourceNamesInDataZone reads it.
	 */
	protected String resRdzAttrName;

	public NsrdbRdzAware(NsrdbWrapper nsrdb, String resType,
			String resRdzAttrName) {
		this.nsrdb = nsrdb;
		this.resType = resType;
		this.resRdzAttrName = resRdzAttrName;
	}

	/**
	 * Replaces the attribute array with one that is one element longer; for example three
	 * attributes become four, with the zone attribute at index 3.
	 */
	private static void addRdzAttr(Resource res, String tenant) {
		Attr[] old = res.getAttrs();
		int len = CommUtils.length(old);
		Attr[] result;
		// When the reported length is zero a fresh one-element array is made instead of copying,
		// and len 0 puts the zone attribute at index 0.
		if (len == 0) {
			result = new Attr[1];
		} else {
			result = Arrays.copyOf(old, len + 1);
		}
		result[len] = new Attr("restricted data zone", tenant);
		res.setAttrs(result);
	}

	@Override
	public ResourceId createResource(Resource res) throws WebApiException {
		return nsrdb.create(res);
	}

	@Override
	public ResourceId createResource(String tenant, Resource res)
			throws WebApiException {
		// Validation runs before any attribute is added, so it sees res exactly as the caller sent
		// it.
		Attr a = RdzUtils.verifyTenantForCU(tenant, res);

		// Avoid adding more than one restricted data zone attribute.
		if (tenant != null && a == null)
			addRdzAttr(res, tenant);

		return nsrdb.create(res);
	}

	@Override
	public void deleteResource(String name) throws WebApiException {
		// Resolving first turns an unknown name into NotFoundException instead of a delete call.
		ResourceId resId = getResourceId(name);
		nsrdb.delete(resId);
	}

	@Override
	public void deleteResource(String tenant, String name)
			throws WebApiException {
		ResourceId resId = getResourceId(tenant, name);
		nsrdb.delete(resId);
	}

	@Override
	public String getResourceType() {
		return this.resType;
	}

	@Override
	public void updateQueryRangeField(String queryString,
			List<String> queryStringValues) throws WebApiException {
		throw new NotImplementedException();
	}

	@Override
	public Resource getResource(String name, Collection<Attr> show)
			throws WebApiException {
		ArrayList<Attr> q = new ArrayList<Attr>(2);
		q.add(new Attr("type", this.resType));
		// Records are matched by the literal name attribute, not by resRdzAttrName.
		q.add(new Attr("name", name));
		Resource r = nsrdb.querySingle(q, show);
		if (r != null)
			return r;
		throw NotFoundException.create(name);
	}

	@Override
	public Resource getResource(String tenant, String name,
			Collection<Attr> show) throws WebApiException {
		ArrayList<Attr> q = new ArrayList<Attr>(2);
		q.add(new Attr("type", this.resType));
		q.add(new Attr("name", name));
		// Ownership is judged on the returned record, so the show list is passed through RdzUtils
		// before the query.
		show = RdzUtils.addRdzShowAttr(show);
		Resource r = nsrdb.querySingle(q, show);
		// A record that exists but fails the ownership check raises the same NotFoundException as
		// a missing one, so the two cases look alike to the caller.
		if (r != null && RdzUtils.isResOwnedByTenant(r, tenant))
			return r;
		throw NotFoundException.create(tenant, name);
	}

	@Override
	public ResourceId getResourceId(String name) throws WebApiException {
		ArrayList<Attr> q = new ArrayList<Attr>(2);
		q.add(new Attr("type", this.resType));
		q.add(new Attr("name", name));
		ResourceId result = nsrdb.queryId(q);
		if (result == null)
			throw NotFoundException.create(name);
		return result;
	}

	@Override
	public ResourceId getResourceId(String tenant, String name)
			throws WebApiException {
		// Room for three attributes because the zone attribute is added only when a tenant is
		// given.
		ArrayList<Attr> q = new ArrayList<Attr>(3);
		q.add(new Attr("type", this.resType));
		q.add(new Attr("name", name));
		// With a tenant the query itself filters by zone, and the ownership check below still runs
		// in both cases.
		if (tenant != null)
			q.add(new Attr("restricted data zone", tenant));

		ArrayList<Attr> s = new ArrayList<Attr>(1);
		// Only the zone attribute is requested, enough for the ownership check; the id comes from
		// the record itself.
		s.add(new Attr("restricted data zone"));

		Resource r = nsrdb.querySingle(q, s);
		if (r != null && RdzUtils.isResOwnedByTenant(r, tenant))
			return r.getResId();
		throw NotFoundException.create(tenant, name);
	}

	@Override
	public List<Resource> getResources(Collection<Attr> query,
			Collection<Attr> show) throws WebApiException {
		ArrayList<Attr> q = null;
		if (query != null) {
			q = new ArrayList<Attr>(1 + query.size());
			q.add(new Attr("type", this.resType));
			AttrUtils.append(q, query);
		} else {
			q = new ArrayList<Attr>(1);
			q.add(new Attr("type", this.resType));
		}
		return nsrdb.query(q, show, -1);
	}

	@Override
	public List<Resource> getResources(String tenant, Collection<Attr> query,
			Collection<Attr> show) throws WebApiException {
		if (tenant != null) {
			// A query that already names a zone is rejected rather than combined with the tenant's
			// zone attribute.
			if (AttrUtils.hasAttr(query, "restricted data zone"))
				throw InternalServerErrorException
						.create("i18n_webapi_0061",
								"The query attributes already include a tenant attribute.");
			ArrayList<Attr> q = new ArrayList<Attr>();
			q.add(new Attr("type", this.resType));
			q.add(new Attr("restricted data zone", tenant));
			AttrUtils.append(q, query);
			return nsrdb.query(q, show, -1);
		} else {
			// Without a tenant, only resources outside every restricted data zone are returned.
			Set<String> resNames = getResourceNamesInDataZone();
			Attr nameAttr = AttrUtils.findAttr(query, "name");
			// Example: names {a,b,c} with b listed in a zone give {a,c}; a query naming b returns
			// an empty list without reaching nsrdb, as does any query when the set is empty.
			if (resNames.size() == 0
					|| (nameAttr != null && !(resNames.contains(nameAttr
							.getValue()))))
				return new ArrayList<Resource>(0);
			ArrayList<Attr> q = new ArrayList<Attr>();
			q.add(new Attr("type", this.resType));
			// A caller-given name has already passed the membership test and arrives through the
			// appended query; otherwise the allowed names go in as one multi-valued name
			// attribute.
			if (nameAttr == null) {
				q.add(new Attr("name", resNames.toArray(new String[resNames
						.size()])));
			}
			AttrUtils.append(q, query);
			return nsrdb.query(q, show, -1);
		}
	}

	@Override
	public List<Resource> getResourcesWithDecrypt(Collection<Attr> query, Collection<Attr> show)
			throws WebApiException {
		throw new NotImplementedException();
	}

	@Override
	public List<Resource> getResourcesWithDecrypt(String tenant,
			Collection<Attr> query, Collection<Attr> show)
			throws WebApiException {
		throw new NotImplementedException();		
	}

	/**
	 * Names go into a sorted set, so duplicates collapse and records without a name are skipped.
	 */
	private Set<String> getResourceNames(String type) throws WebApiException {
		List<Attr> q = new ArrayList<Attr>(1);
		q.add(new Attr("type", type));
		List<Attr> s = new ArrayList<Attr>(1);
		s.add(new Attr("name"));
		List<Resource> rlist = nsrdb.query(q, s, -1);
		TreeSet<String> result = new TreeSet<String>();
		for (Resource r : rlist) {
			String h = r.getString("name");
			if (h != null)
				result.add(h);
		}
		return result;
	}

	private Set<String> getResourceNamesInDataZone() throws WebApiException {
		Set<String> result = getResourceNames(this.resType);
		// A null tenant gathers member names from every zone record, not from one tenant's.
		Set<String> rdz = getResourceNamesInRdz(null, this.resRdzAttrName);
		result.removeAll(rdz);
		return result;
	}

	private Set<String> getResourceNamesInRdz(String tenant, String attrName)
			throws WebApiException {
		List<Attr> q = new ArrayList<Attr>(2);
		q.add(new Attr("type", "NSR restricted data zone"));
		if (tenant != null)
			q.add(new Attr("name", tenant));
		List<Attr> s = new ArrayList<Attr>(1);
		s.add(new Attr(attrName));
		List<Resource> rlist = nsrdb.query(q, s, -1);
		TreeSet<String> result = new TreeSet<String>();
		for (Resource r : rlist) {
			// Each zone record may list several names under attrName; records without the
			// attribute contribute nothing.
			String[] h = r.getStringArray(attrName);
			if (h != null)
				result.addAll(Arrays.asList(h));
		}
		return result;
	}

	@Override
	public void updateResource(String name, Resource res)
			throws WebApiException {
		// No ownership check is made here; the update acts on res and ignores name.
		nsrdb.update(res);
	}

	@Override
	public void updateResource(String tenant, String name, Resource res)
			throws WebApiException {
		// The ownership lookup must precede the update: getResourceId throws NotFoundException for
		// a missing or unowned record, and its returned id is not needed.
		RdzUtils.verifyTenantForCU(tenant, res);
		getResourceId(tenant, name);
		nsrdb.update(res);
	}
}
