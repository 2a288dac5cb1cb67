/*
 * Builds the monitoring views for a backup server. Most public methods call one injected adapter,
 * often the monitoring adapter, and turn any McuiException into a RestException with the same
 * message and code. Many then reshape the JSON string they get back. Dashboard counts and "no
 * runs" lists work by subtraction: fetch every configured policy, workflow, action or client
 * through NwPolicyBusiness or NwClientBusiness, then remove the names the monitoring data reports
 * as run. Those names are keyed as "policy$workflow$action". Detail methods parse the adapter JSON
 * into maps, add configuration to the "data" node and write it back out, while save-set and
 * session lists are filtered or collapsed first.
 */
package com.selnenia.emc.nw.business;

import com.selnenia.emc.nw.common.McuiConstants;
import com.selnenia.emc.nw.model.RestException;
import com.selnenia.emc.nw.utils.LoggerUtils;
import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.BackupApiif;
import com.emc.nw.common.nwrestapi.impl.ClientApi;
import com.emc.nw.common.nwrestapi.impl.GlobalApi;
import com.emc.nw.common.nwrestapi.impl.MonitoringApi;
import com.emc.nw.common.nwrestapi.impl.PolicyApi;
import com.emc.nw.common.nwrestapi.impl.SessionsApi;
import com.emc.nw.model.Action;
import com.emc.nw.model.Client;
import com.emc.nw.model.DashboardCount;
import com.emc.nw.model.DashboardRequest;
import com.emc.nw.model.Group;
import com.emc.nw.model.Policy;
import com.emc.nw.model.RestResponse;
import com.emc.nw.model.Workflow;
import com.emc.nw.model.monitoring.ActionDetails;
import com.emc.nw.model.monitoring.ActivityCountByStatus;
import com.emc.nw.model.monitoring.DiscoverDetails;
import com.emc.nw.model.monitoring.MonitoringRequest;
import com.emc.nw.model.nwrestapi.AlertList;
import com.emc.nw.model.nwrestapi.AlertMessage;
import com.emc.nw.model.nwrestapi.Backup;
import com.emc.nw.model.nwrestapi.ClientList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.PolicyWorkflow;
import com.emc.nw.model.nwrestapi.Session;
import com.emc.nw.model.nwrestapi.SessionList;
import com.emc.nw.model.vproxyapi.MountJob;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * Registered as a Spring service under this bean name so other beans can inject it by qualifier.
 * Its only fields are injected collaborators and one constant, so calls share no mutable state
 * here.
 */
@Service("NwMonitoringBusiness")
public class NwMonitoringBusiness {

	/**
	 * Passed to LoggerUtils.logError whenever reading or writing JSON fails, before the failure is
	 * rethrown as a RestException.
	 */
	private static final Log log = LogFactory.getLog(NwMonitoringBusiness.class);

	/**
	 * Supplies the alert list for the dashboard alert counts and the mount job whose disabled
	 * clients getAction reports.
	 */
	@Autowired
	private GlobalApi globalAdapter;

	/**
	 * Supplies the running save and recover sessions that the dashboard sorts into save, clone and
	 * recover counts.
	 */
	@Autowired
	private SessionsApi sessionsAdapter;

	/**
	 * Main source of monitoring JSON and of the per-status activity counts. Nearly every public
	 * method goes through it, and getDashboardCount calls it once for each count section
	 * requested.
	 */
	@Autowired
	private MonitoringApi monitoringAdapter;

	/**
	 * Used only for probe and check-connectivity details, to map the resource ids in itemDetails
	 * to client hostnames.
	 */
	@Autowired
	private ClientApi clientAdapter;

	/**
	 * Reads configured policies and workflows for the detail views. A 404 from it means the item
	 * is not configured and only sets "configured" to false.
	 */
	@Autowired
	private PolicyApi policyAdapter;

	/**
	 * Resolves successful save set ids into backups when building Discover action details.
	 */
	@Autowired
	private BackupApiif backupAdapter;

	/**
	 * Supplies configured policies, workflows, actions and groups as model objects. Where a 404
	 * RestException from it only means nothing is configured, that exception is swallowed and the
	 * list stays empty.
	 */
	@Autowired
	@Qualifier("NwPolicyBusiness")
	private NwPolicyBusiness nwPolicyBusiness;

	/**
	 * Supplies configured clients, either all of them or those of one group, for the no-run client
	 * counts and lists.
	 */
	@Autowired
	@Qualifier("NwClientBusiness")
	private NwClientBusiness nwClientBusiness;

