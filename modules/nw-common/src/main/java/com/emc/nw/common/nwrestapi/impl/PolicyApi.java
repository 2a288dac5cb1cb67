/*
 * Issues REST calls for protection groups, protection policies with their nested workflows and
 * schedules under /global, plus two /internal endpoints, turning model objects into JSON bodies
 * and JSON replies back into model objects. Each call builds a request for the given host through
 * the inherited buildWebResource and sends it. The status must fall in the 2xx family; otherwise
 * the call throws the McuiException that NWUtils.getExceptionFromResponse builds from the
 * response. The methods marked @Override repeat that flow inline with a Jackson ObjectMapper and a
 * catch block that rethrows McuiException unchanged and replaces any other exception with a
 * McuiException carrying a fixed message. The remaining methods pass a lambda built from send,
 * readJson and toJson to callNw, along with a failure text.
 */
package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.PolicyApiif;
import com.emc.nw.common.util.NWUtils;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.Policy;
import com.emc.nw.model.nwrestapi.PolicyList;
import com.emc.nw.model.nwrestapi.PolicyWorkflow;
import com.emc.nw.model.nwrestapi.PolicyWorkflowList;
import com.emc.nw.model.nwrestapi.ProtectionGroup;
import com.emc.nw.model.nwrestapi.ProtectionGroupList;
import com.emc.nw.model.nwrestapi.Schedule;
import com.emc.nw.model.nwrestapi.ScheduleActionList;
import com.emc.nw.model.nwrestapi.ScheduleActionRequest;
import com.emc.nw.model.nwrestapi.ScheduleList;
import com.emc.nw.model.nwrestapi.ScheduleToPolicyList;
import com.emc.nw.model.nwrestapi.VMwareWorkItemsPreview;
import com.emc.nw.model.nwrestapi.VmwareWorkItemSelection;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.ClientResponse.Status;
import com.sun.jersey.api.client.WebResource;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.ws.rs.core.MediaType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * Registered with Spring as bean "PolicyApi" in prototype scope, so each lookup or injection gets
 * a new instance; the class declares no instance fields of its own.
 */
@Service("PolicyApi")
@Scope("prototype")
public class PolicyApi extends NwRestApiBase implements PolicyApiif {
	/**
	 * Static, so every instance shares one logger; the methods near the end also pass it into
	 * callNw.
	 */
	private static final Log log = LogFactory.getLog(PolicyApi.class);

	/**
	 * Builds the filtered path, sends a GET and maps the JSON body onto ProtectionGroupList. A
	 * null response or a status outside 2xx raises the exception made from the response.
	 */
	@Override
	public ProtectionGroupList getGroups(NwRestApiInfo host,
			Map<String, Object> queryFilters) throws McuiException {
		ProtectionGroupList retList = new ProtectionGroupList();
		log.debug("Requesting list of groups.");
		StringBuilder groupsURLBuilder = new StringBuilder(
				"/global/protectiongroups");
		// A null map, or one whose values are all null, leaves the path bare with no query string.
		// Each entry with a value adds key:'value'. The first one is prefixed with ?q= and later
		// ones with AND, so {name=g1, type=null, comment=x} gives ?q=name:'g1' AND comment:'x', in
		// whatever order the map iterates.
		if (queryFilters != null) {
			boolean isFirstQuery = true;
			for (Entry<String, Object> e : queryFilters.entrySet()) {
				if (e.getValue() != null) {
					// Key and value are appended as given, without URL encoding, and the value
					// through its toString.
					groupsURLBuilder
							.append(isFirstQuery ? "?q=" : " AND ")
							.append(e.getKey()).append(":'")
							.append(e.getValue()).append("'");
					isFirstQuery = false;
				}
			}
		}

		// Built before the try block, so anything buildWebResource throws reaches the caller
		// without the wrapping done in the catch below.
		WebResource.Builder service = buildWebResource(host,
				groupsURLBuilder.toString(), MediaType.APPLICATION_JSON,
				MediaType.APPLICATION_JSON, true, true, false);
		try {
			ClientResponse response = service.get(ClientResponse.class);
			// Status.OK.getFamily() is the 2xx family, so 200, 201 or 204 all pass. A null
			// response counts as a failure here, unlike in the write methods.
			if (response == null
					|| response.getStatusInfo().getFamily() != Status.OK
							.getFamily()) {
				log.error("Could not fetch the list of groups.");
				throw NWUtils.getExceptionFromResponse(response,
						"Could not fetch the list of groups.");
			}
			// Unknown JSON properties are ignored, so fields in the reply that the model class
			// lacks don't fail the read.
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(
					DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
					false);
			retList = objectMapper.readValue(response.getEntityInputStream(),
					ProtectionGroupList.class);
			return retList;
		} catch (Exception e) {
			// A McuiException from the status check passes through untouched with its
			// response-derived detail. Any other exception, such as a JSON parse or I/O error,
			// becomes a McuiException with a fixed message, and the original survives only as its
			// message in the error log.
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the list of groups. " + e.getMessage());
			throw new McuiException("Could not fetch the list of groups.");
		}
	}

