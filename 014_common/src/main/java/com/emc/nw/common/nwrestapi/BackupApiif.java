/*
 * Declares the backup-side contract. Every operation takes an NwRestApiInfo as its first argument.
 * Results come back as model objects from com.emc.nw.model.nwrestapi, or as a raw JAX-RS Response
 * for session inspection. Callers that hold only this interface need no change when the
 * implementation is swapped.
 */
package com.emc.nw.common.nwrestapi;

import com.emc.nw.model.nwrestapi.Backup;
import com.emc.nw.model.nwrestapi.BackupIntance;
import com.emc.nw.model.nwrestapi.Job;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.Policy;
import com.emc.nw.model.nwrestapi.ProtectionGroup;
import com.emc.nw.model.nwrestapi.VMwareVmdkWorkItem;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;

import jakarta.ws.rs.core.Response;

import java.io.UnsupportedEncodingException;
import java.util.List;

public interface BackupApiif {
    /**
     * This is the only method that also declares Jackson's JsonMappingException and
     * JsonProcessingException. Both are checked, so callers must catch or rethrow them along with
     * UnsupportedEncodingException.
     */
    List<com.emc.nw.model.nwrestapi.Backup> getClientBackups(NwRestApiInfo nwInfo, String clientName)throws UnsupportedEncodingException, JsonMappingException, JsonProcessingException;
    com.emc.nw.model.nwrestapi.Backup getBackupDetail(NwRestApiInfo nwInfo, String clientName, String backupId) throws UnsupportedEncodingException;
    com.emc.nw.model.nwrestapi.Backup getBackupDetailFromId(NwRestApiInfo nwInfo, String backupId) throws UnsupportedEncodingException;
    
    BackupIntance getBackupInstance(NwRestApiInfo nwInfo, String backupId, String instanceId) throws UnsupportedEncodingException;

    List<com.emc.nw.model.nwrestapi.Backup> getBackups(NwRestApiInfo nwInfo, String clientName) throws UnsupportedEncodingException;
    /**
     * The return type is void, so this contract gives callers no result showing whether the start
     * worked. The login token is passed apart from nwInfo.
     */
    void startWorkflow(NwRestApiInfo nwInfo, String loginToken, String protectionGroup, boolean bIncremental)throws UnsupportedEncodingException;

    ProtectionGroup getProtectionGroup(NwRestApiInfo nwInfo, String protectionGroup) throws UnsupportedEncodingException;

    boolean updateProtectionGroup(NwRestApiInfo nwInfo, String protectionGroup, List<String> hosts, List<String> excludedHosts, List<VMwareVmdkWorkItem> workItemAdditions, List<VMwareVmdkWorkItem> workItemRemovals) throws UnsupportedEncodingException;

    List<Job> getGroupJobs(NwRestApiInfo nwInfo, String protectionGroup) throws UnsupportedEncodingException;

    List<Policy> getPolicies(NwRestApiInfo nwInfo) throws UnsupportedEncodingException;

    List<Backup> getBackupsByVm(NwRestApiInfo nwInfo, String vmName, String vmInstanceId, String vCenter) throws UnsupportedEncodingException;
    
    /**
     * Returns the untyped Response, so the caller must read the status and entity itself.
     */
    Response inspectAppBackupSession(NwRestApiInfo nwInfo, String backupId, String clientName, String appType, String bkupType) throws UnsupportedEncodingException;

}
