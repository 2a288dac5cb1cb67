/*
 * Exposes the polling endpoints for asynchronous tasks kept by WorkerManager. The collection GET
 * returns only a localised hint. The {id} path hands every request to a fresh Worker sub-resource.
 * Worker maps the task ID to a resource ID and its TaskEntry, then does one of three things. It
 * cancels the task, or it reports the task status with 200 while the task is running or has
 * failed, or, once the task has completed in time, it answers 303 with a Location built from the
 * kind of worker that ran it. The WorkerManager singleton is the only state shared between
 * requests.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.util.worker.TaskEntry;
import com.emc.nw.util.worker.WorkerManager;
import com.emc.nw.util.worker.WorkerState;
import com.emc.nw.util.worker.WorkerStatus;
import com.emc.nw.util.worker.WorkerType;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.remoteagent.BlockRA;
import com.emc.nw.webapi.remoteagent.FSRA;
import com.emc.nw.webapi.xml.XmlMsg;

import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resource handler for the status of asynchronous tasks.
 *
 */
public class Workers {

    /**
     * Used only to log the case where a task ID resolves but no TaskEntry is found for its
     * resource ID.
     */
    private static final Logger logger = LoggerFactory.getLogger(Workers.class);

    /**
     * Tells the caller to query a single task by its ID.
     *
     * @return localised redirection message
     */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlMsg get() {

        // Nothing is queried here; the message only points the client at a GET that carries a task
        // ID.
        return WebUtils.getLocalisedRedirectionMessage(
                "i18n_webapi_0333",
                "To obtain the status of the task in the queue, issue the same HTTP GET request with the task ID.");
    }

    /**
     * Sub-resource locator: JAX-RS matches the request method against the returned Worker, whose
     * parameters read the same {id} segment.
     */
    @Path("{id}")
    public Worker getStatus() {
        // A new instance serves each request, so Worker keeps no state between calls.
        return new Worker();
    }

    public static class Worker {

        /**
         * Handle DELETE to cancel a task.
         * @param ui Uri for retrieving parameters
         * @param workerId Worker id assigned to the task.
         * @return Response with no content
         * @throws WebApiException Thrown on errors.
         */
        @DELETE
        public Response cancelTask(@Context UriInfo ui, @PathParam("id") String workerId)
                throws WebApiException {
            // The ID from the path is passed unchanged to WorkerManager, and any WebApiException
            // it raises reaches the caller.
            WorkerManager.getInstance().cancelTask(workerId);
            // Success is 204 with no body.
            return Response.noContent().build();
        }

