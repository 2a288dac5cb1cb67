/*
 * Decides whether the configured login holds a fixed set of nine nw server privileges. It reads
 * the user record, then queries each of the user's groups for its privileges. validateAdminLogin
 * drives the flow, initializePrivilegeMap supplies the required set all marked false, and
 * getAllPrivilegesNotFound names whichever stay false.
 */
package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.nwrestapi.InternalApiif;
import com.emc.nw.model.nwrestapi.InternalUser;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.UserGroup;
import com.emc.nw.model.nwrestapi.UserGroupList;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.core.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InternalApi extends NwRestApiBase implements InternalApiif {
	
	private static final Log log = LogFactory.getLog(InternalApi.class);
	
	@Override
	public boolean validateAdminLogin(NwRestApiInfo host) throws UnsupportedEncodingException {
	
		boolean isAdmin = false;
		Invocation.Builder service = null;
		
		log.info("Testing provided credentials for nw calls");
		
		// The lower-cased user name is URL-encoded twice, so Admin User becomes admin+user and
		// then admin%2Buser in the path.
		String baseUrl = "/internal/users/" + URLEncoder.encode(URLEncoder.encode(host.getUser().toLowerCase(), "UTF-8"), "UTF-8");
		
        // When an authentication IP is set, ":ip:port" is appended to the user segment; a null or
        // empty IP leaves the plain name.
        if (host.getAuthcIp() != null && !host.getAuthcIp().equals("")) {
            baseUrl += ":" + host.getAuthcIp() + ":" + host.getAuthcPort();
        }

		service = buildWebResource(host, baseUrl, "application/json", "application/json", false, true, false);
        
		Response resp = service.get(Response.class);
		
		log.info("Got response.");
		
		// Any 2xx status counts as success here, not only 200.
		if (resp.getStatusInfo().getFamily() == Response.Status.OK.getFamily()) {
			ObjectMapper objectMapper = new ObjectMapper();
	 		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	 		
			InternalUser intUser = null;
			
			try {
				intUser = objectMapper.readValue(resp.readEntity(String.class), InternalUser.class);
				
				Map<String,Boolean> privilegeMap = initializePrivilegeMap();
				
				int iteration = 0;
				// Each group is looked up separately. A failure for one group is logged and
				// skipped, so its privileges stay unfound instead of aborting the whole check.
				for (String curUserGroup : intUser.getUserGroups()) {
					Response groupsResponse = null;
					iteration++;
					
					try {
						// Only spaces are escaped by hand, as %20, because the group name is
						// concatenated straight into the query string.
						if (curUserGroup.contains(" ")) {
							curUserGroup = curUserGroup.replace(" ", "%20");
						}
						
						log.debug("Iteration-" + iteration + ": querying...");					
						service = buildWebResource(host, "/global/usergroups?q=externalRoles:'" + curUserGroup + "'&fl=privileges", "application/json", "application/json", false, true, false);
				        
						groupsResponse = service.get(Response.class);
						log.info("Iteration-" + iteration + ": Got response.");
						
						objectMapper = new ObjectMapper();
				 		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				 		UserGroupList userGroups = objectMapper.readValue(groupsResponse.readEntity(String.class), UserGroupList.class);
						
				 		log.debug("Iteration-" + iteration + ": userGroups size: " + (userGroups != null ? userGroups.getCount().intValue() : -1));
				 		
				 		for (UserGroup curDefinedUserGroup : userGroups.getUserGroups()) {
				 			for (String curPriv : curDefinedUserGroup.getPrivileges()) {
				 				// Privileges outside the nine required ones are ignored, and
				 				// finding one again in another group changes nothing.
				 				if (privilegeMap.containsKey(curPriv)) {
					 				privilegeMap.put(curPriv, true);
				 				}
				 			}
				 		}
					} catch(Exception e) {
						log.error("Couldn't read information for group: " + curUserGroup, e);
					} finally {
						NwRestClientSingleton.closeResponse(groupsResponse);
					}
					
				}
				
			 	// Make sure all the required privileges are found
			 	String privilegesNotFound = getAllPrivilegesNotFound(privilegeMap);
			 	
			 	// Admin only when every required privilege was found in at least one group; a user
			 	// with no groups therefore fails.
			 	if (privilegesNotFound.length() == 0) {
			 		isAdmin = true;
			 	} else {
			 		log.error("Login user '" + host.getUser() + "' is missing the NetWorker privileges: " + privilegesNotFound);
			 	}
			 	
			} catch (Exception e) {
				log.error("Could not get details for users groups to verify privileges: " + e.getMessage());
			} finally {	
				NwRestClientSingleton.closeResponse(resp);
			}
			
		} else {
			log.error("Get internal user information failed. Response Status Family = " + resp.getStatusInfo().getFamily() + " does not equal " + Response.Status.OK.getFamily());
			NwRestClientSingleton.closeResponse(resp);
		}
		
		if (!isAdmin) {
			log.error("Admin status was not able to be determined for given user and group.");
		}
		
		return isAdmin;
	}
	
	private Map<String,Boolean> initializePrivilegeMap () {
		Map<String,Boolean> privilegeMap = new HashMap<String, Boolean>();
		privilegeMap.put("ViewSecuritySettings", false);
		privilegeMap.put("ViewApplicationSettings", false);
		privilegeMap.put("MonitorNetWorker", false);
		privilegeMap.put("OperateNetWorker", false);
		privilegeMap.put("OperateDevicesAndJukeboxes", false);
		privilegeMap.put("BackupLocalData", false);
		privilegeMap.put("RecoverLocalData", false);
		privilegeMap.put("RecoverRemoteData", false);
		privilegeMap.put("RemoteAccessAllClients", false);
		
		return privilegeMap;
	}
	
	/**
	 * Joins the names still false with ", ", for example "BackupLocalData, RecoverLocalData". The
	 * order follows HashMap iteration, so it is not fixed. An empty string means nothing is
	 * missing.
	 */
	private String getAllPrivilegesNotFound(Map<String,Boolean> privilegeMap) {
		String privilegesNotFound = "";
		
		for (Map.Entry<String, Boolean> entry : privilegeMap.entrySet()) {
			if (!entry.getValue().booleanValue()) {
				if (privilegesNotFound.length() == 0) {
					privilegesNotFound = entry.getKey();
				} else {
					privilegesNotFound += ", " + entry.getKey();
				}
			}
		}
		
		return privilegesNotFound;
	}
	
}
