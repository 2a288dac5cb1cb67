/*
 * Serves the job tree of one job id and job type, taken from the JobdbWrapper, as a read-only
 * resource source. Both getResources overloads call queryJobTree with the stored id, type and
 * JobdbConst.ALL_JOBTYPES and ignore the query and show attributes. The tenant overload then keeps
 * only the jobs whose "restricted data zone" matches the tenant. Every other operation throws
 * NotImplementedException.
 */
package com.emc.nw.webapi.adapter.rap;

import com.emc.nw.comm.constant.JobdbConst;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.webapi.adapter.common.JobdbWrapper;
import com.emc.nw.webapi.exception.NotImplementedException;
import com.emc.nw.webapi.exception.WebApiException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class JobdbTreeRdzAware implements RapDataInterface {

	/**
	 * Set once by the constructor and read on every getResources call, so each instance always
	 * answers for the same job tree.
	 */
	private JobdbWrapper jobdb;
	private Long jobId;
    private String jobType;

    public JobdbTreeRdzAware( JobdbWrapper jobdb, Long jobId, String jobType ) {
    	this.jobdb = jobdb;
    	this.jobId = jobId;
    	this.jobType = jobType;
    }

	@Override
	public ResourceId createResource( Resource res ) throws WebApiException {
		throw new NotImplementedException();
	}

	@Override
	public ResourceId createResource( String tenant, Resource res ) throws WebApiException {
		throw new NotImplementedException();
	}

	@Override
	public void deleteResource( String id ) throws WebApiException {
		throw new NotImplementedException();
	}

	@Override
	public void deleteResource( String tenant, String id ) throws WebApiException {
		throw new NotImplementedException();
	}

	@Override
	public String getResourceType() throws NotImplementedException {
		throw new NotImplementedException();
	}

	@Override
	public Resource getResource( String id, Collection<Attr> s ) throws WebApiException {
		throw new NotImplementedException();
	}

	@Override
	public Resource getResource( String tenant, String id, Collection<Attr> s ) throws WebApiException {
		throw new NotImplementedException();
	}

	@Override
	public ResourceId getResourceId( String id ) throws WebApiException {
		throw new NotImplementedException();
	}

	@Override
	public ResourceId getResourceId( String tenant, String id ) throws WebApiException {
		throw new NotImplementedException();
	}

	@Override
	public List<Resource> getResources( Collection<Attr> c, Collection<Attr> show )
			throws WebApiException {
        // jobId must be non-null, since longValue unboxes it. The returned list is a fixed-size
        // view over the array, so callers cannot add to it or remove from it.
        Resource[] array = jobdb.queryJobTree(jobId.longValue(), jobType, JobdbConst.ALL_JOBTYPES);
        return Arrays.asList(array);
	}

	@Override
	public List<Resource> getResources( String tenant, Collection<Attr> c, Collection<Attr> show )
			throws WebApiException {
		Resource[] array = jobdb.queryJobTree(jobId.longValue(), jobType, JobdbConst.ALL_JOBTYPES);
		// The copy is needed because the fixed-size list from Arrays.asList would throw
		// UnsupportedOperationException on Iterator.remove.
		ArrayList<Resource> result = new ArrayList<Resource>(Arrays.asList(array));
		Iterator<Resource> i = result.iterator();
		// Removing through the iterator rather than the list avoids a
		// ConcurrentModificationException during the loop.
		while (i.hasNext()) {
			Resource r = i.next();
			if ( !owns(tenant, r) )
				i.remove();
		}
		return result;
	}

	@Override
	public List<Resource> getResourcesWithDecrypt( Collection<Attr> c, Collection<Attr> show ) throws WebApiException {
		throw new NotImplementedException();
	}

	@Override
	public List<Resource> getResourcesWithDecrypt( String tenant, Collection<Attr> c, Collection<Attr> show ) throws WebApiException {
		throw new NotImplementedException();
	}

	@Override
	public void updateQueryRangeField( String fieldName, List<String> value ) throws WebApiException {
		throw new NotImplementedException();
	}

	/**
	 * A null tenant keeps only jobs whose zone is null. Otherwise the match must be exact: for
	 * tenant "A", a job with zone "A" is kept, and jobs with zone "B" or null are dropped.
	 */
	private static boolean owns( String tenant, Resource res ) {
		String jobTenant = res.getString("restricted data zone");
		if ( tenant == null )
			return (jobTenant == null);
		else
			return tenant.equals(jobTenant);
	}

	@Override
	public void updateResource( String id, Resource res ) throws WebApiException {
		throw new NotImplementedException();
	}

	@Override
	public void updateResource( String tenant, String id, Resource res ) throws WebApiException {
		throw new NotImplementedException();
	}

}
