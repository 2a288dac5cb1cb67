/*
 * A Spring service named BackupApi, prototype-scoped so each lookup gets a new instance, that
 * reads and changes backups, protection policies, workflows, protection groups and job groups on
 * the REST API server described by an NwRestApiInfo. Each method builds a Jersey request with the
 * inherited buildWebResource for a path under /global, sends a GET or POST with JSON, and reads
 * the answer either with Jersey's getEntity or with a Jackson ObjectMapper that ignores unknown
 * properties. Failures are reported in different ways: some methods throw IllegalStateException on
 * a non-2xx status, the VM and filter queries throw McuiException, and some read or only log the
 * answer without checking the status. The filtered backup queries share backupQuery for the filter
 * text and getBackupsOnVolumes, which sends one request per volume and merges the lists. No state
 * is shared between calls beyond the static log.
 */
package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.BackupApiif;
import com.emc.nw.common.util.NWUtils;
import com.emc.nw.model.nwrestapi.Backup;
import com.emc.nw.model.nwrestapi.BackupIntance;
import com.emc.nw.model.nwrestapi.BackupList;
import com.emc.nw.model.nwrestapi.Job;
import com.emc.nw.model.nwrestapi.JobList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.Policy;
import com.emc.nw.model.nwrestapi.PolicyList;
import com.emc.nw.model.nwrestapi.PolicyRestart;
import com.emc.nw.model.nwrestapi.PolicyWorkflow;
import com.emc.nw.model.nwrestapi.ProtectionGroup;
import com.emc.nw.model.nwrestapi.VMwareVmdkWorkItem;
import com.emc.nw.model.nwrestapi.VMwareWorkItemOpUpdate;
import com.emc.nw.model.nwrestapi.VmwareWorkItemSelection;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.GenericType;
import com.sun.jersey.api.client.WebResource.Builder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service("BackupApi")
@Scope("prototype")
public class BackupApi extends NwRestApiBase implements BackupApiif {

   private static final Log log = LogFactory.getLog(BackupApi.class);

   public BackupApi()
   {
      super();
   }
   @Override
   public List<Backup> getClientBackups(NwRestApiInfo host, String query) throws UnsupportedEncodingException {
      
      // The query is appended after "?" exactly as given, so the caller must pass it already
      // encoded.
      log.info("Requesting all global clients on a nw server...");
      Builder service=null;
      service = buildWebResource(host, "/global/backups?"+query, "application/json", "application/json", false, true, false);
       
      GenericType<BackupList> type = new GenericType<BackupList>(){};
      // The status is not checked; the body is read as a BackupList whatever the server answered.
      ClientResponse resp = service.get(ClientResponse.class);
      BackupList buList = resp.getEntity(type);
      return buList.getBackups();
   }

   @Override
   public Backup getBackupDetail(NwRestApiInfo host, String clientId, String backupId) throws UnsupportedEncodingException {
      
      log.debug("Requesting all backup info on a nw server for backup id : " + backupId);
      Builder service=null;
      // Unlike getClientBackups and getBackups, this call passes true as the fifth argument of
      // buildWebResource.
      service = buildWebResource(host, "/global/clients/"+clientId+"/backups/"+ backupId, "application/json", "application/json", true, true, false);

      GenericType<Backup> type = new GenericType<Backup>(){};
      ClientResponse resp = service.get(ClientResponse.class);
      return resp.getEntity(type);
   }
   
   @Override
   public Backup getBackupDetailFromId(NwRestApiInfo host, String backupId) throws UnsupportedEncodingException {
      
      log.debug("Requesting all backup info on a nw server for backup id : " + backupId);
      Builder service=null;
      service = buildWebResource(host, "/global/backups/"+ backupId, "application/json", "application/json", true, true, false);
      GenericType<Backup> type = new GenericType<Backup>(){};
      ClientResponse resp = service.get(ClientResponse.class);
      return resp.getEntity(type);
   }

