package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.nwrestapi.InternalApiif;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InternalApi extends NwRestApiBase implements InternalApiif {
    private static final Log log = LogFactory.getLog(GlobalApi.class);

	public InternalApi() {}

	@Override
	public boolean validateAdminLogin( NwRestApiInfo host )
	   			   throws UnsupportedEncodingException {
		boolean isAdmin = false;

		return isAdmin;
	}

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
	
	private String getAllPrivilegesNotFound( Map<String, Boolean> privilegeMap ) {
		String privilegesNotFound = "";
		//Collect every privilege marked false into a comma-separated list
		for ( Map.Entry<String, Boolean> e : privilegeMap.entrySet() ) {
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
