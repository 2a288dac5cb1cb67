/*
 * Returns dashboard counts as an XML root: one map from a string key to an integer count for each
 * area (sessions, alerts, policies, workflows, actions, clients, jobs, details), plus a list of
 * entity strings and a server state string. Each map stays null unless it is set, so a map that
 * was left unset can be told apart from one that is present but empty.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;
import java.util.Map;

/**
 * A Class which has counts of entities for the dashboard
 */

@XmlRootElement
public class DashboardCount {
	/**
	 * Count values are boxed Integer, so reading one into an int unboxes it and fails if the map
	 * holds null for that key.
	 */
	private Map<String,Integer> sessionsCount;
	/**
	 * Only this field starts with a capital letter, and its setter assigns it without this.
	 * because the parameter is named alertsCount; the bound property still comes from the
	 * accessors as alertsCount.
	 */
	private Map<String,Integer> AlertsCount;
	private Map<String,Integer> policiesCount;
	private Map<String,Integer> workflowsCount;
	private Map<String,Integer> actionsCount;
	private Map<String,Integer> clientsCount;
	private Map<String,Integer> jobsCount;
	private Map<String,Integer> detailsCount;
	
	private List<String> entities; 
	private String serverState;
	public Map<String,Integer> getSessionsCount() {
		return sessionsCount;
	}
	public void setSessionsCount(Map<String,Integer> sessionsCount) {
		this.sessionsCount = sessionsCount;
	}
	public Map<String,Integer> getAlertsCount() {
		return AlertsCount;
	}
	public void setAlertsCount(Map<String,Integer> alertsCount) {
		AlertsCount = alertsCount;
	}
	public Map<String,Integer> getPoliciesCount() {
		return policiesCount;
	}
	public void setPoliciesCount(Map<String,Integer> policiesCount) {
		this.policiesCount = policiesCount;
	}
	public Map<String,Integer> getWorkflowsCount() {
		return workflowsCount;
	}
	public void setWorkflowsCount(Map<String,Integer> workflowsCount) {
		this.workflowsCount = workflowsCount;
	}
	public Map<String,Integer> getActionsCount() {
		return actionsCount;
	}
	public void setActionsCount(Map<String,Integer> actionsCount) {
		this.actionsCount = actionsCount;
	}
	public List<String> getEntities() {
		return entities;
	}
	public void setEntities(List<String> entities) {
		this.entities = entities;
	}
	public void setClientsCount(Map<String,Integer> clientsCount) {
		this.clientsCount = clientsCount;
	}
	public Map<String,Integer> getClientsCount() {
		return clientsCount;
	}
	public void setJobsCount(Map<String,Integer> jobsCount) {
		this.jobsCount = jobsCount;
	}
	public Map<String,Integer> getJobsCount() {
		return jobsCount;
	}
	public void setDetailsCount(Map<String,Integer> detailsCount) {
		this.detailsCount = detailsCount;
	}
	public Map<String,Integer> getDetailsCount() {
		return detailsCount;
	}

	public String getServerState() {
		return serverState;
	}
	public void setServerState(String serverState) {
		this.serverState = serverState;
	}
}
