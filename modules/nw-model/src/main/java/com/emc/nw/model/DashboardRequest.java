/*
 * Tells the dashboard which counts to fetch and how to filter them: one boolean per area
 * (sessions, alerts, policies, workflows, actions, clients, jobs, details) and, for all areas but
 * sessions and alerts, a map of filters keyed by string with arbitrary values. It also carries
 * isadmin and issso flags and a role string. Every flag defaults to false, so a request built
 * without setters has all fetch flags off and every filter map null.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.Map;

/**
 * Request Object to get Details for the Dashboard
 * 
 */

@XmlRootElement
public class DashboardRequest {
	
	/**
	 * The fetch flags use get-prefixed boolean getters, which JavaBeans accepts, so they still
	 * bind as properties named sessionsCountFetch and so on.
	 */
	private boolean sessionsCountFetch;
	private boolean alertsCountFetch;
	private boolean policiesCountFetch;
	/**
	 * Filter maps take Object values, so the getters return whatever was put in without any
	 * conversion, and readers must cast each value to the type they expect.
	 */
	private Map<String, Object> policyFilters;
	private boolean workflowsCountFetch;
	private Map<String, Object> workflowFilters;
	private boolean actionsCountFetch;
	private Map<String, Object> actionFilters;
	private boolean clientsCountFetch;
	private Map<String, Object> clientFilters;
	private boolean jobsCountFetch;
	private Map<String, Object> jobFilters;
	private boolean detailsCountFetch;
	private Map<String, Object> detailsFilters;
	/**
	 * Because the getters are isIsadmin and isIssso, the bean property names are isadmin and
	 * issso, and XML bound through the accessors uses those names.
	 */
	private boolean isadmin;
	private boolean issso;
	/**
	 * The role is free text; nothing here checks it against isadmin, so the two values can
	 * disagree.
	 */
	private String role;
	
	public boolean getSessionsCountFetch() {
		return sessionsCountFetch;
	}
	public void setSessionsCountFetch(boolean sessionsCountFetch) {
		this.sessionsCountFetch = sessionsCountFetch;
	}
	public boolean getAlertsCountFetch() {
		return alertsCountFetch;
	}
	public void setAlertsCountFetch(boolean alertsCountFetch) {
		this.alertsCountFetch = alertsCountFetch;
	}
	public boolean getPoliciesCountFetch() {
		return policiesCountFetch;
	}
	public void setPoliciesCountFetch(boolean policiesCountFetch) {
		this.policiesCountFetch = policiesCountFetch;
	}
	public boolean getWorkflowsCountFetch() {
		return workflowsCountFetch;
	}
	public void setWorkflowsCountFetch(boolean workflowsCountFetch) {
		this.workflowsCountFetch = workflowsCountFetch;
	}
	public boolean getActionsCountFetch() {
		return actionsCountFetch;
	}
	public void setActionsCountFetch(boolean actionsCountFetch) {
		this.actionsCountFetch = actionsCountFetch;
	}
	public boolean getClientsCountFetch() {
		return clientsCountFetch;
	}
	public void setClientsCountFetch(boolean clientsCountFetch) {
		this.clientsCountFetch = clientsCountFetch;
	}
	public boolean getJobsCountFetch() {
		return jobsCountFetch;
	}
	public void setJobsCountFetch(boolean jobsCountFetch) {
		this.jobsCountFetch = jobsCountFetch;
	}
	public boolean getDetailsCountFetch() {
		return detailsCountFetch;
	}
	public void setDetailsCountFetch(boolean detailsCountFetch) {
		this.detailsCountFetch = detailsCountFetch;
	}
	public Map<String, Object> getPolicyFilters() {
		return policyFilters;
	}
	public void setPolicyFilters(Map<String, Object> policyFilters) {
		this.policyFilters = policyFilters;
	}
	public Map<String, Object> getWorkflowFilters() {
		return workflowFilters;
	}
	public void setWorkflowFilters(Map<String, Object> workflowFilters) {
		this.workflowFilters = workflowFilters;
	}
	public Map<String, Object> getActionFilters() {
		return actionFilters;
	}
	public void setActionFilters(Map<String, Object> actionFilters) {
		this.actionFilters = actionFilters;
	}
	public Map<String, Object> getClientFilters() {
		return clientFilters;
	}
	public void setClientFilters(Map<String, Object> clientFilters) {
		this.clientFilters = clientFilters;
	}
	public Map<String, Object> getJobFilters() {
		return jobFilters;
	}
	public void setJobFilters(Map<String, Object> jobFilters) {
		this.jobFilters = jobFilters;
	}
	public Map<String, Object> getDetailsFilters() {
		return detailsFilters;
	}
	public void setDetailsFilters(Map<String, Object> detailsFilters) {
		this.detailsFilters = detailsFilters;
	}
	public boolean isIsadmin() {
		return isadmin;
	}
	public void setIsadmin(boolean isadmin) {
		this.isadmin = isadmin;
	}
	public boolean isIssso() {
		return issso;
	}
	public void setIssso(boolean issso) {
		this.issso = issso;
	}
	public String getRole() {
		return role;
	}
	public void setRole(String role) {
		this.role = role;
	}
	
}
