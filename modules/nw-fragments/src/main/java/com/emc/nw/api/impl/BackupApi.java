/*
 * Sends backup-job, client, backup and browse requests to a VDR as XML over its REST interface.
 * Each method builds a request with the inherited buildWebResource on DEFAULT_PORT and sends it
 * through a Jersey 1.x WebResource.Builder. It turns a UniformInterfaceException into a
 * VdrFlexException through convertToFlexException. Lists in request bodies are wrapped in
 * anonymous GenericEntity subclasses, and typed responses are read through anonymous GenericType
 * subclasses. Names and ids placed in the URL are encoded with UTF-8. Some retrieval methods fall
 * back to an older endpoint when the newer call fails.
 */
package com.emc.nw.api.impl;

import com.emc.nw.api.BackupApiIf;
import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.AppClient;
import com.emc.nw.model.Backup;
import com.emc.nw.model.BackupJob;
import com.emc.nw.model.BrowseBase;
import com.emc.nw.model.BrowseDirectory;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.VDR;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.browse.BrowseResponse;
import com.emc.nw.model.error.StringList;
import com.emc.nw.model.error.VdrOperationResult;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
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
 * Each method relies on the inherited buildWebResource and convertToFlexException; the request
 * method passed to buildWebResource matches the post or get call then made on the returned
 * builder.
 */
public class BackupApi extends BaseApi implements BackupApiIf {
	
	private static final Log log = LogFactory.getLog(BackupApi.class);
	
	private static final String UTF8 = "UTF-8";
	/**
	 * Stands in for an empty username or password path segment; browseClientWithCredentials writes
	 * the same text as a literal.
	 */
	private static final String FAKE_PATH_PARAM = "-emptyPathParam-";
	/**
	 * Takes the place of each backslash in credentials sent as path segments;
	 * browseClientWithCredentials writes the same text as a literal.
	 */
	private static final String BACKSLASH_REPLACEMENT = "-backslashReplace-";
	
	@Override
	public VdrOperationResult saveBackupJob(VDR aVdr, BackupJob job)
			throws VdrFlexException {
		
		// The job, its item list and its schedule must be non-null, because they are dereferenced
		// for logging before any request is sent; only VMClient items are logged by name.
		log.error("Name: " + job.getName());
		for(int i=0; i<job.getItems().size(); i++){
			if(job.getItems().get(i) instanceof VMClient){
				VMClient client = (VMClient) job.getItems().get(i);			
				log.error("Client: " + client.getName());
			} 
		}
		log.error("Schedule: " + job.getSchedule().getReoccurrence());
		
		WebResource.Builder services = buildWebResource(aVdr, DEFAULT_PORT, 
				"/backup/create", 
				MediaType.APPLICATION_XML, 
				MediaType.APPLICATION_XML, 
				Request.Method.POST);
		
		log.error("Creating the web service URI");
		VdrOperationResult jobResult = null;
		try{
			log.error(services.toString());
			// The job is serialized as XML in the POST body; a UniformInterfaceException carrying
			// the HTTP failure is turned into a VdrFlexException.
			jobResult = services.post(VdrOperationResult.class, job);
			log.error("Returned: " + jobResult.getErrorItems().size() + " error items.");

		} catch(UniformInterfaceException e) {
			log.error("Exception: " + e.getLocalizedMessage(), e);
			throw convertToFlexException(e);
		}
		
		log.error("Done making the request");
		return jobResult;		
	}

	@Override
	public VdrOperationResult editBackupJob(VDR aVdr, BackupJob newJob, BackupJob oldJob)
			throws VdrFlexException, UnsupportedEncodingException {
		//resource/backup/job/edit

		log.info("Editing backup job: " + oldJob.getName());
		
		WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, 
				"/backup/job/edit", 
				MediaType.APPLICATION_XML, 
				MediaType.APPLICATION_XML,
				Request.Method.POST);
		