   @Override
   public BackupIntance getBackupInstance(NwRestApiInfo host, String backupId, String instanceId) throws UnsupportedEncodingException {
      
      log.debug("Requesting all backup info on a nw server for backup id="+backupId+" and instanceId="+instanceId);
      Builder service=null;
      service = buildWebResource(host, "/global/backups/"+ backupId+"/instances/"+instanceId, "application/json", "application/json", true, true, false);

      GenericType<BackupIntance> type = new GenericType<BackupIntance>(){};
      ClientResponse resp = service.get(ClientResponse.class);
      return resp.getEntity(type);
   }


   @Override
   public List<Backup> getBackups(NwRestApiInfo host, String clientId) throws UnsupportedEncodingException {
      
      log.debug("Requesting all global backups on a nw server for clientid : " + clientId);
      Builder service=null;
      service = buildWebResource(host, "/global/clients/" + clientId +"/backups", "application/json", "application/json", false, true, false);
   
      GenericType<BackupList> type = new GenericType<BackupList>(){};
      ClientResponse resp = service.get(ClientResponse.class);
      BackupList buList = resp.getEntity(type);
      return buList.getBackups();
   }
   
   @Override
   public void startWorkflow(NwRestApiInfo host,String policy, String workflow, boolean onlyOOD) throws UnsupportedEncodingException {
      
      log.info("Attempting to start policy workflow: " + workflow);
      Builder service=null;
      // Policy and workflow names are URL-encoded twice before they go into the path, so "a b"
      // becomes "a+b" and then "a%2Bb", and "a/b" becomes "a%2Fb" and then "a%252Fb".
      service = buildWebResource(host, "/global/protectionpolicies/" + URLEncoder.encode(URLEncoder.encode(policy, "UTF-8"), "UTF-8") +"/workflows/" + URLEncoder.encode(URLEncoder.encode(workflow, "UTF-8"), "UTF-8") +"/op/backup", "application/json", "application/json", false, true, false);
      ClientResponse startResponse;
      // With onlyOOD the body is a PolicyRestart with restart set to true; otherwise it is an
      // empty JSON object.
      if(onlyOOD)
      {
         ObjectMapper mapperObj = new ObjectMapper();
         String jsonRestart="";
         PolicyRestart restart = new PolicyRestart();
         restart.setRestart(true);
         try
         {
            jsonRestart = mapperObj.writeValueAsString(restart);
         }catch(Exception e)
         {
            log.error("Couldn't create restart json object", e);
            // If serialization fails, the request still goes out with an empty object, so it
            // starts the workflow without the restart flag.
            jsonRestart = "{}";
         }
         startResponse = service.post(ClientResponse.class,jsonRestart);
      }
      else
         startResponse = service.post(ClientResponse.class,"{}");
      // The status is only logged and the response closed; the method returns normally whatever
      // the server answers.
      log.info("workflow start response status: " + startResponse.getStatusInfo().getReasonPhrase());
      startResponse.close();
      
   }
   
   @Override
   public ProtectionGroup getProtectionGroup(NwRestApiInfo host, String groupName)throws UnsupportedEncodingException {
      log.debug("Requesting protection group for: " + groupName);
      Builder service=null;
      // The group name is encoded twice, as in startWorkflow.
      service = buildWebResource(host, "/global/protectiongroups/" + URLEncoder.encode(URLEncoder.encode(groupName, "UTF-8"), "UTF-8"), "application/json", "application/json", false, true, false);
      ClientResponse resp = service.get(ClientResponse.class);
      ProtectionGroup group = new ProtectionGroup();
      ObjectMapper objectMapper = new ObjectMapper();
      objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      try {
         // This check sits inside the try, so a non-2xx status is caught below and rethrown as an
         // IllegalStateException naming the group, with the reason phrase in the cause.
         if (resp.getStatusInfo().getFamily() != ClientResponse.Status.OK.getFamily())
            throw new IllegalStateException(resp.getStatusInfo().getReasonPhrase());
         group = objectMapper.readValue(resp.getEntityInputStream(),ProtectionGroup.class);
      }
      catch(Exception e) {
         log.error("Could not read in the protection group: " + groupName,e);
         throw new IllegalStateException("Could not read in the protection group: " + groupName, e);
      }
      
      return group;
   }
   
