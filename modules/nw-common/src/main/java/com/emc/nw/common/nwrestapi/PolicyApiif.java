/*
 * Declares management calls for protection groups, policies and workflows, each with list, get,
 * add, update and delete, plus a work-items preview. Every method takes an NwRestApiInfo and
 * declares McuiException. The same-named getPolicy and getWorkflow in BackupApiif declare
 * UnsupportedEncodingException instead.
 */
package com.emc.nw.common.nwrestapi;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.Policy;
import com.emc.nw.model.nwrestapi.PolicyList;
import com.emc.nw.model.nwrestapi.PolicyWorkflow;
import com.emc.nw.model.nwrestapi.PolicyWorkflowList;
import com.emc.nw.model.nwrestapi.ProtectionGroup;
import com.emc.nw.model.nwrestapi.ProtectionGroupList;
import com.emc.nw.model.nwrestapi.VMwareWorkItemsPreview;

import java.util.Map;

public abstract interface PolicyApiif
{
	/**
	 * Only the group list takes a query parameter map; the policy and workflow lists have no
	 * filter argument.
	 */
	public ProtectionGroupList getGroups(NwRestApiInfo nwRestApiInfo, Map<String, Object> queryParams)
    throws McuiException;

  public ProtectionGroup getGroup(NwRestApiInfo nwRestApiInfo, String groupName)
    throws McuiException;

  public void updateGroup(NwRestApiInfo nwRestApiInfo, String groupName, ProtectionGroup protectionGroup)
    throws McuiException;

  public void addGroup(NwRestApiInfo nwRestApiInfo, ProtectionGroup protectionGroup)
    throws McuiException;

  public void deleteGroup(NwRestApiInfo nwRestApiInfo, String groupName)
    throws McuiException;

  public PolicyList getPolicies(NwRestApiInfo nwRestApiInfo)
    throws McuiException;

  public Policy getPolicy(NwRestApiInfo nwRestApiInfo, String policyName)
    throws McuiException;

  public void updatePolicy(NwRestApiInfo nwRestApiInfo, String policyName, Policy policy)
    throws McuiException;

  public void addPolicy(NwRestApiInfo nwRestApiInfo, Policy policy)
    throws McuiException;

  public void deletePolicy(NwRestApiInfo nwRestApiInfo, String policyName)
    throws McuiException;

  /**
   * Workflows sit under a policy: every workflow call takes policyName, and get, update and delete
   * also take workflowName.
   */
  public PolicyWorkflowList getWorkflows(NwRestApiInfo nwRestApiInfo, String policyName)
    throws McuiException;

  public PolicyWorkflow getWorkflow(NwRestApiInfo nwRestApiInfo, String policyName, String workflowName)
    throws McuiException;

  public void updateWorkflow(NwRestApiInfo nwRestApiInfo, String policyName, String workflowName, PolicyWorkflow policyWorkflow)
    throws McuiException;

  public void addWorkflow(NwRestApiInfo nwRestApiInfo, String policyName, PolicyWorkflow policyWorkflow)
    throws McuiException;

  public void deleteWorkflow(NwRestApiInfo nwRestApiInfo, String policyName, String workflowName)
    throws McuiException;
  
  /**
   * Takes and returns the same VMwareWorkItemsPreview type, so the request object's shape is also
   * the response's.
   */
  public VMwareWorkItemsPreview getPreview(NwRestApiInfo nwRestApiInfo, VMwareWorkItemsPreview workItemsPreview) throws McuiException;
  
}
