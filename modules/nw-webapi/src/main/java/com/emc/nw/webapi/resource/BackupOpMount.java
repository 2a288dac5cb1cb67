/*
 * Exposes REST endpoints for mounting a block-based backup, reading or tearing down a mount
 * session, and browsing directories inside a mount. A POST to the outer resource looks for an
 * existing active mount job for this backup owned by the caller. If there is none, it hands a
 * BlockRA in MOUNT state to WorkerManager and answers 202 with a queue location. Mount sessions
 * are addressed by job id, and their browse sub-resource queues a BlockRA in BROWSE state the same
 * way; BrowseSession later reads that worker's cached result or cancels it. The inner classes
 * share the outer instance's backupId, adapter, auth and remoteHostname, and only post assigns
 * remoteHostname.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.util.CommUtils;
import com.emc.nw.util.worker.TaskEntry;
import com.emc.nw.util.worker.WorkerManager;
import com.emc.nw.util.worker.WorkerStatus;
import com.emc.nw.util.worker.WorkerType;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.ClientDataAdapter;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.JobDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.Config;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebPath;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.GoneException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.remoteagent.BlockRA;
import com.emc.nw.webapi.xml.XmlBBBBrowse;
import com.emc.nw.webapi.xml.XmlBackup;
import com.emc.nw.webapi.xml.XmlClientList;
import com.emc.nw.webapi.xml.XmlEnumJobState;
import com.emc.nw.webapi.xml.XmlJob;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlLinkList;
import com.emc.nw.webapi.xml.XmlLinkRel;
import com.emc.nw.webapi.xml.XmlMsg;
import com.emc.nw.webapi.xml.XmlOpMountStatus;
import com.emc.nw.webapi.xml.inf.ItemId;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.Status;
import jakarta.ws.rs.core.UriInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BackupOpMount
{
    private String backupId;
    private String instanceId;
    /**
     * Stays null until post runs on this instance; while null, getBBBActiveMount adds no host
     * filter and the browse sub-resource receives null as its client.
     */
    private String remoteHostname;
    private DataAdapter<XmlBackup, Object> adapter;
    private WebAuth auth;
    /**
     * Relative path of the browse results endpoint under a browse session.
     */
    public static final String CONTENTS = "/contents";
    private static final Logger logger = LoggerFactory.getLogger(BackupOpMount.class);

    public <I extends XmlLinkList & ItemId>
        BackupOpMount(WebAuth auth, String backupId, String instanceId, DataAdapter<XmlBackup, Object> adapter)
    {
        this.auth = auth;
        this.backupId = backupId;
        this.instanceId = instanceId;
        this.adapter = adapter;
    }

    /**
     * Decodes the URL-encoded segment first, so BackupMountSession always holds the plain job id
     * used for job database lookups.
     */
    @Path("{mountsessionid}")
    public BackupMountSession getMountSession(@PathParam("mountsessionid") String mountSessionId) {
        return new BackupMountSession(UriUtils.decode(mountSessionId));
    }

    /**
     * Finds an active mount job for this backup, where every filter must match: an ACTIVE "generic
     * remote command" job named "nsrfsra_" plus backupId whose save set id is backupId. For
     * backupId 12345 the name filter is "nsrfsra_12345". Callers treat a null result as no match.
     */
    private XmlJob getBBBActiveMount() throws WebApiException
    {
        List<QueryFilter> filters = new ArrayList<>();
        filters.add(new QueryFilter("type", Arrays.asList("generic remote command")));
        filters.add(new QueryFilter("state", Arrays.asList(XmlEnumJobState.ACTIVE.getAttrValue())));
        filters.add(new QueryFilter("name", Arrays.asList("nsrfsra_" + backupId)));
        filters.add(new QueryFilter("saveSetId", Arrays.asList(backupId)));

        // The host filter is only added once post has set remoteHostname; on a fresh instance the
        // search spans all hosts.
        if (remoteHostname != null) {
            filters.add(new QueryFilter("runOnHost", Arrays.asList(remoteHostname)));
        }

        QueryFilterParser query = new QueryFilterParser(filters);
        return WebUtils.getJobMatchingQuery(auth, query);
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlMsg get(@Context UriInfo ui,
                         @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                         @PathParam("id") String id)
        throws WebApiException {
		// GET carries no data and only returns a localised hint that mounting needs a POST with a
		// hostname in the body.
		return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0185", "To mount the block based backup, issue an {0} request with {1} in body to this URL.", "HTTP POST", "hostname");
    }

    @POST
    @Produces(MediaType.APPLICATION_JSON)
    public Response post(@Context UriInfo ui,
                         @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                         XmlBBBBrowse item)
        throws WebApiException
    {
        // Validation against the caller's URL version runs before any field of the body is read.
        WebUtils.validatePost(item, auth.getUrlVersion());
        long jobid = -1;

        // Block Based Backup should mount on client if client is present
        remoteHostname = item.getRemoteHostname();

        // With no hostname in the body, the host of the request's base URI is used for the
        // active-mount search.
        if (remoteHostname == null) {
            remoteHostname = ui.getBaseUri().getHost();
        }

        String serverHost = ui.getBaseUri().getHost();

        // This must run after remoteHostname is assigned, because the lookup filters on it.
        XmlJob job = getBBBActiveMount();
        if (job != null) {
            jobid = job.getItemIdLong();
            String usrId = BlockRA.getTaskUserID(jobid);

            // A mount owned by another user id does not block this request: jobid is reset to -1
            // and a new mount is started.
            if (!auth.getAuthId().equals(usrId)) {
                jobid = -1;
            }
        }
        // Only a positive job id owned by the caller rejects the request. For example, active job
        // 57 gives 400 "already mounted with the ID 57".
        if (jobid > 0)
        {
            if (logger.isTraceEnabled()) {
                logger.trace("Received request to already mounted backup {} with job {}", backupId, jobid);
            }
            throw BadRequestException.create("i18n_webapi_0186", "Backup ID {0} is already mounted with the ID {1}.", backupId, jobid);
        }

        // The agent receives the hostname exactly as sent in the body, together with the server
        // host taken from the request's base URI.
        BlockRA bbb = new BlockRA(auth, backupId, item.getRemoteHostname(), serverHost);
        bbb.setBasePath(UriUtils.getUrlString(ui));
        // Base path, async init, MOUNT state and mount URI are all set on the agent before it is
        // handed to WorkerManager.
        bbb.initAsync(backupId);
        bbb.setState(BlockRA.State.MOUNT);
        bbb.setMountUri(ui);

        // The returned worker id becomes the last segment of the Location header the client polls.
        String workerId = WorkerManager.getInstance().getOrCreateWorker (bbb, WorkerType.REMOTE_AGENT, auth);

        // Responds 202 Accepted with Location set to the queue URI joined with the worker id; the
        // mount outcome is read there, not from this response.
        return Response.status(Status.ACCEPTED.getStatusCode())
                            .header("Location", UriUtils.getUrlFromBase(ui,  WebPath.getQueueUri(auth)) + workerId).build();
    }

    /**
     * Sub-resource for BBB Mount Sessions
     */
	public class BackupMountSession
	{
		/**
		 * The decoded job id of the mount job; the browse sub-resource also parses it as a long.
		 */
		private String mountSessionId;

		BackupMountSession(String mountSessionId)
		{
			this.mountSessionId = mountSessionId;
		}

		@GET
    	@Produces(MediaType.APPLICATION_JSON)
		public XmlOpMountStatus get(@Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose)
         throws WebApiException
         {
			XmlOpMountStatus result = new XmlOpMountStatus();
			// The session id is resolved as a job id in the job database through a JobDataAdapter.
			XmlJob job = WebLogic.getItem(mountSessionId, auth, new JobDataAdapter(WebApiSessions.getJobdb(auth)));
			// Only an ACTIVE job counts as a live mount. A missing, finished or otherwise-stated
			// job gives 400, not 404.
			if (job != null && job.getRev1State() == XmlEnumJobState.ACTIVE) {
					result.setState(job.getRev1State().getAttrValue());
					// The job's message is reported as the mount path; BackupBrowse uses the same
					// value as the root directory for browsing.
					result.setMountPath(job.getRev1Message());
					result.setMountStartTime(job.getRev1StartTime());
				    // The configured timeout is converted by integer division by 60, so 1800 gives
				    // 30 and 90 gives 1.
				    result.setMountTimeoutInMins(Config.getAsyncWorkerMountTimeOut() / 60);

					ArrayList<XmlLink> links = new ArrayList<>();
		        	// The URL is taken without a trailing slash, so ".../<id>" becomes
		        	// ".../<id>/browse" without a doubled slash.
		        	String url = UriUtils.getUrlStringNoTrailingSlash(ui);
		        	links.add(new XmlLink( url + "/browse", XmlLinkRel.ITEM));
					result.setLinks(links);

			} else {
				throw BadRequestException.create("i18n_webapi_0187", "The value of mount ID {0} is invalid.", mountSessionId);
			}

        		return result;
    	}

		@DELETE
    	@Produces(MediaType.APPLICATION_JSON)
    	public Response delete(@Context UriInfo ui, @PathParam("mountsessionid") String encId) throws WebApiException
    	{
    	        // The job id is decoded from the path parameter here rather than taken from the
    	        // field.
    	        String jobId = UriUtils.decode (encId);

                XmlJob item = WebLogic.getItem(jobId, auth, new JobDataAdapter(WebApiSessions.getJobdb(auth)));
                // isStopped is a Boolean; both null and true fall through to the 400 below, so
                // only a job explicitly not stopped is torn down.
                Boolean isStopped = item.isStopped();

                if (isStopped != null && !isStopped)
                {
                        String serverHost = ui.getBaseUri().getHost();
            			// The agent is rebuilt from the job's save set id and run-on host and
            			// bound to the job id, so cleanup targets this mount.
            			BlockRA bbb = new BlockRA (auth, item.getRev1SaveSetId(),
                                       item.getRev1RunOnHost(), serverHost);
                        bbb.setJobid(item.getRev1Id());

                        // The cached async task is expired first so its worker is retired. A
                        // missing cache entry is only logged, and cleanup still runs.
                        TaskEntry<?> resource = (TaskEntry<?>)WorkerManager.getInstance().getTaskFromJobId(item.getRev1Id());

                        if (resource == null) {
                        	logger.debug("Unable to find the async task corresponding to job {} in cache.", jobId);
                        } else {
                        	resource.getTask().expireNow();
                        }

                    	// Cleanup runs in both branches above, and the request ends with 204 No
                    	// Content.
                    	bbb.cleanup();
                    	return Response.noContent().build();
                }
        		else
                {
					throw BadRequestException.create("i18n_webapi_0188", "The job ID {0} is inactive or invalid.", jobId);
                }
    	}

		@Path("/browse")
		public BackupBrowse get() throws WebApiException
		{
			// The browse sub-resource is hidden as 404 for URL versions at or below
			// V2.API_VERSION.
			if (auth.getUrlVersion() <= V2.API_VERSION) {
				// Targeting a browse dir must not be available in URL2 or lower
				throw NotFoundException.create();
			}
			else
			{
				// The outer remoteHostname is passed as the client, so it is null unless post ran
				// on this same outer instance.
				return new BackupBrowse(mountSessionId, backupId, remoteHostname);
			}
		}
	}

	/**
	 * Sub-resource for browsing items in BBB
	 *
	 */
	public class BackupBrowse
    {
        private String backupId;
        /**
         * Client host supplied by the mount session; it comes from the outer remoteHostname.
         */
        private String client;
        private String mountSessionId;

        public BackupBrowse(String mountSessionId, String backupId, String client)
        {
            this.backupId = backupId;
            this.client = client;
            this.mountSessionId = mountSessionId;
        }

     	@GET
	    @Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get(@Context UriInfo ui,
                        @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                        @PathParam("id") String id)
						throws WebApiException {
			return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0189", "To get the list of items under BBB backup, issue an {0} request with {1} in body to this URL.", "HTTP POST", "dir");
        }

        /**
         * Resolves the mount job, anchors the requested directory under the mount path, and queues
         * a BROWSE agent. It answers 202 with a queue location, as the mount POST does.
         */
        @POST
        @Consumes (MediaType.APPLICATION_JSON)
        @Produces (MediaType.APPLICATION_JSON)
        public Response post (@Context UriInfo ui, @PathParam("id") String id, XmlBBBBrowse item)
                              throws WebApiException, UnsupportedEncodingException
        {
            item.setBackupId(backupId);
            XmlJob job = null;
            Long mountId=0L;

            // Without a session id the active mount is found by query and mountId stays 0. With
            // one, the id must parse as a long, otherwise a NumberFormatException is thrown. It is
            // also the agent's job id.
            if(mountSessionId==null)
            {
                job = getBBBActiveMount();
            }
            else
            {
                mountId=Long.parseLong(mountSessionId);
                job = WebLogic.getItem(mountSessionId, auth, new JobDataAdapter(WebApiSessions.getJobdb(auth)));
            }
            if (job == null)
            {
                throw BadRequestException.create("i18n_webapi_0190", "The mount is either invalid or canceled.");
            }
            // A null or empty dir browses the mount root.
            if (item.getDir() != null && !item.getDir().isEmpty()) {
                // A dir that already contains the mount path anywhere is used unchanged. Otherwise
                // the parts are joined: mount path "/mnt/x", dir "docs" and separator "/" give
                // "/mnt/x/docs".
                if (!item.getDir().contains(job.getRev1Message()))
                {
                    item.setDir(job.getRev1Message() + getDirSeparator() + item.getDir());
                }
            } else {
                item.setDir(job.getRev1Message());
            }
            // Whatever hostname the caller sent is overwritten with the job's client hostname.
            item.setRemoteHostname(job.getRev1ClientHostname());

        	// The agent's host is the job's client hostname set on the item above, and no server
        	// host is passed.
        	BlockRA bbb = new BlockRA (auth, item.getBackupId(), item.getRemoteHostname(), null);
        	bbb.setJobid(mountId);
			bbb.setState(BlockRA.State.BROWSE);
            bbb.setBasePath(UriUtils.getUrlString(ui));
            bbb.setBrowseDir(item.getDir());
            String workerId = WorkerManager.getInstance().getOrCreateWorker (bbb, WorkerType.REMOTE_AGENT, auth);

            return Response.status(Status.ACCEPTED.getStatusCode())
                .header("Location", UriUtils.getUrlFromBase(ui, WebPath.getQueueUri(auth)) + workerId).build();
        }

        /**
         * Reads the backup's client name through the outer adapter, queries clients by that
         * hostname, and takes the OS type of the first match. With no match, osType stays "" and
         * CommUtils.getDirSepBasedOnOsType chooses the separator for that value.
         */
        private String getDirSeparator() throws InternalServerErrorException, WebApiException {
        	String osType = "";
        	String clientHostname = BackupOpMount.this.adapter.getItem(BackupOpMount.this.backupId).getRev1ClientName();

        	QueryFilterParser query = new QueryFilterParser(Arrays.asList(
                    new QueryFilter("hostname", Arrays.asList(clientHostname))));

			XmlClientList clients = new XmlClientList();
           clients = WebLogic.getItemListNoLink(query, null, auth,
                   new ClientDataAdapter(WebApiSessions.getNsrdb(auth)), clients);

            if ((clients != null) && (clients.getCount() > 0) && 
                (clients.getItems() != null) && !clients.getItems().isEmpty())
            {
            	osType = clients.getItems().get(0).getOsType();
            }

            return CommUtils.getDirSepBasedOnOsType(osType);
        }

        /**
         * Each browse id gets a fresh, stateless BrowseSession; its methods read the id from the
         * path themselves.
         */
        @Path("{browseId}")
        public BrowseSession getStatus (@PathParam("browseId") String browseId) {
            return new BrowseSession();
        }
    }

    /**
     * Static and stateless, so getBrowseContents can be called without any mount context.
     */
    public static class BrowseSession
    {
        @DELETE
        public Response cancelTask(@Context UriInfo ui, @PathParam("browseId") String workerId) throws WebApiException
        {
            // Cancellation is left entirely to WorkerManager by worker id; 204 is returned
            // whenever cancelTask returns normally.
            WorkerManager.getInstance().cancelTask(workerId);
            return Response.noContent().build();
        }

    	@Path(CONTENTS)
    	@GET
    	@Produces (MediaType.APPLICATION_JSON)
    	public Response browse (@Context UriInfo ui,
                        @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                        @PathParam("browseId") String encId) throws WebApiException, ExecutionException, InterruptedException
    	{
    		return getBrowseContents(encId);
    	}

        /**
         * Maps the worker's cached state to HTTP: no entry gives 404, Completed with a past expiry
         * time gives 410, and a null result (not yet produced) gives 404. Otherwise it answers 200
         * with the result. Expiry is checked before the result, so an expired completed task gives
         * 410 even if it still holds a result.
         */
        public static Response getBrowseContents(String encId) throws WebApiException, ExecutionException, InterruptedException
        {
            TaskEntry<?> resource = (TaskEntry<?>)WorkerManager.getInstance().getResourceTaskEntry(encId);

            if(resource == null)
            {
            	throw NotFoundException.create("i18n_webapi_0191", "Resource doesn't exist",(Object)null);
            }
            else if(resource.getTask().getStatus().equals(WorkerStatus.Completed) &&
            		(new Date (resource.getTask().getExpiryTime())).before(new Date()))
            {
                throw new GoneException("Resource doesn't exist");
            }
            else if(resource.getResult() == null)
            {
            	throw NotFoundException.create("i18n_webapi_0191", "Resource doesn't exist",(Object)null);
            }

            try
            {
            	return Response.status(Status.OK.getStatusCode()).entity(resource.getResult()).build();
            }
            catch(Exception responseBuildError)
            {
                // Any failure while building the response is rethrown as a server error carrying
                // only the original message.
                throw new InternalServerErrorException(responseBuildError.getMessage());
            }
        }
    }
}
