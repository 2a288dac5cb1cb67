/*
 * Serves file-system browsing over REST. A POST either runs an FSRA remote-agent request at once
 * or, when a start time is given, starts or reuses an index-browse job and registers it with
 * WorkerManager, replying 202 with a Location that names the worker. The per-browseId subresource
 * then reports worker status, returns contents, points a completed session at another directory,
 * or expires the worker and cleans up its FSRA. A separate /ndmp subresource lists directory
 * entries through NDMP, using supplied or stored credentials.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.util.worker.TaskEntry;
import com.emc.nw.util.worker.WorkerManager;
import com.emc.nw.util.worker.WorkerState;
import com.emc.nw.util.worker.WorkerStatus;
import com.emc.nw.util.worker.WorkerType;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.ClientDataAdapter;
import com.emc.nw.webapi.adapter.JobDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.remoteagent.FSRA;
import com.emc.nw.webapi.remoteagent.NDMP;
import com.emc.nw.webapi.xml.XmlEnumJobState;
import com.emc.nw.webapi.xml.XmlFsInfo;
import com.emc.nw.webapi.xml.XmlFsNDMPInfo;
import com.emc.nw.webapi.xml.XmlJob;
import com.emc.nw.webapi.xml.XmlListGeneric;
import com.emc.nw.webapi.xml.XmlNDMPFile;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class Fsinfo {

    /**
     * Shared with the inner subresource classes, which read it from the enclosing instance.
     */
    private WebAuth auth;

    public Fsinfo(WebAuth auth) throws WebApiException {
        this.auth = auth;
    }

    @POST
    @Consumes({MediaType.APPLICATION_JSON})
    @Produces({MediaType.APPLICATION_JSON})
    public Response post(@Context UriInfo uriInfo,
                         @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                         XmlFsInfo request)
            throws WebApiException {
        // Validated against the caller's URL version before any field is defaulted below.
        WebUtils.validatePost(request, this.auth.getUrlVersion());

        // The host of the request's base URI serves as the server name; for example, a base URI
        // whose host is srv gives srv.
        String serverName = uriInfo.getBaseUri().getHost();
        // A null, empty or whitespace-only hostname is replaced by the server name, so FSRA is
        // never built with a blank hostname.
        if (request.getHostname() == null || request.getHostname().trim().isEmpty()) {
            request.setHostname(serverName);
        }

        // Index browsing is chosen only when a start time exists and lies after the epoch; a null,
        // zero or negative time selects the immediate path.
        boolean indexBrowsing = ((request.getStartTime() != null) && request.getStartTime().getTime() > 0);
        // For index browsing the request's hostname is ignored and FSRA targets the server name
        // instead.
        String hostname = indexBrowsing ? serverName : request.getHostname();

        FSRA fsra = new FSRA(auth, request, hostname);

        if (indexBrowsing) {
            // The index-browse path replies 202 with a Location; the immediate path returns
            // whatever executeNow produces.
            return getIndexBrowseSessionResults(uriInfo, fsra);
        } else {
            return fsra.executeNow();
        }
    }

    /**
     * Reuses an active job that matches the FSRA identifier or else starts one, then gets or
     * creates a REMOTE_AGENT worker and sets the Location to the request URL plus the worker id.
     */
    private Response getIndexBrowseSessionResults(UriInfo uriInfo, FSRA fsra) throws WebApiException {
        //check if session is already active for the same identifier
        XmlJob job = getFsraActiveSession(fsra.getString());
        // Null means no active job matched, so initAsync runs only then and a second job for the
        // same identifier is not started.
        if (job == null) {
            //start the index browsing
            fsra.initAsync(fsra.getString());
        } else {
            //get the existing session job id
            fsra.setJobid(job.getRev1Id());
        }

        //register the worker for the browse session
        fsra.setBasePath(UriUtils.getUrlString(uriInfo));
        // Registration comes after setBasePath, because the base path is read back just below to
        // build the Location.
        String workerId = WorkerManager.getInstance().getOrCreateWorker(fsra, WorkerType.REMOTE_AGENT, auth);

        // A slash is added only when missing: a base of .../fsinfo with worker w1 gives
        // .../fsinfo/w1, and a base of .../fsinfo/ gives the same result.
        String location = fsra.getBasePath().endsWith("/") ? fsra.getBasePath() + workerId : fsra.getBasePath() + "/" + workerId;
        return Response.status(Response.Status.ACCEPTED).header("Location", location).build();
    }

    /**
     * Matches jobs on three filters: type generic remote command, ACTIVE state, and name nsrfsra_
     * followed by the identifier; for example, id abc looks for a job named nsrfsra_abc.
     */
    private XmlJob getFsraActiveSession(String id) throws WebApiException {
        List<QueryFilter> qf = new ArrayList<>();
        qf.add(new QueryFilter("type", Arrays.asList("generic remote command")));
        qf.add(new QueryFilter("state", Arrays.asList(XmlEnumJobState.ACTIVE.getAttrValue())));
        qf.add(new QueryFilter("name", Arrays.asList("nsrfsra_" + id)));
        QueryFilterParser q = new QueryFilterParser(qf);
        return WebUtils.getJobMatchingQuery(auth, q);
    }

    //return NDMP file system browsing object.
    @Path("/ndmp")
    public FsNDMP FsNDMP(@Context UriInfo uriInfo) throws NotFoundException {
        // Subresource locator: POST requests under /ndmp are dispatched to the returned FsNDMP.
        return new FsNDMP();
    }

    public class FsNDMP {
        @POST
        @Consumes({MediaType.APPLICATION_JSON})
        @Produces({MediaType.APPLICATION_JSON})
        public Response post(@Context UriInfo ui, XmlFsNDMPInfo item) throws WebApiException {

            // The server name again comes from the base URI host and is given to NDMP along with
            // the target hostname.
            String serverName = ui.getBaseUri().getHost();
            //Create NDMP object
            NDMP ndmp = new NDMP(auth, item.getHostname(), serverName);
            ndmp.setUserName(item.getUserName());
            // An explicit password takes precedence; otherwise credentials for the hostname are
            // read through a ClientDataAdapter on the nsrdb session.
            if (null != item.getPassword()) {
                ndmp.setPassword(item.getPassword());
            }
            else {
                ndmp.fetchCredentials(new ClientDataAdapter(WebApiSessions.getNsrdb(auth)), item.getHostname());
            }
            // Credentials are cleared from the item before it is echoed back as the response body,
            // so they are not returned to the caller.
            item.setUserName(null);
            item.setPassword(null);

            XmlListGeneric<XmlNDMPFile> res = new XmlListGeneric<>();
            ArrayList<XmlNDMPFile> response = new ArrayList<>();
            // The NDMP listing for the item's dir is copied from an array into a list, wrapped by
            // setListBase and attached to the echoed item.
            response.addAll(Arrays.asList(ndmp.getNDMPFsBrowseInfo(item.getDir())));
            WebUtils.setListBase(res, response);
            item.setFileList(res);
            return Response.ok().entity(item).build();
        }

    }




    @Path("{browseId}")
    public FsBrowseSession getFsBrowseSession(@PathParam("browseId") String browseId) {
        return new FsBrowseSession();
    }

    public class FsBrowseSession {
        @GET
        @Produces({MediaType.APPLICATION_JSON})
        public Response getStatus(@Context UriInfo ui,
                                  @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                                  @PathParam("browseId") String encId)
                throws UnsupportedEncodingException, WebApiException {

            // Status is delegated to a new Workers.Worker, so the reply has the same shape as the
            // generic worker status endpoint.
            return new Workers.Worker().get(ui, verbose, encId);
        }

        @Path("/contents")
        @GET
        @Produces({MediaType.APPLICATION_JSON})
        public Response browse(@Context UriInfo ui,
                               @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                               @PathParam("browseId") String encId) throws WebApiException, ExecutionException, InterruptedException {

            // Maps the browse id to its resource task id, and the contents are then read from
            // BackupOpMount's browse session under that id.
            String resId = WorkerManager.getInstance().getWorkerTaskEntry(encId);
            return BackupOpMount.BrowseSession.getBrowseContents(resId);
        }

        @PUT
        @Consumes({MediaType.APPLICATION_JSON})
        @Produces({MediaType.APPLICATION_JSON})
        public Response put(@Context UriInfo ui, @PathParam("browseId") String encId, XmlFsInfo item) throws WebApiException {

            WebUtils.validatePut(item, auth.getUrlVersion());

            String resId = WorkerManager.getInstance().getWorkerTaskEntry(encId);

            // No task entry for the resolved id gives a 404 that names the browse id.
            TaskEntry<?> res = WorkerManager.getInstance().getResourceTaskEntry(resId);
            if (res == null) {
                throw NotFoundException.create("i18n_webapi_0234",
                        "The resource identifier {0}, in request is not found.",  encId, null);
            }

            // The task must hold an FSRA; anything else is reported as 500 because the session's
            // state cannot be used.
            if (! (res.getTask().getObject() instanceof FSRA)){
                throw InternalServerErrorException.create("i18n_webapi_0235",
                        "Unable to get the internal state of {0} browse session", encId);
            }

            FSRA fsra = (FSRA)res.getTask().getObject();

            //check the input object attributes
            validateAttributes(fsra, encId);

            // A new non-empty dir is required; null or empty gives 400.
            if (item.getDir() == null || item.getDir().isEmpty()) {
                throw BadRequestException.create("i18n_webapi_0236",
                        "The {0} attribute is required to update the on-going browse session.", "dir");
            }

            // A new directory is accepted only after the current task has completed with Success;
            // any other status or state is rejected with 400 as in progress.
            if (WorkerStatus.Completed.equals(res.getTask().getStatus()) && WorkerState.Success.equals(res.getTask().getState())) {
                // The same FSRA is reused with only its browse directory changed and resubmitted
                // under the existing id, so the Location points back at the same browseId.
                fsra.setBrowseDir(item.getDir());
                WorkerManager.getInstance().updateWorker(fsra, encId, WorkerType.REMOTE_AGENT, auth);
                String location = fsra.getBasePath().endsWith("/") ? fsra.getBasePath() + encId : fsra.getBasePath() + "/" + encId;
                return Response.status(Response.Status.ACCEPTED).header("Location", location).build();
            } else {
                throw BadRequestException.create("i18n_webapi_0237",
                        "The browse task is in progress for {0}.", encId);
            }
        }

        @DELETE
        @Produces({MediaType.APPLICATION_JSON})
        public Response delete(@Context UriInfo ui, @PathParam("browseId") String encId) throws WebApiException {

            // An unknown id yields a null entry and the method still replies 204, so repeated
            // deletes give the same result.
            String resId = WorkerManager.getInstance().getWorkerTaskEntry(encId);
            TaskEntry<?> resource = WorkerManager.getInstance().getResourceTaskEntry(resId);
            if (resource != null) {
                //expire the worker task
                resource.getTask().expireNow();

                // The job is looked up by the task's job id; FSRA cleanup runs only if that job is
                // found and the task object is an FSRA, after the worker task has already been
                // expired.
                XmlJob item = WebLogic.getItem(String.valueOf(resource.getTask().getJobid()), auth, new JobDataAdapter(WebApiSessions.getJobdb(auth)));
                if ((item != null) && (resource.getTask().getObject() instanceof FSRA)) {
                    //clean up the fsra job
                    FSRA fsra = (FSRA) resource.getTask().getObject();
                    fsra.cleanup();
                }
            }
            return Response.noContent().build();
        }
    }

    /**
     * Rejects updates to search sessions, meaning an FSRA whose fsinfo has a non-empty pattern or
     * path, and then rejects if any entry in XmlFsInfo's immutable-attribute map has a non-null
     * value.
     */
    private void validateAttributes(FSRA fsra, String encId) throws WebApiException {
        XmlFsInfo fsinfo = fsra.getFsinfo();
        boolean isSearch = ((fsinfo != null) && ((fsinfo.getPattern() != null && !fsinfo.getPattern().isEmpty()) || (fsinfo.getPath() != null && !fsinfo.getPath().isEmpty())));

        if (isSearch) {
            throw BadRequestException.create("i18n_webapi_0238", "Modification of attributes not allowed for index search operation.");
        }

        // The key is cast to String, and the first entry with a non-null value in the map's
        // iteration order is the one reported.
        String nonNullReadOnlyAttribute = XmlFsInfo.getImmutableAttributesForIndexList().entrySet().stream().filter(e -> e.getValue() != null).map(Map.Entry::getKey).findFirst().orElse(null);
        // A blank key raises nothing, so only a non-empty attribute name produces the 400.
        if (nonNullReadOnlyAttribute != null && !nonNullReadOnlyAttribute.trim().isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0239", "{0} is a read-only attribute.", nonNullReadOnlyAttribute);
        }
    }
}
