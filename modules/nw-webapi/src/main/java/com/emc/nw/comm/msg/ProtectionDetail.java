package com.emc.nw.comm.msg;

/**
 * One protection of a VM: the protection group it is in and the policy and workflow that back
 * that group up.
 */
public class ProtectionDetail
{
    private String groupName;
    private String policyName;
    private String workflowName;

    public ProtectionDetail(String groupName, String policyName, String workflowName)
    {
        this.groupName = groupName;
        this.policyName = policyName;
        this.workflowName = workflowName;
    }

    public String getGroupName()
    {
        return groupName;
    }

    public String getPolicyName()
    {
        return policyName;
    }

    public String getWorkflowName()
    {
        return workflowName;
    }
}
