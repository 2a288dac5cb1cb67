/*
 * Runs retired-VM queries as background workers. POST validates an XmlRetiredVm request, hands it
 * to the shared WorkerManager and answers 202 with a Location under the sibling workers path. GET
 * {id} returns the stored result of a task entry. The two sides meet only through
 * WorkerManager.getInstance(), which holds the task entries the GET reads.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.util.worker.TaskEntry;
import com.emc.nw.util.worker.WorkerManager;
import com.emc.nw.util.worker.WorkerStatus;
import com.emc.nw.util.worker.WorkerType;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.GoneException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlRetiredVm;
import com.emc.nw.webapi.xml.inf.XmlToString;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * REST API Retired Vms resource.
 */
public class RetiredVms {

	private final static Logger logger = LoggerFactory.getLogger(RetiredVms.class);
	private WebAuth auth;

	public RetiredVms(WebAuth auth) throws WebApiException {
		this.auth = auth;
	}

	/**
	 * Check if the worker is already created for the Request object and return worker ID
	 *
	 * @param requestObject  is the object to be passed to the respective worker.
	 * @return String for worker id.
	 * @throws InternalServerErrorException
	 */
	private <T extends XmlToString> String getWorkerId(T requestObject)
			throws InternalServerErrorException {

		WorkerManager  framework = WorkerManager.getInstance();
		// The worker is keyed on the request and this session's auth, with type RETIREDVM.
		return framework.getOrCreateWorker(requestObject, WorkerType.RETIREDVM, auth);
	}

	private void validatePost(XmlRetiredVm request) throws WebApiException {
		if (request == null) {
			throw BadRequestException.create("i18n_webapi_0089", "There was no entity supplied in the request body");
		}

		// The request's own checks run before the vcenter is checked against the server through
		// the caller's auth.
		request.validatePost();
		if (!WebUtils.isValidVcenter(auth, request.getVcenter())) {
			throw BadRequestException.create("i18n_webapi_0280", "Value for the attribute {0} is invalid.", "vcenter");
		}
	}

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response post(@Context UriInfo uriInfo,
			@HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
			XmlRetiredVm request) throws WebApiException, UnsupportedEncodingException {

		validatePost(request);
		String workerId = getWorkerId(request);

		String absolutePath = uriInfo.getAbsolutePath().toString();

		// A trailing slash is removed first, so the cut below drops the retiredvms segment rather
		// than an empty one.
		if(absolutePath.endsWith("/")) {
			int index = absolutePath.lastIndexOf('/');
			absolutePath = absolutePath.substring(0, index);
		}

		// Example: .../vmware/retiredvms/ becomes .../vmware/retiredvms, then .../vmware, giving
		// .../vmware/workers/.
		int index = absolutePath.lastIndexOf('/');
		StringBuilder locationUri = new StringBuilder()
				.append(absolutePath.substring(0, index) + "/workers/");

		// The worker id is URL-encoded as UTF-8 before it is appended, hence the
		// UnsupportedEncodingException in the signature.
		return Response.accepted()
				.header("Location", locationUri + URLEncoder.encode(workerId, "UTF-8"))
				.build();
	}

	@Path("{id}")
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public Response getretiredvms(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose, @PathParam("id") String encId)
			throws GoneException, InternalServerErrorException, MethodNotAllowedException, NotFoundException, ExecutionException, InterruptedException  {

		TaskEntry<?> resource = WorkerManager.getInstance().getResourceTaskEntry(encId);

		if (resource == null) {
			throw NotFoundException.create("i18n_webapi_0191", "Resource doesn't exist");
		}

		// Only a Completed task whose expiry time, in milliseconds since the epoch, lies in the
		// past counts as gone (410); an unfinished task is never treated as expired.
		if (resource.getTask().getStatus().equals(WorkerStatus.Completed) &&
				new Date(resource.getTask().getExpiryTime()).before(new Date())) {

			throw new GoneException("Resource doesn't exist");
		}
		// An entry that is not gone but has no result yet also answers 404.
		if (resource.getResult() == null) {
			throw NotFoundException.create("i18n_webapi_0191", "Resource doesn't exist");
		}
		// Failures building the response are logged and turned into a 500.
		try {
			return Response.status(Response.Status.OK.getStatusCode())
					.entity(resource.getResult())
					.build();
		} catch (Exception responseBuildError){
			logger.error("responseBuildError: " + responseBuildError.getMessage());
			throw new InternalServerErrorException(responseBuildError.getMessage());
		}
	}
}
