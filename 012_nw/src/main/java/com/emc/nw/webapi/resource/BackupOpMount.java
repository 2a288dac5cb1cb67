/*
 * Exposes REST sub-resources for mounting a block-based backup on a remote host and then browsing
 * the mounted contents. A POST creates or reuses a mount job through BlockRA and returns that
 * job's id as the mount session id. Later lookups check the id against active generic remote
 * command jobs in the job database before handing out a BackupMountSession. A session reports
 * status, cleans up and terminates on DELETE, and offers a browse resource whose POST queues a
 * WorkerManager worker; polling that worker redirects to /contents, which serves the stored result
 * until it expires. The instance field remoteHostname is shared state: post writes it, and
 * getBBBActiveMount and the browse locator read it.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.util.worker.TaskEntry;
import com.emc.nw.util.worker.WorkerManager;
import com.emc.nw.util.worker.WorkerState;
import com.emc.nw.util.worker.WorkerStatus;
import com.emc.nw.util.worker.WorkerType;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.JobDataAdapter;
import com.emc.nw.webapi.adapter.common.JobdbWrapper;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.common.ConvUtils;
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
import com.emc.nw.webapi.xml.XmlBrowse;
import com.emc.nw.webapi.xml.XmlEnumJobState;
import com.emc.nw.webapi.xml.XmlJob;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlLinkList;
import com.emc.nw.webapi.xml.XmlLinkRel;
import com.emc.nw.webapi.xml.XmlMsg;
import com.emc.nw.webapi.xml.XmlOpMountStatus;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.emc.nw.webapi.xml.inf.XmlToString;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BackupOpMount  {

    private static final String BACKUP_OP_VM_MOUNT = ConvUtils.getXmlRootElementName(XmlBrowse.class);
    private String                                  backupId;
    private String                                  instanceId;
    private String                                  remoteHostname;
    private DataAdapter<XmlBackup, Object>          adapter;
    private WebAuth                                 auth;
    private static final Logger logger = LoggerFactory.getLogger(BackupOpMount.class);
    public static final String CONTENTS = "/contents";

    public <I extends XmlLinkList & ItemId> BackupOpMount(WebAuth auth, String backupId, String instanceId,
            DataAdapter<XmlBackup, Object> adapter) {
        this.auth = auth;
        this.backupId = backupId;
        this.instanceId = instanceId;
        this.adapter = adapter;
    }

    /**
     * Sub-resource locator for one mount session. It decodes the path id and asks the job database
     * for an active generic remote command job with exactly that id. An unknown, finished or
     * mistyped id gives 400 rather than 404, and the returned session carries only the decoded id.
     */
    @Path("{mountsessionid}")
    public BackupMountSession getMountSession(@PathParam("mountsessionid") String mId, @Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose) throws WebApiException {
        String mountSessionid = UriUtils.decode(mId);
        //check if it is a valid Id
        List<QueryFilter> qf = new ArrayList<QueryFilter>();
        qf.add(new QueryFilter("state", Arrays.asList(new String[] { "active" })));
        qf.add(new QueryFilter("type", Arrays.asList(new String[] { "generic remote command" })));
        qf.add(new QueryFilter("id", Arrays.asList(new String[] {mountSessionid})));
        QueryFilterParser q = new QueryFilterParser(qf);
        XmlJob job = WebUtils.getJobMatchingQuery(auth, q);
        if (job == null)
            throw new BadRequestException(String.format("Mount Id %s is not valid", mountSessionid));
        return new BackupMountSession(mountSessionid);

    }

    /**
     * Finds an active mount job for this backup on remoteHostname by filtering on type, active
     * state, the name "nsrfsra_" plus backupId, and the save set id. It returns the job's item id,
     * or -1 when no job matches. It throws 500 when remoteHostname is unset, so post must assign
     * it before calling here.
     */
    private long getBBBActiveMount() throws WebApiException {

        //check if there is already an existing mount request for that ID
        List<QueryFilter> qf = new ArrayList<QueryFilter>();
        qf.add(new QueryFilter("type", Arrays.asList(new String[] { "generic remote command" })));
        qf.add(new QueryFilter("state", Arrays.asList(new String[] { XmlEnumJobState.ACTIVE.getAttrValue() })));
        qf.add(new QueryFilter("name", Arrays.asList(new String[] { "nsrfsra_" + backupId })));
        qf.add(new QueryFilter("saveSetId", Arrays.asList(new String[] { backupId })));
        if (remoteHostname != null) {
            qf.add(new QueryFilter("runOnHost", Arrays.asList(new String[] { remoteHostname })));
            QueryFilterParser q = new QueryFilterParser(qf);
            XmlJob job = WebUtils.getJobMatchingQuery(auth, q);
            if (job != null)
                return job.getItemIdLong();
            return -1;

        } else
            throw new InternalServerErrorException("Remote host information is not available.");
    }

    @POST
    @Produces(MediaType.APPLICATION_JSON)
    public Response post(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose, XmlBBBBrowse item)
            throws WebApiException {
        // Body validation happens first, so an invalid body is rejected before any remote agent or
        // job lookup work starts.
        WebUtils.validatePost(item, auth.getUrlVersion());
        BlockRA bbb = null;
        // With no host in the body, the mount target defaults to the host of the request's base
        // URI, which is the same value as serverHost below.
        if (item.getRemoteHostname() == null)
            item.setRemoteHostname(ui.getBaseUri().getHost());
        // Stored on the instance because getBBBActiveMount reads it on the next line and the
        // browse locator passes it on as the client.
        remoteHostname = item.getRemoteHostname();
        String serverHost = ui.getBaseUri().getHost();
        bbb = new BlockRA(auth, backupId, item.getRemoteHostname(), serverHost);
        // BlockRA receives the id of an already active mount job, or -1 when none exists, before
        // mountBackup runs.
        bbb.setJobid(getBBBActiveMount());
        String mountPath = bbb.mountBackup();
        // A null mount path is reported to the client as an already mounted backup, with status
        // 400.
        if (mountPath == null) {
            throw new BadRequestException(String.format("Backup Id %s is already mounted", backupId));
        }
        // The Location header is the request URL plus the job id held by bbb after mounting.
        // getMountSession later accepts that same id as the mount session id.
        URI u = UriUtils.getUrlWithId(ui, Long.toString(bbb.getJobid()));
        return Response.created(u).build();
    }

    /**
     * A validated mount session; all of its handlers reach the outer instance's auth, backupId and
     * remoteHostname.
     */
    public class BackupMountSession {
        private String mountSessionId;

        BackupMountSession(String mountSessionId) {
            this.mountSessionId = mountSessionId;
        }

        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlOpMountStatus get(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose)
                throws WebApiException {
            XmlOpMountStatus result = new XmlOpMountStatus();
            XmlJob job = WebLogic.getItem(mountSessionId, auth, new JobDataAdapter(WebApiSessions.getJobdb(auth)));
            // Only an active job yields a status, and the mount path is read from the job's
            // message field. A missing or no longer active job gives 400.
            if (job != null && job.getRev1State() == XmlEnumJobState.ACTIVE) {
                result.setState(job.getRev1State().getAttrValue());
                result.setMountPath(job.getRev1Message());
                ArrayList<XmlLink> links = new ArrayList<XmlLink>();
                String url = UriUtils.getUrlStringNoTrailingSlash(ui);
                links.add(new XmlLink(url + "/browse", XmlLinkRel.ITEM));
                result.setLinks(links);
            } else {
                throw new BadRequestException(String.format("No information is available for mount Id %s.",
                        mountSessionId));
            }
            return result;
        }

        /**
         * The path id is decoded again here instead of using mountSessionId; both come from the
         * same {mountsessionid} segment.
         */
        @DELETE
        @Produces(MediaType.APPLICATION_JSON)
        public Response delete(@Context UriInfo ui, @PathParam("mountsessionid") String encId) throws WebApiException {
            String jobId = UriUtils.decode(encId);
            final int DEFAULT_TIMEOUT = 60;
            XmlJob item = WebLogic.getItem(jobId, auth, new JobDataAdapter(WebApiSessions.getJobdb(auth)));
            String serverHost = ui.getBaseUri().getHost();
            // BlockRA is built from the job's own save set id and run-on host, so this step does
            // not rely on the outer remoteHostname field.
            BlockRA bbb = new BlockRA(auth, item.getRev1SaveSetId(), item.getRev1RunOnHost(), serverHost);
            bbb.setJobid(item.getRev1Id());
            // Cleanup runs before the stopped check. It therefore also runs when the job is
            // already stopped and the request then ends in 400.
            bbb.cleanup();
            Boolean isStopped = item.isStopped();
            JobdbWrapper jobdb = WebApiSessions.getJobdb(auth);
            // Only an explicit false from isStopped leads to terminateJob, with DEFAULT_TIMEOUT of
            // 60; a null or true value gives 400.
            if ((isStopped != null) && (isStopped == false)) {
                jobdb.terminateJob(new Long(jobId), DEFAULT_TIMEOUT, "Job cancelled through NW RESTAPI.");
            } else {
                throw new BadRequestException(String.format("This job was cancelled."));
            }
            return Response.accepted().build();
        }

        @Path("/browse")
        public BackupBrowse get() throws WebApiException {
            // Browsing exists only above V2.API_VERSION; older URL versions get 404 as if the path
            // were absent.
            if (auth.getUrlVersion() <= V2.API_VERSION)
                throw NotFoundException.create();
            else
            {
                XmlJob job = WebLogic.getItem(mountSessionId, auth, new JobDataAdapter(WebApiSessions.getJobdb(auth)));
                return new BackupBrowse(mountSessionId, backupId,
                        job != null ? job.getRev1RunOnHost() : remoteHostname);
            }
        }
    }

     /**
      * Browse entry point for a mount session; it holds the backup id, client host and session id
      * that each browse worker is given.
      */
     public class BackupBrowse {
         private String backupId;
         private String client;
         private String mountSessionId;
         public BackupBrowse() {}

         public BackupBrowse(String mountSessionId, String backupId, String client) {
             this.backupId = backupId;
             this.client = client;
             this.mountSessionId = mountSessionId;
         }

         @GET
         @Produces(MediaType.APPLICATION_JSON)
         public XmlMsg get(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                 @PathParam("id") String id) throws WebApiException {
             XmlMsg result = new XmlMsg();
             // A GET only returns usage text; the browse request itself goes through the POST with
             // a directory path.
             result.setRev1Msg(String.format("To get the list of items under BBB backup, " + "issue an HTTP POST "
                     + "request with directory path in body to this URL."));
             return result;
         }

         /*
          * Create X-Worker Framework object and return its key
          */
         private <T extends XmlToString> String getWorkerId(T object) {
             WorkerManager framework = WorkerManager.getInstance();
             // The returned key is what clients later use as browseId to poll or cancel the
             // worker.
             String id = framework.getOrCreateWorker(object, WorkerType.REMOTE_AGENT, auth);
             return id;
         }

         /*
          * Handle POST for X-Worker Framework object
          */
         @POST
         @Consumes(MediaType.APPLICATION_JSON)
         @Produces(MediaType.APPLICATION_JSON)
         public Response post(@Context UriInfo ui, @PathParam("id") String id, XmlBBBBrowse item) throws WebApiException,
                 UnsupportedEncodingException {
             // Any backup id or host sent in the body is replaced with this session's values
             // before the worker is created.
             item.setBackupId(backupId);
             item.setRemoteHostname(client);
             String workerId = getWorkerId(item);
             // The worker id is URL-encoded with UTF-8 before it is appended to the request URL to
             // form the Location header.
             URI u = UriUtils.getUrlWithId(ui, URLEncoder.encode(workerId, "UTF-8"));
             return Response.created(u).build();
         }

         /*
          * Handle DELETE and GET for X-worker Framework Object
          */
         @Path("{browseId}")
         public BrowseSession getStatus(@PathParam("browseId") String bId) {
             return new BrowseSession(mountSessionId, bId);
         }

     }
     
     /**
      * The constructor arguments are ignored; every handler reads browseId directly from the path
      * instead.
      */
     public class BrowseSession {
         public BrowseSession(String mountId, String browseId) {
         }

         @DELETE
         public Response cancelTask(@Context UriInfo ui, @PathParam("browseId") String workerId)
                 throws NotFoundException {
             // Cancels the worker by the raw browseId path value and answers 202 without checking
             // the outcome.
             WorkerManager.getInstance().cancelTask(workerId);
             return Response.accepted().build();
         }

         @GET
         @Produces(MediaType.APPLICATION_JSON)
         public Response get(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                 @PathParam("browseId") String encId)
                 throws WebApiException, UnsupportedEncodingException {

             // Two lookups resolve the worker id to a resource id and then to its TaskEntry. A
             // missing entry means the two maps disagree and is reported as 500.
             String resId = WorkerManager.getInstance().getWorkerTaskEntry(encId);
             TaskEntry<?> resource = WorkerManager.getInstance().getResourceTaskEntry(resId);

             Response responseBuilder = null;
             if (resource == null) {
                 logger.debug("Invalid state::Queue Id is present in map but ResId is not present");
                 throw new InternalServerErrorException("Invalid state::Queue Id is present, but ResId is not present.");
             }
             // While the task has not completed, or if it has ended Aborted or FatalError, the
             // client gets 200 with the current task status to keep polling.
             if (!(resource.getTask().getStatus().equals(WorkerStatus.Completed))
                     || resource.getTask().getState().equals(WorkerState.Aborted)
                     || resource.getTask().getState().equals(WorkerState.FatalError)) {
                 responseBuilder = Response.status(Response.Status.OK.getStatusCode())
                         .entity(resource.getTaskStatus()).build();
             } else {
                 // A completed task that has not yet expired redirects to its contents; once past
                 // the expiry time, the browse id is reported as not found.
                 if (new Date(System.currentTimeMillis())
                         .before(new Date(resource.getTask().getExpiryTime()))) {
                     try {
                         if (resource.getTask().getType().equals(WorkerType.REMOTE_AGENT)) {
                             // The absolute path is cut at the first "browse". For example,
                             // ".../7/browse/abc" gives ".../7/", which becomes
                             // ".../7/browse/<resId>/contents" with the resource id, not the
                             // worker id.
                             String[] index = ui.getAbsolutePath().toString().split("browse");
                             responseBuilder = Response.status(Response.Status.SEE_OTHER.getStatusCode())
                                     .header("Location", index[0] + "browse/" + resId + "/contents")
                                     .build();
                         } else {
                             responseBuilder = null;
                         }
                     } catch (Exception e) {
                         throw new InternalServerErrorException(e.getLocalizedMessage());
                     }
                 } else {
                     throw new NotFoundException("Browse Id doesn't exist");

                 }
             }
             return responseBuilder;
         }

         @Path("/contents")
         @GET
         @Produces(MediaType.APPLICATION_JSON)
         public Response browse(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                 @PathParam("browseId") String encId)
                 throws WebApiException, ExecutionException, InterruptedException {
             // As with the browse locator, URL versions up to V2.API_VERSION see 404.
             if (auth.getUrlVersion() <= V2.API_VERSION)
                 throw NotFoundException.create();
             Response responseBuilder = null;
             TaskEntry<?> resource = WorkerManager.getInstance().getResourceTaskEntry(encId);
             if (resource == null)
                 throw new NotFoundException("Resource doesn't exist");

             // A completed task past its expiry time answers 410 Gone, while a missing entry
             // answers 404.
             if (resource != null && resource.getTask().getStatus().equals(WorkerStatus.Completed)) {
                 if (new Date(resource.getTask().getExpiryTime()).before(new Date()))
                     throw new GoneException("Resource doesn't exist");
             }
             // A task that exists but has no result yet, for example one still running, gives 404
             // instead of an empty body.
             if (resource.getResult() == null)
                 throw new NotFoundException("Resource doesn't exist");
             else {
                 try {
                     responseBuilder = Response.status(Response.Status.OK.getStatusCode()).entity(resource.getResult())
                             .build();
                 } catch (Exception responseBuildError) {
                     throw new InternalServerErrorException(responseBuildError.getMessage());
                 }
             }
             return responseBuilder;
         }
     }

}