   @Override
   public boolean updateProtectionGroup(NwRestApiInfo host, String groupName, List<String> addItems, List<String> deleteItems, List<VMwareVmdkWorkItem> addDisks, List<VMwareVmdkWorkItem> deleteDisks) throws UnsupportedEncodingException {
      boolean retVal = false;
      log.debug("Attempting to update group: " + groupName);
      Builder service=null;
      service = buildWebResource(host, "/global/protectiongroups/" + URLEncoder.encode(URLEncoder.encode(groupName, "UTF-8"), "UTF-8") +"/op/updatevmwareworkitems", "application/json", "application/json", false, true, false);
      ObjectMapper mapperObj = new ObjectMapper();
      VMwareWorkItemOpUpdate updateObj = new VMwareWorkItemOpUpdate();
      // Items to add and delete are sorted into VM UUIDs and container morefs separately, then put
      // into one selection for each direction.
      List<String> containerMorefsAdd = new ArrayList<String>();
      List<String> vmUuidsAdd = new ArrayList<String>();
      List<String> containerMorefsDel = new ArrayList<String>();
      List<String> vmUuidsDel= new ArrayList<String>();
      VmwareWorkItemSelection addItemSelection = new VmwareWorkItemSelection();
      VmwareWorkItemSelection delItemSelection = new VmwareWorkItemSelection();
      //seperate out the items to add
      if(addItems !=null && addItems.size()>0)
      {
         for(String addItem:addItems)
         {
        	//VmUuids have a different format from container-moref's
            String[] uuidType = addItem.split("-");
            // A VM UUID splits into five parts on "-" (8-4-4-4-12 hex digits), so it lands here; a
            // moref such as "group-v3" splits into two and is taken as a container. Any item with
            // three or fewer dashes is treated as a container.
            if(uuidType.length>3)
               vmUuidsAdd.add(addItem);
            else
               containerMorefsAdd.add(addItem);
         }
         addItemSelection.getContainerMorefs().addAll(containerMorefsAdd);
         addItemSelection.getVmUuids().addAll(vmUuidsAdd);
      }
      if(addDisks!=null && addDisks.size()>0)
    	  addItemSelection.getVmdks().addAll(addDisks);
      
      // A selection is set on the update, with the vCenter of the connection, only when it holds
      // at least one VMDK, VM UUID or container; an empty side is left unset.
      if(((addItemSelection.getVmdks()!=null && addItemSelection.getVmdks().size()>0))||
    		  (addItemSelection.getVmUuids()!=null && addItemSelection.getVmUuids().size()>0) ||
    		  (addItemSelection.getContainerMorefs()!=null && addItemSelection.getContainerMorefs().size()>0)){
    	  addItemSelection.setvCenterHostname(host.getvCenter());
    	  updateObj.setAddWorkItems(addItemSelection);
      }
      
      //seperate out the items to delete
      if(deleteItems !=null && deleteItems.size()>0)
      {
         for(String delItem: deleteItems)
         {
            String[] uuidType = delItem.split("-");
            if(uuidType.length>3)
               vmUuidsDel .add(delItem);
            else
               containerMorefsDel.add(delItem);
         }
         delItemSelection.getContainerMorefs().addAll(containerMorefsDel);
         delItemSelection.getVmUuids().addAll(vmUuidsDel );
      }
      if(deleteDisks!=null && deleteDisks.size()>0)
    	  delItemSelection.getVmdks().addAll(deleteDisks);
      if(((delItemSelection.getVmdks()!=null && delItemSelection.getVmdks().size()>0))||
    		  (delItemSelection.getVmUuids()!=null && delItemSelection.getVmUuids().size()>0) ||
    		  (delItemSelection.getContainerMorefs()!=null && delItemSelection.getContainerMorefs().size()>0) ){
    	  delItemSelection.setvCenterHostname(host.getvCenter());
    	  updateObj.setDeleteWorkItems(delItemSelection);
      }
      
      String jsonUpdate;
      try
      {
         jsonUpdate = mapperObj.writeValueAsString(updateObj);
      }catch(Exception e)
      {
         log.error("Couldn't create update json object", e);
         // On a serialization failure an empty object is posted instead of the selections.
         jsonUpdate = "{}";
      }
      
      ClientResponse updateResponse = service.post(ClientResponse.class, jsonUpdate);
      log.info("workgroup update response status: " + updateResponse.getStatusInfo().getReasonPhrase());
      // True only for a 2xx answer; any other status returns false, not an exception.
      if(updateResponse.getStatusInfo().getFamily() == ClientResponse.Status.OK.getFamily())
         retVal = true;
      updateResponse.close();
      return retVal;
   }
   
