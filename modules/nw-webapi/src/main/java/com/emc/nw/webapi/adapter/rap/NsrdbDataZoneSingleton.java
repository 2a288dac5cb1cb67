/*
 * Exposes a resource type that is handled as a single nsrdb record, found by its type alone so any
 * name argument is ignored. Create, delete and listing are always rejected with
 * MethodNotAllowedException, which leaves read, id lookup and update as the working operations.
 * Each tenant-taking overload accepts only a null tenant and then delegates to its tenant-less
 * form. Reads turn a missing record into NotFoundException that names the type.
 */
package com.emc.nw.webapi.adapter.rap;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.NotImplementedException;
import com.emc.nw.webapi.exception.WebApiException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NsrdbDataZoneSingleton implements RapDataInterface {
	private NsrdbWrapper nsrdb;
	private String resType;

	public NsrdbDataZoneSingleton(NsrdbWrapper nsrdb, String resType) {
		this.nsrdb = nsrdb;
		this.resType = resType;
	}

	@Override
	public ResourceId createResource(Resource res) throws WebApiException {
		// Creation is refused whatever res contains; the record can only be read or updated
		// through this adapter.
		throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
	}

	@Override
	public ResourceId createResource(String tenant, Resource res)
			throws WebApiException {
		throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
	}

	@Override
	public void deleteResource(String name) throws WebApiException {
		// Deletion is refused for any name, so the record cannot be removed through this adapter.
		throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
		
	}

	@Override
	public void deleteResource(String tenant, String name)
			throws WebApiException {
		throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
		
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
		// The query holds only the type, so every call returns the same record whatever name is
		// passed.
		ArrayList<Attr> q = new ArrayList<Attr>(1);
		q.add(new Attr("type", this.resType));
		Resource result = nsrdb.querySingle(q, show);
		// The error names the type rather than the requested name, because name played no part in
		// the lookup.
		if (result == null)
			throw NotFoundException.create("i18n_webapi_0020",
					"Resource {0} is not found.", this.resType);
		return result;
	}

	@Override
	public Resource getResource(String tenant, String name,
			Collection<Attr> show) throws WebApiException {
		if (tenant != null)
			throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
		return getResource(name, show);
	}

	@Override
	public ResourceId getResourceId(String name) throws WebApiException {
		ArrayList<Attr> q = new ArrayList<Attr>(1);
		q.add(new Attr("type", this.resType));
		// Uses the same type-only query as getResource, so the id returned here and the record
		// returned there refer to the same match.
		ResourceId result = nsrdb.queryId(q);
		if (result == null)
			throw NotFoundException.create("i18n_webapi_0020",
					"Resource {0} is not found.", this.resType);
		return result;
	}

	@Override
	public ResourceId getResourceId(String tenant, String name)
			throws WebApiException {
		if (tenant != null)
			throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
		return getResourceId(name);
	}

	@Override
	public List<Resource> getResources(Collection<Attr> query,
			Collection<Attr> show) throws WebApiException {
		// Listing is refused even with an empty query; callers must read the record through
		// getResource.
		throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
	}

	@Override
	public List<Resource> getResources(String tenant, Collection<Attr> query,
			Collection<Attr> show) throws WebApiException {
		throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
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

	@Override
	public void updateResource(String name, Resource res)
			throws WebApiException {
		// Like getResource, name is ignored; the update is driven entirely by res.
		nsrdb.update(res);
	}

	@Override
	public void updateResource(String tenant, String name, Resource res)
			throws WebApiException {
		// Only a null tenant passes, making this identical to the two-argument update.
		if (tenant != null)
			throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
		nsrdb.update(res);
	}
}
