/*
 * Adapts the base adapter for a resource type addressed by resource number instead of by name.
 * Each id string is turned into a ResourceId, and nsrdb is queried by that id. Updates first
 * resolve the number to the stored ResourceId and stamp it on the incoming resource before the
 * update. Every tenant overload rejects a non-null tenant.
 */
package com.emc.nw.webapi.adapter.rap;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.common.RdzUtils;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Supports getResource/updateResource using the resource number
 * instead of the resource name.
 */
public class NsrdbAuditLogConfig extends NsrdbDataZone {
	
	public NsrdbAuditLogConfig(NsrdbWrapper nsrdb, String resType) {
		super(nsrdb, resType);
	}
	
	@Override
	public Resource getResource(String id, Collection<Attr> show) throws WebApiException {
		// Looks up by resource number directly, so the type and name matching of the parent class
		// is bypassed.
		return this.nsrdb.query(new ResourceId(id), show);
	}
	
	@Override
	public Resource getResource(String tenant, String id, Collection<Attr> show) throws WebApiException {
		if (tenant != null)
			throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");

		return getResource(id, show);
	}
	
	@Override
	public void updateResource(String id, Resource r) throws WebApiException {
		// The id is resolved first, which raises NotFoundException when the number matches
		// nothing, and the resolved ResourceId is then set on r so that the update targets that
		// record.
		r.setResId(getResourceId(id));
		this.nsrdb.update(r);
	}

	@Override
	public void updateResource(String tenant, String id, Resource r) throws WebApiException {
		if (tenant != null)
			throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");

		// This line is only reached with a null tenant, so the ownership check inside
		// getResourceId(tenant, id) runs with a null tenant.
		r.setResId(getResourceId(tenant, id));
		this.nsrdb.update(r);
	}
	
	@Override
	public ResourceId getResourceId(String id) throws WebApiException {
		Resource r = this.getResourceByResNum(id);
		if (r != null) {
			return r.getResId();
		} else {
			throw NotFoundException.create(id);
		}
	}
	
	@Override
	public ResourceId getResourceId(String tenant, String id) throws WebApiException {
		Resource r = this.getResourceByResNum(id);
		if ((r != null) && RdzUtils.isResOwnedByTenant(r, tenant)) {
			return r.getResId();	
		} else {
			throw NotFoundException.create(tenant, id);
		}
	}
	
	/**
	 * Requests only "name", because callers use just the ResourceId or the ownership check of the
	 * reply.
	 */
	private Resource getResourceByResNum(String id) throws WebApiException {
		ArrayList<Attr> s = new ArrayList<Attr>(2);
		s.add(new Attr("name"));	
		return this.nsrdb.query(new ResourceId(id), s);
	}
}
