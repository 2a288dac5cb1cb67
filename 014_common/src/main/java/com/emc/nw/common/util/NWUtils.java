/*
 * Caches a vCenter inventory tree and a backup-job list, both fetched through GlobalApi, in static
 * fields, then indexes them and answers lookups and tree-shaped views from those caches.
 * loadVCenterTree fetches the tree and calls buildUuidInfo. Its recursive build methods fill
 * vCenterTreeHash (container morefs and VM and disk UUIDs mapped to UuidInfo), hostTreeHash (keyed
 * by host moref id) and containerHash (each parent key mapped to its resource pools and vApps).
 * loadJobsTree fills a table of jobs keyed by VM UUID and job id, which the status and time
 * queries read. The view builders and getVmsForContainer walk the cached tree again, so the
 * matching load method must run before any query.
 */
package com.emc.nw.common.util;

import com.emc.nw.common.nwrestapi.impl.GlobalApi;
import com.emc.nw.model.nwrestapi.Job;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.vcenter.Cluster;
import com.emc.nw.model.vcenter.Datacenter;
import com.emc.nw.model.vcenter.Folder;
import com.emc.nw.model.vcenter.Host;
import com.emc.nw.model.vcenter.ResourcePool;
import com.emc.nw.model.vcenter.Root;
import com.emc.nw.model.vcenter.UuidInfo;
import com.emc.nw.model.vcenter.VCenter;
import com.emc.nw.model.vcenter.VCenterClient;
import com.emc.nw.model.vcenter.VirtualApp;
import com.emc.nw.model.vcenter.VirtualDisk;
import com.emc.nw.model.vcenter.Vm;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NWUtils {
   
   private static final Log log = LogFactory.getLog(NWUtils.class);
     
   /**
    * Last tree fetched by loadVCenterTree; every view builder and getVmsForContainer dereferences
    * its root, so they fail until a load has succeeded once.
    */
   private static VCenter vCenterTree;
   
   /**
    * Flat index of the cached tree: containers are keyed by moref id, VMs and virtual disks by
    * their UUID. It stays null until the first loadVCenterTree call creates it together with
    * hostTreeHash and containerHash.
    */
   private static HashMap<String, UuidInfo> vCenterTreeHash = null;
   /**
    * Holds the same UuidInfo objects that buildHost stores in vCenterTreeHash, but keyed by the
    * host's hostMorefId instead of its moref id.
    */
   private static HashMap<String, UuidInfo> hostTreeHash = null;
   /**
    * Row key is the VM UUID taken from the job name, column key is the job id as a string; one VM
    * can therefore hold several jobs, and a repeated job id for the same VM replaces the earlier
    * job.
    */
   private static Table<String, String, Job> jobsHashTable;
   /**
    * Lists are appended in build order, so the children of a container appear in the same order as
    * in the fetched tree.
    */
   private static HashMap<String, List<UuidInfo>> containerHash = null; //To hold resource pools and vApps for each parent container
   
   public static final String VERSION_SEPARATOR = ".";
   /**
    * Regex form of VERSION_SEPARATOR, needed because String.split treats its argument as a regular
    * expression and a bare dot would match any character.
    */
   public static final String ESCAPED_VERSION_SEPARATOR = "\\.";
   public static final Long AUTHC_SERVER_DEFAULT_PORT = 9090L;
   
   /**
    * Result of getVmBackupStatus: COMPLETE when the latest job's status mentions success, ERROR
    * for any other non-null status, UNKNOWN when the VM has no jobs or the status is null.
    */
   public enum JobVmStatus {ERROR, COMPLETE, UNKNOWN}
   
   public NWUtils(){
   }
   
   /**
    * Always fetches again, whatever refresh says, then rebuilds the table for jobs whose name ends
    * in the given vCenter. The table is cleared only after the fetch returns, so an encoding
    * failure leaves the previous jobs in place. It must run before getVmBackupStatus,
    * getLatestEndTime or getLatestStartTime, which dereference the table without a null check.
    */
   public static boolean loadJobsTree(NwRestApiInfo connInfo, String vCenter, boolean refresh) {      
      boolean retVal = false;
      log.info("NWREE-24619:::::::: loadJobsTree()");
      
      // Created once and then reused; later calls clear and refill the same instance.
      if (jobsHashTable == null) {
      jobsHashTable = HashBasedTable.create();
      }
      
      GlobalApi globalAdapter = new GlobalApi();
      try {
         List<Job> jobList = globalAdapter.getBackupJobs(connInfo);
         jobsHashTable.clear();
         buildJobInfo(jobList, vCenter);
         retVal = true;
      }
      catch (UnsupportedEncodingException e) {
         log.error("Error while loading in backup jobs from NW: " + e.getMessage());
      }
      
      if (jobsHashTable != null) {
         retVal = true;
      }
      
      return retVal;
   }
      
   /**
    * Fetches and reindexes only when refresh is true or no tree is cached yet; otherwise the
    * cached tree and indexes are kept. Returns true whenever some tree is cached afterwards, even
    * if this call's fetch failed and the old tree remains.
    */
   public static boolean loadVCenterTree(NwRestApiInfo connInfo, String vCenter, boolean refresh) {
      boolean retVal = false;
      
      if (refresh || vCenterTree == null) {               
         
         // The three indexes are always created together, so a non-null vCenterTreeHash implies
         // the other two exist as well.
         if (vCenterTreeHash == null) {
         vCenterTreeHash = new HashMap<String, UuidInfo>();
            hostTreeHash = new HashMap<String, UuidInfo>();
            containerHash = new HashMap<String, List<UuidInfo>>();
         }
         
         GlobalApi globalAdapter = new GlobalApi();
         try {
            // The fetch comes before the clears: if it throws, the old tree and all three indexes
            // stay consistent with each other.
            vCenterTree = globalAdapter.getVCenterTree(connInfo, vCenter);
            vCenterTreeHash.clear();
            hostTreeHash.clear();
            containerHash.clear();
            // buildUuidInfo reads the vCenterTree just assigned, so it must run after the fetch
            // and after the clears, or stale entries from the previous tree would remain.
            buildUuidInfo();
            retVal = true;
         }
         catch (UnsupportedEncodingException e) {
            log.error("Error while loading in vCenter tree from NW: " + e.getMessage());
         }
      }
      if(vCenterTree != null) {
         retVal = true;
      }
      return retVal;
   }
   
   /**
    * Looks up containers by moref id and VMs or disks by UUID; returns null before the first tree
    * load or when the key is unknown.
    */
   public static UuidInfo getUuidInfo(String key) {
      if (vCenterTreeHash == null) {
         return null;
      } else {
         return vCenterTreeHash.get(key);
      }
   }
   
   /**
    * Keyed by hostMorefId, not by the moref id used in vCenterTreeHash; returns null before the
    * first tree load.
    */
   public static UuidInfo getHostUuidInfo(String key) {
      if (hostTreeHash == null) {
         return null;
      } else {
         return hostTreeHash.get(key);
      }
   }
   
   /**
    * Picks the job with the latest end time in the VM's row and maps its completion status; a VM
    * with no row stays UNKNOWN.
    */
   public static JobVmStatus getVmBackupStatus(String uuid) {
      JobVmStatus retVal = JobVmStatus.UNKNOWN;
      
      if (jobsHashTable.containsRow(uuid)) {
         XMLGregorianCalendar latestDate = null;
         Job latestJob = null;         
         Map<String, Job> uuidMap = jobsHashTable.row(uuid);        
         for(Map.Entry<String, Job> currJob : uuidMap.entrySet()) {         
            // The first entry seeds the maximum even if its end time is null. A null seed is then
            // replaced by the next entry, because this branch runs again while latestDate is still
            // null.
            if (latestDate == null) {
               latestDate = currJob.getValue().getEndTime();
               latestJob = currJob.getValue();
            }
            else {
               // XMLGregorianCalendar.compare returns 1 only for a strictly later time. Ties and
               // indeterminate comparisons keep the earlier pick, so among equal end times the
               // first job in the row's iteration order wins.
               if (currJob != null && currJob.getValue().getEndTime() != null && currJob.getValue().getEndTime().compare(latestDate) == 1) {
                  latestDate = currJob.getValue().getEndTime();
                  latestJob = currJob.getValue();
               }
            }
         }
         if (latestJob != null) {
            // Case-insensitive substring test, so any status containing "succ" in any case counts
            // as COMPLETE.
            if (latestJob.getCompletionStatus() != null && latestJob.getCompletionStatus().toLowerCase().contains("succ")) {
               retVal = JobVmStatus.COMPLETE;
            } else {
               if (latestJob.getCompletionStatus() == null) {
                  retVal = JobVmStatus.UNKNOWN;
               } else {
                  retVal = JobVmStatus.ERROR;
               }
            }
         }
      }
      return retVal;
   }
   
   /**
    * Same latest-time scan as getVmBackupStatus, returning only the end time; null when the VM has
    * no jobs or when no job has an end time.
    */
   public static XMLGregorianCalendar getLatestEndTime(String uuid) {      
      XMLGregorianCalendar latestDate = null;  
      if (jobsHashTable.containsRow(uuid)) {    
         Map<String, Job> uuidMap = jobsHashTable.row(uuid);        
         for(Map.Entry<String, Job> currJob : uuidMap.entrySet()) {         
            if (latestDate == null) {
               latestDate = currJob.getValue().getEndTime();
            }
            else {
               if (currJob != null && currJob.getValue().getEndTime() != null && currJob.getValue().getEndTime().compare(latestDate) == 1) {
                  latestDate = currJob.getValue().getEndTime();
               }
            }
         }
      }
      return latestDate;
   }
   
   /**
    * Mirror of getLatestEndTime that uses start times; the latest start may come from a different
    * job than the latest end.
    */
   public static XMLGregorianCalendar getLatestStartTime(String uuid) {
      XMLGregorianCalendar latestDate = null;
      if (jobsHashTable.containsRow(uuid)) {
       Map<String, Job> uuidMap = jobsHashTable.row(uuid);        
         for(Map.Entry<String, Job> currJob : uuidMap.entrySet()) {   
            if (latestDate == null) {
               latestDate = currJob.getValue().getStartTime();
            }
            else {
               if (currJob != null && currJob.getValue().getStartTime() != null && currJob.getValue().getStartTime().compare(latestDate) == 1) {
                  latestDate = currJob.getValue().getStartTime();
               }
            }
         }        
      }
      return latestDate;
   }
   
   /**
    * Keeps only jobs whose name splits on ':' into exactly three parts, the third equal to the
    * vCenter name ignoring case, and files each under the middle part. For example a job named
    * "a:U1:vc1" loaded for "VC1" goes into row "U1"; a name with two or four parts is dropped.
    */
   private static void buildJobInfo(List<Job> jobs, String vCenter) {
      for (Job currJob : jobs) {
         String[] nameParts = currJob.getName().split(":");
         //To match the returned job name to the appropriate vCenter
         if (nameParts.length == 3 && nameParts[2].equalsIgnoreCase(vCenter)) {
            jobsHashTable.put(nameParts[1], currJob.getId().toString(), currJob);
         }               
      }
   }
   
   /**
    * Starts the recursive indexing at the root: root datacenters get an empty parent key, and each
    * root folder's children get that folder's moref as their parent key.
    */
   private static void buildUuidInfo() {
      Root currRoot = vCenterTree.getRoot();
      if (currRoot.getDatacenters() != null) {
         for (Datacenter currDatacenter : currRoot.getDatacenters()) {
            buildDatacenter(currDatacenter, "");
         }
      }
      if (currRoot.getFolders() != null) {
         for (Folder currFolder : currRoot.getFolders()) {
            // Root folders get an entry with path, name and type only. Unlike folders indexed by
            // buildFolder, it carries no parent key and no child keys.
            UuidInfo currInfo = new UuidInfo();
            if (currFolder.getDatacenters() != null) {
               for (Datacenter currDatacenter : currFolder.getDatacenters()) {
                  buildDatacenter(currDatacenter, currFolder.getMorefId());
               }
            }
            if (currFolder.getHosts() != null) {
               for(Host currHost : currFolder.getHosts()) {
                  buildHost(currHost, currFolder.getMorefId());
               }
            }
            if (currFolder.getFolders() != null) {
               for (Folder folder : currFolder.getFolders()) {
                  buildFolder(folder, currFolder.getMorefId());
               }
            }    
            if (currFolder.getClusters() != null) {
               for (Cluster currCluster : currFolder.getClusters()) {
                  buildCluster(currCluster, currFolder.getMorefId());
               }
            }
            
            currInfo.setPath(currFolder.getPath());
            currInfo.setName(currFolder.getName());
            currInfo.setType(currFolder.getType());
            vCenterTreeHash.put(currFolder.getMorefId(), currInfo);            
         }    
      }
   }
   
   /**
    * Indexes a host and, first, everything under it. Child keys mix VM UUIDs with pool and vApp
    * moref ids, which matches how those entries are keyed in vCenterTreeHash.
    */
   private static void buildHost(Host currHost, String parentKey) {
      UuidInfo currInfo = new UuidInfo();
      List<String> childKeys = new ArrayList<String>();
      if (currHost.getVms() != null) {
         for (Vm currVm : currHost.getVms()) {
            buildVm(currVm, currHost.getMorefId());
            childKeys.add(currVm.getUuid());
         }
      }
      if (currHost.getResourcePools() != null) {
         for (ResourcePool currPool : currHost.getResourcePools()) {
            buildResourcePool(currPool, currHost.getMorefId());
            childKeys.add(currPool.getMorefId());
         }
      }
      if (currHost.getVirtualApps() != null) {
         for (VirtualApp currChildVApp : currHost.getVirtualApps()) {
            buildVirtualApp(currChildVApp, currHost.getMorefId());
            childKeys.add(currChildVApp.getMorefId());
         }
      }
      
      currInfo.setPath(currHost.getPath());
      currInfo.setName(currHost.getName());
      currInfo.setType(currHost.getType());
      currInfo.setParentKey(parentKey);
      currInfo.setHostMorefId(currHost.getHostMorefId());
      currInfo.setChildKeys(childKeys);
      vCenterTreeHash.put(currHost.getMorefId(), currInfo);
      // The same UuidInfo object was already placed in vCenterTreeHash, so setting the moref id
      // after that put still shows through that map's entry.
      currInfo.setMorefId(currHost.getMorefId());
      hostTreeHash.put(currHost.getHostMorefId(), currInfo);
      
   }
   
   /**
    * Indexes a cluster with its directly attached VMs, hosts, pools and vApps as child keys. No
    * moref id is set on the cluster's own UuidInfo.
    */
   private static void buildCluster(Cluster currCluster, String parentKey) {
      UuidInfo currInfo = new UuidInfo();
      List<String> childKeys = new ArrayList<String>();
      if (currCluster.getVm() != null) {
         for (Vm currVm : currCluster.getVm()) {
            buildVm(currVm, currCluster.getMorefId());
            childKeys.add(currVm.getUuid());
         }
      }
      if (currCluster.getHosts() != null) {
         for (Host currHost : currCluster.getHosts()) {
            buildHost(currHost, currCluster.getMorefId());
            childKeys.add(currHost.getMorefId());
         }
      }
      if (currCluster.getResourcePools() != null) {
         for (ResourcePool currPool : currCluster.getResourcePools()) {
            buildResourcePool(currPool, currCluster.getMorefId());
            childKeys.add(currPool.getMorefId());
         }
      }
      if (currCluster.getVirtualApps() != null) {
         for (VirtualApp currChildVApp : currCluster.getVirtualApps()) {
            buildVirtualApp(currChildVApp, currCluster.getMorefId());
            childKeys.add(currChildVApp.getMorefId());
         }
      }
      
      currInfo.setPath(currCluster.getPath());
      currInfo.setName(currCluster.getName());
      currInfo.setType(currCluster.getType());
      currInfo.setParentKey(parentKey);
      currInfo.setChildKeys(childKeys);
      vCenterTreeHash.put(currCluster.getMorefId(), currInfo);
   }
   
   /**
    * Subfolders and datacenters are indexed recursively but are not listed in this folder's child
    * keys; only hosts and clusters are.
    */
   private static void buildFolder(Folder currFolder, String parentKey) {
      UuidInfo currInfo = new UuidInfo();
      List<String> childKeys = new ArrayList<String>();
      if (currFolder.getFolders() != null) {
         for (Folder folder : currFolder.getFolders()) {
            buildFolder(folder, currFolder.getMorefId());
         }
      }
      if (currFolder.getDatacenters() != null) {
         for (Datacenter currDatacenter : currFolder.getDatacenters()) {
            buildDatacenter(currDatacenter, currFolder.getMorefId());
         }
      }
      if (currFolder.getHosts() != null) {
         for(Host currHost : currFolder.getHosts()) {
            buildHost(currHost, currFolder.getMorefId());
            childKeys.add(currHost.getMorefId());
         }
      }
      if (currFolder.getClusters() != null) {
         for(Cluster currCluster : currFolder.getClusters()) {
            buildCluster(currCluster, currFolder.getMorefId());
            childKeys.add(currCluster.getMorefId());
         }
      }
      
      currInfo.setPath(currFolder.getPath());
      currInfo.setName(currFolder.getName());
      currInfo.setType(currFolder.getType());
      currInfo.setParentKey(parentKey);
      currInfo.setChildKeys(childKeys);
      vCenterTreeHash.put(currFolder.getMorefId(), currInfo);  
   }
   
   /**
    * Registers a pool in both vCenterTreeHash and containerHash. Child pools and vApps are built
    * first, so they are appended under this pool's moref before this pool is appended under its
    * parent.
    */
   private static void buildResourcePool(ResourcePool currPool, String parentKey) {
      UuidInfo currInfo = new UuidInfo();
      List<String> childKeys = new ArrayList<String>();
      
      if (currPool.getVm() != null) {
         for (Vm currVm : currPool.getVm()) {
            buildVm(currVm, currPool.getMorefId());
            childKeys.add(currVm.getUuid());
         }
      }
      if (currPool.getResourcePools() != null) {
         for (ResourcePool currChildPool : currPool.getResourcePools()) {
            buildResourcePool(currChildPool, currPool.getMorefId());
            childKeys.add(currChildPool.getMorefId());
         }
      }
      if (currPool.getVirtualApps() != null) {
         for (VirtualApp currVApp : currPool.getVirtualApps()) {
            buildVirtualApp(currVApp, currPool.getMorefId());
            childKeys.add(currVApp.getMorefId());
         }
      }
      
      currInfo.setPath(currPool.getPath());
      currInfo.setName(currPool.getName());
      currInfo.setType(currPool.getType());
      currInfo.setMorefId(currPool.getMorefId());
      currInfo.setParentKey(parentKey);
      currInfo.setChildKeys(childKeys);
      vCenterTreeHash.put(currPool.getMorefId(), currInfo);
      
      // Appends to the parent's existing list when there is one and otherwise starts a new one.
      // Putting the same list back is harmless, and it is needed only for the new-list case.
      List<UuidInfo> uuids = new ArrayList<UuidInfo>();
      if (containerHash.keySet().contains(parentKey)) {
         uuids = containerHash.get(parentKey);
         uuids.add(currInfo);
      } else {
         uuids.add(currInfo);
      }
      containerHash.put(parentKey, uuids);
      
   }
   
   /**
    * Same registration as buildResourcePool for vApps. Nested vApps and pools land in
    * containerHash under this vApp's moref, so buildContainers can later rebuild the whole
    * nesting.
    */
   private static void buildVirtualApp(VirtualApp currVApp, String parentKey) {
      UuidInfo currInfo = new UuidInfo();
      List<String> childKeys = new ArrayList<String>();
      
      if (currVApp.getVms() != null) {
         for (Vm currVm : currVApp.getVms()) {
            buildVm(currVm, currVApp.getMorefId());
            childKeys.add(currVm.getUuid());
         }
      }
      if (currVApp.getResourcePools() != null) {
         for (ResourcePool currPool : currVApp.getResourcePools()) {
            buildResourcePool(currPool, currVApp.getMorefId());
            childKeys.add(currPool.getMorefId());
         }
      }
      if (currVApp.getVirtualApps() != null) {
         for (VirtualApp currChildVApp : currVApp.getVirtualApps()) {
            buildVirtualApp(currChildVApp, currVApp.getMorefId());
            childKeys.add(currChildVApp.getMorefId());
         }
      }
      
      currInfo.setPath(currVApp.getPath());
      currInfo.setName(currVApp.getName());
      currInfo.setType(currVApp.getType());
      currInfo.setParentKey(parentKey);
      currInfo.setChildKeys(childKeys);
      currInfo.setMorefId(currVApp.getMorefId());
      vCenterTreeHash.put(currVApp.getMorefId(), currInfo);
      
      List<UuidInfo> uuids = new ArrayList<UuidInfo>();
      if (containerHash.keySet().contains(parentKey)) {
         uuids = containerHash.get(parentKey);
         uuids.add(currInfo);
      } else {
         uuids.add(currInfo);
      }
      containerHash.put(parentKey, uuids);
   }
   
   /**
    * VMs are keyed by UUID, not moref, and their child keys are the UUIDs of their disks. The
    * parent key is the moref of the host, cluster, pool or vApp that lists the VM.
    */
   private static void buildVm(Vm currVm, String parentKey) {
      UuidInfo currInfo = new UuidInfo();
      List<String> childKeys = new ArrayList<String>();
      if (currVm.getVirtualDisks() != null) {
         for (VirtualDisk currDisk : currVm.getVirtualDisks()) {
            // Passes the VM's moref as the disk's parent key and the VM's UUID separately, so
            // getVDFromUUID can rebuild both VM references from the disk entry.
            buildVMDK(currDisk, currVm.getMorefId(), currVm.getUuid());
            childKeys.add(currDisk.getUuid());
         }
      }
      
      currInfo.setPath(currVm.getPath());
      currInfo.setName(currVm.getName());
      currInfo.setType(currVm.getType());
      currInfo.setParentKey(parentKey);
      currInfo.setChildKeys(childKeys);
      vCenterTreeHash.put(currVm.getUuid(), currInfo); 
   }
   
   private static void buildVMDK(VirtualDisk currDisk, String parentKey, String vmUuid) {
      UuidInfo currInfo = new UuidInfo();
      
      currInfo.setPath(currDisk.getPath());
      currInfo.setName(currDisk.getName());
      currInfo.setType(currDisk.getType());
      currInfo.setParentKey(parentKey);
      currInfo.setVirtualDiskKey(currDisk.getKey());
      currInfo.setVirtualDiskName(currDisk.getDisplayName());
      currInfo.setParentUuid(vmUuid);
      vCenterTreeHash.put(currDisk.getUuid(), currInfo);
   }
   
   /**
    * Indexes a datacenter's hosts, clusters and folders under its moref id. The datacenter's own
    * entry records no child keys.
    */
   private static void buildDatacenter(Datacenter currDatacenter, String parentKey) {
      UuidInfo currInfo = new UuidInfo();
      if (currDatacenter.getHosts() != null) {
         for(Host currHost : currDatacenter.getHosts()) {
            buildHost(currHost, currDatacenter.getMorefId());
         }
      }
      if (currDatacenter.getClusters() != null) {
         for (Cluster currCluster : currDatacenter.getClusters()) {
            buildCluster(currCluster, currDatacenter.getMorefId());
         }
      }
      if (currDatacenter.getFolders() != null) {         
         for (Folder currFolder : currDatacenter.getFolders()) {
            buildFolder(currFolder, currDatacenter.getMorefId());
         }
      }
      
      currInfo.setPath(currDatacenter.getPath());
      currInfo.setName(currDatacenter.getName());
      currInfo.setType(currDatacenter.getType());
      currInfo.setParentKey(parentKey);
      vCenterTreeHash.put(currDatacenter.getMorefId(), currInfo);
   }
   
   /**
    * Rebuilds a VirtualDisk from its index entry; the key must be a disk UUID present in the
    * index, or uuidInfo is null and the first getter throws.
    */
   public static VirtualDisk getVDFromUUID(String key) {
      UuidInfo uuidInfo = getUuidInfo(key);
      VirtualDisk vd = new VirtualDisk();
      vd.setUuid(key);
      vd.setVmMorefId(uuidInfo.getParentKey());
      vd.setVmUuid(uuidInfo.getParentUuid());
      vd.setMorefPath(uuidInfo.getMorefPath());
      // Display name comes from the stored entry name, while name comes from the stored virtual
      // disk name, which buildVMDK filled from the disk's display name.
      vd.setDisplayName(uuidInfo.getName());
      vd.setPath(uuidInfo.getPath());
      vd.setName(uuidInfo.getVirtualDiskName());
      
      return vd;
   }
   
   /**
    * Builds a navigation tree of folders and datacenters only. The empty path and false flags make
    * getDatacenters return only folders and make getFolders skip clusters and hosts.
    */
   public static VCenterClient getVCenterFolders(String vcenter) {
      VCenterClient vc = new VCenterClient();
      vc.setName(vcenter);
      vc.setId("VCenter:" + vcenter);
      vc.setType("VCenter");
      
      List<VCenterClient> children = new ArrayList<VCenterClient>();
      if(vCenterTree.getRoot().getDatacenters() != null) {    
         for(Datacenter currDatacenter : vCenterTree.getRoot().getDatacenters()) {
            children.add(getDatacenters(currDatacenter, "",false,false));
         }
      }
      
      if (vCenterTree.getRoot().getFolders() != null) {
         for (Folder folder : vCenterTree.getRoot().getFolders()) {
            children.add(getFolders(folder, "",false,false));
         }
      }
      
      vc.setChildren(children);
      
      return vc;
   }
   
   /**
    * With an empty path and no container fetch, no tree is walked and the node comes back with no
    * children. Otherwise root datacenters and folders are kept when they lie on the path, either
    * as an ancestor or a descendant, or always when fetchContainerEntities is set.
    */
   public static VCenterClient getVCenterHosts(String vcenter, String path, boolean fetchContainerEntities, boolean excludeFolders) {
      VCenterClient vc = new VCenterClient();
      vc.setName(vcenter);
      vc.setType("VCenter");
      vc.setId("VCenter:" + vcenter);
      
      List<VCenterClient> children = new ArrayList<VCenterClient>();
      if(!path.isEmpty() || fetchContainerEntities) {
         if (vCenterTree.getRoot().getDatacenters() != null) {
            for(Datacenter currDatacenter : vCenterTree.getRoot().getDatacenters()) {
                // Appending "/" to both sides keeps one name from matching the start of another:
                // for path "/dc1", "/dc10/" does not contain "/dc1/", but "/dc1/h1/" does. The
                // test is a substring test, not a prefix test.
                if((path + "/").contains(currDatacenter.getPath() + "/") || (currDatacenter.getPath() + "/").contains(path + "/") || fetchContainerEntities) {
                   children.add(getDatacenters(currDatacenter, path, fetchContainerEntities,excludeFolders));
              }
            }
         }
         
         if (vCenterTree.getRoot().getFolders() != null) {
            for (Folder folder : vCenterTree.getRoot().getFolders()) {
                if((path + "/").contains(folder.getPath() + "/") || (folder.getPath() + "/").contains(path + "/") || fetchContainerEntities) {
                   // With excludeFolders, the folder node itself is dropped and its children are
                   // lifted into this level.
                   if(excludeFolders) {
                      children.addAll(getFolders(folder, path, fetchContainerEntities,excludeFolders).getChildren());
                   } else {
                      children.add(getFolders(folder, path, fetchContainerEntities,excludeFolders));
                   }
                }
            }
         }
      }
      
      vc.setChildren(children);
      
      return vc;
   }
   
   /**
    * Converts a folder and, recursively, its content into client nodes. Children end up ordered as
    * clusters, hosts, subfolders (unless excludeFolders), then datacenters.
    */
   private static VCenterClient getFolders(Folder folder, String path, boolean fetchContainerEntities, boolean excludeFolders) {
      VCenterClient tempfolder = new VCenterClient();
      tempfolder.setName(folder.getName());
      tempfolder.setPath(folder.getPath());
      tempfolder.setMorefId(folder.getMorefId());
      tempfolder.setType(folder.getType());
      tempfolder.setId(folder.getType() + ":" + folder.getMorefId());
      List<VCenterClient> folders = new ArrayList<VCenterClient>();
      List<VCenterClient> datacenters = new ArrayList<VCenterClient>();
      List<VCenterClient> children = new ArrayList<VCenterClient>();
      
      if (folder.getDatacenters() != null) {         
         for (Datacenter currDatacenter : folder.getDatacenters()) {
             // With a path, a datacenter is kept only when it lies on the requested path, either
             // as an ancestor or a descendant.
             if(!path.isEmpty() && !(path + "/").contains(currDatacenter.getPath() + "/") && !(currDatacenter.getPath() + "/").contains(path + "/")) {
                continue;
             }
             datacenters.add(getDatacenters(currDatacenter, path, fetchContainerEntities,excludeFolders));
         }
      }
      
      // Clusters and hosts are only collected when there is a path to narrow them or when
      // container entities are wanted.
      if(!path.isEmpty() || fetchContainerEntities) {
         List<VCenterClient> clusters = new ArrayList<VCenterClient>();
         if(folder.getClusters() != null) {      
            for(Cluster cluster : folder.getClusters()) {
               if((cluster.getPath() + "/").contains(path + "/") || fetchContainerEntities) {
                  clusters.add(getClusters(cluster, path, fetchContainerEntities));
               }
            }
         }
         
         children.addAll(clusters);
         
         List<VCenterClient> hosts = new ArrayList<VCenterClient>();
         if(folder.getHosts() != null) {   
            for(Host host : folder.getHosts()) {
               if((host.getPath() + "/").contains(path + "/") || fetchContainerEntities) {
                  hosts.add(getHosts(host, path, fetchContainerEntities,folder.getMorefId(),"folder"));
               }
            }
         }
         
         children.addAll(hosts);
      }
      
      if (folder.getFolders() != null) {         
         for (Folder currFolder : folder.getFolders()) {
             // With a non-empty path, a subfolder is skipped when either this folder or the
             // subfolder has neither an ancestor nor a descendant relation to the path. An empty
             // path keeps every subfolder.
             if( (!path.isEmpty() && 
                   (!(path + "/").contains(folder.getPath() + "/") && !(folder.getPath() + "/").contains(path + "/")))
                     || (!path.isEmpty() && 
                           (!(path + "/").contains(currFolder.getPath() + "/") && !(currFolder.getPath() + "/").contains(path + "/")))) {
                continue;
             }            
             // excludeFolders flattens recursively: each subfolder contributes its children in
             // place of its own node.
             if(excludeFolders) {
                folders.addAll(getFolders(currFolder, path, fetchContainerEntities,excludeFolders).getChildren());
             } else {
                folders.add(getFolders(currFolder, path, fetchContainerEntities,excludeFolders));
             }
         }
      }
      
      if(!excludeFolders) {
         children.addAll(folders);
      }
      children.addAll(datacenters);
      tempfolder.setChildren(children);
      
      return tempfolder;
   }
   
   /**
    * Converts a datacenter to a client node. With an empty path and no container fetch it stops
    * after the folders; otherwise the children are ordered as clusters, hosts, then folders
    * (unless excludeFolders).
    */
   private static VCenterClient getDatacenters(Datacenter currDatacenter, String path, boolean fetchContainerEntities,boolean excludeFolders) {
      VCenterClient dc = new VCenterClient();
      dc.setName(currDatacenter.getName());
      dc.setPath(currDatacenter.getPath());
      dc.setMorefId(currDatacenter.getMorefId());
      dc.setType(currDatacenter.getType());
      dc.setId(currDatacenter.getType() + ":" + currDatacenter.getMorefId());
      List<VCenterClient> folders = new ArrayList<VCenterClient>();
      List<VCenterClient> children = new ArrayList<VCenterClient>();
      
      if (currDatacenter.getFolders() != null) {          
         for (Folder currFolder : currDatacenter.getFolders()) {
            // Same ancestor-or-descendant path test as in getVCenterHosts, applied to each folder.
            if(!path.isEmpty() && (!(path + "/").contains(currFolder.getPath() + "/") && !(currFolder.getPath() + "/").contains(path + "/"))) {
                continue;
            }
            if(excludeFolders) {
               folders.addAll(getFolders(currFolder, path,fetchContainerEntities,excludeFolders).getChildren());
            } else {
               folders.add(getFolders(currFolder, path, fetchContainerEntities,excludeFolders));
            }
         }
      }
      
      if(path.isEmpty() && !fetchContainerEntities) {
         if(!excludeFolders) {
            children.addAll(folders);
         }
         dc.setChildren(children);
         return dc;
      }
      
      List<VCenterClient> clusters = new ArrayList<VCenterClient>();
      if(currDatacenter.getClusters() != null) {      
         for(Cluster cluster : currDatacenter.getClusters()) {
            // Clusters and hosts are kept only when their path lies at or below the requested
            // path, unless fetchContainerEntities forces all of them in.
            if((cluster.getPath() + "/").contains(path + "/") || fetchContainerEntities) {
               clusters.add(getClusters(cluster, path,fetchContainerEntities));
            }
         }
      }
      
      children.addAll(clusters);
      
      List<VCenterClient> hosts = new ArrayList<VCenterClient>();
      if(currDatacenter.getHosts() != null) {   
         for(Host currHost : currDatacenter.getHosts()) {
            if((currHost.getPath() + "/").contains(path + "/") || fetchContainerEntities) {
               hosts.add(getHosts(currHost, path,fetchContainerEntities,currDatacenter.getMorefId(),"Datacenter"));
            }
         }
      }
      
      children.addAll(hosts);
      if(!excludeFolders) {
         children.addAll(folders);
      }
      dc.setChildren(children);
      return dc;
   }
   
   /**
    * Converts a cluster and its matching hosts. When container entities are wanted, the cluster's
    * direct pools and vApps from containerHash come first among the children, ahead of the hosts.
    */
   private static VCenterClient getClusters(Cluster realCluster, String path, boolean fetchContainerEntities) {
      VCenterClient cluster = new VCenterClient();
      cluster.setName(realCluster.getName());
      cluster.setPath(realCluster.getPath());
      cluster.setMorefId(realCluster.getMorefId());
      cluster.setType(realCluster.getType());
      cluster.setDrsConfigEnabled(realCluster.getDrsConfigEnabled());
      cluster.setId(realCluster.getType() + ":" + realCluster.getMorefId());
      
      List<VCenterClient> hosts = new ArrayList<VCenterClient>();
      List<VCenterClient> children = new ArrayList<VCenterClient>();
      
      if(realCluster.getHosts() != null) {
         for(Host currHost : realCluster.getHosts()) {
            if((currHost.getPath() + "/").contains(path + "/") || fetchContainerEntities) {
               hosts.add(getHosts(currHost, path,fetchContainerEntities,realCluster.getMorefId(),"Cluster"));
            }
         }
      }
      
      if(fetchContainerEntities) {
         UuidInfo containerUuidInfo = vCenterTreeHash.get(realCluster.getMorefId());
         List<UuidInfo> uuids = containerHash.get(realCluster.getMorefId());
         if (uuids != null) {
            for (UuidInfo uuidIfo : uuids) {
               // buildContainers recurses through containerHash, so each pool or vApp arrives with
               // its full nesting of child pools and vApps.
               children.add(buildContainers(uuidIfo.getMorefId()));
            }
         }
      }
      
      children.addAll(hosts);
      cluster.setChildren(children);     
      
      return cluster;
   }
   
   /**
    * parentMoref and parentType record which folder, datacenter or cluster listed this host, using
    * the labels passed in by the caller.
    */
   private static VCenterClient getHosts(Host realHost, String path, boolean fetchContainerEntities,String parentMoref,String parentType) {
      VCenterClient host = new VCenterClient();
      List<VCenterClient> children = new ArrayList<VCenterClient>();
      host.setName(realHost.getName());
      host.setPath(realHost.getPath());
      host.setMorefId(realHost.getMorefId());
      host.setType(realHost.getType());
      host.setHostMorefId(realHost.getHostMorefId());
      host.setId(realHost.getType() + ":" + realHost.getMorefId());
      host.setParentMoref(parentMoref);
      host.setParentType(parentType);
      // Only pools and vApps are attached here. The host's VMs are never added to the client node;
      // they come from getVmsForContainer instead.
      if(fetchContainerEntities) {
         UuidInfo containerUuidInfo = vCenterTreeHash.get(realHost.getMorefId());
         List<UuidInfo> uuids = containerHash.get(realHost.getMorefId());
         if (uuids != null) {
            for (UuidInfo uuidIfo : uuids) {
               children.add(buildContainers(uuidIfo.getMorefId()));
            }
         }
      }
      host.setChildren(children);
      
      return host;
   }
   
   /**
    * Builds a node for any indexed container and its nested pools and vApps. The moref must be in
    * vCenterTreeHash, otherwise containerUuidInfo is null and the next line throws.
    */
   public static VCenterClient getResourcePoolsAndVapps (String containerMoref) {
      VCenterClient container = new VCenterClient();
      VCenterClient childContainer = new VCenterClient();
      UuidInfo containerUuidInfo = vCenterTreeHash.get(containerMoref);
      container.setName(containerUuidInfo.getName());
      container.setHostMorefId(containerUuidInfo.getHostMorefId());
      container.setPath(containerUuidInfo.getPath());
      container.setType(containerUuidInfo.getType());
      container.setMorefId(containerMoref);
      container.setHostMorefId(containerUuidInfo.getHostMorefId());
      container.setId(containerUuidInfo.getType() + ":" + containerUuidInfo.getMorefId());
      
      List<UuidInfo> uuids = containerHash.get(containerMoref);
      List<VCenterClient> children = new ArrayList<VCenterClient>();
      if (uuids != null) {
         for (UuidInfo uuidIfo : uuids) {
            childContainer = buildContainers(uuidIfo.getMorefId());
            // Each direct child's hostMorefId is overwritten with this container's value, so pools
            // under a host carry that host's hostMorefId.
            childContainer.setHostMorefId(containerUuidInfo.getHostMorefId());
            children.add(childContainer);
         }
      }
      container.setChildren(children);
      return container;      
   }
   
   /**
    * Recursive step of the container views: builds one node from the index, then one child node
    * for each entry containerHash lists under its moref. It ends because buildResourcePool and
    * buildVirtualApp only ever file a child under the container that holds it, so the chain
    * follows the fetched tree.
    */
   private static VCenterClient buildContainers(String containerMoref) {

      VCenterClient container = new VCenterClient();
      VCenterClient childContainer = new VCenterClient();
      UuidInfo containerUuidInfo = vCenterTreeHash.get(containerMoref);
      container.setName(containerUuidInfo.getName());
      container.setPath(containerUuidInfo.getPath());
      container.setType(containerUuidInfo.getType());
      container.setMorefId(containerMoref);
      container.setHostMorefId(containerUuidInfo.getHostMorefId());
      container.setId(containerUuidInfo.getType() + ":" + containerUuidInfo.getMorefId());
      List<VCenterClient> children = new ArrayList<VCenterClient>();

      List<UuidInfo> childUuids = containerHash.get(containerMoref);
      if(childUuids != null && !childUuids.isEmpty()) {
         for(UuidInfo uuid : childUuids) {
            childContainer = buildContainers(uuid.getMorefId());
            // Each child takes its hostMorefId from this container's stored entry, overriding the
            // child's own stored value.
            childContainer.setHostMorefId(containerUuidInfo.getHostMorefId());
            children.add(childContainer);
         }
      }
      container.setChildren(children);      
      return container;
   }
   
   /**
    * Walks the whole cached tree from both root datacenters and root folders, gathering the VMs
    * listed directly on the cluster, host, pool or vApp whose moref equals containerMoref. VMs
    * held in nested pools or vApps below the match are not included.
    */
   public static List<Vm> getVmsForContainer(String containerMoref) {
      List<Vm> vms = new ArrayList<Vm>();
      if(vCenterTree.getRoot().getDatacenters() != null) {    
         for(Datacenter currDatacenter : vCenterTree.getRoot().getDatacenters()) {
            vms.addAll(goToDatacenter(currDatacenter, containerMoref));
         }
      }
      if(vCenterTree.getRoot().getFolders() != null) {    
         for(Folder folder : vCenterTree.getRoot().getFolders()) {
            vms.addAll(goToFolders(folder, containerMoref));
         }
      }
      return vms;
   }
   
   private static List<Vm> goToDatacenter(Datacenter currDatacenter, String containerMoref) {
      List<Vm> vms = new ArrayList<Vm>();
      
      if (currDatacenter.getFolders() != null) {          
         for (Folder currFolder : currDatacenter.getFolders()) {
            vms.addAll(goToFolders(currFolder, containerMoref));
         }
      }
      
      if(currDatacenter.getClusters() != null) {      
         for(Cluster cluster : currDatacenter.getClusters()) {
            vms.addAll(checkClustersForVms(cluster, containerMoref));  
         }
      }
      
      if(currDatacenter.getHosts() != null) {   
         for(Host currHost : currDatacenter.getHosts()) {              
            vms.addAll(checkHostsForVms(currHost, containerMoref));              
         }
      }
      
      return vms;
   }
   
   private static List<Vm> goToFolders(Folder folder, String containerMoref) {
      List<Vm> vms = new ArrayList<Vm>();
      if (folder.getDatacenters() != null) {         
         for (Datacenter currDatacenter : folder.getDatacenters()) {
            vms.addAll(goToDatacenter(currDatacenter, containerMoref));
         }
      }
      if(folder.getClusters() != null) {      
         for(Cluster cluster : folder.getClusters()) {
            vms.addAll(checkClustersForVms(cluster, containerMoref));              
         }
      }      
      if(folder.getHosts() != null) {   
         for(Host host : folder.getHosts()) {
            vms.addAll(checkHostsForVms(host, containerMoref));
         }
      }      
      if (folder.getFolders() != null) {         
         for (Folder currFolder : folder.getFolders()) {
            vms.addAll(goToFolders(currFolder, containerMoref));
         }
      }
      return vms;
   }
   
   private static List<Vm> checkClustersForVms(Cluster realCluster, String containerMoref) {
      List<Vm> vms = new ArrayList<Vm>();
      log.info("realCluster.getMorefId():"+realCluster.getMorefId()+",containerMoref"+containerMoref);
      // A match returns only the cluster's own VMs and stops descending. A cluster whose VM array
      // is null is searched further even when its moref matches.
      if (realCluster.getVm() != null && realCluster.getMorefId().equals(containerMoref)) {
         vms.addAll(Arrays.asList(realCluster.getVm()));
         return vms;
      }
     if (realCluster.getHosts() != null) {
         for (Host currHost : realCluster.getHosts()) {
            vms.addAll(checkHostsForVms(currHost, containerMoref));
         }
     }
     if (realCluster.getResourcePools() != null) {
         for (ResourcePool rp : realCluster.getResourcePools()) {
            vms.addAll(checkRPForVms(rp, containerMoref));
         }
     }
     if (realCluster.getVirtualApps() != null) {
         for (VirtualApp vApp : realCluster.getVirtualApps()) {
            vms.addAll(checkVirtualAppForVms(vApp, containerMoref));
         }
     }
      
      return vms;
   }
   
   private static List<Vm> checkHostsForVms(Host realHost, String containerMoref) {
      List<Vm> vms = new ArrayList<Vm>();
      log.info("realHost.getMorefId():"+realHost.getMorefId()+",containerMoref"+containerMoref);
      // A matching host with VMs returns them without looking into its pools and vApps; otherwise
      // the search continues through its pools and vApps. Every visit logs at info level.
      if (realHost.getVms() != null && realHost.getMorefId().equals(containerMoref)) {
         vms.addAll(realHost.getVms());
         return vms;
      }
     
     if (realHost.getResourcePools() != null) {
         for (ResourcePool rp : realHost.getResourcePools()) {
            vms.addAll(checkRPForVms(rp, containerMoref));
         }
     }
     if (realHost.getVirtualApps() != null) {
         for (VirtualApp vApp : realHost.getVirtualApps()) {
            vms.addAll(checkVirtualAppForVms(vApp, containerMoref));
         }
     }
      
      return vms;
   }
   
   private static List<Vm> checkVirtualAppForVms(VirtualApp vApp, String containerMoref) {
      List<Vm> vms = new ArrayList<Vm>();
      log.info("vApp.getMorefId():"+vApp.getMorefId()+",containerMoref"+containerMoref);
      // A matching vApp returns its own VMs; otherwise nested pools and vApps are searched
      // recursively.
      if (vApp.getVms() != null && vApp.getMorefId().equals(containerMoref)) {
         vms.addAll(vApp.getVms());
         return vms;
      }
     
     if (vApp.getResourcePools() != null) {
         for (ResourcePool rp : vApp.getResourcePools()) {
            vms.addAll(checkRPForVms(rp, containerMoref));
         }
     }
     if (vApp.getVirtualApps() != null) {
         for (VirtualApp tempVApp : vApp.getVirtualApps()) {
            vms.addAll(checkVirtualAppForVms(tempVApp, containerMoref));
         }
     }
      
      return vms;
   }
   
   private static List<Vm> checkRPForVms(ResourcePool rp, String containerMoref) {
      List<Vm> vms = new ArrayList<Vm>();     
      log.info("rp.getMorefId():"+rp.getMorefId()+",containerMoref"+containerMoref);     
      // Pools hold an array of VMs, so the list is wrapped with Arrays.asList before it is copied
      // into the result.
      if (rp.getVm() != null && rp.getMorefId().equals(containerMoref)) {
         vms.addAll(Arrays.asList(rp.getVm()));
         return vms;
      }
      
      if (rp.getResourcePools() != null) {
         for (ResourcePool tempRP : rp.getResourcePools()) {
            vms.addAll(checkRPForVms(tempRP, containerMoref));
         }
      }
      if (rp.getVirtualApps() != null) {
         for (VirtualApp vApp : rp.getVirtualApps()) {
            vms.addAll(checkVirtualAppForVms(vApp, containerMoref));
         }
      }
      
      return vms;
      
   }
   
   /**
    * Method to compare two version strings.
    *
    * Assumes that the strings being compared are of the format
    * <number>.<number>.<number>...<number>. Compares string using the
    * following heuristics:
    *
    * For two version strings, the Nth component of the first is
    * < Nth component of the second, the first is < second. For example
    * 1.0 < 1.1 OR 1.0.0 < 1.0.1
    *
    * For two version strings, the Nth component of the first is
    * > Nth component of the second, the first is > second. For example
    * 1.1 > 1.0 OR 1.0.1 > 1.0.0
    *
    * If the number of components in the two strings are not equal and
    * one string is equivalent to the other upto the sub-version having
    * the least number of components. the greater string is considered
    * the more recent version. For example 1.0.1 > 1.0 OR 1.0 < 1.0.1.
    *
    * @param  version1 The first version string.
    * @param  version2 The second version string.
    * @return 0 if version1 == version2,
    *         1 if version1 > version2,
    *         -1 if version1 < version2.
    * @throws IllegalArgumentException If either version is null or empty String or if conversion from String to int fails.
    */
   public static int compareVersionStrings(String version1, String version2) 
       throws IllegalArgumentException
       
   {
       // isBlank also rejects whitespace-only strings such as "  ".
       if ((StringUtils.isBlank(version1)) || (StringUtils.isBlank(version2))) {
           throw new IllegalArgumentException("Null / Empty Version Argument(s) Provided: version1=\"" + version1 + "\", version2=\"" + version2 + "\"");
       }
       
       // Handle case where version string starts with '.' or only '.' of length 1
       version1 = version1.replaceFirst("^\\" + VERSION_SEPARATOR, "0" + VERSION_SEPARATOR);
       // Only a leading dot is rewritten: ".5" becomes "0.5", and "." becomes "0.", which split
       // reduces to the single component "0" because String.split drops trailing empty strings.
       version2 = version2.replaceFirst("^\\" + VERSION_SEPARATOR, "0" + VERSION_SEPARATOR);
       
       // A trailing dot vanishes the same way, so "1." compares like "1", but an inner empty
       // component as in "1..2" reaches parseInt as "" and is rejected.
       String[] version1Components = version1.split(ESCAPED_VERSION_SEPARATOR);
       String[] version2Components = version2.split(ESCAPED_VERSION_SEPARATOR);
       int numVersion1Components = version1Components.length;
       int numVersion2Components = version2Components.length;
       int minVersionComponents = (numVersion1Components > numVersion2Components ? numVersion2Components : numVersion1Components);
       
       // Only the shared leading components are parsed. For "1.2.10" against "1.2.9" the third
       // pair gives 10 > 9 and returns 1, and a non-numeric tail beyond the shorter length, as in
       // "1.0.x" against "1.0", is never parsed.
       for (int i = 0; i < minVersionComponents; ++i) {
           int version1Int = 0;
           int version2Int = 0;
           
           try {
               // Integer.parseInt accepts a leading sign, so "+1" equals "1", and it throws for
               // values outside the int range, which also ends up as IllegalArgumentException.
               version1Int = Integer.parseInt(version1Components[i]);
               version2Int = Integer.parseInt(version2Components[i]);
           }
           catch (NumberFormatException nfe) {
               throw new IllegalArgumentException("Non Numeric Version Argument(s) Provided: version1=\"" + version1 + "\", version2=\"" + version2 + "\"");
           }
           if (version1Int != version2Int) {
               return (version1Int > version2Int ? 1 : -1);
           }
       }
       // Component count decides once all shared components are equal, so "1.0.0" compares greater
       // than "1.0" and "1.0" against "1.0.0" returns -1, not 0.
       if (numVersion1Components == numVersion2Components) {
           return 0;
       }
       else {       
           return (numVersion1Components > numVersion2Components ? 1 : -1);
       }
   }
}
