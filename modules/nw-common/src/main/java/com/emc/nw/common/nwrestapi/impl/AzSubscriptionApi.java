/*
 * Wraps the server's internal Azure subscription REST endpoints for listing, inspecting, creating,
 * editing, deleting and refreshing subscriptions and for browsing their resources. Every method
 * builds its request through the inherited buildJakartaWebResource, with names URL-encoded twice before
 * they go into the path. Replies are read with a Jackson mapper that ignores unknown fields.
 * Failures are logged by message key and raised as McuiException, while the subscription list
 * falls back to an empty list. Two calls block while polling: the environment tree waits for data
 * to appear, and a refresh waits on the discovery job it starts through GlobalApi.
 */
package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.AzSubscriptionif;
import com.emc.nw.common.util.CommonLocaleTranslator;
import com.emc.nw.common.util.CommonLoggerUtils;
import com.emc.nw.common.util.NWUtils;
import com.emc.nw.model.azure.DiscoveryJob;
import com.emc.nw.model.nwrestapi.AzResourceInfoList;
import com.emc.nw.model.nwrestapi.AzSubscriptionEnvironment;
import com.emc.nw.model.nwrestapi.AzSubscriptionInfo;
import com.emc.nw.model.nwrestapi.AzSubscriptionList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.core.Response;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no state beyond the static logger, so each call is independent and creates its own mapper
 * and request builder.
 */
