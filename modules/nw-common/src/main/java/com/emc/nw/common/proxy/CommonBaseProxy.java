/*
 * Builds a list of VM clients with their recoverable backups by querying the backup server's REST
 * API, and fetches VM backup jobs through the injected BackupQueryServiceAPI.
 * getClientListWithBackups walks every client and fetches its backups. It hands them to
 * getFilteredBackupsForClient, which groups them by VM uuid, and returns only VMs left with at
 * least one recoverable backup. buildCache runs the client fetch and then the job fetch, and both
 * log failures rather than throw. The class is a Spring prototype bean, so each injection point
 * gets its own instance, and it holds no state beyond the injected service.
 */
package com.emc.nw.common.proxy;

import com.emc.nw.common.cache.CacheServer;
import com.emc.nw.common.cache.DoRefreshException;
import com.emc.nw.common.nwrestapi.impl.BackupApi;
import com.emc.nw.common.nwrestapi.impl.GlobalApi;
import com.emc.nw.common.proxy.serviceapi.BackupQueryServiceAPI;
import com.emc.nw.common.util.ApplianceTypeProps;
import com.emc.nw.model.BackupJob;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.nwrestapi.Attr;
import com.emc.nw.model.nwrestapi.Backup;
import com.emc.nw.model.nwrestapi.BackupStatus;
import com.emc.nw.model.nwrestapi.Client;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service
@Scope("prototype")
public class CommonBaseProxy {

    private static final Log log = LogFactory.getLog(CommonBaseProxy.class);
    
    public static final String[] CACHE_VM_BACKUP_JOB_GROUP  = {"CACHE_VM_BACKUP_JOB_GROUP"};

    public static final String[] CACHE_APP_BACKUP_JOB_GROUP  = {"CACHE_APP_BACKUP_JOB_GROUP"};

    public static final String[] CACHE_VM_CLIENT_GROUP = {"CACHE_VM_CLIENT_GROUP"};
    
    public static final String[] CACHE_APP_CLIENT_GROUP = {"CACHE_APP_CLIENT_GROUP"};
    
    public static final String[] CACHE_REPL_CLIENT_GROUP = {"CACHE_REPL_CLIENT_GROUP"};
    
    /**
     * Injected by Spring and reached through getBackupQueryServiceAPI, so subclasses use the same
     * instance.
     */
    @Autowired
    private BackupQueryServiceAPI backupQueryServiceAPI;

