/*
 * Starts VM, VM-application and file-system recoveries on the backup server's REST API by posting
 * JSON bodies to recover endpoints. The VM endpoints are built from the vCenter, VM UUID, backup
 * id and an optional clone id. Each VM method follows the same steps: build the request with the
 * base class's buildWebResource, serialize the request model with Jackson while leaving out null
 * and empty properties, post it, then read the job location from the response. recoverVmBackup and
 * recoverVmwareBackup turn a non-2xx answer into a McuiException, while recoverVmAppBackup hands
 * the raw response to its caller. startRecover passes its failure text to the base class's send.
 */
package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.RestoreApiif;
import com.emc.nw.common.util.NWUtils;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.Recover;
import com.emc.nw.model.nwrestapi.VMwareVmOpAppRecover;
import com.emc.nw.model.nwrestapi.VMwareVmOpRecover;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;

import java.net.URI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * Prototype scope gives each injection point or getBean call its own instance.
 */
@Service("RestoreApi")
@Scope("prototype")
public class RestoreApi extends NwRestApiBase implements RestoreApiif {
	private static final Log log = LogFactory.getLog(RestoreApi.class);
	
	/**
	 * Returns true once the server accepts the request; every failure leaves by a McuiException,
	 * so false is never returned. The job URI from the Location header is only logged here,
	 * whereas recoverVmwareBackup returns it.
	 */
	@Override
	public boolean recoverVmBackup(NwRestApiInfo host, String vmUuid, String backupId, String cloneId, VMwareVmOpRecover vmwareVmOpRecover) throws McuiException {
		
		log.info ("Starting recovery of VM backup for vcenter '" + host.getvCenter() + "',vmUuid '" + vmUuid + "',backupId '" + backupId + "'"
				+ (cloneId == null ? "" : ",clone Id"+cloneId) );
		boolean statusRecover = false;
		// The path uses the vCenter stored on host; recoverVmwareBackup takes it as a separate
		// parameter instead.
		WebResource.Builder service = buildURL(host, vmUuid, backupId, cloneId);
		
		try {
			ObjectMapper mapperObj = new ObjectMapper();
			// NON_EMPTY leaves null properties and empty strings, collections and maps out of the
			// JSON, so unset recover options are not sent at all.
			mapperObj.setSerializationConfig(mapperObj
					.getSerializationConfig().withSerializationInclusion(JsonSerialize.Inclusion.NON_EMPTY));
			
			
			String jsonConfig = mapperObj.writeValueAsString(vmwareVmOpRecover);
			log.debug("Recover BODY = " + jsonConfig);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			
			// Comparing families lets any 2xx status pass, such as 200 or 202, not only 201. A
			// null response skips this check.
			if (response != null && 
					response.getStatusInfo().getFamily() != ClientResponse.Status.CREATED.getFamily())	{
				// A body that is not JSON or has no "message" makes findInResponse throw, and the
				// catch below turns that into the generic failure text with the parse error
				// appended.
				String errorMessage = NWUtils.findInResponse("message", response);
				if (errorMessage != null) {
					throw new McuiException(errorMessage);
				}
				throw new McuiException("Could not initiate a request to start recovery of backup " + backupId + ".");
			}
			
			URI uri = response.getLocation();
			String jobUri = null;
			if (uri != null)
				jobUri = uri.toString();
			// The Location header is read before close, which releases the connection.
			response.close();
			
			log.info("Recover job started. Job URI = " + jobUri);
			statusRecover = true;
			return statusRecover;
		}
		catch (Exception e) {
			// McuiExceptions from the status check pass through unchanged; any other error, such
			// as a serialization or connection failure, is logged and wrapped with its message.
			if (e instanceof McuiException)
				throw (McuiException)e;
			else {
				log.error("Recovery of backup " + backupId + "failed." + e.getMessage());
				throw new McuiException("Recovery of backup " + backupId + "failed." + e.getMessage());
			}
		}
	}
	