public class AzSubscriptionApi extends NwRestApiBase
		implements AzSubscriptionif {// Adapter used for internal Azure
											// subscription REST calls

	private static final Log log = LogFactory.getLog(AzSubscriptionApi.class);

	/**
	 * Sends a GET to the subscriptions collection and maps the body into AzSubscriptionList
	 * without checking the HTTP status.
	 */
	@Override
	public AzSubscriptionList getAzSubscriptions(NwRestApiInfo nwRestApiInfo) throws UnsupportedEncodingException {

		AzSubscriptionList azSubscriptionList = new AzSubscriptionList();
		CommonLoggerUtils.logDebug("api.azsubscriptions.get.log", log);
		Invocation.Builder service = null;

		// Retrieve the base REST Web resource and service instance
		service = buildJakartaWebResource(nwRestApiInfo, "/internal/azure/subscriptions", "application/json",
				"application/json", true, true, false);

		Response resp = service.get(Response.class);
		ObjectMapper objMapper = new ObjectMapper();
		objMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		// If reading or mapping the body fails, the error is only logged and the empty
		// AzSubscriptionList created at the top is returned, so callers never see an exception
		// from parsing.
		try {
			azSubscriptionList = objMapper.readValue(resp.readEntity(String.class), AzSubscriptionList.class);

		} catch (Exception e) {
			CommonLoggerUtils.logError("api.azsubscriptions.get.error.log", log);
		}
		return azSubscriptionList;
	}

	/**
	 * Returns the subscription's environment only once its data field is non-null, fetching it
	 * again while the data is still missing; throws McuiException if the data never appears.
	 */
	@Override
	public AzSubscriptionEnvironment getAzSubscriptionTree(NwRestApiInfo nwRestApiInfo, String subscriptionName)
			throws McuiException {
		AzSubscriptionEnvironment azSubscriptionEnvironment = fetchAzSubscriptionTree(nwRestApiInfo, subscriptionName);
		String[] params = { subscriptionName };
		String envData = azSubscriptionEnvironment == null ? null : azSubscriptionEnvironment.getData();
		if (envData == null) {
			// Poll until the environment data is available
			int retry = 0;
			// Runs the first fetch plus at most 5 retries, each after a 5000 ms sleep, so a caller
			// can wait about 25 seconds before the failure below. An interrupt during a sleep is
			// logged, the interrupt status is kept and polling stops.
			while ((envData == null) && (retry < 5)) {
				retry++;
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					CommonLoggerUtils.logError("api.azsubscription.inventory.tree.get.error", e, log);
					Thread.currentThread().interrupt();
					break;
				}
				azSubscriptionEnvironment = fetchAzSubscriptionTree(nwRestApiInfo, subscriptionName);
				envData = azSubscriptionEnvironment == null ? null : azSubscriptionEnvironment.getData();
			}
		}

		// Data can only still be null here after all 5 retries came back empty or polling was interrupted.
		if (envData == null) {
			CommonLoggerUtils.logError("api.azsubscription.inventory.tree.get.error", params, log);
			throw new McuiException("api.azsubscription.inventory.tree.get.error", params, nwRestApiInfo);
		}
		return azSubscriptionEnvironment;
	}

	/**
	 * Lists resources at a depth chosen by which optional names are given. Returns null when the
	 * server answers with a non-success status, and throws McuiException on any encoding,
	 * transport or mapping error.
	 */
	@Override
	public AzResourceInfoList getAzResources(NwRestApiInfo nwRestApiInfo, String subscriptionName, String resourceGroupName,  String resourceName,String resourceType,String subResourceType) throws McuiException {
		AzResourceInfoList azResourceGroupList = null;
		String[] params = { subscriptionName };
		CommonLoggerUtils.logDebug("api.azsubscription.inventory.resources.log", params, log);

		try {
			// Names are encoded twice for the REST path
			String encodedSubName = URLEncoder.encode(subscriptionName, StandardCharsets.UTF_8.toString());
			// For example, "my sub" becomes "my+sub" after the first pass and "my%2Bsub" after the
			// second; likewise "a/b" becomes "a%2Fb" and then "a%252Fb".
			encodedSubName = URLEncoder.encode(encodedSubName, StandardCharsets.UTF_8.toString());
			String encodedRgName=null;
			String encodedResType=null;
			String encodedResName=null;
			String encodedSubResourceType=null;

			// Each optional name is encoded only when present. A null subscription name has no
			// such guard and fails in the encoder, which the catch below turns into McuiException.
			if(resourceGroupName!=null) {
				encodedRgName = URLEncoder.encode(resourceGroupName, StandardCharsets.UTF_8.toString());
				encodedRgName = URLEncoder.encode(encodedRgName, StandardCharsets.UTF_8.toString());
			}
			if(resourceName!=null) {
				encodedResName = URLEncoder.encode(resourceName, StandardCharsets.UTF_8.toString());
				encodedResName = URLEncoder.encode(encodedResName, StandardCharsets.UTF_8.toString());
			}
			if(subResourceType!=null) {
				encodedSubResourceType = URLEncoder.encode(subResourceType, StandardCharsets.UTF_8.toString());
				encodedSubResourceType = URLEncoder.encode(encodedSubResourceType, StandardCharsets.UTF_8.toString());
			}
			if(resourceType!=null) {
				encodedResType = URLEncoder.encode(resourceType, StandardCharsets.UTF_8.toString());
				encodedResType = URLEncoder.encode(encodedResType, StandardCharsets.UTF_8.toString());
			}
			StringBuilder sb = new StringBuilder("/internal/azure/subscriptions/");
			sb.append(encodedSubName)
					.append("/resourceGroups");
			// Segments nest strictly: the type is added only after a group, the name only after a
			// type, and the sub-type only after a name, so any value whose parent is null is
			// dropped. For example, group "rg1", type "vm", name null and sub-type "disk" give
			// /internal/azure/subscriptions/{sub}/resourceGroups/rg1/vm.
			if(resourceGroupName!=null) {
				sb.append("/")
						.append(encodedRgName);
				if(resourceType!=null) {
					sb.append("/")
							.append(encodedResType);
					if(resourceName!=null) {
						sb.append("/")
								.append(encodedResName);
					if(subResourceType!=null) {
							sb.append("/")
									.append(encodedSubResourceType);
							}
					}
				}
			}
			String url = sb.toString();
			Invocation.Builder service = buildJakartaWebResource(nwRestApiInfo, url, "application/json",
					"application/json", true, true, false);
			Response response = service.get(Response.class);

			// Parse the body only on success
			if (response != null && (response.getStatusInfo().getFamily() == Response.Status.Family.SUCCESSFUL)) {
				String jsonResponse = response.readEntity(String.class);
				CommonLoggerUtils.logDebug("Printing the Json Response for resource groups" + jsonResponse, log);
				ObjectMapper mapper = new ObjectMapper();
				// Unknown JSON fields are ignored, so extra properties sent by the server do not
				// break mapping.
				mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, Boolean.FALSE);
				azResourceGroupList = mapper.readValue(jsonResponse, AzResourceInfoList.class);

			} else if (response != null) {
				response.close();
			}
		} catch (Exception e) {
			// Any failure, including a mapping failure on a 2xx body, is logged with its message
			// and rethrown under one generic key; the caught exception is not passed to the new
			// McuiException.
			CommonLoggerUtils.logError("api.azsubscription.inventory.tree.get.error", params, e.getMessage(), log);
			throw new McuiException("api.azsubscription.inventory.tree.get.error", params, nwRestApiInfo);

		}
		return azResourceGroupList;
	}
	/**
	 * Lists the blobs of one storage account container, using the same double encoding as
	 * getAzResources. The resulting path has the form
	 * /internal/azure/subscriptions/{sub}/resourceGroups/{rg}/storageAccounts/{sa}/containers/{c}/blobs.
	 */
	@Override
	public AzResourceInfoList getSAContainerBlobs(NwRestApiInfo nwRestApiInfo, String subscriptionName, String resourceGroupName, String storageAccountName, String containerName) throws McuiException {
		AzResourceInfoList azResourceGroupList = null;
		String[] params = { subscriptionName };
		CommonLoggerUtils.logDebug("api.azsubscription.inventory.resources.log", params, log);

		try {
			String encodedSubName = URLEncoder.encode(subscriptionName, StandardCharsets.UTF_8.toString());
			encodedSubName = URLEncoder.encode(encodedSubName, StandardCharsets.UTF_8.toString());
			String encodedRgName=null;
			String encodedSAName=null;
			String encodedSAContainerName=null;


			// Unlike getAzResources there is no null check here, so a missing group, account or
			// container name fails in the encoder and ends as McuiException.
			encodedRgName = URLEncoder.encode(resourceGroupName, StandardCharsets.UTF_8.toString());
			encodedRgName = URLEncoder.encode(encodedRgName, StandardCharsets.UTF_8.toString());
			
			encodedSAName = URLEncoder.encode(storageAccountName, StandardCharsets.UTF_8.toString());
			encodedSAName = URLEncoder.encode(encodedSAName, StandardCharsets.UTF_8.toString());
			
			encodedSAContainerName = URLEncoder.encode(containerName, StandardCharsets.UTF_8.toString());
			encodedSAContainerName = URLEncoder.encode(encodedSAContainerName, StandardCharsets.UTF_8.toString());

			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append("/internal/azure/subscriptions/")
					.append(encodedSubName)
					.append("/resourceGroups/")
					.append(encodedRgName)
					.append("/storageAccounts/")
					.append(encodedSAName)
					.append("/containers/")
					.append(encodedSAContainerName)
					.append("/blobs");
			String url = urlBuilder.toString();
			Invocation.Builder service = buildJakartaWebResource(nwRestApiInfo, url, "application/json",
					"application/json", true, true, false);
			Response response = service.get(Response.class);

			// Parse the body only on success
			if (response != null && (response.getStatusInfo().getFamily() == Response.Status.Family.SUCCESSFUL)) {
				String jsonResponse = response.readEntity(String.class);
				ObjectMapper mapper = new ObjectMapper();
				mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, Boolean.FALSE);
				azResourceGroupList = mapper.readValue(jsonResponse, AzResourceInfoList.class);

			} else if (response != null) {
				response.close();
			}
		} catch (Exception e) {
			CommonLoggerUtils.logError("api.azsubscription.inventory.tree.get.error", params, e.getMessage(), log);
			throw new McuiException("api.azsubscription.inventory.tree.get.error", params, nwRestApiInfo);

		}
		// This is null when the server replied with a non-success status.
		return azResourceGroupList;
	}

	/**
	 * Performs a single GET of /subscriptions/{name}/environment, which getAzSubscriptionTree
	 * repeats while polling. Returns null rather than throwing when the status is not 2xx, and
	 * wraps every exception in McuiException.
	 */
	private AzSubscriptionEnvironment fetchAzSubscriptionTree(NwRestApiInfo nwRestApiInfo,
			String subscriptionName) throws McuiException {
		AzSubscriptionEnvironment azSubscriptionEnvironment = null;
		String[] params = { subscriptionName };
		CommonLoggerUtils.logDebug("api.azsubscription.inventory.refresh.log", params, log);

		try {
			// Uses the same two-pass encoding as the other methods, here with the charset given by
			// name as "UTF-8".
			String encodedName = URLEncoder.encode(subscriptionName, "UTF-8");
			encodedName = URLEncoder.encode(encodedName, "UTF-8");
			Invocation.Builder service = buildJakartaWebResource(nwRestApiInfo,
					"/internal/azure/subscriptions/" + encodedName + "/environment", "application/json",
					"application/json", true, true, false);
			Response response = service.get(Response.class);

			// Parse the body only on success
			if (response != null && (response.getStatusInfo().getFamily() == Response.Status.Family.SUCCESSFUL)) {
				String jsonResponse = response.readEntity(String.class);
				CommonLoggerUtils.logDebug("Printing the Json Response for Environment" + jsonResponse, log);
				ObjectMapper mapper = new ObjectMapper();
				mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, Boolean.FALSE);
				azSubscriptionEnvironment = mapper.readValue(jsonResponse, AzSubscriptionEnvironment.class);

			} else if (response != null) {
				response.close();
			}
		} catch (Exception e) {
			CommonLoggerUtils.logError("api.azsubscription.inventory.tree.get.error", params, e.getMessage(), log);
			throw new McuiException("api.azsubscription.inventory.tree.get.error", params, nwRestApiInfo);

		}
		return azSubscriptionEnvironment;
	}

	/**
	 * Starts a discovery refresh, then follows the resulting job through GlobalApi. Returns true
	 * when the job is still Active after polling, or Completed with exit code 0; every other
	 * outcome throws McuiException.
	 */
	@Override
	public boolean refreshAzSubscriptionOnNetWorker(NwRestApiInfo nwRestApiInfo, String subscriptionName)
			throws UnsupportedEncodingException, McuiException {
		CommonLoggerUtils.logInfo("api.azsubscription.inventory.log", log);
		String[] params = { subscriptionName };
		Response response = null;
		String encodedName = URLEncoder.encode(subscriptionName, "UTF-8");
		encodedName = URLEncoder.encode(encodedName, "UTF-8");
		Invocation.Builder service = buildJakartaWebResource(nwRestApiInfo,
				"/internal/azure/subscriptions/" + encodedName + "/op/refresh", "application/json", "application/json",
				false, true, false);
		
		// The POST body is an empty JSON object, so the refresh target comes only from the path.
		response = service.post(Entity.json("{}"));
		
		
		// Only 201 Created counts as accepted; any other status, even another 2xx, is turned by
		// NWUtils into the thrown exception.
		if (response.getStatus() != Response.Status.CREATED.getStatusCode()) {
			CommonLoggerUtils.logError("api.azure.subscription.refresh.error", params, log);
			throw NWUtils.getExceptionFromResponse(response, "api.azure.subscription.refresh.error", params,
					nwRestApiInfo);
		} else {
			// The job id is the last segment of the Location header
			String pattern = "/";
			URI locationURI;
			locationURI = response.getLocation();
			// For example, a Location path of /a/jobs/42 splits into "", "a", "jobs", "42", so
			// jobId is "42". String.split drops trailing empty strings, so a trailing slash would
			// not leave an empty last segment.
			String[] basePaths = locationURI.getPath().split(pattern);
			String jobId = basePaths[basePaths.length - 1];
			GlobalApi globalAdapter = new GlobalApi();
			DiscoveryJob discoveryJob = globalAdapter.getDiscoveryJob(nwRestApiInfo, jobId);
			String sessionState = discoveryJob.getState();
			String[] stateParams = { sessionState };
			CommonLoggerUtils.logDebug("api.azure.refresh.session.job.state.log", stateParams, log);

			int retry = 0;
			// Re-reads the job up to 6 times, 5000 ms apart (about 30 seconds), stopping early
			// once the state equals "Completed". The comparison is case-sensitive.
			while ((!discoveryJob.getState().equals("Completed")) && retry < 6) {
				retry++;
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					CommonLoggerUtils.logError("api.azure.refresh.interruption.error.log", e, log);
					Thread.currentThread().interrupt();
					break;
				}
				discoveryJob = globalAdapter.getDiscoveryJob(nwRestApiInfo, jobId);
				sessionState = discoveryJob.getState();
			}

			// A job still Active after the polling window counts as success, so the caller gets
			// true before discovery has finished.
			if (discoveryJob.getState().equals("Active")) {
				CommonLoggerUtils.logInfo("api.azure.refresh.active.status.log", log);
				return true;
			} else if (discoveryJob.getState().equals("Completed")) {
				// The exit code is unboxed with longValue(), so a Completed job must carry one. A
				// value of 0 returns true and any other value throws.
				if (discoveryJob.getExitCode().longValue() == 0L) {
					CommonLoggerUtils.logInfo("api.azure.refresh.exit.status.log", log);
					return true;

				} else {
					CommonLoggerUtils.logError("api.azure.refresh.non.zero.exit.error.log", log);
					throw new McuiException("api.azure.subscription.refresh.error", params, nwRestApiInfo);
				}

			} else {
				// Any state other than Active or Completed throws.
				throw new McuiException("api.azure.subscription.refresh.error", params, nwRestApiInfo);

			}

		}

	}

	/**
	 * POSTs the map, serialized to JSON, to the subscriptions collection. A non-2xx reply is
	 * turned into McuiException by NWUtils, and any other error is wrapped with the localized
	 * create-error text.
	 */
	@Override
	public void createAzureSubscription(NwRestApiInfo nwRestApiInfo, Map<String, Object> subscriptionInfo)
			throws UnsupportedEncodingException, McuiException {

		Invocation.Builder service = buildJakartaWebResource(nwRestApiInfo,
				"/internal/azure/subscriptions/", "application/json", "application/json", false,
				true, false);
		Response response = null;
		try {
			ObjectMapper mapperObj = new ObjectMapper();
			// Tells Jackson to leave null values out of the JSON it writes.
			mapperObj.setSerializationInclusion(JsonInclude.Include.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(subscriptionInfo);
			response = service.post(Entity.json(jsonConfig));
			// A null response skips this check and is logged as a successful create.
			if (response != null && (response.getStatusInfo().getFamily() != Response.Status.Family.SUCCESSFUL)) {
				CommonLoggerUtils.logError("api.azure.subscription.create.error", log);
				throw NWUtils.getExceptionFromResponse(response, "api.azure.subscription.create.error", null,
						nwRestApiInfo);
			} else {
				CommonLoggerUtils.logInfo("api.azure.subscription.create.log", log);
			}

		} catch (Exception e) {
			String errorMessage = CommonLocaleTranslator.getLocale("api.azure.subscription.create.error", null,
					nwRestApiInfo);
			CommonLoggerUtils.logError("api.azure.subscription.create.error", e.getMessage(), log);
			// A McuiException built above passes through unchanged. Any other exception becomes a
			// new McuiException whose message is the localized text followed directly by the cause
			// message, with no separator.
			if (e instanceof McuiException) {
				throw (McuiException) e;
			} else {
				throw new McuiException(errorMessage + e.getMessage());
			}

		}

	}

	/**
	 * GETs one subscription by its double-encoded name and maps the reply into AzSubscriptionInfo.
	 * Unlike the list call, a non-2xx reply throws instead of returning a default.
	 */
	@Override
	public AzSubscriptionInfo fetchAzureSubscriptionInfo(NwRestApiInfo nwRestApiInfo, String subscriptionName)
			throws UnsupportedEncodingException, McuiException {
		
		AzSubscriptionInfo result = new AzSubscriptionInfo();
		String[] params = { subscriptionName };
		String encodedName = URLEncoder.encode(subscriptionName, "UTF-8");
		encodedName = URLEncoder.encode(encodedName, "UTF-8");

		CommonLoggerUtils.logDebug("api.azsubscriptions.get.info.log", params,
				log);
		
		Invocation.Builder service = buildJakartaWebResource(nwRestApiInfo,
				"/internal/azure/subscriptions/" + encodedName,
				"application/json", "application/json", true, true, false);

		try{
			Response response = service.get(Response.class);
			// Check if failed
			if (response != null
					&& (response.getStatusInfo().getFamily() == Response.Status.Family.SUCCESSFUL)) {
				String jsonResponse = response.readEntity(String.class);
				ObjectMapper objectMapper = new ObjectMapper();
				objectMapper.configure(
						DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);
				result = objectMapper.readValue(jsonResponse,
						AzSubscriptionInfo.class);
			} else {
				throw NWUtils.getExceptionFromResponse(response,
						"api.azsubscription.properties.get.error", params,
						nwRestApiInfo);
			}
		}catch(Exception e){
			// Exceptions from NWUtils are already McuiException and are rethrown as is. Only other
			// failures, such as mapping errors, are logged here and replaced by a keyed
			// McuiException.
			if(e instanceof McuiException){ 		throw(McuiException) e;
			}else{
				CommonLoggerUtils.logError("api.azsubscription.properties.get.error", params,e.getMessage(),log);
				throw new McuiException("api.azsubscription.properties.get.error", params,nwRestApiInfo);
			}
		}

		return result;
	}

	/**
	 * Sends subscriptionInfo, already a JSON string, unchanged as the PUT body for the named
	 * subscription; the response body is never read.
	 */
	@Override
	public void editAzureSubscriptionInfo(NwRestApiInfo nwRestApiInfo,
			String subscriptionName, String subscriptionInfo)
			throws UnsupportedEncodingException, McuiException {

		String encodedName = URLEncoder.encode(subscriptionName, "UTF-8");
		encodedName = URLEncoder.encode(encodedName, "UTF-8");

		Invocation.Builder service = buildJakartaWebResource(nwRestApiInfo,
				"/internal/azure/subscriptions/" + encodedName, "application/json", "application/json",
				false, true, false);
		Response response = null;
		String[] params = { subscriptionName };
		// The localized message is built before the call, so it is ready when the catch wraps a
		// failure that is not a McuiException.
		String errorMessage = CommonLocaleTranslator.getLocale("api.azsubscriptions.edit.error",
				params, nwRestApiInfo);
		try {
			response = service.put(Entity.json(subscriptionInfo));

			if (response != null
					&& (response.getStatusInfo().getFamily() != Response.Status.Family.SUCCESSFUL)) {
				CommonLoggerUtils.logError("api.azsubscriptions.edit.error",
						params, log);
				throw NWUtils.getExceptionFromResponse(response,
						"api.azsubscriptions.edit.error", params, nwRestApiInfo);
			}
		} catch (Exception e) {
			CommonLoggerUtils.logError("api.azsubscriptions.edit.error", params,
					e.getMessage(), log);
			// A failed status reaches this catch as McuiException and is logged a second time
			// before being rethrown.
			if (e instanceof McuiException) {
				throw (McuiException) e;
			} else {
				throw new McuiException(errorMessage + e.getMessage());
			}
		}
	}

	/**
	 * DELETEs the named subscription; a 2xx reply returns silently and its body is never read.
	 */
	@Override
	public void deleteAzureSubscription(NwRestApiInfo nwRestApiInfo,
			String subscriptionName) throws UnsupportedEncodingException,
			McuiException {

		String encodedName = URLEncoder.encode(subscriptionName, "UTF-8");
		encodedName = URLEncoder.encode(encodedName, "UTF-8");

		Invocation.Builder service = buildJakartaWebResource(nwRestApiInfo,
				"/internal/azure/subscriptions/" + encodedName, "application/json", "application/json",
				false, true, false);
		Response response = null;
		try{
		response = service.delete(Response.class);
		if (response != null
				&& (response.getStatusInfo().getFamily() != Response.Status.Family.SUCCESSFUL)) {
			String[] params = { subscriptionName };
			CommonLoggerUtils.logError("api.azsubscription.delete.error",params,log);
			throw NWUtils.getExceptionFromResponse(response,
					"api.azsubscription.delete.error", params, nwRestApiInfo);
		}}
		catch(Exception e){
			String[] params = { subscriptionName };
			String errorMessage = CommonLocaleTranslator.getLocale("api.azsubscription.delete.error",params,nwRestApiInfo);
			CommonLoggerUtils.logError("api.azsubscription.delete.error", params,e.getMessage(),log);
			// Wraps errors the same way as createAzureSubscription: a McuiException passes
			// through, and anything else becomes one carrying the localized delete-error text plus
			// the cause message.
			if(e instanceof McuiException){ 		throw(McuiException) e;
			}else{
				
				throw new McuiException(errorMessage + e.getMessage());
			}

		}
	} 
}
