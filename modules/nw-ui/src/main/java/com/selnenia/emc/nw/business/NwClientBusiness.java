/*
 * Serves the UI's client-related requests by calling injected REST adapters and mapping every
 * result between the UI model and the REST model, turning an McuiException into a RestException
 * that keeps its message and code. Backup listing is the involved path: getBackupsForClient or
 * getBackups loads devices, volumes and pools once, narrows the volumes to the caller's selection,
 * and passes all three lists down so each save set is converted without fetching them again. The
 * list builders drop instances that sit on unselected volumes, convert each REST backup through
 * the shared NwRestConverter, and buildBackupPSSList folds PSS parents and their chunks into
 * composite entries before the caller sorts with NwSaveSetComparator. Client, probe, directive,
 * time policy and Rdz operations are one adapter call plus a field-by-field copy in each
 * direction. Rdz writes try every profile and then report all failures together.
 */
package com.selnenia.emc.nw.business;

import com.selnenia.emc.nw.common.McuiConstants;
import com.selnenia.emc.nw.common.NwSaveSetComparator;
import com.selnenia.emc.nw.common.UISchemaGenerator;
import com.selnenia.emc.nw.model.RestException;
import com.selnenia.emc.nw.utils.LocaleTranslator;
import com.selnenia.emc.nw.utils.LoggerUtils;
import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.impl.BackupApi;
import com.emc.nw.common.nwrestapi.impl.ClientApi;
import com.emc.nw.common.nwrestapi.impl.DeviceApi;
import com.emc.nw.common.nwrestapi.impl.GlobalApi;
import com.emc.nw.common.vi.util.NwRestConverter;
import com.emc.nw.model.BBBFileSystemBrowse;
import com.emc.nw.model.Backup;
import com.emc.nw.model.Browse;
import com.emc.nw.model.Client;
import com.emc.nw.model.ClientInformation;
import com.emc.nw.model.Directive;
import com.emc.nw.model.DynamicSchema;
import com.emc.nw.model.FileSystemBrowse;
import com.emc.nw.model.FlrContents;
import com.emc.nw.model.IndexBrowse;
import com.emc.nw.model.Probe;
import com.emc.nw.model.Rdz;
import com.emc.nw.model.TimePolicy;
import com.emc.nw.model.TreeModel;
import com.emc.nw.model.UpdateSavesetExpiration;
import com.emc.nw.model.nwrestapi.BBBBrowseFolderObject;
import com.emc.nw.model.nwrestapi.BBBFileSystemObject;
import com.emc.nw.model.nwrestapi.BackupIntance;
import com.emc.nw.model.nwrestapi.BackupList;
import com.emc.nw.model.nwrestapi.BackupStatus;
import com.emc.nw.model.nwrestapi.ClientList;
import com.emc.nw.model.nwrestapi.DeviceList;
import com.emc.nw.model.nwrestapi.DirectiveList;
import com.emc.nw.model.nwrestapi.FileFolderList;
import com.emc.nw.model.nwrestapi.FileSystemObject;
import com.emc.nw.model.nwrestapi.FolderObject;
import com.emc.nw.model.nwrestapi.LocalAgent;
import com.emc.nw.model.nwrestapi.LocalAgentList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.PoolList;
import com.emc.nw.model.nwrestapi.ProbeList;
import com.emc.nw.model.nwrestapi.RemoteAgent;
import com.emc.nw.model.nwrestapi.RemoteAgentList;
import com.emc.nw.model.nwrestapi.ResourceInfo;
import com.emc.nw.model.nwrestapi.Tenant;
import com.emc.nw.model.nwrestapi.TenantList;
import com.emc.nw.model.nwrestapi.TimePolicyList;
import com.emc.nw.model.nwrestapi.UpdateCloneExpiration;
import com.emc.nw.model.nwrestapi.Volume;
import com.emc.nw.model.nwrestapi.VolumeList;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * Business layer for clients and related resources. Converts between the UI
 * data model and the REST model and delegates the requests to the REST
 * adapters.
 */

@Service("NwClientBusiness")
public class NwClientBusiness {

    private static final Log log = LogFactory.getLog(NwClientBusiness.class);

    /**
     * Used only to fetch the volume list, always with the same six fields, in getBackupsForClient,
     * getBackups and getSaveSetDetails.
     */
    @Autowired
    private GlobalApi globalAdapter;

    /**
     * Adapter behind every operation that is not a backup lookup: clients, probes, directives,
     * time policies, Rdz tenants, save set browsing, BBB mounts and expiration updates.
     */
    @Autowired
    private ClientApi clientAdapter;

    /**
     * Source of REST backup lists and single backup details; every backup it returns is passed
     * through converter before it reaches the UI.
     */
    @Autowired
    private BackupApi backupAdapter;

    /**
     * Supplies the device and pool lists that are handed to converter together with the volumes.
     */
    @Autowired
    private DeviceApi deviceAdapter;

    /**
     * Consulted only in getClients, for the group-to-workflow map that decides each client's
     * protected flag.
     */
    @Autowired
    private NwPolicyBusiness nwPolicyBusiness;

    /**
     * Created with this bean and used for every REST-to-UI backup conversion in the class; each
     * call returns a list of UI Backup entries for one REST backup, which the callers loop over or
     * add in bulk.
     */
    private final NwRestConverter converter = new NwRestConverter();

    /**
     * Either resolves explicit local ids one at a time, or queries the client's backups by volume
     * and date range. In both cases the results are appended to networkerBackupList, and that list
     * is returned, so the caller's list is changed in place.
     */
    public List<Backup> getBackupsForFsClient(NwRestApiInfo connInfo, String clientId, List<String> selectedVolumes, String fromDate,
                                              String toDate, boolean filterAttributes,
                                              List<Backup> networkerBackupList, DeviceList devices,
                                              VolumeList volumes, PoolList pools, List<String> localIds, boolean bbbInfo, boolean isBackupDetails)
            throws RestException {
        // An McuiException keeps the adapter's message and code. Any other exception is logged
        // under the client-backups key with clientId and replaced by a RestException under that
        // key, so the caller never sees the raw exception.
        try {
            BackupList backups = null;
            // A non-empty localIds switches to detail mode, and in that mode the volume and date
            // arguments are not used.
            if (localIds != null && !localIds.isEmpty()) {
            	 for (String localId : localIds) {
                     // A local id is a backup id and an instance id joined by the last '-':
                     // "ab-cd-3" gives backup id "ab-cd" and instance "3". An id with no '-' makes
                     // substring throw, and the generic catch reports that as the client-backups
                     // error.
                     String backupId = localId.substring(0, localId.lastIndexOf("-"));
                     String instanceId = null;
                     // With bbbInfo the instance part is ignored and instanceId stays null.
                     // getSaveSetDetails then skips the single-instance lookup and sets each
                     // entry's display device string.
                     if(!bbbInfo) {
                    	 instanceId = localId.substring((localId.lastIndexOf("-") + 1), localId.length());
                     }
                     // bbbFilter is false, so entries on inaccessible, "Cloud Tier" or "Tape"
                     // devices are kept. The lookup lists are passed through so getSaveSetDetails
                     // does not fetch them again for each id.
                     networkerBackupList.addAll(getSaveSetDetails(connInfo, clientId, backupId, instanceId, devices, volumes, pools, false, bbbInfo));
                 }
            } else {
                List<String> filters = new ArrayList<String>();
                // With filterAttributes the request names eight fields for the adapter to return;
                // without it an empty filter list is passed on.
                if(filterAttributes) {
                    filters.add("instances");
                    filters.add("id");
                    filters.add("saveTime");
                    filters.add("name");
                    filters.add("attributes");
                    filters.add("clientHostname");
                    filters.add("level");
                    filters.add("size");
                }
                backups = backupAdapter.getBackupsByClient(connInfo, clientId, selectedVolumes, fromDate,
                        toDate, filters);
                // buildFSBackupList appends into the list it is given and returns that same list,
                // so the reassignment keeps the caller's reference.
                networkerBackupList = buildFSBackupList(clientId, backups,
                        networkerBackupList, connInfo, devices, volumes, selectedVolumes, pools);
            }
            return networkerBackupList;
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        } catch (Exception e) {
            String[] params = { clientId };
            LoggerUtils.logError("business.client.backups.get.error", params,
                    e, log);
            throw new RestException("business.client.backups.get.error",
                    params, connInfo);
        }
    }

    /**
     * Resolves each local id through getSaveSetDetails with no client id, so the backup is found
     * by its id alone and converted under its own client id. An empty or null localIds returns
     * networkerBackupList unchanged. Any exception, whatever its type, is replaced without logging
     * by the generic client-backups error carrying clientId; getBackups passes clientId as null.
     */
    public List<Backup> getBackupDetailsById(NwRestApiInfo connInfo, String clientId, String fromDate, String toDate,
            boolean filterAttributes, List<Backup> networkerBackupList, DeviceList devices,
            VolumeList volumes, PoolList pools, List<String> localIds, boolean bbbInfo) throws RestException {
        try {
            if (localIds != null && !localIds.isEmpty()) {
            	for (String localId : localIds) {
                    String backupId = localId.substring(0, localId.lastIndexOf("-"));
                    String instanceId =  null;
                    if(!bbbInfo) {
                         instanceId = localId.substring((localId.lastIndexOf("-") + 1), localId.length());
                    }
                 // A null client id selects the id-only branch of getSaveSetDetails, where no
                 // instance is fetched and instanceId is only handed to the converter.
                 networkerBackupList.addAll(getSaveSetDetails(connInfo, null, backupId, instanceId, devices, volumes, pools, false, bbbInfo));
                }
            }
           return networkerBackupList;
        } catch (Exception e) {
            String[] params = { clientId };
            throw new RestException("business.client.backups.get.error", params, connInfo);
        }
    }

    /**
     * Lists a VM's backups, or a single backup when backupId carries a local id, and appends the
     * recoverable full-level results to networkerBackupList. backupType null or "vProxy" runs the
     * regular query, "VBA" runs the query with the VBA flag set, "all" runs both in that order,
     * and any other value adds nothing. Every query gets the same filter list, level and date
     * range.
     */
    public List<Backup> getBackupsForVmClient(NwRestApiInfo connInfo, String vCenterHost, String uuid,
            List<String> selectedVolumes, String backupType, String fromDate, String toDate, List<Backup> networkerBackupList,
            DeviceList devices, VolumeList volumes, PoolList pools, String backupId) throws RestException {
        try {
        	String instanceId = null;
        	List<String> filters = new ArrayList<String>();
            filters.add("instances");
            filters.add("id");
            filters.add("saveTime");
            filters.add("name");
            filters.add("vmInformation");
            filters.add("attributes");
            filters.add("level");
            filters.add("size");
            // A local id narrows the query to one backup, so the level restriction is dropped and
            // the browse time, retention time and client host name are requested as well.
            if(backupId != null) {
            	// The instance part must be read before backupId is overwritten with its own
            	// prefix: "b1-7" gives instance "7" and backup id "b1".
            	instanceId = backupId.substring((backupId.lastIndexOf("-") + 1), backupId.length());
            	backupId = backupId.substring(0, backupId.lastIndexOf("-"));
            	 filters.add("browseTime");
            	 filters.add("retentionTime");
            	 filters.add("clientHostname");
            }
			if (backupType == null || backupType.equalsIgnoreCase("vProxy")) {
				BackupList backups = null;
				// The boolean after the dates selects the VBA query. When backupId is set, the
				// level argument is null instead of "Full".
				backups = backupAdapter.getBackupsByVm(connInfo, selectedVolumes, vCenterHost, uuid,
						(backupId!=null)?null:"Full", fromDate, toDate, false, filters, backupId);

				// buildVmBackupList still keeps only backups whose level is "Full", whatever level
				// the query used; isVbaBackups false here means none of these entries is flagged
				// as VBA.
				buildVmBackupList(uuid, backups, networkerBackupList, connInfo, false, devices, volumes, selectedVolumes, pools, instanceId);
			} else if (backupType.equalsIgnoreCase("VBA")) {
				BackupList vbaBackups = backupAdapter.getBackupsByVm(connInfo, selectedVolumes, vCenterHost, uuid,
						(backupId!=null)?null:"Full", fromDate, toDate, true, filters, backupId);
				buildVmBackupList(uuid, vbaBackups, networkerBackupList, connInfo, true, devices, volumes, selectedVolumes, pools, instanceId);
			} else if (backupType.equalsIgnoreCase("all")) {
				BackupList backups = backupAdapter.getBackupsByVm(connInfo, selectedVolumes, vCenterHost, uuid,
						(backupId!=null)?null:"Full", fromDate, toDate, false, filters, backupId);
				buildVmBackupList(uuid, backups, networkerBackupList, connInfo, false, devices, volumes, selectedVolumes, pools, instanceId);

				BackupList vbaBackups = backupAdapter.getBackupsByVm(connInfo, selectedVolumes, vCenterHost, uuid,
						(backupId!=null)?null:"Full", fromDate, toDate, true, filters, backupId);
				buildVmBackupList(uuid, vbaBackups, networkerBackupList, connInfo, true, devices, volumes, selectedVolumes, pools, instanceId);
			}
            return networkerBackupList;
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        } catch (Exception e) {
            String[] params = { uuid };
            LoggerUtils.logError("business.vm.client.backups.get.error", params, e, log);
            throw new RestException("business.vm.client.backups.get.error", params, connInfo);
        }
    }

