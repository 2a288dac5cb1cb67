/*
 * Wraps the backup-verification REST endpoints of a remote server. Each method gets a request
 * builder from the inherited buildWebResource, which targets the host's address and port and
 * attaches the session cookie and SSO authorization header, then sends a GET or POST with XML
 * bodies. Jersey UniformInterfaceException failures are turned into VdrFlexException through
 * convertToFlexException. The only fields are static constants and the logger, and each call
 * builds a fresh request. Reads return job lists, client lists or job names, and writes post jobs
 * and return the server's VdrOperationResult.
 */
package com.emc.nw.api.impl;

import com.emc.nw.api.BackupVerificationApiIf;
import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.BackupVerificationJob;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.VDR;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.error.StringList;
import com.emc.nw.model.error.VdrOperationResult;
import com.sun.jersey.api.client.GenericType;
import com.sun.jersey.api.client.UniformInterfaceException;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.WebResource.Builder;
import com.vmware.vim.sso.http.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.MediaType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BackupVerificationApi extends BaseApi implements BackupVerificationApiIf {
    private static final String UTF8 = "UTF-8";

    private static final Log log = LogFactory.getLog(BackupVerificationApi.class);

    @Override
    public List<BackupVerificationJob> getBackupVerificationJobs(VDR aVdr,Boolean refresh) throws VdrFlexException {
        log.info("Refresh..."+refresh);
        log.info("Trying to get backup jobs from: " + aVdr.getConnectionAddress() + " port: " + DEFAULT_PORT);
        // The builder is created outside the try blocks, so a WebApplicationException from
        // buildWebResource (no host, bad port, SSO failure) reaches the caller unconverted.
        WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/backupverification/jobs", MediaType.APPLICATION_XML, MediaType.APPLICATION_XML,
                Request.Method.GET);
        List<BackupVerificationJob> jobs = null;
        try {
            // The inner catch takes any Exception, including UniformInterfaceException, and
            // retries once with a freshly built request for the same path and method; only a
            // UniformInterfaceException from that retry reaches the outer catch and is converted.
            try {
            jobs = service.get(new GenericType<List<BackupVerificationJob>>(){});
            }
            catch (Exception ex) {
                log.warn("To be compatable, trying with old rest call..");
                service = buildWebResource(aVdr, DEFAULT_PORT, "/backupverification/jobs", MediaType.APPLICATION_XML, MediaType.APPLICATION_XML,
                        Request.Method.GET);
                jobs = service.get(new GenericType<List<BackupVerificationJob>>(){});
            }
        }
        catch (UniformInterfaceException e) {
            throw convertToFlexException(e);
        }
        // An empty reply gives null here, while getBackupVerificationJobNames substitutes an empty
        // list, so callers must check for null.
        if (jobs == null) {
            log.error("Could not retrieve any jobs.");
            return null;
        }
        log.error("Got the jobs: " + jobs.size());
        return jobs;
    }

    @Override
    public List<BackupVerificationJob> getBackupVerificationJobsContainingClient(VDR aVdr,VMClient aClient) throws UnsupportedEncodingException,VdrFlexException {
        log.error("Trying to get backup verification jobs containing client: " + aClient.getName());
        // The instance UUID is URL-encoded as UTF-8 so it forms a single path segment; UTF-8 is
        // always supported by Java, so the declared UnsupportedEncodingException comes only from
        // the encode signature.
        String url = "/backupverification/jobs/client/vm/"+ URLEncoder.encode(aClient.getInstanceUuid(), UTF8);
        WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, url, MediaType.APPLICATION_XML, MediaType.APPLICATION_XML,
                Request.Method.GET);
        List<BackupVerificationJob> jobs = null;
        try {
            jobs = service.get(new GenericType<List<BackupVerificationJob>>(){});
        }
        catch (UniformInterfaceException e) {
            throw convertToFlexException(e);
        }
        if (jobs == null) {
            log.error("No jobs were found for client: " + aClient.getName());
        }
        else {
            log.error("Found " + jobs.size() + " jobs.");
        }
        // May be null when the server returns no entity.
        return jobs;
    }

    @Override
    public StringList getBackupVerificationJobNames(VDR aVdr) throws VdrFlexException {
        log.error("Attempting to retrieve only the names of the backup verification jobs...");
        WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/backupverification/jobnames", MediaType.APPLICATION_XML, MediaType.APPLICATION_XML,
                Request.Method.GET);
        StringList names = null;
        try {

            names = service.get(StringList.class);
        }
        catch (UniformInterfaceException e) {
            log.error("Error occurred: " + e.getMessage());
            throw convertToFlexException(e);
        }
        // A null StringList and a StringList with a null inner list are both normalised to an
        // empty list, so a successful call never returns null.
        if ((names != null) && (names.getList() != null)) {
            log.error("Successfully retrieved " + names.getList().size() + " names.");
        }
        else {
            log.error("Successfully found that there are no jobs existing yet.");
            names = new StringList();
            names.setList(new ArrayList<String>());
        }
        return names;
    }

    @Override
    public VdrOperationResult createBackupVerificationJob(VDR aVdr, BackupVerificationJob job) throws VdrFlexException {
        log.info("Name: " + job.getName());
        // Only VMClient items are logged and other item kinds are skipped; getItems() and
        // getSchedule() below must be non-null or a NullPointerException is thrown before any
        // request is sent.
        for(int i = 0; i < job.getItems().size();i++){
            if(job.getItems().get(i) instanceof VMClient){
                VMClient client = (VMClient)job.getItems().get(i);
            log.info("Client: "+client.getName());
            }
        }
        log.info("Schedule: " + job.getSchedule().getReoccurrence());
        Builder services = buildWebResource(aVdr, DEFAULT_PORT, "/backupverification/create", MediaType.APPLICATION_XML, MediaType.APPLICATION_XML,
                Request.Method.POST);
        log.info("Creating the web service URI");
        VdrOperationResult jobResult = null;
        try {
            log.info(services.toString());
            jobResult = services.post(VdrOperationResult.class, job);
            // Assumes the returned result has a non-null error item list; an empty list means the
            // server reported no errors.
            log.info("Returned: " + jobResult.getErrorItems().size() + " error items.");
        }
        catch (UniformInterfaceException e) {
            log.error("Exception: " + e.getLocalizedMessage(), e);
            throw convertToFlexException(e);
        }
        log.error("Done making the request");
        return jobResult;
    }

    @Override
    public VdrOperationResult editBackupVerificationJob(VDR aVdr, BackupVerificationJob newJob,BackupVerificationJob oldJob) throws VdrFlexException {
        log.info("Editing backup verification job: " + oldJob.getName());
        Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/backupverification/job/edit", MediaType.APPLICATION_XML, MediaType.APPLICATION_XML,
                Request.Method.POST);
        VdrOperationResult jobResult = null;
        try {
            jobResult = service.post(VdrOperationResult.class, newJob);
        }
        catch (UniformInterfaceException e) {
            log.error("Exception: " + e.getLocalizedMessage(), e);
            throw convertToFlexException(e);
        }

        log.info("Successfully saved.");

        return jobResult;
    }

    @Override
    public VdrOperationResult deleteBackupVerificationJobs(VDR aVdr, List<BackupVerificationJob> jobs) throws VdrFlexException {
        log.info("Trying to delete jobs from " + aVdr.getConnectionAddress() + " port: " + DEFAULT_PORT);
        for (BackupVerificationJob job : jobs) {
            log.debug(job.getName());
        }
        // Same path that getBackupVerificationJobs reads with GET; here the POST method selects
        // deletion on the server side.
        Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/backupverification/jobs", MediaType.APPLICATION_XML, MediaType.APPLICATION_XML,
                Request.Method.POST);
        // The anonymous GenericEntity subclass keeps the List<BackupVerificationJob> element type,
        // which erasure would otherwise drop, so Jersey can pick a writer for the list.
        GenericEntity<List<BackupVerificationJob>> genJobs = new GenericEntity<List<BackupVerificationJob>>(jobs) {};
        // This placeholder is replaced by the server's reply on success; on failure an exception
        // is thrown, so it is never returned as-is.
        VdrOperationResult result = new VdrOperationResult();
        try {
            result = service.post(VdrOperationResult.class, genJobs);
        }
        catch (UniformInterfaceException e) {
            log.error("Backup job deletion failed: " + e.getLocalizedMessage());
            throw convertToFlexException(e);
        }
        log.info("Deletion successful.");
        return result;
    }

    @Override
    public VdrOperationResult toggleJobStates(VDR aVdr, List<BackupVerificationJob> jobs) throws VdrFlexException {
        log.info("Toggling the states of the following jobs: ");
        for (BackupVerificationJob job : jobs) {
            log.info(job.getName());
        }
        Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/backupverification/jobs/toggle", MediaType.APPLICATION_XML, MediaType.APPLICATION_XML,
                Request.Method.POST);
        GenericEntity<List<BackupVerificationJob>> genJobs = new GenericEntity<List<BackupVerificationJob>>(jobs) {};
        // Overwritten by the server's reply; only returned after a successful post.
        VdrOperationResult results = new VdrOperationResult();
        try {
            results = service.post(VdrOperationResult.class, genJobs);
            log.info("Received " + results.getErrorItems().size() + " errors.");
        }
        catch (UniformInterfaceException e) {
            log.error("Error in the conversion", e);
            throw convertToFlexException(e);
        }
        log.info("Done.");
        return results;
    }

    @Override
    public VdrOperationResult verifyJobsNow(VDR aVdr, List<BackupVerificationJob> jobs) throws VdrFlexException {
        log.error("Trying to issue a back for a list of groups.");
        for (BackupVerificationJob job : jobs) {
            log.info(job.getName());
        }
        Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/backupverification/jobs/verifynow", MediaType.APPLICATION_XML, MediaType.APPLICATION_XML,
                Request.Method.POST);
        GenericEntity<List<BackupVerificationJob>> genJobs = new GenericEntity<List<BackupVerificationJob>>(jobs) {};
        VdrOperationResult opResults = new VdrOperationResult();
        try {
            opResults = service.post(VdrOperationResult.class, genJobs);
            return opResults;
        }
        catch (UniformInterfaceException e) {
            log.error(e);
            throw convertToFlexException(e);
        }
    }

    @Override
    public void verifyClientNow(VDR aVdr, VMClient aClient, BackupVerificationJob job) throws UnsupportedEncodingException,VdrFlexException {
        log.error("Trying to issue a backup verification for " + aClient.getName() + " using job " + job.getName());
        // Both identifiers are encoded and joined into the path
        // job/{uniqueId}/client/vm/{instanceUuid}, with /verifynow appended when the request is
        // built; the signed SSO header covers this full path.
        String url = "/backupverification/job/" + URLEncoder.encode(job.getUniqueId(), UTF8) + "/client/vm/" + URLEncoder.encode(aClient.getInstanceUuid(), UTF8);
        Builder service = buildWebResource(aVdr, DEFAULT_PORT, url+"/verifynow", MediaType.APPLICATION_XML, MediaType.APPLICATION_XML,
                Request.Method.POST);
        try {
            // Posts with no body and ignores any reply, so success is signalled only by the
            // absence of an exception.
            service.post();
        }
        catch (UniformInterfaceException e) {
            log.error(e);
            throw convertToFlexException(e);
        }
    }

    @Override
    public  List<ClientBaseObject> getAllClientsForBackupVerification(VDR aVdr,Boolean refresh) throws VdrFlexException {
        log.info("Refresh..."+refresh);
            log.info("Trying to request all the clients for backup verification...");
        // refresh is unboxed here, so a null Boolean throws NullPointerException; true gives
        // /backupverification/clients/refresh and false gives /backupverification/clients. Unlike
        // getBackupVerificationJobs, the flag changes the request path.
        WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/backupverification/clients"+(refresh?"/refresh":""), MediaType.APPLICATION_XML, MediaType.APPLICATION_XML,
                Request.Method.GET);
        // This empty list is replaced by the response, so null can still be returned when the
        // server sends no entity.
        List<ClientBaseObject> clients = new ArrayList<ClientBaseObject>();
        try {
            clients= service.get(new GenericType<List<ClientBaseObject>>(){});
        }
        catch (UniformInterfaceException e) {
            throw convertToFlexException(e);
        }
        if (clients != null) {
            log.info("Retrieved " + clients.size() + " clients.");
        }
        else {
            log.error("Error trying to retrieve clients.");
        }
        return clients;
    }

}