   @Override
   public List<Job> getGroupJobs(NwRestApiInfo host, String groupName) throws UnsupportedEncodingException {
      log.debug("Requesting job groups for : " + groupName);
      Builder service=null;
      // The filter is q=name:'<name>' with the group name encoded twice, as in startWorkflow.
      service = buildWebResource(host, "/global/jobgroups?q=name:\'" + URLEncoder.encode(URLEncoder.encode(groupName, "UTF-8"), "UTF-8") + "\'", "application/json", "application/json", false, true, false);
      ClientResponse resp = service.get(ClientResponse.class);
      JobList groupJobs = new JobList();
      ObjectMapper objectMapper = new ObjectMapper();
      objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      try {
         // As in getProtectionGroup, a non-2xx status is caught below and rethrown with the group
         // name.
         if (resp.getStatusInfo().getFamily() != ClientResponse.Status.OK.getFamily())
            throw new IllegalStateException(resp.getStatusInfo().getReasonPhrase());
         groupJobs = objectMapper.readValue(resp.getEntityInputStream(),JobList.class);
      }
      catch(Exception e) {
         log.error("Could not read in the protection group: " + groupName,e);
         throw new IllegalStateException("Could not read in the job groups: " + groupName, e);
      }
      return groupJobs.getJobs();
   }
   
   @Override
   public List<Policy> getPolicies(NwRestApiInfo host) throws UnsupportedEncodingException {
      
      log.debug("Requesting all global policies on a nw server...");
      Builder service=null;
      service = buildWebResource(host, "/global/protectionpolicies", "application/json", "application/json", false, true, false);
      GenericType<PolicyList> type = new GenericType<PolicyList>(){};
      ClientResponse resp = service.get(ClientResponse.class);
      PolicyList poList = new PolicyList();
      ObjectMapper objectMapper = new ObjectMapper();
      objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      try {
         // A non-2xx status is caught below and rethrown as "Could not read in list of policies",
         // with the reason phrase in the cause.
         if (resp.getStatusInfo().getFamily() != ClientResponse.Status.OK.getFamily())
            throw new IllegalStateException(resp.getStatusInfo().getReasonPhrase());
         poList = objectMapper.readValue(resp.getEntityInputStream(),PolicyList.class);
      }
      catch(Exception e) {
         log.error("Could not read in list of policies", e);
         throw new IllegalStateException("Could not read in list of policies", e);
      }
      return poList.getPolicies();
   }
   
