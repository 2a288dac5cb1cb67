package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.VcenterApiif;
import com.emc.nw.common.util.NWUtils;
import com.emc.nw.model.FlrObject;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.VCenterList;
import com.emc.nw.model.nwrestapi.VProxyVmBrowseSessionResponse;
import com.emc.nw.model.nwrestapi.VcenterEnvironment;
import com.emc.nw.model.nwrestapi.VcenterInfo;
import com.emc.nw.model.nwrestapi.VmwareVm;
import com.emc.nw.model.nwrestapi.VmwareVmList;
import com.emc.nw.model.vproxyapi.MountJob;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource.Builder;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.io.JsonStringEncoder;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * VcenterApi implements the vCenter integration functions in NetWorker REST API
 */
@Service("VcenterApi")
@Scope(value = "prototype")
public class VcenterApi extends NwRestApiBase implements VcenterApiif {

	private static final Log log = LogFactory.getLog(VcenterApi.class);

	/**
	 * Returns the text of the value as the content of a JSON string literal.
	 */
	private static String jsonText(Object value) {
		return new String(JsonStringEncoder.getInstance().quoteAsString(String.valueOf(value)));
	}

	/**
	 * Get all the vCenters that the NetWorker Server knows about
	 * 
	 * @param host server and connection properties
	 * @return List of all the vCenters the NW Server knows about
	 * @throws UnsupportedEncodingException 
	 */
	@Override
	public VCenterList getVCenters(NwRestApiInfo host) throws UnsupportedEncodingException {

		VCenterList retList = new VCenterList();

		// Get the list of vCenters NW knows about
		log.debug("Requesting list of vCenters");
		Builder service = null;
		service = null;

		service = buildWebResource(host, "/global/vmware/vcenters", 
				"application/json", 
				"application/json", true, true, false);

		ClientResponse resp = service
				.get(ClientResponse.class);

		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
				false);

		try {
			retList = objectMapper.readValue(resp.getEntityInputStream(),
					VCenterList.class);
		} catch (Exception e) {
			// Only log, the empty list is returned
			log.error("Could not read in list of vCenters");
		}
		