    /**
     * @return the backupQueryServiceAPI
     */
    protected BackupQueryServiceAPI getBackupQueryServiceAPI() {
        return backupQueryServiceAPI;
    }

    
    /**
     * Always goes to the server rather than the cache, passing a null connection info on to
     * getClientListWithBackups.
     */
    protected List<ClientBaseObject> getVmClientsAndBackupsFromCache(int maxCacheAge) {
        return getVmClientsAndBackupsFromServer(true, null);
        
    }

    
    /**
     * Any exception from the fetch is logged and an empty list is returned instead, so a caller
     * cannot tell a failed fetch from a server with no qualifying VMs.
     */
    protected List<ClientBaseObject> getVmClientsAndBackupsFromServer(boolean getBackups, NwRestApiInfo connInfo) {
        List<ClientBaseObject> clients = new ArrayList<ClientBaseObject>();
         try { 
             clients = getClientListWithBackups(connInfo); 
         } catch(Exception ex) {
             log.error("Unable to populate the client from server: ", ex); 
         }
         return clients;
    }
    
    
    /**
     * Backups are fetched once per client using its resource id and then grouped per VM. Each kept
     * VM is returned as a new VMClient carrying name, uuid, backup list, fqn and vCenter name from
     * the grouped entry. An UnsupportedEncodingException stops the walk and returns whatever was
     * collected so far; other exceptions propagate to the caller.
     */
    public List<ClientBaseObject> getClientListWithBackups(NwRestApiInfo connInfo) {
        List<ClientBaseObject> clientList = new ArrayList<ClientBaseObject>();
        GlobalApi globalAdapter = new GlobalApi();
        BackupApi backupAdapter = new BackupApi();
        try {
            List<Client> nwClients = globalAdapter.getClients(connInfo);
            for (Client curClient : nwClients) {
                List<Backup> backups = backupAdapter.getBackups(connInfo, curClient.getResourceId().getId());
                HashMap<String,VMClient> vmClientList = getFilteredBackupsForClient(connInfo, backups);
                for (VMClient curItem : vmClientList.values()) {
                    // Entries can have empty backup lists, because getFilteredBackupsForClient
                    // creates a VM entry on its first backup whether or not that backup is
                    // recoverable; this check drops them.
                    if (curItem.getBackups().size() > 0) {
                        VMClient vCenterAndVmClient = new VMClient();
                        vCenterAndVmClient.setName(curItem.getName());
                        vCenterAndVmClient.setUuid(curItem.getUuid());
                        vCenterAndVmClient.setBackups(curItem.getBackups());
                        vCenterAndVmClient.setFqn(curItem.getFqn());
                        vCenterAndVmClient.setVcenterName(curItem.getVcenterName());
                        clientList.add(vCenterAndVmClient);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } 
        return clientList;
    }
    
    /**
     * Groups a client's backups by their *vm_uuid attribute and keeps only backups whose first
     * instance is RECOVERABLE. The first backup seen for a uuid fixes the VM's name and vCenter
     * host; later ones only add backups. Example: b1 (uuid A, recoverable), b2 (uuid A, not
     * recoverable) and b3 (uuid B, not recoverable) yield A with [b1] and B with an empty list. A
     * null or empty input returns an empty map.
     */
    private HashMap<String,VMClient> getFilteredBackupsForClient(NwRestApiInfo connInfo, List<Backup> backups) throws UnsupportedEncodingException {
        HashMap<String,VMClient> vmClientList = new HashMap<String,VMClient>();
        if ((backups != null) && (backups.size() > 0)) {
            for (Backup curBackup : backups) {
                List<Attr> attr = curBackup.getAttributes();
                String vmName = "";
                String vmUUID = "";
                String vmMoref = "";
                String vCenterHostName = "";
                // Only the first value of each recognised key is read, and a recognised key with
                // an empty value list throws IndexOutOfBoundsException. Unknown keys are ignored,
                // and a repeated key overwrites the earlier value.
                for (Attr curAttr : attr) {
                    switch (curAttr.getKey()) {
                    case "*vm_uuid":
                        vmUUID = curAttr.getValues().get(0);
                        break;
                    case "*vcenter_hostname":
                        vCenterHostName = curAttr.getValues().get(0);
                        break;
                    case "*vm_name":
                        vmName = curAttr.getValues().get(0);
                        break;
                    case "*vm_moref":
                        vmMoref = curAttr.getValues().get(0);
                        break;
                    }
                }
                // Backups without a *vm_uuid attribute are skipped entirely.
                if (!vmUUID.equals("")) {
                    //Add the backups for this VM to the list
                    if (vmClientList.containsKey(vmUUID)) {
                       //VM definition already in the list, add the backup if it is recoverable
                        VMClient vmCliInfo = vmClientList.get(vmUUID);
                        com.emc.nw.model.Backup backup = new com.emc.nw.model.Backup();
                        backup.setClientFullyQualifiedName(curBackup.getClientHostname());
                        backup.setSaveSetId(curBackup.getId());
                        if (curBackup.getInstances() != null && curBackup.getInstances().size() > 0) {
                            // Only the first instance's status decides; a backup with no instances
                            // is never added.
                            if (BackupStatus.RECOVERABLE.value().equals(curBackup.getInstances().get(0).getStatus())){
                                vmCliInfo.getBackups().add(backup);
                            }
                        }
                        vmClientList.put(vmUUID, vmCliInfo);
                    } else {
                        VMClient vmCliInfo = new VMClient();
                        vmCliInfo.setVcenterName(vCenterHostName);
                        vmCliInfo.setName(vmName);
                        vmCliInfo.setUuid(vmUUID);
                        ArrayList<com.emc.nw.model.Backup> backupList = new ArrayList<com.emc.nw.model.Backup>();
                        com.emc.nw.model.Backup backup = new com.emc.nw.model.Backup();
                        backup.setClientFullyQualifiedName(curBackup.getClientHostname());
                        backup.setSaveSetId(curBackup.getId());
                        if (curBackup.getInstances() != null && curBackup.getInstances().size() > 0) {
                            if (BackupStatus.RECOVERABLE.value().equals(curBackup.getInstances().get(0).getStatus())){
                                backupList.add(backup);
                            }
                        }
                        vmCliInfo.setBackups(backupList);
                        vmClientList.put(vmUUID, vmCliInfo);
                    }
                }
            }
        }
        return vmClientList;
    }
    
    
    /**
     * Runs the client fetch and then the job fetch and discards both returned lists. getBackups is
     * false only for the networker appliance type, and forceRefresh reaches only the job query.
     */
    public void buildCache(boolean forceRefresh, NwRestApiInfo connInfo) {
        log.info(" (S T A R T) Building policy info....");
        boolean getBackups = true;
        if (ApplianceTypeProps.getApplianceType().equals("networker"))
            getBackups = false;
        getVmClientsAndBackupsFromServer(getBackups, connInfo);
        getVmBackupJobsFromServer(forceRefresh, connInfo);
        log.info(" (E N D) policy info");
    }

    /**
     * Returns an empty list instead of throwing when the job query fails; otherwise the service's
     * list is returned as is.
     */
    protected List<BackupJob> getVmBackupJobsFromServer(boolean forceRefresh, NwRestApiInfo connInfo) {
        List<BackupJob> jobs = new ArrayList<BackupJob>();
        try {
            List<BackupJob> list = getBackupQueryServiceAPI().getAllVmBackupJobs(forceRefresh, connInfo);
            jobs = list;
        } catch (Exception ex) {
            log.error("Unable to populate the backup job from server: ", ex);
        }

        return jobs;
    }

    /**
     * Returns null both when the cache is not loaded and when any key lookup throws
     * DoRefreshException. An empty list, by contrast, means the group has no keys. maxCacheAge is
     * applied to each key's lookup.
     */
    private List<ClientBaseObject> getFromCache(String group, int maxCacheAge) {
        if (CacheServer.getInstance().isLoaded()) {
            try {
                List<ClientBaseObject> clients = new ArrayList<ClientBaseObject>();
                List<String> groupKeys = CacheServer.getInstance().getCache()
                        .getGroupKeys(group);
                for (String key : groupKeys) {
                    clients.add((ClientBaseObject)CacheServer.getInstance().getFromCache(key, maxCacheAge));
                    
                }
                return clients;
            } catch (DoRefreshException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Null additions are ignored, so a fetch result that may be null can be passed straight in.
     */
    protected <T> void addToList(List<T> list, List<T> additions) {
        if (additions != null)
            list.addAll(additions);
    }
}