   @Override
   public BackupList getBackupsByVm(NwRestApiInfo host, String vCenterName, String vmId, String level, String fromDate, String toDate, boolean fetchVba) throws McuiException
   {
	   BackupList retList = new BackupList();
	   log.debug("Requesting list of backups for vCenter"+vCenterName+" and VM with id "+vmId + ".");
	   try 
	   {
		   // vCenter name and VM id go into the path without encoding.
		   String path = "/global/vmware/vcenters/"+vCenterName+"/protectedvms/"+vmId+"/backups";
		   if(fromDate!=null && !fromDate.isEmpty()&& toDate!=null && !toDate.isEmpty())
		   {
			   // The filter is written already encoded (%22 for a quote, %20 for a space). With
			   // fromDate A, toDate B and level full, the path ends in
			   // "?q=saveTime:[%22A%22%20to%20%22B%22]%20AND%20level:'full'".
			   path+= "?q=saveTime:[%22"+fromDate+"%22%20to%20%22"+toDate+"%22]";
			   // The AND joins only when a level follows; the date range is used only when both
			   // dates are non-empty.
			   if(level!=null)
				   path+="%20AND%20";
		   }
		   if(level!=null)
		   {
			   // without a date range the query part has not been started yet
			   if(!path.contains("?"))
				   path+="?q=";
			   // With a level and no dates, the path ends in "?q=level:'full'".
			   path+="level:\'"+level+"\'";
		   }
	       Builder service = buildWebResource(host, path,
	             "application/json", "application/json", true, true, false);
	       // With fetchVba the X-NW-VBA-QUERY header asks for backups of VBA appliances.
	       if(fetchVba)
	    	   service.header("X-NW-VBA-QUERY", "backup");
	       
	       ClientResponse response = service.get(ClientResponse.class);
	       // A null response is handled here too, so every non-2xx answer goes to
	       // NWUtils.getExceptionFromResponse with this message.
	       if(response == null || response.getStatusInfo().getFamily() != ClientResponse.Status.OK.getFamily())
	       {
	    	   throw NWUtils.getExceptionFromResponse(response, "Could not fetch backups for vCenter"+vCenterName+" and VM with id "+vmId + ".");
	       }
	       else
	       {
	          //return a list of backups
	    	  ObjectMapper objectMapper = new ObjectMapper();
	          objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	          retList = objectMapper.readValue(response.getEntityInputStream(),BackupList.class);
	          
	      }
	   }
	   catch (Exception e)
	   {
		   // A McuiException, including the one thrown just above, passes through unchanged. Any
		   // other failure, such as a JSON parse error, becomes a McuiException with the default
		   // code 500; its cause is only logged.
		   if(e instanceof McuiException)
			   throw (McuiException)e;
		   else {
			  log.error("Could not fetch backups for vCenter"+vCenterName+" and VM with id "+vmId + "." + e.getMessage());
		      throw new McuiException("Could not fetch backups for vCenter"+vCenterName+" and VM with id "+vmId + ".");
		   }
	   }	   
	   
	   return retList;
   }
   
   @Override
   public ClientResponse inspectAppBackupSession(NwRestApiInfo host, String vcenterName, String vmId, String backupId, String cloneId)
   throws UnsupportedEncodingException 
   {
	  String retSessionId="";
	  log.info("Inspect app backup. Backup id="+backupId + ". Clone id="+cloneId );
      Builder service = null;
      // With a clone id, the inspection addresses that instance of the backup; without one, the
      // backup itself.
      if(cloneId != null)
    	  service = buildWebResource(host, "/global/vmware/vcenters/" + vcenterName + "/protectedvms/" + vmId + "/backups/" + backupId + "/instances/" + cloneId + "/op/inspectbackup" ,
                  "application/json", "application/json", true, true, false);
      else
    	  service = buildWebResource(host, "/global/vmware/vcenters/" + vcenterName + "/protectedvms/" + vmId + "/backups/" + backupId + "/op/inspectbackup" ,
                  "application/json", "application/json", true, true, false);
        // The response is returned unread and open, so reading its entity and closing it is left
        // to the caller.
        return service.post(ClientResponse.class, "{}");
   }
   
