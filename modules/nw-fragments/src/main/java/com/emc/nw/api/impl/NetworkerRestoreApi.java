/*
 * Sends restore and validation requests for a vDR to its REST service as XML POSTs, and turns the
 * replies into lists of RestoreRequest objects that did not go through. The two restore methods
 * wrap the requests in BackupRestoreParameters together with the shared static ActionApi.connInfo,
 * post them, and collect the request carried by every output whose status is not SUCCESS. The two
 * validation methods post the bare request list and return the list the service sends back as it
 * is. Every call builds its endpoint through BaseApi.buildWebResource on port 9090 and turns a
 * Jersey UniformInterfaceException into a VdrFlexException through convertToFlexException.
 */
package com.emc.nw.api.impl;

import com.emc.nw.api.NetworkerRestoreApiIf;
import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.VDR;
import com.emc.nw.model.parameters.backup.BackupRestoreOutput;
import com.emc.nw.model.parameters.backup.BackupRestoreParameters;
import com.emc.nw.model.parameters.base.NwBaseOutput;
import com.emc.nw.model.parameters.base.NwOutput;
import com.emc.nw.model.parameters.base.NwOutputMultipleList;
import com.emc.nw.model.restore.RestoreRequest;
import com.sun.jersey.api.client.GenericType;
import com.sun.jersey.api.client.UniformInterfaceException;
import com.sun.jersey.api.client.WebResource.Builder;
import com.vmware.vim.sso.http.Request.Method;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.MediaType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NetworkerRestoreApi extends BaseApi implements NetworkerRestoreApiIf{

   private static final Log log = LogFactory.getLog(NetworkerRestoreApi.class);

   /*
    * networkerRestoreBackups
    * 
    * @param aVdr
    *   - vDR object which holds information about the vDR being acted on
    * @param requests 
    *   - RestoreRequests to make the restore request
    *
    * returns list of Restore Requests that failed in (re)publication to NW
    * @throws VdrFlexException 
    */
   @Override
   public List<RestoreRequest> networkerRestoreBackups(VDR aVdr, List<RestoreRequest> requests) throws VdrFlexException{
      log.info("Trying to restore backups...");

      // The builder is bound to POST with XML for both the request body and the accepted reply, so
      // the parameters object below must be serialisable as XML.
      Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/networker/backup/restore",
            MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.POST);
      NwOutputMultipleList<BackupRestoreOutput> nwOutputMultipleList = new NwOutputMultipleList<BackupRestoreOutput>();
      BackupRestoreParameters backupRestoreInput = new BackupRestoreParameters(requests);
      // connInfo is read from a static field of ActionApi, so whatever was last stored there at
      // call time goes out with every restore. It must be set before the post, because the body is
      // serialised during that call.
      backupRestoreInput.setConnInfo(ActionApi.connInfo);
      
      try {
         // The anonymous GenericType subclass keeps the full type
         // NwOutputMultipleList<BackupRestoreOutput> at runtime, which erasure would otherwise
         // lose, so Jersey can unmarshal the reply. The empty list assigned above is always
         // replaced here, since any failure leaves through the catch.
         nwOutputMultipleList = service.post(new GenericType<NwOutputMultipleList<BackupRestoreOutput>>() {}, backupRestoreInput);
         log.info("Received " + nwOutputMultipleList.getOutputList().size() + " errors.");
      } catch (UniformInterfaceException e) {
         log.error("Error in the conversion", e);
         // HTTP error replies arrive as UniformInterfaceException and are rethrown as
         // VdrFlexException, so a caller never gets a partial list.
         throw convertToFlexException(e);
      }
      log.info("Restore requested.");
      List<RestoreRequest> nwRestoreRequestFailedList = new ArrayList<RestoreRequest>();
      // Only outputs whose status differs from SUCCESS are kept. For example, three outputs with
      // one SUCCESS give back the other two requests, and an empty output list gives an empty
      // result. getOutputList() is iterated directly, so it must not be null.
      for (NwOutput<BackupRestoreOutput> nwOutput : nwOutputMultipleList.getOutputList()) {
         if(!nwOutput.getStatus().equals(NwBaseOutput.Status.SUCCESS)) {
            // The request is taken from the output rather than from the input list, so the
            // returned objects are the ones the service sent back.
            nwRestoreRequestFailedList.add(nwOutput.getOutput().getRestoreRequest());
         }
      }
      return nwRestoreRequestFailedList;
   }

   /*
    * restoreInstantAccessBackup
    * 
    * @param aVdr
    *   - vDR object which holds information about the vDR being acted on
    * @param requests 
    *   - RestoreRequests to make the restore request
    *
    * returns list of Restore Requests that failed in (re)publication to NW
    * @throws VdrFlexException 
    */
   @Override
   public List<RestoreRequest> restoreInstantAccessBackup(VDR aVdr, List<RestoreRequest> requests) throws
   VdrFlexException{
      log.info("Trying to restore instant access backups...");

      // This follows the same flow as networkerRestoreBackups, with the same connInfo handling and
      // SUCCESS filtering; only the endpoint path differs.
      Builder service = buildWebResource(aVdr, DEFAULT_PORT,
            "/networker/backup/instantrestore",
            MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.POST);
      NwOutputMultipleList<BackupRestoreOutput> nwOutputMultipleList = new NwOutputMultipleList<BackupRestoreOutput>();
      BackupRestoreParameters backupRestoreInput = new BackupRestoreParameters(requests);
      backupRestoreInput.setConnInfo(ActionApi.connInfo);
      
      try {
         nwOutputMultipleList = service.post(new GenericType<NwOutputMultipleList<BackupRestoreOutput>>() {}, backupRestoreInput);
         log.info("Received " + nwOutputMultipleList.getOutputList().size() + " errors.");
      } catch (UniformInterfaceException e) {
         log.error("Error in the conversion", e);
         throw convertToFlexException(e);
      }
      log.info("Instant Access Restore requested.");
      List<RestoreRequest> nwRestoreRequestFailedList = new ArrayList<RestoreRequest>();
      for (NwOutput<BackupRestoreOutput> nwOutput : nwOutputMultipleList.getOutputList()) {
         if(!nwOutput.getStatus().equals(NwBaseOutput.Status.SUCCESS)) {
            nwRestoreRequestFailedList.add(nwOutput.getOutput().getRestoreRequest());
         }
      }
      return nwRestoreRequestFailedList;
   }

   /**
    *
    * @param aVdr
    * @param requests - the restore request packets to confirm the validity of.
    * @return The requests reported back by the vDR as invalid.
    * @throws VdrFlexException
    */
   @Override
   public List<RestoreRequest> determineRestoreValidity(VDR aVdr, List<RestoreRequest> requests) throws
   VdrFlexException{

      log.error("Trying to determine restore request validitiy...");

      final Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/restore/validate",
            MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.POST);
      // Wrapping the list in an anonymous GenericEntity keeps its element type at runtime, so the
      // XML provider can marshal it as List<RestoreRequest> instead of a raw list.
      GenericEntity<List<RestoreRequest>> reqs = new GenericEntity<List<RestoreRequest>>(requests){};
      List<RestoreRequest> results = new ArrayList<RestoreRequest>();

      try {
         // Unlike the restore methods, the reply is already the list of invalid requests and is
         // returned unchanged, with no status filtering.
         results = service.post(new GenericType<List<RestoreRequest>>() {}, reqs);
         log.info("Received " + results.size() + " errors.");
      }
      catch (UniformInterfaceException e) {
         log.error("Error in the conversion", e);
         throw convertToFlexException(e);
      }
      log.error("Restore requested.");
      return results;
   }

   @Override
   public List<RestoreRequest> determineDiskValidity(VDR aVdr, List<RestoreRequest> requests) throws
   VdrFlexException{

      log.error("Trying to determine disk validitiy...");

      // This is the same exchange as determineRestoreValidity, sent to the disk validation
      // endpoint, and the reply list is returned as it is.
      final Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/restore/validateDisk",
            MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Method.POST);
      GenericEntity<List<RestoreRequest>> reqs = new GenericEntity<List<RestoreRequest>>(requests){};
      List<RestoreRequest> results = new ArrayList<RestoreRequest>();

      try {
         results = service.post(new GenericType<List<RestoreRequest>>() {}, reqs);
         log.info("Received " + results.size() + " errors.");
      }
      catch (UniformInterfaceException e) {
         log.error("Error in the conversion", e);
         throw convertToFlexException(e);
      }
      log.error(" Disk(s) has been validated.");
      return results;
   }
}