	/**
	 * Serializes the group to JSON and POSTs it to the group collection. The group must be
	 * non-null, since its name is read for logging before any request. A null response is accepted
	 * silently; a non-2xx one raises the exception built from it.
	 */
	@Override
	public void addGroup(NwRestApiInfo host, ProtectionGroup group)
			throws McuiException {
		log.debug("Adding group " + group.getName() + ".");
		WebResource.Builder service = buildWebResource(host,
				"/global/protectiongroups/", MediaType.APPLICATION_JSON,
				MediaType.APPLICATION_JSON, false, true, false);
		try {
			ObjectMapper mapperObj = new ObjectMapper();
			// NON_NULL drops fields the caller left null, so only fields that were set go into the
			// body.
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(group);
			ClientResponse response = service.post(ClientResponse.class,
					jsonConfig);
			// Unlike the GET methods, a null response skips this check and the method returns
			// normally.
			if (response != null
					&& response.getStatusInfo().getFamily() != Status.OK
							.getFamily()) {
				log.error("Could not fetch the list of policies.");
				throw NWUtils.getExceptionFromResponse(response,
						"Could not add group " + group.getName() + ".");
			}
			// Closed on success because no body is read from it.
			if (response != null) {
				response.close();
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Adding group " + group.getName() + "failed."
					+ e.getMessage());
			throw new McuiException("Adding group " + group.getName()
					+ " failed.");
		}

	}

