package com.emc.nw.common.util;

import com.emc.nw.common.exception.McuiException;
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
import com.emc.nw.model.vcenter.VirtualApp;
import com.emc.nw.model.vcenter.VirtualDisk;
import com.emc.nw.model.vcenter.Vm;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.GenericType;

import jakarta.ws.rs.core.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class NWUtils {
    private static VCenter vCenterTree;
    private final static Log log = LogFactory.getLog(NWUtils.class);
    public enum JobVmStatus{ERROR,COMPLETE,UNKNOWN}
    private static Table<String,String,Job> jobsHashTable;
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
   /**
    * Lists are appended in build order, so the children of a container appear in the same order as
    * in the fetched tree.
    */
   private static HashMap<String, List<UuidInfo>> containerHash = null; //To hold resource pools and vApps for each parent container
   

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
   

    public static JobVmStatus getVmBackupStatus(String uuid) {
        JobVmStatus retVal = JobVmStatus.UNKNOWN;

        if (jobsHashTable.containsRow(uuid)) {
            XMLGregorianCalendar latestDate = null;
            Job latestJob = null;
            Map<String,Job> uuidMap = jobsHashTable.row(uuid);

            for (Map.Entry<String, Job> currJob : uuidMap.entrySet()) {

                if (latestDate == null) {
                    latestDate = currJob.getValue().getEndTime();
                    latestJob = currJob.getValue();
                }
                else if (currJob != null && currJob.getValue().getEndTime() != null &&
                      currJob.getValue().getEndTime().compare(latestDate) == DatatypeConstants.GREATER) {
                    {
                        latestDate = currJob.getValue().getEndTime();
                        latestJob = currJob.getValue();
                    }
                }
            }
            if (latestJob != null) {
                if (latestJob.getCompletionStatus() != null && latestJob.getCompletionStatus().toLowerCase().contains("succ")) {
                    retVal = JobVmStatus.COMPLETE;
                } else if (latestJob.getCompletionStatus() == null) {
                    retVal = JobVmStatus.UNKNOWN;
                } else {
                    retVal = JobVmStatus.ERROR;
                }
            }
        }
        return retVal;
    }

    public static XMLGregorianCalendar getLatestEndTime(String uuid) {

        XMLGregorianCalendar latestDate = null;
        if (jobsHashTable.containsRow(uuid)) {
            Map<String,Job> uuidMap = jobsHashTable.row(uuid);

            for (Map.Entry<String, Job> currJob : uuidMap.entrySet()) {

                if (latestDate == null) {
                    latestDate = currJob.getValue().getEndTime();
                }
                else if (currJob != null && currJob.getValue().getEndTime() != null &&
                      currJob.getValue().getEndTime().compare(latestDate) == DatatypeConstants.GREATER) {
                    {
                        latestDate = currJob.getValue().getEndTime();
                    }
                }
            }
        }
        return latestDate;
    }

    public static XMLGregorianCalendar getLatestStartTime(String uuid) {

        XMLGregorianCalendar latestDate = null;
        if (jobsHashTable.containsRow(uuid)) {
            Map<String,Job> uuidMap = jobsHashTable.row(uuid);

            for (Map.Entry<String, Job> currJob : uuidMap.entrySet()) {

                if (latestDate == null) {
                    latestDate = currJob.getValue().getStartTime();
                }
                else if (currJob != null && currJob.getValue().getStartTime() != null &&
                      currJob.getValue().getStartTime().compare(latestDate) == DatatypeConstants.GREATER) {
                    {
                        latestDate = currJob.getValue().getStartTime();
                    }
                }
            }
        }
        return latestDate;
    }

    private static void buildJobInfo(List<Job> jobs, String vCenter){

        for (Job currJob : jobs){
            String[] nameParts = currJob.getName().split(":");
            if (nameParts.length == 3 && nameParts[2].equalsIgnoreCase(vCenter)){
                jobsHashTable.put(nameParts[1],currJob.getId().toString(),currJob);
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
   
    public static String findInResponse(String property, ClientResponse response ) throws Exception{
        String errorMessage = null;

        if (response==null) return errorMessage;

        String responseStr = response.getEntity(new GenericType<String>() {});
        if (responseStr != null) {
        	JSONObject obj = new JSONObject(responseStr);
        	errorMessage = obj.getString(property);				
        }

        return errorMessage;
    }

    public static McuiException getExceptionFromResponse(ClientResponse response, String defaultMessage) {
        String errorMessage = null;
        int errorCode = 500;
        try {
        	String responseStr = response.getEntity(new GenericType<String>() {});
        	if (responseStr != null) {
            	JSONObject obj = new JSONObject(responseStr);
            	errorMessage = obj.getString("message");
                errorCode = obj.getJSONObject("status").getInt("code");
        	}
        }
        catch (Exception e) {
            //do nothing
        }
        if (errorMessage != null) {
            return new McuiException(errorMessage,errorCode);
        } else {
            return new McuiException(defaultMessage,errorCode);
        }
    }

    public static McuiException getBrowseExceptionFromResponse(ClientResponse response, String defaultMessage) {
        String errorMessage = null;
        int errorCode = 500;     
        String responseStr = null;
        try {
        	responseStr = response.getEntity(new GenericType<String>() {});
        	if (responseStr != null) {
        		if (responseStr.isEmpty()) {
        			errorCode = response.getStatus();
        		} else {
        			JSONObject obj = new JSONObject(responseStr);
        			errorMessage = obj.getString("message");
                    errorCode = obj.getJSONObject("status").getInt("code");
        		}
        	}
        }
        catch (JSONException e) {
            try {
            	JSONObject obj = new JSONObject(responseStr);
            	errorMessage = obj.getString("error");
    		} catch (Exception e1) {}
        }
        if (errorMessage != null) {
            return new McuiException(errorMessage,errorCode);
        } else {
            return new McuiException(defaultMessage,errorCode);
        }
    }

    public static McuiException getBrowseSessionExceptionFromResponse(ClientResponse response, String defaultMessage) {
        String errorMessage = null;
        int errorCode = 500;
        String responseStr = null;
        try {
            errorCode = response.getStatus();
        	responseStr = response.getEntity(new GenericType<String>() {});
        	if (responseStr != null) {
            	JSONObject obj = new JSONObject(responseStr);
            	errorMessage = obj.getJSONObject("status").getString("description");
        	}
        }
        catch (Exception e) {
        }
        if (errorMessage != null && !errorMessage.isEmpty()) {
            return new McuiException(errorMessage,errorCode);
        } else {
            return new McuiException(defaultMessage,errorCode);
        }
    }

    public static McuiException getPluginRegisterExceptionFromResponse(
    		ClientResponse response, String defaultMessage, String logLocationMsg) {
        String errorMessage = null;
        int errorCode = 500;
        try {
        	String responseStr = response.getEntity(new GenericType<String>() {});
        	if (responseStr != null) {
            	JSONObject obj = new JSONObject(responseStr);
            	errorMessage = defaultMessage + obj.getString("message") +
            			logLocationMsg;
            	errorCode = obj.getJSONObject("status").getInt("code");
        	}
        }
        catch (Exception e) {
            //do nothing
        }
        if (errorMessage != null) {
            return new McuiException(errorMessage,errorCode);
        } else {
            return new McuiException(defaultMessage + logLocationMsg,errorCode);
        }    	
    }

    /**
     * Appends the parameters to the url as an encoded query string, e.g. "jobs/1" and
     * {workItemDetail=true} give "jobs/1?workItemDetail=true". Parameters without a value are left out.
     */
    public static String appendToUrl(String url, Map<String, String> parameters) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder(url);
        String separator = url.contains("?") ? "&" : "?";
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            if (parameter.getValue() != null) {
                result.append(separator).append(URLEncoder.encode(parameter.getKey(), "UTF-8"))
                        .append("=").append(URLEncoder.encode(parameter.getValue(), "UTF-8"));
                separator = "&";
            }
        }
        return result.toString();
    }

    /**
     * Builds the exception for a failed call of the REST API server made with the jakarta client:
     * the server's message and status code, else the translated message key with code 500.
     */
    public static McuiException getExceptionFromResponse(Response response, String messageKey, String[] params,
            NwRestApiInfo nwRestApiInfo) {
        String errorMessage = null;
        int errorCode = 500;
        try {
            String responseStr = response.readEntity(String.class);
            if (responseStr != null) {
                JSONObject obj = new JSONObject(responseStr);
                errorMessage = obj.getString("message");
                errorCode = obj.getJSONObject("status").getInt("code");
            }
        }
        catch (Exception e) {
            //do nothing
        }
        if (errorMessage != null) {
            return new McuiException(errorMessage, errorCode);
        } else {
            return new McuiException(CommonLocaleTranslator.getLocale(messageKey, params, nwRestApiInfo), errorCode);
        }
    }

    /**
     * Builds the exception for a failed call of the monitoring service: the HTTP status as code
     * (500 without a response) and the service's message, else the translated message key.
     */
    public static McuiException getExceptionFromMonitoringResponse(Response response, String messageKey, String[] params,
            NwRestApiInfo nwRestApiInfo) {
        String errorMessage = null;
        int errorCode = 500;
        if (response != null) {
            errorCode = response.getStatus();
            try {
                String responseStr = response.readEntity(String.class);
                if (responseStr != null) {
                    errorMessage = new JSONObject(responseStr).getString("message");
                }
            }
            catch (Exception e) {
                //do nothing
            }
        }
        if (errorMessage != null) {
            return new McuiException(errorMessage, errorCode);
        } else {
            return new McuiException(CommonLocaleTranslator.getLocale(messageKey, params, nwRestApiInfo), errorCode);
        }
    }

}
