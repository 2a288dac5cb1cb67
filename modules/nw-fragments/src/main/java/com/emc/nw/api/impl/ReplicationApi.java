/*
 * Wraps the replication REST endpoints of a vDR on the client side. Each method builds an XML
 * Jersey request through BaseApi.buildWebResource on port 9090, sends a job, destination, wrapper
 * or list, and hands back the unmarshalled reply. Jobs are created, edited, toggled, deleted and
 * run now through POSTs that carry ReplicationJob objects or lists of them, while jobs, job names,
 * clients and destinations are read with GET. Recovery from a destination goes through
 * RecoverWrapper, which bundles clients, sometimes backups, and the ReplicationDestination.
 * Client-specific paths are built by URL-encoding a VM's instance UUID or an app client's cid, and
 * a UniformInterfaceException from any call is rethrown as VdrFlexException through
 * convertToFlexException.
 */
package com.emc.nw.api.impl;

import com.emc.nw.api.ReplicationApiIf;
import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.AppClient;
import com.emc.nw.model.Backup;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.VDR;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.error.StringList;
import com.emc.nw.model.error.VdrOperationResult;
import com.emc.nw.model.replication.ReplicationDestination;
import com.emc.nw.model.replication.ReplicationJob;
import com.emc.nw.model.wrapper.RecoverWrapper;
import com.emc.nw.model.wrapper.UpdateReplicationJobsWrapper;
import com.sun.jersey.api.client.GenericType;
import com.sun.jersey.api.client.UniformInterfaceException;
import com.sun.jersey.api.client.WebResource.Builder;
import com.vmware.vim.sso.http.Request.Method;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.MediaType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReplicationApi extends BaseApi implements ReplicationApiIf {

   /**
    * This is the charset name passed to URLEncoder.encode. Every Java runtime must support UTF-8,
    * so the declared UnsupportedEncodingException does not arise for this name.
    */
   private static final String UTF8 = "UTF-8";
   private static final Log log = LogFactory.getLog(ReplicationApi.class);


   /*
    * Save Replication Job
    * 
    * @param aVdr
    *   - vDR object which holds information about the vDR being acted on
    * @param job
    *   - Object which represents a replication job
    *
    * returns the result/status of the operation
    * @throws VdrFlexException 
    */
   @Override
   public VdrOperationResult saveReplicationJob(VDR aVdr,ReplicationJob job) throws VdrFlexException{

      log.info("Name: " + job.getName());
      // Logs each item's name. VMClient is tested first and logs getName, AppClient logs
      // getDisplayName, and items of any other type get no log line. The loop only logs and leaves
      // the job unchanged.
      for (int i = 0; i < job.getItems().size(); i++) {
         if (job.getItems().get(i) instanceof VMClient) {
            VMClient client = (VMClient)job.getItems().get(i);
            log.info("Client: " + client.getName());
         } else if (job.getItems().get(i) instanceof AppClient) {
            AppClient client = (AppClient)job.getItems().get(i);
            log.info("Client: " + client.getDisplayName());
         }
      }
      // getSchedule() is dereferenced here, so a job without a schedule fails with a
      // NullPointerException before anything is sent.
      log.info("Schedule: " + job.getSchedule().getReoccurrence());

      final Builder services = buildWebResource(aVdr, DEFAULT_PORT, "/replication/create",
            MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.POST);

      VdrOperationResult result = null;
      try {
         // The job object itself is the XML body. The VdrOperationResult from the vDR is returned
         // as it is, so a failure reported inside the reply reaches the caller in that object
         // rather than as an exception.
         result = services.post(VdrOperationResult.class,job);
      } catch (UniformInterfaceException e) {
         throw convertToFlexException(e);
      }

      return result;
   }

   /*
    * Edit replication job
    * 
    * @param newJob
    *   - Object of new job that will replace the old job
    * @param oldJob
    *   - Object of old job that will be replaced
    *
    * returns the result/status of the operation
    * @throws VdrFlexException , UnsupportedEncodingException 
    */
   @Override
   public VdrOperationResult editReplicationJob(VDR aVdr, ReplicationJob newJob, ReplicationJob oldJob) throws
   VdrFlexException, UnsupportedEncodingException{

      // oldJob is used only in this log line; the request body below carries newJob alone.
      log.info("Editing replication job: " + oldJob.getName());

      Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/replication/job/edit",
            MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.POST);
      VdrOperationResult result = null;

      try {
         result = service.post(VdrOperationResult.class, newJob);
      } catch (UniformInterfaceException e) {
         log.error("Exception: " + e.getLocalizedMessage(), e);
         throw convertToFlexException(e);
      }

      log.info("Successfully saved.");
      return result;
   }

   /*
    * Update replication jobs with a new destination (for modified destination)
    * 
    * @param List<ReplicationJob> jobsToUpdate
    *   - A list of which jobs should be updated
    * @param ReplicationDestination newDestination
    *   - An object representing the newly modified ReplicationDestination to be updated with
    *
    * @return The result/status of the operation
    * @throws VdrFlexException
    */
   @Override
   public VdrOperationResult updateReplicationJobsWithNewDestination(VDR aVdr, List<ReplicationJob> jobsToUpdate, ReplicationDestination newDestination) throws VdrFlexException {

      log.info("Updating replication jobs with new destination.");

      // The jobs and the new destination travel together in one UpdateReplicationJobsWrapper body,
      // so the vDR receives them in a single request.
      UpdateReplicationJobsWrapper updateWrapper = new UpdateReplicationJobsWrapper(jobsToUpdate,newDestination);

      Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/replication/jobs/updateDestination",
            MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.POST);
      VdrOperationResult result = null;

      try {
         // The reply is passed back unchanged. The success log that follows only means that no
         // HTTP error was raised.
         result = service.post(VdrOperationResult.class, updateWrapper);
      } catch (UniformInterfaceException e) {
         log.error("Exception: " + e.getLocalizedMessage(), e);
         throw convertToFlexException(e);
      }

      log.info("Successfully updated with no exceptions.");
      return result;
   }

   /*
    * Returns all replication jobs.
    * 
    * @param aVdr
    *   - vDR object which holds information about the vDR being acted on
    * @param refresh
    *   - true if a refresh was requested by the UI; false otherwise
    *
    * returns the replication jobs, or null if none could be retrieved
    * @throws VdrFlexException 
    */
   @Override
   public List<ReplicationJob> getReplicationJobs(VDR aVdr, Boolean refresh) throws
   VdrFlexException{


      // refresh selects the path: true gives /replication/jobs/refresh and false gives
      // /replication/jobs. Because it is a Boolean that the conditional unboxes, a null value
      // throws a NullPointerException.
      final Builder services = buildWebResource(aVdr, DEFAULT_PORT,
            (refresh ? "/replication/jobs/refresh" : "/replication/jobs"),
            MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.GET);

      List<ReplicationJob> jobs = null;

      try {
         // The anonymous GenericType keeps List<ReplicationJob> at runtime so the XML reply can be
         // unmarshalled into typed jobs.
         jobs = services.get(new GenericType<List<ReplicationJob>>(){});
      } catch (UniformInterfaceException e) {
         throw convertToFlexException(e);
      }
      // A null body is passed back as null rather than as an empty list, so callers must check for
      // it.
      if (jobs == null) {
         log.error("Could not retrieve any jobs.");
         return null;
      }

      log.error("Got the jobs: " + jobs.size());

      return jobs;
   }

   /* -----------------------------------------------------------------------------------------------------------------
    * Gets the Replication Jobs containing the Client passed in. This method should be used when we only want to do an
    * action on one client, instead of trying to grab all Replication Jobs and then grepping for the one which has the
    * given client.
    *
    * @param aVdr
    * 	the vDR appliance that will be contacted
    * @param aClient
    * 	the ClientBase object that what we are getting the Replication Jobs for
    * @return
    *    a List of Replication Job objects that contain the passed client
    * @throws VdrFlexException
    * _________________________________________________________________________________________________________________*/
   @Override
   public List<ReplicationJob> getReplicationJobsContainingClient(VDR aVdr, ClientBaseObject aClient) throws
   UnsupportedEncodingException, VdrFlexException {

      log.error("Trying to get replication jobs containing client: " + aClient.getName());

      // Path example: a VMClient with instance UUID "abc 1" gives
      // /replication/jobs/client/vm/abc+1, because URLEncoder turns spaces into '+'. An AppClient
      // adds its encoded cid without the vm/ segment. A client of neither type leaves the bare
      // /replication/jobs/client/ path.
      String url = "/replication/jobs/client/";
      if (aClient instanceof VMClient) {
         url += "vm/" + URLEncoder.encode(((VMClient)aClient).getInstanceUuid(), UTF8);
      } else if (aClient instanceof AppClient) {
         url += URLEncoder.encode(aClient.getCid(), UTF8);
      }
      Builder service = buildWebResource(aVdr, DEFAULT_PORT, url,
            MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.GET);

      List<ReplicationJob> jobs = null;
      try {
         jobs = service.get(new GenericType<List<ReplicationJob>>(){});
      } catch (UniformInterfaceException e) {
         throw convertToFlexException(e);
      }
      if (jobs == null) log.error("No jobs were found for client: " + aClient.getName());
      else log.error("Found " + jobs.size() + " jobs.");
      // Unlike getReplicationJobNames, a null reply is returned as null and is not replaced by an
      // empty list.
      return jobs;
   }

   /*
    * Gets a list of the names of the replication jobs
    * 
    * @param aVdr
    *   - vDR object which holds information about the vDR being acted on
    *
    * @return
    *   - an empty list if no replication jobs exist
    *   - exception if a communication error between UI and vDR occurs 
    */
   @Override
   public StringList getReplicationJobNames(VDR aVdr) throws VdrFlexException {

      log.error("Attempting to retrieve only the names of the replication jobs...");

      Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/replication/jobnames",
            MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.GET);

      StringList names = null;
      try {
         // StringList is a plain class, so the Class overload of get is enough here, unlike the
         // list-returning GETs that need a GenericType.
         names = service.get(StringList.class);
      } catch (UniformInterfaceException e) {
         log.error("Error occurred: " + e.getMessage());
         throw convertToFlexException(e);
      }
      // A null StringList and a StringList with a null inner list both become a StringList holding
      // an empty ArrayList, so callers always get a non-null list to iterate.
      if (names == null || names.getList() == null) {
         log.error("Successfully found that there are no jobs existing yet.");
         names = new StringList();
         names.setList(new ArrayList<String>());
      }
      else{
         log.error("Successfully retrieved " + names.getList().size() + " names.");
      }

      return names;
   }

   /*
    * Delete replication jobs
    * 
    * @param jobs
    *    - the list of replication jobs to delete
    *
    * returns the result/status of the operation
    * @throws VdrFlexException 
    */
   @Override
   public VdrOperationResult deleteReplicationJobs(VDR aVdr, List<ReplicationJob> jobs) throws
   VdrFlexException{

      // This POST uses the same path that getReplicationJobs reads with GET; only the HTTP method
      // differs between the two requests.
      Builder services = buildWebResource(aVdr, DEFAULT_PORT, "/replication/jobs",
            MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.POST);
      VdrOperationResult result = null;
      // The GenericEntity keeps the list's element type so the body is marshalled as
      // List<ReplicationJob>.
      GenericEntity<List<ReplicationJob>> genJobs = new GenericEntity<List<ReplicationJob>>(jobs){};
      try {
         result = services.post(VdrOperationResult.class, genJobs);
      }catch(UniformInterfaceException e){
         throw convertToFlexException(e);
      }

      return result;
   }

   /**--------------------------------------------------------------------------------------------------------------
    * Toggles the state of all given replication jobs.
    *
    *
    * @param aVdr
    *    The vdr that the list of jobs belongs to
    * 
    * @param jobs
    *    The List of jobs that will have their state toggled
    *
    * @return
    *    VdrOperationResult indicating pass or fail of the given command
    *
    * @throws VdrFlexException
    * _____________________________________________________________________________________________________________ */
   @Override
   public VdrOperationResult toggleJobStates(VDR aVdr, List<ReplicationJob> jobs) throws
   VdrFlexException{

      Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/replication/jobs/toggle",
            MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.POST);
      VdrOperationResult result = null;
      // The jobs are sent as a list, and the reply is returned unchanged. The ReplicationJob
      // objects passed in are not modified by this method.
      GenericEntity<List<ReplicationJob>> genJobs = new GenericEntity<List<ReplicationJob>>(jobs){};
      try {
         result = service.post(VdrOperationResult.class, genJobs);
      } catch (UniformInterfaceException e) {
         log.error("Exception: " + e.getLocalizedMessage(), e);
         throw convertToFlexException(e);
      }

      log.info("Successfully changed.");
      return result;
   }

   /*******************************************************************************************************
    * Calling this method will replicate all clients contained in each of the ReplicationJob objects
    * passed in now. That is, we will start replicating immediately, regardless of next scheduled time.
    *
    * @param aVdr
    *    The vdr that the list of jobs belongs to
    * 
    * @param jobs
    *    The List of jobs that will be run now
    *
    * @return
    *    VdrOperationResult indicating pass or fail of the given command
    * @throws VdrFlexException
     ******************************************************************************************************/
   @Override
   public VdrOperationResult executeReplicationJobsNow(VDR aVdr,List<ReplicationJob> jobs) throws VdrFlexException{

      Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/replication/jobs/replicatenow",
            MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.POST);
      VdrOperationResult result = null;
      // This uses the same list-of-jobs body as toggleJobStates; only the path differs, and the
      // VdrOperationResult is returned without inspection.
      GenericEntity<List<ReplicationJob>> genJobs = new GenericEntity<List<ReplicationJob>>(jobs){};
      try {
         result = service.post(VdrOperationResult.class, genJobs);
      } catch (UniformInterfaceException e) {
         log.error("Exception: " + e.getLocalizedMessage(), e);
         throw convertToFlexException(e);
      }

      log.info("Successfully initiated.");
      return result;
   }

   /**
    * Verifies login authentication for destination vdr passed as parameter.
    *  
    * @param aVdr
    *    The vdr being acted on
    * 
    * @param destination
    *    The Replication destination object.
    *    
    * @return VdrOperationResult object indicating success or failure of login to destination vdr
    * 
    * @throws VdrFlexException
    */
   @Override
   public VdrOperationResult verifyAuthentication(VDR aVdr, ReplicationDestination destination) throws VdrFlexException {

      // Sends the destination to the path with a trailing slash and no version flag. The overload
      // below appends the flag as an extra path segment.
      final Builder services = buildWebResource(aVdr, DEFAULT_PORT, "/replication/connection/",
            MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.POST);

      VdrOperationResult result = null;
      try {
         result = services.post(VdrOperationResult.class, destination);
      } catch (UniformInterfaceException e) {
         throw convertToFlexException(e);
      }

      return result;
   }

   /**
    * Verifies login authentication for destination vdr passed as parameter. The checkVersion flag is
    * passed on to the service as part of the request path.
    *
    * @param aVdr         - The vDR being acted on
    * @param destination  - The replication destination object
    * @param checkVersion - Whether the version of the target should also be checked
    *
    * @return VdrOperationResult object indicating success or failure of login to destination vdr
    *
    * @throws VdrFlexException
    */
   @Override
   public VdrOperationResult verifyAuthentication(VDR aVdr, ReplicationDestination destination, boolean checkVersion) throws VdrFlexException {

      // checkVersion is concatenated as text, so true gives /replication/connection/true and false
      // gives /replication/connection/false.
      final Builder services = buildWebResource(aVdr, DEFAULT_PORT, "/replication/connection/" + checkVersion,
            MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.POST);

      VdrOperationResult result = null;
      try {
         result = services.post(VdrOperationResult.class, destination);
      } catch (UniformInterfaceException e) {
         throw convertToFlexException(e);
      }

      return result;
   }

   /* -----------------------------------------------------------------------------------------------------------------
    * Get the list of all clients associated with this vDR.
    * _________________________________________________________________________________________________________________*/
   @Override
   public List<ClientBaseObject> getAllClientsForReplication(VDR aVdr, Boolean refresh) throws
   VdrFlexException {
      log.info("Refresh..." + refresh);
      log.info("Trying to request all the clients for replication...");

      // The path is /replication/clients, or /replication/clients/refresh when refresh is true.
      // refresh must not be null, because the conditional unboxes it.
      Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/replication/clients" + (refresh?"/refresh":"") ,
            MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.GET);

      List<ClientBaseObject> clients = new ArrayList<ClientBaseObject>();
      try {
         // The empty list assigned above is replaced by whatever the service returns. A null reply
         // is only logged and then returned as null.
         clients = service.get(new GenericType<List<ClientBaseObject>>(){});
      } catch (UniformInterfaceException e) {
         throw convertToFlexException(e);
      }
      if (clients != null) log.info("Retrieved " + clients.size() + " clients.");
      else log.error("Error trying to retrieve clients.");

      return clients;
   }


   /** -----------------------------------------------------------------------------------------------------------------
    * Get the list of all replicated clients associated with this vDR.
    * _________________________________________________________________________________________________________________*/
   @Override
   public List<ClientBaseObject> getAllReplicatedClientsForReplication(VDR aVdr) throws
   VdrFlexException {

      log.info("Trying to request all the replicated clients for replication...");

      Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/replication/replclients",
            MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.GET);

      List<ClientBaseObject> replClients = new ArrayList<ClientBaseObject>();
      try {
         // This works as getAllClientsForReplication does but has no refresh variant, and a null
         // reply is likewise logged and returned.
         replClients = service.get(new GenericType<List<ClientBaseObject>>(){});
      } catch (UniformInterfaceException e) {
         throw convertToFlexException(e);
      }
      if (replClients != null) log.info("Retrieved " + replClients.size() + " replicated clients.");
      else log.error("Error trying to retrieve replicated clients.");

      return replClients;
   }

   /*_________________________________________________________________________________________________________________
    * Requests an immediate replication of the given ClientBase using the given ReplicationJob.
    *_______________________________________________________________________________________________________________*/
   @Override
   public void replicateClientNow(VDR aVdr, ClientBaseObject aClient, ReplicationJob job) throws
   UnsupportedEncodingException, VdrFlexException {

      log.error("Trying to issue a replication for " + aClient.getName() + " using job " + job.getName());

      // Path example: job unique id "j1" with a VMClient whose instance UUID is "u1" gives
      // /replication/job/j1/client/vm/u1/replicatenow. An AppClient adds its encoded cid instead,
      // and a client of another type is followed directly by /replicatenow.
      String url = "/replication/job/" + URLEncoder.encode(job.getUniqueId(),UTF8) + "/client/";
      if (aClient instanceof VMClient) {
         url += "vm/" + URLEncoder.encode(((VMClient)aClient).getInstanceUuid(),UTF8);
      } else if (aClient instanceof AppClient) {
         url += URLEncoder.encode(aClient.getCid(),UTF8);
      }
      Builder service = buildWebResource(aVdr, DEFAULT_PORT, url + "/replicatenow",
            MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.POST);

      try {
         // This is a POST with no body and the reply is discarded, so the caller learns only
         // whether an exception was thrown.
         service.post();
      } catch(UniformInterfaceException e) {
         log.error(e);
         throw convertToFlexException(e);
      }
   }


   /* --------------------------------------------------------------------------------------------------------------------
    * Get the list of clients on the destination vdr.
    * _______________________________________________________________________________________________________________ */
   @Override
   public List<ClientBaseObject> getAllClientsFromReplicationDestination(VDR aVdr, ReplicationDestination replicationDestination) throws VdrFlexException {
      // The list starts empty. If anything other than a UniformInterfaceException is thrown, it is
      // logged and thrown as a VdrFlexException with its message.
      List<ClientBaseObject> vmReplicationClients = new ArrayList<ClientBaseObject>();
      try {
         String path = "/replication/destinations/clients";
         String type = MediaType.APPLICATION_XML;
         final Builder service = buildWebResource(aVdr, DEFAULT_PORT, path, type, type, Method.POST);
         // The destination travels as the body of a POST, so its fields reach the vDR as XML
         // rather than in the path.
         vmReplicationClients = service.post(new GenericType<List<ClientBaseObject>>(){},replicationDestination);
      }catch(UniformInterfaceException e){
         throw convertToFlexException(e);
      } catch (Exception e) {
         log.error("Caught unexpected exception in getAllClientsFromReplicationDestination.",e);
         throw convertToFlexException(e.getMessage());
      }
      return vmReplicationClients;
   }

   /* --------------------------------------------------------------------------------------------------------------------
    * Get the list of backups that have been performed for a specific client
    * 
    * @param aVdr (VDR)
    * @param clientBase (ClientBaseObject)
    * @param replicationDestination (ReplicationDestination)
    * @return List of Backups from the destination vdr
    * @throws VdrFlexException 
    * _______________________________________________________________________________________________________________ */
   @Override
   public List<Backup> getAllBackupsFromReplicationClient(VDR aVdr, ClientBaseObject clientBase, ReplicationDestination  replicationDestination) throws VdrFlexException {
      List<Backup> replicationBackups = new ArrayList<Backup>();
      List<ClientBaseObject> vmReplicationClientList = new ArrayList<ClientBaseObject>();
      // The single client goes into a one-element list because RecoverWrapper carries a client
      // list. No backup list is set on this wrapper, unlike in recoverBackToSource.
      vmReplicationClientList.add(clientBase);
      RecoverWrapper  recoverWrapper = new RecoverWrapper();
      recoverWrapper.setClientList(vmReplicationClientList);
      recoverWrapper.setReplicationDestination(replicationDestination);

      try {
         String path = "/replication/destinations/clients/backups";
         String type = MediaType.APPLICATION_XML;
         final Builder service = buildWebResource(aVdr, DEFAULT_PORT, path, type, type, Method.POST);
         replicationBackups = service.post(new GenericType<List<Backup>>(){},recoverWrapper);
      }catch(UniformInterfaceException e){
         throw convertToFlexException(e);
      } catch (Exception e) {
         log.error("Caught unexpected exception in getAllBackupsFromReplicationClient.",e);
         throw convertToFlexException(e.getMessage());
      }

      return replicationBackups;
   }

   /* --------------------------------------------------------------------------------------------------------------------
    * Recovers specified backups for a particular client
    *
    * @param aVdr - (VDR) - "Source" vdr
    * @param remoteClientsToRecover - (List<ClientBaseObject>) - Remote Client List chosen in UI
    * @param remoteBackupsToRecover - (List<Backup>)           - Remote Backup List chosen in UI
    * @param replicationDestination - (ReplicationDestination) - Destination vdr where backups will be sent from
    * @return VdrOperationResult object indicating success or failure of the recover 
    * @throws VdrFlexException 
    * _______________________________________________________________________________________________________________ */  
   @Override
   public VdrOperationResult recoverBackToSource(VDR aVdr, List<ClientBaseObject> remoteClientsToRecover, List<Backup> remoteBackupsToRecover, ReplicationDestination replicationDestination) throws VdrFlexException {         
      VdrOperationResult result = null;
      // The chosen clients, the chosen backups and the destination are all sent together in one
      // wrapper body.
      RecoverWrapper  recoverWrapper = new RecoverWrapper();
      recoverWrapper.setClientList(remoteClientsToRecover);
      recoverWrapper.setBackupList(remoteBackupsToRecover);
      recoverWrapper.setReplicationDestination(replicationDestination);

      try {
         String path = "/replication/job/recover";
         String type = MediaType.APPLICATION_XML;
         final Builder service = buildWebResource(aVdr, DEFAULT_PORT, path, type, type, Method.POST);
         result = service.post(VdrOperationResult.class, recoverWrapper);
      } catch (UniformInterfaceException e) {
         log.error("Exception: " + e.getLocalizedMessage(), e);
         throw convertToFlexException(e);
      } catch (Exception e) {
         log.error("Caught unexpected exception in recoverBackToSource.",e);
         throw convertToFlexException(e.getMessage());
      }

      log.info("Successfully initiated.");
      return result;
   }

   /** ------------------------------------------------------------------------------------------------------------
    * Gets the list of Replication Destinations from the passed-in vDR
    *
    * @param aVdr
    *
    * @throws VdrFlexException
    * _________________________________________________________________________________________________________________*/
   @Override
   public List<ReplicationDestination> getReplicationDestinations(VDR aVdr) throws
   VdrFlexException {
      String path = "/replication/destinations";
      String type = MediaType.APPLICATION_XML;
      String accept = type;
      // Both the content type and the accept type are XML, even though this GET sends no body.
      final Builder service = buildWebResource(aVdr, DEFAULT_PORT, path, type, accept, Method.GET);

      List<ReplicationDestination> replicationDestinations = new ArrayList<ReplicationDestination>();

      try {
         // The empty list assigned above is replaced by the reply whenever the GET completes
         // without an HTTP error.
         replicationDestinations = service.get(new GenericType<List<ReplicationDestination>>(){});
      } catch (UniformInterfaceException e) {
         throw convertToFlexException(e);
      }
      return replicationDestinations;
   }

   /**
    * Creates a new replication destination on the given vdr from the ReplicationDestination object.
    * 
    * @throws VdrFlexException
    */
   @Override
   public VdrOperationResult createReplicationDestination(VDR aVdr, ReplicationDestination replicationDestination) throws VdrFlexException{
      String path = "/replication/destinations";
      String type = MediaType.APPLICATION_XML;
      String accept = MediaType.APPLICATION_XML;
      VdrOperationResult result = null;
      // This uses the same collection path as getReplicationDestinations, but as a POST with the
      // destination as its body.
      final Builder service = buildWebResource(aVdr, DEFAULT_PORT, path, type, accept, Method.POST);

      try {
         result = service.post(VdrOperationResult.class, replicationDestination);
      } catch (UniformInterfaceException e) {
         throw convertToFlexException(e);
      }

      return result;
   }

   /**
    * Updates a replication destination using the parameters of the passed-in ReplicationDestination objet.
    * 
    * @throws VdrFlexException
    */
   @Override
   public VdrOperationResult updateReplicationDestination(VDR aVdr, ReplicationDestination replicationDestination) throws VdrFlexException{
      String uri = "/replication/destinations";
      String type = MediaType.APPLICATION_XML;
      String accept = MediaType.APPLICATION_XML;
      VdrOperationResult result = null;
      String encodedName = "";

      final Builder service = buildWebResource(aVdr, DEFAULT_PORT, uri, type, accept, Method.PUT);

      try {
         encodedName = URLEncoder.encode(replicationDestination.getName(),"UTF-8");
         uri = uri + "/" + encodedName;
         result = service.post(VdrOperationResult.class, replicationDestination);
      }catch(UniformInterfaceException e){
         throw convertToFlexException(e);
      }catch(UnsupportedEncodingException uee){
         log.error("Unable to encode web service request.",uee);
      }

      return result;
   }
   /**
    * Deletes specified replication destination name.
    *  
    * @param aVdr
    *   The vdr being acted on
    * 
    * @param  replicationDestinationName
    *   The Replication destination name.
    * 
    * @return VdrOperationResult object indicating success or failure of the delete
    * 
    * @throws VdrFlexException
    */
   @Override
   public VdrOperationResult deleteReplicationDestination(VDR aVdr, String replicationDestinationName) throws VdrFlexException{

      String uri = "/replication/destinations";
      String type = MediaType.APPLICATION_XML;
      String accept = MediaType.APPLICATION_XML;
      VdrOperationResult result = null;
      String encodedName = "";

      try {
         // The name is URL-encoded and appended as the last path segment; for example, "dest A"
         // becomes /replication/destinations/dest+A.
         encodedName = URLEncoder.encode(replicationDestinationName,"UTF-8");
         uri = uri + "/" + encodedName;

         // The builder is created inside the try, after the path is complete, so the encoded name
         // is part of the request URI.
         final Builder service = buildWebResource(aVdr, DEFAULT_PORT, uri, type, accept, Method.DELETE);
         result = service.post(VdrOperationResult.class);
      }catch(UniformInterfaceException e){
         throw convertToFlexException(e);
      }catch(UnsupportedEncodingException uee){
         log.error("Unable to encode web service request.",uee);
      }
      return result;
   }
}