   @Override
   public Policy getPolicy(NwRestApiInfo host, String policyId) throws UnsupportedEncodingException {
      log.debug("Requesting all global policies on a nw server...");
      Builder service=null;
      // Unlike the policy names in startWorkflow, the id is encoded only once here.
      service = buildWebResource(host, "/global/protectionpolicies/"+URLEncoder.encode(policyId, "UTF-8"), "application/json", "application/json", false, true, false);
      ClientResponse resp = service.get(ClientResponse.class);
      Policy policy = new Policy();
      ObjectMapper objectMapper = new ObjectMapper();
      objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      try {
         // A non-2xx status is caught below and rethrown as an IllegalStateException naming the
         // policy id.
         if (resp.getStatusInfo().getFamily() != ClientResponse.Status.OK.getFamily())
            throw new IllegalStateException(resp.getStatusInfo().getReasonPhrase());
    	  policy = objectMapper.readValue(resp.getEntityInputStream(), Policy.class);
      }
      catch(Exception e) {
         log.error("Could not read in list of policies", e);
         throw new IllegalStateException("Could not read in the policy: " + policyId, e);
      }
      return policy;
   }
   
   @Override
   public PolicyWorkflow getWorkflow(NwRestApiInfo host, String policyName, String workflowName) throws UnsupportedEncodingException {
      
      log.debug("Requesting workflow info on a nw server for policy id : " + policyName+ " , workflow : "+workflowName);
      Builder service=null;
      service = buildWebResource(host, "/global/protectionpolicies/"+ encodePathParam(policyName)+"/workflows/"+encodePathParam(workflowName), "application/json", "application/json", false, true, false);
      ClientResponse resp = service.get(ClientResponse.class);
      // A non-2xx status throws here, outside the try, as an IllegalStateException carrying only
      // the reason phrase.
      if (resp.getStatusInfo().getFamily() != ClientResponse.Status.OK.getFamily())
         throw new IllegalStateException(resp.getStatusInfo().getReasonPhrase());

      PolicyWorkflow workflow = new PolicyWorkflow();
      ObjectMapper objectMapper = new ObjectMapper();
      objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      // A body that cannot be parsed is only logged; the method then returns the empty
      // PolicyWorkflow created above.
      try {
         workflow = objectMapper.readValue(resp.getEntityInputStream(),PolicyWorkflow.class);
      }
      catch(Exception e) {
         log.error("Could not read in the workflow Info : " + workflowName,e);
      }
      return workflow;
   }

   
   /**
    * Backups of the VM with the given level (any when null), saved between fromDate and toDate
    * (any time when either is empty), on the given volumes (any when null or empty), with the
    * given fields (all when null or empty); backupId narrows to that backup. fetchVba asks for
    * the backups of VBA appliances.
    */
   public BackupList getBackupsByVm(NwRestApiInfo host, List<String> volumeIds, String vCenterName, String vmId, String level,
         String fromDate, String toDate, boolean fetchVba, List<String> fields, String backupId) throws McuiException
   {
      log.debug("Requesting list of backups for vCenter" + vCenterName + " and VM with id " + vmId + ".");
      // The filter is built unencoded and handed on to getBackupsOnVolumes with the fields.
      String query = backupQuery(fromDate, toDate, level);
      if (backupId != null) {
         // backupId is joined with AND to whatever filter exists. With level full, no dates and
         // backupId 42, the filter is "level:'full' AND id:'42'"; with nothing else given, it is
         // "id:'42'".
         query = (query == null ? "" : query + " AND ") + "id:'" + backupId + "'";
      }
      return getBackupsOnVolumes(host, "/global/vmware/vcenters/" + vCenterName + "/protectedvms/" + vmId + "/backups",
            query, fields, volumeIds, fetchVba, "fetch backups for vCenter " + vCenterName + " and VM with id " + vmId);
   }

   /**
    * Backups of the client saved between fromDate and toDate (any time when either is empty), on
    * the given volumes (any when null or empty), with the given fields (all when null or empty).
    */
   public BackupList getBackupsByClient(NwRestApiInfo host, String clientId, List<String> volumeIds, String fromDate,
         String toDate, List<String> fields) throws McuiException
   {
      log.debug("Requesting list of backups for client " + clientId + ".");
      try {
         // getBackupsOnVolumes declares only McuiException, so an UnsupportedEncodingException can
         // come only from encodePathParam here; it is turned into a McuiException with the default
         // code.
         return getBackupsOnVolumes(host, "/global/clients/" + encodePathParam(clientId) + "/backups",
               backupQuery(fromDate, toDate, null), fields, volumeIds, false, "fetch backups for client " + clientId);
      } catch (UnsupportedEncodingException e) {
         throw new McuiException("Could not fetch backups for client " + clientId + ".");
      }
   }

