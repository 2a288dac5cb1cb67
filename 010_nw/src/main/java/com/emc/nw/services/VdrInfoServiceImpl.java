/*
 * Fills a new VDR object for one request. The name and address come from the local host and
 * NetworkInfoApi, the major version from VdpVersionInfoService, and the supported API names from
 * IdentityService. Capacity, status, storage type and maintenance window get fixed values, and the
 * result is returned without being stored.
 */
package com.emc.nw.services;

import com.emc.nw.common.identity.Feature;
import com.emc.nw.common.identity.IdentityService;
import com.emc.nw.common.network.NetworkInfoApi;
import com.emc.nw.common.proxy.ClientProxy;
import com.emc.nw.common.version.VdpVersionInfoService;
import com.emc.nw.common.vi.VcenterInfoConfigFileManager;
import com.emc.nw.model.MaintenanceWindow;
import com.emc.nw.model.VDR;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class VdrInfoServiceImpl implements VdrInfoService {
	private static final Log log = LogFactory.getLog(VdrInfoServiceImpl.class);
	
	@Autowired
	private VdpVersionInfoService vdpVersionInfoService;
	@Autowired
	private IdentityService identityService;
	@Autowired
	private VcenterInfoConfigFileManager vcenterInfoConfigFileManager;
	
	@Autowired
	private NetworkInfoApi networkInfoApi;
	
	@Autowired
	@Qualifier("clientProxy")
	ClientProxy proxy;
	
	

	@Override
	public VDR getVdrInfo(boolean force, String sessionId, String host, String port) {
		VDR vdr = new VDR();
		
        // All three figures are compile-time zeros, so capacity, free space and deduplicated size
        // are always 0.
        final double totalCapacity = 0;
        final double utilization = 0;
        final double freeSpace = totalCapacity - utilization;
		
		vdr.setSupportedApis(getSupportedApis());
		
		
		
		try {
			// If the local host lookup throws, the address, host and instance UUID stay unset, but
			// the rest of the object is still filled in.
			vdr.setName(java.net.InetAddress.getLocalHost().getCanonicalHostName());
			String ipAddr = networkInfoApi.getApplianceIPAddress(host);
			// Loopback addresses are resolved to a host name usable by remote clients
			if( ipAddr != null && ipAddr.startsWith("127") ) {
		    	// A loopback address is swapped for the canonical name, and that same value
		    	// becomes both ipAddress and host.
		    	ipAddr = InetAddress.getByName(ipAddr).getCanonicalHostName();
			}
			vdr.setIpAddress(ipAddr);
			vdr.setInstanceUuid("NA");
			vdr.setHost(ipAddr);
		} catch (UnknownHostException e) {
			log.error("Couldn't get host name and ip from InetAddress.", e);
		}
		vdr.setLocalTime(Calendar.getInstance().getTime());
		
		Calendar currentServerTime = Calendar.getInstance();
		// Stores the zone's offset from UTC in milliseconds at the current instant, so daylight
		// saving is included.
		vdr.setTimeZone(currentServerTime.getTimeZone().getOffset(currentServerTime.getTimeInMillis()));
		
		vdr.setMajorVersion(vdpVersionInfoService.getVdpMajorVersion(host,port));
		vdr.setCapacity(totalCapacity);
		vdr.setFreeSpace(freeSpace);
		vdr.setDeduplicatedSize(utilization);
		vdr.setNonDeduplicatedSize(0.0);
		vdr.setStatus("Hardcoded");
		vdr.setStorageType("Storage TYPE ? NA");
		vdr.setSessionId(sessionId);
		
		// The maintenance window always holds these fixed values, whatever the server's state.
		MaintenanceWindow mWin = new MaintenanceWindow();
		mWin.setBackupDurationInMinutes(1);
		mWin.setBackupStartTime(23);
		mWin.setBlackoutDurationInMinutes(1);
		vdr.setMaintenanceWindow(mWin);
		
		// Takes the name from the static NWServiceInstance rather than from the host argument.
		vdr.setNetworkerName(NWServiceInstance.getHostname());
		
		return vdr;
	}

	private List<String> getSupportedApis() {
		List<String> supportedApis = new ArrayList<>();
		try {
			// If this call throws, the error is logged and an empty or partial list is returned.
			List<Feature> supportedFeatures = identityService.getSupportedFeatures(false);
			for ( Feature feature: supportedFeatures ) {
				supportedApis.add(feature.name());
			}
		} catch (Exception e) {
			log.error("Failed To Acquire Supported APIs List", e);
		}
		return supportedApis;
	}
}
