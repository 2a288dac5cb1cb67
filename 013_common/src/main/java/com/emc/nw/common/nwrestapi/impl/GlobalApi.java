package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.GlobalApiif;
import com.emc.nw.common.util.NWUtils;
import com.emc.nw.model.nwrestapi.Job;
import com.emc.nw.model.nwrestapi.JobList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.ServerConfiguration;
import com.emc.nw.model.nwrestapi.VCenterList;
import com.emc.nw.model.nwrestapi.VProxy;
import com.emc.nw.model.nwrestapi.VProxyList;
import com.emc.nw.model.nwrestapi.Version;
import com.emc.nw.model.nwrestapi.VolumeList;
import com.emc.nw.model.vproxyapi.MountJob;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.ClientResponse.Status;
import com.sun.jersey.api.client.WebResource;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.MediaType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * GlobalApi implements the GlobalApiif and  Used to talk to networker's REST API <br>
 */

@Service("GlobalApi")
@Scope("prototype")
public class GlobalApi extends NwRestApiBase implements  GlobalApiif {

    private static final Log log = LogFactory.getLog(GlobalApi.class);

    public GlobalApi() {
    }

 
    /**
     * This method is used to validate that the username, password, entities are present on
     * a remot nw server.
     */

    @Override
    public void validateServerDetail( NwRestApiInfo host  )
          		throws McuiException {
    	log.info( "Testing server details for nw calls" );

    	WebResource.Builder service = null;
        service = buildWebResource( host,
      		    				    "/global",
                                    MediaType.APPLICATION_JSON,
                                    MediaType.APPLICATION_JSON, false, true, false );

        try {
            ClientResponse resp = service.get( ClientResponse.class ); 
            if ( resp.getStatusInfo().getFamily() != Status.OK.getFamily()) {
                throw NWUtils.getExceptionFromResponse(resp, "Exception while retrieving Networker server detail");
            } 
        } catch ( Exception e ) {
    		if ( e instanceof McuiException ) {
    			throw (McuiException) e;
    		} else {
    			log.error( "Exception while retrieving Networker server detail", e );
    			throw new McuiException( "Exception while retrieving Networker server detail" );
    		}
        }
    }

    /**
     * This method is used to retrieve the server configuration details
     * on a remot nw server.
     */

    @Override
    public ServerConfiguration getServerConfig( NwRestApiInfo host, String filterType  )
          		throws McuiException {

    	WebResource.Builder service = null;

    	StringBuilder url = new StringBuilder("/global/serverconfig");
    	if ( filterType != null && !filterType.isEmpty()) {
    		url.append("?type="+filterType);
    	}

    	service = buildWebResource( host, url.toString(), MediaType.APPLICATION_JSON,
                                    MediaType.APPLICATION_JSON, false, true, false );
        ServerConfiguration configuration = null;
        try {
            ClientResponse resp = service.get( ClientResponse.class );
            if ( resp.getStatusInfo().getFamily() != Status.OK.getFamily()) {
                throw NWUtils.getExceptionFromResponse(resp, "Exception while validating Networker server detail");
            } else {
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                configuration = (ServerConfiguration) objectMapper.readValue( resp.getEntityInputStream(),
                        ServerConfiguration.class);
            }
        } catch ( Exception e ) {
    		if ( e instanceof McuiException ) {
    			throw (McuiException) e;
    		} else {
    			log.error( "Exception while validating Networker server detail", e );
    			throw new McuiException( "Exception while validating Networker server detail" );
    		}
        }

        return configuration;
    }

    /**
     * This method is used to return information regarding a particular mount job from
     * a nw server.
     */

    @Override
    public MountJob getMountJob( NwRestApiInfo host, String jobId )
          		throws McuiException {
    	log.debug( "Getting detail info of mount job: " + jobId );

    	WebResource.Builder service = null;
        service = buildWebResource( host,
      		    				    "/global/jobs/" + jobId,
                                    MediaType.APPLICATION_JSON,
                                    MediaType.APPLICATION_JSON, true, true, false, false);
        MountJob testJob = null;
        try {
            ClientResponse response = service.get( ClientResponse.class );
            if ( response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
                throw NWUtils.getExceptionFromResponse(response, "Exception while attempting to get info for mount job: " + jobId);
            } else {
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                testJob  = objectMapper.readValue( response.getEntityInputStream(), MountJob.class);
            }
        } catch ( Exception e ) {
    		if ( e instanceof McuiException ) {
    			throw (McuiException) e;
    		} else {
    			log.error( "Exception while attempting to get info for mount job: " + jobId, e );
    			throw new McuiException( "Exception while attempting to get info for mount job: " + jobId);
    		}
        }

    	return testJob;
    }

    /**
     * This method is used to return information regarding all backup jobs from
     * a nw server.
     */

