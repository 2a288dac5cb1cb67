/*
 * Decides whether a user name and password may act as an administrator on the REST server. It
 * first reads the internal user record for the login name. For each group of that user it then
 * queries the global user groups whose external roles match the group, and marks which of a fixed
 * set of privileges they grant. The result is true only when every privilege in the set is granted
 * by at least one group. Every request is built by the base class's buildBasicAuthWebResource with
 * the same credentials and auth-server address.
 */
package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.nwrestapi.InternalApiif;
import com.emc.nw.model.nwrestapi.InternalUser;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.UserGroup;
import com.emc.nw.model.nwrestapi.UserGroupList;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.ClientResponse.Status;
import com.sun.jersey.api.client.WebResource;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.core.MediaType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class InternalApi extends NwRestApiBase implements InternalApiif {
    private static final Log log = LogFactory.getLog(GlobalApi.class);

	public InternalApi() {}

	/**
	 * True only when the groups of the login user (user and password of host) hold all nine
	 * privileges of initializePrivilegeMap. A group that cannot be read is logged and skipped.
	 */
	@Override
	public boolean validateAdminLogin( NwRestApiInfo host )
	   			   throws UnsupportedEncodingException {
		boolean isAdmin = false;
		WebResource.Builder service = null;

		log.info("Testing provided credentials for nw calls");

		// The login name is lower-cased and encoded twice, as encodePathParam does: "a b" becomes
		// "a+b" and then "a%2Bb".
		String baseUrl = "/v3/internal/users/" + URLEncoder.encode(URLEncoder.encode(host.getUser().toLowerCase(), "UTF-8"), "UTF-8");
		String authcBaseUrl = null;
		// With an authentication server the user segment becomes "name:ip:port"
		if (host.getAuthcIp() != null && !host.getAuthcIp().equals("")) {
			baseUrl += ":" + host.getAuthcIp() + ":" + host.getAuthcPort();
			// This value is passed to every request below as the auth-server header. Without an
			// auth IP it stays null, and no such header is sent.
			authcBaseUrl = host.getAuthcIp() + ":" + host.getAuthcPort();
		}

		service = buildBasicAuthWebResource(host.getHost(), host.getPort(), baseUrl, host.getUser(), host.getPass(),
				authcBaseUrl, MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON);
		ClientResponse resp = service.get(ClientResponse.class);
		log.info("Got response.");

		// Any 2xx status counts as success. Every other status ends with false.
		if (resp.getStatusInfo().getFamily() == Status.OK.getFamily()) {
			ObjectMapper objectMapper = new ObjectMapper();
			// Unknown fields in the user record are ignored, so extra server fields do not make
			// the read fail.
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			try {
				InternalUser intUser = objectMapper.readValue(resp.getEntityInputStream(), InternalUser.class);
				// A new map is built on each call because its values are switched to true as
				// privileges are found.
				Map<String, Boolean> privilegeMap = initializePrivilegeMap();

				// A null group list throws here. The outer catch logs it, and the result is false.
				for (String curUserGroup : intUser.getUserGroups()) {
					try {
						// URLEncoder turns spaces into "+", and those become "%20". For example,
						// "Site Admins" becomes "Site+Admins" and then "Site%20Admins". A literal
						// "+" was already encoded to "%2B", so it is not touched.
						curUserGroup = URLEncoder.encode(curUserGroup, "UTF-8");
						if (curUserGroup.contains("+")) {
							curUserGroup = curUserGroup.replace("+", "%20");
						}
						service = buildBasicAuthWebResource(host.getHost(), host.getPort(),
								"/v3/global/usergroups?q=externalRoles:'" + curUserGroup + "'&fl=privileges",
								host.getUser(), host.getPass(), authcBaseUrl, MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON);
						ClientResponse groupsResponse = service.get(ClientResponse.class);
						UserGroupList userGroups = objectMapper.readValue(groupsResponse.getEntityInputStream(), UserGroupList.class);
						// A privilege granted by several groups just sets the same entry to true
						// again. Privileges outside the map are ignored.
						for (UserGroup curDefinedUserGroup : userGroups.getUserGroups()) {
							for (String curPriv : curDefinedUserGroup.getPrivileges()) {
								if (privilegeMap.containsKey(curPriv)) {
									privilegeMap.put(curPriv, true);
								}
							}
						}
					} catch (Exception e) {
						// A group that fails is skipped, and its privileges stay unmarked. The
						// user then fails only if no other group grants them.
						log.error("Couldn't read information for group: " + curUserGroup, e);
					}
				}

				String privilegesNotFound = getAllPrivilegesNotFound(privilegeMap);
				// An empty list means every required privilege was found.
				if (privilegesNotFound.length() == 0) {
					isAdmin = true;
				} else {
					log.error("Login user '" + host.getUser() + "' is missing the NetWorker privileges: " + privilegesNotFound);
				}
			} catch (Exception e) {
				log.error("Could not get details for users groups to verify privileges: " + e.getMessage());
			}
		} else {
			log.error("Get internal user information failed. Response status: " + resp.getStatus());
			resp.close();
		}

		if (!isAdmin) {
			log.error("Admin status was not able to be determined for given user and group.");
		}
		return isAdmin;
	}

	/**
	 * Holds the nine required privileges, each starting as not found (false).
	 */
	private Map<String, Boolean> initializePrivilegeMap() {
		Map<String, Boolean> privilegeMap = new HashMap<String, Boolean>();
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
	 * The names come out in HashMap iteration order, so their order is not fixed. Two missing
	 * privileges give "A, B".
	 */
	private String getAllPrivilegesNotFound( Map<String, Boolean> privilegeMap ) {
		String privilegesNotFound = "";
		//Collect every privilege marked false into a comma-separated list
		for ( Map.Entry<String, Boolean> e : privilegeMap.entrySet() ) {
			// The Boolean value is unboxed here for the comparison.
			if ( e.getValue() == false ) {
				if ( privilegesNotFound.length() == 0 ) {
					privilegesNotFound = e.getKey();
				} else {
					privilegesNotFound = privilegesNotFound + ", " + e.getKey();
				}
			}
		}
		return privilegesNotFound;
	}
}
