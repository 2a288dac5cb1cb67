/*
 * Collects per-category counts keyed by status string, plus one fetch flag per category and sets
 * of unique names for policies, workflows, actions and clients. Each count map starts as an empty
 * HashMap, so callers can add to it right away. The name sets have no initializer and stay null
 * until a setter assigns them. The class does no counting itself and does not link a flag to its
 * map, so callers must keep the two in step.
 */
package com.emc.nw.model.monitoring;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ActivityCountByStatus {
	
	/**
	 * Each flag pairs with the count map of the same category and defaults to false; nothing here
	 * sets a flag when its map is filled.
	 */
	private boolean policyCountFetch;
	private boolean workflowsCountFetch;
	private boolean actionsCountFetch;
	private boolean clientsCountFetch;
	private boolean jobsCountFetch;
	
	/**
	 * Pairs with detailsCount, the one category that has no unique-name set.
	 */
	private boolean detailsCountFetch;
	
	/**
	 * Starting each map empty lets callers do put or merge without a null check, and every getter
	 * returns this same instance, so updates made through it land in this object.
	 */
	private Map<String, Integer> policyCount = new HashMap<String, Integer>();

	private Map<String, Integer> workflowsCount = new HashMap<String, Integer>();

	private Map<String, Integer> actionCount = new HashMap<String, Integer>();

	private Map<String, Integer> clientCount = new HashMap<String, Integer>();

	private Map<String, Integer> jobCount = new HashMap<String, Integer>();
	
	private Map<String, Integer> detailsCount = new HashMap<String, Integer>();

    /**
     * Without initializers these sets are null until set, unlike the count maps, so callers must
     * null-check them.
     */
    private Set<String> workflowUniqueNames;

    private Set<String> policyUniqueNames;
    
    private Set<String> actionUniqueNames;
    
    private Set<String> clientUniqueNames;

	public boolean isPolicyCountFetch() {
		return policyCountFetch;
	}

	public void setPolicyCountFetch(boolean policyCountFetch) {
		this.policyCountFetch = policyCountFetch;
	}

	public boolean isWorkflowsCountFetch() {
		return workflowsCountFetch;
	}

	public void setWorkflowsCountFetch(boolean workflowsCountFetch) {
		this.workflowsCountFetch = workflowsCountFetch;
	}

	public boolean isActionsCountFetch() {
		return actionsCountFetch;
	}

	public void setActionsCountFetch(boolean actionsCountFetch) {
		this.actionsCountFetch = actionsCountFetch;
	}

	public boolean isClientsCountFetch() {
		return clientsCountFetch;
	}

	public void setClientsCountFetch(boolean clientsCountFetch) {
		this.clientsCountFetch = clientsCountFetch;
	}

	/**
	 * The accessors are named isJobCountFetch and setJobCountFetch while the field is
	 * jobsCountFetch, so bean-based tools see a property called "jobCountFetch".
	 */
	public boolean isJobCountFetch() {
		return jobsCountFetch;
	}

	public void setJobCountFetch(boolean jobsCountFetch) {
		this.jobsCountFetch = jobsCountFetch;
	}

	public boolean isDetailsCountFetch() {
		return detailsCountFetch;
	}

	public void setDetailsCountFetch(boolean detailsCountFetch) {
		this.detailsCountFetch = detailsCountFetch;
	}
	
	public Map<String, Integer> getPolicyCount() {
		return policyCount;
	}

	/**
	 * Replaces the map reference outright; passing null discards the empty default, and
	 * getPolicyCount then returns null. The other map setters work the same way.
	 */
	public void setPolicyCount(Map<String, Integer> policyCount) {
		this.policyCount = policyCount;
	}

	public Map<String, Integer> getWorkflowsCount() {
		return workflowsCount;
	}

	public void setWorkflowsCount(Map<String, Integer> workflowsCount) {
		this.workflowsCount = workflowsCount;
	}

	public Map<String, Integer> getActionCount() {
		return actionCount;
	}

	public void setActionCount(Map<String, Integer> actionCount) {
		this.actionCount = actionCount;
	}

	public Map<String, Integer> getClientCount() {
		return clientCount;
	}

	public void setClientCount(Map<String, Integer> clientCount) {
		this.clientCount = clientCount;
	}

	public Map<String, Integer> getJobCount() {
		return jobCount;
	}

	public void setJobCount(Map<String, Integer> jobCount) {
		this.jobCount = jobCount;
	}

	public Map<String, Integer> getDetailsCount() {
		return detailsCount;
	}

	public void setDetailsCount(Map<String, Integer> detailsCount) {
		this.detailsCount = detailsCount;
	}
    
	/**
	 * Returns null until setWorkflowUniqueNames is called; the other three name sets behave the
	 * same way.
	 */
	public Set<String> getWorkflowUniqueNames() {
		return workflowUniqueNames;
	}

	public void setWorkflowUniqueNames(Set<String> workflowUniqueNames) {
		this.workflowUniqueNames = workflowUniqueNames;
	}

	public Set<String> getPolicyUniqueNames() {
		return policyUniqueNames;
	}

	public void setPolicyUniqueNames(Set<String> policyUniqueNames) {
		this.policyUniqueNames = policyUniqueNames;
	}

	public Set<String> getActionUniqueNames() {
		return actionUniqueNames;
	}

	public void setActionUniqueNames(Set<String> actionUniqueNames) {
		this.actionUniqueNames = actionUniqueNames;
	}

	public Set<String> getClientUniqueNames() {
		return clientUniqueNames;
	}

	public void setClientUniqueNames(Set<String> clientUniqueNames) {
		this.clientUniqueNames = clientUniqueNames;
	}	
}
