/*
 * Adapts one nsrdb resource type to RapDataInterface, where each record is addressed by the value
 * of a configurable identifier attribute instead of by name. Every lookup builds an attribute
 * query that starts with the resource type, adds the identifier, and hands it to the NsrdbWrapper.
 * Each tenant-taking overload accepts only a null tenant and otherwise rejects the call, then
 * behaves like its tenant-less form. Delete resolves the identifier to a ResourceId before
 * deleting, while create and update pass the Resource straight to nsrdb.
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

public class NsrdbDataZoneGenericId implements RapDataInterface {
	protected NsrdbWrapper nsrdb;
	private String resType;
	/**
	 * Attribute whose value identifies a record; getResource and getResourceId match on it where
	 * other adapters would match on name.
	 */
	private String idAttrName;

	public NsrdbDataZoneGenericId(NsrdbWrapper nsrdb, String resType,
			String idName) {
		this.nsrdb = nsrdb;
		this.resType = resType;
		this.idAttrName = idName;
	}

	@Override
	public ResourceId createResource(Resource res) throws WebApiException {
		return nsrdb.create(res);
	}

	@Override
	public ResourceId createResource(String tenant, Resource res)
			throws WebApiException {
		// A non-null tenant is refused before nsrdb is touched, so a null tenant is the only
		// accepted value and behaves exactly like the one-argument form.
		if (tenant != null)
			throw MethodNotAllowedException.create("i18n_webapi_0007",
					"Not supported.");
		return nsrdb.create(res);
	}

	@Override
	public void deleteResource(String id) throws WebApiException {
		// Resolving first means an unknown id fails with NotFoundException from getResourceId and
		// never reaches the delete call.
		ResourceId resid = getResourceId(id);
		nsrdb.delete(resid);
	}

	@Override
	public void deleteResource(String tenant, String name)
			throws WebApiException {
		if (tenant != null)
			throw MethodNotAllowedException.create("i18n_webapi_0007",
					"Not supported.");
		// The tenant check above leaves tenant null here, so this resolves exactly as
		// getResourceId(name) would.
		ResourceId resid = getResourceId(tenant, name);
		nsrdb.delete(resid);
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
		// The type attribute narrows the match, so a record of another type that carries the same
		// identifier value cannot be returned.
		q.add(new Attr(this.idAttrName, name));
		return nsrdb.querySingle(q, show);
	}

	@Override
	public Resource getResource(String tenant, String name,
			Collection<Attr> show) throws WebApiException {
		if (tenant != null)
			throw MethodNotAllowedException.create("i18n_webapi_0007",
					"Not supported.");
		return getResource(name, show);
	}

	@Override
	public ResourceId getResourceId(String id) throws WebApiException {
		ArrayList<Attr> q = new ArrayList<Attr>(2);
		q.add(new Attr("type", this.resType));
		q.add(new Attr(this.idAttrName, id));
		ResourceId result = nsrdb.queryId(q);
		// A null from queryId is turned into NotFoundException, so callers never receive a null
		// ResourceId.
		if (result == null)
			throw NotFoundException.create(id);
		return result;
	}

	@Override
	public ResourceId getResourceId(String tenant, String name)
			throws WebApiException {
		if (tenant != null)
			throw MethodNotAllowedException.create("i18n_webapi_0007",
					"Not supported.");
		return getResourceId(name);
	}

	@Override
	public List<Resource> getResources(Collection<Attr> query,
			Collection<Attr> show) throws WebApiException {
		// The type attribute always goes first, with caller attributes appended after it; a null
		// query yields a type-only query that lists every record of the type.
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
		if (tenant != null)
			throw MethodNotAllowedException.create("i18n_webapi_0007",
					"Not supported.");
		return getResources(query, show);
	}

	@Override
	public List<Resource> getResourcesWithDecrypt(Collection<Attr> query,
			Collection<Attr> show) throws WebApiException {
		throw new NotImplementedException();
	}

	@Override
	public List<Resource> getResourcesWithDecrypt(String tenant,
			Collection<Attr> query, Collection<Attr> show)
			throws WebApiException {
		throw new NotImplementedException();		
	}

	@Override
	public void updateResource(String name, Resource res)
			throws WebApiException {
		// The name argument is not consulted; which record changes is taken from res alone.
		nsrdb.update(res);
	}

	@Override
	public void updateResource(String tenant, String name, Resource res)
			throws WebApiException {
		if (tenant != null)
			throw MethodNotAllowedException.create("i18n_webapi_0007",
					"Not supported.");
		nsrdb.update(res);
	}
}
