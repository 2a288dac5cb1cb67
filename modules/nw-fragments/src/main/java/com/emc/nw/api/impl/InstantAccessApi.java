/*
 * Sends instant access and NFS datastore requests for a backup to a VDR appliance over REST on
 * port 9090 and turns the replies into model objects. Most methods build a path from the backup's
 * client fully qualified name and local name, then get a request builder from buildWebResource.
 * Any UniformInterfaceException is rethrown as a VdrFlexException through convertToFlexException.
 * instantAccessBackup also attaches the static ActionApi.connInfo to its request body and returns
 * only the requests that did not succeed.
 */
package com.emc.nw.api.impl;

import com.emc.nw.api.InstantAccessApiIf;
import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.Backup;
import com.emc.nw.model.NfsDatastore;
import com.emc.nw.model.VDR;
import com.emc.nw.model.error.VdrOperationResult;
import com.emc.nw.model.parameters.backup.BackupRestoreOutput;
import com.emc.nw.model.parameters.backup.BackupRestoreParameters;
import com.emc.nw.model.parameters.base.NwBaseOutput;
import com.emc.nw.model.parameters.base.NwOutput;
import com.emc.nw.model.parameters.base.NwOutputMultipleList;
import com.emc.nw.model.restore.RestoreRequest;
import com.sun.jersey.api.client.GenericType;
import com.sun.jersey.api.client.UniformInterfaceException;
import com.sun.jersey.api.client.WebResource;
import com.vmware.vim.sso.http.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.MediaType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * VDR implementation of the
 * {@link com.emc.nw.api.InstantAccessApiIf} interface. Handles the
 * communication of instant Access functionality
 */

