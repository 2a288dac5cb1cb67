/*
 * Reaches the server-wide REST endpoints: the API root and version, server, security, license,
 * media and clone configuration, jobs, volumes, alerts, the /global/vmware inventory, user groups,
 * notifications, audit log configurations, lockboxes, server messages and licenses. Older methods
 * call service.get and map the reply with an ObjectMapper or readJson. Some of them
 * (getBackupJobs, getAllVProxies, getServerConfig(host), getClients, getVCenterTree, getVmByMoref)
 * make no status check of their own and log a read failure instead of throwing, handing back a
 * default value or null. Newer methods go through callNw, send and readJson or readJson2 and
 * report failures as McuiException. validateNwLogin builds its own basic-auth resource from
 * explicit credentials rather than using buildWebResource.
 */
package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.GlobalApiif;
import com.emc.nw.common.util.JaxbUtils;
import com.emc.nw.common.util.NWUtils;
import com.emc.nw.model.azure.DiscoveryJob;
import com.emc.nw.model.nwrestapi.Client;
import com.emc.nw.model.nwrestapi.ClientList;
import com.emc.nw.model.nwrestapi.AlertList;
import com.emc.nw.model.nwrestapi.AuditLogConfiguration;
import com.emc.nw.model.nwrestapi.AuditLogConfigurationList;
import com.emc.nw.model.nwrestapi.Job;
import com.emc.nw.model.nwrestapi.JobList;
import com.emc.nw.model.nwrestapi.License;
import com.emc.nw.model.nwrestapi.LicenseConfiguration;
import com.emc.nw.model.nwrestapi.LicenseList;
import com.emc.nw.model.nwrestapi.Lockbox;
import com.emc.nw.model.nwrestapi.LockboxList;
import com.emc.nw.model.nwrestapi.MediaConfiguration;
import com.emc.nw.model.nwrestapi.Message;
import com.emc.nw.model.nwrestapi.Notification;
import com.emc.nw.model.nwrestapi.NotificationList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.SecurityConfiguration;
import com.emc.nw.model.nwrestapi.ServerConfiguration;
import com.emc.nw.model.nwrestapi.ServerMessageList;
import com.emc.nw.model.nwrestapi.UpdateServerConfig;
import com.emc.nw.model.nwrestapi.UserGroup;
import com.emc.nw.model.nwrestapi.UserGroupList;
import com.emc.nw.model.nwrestapi.VCenterList;
import com.emc.nw.model.nwrestapi.VProxy;
import com.emc.nw.model.nwrestapi.VProxyList;
import com.emc.nw.model.nwrestapi.Version;
import com.emc.nw.model.nwrestapi.VmwareVm;
import com.emc.nw.model.nwrestapi.VmwareVmList;
import com.emc.nw.model.nwrestapi.VolumeList;
import com.emc.nw.model.vcenter.Root;
import com.emc.nw.model.vcenter.VCenter;
import com.emc.nw.model.vcenter.XmlData;
import com.emc.nw.model.vproxyapi.MountJob;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.ClientResponse.Status;
import com.sun.jersey.api.client.WebResource;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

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

    /**
     * Sets nothing; with prototype scope, Spring creates a fresh GlobalApi each time the bean is
     * requested.
     */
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
        // GET /global with the first flag false; any 2xx answer counts as success and the body is
        // not read.
        service = buildWebResource( host,
      		    				    "/global",
                                    MediaType.APPLICATION_JSON,
                                    MediaType.APPLICATION_JSON, false, true, false );

        try {
            ClientResponse resp = service.get( ClientResponse.class ); 
            // A non-2xx status becomes the exception built by NWUtils; on success the method
            // simply returns.
            if ( resp.getStatusInfo().getFamily() != Status.OK.getFamily()) {
                throw NWUtils.getExceptionFromResponse(resp, "Exception while retrieving Networker server detail");
            } 
        } catch ( Exception e ) {
    		// A McuiException passes through; any other failure is logged with its stack trace and
    		// replaced by a fixed-message McuiException.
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
    	// Example: filterType 'x' requests /global/serverconfig?type=x; a null or empty filterType
    	// requests the path with no parameter.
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
                // Unknown JSON properties are ignored while mapping to ServerConfiguration.
                configuration = objectMapper.readValue( resp.getEntityInputStream(),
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
        // Reads the same /global/jobs/<jobId> resource as getDiscoveryJob but maps it to MountJob
        // with an ObjectMapper.
        service = buildWebResource( host,
      		    				    "/global/jobs/" + jobId,
                                    MediaType.APPLICATION_JSON,
                                    MediaType.APPLICATION_JSON, true, true, false, false);
        MountJob testJob = null;
        try {
            ClientResponse response = service.get( ClientResponse.class );
            // A null or non-2xx reply becomes the exception from NWUtils, which the catch rethrows
            // unchanged.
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
        // No status check is made: whatever reply arrives is parsed as a JobList, and a failure
        // there is only logged.
        service = buildWebResource( host, "/global/jobs", MediaType.APPLICATION_JSON,
                                    MediaType.APPLICATION_JSON, true, true, false, false);
    	ClientResponse resp = service.get( ClientResponse.class ); 
    	ObjectMapper objectMapper = new ObjectMapper();
    	objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    	JobList currJobList = new JobList();
    	List<Job> filteredJobs = new ArrayList<Job>();
        try {
	        currJobList = objectMapper.readValue( resp.getEntityInputStream(), JobList.class);
	        // Only jobs whose type equals 'save job' exactly are kept; the literal is the receiver
	        // of equals, so a null type is skipped rather than throwing.
	        for ( Job currJob : currJobList.getJobs() ) {
	        	if ( "save job".equals(currJob.getType())) {
	        		filteredJobs.add(currJob);
	        	}
	        }

        	//Now that we have the list of jobs, we can return this to caller.
        } catch ( Exception e ) {
        	// The exception is swallowed after logging, so a reply that cannot be read gives back
        	// the jobs filtered so far, an empty list when parsing fails outright.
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
        // No status check is made; the body is parsed as a VProxyList whatever the status.
        ClientResponse resp = service.get( ClientResponse.class ); 

    	VProxyList pList = new VProxyList();
    	ObjectMapper objectMapper = new ObjectMapper();
    	objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
        	pList = objectMapper.readValue( resp.getEntityInputStream(), VProxyList.class);
        } catch (Exception e) {
        	// A read failure is logged, and the vProxies of the fresh VProxyList made above are
        	// returned instead.
        	log.error("Could not read in list of vProxies", e);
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
        // Takes host and port directly instead of an NwRestApiInfo, and uses buildBaseWebResource
        // with an empty path, so the request goes to the base URL rather than to a /global path.
        service =  buildBaseWebResource( host,
        		                         port,
        		                         "",
        		                         MediaType.APPLICATION_JSON,
                                         MediaType.APPLICATION_JSON );
        Version retVersion = null;
        try {
            ClientResponse response = service.get( ClientResponse.class );
            // A null or non-2xx reply becomes the NWUtils exception; other failures are logged and
            // replaced below.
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
        // Only the version string of the parsed Version object reaches the caller.
        return retVersion.getVersion();
    }

	@Override
    public VolumeList getVolumes( NwRestApiInfo host) 
      		throws McuiException {
       	
		VolumeList retList = new VolumeList();
		log.debug("Requesting list of volumes.");

    	WebResource.Builder service = null;
        // Same pattern as the other list calls: unknown properties are ignored, and failures that
        // are not McuiException become a fixed-message McuiException.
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
        // Lists the entries under /global/vmware/vcenters; getVCenterTree reads the environment of
        // one of them by name.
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

    /**
     * Checks the user and password of info with one GET on the API root; true only for a 2xx
     * answer. Failures are logged and reported as false.
     */
	public boolean validateNwLogin(NwRestApiInfo info) throws UnsupportedEncodingException {
		boolean isValidated = false;
		log.info("Testing provided credentials for NW calls");
		String authcBaseUrl = null;
		// Auth server example: authcIp 'auth1' with authcPort '9090' gives 'auth1:9090'. A null or
		// empty authcIp leaves authcBaseUrl null, and authcPort is then ignored.
		if (info.getAuthcIp() != null && !info.getAuthcIp().isEmpty()) {
			authcBaseUrl = info.getAuthcIp() + ":" + info.getAuthcPort();
		}
		try {
			// The request goes to '/' on the host and port of info with its user and password,
			// through buildBasicAuthWebResource rather than buildWebResource.
			WebResource.Builder service = buildBasicAuthWebResource(info.getHost(), info.getPort(), "/",
					info.getUser(), info.getPass(), authcBaseUrl, MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON);
			ClientResponse response = service.get(ClientResponse.class);
			log.info("Got response. Status: " + response.getStatus());
			// Any 2xx status counts as valid; other statuses are logged with their reason phrase
			// and leave isValidated false.
			if (response.getStatusInfo().getFamily() == Status.OK.getFamily()) {
				isValidated = true;
			} else {
				log.error("Validation failed. Status: " + response.getStatus() + ", Reason: "
						+ response.getStatusInfo().getReasonPhrase());
			}
		} catch (Exception e) {
			// Exceptions raised while building or sending the request are logged and turn into
			// false; info itself is read before the try, so it must not be null.
			log.error("Error validating credentials: " + e.getMessage(), e);
		}
		log.info("isValidated: " + isValidated);
		return isValidated;
	}

	/**
	 * validateNwLogin for the user and password on the server host:port, checked by the auth
	 * server at authcIp:authcPort when given.
	 */
	public boolean validateNwLogin(String host, String user, String pass, int port, String authcIp, String authcPort)
			throws UnsupportedEncodingException {
		// The arguments go into a new NwRestApiInfo, with host, user, pass and port first and
		// authcIp and authcPort as its last two values.
		return validateNwLogin(new NwRestApiInfo(host, user, pass, port, "", authcIp, authcPort));
	}

	/**
	 * Returns the whole server configuration; a reply that cannot be read gives an empty one.
	 */
	public ServerConfiguration getServerConfig(NwRestApiInfo host) throws UnsupportedEncodingException {
		log.debug("Requesting all server configuration on a nw server...");
		WebResource.Builder service = null;
		service = buildWebResource(host, "/global/serverconfig", MediaType.APPLICATION_JSON,
				MediaType.APPLICATION_JSON, false, true, false);
		// No status check is made before readJson; if reading fails, the empty ServerConfiguration
		// made above is returned.
		ClientResponse resp = service.get(ClientResponse.class);
		ServerConfiguration serverConfig = new ServerConfiguration();
		try {
			serverConfig = readJson(resp, ServerConfiguration.class);
		} catch (Exception e) {
			log.error("Could not read in Server configuration ", e);
		}
		return serverConfig;
	}

	public List<Client> getClients(NwRestApiInfo host) throws UnsupportedEncodingException {
		log.debug("Requesting list of clients.");
		WebResource.Builder service = null;
		service = buildWebResource(host, "/global/clients", MediaType.APPLICATION_JSON,
				MediaType.APPLICATION_JSON, true, true, false);
		// No status check is made; the result is getClients() of the parsed list, or of a new
		// ClientList when the reply cannot be read.
		ClientResponse resp = service.get(ClientResponse.class);
		ClientList cliList = new ClientList();
		try {
			cliList = readJson(resp, ClientList.class);
		} catch (Exception e) {
			log.error("Could not read in list of clients", e);
		}
		return cliList.getClients();
	}

	/**
	 * Returns the inventory tree of a vCenter (its environment XML), or null when it cannot be read.
	 */
	public VCenter getVCenterTree(NwRestApiInfo host, String vCenter) throws UnsupportedEncodingException {
		VCenter retVCenter = null;
		log.debug("Requesting vCenter tree definition for: " + vCenter);
		WebResource.Builder service = null;
		// Requests the environment of one vCenter at
		// /global/vmware/vcenters/<vCenter>/environment.
		service = buildWebResource(host, "/global/vmware/vcenters/" + vCenter + "/environment",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
		ClientResponse resp = service.get(ClientResponse.class);
		try {
			// The response wraps the XML data in JSON
			XmlData dataXml = readJson(resp, XmlData.class);
			// The XML text from XmlData.getData() is unmarshalled by JaxbUtils into a Root, which
			// becomes the root of a new VCenter; a failure in any of these steps leaves null.
			Root currRoot = JaxbUtils.unmarshal(Root.class, dataXml.getData());
			retVCenter = new VCenter();
			retVCenter.setRoot(currRoot);
		} catch (Exception e) {
			log.error("Could not read in vCenter tree", e);
		}
		return retVCenter;
	}

	/**
	 * Returns the VM with the given moref, on the given vCenter when one is named; an empty VM
	 * when none matches.
	 */
	public VmwareVm getVmByMoref(NwRestApiInfo host, String moref, String vCenter)
			throws UnsupportedEncodingException {
		VmwareVm retVm = new VmwareVm();
		log.debug("Requesting vm: " + moref + " on vCenter: " + vCenter);
		WebResource.Builder service = null;
		// The VM list is filtered by MorefId:<moref> on the server; matching by vCenter happens
		// below in Java.
		service = buildWebResource(host, "/global/vmware/vms?q=MorefId:" + moref, MediaType.APPLICATION_JSON,
				MediaType.APPLICATION_JSON, true, true, false, false);
		ClientResponse resp = service.get(ClientResponse.class);
		VmwareVmList vmCurrList = new VmwareVmList();
		try {
			vmCurrList = readJson(resp, VmwareVmList.class);
		} catch (Exception e) {
			// A read failure is logged through toString(), and the loop then runs over the VMs of
			// the fresh VmwareVmList.
			log.error(e.toString());
		}
		// With a null or empty vCenter the first VM in the reply wins; otherwise the first whose
		// getvCenterName() equals vCenter. Example: VMs on vc1 and vc2 with vCenter 'vc2' return
		// the second; with 'vc3' the empty VmwareVm made above is returned.
		for (VmwareVm currVm : vmCurrList.getVms()) {
			if ((vCenter == null) || (vCenter.equals(""))) {
				retVm = currVm;
				break;
			} else {
				if (currVm.getvCenterName().equals(vCenter)) {
					retVm = currVm;
					break;
				}
			}
		}
		return retVm;
	}

	/**
	 * Returns the discovery job with the given id.
	 */
	public DiscoveryJob getDiscoveryJob(NwRestApiInfo host, String jobId) throws McuiException {
		log.debug("Getting discovery job: " + jobId);
		WebResource.Builder service = null;
		// Reads the same /global/jobs/<jobId> resource as getMountJob, but through send, so a
		// failed reply is reported with the discovery job text.
		service = buildWebResource(host, "/global/jobs/" + jobId, MediaType.APPLICATION_JSON,
				MediaType.APPLICATION_JSON, true, true, false, false);
		DiscoveryJob discoveryJob = null;
		try {
			// DiscoveryJob carries Jackson 2 annotations
			discoveryJob = readJson2(send(service, "GET", null, "Exception while attempting to get info for discovery job: " + jobId),
					DiscoveryJob.class);
		} catch (Exception e) {
			// A McuiException from send passes through; any other failure is logged and replaced
			// with the same message.
			if (e instanceof McuiException) {
				throw (McuiException) e;
			} else {
				log.error("Exception while attempting to get info for discovery job: " + jobId, e);
				throw new McuiException("Exception while attempting to get info for discovery job: " + jobId);
			}
		}
		return discoveryJob;
	}

	/**
	 * getVersion for a caller of the given locale; the version request is the same in every locale.
	 */
	public String getVersion(String host, Long port, Locale locale) throws McuiException {
		return getVersion(host, port);
	}

	/**
	 * The volumes with the given fields (all fields when null).
	 */
	public VolumeList getVolumes(NwRestApiInfo host, List<String> fields) throws McuiException {
		log.debug("Request to fetch the list of volumes");
		String failure = "Could not fetch the list of volumes.";
		// Unlike the one-argument getVolumes, this goes through callNw and passes fields to
		// appendQuery to narrow the attributes.
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, appendQuery("/global/volumes", null, fields),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), VolumeList.class));
	}

	/**
	 * The alerts with the given fields (all fields when null).
	 */
	public AlertList getAlerts(NwRestApiInfo host, List<String> fields) throws McuiException {
		log.debug("Request to fetch the list of alerts");
		String failure = "Could not fetch the list of alerts.";
		// No query filter is sent; fields alone shapes the URL.
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, appendQuery("/global/alerts", null, fields),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), AlertList.class));
	}

	public void updateServerConfig(NwRestApiInfo host, UpdateServerConfig config) throws McuiException {
		log.debug("Request to update the server configuration");
		String failure = "Could not update the server configuration.";
		// The new configuration goes as a PUT of UpdateServerConfig JSON to /global/serverconfig,
		// the path the getServerConfig methods read.
		callNw(log, failure, () -> send(buildWebResource(host, "/global/serverconfig",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson(config), failure));
	}

	public SecurityConfiguration getSecurityConfig(NwRestApiInfo host, String filterType) throws McuiException {
		log.debug("Request to fetch the security configuration");
		String failure = "Could not fetch the security configuration.";
		// A non-empty filterType adds ?type=<filterType>, as in getServerConfig; null or empty
		// reads the plain path.
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/securityconfig" + ((filterType != null && !filterType.isEmpty()) ? "?type=" + filterType : ""),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), SecurityConfiguration.class));
	}

	public void updateSecurityConfig(NwRestApiInfo host, SecurityConfiguration config) throws McuiException {
		log.debug("Request to update the security configuration");
		String failure = "Could not update the security configuration.";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/securityconfig",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson(config), failure));
	}

	public LicenseConfiguration getLicenseConfig(NwRestApiInfo host, String filterType) throws McuiException {
		log.debug("Request to fetch the license configuration");
		String failure = "Could not fetch the license configuration.";
		// The license configuration is read from /global/licenseconfig, and updateLicenseConfig
		// writes it back with a PUT to the same path.
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/licenseconfig",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), LicenseConfiguration.class));
	}

	public void updateLicenseConfig(NwRestApiInfo host, LicenseConfiguration config) throws McuiException {
		log.debug("Request to update the license configuration");
		String failure = "Could not update the license configuration.";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/licenseconfig",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson(config), failure));
	}

	public MediaConfiguration getMediaConfig(NwRestApiInfo host, String filterType) throws McuiException {
		log.debug("Request to fetch the media configuration");
		String failure = "Could not fetch the media configuration.";
		// Media configuration is read with readJson2 here and written with toJson2 in
		// updateMediaConfig; keep both on the same pair if the type changes.
		return callNw(log, failure, () -> readJson2(send(buildWebResource(host, "/global/mediaconfig" + ((filterType != null && !filterType.isEmpty()) ? "?type=" + filterType : ""),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), MediaConfiguration.class));
	}

	public void updateMediaConfig(NwRestApiInfo host, MediaConfiguration config) throws McuiException {
		log.debug("Request to update the media configuration");
		String failure = "Could not update the media configuration.";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/mediaconfig",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson2(config), failure));
	}

	/**
	 * Asks the server to validate its license; returns the server's message.
	 */
	public Message licenseValidateOpration(NwRestApiInfo host) throws McuiException {
		log.debug("Request to validate the license");
		String failure = "Could not validate the license.";
		// A POST of an empty map to /global/licenseconfig/op/validate; the server's reply body
		// maps to Message.
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/licenseconfig/op/validate",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(new HashMap<String, Object>()), failure), Message.class));
	}

	public com.emc.nw.model.NSRCloneConfiguration getNSRCloneConfiguration(NwRestApiInfo host, String filterType) throws McuiException {
		log.debug("Request to fetch the clone configuration");
		String failure = "Could not fetch the clone configuration.";
		// The clone configuration type is written fully qualified because it is not imported; a
		// non-empty filterType adds ?type=.
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/nsrcloneconfig" + ((filterType != null && !filterType.isEmpty()) ? "?type=" + filterType : ""),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), com.emc.nw.model.NSRCloneConfiguration.class));
	}

	public void updateNSRCloneConfiguration(NwRestApiInfo host, com.emc.nw.model.NSRCloneConfiguration config) throws McuiException {
		log.debug("Request to update the clone configuration");
		String failure = "Could not update the clone configuration.";
		// The configuration is sent with toJson, matching the readJson used by the getter.
		callNw(log, failure, () -> send(buildWebResource(host, "/global/nsrcloneconfig",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson(config), failure));
	}

	public UserGroupList getUsergroups(NwRestApiInfo host) throws McuiException {
		log.debug("Request to fetch the list of user groups");
		String failure = "Could not fetch the list of user groups.";
		// User groups are listed from /global/usergroups and addressed by name in get, update and
		// delete.
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/usergroups",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), UserGroupList.class));
	}

	public UserGroup getUsergroup(NwRestApiInfo host, String usergroupName) throws McuiException {
		log.debug("Request to fetch the user group " + usergroupName);
		String failure = "Could not fetch the user group " + usergroupName + ".";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/usergroups/" + encodePathParam(usergroupName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), UserGroup.class));
	}

	public void addUsergroup(NwRestApiInfo host, UserGroup userGroup) throws McuiException {
		log.debug("Request to add the user group");
		String failure = "Could not add the user group.";
		// POSTs the user group JSON; the reply is not read.
		callNw(log, failure, () -> send(buildWebResource(host, "/global/usergroups",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(userGroup), failure));
	}

	public void updateUsergroup(NwRestApiInfo host, String usergroupName, UserGroup userGroup) throws McuiException {
		log.debug("Request to update the user group " + usergroupName);
		String failure = "Could not update the user group " + usergroupName + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/usergroups/" + encodePathParam(usergroupName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson(userGroup), failure));
	}

	public void deleteUsergroup(NwRestApiInfo host, String usergroupName) throws McuiException {
		log.debug("Request to delete the user group " + usergroupName);
		String failure = "Could not delete the user group " + usergroupName + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/usergroups/" + encodePathParam(usergroupName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "DELETE", null, failure));
	}

	public NotificationList getNotifications(NwRestApiInfo host) throws McuiException {
		log.debug("Request to fetch the list of notifications");
		String failure = "Could not fetch the list of notifications.";
		// Notifications follow the same name-addressed pattern under /global/notifications.
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/notifications",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), NotificationList.class));
	}

	public Notification getNotification(NwRestApiInfo host, String notificationName) throws McuiException {
		log.debug("Request to fetch the notification " + notificationName);
		String failure = "Could not fetch the notification " + notificationName + ".";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/notifications/" + encodePathParam(notificationName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), Notification.class));
	}

	public void addNotification(NwRestApiInfo host, Notification notification) throws McuiException {
		log.debug("Request to add the notification");
		String failure = "Could not add the notification.";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/notifications",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(notification), failure));
	}

	public void updateNotification(NwRestApiInfo host, String notificationName, Notification notification) throws McuiException {
		log.debug("Request to update the notification " + notificationName);
		String failure = "Could not update the notification " + notificationName + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/notifications/" + encodePathParam(notificationName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson(notification), failure));
	}

	public void deleteNotification(NwRestApiInfo host, String notificationName) throws McuiException {
		log.debug("Request to delete the notification " + notificationName);
		String failure = "Could not delete the notification " + notificationName + ".";
		// DELETE on the notification's name path, with no body.
		callNw(log, failure, () -> send(buildWebResource(host, "/global/notifications/" + encodePathParam(notificationName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "DELETE", null, failure));
	}

	public AuditLogConfigurationList getAuditlogs(NwRestApiInfo host) throws McuiException {
		log.debug("Request to fetch the list of audit log configurations");
		String failure = "Could not fetch the list of audit log configurations.";
		// Audit log configurations are listed from /global/auditlogconfigs and addressed by id.
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/auditlogconfigs",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), AuditLogConfigurationList.class));
	}

	public AuditLogConfiguration getAuditlog(NwRestApiInfo host, String id) throws McuiException {
		log.debug("Request to fetch the audit log configuration " + id);
		String failure = "Could not fetch the audit log configuration " + id + ".";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/auditlogconfigs/" + encodePathParam(id),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), AuditLogConfiguration.class));
	}

	public void updateAuditlog(NwRestApiInfo host, String id, AuditLogConfiguration auditLogConfiguration) throws McuiException {
		log.debug("Request to update the audit log configuration " + id);
		String failure = "Could not update the audit log configuration " + id + ".";
		// A PUT of the configuration JSON to /global/auditlogconfigs/<encoded id>.
		callNw(log, failure, () -> send(buildWebResource(host, "/global/auditlogconfigs/" + encodePathParam(id),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson(auditLogConfiguration), failure));
	}

	public LockboxList getLockboxes(NwRestApiInfo host) throws McuiException {
		log.debug("Request to fetch the list of lockboxes");
		String failure = "Could not fetch the list of lockboxes.";
		// The lockbox collection path is singular, /global/lockbox, for both the list and the
		// single-lockbox calls.
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/lockbox",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), LockboxList.class));
	}

	public Lockbox getLockbox(NwRestApiInfo host, String lockboxName) throws McuiException {
		log.debug("Request to fetch the lockbox " + lockboxName);
		String failure = "Could not fetch the lockbox " + lockboxName + ".";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/lockbox/" + encodePathParam(lockboxName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), Lockbox.class));
	}

	public void addLockbox(NwRestApiInfo host, Lockbox lockbox) throws McuiException {
		log.debug("Request to add the lockbox");
		String failure = "Could not add the lockbox.";
		// POSTs the lockbox JSON to /global/lockbox; nothing is returned.
		callNw(log, failure, () -> send(buildWebResource(host, "/global/lockbox",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(lockbox), failure));
	}

	public void updateLockbox(NwRestApiInfo host, String lockboxName, Lockbox lockbox) throws McuiException {
		log.debug("Request to update the lockbox " + lockboxName);
		String failure = "Could not update the lockbox " + lockboxName + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/lockbox/" + encodePathParam(lockboxName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson(lockbox), failure));
	}

	public void deleteLockbox(NwRestApiInfo host, String lockboxName) throws McuiException {
		log.debug("Request to delete the lockbox " + lockboxName);
		String failure = "Could not delete the lockbox " + lockboxName + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/lockbox/" + encodePathParam(lockboxName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "DELETE", null, failure));
	}

	public ServerMessageList getServerMessages(NwRestApiInfo host) throws McuiException {
		log.debug("Request to fetch the list of server messages");
		String failure = "Could not fetch the list of server messages.";
		// A plain GET of /global/servermessages with no filter or field selection.
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/servermessages",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), ServerMessageList.class));
	}

	public LicenseList getRegistrations(NwRestApiInfo host) throws McuiException {
		log.debug("Request to fetch the list of registrations");
		String failure = "Could not fetch the list of registrations.";
		// Registrations map to the /global/licenses collection and the License type, addressed by
		// id for get, update and delete.
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/licenses",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), LicenseList.class));
	}

	public License getRegistration(NwRestApiInfo host, String id) throws McuiException {
		log.debug("Request to fetch the registration " + id);
		String failure = "Could not fetch the registration " + id + ".";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/licenses/" + encodePathParam(id),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), License.class));
	}

	public void addRegistration(NwRestApiInfo host, License license) throws McuiException {
		log.debug("Request to add the registration");
		String failure = "Could not add the registration.";
		// POSTs the License JSON to /global/licenses; the reply is not read.
		callNw(log, failure, () -> send(buildWebResource(host, "/global/licenses",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(license), failure));
	}

	public void updateRegistration(NwRestApiInfo host, String id, License license) throws McuiException {
		log.debug("Request to update the registration " + id);
		String failure = "Could not update the registration " + id + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/licenses/" + encodePathParam(id),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson(license), failure));
	}

	public void deleteRegistration(NwRestApiInfo host, String id) throws McuiException {
		log.debug("Request to delete the registration " + id);
		String failure = "Could not delete the registration " + id + ".";
		// DELETE on /global/licenses/<encoded id>, with no body.
		callNw(log, failure, () -> send(buildWebResource(host, "/global/licenses/" + encodePathParam(id),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "DELETE", null, failure));
	}
}