   /**
    * All backups saved between fromDate and toDate (any time when either is empty), on the given
    * volumes (any when null or empty), with the given fields (all when null or empty).
    */
   public BackupList getBackupByFilters(NwRestApiInfo host, List<String> volumeIds, String fromDate, String toDate,
         List<String> fields) throws McuiException
   {
      log.debug("Requesting list of backups.");
      return getBackupsOnVolumes(host, "/global/backups", backupQuery(fromDate, toDate, null), fields, volumeIds, false,
            "fetch the list of backups");
   }

   /**
    * The backups with the given ids, with the given fields (all when null or empty).
    */
   @Override
   public List<Backup> getBackupsByFilters(NwRestApiInfo host, List<String> backupIds, List<String> fields) throws McuiException
   {
      log.debug("Requesting backups " + backupIds + ".");
      // No volume ids are passed, so this sends a single request; the result is the merged list's
      // backups.
      return getBackupsOnVolumes(host, "/global/backups", queryValues("id", backupIds), fields, null, false,
            "fetch the backups " + backupIds).getBackups();
   }

   /**
    * The filter of saveTime (when both dates are given) and level (when given), or null.
    */
   private String backupQuery(String fromDate, String toDate, String level)
   {
      String query = null;
      // A date range is added only when both dates are non-empty; one date on its own is ignored.
      if (fromDate != null && !fromDate.isEmpty() && toDate != null && !toDate.isEmpty()) {
         query = "saveTime:[\"" + fromDate + "\" to \"" + toDate + "\"]";
      }
      if (level != null) {
         // With dates A and B and level full, the filter is "saveTime:["A" to "B"] AND
         // level:'full'". With only a level it is "level:'full'", and with nothing given it is
         // null.
         query = (query == null ? "" : query + " AND ") + "level:'" + level + "'";
      }
      return query;
   }

   /**
    * Reads the backup list of path with the filter and fields, once per volume (the server takes
    * one volume id per request) and merged, or once when no volume is given.
    */
   private BackupList getBackupsOnVolumes(NwRestApiInfo host, String path, String query, List<String> fields,
         List<String> volumeIds, boolean fetchVba, String what) throws McuiException
   {
      List<String> volumes = new ArrayList<String>();
      if (volumeIds != null && !volumeIds.isEmpty()) {
         volumes.addAll(volumeIds);
      } else {
         // A single null entry stands for "no volume", so the loop runs once and sends no volumeID
         // header.
         volumes.add(null);
      }
      String failure = "Could not " + what + ".";
      // The whole loop runs inside callNw with the failure text, so a failure of any volume's
      // request ends the call.
      return callNw(log, failure, () -> {
         BackupList retList = null;
         for (String volumeId : volumes) {
            // Each volume gets a new builder, so each request carries only its own volumeID
            // header.
            Builder service = buildWebResource(host, appendQuery(path, query, fields),
                  "application/json", "application/json", true, true, false);
            if (volumeId != null)
               service.header("volumeID", volumeId);
            if (fetchVba)
               service.header(VBA_HEADER, "backup");
            BackupList volumeList = readJson(send(service, "GET", null, failure), BackupList.class);
            // The first list that holds backups becomes the result, and later lists are appended
            // to it. For volumes v1 and v2 with 3 and 2 backups, the result holds 5, in volume
            // order. Nothing is deduplicated, so a backup returned for both volumes appears twice.
            if (retList == null || retList.getBackups() == null) {
               retList = volumeList;
            } else if (volumeList.getBackups() != null) {
               retList.getBackups().addAll(volumeList.getBackups());
            }
         }
         return retList;
      });
   }

}