public class InstantAccessApi extends BaseApi implements
        InstantAccessApiIf {

    private static final Log log = LogFactory.getLog(InstantAccessApi.class);

    @Override
    public List<NfsDatastore> getAllNfsDatastoreInfo(VDR aVdr, Backup backup) throws UnsupportedEncodingException, VdrFlexException {

        log.error("Trying to get  getAllNfsDatastoreInfo ");
        String url = "/nfsDatastore/getList/forClient/";
        // Both names are URL-encoded so characters such as / or spaces cannot split or break the
        // path. A null backup or name throws NullPointerException before any request is sent.
        url += URLEncoder.encode(backup.getClientFullyQualifiedName(), "UTF-8");
        url += "/forBackup/" + URLEncoder.encode(backup.getLocalName(), "UTF-8");
        WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, url, "application/xml", "application/xml", Request.Method.GET);

        List<NfsDatastore> stores = new ArrayList<NfsDatastore>();
        try {
            // The anonymous GenericType subclass keeps the List<NfsDatastore> element type at run
            // time, so the XML body can be read as a typed list.
            stores = service.get(new GenericType<List<NfsDatastore>>() {
            });
        } catch (UniformInterfaceException e) {
            log.error("in error block of  getAllNfsDatastoreInfo");
            throw convertToFlexException(e);
        }

        // A null body is logged and returned as null, not replaced by an empty list.
        if (stores == null) {
            log.error("No stores were found for backup: " + backup.getLocalName());
        } else {
            log.error("Found " + stores.size() + " stores.");
        }

        return stores;
    }
    
    @Override
    public VdrOperationResult unmountNfsDatastore(VDR aVdr, Backup backup, List<NfsDatastore> dataStores) throws UnsupportedEncodingException, VdrFlexException {
    	 log.info("Trying to  unmountNfsDatastore  ");
    	 String url = "/nfsDatastore/unmount/forClient/";
         url += URLEncoder.encode(backup.getClientFullyQualifiedName(), "UTF-8");
         url += "/forBackup/" + URLEncoder.encode(backup.getLocalName(), "UTF-8");
         WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, url, MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Request.Method.POST);
         VdrOperationResult result = null;
         // Wrapping the list in an anonymous GenericEntity keeps its element type for
         // serialisation; a plain List would lose it to erasure.
         GenericEntity<List<NfsDatastore>> genStores = new GenericEntity<List<NfsDatastore>>(dataStores) {};
         try {
        	 result = service.post(VdrOperationResult.class, genStores);
        	
         } catch (UniformInterfaceException e) {
        	 throw convertToFlexException(e);
         }
		return result;
    }

    @Override
    public int getInstantAccessLimit(VDR aVdr, Backup backup) throws UnsupportedEncodingException, VdrFlexException {

        log.info("Trying to get getInstantAccessLimit ");
        String url = "/instantAccess/getLimit/forClient/";
        url += URLEncoder.encode(backup.getClientFullyQualifiedName(), "UTF-8");
        url += "/forBackup/" + URLEncoder.encode(backup.getLocalName(), "UTF-8");
        WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, url, "application/xml", "text/plain", Request.Method.GET);
        
        String result = "";
        try {
            result = service.get(String.class);
            
        } catch (UniformInterfaceException e) {
            throw convertToFlexException(e);
        }
  
       // The reply is read as text. An empty or non-numeric body makes parseInt throw
       // NumberFormatException, which is not converted to VdrFlexException.
       return Integer.parseInt(result); 
    }

    @Override
    public List<RestoreRequest> instantAccessBackup(VDR aVdr, List<RestoreRequest> requests) throws VdrFlexException {
        log.info("Trying to instantAccess backups...");

        // This path carries no client or backup segments; the restore requests travel in the body.
        WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/networker/backup/instantrestore", MediaType.APPLICATION_XML, MediaType.APPLICATION_XML, Request.Method.POST);

        NwOutputMultipleList<BackupRestoreOutput> nwOutputMultipleList = new NwOutputMultipleList<BackupRestoreOutput>();
        BackupRestoreParameters backupRestoreInput = new BackupRestoreParameters(requests);
        // Connection details come from the static ActionApi.connInfo as it stands at the time of
        // the call.
        backupRestoreInput.setConnInfo(ActionApi.connInfo);
        try {
            nwOutputMultipleList = service.post(new GenericType<NwOutputMultipleList<BackupRestoreOutput>>() {
            }, backupRestoreInput);

            log.info("Received " + nwOutputMultipleList.getOutputList().size() + " errors.");

        } catch (UniformInterfaceException e) {
            log.error("Error in the conversion", e);
            throw convertToFlexException(e);
        }
        log.error("Instant Access requested.");
        List<RestoreRequest> nwRestoreRequestFailedList = new ArrayList<RestoreRequest>();

        // Any status other than SUCCESS counts as a failure, and the RestoreRequest is taken back
        // from that output. An empty result means every request succeeded.
        for (NwOutput<BackupRestoreOutput> nwOutput : nwOutputMultipleList.getOutputList())
            if (!(nwOutput.getStatus().equals(NwBaseOutput.Status.SUCCESS)))
                nwRestoreRequestFailedList.add(nwOutput.getOutput().getRestoreRequest());

        return nwRestoreRequestFailedList;
    }

  

    @Override
    public boolean checkIfInstantAccessAllowed(VDR aVdr, Backup backup) throws UnsupportedEncodingException, VdrFlexException {
          log.info("Trying to check whether instant access is supported for  given backup ");
         
          String url = "/instantAccess/checkIfInstantAccessAllowed/forClient/";
          url += URLEncoder.encode(backup.getClientFullyQualifiedName(), "UTF-8");
          url += "/forBackup/" + URLEncoder.encode(backup.getLocalName(), "UTF-8");
          WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, url, "application/xml", "text/plain", Request.Method.GET);
          Boolean result = false;
          try {
             String response= service.get(String.class);
             log.info("reponse of checkIfInstantAccessAllowed - " + response);
             // parseBoolean yields true only for the text true in any letter case; any other
             // reply, including an empty one, yields false.
             result = Boolean.parseBoolean(response);
             
          } catch (UniformInterfaceException e) {
              throw convertToFlexException(e);
          }
          
          return result;
    }

}
