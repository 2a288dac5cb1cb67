package com.emc.nw.server;

import com.emc.nw.alarms.VdrAlarmService;
import com.emc.nw.common.extension.ExtensionBuilder;
import com.emc.nw.common.extension.ExtensionRegistrationService;
import com.emc.nw.common.i18n.ScheduledPropertiesLoader;
import com.emc.nw.common.network.NetworkInfoApi;
import com.emc.nw.common.nwrestapi.impl.GlobalApi;
import com.emc.nw.common.util.IPAddressUtility;
import com.selnenia.emc.nw.model.EventCodeConstants;
import com.vmware.vim25.Extension;
import com.vmware.vim25.mo.ServiceInstance;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang3.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class VdpExtensionRegistrationServiceImpl implements VdpExtensionRegistrationService {
	
	private static final Log log = LogFactory.getLog(VdpExtensionRegistrationServiceImpl.class);
	
	@Autowired
	@Qualifier("ExtensionProperties")
	private Properties extensionProperties;
	
	@Autowired
	private ExtensionRegistrationService extensionRegistrationService;
	
	@Autowired
	private VDRServer server;
	
	@Autowired
    private NetworkInfoApi networkInfoApi;
	
	private final GlobalApi globalAdapter = new GlobalApi();
	
	@Override
	public boolean registerNWExtension(ServiceInstance si, String host, long port) {
		// Stays false unless every step below finishes without an exception; any exception sets it
		// back to false.
		boolean retVal = false;
		try {
			String company = extensionProperties.getProperty("companyStr");
			String key = extensionProperties.getProperty("keyStr");
			String version = extensionProperties.getProperty("version");
			globalAdapter.getVersion(host,port);
			String build = server.getMavenBuildTimestamp();
			// Strips every hyphen from the timestamp, so "1-23-45" becomes "12345"; a null
			// timestamp throws here and the method returns false.
			build=build.replaceAll("-", "");
			// Logs the timestamp fetched again from the server, with its hyphens still in place.
			log.info("MavenBuildTimestamp=" + server.getMavenBuildTimestamp());
			String desc = extensionProperties.getProperty("descStr");
			String label = extensionProperties.getProperty("labelStr");
			String sslPort = extensionProperties.getProperty("sslport");
			String pluginName = extensionProperties.getProperty("pluginPackageName");
			// Loopback addresses are resolved to a host name usable by remote clients
	        String sHostName = networkInfoApi.getApplianceIPAddress(host);
	        // Only address strings beginning with "127" are replaced by the canonical host name; a
	        // null address skips this and goes to the formatter as it is.
	        if( sHostName != null && sHostName.startsWith("127") ) {
	            sHostName = InetAddress.getByName(sHostName).getCanonicalHostName();
	        }

	        String formatIpAddress = IPAddressUtility.formatHostnameForURL(sHostName);
	        
			String url = "https://" + formatIpAddress + ":" + sslPort + "/" + pluginName;
			log.info("Plug-in url:"+url);
			List<String> taskIds = getTaskIds();
			List<String> eventIds = getEventIds();
			List<String> faultIds = getFaultIds();
			
			ExtensionBuilder extensionBuilder = new ExtensionBuilder();
			// The version is the property, a dot, then the stripped build without its first
			// character: version "6.1" with build "0123" gives "6.1.123". An empty build throws
			// StringIndexOutOfBoundsException, which makes the result false.
			Extension extension = extensionBuilder.company(company).key(key).version(version+"."+build.substring(1)).description(desc).
					label(label).url(url).vcenterIl8nMsgsPath("/vc-messages").taskIds(taskIds).eventIds(eventIds).
					faultIds(faultIds).clientType("vsphere-client-serenity").build();
			
			// The registration result only picks the log line; the method returns true whether or
			// not anything changed.
			if ( !extensionRegistrationService.registerVcenterExtension(extension, si.getExtensionManager()) ) {
				log.info("No need to create or reconfigure alarms");
			}
			retVal = true;
		} catch (Exception e) {
			log.error("Failed To Register Extension", e);
			retVal = false;
		}
		return retVal;
	}

	@Override
	public void registerVdpExtension() {
		try {
			String company = extensionProperties.getProperty("companyStr");
			String key = extensionProperties.getProperty("keyStr");
			String version = extensionProperties.getProperty("version");
			String desc = extensionProperties.getProperty("descStr");
			String label = extensionProperties.getProperty("labelStr");
			String sslPort = extensionProperties.getProperty("sslport");
			String pluginName = extensionProperties.getProperty("pluginPackageName");
			// Passes an empty host instead of a caller-supplied one, and no loopback resolution is
			// done on this path.
			String formatIpAddress= IPAddressUtility.formatHostnameForURL(networkInfoApi.getApplianceIPAddress(""));
			String url = "https://" + formatIpAddress + ":" + sslPort + "/" + pluginName;
			log.info("Plug-in url:"+url);
			List<String> taskIds = getTaskIds();
			List<String> eventIds = getEventIds();
			List<String> faultIds = getFaultIds();

	    	ExtensionBuilder extensionBuilder = new ExtensionBuilder();
			// Uses the bare version property with no build stamp, so this version string differs
			// from the one registerNWExtension sends.
			Extension extension = extensionBuilder.company(company).key(key).version(version).description(desc).
					label(label).url(url).vcenterIl8nMsgsPath("/vc-messages").taskIds(taskIds).eventIds(eventIds).
					faultIds(faultIds).clientType("vsphere-client-serenity").build();
			
			// Alarms are created only when registration returns true; otherwise the existing setup
			// is left alone.
			if ( extensionRegistrationService.registerVcenterExtension(extension) ) {
				new VdrAlarmService().createAlarmsInVCenter();
			}
			else {
				log.info("No need to create or reconfigure alarms");
			}
		} catch (Exception e) {
			// The failure is only logged, so the caller cannot tell whether registration or alarm
			// creation happened.
			log.error("Failed To Register Extension", e);
		}
	}
	
	private List<String> getTaskIds() {
		// Returns a fixed-size list built from the same constants on every call.
		return Arrays.asList(EventCodeConstants.BACKUP_TASK_TYPE_ID, EventCodeConstants.EDIT_BACKUP_TASK_TYPE_ID, 
				EventCodeConstants.RESTORE_TASK_TYPE_ID, EventCodeConstants.INTEGRITY_TASK_TYPE_ID, 
				EventCodeConstants.SCHEDULED_BACKUP_TASK_TYPE_ID, EventCodeConstants.REPLICATION_SOURCE_TASK_TYPE_ID,
				EventCodeConstants.SCHEDULED_REPLICATION_SOURCE_TASK_TYPE_ID,EventCodeConstants.REPLICATION_SOURCE_SPECIFIC_TASK_TYPE_ID,
				EventCodeConstants.REPLICATION_DESTINATION_TASK_TYPE_ID,EventCodeConstants.REPLICATION_RECOVERY_TASK_TYPE_ID,
				EventCodeConstants.SCHEDULED_REPLICATION_SOURCE_SPECIFIC_TASK_TYPE_ID,
				EventCodeConstants.SCHEDULED_REPLICATION_DESTINATION_TASK_TYPE_ID,
				EventCodeConstants.BACKUP_VERIFICATION_TASK_TYPE_ID,
				EventCodeConstants.SCHEDULED_BACKUP_VERIFICATION_TASK_TYPE_ID,EventCodeConstants.HW_EXPANSION_TASK_ID
				);
	}
	
	private List<String> getEventIds() {
		// Uses the platform file separator, so on Unix the path is "/vc-messages/event-messages",
		// the same folder that the descriptor names as its message path.
		final String eventMessagesPropertiesFilePath = "/vc-messages" + 
				SystemUtils.FILE_SEPARATOR + "event-messages";
		final String EVENT_ID_KEY_SUBSTR = ".category";
		List<String> eventIds = new ArrayList<>();
		try {
			ScheduledPropertiesLoader scheduledPropertiesLoader = 
					new ScheduledPropertiesLoader(3600L, 
							new String[]{ eventMessagesPropertiesFilePath });
			Map<String , String> eventMessagePropertiesMap = scheduledPropertiesLoader.getPropertiesAsMap();
			for ( String key: eventMessagePropertiesMap.keySet() ) {
				// Matches ".category" anywhere in the key, using its last occurrence:
				// "x.y.category" yields "x.y", and "a.categoryX" also yields "a". Two keys can
				// therefore add the same id twice.
				int index = key.lastIndexOf(EVENT_ID_KEY_SUBSTR);
				if (index > -1) {
					String eventId = key.substring(0, index);
					eventIds.add(eventId);
				}
			}
		} catch (Exception e) {
			// On a load failure the ids collected so far, possibly none, are still returned, and
			// registration goes ahead with them.
			log.error("Failed To Load Event Ids From \"" + eventMessagesPropertiesFilePath + "\" Properties File", e);
		}
		
		return eventIds;
	}
	
	private List<String> getFaultIds() {
		// Only these two fault ids are ever declared.
		return Arrays.asList(EventCodeConstants.TASK_ERROR,EventCodeConstants.DAT_FAULT_PERF_FAILED_TYPE_ID);
	}
}