	/**
	 * Key added to each policy, workflow, action and client count map. Its value is the number of
	 * configured items that do not appear among the names the monitoring data reports as run.
	 */
	public final String NO_RUNS = "NoRuns";
	/**
	 * Implementation to fetch the count of dashboards components(ex:policy,
	 * workflow,action,client,job,details and alerts).
	 */
	public DashboardCount getDashboardCount(NwRestApiInfo connInfo,
			DashboardRequest dashboardRequest) throws RestException {

		// Each true fetch flag on the request adds its section name to entities and fills one
		// count map. A null request returns an object whose entity list is empty and whose count
		// maps are never set.
		DashboardCount countObj = new DashboardCount();
		List<String> entities = new ArrayList<String>();
		try {
			if (dashboardRequest != null) {
				// A session counts as clone if its save set or client hostname is "cloning
				// session", or if its job id also appears among sessions of the opposite mode.
				// Otherwise it counts as save or recover by its mode. Example: job 42 with one
				// Saving and one Recovering session adds 2 to clone and nothing to save or
				// recover.
				if (dashboardRequest.getSessionsCountFetch()) {
					entities.add("sessions");
					int saveCount=0;
					int cloneCount=0;
					int recoverCount=0;

					// Asks only for sessions in the constant save/recover states with the
					// running-session properties, filtered to "Running".
					SessionList nwSessions = sessionsAdapter
							.getSessions(
									connInfo,
									McuiConstants.SAVERECOVERSESSIONSTATES,
									McuiConstants.RUNNINGSESSIONPROPERTIES,
									"Running");

					if ( nwSessions != null && nwSessions.getSessions() != null) {
						// First pass: collects job ids by mode so the second pass can spot save
						// and recover sessions that share a job. Sessions lacking a job id or mode
						// are skipped in this pass.
						List<String> saveSessionJobIds = new ArrayList<String>();
						List<String> recoverSessionJobIds = new ArrayList<String>();

						for (Session csession : nwSessions.getSessions()) {
							if (csession.getJobId() != null && csession.getMode() != null) {
								if(csession.getMode().toString().equalsIgnoreCase("Saving")) {
									saveSessionJobIds.add(csession.getJobId().toString());
								}else if(csession.getMode().toString().equalsIgnoreCase("Recovering")) {
									recoverSessionJobIds.add(csession.getJobId().toString());
								}
							}
						}

						// Second pass: places each session in exactly one bucket. Sessions in any
						// mode other than Saving or Recovering are counted nowhere, not even in
						// total.
						for (Session csession : nwSessions.getSessions()) {
							if (csession.getMode() == null) {
								continue;
							}
							if(csession.getMode().toString().equalsIgnoreCase("Saving")) {
								if((csession.getSaveSet() != null && csession.getSaveSet().equalsIgnoreCase("cloning session")) || (csession.getClientHostname() != null && csession.getClientHostname().equalsIgnoreCase("cloning session")) ) {
									cloneCount++;
								}else if(recoverSessionJobIds.contains(String.valueOf(csession.getJobId()))) {
									cloneCount++;
								}else {
									saveCount++;
								}
							}
							else if(csession.getMode().toString().equalsIgnoreCase("Recovering")) {
								if((csession.getSaveSet() != null && csession.getSaveSet().equalsIgnoreCase("cloning session")) || (csession.getClientHostname() != null && csession.getClientHostname().equalsIgnoreCase("cloning session")) ) {
									cloneCount++;
								}else if(saveSessionJobIds.contains(String.valueOf(csession.getJobId()))) {
									cloneCount++;
								}else {
									recoverCount++;
								}
							}
						}
					}
					// The four keys are always written. When no sessions come back they are all
					// zero, and total is always save plus clone plus recover.
					Map<String, Integer> sessionsCount = new HashMap<String, Integer>();
					sessionsCount.put("save", new Integer(saveCount));
					sessionsCount.put("clone", new Integer(cloneCount));
					sessionsCount.put("recover", new Integer(recoverCount));
					sessionsCount.put("total", new Integer(saveCount+cloneCount+recoverCount));
					countObj.setSessionsCount(sessionsCount);
				}
				// Alerts are placed in buckets by priority, ignoring case. Total counts every
				// alert, so it equals the sum of the six buckets. Example: priorities "Critical",
				// "critical" and "notice" give critical 2, others 1 and total 3.
				if (dashboardRequest.getAlertsCountFetch()) {
					entities.add("alerts");
					int alertStateAlertsCount = 0;
					int criticalStateAlertsCount = 0 ;
					int emergencyStateAlertsCount = 0 ;
					int warningStateAlertsCount = 0 ;
					int waitingStateAlertsCount = 0 ;
					int otherStateAlertsCount = 0 ;
					int totalAlertsCount = 0;
					// The filter list asks the alert call to return only the priority field, which
					// is all the loop reads.
					List<String> filters = new ArrayList<String>();
					filters.add("priority");
					AlertList alerts = globalAdapter.getAlerts(connInfo,filters);
					if( alerts != null && alerts.getAlerts() != null ){
						for( AlertMessage alert:alerts.getAlerts()){
							totalAlertsCount++;

							if( alert.getPriority().equalsIgnoreCase("alert") ){

								alertStateAlertsCount++;

							}else if( alert.getPriority().equalsIgnoreCase("critical") ){

								criticalStateAlertsCount++;

							}else if( alert.getPriority().equalsIgnoreCase("emergency") ){

								emergencyStateAlertsCount++;

							}else if( alert.getPriority().equalsIgnoreCase("warning") ){

								warningStateAlertsCount++;

							}else if( alert.getPriority().equalsIgnoreCase("waiting") ){

								waitingStateAlertsCount++;

							}else{

								otherStateAlertsCount++;
							}
						}
					}
					Map<String, Integer> alertsCount = new HashMap<String, Integer>();
					alertsCount.put("alert", new Integer(alertStateAlertsCount));
					alertsCount.put("critical", new Integer(criticalStateAlertsCount));
					alertsCount.put("emergency", new Integer(emergencyStateAlertsCount));
					alertsCount.put("warning", new Integer(warningStateAlertsCount));
					alertsCount.put("waiting", new Integer(waitingStateAlertsCount));
					alertsCount.put("others", new Integer(otherStateAlertsCount));
					alertsCount.put("total", new Integer(totalAlertsCount));
					countObj.setAlertsCount(alertsCount);
				}

				// Policy counts by status come from the monitoring adapter. NoRuns is the number
				// of configured policy names left after removing the reported unique names.
				// Example: configured A, B, C with A and C reported gives NoRuns 1.
				if (dashboardRequest.getPoliciesCountFetch()) {
					entities.add("policies");
					RestResponse<ActivityCountByStatus> response = monitoringAdapter
									.getResourceCount(connInfo, dashboardRequest);
					if (response != null && response.getData() != null) {
						ActivityCountByStatus countByStatus = response
								.getData();
						List<String> allPolicies = new LinkedList<>();
						// A 404 from the policy lookup leaves the name list empty, so NoRuns
						// becomes 0. Any other RestException is rethrown out of the method.
						try{
							List<Policy> policies = nwPolicyBusiness.getPolicies(connInfo,false);
							allPolicies = policies.stream().map(Policy::getName).collect(Collectors.toList());
						} catch (RestException me) {
							if (me != null && me.getStatus() == 404) {
								// Do Nothing
							} else {
								throw me;
							}
						}

						// removeAll drops every copy of each reported name. Reported names that
						// are not configured have no effect.
						if (!allPolicies.isEmpty() && countByStatus.getPolicyUniqueNames() != null) {
							allPolicies.removeAll(countByStatus.getPolicyUniqueNames());
						}
						// NoRuns is written into the adapter's own map. The policy counts are set
						// on the result only when the adapter supplied such a map.
						if (countByStatus.getPolicyCount() != null) {
							countByStatus.getPolicyCount().put(NO_RUNS, new Integer(allPolicies.size()));
							countObj.setPoliciesCount(countByStatus.getPolicyCount());
						}
					}
				}
				// Workflows are compared as "policy$workflow" keys. With a policyName filter only
				// that policy's workflows are listed; otherwise every workflow of every configured
				// policy is.
				if (dashboardRequest.getWorkflowsCountFetch()) {
					entities.add("workflows");
					RestResponse<ActivityCountByStatus> response = monitoringAdapter.getResourceCount(connInfo, dashboardRequest);
					if (response != null && response.getData() != null) {
						ActivityCountByStatus countByStatus = response
								.getData();
						List<String> allWorkFlows = new LinkedList<>();

						Map<String, Object> workflowFilters = dashboardRequest.getWorkflowFilters();
						// isFiltered is set before the lookup. So a 404 for the filtered policy
						// leaves the list empty instead of falling back to all policies, and
						// NoRuns becomes 0.
						boolean isFiltered = false;
						if (workflowFilters != null && !workflowFilters.isEmpty()) {
							if (!StringUtils.isEmpty(workflowFilters.get("policyName"))) {
								isFiltered = true;
								String policyName = (String)workflowFilters.get("policyName");
								try{
									List<Workflow> workflows = nwPolicyBusiness.getWorkflows(connInfo, policyName,false);
									allWorkFlows.addAll(workflows.stream().map(w -> policyName + "$" + w.getName()).collect(Collectors.toList()));
								} catch (RestException me) {
									if (me != null && me.getStatus() == 404) {
										// Do Nothing
									} else {
										throw me;
									}
								}
							}
						}
						if (!isFiltered) {
							// The unfiltered path has no 404 handling, so any RestException from
							// the policy lookup leaves the method.
							List<Policy> policies = nwPolicyBusiness.getPolicies(connInfo,true);
							policies.forEach(policy -> policy.getWorkflows().forEach(workflow-> allWorkFlows.add(policy.getName() + "$" + workflow.getName())));
						}
						// Example: keys P1$W1 and P1$W2 with P1$W1 reported leave one key, so
						// NoRuns is 1.
						if (allWorkFlows != null && !allWorkFlows.isEmpty()  && countByStatus.getWorkflowUniqueNames() != null) {
							allWorkFlows.removeAll(countByStatus.getWorkflowUniqueNames());
						}
						if (countByStatus.getWorkflowsCount() != null) {
							countByStatus.getWorkflowsCount().put(NO_RUNS, new Integer(allWorkFlows.size()));
							countObj.setWorkflowsCount(countByStatus.getWorkflowsCount());
						}
					}
				}
				// The action filter applies only when both policyName and workflowName are
				// non-empty. A policy name alone falls back to listing every action of every
				// policy.
				if (dashboardRequest.getActionsCountFetch()) {
					entities.add("actions");
					String policyName = null;
					String workflowName = null;

					Map<String, Object> actionFilters = dashboardRequest.getActionFilters();
					if (actionFilters != null && !actionFilters.isEmpty()) {
						policyName = (String)actionFilters.get("policyName");
						workflowName = (String)actionFilters.get("workflowName");
					}

					RestResponse<ActivityCountByStatus> response = monitoringAdapter.getResourceCount(connInfo, dashboardRequest);
					if (response != null && response.getData() != null) {
						ActivityCountByStatus countByStatus = response
								.getData();

						List<String> allActions = new LinkedList<>();
						boolean isFiltered = false;
						if (!StringUtils.isEmpty(policyName) && !StringUtils.isEmpty(workflowName)) {
							isFiltered = true;
							try{
								List<Action> actions = nwPolicyBusiness.getActions(connInfo, policyName, workflowName);
								// Keys here are built from each action's own policy and workflow
								// names, not from the filter values, so they match the
								// "policy$workflow$action" form of the unfiltered branch.
								allActions.addAll(actions.stream().map(a -> (a.getPolicyName() + "$" + a.getWorkflowName() + "$" + a.getName())).collect(Collectors.toList()));
							} catch (RestException me) {
								if (me != null && me.getStatus() == 404) {
									// Do Nothing
								} else {
									throw me;
								}
							}
						}

						if (!isFiltered) {
							List<Policy> policies = nwPolicyBusiness.getPolicies(connInfo,true);
							policies.forEach(policy -> policy.getWorkflows().forEach(workflow-> workflow.getActions().forEach(action-> allActions.add(policy.getName() + "$" + workflow.getName() + "$" + action.getName()))));
						}

						if (allActions != null && !allActions.isEmpty() && countByStatus.getActionUniqueNames() != null) {
							allActions.removeAll(countByStatus.getActionUniqueNames());
						}
						if (countByStatus.getActionCount() != null) {
							countByStatus.getActionCount().put(NO_RUNS, new Integer(allActions.size()));
							countObj.setActionsCount(countByStatus.getActionCount());
						}
					}
				}

				// groupName is read from the client filter map and then removed from it before
				// getResourceCount runs. The count call therefore never sees a groupName entry.
				if (dashboardRequest.getClientsCountFetch()) {
					entities.add("clients");
					String groupName = null;

					Map<String, Object> clientFilters = dashboardRequest.getClientFilters();
					if (clientFilters != null && !clientFilters.isEmpty()) {
						groupName = (String)clientFilters.get("groupName");
						clientFilters.remove("groupName");
					}

					RestResponse<ActivityCountByStatus> response = monitoringAdapter.getResourceCount(connInfo, dashboardRequest);
					if (response != null && response.getData() != null) {
						ActivityCountByStatus countByStatus = response
								.getData();

						// Starts empty, so a 404 for the requested group leaves NoRuns at 0.
						List<Client> clients = new ArrayList<Client>();
						boolean isFiltered = false;
						if (!StringUtils.isEmpty(groupName)) {
							isFiltered = true;
							try{
								clients = nwClientBusiness.getClients(connInfo, null, null, groupName);
							} catch (RestException me) {
								if (me != null && me.getStatus() == 404) {
									// Do Nothing
								} else {
									throw me;
								}
							}
						}

						if (!isFiltered) {
							clients = nwClientBusiness.getClients(connInfo, null, null, null);
						}

						// Clients whose name is among the reported unique client names are
						// removed. What remains counts as not run.
						clients.removeIf(client -> countByStatus.getClientUniqueNames().contains(client.getName()));


						if (countByStatus.getClientCount() != null) {
							countByStatus.getClientCount().put(NO_RUNS, new Integer(clients.size()));
							countObj.setClientsCount(countByStatus.getClientCount());
						}
					}
				}

				// Job counts are passed through unchanged; jobs get no NoRuns entry.
				if (dashboardRequest.getJobsCountFetch()) {
					entities.add("jobs");
					RestResponse<ActivityCountByStatus> response = monitoringAdapter.getResourceCount(connInfo, dashboardRequest);
					if (response != null && response.getData() != null) {
						ActivityCountByStatus countByStatus = response.getData();
						if (countByStatus.getJobCount() != null) {
							countObj.setJobsCount(countByStatus.getJobCount());
						}
					}
				}

				// Details counts are passed through like job counts, with no no-run calculation.
				if( dashboardRequest.getDetailsCountFetch() ){
					entities.add( "details" );
					RestResponse<ActivityCountByStatus> response = monitoringAdapter.getResourceCount(connInfo, dashboardRequest);
					if( response!=null && response.getData()!=null){
						ActivityCountByStatus countByStatus = response.getData();

						if( countByStatus.getDetailsCount()!=null ){

							countObj.setDetailsCount(countByStatus.getDetailsCount());
						}
					}

				}
			}

			// Entities are listed in the fixed order of the checks above: sessions, alerts,
			// policies, workflows, actions, clients, jobs, details. Only requested sections
			// appear.
			countObj.setEntities(entities);

		} catch (McuiException e) {
			// Only McuiException is converted here. RestExceptions from the business beans are not
			// caught and keep their own status.
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return countObj;
	}

	/**
	 * Implementation to fetch the workflows for respective status.
	 */
	public String getWorkflows(NwRestApiInfo connInfo, MonitoringRequest request) throws RestException {
		// Returns the adapter JSON unchanged, which may be null.
		String workflows = null;
		try {
			workflows = monitoringAdapter.getWorkflows(connInfo, request);
			return workflows;
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Implementation to fetch the TotalWorkflows and UniqueWorkflows and then calculate actual no runs workflow.
	 */
	public String getNoRunWorkflows(NwRestApiInfo connInfo, MonitoringRequest request) throws RestException{
		// Configured workflows go into a map keyed by "policy$workflow". Removing each reported
		// key leaves the workflows that did not run, returned as {"data":[workflow objects]} in
		// HashMap order. If the adapter JSON has no "data" list, null is returned.
		Map <String,Workflow> uniqueWorkflowMap = new HashMap<>();
		String noRunWorkflows = null;
		try {
			// The code treats the "data" list of this response as keys of the same
			// "policy$workflow" form that the map uses.
			String uniqueWorkflow = monitoringAdapter.getResources(connInfo, request,"workflows");
			Map<String, Object> dataNode = new ObjectMapper().readValue(uniqueWorkflow,HashMap.class);
			if (!dataNode.isEmpty() && dataNode.containsKey("data") && dataNode.get("data") instanceof List) {
				List<String> workflowList = (List<String>) dataNode.get("data");
				// With a policy filter, a 404 leaves the map empty and the result is {"data":[]}.
				// Other statuses are rethrown.
				if( !StringUtils.isEmpty(request.getPolicyName()) ){
					try{
						List <Workflow> workflows =nwPolicyBusiness.getWorkflows(connInfo, request.getPolicyName(),true);
						workflows.forEach(workflow -> uniqueWorkflowMap.put(request.getPolicyName() + "$" + workflow.getName(),workflow));
					} catch (RestException me) {
						if (me != null && me.getStatus() == 404) {
							// Do Nothing
						} else {
							throw me;
						}
					}
				}
				else {
					List <Policy> policies = nwPolicyBusiness.getPolicies(connInfo,true);
					policies.forEach(policy -> policy.getWorkflows().forEach(workflow-> uniqueWorkflowMap.put(policy.getName() + "$" + workflow.getName(),workflow)));
				}
				// Reported keys with no configured workflow are simply not present in the map and
				// are ignored.
				workflowList.forEach(workflow->uniqueWorkflowMap.remove(workflow));
				Map <String,Collection<Workflow>> data = new HashMap<>();
				data.put("data",uniqueWorkflowMap.values());
				ObjectMapper objectMapper = new ObjectMapper();
				noRunWorkflows = objectMapper.writeValueAsString(data);
			}
			return noRunWorkflows;
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		} catch (JsonProcessingException ex) {
			LoggerUtils.logError("business.monitoring.json.processing.error", ex, log);
			throw new RestException("business.monitoring.json.processing.error", connInfo);
		}
	}

	/**
	 * Implementation to fetch the TotalActions and UniqueActions and then calculate actual no runs actions.
	 */
	public String getNoRunActions(NwRestApiInfo connInfo, MonitoringRequest request) throws RestException{
		// Works like getNoRunWorkflows but with "policy$workflow$action" keys. Filtering needs
		// both policy and workflow names; otherwise every action of every configured policy is
		// listed. The result is null when the response lacks a "data" list.
		String noActionWorkflows = null;
		Map <String,Action> uniqueActionMap = new HashMap<>();
		try {
			String uniqueActions = monitoringAdapter.getResources(connInfo, request,"actions");
			Map<String, Object> dataNode = new ObjectMapper().readValue(uniqueActions,HashMap.class);
			if (!dataNode.isEmpty() && dataNode.containsKey("data") && dataNode.get("data") instanceof List) {
				List<String> actionList = (List<String>) dataNode.get("data");
				if( !StringUtils.isEmpty(request.getPolicyName()) && !StringUtils.isEmpty(request.getWorkflowName())){
					try{
						List <Action> actions =nwPolicyBusiness.getActions(connInfo, request.getPolicyName(), request.getWorkflowName());
						actions.forEach(action -> uniqueActionMap.put(request.getPolicyName() + "$" + request.getWorkflowName() + "$" + action.getName(),action));
					} catch (RestException me) {
						if (me != null && me.getStatus() == 404) {
							// Do Nothing
						} else {
							throw me;
						}
					}
				}else {
					List <Policy> policies = nwPolicyBusiness.getPolicies(connInfo,true);
					policies.forEach(policy -> policy.getWorkflows().forEach(workflow-> workflow.getActions().forEach(action-> uniqueActionMap.put(policy.getName() + "$" + workflow.getName() + "$" + action.getName(), action))));
				}
				// Each reported action key removes its entry, leaving only actions that did not
				// run.
				actionList.forEach( action -> uniqueActionMap.remove(action));
				Map <String,Collection<Action>> data = new HashMap<>();
				data.put("data",uniqueActionMap.values());
				noActionWorkflows = new ObjectMapper().writeValueAsString(data);
			}
			return noActionWorkflows;
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		} catch (JsonProcessingException ex) {
			LoggerUtils.logError("business.monitoring.json.processing.error", ex, log);
			throw new RestException("business.monitoring.json.processing.error", connInfo);
		}
	}

	/**
	 * Implementation to fetch the workflow details for respective workflow Id .
	 */
	public String getWorkflow(NwRestApiInfo connInfo, String id) throws RestException {
		// Adds configuration from the policy adapter to the monitoring workflow's "data" node:
		// description, enabled, autostartEnabled, nextRun, group and action types. "configured" is
		// always written once "data" exists. A null adapter response, or one without "data", is
		// returned unchanged.
		String workflow = null;
		try {
			workflow = monitoringAdapter.getWorkflow(connInfo, id);
			if (workflow != null) {
				Map<String, Object> dataNode = new HashMap<String, Object>();
				try {
					dataNode = new ObjectMapper().readValue(workflow,
							HashMap.class);
					if (!dataNode.isEmpty() && dataNode.containsKey("data")) {
						Map<String, Object> result = (Map<String, Object>) dataNode.get("data");
						String policyName = (String) result.get("policyName");
						String workflowName = (String) result.get("workflowName");
						boolean isConfigured = false;
						PolicyWorkflow policyWorkflow = null;
						// The lookup runs only when both names are present. A 404 leaves
						// configured false; any other code becomes a generic workflow-get
						// RestException without the original code.
						if (policyName != null && workflowName != null) {
							try {
								policyWorkflow = policyAdapter.getWorkflow(connInfo, policyName, workflowName);
							} catch (McuiException e) {
								if (e.getExceptionCode() == 404) {
									//ignore
								} else {
									throw new RestException("business.monitoring.workflow.get.error",connInfo);
								}
							}
						}
						if (policyWorkflow != null) {
							result.put("description", policyWorkflow.getComment());
							isConfigured = true;

							boolean isEnabled = false;
							// Both flags come back as Booleans, and null is reported as false.
							if( policyWorkflow.isEnabled()!=null ){
								isEnabled = policyWorkflow.isEnabled();
							}

							result.put("enabled", isEnabled);

							boolean isAutostartEnabled = false;
							if( policyWorkflow.isAutoStartEnabled() !=null ){
								isAutostartEnabled = policyWorkflow.isAutoStartEnabled();
							}

							result.put("autostartEnabled", isAutostartEnabled);
							if( policyWorkflow.getNextStartDate() != null ){
								result.put("nextRun",policyWorkflow.getNextStartDate().toString());
							}
							// Only the first protection group is reported, along with its type and
							// source from NwPolicyBusiness.getGroup.
							if( policyWorkflow.getProtectionGroups()!=null && !policyWorkflow.getProtectionGroups().isEmpty() ){
								String groupName = policyWorkflow.getProtectionGroups().get(0);
								result.put("configuredGroup", groupName);
								Group groupObj = nwPolicyBusiness.getGroup(connInfo, groupName);
								result.put("configuredGroupType", groupObj.getType());
								result.put("configuredGroupSource", groupObj.getSource());

							}
							// Action types are listed in the order the configured workflow returns
							// its actions.
							Workflow nwWorkflow = nwPolicyBusiness.getWorkflow(connInfo,policyName,workflowName,true);
							List <String> actionTypes = new ArrayList<String>();
							for( Action action : nwWorkflow.getActions() ){
								actionTypes.add( action.getType() );
							}
							result.put("actionTypes", actionTypes);
						}
						result.put("configured", isConfigured);
						dataNode.put("data", result);
						// The whole envelope is written out again, so any other top-level keys
						// from the adapter are kept.
						workflow = new ObjectMapper().writeValueAsString(dataNode);
					}
				} catch (JsonProcessingException ex) {
					LoggerUtils.logError("business.monitoring.json.processing.error", ex, log);
					throw new RestException("business.monitoring.json.processing.error", connInfo);
				}
			}
			return workflow;
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Implementation to fetch the actions for respective status.
	 */
	public String getActions(NwRestApiInfo connInfo, MonitoringRequest request) throws RestException {
		// A null or empty policy or workflow name is set to null on the caller's request object
		// before the adapter call, so both cases reach it the same way.
		String actions = null;
		try {
			if (request.getPolicyName() == null || request.getPolicyName().isEmpty()) {
				request.setPolicyName(null);
			}
			if (request.getWorkflowName() == null || request.getWorkflowName().isEmpty()) {
				request.setWorkflowName(null);
			}
			actions = monitoringAdapter.getActions(connInfo, request);
			return actions;
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Implementation to fetch the workflow actions for respective workflow Id.
	 */
	public String getWorkflowActions(NwRestApiInfo connInfo, String id) throws RestException {
		// Returns the adapter JSON for the workflow id unchanged.
		String actions = null;
		try {
			actions = monitoringAdapter.getWorkflowActions(connInfo, id);
			return actions;
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Implementation to fetch the action details for respective action Id.
	 */
	public String getAction(NwRestApiInfo connInfo, String id) throws RestException {
		// disabledClients starts empty and is always written to the result. The action lookup and
		// the mount job fetch share one try, so if the action lookup fails with a 404, the mount
		// job is never fetched and the list stays empty.
		String action = null;
		List<String> disabledClients = new ArrayList<>();
		try {
			action = monitoringAdapter.getAction(connInfo, id);
			if (action != null) {
				Map<String, Object> dataNode = new HashMap<String, Object>();
				try {
					dataNode = new ObjectMapper().readValue(action,HashMap.class);
					if (!dataNode.isEmpty() && dataNode.containsKey("data")) {
						Map<String, Object> result = (Map<String, Object>) dataNode.get("data");
						String policyName = (String) result.get("policyName");
						String workflowName = (String) result.get("workflowName");
						String actionName = (String) result.get("actionName");
						boolean isConfigured = false;
						Action actionObj = null;
						// The configured action is looked up only when policy, workflow and action
						// names are all present in the monitoring data.
						if (policyName != null && workflowName != null && actionName != null) {
							try {
								actionObj = nwPolicyBusiness.getAction(connInfo , policyName , workflowName , actionName);
								MountJob mountJob = globalAdapter.getMountJob(connInfo, id);
								disabledClients = mountJob.getDisabledClients();
							}catch( RestException e ){
								if (e.getStatus() == 404) {
									//ignore
								} else {
									throw e;
								}
							}
						}
						// Parallelism is omitted for Clone actions. Retries and retry delay are
						// added only for the five listed types. Example: "Probe" gets all three
						// fields, "Clone" gets none.
						if (actionObj != null) {
							isConfigured = true;
							result.put("description", actionObj.getComment());
							result.put("enabled", actionObj.isEnabled());
							result.put("type", actionObj.getType());
							result.put("actionAbsoluteStartTime", actionObj.getActionAbsoluteStartTime());
							result.put("actionRelativeStartTime", actionObj.getActionRelativeStartTime());
							if( actionObj.getType()!=null ){
								if( !actionObj.getType().equalsIgnoreCase("Clone") ){
									result.put("parallelism", Integer.toString(actionObj.getParallelism()));
								}
								if ( actionObj.getType().equalsIgnoreCase("VMware Backup") || actionObj.getType().equalsIgnoreCase("Traditional Backup") || actionObj.getType().equalsIgnoreCase("Snapshot Backup") || actionObj.getType().equalsIgnoreCase("Check Connectivity") || actionObj.getType().equalsIgnoreCase("Probe") ){
									result.put("retries", Integer.toString(actionObj.getRetries()));
									result.put("retryDelayInSec", Integer.toString(actionObj.getRetryDelayInSec()));
								}
							}
						}
						result.put("configured", isConfigured);
						result.put("disabledClients",disabledClients);
						dataNode.put("data", result);
						action = new ObjectMapper().writeValueAsString(dataNode);
					}
				} catch (JsonProcessingException ex) {
					LoggerUtils.logError("business.monitoring.json.processing.error", ex, log);
					throw new RestException("business.monitoring.json.processing.error", connInfo);
				}
			}
			return action;
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Implementation to fetch the clients for respective status.
	 */
	public String getClients(NwRestApiInfo connInfo, MonitoringRequest request) throws RestException {
		// Blank policy, workflow and action names are set to null on the request before the
		// adapter call, as in getActions.
		String clients = null;
		try {
			if (request.getPolicyName() == null || request.getPolicyName().isEmpty()) {
				request.setPolicyName(null);
			}
			if (request.getWorkflowName() == null || request.getWorkflowName().isEmpty()) {
				request.setWorkflowName(null);
			}
			if (request.getActionName() == null || request.getActionName().isEmpty()) {
				request.setActionName(null);
			}
			clients = monitoringAdapter.getClients(connInfo, request);
			return clients;
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Implementation to fetch the client details for respective client Id.
	 */
	public String getClient(NwRestApiInfo connInfo, String uniqueClient) throws RestException {
		// Returns the adapter JSON for the unique client id unchanged.
		String client = null;
		try {
			client = monitoringAdapter.getClient(connInfo, uniqueClient);
			return client;
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Implementation to fetch the saveSets, dropping jobs that are the previous job of another job.
	 */
	public String getSaveSets(NwRestApiInfo connInfo, MonitoringRequest request) throws RestException {
		// Collects every job's previousJobId, then removes from a second copy of the content list
		// each job whose jobId equals one of those values. Example: job 11 with
		// previousJobId "10" causes job 10 to be dropped while 11 stays. The result then passes
		// through getFilteredSaveSets.
		String saveSets = null;
		try {

			saveSets = monitoringAdapter.getSaveSets(connInfo, request);
			if (saveSets != null) {
				Map<String, Object> dataNode = new HashMap<String, Object>();
				try {
					dataNode = new ObjectMapper().readValue(saveSets,
							HashMap.class);
					if (!dataNode.isEmpty() && dataNode.containsKey("data")) {
						Map<String, Object> result = (Map<String, Object>) dataNode.get("data");
						Object object = result.get("content");
						new ObjectMapper().writeValueAsString(result.get("content"));
						List<String> previousJobIdList = new ArrayList<String>();
						// The untyped TypeReference yields a list of maps. The cast to HashMap
						// below works because Jackson builds JSON objects as LinkedHashMap, which
						// extends HashMap.
						List jobsList = new ObjectMapper().convertValue(object, new TypeReference<List>() {});
						HashMap<String, Object> jobsMap = null;
						for(int i=0;i<jobsList.size(); i++) {
							jobsMap = (HashMap<String, Object>) jobsList.get(i);

							String previousJobId = (String) jobsMap.get("previousJobId");
							if (previousJobId != null) {
								previousJobIdList.add(previousJobId);
							}
						}
						Iterator<String> itr = previousJobIdList.iterator();
						List finalJobsList = new ObjectMapper().convertValue(object, new TypeReference<List>() {});
						HashMap<String, Object> finalJobsMap = null;
						while(itr.hasNext()) {
							String previousJobId = itr.next();
							for(int i=0; i<finalJobsList.size();i++) {
								finalJobsMap = (HashMap<String, Object>) finalJobsList.get(i);
								String jobId = (String) finalJobsMap.get("jobId");
								if(previousJobId.equals(jobId)) {
									// Stepping i back after a removal keeps the index on the
									// element that shifted into this slot.
									finalJobsList.remove(i);
									i--;
								}
							}
						}
						// The filtered list replaces "content" before the envelope is written out
						// and filtered again.
						result.put("content",finalJobsList);
						dataNode.put("data", result);
						saveSets = new ObjectMapper().writeValueAsString(dataNode);

						saveSets = this.getFilteredSaveSets(saveSets, connInfo);
					}
				} catch (JsonProcessingException ex) {
					// Unlike the other JSON failures, this one is not logged before being
					// converted.
					throw new RestException(
							"business.monitoring.json.processing.error",
							connInfo);
				}
			}

			return saveSets;
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * saveSet filtering logic
	 */
	public String getFilteredSaveSets(String saveSets, NwRestApiInfo connInfo)
			throws RestException {
		// The raw JSON text is searched to pick a filter. If "recover pipe to save job" appears
		// anywhere, clone jobs are dropped; otherwise, if "savefs job" appears, savefs jobs are
		// dropped. Successful "pseudo_saveset" jobs are then dropped in every case. Input without
		// a "data" key is returned as given.
		try {

			Map<String, Object> dataNode = new HashMap<String, Object>();
			dataNode = new ObjectMapper().readValue(saveSets,
					HashMap.class);
			if (!dataNode.isEmpty() && dataNode.containsKey("data")) {
				Map<String, Object> result = (Map<String, Object>) dataNode.get("data");
				Object obj = result.get("content");
				new ObjectMapper().writeValueAsString(result.get("content"));
				List jobsList = new ObjectMapper().convertValue(obj, new TypeReference<List>() {});
				// Jackson builds untyped JSON objects as LinkedHashMap, which is what these casts
				// expect.
				LinkedHashMap<String, Object> jobsMap = null;

				//drop clone jobs when a recover pipe to save job is present
				if(saveSets.contains("recover pipe to save job")) {
					for(int i=0;i<jobsList.size(); i++) {
						jobsMap = (LinkedHashMap<String, Object>) jobsList.get(i);

						// Removing by index and stepping i back keeps the loop from skipping the
						// next job.
						if(jobsMap.get("jobType").equals("clone job")) {
							jobsList.remove(i);
							i--;
						}
					}
				}else {
					//otherwise drop savefs jobs
					if(saveSets.contains("savefs job")) {
						for(int i=0;i<jobsList.size(); i++) {
							jobsMap = (LinkedHashMap<String, Object>) jobsList.get(i);

							if(jobsMap.get("jobType").equals("savefs job")) {
								jobsList.remove(i);
								i--;
							}
						}
					}
				}

				//drop successful pseudo_saveset jobs
				if(saveSets!=null) {
					for(int i=0;i<jobsList.size(); i++) {
						jobsMap = (LinkedHashMap<String, Object>) jobsList.get(i);

						// Only jobs that are both named pseudo_saveset and in status Success are
						// removed. Failed ones stay in the list.
						String jobName = (String) jobsMap.get("jobName");
						String jobsStatus = (String) jobsMap.get("status");
						if(jobName.equals("pseudo_saveset") && jobsStatus.equals("Success")) {
							jobsList.remove(i);
							i--;
						}
					}
				}
				result.put("content",jobsList);

				dataNode.put("data", result);

				saveSets = new ObjectMapper().writeValueAsString(dataNode);
			}

			return saveSets;
		} catch (JsonProcessingException ex) {
			LoggerUtils.logError("business.monitoring.json.processing.error", ex, log);
			throw new RestException("business.monitoring.json.processing.error", connInfo);
		}

	}
	/**
	 * Implementation to fetch the saveSet details for respective job Id.
	 */
	public String getSaveSet(NwRestApiInfo connInfo, String jobId) throws RestException {
		// Returns the adapter JSON for the job id unchanged.
		String saveSet = null;
		try {
			saveSet = monitoringAdapter.getSaveSet(connInfo, jobId);
			return saveSet;
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Implementation to fetch the sessions for respective saveset; for clone jobs
	 * the sessions are aggregated into a single source/target entry.
	 */
	public String getSessions(NwRestApiInfo connInfo, MonitoringRequest request) throws RestException {
		// For clone jobs, all sessions are collapsed into one entry. Sessions with mode "1" supply
		// the source volume, device, pool and start time and add their amount to size. Sessions
		// with mode "0" supply the target fields. Later sessions overwrite earlier values.
		// Example: mode "1" amounts 100 and 250 give size 350.
		String sessions = null;
		try {

			sessions = monitoringAdapter.getSessions(connInfo, request);

			// Non-clone requests get the adapter JSON unchanged.
			if( request.getIsCloneJob() ){

				try{
					Map<String, Object> dataNode = new HashMap<String, Object>();
					dataNode = new ObjectMapper().readValue(sessions,
							HashMap.class);
					if (!dataNode.isEmpty() && dataNode.containsKey("data")) {
						Map<String, Object> result = (Map<String, Object>) dataNode.get("data");
						Object obj = result.get("content");
						new ObjectMapper().writeValueAsString(result.get("content"));
						List sessionsList = new ObjectMapper().convertValue(obj, new TypeReference<List>() {});
						// Sums the amounts, which are read as numbers from the parsed JSON. Zero
						// amounts are skipped, which does not change the sum.
						Long totalSize = 0L;
						Map<String, Object> colloectiveSessionMap = null;
						Object sourceVolume = null;
						Object sourcePool = null;
						Object sourceDevice = null;

						Object targetVolume = null;
						Object targetPool = null;
						Object targetDevice = null;

						Object startTime = null;
						HashMap<String, Object> sessionsMap = null;
						for(int i=0;i<sessionsList.size(); i++) {
							sessionsMap = (HashMap<String, Object>) sessionsList.get(i);

							//Source Side Aggregation
							if(sessionsMap.get("mode").equals("1")) {

								if(((Number)sessionsMap.get("amount")).longValue() != 0) {
									totalSize = totalSize + ((Number)sessionsMap.get("amount")).longValue();
								}
								if(sessionsMap.get("volName")!="" && null != sessionsMap.get("volName"))
									sourceVolume = sessionsMap.get("volName");
								if(sessionsMap.get("device") != "" && null != sessionsMap.get("device"))
									sourceDevice = sessionsMap.get("device");
								if(sessionsMap.get("pool") != "" && null != sessionsMap.get("pool"))
									sourcePool = sessionsMap.get("pool");
								if(sessionsMap.get("startTime") != "" && null != sessionsMap.get("startTime"))
									startTime =  sessionsMap.get("startTime");

							}

							//Target Side Aggregation
							if(sessionsMap.get("mode").equals("0")) {

								if(sessionsMap.get("volName")!="" && null != sessionsMap.get("volName"))
									targetVolume = sessionsMap.get("volName");
								if(sessionsMap.get("device") != "" && null != sessionsMap.get("device"))
									targetDevice = sessionsMap.get("device");
								if(sessionsMap.get("pool") != "" && null != sessionsMap.get("pool"))
									targetPool = sessionsMap.get("pool");
							}
						}
						// LinkedHashMap keeps the keys in this insertion order in the output JSON.
						colloectiveSessionMap = new LinkedHashMap();

						colloectiveSessionMap.put("sourceVolume",sourceVolume);
						colloectiveSessionMap.put("sourceDevice",sourceDevice);
						colloectiveSessionMap.put("sourcePool",sourcePool);
						colloectiveSessionMap.put("startTime", startTime);
						colloectiveSessionMap.put("size", totalSize);
						colloectiveSessionMap.put("targetDevice",targetDevice);
						colloectiveSessionMap.put("targetVolume",targetVolume);
						colloectiveSessionMap.put("targetPool",targetPool);

						// The session list is replaced by the single collapsed entry, so callers
						// always see exactly one clone row.
						sessionsList.clear();
						sessionsList.add(colloectiveSessionMap);

						result.put("content",sessionsList);

						dataNode.put("data", result);

						sessions = new ObjectMapper().writeValueAsString(dataNode);
					}
				}catch(JsonProcessingException ex){
					LoggerUtils.logError("business.monitoring.json.processing.error", ex, log);
					throw new RestException("business.monitoring.json.processing.error", connInfo);
				}
			}


			return sessions;
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Implementation to fetch the monitoring details for respective type(ex:job,action) Id.
	 */
	public String getMonitoringDetails(NwRestApiInfo connInfo, MonitoringRequest request) throws RestException {

		// A "job" request gives the job as the monitoring service returned it. For an "action"
		// request, Probe and Check Connectivity jobs go to the resource-id mapping, and Discover jobs
		// go to the per-status builder. For any other type, job type or missing data, details stays
		// null.
		String details = null;
		try {
			if (request.getType().equalsIgnoreCase("action")) {
				String action = monitoringAdapter.getActionDetail(connInfo, request.getSelectedJobId(), true);
				if (action != null) {
					Map<String, Object> dataNode = new HashMap<String, Object>();
					try {
						dataNode = new ObjectMapper().readValue(action,
								HashMap.class);
						if (!dataNode.isEmpty() && dataNode.containsKey("data")) {
							Map<String, Object> result = (Map<String, Object>) dataNode.get("data");
							String jobType = (String)result.get("jobType");
							if( jobType!=null ){
								if( jobType.equalsIgnoreCase("Probe") || jobType.equalsIgnoreCase("Check Connectivity")  ){
									details = getProbeCheckConnactionDetails(connInfo,result, dataNode);
								} else if (jobType.equalsIgnoreCase("Discover")) {
									details = getDiscoverActionDetails(connInfo,result, dataNode);
								}
							}
						}
					} catch (JsonProcessingException ex) {
						LoggerUtils.logError("business.monitoring.json.processing.error", ex, log);
						throw new RestException("business.monitoring.json.processing.error", connInfo);
					}
				}
			} else if (request.getType().equalsIgnoreCase("job")) {
				String job = monitoringAdapter.getJobDetail(connInfo, request.getSelectedJobId(), true);
				if (job != null) {
					Map<String, Object> dataNode = new HashMap<String, Object>();
					try {
						dataNode = new ObjectMapper().readValue(job, HashMap.class);
						details = job;
						if (!dataNode.isEmpty() && dataNode.containsKey("data")) {
							Map<String, Object> result = (Map<String, Object>) dataNode.get("data");
							String jobType = (String) result.get("jobType");
							if( jobType!=null ){
								if( !jobType.equalsIgnoreCase("save job") ){
									if (jobType.equalsIgnoreCase("clone")) {
									}
								}
							}
						}
					} catch (JsonProcessingException ex) {
						LoggerUtils.logError("business.monitoring.json.processing.error", ex, log);
						throw new RestException("business.monitoring.json.processing.error", connInfo);
					}
				}
			}
			return details;
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}

	}

	/**
	 * itemDetails maps a status to a list of resource ids. All clients are fetched with just
	 * hostname and resourceId, and one row is made for each client and each status whose list
	 * holds its id. Example: {"S":["r1"]} with client r1 at host h1 gives [{clientName h1, status
	 * S}]. With no itemDetails the method returns null.
	 */
	private String getProbeCheckConnactionDetails(NwRestApiInfo connInfo,Map<String, Object> result, Map<String, Object> dataNode) throws JsonProcessingException, McuiException {
		Map <String,List<String>> itemDetails = (Map <String,List<String>>) result.get("itemDetails");
		String details = null;
		if (itemDetails != null && !itemDetails.isEmpty()) {
			List<ActionDetails> clientDetails = new ArrayList<>();
			List<String> fieldFilters = new ArrayList<>();
			fieldFilters.add("hostname");
			fieldFilters.add("resourceId");
			ClientList clients = clientAdapter.getClients(connInfo, fieldFilters , false, null);
			if (clients != null && !clients.getClients().isEmpty()) {
				for (com.emc.nw.model.nwrestapi.Client client : clients.getClients()) {
					if (client.getResourceId() != null && client.getResourceId().getId() != null) {
						for (Map.Entry<String, List<String>> entry : itemDetails.entrySet()) {
							if (entry.getValue() != null && !entry.getValue().isEmpty() && entry.getValue().contains(client.getResourceId().getId())) {
								ActionDetails actionDetails = new ActionDetails();
								actionDetails.setClientName(client.getHostname());
								actionDetails.setStatus(entry.getKey());
								clientDetails.add(actionDetails);
							}
						}
					}
				}
			}
			// Both maps come from the caller and are emptied, so the output envelope holds only
			// "data" with a single "content" entry.
			result.clear();
			dataNode.clear();
			result.put("content", clientDetails);
			dataNode.put("data", result);
			details = new ObjectMapper().writeValueAsString(dataNode);
		}
		return details;
	}

	/**
	 * The Pending, Running and Failed lists hold client names and become rows directly. The
	 * Success list holds save set ids, which are resolved into backups to give hostname, save set
	 * name, type and level.
	 */
	private String getDiscoverActionDetails(NwRestApiInfo connInfo,Map<String, Object> result, Map<String, Object> dataNode) throws JsonProcessingException, RestException {
		String details;
		try {
			List<ActionDetails> clientDetails = new ArrayList<>();
			Map <String,List<String>> itemDetails = (Map <String,List<String>>) result.get("itemDetails");
			if (itemDetails == null) {
				itemDetails = Collections.emptyMap();
			}

			clientDetails.addAll(createActionDetails(itemDetails, "Pending"));
			clientDetails.addAll(createActionDetails(itemDetails, "Running"));
			clientDetails.addAll(createActionDetails(itemDetails, "Failed"));

			List <String> savesetIds = itemDetails.get("Success");
			List<String> fieldFilters = new ArrayList<>();
			fieldFilters.add("clientHostname");
			fieldFilters.add("level");
			fieldFilters.add("type");
			fieldFilters.add("name");
			List<Backup> backups = null;
			// The backup fetch is skipped when there are no successful ids, and then no Success
			// rows are added.
			if (savesetIds != null && !savesetIds.isEmpty()) {
				backups = backupAdapter.getBackupsByFilters(connInfo, savesetIds, fieldFilters);
			}
			clientDetails.addAll(Optional.ofNullable(backups)
					.orElseGet(Collections::emptyList)
					.stream()
					.filter(Objects::nonNull)
					.map(backup -> {
						DiscoverDetails actionDetails = new DiscoverDetails();
						actionDetails.setClientName(backup.getClientHostname());
						actionDetails.setStatus("Success");
						actionDetails.setSaveset(backup.getName());
						actionDetails.setType(backup.getType());
						actionDetails.setLevel(backup.getLevel());
						return actionDetails;

					})
					.collect(Collectors.toList()));
			result.clear();
			dataNode.clear();
			result.put("content", clientDetails);
			dataNode.put("data", result);
			details = new ObjectMapper().writeValueAsString(dataNode);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return details;
	}

	/**
	 * A missing key gives an empty list, and null names are skipped. Each remaining name becomes a
	 * row tagged with the key as its status.
	 */
	private List<ActionDetails> createActionDetails(Map<String, List<String>> map, String key) {
		return Optional.ofNullable(map.get(key))
				.orElseGet(Collections::emptyList)
				.stream()
				.filter(Objects::nonNull)
				.map(client -> {
					ActionDetails actionDetails = new ActionDetails();
					actionDetails.setClientName(client);
					actionDetails.setStatus(key);
					return actionDetails;

				})
				.collect(Collectors.toList());
	}

	/**
	 * Implementation to fetch the policies for respective status.
	 */
	public String getPolicies(NwRestApiInfo connInfo, MonitoringRequest request) throws RestException {
		// Returns the adapter JSON for the requested status unchanged.
		String policies = null;
		try {
			policies = monitoringAdapter.getPolicies(connInfo, request);
			return policies;
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Implementation to fetch the policy details for respective policy name.
	 */
	public String getPolicy(NwRestApiInfo connInfo, String name,String fromDate,String toDate) throws RestException {
		// Adds the configured policy's description and protection settings to the monitoring
		// policy data. A 404 from the lookup leaves configured false; other codes become a generic
		// policy-get RestException.
		String policy = null;
		try {
			policy = monitoringAdapter.getPolicy(connInfo, name,fromDate,toDate);
			if (policy != null) {
				Map<String, Object> dataNode = new HashMap<String, Object>();
				dataNode = new ObjectMapper().readValue(policy,
						HashMap.class);
				if (!dataNode.isEmpty() && dataNode.containsKey("data")) {
					boolean isConfigured = false;
					com.emc.nw.model.nwrestapi.Policy nsrPolicy = null;
					Map<String, Object> result = (Map<String, Object>) dataNode.get("data");
					try {
						nsrPolicy = policyAdapter.getPolicy(connInfo, name );
					} catch (McuiException e) {
						if (e.getExceptionCode() == 404) {
							//ignore
						} else {
							throw new RestException("business.monitoring.policy.get.error",connInfo);
						}
					}
					if (nsrPolicy != null) {
						result.put("description", nsrPolicy.getComment());
						isConfigured = true;

						boolean isProtectionEnabled = false;
						// A null protection flag is reported as false. The period is copied as
						// given, even when null.
						if( nsrPolicy.isPolicyProtectionEnable()!=null ){
							isProtectionEnabled = nsrPolicy.isPolicyProtectionEnable();
						}

						result.put("policyProtectionEnable", isProtectionEnabled);
						result.put("policyProtectionPeriod", nsrPolicy.getPolicyProtectionPeriod());
					}
					result.put("configured", isConfigured);
					dataNode.put("data", result);
					policy = new ObjectMapper().writeValueAsString(dataNode);
				}
			}
			return policy;
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		} catch (JsonProcessingException ex) {
			LoggerUtils.logError("business.monitoring.json.processing.error", ex, log);
			throw new RestException("business.monitoring.json.processing.error", connInfo);
		}
	}

	/**
	 * Implementation to fetch the TotalPolicies and UniquePolicies and then calculate actual no runs policies
	 */
	public String getNoRunPolicies(NwRestApiInfo connInfo, MonitoringRequest request) throws RestException{
		// Policies are keyed by their plain name. Each reported name is removed, and the remaining
		// configured policies are returned under "data". The result is null when the response has
		// no "data" list.
		String noRunPolicies = null;
		Map <String,Policy> uniquePolicyMap = new HashMap<>();
		try {
			String uniquePolicies = monitoringAdapter.getResources(connInfo, request,"policies");
			Map<String, Object> dataNode = new ObjectMapper().readValue(uniquePolicies,HashMap.class);
			if (!dataNode.isEmpty() && dataNode.containsKey("data") && dataNode.get("data") instanceof List) {
				List<String> policyList = (List<String>) dataNode.get("data");
				List<Policy> policies = nwPolicyBusiness.getPolicies(connInfo, true);
				policies.forEach(policy ->  uniquePolicyMap.put(policy.getName(), policy));
				policyList.forEach(policy->uniquePolicyMap.remove(policy));
				Map <String,Collection<Policy>> data = new HashMap<>();
				data.put("data",uniquePolicyMap.values());
				noRunPolicies = new ObjectMapper().writeValueAsString(data);
			}
			return noRunPolicies;
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		} catch (JsonProcessingException ex) {
			LoggerUtils.logError("business.monitoring.json.processing.error", ex, log);
			throw new RestException("business.monitoring.json.processing.error", connInfo);
		}
	}

	/**
	 * Implementation to fetch the TotalClients and UniqueClients and then calculate actual no runs Clients
	 */
	public String getNoRunClients(NwRestApiInfo connInfo, MonitoringRequest request) throws RestException{
		// Lists configured clients, those of the requested group if one is given, and removes each
		// one whose name is among the reported client names. The rest are returned as
		// {"data":[...]} in the order NwClientBusiness gave them.
		String noClientWorkflows = null;
		try {
			String uniqueClients = monitoringAdapter.getResources(connInfo, request,"clients");
			Map<String, Object> dataNode = new ObjectMapper().readValue(uniqueClients,HashMap.class);
			if (!dataNode.isEmpty() && dataNode.containsKey("data") && dataNode.get("data") instanceof List) {
				List<String> clientJobsList = (List<String>) dataNode.get("data");
				List<Client> clients = new ArrayList<Client>();
				if( !StringUtils.isEmpty(request.getGroupName()) ){
					clients = nwClientBusiness.getClients(connInfo, null, null, request.getGroupName());
				}
				else {
					clients = nwClientBusiness.getClients(connInfo, null, null, null);
				}
				// The iterator's remove deletes entries safely while looping over the same list.
				Iterator<Client> iterator = clients.iterator();
				while (iterator.hasNext()) {
					Client client = iterator.next();
					if (clientJobsList.contains(client.getName())) {
						iterator.remove();
					}
				}
				Map <String,List<Client>> data = new HashMap<>();
				data.put("data", clients);
				noClientWorkflows = new ObjectMapper().writeValueAsString(data);
			}
			return noClientWorkflows;
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		} catch (JsonProcessingException ex) {
			LoggerUtils.logError("business.monitoring.json.processing.error", ex, log);
			throw new RestException("business.monitoring.json.processing.error", connInfo);
		}
	}
}
