/*
 * Turns NetWorker REST model objects into the plugin's own models: a policy workflow becomes a
 * BackupJob, and a save set becomes one Backup per instance. For backups the caller supplies the
 * devices, volumes and pools; each instance is matched to its volume by id, the volume's pool
 * gives the pool type, and devices decide mount state and accessibility before an availability
 * string is built. The save set's "*vm_info" attribute JSON is read twice: by a streaming field
 * lookup for the original VM location and by an ObjectMapper for per-disk modes. Failures are
 * logged and absorbed rather than thrown: a failing instance is left out, and a field that cannot
 * be read comes back as null.
 */
package com.emc.nw.common.vi.util;

import com.emc.nw.model.BackupDestination;
import com.emc.nw.model.BackupJob;
import com.emc.nw.model.BrowseDisk;
import com.emc.nw.model.BrowseFile;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.nwrestapi.Attr;
import com.emc.nw.model.nwrestapi.Backup;
import com.emc.nw.model.nwrestapi.BackupIntance;
import com.emc.nw.model.nwrestapi.Device;
import com.emc.nw.model.nwrestapi.DeviceStatus;
import com.emc.nw.model.nwrestapi.Policy;
import com.emc.nw.model.nwrestapi.PolicyAction;
import com.emc.nw.model.nwrestapi.PolicyWorkflow;
import com.emc.nw.model.nwrestapi.Pool;
import com.emc.nw.model.nwrestapi.VmDisk;
import com.emc.nw.model.nwrestapi.VmInformation;
import com.emc.nw.model.nwrestapi.Volume;
import com.emc.nw.model.nwrestapi.VolumeAvailabilityFlag;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NwRestConverter {

	private static final Log log = LogFactory.getLog(NwRestConverter.class);
	
	/**
	 * Returns null unless some workflow action is a backup with VMware vProxy data; the first such
	 * action's destination pool becomes the job's DD name, and the policy name, not the workflow
	 * name, becomes the unique id.
	 */
	public BackupJob convertPolicyToJob(Policy restPolicy, PolicyWorkflow wf) {
		boolean isGoldfishWF = false;
		String ddName = "";

		for(PolicyAction wfAction: wf.getActions()) {
			if((wfAction.getActionSpecificData().getBackup() != null) &&
					(wfAction.getActionSpecificData().getBackup().getBackupSpecificData().getVmwareVProxy() != null)) {
				//we found a backup action using a VMware vProxy - it's a Goldfish backup policy
				isGoldfishWF = true;
				ddName = wfAction.getActionSpecificData().getBackup().getBackupSpecificData().getVmwareVProxy().getDestinationPool();
				break;
			}
		}
		
		if(isGoldfishWF == false) {
			return null;
		}
		
		BackupJob job = new BackupJob();
		
		job.setName(wf.getName());
		job.setUniqueId(restPolicy.getName()); // use policy.name as the unique key
		job.setGroupName(wf.getProtectionGroups().get(0)); // Assume we have only 1 protection group per workflow
		job.setScheduled(true); // Assume that any existing job is / can be scheduled
		job.setDescription(wf.getDescription());
		job.setJobType(BackupJob.Type.VirtualMachine); // Workflows with vProxy actions can only back up VMs
		
		BackupDestination bd = new BackupDestination();
		bd.setDdName(ddName);
		job.setBackupDestination(bd);
		
		job.setLockedToEdit(false); // TODO: determine if locked for edit!

		return job;
	}

	/**
	 * Only the client's uuid and type are taken from vmClient before delegating.
	 */
	public List<com.emc.nw.model.Backup> convertNwBackupToBackup(Backup restBackup, VMClient vmClient, List<Device> devices, List<Volume> volumes, HashMap<String, Pool> pools) {
		return convertNwBackupToBackup(restBackup, vmClient.getUuid(), vmClient.getType(), devices, volumes,pools);
	}
	
	public List<com.emc.nw.model.Backup> convertNwBackupToBackup(Backup restBackup, String vmClientUuid, String vmClientType, List<Device> devices, List<Volume> volumes, HashMap<String, Pool> pools) {
		List<com.emc.nw.model.Backup> backups = new ArrayList<com.emc.nw.model.Backup>();
		List<Attr> attr = restBackup.getAttributes();
		boolean vmAppConsistent = false;
		String vmInfo="", primaryBackupVolume="";
		
		// Attributes are read once, before any instance: "*vm_app_consistent" is true only for Yes
		// in any letter case, and "*vm_info" keeps its first value as raw JSON for the later
		// lookups; other keys are ignored.
		for (Attr curAttr : attr) {
			 switch(curAttr.getKey()) {
				  case "*vm_app_consistent":
			 		 vmAppConsistent = curAttr.getValues().get(0).equalsIgnoreCase("Yes");
					 break;
				  case "*vm_info":
					 vmInfo=curAttr.getValues().get(0);
					 break;
				  default:
					 break;
			 }
		}
		
		// Each instance is built inside its own try, so an exception is logged and only that
		// instance is missing from the returned list.
		for(BackupIntance curInstance: restBackup.getInstances()) {
			try {
				com.emc.nw.model.Backup backup = new com.emc.nw.model.Backup();
				
				// For example, save set 123 with clone 456 gives the local id 123-456.
				backup.setLocalId(restBackup.getId()+"-"+curInstance.getId());  //constructed id so a cloned backup can be uniquely identified
				backup.setSaveSetId(restBackup.getId());
				backup.setCloneId(curInstance.getId());
				backup.setIsClone(curInstance.isClone());
				
				backup.setLocalName(restBackup.getName());
				backup.setLocalCreationTime(restBackup.getSaveTime().toGregorianCalendar().getTime());
				backup.setLocalDescription(restBackup.getName());
				// a query whose field list leaves out the retention time keeps the save time
				backup.setLocalExpirationTime((restBackup.getRetentionTime() != null ? restBackup.getRetentionTime()
				        : restBackup.getSaveTime()).toGregorianCalendar().getTime());
				backup.setClientUuid(vmClientUuid);
				backup.setClientName(restBackup.getClientHostname());
				
				// A null type falls back to the VirtualMachine client type name.
				if(vmClientType == null) {
					backup.setClientTypeString(ClientBaseObject.ClientType.VirtualMachine.toString());
				} else {
					backup.setClientTypeString(vmClientType);
				}
				
				if(restBackup.getVmInformation() != null) {
					backup.setHostMoref(restBackup.getVmInformation().getHostMoref());
					
					//information about the original VM location
					backup.setClientPath(findVmInfoField(vmInfo, "path"));
					backup.setOrigVCenter(findVmInfoField(vmInfo, "vcenter-name"));
					backup.setOrigDataCenterMorefPath(findVmInfoField(vmInfo, "datacenter"));
					backup.setOrigClientName(findVmInfoField(vmInfo, "name"));
					backup.setOrigClusterComputeResource(findVmInfoField(vmInfo, "cluster-compute-resource"));
					backup.setOrigComputeResource(findVmInfoField(vmInfo, "compute-resource"));
					backup.setOrigDatastoreMoref(findVmInfoField(vmInfo, "datastore-moref"));
				}
				backup.setLocked(false); // TODO: Lock/unlock backup!
				backup.setLoading(true);
				backup.setStatus(curInstance.getStatus().toString());
				backup.setLabelNum(restBackup.getLevel());
				
				backup.setSize(restBackup.getSize().getValue());
				backup.setAppConsistent(vmAppConsistent);
				boolean foundVolume = false;
				for(Volume currVolume: volumes) {
					// An instance matches a volume by its first volume id, ignoring case; an
					// instance with no volume ids matches nothing and keeps no volume or pool
					// data.
					if((curInstance.getVolumeIds().size() > 0) && (currVolume.getId() != null) && (curInstance.getVolumeIds().get(0).equalsIgnoreCase(currVolume.getId()))) {
						backup.setVolumeName(currVolume.getName());
						backup.setVolumeLocation(currVolume.getLocation());
						backup.setVolumeId(currVolume.getId());
						backup.setVolumeFamily(currVolume.getFamily());
						backup.setVolumeAvailabilityFlags(currVolume.getAvailabilityFlags());
						backup.setPoolName(currVolume.getPool());
						backup.setPoolType(getPoolType(currVolume.getPool(), pools));
						// A pool type that does not end in Clone marks the primary copy, and its
						// pool name is remembered for the clone entries.
						if((backup.getPoolType() != null) && (!backup.getPoolType().endsWith("Clone"))) {
							primaryBackupVolume=currVolume.getPool();
							backup.setPrimaryBackupVolume(primaryBackupVolume);
						}
						foundVolume = true;
						break;
					}
				}
				// Starts as unmounted; only a device that has this volume mounted changes it.
				backup.setMountState("unmounted");

				// Check to see if volume is tape or disk.  If it's tape, look up tape information.  If it's disk, look up device as well.
				if(foundVolume == true) {
					// For disk volumes, a device whose volume id equals the backup's supplies the
					// device name and media type; a device that has the volume mounted, matched by
					// name, marks the backup mounted, sets its accessibility and ends the scan, so
					// later devices are not examined.
					if(backup.getVolumeFamily().equalsIgnoreCase("tape") == false) {
						for(Device currDevice: devices) {
							if((currDevice.getVolumeId() !=null) && (currDevice.getVolumeId().equals(backup.getVolumeId()))) {
								backup.setDeviceName(currDevice.getName());
								backup.setDeviceType(currDevice.getMediaType());
							}
							if((currDevice.getMountedVolume() != null) && (currDevice.getMountedVolume().equalsIgnoreCase(backup.getVolumeName()))) {
								backup.setMountState("mounted");
								backup.setAccessible(isBackupDiskAccessible(backup, currDevice));
								break;
							}
						}
					} else {
						// Tape volumes have no device lookup; accessibility comes from the volume
						// flags, and the volume name serves as the device name.
						backup.setAccessible(isBackupTapeAccessible(backup));
						backup.setAvailability(buildAvailabilityString(backup));
						backup.setDeviceName(backup.getVolumeName());
					}
				}
				// Built after the device lookup so the text reflects the final accessibility and
				// device name.
				backup.setAvailability(buildAvailabilityString(backup));								
				Map<String,String> diskModeMappings = findDiskModeMappings(vmInfo);
				List<BrowseDisk> disksItems = buildDisksItems(restBackup, diskModeMappings);
				List<BrowseFile> disks = buildDisks(restBackup, diskModeMappings);
				backup.setDiskItems(disksItems);
				backup.setItems(disks);
				backups.add(backup);
			
			// Runs after every instance, so clone entries already in the list get the latest
			// primary pool name even when a clone instance came before the primary one.
			for(com.emc.nw.model.Backup backupItems : backups) {

				if((backupItems.getPoolType() != null) && (backupItems.getPoolType().endsWith("Clone")))
					backupItems.setPrimaryBackupVolume(primaryBackupVolume);
			}
			
			} catch(Exception e) {
				log.error("ERROR: Unable to add backup '" + restBackup.getName() + "' instance ('" + curInstance.getId() + "') to the list of backups for client '" + restBackup.getClientHostname() + "': ", e);
			}
		}
		
		return backups;
	}
	
	
	/**
	 * Maps each disk's "disk-key" integer, as text, to its "disk_mode"; for example, 2000 becomes
	 * the key "2000". Null or blank input gives an empty immutable map, and a parse error keeps
	 * the entries put before it.
	 */
	private static Map<String, String> findDiskModeMappings(String disksJson) {
		
		if(disksJson != null && ! disksJson.trim().isEmpty()) {
			
			Map<String, String> returnMap = new HashMap<String, String>();

			ObjectMapper mapper = new ObjectMapper();
			
			try {
				Map<String, Object> objMap = mapper.readValue(disksJson.trim(), new TypeReference<Map<String,Object>>() {} );

				List disksList = (List)objMap.get("disks");
				for(int i=0; i < disksList.size(); i++) {
					Map disk = (Map)disksList.get(i);
					
					Integer diskKey = (Integer)disk.get("disk-key");
					String diskMode = (String)disk.get("disk_mode");

					returnMap.put(""+diskKey, diskMode);
				}
			} catch(Exception e) {
				log.error(e);
			}
			return returnMap;
		}
		
		return Collections.emptyMap();
	}
	
	/**
	 * Accessible only when the device status is enabled, the backup is marked mounted and the
	 * device is not suspected.
	 */
	private boolean isBackupDiskAccessible(com.emc.nw.model.Backup backup, Device backupDevice) {
		if((backup == null) || (backupDevice == null)) {
			return false;
		}
		
		if((backupDevice.getStatus().equalsIgnoreCase(DeviceStatus.ENABLED.toString())) && (backup.getMountState() == "mounted") && (backupDevice.isSuspectedDevice() == false)) {
			return true;
		}
		return false;
	}
	
	private boolean isBackupTapeAccessible(com.emc.nw.model.Backup backup) {
		if((backup == null) || (backup.getVolumeAvailabilityFlags().isEmpty())) {
			return false;
		}
		
		// Tape backups are only considered accessible if the volume is nearline or in open vault
		if((backup.getVolumeAvailabilityFlags().contains(VolumeAvailabilityFlag.NEARLINE.value())) || (backup.getVolumeAvailabilityFlags().contains(VolumeAvailabilityFlag.OPENVAULT.value()))) {
			return true;
		}
		return false;
	}
	
	/**
	 * For example, pool type "Backup Clone", pool DDpool, accessible, device dev1 gives "Clone
	 * copy DDpool Online at: dev1"; a non-clone that is not accessible and has no device gives
	 * "Copy DDpool Offline". A backup whose volume was not found has no pool type and is a "Copy".
	 */
	private static String buildAvailabilityString(com.emc.nw.model.Backup backup) {
		StringBuilder availabilityStr = new StringBuilder();

		if((backup.getPoolType() != null) && (backup.getPoolType().endsWith("Clone"))) {
			availabilityStr.append("Clone copy ");
		} else {
			availabilityStr.append("Copy ");
		}
		
		availabilityStr.append(backup.getPoolName() + " ");
		
		if(backup.isAccessible()) {
			availabilityStr.append("Online");
		} else {
			availabilityStr.append("Offline");
		}

		if(backup.getDeviceName() != null) {
			availabilityStr.append(" at: ");
			availabilityStr.append(backup.getDeviceName());
		}
		
		return availabilityStr.toString();
	}
	
	/**
	 * Each VM disk becomes a VMDK BrowseDisk with its name, size in KB, datastore moref, thin flag
	 * and the disk mode looked up by the disk's key; the other constructor arguments are fixed
	 * values. A save set without VM information gives no disks.
	 */
	private List<BrowseFile> buildDisks(Backup restBackup,Map<String,String> diskModeMappings){
		
		List<BrowseFile> disks = new ArrayList<BrowseFile>();
		VmInformation vmInfo = restBackup.getVmInformation();
		List<VmDisk> nwVmDisks = (vmInfo != null) ? vmInfo.getDisks() : Collections.<VmDisk>emptyList();

		for(VmDisk nwVmDisk: nwVmDisks) {
			
			BrowseDisk browseDisk = new BrowseDisk(nwVmDisk.getName(), null, "VMDK", true, nwVmDisk.getSizeInKb(), null, nwVmDisk.getDatastoreMoref(), diskModeMappings.get(nwVmDisk.getKey()), nwVmDisk.getKey(), 0, false, 0, nwVmDisk.isThinProvisioned(), 0, 0);
			disks.add(browseDisk);
		}
		
		return disks;
		
	}
	
	/**
	 * Builds the same per-disk entries as buildDisks, for the backup's disk items rather than its
	 * browse items.
	 */
	private List<BrowseDisk> buildDisksItems(Backup restBackup,Map<String,String> diskModeMappings){
		
		List<BrowseDisk> disks = new ArrayList<BrowseDisk>();
		VmInformation vmInfo = restBackup.getVmInformation();
		List<VmDisk> nwVmDisks = (vmInfo != null) ? vmInfo.getDisks() : Collections.<VmDisk>emptyList();

		for(VmDisk nwVmDisk: nwVmDisks) {
			
			BrowseDisk browseDisk = new BrowseDisk(nwVmDisk.getName(), null, "VMDK", true, nwVmDisk.getSizeInKb(), null, nwVmDisk.getDatastoreMoref(), diskModeMappings.get(nwVmDisk.getKey()), nwVmDisk.getKey(), 0, false, 0, nwVmDisk.isThinProvisioned(), 0, 0);
			disks.add(browseDisk);
		}
		
		return disks;
		
	}
	/**
	 * Streams the top-level JSON object and returns the text of the first field whose name matches
	 * ignoring case; for example, {"name":"vm1","path":"/dc/vm"} with "path" gives "/dc/vm".
	 * Returns null for null input, a missing field or a parse error, and the error is logged.
	 */
	private String findVmInfoField(String vmInfo, String vmInfoField) {
		JsonFactory f;
		JsonParser parser;
		String retField = null;
		JsonToken current;
		JsonToken token;

		if (vmInfo != null) {
			try {
				f = new JsonFactory();
				parser = f.createParser(vmInfo);
				// Consumes the opening START_OBJECT so the loop starts on field names.
				current = parser.nextToken();
	
				// stop at the end of the object or at the end of the input
				while((token = parser.nextToken()) != JsonToken.END_OBJECT && token != null) {
					String fieldName = parser.getCurrentName();
					// Moves to the field's value, so a match returns the value's text rather than
					// the field name.
					current = parser.nextToken();
					
					if((fieldName != null) && (fieldName.equalsIgnoreCase(vmInfoField) == false) && (current == JsonToken.START_ARRAY)) { 
						parser.skipChildren(); // skip arrays of other fields
					} else if((fieldName != null) && (fieldName.equalsIgnoreCase(vmInfoField))) {
						retField = parser.getText();
						break;
					}
				}
			} catch(Exception e) {
				log.error("Error getting " + vmInfoField + " information from 'vm-info' attributes: ", e);
			}
		}
		return retField;
	}
	
	/**
	 * Returns empty text when the pool is unknown or the lookup throws, and otherwise the pool's
	 * own type.
	 */
	private String getPoolType(String poolName, HashMap<String, Pool> pools){
		String poolType = "";
		try
		{
			Pool pool = pools.get(poolName);
			if(pool != null){
				poolType = pool.getPoolType();
			}
		}catch(Exception e){
		}
		return poolType;
	}
}