    /**
     * Entry point for one client's backups. It loads devices, volumes and pools once and builds
     * selectedVolumesList from the volumes whose id matches a selected id ignoring case, or uses
     * all volumes when nothing is selected. It then dispatches on backupType: "Traditional",
     * matched exactly and case-sensitively, goes to the file-system path, and every other value
     * goes to the VM path with clientId as vCenterHost and vmId as uuid.
     */
    public List<Backup> getBackupsForClient(NwRestApiInfo connInfo, String backupType, List<String> selectedVolumes,
            String clientId, String vmId, String fromDate, String toDate, List<String> localIds, boolean bbbInfo,
            boolean isBackupDetails) throws RestException {
        List<Backup> networkerBackupList = new ArrayList<Backup>();
      
        DeviceList devices;
		try {
			devices = deviceAdapter.getDevices(connInfo, null, null);

        	//get volume information for future use
        	List<String> filters = new ArrayList<String>();
        	filters.add("name");
        	filters.add("id");
        	filters.add("availabilityFlags");
        	filters.add("family");
        	filters.add("location");
        	filters.add("pool");
        	VolumeList volumes = globalAdapter.getVolumes(connInfo, filters);
        	VolumeList selectedVolumesList = new VolumeList();

        	// The match is a nested loop over every volume and every selected id. A selected id
        	// listed twice adds its volume twice, and an id that matches no volume adds nothing.
        	if(selectedVolumes != null && !selectedVolumes.isEmpty()){
        		for(Volume currVolume : volumes.getVolumes()){
        			for(String volume: selectedVolumes){
        				if(volume.equalsIgnoreCase(currVolume.getId())){
        					selectedVolumesList.getVolumes().add(currVolume);
        				}
        			}
        		}
        	}else{
        		// Both forms travel onward: the raw id list drives the adapter query and the
        		// instance filtering, and selectedVolumesList goes to the converter.
        		selectedVolumesList = volumes;
        	}

        	PoolList pools = deviceAdapter.getPools(connInfo, null, null, null);

            // A null backupType throws here, and the last catch reports it as the generic
            // client-backups error.
            if (backupType.equals("Traditional")) {

            	// Local ids put the file-system path into detail mode without field filters.
            	// Otherwise a filtered list query runs, and isBackupDetails is passed as false.
            	if(localIds != null && !localIds.isEmpty()){
                	networkerBackupList = getBackupsForFsClient(connInfo, clientId, selectedVolumes, fromDate, toDate, false,
                            networkerBackupList, devices, selectedVolumesList, pools, localIds, bbbInfo, isBackupDetails);
                } else{
                	networkerBackupList = getBackupsForFsClient(connInfo, clientId, selectedVolumes, fromDate, toDate, true,
                            networkerBackupList, devices, selectedVolumesList, pools, null, bbbInfo, false);
                }



			} else if (!isBackupDetails || localIds == null
					|| localIds.isEmpty()) {
				// The VM path lists by date range unless detail mode was requested with at least
				// one local id. It appends into networkerBackupList, so its return value is not
				// needed.
				getBackupsForVmClient(connInfo, clientId, vmId, selectedVolumes, backupType, fromDate, toDate,
						networkerBackupList, devices, selectedVolumesList, pools, null);
			}
            else{
            	// Detail mode on the VM path uses only the first local id and drops the date
            	// range; any further local ids are not looked up.
            	getBackupsForVmClient(connInfo, clientId, vmId, selectedVolumes, backupType, null, null,
						networkerBackupList, devices, selectedVolumesList, pools, localIds.get(0));
            }


            // Sorting runs after all appends, so file-system and VM results both come back in
            // NwSaveSetComparator order, whatever order the adapters used.
            Collections.sort(networkerBackupList, new NwSaveSetComparator());
            return networkerBackupList;
		} catch (RestException re){
			// A RestException from the helpers is rethrown unchanged so its specific key and code
			// survive; only other exceptions are logged and replaced.
			throw re;
        }  catch (Exception e) {
            String[] params = { clientId };
            LoggerUtils.logError("business.client.backups.get.error", params,e, log);
            throw new RestException("business.client.backups.get.error", params, connInfo);
        }
    }

