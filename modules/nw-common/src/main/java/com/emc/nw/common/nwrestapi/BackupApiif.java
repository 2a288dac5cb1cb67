/*
 * Declares backup queries and protection operations against the server described by an
 * NwRestApiInfo, which every method takes first. Reads return model objects: lists of Backup, a
 * single Backup or instance, jobs, policies, workflows and groups, or a BackupList for per-VM
 * queries. Most methods declare UnsupportedEncodingException. getBackupsByVm and
 * getBackupsByFilters declare McuiException instead, so callers handle the two groups differently.
 */
package com.emc.nw.common.nwrestapi;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.model.nwrestapi.Backup;
import com.emc.nw.model.nwrestapi.BackupIntance;
import com.emc.nw.model.nwrestapi.BackupList;
import com.emc.nw.model.nwrestapi.Job;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.Policy;
import com.emc.nw.model.nwrestapi.PolicyWorkflow;
import com.emc.nw.model.nwrestapi.ProtectionGroup;
import com.emc.nw.model.nwrestapi.VMwareVmdkWorkItem;
import com.sun.jersey.api.client.ClientResponse;

import java.io.UnsupportedEncodingException;
import java.util.List;

public abstract interface BackupApiif
{
  public abstract List<Backup> getClientBackups(NwRestApiInfo nwRestApiInfo, String clientId)
    throws UnsupportedEncodingException;

  public abstract Backup getBackupDetail(NwRestApiInfo nwRestApiInfo, String clientId, String backupId)
    throws UnsupportedEncodingException;

  /**
   * Unlike getBackupDetail, this lookup takes no client id, so the backup id alone identifies the
   * backup requested.
   */
  public abstract Backup getBackupDetailFromId(NwRestApiInfo nwRestApiInfo, String backupId)
    throws UnsupportedEncodingException;

  public abstract BackupIntance getBackupInstance(NwRestApiInfo nwRestApiInfo, String backupId, String instanceId)
    throws UnsupportedEncodingException;

  public abstract List<Backup> getBackups(NwRestApiInfo nwRestApiInfo, String filter)
    throws UnsupportedEncodingException;

  public abstract void startWorkflow(NwRestApiInfo nwRestApiInfo, String policyName, String workflowName, boolean force)
    throws UnsupportedEncodingException;

  public abstract ProtectionGroup getProtectionGroup(NwRestApiInfo nwRestApiInfo, String groupName)
    throws UnsupportedEncodingException;

  /**
   * Takes separate add and remove lists for whole VMs, as strings, and for VMDK work items, all
   * aimed at one named group; the outcome comes back as a boolean.
   */
  public abstract boolean updateProtectionGroup(NwRestApiInfo nwRestApiInfo, String groupName, List<String> vmsToAdd, List<String> vmsToRemove, List<VMwareVmdkWorkItem> vmdksToAdd, List<VMwareVmdkWorkItem> vmdksToRemove)
    throws UnsupportedEncodingException;

  public abstract List<Job> getGroupJobs(NwRestApiInfo nwRestApiInfo, String groupName)
    throws UnsupportedEncodingException;

  public abstract List<Policy> getPolicies(NwRestApiInfo nwRestApiInfo)
    throws UnsupportedEncodingException;

  public abstract BackupList getBackupsByVm(NwRestApiInfo nwRestApiInfo, String vCenterName, String vmUuid, String fromTime, String toTime, String fields, boolean detailed)
    throws McuiException;

  /**
   * Returns the raw Jersey ClientResponse instead of a model object, so the caller must check the
   * status and read the entity itself.
   */
  public abstract ClientResponse inspectAppBackupSession(NwRestApiInfo nwRestApiInfo, String vCenterName, String vmUuid, String backupId, String instanceId)
    throws UnsupportedEncodingException;

  public abstract Policy getPolicy(NwRestApiInfo nwRestApiInfo, String policyName)
    throws UnsupportedEncodingException;

  public abstract PolicyWorkflow getWorkflow(NwRestApiInfo nwRestApiInfo, String policyName, String workflowName)
    throws UnsupportedEncodingException;

  public abstract List<Backup> getBackupsByFilters(NwRestApiInfo nwRestApiInfo, List<String> backupIds, List<String> fields)
    throws McuiException;
}