    @Override
    public List<Job> getBackupJobs( NwRestApiInfo host )
          		throws UnsupportedEncodingException {
    	log.debug( "Getting all backup jobs" );

    	WebResource.Builder service = null;
        service = buildWebResource( host, "/global/jobs", MediaType.APPLICATION_JSON,
                                    MediaType.APPLICATION_JSON, true, true, false, false);
    	ClientResponse resp = service.get( ClientResponse.class ); 
    	ObjectMapper objectMapper = new ObjectMapper();
    	objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    	JobList currJobList = new JobList();
    	List<Job> filteredJobs = new ArrayList<Job>();
        try {
	        currJobList = (JobList) objectMapper.readValue( resp.getEntityInputStream(), JobList.class);
	        for ( Job currJob : currJobList.getJobs() ) {
	        	if ( currJob.getType().equals("save job")) {
	        		filteredJobs.add(currJob);
	        	}
	        }

        	//Now that we have the list of jobs, we can return this to caller.
        } catch ( Exception e ) {
        	log.error("Exception while attempting to find list of jobs", e);
        }

    	return filteredJobs;
    }

    /**
     * This method returns a list of all vproxies configured on a given nw server.
     * @param host the nw server to query
     * @return list of vProxies associated with a nw server.
     */
	public List<VProxy> getAllVProxies( NwRestApiInfo host )
          		throws UnsupportedEncodingException {

    	log.debug( "Get all vProxy " );
        WebResource.Builder service = null;
        service = buildWebResource( host,
        		                    "/global/vmware/vproxies",
                                    MediaType.APPLICATION_JSON,
                                    MediaType.APPLICATION_JSON, true, true, false, false);
        ClientResponse resp = service.get( ClientResponse.class ); 

    	VProxyList pList = new VProxyList();
    	ObjectMapper objectMapper = new ObjectMapper();
    	objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
        	pList = objectMapper.readValue( resp.getEntityInputStream(), VProxyList.class);
        } catch (Exception e) {
        	log.error("Could not read in list of policies");
        }

    	return pList.getvProxies();
    }

    /**
     * This method returns version of a nw server
     * @return version of the nw server.
     */
	@Override
    public String getVersion( String host, Long port )
            throws McuiException  {
        log.debug("Requesting version of nw server...");
        WebResource.Builder service = null;
        service =  buildBaseWebResource( host,
        		                         port,
        		                         "",
        		                         MediaType.APPLICATION_JSON,
                                         MediaType.APPLICATION_JSON );
        Version retVersion = null;
        try {
            ClientResponse response = service.get( ClientResponse.class );
            if ( response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
                throw NWUtils.getExceptionFromResponse(response, "Could not read in version from nw server");
            } else {
                ObjectMapper objectMapper = new ObjectMapper();
        	    objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                retVersion = objectMapper.readValue( response.getEntityInputStream(),
                		                             Version.class);
            }
        } catch ( Exception e ) {
    		if ( e instanceof McuiException ) {
    			throw (McuiException) e;
    		} else{
    			log.error( "Could not read in version from nw server " + e.getMessage() );
    			throw new McuiException( "Could not read in version from nw server" );
    		}
        }
        return retVersion.getVersion();
    }

	@Override
    public VolumeList getVolumes( NwRestApiInfo host) 
      		throws McuiException {
       	
		VolumeList retList = new VolumeList();
		log.debug("Requesting list of volumes.");

    	WebResource.Builder service = null;
        service =  buildWebResource( host, "/global/volumes", MediaType.APPLICATION_JSON,
                                     MediaType.APPLICATION_JSON, true, true, false);
        try {
            ClientResponse response = service.get( ClientResponse.class );
            if ( response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
                throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of volumes.");
            } else {
            	ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                retList = objectMapper.readValue( response.getEntityInputStream(),
                                                  VolumeList.class);
            }
            
        } catch (Exception e) {
    		if ( e instanceof McuiException ) {
    			throw (McuiException) e;
    		} else{
    			log.error("Could not fetch the list of volumes. " + e.getMessage());
    			throw new McuiException("Could not fetch the list of volumes.");
    		}
        }
        return retList;
    }

	@Override
	public VCenterList getVCenters(NwRestApiInfo host) throws McuiException {
		VCenterList retList = new VCenterList();
		log.debug("Requesting list of vCenters");
    	WebResource.Builder service = null;
        service =  buildWebResource(host, "/global/vmware/vcenters", MediaType.APPLICATION_JSON,
                        MediaType.APPLICATION_JSON, true, true, false);
        try {
            ClientResponse response = service.get( ClientResponse.class );
            if ( response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
                throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of vCenters.");
            } else {
            	ObjectMapper objectMapper = new ObjectMapper();
        	    objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                retList = objectMapper.readValue( response.getEntityInputStream(),
                	                    		  VCenterList.class);
            }
        } catch (Exception e) {
    		if ( e instanceof McuiException ) {
    			throw (McuiException) e;
    		} else{
    			log.error("Could not fetch the list of vCenters. " + e.getMessage());
    			throw new McuiException("Could not fetch the list of vCenters.");
    		}
        }
        return retList;
	}
}
