/*
 * Sends REST requests to a VDR server on port 9090 through the inherited buildWebResource helper,
 * and turns HTTP failures (UniformInterfaceException) into VdrFlexException through
 * convertToFlexException. connectVDR logs in with header credentials and stores the connection
 * details in the static connInfo. It then resolves which vcenter entry known to the server matches
 * the VDR's vcenter name or instance UUID, by way of getVcenterHost, getNetWorkerVcenterByUUID,
 * getNetWorkerVcenters and createVC. The two remote lookups post the connection details that the
 * current connectVDR call recorded. The remaining public methods are single-request wrappers for the info,
 * maintenance and log endpoints.
 */
package com.emc.nw.api.impl;

import com.emc.nw.api.ActionApiIf;
import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.MaintenanceWindow;
import com.emc.nw.model.UserLogRequest;
import com.emc.nw.model.VDR;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.error.VdrError;
import com.emc.nw.model.error.VdrOperationResult;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.GenericType;
import com.sun.jersey.api.client.UniformInterfaceException;
import com.sun.jersey.api.client.WebResource.Builder;
import com.vmware.vim.sso.http.Request.Method;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.MediaType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActionApi extends BaseApi implements ActionApiIf {

	private final static Log log = LogFactory.getLog(ActionApi.class);
	/**
	 * Static, so one value is shared by every instance and thread. Each connectVDR call replaces
	 * it; the vcenter lookups send the details recorded for the calling thread instead.
	 */
	public static NwRestApiInfo connInfo;
	private static final ThreadLocal<NwRestApiInfo> callConnInfo = new ThreadLocal<NwRestApiInfo>();

	/**
	 * Logs in, then fills in the vcenter name, IP and FQDN on the VDR the server returns. The
	 * server's VDR replaces the argument, so the vcenter name and UUID are captured first and
	 * written back before getVcenterHost reads them.
	 */
	@Override
	public VDR connectVDR(VDR aVdr) throws VdrFlexException {
		log.info("Trying to connect to: "+aVdr.getVcenterName()+", UUID = "+aVdr.getVcenterInstanceUuid());

		String nwServerAddr = aVdr.getIpAddress();  
		String nwUser = aVdr.getNetworkerUser();
		String nwPass = aVdr.getNetworkerPass();
		// The port is later parsed with Long.valueOf, so a null or non-numeric port throws
		// NumberFormatException before any request is sent.
		String nwPort = aVdr.getNetworkerPort(); 
		String vCenterName =  aVdr.getVcenterName();
		// Defaults to an empty string, so the trim in getVcenterHost always has a value and the
		// UUID match is skipped when no UUID was given.
		String vCenterInstanceUuid = "";
		if(aVdr.getVcenterInstanceUuid() != null)
		    vCenterInstanceUuid = aVdr.getVcenterInstanceUuid().trim();
		
		// Do this early
		NwRestApiInfo callInfo = new NwRestApiInfo(nwServerAddr, nwUser, nwPass, Long.valueOf(nwPort), "");
		connInfo = callInfo;
		//Login to Vdr 9090/auth/login
		Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/auth/login", MediaType.APPLICATION_FORM_URLENCODED ,MediaType.APPLICATION_XML , Method.POST);

		try{
			// The credentials travel only in the nw-user and nw-pass headers; the POST carries no
			// body.
			service = service.header("nw-user", aVdr.getNetworkerUser());
			service = service.header("nw-pass", aVdr.getNetworkerPass());
			aVdr = service.post(VDR.class);
		}catch(UniformInterfaceException ue) {
			// An HTTP error status has a response, so it goes through convertToFlexException.
			log.warn("Caught UniformInterfaceException [" + ue.getMessage() + "], recieved HTTP response: ["+ue.getResponse().getStatus()+"]", ue);
			throw convertToFlexException(ue);
		} catch (ClientHandlerException ex) {
			// A connection-level failure has no HTTP response to convert, so it is reported as a
			// VdrError with key 10.
			log.error("Connection error: [" + ex.getMessage() + "]", ex);
			VdrError error = new VdrError();
			error.setKey(10);
			VdrFlexException fex = new VdrFlexException();
			fex.setVdrError(error);
			throw fex;
		}

		log.info("Connection with NW server succeeded");
		// Restores the values saved before the login response replaced aVdr; getVcenterHost
		// depends on both.
		aVdr.setVcenterName(vCenterName);
		aVdr.setVcenterInstanceUuid(vCenterInstanceUuid);
		VMClient vmVCenterClient;
		callConnInfo.set(callInfo);
		try {
			vmVCenterClient = getVcenterHost(aVdr);
		} finally {
			callConnInfo.remove();
		}
		// The name is overwritten with the matched entry's name, which can differ from what the
		// user supplied. connInfo records the same name.
		aVdr.setVcenterName(vmVCenterClient.getVcenterName());
		aVdr.setVcenterIp(vmVCenterClient.getVcenterIp());
		aVdr.setVcenterFqn(vmVCenterClient.getVcenterFqn());
		callInfo.setvCenter(vmVCenterClient.getVcenterName());
		log.info("Returning from connection");
		return aVdr;
	}


	/**
	 * The boolean is appended as a "true" or "false" path segment. The server's VDR replaces the
	 * argument wholesale, and only the original vcenter name is carried over.
	 */
	@Override
	public VDR updateVDR(VDR aVdr, boolean force) throws VdrFlexException {
		log.info("Updating VDR: "+aVdr.getConnectionAddress());
		String origVcenterName = aVdr.getVcenterName();

		Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/info/"+force, 
				MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.GET);

		try{
			aVdr = service.get(VDR.class);
		}catch(UniformInterfaceException ue){
			throw convertToFlexException(ue);
		}
		aVdr.setVcenterName(origVcenterName);
		log.info("Remote update succeeded");
		return aVdr;
	}

	@Override
	public String getHelpUrl(VDR aVdr, String localeString) {
		log.error("Getting the help URL for local: "+localeString);
		try {
			localeString = URLEncoder.encode(localeString, "UTF-8");
		} catch (Exception e) {
			log.error("Could not encode the locale String: "+localeString);
			return "";
		}
		Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/info/helpurl/"+localeString, 
				MediaType.APPLICATION_XML, MediaType.TEXT_PLAIN, Method.GET);

		String val = service.get(String.class);
		log.error("Help URL: "+val);
		return "https://"+aVdr.getConnectionAddress() + ":" + DEFAULT_PORT + "/" + val;
	}


	/**
	 * Builds the URL locally without contacting the server.
	 */
	@Override
	public String getUserLogUrl(VDR aVdr) {
		return "https://"+aVdr.getConnectionAddress() + ":" + DEFAULT_PORT + "/" + "vdr-server-user.log";
	}


	/**
	 * Any HTTP error is reported as a VdrError with key 18 instead of being converted from the
	 * response. When no exception occurs, the result is always true.
	 */
	@Override
	public boolean runHFSCheck(VDR aVdr) throws VdrFlexException {
		log.error("Trying to run HFS check on: "+aVdr.getConnectionAddress());
		Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/maintenance/integrityCheck", 
				MediaType.APPLICATION_XML, MediaType.TEXT_PLAIN, Method.POST);
		try{
			service.post();
		}catch(UniformInterfaceException ex){
			VdrError error = new VdrError();
			error.setKey(18);
			VdrFlexException fex = new VdrFlexException();
			fex.setVdrError(error);
			throw fex;
		}
		log.error("HFS initiated");
		return true;
	}

	/**
	 * Boolean.valueOf ignores case and accepts only "true"; any other text, including an empty
	 * body, yields false.
	 */
	@Override
	public boolean isHFSInProgress(VDR aVdr) throws VdrFlexException {
		log.error("Check for HFS progress status on: "+aVdr.getConnectionAddress());
		Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/maintenance/integrityCheck/inProgress", 
				MediaType.APPLICATION_XML, MediaType.TEXT_PLAIN, Method.GET);
		String val = "";
		try{
			val = service.get(String.class);
		}catch(UniformInterfaceException e){
			throw convertToFlexException(e);
		}
		log.error("HFS progress status");
		return Boolean.valueOf(val);
	}

	/**
	 * Posts the window as XML and ignores the reply body; it returns true whenever no HTTP error
	 * is raised.
	 */
	@Override
	public boolean setBackupWindow(MaintenanceWindow window, VDR aVdr)
			throws VdrFlexException {
		
		log.error("Trying to save the maintenance window on: "+aVdr.getConnectionAddress());
		Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/maintenance/window", 
				MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.POST);
		
		try{
			service.post(window);
		}catch(UniformInterfaceException ex){
			throw convertToFlexException(ex);
		}
		log.error("save maintenance window request returned.");
		return true;
	}

	/**
	 * The server's reply replaces the posted client, so callers must use the return value.
	 */
	@Override
	public VMClient getClientDetails(VDR aVdr, VMClient client)
			throws VdrFlexException {
		log.error("Trying to get the Ave details for this client");
		Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/info/client", 
				MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.POST);
		
		try{
			client = service.post(VMClient.class,client);
		}catch(UniformInterfaceException e){
			throw convertToFlexException(e);
		}
		log.error("Found the client succesfully.");
		return client;
	}

	/**
	 * As with getClientDetails, the returned object replaces the posted request.
	 */
	@Override
	public UserLogRequest getLogPortion(VDR aVdr, UserLogRequest request)
			throws VdrFlexException {
		log.error("Trying to retrieve user log data...");
		Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/info/userlog", 
				MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.POST);
		
		try{
			request = service.post(UserLogRequest.class,request);
		}catch(UniformInterfaceException e){
			throw convertToFlexException(e);
		}
		
		log.error("Log line retrieval was successful.");
		return request;
	}

	/**
	 * The identifier is appended to the path as given. An empty error-item list counts as the file
	 * existing; otherwise the result is returned unchanged for the caller to inspect.
	 */
	@Override
	public VdrOperationResult doesServerFileExist(VDR aVdr, String fileIdentifier) throws VdrFlexException {
		log.info("Checking file existence for: "+fileIdentifier);

		Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/info/doesServerFileExist/"+fileIdentifier, 
				MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.GET);

		VdrOperationResult result;
		try{
			result = service.get(VdrOperationResult.class);
		}catch(UniformInterfaceException e){
			log.error("Exception occurred.", e);
			throw convertToFlexException(e);
		}
		if (result.getErrorItems().size() == 0) {
			log.info("File exists.");
		}
		else {
			log.error("File does not exist.");
		}

		return result;
	}


	/**
	 * Returns the plain-text body exactly as the server sends it.
	 */
	@Override
	public String getIPVersion(VDR aVdr)
			throws VdrFlexException {
		Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/info/ipversion", 
				MediaType.APPLICATION_XML, MediaType.TEXT_PLAIN, Method.GET);
		
		try{
			return service.get(String.class);
		}catch(UniformInterfaceException e){
			log.error("Exception occurred.", e);
			throw convertToFlexException(e);
		}
	}


	/**
	 * Collects the local host name, canonical name and address, then every address of every
	 * network interface, keeping duplicates. If a lookup throws, the names gathered so far are
	 * still returned.
	 */
	private List<String> getLocalHostNames() throws VdrFlexException
	{
		InetAddress localHostInfo = null;
		List<String> hostNames = new ArrayList<String>();

		try 
		{
			localHostInfo = InetAddress.getLocalHost();
			log.info("Local host name = '" + localHostInfo.getHostName() + "' and Canonical host name = '" + localHostInfo.getCanonicalHostName() + "'");
			hostNames.add(localHostInfo.getHostName());
			hostNames.add(localHostInfo.getCanonicalHostName());
			hostNames.add(localHostInfo.getHostAddress());

			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces.hasMoreElements()) 
			{
				NetworkInterface networkInterface = interfaces.nextElement();
				log.info("Interface: " + networkInterface.getName());

				Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
				while (addresses.hasMoreElements()) 
				{
					InetAddress addr = addresses.nextElement();

					hostNames.add(addr.getHostAddress());
				}
			}
		} 
		catch( UnknownHostException uhe )
		{
			log.error("UnknownHostException getting plugin's local host information: " + uhe.getMessage());
		} 
		catch( SocketException e1 )
		{
			log.error("SocketException error getting plugin's local host information: " + e1.getMessage());
		}

		return hostNames;
	}

	/**
	 * Resolves the VDR's vcenter name through local DNS, then matches it against the server's
	 * entries, by instance UUID first and by name or address second. It throws VdrFlexException
	 * when neither finds a match.
	 */
	private VMClient getVcenterHost(VDR aVdr) throws VdrFlexException
	{
		VMClient vcenterHost = null;
		boolean bFound = false;
		String systemAddr = "";
		String systemFQDN = "";
		String vCenterInstanceUUID = aVdr.getVcenterInstanceUuid().trim();
		log.info("getVcenterHost()");
		try {
			//NOTE: InetAddress.getCanonicalHostname() 
			//      or getHostName() can, and will, return a 
			//      name which is returned by getHostAddress() 
			//      when no actual name is defined. 
			systemAddr = InetAddress.getByName(aVdr.getVcenterName()).getHostAddress();
			systemFQDN = InetAddress.getByName(aVdr.getVcenterName()).getCanonicalHostName();
			// When the canonical name equals the address, the name services are queried directly
			// through getHostName, which can still fall back to the address.
			if (systemAddr.equalsIgnoreCase(systemFQDN))
			{
				log.info("InetAddress.getCanonicalHostname() returned systemFQDN = '" + systemFQDN + "'");
				systemFQDN = getHostName(InetAddress.getByName(aVdr.getVcenterName()));
			}
		} catch (UnknownHostException e) {
			// Resolution failure is only logged; matching proceeds with both values left as empty
			// strings.
			log.error("Couldn't get inet address info to compare vCenter login info");
		}
		log.info("VDR VC Name = "+aVdr.getVcenterName());
		log.info("System VC FQDN = " + systemFQDN);
		log.info("System VC Addr = " + systemAddr);
		log.info("VC InstanceUUID = " + vCenterInstanceUUID);

		try {
			//1st try a direct match on instance uuid
			if (vCenterInstanceUUID != null && vCenterInstanceUUID.length() > 0)
			{
			  log.info("Try to find NetWorker vCenter by UUID");
			  VMClient nwVcenter = getNetWorkerVcenterByUUID(aVdr, vCenterInstanceUUID);
			  if (nwVcenter != null)
			  {
			    log.info("Found vCenter by UUID");
			    vcenterHost = createVC(nwVcenter, systemAddr, systemFQDN);
                bFound = true;
			  }
			}
			
			// Runs only when no UUID was given or the UUID lookup returned null.
			if (!bFound)
			{
			  //2nd try to get VC from Networker Vcenters/VM Clients
			  log.info("Try to find NetWorker vCenter by FQDN or IP Address");
              List<VMClient> nwVcenters = getNetWorkerVcenters(aVdr);
			  //Without any NetWorker vCenters there is nothing to match against, so throw an error.
			  if (nwVcenters == null || nwVcenters.size() == 0) {
					log.error("Unable to find any NetWorker vCenters.  Validate this vCenter is defined in NetWorker.");
					throw convertToFlexException("Unable to find any NetWorker vCenters.  Validate this vCenter is defined in NetWorker.");
			  }

			  String vdrVcName = "";
			  if (aVdr.getVcenterName() != null)
			  	vdrVcName = aVdr.getVcenterName().toLowerCase();
			
			  // The first entry that matches wins. Comparisons ignore case: equality with the
			  // resolved address or the VDR's name, or substring containment either way with the
			  // FQDN or the VDR's name. For example, an entry "vc01" matches the FQDN "vc01.lab"
			  // because the FQDN contains it.
			  for (VMClient nwVcenter : nwVcenters) 
	          {
				log.info("NW VC Name = "+nwVcenter.getVcenterName());
				//See if we can match vCenter name in Networker
				//Note, not sure how reliable this is as we can escape the 
				//FQDN part of the name and use an IP address
				if (nwVcenter.getVcenterName().toLowerCase().equals(systemAddr.toLowerCase())
				    || (systemFQDN.length() > 0 && nwVcenter.getVcenterName().toLowerCase().contains(systemFQDN.toLowerCase()))
				    || systemFQDN.toLowerCase().contains(nwVcenter.getVcenterName().toLowerCase())
				    || nwVcenter.getVcenterName().toLowerCase().equals(vdrVcName)
				    || vdrVcName.contains(nwVcenter.getVcenterName().toLowerCase()))
                {
		          log.info("Found vCenter by FQDN or IP Address");
				  vcenterHost = createVC(nwVcenter, systemAddr, systemFQDN);
   		          bFound = true;
   		          break;
    		    }
			  }
			}

			if (!bFound)
	        {
				log.error("Couldn't match vCenter host name (in URL) to any vCenters defined in Networker."); 
				throw convertToFlexException("Couldn't match vCenter host (in URL) to any vCenters defined in Networker");
			}
		} catch (UniformInterfaceException e) {
			log.error("Exception when trying to find vCenter host name (in URL).  Validate this vCenter is defined in NetWorker.");
			throw convertToFlexException(e);
		}
		return vcenterHost;
   	}
	
	/**
	 * Posts the calling thread's connection details and reads back a list of entries. The anonymous GenericEntity and GenericType
	 * subclasses keep the generic types available to Jersey for writing and reading. Any exception
	 * is logged and an empty list is returned, never null.
	 */
	private List<VMClient> getNetWorkerVcenters(VDR aVdr)
	{
      List<VMClient> nwVcenters = new ArrayList<VMClient>();
	  try {
  			Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/networker/vcenter/all/",
					MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.POST);
			final GenericEntity<NwRestApiInfo> nwRestInfo= new GenericEntity<NwRestApiInfo>(callConnInfo.get()) {};
			nwVcenters = service.post(new GenericType<List<VMClient>>(){},nwRestInfo);
	  } catch (Exception e) {
		log.error("Exception getting NetWorker vCenters: ",e);
	  }	
	  log.info("Vcenters found = "+nwVcenters.size());

	  return nwVcenters;
	}

	/**
	 * The UUID is URL-encoded into the path. The method returns null when the request throws or
	 * when the entry has an empty name; a null name throws NullPointerException, which the catch
	 * also turns into null.
	 */
	private VMClient getNetWorkerVcenterByUUID(VDR aVdr, String uuid)
	{
	  VMClient nwVcenter = null;

	  try {
  			Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/networker/vmClient/"+URLEncoder.encode(uuid, "UTF-8"),
					MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.POST);
			final GenericEntity<NwRestApiInfo> nwRestInfo= new GenericEntity<NwRestApiInfo>(callConnInfo.get()) {};
			VMClient nwVC = service.post(VMClient.class,nwRestInfo);
			if (nwVC != null && nwVC.getName().length() > 0)
		    {
			  nwVcenter = nwVC;
			  log.info("NetWorker VM UUID = "+ nwVcenter.getUuid());
			  log.info("NetWorker VM vCenterName = "+ nwVcenter.getVcenterName());
			  log.info("NetWorker VM Name = "+ nwVcenter.getName());
			  log.info("NetWorker VM IP = "+ nwVcenter.getIpAddress());
			}
	  } catch (Exception e) {
		log.error("Exception getting NetWorker vCenter by UUID "+uuid,e);
	  }	

	  return nwVcenter;
	}

	/**
	 * Combines the matched entry's name with the locally resolved address. The FQDN is set only
	 * when it differs from the address; otherwise it keeps the VMClient default.
	 */
	private VMClient createVC(VMClient nwVcenter, String systemAddr, String systemFQDN)
	{
	  VMClient vcenterHost = new VMClient();
	  vcenterHost.setVcenterIp(systemAddr);
      vcenterHost.setVcenterName(nwVcenter.getVcenterName());
      vcenterHost.setHost(nwVcenter.getVcenterName());
	  //Set it here in case they don't match, however,
	  //it 'should' get set again in the return to the
	  //calling method with nwVcenter.getVcenterName()
      if (!systemAddr.equalsIgnoreCase(systemFQDN))
   	    vcenterHost.setVcenterFqn(systemFQDN);

	  log.info("NetWorker VC UUID = "+ nwVcenter.getUuid());
	  log.info("NetWorker VC Instance UUID = "+ nwVcenter.getInstanceUuid());

	  return vcenterHost;
	}

	/**
	 * Asks the JVM's name service for the host name of the raw address bytes (a reverse lookup,
	 * which gives the textual address when no name is found).
	 */
	public static String getHostName(InetAddress addr) {
		String host = null;

		try {
			host = InetAddress.getByAddress(addr.getAddress()).getCanonicalHostName();
		} catch (Throwable t) {
		}

		// Falls back to the textual address when no service produced a name.
		return host != null ? host : addr.getHostAddress();
	}

}
