/*
 * Declares monitoring queries against the REST server described by NwRestApiInfo, covering
 * workflows, actions, policies, resources, clients, save sets, sessions and job details.
 * Collection queries take a MonitoringRequest and single lookups take an id. Every call except
 * getResourceCount returns its result as an unparsed String and leaves parsing to callers.
 * Failures are reported as McuiException.
 */
package com.emc.nw.common.nwrestapi;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.model.DashboardRequest;
import com.emc.nw.model.RestResponse;
import com.emc.nw.model.monitoring.ActivityCountByStatus;
import com.emc.nw.model.monitoring.MonitoringRequest;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;

import java.util.Map;

public interface MonitoringApiif {
	/**
	 * This is the only method that returns a typed RestResponse instead of a String.
	 */
	RestResponse<ActivityCountByStatus> getResourceCount(NwRestApiInfo nwRestApiInfo, DashboardRequest dashboardRequest) throws McuiException;

	String getWorkflows(NwRestApiInfo nwRestApiInfo, MonitoringRequest monitoringRequest) throws McuiException;

	String getWorkflow(NwRestApiInfo nwRestApiInfo, String workflowId) throws McuiException;

	String getActions(NwRestApiInfo nwRestApiInfo, MonitoringRequest monitoringRequest) throws McuiException;

	String getAction(NwRestApiInfo nwRestApiInfo, String actionId) throws McuiException;
	/**
	 * Takes the same id as getAction plus a detailedCriteria flag; getJobDetail takes the same
	 * flag with a session id.
	 */
	String getActionDetail(NwRestApiInfo nwRestApiInfo, String actionId, boolean detailedCriteria) throws McuiException;

	String getPolicies(NwRestApiInfo nwRestApiInfo, MonitoringRequest monitoringRequest) throws McuiException;

	/**
	 * Policies are looked up by the combination of type, name and group rather than by a single
	 * id.
	 */
	String getPolicy(NwRestApiInfo nwRestApiInfo, String type, String name, String group) throws McuiException;

	/**
	 * Extra query parameters travel as a map alongside the resource id, resource type and query
	 * type.
	 */
	String getResource(NwRestApiInfo nwRestApiInfo, String resourceId, String resourceType, String queryType,
			Map<String, String> queryParams) throws McuiException;

	String getResources(NwRestApiInfo nwRestApiInfo, MonitoringRequest monitoringRequest,
			String resourceType) throws McuiException;

	String getWorkflowActions(NwRestApiInfo nwRestApiInfo, String workflowId) throws McuiException;

	String getClients(NwRestApiInfo nwRestApiInfo, MonitoringRequest monitoringRequest) throws McuiException;
	String getClient(NwRestApiInfo nwRestApiInfo, String id) throws McuiException;
	
	String getSaveSets(NwRestApiInfo nwRestApiInfo, MonitoringRequest monitoringRequest) throws McuiException;
	String getSaveSet(NwRestApiInfo nwRestApiInfo, String id) throws McuiException;

	String getSessions(NwRestApiInfo nwRestApiInfo, MonitoringRequest monitoringRequest) throws McuiException;
	
	String getJobDetail(NwRestApiInfo nwRestApiInfo, String sessionId, boolean detailedCriteria) throws McuiException;

}