	/**
	 * Unlike the other recover methods, this one neither checks the status nor closes the
	 * response; the caller gets the raw response and must do both.
	 */
	@Override
	public ClientResponse recoverVmAppBackup(NwRestApiInfo host, String vmUuid, String backupId, String cloneId,  VMwareVmOpAppRecover vmwareVmOpAppRecover) {
		
		log.info ("Start app recovery of protected VM backup for vcenter '" + host.getvCenter() + "', vmUuid '" + vmUuid + "', backupId '" + backupId + "'");

		WebResource.Builder service = buildURL(host, vmUuid, backupId, cloneId);
		// The helper only logs a serialization error, so the post still goes out with the body's
		// initial value.
		String body = configureRecoverJsonBody(vmwareVmOpAppRecover);
		log.info ("Recover BODY = " + body);
		return callNwRecover(service, body);

	}
	
	/**
	 * With cloneId null the path ends at the backup: vCenter "vc1", VM "u1" and backup "b1" give
	 * "/global/vmware/vcenters/vc1/protectedvms/u1/backups/b1/op/recover". A clone id "c1" inserts
	 * "/instances/c1" before "/op/recover".
	 */
	private WebResource.Builder buildURL(NwRestApiInfo host, String vmUuid, String backupId, String cloneId) {
		
		WebResource.Builder service = null;
		
		if (cloneId == null) {
			service = buildWebResource (host,  "/global/vmware/vcenters/" + host.getvCenter() + "/protectedvms/" + vmUuid + "/backups/" + backupId + "/op/recover", "application/json", "application/json", false, true, false);
		}
		else {
			service = buildWebResource (host,  "/global/vmware/vcenters/" + host.getvCenter() + "/protectedvms/" + vmUuid + "/backups/" + backupId + "/instances/" + cloneId + "/op/recover", "application/json", "application/json", false, true, false);
		}
		return service;
	}
	
	/**
	 * Uses the same inclusion rule as recoverVmBackup; a serialization error is logged and
	 * swallowed, and the initial value is returned.
	 */
	private String configureRecoverJsonBody(VMwareVmOpRecover vmwareVmOpRecover) {
		
	    String jsonVMwareVmOpRecover = "";
	    
	    ObjectMapper mapperObj = new ObjectMapper();
    	mapperObj.setSerializationConfig(mapperObj
    			.getSerializationConfig().withSerializationInclusion(JsonSerialize.Inclusion.NON_EMPTY));
	    
	    //configure json body
	    try {
	        //use jackson to convert object to json string
	    	jsonVMwareVmOpRecover = mapperObj.writeValueAsString(vmwareVmOpRecover);
	        
	    }catch (Exception e) {
	    	log.error("Couldn't convert vmwareVmOpRecover info to json string: ", e);
	    }
	    return jsonVMwareVmOpRecover;
	}
	
	/**
	 * Overload for application recovery bodies, used by recoverVmAppBackup with the same error
	 * handling.
	 */
	private String configureRecoverJsonBody(VMwareVmOpAppRecover vmwareVmOpAppRecover) {
		
	    String jsonVMwareVmOpAppRecover = "";
	    
	    ObjectMapper mapperObj = new ObjectMapper();
    	mapperObj.setSerializationConfig(mapperObj
    			.getSerializationConfig().withSerializationInclusion(JsonSerialize.Inclusion.NON_EMPTY));
	    
	    //configure json body
	    try {
	        //use jackson to convert object to json string
	    	jsonVMwareVmOpAppRecover = mapperObj.writeValueAsString(vmwareVmOpAppRecover);
	        
	    }catch (Exception e) {
	    	log.error("Couldn't convert vmwareVmOpAppRecover info to json string: ", e);
	    }
	    return jsonVMwareVmOpAppRecover;
	}
	 
	/**
	 * Posts the body and returns the response unclosed, so the caller owns it.
	 */
	private ClientResponse callNwRecover(WebResource.Builder service, String body){
        
		//call recover
        ClientResponse startResponse = service.post(ClientResponse.class, body);
        log.info("Recover start response status: " + startResponse.getStatusInfo().getStatusCode() + " " +startResponse.getStatusInfo().getReasonPhrase());
                
        // Only an exact 201 is treated as started; any other status is merely logged above and
        // left for the caller to judge.
        if (startResponse.getStatus() == ClientResponse.Status.CREATED.getStatusCode()) {
            //get job id from location header
        	URI locationURI = startResponse.getLocation();
            // The job id is the last path segment of the Location, e.g. "/x/jobs/42" splits into
            // "", "x", "jobs", "42" and yields "42"; it is only logged.
            String[] basePaths = locationURI.getPath().split("/");
            String jobId = basePaths[basePaths.length-1];
            log.info("Recover job started.  Job Id = " + jobId);
        }
        
        return startResponse;
    }