	/**
	 * Fetches one group by name and maps the JSON reply onto ProtectionGroup. A null response or a
	 * non-2xx status raises the exception built from the response.
	 */
	@Override
	public ProtectionGroup getGroup(NwRestApiInfo host, String groupName)
			throws McuiException {
		ProtectionGroup result = new ProtectionGroup();
		log.debug("Fetching group " + groupName + ".");
		try {

			// The name is URL-encoded twice: "a b/c" becomes "a+b%2Fc" and then "a%2Bb%252Fc", so
			// the segment holds no raw slash or space. Every group, policy and workflow name below
			// gets the same two passes, so callers must pass the plain, unencoded name. A null
			// name makes URLEncoder throw inside the try, which surfaces as the generic
			// McuiException.
			String encodedName = URLEncoder.encode(groupName, "UTF-8");
			encodedName = URLEncoder.encode(encodedName, "UTF-8");
			WebResource.Builder service = buildWebResource(host,
					"/global/protectiongroups/" + encodedName,
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON,
					true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null
					|| response.getStatusInfo().getFamily() != Status.OK
							.getFamily()) {
				log.error("Could not fetch the group " + groupName + ".");
				throw NWUtils.getExceptionFromResponse(response,
						"Could not fetch the group " + groupName + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(
					DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
					false);
			result = objectMapper.readValue(
					response.getEntityInputStream(), ProtectionGroup.class);
			return result;
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the group " + groupName + "."
					+ e.getMessage());
			throw new McuiException("Could not fetch the group " + groupName
					+ ".");
		}
	}

	/**
	 * PUTs the group's non-null fields to the group chosen by groupName; the target comes from
	 * that argument, not from the name inside group. A null response is accepted, and the response
	 * is closed on success as in addGroup.
	 */
	@Override
	public void updateGroup(NwRestApiInfo host, String groupName,
			ProtectionGroup group) throws McuiException {

		log.debug("Updating group " + groupName + ".");
		try {

			String encodedName = URLEncoder.encode(groupName, "UTF-8");
			encodedName = URLEncoder.encode(encodedName, "UTF-8");
			WebResource.Builder service = buildWebResource(host,
					"/global/protectiongroups/" + encodedName,
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON,
					false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(group);
			ClientResponse response = service.put(ClientResponse.class,
					jsonConfig);
			if (response != null
					&& response.getStatusInfo().getFamily() != Status.OK
							.getFamily()) {
				log.error("Could not update group " + groupName + ".");
				throw NWUtils.getExceptionFromResponse(response,
						"Could not update group " + groupName + ".");
			}
			if (response != null) {
				response.close();
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not update group " + groupName + "."
					+ e.getMessage());
			throw new McuiException("Could not update group " + groupName
					+ ".");
		}
	}

	/**
	 * Sends DELETE to the named group's path after the same two-pass encoding, with no request
	 * body.
	 */
	@Override
	public void deleteGroup(NwRestApiInfo host, String groupName)
			throws McuiException {
		log.debug("Deleting group " + groupName + ".");
		try {

			String encodedName = URLEncoder.encode(groupName, "UTF-8");
			encodedName = URLEncoder.encode(encodedName, "UTF-8");
			WebResource.Builder service = buildWebResource(host,
					"/global/protectiongroups/" + encodedName,
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON,
					false, true, false);
			ClientResponse response = service.delete(ClientResponse.class);
			// NO_CONTENT belongs to the same 2xx family as OK, so a 200 reply passes just like
			// 204. A null response skips the check.
			if (response != null
					&& response.getStatusInfo().getFamily() != Status.NO_CONTENT
							.getFamily()) {
				log.error("Could not delete group " + groupName + ".");
				throw NWUtils.getExceptionFromResponse(response,
						"Could not delete group " + groupName + ".");
			}
			if (response != null) {
				response.close();
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Deleting group " + groupName + "failed."
					+ e.getMessage());
			throw new McuiException("Deleting group " + groupName
					+ "failed.");
		}

	}

	/**
	 * Same flow as getGroups without filters: sends a GET to the policy collection and maps the
	 * reply onto PolicyList. A null response counts as a failure.
	 */
	@Override
	public PolicyList getPolicies(NwRestApiInfo host) throws McuiException {
		PolicyList retList = new PolicyList();
		log.debug("Requesting list of policies.");
		WebResource.Builder service = buildWebResource(host,
				"/global/protectionpolicies", MediaType.APPLICATION_JSON,
				MediaType.APPLICATION_JSON, true, true, false);
		try {
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null
					|| response.getStatusInfo().getFamily() != Status.OK
							.getFamily()) {
				log.error("Could not fetch the list of policies.");
				throw NWUtils.getExceptionFromResponse(response,
						"Could not fetch the list of policies.");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(
					DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
					false);
			retList = objectMapper.readValue(response.getEntityInputStream(),
					PolicyList.class);
			return retList;
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the list of policies. "
					+ e.getMessage());
			throw new McuiException(
					"Could not fetch the list of policies.");
		}
	}

	/**
	 * Like addGroup, for policies: POSTs only the set fields of policy. buildWebResource runs
	 * outside the try, and policy must be non-null because its name is logged first.
	 */
	@Override
	public void addPolicy(NwRestApiInfo host, Policy policy)
			throws McuiException {
		log.debug("Adding policy " + policy.getName() + ".");
		WebResource.Builder service = buildWebResource(host,
				"/global/protectionpolicies/", MediaType.APPLICATION_JSON,
				MediaType.APPLICATION_JSON, false, true, false);
		try {
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(policy);
			ClientResponse response = service.post(ClientResponse.class,
					jsonConfig);
			if (response != null
					&& response.getStatusInfo().getFamily() != Status.OK
							.getFamily()) {
				log.error("Could not fetch the list of policies.");
				throw NWUtils.getExceptionFromResponse(response,
						"Could not add policy " + policy.getName() + ".");
			}
			if (response != null) {
				response.close();
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Adding policy " + policy.getName() + "failed."
					+ e.getMessage());
			throw new McuiException("Adding policy " + policy.getName()
					+ " failed.");
		}
	}

	/**
	 * GETs one policy by its double-encoded name and maps the reply onto Policy. Unknown JSON
	 * fields are ignored, and a null response or a non-2xx status raises.
	 */
	@Override
	public Policy getPolicy(NwRestApiInfo host, String policyName)
			throws McuiException {
		Policy result = new Policy();
		log.debug("Fetching policy " + policyName + ".");
		try {
			String encodedName = URLEncoder.encode(policyName, "UTF-8");
			encodedName = URLEncoder.encode(encodedName, "UTF-8");
			WebResource.Builder service = buildWebResource(host,
					"/global/protectionpolicies/" + encodedName,
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON,
					true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null
					|| response.getStatusInfo().getFamily() != Status.OK
							.getFamily()) {
				log.error("Could not fetch the policy " + policyName + ".");
				throw NWUtils.getExceptionFromResponse(response,
						"Could not fetch the policy " + policyName + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(
					DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
					false);
			result = objectMapper.readValue(
					response.getEntityInputStream(), Policy.class);
			return result;
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the policy " + policyName + "."
					+ e.getMessage());
			throw new McuiException("Could not fetch the policy " + policyName
					+ ".");
		}
	}

	/**
	 * PUTs the policy's non-null fields to the policy chosen by policyName. A null response passes
	 * silently; a non-2xx one raises.
	 */
	@Override
	public void updatePolicy(NwRestApiInfo host, String policyName, Policy policy)
			throws McuiException {
		log.debug("Updating policy " + policyName + ".");
		try {

			String encodedName = URLEncoder.encode(policyName, "UTF-8");
			encodedName = URLEncoder.encode(encodedName, "UTF-8");
			WebResource.Builder service = buildWebResource(host,
					"/global/protectionpolicies/" + encodedName,
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON,
					false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(policy);
			ClientResponse response = service.put(ClientResponse.class,
					jsonConfig);
			if (response != null
					&& response.getStatusInfo().getFamily() != Status.OK
							.getFamily()) {
				log.error("Could not update policy " + policyName + ".");
				throw NWUtils.getExceptionFromResponse(response,
						"Could not update policy " + policyName + ".");
			}
			if (response != null) {
				response.close();
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not update policy " + policyName + "."
					+ e.getMessage());
			throw new McuiException("Could not update policy " + policyName
					+ ".");
		}
	}

	/**
	 * Sends DELETE to the named policy. Any 2xx status passes, since the check compares families,
	 * not exact codes.
	 */
	@Override
	public void deletePolicy(NwRestApiInfo host, String policyName)
			throws McuiException {
		log.debug("Deleting policy " + policyName + ".");
		try {

			String encodedName = URLEncoder.encode(policyName, "UTF-8");
			encodedName = URLEncoder.encode(encodedName, "UTF-8");
			WebResource.Builder service = buildWebResource(host,
					"/global/protectionpolicies/" + encodedName,
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON,
					false, true, false);
			ClientResponse response = service.delete(ClientResponse.class);
			if (response != null
					&& response.getStatusInfo().getFamily() != Status.NO_CONTENT
							.getFamily()) {
				log.error("Could not delete policy " + policyName + ".");
				throw NWUtils.getExceptionFromResponse(response,
						"Could not delete policy " + policyName + ".");
			}
			if (response != null) {
				response.close();
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Deleting policy " + policyName + "failed."
					+ e.getMessage());
			throw new McuiException("Deleting policy " + policyName
					+ "failed.");
		}

	}

	/**
	 * Lists the workflows under one policy at /global/protectionpolicies/{name}/workflows. The
	 * policy name is double-encoded into its segment, and the reply maps onto PolicyWorkflowList.
	 */
	@Override
	public PolicyWorkflowList getWorkflows(NwRestApiInfo host, String policyName)
			throws McuiException {
		PolicyWorkflowList retList = new PolicyWorkflowList();
		log.debug("Requesting list of workflows.");
		try {
			String encodedName = URLEncoder.encode(policyName, "UTF-8");
			encodedName = URLEncoder.encode(encodedName, "UTF-8");
			WebResource.Builder service = buildWebResource(host,
					"/global/protectionpolicies/" + encodedName + "/workflows",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON,
					true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null
					|| response.getStatusInfo().getFamily() != Status.OK
							.getFamily()) {
				log.error("Could not fetch the list of workflows.");
				throw NWUtils.getExceptionFromResponse(response,
						"Could not fetch the list of workflows.");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(
					DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
					false);
			retList = objectMapper.readValue(
					response.getEntityInputStream(),
					PolicyWorkflowList.class);
			return retList;
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the list of workflows. "
					+ e.getMessage());
			throw new McuiException(
					"Could not fetch the list of workflows.");
		}
	}

	/**
	 * POSTs the workflow's non-null fields into the named policy's workflow collection. The
	 * workflow must be non-null, because its name is logged before the try.
	 */
	@Override
	public void addWorkflow(NwRestApiInfo host, String policyName,
			PolicyWorkflow workflow) throws McuiException {
		log.debug("Adding workflow " + workflow.getName() + ".");
		try {

			String encodedName = URLEncoder.encode(policyName, "UTF-8");
			encodedName = URLEncoder.encode(encodedName, "UTF-8");
			WebResource.Builder service = buildWebResource(host,
					"/global/protectionpolicies/" + encodedName + "/workflows",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON,
					false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(workflow);
			ClientResponse response = service.post(ClientResponse.class,
					jsonConfig);
			if (response != null
					&& response.getStatusInfo().getFamily() != Status.OK
							.getFamily()) {
				log.error("Could not fetch the list of policies.");
				throw NWUtils.getExceptionFromResponse(response,
						"Could not add workflow " + workflow.getName() + ".");
			}
			if (response != null) {
				response.close();
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Adding workflow " + workflow.getName() + "failed."
					+ e.getMessage());
			throw new McuiException("Adding workflow " + workflow.getName()
					+ " failed.");
		}
	}

	/**
	 * Fetches one workflow of one policy. Each of the two names is double-encoded into its own
	 * path segment, and the reply maps onto PolicyWorkflow.
	 */
	@Override
	public PolicyWorkflow getWorkflow(NwRestApiInfo host, String policyName,
			String workflowName) throws McuiException {
		PolicyWorkflow result = new PolicyWorkflow();
		log.debug("Fetching workflow " + workflowName + ".");
		try {
			String encodedName = URLEncoder.encode(policyName, "UTF-8");
			encodedName = URLEncoder.encode(encodedName, "UTF-8");
			// Encoded separately from the policy name, with the same two passes.
			String encodedWorkflowName = URLEncoder
					.encode(workflowName, "UTF-8");
			encodedWorkflowName = URLEncoder.encode(encodedWorkflowName,
					"UTF-8");
			WebResource.Builder service = buildWebResource(host,
					"/global/protectionpolicies/" + encodedName
							+ "/workflows/" + encodedWorkflowName,
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON,
					true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null
					|| response.getStatusInfo().getFamily() != Status.OK
							.getFamily()) {
				log.error("Could not fetch the workflow " + workflowName + ".");
				throw NWUtils.getExceptionFromResponse(response,
						"Could not fetch the workflow " + workflowName + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(
					DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
					false);
			result = objectMapper.readValue(
					response.getEntityInputStream(), PolicyWorkflow.class);
			return result;
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the workflow " + workflowName + "."
					+ e.getMessage());
			throw new McuiException("Could not fetch the workflow " + workflowName
					+ ".");
		}
	}

	/**
	 * PUTs the workflow's non-null fields to the path picked by policyName and workflowName, not
	 * by the names inside the workflow object.
	 */
	@Override
	public void updateWorkflow(NwRestApiInfo host, String policyName,
			String workflowName, PolicyWorkflow workflow) throws McuiException {
		log.debug("Updating workflow " + workflowName + ".");
		try {

			String encodedName = URLEncoder.encode(policyName, "UTF-8");
			encodedName = URLEncoder.encode(encodedName, "UTF-8");
			String encodedWorkflowName = URLEncoder
					.encode(workflowName, "UTF-8");
			encodedWorkflowName = URLEncoder.encode(encodedWorkflowName,
					"UTF-8");
			WebResource.Builder service = buildWebResource(host,
					"/global/protectionpolicies/" + encodedName
							+ "/workflows/" + encodedWorkflowName,
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON,
					false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(workflow);
			ClientResponse response = service.put(ClientResponse.class,
					jsonConfig);
			if (response != null
					&& response.getStatusInfo().getFamily() != Status.OK
							.getFamily()) {
				log.error("Could not update workflow " + workflowName + ".");
				throw NWUtils.getExceptionFromResponse(response,
						"Could not update workflow " + workflowName + ".");
			}
			if (response != null) {
				response.close();
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not update workflow " + workflowName + "."
					+ e.getMessage());
			throw new McuiException("Could not update workflow " + workflowName
					+ ".");
		}
	}

	/**
	 * Sends DELETE to one workflow of one policy. Any 2xx status passes, and a null response is
	 * accepted.
	 */
	@Override
	public void deleteWorkflow(NwRestApiInfo host, String policyName,
			String workflowName) throws McuiException {
		log.debug("Deleting workflow " + workflowName + ".");
		try {

			String encodedName = URLEncoder.encode(policyName, "UTF-8");
			encodedName = URLEncoder.encode(encodedName, "UTF-8");
			String encodedWorkflowName = URLEncoder
					.encode(workflowName, "UTF-8");
			encodedWorkflowName = URLEncoder.encode(encodedWorkflowName,
					"UTF-8");
			WebResource.Builder service = buildWebResource(host,
					"/global/protectionpolicies/" + encodedName
							+ "/workflows/" + encodedWorkflowName,
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON,
					false, true, false);
			ClientResponse response = service.delete(ClientResponse.class);
			if (response != null
					&& response.getStatusInfo().getFamily() != Status.NO_CONTENT
							.getFamily()) {
				log.error("Could not delete workflow " + workflowName + ".");
				throw NWUtils.getExceptionFromResponse(response,
						"Could not delete workflow" + workflowName + ".");
			}
			if (response != null) {
				response.close();
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Deleting workflow " + workflowName + "failed."
					+ e.getMessage());
			throw new McuiException("Deleting workflow " + workflowName
					+ "failed.");
		}

	}

	/**
	 * Sends previewObj as a JSON POST body to /internal/workitemspreview and maps the reply onto a
	 * new VMwareWorkItemsPreview. The argument is only serialized and never modified.
	 */
	@Override
	public VMwareWorkItemsPreview getPreview(NwRestApiInfo host,
			VMwareWorkItemsPreview previewObj)
			throws McuiException {
		VMwareWorkItemsPreview result = new VMwareWorkItemsPreview();
		log.debug("fetching WorkItemsPreview");
		try {
			WebResource.Builder service = buildWebResource(host,
					"/internal/workitemspreview", MediaType.APPLICATION_JSON,
					MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(previewObj);
			ClientResponse response = service.post(ClientResponse.class,
					jsonConfig);
			// This read goes through POST, yet, like the GETs, a null response counts as a
			// failure.
			if (response == null
					|| response.getStatusInfo().getFamily() != Status.OK
							.getFamily()) {
				log.error("Could not fetch the preview ");
				throw NWUtils.getExceptionFromResponse(response,
						"Could not fetch preview.");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(
					DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
					false);
			result = objectMapper.readValue(
					response.getEntityInputStream(),
					VMwareWorkItemsPreview.class);
			return result;
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			throw new McuiException(
					"Could not fetch preview.");
		}
	}

	/**
	 * The groups matching every filter with a value, with the given fields (all when null).
	 */
	public ProtectionGroupList getGroups(NwRestApiInfo host, Map<String, Object> queryFilters, List<String> fields) throws McuiException {
		log.debug("Request to fetch the list of groups");
		String failure = "Could not fetch the list of groups.";
		// The filter string from filterQuery and the field list go to appendQuery with the base
		// path. The request is sent as GET with no body, and the reply is read as
		// ProtectionGroupList, all inside callNw with the same failure text.
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, appendQuery("/global/protectiongroups", filterQuery(queryFilters), fields),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), ProtectionGroupList.class));
	}

	/**
	 * Starts (or, with restart, restarts) the workflow, for the given clients or VMware work items when not null.
	 */
	public void startWorkflow(NwRestApiInfo host, String policyName, String workflowName, boolean restart, List<String> clients, VmwareWorkItemSelection selection) throws McuiException {
		log.debug("Request to start the workflow " + workflowName + " of policy " + policyName);
		String failure = "Could not start the workflow " + workflowName + " of policy " + policyName + ".";
		callNw(log, failure, () -> {
			// Each option goes into the map under a fixed key, including null ones at this point.
			// toJson turns the map into the POST body.
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("restart", restart);
			request.put("clients", clients);
			request.put("vmwareWorkItemSelection", selection);
			// Names go through encodePathParam here instead of the two URLEncoder passes used in
			// the methods above. The request goes to the workflow's /op/backup path.
			return send(buildWebResource(host, "/global/protectionpolicies/" + encodePathParam(policyName) + "/workflows/" + encodePathParam(workflowName) + "/op/backup",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(request), failure);
		});
	}

	/**
	 * The schedules matching every filter with a value, with the given fields (all when null).
	 */
	public ScheduleList getSchedules(NwRestApiInfo host, Map<String, Object> queryFilters, List<String> fields) throws McuiException {
		log.debug("Request to fetch the list of schedules");
		String failure = "Could not fetch the list of schedules.";
		// Same shape as the three-argument getGroups, against /global/schedules, reading the reply
		// as ScheduleList.
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, appendQuery("/global/schedules", filterQuery(queryFilters), fields),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), ScheduleList.class));
	}

	/**
	 * GETs one schedule, with its name passed through encodePathParam, and reads the reply as
	 * Schedule inside callNw.
	 */
	public Schedule getSchedule(NwRestApiInfo host, String scheduleName) throws McuiException {
		log.debug("Request to fetch the schedule " + scheduleName);
		String failure = "Could not fetch the schedule " + scheduleName + ".";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/schedules/" + encodePathParam(scheduleName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), Schedule.class));
	}

	/**
	 * POSTs the schedule's JSON from toJson to the schedule collection; nothing is read back from
	 * the response.
	 */
	public void addSchedule(NwRestApiInfo host, Schedule schedule) throws McuiException {
		log.debug("Request to add the schedule");
		String failure = "Could not add the schedule.";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/schedules",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(schedule), failure));
	}

	/**
	 * PUTs the schedule's JSON to the path picked by scheduleName, so the target doesn't depend on
	 * the name inside schedule.
	 */
	public void updateSchedule(NwRestApiInfo host, String scheduleName, Schedule schedule) throws McuiException {
		log.debug("Request to update the schedule " + scheduleName);
		String failure = "Could not update the schedule " + scheduleName + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/schedules/" + encodePathParam(scheduleName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson(schedule), failure));
	}

	/**
	 * Sends DELETE with a null body. Which statuses count as success is decided inside send, not
	 * here.
	 */
	public void deleteSchedule(NwRestApiInfo host, String scheduleName) throws McuiException {
		log.debug("Request to delete the schedule " + scheduleName);
		String failure = "Could not delete the schedule " + scheduleName + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/schedules/" + encodePathParam(scheduleName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "DELETE", null, failure));
	}

	/**
	 * The actions the schedule of the request runs on the days of the request.
	 */
	public ScheduleActionList calculateOverrideDates(NwRestApiInfo host, ScheduleActionRequest actionRequest) throws McuiException {
		log.debug("Request to calculate the scheduled actions");
		String failure = "Could not calculate the scheduled actions.";
		// A calculation exposed as a POST: the request object goes out as JSON, and the reply is
		// read as ScheduleActionList.
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/internal/scheduledactions",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(actionRequest), failure), ScheduleActionList.class));
	}

	/**
	 * GETs the schedule's associatedpolicies sub-path and reads the reply as ScheduleToPolicyList.
	 */
	public ScheduleToPolicyList getScheduleAssociations(NwRestApiInfo host, String scheduleName) throws McuiException {
		log.debug("Request to fetch the policies of schedule " + scheduleName);
		String failure = "Could not fetch the policies of schedule " + scheduleName + ".";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/schedules/" + encodePathParam(scheduleName) + "/associatedpolicies",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), ScheduleToPolicyList.class));
	}

	/**
	 * The filter "key:'value' AND ..." of the filters with a value, or null.
	 */
	private String filterQuery(Map<String, Object> queryFilters) {
		// Starts as null, so the first entry with a value gets no AND prefix. A null map, an empty
		// map or one with only null values returns null.
		String query = null;
		if (queryFilters != null) {
			for (Map.Entry<String, Object> e : queryFilters.entrySet()) {
				if (e.getValue() != null) {
					// For {name=g1, type=vm} this yields name:'g1' AND type:'vm', in map iteration
					// order. No ?q= prefix is added here; that is left to appendQuery.
					query = (query == null ? "" : query + " AND ") + e.getKey() + ":'" + e.getValue() + "'";
				}
			}
		}
		return query;
	}
}
