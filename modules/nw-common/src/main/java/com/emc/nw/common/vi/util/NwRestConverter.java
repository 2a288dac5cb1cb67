package com.emc.nw.common.vi.util;

import com.emc.nw.model.BackupJob;
import com.emc.nw.model.BrowseDisk;
import com.emc.nw.model.BrowseFile;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.nwrestapi.Attr;
import com.emc.nw.model.nwrestapi.BackupIntance;
import com.emc.nw.model.nwrestapi.DeviceList;
import com.emc.nw.model.nwrestapi.DeviceStatus;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.Policy;
import com.emc.nw.model.nwrestapi.PolicyAction;
import com.emc.nw.model.nwrestapi.PolicyWorkflow;
import com.emc.nw.model.nwrestapi.Pool;
import com.emc.nw.model.nwrestapi.PoolList;
import com.emc.nw.model.nwrestapi.PoolType;
import com.emc.nw.model.nwrestapi.VmDisk;
import com.emc.nw.model.nwrestapi.VmInformation;
import com.emc.nw.model.nwrestapi.Volume;
import com.emc.nw.model.nwrestapi.VolumeAvailabilityFlag;
import com.emc.nw.model.nwrestapi.VolumeList;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NwRestConverter {
    private static final Log log = LogFactory.getLog(NwRestConverter.class);
    
    public BackupJob convertPolicyToJob(Policy restPolicy, PolicyWorkflow wf) {
        boolean isGoldfishWF = false;
        String ddName = "";
        for (PolicyAction wfAction : wf.getActions()) {
            if (wfAction.getActionSpecificData().getBackup() != null
                    && wfAction.getActionSpecificData().getBackup().getBackupSpecificData().getVmwareVProxy() != null) {
                isGoldfishWF = true;
                ddName = wfAction.getActionSpecificData()
                        .getBackup().getBackupSpecificData().getVmwareVProxy().getDestinationPool();
                break;
            }
        }
        if (!isGoldfishWF) {
            return null;
        }
        BackupJob job = new BackupJob();
        job.setName(wf.getName());
        job.setUniqueId(restPolicy.getName());
        job.setGroupName(wf.getProtectionGroups().get(0));
        job.setScheduled(true);
        job.setDescription(wf.getDescription());
        job.setJobType(BackupJob.Type.VirtualMachine);
        job.setLockedToEdit(false);
        
        return job;
    }

    /**
     * Converts a Networker REST backup to a List of com.emc.nw.model.Backup
     * @param restBackup - Networker REST backup
     * @param vmClient - The parent VM client
     * @param devices - all available devices
     * @param volumes - all available volumes
     * @return one converted backup per backup instance
     */
    public List<com.emc.nw.model.Backup> convertNwBackupToBackup (com.emc.nw.model.nwrestapi.Backup restBackup,
            VMClient vmClient, DeviceList devices, VolumeList volumes) {
        return convertNwBackupToBackup (restBackup, vmClient.getUuid(), vmClient.getType(), devices, volumes, null);
    }
    
    /**
     * Converts a Networker REST backup to a List of com.emc.nw.model.Backup
     * @param restBackup - Networker REST backup
     * @param vmClientUuid - The parent VM client uuid
     * @param vmClientType - The parent VM client type
     * @param devices - all available devices
     * @param volumes - all available volumes
     * @param pools - all available pools, used to detect clones
     * @return one converted backup per backup instance
     */
    public List<com.emc.nw.model.Backup> convertNwBackupToBackup (com.emc.nw.model.nwrestapi.Backup restBackup,
            String vmClientUuid, String vmClientType, DeviceList devices, VolumeList volumes, 
            PoolList pools) {
        List<com.emc.nw.model.Backup> backups = new ArrayList<>();

        // Read the "*vm_info" and "*vm_app_consistent" attributes of the NW restBackup
        boolean vmAppConsistent = false;
        List<String> vmInfoAttrs = new ArrayList<>();
        List<Attr> attr = restBackup.getAttributes();
        for (Attr curAttr : attr) {
            switch (curAttr.getKey()) {
                case "*vm_info" : vmInfoAttrs = curAttr.getValues();
                                  break;
                case "*vm_app_consistent" : 
                                  vmAppConsistent = curAttr.getValues().get(0).equalsIgnoreCase("Yes");
                                  break;
            }
        }

        // start building the merged backups.
        String backupVolumePool = null;
        for (BackupIntance curInstance : restBackup.getInstances()) {
        	com.emc.nw.model.Backup backup = new com.emc.nw.model.Backup ();

            backup.setLocalId(restBackup.getId() + "-" + curInstance.getId());
            backup.setSaveSetId(restBackup.getId());
            backup.setCloneId(curInstance.getId());

            backup.setLocalName(restBackup.getName());
            backup.setLocalCreationTime(restBackup.getSaveTime().toGregorianCalendar().getTime());
            backup.setLocalDescription(restBackup.getName());
            // a query whose field list leaves out the retention time keeps the save time
            backup.setLocalExpirationTime((restBackup.getRetentionTime() != null ? restBackup.getRetentionTime()
                    : restBackup.getSaveTime()).toGregorianCalendar().getTime());  
            backup.setClientUuid(vmClientUuid);
            backup.setClientName(restBackup.getClientHostname());
            if (restBackup.getVmInformation() != null) {
                backup.setHostMoref(restBackup.getVmInformation().getHostMoref());
            }
            backup.setLocked(false);
            backup.setLoading(true);
            backup.setStatus(curInstance.getStatus().toString());
            
            backup.setLabelNum(restBackup.getLevel());

            backup.setSize(restBackup.getSize().getValue());
            backup.setAppConsistent(vmAppConsistent);
            backup.setVmInfoAttrs(vmInfoAttrs);

            // Add the corresponding volume information object
            boolean foundVolume = false;
            if (volumes != null) {
	            outerLoop:
	            for (Volume currVolume : volumes.getVolumes()) {
                    if (curInstance.getVolumeIds().size() >0 && 
                            currVolume.getId() != null && curInstance.getVolumeIds().get(0).equalsIgnoreCase(currVolume.getId())) {

	    	            backup.setVolumeName(currVolume.getName());
	    	            backup.setVolumeLocation(currVolume.getLocation());
	    	            backup.setVolumeId(currVolume.getId());
	    	            backup.setVolumeFamily(currVolume.getFamily());
	    	            backup.setVolumeAvailabilityFlags(currVolume.getAvailabilityFlags());
	    	            
	    	            boolean isClone = false;
	    	            if (pools != null){
	    	            	for (Pool pool:pools.getPools()){
	    	            		if(pool.getName().equals(currVolume.getPool()) && 
	    	            				(pool.getPoolType().equals(PoolType.BACKUP_CLONE.value()) || 
	    	            				 pool.getPoolType().equals(PoolType.ARCHIVE_CLONE.value()) ||
	    	            				 pool.getPoolType().equals(PoolType.PROTECT_POINT_CLONE.value()))){	    	            			
	    	            			isClone = true;
		    	                	break;
	    	            		}
	    	            	}
	    	            }
	    	            backup.setIsClone(isClone);

	    	            // Used later by all clones
	    	            if (!backup.isClone()) {
	        	            backupVolumePool = currVolume.getPool();
	        	            backup.setBackupVolumePool(backupVolumePool);
	    	            }
	    	            foundVolume = true;
	    	            break outerLoop;
	            	}
	            }
            }

            // Add a mount status for this clone and attribute the corresponding device
            backup.setMountState("unmounted");
            deviceSearch:
            if (foundVolume) {
	        	if (backup.getVolumeFamily().equalsIgnoreCase("tape")) {
	        		backup.setAccessible(isBackupTapeAccessible(backup));
	        		backup.setDeviceType("Tape");
	        		backup.setAvailability(buildAvailabilityString(backup));
	        		backup.setDeviceName(backup.getVolumeName());
	        		
	        	} else if (devices != null) {
	        		
		            for (com.emc.nw.model.nwrestapi.Device currDevice : devices.getDevices()) {
		            	if (currDevice.getVolumeId() != null && currDevice.getVolumeId().equals(backup.getVolumeId())) {
		            		backup.setDeviceName(currDevice.getName());
		            		backup.setDeviceType(currDevice.getMediaType());
		                }
		            	if (currDevice.getMountedVolume() != null) {
		                    if (currDevice.getMountedVolume().equalsIgnoreCase(backup.getVolumeName())) {
		                    	backup.setMountState("mounted");
		                    	backup.setAccessible(isBackupDiskAccessible(backup, currDevice));
		                    	break deviceSearch;
		                    }
		            	}
		            }
            	}
            }
            backup.setAvailability(buildAvailabilityString (backup));

            // Add the disks/items information (if the backup has VM information)
            if (restBackup.getVmInformation() != null) {
		    	List<BrowseDisk> disksItems = buildDisksItems (restBackup);
		    	List<BrowseFile> disks = buildDisks (restBackup);

		    	backup.setDiskItems(disksItems);
		    	backup.setItems(disks);
            }
            
            backups.add(backup);
        }
        //Backup volume pool is the same for its clones
        if(backupVolumePool != null){
        	for (com.emc.nw.model.Backup backup : backups){
        		if(backup.isClone()){
        			backup.setBackupVolumePool(backupVolumePool);
        		}
        	}
        }
        return backups;
    }
    
    /**
     * Converts a Networker REST backup like the form above, restricted to one instance:
     * restBackupInstance when given, else the instance with id instanceId when given, else all.
     * The client uuid of the result is vmClientUuid, or clientId for a backup of a plain client.
     * connInfo is the connection the backup was read from.
     */
    public List<com.emc.nw.model.Backup> convertNwBackupToBackup (com.emc.nw.model.nwrestapi.Backup restBackup,
            BackupIntance restBackupInstance, String vmClientUuid, String vmClientType, String clientId,
            NwRestApiInfo connInfo, String instanceId, DeviceList devices, VolumeList volumes, PoolList pools) {
        List<com.emc.nw.model.Backup> backups = convertNwBackupToBackup(restBackup,
                vmClientUuid != null ? vmClientUuid : clientId, vmClientType, devices, volumes, pools);
        String wantedInstance = restBackupInstance != null ? restBackupInstance.getId() : instanceId;
        if (wantedInstance != null) {
            List<com.emc.nw.model.Backup> instanceBackups = new ArrayList<>();
            for (com.emc.nw.model.Backup backup : backups) {
                if (wantedInstance.equals(backup.getCloneId())) {
                    instanceBackups.add(backup);
                }
            }
            backups = instanceBackups;
        }
        return backups;
    }

    private boolean isBackupDiskAccessible (com.emc.nw.model.Backup backup, com.emc.nw.model.nwrestapi.Device backupDevice)
    {
        if (backup == null || backupDevice == null)
        {
            return false;
        }
        
        // If the device of the backup is enabled, mounted and not suspected => its accessible
        if (!backupDevice.getStatus().equalsIgnoreCase(DeviceStatus.ENABLED.toString())
        		|| backup.getMountState() !="mounted"
        		|| backupDevice.isSuspectedDevice()) {
        	return false;
        }
        return true;
    }

    private boolean isBackupTapeAccessible (com.emc.nw.model.Backup backup)
    {
        if (backup == null || backup.getVolumeAvailabilityFlags().isEmpty())
        {
            return false;
        }
        // Accessible only if the volume flags include one of: OpenVault & Nearline
        if (!backup.getVolumeAvailabilityFlags().contains(VolumeAvailabilityFlag.NEARLINE.value()) 
            && !backup.getVolumeAvailabilityFlags().contains(VolumeAvailabilityFlag.OPENVAULT.value()))
        {
           return false;
        }
        return true;
    }

    private static String buildAvailabilityString (com.emc.nw.model.Backup backup) {
        StringBuilder availabilityStr = new StringBuilder ();

        // Build a string that describes if this the primary copy or a clone,
        // if it's accessible and on which device it is
        if (backup.isClone()) {
            availabilityStr.append("Clone copy ");
        } else {
            availabilityStr.append("Primary copy ");
        }

        if (backup.isAccessible()) {
        	availabilityStr.append("Online");
        } else {
        	availabilityStr.append("Offline");
        }

        if (backup.getDeviceName() != null) {
        	availabilityStr.append(" at: ");
        	availabilityStr.append(backup.getDeviceName());
        }
        return availabilityStr.toString();
    }

    /**
     * Builds a List of BrowseFile objects that contain the VM disks information (of a restBackup)
     * @param restBackup
     * @return the VM disks as BrowseFile objects
     */
    private List<BrowseFile> buildDisks (com.emc.nw.model.nwrestapi.Backup restBackup) {
    	List<BrowseFile> disks = new ArrayList<BrowseFile> ();

        // For each disk of the VM
    	VmInformation vmInfo = restBackup.getVmInformation();
    	List<VmDisk> nwVmDisks = vmInfo.getDisks();

    	for (VmDisk nwVmDisk : nwVmDisks) {
    		BrowseDisk browseDisk = new BrowseDisk (nwVmDisk.getName(), null, "VMDK", true,
    					nwVmDisk.getSizeInKb(), null, nwVmDisk.getDatastoreMoref(), null, nwVmDisk.getKey(),
    					0, false, 0, nwVmDisk.isThinProvisioned(), 0, 0);
    		disks.add(browseDisk);
    	}
    	return disks;
    }

    /**
     * Builds a List of BrowseDisk objects that contain the VM disks information (of a restBackup)
     * @param restBackup
     * @return the VM disks as BrowseDisk objects
     */
    private List<BrowseDisk> buildDisksItems (com.emc.nw.model.nwrestapi.Backup restBackup) {
    	List<BrowseDisk> disks = new ArrayList<BrowseDisk> ();

        // For each disk of the VM
    	VmInformation vmInfo = restBackup.getVmInformation();
    	List<VmDisk> nwVmDisks = vmInfo.getDisks();

    	for (VmDisk nwVmDisk : nwVmDisks) {
    		BrowseDisk browseDisk = new BrowseDisk (nwVmDisk.getName(), null, "VMDK", true,
    					nwVmDisk.getSizeInKb(), null, nwVmDisk.getDatastoreMoref(), null, nwVmDisk.getKey(),
    					0, false, 0, nwVmDisk.isThinProvisioned(), 0, 0);
    		disks.add(browseDisk);
    	}
    	return disks;
    }
}