	/**
	 * Works like recoverVmBackup, with three differences: the vCenter comes from its own
	 * parameter, an optional header marks VBA backups, and the method returns the job URI, or null
	 * when the server sends no Location header.
	 */
	@Override
	public String recoverVmwareBackup(NwRestApiInfo host, String vCenter, String vmUuid, String backupId, String cloneId, VMwareVmOpRecover vmwareVmOpRecover,
			boolean vbaBackup) throws McuiException {
		
		log.debug ("Starting recovery of VM backup for vcenter '" + vCenter + "',vmUuid '" + vmUuid + "',backupId '" + backupId + "'"
				+ (cloneId == null ? "" : ",clone Id"+cloneId) );
		String jobUri = null;
		WebResource.Builder service = null;
		
		if (cloneId == null) {
			service = buildWebResource (host,  "/global/vmware/vcenters/" + vCenter + "/protectedvms/" + vmUuid + "/backups/" + backupId + "/op/recover", "application/json", "application/json", false, true, false);
		}
		else {
			service = buildWebResource (host,  "/global/vmware/vcenters/" + vCenter + "/protectedvms/" + vmUuid + "/backups/" + backupId + "/instances/" + cloneId + "/op/recover", "application/json", "application/json", false, true, false);
		}
		
		// When vbaBackup is true, the request carries the header X-NW-VBA-QUERY with the value
		// "backup".
		if (vbaBackup) 
			service.header("X-NW-VBA-QUERY", "backup");
		
		try {
			
			 ObjectMapper mapperObj = new ObjectMapper();
			 mapperObj.setSerializationConfig(mapperObj
	    			.getSerializationConfig().withSerializationInclusion(JsonSerialize.Inclusion.NON_EMPTY));
			 String jsonConfig = mapperObj.writeValueAsString(vmwareVmOpRecover);
			
			log.debug("Recover BODY = " + jsonConfig);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			
			if (response != null && 
					response.getStatusInfo().getFamily() != ClientResponse.Status.CREATED.getFamily())	{
				// getExceptionFromResponse takes the server's message and status code, else the
				// default text with code 500; the catch below rethrows that exception unchanged.
				throw NWUtils.getExceptionFromResponse(response, "Recovery of backup " + backupId + "failed.");
			}
			
			URI uri = response.getLocation();
			if (uri != null)
				jobUri = uri.toString();
			response.close();
			
		}
		catch (Exception e) {
			if (e instanceof McuiException)
				throw (McuiException)e;
			else {
				log.error("Recovery of backup " + backupId + "failed." + e.getMessage());
				throw new McuiException("Recovery of backup " + backupId + "failed." + e.getMessage());
			}
		}
		
		return jobUri;
	}

	/**
	 * Starts a recover of backup data (file system recover) and returns the URI of its job.
	 */
	public String startRecover(NwRestApiInfo host, Recover recover) throws McuiException {
		// a saveset recover names its backup, a granular one the save time of its backup
		String backup = recover.getBackupInstance() != null ? recover.getBackupInstance().getBackupID()
				: "saved at " + recover.getTimeStampBasedGranularRecover().getTimeStamp();
		log.info("Starting recovery of backup " + backup);
		String jobUri = null;
		try {
			WebResource.Builder service = buildWebResource(host, "/global/recovers", "application/json",
					"application/json", false, true, false);
			// Recover carries Jackson 2 annotations
			ClientResponse response = send(service, "POST", toJson2(recover), "Could not start the recovery of backup "
					+ backup + ".");
			// jobUri stays null when the response has no Location header.
			URI uri = response.getLocation();
			if (uri != null)
				jobUri = uri.toString();
			log.info("Recover job started. Job URI = " + jobUri);
		} catch (Exception e) {
			if (e instanceof McuiException)
				throw (McuiException) e;
			// Unlike the VM methods, the thrown message leaves out the cause, which appears only
			// in the log.
			log.error("Could not start the recovery of backup. " + e.getMessage());
			throw new McuiException("Could not start the recovery of backup "
					+ backup + ".");
		}
		return jobUri;
	}
}