        /**
         * Handle GET to retrieve the status of the task.
         *
         * @param ui Uri for retrieving parameters
         * @param encId Worker id assigned to the task.
         * @return Response instance with stats of the task
         * @throws WebApiException Thrown on errors.
         * @throws UnsupportedEncodingException Thrown if the resource id can't be URL-encoded.
         */
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public Response get(@Context UriInfo ui,
                            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                            @PathParam("id") String encId)
                throws WebApiException, UnsupportedEncodingException {

            // Two-step lookup: the ID from the path is the worker's key, and its mapped value is
            // the resource ID under which the TaskEntry is stored.
            String resId = WorkerManager.getInstance().getWorkerTaskEntry(encId);
            TaskEntry<?> resource = WorkerManager.getInstance().getResourceTaskEntry(resId);
            StringBuilder locationHeaderPath = new StringBuilder();

            // A task ID with no TaskEntry behind it is treated as a server-side inconsistency
            // (500), not as an unknown task.
            if (resource == null) {
                logger.debug(
                        "Invalid state::Queue Id is present in map but ResId is not present.");
                throw InternalServerErrorException
                        .create("i18n_webapi_0334", "Something went wrong for async processing engine.");
            } else {
                // Only a Completed task that did not end Aborted or FatalError is redirected.
                // Every other combination, including a completed task that ended in error, goes to
                // the 200 branch, which returns the task status.
                if ((resource.getTask().getStatus().equals(WorkerStatus.Completed)) &&
                        (! (resource.getTask().getState().equals(WorkerState.Aborted) || resource.getTask().getState().equals(WorkerState.FatalError)))) {
                    /**
                     * HTTP STATUS code is 303 when the task has completed. We
                     * return the location of the resource for which the task ran,
                     * as long as the task has not expired.
                     */
                    Date currentDate = new Date(System.currentTimeMillis());
                    // Expiry is compared in milliseconds; a completed task past its expiry time
                    // answers 404 instead of 303.
                    if(currentDate.before(new Date(resource.getTask().getExpiryTime()))) {
                        // Every exception inside this block, including the
                        // InternalServerErrorExceptions thrown by the default branches below,
                        // leaves the method as a new InternalServerErrorException carrying only
                        // the original message.
                        try{
                            if(WorkerType.REMOTE_AGENT.equals((resource.getTask().getType()))) {

                                if(resource.getTask().getObject() instanceof BlockRA){
                                    BlockRA blockRa = (BlockRA) resource.getTask().getObject();
                                    // Block remote agents redirect to different resources
                                    // depending on the agent's state.
                                    switch(blockRa.getState()) {
                                        case MOUNT:
                                            // MOUNT points at the job, e.g. base path "/ra/mounts"
                                            // or "/ra/mounts/" with job ID 12 both give
                                            // "/ra/mounts/12".
                                            locationHeaderPath.append(blockRa.getBasePath().endsWith("/") ? blockRa.getBasePath() + blockRa.getJobid() :
                                                    blockRa.getBasePath() + "/" + blockRa.getJobid());
                                            break;
                                        case BROWSE:
                                            // BROWSE points at the contents of the resource ID,
                                            // adding a slash only when the base path lacks one,
                                            // e.g. "/ra" and "r1" give "/ra/r1/contents".
                                            locationHeaderPath
                                                    .append(!blockRa.getBasePath().endsWith("/") ?
                                                            blockRa.getBasePath() + "/" + resId + "/" +
                                                                    "contents" :
                                                            blockRa.getBasePath() + resId + "/" + "contents");
                                            break;
                                        default:
                                            // No other BlockRA state has a resource to redirect
                                            // to.
                                            throw InternalServerErrorException
                                                    .create("i18n_webapi_0335", "The remote agent worker type is in incorrect state.");
                                    }
                                } else if (resource.getTask().getObject() instanceof FSRA) {
                                    FSRA fsra = (FSRA) resource.getTask().getObject();
                                    // File-system agents form the contents location from the task
                                    // ID in the path, not from the resource ID.
                                    locationHeaderPath
                                            .append(!fsra.getBasePath().endsWith("/") ?
                                                    fsra.getBasePath() + "/" + encId +
                                                            "/" + "contents" :
                                                    fsra.getBasePath() + encId + "/" + "contents");

                                }
                            } else if(resource.getTask().getType().equals(WorkerType.RETIREDVM)) {
                                // Everything before the first "workers" in the request URL is
                                // reused as the API root, e.g. "/api/v3/global/workers/7" gives
                                // "/api/v3/global/", then "/api/v3/global/retiredvms/" plus the
                                // encoded resource ID. URLEncoder applies form encoding, so a
                                // space becomes "+".
                                String[] index = ui.getAbsolutePath().toString().split("workers");
                                locationHeaderPath.append(index[0]).append("retiredvms" + "/")
                                        .append(URLEncoder.encode(resId, "UTF-8"));
                            } else {
                                // Worker types other than REMOTE_AGENT and RETIREDVM cannot be
                                // redirected.
                                throw InternalServerErrorException
                                        .create("i18n_webapi_0336", "The worker type is wrong.");
                            }

                            // 303 See Other with the computed Location and no body.
                            return Response.status(Response.Status.SEE_OTHER.getStatusCode())
                                    .header(HttpHeaders.LOCATION, locationHeaderPath.toString()).build();
                        } catch (Exception e) {
                            throw new InternalServerErrorException(e.getMessage());
                        }
                    } else {
                        // The message argument is the literal "Id", not the requested ID.
                        throw NotFoundException.create("i18n_webapi_0337", "Worker {0} doesn't exist.", "Id");
                    }
                } else {
                    /**
                     * return 200 http status with the task status while the task has not completed successfully.
                     */
                    return Response.status(Response.Status.OK.getStatusCode()).entity(resource.getTaskStatus())
                            .build();

                }

            }
        }

    }
}