		return retList;
	}

	/**
	 * Get a particular VM by the VM's IP Address as reported by vCenter. 
	 * Should only ever return one VM because IP Addresses are unique unless an admin is misusing them. 
	 * Returns the first VM from the list.
	 * 
	 * @param host server and connection properties
	 * @param ip IP Address of the vm to find
	 * @return VM info
	 * @throws UnsupportedEncodingException 
	 */
	@Override
	public VmwareVm getVmByIPAddress(NwRestApiInfo host, String ip) throws UnsupportedEncodingException {

		VmwareVm retVm = new VmwareVm();

		log.debug("Requesting vm by ip: " + ip);
		Builder service = null;
		service = null;

		service = buildWebResource(host, "/global/vmware/vms?q=IpAddresses:" + ip, 
				"application/json", 
				"application/json", true, true, false);

		ClientResponse resp = service
				.get(ClientResponse.class);

		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
				false);
		VmwareVmList vmCurrList = new VmwareVmList();
		try {
			vmCurrList = objectMapper.readValue(resp.getEntityInputStream(),
					VmwareVmList.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		for(VmwareVm currVm : vmCurrList.getVms()) {
			// Just return the first one we find. Should only be one. 
			retVm = currVm;
			break;
		}
		return retVm;
	}
	
	
	/**
	 * Get a particular VM by vCenter UUID .
	 * 
	 * @param host server and connection properties
	 * @param uuid vcenter uuid of the VM
	 * @return VM info
	 * @throws UnsupportedEncodingException 
	 */
	@Override
	public VmwareVm getVmByUuid(NwRestApiInfo host, String uuid) throws UnsupportedEncodingException {

		VmwareVm retVm = new VmwareVm();

		log.debug("Requesting vm by uuif: " + uuid);
		Builder service = null;
		service = null;

		service = buildWebResource(host, "/global/vmware/vms?q=Uuid:" + uuid, 
				"application/json",
				"application/json",
				true, true, false);

		ClientResponse resp = service
				.get(ClientResponse.class);

		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
				false);
		VmwareVmList vmCurrList = new VmwareVmList();
		try {
			vmCurrList = objectMapper.readValue(resp.getEntityInputStream(),
					VmwareVmList.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Assume the UUID lookup will only identify one in any vCenter. 
		for(VmwareVm currVm : vmCurrList.getVms()) {
			if(currVm.getvCenterName().equalsIgnoreCase(host.getvCenter()) ||
					host.getvCenter() == null ||
					host.getvCenter().equals("") ||
					vmCurrList.getVms().size() == 1) {
				retVm = currVm;
				break;
			}
		}
		return retVm;
	}
	
	/**
	 * Gets a particular VM by the hostname as reported by the vCenter. 
	 * If the environment has separate vCenters the hostname could exist in more
	 * than one vCenter so in those cases you may want to use a different lookup
	 * such as MoRef and vCenter. In this call the first one found is returned.
	 * 
	 * @param host server and connection properties
	 * @param vmHostname name QUERY-able by vCenter
	 * @return information about VM
	 * 
	 * @throws UnsupportedEncodingException 
	 */
	@Override
	public VmwareVm getVMByHostName(NwRestApiInfo host, String vmHostname) throws UnsupportedEncodingException {

		VmwareVm retVm = new VmwareVm();

		log.debug("Requesting vm: " + vmHostname);
		Builder service = null;
		service = null; 
		
		service = buildWebResource(host, "/global/vmware/vms?q=Hostname:" + vmHostname, 
				"application/json",
				"application/json",
				true, true, false);

		ClientResponse resp = service
				.get(ClientResponse.class);

		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
				false);
		VmwareVmList vmCurrList = new VmwareVmList();
		try {
			vmCurrList = objectMapper.readValue(resp.getEntityInputStream(),
					VmwareVmList.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Just grab the first one in the list
		for(VmwareVm currVm : vmCurrList.getVms()) {
			retVm = currVm;
			break;
		}
		return retVm;
	}

	/**
	 * Gets a particular VM by the MoRef and the vCenter it is managed by. 
	 * 
	 * @param host server and connection properties
	 * @param moref ID assigned by vCenter
	 * @param vCenter Managing vCenter
	 * @return information about VM
	 * 
	 * @throws UnsupportedEncodingException 
	 */
	@Override
	public VmwareVm getVmByMoref(NwRestApiInfo host, String moref, String vCenter) throws UnsupportedEncodingException {

		VmwareVm retVm = new VmwareVm();

		log.debug("Requesting vm: " + moref + " on vCenter: " + vCenter);
		Builder service = null;
		service = null;

		service = buildWebResource(host, "/global/vmware/vms?q=MorefId:" + moref, 
				"application/json",
				"application/json",
				true, true, false, false);

		ClientResponse resp = service
				.get(ClientResponse.class);

		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
				false);
		VmwareVmList vmCurrList = new VmwareVmList();
		try {
			vmCurrList = objectMapper.readValue(resp.getEntityInputStream(),
					VmwareVmList.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		for(VmwareVm currVm : vmCurrList.getVms()) {
			// Find the match for the vCenter
			if(currVm.getvCenterName().equals(vCenter)) {
				retVm = currVm;
				break;
			}
		}
		return retVm;
	}

	/**
	 * Get all the VMs on a vCenter
	 * 
	 * @param host server and connection properties
	 * @param vCenter
	 *            vCenter name
	 * @param filters
	 *            query filters, each key with its allowed values
	 * @return Object containing all VMs from a vCenter
	 * @throws McuiException
	 */
	@Override
	public VmwareVmList getNwVmsForVCenter(NwRestApiInfo host, String vCenter, Map<String, List<String>> filters) throws McuiException {
		VmwareVmList vmCurrList = null;
		log.debug("Requesting virtual machines information for vCenter "
				+ vCenter);
		try {
			StringBuilder pathBuilder = new StringBuilder(
					"/global/vmware/vcenters/");
			pathBuilder.append(vCenter).append("/vms");
			// filter qualifiers for vms on a particular vCenter
			if (filters != null && !filters.isEmpty()) {
				pathBuilder.append("?q=");
				Iterator<Map.Entry<String, List<String>>> it = filters.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<String, List<String>> entry = it.next();
					pathBuilder.append(entry.getKey()).append(":");
					for (int i = 0; i < entry.getValue().size(); i++) {
						pathBuilder.append("'").
							append(URLEncoder.encode(entry.getValue().get(i), "UTF-8")).append("'");
						if (i != entry.getValue().size() - 1) {
							pathBuilder.append(",");
						}
					}
					if (it.hasNext())
						pathBuilder.append(URLEncoder.encode(" and ", "UTF-8"));
				}
			}
			
			Builder service = buildWebResource(host, pathBuilder.toString(),
					"application/json",
					"application/json", true, true, false);
					
			ClientResponse response = 
					service.get(ClientResponse.class);
			
			if (response == null
					|| response.getStatusInfo().getFamily() != ClientResponse.Status.OK
							.getFamily()) {
				log.error("Could not fetch the virtual machines information for vCenter "
						+ vCenter + ".");
				throw NWUtils
						.getExceptionFromResponse(
								response,
								"Could not fetch the virtual machines information for vCenter "
										+ vCenter + ".");
			}
			
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(
					DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
					false);
			
			vmCurrList = objectMapper.readValue(response.getEntityInputStream(),
							VmwareVmList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the virtual machines information for vCenter "
					+ vCenter + "." + e.getMessage());
			throw new McuiException(
					"Could not fetch the virtual machines information for vCenter "
							+ vCenter + ".");
		}

		return vmCurrList;
	}

	/**
	 * Get all the VMs on a vCenter registered with NW server
	 * 
	 * @param host server and connection properties
	 * @param vCenter vcenter name
	 * @return Object containing all VMs from the vCenter
	 * @throws UnsupportedEncodingException 
	 */
	@Override
	public VmwareVmList getAllNwVmsForVCenter(NwRestApiInfo host, String vCenter) throws UnsupportedEncodingException {
		Builder service = null;

		log.debug("Requesting all vms for all vCenters ");
		service = buildWebResource(host, "/global/vmware/vcenters/" + vCenter
				+ "/vms",  
				"application/json",
				"application/json", false, true, false);

		ClientResponse resp = service
				.get(ClientResponse.class);
		if (resp == null
				|| resp.getStatusInfo().getFamily() != ClientResponse.Status.OK.getFamily()) {
			throw new IllegalStateException("Could not fetch the virtual machines for vCenter " + vCenter + ".");
		}

		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
				false);
		VmwareVmList vmCurrList = new VmwareVmList();
		try {
			vmCurrList = objectMapper.readValue(resp.getEntityInputStream(),
					VmwareVmList.class);
		} catch (Exception e) {
			throw new IllegalStateException("Could not read the virtual machines for vCenter " + vCenter + ".", e);
		}
		return vmCurrList;
	}
	
	/**
	 * Get a particular VM on the vCenter
	 * 
	 * @param host server and connection properties
	 * @param vCenterName vCenter
	 * @param vmName VM name as found on vCenter
	 * @return information about VM
	 * @throws UnsupportedEncodingException 
	 */
	@Override
	public VmwareVm getNwVmForVCenterByName(NwRestApiInfo host, String vCenterName, String vmName) throws UnsupportedEncodingException {
		Builder service = null;
		VmwareVm retVm = new VmwareVm();

		log.debug("Requesting vm by name: " + vmName);
		service = buildWebResource(host, "/global/vmware/vcenters/" + vCenterName + "/vms?q=name:" + vmName,  
				"application/json",
				"application/json", false, true, false);

		ClientResponse resp = service
				.get(ClientResponse.class);

		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
				false);
		VmwareVmList vmCurrList = new VmwareVmList();
		try {
			vmCurrList = objectMapper.readValue(resp.getEntityInputStream(),
					VmwareVmList.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Just return the first one, should only be one vm with a given name
		for(VmwareVm currVm : vmCurrList.getVms()) {
			retVm = currVm;
			break;
		}
		return retVm;
	}

	/**
	 * Get all the powered on VMs 
	 * 
	 * @param host  server and connection properties
	 * @return Object containing all powered on VMs from all registered vCenters
	 * @throws UnsupportedEncodingException 
	 */
	@Override
	public VmwareVmList getNwVms(NwRestApiInfo host) throws UnsupportedEncodingException {
		Builder service = null;

		log.debug("Requesting all vms for all vCenters ");
		service = buildWebResource(host, "/global/vmware/vms?q=PowerState:on"	,
				"application/json",
				"application/json", false, true, false);

		ClientResponse resp = service
				.get(ClientResponse.class);

		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
				false);
		VmwareVmList vmCurrList = new VmwareVmList();
		try {
			vmCurrList = objectMapper.readValue(resp.getEntityInputStream(),
					VmwareVmList.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vmCurrList;
	}
	
	
	/**
	 * Get all the VMs with backups on a vCenter
	 *
	 * @param host server and connection properties
	 * @param vcenterName
	 *            vCenter name
	 * @param query
	 *            query string appended to the request path
	 * @param fetchVba
	 *            flag to fetch vms with backups for VBA
	 * @return Object containing all VMs with backups from a vCenter
	 * @throws McuiException
	 */
	@Override
	public VmwareVmList getBackedUpVms(NwRestApiInfo host, String vcenterName, String query, boolean fetchVba)
			throws McuiException {
		VmwareVmList vmList = new VmwareVmList();

		log.debug("Requesting all vms with backups for vCenter " + vcenterName
				+ ".");
		Builder service = buildWebResource(host,
				"/global/vmware/vcenters/" + vcenterName + "/protectedvms"
						+ query,
				"application/json",
				"application/json", false, true, false);

		if (fetchVba) {
			service.header("X-NW-VBA-QUERY", "backup");
		}
		try {
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null
					|| response.getStatusInfo().getFamily() != ClientResponse.Status.OK
							.getFamily()) {
				log.error("Could not fetch the list of vms with backups for vCenter"
						+ vcenterName + ".");
				throw NWUtils
						.getExceptionFromResponse(
								response,
								"Could not fetch the list of vms with backups for vCenter"
										+ vcenterName + ".");
			}

			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(
					DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
					false);
			vmList = objectMapper.readValue(response.getEntityInputStream(),
					VmwareVmList.class);

		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the list of vms with backups for vCenter"
					+ vcenterName + "." + e.getMessage());
			throw new McuiException(
					"Could not fetch the list of vms with backups for vCenter"
							+ vcenterName + ".");
		}

		return vmList;
	}

	/**
	 * Get all the VMs with backups across all vCenters registered with NW server
	 * 
	 * @param host
	 *            server and connection properties
	 * @return Object containing all VMs with backups from all registered vCenters
	 * @throws UnsupportedEncodingException
	 */
	@Override
	public VmwareVmList getAllBackedUpVms(NwRestApiInfo host) throws UnsupportedEncodingException {
		Builder service = null;

		log.debug("Requesting all vms with backups");
		service = buildWebResource(host, "/global/vmware/protectedvms",
				"application/json",
				"application/json", false, true, false);

		ClientResponse resp = service
				.get(ClientResponse.class);

		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
				false);
		VmwareVmList vmCurrList = new VmwareVmList();
		try {
			vmCurrList = objectMapper.readValue(resp.getEntityInputStream(),
					VmwareVmList.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vmCurrList;
	}
	
	/**
	 * Refresh all vCenters so that new VMs added are picked up
	 * 
	 * @param host
	 *            server and connection properties
	 * @return boolean to indicate whether operation succeeded or not
	 * @throws McuiException
	 */
	@Override
	public boolean refreshAllVCenters(NwRestApiInfo host) throws McuiException {
		boolean retVal = false;
		Builder service = null;

		// Start the refresh job for all vCenters
		service = buildWebResource(host, "/global/vmware/op/refreshvcenters/",
				"application/json",
				"application/json", true, true, false);

		ClientResponse resp = service.post(ClientResponse.class, "{}");
		resp.close();
		if (resp.getStatus() == ClientResponse.Status.CREATED
				.getStatusCode()) {

			URI locationURI = resp.getLocation();
			String pattern = "/";
			String[] basePaths = locationURI.getPath().split(pattern);
			String jobId = basePaths[basePaths.length - 1];

			// Use the job ID to discover the status of the refresh job
			GlobalApi globalAdapter = new GlobalApi();
			MountJob mountJob = globalAdapter.getMountJob(host, jobId);
			String sessionState = mountJob.getState();
			log.info("mountJob get state: " + sessionState);
			int retry = 0;
			while (!mountJob.getState().equals("Completed") && retry < 30) {
				retry += 1;
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					log.error(
							"Couldn't process sleep command while waiting for job to process",
							e);
					Thread.currentThread().interrupt();
					break;
				}

				log.info("retrying getMountJob");
				mountJob = globalAdapter.getMountJob(host, jobId);
				sessionState = mountJob.getState();
			}
			if (mountJob.getExitCode() == 0) {
				retVal = true;
			}

		}
		return retVal;
	}
	
	@Override
	public VcenterInfo getVCenterProperties(NwRestApiInfo host, String vCenter)
		throws McuiException {
		
		VcenterInfo result = new VcenterInfo();
		log.debug("Fetching vCenter " + vCenter + ".");
		Builder service = buildWebResource(host,
				"/global/vmware/vcenters/" + vCenter, 
				"application/json",
				"application/json", true, true, false);
		
		try {
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != ClientResponse.Status.OK
						.getFamily()) {
				throw NWUtils.getExceptionFromResponse(
								response,
								"Could not fetch the vCenter " + vCenter
										+ ".");
			}

			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(
					DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
					false);
			result = objectMapper.readValue(response.getEntityInputStream(),
					VcenterInfo.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the vCenter " + vCenter
					+ "." + e.getMessage());
			throw new McuiException("Could not fetch the vCenter " + vCenter
							+ ".");
		}
		
		return result;
	}
	
	

	@Override
	public boolean createVcenter(NwRestApiInfo host,
			Map<String, Object> vCenterInfo) throws McuiException {
		Builder service = buildWebResource(host,
				"/global/vmware/vcenters/", 
				"application/json",
				"application/json", false, true, false);
		ClientResponse response = null;
		try {
			StringBuffer reqBody = new StringBuffer("{");
			reqBody.append("\"hostname\": \"").append(
					jsonText(vCenterInfo.get("hostname")));
			reqBody.append("\", \"userName\": \"").append(
					jsonText(vCenterInfo.get("userName").toString()));
			reqBody.append("\", \"userPassword\": \"").append(
					jsonText(vCenterInfo.get("userPassword")));
			reqBody.append("\", \"cloudDeployment\": \"").append(
					jsonText(vCenterInfo.get("cloudDeployment"))).append("\" }");

			response = service.post(ClientResponse.class, reqBody.toString());
			if (response != null
					&& response.getStatusInfo().getFamily() != ClientResponse.Status.OK
							.getFamily()) {
				log.error("Adding new vCenter resource failed with errors.");
				throw NWUtils.getExceptionFromResponse(response,
						"Adding new vCenter resource failed with errors.");
			}
			return refreshVcInventoryOnNetWorker(host,
					(String) vCenterInfo.get("hostname"));
		} catch (Exception e) {
			e.printStackTrace();
			log.error("Adding new vCenter resource failed with exceptions. "
					+ e.getMessage());
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			throw new McuiException(
					"Adding new vCenter resource failed with exceptions. "
							+ e.getMessage());
		}
	}
	
	

	/**
	 * Mounts a backup from the protection server. A new Mount object is created
	 * in the backup inventory on the protection server. The mountID is returned.
	 * 
	 * @param host
	 *            Protection server and connection credentials
	 * @param name
	 *            Name of the primary vcenter
	 * @param vmId
	 *            The virtual machine in the vcenter.
	 * @param backupId
	 *            Id of the backup to mount.
	 * @param mountVMInfo
	 *            Mount request properties (target VM, credentials, FLR agent options, vProxy)
	 * @return  Mount session id
	 * @throws McuiException
	 */
	@Override
	public String mountVMBackup(NwRestApiInfo host, String name, String vmId, String backupId,
	        Map<String, Object> mountVMInfo) throws McuiException {
		// Mount the backup to the proxy server
		String mountURL = new StringBuilder("/global/vmware/vcenters/")
	        .append(name).append("/protectedvms/").append(vmId)
	        .append("/backups/").append(backupId).append("/op/vmmount")
	        .toString();
		Builder service = buildWebResource(host, mountURL,
				"application/json",
				"application/json", false, true, false);
		ClientResponse response = null;
		try {
			StringBuilder reqBody = new StringBuilder("{");
			reqBody.append("\"installFlrAgent\": \"")
					.append(jsonText(mountVMInfo.get("installFlrAgent")));
			reqBody.append("\", \"targetVCenterHostname\": \"").append(
					jsonText(mountVMInfo.get("targetVCenterHostname")));
			reqBody.append("\", \"targetVmAdminUserId\": \"").append(
					jsonText(mountVMInfo.get("targetVmUserId")));
			reqBody.append("\", \"targetVmAdminUserPassword\": \"").append(
					jsonText(mountVMInfo.get("targetVmUserPassword")));
			reqBody.append("\", \"targetVmMoref\": \"").append(
					jsonText(mountVMInfo.get("targetVmMoref")));
			reqBody.append("\", \"targetVmName\": \"").append(
					jsonText(mountVMInfo.get("targetVmName")));
			reqBody.append("\", \"targetVmUserId\": \"").append(
					jsonText(mountVMInfo.get("targetVmUserId")));
			reqBody.append("\", \"targetVmUserPassword\": \"").append(
					jsonText(mountVMInfo.get("targetVmUserPassword")));
			reqBody.append("\", \"uninstallFlrAgent\": \"").append(
					jsonText(mountVMInfo.get("uninstallFlrAgent")));
			if (mountVMInfo.get("vProxy") != null) {
				reqBody.append("\", \"vProxy\": \"").append(
						jsonText(mountVMInfo.get("vProxy")));
			}
			reqBody.append("\" }");

			response = service.post(ClientResponse.class, reqBody.toString());
			if (response.getStatus() != ClientResponse.Status.CREATED
					.getStatusCode()) {
				log.error("Mounting VM failed with errors. ");
				throw NWUtils.getExceptionFromResponse(response,
						"Mounting VM failed with errors.");
			}

			String pattern = "/";
			URI locationURI = response.getLocation();
			String[] basePaths = locationURI.getPath().split(pattern);
			String jobId = basePaths[basePaths.length - 1];
			// Create entry in DB for mount session.
			SessionsApi sessionsApi = new SessionsApi();
			sessionsApi.updateMountStatus(jobId, "Initialized...", 0);
			return jobId;
		} catch (Exception e) {
			log.error("Mounting VM failed with exceptions. " + e.getMessage());
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			throw new McuiException("Mounting VM failed with exceptions. "
					+ e.getMessage());
		}
	}
	
	/**
	 * Refresh vCenter operation 
	 * 
	 * @param host
	 *            server and connection properties
	 * @param vCenterName vCenter having the VM
	 * @return boolean to indicate whether operation succeeded or not
	 * @throws UnsupportedEncodingException
	 * @throws McuiException 
	 */
	@Override
	public boolean refreshVcInventoryOnNetWorker(NwRestApiInfo host, String vCenterName) throws UnsupportedEncodingException, McuiException {
			log.info("Starting refresh vCenter operation (/op/refresh)....");
			Builder service = buildWebResource(host,
					"/global/vmware/vcenters/",
					"application/json",
					"application/json", false, true, false);
			ClientResponse response = null;
				service = buildWebResource(host, "/global/vmware/vcenters/"
						+ vCenterName + "/op/refresh",
						"application/json",
						"application/json", false, true, false);
				response = service.post(ClientResponse.class, "{}");
				if (response.getStatus() == ClientResponse.Status.CREATED
						.getStatusCode()) {

					// Use the location header of the response object to get the
					// job id for tracking
					String pattern = "/";
					URI locationURI = response.getLocation();
					String[] basePaths = locationURI.getPath().split(pattern);
					String jobId = basePaths[basePaths.length - 1];

					// Use the job ID to discover the status of the refresh job
					GlobalApi globalAdapter = new GlobalApi();
					MountJob mountJob = globalAdapter
							.getMountJob(host, jobId);
					String sessionState = mountJob.getState();
					log.debug("Session state = " + sessionState
							+ ". MountJob get state: " + sessionState);
					int retry = 0;
					while (!mountJob.getState().equals("Completed")
							&& retry < 6) {
						retry += 1;
						try {
							Thread.sleep(5000);
						} catch (InterruptedException e) {
							log.error(
									"Couldn't process sleep command while waiting for job to process",
									e);
							Thread.currentThread().interrupt();
							break;
						}

						mountJob = globalAdapter.getMountJob(host, jobId);
						sessionState = mountJob.getState();
					}
					if (mountJob.getState().equals("Active")) {
						log.info("Refresh vCenter operation in progress.");
						return true;
					} else if (mountJob.getState().equals("Completed")) {
						if (mountJob.getExitCode() == 0) {
							log.info("Refresh vCenter operation completed successfully");
							return true;
						} else {
							log.error("Refresh vCenter operation completed with non-zero exit code.");
							throw new McuiException("Refresh vCenter resource failed with errors for "
									+ vCenterName + ".");
						}
					} else {
						throw new McuiException("Refresh vCenter resource failed with errors for "
								+ vCenterName + ".");
					}
				} else {
					log.error("Refresh vCenter resource failed with errors.");
					throw NWUtils
					.getExceptionFromResponse(
							response,
							"Refresh vCenter resource failed with errors for " +
								vCenterName + ".");
				}
	}
	
	@Override
	public boolean editVcenterProperties(NwRestApiInfo host, String name, boolean isVCCredentialsModified, String vCenterInfo) throws McuiException {
		Builder service = buildWebResource(host,
				"/global/vmware/vcenters/"+name,
				"application/json",
				"application/json", false, true, false);
		ClientResponse response = null;
		try {		
			response = service.put(ClientResponse.class,
					vCenterInfo);
			if (response != null && response.getStatusInfo().getFamily() != ClientResponse.Status.OK.getFamily()) {
				log.error("Updating of vCenter " + name + " properties failed with errors.");
				throw NWUtils.getExceptionFromResponse(response, "Updating of vCenter " +name
						+ " properties failed with errors.");
			}
			return true;
		} catch (Exception e) {
			log.error("Updating of vCenter " + name + " properties failed with exceptions. " + e.getMessage());
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			throw new McuiException("Updating of vCenter " + name +
					" properties failed with exceptions. " + e.getMessage());
		}
	}
	
	@Override
	public void deleteVcenter(NwRestApiInfo host, String name) throws McuiException {
		Builder service = buildWebResource(host,
				"/global/vmware/vcenters/"+name,
				"application/json",
				"application/json", false, true, false);
		ClientResponse response = null;
		try {
			response = service.delete(ClientResponse.class);
			if(response != null && response.getStatusInfo().getFamily() != ClientResponse.Status.OK.getFamily()) {
				log.error("Deletion of vCenter " + name + " failed with errors.");
				throw NWUtils.getExceptionFromResponse(response, "Deletion of vCenter " 
							+ name + " failed with exceptions. ");
			}
		} catch (Exception e) {
			log.error("Deleting of vCenter "+name+" failed with exceptions. "+e.getMessage());
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			throw new McuiException("Deletion of vCenter " + name +
					" failed with exceptions. " + e.getMessage());
		}
	}
	
	@Override
	public String installVcenterPlugin(NwRestApiInfo host, String name, Map<String, Object> vCenterPluginInfo) 
			throws McuiException {
		Builder service = buildWebResource(host,
				"/global/vmware/vcenters/" + name + "/plugins",
				"application/json",
				"application/json", false, true, false);
		String responseStr = null;
		ClientResponse response = null;
		try {
			
			StringBuffer dataObj = new StringBuffer("{");
			dataObj.append("\"pluginType\": \"").append(
					jsonText(vCenterPluginInfo.get("pluginType")));
			dataObj.append("\", \"httpsPort\": \"").append(
					jsonText(vCenterPluginInfo.get("httpsPort")));
			dataObj.append("\", \"nwUserId\": \"").append(
					jsonText(vCenterPluginInfo.get("nwUserId")));
			dataObj.append("\", \"nwPassword\": \"").append(
					jsonText(vCenterPluginInfo.get("nwPassword")))
					.append("\"");
			if (host.getAuthServer() != null) {
				dataObj.append(", \"authcIp\": \"").append(
						jsonText(host.getAuthServer())).append("\"");
			}
			if (host.getAuthServerPort() != null) {
				dataObj.append(", \"authcPort\": \"").append(
						jsonText(host.getAuthServerPort())).append("\"");
			}

			dataObj.append("}");

			response = service.post(ClientResponse.class,
					dataObj.toString());
			if (response != null
					&& response.getStatusInfo().getFamily() != ClientResponse.Status.OK
							.getFamily()) {
				log.error("Registration of vCenter " + name + " failed. See log for further details.");
				String logFile = vCenterPluginInfo.get("pluginType")
						.equals("VC") ? "vcui.log" : "ebr-server.log";
				String logLocationMsg = "\nSee " + logFile
						+ " file in the NetWorker tomcat logs folder for further details.";
				throw NWUtils.getPluginRegisterExceptionFromResponse(
						response, "Registration of vCenter " + name + " failed.\n",
						logLocationMsg);
			}
			responseStr = "Registration of vCenter " + name + " was successful";

			return responseStr;

		} catch (Exception e) {
			log.error("Registration of vCenter " + name + " failed. See log for further details.");
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			throw new McuiException("Registration of vCenter " + name + " failed. See log for further details.");
		}
	}
	
	/**
	 * Get vCenter inventory tree.
	 * 
	 * @param host
	 *            server and connection properties
	 * @param vCenter vcenter name as entered
	 * @return vCenter
	 * @throws McuiException 
	 */
	@Override
	public VcenterEnvironment getVcenterInventoryTree(NwRestApiInfo host, String vCenter) 
				throws McuiException {

		VcenterEnvironment retVCenter  = null;

		// Get the inventory hierarchy of a vCenter
		log.debug("Requesting inventory information for vCenter: " + vCenter);
		Builder service = buildWebResource(host, "/global/vmware/vcenters/"
				+ vCenter + "/" + "environment",
				"application/json",
				"application/json", true, true, false );
		try {
			ClientResponse response = 
					service.get(ClientResponse.class);
			
			if (response == null
					|| response.getStatusInfo().getFamily() != ClientResponse.Status.OK
							.getFamily()) {
				throw NWUtils
						.getExceptionFromResponse(
								response,
								"Could not fetch the inventory information for vCenter "
										+ vCenter + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(
					DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
					false);

			retVCenter = objectMapper.readValue(response.getEntityInputStream(),
							VcenterEnvironment.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				 throw (McuiException) e;
			}
			log.error("Could not fetch the inventory information for vCenter "
					+ vCenter + "." + e.getMessage());
			throw new McuiException(
					"Could not fetch the inventory information for vCenter "
							+ vCenter + ".");
		}

		return retVCenter;
	}
	
	@Override
	public String browseVMBackup(NwRestApiInfo host, String name, String vmId, String backupId,
			String mountSessionId, boolean elevateUser) throws McuiException {
		// Create the post request body
		StringBuffer dataObj = new StringBuffer("{");
		if(elevateUser)
			dataObj.append("\"elevateUser\": " + "true");
		dataObj.append("}");
		
		return browseVMBackupByPath(host, name, vmId, backupId, mountSessionId, dataObj.toString());
	}
	
	/**
	 * Starts vm browse session for a backup
	 * 
	 * @param host              server and connection properties
	 * @param name              name of the vCenter
	 * @param vmId              id of VM whose backup should be browsed
	 * @param backupId          id of backup to be browsed
	 * @param mountSessionId    id of mount of the backup
	 * @param cwdPayload        cwd payload for the browse session
	 * 
	 * @return browse session id
	 * @throws McuiException
	 */
	private String browseVMBackupByPath(NwRestApiInfo host, String name, String vmId, String backupId,
			String mountSessionId, String cwdPayload) throws McuiException {
		
		String browseURL = new StringBuilder(
				"/global/vmware/vcenters/").append(name).append("/protectedvms/").append(vmId)
			.append("/backups/").append(backupId).append("/op/vmmount/").append(mountSessionId).append("/vmbrowse")
			.toString();
		Builder service = buildWebResource(host, browseURL,
				"application/json",
				"application/json", false, true, false);
		ClientResponse response = null;
		try {
			StringBuilder reqBody = new StringBuilder(cwdPayload);
			response = 
					service.post(ClientResponse.class, reqBody.toString());
			if (response.getStatus() != ClientResponse.Status.CREATED
					.getStatusCode()) {
				log.error("Error occurred while creating browsing session for VM.");
				McuiException mcuiException = 
						NWUtils.getBrowseSessionExceptionFromResponse(response,
						"Error occurred while creating browsing session for VM.");
				if(mcuiException.getExceptionCode() == 404)
					mcuiException.setMessage("Mount resource not found, session got expired.");
				throw mcuiException;
			}
			String pattern = "/";
			URI locationURI = response.getLocation();
			String[] basePaths = locationURI.getPath().split(pattern);
			String browseSessionId = basePaths[basePaths.length - 1];
			String browseSessionURL = browseURL + "/" + browseSessionId;
			VProxyVmBrowseSessionResponse browseSessionResponse = 
					getVmBrowseSessionStatus(host, browseSessionURL);
			String status = browseSessionResponse == null ? "Failure" : browseSessionResponse.getStatus().getState();
			int retries = 0;
			while(!(status.equals("Success")) && !(status.equals("Failure")) && retries < 75){
				try {
					Thread.sleep(8000);
					browseSessionResponse = getVmBrowseSessionStatus(host, browseSessionURL);
					status = browseSessionResponse == null ? "Failure" : browseSessionResponse.getStatus().getState();
					retries++;
				} catch (InterruptedException e) {
					log.error(
							"Couldn't process sleep command while getting the browse session.",
							e);
					throw new McuiException(
							"Exceptions occurred while creating browsing session for VM.");
				}
			}
			if(status.equals("Failure")) {
				String errorMsg = browseSessionResponse == null ? null : browseSessionResponse.getStatus().getDescription();
				if(errorMsg == null || errorMsg.isEmpty())
					throw new McuiException("Browse request has failed to get the details.");
				else
					throw new McuiException(errorMsg);
			}
			if(!status.equals("Success")) {
				String errorMsg = browseSessionResponse.getStatus().getDescription();
				if(errorMsg == null || errorMsg.isEmpty())
					throw new McuiException("Browse request got aborted because the details could not be retrieved after the time interval of 600 seconds.");
				else
					throw new McuiException(errorMsg);
			}
			return browseSessionId;
		} catch (Exception e) {
			log.error("Exception occurred while creating browsing session for VM."+ e.getMessage());
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			throw new McuiException(
					"Exception occurred while creating browsing session for VM."+ e.getMessage());
		}
	}
	
	/**
	 * Browses a mounted backup object for details 
	 * 
	 * @param host
	 * 		server and connection properties
	 * @param name
	 * 		vcenter name to be browsed
	 * @param vmId
	 * 		VM id to be browsed
	 * @param backupId
	 * 		backup id to be browsed
	 * @param mountSessionId
	 * 		mount id of the mounted backup
	 * @param browseSessionId
	 * 		id of the browse session
	 * @param pageSize
	 * 		number of entries per page
	 * @param pageNo
	 * 		page no to be browsed
	 * @param queryFilters
	 * 		query filters to be applied on browse
	 * @return browse details
	 * @throws McuiException 
	 */
	@Override
	public FlrObject getbackupObject(NwRestApiInfo host, 
								 String name,
								 String vmId, 
								 String backupId,
								 String mountSessionId,
								 String browseSessionId,
								 Long pageSize,
								 Long pageNo,
								 Map<String,Object> queryFilters) 
			throws McuiException {
		log.debug("Requesting Browse information from backup inventory for browseSessionId: "+browseSessionId);	
		
		StringBuilder bkpURLBuilder = new StringBuilder("/global/vmware/vcenters/")
			.append(name)
			.append("/protectedvms/")
			.append(vmId)
			.append("/backups/")
			.append(backupId)
			.append("/op/vmmount/")
			.append(mountSessionId)
			.append("/vmbrowse/")
			.append(browseSessionId)
			.append("/contents")
			.append("?PageSize=")
			.append(pageSize)
			.append("&PageNumber=")
			.append(pageNo)
			.append("&SortField=FileName")
			.append("&SortAscending=Yes");
		
		boolean isFirstQuery = true;
		for(Map.Entry<String, Object> e : queryFilters.entrySet()) {
		   if (e.getValue() != null) {
				String filterValue;
				try {
					filterValue = URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8");
				} catch (UnsupportedEncodingException ex) {
					throw new McuiException("Exceptions occurred while fetching the browse contents.");
				}
				bkpURLBuilder.append(isFirstQuery ? "&q=" : " AND ").
					append(e.getKey()).append(":'").append(filterValue).append("'");
				isFirstQuery = false;
		   }
		}
		String bkpURL = bkpURLBuilder.toString();
		
		Builder service = buildWebResource(host, bkpURL,
				"application/json",
				"application/json", false, true, false);
		FlrObject resp = new FlrObject();
		try {
			ClientResponse response = 
					service.get(ClientResponse.class);
			if (response == null
					|| response.getStatusInfo().getFamily() != ClientResponse.Status.OK
							.getFamily()) {
				log.error("Error occurred while fetching the browse contents.");
				throw NWUtils
						.getBrowseExceptionFromResponse(
								response,
								"Error occurred while fetching the browse contents.");
			}
			if (response
					.getStatusInfo().getStatusCode() == ClientResponse.Status.NO_CONTENT
					.getStatusCode())
				return resp;
			else {
				ObjectMapper objectMapper = new ObjectMapper();
				resp = objectMapper.readValue(response
						.getEntity(String.class), FlrObject.class);
			}
		} catch (EOFException e) {
			// Empty body, return the empty object
			return resp;
		}catch (Exception e) {
			
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}							
			log.error("Exceptions occurred while fetching the browse contents."+ e.getMessage());
			throw new McuiException (
					"Exceptions occurred while fetching the browse contents.");						
		}	
		
		return resp;
	}
	
	/**
	 * Updates cwd for a backup session
	 * and reinitiates a vm browse session in case browse session is not found on vproxy server
	 * 
	 * @param host              server and connection properties
	 * @param name              name of the vCenter
	 * @param vmId              id of VM whose backup should be browsed
	 * @param backupId          id of backup to be browsed
	 * @param mountSessionId    id of mount of the backup
	 * @param browseSessionId   id of the browse session
	 * @param cwdPayload        cwd payload for the browse session
	 * @param elevateUser       whether to request elevated user rights
	 * 
	 * @return browse session id
	 * @throws McuiException
	 */
	@Override
	public String currentWorkingDir(NwRestApiInfo host, 
									String name,
									String vmId, 
									String backupId,
									String mountSessionId,
									String browseSessionId,
									Map<String,Object> cwdPayload,
									boolean elevateUser) 
			throws McuiException {
		
		String browseURL = new StringBuilder(
				"/global/vmware/vcenters/").append(name).append("/protectedvms/").append(vmId)
			.append("/backups/").append(backupId).append("/op/vmmount/").append(mountSessionId)
			.append("/vmbrowse/").append(browseSessionId).toString();
		Builder service = buildWebResource(host, browseURL,
				"application/json",
				"application/json", false, true, false);
		ClientResponse response = null;
		try {
			StringBuffer dataObj = new StringBuffer("{");
			dataObj.append("\"browseDestination\": \"").append(
					jsonText(cwdPayload.get("browseDestination"))).append("\"");
			if(cwdPayload.get("currentWorkingDirectory") != null) 
				dataObj.append(", \"currentWorkingDirectory\": \"").append(jsonText(cwdPayload.get(
						"currentWorkingDirectory"))).append("\"");
			
			if(cwdPayload.get("osType") != null) 
				dataObj.append(", \"osType\": \"").append(jsonText(cwdPayload.get("osType"))).append("\"");
			if(elevateUser)
				dataObj.append(", \"elevateUser\": " + "true");
			dataObj.append("}");
			
			response = 
					service.put(ClientResponse.class, dataObj.toString());
			if (response == null
					|| response.getStatusInfo().getFamily() != ClientResponse.Status.OK
							.getFamily()) {
				log.error("Error occurred while updating currentWorkingDirectory");
				McuiException mcuiException = 
						NWUtils.getBrowseSessionExceptionFromResponse(response,
						"Error occurred while updating currentWorkingDirectory");
				
				if(mcuiException.getExceptionCode() == 404)		// Browse session not found, start a new one
					browseSessionId = browseVMBackupByPath(host, name, vmId, backupId,
								mountSessionId, dataObj.toString());
				else
					throw mcuiException;
			}
			else {		// request accepted, wait for the browse session to finish
				VProxyVmBrowseSessionResponse browseSessionResponse = 
						getVmBrowseSessionStatus(host, browseURL);
				String status = browseSessionResponse == null ? "Failure" : browseSessionResponse.getStatus().getState();
				int retries = 0;
				while(!(status.equals("Success")) && !(status.equals("Failure")) && retries < 75){
					try {
						Thread.sleep(8000);
						browseSessionResponse = getVmBrowseSessionStatus(host, browseURL);
						status = browseSessionResponse == null ? "Failure" : browseSessionResponse.getStatus().getState();
						retries++;
					} catch (InterruptedException e) {
						log.error(
								"Couldn't process sleep command while getting the browse session.",
								e);
						throw new McuiException(
								"Exceptions occurred while updating currentWorkingDirectory.");
					}
				}
				if(status.equals("Failure")) {
					String errorMsg = browseSessionResponse == null ? null : browseSessionResponse.getStatus().getDescription();
					if(errorMsg == null || errorMsg.isEmpty())
						throw new McuiException("Browse request has failed to get the details.");
					else
						throw new McuiException(errorMsg);
				}
				if(!status.equals("Success")) {
					String errorMsg = browseSessionResponse.getStatus().getDescription();
					if(errorMsg == null || errorMsg.isEmpty())
						throw new McuiException("Browse request got aborted because the details could not be retrieved after the time interval of 600 seconds.");
					else
						throw new McuiException(errorMsg);
				}
			}
			return browseSessionId;
		} catch (Exception e) {
			log.error("Exception occurred while updating currentWorkingDirectory"+ e.getMessage());
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			throw new McuiException(
					"Exceptions occurred while updating currentWorkingDirectory"+ e.getMessage());
		}
	}
	
	/**
	 * Gets the status of the vm browse session in vproxy server
	 * 
	 * @param host              server and connection properties
	 * @param browseURL         browse URL for the vm
	 * @return browse session status, or null if the request did not succeed
	 * @throws McuiException
	 */
	private VProxyVmBrowseSessionResponse getVmBrowseSessionStatus(NwRestApiInfo host,
			String browseURL) throws McuiException {
		Builder service = buildWebResource(host, browseURL,
				"application/json",
				"application/json", false, true, false);
		ClientResponse response = null;
		VProxyVmBrowseSessionResponse browseSessionResponse = null;
		try {
			response = service.get(ClientResponse.class);
			if (response != null
					&& response.getStatusInfo().getFamily() == ClientResponse.Status.OK
							.getFamily()) {
				ObjectMapper objectMapper = new ObjectMapper();
				browseSessionResponse = objectMapper.readValue(response
						.getEntity(String.class), VProxyVmBrowseSessionResponse.class);
			}
		} catch (Exception e) {
			log.error("Error occurred while getting the browse session"+ e.getMessage());
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			throw new McuiException("Exceptions occurred while getting the browse session"+ e.getMessage());
		}
		return browseSessionResponse;
	}
}