    /**
     * Lists backups across all clients for the selected volumes and date range, or resolves
     * explicit local ids through getBackupDetailsById. Only the list branch is sorted; in id mode
     * the entries stay in localIds order.
     */
    public List<Backup> getBackups(NwRestApiInfo connInfo, List<String> selectedVolumes, String fromDate, String toDate, List<String> localIds) throws RestException {
        List<Backup> networkerBackupList = new ArrayList<Backup>();
        DeviceList devices;
        try {
            devices = deviceAdapter.getDevices(connInfo, null, null);
            BackupList backups = null;
            List<String> filters = new ArrayList<String>();
            filters.add("name");
            filters.add("id");
            filters.add("availabilityFlags");
            filters.add("family");
            filters.add("location");
            filters.add("pool");

            VolumeList volumes = globalAdapter.getVolumes(connInfo, filters);
            VolumeList selectedVolumesList = new VolumeList();
            if (selectedVolumes != null && !selectedVolumes.isEmpty()) {
                for (Volume currVolume : volumes.getVolumes()) {
                    for (String volume : selectedVolumes) {
                        if (volume.equalsIgnoreCase(currVolume.getId())) {
                            selectedVolumesList.getVolumes().add(currVolume);
                        }
                    }
                }
            } else {
                selectedVolumesList = volumes;
            }

            PoolList pools = deviceAdapter.getPools(connInfo, null, null, null);

            // clientId and vmInformation are requested because buildBackupList reads both to
            // decide how each backup is converted.
            List<String> backupFilters = new ArrayList<String>();
            backupFilters.add("instances");
            backupFilters.add("id");
            backupFilters.add("saveTime");
            backupFilters.add("name");
            backupFilters.add("clientId");
            backupFilters.add("vmInformation");
            backupFilters.add("attributes");
            backupFilters.add("clientHostname");
            backupFilters.add("level");
            backupFilters.add("size");

            if (localIds != null && !localIds.isEmpty()) {
            	// getBackupDetailsById does not read fromDate or toDate, so id lookups are not
            	// limited by date.
            	networkerBackupList = getBackupDetailsById(connInfo, null, fromDate, toDate, false, networkerBackupList, devices, selectedVolumesList, pools, localIds, false);
            } else {
            	backups = backupAdapter.getBackupByFilters(connInfo, selectedVolumes, fromDate, toDate, backupFilters);
            	networkerBackupList = buildBackupList(backups, networkerBackupList, connInfo, devices, selectedVolumesList, selectedVolumes, pools);
            	Collections.sort(networkerBackupList, new NwSaveSetComparator());
            }

            return networkerBackupList;
        }  catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        } catch (Exception e) {
            // The error parameter is the first selected volume id, or null when no volume was
            // selected.
            String[] params = { (selectedVolumes != null && !selectedVolumes.isEmpty()) ? selectedVolumes.get(0) : null };
            LoggerUtils.logError("business.client.backups.get.error", params,e, log);
            throw new RestException("business.client.backups.get.error", params, connInfo);
        }
    }

    /**
     * Fetches one save set and converts it. It loads devices, volumes or pools itself when the
     * caller passes null, so a single call works on its own while loops can share the lists. With
     * clientId it reads the backup under that client and, when instanceId is set, that instance
     * too. Without clientId it reads the backup by id alone, uses the backup's own client id and
     * fetches no instance. A missing backup yields an empty list. McuiException and
     * UnsupportedEncodingException are translated; other exceptions propagate.
     */
    public List<Backup> getSaveSetDetails(NwRestApiInfo connInfo, String clientId, String backupId, String instanceId,
            DeviceList devices, VolumeList volumes, PoolList pools, boolean bbbFilter, boolean bbbInfo) throws RestException {
         List<Backup> instBackups = new ArrayList<Backup>();
        try {
           if (devices == null) {
            	devices = deviceAdapter.getDevices(connInfo, null, null);
            }

            if(volumes == null) {
            	//get volume information for future use
            	List<String> filters = new ArrayList<String>();
            	filters.add("name");
            	filters.add("id");
            	filters.add("availabilityFlags");
            	filters.add("family");
            	filters.add("location");
            	filters.add("pool");
            	volumes = globalAdapter.getVolumes(connInfo, filters);
            }
           
           if (pools == null) {
        	   pools = deviceAdapter.getPools(connInfo, null, null, null);
           }
           // Both stay null when nothing is found, and instBackups then stays empty.
           com.emc.nw.model.nwrestapi.Backup restBackup = null;
           BackupIntance restBackupInstance = null;
            if(clientId != null) {
            	restBackup = backupAdapter.getBackupDetail(connInfo, clientId, backupId);
                if(instanceId != null) {
                	 restBackupInstance = backupAdapter.getBackupInstance(connInfo, backupId, instanceId);
                }
                if(restBackup != null) {
                	 instBackups = converter.convertNwBackupToBackup(restBackup, restBackupInstance, null, null, clientId, connInfo, instanceId, devices, volumes, pools);
                }
            } else {
                restBackup = backupAdapter.getBackupDetailFromId(connInfo, backupId);
                if(restBackup != null) {
               	     instBackups = converter.convertNwBackupToBackup(restBackup, null, null, null, restBackup.getClientId(), connInfo, instanceId, devices, volumes, pools);
                }
            }

            // bbbFilter drops entries that are not accessible or whose device type contains "Cloud
            // Tier" or "Tape". Either flag sets the display string on every remaining entry.
            if (bbbInfo || bbbFilter) {
            	if ((instBackups != null) && (!instBackups.isEmpty())) {
            		Iterator<Backup> itr = instBackups.iterator();
            		while (itr.hasNext()) {
            			Backup backup = itr.next();
            			if(bbbFilter) {
            				if (!backup.isAccessible() || backup.getDeviceType().contains("Cloud Tier") || backup.getDeviceType().contains("Tape")) {
                    			// Removing through the iterator avoids a
                    			// ConcurrentModificationException on instBackups.
                    			itr.remove();
                    			continue;
                    		}
            			}
            			// Type and name are joined by '-': device type "Disk" and name "d1" give
            			// "Disk-d1".
            			String displayDeviceStr = backup.getDeviceType() + "-" + backup.getDeviceName();
            			backup.setDisplayDeviceStr(displayDeviceStr);
            		}
            	}
        	}

            return instBackups;
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        } catch (UnsupportedEncodingException e) {
            throw new RestException(e.getMessage());
        }
    }

    /**
     * Appends a VM's recoverable full backups to networkerBackupList and returns it. A backup
     * whose level is not "Full" (ignoring case) is skipped, and one with no instances is logged by
     * id and skipped. With a volume selection, instances on none of the selected volumes are
     * removed from the REST backup itself before conversion. Only converted entries whose status
     * equals BackupStatus.RECOVERABLE ignoring case are kept, and they are flagged as VBA when
     * isVbaBackups is set.
     */
    private List<Backup> buildVmBackupList(String uuid, BackupList backups, List<Backup> networkerBackupList,
            NwRestApiInfo connInfo, boolean isVbaBackups, DeviceList devices, VolumeList volumes, List<String> selectedVolumes, PoolList pools, String instanceId) throws McuiException {

        for (com.emc.nw.model.nwrestapi.Backup backup : backups.getBackups()) {
            if (backup.getLevel().equalsIgnoreCase("Full")) {
                int numInstances = backup.getInstances().size();
                // This check runs before volume filtering, so a backup whose instances are all
                // removed below still reaches the converter.
                if (numInstances <= 0) {
                    String[] params = { backup.getId() };
                    LoggerUtils.logError("business.backup.build.log", params,log);
                    continue;
                }
                // Membership uses List.contains, so volume ids match exactly here, unlike the
                // case-insensitive match that built the volume list in the callers.
                if(selectedVolumes != null && !selectedVolumes.isEmpty()){
                	ListIterator<BackupIntance> iter = backup.getInstances().listIterator();
                    while (iter.hasNext()) {
                    	BackupIntance instance = iter.next();
                    	// An instance without volume ids cannot be ruled out and is kept.
                    	if (instance.getVolumeIds() != null && !instance.getVolumeIds().isEmpty()) {
                    		boolean found = false;
                    		for (String volumeId : instance.getVolumeIds()) {
                    			if (selectedVolumes.contains(volumeId)) {
                    				found = true;
                    				break;
                    			}
                    		}
                    		if (!found) {
                    			iter.remove();
                    		}
                    	}
                    }
                }
                // uuid goes in the third argument, the slot buildBackupList uses for VM backups,
                // and the instanceId from getBackupsForVmClient is passed along.
                List<Backup> instBackups = converter.convertNwBackupToBackup(backup, null, uuid, null, null, connInfo, instanceId, devices, volumes, pools);
                for (Backup currBackup : instBackups) {
                    if (currBackup.getStatus().equalsIgnoreCase(
                            BackupStatus.RECOVERABLE.name())) {
                        if (isVbaBackups)
                            currBackup.setVbaBackup(true);
                        networkerBackupList.add(currBackup);
                    }
                }
            }
        }
        return networkerBackupList;
    }

    /**
     * All-client version of buildFSBackupList. It applies the same skip of backups without
     * instances and the same volume filtering, but each backup picks its converter slot from its
     * own data, and there is no status filter. A backup whose vmInformation has a non-empty
     * getvCenterHostname gets its clientId in the third argument, the VM slot; any other backup
     * gets it in the fifth, the client slot. The converted entries are then grouped by
     * buildBackupPSSList.
     */
    private List<Backup> buildBackupList(BackupList backups, List<Backup> networkerBackupList,
            NwRestApiInfo connInfo, DeviceList devices, VolumeList volumes, List<String> selectedVolumes, PoolList pools) throws McuiException {

        List<Backup> allBackups = new ArrayList<Backup>();
        for (com.emc.nw.model.nwrestapi.Backup backup : backups.getBackups()) {
            int numInstances = backup.getInstances().size();
            if (numInstances <= 0) {
                String[] params = { backup.getId() };
                LoggerUtils.logError("business.backup.build.log", params, log);
                continue;
            }
            if(selectedVolumes != null && !selectedVolumes.isEmpty()){
            	ListIterator<BackupIntance> iter = backup.getInstances().listIterator();
                while (iter.hasNext()) {
                	BackupIntance instance = iter.next();
                	if (instance.getVolumeIds() != null && !instance.getVolumeIds().isEmpty()) {
                		boolean found = false;
                		for (String volumeId : instance.getVolumeIds()) {
                			if (selectedVolumes.contains(volumeId)) {
                				found = true;
                				break;
                			}
                		}
                		if (!found) {
                			iter.remove();
                		}
                	}
                }
            }
            List<Backup> instBackups = null;
            if (backup.getVmInformation() != null && !backup.getVmInformation().getvCenterHostname().isEmpty()) {
                instBackups = converter.convertNwBackupToBackup(backup, null, backup.getClientId(), null, null, connInfo, null, devices, volumes, pools);
            } else {
                instBackups = converter.convertNwBackupToBackup(backup, null, null, null, backup.getClientId(), connInfo, null, devices, volumes, pools);
            }
            allBackups.addAll(instBackups);
        }

        networkerBackupList = buildBackupPSSList(allBackups, networkerBackupList);

        return networkerBackupList;
    }

    /**
     * Same shape as buildBackupList for one client, with clientId always in the client slot. Every
     * converted entry is collected first because PSS parents and children must all be present
     * before buildBackupPSSList can pair them.
     */
    private List<Backup> buildFSBackupList(String clientId, BackupList backups,
            List<Backup> networkerBackupList, NwRestApiInfo connInfo, DeviceList devices,
            VolumeList volumes, List<String> selectedVolumes, PoolList pools) throws McuiException {

        List<Backup> allBackups = new ArrayList<Backup>();
        for (com.emc.nw.model.nwrestapi.Backup backup : backups.getBackups()) {
            int numInstances = backup.getInstances().size();
            if (numInstances <= 0) {
                String[] params = { backup.getId() };
                LoggerUtils.logError("business.backup.build.log", params, log);
                continue;
            }
            if(selectedVolumes != null && !selectedVolumes.isEmpty()){
            	ListIterator<BackupIntance> iter = backup.getInstances().listIterator();
                while (iter.hasNext()) {
                	BackupIntance instance = iter.next();
                	if (instance.getVolumeIds() != null && !instance.getVolumeIds().isEmpty()) {
                		boolean found = false;
                		for (String volumeId : instance.getVolumeIds()) {
                			if (selectedVolumes.contains(volumeId)) {
                				found = true;
                				break;
                			}
                		}
                		if (!found) {
                			iter.remove();
                		}
                	}
                }
            }
            List<Backup> instBackups = converter.convertNwBackupToBackup(backup, null, null, null, clientId, connInfo, null, devices, volumes, pools);
            allBackups.addAll(instBackups);
        }

        networkerBackupList = buildBackupPSSList(allBackups, networkerBackupList);

        return networkerBackupList;
    }

    /**
     * Moves non-PSS entries straight to networkerBackupList and replaces each PSS family with one
     * composite Backup whose pssChunks are the parent and its matched children. PSS entries are
     * grouped by saveSetId, so a group can hold the original and the clone copies of one save set.
     * For each parent, every id in its MbsDependentList picks one child from that id's group.
     * Children that are never picked are appended on their own afterwards.
     */
    private List<Backup> buildBackupPSSList(List<Backup> allBackups, List<Backup> networkerBackupList) {
        Map<String, List<Backup>> nwBackupMap = new HashMap<String, List<Backup>>();
        for (Backup currBackup : allBackups) {
            // A parent is grouped too, rather than added directly, because parents are emitted
            // only as the composites built in the first pass.
            if (currBackup.isPssParent() || currBackup.isPssChild()) {
                if (nwBackupMap.containsKey(currBackup.getSaveSetId())) {
                    nwBackupMap.get(currBackup.getSaveSetId()).add(currBackup);
                } else {
                    List<Backup> backupsList = new ArrayList<Backup>();
                    backupsList.add(currBackup);
                    nwBackupMap.put(currBackup.getSaveSetId(), backupsList);
                }
            } else {
                networkerBackupList.add(currBackup);
            }
        }

        // Holds the local ids of children already placed in a composite, so the second pass does
        // not list them again. Because it is a List, each lookup is linear in the number of placed
        // children.
        List<String> processedIds = new ArrayList<String>();
        // Process Chunks;
        Iterator<Map.Entry<String, List<Backup>>> nwBackupMapIterator = nwBackupMap.entrySet().iterator();
        while (nwBackupMapIterator.hasNext()) {
            // HashMap iteration order is unspecified, so composites and leftover children are
            // appended in no fixed order; getBackupsForClient and getBackups sort afterwards.
            Map.Entry<String, List<Backup>> currBackups = nwBackupMapIterator.next();
            if (currBackups != null && currBackups.getValue() != null && !currBackups.getValue().isEmpty()) {
                for (Backup currBackup : currBackups.getValue()) {
                    if (currBackup.isPssParent()) {
                        List<Backup> pssChunks = new ArrayList<Backup>();
                        // The composite copies only the two creation times, the parent flag and
                        // the block-based flag from the parent; its other fields keep Backup's
                        // defaults.
                        Backup backup = new Backup();

                        backup.setLocalCreationTime(currBackup.getLocalCreationTime());
                        backup.setCreationTime(currBackup.getCreationTime());
                        backup.setPssParent(true);
                        backup.setBlockBasedBackup(currBackup.isBlockBasedBackup());
                        pssChunks.add(currBackup);
                        Iterator<String> mbsDependentItr = currBackup.getMbsDependentList().iterator();
                        while (mbsDependentItr.hasNext()) {
                            // Example: parent P lists dependents "s2" and "s3", and group "s2"
                            // holds a clone with cloneId "c1" plus the original. A non-clone P
                            // takes the original, and a clone of P with cloneId "c1" takes the
                            // clone. A dependent id that has no group adds nothing.
                            String childId = mbsDependentItr.next();
                            if (nwBackupMap.containsKey(childId)) {
                                List<Backup> childBackups = nwBackupMap.get(childId);
                                if (childBackups != null && !childBackups.isEmpty()) {
                                    for (Backup childBackup : childBackups) {
                                        if (!currBackup.isClone()) {
                                            if (!childBackup.isClone()) {
                                                pssChunks.add(childBackup);
                                                processedIds.add(childBackup.getLocalId());
                                                // The break limits each dependent id to one child.
                                                break;
                                            }
                                        } else {
                                            if (currBackup.getCloneId().equals(childBackup.getCloneId())) {
                                                pssChunks.add(childBackup);
                                                processedIds.add(childBackup.getLocalId());
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        backup.setPssChunks(pssChunks);

                        //Sort PSS Backups.
                        Collections.sort(backup.getPssChunks(), new NwSaveSetComparator());

                        networkerBackupList.add(backup);
                    }
                }
            }
        }
        //Add the remaining child backups which do not have parents
        nwBackupMapIterator = nwBackupMap.entrySet().iterator();
        while (nwBackupMapIterator.hasNext()) {
            Map.Entry<String, List<Backup>> currBackups = nwBackupMapIterator.next();
            if (currBackups != null && currBackups.getValue() != null && !currBackups.getValue().isEmpty()) {
                for (Backup currBackup : currBackups.getValue()) {
                    // Only child entries qualify here, because every parent was already emitted as
                    // a composite.
                    if (currBackup.isPssChild()) {
                        if (!processedIds.contains(currBackup.getLocalId())) {
                            networkerBackupList.add(currBackup);
                        }
                    }
                }
            }
        }

        return networkerBackupList;
    }

    /**
     * Returns the UI clients, each with a protected flag. With type "versionInfo" it asks for
     * version and OS fields, sets the adapter's backup-type flag, skips "vProxy" clients and
     * repeated host names, and can filter by OS family. Any other type asks for configuration
     * fields and can restrict the results to one protection group through groupName.
     */
    public List<Client> getClients(NwRestApiInfo connInfo, String type, String os, String groupName)
            throws RestException {

        List<Client> clientObjs = new ArrayList<Client>();
        try {
            List<String> filters = new ArrayList<String>();
            boolean filterByBackupType = false;
            Map<String,List<String>> queryFilters = new HashMap<String, List<String>>();
            if (type != null && type.equals("versionInfo")) {
                filters.add("hostname");
                filters.add("resourceId");
                filters.add("networkerVersion");
                filters.add("os");
                filters.add("os");
                filters.add("clientOsType");
                filters.add("backupType");
                filterByBackupType = true;
            } else {
                if(!StringUtils.isEmpty(groupName)) {
                    // groupName becomes a server-side query filter only in the non-version mode,
                    // and only when it is non-empty.
                    queryFilters.put("protectionGroups", Arrays.asList(groupName));
                }
                filters.add("hostname");
                filters.add("resourceId");
                filters.add("backupType");
                filters.add("saveSets");
                filters.add("tags");
                filters.add("comment");
                filters.add("protectionGroups");
                filters.add("clientState");
            }
            ClientList clients = clientAdapter.getClients(connInfo, filters, filterByBackupType, queryFilters);
            // Fetched once per call and shared by every client below.
            Map<String, String> groupWorklowMap = nwPolicyBusiness.getGroupsWokflowAssociation(connInfo);

            if (clients != null && clients.getClients() != null) {
                List<String> clientNames = new ArrayList<String>();
                for (com.emc.nw.model.nwrestapi.Client client : clients.getClients()) {
                    if (filterByBackupType) {
                        if (client.getBackupType() != null && client.getBackupType().equalsIgnoreCase("vProxy")) {
                            continue;
                        }
                        // The first entry with a host name wins, and later entries with the same
                        // host name are dropped.
                        if (clientNames.contains(client.getHostname())) {
                            continue;
                        }

                        // The OS filter applies only when os is set to something other than "None"
                        // and the client reports an OS. A client is kept when both names start
                        // with "Windows" or neither does: os "Windows 2019" keeps client OS
                        // "Windows 10", and an os that does not start with "Windows" keeps only
                        // client OSes that don't either.
                        if(os != null && !os.isEmpty() && !os.equalsIgnoreCase("None") && client.getOs() != null) {
                        	if ((os.startsWith("Windows") && client.getOs().startsWith("Windows"))
                                    || (!os.startsWith("Windows") && (!client.getOs().startsWith("Windows")))) {
                        		Client clientObj = generateClientObj(client);
                        		// Only the first group is checked against the workflow map. A
                        		// client with no groups, or whose first group has no workflow, is
                        		// marked unprotected.
                        		Optional<String> group = (Optional.ofNullable(clientObj.getGroups()).orElseGet(Collections::emptyList)).stream().findFirst();
                        		 boolean protect = false;
                 				if(group.isPresent()) {
                 					protect = groupWorklowMap.get(group.get()) != null;
                 				}
                 				clientObj.setProtectedOrNot(protect);
                 				clientObjs.add(clientObj);
                            }
                        }
                        else {
                        	// Reached when no OS filter applies or the client reports no OS. A
                        	// missing OS is filled from clientOsType, or with "" when that is also
                        	// null, so this branch never returns a null OS.
                        	Client clientObj = generateClientObj(client);
                        	Optional<String> group = (Optional.ofNullable(clientObj.getGroups()).orElseGet(Collections::emptyList)).stream().findFirst();
        					 boolean protect = false;
        					if(group.isPresent()) {
        						protect = groupWorklowMap.get(group.get()) != null;
        					}
        					clientObj.setProtectedOrNot(protect);
        					if (clientObj.getOs() == null) {
                                 if(clientObj.getClientOsType() != null) {
                                     clientObj.setOs(clientObj.getClientOsType());
                                 }
                                 else {
                                     clientObj.setOs("");
                                 }
                            }
                            clientObjs.add(clientObj);
                        }
                        // The host name is recorded even when the OS filter dropped the client, so
                        // later entries with that host name are dropped too.
                        clientNames.add(client.getHostname());
                    } else {
                    	Client clientObj = generateClientObj(client);
                    	Optional<String> group = (Optional.ofNullable(clientObj.getGroups()).orElseGet(Collections::emptyList)).stream().findFirst();
                        boolean protect = false;
                        if(group.isPresent()) {
                        	protect = groupWorklowMap.get(group.get()) != null;
                        }
                        clientObj.setProtectedOrNot(protect);
                        clientObjs.add(clientObj);
                    }
                }
            }
            return clientObjs;
        } catch (McuiException e) {
        	throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Looks a client up by resource id when id is true, passing advanced to the adapter; otherwise
     * it looks the client up by host name and takes the first match. Returns null when nothing is
     * found.
     */
    public Client getClient(NwRestApiInfo connInfo, String clientId, boolean advanced, boolean id)
            throws RestException {

        Client client = null;
        try {
            com.emc.nw.model.nwrestapi.Client clientObj = null;
            if (id) {
                clientObj = clientAdapter.getClient(connInfo, clientId, advanced);
            }
            else {
                ClientList clients = clientAdapter.getClientsByName(connInfo, clientId);
                if(clients != null && clients.getClients() != null && !clients.getClients().isEmpty()) {
                    clientObj = clients.getClients().get(0);
                }
            }
            
            if (clientObj != null) {
                client = generateClientObj(clientObj);
            }
            return client;
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Read-modify-write: fetches the full current client, clears its three password fields,
     * overlays the values from clientSchema by reflection on the Client class, and sends the whole
     * object back. isCreate false keeps the client's own clientDirect and scheduledBackup values
     * instead of forcing them on.
     */
    public void updateClient(NwRestApiInfo connInfo, String clientId, List<DynamicSchema> clientSchema) throws RestException {
        try {
            Client client = getClient(connInfo, clientId, true, true);

            // Because the fetched passwords are cleared first, a password reaches the update only
            // if UISchemaGenerator.updateObject writes one from clientSchema.
            client.setPwd(null);
            client.setNasFileAccessPwd(null);
            client.setNasManagementPwd(null);

            Class cls = client.getClass();
            UISchemaGenerator.updateObject(clientSchema, client, cls);

            com.emc.nw.model.nwrestapi.Client restClientObj = generateClientRestObj(client,false);
            clientAdapter.updateClient(connInfo, clientId, restClientObj);
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Copies a REST client into a UI Client. Boolean flags and lists are copied only when present
     * (non-null, and non-empty for lists), so the UI object's defaults stay otherwise, while
     * string fields are copied even when null. Some fields change name on the way: hostname
     * becomes name, protectionGroups becomes groups, tenant becomes rdz, and the resource id's id
     * becomes id.
     */
    private Client generateClientObj(com.emc.nw.model.nwrestapi.Client client) {

        Client clientObj = new Client();

        if (client.getAliases() != null && !client.getAliases().isEmpty()) {
            clientObj.setAliases(client.getAliases());
        }
        if (client.isArchiveServicesEnabled() != null) {
            clientObj.setArchiveservicesEnabled(client.isArchiveServicesEnabled());
        }
        // Each "key=value" entry becomes a map entry split at the first '=', so "a=b=c" maps "a"
        // to "b=c", and an entry without '=' maps to null. A repeated key keeps its last value.
        // generateClientRestObj rebuilds the same strings.
        if (client.getApplicationInformation() != null && !client.getApplicationInformation().isEmpty()) {
        	Map<String, String> applicationInfo= new HashMap<String, String>();
        	for(String appInfo: client.getApplicationInformation()){
        		if(appInfo.contains("=")){
        			String[] splitAppInfos = appInfo.split("=",2);
        			applicationInfo.put(splitAppInfos[0], splitAppInfos[1]);
        		}
        		else{
        			applicationInfo.put(appInfo, null);
        		}
        	}
            clientObj.setApplicationInformation(applicationInfo);
        }
        if ( client.isAutoSelectStorageNodeEnabled() != null) {
            clientObj.setAutoSelectStorageNodeEnabled(client.isAutoSelectStorageNodeEnabled());
        }
        if(client.isClientLevel() != null) {
            clientObj.setClientLevel(client.isClientLevel());
        }
        if ( client.isHardLinks() != null) {
            clientObj.setHardLinks(client.isHardLinks());
        }
        if (client.isDisableIPV6() != null) {
            clientObj.setDisableIPV6(client.isDisableIPV6());
        }
        clientObj.setBackupCommand(client.getBackupCommand());
        if (client.isBackupRenamedDirectoriesEnabled() != null) {
            clientObj.setBackupRenamedDirectoriesEnabled(client.isBackupRenamedDirectoriesEnabled());
        }
        if (client.getBackupTargetDisks() != null && !client.getBackupTargetDisks().isEmpty()) {
            clientObj.setBackupTargetDisks(client.getBackupTargetDisks());
        }
        if (client.isCentralizedLogsCollection() != null) {
            clientObj.setCentralizedLogsCollection(client.isCentralizedLogsCollection());
        }
        clientObj.setBackupType(client.getBackupType());
        if (client.isBlockBasedBackup() != null) {
            clientObj.setBlockBasedBackup(client.isBlockBasedBackup());
        }
        if (client.isCheckpointEnabled() != null) {
            clientObj.setCheckpointEnabled(client.isCheckpointEnabled());
        }
        clientObj.setCheckPointGranularity(client.getCheckPointGranularity());
        if (client.isClientDirectEnabled() != null) {
            clientObj.setClientDirect(client.isClientDirectEnabled());
        }
        clientObj.setComment(client.getComment());
        if (client.isDataDomainBackup() != null) {
            clientObj.setDataDomainBackup(client.isDataDomainBackup());
        }
        clientObj.setDataDomainInterface(client.getDataDomainInterface());
        clientObj.setDirective(client.getDirective());
        clientObj.setExecutablePath(client.getExecutablePath());
        if (client.getFileInactivityThreshold() != null) {
            clientObj.setFileInactivityThreshold(client.getFileInactivityThreshold());
        }
        if (client.getFileInactivityAlertThreshold() != null) {
            clientObj.setFileInactivityAlertThreshold(client.getFileInactivityAlertThreshold());
        }
        if (client.getProtectionGroups() != null && !client.getProtectionGroups().isEmpty()) {
            clientObj.setGroups(client.getProtectionGroups());
        }

        // Unlike the other fields this one has no null guard, so the REST client must carry a
        // resource id.
        clientObj.setId(client.getResourceId().getId());

        if (client.isIndexBackupContent() != null) {
            clientObj.setIndexBackupContent(client.isIndexBackupContent());
        }
        clientObj.setIndexHostname(client.getIndexHostname());
        clientObj.setIndexPath(client.getIndexPath());
        if (client.getJobControl() != null && !client.getJobControl().isEmpty()) {
            clientObj.setJobControl(client.getJobControl());
        }
        clientObj.setName(client.getHostname());
        if (client.isNasDevice() != null) {
            clientObj.setNasDevice(client.isNasDevice());
        }
        clientObj.setNasDeviceManagementName(client.getNasDeviceManagementName());
        clientObj.setNasFileAccessPwd(client.getNasFileAccessPwd());
        clientObj.setNasFileAccessUser(client.getNasFileAccessUser());
        clientObj.setNasManagementPwd(client.getNasManagementPwd());
        clientObj.setNasManagementUser(client.getNasManagementUser());
        if (client.isNdmp() != null) {
            clientObj.setNdmp(client.isNdmp());
        }
        clientObj.setNdmpArrayName(client.getNdmpArrayName());
        if (client.isNdmpLogSuccessfulFileRecov() != null) {
            clientObj.setNdmpLogSuccessfulFileRecov(client.isNdmpLogSuccessfulFileRecov());
        }
        if (client.isNdmpMultiStreamsEnabled() != null) {
            clientObj.setNdmpMultiStreamsEnabled(client.isNdmpMultiStreamsEnabled());
        }
        if (client.getNdmpVendorInformation() != null && !client.getNdmpVendorInformation().isEmpty()) {
            clientObj.setNdmpVendorInformation(client.getNdmpVendorInformation());
        }
        clientObj.setNetworkerVersion(client.getNetworkerVersion());
        clientObj.setOwnerNotification(client.getOwnerNotification());
        if (client.getParallelism() != null) {
            clientObj.setParallelism(client.getParallelism());
        }
        if (client.isParallelSaveStreamsPerSaveSet() != null) {
            clientObj.setParallelSaveStreamsPerSaveSet(client.isParallelSaveStreamsPerSaveSet());
        }
        clientObj.setPwd(client.getPwd());
        if (client.isPhysicalClientParallelismEnabled() != null) {
            clientObj.setPhysicalClientParallelismEnabled(client.isPhysicalClientParallelismEnabled());
        }
        clientObj.setClientOsType(client.getClientOsType());
        clientObj.setOs(client.getOs());
        clientObj.setPool(client.getPool());
        clientObj.setPostCommand(client.getPostCommand());
        clientObj.setPreCommand(client.getPreCommand());
        if (client.getPrepolicyGroup() != null && !client.getPrepolicyGroup().isEmpty()) {
            clientObj.setPrepolicyGroup(client.getPrepolicyGroup());
        }
        clientObj.setPriority(client.getPriority());
        clientObj.setProbeResourceName(client.getProbeResourceName());
        clientObj.setRdz(client.getTenant());
        if (client.getRecoverStorageNodes() != null && !client.getRecoverStorageNodes().isEmpty()) {
            clientObj.setRecoverStorageNodes(client.getRecoverStorageNodes());
        }
        if (client.getRemoteAccessUsers() != null && !client.getRemoteAccessUsers().isEmpty()) {
            clientObj.setRemoteAccessUsers(client.getRemoteAccessUsers());
        }
        clientObj.setRemoteUser(client.getRemoteUser());
        clientObj.setRetentionPolicy(client.getRetentionPolicy());
        clientObj.setSaveOperations(client.getSaveOperations());
        clientObj.setSaveSessionDistribution(client.getSaveSessionDistribution());
        if (client.getSaveSetMbt() != null && !client.getSaveSetMbt().isEmpty()) {
            clientObj.setSaveSetMbt(client.getSaveSetMbt());
        }
        if (client.getSaveSets() != null && !client.getSaveSets().isEmpty()) {
            clientObj.setSavesets(client.getSaveSets());
        }
        clientObj.setSchedule(client.getSchedule());
        if (client.isScheduledBackup() != null) {
            clientObj.setScheduledBackup(client.isScheduledBackup());
        }
        clientObj.setServerNetworkInterface(client.getServerNetworkInterface());
        if (client.isShortFilenamesEnabled() != null) {
            clientObj.setShortFilenamesEnabled(client.isShortFilenamesEnabled());
        }
        if (client.getStorageNodes() != null && !client.getStorageNodes().isEmpty()) {
            clientObj.setStorageNodes(client.getStorageNodes());
        }
        if (client.getTags() != null && !client.getTags().isEmpty()) {
            clientObj.setTags(client.getTags());
        }

        // cpu, enablerInUse, the index progress fields, the licensed lists and statistics are
        // copied here for display, but generateClientRestObj does not send them back.
        if(client.getCpu() != null) {
            clientObj.setCpu(client.getCpu());
        }

        if(client.isEnablerInUse() != null) {
            clientObj.setEnablerInUse(client.isEnablerInUse());
        }

        clientObj.setIndexMessage(client.getIndexMessage());
        clientObj.setIndexOperation(client.getIndexOperation());

        if (client.getIndexOperationStart() != null) {
            // The operation start reaches the UI in its toString form.
            clientObj.setIndexOperationStart(client.getIndexOperationStart().toString());
        }

        if (client.getIndexProgress() != null) {
            clientObj.setIndexProgress(client.getIndexProgress());
        }

        clientObj.setIndexSaveset(client.getIndexSaveset());

        clientObj.setLicensedApplications(client.getLicensedApplications());
        clientObj.setLicensedPSPs(client.getLicensedPSPs());

        if (client.getStatistics() != null && !client.getStatistics().isEmpty()) {
            clientObj.setStatistics(client.getStatistics());
        }

        clientObj.setClientState(client.getClientState());
        clientObj.setBackupConfigRaw(client.getBackupConfigRaw());
        if(client.isCrossMountPointsEnabled() != null){
        	clientObj.setCrossMountPointsEnabled(client.isCrossMountPointsEnabled());
        }
        return clientObj;
    }

    /**
     * Passes clientId straight to the adapter; only an McuiException is translated.
     */
    public void deleteClient(NwRestApiInfo connInfo, String clientId)
            throws RestException {
        try {
            clientAdapter.deleteClient(connInfo, clientId);
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * The REST object is built in create mode, so client direct and scheduled backup are switched
     * on for every client added this way.
     */
    public void addClient(NwRestApiInfo connInfo, Client client)
            throws RestException {
        try {
            com.emc.nw.model.nwrestapi.Client restClientObj = generateClientRestObj(client,true);
            clientAdapter.addClient(connInfo, restClientObj);
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Starts from a blank Client, fills it from the schema by reflection, and builds it in update
     * mode, so client direct and scheduled backup follow the schema values instead of being forced
     * on.
     */
    public void addClientWithSchema(NwRestApiInfo connInfo, List<DynamicSchema> clientSchema)
            throws RestException {
        try {
            Client client = new Client();

            Class cls = client.getClass();
            UISchemaGenerator.updateObject(clientSchema, client, cls);

            com.emc.nw.model.nwrestapi.Client restClientObj = generateClientRestObj(client,false);
            clientAdapter.addClient(connInfo, restClientObj);
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Builds the REST client from a UI Client for adds and updates. List fields are appended to
     * the lists the REST object's getters return, and only when they are non-empty. Every boolean
     * and integer field is always set, so an unset UI value is sent as whatever its getter yields.
     * The read-only status fields that generateClientObj copies are not included.
     */
    private com.emc.nw.model.nwrestapi.Client generateClientRestObj(Client client,boolean isCreate) {
        com.emc.nw.model.nwrestapi.Client clientObj = new com.emc.nw.model.nwrestapi.Client();

        if (client.getAliases() != null && !client.getAliases().isEmpty()) {
            clientObj.getAliases().addAll(client.getAliases());
        }

        clientObj.setArchiveServicesEnabled(new Boolean(client.getArchiveservicesEnabled()));
        if (client.getJobControl() != null && !client.getJobControl().isEmpty()) {
            clientObj.getJobControl().addAll(client.getJobControl());
        }
        if (client.getApplicationInformation() != null && !client.getApplicationInformation().isEmpty()) {
        	List<String> applicationInfo = new ArrayList<String>();
        	// Reverses generateClientObj: a null value gives the bare key and any other value
        	// gives "key=value", so entries survive the round trip; their order follows the map's
        	// iteration.
        	for(Map.Entry<String,String> entry : client.getApplicationInformation().entrySet()) {
            	if(entry.getValue() != null) {
            		applicationInfo.add(entry.getKey()+"="+entry.getValue());
            	}
            	else{
            		applicationInfo.add(entry.getKey());
            	}
            }
            clientObj.getApplicationInformation().addAll(applicationInfo);
        }

        if (client.getNdmpVendorInformation() != null && !client.getNdmpVendorInformation().isEmpty()) {
            clientObj.getNdmpVendorInformation().addAll(client.getNdmpVendorInformation());
        }
        if (client.getPrepolicyGroup() != null && !client.getPrepolicyGroup().isEmpty()) {
            clientObj.setPrepolicyGroup(client.getPrepolicyGroup());
        }
        if (client.getGroups() != null && !client.getGroups().isEmpty()) {
            clientObj.getProtectionGroups().addAll(client.getGroups());
        }
        if (client.getRemoteAccessUsers() != null && !client.getRemoteAccessUsers().isEmpty()) {
            clientObj.getRemoteAccessUsers().addAll(client.getRemoteAccessUsers());
        }
        if (client.getSavesets() != null && !client.getSavesets().isEmpty()) {
            clientObj.getSaveSets().addAll(client.getSavesets());
        }
        if (client.getTags() != null && !client.getTags().isEmpty()) {
            clientObj.getTags().addAll(client.getTags());
        }
        if (client.getBackupTargetDisks() != null && !client.getBackupTargetDisks().isEmpty()) {
            clientObj.getBackupTargetDisks().addAll(client.getBackupTargetDisks());
        }
        if (client.getRecoverStorageNodes() != null && !client.getRecoverStorageNodes().isEmpty()) {
            clientObj.getRecoverStorageNodes().addAll(client.getRecoverStorageNodes());
        }
        if (client.getSaveSetMbt() != null && !client.getSaveSetMbt().isEmpty()) {
            clientObj.setSaveSetMbt(client.getSaveSetMbt());
        }
        if (client.getStorageNodes() != null && !client.getStorageNodes().isEmpty()) {
            clientObj.getStorageNodes().addAll(client.getStorageNodes());
        }

        clientObj.setAutoSelectStorageNodeEnabled(new Boolean(client.getAutoSelectStorageNodeEnabled()));
        clientObj.setHardLinks(new Boolean(client.getHardLinks()));
        clientObj.setDisableIPV6(new Boolean(client.getDisableIPV6()));
        clientObj.setClientLevel(new Boolean(client.getClientLevel()));
        clientObj.setBackupCommand(client.getBackupCommand());
        clientObj.setBackupRenamedDirectoriesEnabled(new Boolean(client.getBackupRenamedDirectoriesEnabled()));
        clientObj.setBackupType(client.getBackupType());
        clientObj.setBlockBasedBackup(new Boolean(client.getBlockBasedBackup()));
        clientObj.setCheckpointEnabled(new Boolean(client.getCheckpointEnabled()));
        clientObj.setCentralizedLogsCollection(new Boolean(client.getCentralizedLogsCollection()));
        clientObj.setCheckPointGranularity(client.getCheckPointGranularity());
        // addClient passes true here; updateClient and addClientWithSchema pass false.
        if(isCreate){
        	 clientObj.setClientDirectEnabled(new Boolean(true));
        }
        else{
        	clientObj.setClientDirectEnabled(new Boolean(client.getClientDirect()));
        }

        // The UI id is sent as clientId; resourceId is left unset on the new object.
        clientObj.setClientId(client.getId());
        clientObj.setComment(client.getComment());
        clientObj.setDataDomainBackup(new Boolean(client.getDataDomainBackup()));
        clientObj.setDataDomainInterface(client.getDataDomainInterface());
        clientObj.setDirective(client.getDirective());
        clientObj.setExecutablePath(client.getExecutablePath());
        clientObj.setHostname(client.getName());
        clientObj.setIndexBackupContent(new Boolean(client.getIndexBackupContent()));
        clientObj.setIndexHostname(client.getIndexHostname());
        clientObj.setIndexPath(client.getIndexPath());
        clientObj.setFileInactivityThreshold(new Integer(client.getFileInactivityThreshold()));
        clientObj.setFileInactivityAlertThreshold(new Integer(client.getFileInactivityAlertThreshold()));
        clientObj.setNasDevice(new Boolean(client.getNasDevice()));
        clientObj.setNasDeviceManagementName(client.getNasDeviceManagementName());
        clientObj.setNasFileAccessPwd(client.getNasFileAccessPwd());
        clientObj.setNasFileAccessUser(client.getNasFileAccessUser());
        clientObj.setNasManagementPwd(client.getNasManagementPwd());
        clientObj.setNasManagementUser(client.getNasManagementUser());
        clientObj.setNdmp(new Boolean(client.getNdmp()));
        clientObj.setNdmpArrayName(client.getNdmpArrayName());
        clientObj.setNdmpLogSuccessfulFileRecov(new Boolean(client.getNdmpLogSuccessfulFileRecov()));
        clientObj.setNdmpMultiStreamsEnabled(new Boolean(client.getNdmpMultiStreamsEnabled()));
        clientObj.setNetworkerVersion(client.getNetworkerVersion());
        clientObj.setOwnerNotification(client.getOwnerNotification());
        clientObj.setParallelism(new Integer(client.getParallelism()));
        clientObj.setParallelSaveStreamsPerSaveSet(new Boolean(client.getParallelSaveStreamsPerSaveSet()));
        clientObj.setPhysicalClientParallelismEnabled(new Boolean(client.getPhysicalClientParallelismEnabled()));
        clientObj.setPwd(client.getPwd());
        clientObj.setPool(client.getPool());
        clientObj.setPostCommand(client.getPostCommand());
        clientObj.setPreCommand(client.getPreCommand());
        clientObj.setPriority(client.getPriority());
        clientObj.setProbeResourceName(client.getProbeResourceName());
        clientObj.setRemoteUser(client.getRemoteUser());
        clientObj.setRetentionPolicy(client.getRetentionPolicy());
        clientObj.setSaveOperations(client.getSaveOperations());
        clientObj.setSaveSessionDistribution(client.getSaveSessionDistribution());
        clientObj.setShortFilenamesEnabled(new Boolean(client.getShortFilenamesEnabled()));
        clientObj.setSchedule(client.getSchedule());
        if(isCreate){
        	clientObj.setScheduledBackup(new Boolean(true));
        }
        else{
        	clientObj.setScheduledBackup(new Boolean(client.getScheduledBackup()));
        }
        clientObj.setServerNetworkInterface(client.getServerNetworkInterface());
        clientObj.setTenant(client.getRdz());
        clientObj.setIndexOperation(client.getIndexOperation());
        clientObj.setIndexSaveset(client.getIndexSaveset());
        clientObj.setClientState(client.getClientState());
        clientObj.setBackupConfigRaw(client.getBackupConfigRaw());
        clientObj.setCrossMountPointsEnabled(new Boolean(client.getCrossMountPointsEnabled()));

        return clientObj;
    }

    /**
     * Combines the client's local and remote agent reports. The first local agent supplies the OS
     * and version, and windowsOs is true when the OS contains "window" in any case. For remote
     * agents, the map records per agent name whether its features include "Snapshot Management 2".
     * A repeated agent name keeps the last agent's value.
     */
    public ClientInformation getClientInformation(NwRestApiInfo connInfo, String name) throws RestException {
        ClientInformation clientInformation = new ClientInformation();
        try {
            LocalAgentList localAgents = clientAdapter.getClientLocalInformation(connInfo, name);
            if (localAgents.getLocalAgents() != null && !localAgents.getLocalAgents().isEmpty()) {
                // Only the first local agent is read.
                LocalAgent agent = localAgents.getLocalAgents().get(0);
                clientInformation.setOperatingSystem(agent.getOs());
                clientInformation.setVersion(agent.getNetworkerVersion());
                if(agent.getOs() != null && agent.getOs().toLowerCase().indexOf("window") > -1) {
                	clientInformation.setWindowsOs(true);
                }
                else {
                	clientInformation.setWindowsOs(false);
                }
            }
            RemoteAgentList remoteAgents = clientAdapter.getClientRemoteInformation(connInfo, name);
            if (remoteAgents.getRemoteAgents() != null) {
                Map<String, Boolean> remoteAgentsMap = new HashMap<String, Boolean>();
                for (RemoteAgent agent : remoteAgents.getRemoteAgents()) {
                	boolean isFilesystemType = false;
                	boolean isNsmSupport = false;
                	
                	if(agent.getName().equalsIgnoreCase("Filesystem")) {
                		isFilesystemType = true;
                	}
                	
                	// The feature text must match exactly, since List.contains compares with
                	// equals.
                	if (agent.getFeatures().contains("Snapshot Management 2")) {
                		if(isFilesystemType) {
                			// Never reset to false, so a single "Filesystem" agent (name matched
                			// ignoring case) with the feature is enough to mark the extended
                			// client as installed.
                			clientInformation.setExtendedClientInstalled(true);
                		}
                		isNsmSupport = true;
                    } 
                	
                	
                	// Each agent name maps to its own result, including agents that lack the
                	// feature, which map to false.
                	remoteAgentsMap.put(agent.getName(), new Boolean(isNsmSupport));
                }
                clientInformation.setRemoteAgents(remoteAgentsMap);
            }
            return clientInformation;
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

    }

    /**
     * Converts the client resource schema for the UI form and returns an empty list when the
     * adapter reports no resource info. With id set, the current client is fetched with advanced
     * fields so the schema can carry its values; without id the form is built with no client.
     */
    public List<DynamicSchema> getClientSchema(NwRestApiInfo connInfo, String id, boolean diagnosticMode,
    		boolean editOperation, boolean newResource) throws RestException {
        List<DynamicSchema> clientSchema = new ArrayList<DynamicSchema>();
        try {
            List<ResourceInfo> resInfos = clientAdapter.getClientSchema(connInfo, newResource, diagnosticMode);
            if(resInfos != null && resInfos.size() > 0) {
                if (id != null) {
                    Client clientObj = getClient(connInfo, id, true, true);
                    clientSchema = UISchemaGenerator.convertSchema(resInfos, McuiConstants.RESTYPE.CLIENT, editOperation, clientObj, connInfo);
                }
                else {
                    clientSchema = UISchemaGenerator.convertSchema(resInfos, McuiConstants.RESTYPE.CLIENT, editOperation, null, connInfo);
                }
            }
            return clientSchema;
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    public List<Probe> getProbes(NwRestApiInfo connInfo)
            throws RestException {

        List<Probe> probeObjs = new ArrayList<Probe>();
        try {

            // Requests all probes without a filter; a null list or null body gives an empty
            // result.
            ProbeList probes = clientAdapter.getProbes(connInfo, null);
            if (probes != null && probes.getProbes() != null) {
                for (com.emc.nw.model.nwrestapi.Probe probe : probes.getProbes()) {
                    probeObjs.add(generateProbeObj(probe));
                }
            }
            return probeObjs;
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Returns null when the adapter finds no probe with that name.
     */
    public Probe getProbe(NwRestApiInfo connInfo, String probeName)
            throws RestException {

        Probe probe = null;
        try {
            com.emc.nw.model.nwrestapi.Probe probeObj = clientAdapter.getProbe(connInfo, probeName);
            if (probeObj != null) {
            	probe = generateProbeObj(probeObj);
            }
            return probe;
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    public void updateProbe(NwRestApiInfo connInfo, String probeName, Probe probe)
            throws RestException {
        try {
            com.emc.nw.model.nwrestapi.Probe restProbeObj = generateProbeRestObj(probe);
            clientAdapter.updateProbe(connInfo, probeName, restProbeObj);
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    public void addProbe(NwRestApiInfo connInfo, Probe probe)
            throws RestException {
        try {
            com.emc.nw.model.nwrestapi.Probe restProbeObj = generateProbeRestObj(probe);
            clientAdapter.addProbe(connInfo, restProbeObj);
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }
    public void deleteProbe(NwRestApiInfo connInfo, String probeName)
            throws RestException {
        try {
            clientAdapter.deleteProbe(connInfo, probeName);
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }
    /**
     * Copies the four probe fields; generateProbeRestObj is its exact inverse.
     */
    private Probe generateProbeObj(com.emc.nw.model.nwrestapi.Probe probe) {

        Probe probeObj = new Probe();

        probeObj.setComment(probe.getComment());
        probeObj.setName(probe.getName());
        probeObj.setCommandOptions(probe.getCommandOptions());
        probeObj.setProbeCommand(probe.getProbeCommand());
        return probeObj;
    }

    private com.emc.nw.model.nwrestapi.Probe generateProbeRestObj(Probe probe) {

        com.emc.nw.model.nwrestapi.Probe probeObj = new com.emc.nw.model.nwrestapi.Probe();

        probeObj.setComment(probe.getComment());
        probeObj.setName(probe.getName());
        probeObj.setCommandOptions(probe.getCommandOptions());
        probeObj.setProbeCommand(probe.getProbeCommand());

        return probeObj;
    }

    public List<Directive> getDirectives(NwRestApiInfo connInfo)
            throws RestException {
        List<Directive> directiveObjs = new ArrayList<Directive>();
        try {
            DirectiveList directives = clientAdapter.getDirectives(connInfo, null);
            if (directives != null && directives.getDirectives() != null) {
                for (com.emc.nw.model.nwrestapi.Directive directive : directives.getDirectives()) {
                    directiveObjs.add(generateDirectiveObj(directive));
                }
            }
            return directiveObjs;
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    public Directive getDirective(NwRestApiInfo connInfo, String directiveName)
            throws RestException {

        Directive directive = null;
        try {
            com.emc.nw.model.nwrestapi.Directive directiveObj = clientAdapter.getDirective(connInfo, directiveName);
            if(directiveObj != null) {
                directive = generateDirectiveObj(directiveObj);
            }
            return directive;
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * probeName carries the name of the directive being updated, and it is passed unchanged to the
     * adapter.
     */
    public void updateDirective(NwRestApiInfo connInfo, String probeName,
                                Directive directive) throws RestException {
        try {
            com.emc.nw.model.nwrestapi.Directive restDirectiveObj = generateDirectiveRestObj(directive);
            clientAdapter.updateDirective(connInfo, probeName, restDirectiveObj);
        }  catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    public void addDirective(NwRestApiInfo connInfo, Directive directive) throws RestException {
        try {
            com.emc.nw.model.nwrestapi.Directive restDirectiveObj = generateDirectiveRestObj(directive);
            clientAdapter.addDirective(connInfo, restDirectiveObj);
        }  catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    public void deleteDirective(NwRestApiInfo connInfo, String directiveName) throws RestException {
        try {
            clientAdapter.deleteDirective(connInfo, directiveName);
        }  catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * The REST tenant field maps to the UI rdz field, here and back again in
     * generateDirectiveRestObj.
     */
    private Directive generateDirectiveObj(com.emc.nw.model.nwrestapi.Directive directive) {

        Directive directiveObj = new Directive();

        directiveObj.setComment(directive.getComment());
        directiveObj.setName(directive.getName());
        directiveObj.setDirective(directive.getDirective());
        directiveObj.setRdz(directive.getTenant());

        return directiveObj;
    }

    private com.emc.nw.model.nwrestapi.Directive generateDirectiveRestObj(Directive directive) {

        com.emc.nw.model.nwrestapi.Directive directiveObj = new com.emc.nw.model.nwrestapi.Directive();

        directiveObj.setComment(directive.getComment());
        directiveObj.setName(directive.getName());
        directiveObj.setDirective(directive.getDirective());
        directiveObj.setTenant(directive.getRdz());

        return directiveObj;

    }

    /**
     * Requests all time policies without a filter; a null list or null body gives an empty result.
     */
    public List<TimePolicy> getTimePolicies(NwRestApiInfo connInfo) throws RestException {
        List<TimePolicy> timePolicyObjs = new ArrayList<TimePolicy>();
        try {
            TimePolicyList timePolicies = clientAdapter.getTimePolicies(connInfo, null);
            if (timePolicies != null && timePolicies.getTimepolicies() != null) {
                for (com.emc.nw.model.nwrestapi.TimePolicy timePolicy : timePolicies.getTimepolicies()) {
                    timePolicyObjs.add(generateTimePolicyObj(timePolicy));
                }
            }
            return timePolicyObjs;
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    public TimePolicy getTimePolicy(NwRestApiInfo connInfo, String timePolicyName) throws RestException {
        TimePolicy timePolicy = null;
        try {
            com.emc.nw.model.nwrestapi.TimePolicy timePolicyObj = clientAdapter.getTimePolicy(connInfo, timePolicyName);
            if(timePolicyObj != null) {
                timePolicy = generateTimePolicyObj(timePolicyObj);
            }
            return timePolicy;
        }  catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    public void updateTimePolicy(NwRestApiInfo connInfo, String timePolicyName, TimePolicy timePolicy) throws RestException {
        try {
            com.emc.nw.model.nwrestapi.TimePolicy restTimePolicyObj = generateTimePolicyRestObj(timePolicy);
            clientAdapter.updateTimePolicy(connInfo, timePolicyName, restTimePolicyObj);
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    public void addTimePolicy(NwRestApiInfo connInfo, TimePolicy timePolicy) throws RestException {
        try {
            com.emc.nw.model.nwrestapi.TimePolicy restTimePolicyObj = generateTimePolicyRestObj(timePolicy);
            clientAdapter.addTimePolicy(connInfo, restTimePolicyObj);
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    public void deleteTimePolicy(NwRestApiInfo connInfo, String timePolicyName) throws RestException {
        try {
            clientAdapter.deleteTimePolicy(connInfo, timePolicyName);
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Copies name, comment, period and number of periods; generateTimePolicyRestObj copies the
     * same four fields back.
     */
    private TimePolicy generateTimePolicyObj(com.emc.nw.model.nwrestapi.TimePolicy timePolicy) {

        TimePolicy timePolicyObj = new TimePolicy();

        timePolicyObj.setComment(timePolicy.getComment());
        timePolicyObj.setName(timePolicy.getName());
        timePolicyObj.setNumberOfPeriods(timePolicy.getNumberOfPeriods());
        timePolicyObj.setPeriod(timePolicy.getPeriod());

        return timePolicyObj;
    }

    private com.emc.nw.model.nwrestapi.TimePolicy generateTimePolicyRestObj(TimePolicy timePolicy) {

        com.emc.nw.model.nwrestapi.TimePolicy timePolicyObj = new com.emc.nw.model.nwrestapi.TimePolicy();

        timePolicyObj.setComment(timePolicy.getComment());
        timePolicyObj.setName(timePolicy.getName());
        timePolicyObj.setNumberOfPeriods(timePolicy.getNumberOfPeriods());
        timePolicyObj.setPeriod(timePolicy.getPeriod());

        return timePolicyObj;
    }

    /**
     * Groups tenants by name into Rdz objects. Resource lists and counts come from the first
     * tenant in each group. Every tenant then becomes one profile map holding its roles, users,
     * translated privileges, its comment as description, its resource id and a display name. Two
     * tenants named "r" give one Rdz "r" with profiles "Profile 1" and "Profile 2". The order of
     * the Rdz list follows HashMap iteration and is not fixed.
     */
    public List<Rdz> getRdzs(NwRestApiInfo connInfo, String rdzName) throws RestException {
        List<Rdz> rdzObjs = new ArrayList<Rdz>();
        Map<String, List<Tenant>> rdzMapping = new HashMap<String, List<Tenant>>();
        try {
        	List<String> filterNames = null;
            // A null rdzName leaves the filter null, so every tenant is fetched; a name fetches
            // only the tenants with that name.
            if (rdzName != null) {
            	filterNames = new ArrayList<String>();
                filterNames.add(rdzName);
            }
            TenantList tenants = clientAdapter.getRdzs(connInfo, filterNames);

            if (tenants != null && tenants.getTenants() != null) {
                for (Tenant tenant : tenants.getTenants()) {

                    // Tenants sharing a name are collected in the order the adapter returned them,
                    // and that order decides which tenant supplies the Rdz resources and how
                    // profiles are numbered.
                    if (!rdzMapping.containsKey(tenant.getName())) {
                        List<Tenant> tenantList = new ArrayList<Tenant>();
                        tenantList.add(tenant);
                        rdzMapping.put(tenant.getName(), tenantList);
                    } else {
                        rdzMapping.get(tenant.getName()).add(tenant);
                    }
                }
            }

            for (Map.Entry<String, List<Tenant>> entry : rdzMapping.entrySet()) {

                Rdz rdz = new Rdz();

                rdz.setName(entry.getKey());

                List<Tenant> tenantList = entry.getValue();
                boolean firstTenant = true;
                List<Map<String, Object>> tenantProfiles = new ArrayList<Map<String, Object>>();
                int i = 1;

                for (Tenant tenant : tenantList) {

                    // Only the first tenant's resources are used; later tenants with the same name
                    // contribute only their profile.
                    if (firstTenant) {
                        rdz.setClientHostnames(tenant.getClientHostnames());
                        rdz.setDirectives(tenant.getDirectives());
                        rdz.setDevices(tenant.getDevices());
                        rdz.setGroups(tenant.getProtectionGroups());
                        rdz.setJukeboxes(tenant.getJukeboxes());
                        rdz.setLabels(tenant.getLabels());

                        // Counts are copied only when present; otherwise the Rdz keeps its
                        // defaults.
                        if (tenant.getNumberOfClients() != null) {
                            rdz.setNumberOfClients(tenant.getNumberOfClients());
                        }
                        if (tenant.getNumberOfDevices() != null) {
                            rdz.setNumberOfDevices(tenant.getNumberOfDevices());
                        }
                        if (tenant.getNumberOfJukeboxes() != null) {
                            rdz.setNumberOfJukeboxes(tenant.getNumberOfJukeboxes());
                        }
                        if (tenant.getNumberOfStorageNodes() != null) {
                            rdz.setNumberOfStorageNodes(tenant.getNumberOfStorageNodes());
                        }

                        rdz.setPolicies(tenant.getProtectionPolicies());
                        rdz.setPools(tenant.getPools());
                        rdz.setRecovers(tenant.getRecovers());
                        rdz.setStorageNodes(tenant.getStorageNodes());

                    }

                    Map<String, Object> tenantProps = new HashMap<String, Object>();

                    tenantProps.put("externalRoles", tenant.getExternalRoles());
                    tenantProps.put("users", tenant.getUsers());
                    List<String> privs = new ArrayList<String>();
                    for (String priv : tenant.getPrivileges()) {
                        // Privileges are shown through privilegeLevelMapping, and one with no
                        // mapping passes through unchanged.
                        String val = McuiConstants.privilegeLevelMapping.get(priv);
                        if (val == null) {
                            val = priv;
                        }
                        privs.add(val);
                    }
                    tenantProps.put("privileges", privs);
                    tenantProps.put("description", tenant.getComment());
                    // updateRdz sends this id back to address the tenant for edit and delete
                    // operations.
                    tenantProps.put("id", tenant.getResourceId().getId());
                    // Profiles are numbered from 1 within each Rdz, so the name is a label that
                    // depends on tenant order and does not identify the tenant.
                    tenantProps.put("name", "Profile " + i);

                    tenantProfiles.add(tenantProps);

                    firstTenant = false;
                    i++;
                }

                rdz.setProfiles(tenantProfiles);

                rdzObjs.add(rdz);

            }
            return rdzObjs;
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Lists the top-level entries of a client's save sets as tree nodes for a file-system browse;
     * any other Browse type gets an empty FlrContents. The folder's debug level, directory, host
     * name, cluster flag and DR flag are copied into additional properties. At most the first 5000
     * entries are examined, and totalObjects counts only the entries kept, so it can be below 5000
     * even when more entries exist.
     */
    public FlrContents getClientSaveSets(NwRestApiInfo connInfo, Browse saveSet) throws RestException {
    FlrContents flrcontents = new FlrContents();

    if (saveSet instanceof FileSystemBrowse) {
      FileSystemBrowse browse = (FileSystemBrowse) saveSet;
      try {
        FileFolderList fileFolderList = clientAdapter.getClientSaveSets(connInfo, browse);
        flrcontents.setAdditionalProperty("debugLevel", fileFolderList.getDebugLevel());
        flrcontents.setAdditionalProperty("dir", fileFolderList.getDir());
        flrcontents.setAdditionalProperty("hostname", fileFolderList.getHostname());
        flrcontents.setAdditionalProperty("isCluster", fileFolderList.getIsCluster());
        flrcontents.setAdditionalProperty("isDR", fileFolderList.getIsDR());

        List<TreeModel> bkpFileList = new ArrayList<TreeModel>();
        if (fileFolderList.getFolderObject() != null &&
                fileFolderList.getFolderObject().getFileSystemObjects() != null){

          // The cap limits the entries examined, not the entries kept.
          long totalSize = fileFolderList.getFolderObject().getFileSystemObjects().size();
          if (totalSize > McuiConstants.CLIENT_BROWSE_MAX_RECORDS) {
        	  totalSize = McuiConstants.CLIENT_BROWSE_MAX_RECORDS;
          }
          long totalObjects = 0;
          for (int i = 0; i < totalSize; i++) {
        	  FileSystemObject file =  fileFolderList.getFolderObject().getFileSystemObjects().get(i);
        	  String fname = file.getName() != null ? file.getName():"";
        	  String ftype = file.getType() != null ? file.getType():"";
        	  // The disaster recovery entry is skipped on create, mount points always
        	  if((!"DISASTER_RECOVERY:".toLowerCase().equals(fname.toLowerCase()) || !browse.isCreate())
        			  && !"mount point".toLowerCase().equals(ftype.toLowerCase())) {
            	// Name and type are lower-cased before the comparisons above, and a null name or
            	// type counts as "", which matches neither skip rule.
            	TreeModel bkptree = new TreeModel(fname, fname, ftype, "");
            	Map<String, String> attrMap = new HashMap<String,String>();
        		boolean isCriticalVolume = false;
        		if(file.getIsCriticalVolume() != null)
        		{
        			isCriticalVolume = file.getIsCriticalVolume().booleanValue();
        		}
        		// A null critical-volume flag is reported as "false", so the attribute is always
        		// present as "true" or "false".
        		attrMap.put("isCriticalVolume", String.valueOf(isCriticalVolume));
        		bkptree.setAttrs(attrMap);
          		bkpFileList.add(bkptree);
          		totalObjects++;
        	  }
          }
          flrcontents.setTotalObjects(totalObjects);
          flrcontents.setFileList(bkpFileList);
        }
      } catch (McuiException e) {
          throw new RestException(e.getMessage(), e.getExceptionCode());
      }
    }
    return flrcontents;
  }

    /**
     * Deletes every tenant named rdzName, one at a time by resource id. A failed delete is logged
     * and the remaining deletes still run; afterwards one RestException with the localized
     * unexpected-error message reports that at least one failed. If no tenant has that name the
     * result is a 404 with the not-found message, and a failed lookup passes on the adapter's
     * message and code.
     */
    public void deleteRdz(NwRestApiInfo connInfo, String rdzName)
            throws RestException {
    	TenantList tenants = new TenantList();
    	String[] params = { rdzName };

		// Built before any call so the same text is logged for each failure and thrown at the end.
		String errorMessage = LocaleTranslator.getLocale("business.rdz.delete.unexpected.error", params, connInfo);

        try{
        	List<String> filterNames = new ArrayList<String>();
            filterNames.add(rdzName);
            tenants = clientAdapter.getRdzs(connInfo, filterNames);
        }
        catch(McuiException e){
        	throw new RestException(e.getMessage(), e.getExceptionCode());
        }

        if(tenants.getTenants() != null && !tenants.getTenants().isEmpty()){
        	boolean throwError = false;
        	for(Tenant tenant: tenants.getTenants()){
        		// Each tenant has its own try, so one failure does not stop the others; the
        		// tenants already deleted stay deleted.
        		try {
    				clientAdapter.deleteRdz(connInfo, tenant.getResourceId().getId());
    			} catch (McuiException me) {
    				throwError = true;
    				log.error(errorMessage, me);
    			}
        	}
        	if (throwError) {
        		throw new RestException(errorMessage);
        	}
        }
        else{
        	// The not-found case carries code 404 explicitly, while the partial-failure exception
        	// above is created with the message alone.
        	String errorMessageNotFound = LocaleTranslator.getLocale("business.rdz.delete.not.found.error", params, connInfo);
    		throw new RestException(errorMessageNotFound, 404);
        }
    }

    /**
     * Returns the first Rdz from getRdzs filtered by name; if no tenant has that name, get(0) on
     * the empty list throws IndexOutOfBoundsException rather than a RestException.
     */
    public Rdz getRdz(NwRestApiInfo connInfo, String rdzName)
            throws RestException {
        return getRdzs(connInfo, rdzName).get(0);
    }

    /**
     * Builds one tenant for one profile. The name, counts and resource lists come from rdz and are
     * the same for every profile, while the comment, external roles, users and privileges come
     * from the profile map. Null lists in rdz or null entries in profile are skipped.
     */
    private Tenant getTenantRestObj(Rdz rdz, Map<String, Object> profile) {

        Tenant tenant = new Tenant();

        tenant.setName(rdz.getName());

        tenant.setNumberOfClients(rdz.getNumberOfClients());
        tenant.setNumberOfDevices(rdz.getNumberOfDevices());
        tenant.setNumberOfJukeboxes(rdz.getNumberOfJukeboxes());
        tenant.setNumberOfStorageNodes(rdz.getNumberOfStorageNodes());

        if (rdz.getClientHostnames() != null) {
            tenant.getClientHostnames().addAll(rdz.getClientHostnames());
        }
        if (rdz.getDevices() != null) {
            tenant.getDevices().addAll(rdz.getDevices());
        }
        if (rdz.getDirectives() != null) {
            tenant.getDirectives().addAll(rdz.getDirectives());
        }
        if (rdz.getGroups() != null) {
            tenant.getProtectionGroups().addAll(rdz.getGroups());
        }
        if (rdz.getJukeboxes() != null) {
            tenant.getJukeboxes().addAll(rdz.getJukeboxes());
        }
        if (rdz.getLabels() != null) {
            tenant.getLabels().addAll(rdz.getLabels());
        }
        if (rdz.getPolicies() != null) {
            tenant.getProtectionPolicies().addAll(rdz.getPolicies());
        }
        if (rdz.getPools() != null) {
            tenant.getPools().addAll(rdz.getPools());
        }
        if (rdz.getRecovers() != null) {
            tenant.getRecovers().addAll(rdz.getRecovers());
        }
        if (rdz.getStorageNodes() != null) {
            tenant.getStorageNodes().addAll(rdz.getStorageNodes());
        }

        if (profile.get("description") != null) {
            tenant.setComment((String) profile.get("description"));
        }

        if (profile.get("externalRoles") != null) {
            tenant.getExternalRoles().addAll((List<String>) profile.get("externalRoles"));
        }

        if (profile.get("users") != null) {
            tenant.getUsers().addAll((List<String>) profile.get("users"));
        }

        if (profile.get("privileges") != null) {
            List<String> privileges = (List<String>) profile.get("privileges");
        	for (String privilege : privileges) {
            	// Reverses the display mapping used by getRdzs by taking the first key whose value
            	// equals the label. A label with no matching value, such as a raw privilege that
            	// getRdzs passed through unmapped, is dropped.
            	Optional<String> firstKey = (McuiConstants.privilegeLevelMapping.entrySet().stream().filter(entry -> Objects.equals(entry.getValue(), privilege)).map(Map.Entry::getKey).findFirst());
            	if (firstKey.isPresent()) {
            		tenant.getPrivileges().add(firstKey.get());
            	}
            }
        }

        return tenant;
    }

    /**
     * One tenant per profile, in profile order; addRdz relies on that order to pair each tenant
     * with its profile by index.
     */
    private List<Tenant> generateRdzRestObj(Rdz rdz) {

        List<Tenant> tenants = new ArrayList<Tenant>();

        for (Map<String, Object> profile : rdz.getProfiles()) {
            tenants.add(getTenantRestObj(rdz, profile));
        }

        return tenants;
    }

    //can return multiple failures.
    public void updateRdz(NwRestApiInfo connInfo, String rdzName, Rdz rdz)
            throws RestException {

        // Applies each profile's operation to its tenant and keeps going after failures. Operation
        // null or "edit" updates the tenant by the profile's "id", "add" creates a tenant,
        // "delete" removes one by "id", and any other value does nothing. Failures collect profile
        // names under their exception code and build one message; if any occurred, a RestException
        // with status 500 carries both. Operations that succeeded stay applied.
        Map<Integer, List<String>> failedItems = new HashMap<Integer, List<String>>();
    	String errorMessage = "";
    	String failedAddMessage = LocaleTranslator.getLocale("business.add.resource.error", null, connInfo);
		String failedUpdateMessage = LocaleTranslator.getLocale("business.update.resource.error", null, connInfo);
		String failedDeleteMessage = LocaleTranslator.getLocale("business.delete.resource.error", null, connInfo);

        for (Map<String, Object> profile : rdz.getProfiles()) {

            // A profile runs unless "disabled" is true, and "overrideDisable" true runs it anyway.
            // Both values must be Boolean when present, because the casts assume that.
            if (profile.get("disabled") == null || !(Boolean) profile.get("disabled")
            		|| (profile.get("overrideDisable") != null && (Boolean) profile.get("overrideDisable"))) {
                String operation = (String) profile.get("operation");
                if (operation == null || operation.equalsIgnoreCase("edit")) {
                	Tenant tenantObj = getTenantRestObj(rdz, profile);
            		try {
    					clientAdapter.updateRdz(connInfo, (String) profile.get("id"), tenantObj);
    				} catch (McuiException e) {
    					log.error(e);
						String profileName = (String) profile.get("name");
						// failedItems groups names by code: two profiles failing with code 409
						// give {409: ["Profile 1", "Profile 2"]}.
						if (failedItems.get(e.getExceptionCode()) != null) {
							failedItems.get(e.getExceptionCode()).add(profileName);
						}
						else {
							List<String> profileNames = new ArrayList<String>();
							profileNames.add(profileName);
							failedItems.put(e.getExceptionCode(), profileNames);
						}
						// Each failure adds "<profile> <localized message> <exception message>",
						// with a period appended when the exception message lacks one, and later
						// failures are joined with a space. A null exception message adds nothing
						// and gets no period.
						if (errorMessage.isEmpty()) {
							errorMessage += profileName + " " + failedUpdateMessage + " "  + (e.getMessage() != null ? e.getMessage(): "")
								+ ((e.getMessage() != null && !e.getMessage().endsWith(".")) ? "." : "");
						} else {
							 errorMessage += " " + profileName + " " + failedUpdateMessage+ " " + (e.getMessage() != null ? e.getMessage(): "")
									 + ((e.getMessage() != null && !e.getMessage().endsWith(".")) ? "." : "");
						}
    				}
                } else if (operation.equalsIgnoreCase("add")) {
                	Tenant tenantObj = getTenantRestObj(rdz, profile);
            		try {
    					clientAdapter.addRdz(connInfo, tenantObj);
    				} catch (McuiException e) {
    					log.error(e);
						String profileName = (String) profile.get("name");
						if (failedItems.get(e.getExceptionCode()) != null) {
							failedItems.get(e.getExceptionCode()).add(profileName);
						}
						else {
							List<String> profileNames = new ArrayList<String>();
							profileNames.add(profileName);
							failedItems.put(e.getExceptionCode(), profileNames);
						}
						if (errorMessage.isEmpty()) {
							errorMessage += profileName + " " + failedAddMessage + " " + (e.getMessage() != null ? e.getMessage(): "")
                					+ ((e.getMessage() != null && !e.getMessage().endsWith(".")) ? "." : "");
						} else {
			                errorMessage += " " + profileName + " " + failedAddMessage + " " + (e.getMessage() != null ? e.getMessage(): "")
                                    + ((e.getMessage() != null && !e.getMessage().endsWith(".")) ? "." : "");
						}
    				}
                } else if (operation.equalsIgnoreCase("delete")) {
                	try {
						clientAdapter.deleteRdz(connInfo, (String) profile.get("id"));
					} catch (McuiException e) {
						log.error(e);
						String profileName = (String) profile.get("name");
						if (failedItems.get(e.getExceptionCode()) != null) {
							failedItems.get(e.getExceptionCode()).add(profileName);
						}
						else {
							List<String> profileNames = new ArrayList<String>();
							profileNames.add(profileName);
							failedItems.put(e.getExceptionCode(), profileNames);
						}
						if (errorMessage.isEmpty()) {
							errorMessage += profileName + " " + failedDeleteMessage + " " + (e.getMessage() != null ? e.getMessage(): "")
                					+ ((e.getMessage() != null && !e.getMessage().endsWith(".")) ? "." : "");
						} else {
		                	errorMessage += " " + profileName + " " + failedDeleteMessage + " " + (e.getMessage() != null ? e.getMessage(): "")
		                			+ ((e.getMessage() != null && !e.getMessage().endsWith(".")) ? "." : "");
						}
					}
                }
            }
        }

        if (!errorMessage.isEmpty()){
        	throw new RestException(errorMessage, 500, failedItems);
        }
    }

    //can return multiple failures.
    public void addRdz(NwRestApiInfo connInfo, Rdz rdz) throws RestException {

        // Creates a tenant for every enabled profile, continues past failures, and collects them
        // as updateRdz does before throwing one RestException with status 500. Tenants are built
        // for every profile first, so index i addresses both a tenant and its profile.
        List<Tenant> tenants = generateRdzRestObj(rdz);
		Map<Integer, List<String>> failedItems = new HashMap<Integer, List<String>>();
		String errorMessage = "";
		String failedMessage = LocaleTranslator.getLocale("business.add.resource.error", null, connInfo);

        for (int i = 0; i < tenants.size(); i++) {
            // "overrideDisable" is not consulted here, so a profile whose "disabled" is true is
            // always skipped.
            if (rdz.getProfiles().get(i).get("disabled") == null || !(Boolean) rdz.getProfiles().get(i).get("disabled")) {
            	try{
					clientAdapter.addRdz(connInfo, tenants.get(i));
            	} catch (McuiException e) {
						log.error(e);
						String profileName = (String) rdz.getProfiles().get(i).get("name");
						if (failedItems.get(e.getExceptionCode()) != null) {
							failedItems.get(e.getExceptionCode()).add(profileName);
						}
						else {
							List<String> profileNames = new ArrayList<String>();
							profileNames.add(profileName);
							failedItems.put(e.getExceptionCode(), profileNames);
						}
						if(errorMessage.isEmpty()){
							errorMessage += profileName + " " + failedMessage + " "  + (e.getMessage() != null ? e.getMessage(): "")
									+ ((e.getMessage() != null && !e.getMessage().endsWith(".")) ? "." : "");
						} else {
							 errorMessage += " " + profileName + " " + failedMessage+ " " + (e.getMessage() != null ? e.getMessage(): "")
									 + ((e.getMessage() != null && !e.getMessage().endsWith(".")) ? "." : "");
						}
					}
				}
        	}
        
        if (!errorMessage.isEmpty()){
        	throw new RestException(errorMessage, 500, failedItems);
        }

    }

    /**
     * Starts a mount of a BBB backup and returns the adapter's mount job id. When
     * "addToRemoteAccessList" is true and "hostname" differs from "sourceClientName" ignoring
     * case, the destination host name is first added to the source client's remote access users,
     * so the client is updated before the mount is requested.
     */
    public String mountBBBBackup(NwRestApiInfo connInfo, String clientId, String backupId,
    		Map<String, Object> mountInfo) throws RestException {
    	String mountJobId = null;
		try {
			String clientName = (String) mountInfo.get("sourceClientName");
        	String destinationClientName = (String) mountInfo.get("hostname");
        	boolean addToRemoteAccessList = false;
        	// A missing flag counts as false; a flag that is present must be a Boolean.
        	if ((Boolean) mountInfo.get("addToRemoteAccessList") != null) {
        		addToRemoteAccessList = (Boolean) mountInfo.get("addToRemoteAccessList");
        	}
        	if ((clientName != null) &&
            (destinationClientName != null) &&
            (!clientName.equalsIgnoreCase(destinationClientName))
            && addToRemoteAccessList) {
        		com.emc.nw.model.nwrestapi.Client client = null;
        		 client = clientAdapter.getClient(connInfo, clientId, false);
                 // contains is case-sensitive, so the client update is skipped only when an exact
                 // matching entry already exists.
                 if(client != null && (!client.getRemoteAccessUsers().contains(destinationClientName))) {
  					client.getRemoteAccessUsers().add(destinationClientName);
  					String resourceId = client.getResourceId().getId();
  					// The resource id is read out and passed to updateClient separately, and the
  					// client object itself is sent with resourceId null.
  					client.setResourceId(null);
  					clientAdapter.updateClient(connInfo, resourceId, client);
                 }
        	}
        	// The mount request is made even when the remote access update was skipped.
        	mountJobId = clientAdapter.mountBBBBackup(connInfo, clientId, backupId, mountInfo);
        	return mountJobId;
		} catch (McuiException e) {
		throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

    public void deleteBBBMount(NwRestApiInfo connInfo, String clientId,
    		String backupId, String id) throws RestException {
		try {
			clientAdapter.deleteBBBMount(connInfo, clientId, backupId, id);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

    /**
     * Lists a BBB browse as tree nodes, using each item's key as the name and its value as the
     * type, with empty attributes. Other Browse types or a null result give an empty FlrContents.
     */
    public FlrContents browseBBBBackup(NwRestApiInfo connInfo, String clientId,
    		String backupId, Browse browseRequest) throws RestException {

    	FlrContents flrcontents = new FlrContents();

    	if (browseRequest instanceof BBBFileSystemBrowse) {
    		BBBFileSystemBrowse browse = (BBBFileSystemBrowse) browseRequest;
    		try {
    			BBBBrowseFolderObject fileFolderList = clientAdapter.getBBBBrowseDetails(connInfo, clientId, backupId, browse);
    			List<TreeModel> bkpFileList = new ArrayList<TreeModel>();
    			if (fileFolderList != null && fileFolderList.getItems() != null){
    				// Only the first 5000 items become nodes, and totalObjects counts exactly
    				// those.
    				long totalSize = fileFolderList.getItems().size();
    				if (totalSize > McuiConstants.CLIENT_BROWSE_MAX_RECORDS) {
    					totalSize = McuiConstants.CLIENT_BROWSE_MAX_RECORDS;
    				}
    				long totalObjects = 0;
    				for (int i = 0; i < totalSize; i++) {
    					BBBFileSystemObject file =  fileFolderList.getItems().get(i);
    					TreeModel bkptree = new TreeModel(file.getKey(), file.getKey(), file.getValue(), "");
    					Map<String, String> attrMap = new HashMap<String,String>();
    					bkptree.setAttrs(attrMap);
    					bkpFileList.add(bkptree);
    					totalObjects++;
    				}
    				flrcontents.setTotalObjects(totalObjects);
    				flrcontents.setFileList(bkpFileList);
    			}
    		} catch (McuiException e) {
    			throw new RestException(e.getMessage(), e.getExceptionCode());
    		}
    	}
    	return flrcontents;
	}

    public void deleteIndexBrowseSession(NwRestApiInfo connInfo, String clientId, String id) throws RestException {
		try {
			clientAdapter.deleteIndexBrowseSession(connInfo, clientId, id);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}

	}
    
    /**
     * Browses the client file index for an IndexBrowse that has a start time; any other request,
     * or one without a start time, gets an empty FlrContents. A browse id from the request is sent
     * as a string, and the id the adapter returns is copied into the result.
     * deleteIndexBrowseSession takes such an id to end the session.
     */
    public FlrContents browseIndexes(NwRestApiInfo connInfo, String clientId, Browse browseRequest) throws RestException {
    	FlrContents flrcontents = new FlrContents();
    	if(browseRequest instanceof IndexBrowse) {
    		IndexBrowse browse = (IndexBrowse)browseRequest;
    		try {
    			if(browse.getStartTime() != null) {
    				// SimpleDateFormat is not thread-safe, so a new one per call avoids sharing
    				// it. Start and end are epoch milliseconds, formatted with their offset in the
    				// JVM's default time zone.
    				DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
    				Date startDate = new Date(browse.getStartTime().longValue());
    				String startTime = dateFormat.format(startDate);
    				String endTime = null;
    				String browseId = null;
    				// The end time and the browse id are optional and stay null when absent.
    				if(browse.getBrowseId() != null) {
    					browseId = String.valueOf(browse.getBrowseId().longValue());
    				}
    				if(browse.getEndTime() != null) {
    					Date endDate = new Date(browse.getEndTime().longValue());
    					endTime = dateFormat.format(endDate);
    				}
    				FolderObject folderObject = clientAdapter.browseIndexes(connInfo, browse.getHostName(), startTime, endTime, browse.getDir(), browse.getPattern(), browse.getSavesetPath(), browseId);
    				if(folderObject != null && folderObject.getBrowseId() != null) {
        				flrcontents.setBrowseId(new Long(folderObject.getBrowseId()));
    				}
    				flrcontents.setAdditionalProperty("dir", browse.getDir());
    				flrcontents.setAdditionalProperty("hostname", browseRequest.getHostName());
    				List<TreeModel> bkpFileList = new ArrayList<TreeModel>();
    				if (folderObject != null && folderObject.getFileSystemObjects() != null) {
    					boolean isRootDir = false;
						// Only an empty dir counts as the root; a null dir does not.
						if(browse.getDir() != null && browse.getDir().equals("")) {
							isRootDir = true;
						}
						boolean isWindows = false;
						if(isRootDir) {
							// The extra client lookup runs only at the root, where names are
							// normalized into drive names or absolute paths.
							ClientInformation client = getClientInformation(connInfo, browse.getHostName());
							if((client != null) && (client.getWindowsOs())) {
								isWindows = true;
							}
						}
    					long totalSize = folderObject.getFileSystemObjects().size();
    					if(totalSize > McuiConstants.CLIENT_BROWSE_MAX_RECORDS) {
    						totalSize = McuiConstants.CLIENT_BROWSE_MAX_RECORDS;
    					}
    					long totalObjects = 0;
    					// The loop walks the whole list but stops once totalObjects reaches the
    					// 5000 cap. Null entries are skipped and not counted.
    					for(int i = 0; i < folderObject.getFileSystemObjects().size(); i++) {
    						FileSystemObject file = folderObject.getFileSystemObjects().get(i);
    						if(file != null) {
    							String fname = file.getName() != null ? file.getName(): "";
    							if(isRootDir) {
    								// Windows roots end in ':' and others start with '/': "C"
    								// becomes "C:" and "usr" becomes "/usr", and names already in
    								// that form are left unchanged.
    								if(isWindows) {
    									if(!fname.endsWith(":")) {
    										fname = fname + ":";
    									}
    								} else {
    									if(!fname.startsWith("/")) {
    										fname =  "/" + fname;
    									}
    								}
    							}
    							String ftype = file.getType() != null ? file.getType():"";
        						TreeModel bkptree = new TreeModel(fname, fname, ftype, "");
        						Map<String, String> attrMap = new HashMap<String,String>();
        						// Size and modification time are passed as strings, or as null
        						// when absent.
        						attrMap.put("size", file.getSize() != null ? String.valueOf(file.getSize().longValue()):null);
                                attrMap.put("mTime", file.getmTime() != null ? file.getmTime().toString():null);
                                bkptree.setAttrs(attrMap);
        						bkpFileList.add(bkptree);
        						totalObjects++;
        						if(totalObjects == totalSize) {
        							break;
        						}
    						}
    					}
    					flrcontents.setTotalObjects(totalObjects);
    				    flrcontents.setFileList(bkpFileList);  
    				    // Returns here after a listing. Without file system objects, the final
    				    // return still delivers dir, host name and any browse id.
    				    return 	flrcontents;	
    				}
    			}
    		} catch (McuiException e) {
    			throw new RestException(e.getMessage(), e.getExceptionCode());
    		}
    	}
    	return flrcontents;
    }
    
    /**
     * Sets a save set's retention, either on every clone or on a single clone. The request object
     * is modified in place before it is sent.
     */
    public void updateSavesetExpiration(NwRestApiInfo connInfo,
    		UpdateSavesetExpiration updateSavesetExpiration) throws RestException {
    	// The match is case-sensitive. "Indefinite" sets both times to one fixed far-future
    	// timestamp, "Now" sets both to the current time in the JVM's default zone, and any other
    	// option keeps the times already in the request.
    	if (updateSavesetExpiration.getRetentOption().equals("Indefinite")) {
    		updateSavesetExpiration.setBrowseTime("9999-12-31T23:59:59-07:00");
    		updateSavesetExpiration.setRetentionTime("9999-12-31T23:59:59-07:00");

    	} else if (updateSavesetExpiration.getRetentOption().equals("Now")) {
    		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
    		Date currentDate = new Date();
    		updateSavesetExpiration.setBrowseTime(sdf.format(currentDate));
    		updateSavesetExpiration.setRetentionTime(sdf.format(currentDate));
    	}

		try {
    		// The save-set update sends both browse and retention times. The single-clone update
    		// sends only the retention time and also needs the clone id.
    		if (updateSavesetExpiration.isApplyForAllClones()) {
    			com.emc.nw.model.nwrestapi.UpdateSavesetExpiration restExpirationObj = new com.emc.nw.model.nwrestapi.UpdateSavesetExpiration();
    			restExpirationObj.setRetentionTime(updateSavesetExpiration.getRetentionTime());
    			restExpirationObj.setBrowseTime(updateSavesetExpiration.getBrowseTime());
    			clientAdapter.updateSavesetExpiration(connInfo, updateSavesetExpiration.getSavesetId(), restExpirationObj);
    		}
    		else {
    			UpdateCloneExpiration restCloneExpirationObj = new UpdateCloneExpiration();
    			restCloneExpirationObj.setRetentionTime(updateSavesetExpiration.getRetentionTime());
    			clientAdapter.updateCloneExpiration(connInfo, updateSavesetExpiration.getSavesetId(), updateSavesetExpiration.getCloneId(), restCloneExpirationObj);
    		}
    	} catch (McuiException e) {
    		throw new RestException(e.getMessage(), e.getExceptionCode());
    	}
    }
}