		VdrOperationResult jobResult = null;
		
		try{
			// Only newJob is sent; oldJob serves just for the log line above.
			jobResult = service.post(VdrOperationResult.class, newJob);
			
		} catch(UniformInterfaceException e) {
			log.error("Exception: " + e.getLocalizedMessage(), e);
			throw convertToFlexException(e);
		}
		
		log.info("Successfully saved.");
		return jobResult;
	}

	@Override
	public BackupJob toggleJobState(VDR aVdr, BackupJob job) throws VdrFlexException,
			UnsupportedEncodingException {
		//resource/backup/job/{jobName}/toggle
		
		log.info("Toggle state of job: " + job.getName() + " to " + !job.isEnabled());
		// The job name is URL-encoded so spaces or slashes stay inside one path segment; for
		// example the name Daily Jobs becomes /backup/job/Daily+Jobs/toggle.
		WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, 
				"/backup/job/" + URLEncoder.encode(job.getName(), UTF8) + "/toggle", 
				MediaType.APPLICATION_XML, 
				MediaType.APPLICATION_XML, Request.Method.POST);
		
		try{
			// The POST carries no body and its response is not read.
			service.post();
		} catch (UniformInterfaceException e){
			log.error("Exception: " + e.getLocalizedMessage(), e);
			throw convertToFlexException(e);
		}
		
		log.info("Successfully changed.");
		// The same job object is returned as passed in; its enabled flag is not changed here.
		return job;
	}

	@Override
	public VdrOperationResult toggleJobStates(VDR aVdr,
			List<BackupJob> jobs) throws VdrFlexException {
		
		log.info("Toggling the states of the following jobs: ");
		for(BackupJob job: jobs)
			log.info(job.getName());			
		
		WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, 
				"/backup/jobs/toggle", 
				MediaType.APPLICATION_XML, 
				MediaType.APPLICATION_XML, Request.Method.POST);
		
		// The anonymous GenericEntity subclass keeps the List<BackupJob> element type, which
		// erasure would otherwise lose, so the list can be written as XML.
		GenericEntity<List<BackupJob>> genJobs = new GenericEntity<List<BackupJob>>(jobs) {};
		
		VdrOperationResult results = new VdrOperationResult();
		
		try{
			// The server's result replaces the empty VdrOperationResult created above.
			results = service.post(VdrOperationResult.class, genJobs);
			log.info("Received " + results.getErrorItems().size() + " errors.");
		} catch (UniformInterfaceException e) {
			log.error("Error in the conversion", e);
			throw convertToFlexException(e);
		}
		
		log.info("Done.");
		return results;
	}

	@Override
	public VdrOperationResult deleteBackupJobs(VDR aVdr, List<BackupJob> jobs)
			throws VdrFlexException {
		//resource/backup/jobs POST will delete those listed
		
		log.info("Trying to delete jobs from " + aVdr.getConnectionAddress() 
				+ " port: " + DEFAULT_PORT);
		for(BackupJob job: jobs)
			log.debug(job.getName());			
		
		WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, 
				"/backup/jobs", 
				MediaType.APPLICATION_XML, 
				MediaType.APPLICATION_XML, Request.Method.POST);
		
		// Uses the same GenericEntity wrapping as toggleJobStates; on failure only the message is
		// logged, without the stack trace.
		GenericEntity<List<BackupJob>> genJobs = new GenericEntity<List<BackupJob>>(jobs) {};
		
		VdrOperationResult result = new VdrOperationResult();
		
		try{
			result = service.post(VdrOperationResult.class, genJobs);			
		} catch(UniformInterfaceException e) {
			log.error("Backup job deletion failed: " + e.getLocalizedMessage());
			throw convertToFlexException(e);
		}
		
		log.info("Deletion successful.");
		
		return result;			
	}

	@Override
	public List<BackupJob> getBackupJobs(VDR aVdr, Boolean refresh) throws VdrFlexException {
		//resource/backup/jobs/retrieve
		
		log.info("Refresh..." + refresh);
		log.info("Trying to get backup jobs from: " 
				+ aVdr.getConnectionAddress() 
				+ " port: " + DEFAULT_PORT);

		// refresh must be non-null, since the conditional unboxes it; true selects the /refresh
		// variant of the retrieve endpoint.
		WebResource.Builder service = buildWebResource(aVdr, 
				DEFAULT_PORT, 
				(refresh ? "/backup/jobs/retrieve/refresh" : "/backup/jobs/retrieve"), 
				MediaType.APPLICATION_XML, 
				MediaType.APPLICATION_XML, Request.Method.POST);
		
		List<BackupJob> jobs = null;
		
		try{
			try{
				// The request body is the shared static ActionApi.connInfo, wrapped so that its
				// type is kept.
				GenericEntity<NwRestApiInfo> nwRestInfo = new GenericEntity<NwRestApiInfo>(ActionApi.connInfo) {};
				jobs = service.post(new GenericType<List<BackupJob>>(){}, nwRestInfo);
			} catch(Exception ex) {
				// Any failure of the newer POST, including a UniformInterfaceException, lands
				// here, and a fresh GET builder for /backup/jobs is tried. Only a
				// UniformInterfaceException from this fallback reaches the outer catch and becomes
				// a VdrFlexException.
				log.warn("To be compatable, trying with old rest call..");
				service = buildWebResource(aVdr, 
						DEFAULT_PORT, 
						"/backup/jobs", 
						MediaType.APPLICATION_XML, 
						MediaType.APPLICATION_XML, Request.Method.GET);
				jobs = service.get(new GenericType<List<BackupJob>>(){});
			}			
		} catch(UniformInterfaceException e) {
			throw convertToFlexException(e);
		}
		
		// A null list is returned to the caller as is; only the log line differs.
		if(jobs == null)
			log.error("Could not retrieve any jobs.");
		else				
			log.error("Got the jobs: " + jobs.size());
		
		return jobs;		
	}
	
	@Override
	public StringList getBackupJobNames(VDR aVdr) throws VdrFlexException{

		log.error("Attempting to retrieve only the nameso f the backup jobs...");

		WebResource.Builder service = buildWebResource(aVdr, 
				DEFAULT_PORT, 				
				"/backup/jobnames"	, 
				MediaType.APPLICATION_XML, 
				MediaType.APPLICATION_XML, Request.Method.GET);
		
		StringList names = null;
		
		try{
			names = service.get(StringList.class);
		} catch(UniformInterfaceException e) {
			log.error("Error occurred: " + e.getMessage());
			throw convertToFlexException(e);
		}
		
		// A missing response or a missing list is replaced by an empty StringList, so this method
		// never returns null.
		if(names == null || names.getList() == null){
			log.error("Successfully found that there are no jobs existing yet.");
			names = new StringList();
			names.setList(new ArrayList<String>());
		} else {
			log.error("Successfully retrieved " + names.getList().size() + " names.");
		}
		return names;
	}

	@Override
	public BackupJob getBackupJob(VDR aVdr, String backupJobUniqueId)
			throws UnsupportedEncodingException, VdrFlexException {
		//resource/backup/job/{backupJobUniqueId}
		
		log.error("Attempting to retrieve backup job with name: " + backupJobUniqueId);

		// The unique id is URL-encoded as one path segment; for example the id a/b becomes
		// /backup/job/a%2Fb.
		WebResource.Builder service = buildWebResource(aVdr, 
				DEFAULT_PORT, 				
				"/backup/job/" + URLEncoder.encode(backupJobUniqueId, UTF8), 
				MediaType.APPLICATION_XML, 
				MediaType.APPLICATION_XML, Request.Method.GET);
		
		BackupJob job = null;
		
		try{
			job = service.get(new GenericType<BackupJob>(){});
		} catch(UniformInterfaceException e) {
			throw convertToFlexException(e);
		}
		
		// A null job is returned unchanged; only the log line differs.
		if(job == null)
			log.error("No jobs were found for name: " + backupJobUniqueId);
		else
			log.error("Found job: " + job.getName());
		
		return job;
	}
	
	@Override
	public BackupJob getRefreshedBackupJob(VDR aVdr, String backupJobUniqueId)
			throws UnsupportedEncodingException, VdrFlexException {
		//resource/backup/job/{backupJobUniqueId}/refreshed
		
		log.error("Attempting to refresh backup job with name: " + backupJobUniqueId);

		// Works like getBackupJob, but against the /refreshed sub-path of the encoded id.
		WebResource.Builder service = buildWebResource(aVdr, 
				DEFAULT_PORT, 				
				"/backup/job/" + URLEncoder.encode(backupJobUniqueId, UTF8) + "/refreshed", 
				MediaType.APPLICATION_XML, 
				MediaType.APPLICATION_XML, Request.Method.GET);
		
		BackupJob job = null;
		
		try{
			job = service.get(new GenericType<BackupJob>(){});
		} catch(UniformInterfaceException e) {
			throw convertToFlexException(e);
		}
		
		if(job == null)
			log.error("No jobs were found for name: " + backupJobUniqueId);
		else
			log.error("Refreshed job: " + job.getName());
		
		return job;
	}

	@Override
	public List<BackupJob> getBackupJobsContainingClient(VDR aVdr, ClientBaseObject aClient)
			throws UnsupportedEncodingException, VdrFlexException {
		
		log.error("Trying to get backupjobs containing client: " + aClient.getName());

		String url = "/backup/jobs/client/";
		
		// A VMClient is addressed under vm/ by its encoded instance UUID, and an AppClient by its
		// encoded cid; for example a VM with UUID 42 gives /backup/jobs/client/vm/42. Any other
		// client type leaves the URL at /backup/jobs/client/.
		if(aClient instanceof VMClient){
			VMClient vClient = (VMClient) aClient;
			url += "vm/" + URLEncoder.encode(vClient.getInstanceUuid(), UTF8);
		} else if(aClient instanceof AppClient){
			url += URLEncoder.encode(aClient.getCid(), UTF8);
		}
		
		WebResource.Builder service = buildWebResource(aVdr, 
				DEFAULT_PORT, 				
				url, 
				MediaType.APPLICATION_XML, 
				MediaType.APPLICATION_XML, Request.Method.GET);
		
		List<BackupJob> jobs = null;
		
		try{
			jobs = service.get(new GenericType<List<BackupJob>>(){});
		} catch(UniformInterfaceException e) {
			throw convertToFlexException(e);
		}
		
		if(jobs == null)
			log.error("No jobs were found for client: " + aClient.getName());
		else
			log.error("Found " + jobs.size() + " jobs.");
		
		return jobs;
	}

	@Override
	public VdrOperationResult executeBackupJobsNow(VDR aVdr, List<BackupJob> jobs)
			throws VdrFlexException {
		log.error("Trying to issue a back for a list of groups.");
		for(BackupJob job: jobs)
			log.info(job.getName());			

		WebResource.Builder service = buildWebResource(aVdr, 
				DEFAULT_PORT, 				
				"/backup/jobs/backupnow", 
				MediaType.APPLICATION_XML, 
				MediaType.APPLICATION_XML, Request.Method.POST);
		
		// The job list is wrapped the same way as in toggleJobStates, so its element type survives
		// erasure.
		GenericEntity<List<BackupJob>> genJobs = new GenericEntity<List<BackupJob>>(jobs){};
		
		VdrOperationResult opResults = new VdrOperationResult();
		
		try{
			// The server's result is returned from inside the try; a failure is logged and
			// converted.
			opResults = service.post(VdrOperationResult.class, genJobs);
			return opResults;
		} catch(UniformInterfaceException e) {
			log.error(e);
			throw convertToFlexException(e);
		}
	}
	
	@Override
	public VdrOperationResult	backupClientNow(VDR aVdr, ClientBaseObject aClient, BackupJob job)
			throws UnsupportedEncodingException, VdrFlexException {
		
		log.error("Trying to issue a backup for " + aClient.getName() + 
				" using job " + job.getName());
		
		//resource/backup/job/{backupJobUniqueId}/client/{clientid}/backupnow
		String url = "/backup/job/" + URLEncoder.encode(job.getUniqueId(), UTF8)
								+ "/client/";
		
		// The client segment follows the same VMClient or AppClient rule as
		// getBackupJobsContainingClient; for job id j1 and VM UUID 42 the final path is
		// /backup/job/j1/client/vm/42/backupnow.
		if(aClient instanceof VMClient){
			VMClient vClient = (VMClient) aClient;
			url += "vm/" + URLEncoder.encode(vClient.getInstanceUuid(), UTF8);
		} else if(aClient instanceof AppClient){
			url += URLEncoder.encode(aClient.getCid(), UTF8);
		}
		
		WebResource.Builder service = buildWebResource(aVdr, 
				DEFAULT_PORT, 				
				url + "/backupnow", 
				MediaType.APPLICATION_XML, 
				MediaType.APPLICATION_XML, Request.Method.POST);
		
		VdrOperationResult opResults = new VdrOperationResult();
		
		try{
			// The POST has no body; the job and client are identified only by the path.
			opResults = service.post(VdrOperationResult.class);
			return opResults;
		} catch(UniformInterfaceException e) {
			log.error(e);
			throw convertToFlexException(e);
		}
	}

	@Override
	public VdrOperationResult backupAllOutOfDateSources(VDR aVdr,
			List<BackupJob> jobs) throws VdrFlexException {
		log.error("Trying to issue a back for a list of groups out of date sources.");
		for(BackupJob job: jobs)
			log.info(job.getName());			

		// Sends the same list POST as executeBackupJobsNow, but to the ood variant of the
		// backupnow endpoint.
		WebResource.Builder service = buildWebResource(aVdr, 
				DEFAULT_PORT, 				
				"/backup/jobs/ood/backupnow", 
				MediaType.APPLICATION_XML, 
				MediaType.APPLICATION_XML, Request.Method.POST);
		
		GenericEntity<List<BackupJob>> genJobs = new GenericEntity<List<BackupJob>>(jobs){};
		
		VdrOperationResult opResults = new VdrOperationResult();
		
		try{
			opResults = service.post(VdrOperationResult.class, genJobs);
			return opResults;
		} catch(UniformInterfaceException e) {
			log.error(e);
			throw convertToFlexException(e);
		}
	}

	@Override
	public List<ClientBaseObject> getAllClients(VDR aVdr, Boolean includeReplication) throws VdrFlexException{
		log.info("Trying to request all the clients...");
		
		//resource/backup/clients
		WebResource.Builder service = buildWebResource(aVdr, 
				DEFAULT_PORT, 				
				(includeReplication ? "/backup/clients/repl" : "/backup/clients"), 
				MediaType.APPLICATION_XML, 
				MediaType.APPLICATION_XML, Request.Method.POST);
		
		// includeReplication must be non-null, as the path choice above unboxes it; true selects
		// /backup/clients/repl.
		List<ClientBaseObject> clients = new ArrayList<ClientBaseObject>();	
		
		// The shared ActionApi.connInfo is sent in the POST body; unlike getAllClientsWithBackups,
		// there is no fallback call here.
		GenericEntity<NwRestApiInfo> nwRestInfo = new GenericEntity<NwRestApiInfo>(ActionApi.connInfo) {};
		
		try{			
			clients = service.post(new GenericType<List<ClientBaseObject>>(){}, nwRestInfo);						
		} catch(UniformInterfaceException e) {
			throw convertToFlexException(e);
		}
		
		if(clients != null)
			log.info("Retrieved " + clients.size() + " clients.");
		else
			log.error("Error trying to retrieve clients.");
		
		return clients;	
		
	}

	
	@Override
	public List<ClientBaseObject> getAllClientsWithBackups(VDR aVdr, Boolean includeReplication, Boolean refresh, String applianceHost, Boolean useNewInterface) throws VdrFlexException{
		log.info("Refresh..." + refresh);
		log.info("Trying to request all the clients that have at least one backup...");
		
		//resource/backup/clients[/repl]/withbackups[/refresh]
		WebResource.Builder service = buildWebResource(aVdr, 
				DEFAULT_PORT, 				
				"/backup/clients" + (includeReplication ? "/repl" : "") 
					+ "/withbackups" + (refresh ? "/refresh" : ""), 
				MediaType.APPLICATION_XML, 
				MediaType.APPLICATION_XML, Request.Method.POST);
		
		// Both flags must be non-null for the path built above; for example includeReplication
		// true and refresh false give /backup/clients/repl/withbackups.
		List<ClientBaseObject> clients = new ArrayList<ClientBaseObject>();			
		
		try{
			try{
				GenericEntity<NwRestApiInfo> nwRestInfo = new GenericEntity<NwRestApiInfo>(ActionApi.connInfo) {};
				clients = service.post(new GenericType<List<ClientBaseObject>>(){}, nwRestInfo);						
			} catch(Exception ex) {
				// Any failure of the POST falls back to a GET on /backup/backups, whose path
				// carries neither flag; only a UniformInterfaceException from that GET is
				// converted.
				log.warn("To be compatable, trying with old rest call..");
				service = buildWebResource(aVdr, 
						DEFAULT_PORT, 
						"/backup/backups", 
						MediaType.APPLICATION_XML, 
						MediaType.APPLICATION_XML, Request.Method.GET);
				clients = service.get(new GenericType<List<ClientBaseObject>>(){});
			}
		} catch(UniformInterfaceException e) {
			throw convertToFlexException(e);
		}
		
		if(clients != null)
			log.info("Retrieved " + clients.size() + " clients.");
		else
			log.error("Error trying to retrieve clients.");
		
		return clients;
	}	
	
	@Override
	public List<Backup> getBackupsForClient(VDR aVdr, ClientBaseObject client, String applianceHost, Boolean useNewInterface) throws UnsupportedEncodingException, VdrFlexException{
		
		// A null aVdr yields null instead of an exception, so callers must handle a null list.
		if(aVdr == null){
			log.error("No VDR information was recieved.");
			return null;
		}
		
		log.info("Trying to retrieve backups for client: " + client.getName());
		String url = "/backup/backups/client/";
		
		// The URL carries the encoded client name followed by the VM instance UUID or the
		// AppClient cid; for name web 1 and UUID 42 it is /backup/backups/client/vm/web+1/42.
		// Other client types leave only the prefix.
		if(client instanceof VMClient){
			VMClient vClient = (VMClient) client;
			url += "vm/" + URLEncoder.encode(client.getName(), UTF8) + "/" + URLEncoder.encode(vClient.getInstanceUuid(), UTF8);
		} else if(client instanceof AppClient){
			url += URLEncoder.encode(client.getName(), UTF8) + "/" + URLEncoder.encode(client.getCid(), UTF8);
		}
		
		//resource/backup/backups/client/{clientName}/{clientCid}
		WebResource.Builder service = buildWebResource(aVdr, 
				DEFAULT_PORT, 				
				url, 
				MediaType.APPLICATION_XML, 
				MediaType.APPLICATION_XML, Request.Method.GET);
		
		List<Backup> backups = new ArrayList<Backup>();	
		
		try{			
			backups = service.get(new GenericType<List<Backup>>(){});						
		} catch(UniformInterfaceException e) {
			throw convertToFlexException(e);
		}
		
		log.error("Backups retrieved successfully.");
		return backups;
	}

	@Override
	public VdrOperationResult deleteBackups(VDR aVdr, List<Backup> backups) throws VdrFlexException{
		log.error("Trying to delete " + backups.size() + " backups.");

		//resource/backup/deleteList POST to delete those listed
		WebResource.Builder service = buildWebResource(aVdr, 
				DEFAULT_PORT, 				
				"/backup/deleteList", 
				MediaType.APPLICATION_XML, 
				MediaType.APPLICATION_XML, Request.Method.POST);
		
		VdrOperationResult result = new VdrOperationResult();

		// GenericEntity keeps the List<Backup> element type so the list can be written as XML.
		GenericEntity<List<Backup>> rBackups = new GenericEntity<List<Backup>>(backups){};
		
		try{
			result = service.post(VdrOperationResult.class, rBackups);
		} catch(UniformInterfaceException e) {
			log.error("Failure to reach VDR: " + aVdr.getIpAddress(), e);
			throw convertToFlexException(e);
		} catch(Exception ex){
			// This broader catch must come after the UniformInterfaceException one, as Java
			// requires for a subtype; other failures are converted from their message alone.
			log.error("Unexpected error.", ex);
			throw convertToFlexException(ex.getMessage());
		}
		log.error("Returned successfully.  Errors: " + result.getErrorItems().size());

		return result;		
	}
	
	
	@Override	
	public VdrOperationResult toggleBackupLocks(VDR aVdr, List<Backup> backups) throws VdrFlexException{
		log.error("Toggling " + backups.size() + " backups.");

		VdrOperationResult result = new VdrOperationResult();

		// Uses the same wrapping and the same two-level catch as deleteBackups, but posts to the
		// lock toggle endpoint.
		GenericEntity<List<Backup>> rBackups = new GenericEntity<List<Backup>>(backups){};
		
		WebResource.Builder service = buildWebResource(aVdr, 
				DEFAULT_PORT, 
				"/backup/toggleBackupLocks", 
				MediaType.APPLICATION_XML, 
				MediaType.APPLICATION_XML,
				Request.Method.POST);
		
		try{
			result = service.post(VdrOperationResult.class, rBackups);
		} catch(UniformInterfaceException e) {
			log.error("Unexpected Error.", e);
			throw convertToFlexException(e);
		} catch(Exception e){
			log.error("Unexpected Error.", e);
			throw convertToFlexException(e.getMessage());
		}
		
		log.error("Returned successfully with " + result.getErrorItems().size() + " errors.");

		return result;		
	}
	
	@Override
	public BrowseBase browseBackup(VDR aVdr, Backup backup, BrowseBase base) throws VdrFlexException, UnsupportedEncodingException{
		log.error("Browsing backup: " + backup.getClientFullyQualifiedName() + ":" + backup.getLocalName());
		//resource/backup/browse/backup/with_children/{clientName}/{localName} POST w/ a BrowseBase object with path set to directory to examine.
		
		BrowseBase result = null;
		
		// A null base is replaced with an empty BrowseBase, so the POST always has a body.
		if(base == null)
			base = new BrowseBase();
		
		// The client name and the backup's local name are each encoded as a single path segment.
		WebResource.Builder service = buildWebResource(aVdr, 
				DEFAULT_PORT, 
				"/backup/browse/backup/with_children/" + URLEncoder.encode(backup.getClientFullyQualifiedName(), UTF8)
					 + "/" + URLEncoder.encode(backup.getLocalName(), UTF8), 
				MediaType.APPLICATION_XML, 
				MediaType.APPLICATION_XML, Request.Method.POST);
		
		try{
			result = service.post(BrowseBase.class, base);
		} catch(UniformInterfaceException e) {
			log.error("Unexpected Error.", e);
			throw convertToFlexException(e);
		} catch(Exception e) {
			log.error("Unexpected Error.", e);
			throw convertToFlexException(e.getMessage());
		}
		
		return result;
	}
	
	@Override
	public BrowseBase browseClient(VDR aVdr, String path, String primaryPluginId, BrowseBase base) throws VdrFlexException, UnsupportedEncodingException{
		log.error("Browsing client: " + path);
		//resource/backup/browse/with_children/client/{pathName}/{plugintype}
		BrowseBase result = null;
		
		if(base == null)
			base = new BrowseBase();
		
		//Drop any children so they are not sent along with the request
		if(base instanceof BrowseDirectory){
			// Clearing the children also changes the caller's BrowseDirectory, because the same
			// object is posted rather than a copy.
			if(((BrowseDirectory) base).getChildren() != null)
				((BrowseDirectory)base).setChildren(null);	
		}
			
		WebResource.Builder service = buildWebResource(aVdr, 
				DEFAULT_PORT, 
				"/backup/browse/with_children/client/" + URLEncoder.encode(path, UTF8) + "/" + URLEncoder.encode(primaryPluginId, UTF8), 
				MediaType.APPLICATION_XML, 
				MediaType.APPLICATION_XML, Request.Method.POST);
		
		try{
			result = service.post(BrowseBase.class, base);
		} catch(UniformInterfaceException e) {
			log.error("Unexpected Error.", e);
			throw convertToFlexException(e);
		} catch(Exception e) {
			log.error("Unexpected Error.", e);
			throw convertToFlexException(e.getMessage());
		}
		
		return result;
	}
	
	//new browse that includes credentials
	@Override
	public BrowseResponse browseClientWithCredentials(VDR aVdr, String path, String primaryPluginId, String username, 
	        String password, BrowseBase base) throws VdrFlexException, UnsupportedEncodingException{
		
	    log.info("Browsing client: " + path);
		BrowseResponse result = new BrowseResponse();
		
		if(base == null)
			base = new BrowseBase();
		
		//Drop any children so they are not sent along with the request
		if(base instanceof BrowseDirectory){
			if(((BrowseDirectory) base).getChildren() != null)
				((BrowseDirectory)base).setChildren(null);	
		}
		
		final String usernameString;
		// For example the username DOMAIN\admin becomes DOMAIN-backslashReplace-admin, and a null
		// or empty username becomes -emptyPathParam-, so the path never has an empty segment.
		if(username == null || username.isEmpty()) {
		    usernameString = "-emptyPathParam-";
		} else {
		    usernameString = username.replaceAll("\\\\", "-backslashReplace-");
		}
		
		final String passwordString;
		if(password == null || password.isEmpty()) {
		    passwordString = "-emptyPathParam-";
		} else {
		    // The password gets the same treatment and is sent as an encoded path segment rather
		    // than in the body.
		    passwordString = password.replaceAll("\\\\", "-backslashReplace-");
		}

		// Four encoded segments follow the prefix: the path, the plugin id, the username and the
		// password.
		WebResource.Builder service = buildWebResource(aVdr, 
				DEFAULT_PORT, 
				"/backup/browse/client/with_credentials/" + URLEncoder.encode(path, UTF8)
				    + "/" + URLEncoder.encode(primaryPluginId, UTF8)
				    + "/" + URLEncoder.encode(usernameString, UTF8)
				    + "/" + URLEncoder.encode(passwordString, UTF8), 
				MediaType.APPLICATION_XML, 
				MediaType.APPLICATION_XML, Request.Method.POST);
		
		try{
			// The response is read as a BrowseResponse rather than the BrowseBase that
			// browseClient reads.
			result = service.post(BrowseResponse.class, base);
		} catch(UniformInterfaceException e) {
			log.error("Unexpected Error.", e);
			throw convertToFlexException(e);
		} catch(Exception e) {
			log.error("Unexpected Error.", e);
			throw convertToFlexException(e.getMessage());
		}
		
		return result;

	}	

}
