/*
 * Translates between the UI model objects (groups, policies, workflows, actions, schedules and
 * previews) and the REST model objects of the backup server, and runs each create, read, update
 * and delete through the injected API adapters. Reads pull REST objects and convert them with the
 * generate*Obj helpers, and writes convert UI objects with the generate*RestObj helpers before
 * sending them. Group-to-workflow links are stored only on the workflow side, so group reads scan
 * every policy to find them and group writes rewrite the protection-group lists of the affected
 * workflows. Workflow and policy updates first fetch the server copy and carry over its actions or
 * workflows, because the UI objects do not hold them. Every adapter McuiException is rethrown as a
 * RestException that keeps its message and code.
 */
package com.selnenia.emc.nw.business;

import com.selnenia.emc.nw.model.RestException;
import com.selnenia.emc.nw.utils.LocaleTranslator;
import com.selnenia.emc.nw.utils.LoggerUtils;
import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.MonitoringApiif;
import com.emc.nw.common.nwrestapi.impl.ClientApi;
import com.emc.nw.common.nwrestapi.impl.GlobalApi;
import com.emc.nw.common.nwrestapi.impl.PolicyApi;
import com.emc.nw.common.nwrestapi.impl.SessionsApi;
import com.emc.nw.model.Action;
import com.emc.nw.model.BackupAction;
import com.emc.nw.model.CheckConnectivityAction;
import com.emc.nw.model.ClientGroup;
import com.emc.nw.model.CloneAction;
import com.emc.nw.model.DiscoverAction;
import com.emc.nw.model.ExpireAction;
import com.emc.nw.model.GenerateIndexAction;
import com.emc.nw.model.Group;
import com.emc.nw.model.GroupWorkItemsPreview;
import com.emc.nw.model.NASDevice;
import com.emc.nw.model.NasDeviceGroup;
import com.emc.nw.model.Notification;
import com.emc.nw.model.Policy;
import com.emc.nw.model.ProbeAction;
import com.emc.nw.model.SaveSetQueryIdGroup;
import com.emc.nw.model.Schedule;
import com.emc.nw.model.ScheduleOverrideActionInput;
import com.emc.nw.model.ServerBackupAction;
import com.emc.nw.model.SnapshotBackupAction;
import com.emc.nw.model.StartWorkflow;
import com.emc.nw.model.TraditionalBackupAction;
import com.emc.nw.model.TreeModel;
import com.emc.nw.model.VMwareBackupAction;
import com.emc.nw.model.VMwareGroup;
import com.emc.nw.model.Workflow;
import com.emc.nw.model.monitoring.MonitoringRequest;
import com.emc.nw.model.nwrestapi.Client;
import com.emc.nw.model.nwrestapi.ClientList;
import com.emc.nw.model.nwrestapi.JobList;
import com.emc.nw.model.nwrestapi.JobState;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.PolicyAction;
import com.emc.nw.model.nwrestapi.PolicyActionBackup;
import com.emc.nw.model.nwrestapi.PolicyActionBackupSnapshot;
import com.emc.nw.model.nwrestapi.PolicyActionBackupSpecificData;
import com.emc.nw.model.nwrestapi.PolicyActionBackupTraditional;
import com.emc.nw.model.nwrestapi.PolicyActionBackupVmwareVProxy;
import com.emc.nw.model.nwrestapi.PolicyActionCheckConnectivity;
import com.emc.nw.model.nwrestapi.PolicyActionClone;
import com.emc.nw.model.nwrestapi.PolicyActionDiscover;
import com.emc.nw.model.nwrestapi.PolicyActionExpire;
import com.emc.nw.model.nwrestapi.PolicyActionGenerateIndex;
import com.emc.nw.model.nwrestapi.PolicyActionProbe;
import com.emc.nw.model.nwrestapi.PolicyActionServerBackup;
import com.emc.nw.model.nwrestapi.PolicyActionSpecificData;
import com.emc.nw.model.nwrestapi.PolicyActionWorkItemFilter;
import com.emc.nw.model.nwrestapi.PolicyList;
import com.emc.nw.model.nwrestapi.PolicyNotification;
import com.emc.nw.model.nwrestapi.PolicyWorkflow;
import com.emc.nw.model.nwrestapi.PolicyWorkflowList;
import com.emc.nw.model.nwrestapi.PreviewClient;
import com.emc.nw.model.nwrestapi.ProtectionGroup;
import com.emc.nw.model.nwrestapi.ProtectionGroupList;
import com.emc.nw.model.nwrestapi.ScheduleAction;
import com.emc.nw.model.nwrestapi.ScheduleActionList;
import com.emc.nw.model.nwrestapi.ScheduleActionRequest;
import com.emc.nw.model.nwrestapi.ScheduleList;
import com.emc.nw.model.nwrestapi.ScheduleOverride;
import com.emc.nw.model.nwrestapi.ScheduleToPolicy;
import com.emc.nw.model.nwrestapi.ScheduleToPolicyList;
import com.emc.nw.model.nwrestapi.VMwareVmdkWorkItem;
import com.emc.nw.model.nwrestapi.VMwareWorkItemsPreview;
import com.emc.nw.model.nwrestapi.VmwareWorkItemSelection;
import com.emc.nw.model.nwrestapi.WorkItems;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bean. Every public method takes the connection info for one server and passes it
 * on to the adapters, so the bean keeps no per-request state between calls.
 */
@Service("NwPolicyBusiness")
public class NwPolicyBusiness {

    /**
     * Shared logger handed to LoggerUtils, which logs by message key rather than literal text.
     */
    private static final Log log = LogFactory.getLog(NwPolicyBusiness.class);

    /**
     * Adapter behind most calls here: groups, policies, workflows, schedules, previews and
     * override-date calculation. Actions are not stored separately; they are read and written as
     * part of their workflow through this adapter.
     */
    @Autowired
    private PolicyApi policyAdapter;
    /**
     * Used only to read the server timezone through getServerConfig with the "debug" argument, so
     * clone and index time ranges can be shown and stored in server-local time.
     */
    @Autowired
    private GlobalApi globalAdapter;
    /**
     * Supplies the client list that lets client groups turn stored resource ids into hostnames.
     */
    @Autowired
    private ClientApi clientAdapter;
    /**
     * Used by startWorkflow to look for workflow jobs of the same workflow that are still pending
     * or running.
     */
    @Autowired
    private SessionsApi sessionAdapter;
    /**
     * Used by startWorkflow, on a restart, to read the status of the workflow's last run.
     */
    @Autowired
    private MonitoringApiif monitoringAdapter;

    /**
     * Lists all protection groups as UI objects. With basicInfo only names and the policy/workflow
     * link are filled; otherwise each group is fully converted, which costs one extra policy scan
     * and, when a client group is present, one client-list call. Returns an empty list when the
     * server returns no groups.
     */
    public List<Group> getGroups(NwRestApiInfo connInfo, boolean basicInfo) throws RestException {

        List<Group> groupObjs = new ArrayList<Group>();

        try {

            // Null filters ask the adapter for every group.
            ProtectionGroupList groups = policyAdapter.getGroups(connInfo, null, null);

            //generate group objects
            if (groups != null && groups.getProtectionGroups() != null) {

                // Maps a group name to a two-element list of policy name and workflow name. It
                // stays empty in basic mode, so basic results carry no policy or workflow.
                Map<String, List<String>> policyGroupMap = new HashMap<String, List<String>>();

                if (!basicInfo) {
                    // Details are needed because only fully converted policies carry their
                    // workflows and each workflow's group name. getPolicies makes its own
                    // group-list call.
                    List<Policy> policyObjs = getPolicies(connInfo, true);

                    for (Policy policy:policyObjs) {
                        if (policy.getWorkflows() != null && policy.getWorkflows().size() > 0) {
                            for (Workflow workflow:policy.getWorkflows()) {
                                if (workflow.getGroup() != null) {
                                    List<String> policyWorkflow = new ArrayList<String>();
                                    policyWorkflow.add(policy.getName());
                                    policyWorkflow.add(workflow.getName());
                                    // A group named by several workflows keeps only the last one
                                    // put here, in the order the policies and workflows are
                                    // returned.
                                    policyGroupMap.put(workflow.getGroup(), policyWorkflow);
                                }
                            }
                        }
                    }
                }

                // Built lazily, at most once per call, when the first client-type group is met;
                // later client groups reuse it. It stays null when no client group exists, and
                // generateGroupObj accepts that.
                Map<String, Client> clientMap = null;
                Group groupObj = null;
                for (ProtectionGroup group : groups.getProtectionGroups()) {

                    // Reset on every pass so a group never inherits the previous group's object.
                    groupObj = null;

                    if (basicInfo) {

                        groupObj = new Group();
                        groupObj.setName(group.getName());
                    }
                    else {

                        //get all client details for the group
                        if (group.getWorkItemType().equals("Client") && clientMap == null) {

                            clientMap = new HashMap<String, Client>();
                            List<String> filters = new ArrayList<String>();
                            filters.add("hostname");
                            filters.add("resourceId");

                            // Asks for clients with a filter list naming hostname and resourceId,
                            // the only two fields read below.
                            ClientList clients = clientAdapter.getClients(connInfo, filters, false, null);
                            if (clients != null && clients.getClients() != null) {

                                for (Client client:clients.getClients()) {

                                    // Keyed by the resource id string, because a client group's
                                    // work items are resource ids; generateGroupObj uses this map
                                    // to look up the hostname for each id.
                                    clientMap.put(client.getResourceId().getId(), client);
                                }
                            }
                        }

                        //generate group object
                        groupObj = generateGroupObj(group, connInfo, clientMap);
                    }

                    //add policy/workflow association to group object                        
                    List<String> policyWorkflow = policyGroupMap.get(group.getName());

                    // Only a well-formed pair is applied, as in the map built above, so groups
                    // with no workflow keep a null policy and workflow.
                    if (policyWorkflow != null && policyWorkflow.size() == 2) {

                        groupObj.setPolicy(policyWorkflow.get(0));
                        groupObj.setWorkflow(policyWorkflow.get(1));
                    }

                    // Every server group yields exactly one entry, in server order.
                    groupObjs.add(groupObj);
                }
            }

            return groupObjs;
        }
        catch(McuiException e) {

            // The pattern used by every public method: adapter failures become RestException,
            // keeping message and exception code so the caller sees the server's error.
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Builds a map from group name to the name of the workflow that protects it, with no policy
     * name. Groups with no workflow are absent. When several workflows name the same group, the
     * last one scanned wins.
     */
    public Map<String, String> getGroupsWokflowAssociation(NwRestApiInfo connInfo) throws RestException {

        Map<String, String> policyGroupMap = new HashMap<String, String>();

        List<Policy> policyObjs = getPolicies(connInfo, true);

        for (Policy policy : policyObjs) {

            if (policy.getWorkflows() != null && policy.getWorkflows().size() > 0) {

                for (Workflow workflow : policy.getWorkflows()) {
                    if (workflow.getGroup() != null) {
                        policyGroupMap.put(workflow.getGroup(), workflow.getName());
                    }
                }
            }
        }
        return policyGroupMap;
    }

    /**
     * Returns one fully converted group with its policy/workflow link, or null when the adapter
     * returns no group. Unlike getGroups, it fetches the client list every time the group is a
     * client group.
     */
    public Group getGroup(NwRestApiInfo connInfo, String groupName) throws RestException {

        Group group = null;

        try {

            ProtectionGroup groupObj = policyAdapter.getGroup(connInfo, groupName);

            if (groupObj != null) {
                //get associated policy details
                List<Policy> policyObjs = getPolicies(connInfo, true);
                List<String> policyWorkflow = new ArrayList<String>();

                for (Policy policy:policyObjs) {
                    if (policy.getWorkflows() != null && policy.getWorkflows().size() > 0) {
                        for (Workflow workflow:policy.getWorkflows()) {
                            if (workflow.getGroup() != null && workflow.getGroup().equals(groupName)) {

                                policyWorkflow.add(policy.getName());
                                policyWorkflow.add(workflow.getName());
                                // This break leaves only the inner workflow loop, so a second
                                // policy naming the same group appends two more names. The list
                                // then holds four entries and the size check below leaves the link
                                // unset.
                                break;
                            }
                        }
                    }
                }

                //get all client details for the group
                Map<String, Client> clientMap = null;

                // The client list is needed only to turn a client group's resource-id work items
                // into hostnames.
                if (groupObj.getWorkItemType().equals("Client")) {

                    clientMap = new HashMap<String, Client>();
                    List<String> filters = new ArrayList<String>();
                    filters.add("hostname");
                    filters.add("resourceId");

                    ClientList clients = clientAdapter.getClients(connInfo, filters, false, null);
                    if (clients != null && clients.getClients() != null) {
                        for (Client client:clients.getClients()) {
                            clientMap.put(client.getResourceId().getId(), client);
                        }
                    }
                }

                // A null clientMap is passed for non-client groups; only the client branch of
                // generateGroupObj reads it.
                group = generateGroupObj(groupObj, connInfo, clientMap);

                //add policy/workflow association to group object
                if (policyWorkflow != null && policyWorkflow.size() == 2) {
                    group.setPolicy(policyWorkflow.get(0));
                    group.setWorkflow(policyWorkflow.get(1));
                }
            }

            return group;
        }
        catch(McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Updates a group, then moves its workflow link. The group is saved first. Its current link is
     * then read back and compared with the requested policy and workflow to decide which workflows
     * must be rewritten.
     */
    public void updateGroup(NwRestApiInfo connInfo, String groupName, Group group) throws RestException {

        // Records that the group itself was saved, so a later failure during the link update can
        // be reported as a partial success.
        boolean isUpdated = false; 

        try {

            ProtectionGroup restGroupObj = generateGroupRestObj(group);
            // The group is saved under groupName before the link is examined, so renaming and
            // re-linking happen in that order.
            policyAdapter.updateGroup(connInfo, groupName, restGroupObj);
            isUpdated = true;

            // The link lives on the workflow side, so it is read back through getGroup's policy
            // scan rather than from the group object just sent.
            Group existingGroupObj = getGroup(connInfo, group.getName());
            // One list is reused: it is sent empty to clear the old workflow, then filled with
            // this group's name for the new workflow. The clear must be sent before the name is
            // added.
            List<String> protectionGroups = new ArrayList<String>();

            if (group.getPolicy() != null && group.getWorkflow() != null) {

                // The target workflow is fetched before branching, because both the new-link and
                // the move branch send it back.
                PolicyWorkflow policyWorkflow = policyAdapter.getWorkflow(connInfo, group.getPolicy(), group.getWorkflow());

                // Group had no workflow before: the target workflow's group list is replaced by
                // just this group.
                if (existingGroupObj.getPolicy() == null && existingGroupObj.getWorkflow() == null) {
                    protectionGroups.add(group.getName());
                    // setProtectionGroups replaces the whole list, so the workflow ends up naming
                    // only this group.
                    policyWorkflow.setProtectionGroups(protectionGroups);
                    policyAdapter.updateWorkflow(connInfo, group.getPolicy(), group.getWorkflow(), policyWorkflow);
                }
                else if (!existingGroupObj.getPolicy().equals(group.getPolicy()) ||
                        !existingGroupObj.getWorkflow().equals(group.getWorkflow())) {

                    // Move case: the old workflow is rewritten with an empty group list first,
                    // then the new workflow gets this group. When policy and workflow both match
                    // the existing link, nothing is sent.
                    PolicyWorkflow existingPolicyWorkflow = policyAdapter.getWorkflow(connInfo, existingGroupObj.getPolicy(), existingGroupObj.getWorkflow());
                    existingPolicyWorkflow.setProtectionGroups(protectionGroups);
                    policyAdapter.updateWorkflow(connInfo, existingGroupObj.getPolicy(), existingGroupObj.getWorkflow(), existingPolicyWorkflow);

                    protectionGroups.add(group.getName());
                    policyWorkflow.setProtectionGroups(protectionGroups);
                    policyAdapter.updateWorkflow(connInfo, group.getPolicy(), group.getWorkflow(), policyWorkflow);

                }
            }
            else if (existingGroupObj.getPolicy() != null && existingGroupObj.getWorkflow() != null) {

                // No link was requested but one exists: the old workflow is rewritten with an
                // empty group list, which unlinks the group.
                PolicyWorkflow existingPolicyWorkflow = policyAdapter.getWorkflow(connInfo, existingGroupObj.getPolicy(), existingGroupObj.getWorkflow());
                existingPolicyWorkflow.setProtectionGroups(protectionGroups);
                policyAdapter.updateWorkflow(connInfo, existingGroupObj.getPolicy(), existingGroupObj.getWorkflow(), existingPolicyWorkflow);
            }

        }
        catch(McuiException e) {

            //prefix error message in case of rest exception after update
            if (isUpdated) {

                // Only errors raised after the group was saved get the localized prefix, telling
                // the user that the group exists and only the policy/workflow link failed.
                if (e.getMessage() != null) {
                    String errorMessage = LocaleTranslator.getLocale("business.group.policy.workflow.association.error", null, connInfo);
                    e.setMessage(errorMessage + e.getMessage());
                }
            }
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Creates a group and, when both a policy and a workflow are given, links it by replacing that
     * workflow's protection-group list with just this group.
     */
    public void addGroup(NwRestApiInfo connInfo, Group group) throws RestException {

        boolean isAdded = false;

        try {

            ProtectionGroup restGroupObj = generateGroupRestObj(group);
            policyAdapter.addGroup(connInfo, restGroupObj);
            // From here on the group exists on the server, so any later error is reported with the
            // link-error prefix.
            isAdded = true;

            //add group policy/workflow association
            if (group.getPolicy() != null && group.getWorkflow() != null) {

                // The workflow is fetched whole and sent back whole, because the adapter updates a
                // workflow by replacing it.
                PolicyWorkflow policyWorkflow = policyAdapter.getWorkflow(connInfo, group.getPolicy(), group.getWorkflow());
                List<String> protectionGroups = new ArrayList<String>();
                protectionGroups.add(group.getName());
                policyWorkflow.setProtectionGroups(protectionGroups);
                policyAdapter.updateWorkflow(connInfo, group.getPolicy(), group.getWorkflow(), policyWorkflow);
            }
        }
        catch(McuiException e) {

            //prefix error message in case of rest exception after add
            if (isAdded) {

                if (e.getMessage() != null) {
                    String errorMessage = LocaleTranslator.getLocale("business.group.policy.workflow.association.error", null, connInfo);
                    e.setMessage(errorMessage + e.getMessage());
                }
            }

            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Deletes only the group; workflows that named it are not changed here.
     */
    public void deleteGroup(NwRestApiInfo connInfo, String groupName) throws RestException {

        try {

            policyAdapter.deleteGroup(connInfo, groupName);
        }
        catch(McuiException e) {

            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Converts a REST protection group into the UI subclass that matches its work item type:
     * "VMware", "SaveSetId", "Client" and "NASDevice" get their own subclasses, anything else a
     * plain Group. The common fields are copied last for every type. clientMap may be null; it is
     * read only for client groups.
     */
    private Group generateGroupObj(ProtectionGroup protectionGroup, NwRestApiInfo connInfo, Map<String, Client> clientMap) throws McuiException {

        Group group = null;
        VmwareWorkItemSelection selection = null;
        VmwareWorkItemSelection exclusion = null;

        //creating different type of group objects based on workitemtype
        if (protectionGroup.getWorkItemType().equals("VMware")) {

            // VM groups keep selection and exclusion as separate lists of VM uuids, container
            // morefs and per-VM vmdk uuids.
            group = new VMwareGroup();

            //general properties
            ((VMwareGroup)group).setBackupOptimization(protectionGroup.getBackupOptimization());

            // The boxed flag is copied only when present, so a missing value leaves the UI default
            // in place.
            if (protectionGroup.isDynamicAssociation() != null) {
                ((VMwareGroup)group).setDynamicAssociation(protectionGroup.isDynamicAssociation());
            }

            ((VMwareGroup)group).setRule(protectionGroup.getRule());

            //selected workitems
            selection = protectionGroup.getVmwareWorkItemSelection();

            // Without a selection object the VM group has no vCenter and no selected items.
            if (selection != null) {
                ((VMwareGroup)group).setVcenter(selection.getvCenterHostname());
                ((VMwareGroup)group).setVmUuidList(selection.getVmUuids());
                ((VMwareGroup)group).setContainerMorefidList(selection.getContainerMorefs());

                List<VMwareVmdkWorkItem> vmdks = selection.getVmdks();

                if (vmdks != null && !vmdks.isEmpty()) {

                    // Regroups the flat vmdk work items by VM uuid; for example, items (vm1,d1),
                    // (vm1,d2), (vm2,d3) become {vm1:[d1,d2], vm2:[d3]}. generateGroupRestObj
                    // flattens this map back.
                    Map<String, List<String>> vmdkMap = new HashMap<String, List<String>>();
                    for (VMwareVmdkWorkItem vmdkWorkItem:vmdks) {

                        // The first vmdk seen for a VM creates its list; later ones append to it.
                        if (vmdkMap.get(vmdkWorkItem.getVmUuid()) == null) {
                            List<String> vmdkList = new ArrayList<String>();
                            vmdkMap.put(vmdkWorkItem.getVmUuid(), vmdkList);
                        }

                        vmdkMap.get(vmdkWorkItem.getVmUuid()).add(vmdkWorkItem.getVmdkUuid());
                    }

                    ((VMwareGroup)group).setVmdkMappings(vmdkMap);
                }
            }

            //excluded workitems
            exclusion = protectionGroup.getVmwareWorkItemExclusion();

            // Exclusions carry VM uuids and vmdks but no containers; the vCenter is taken from the
            // selection only.
            if (exclusion != null) {

                ((VMwareGroup)group).setVmUuidExclusionList(exclusion.getVmUuids());

                List<VMwareVmdkWorkItem> vmdks = exclusion.getVmdks();

                if (vmdks != null && !vmdks.isEmpty()) {

                    Map<String, List<String>> vmdkMap = new HashMap<String, List<String>>();
                    for (VMwareVmdkWorkItem vmdkWorkItem:vmdks) {

                        if (vmdkMap.get(vmdkWorkItem.getVmUuid()) == null) {
                            List<String> vmdkList = new ArrayList<String>();
                            vmdkMap.put(vmdkWorkItem.getVmUuid(), vmdkList);
                        }

                        vmdkMap.get(vmdkWorkItem.getVmUuid()).add(vmdkWorkItem.getVmdkUuid());
                    }

                    ((VMwareGroup)group).setVmdkExclusionMappings(vmdkMap);
                }
            }
        }
        else if (protectionGroup.getWorkItemType().equals("SaveSetId")) {

            // Save-set query groups are stored on the server as "key=v1,v2" query strings, one
            // string per criterion.
            group = new SaveSetQueryIdGroup();

            List<String> workItemQueries = protectionGroup.getWorkItemQueries();
            List<String> values;

            if (workItemQueries != null && !workItemQueries.isEmpty()) {

                for (String workItemQuery:workItemQueries) {

                    // Strings without '=' carry no criterion and are skipped.
                    if (workItemQuery.contains("=")) {
                        // Splitting at the first '=' only keeps any later '=' inside the value
                        // part; for example "clients=a,b" gives key "clients" and "a,b".
                        String[] items = workItemQuery.split("=", 2);

                        if (items.length == 2) {
                            // Comma-separated values become a list; "a,b" yields [a, b]. The keys
                            // match the ones written by generateGroupRestObj.
                            String[] itemsArray = items[1].split(",");
                            values = new ArrayList<String>(Arrays.asList(itemsArray));

                            // split always returns at least one element, so this list is never
                            // empty, though its single entry may be an empty string.
                            if (values != null && !values.isEmpty()) {

                                // Keys not listed below are ignored, so unknown criteria are
                                // dropped when the group is read.
                                switch(items[0]) {

                                    case "clients":
                                        ((SaveSetQueryIdGroup)group).setClients(values);
                                        break;

                                    case "policies":
                                        ((SaveSetQueryIdGroup)group).setPolicies(values);
                                        break;

                                    case "workflows":
                                        ((SaveSetQueryIdGroup)group).setWorkflows(values);
                                        break;

                                    case "actions":
                                        ((SaveSetQueryIdGroup)group).setActions(values);
                                        break;

                                    case "groups":
                                        ((SaveSetQueryIdGroup)group).setGroups(values);
                                        break;

                                    case "source pools":
                                        ((SaveSetQueryIdGroup)group).setSourcePools(values);
                                        break;

                                    case "levels":
                                        ((SaveSetQueryIdGroup)group).setLevels(values);
                                        break;

                                    case "save sets":
                                        ((SaveSetQueryIdGroup)group).setSavesetNames(values);
                                        break;

                                    case "ssids":
                                        ((SaveSetQueryIdGroup)group).setSavesetIds(values);
                                        break;

                                    case "maximum instances":

                                        // Falls back to 1 when the stored value is not a number;
                                        // the failure is logged at debug level.
                                        int value = 1;
                                        try {

                                            // Only the first comma-separated piece is read;
                                            // "maximum instances=5" gives 5.
                                            value = Integer.parseInt(values.get(0));
                                        }
                                        catch (NumberFormatException ne) {

                                            LoggerUtils.logDebug("business.group.max.instance.parse.error.log", log);
                                        }

                                        ((SaveSetQueryIdGroup)group).setMaxInstances(value);
                                        break;

                                    // Start and end times keep only the text before the first
                                    // comma, because the value was split on commas above.
                                    case "start time":
                                        ((SaveSetQueryIdGroup)group).setStartTime(values.get(0));
                                        break;

                                    case "end time":
                                        ((SaveSetQueryIdGroup)group).setEndTime(values.get(0));
                                        break;
                                }                        
                            }
                        }
                    }
                }
            }
        }
        else if (protectionGroup.getWorkItemType().equals("Client")) {

            List<String> values;
            // Client groups come either from a tag query, the "all-clients" query or an explicit
            // list of client resource ids.
            group = new ClientGroup();

            List<String> workItemQueries = protectionGroup.getWorkItemQueries();

            if (workItemQueries != null && !workItemQueries.isEmpty()) {

                for (String workItemQuery:workItemQueries) {

                    // Query strings without '=' are checked only for the "all-clients" marker.
                    if (workItemQuery.contains("=")) {
                        String[] items = workItemQuery.split("=", 2);

                        if (items.length == 2) {
                            String[] itemsArray = items[1].split(",");
                            values = new ArrayList<String>(Arrays.asList(itemsArray));

                            if (values != null && !values.isEmpty()) {

                                switch(items[0]) {

                                    // Only the "tag" key is read for client groups; other keys are
                                    // ignored.
                                    case "tag":
                                        ((ClientGroup)group).setTags(values);
                                        break;

                                }                        
                            }
                        }
                    }
                    else if (workItemQuery.equals("all-clients")) {

                        ((ClientGroup)group).setAllClients(true);
                        // Once "all-clients" is found, the remaining queries are not read.
                        break;
                    }
                }
            }

            // Explicit work items are client resource ids, resolved through the map built by the
            // caller.
            List<String> workItems = protectionGroup.getWorkItems();

            // With no map, or an empty one, the explicit client list is left unset even when work
            // items exist.
            if (workItems != null && !workItems.isEmpty() && clientMap != null && clientMap.size() > 0) {

                List<com.emc.nw.model.Client> clientObjs = new ArrayList<>();

                for (String workItem:workItems) {

                    // Ids missing from the map are dropped, so only clients the server still lists
                    // appear in the group.
                    Client workItemClient = clientMap.get(workItem);

                    if (workItemClient != null) {

                        com.emc.nw.model.Client client = new com.emc.nw.model.Client();
                        // The resource id is kept as the client id so that generateGroupRestObj
                        // can send it back unchanged.
                        client.setId(workItem);
                        client.setName(workItemClient.getHostname());
                        clientObjs.add(client);
                    }
                }
                ((ClientGroup)group).setClients(clientObjs);
            }
        }
        else if (protectionGroup.getWorkItemType().equals("NASDevice")) {

            // NAS groups list device names directly as work items; no lookup is needed.
            group = new NasDeviceGroup();

            List<String> workItems = protectionGroup.getWorkItems();

            if (workItems != null && !workItems.isEmpty()) {

                List<NASDevice> deviceObjs = new ArrayList<>();

                for (String workItem:workItems) {

                    NASDevice device = new NASDevice();
                    device.setName(workItem);
                    // Every device gets the fixed type "Nas"; the server work item holds only the
                    // name.
                    device.setType("Nas");
                    deviceObjs.add(device);
                }
                ((NasDeviceGroup)group).setNasDevices(deviceObjs);
            }
        }
        else {

            // Unrecognised work item types still get a plain Group with the common fields below.
            group = new Group();
        }

        //common group properties
        if (!(group instanceof NasDeviceGroup)) {

            // NAS groups never receive the source; generateGroupRestObj always writes "Static" for
            // them instead.
            group.setSource(protectionGroup.getWorkItemSource());
        }

        group.setName(protectionGroup.getName());
        group.setComment(protectionGroup.getComment());
        // The server's work item type string is kept as the UI type; generateGroupRestObj ignores
        // it and derives the type from the subclass.
        group.setType(protectionGroup.getWorkItemType());
        group.setSubType(protectionGroup.getWorkItemSubType());
        // The server tenant is exposed to the UI as rdz, and copied back the same way on write.
        group.setRdz(protectionGroup.getTenant());

        return group;
    }

    /**
     * Converts a UI group into a REST protection group. Common fields are copied first; the work
     * item type and its data follow from the runtime subclass, so a plain Group is sent with no
     * work item type or items. Acts as the inverse of generateGroupObj.
     */
    private ProtectionGroup generateGroupRestObj(Group group) {

        ProtectionGroup groupObj = new ProtectionGroup();
        groupObj.setName(group.getName());
        groupObj.setComment(group.getComment());
        groupObj.setWorkItemSubType(group.getSubType());
        groupObj.setWorkItemSource(group.getSource());
        groupObj.setTenant(group.getRdz());

        //copy properties based on group type
        if (group instanceof VMwareGroup) {

            // The type string is derived from the subclass and not from the UI type field.
            groupObj.setWorkItemType("VMware");

            VMwareGroup vmwareGroup = (VMwareGroup)group;

            //general properties
            groupObj.setBackupOptimization(vmwareGroup.getBackupOptimization());
            // The group's dynamic-association value is passed as it stands.
            groupObj.setDynamicAssociation(vmwareGroup.getDynamicAssociation());
            groupObj.setRule(vmwareGroup.getRule());

            //selected workitems
            VmwareWorkItemSelection selection = new VmwareWorkItemSelection();
            // Selection and exclusion objects are filled unconditionally but attached only if
            // these flags show they hold something.
            boolean hasVmResources = false;
            boolean hasVmResourceExclusions = false;

            // A vCenter alone is enough to send a selection.
            if (vmwareGroup.getVcenter() != null) {
                selection.setvCenterHostname(vmwareGroup.getVcenter());
                hasVmResources = true;
            }

            if (vmwareGroup.getContainerMorefidList() != null && !vmwareGroup.getContainerMorefidList().isEmpty()) {

                selection.getContainerMorefs().addAll(vmwareGroup.getContainerMorefidList());
                hasVmResources = true;
            }

            if (vmwareGroup.getVmUuidList() != null && !vmwareGroup.getVmUuidList().isEmpty()) {

                selection.getVmUuids().addAll(vmwareGroup.getVmUuidList());
                hasVmResources = true;
            }

            // Flattens the per-VM vmdk map into one work item per vmdk; {vm1:[d1,d2]} becomes
            // (vm1,d1) and (vm1,d2).
            if (vmwareGroup.getVmdkMappings() != null && !vmwareGroup.getVmdkMappings().isEmpty()) {

                List<VMwareVmdkWorkItem> vmdkWorkItems = new ArrayList<VMwareVmdkWorkItem>();

                for (Map.Entry<String, List<String>> entry : vmwareGroup.getVmdkMappings().entrySet()) {

                    List<String> vmdks = entry.getValue();

                    for (String vmdk:vmdks) {

                        VMwareVmdkWorkItem vmdkWorkItem = new VMwareVmdkWorkItem();
                        vmdkWorkItem.setVmdkUuid(vmdk);
                        vmdkWorkItem.setVmUuid(entry.getKey());
                        vmdkWorkItems.add(vmdkWorkItem);
                    }
                }

                selection.getVmdks().addAll(vmdkWorkItems);
                hasVmResources = true;
            }

            //excluded workitems
            VmwareWorkItemSelection exclusion = new VmwareWorkItemSelection();

            // Exclusions only matter when there is a selection to subtract from; see the check
            // below.
            if (vmwareGroup.getVmUuidExclusionList() != null && !vmwareGroup.getVmUuidExclusionList().isEmpty()) {

                exclusion.getVmUuids().addAll(vmwareGroup.getVmUuidExclusionList());
                hasVmResourceExclusions = true;
            }

            if (vmwareGroup.getVmdkExclusionMappings() != null && !vmwareGroup.getVmdkExclusionMappings().isEmpty()) {

                List<VMwareVmdkWorkItem> vmdkWorkItems = new ArrayList<VMwareVmdkWorkItem>();

                for (Map.Entry<String, List<String>> entry : vmwareGroup.getVmdkExclusionMappings().entrySet()) {

                    List<String> vmdks = entry.getValue();

                    for (String vmdk:vmdks) {

                        VMwareVmdkWorkItem vmdkWorkItem = new VMwareVmdkWorkItem();
                        vmdkWorkItem.setVmdkUuid(vmdk);
                        vmdkWorkItem.setVmUuid(entry.getKey());
                        vmdkWorkItems.add(vmdkWorkItem);
                    }
                }

                exclusion.getVmdks().addAll(vmdkWorkItems);
                hasVmResourceExclusions = true;
            }

            // Without any selected resource neither selection nor exclusion is sent, even if
            // exclusions were filled.
            if (hasVmResources) {

                groupObj.setVmwareWorkItemSelection(selection);

                if (hasVmResourceExclusions) {

                    // The exclusion repeats the selection's vCenter so both refer to the same
                    // vCenter.
                    if (vmwareGroup.getVcenter() != null) {
                        exclusion.setvCenterHostname(vmwareGroup.getVcenter());
                    }
                    groupObj.setVmwareWorkItemExclusion(exclusion);
                }
            }
        }
        else if (group instanceof SaveSetQueryIdGroup) {

            // Each non-empty criterion becomes one "key=v1,v2" string, using the keys that
            // generateGroupObj parses back.
            groupObj.setWorkItemType("SaveSetId");

            SaveSetQueryIdGroup savesetGroup = (SaveSetQueryIdGroup)group;

            // Criteria are added in a fixed order: clients, policies, workflows, actions, groups,
            // source pools, levels, save sets, ssids, start time, end time, maximum instances.
            List<String> workItemQueries = new ArrayList<String>();
            String val;

            if (savesetGroup.getClients() != null && !savesetGroup.getClients().isEmpty()) {

                // For example clients [a, b] become "clients=a,b".
                val = "clients" + "=" + String.join(",", savesetGroup.getClients());
                workItemQueries.add(val);
            }

            if (savesetGroup.getPolicies() != null && !savesetGroup.getPolicies().isEmpty()) {

                val = "policies" + "=" + String.join(",", savesetGroup.getPolicies());
                workItemQueries.add(val);
            }

            if (savesetGroup.getWorkflows() != null && !savesetGroup.getWorkflows().isEmpty()) {

                val = "workflows" + "=" + String.join(",", savesetGroup.getWorkflows());
                workItemQueries.add(val);
            }

            if (savesetGroup.getActions() != null && !savesetGroup.getActions().isEmpty()) {

                val = "actions" + "=" + String.join(",", savesetGroup.getActions());
                workItemQueries.add(val);
            }

            if (savesetGroup.getGroups() != null && !savesetGroup.getGroups().isEmpty()) {

                val = "groups" + "=" + String.join(",", savesetGroup.getGroups());
                workItemQueries.add(val);
            }

            if (savesetGroup.getSourcePools() != null && !savesetGroup.getSourcePools().isEmpty()) {

                val = "source pools" + "=" + String.join(",", savesetGroup.getSourcePools());
                workItemQueries.add(val);
            }

            if (savesetGroup.getLevels() != null && !savesetGroup.getLevels().isEmpty()) {

                val = "levels" + "=" + String.join(",", savesetGroup.getLevels());
                workItemQueries.add(val);
            }

            if (savesetGroup.getSavesetNames() != null && !savesetGroup.getSavesetNames().isEmpty()) {

                val = "save sets" + "=" + String.join(",", savesetGroup.getSavesetNames());
                workItemQueries.add(val);
            }

            if (savesetGroup.getSavesetIds() != null && !savesetGroup.getSavesetIds().isEmpty()) {

                val = "ssids" + "=" + String.join(",", savesetGroup.getSavesetIds());

                workItemQueries.add(val);
            }

            // Start and end times are single values written without joining.
            if (savesetGroup.getStartTime() != null && !savesetGroup.getStartTime().isEmpty()) {

                val = "start time" + "=" + savesetGroup.getStartTime();
                workItemQueries.add(val);
            }

            if (savesetGroup.getEndTime() != null && !savesetGroup.getEndTime().isEmpty()) {

                val = "end time" + "=" + savesetGroup.getEndTime();
                workItemQueries.add(val);
            }

            //MaxInstances is enabled only for non static group and when savesetids is empty
            if (!group.getSource().equals("Static") && (savesetGroup.getSavesetIds() == null || savesetGroup.getSavesetIds().size() <= 0)) {

                // The value is written even when it is the default, so a dynamic group without
                // ssids always carries "maximum instances=N".
                val = "maximum instances" + "=" + String.valueOf(savesetGroup.getMaxInstances());
                workItemQueries.add(val);
            }

            // Queries are appended to the list obtained from the REST object, which starts empty.
            groupObj.getWorkItemQueries().addAll(workItemQueries);
        }
        else if (group instanceof ClientGroup) {

            // Client groups send exactly one form of membership, chosen by precedence.
            groupObj.setWorkItemType("Client");
            ClientGroup clientGroup = (ClientGroup)group;

            // Tags win over the all-clients flag, which wins over an explicit client list; for
            // example, a group with tags and clients sends only the tag query.
            if (clientGroup.getTags() != null && !clientGroup.getTags().isEmpty()) {

                List<String> workItemQueries = new ArrayList<String>();

                String val;

                val = "tag" + "=" + String.join(",", clientGroup.getTags());
                workItemQueries.add(val);

                groupObj.getWorkItemQueries().addAll(workItemQueries);
            }
            else if (clientGroup.getAllClients()) {

                List<String> workItemQueries = new ArrayList<String>();
                workItemQueries.add("all-clients");
                groupObj.getWorkItemQueries().addAll(workItemQueries);
            }
            else if (clientGroup.getClients() != null && !clientGroup.getClients().isEmpty()) {

                // Only client ids are sent; hostnames exist only on the UI side.
                for (com.emc.nw.model.Client client:clientGroup.getClients()) {

                    groupObj.getWorkItems().add(client.getId());
                }
            }
        }
        else if (group instanceof NasDeviceGroup) {

            // NAS groups send device names as work items and always use the "Static" source,
            // overriding the source copied above.
            groupObj.setWorkItemType("NASDevice");
            NasDeviceGroup nasDeviceGroup = (NasDeviceGroup)group;

            if (nasDeviceGroup.getNasDevices() != null && !nasDeviceGroup.getNasDevices().isEmpty()) {

                for (NASDevice device:nasDeviceGroup.getNasDevices()) {

                    groupObj.getWorkItems().add(device.getName());
                }
            }

            groupObj.setWorkItemSource("Static");            
        }

        return groupObj;
    }

    /**
     * Clears the quiesce system-admin username of every action in the workflow that has one.
     * It runs on a workflow fetched from the server just before that workflow, or its
     * actions, is sent back in an update, so the fetched username is not sent back with it.
     */
    private void removeActionQuiesceUsername(PolicyWorkflow origPolicyWorkflowObj) {
        if (origPolicyWorkflowObj != null && !origPolicyWorkflowObj.getActions().isEmpty()) {
            for (PolicyAction action : origPolicyWorkflowObj.getActions()) {
                if(action.getActionSpecificData() != null
                        && action.getActionSpecificData().getBackup() != null
                        && action.getActionSpecificData().getBackup().getBackupSpecificData() != null
                        && action.getActionSpecificData().getBackup().getBackupSpecificData().getVmwareVProxy() != null
                        && action.getActionSpecificData().getBackup().getBackupSpecificData().getVmwareVProxy().getQuiesceSystemAdminUsername() != null) {
                    // Only the username is cleared; the password field on the same object is left
                    // as fetched.
                    action.getActionSpecificData().getBackup().getBackupSpecificData().getVmwareVProxy().setQuiesceSystemAdminUsername(null);
                }
            }
        }
    }

    /**
     * Lists every policy as UI objects. details controls whether each policy's workflows are fully
     * converted or only named. Returns an empty list when the server returns none.
     */
    public List<Policy> getPolicies(NwRestApiInfo connInfo, boolean details) throws RestException {

        List<Policy> policyObjs = new ArrayList<Policy>();

        try {

            PolicyList policies = policyAdapter.getPolicies(connInfo);

            if (policies != null && policies.getPolicies() != null) {

                // Fetched once and shared across all policies so each workflow's group type can be
                // resolved without a call per workflow.
                ProtectionGroupList groupList = policyAdapter.getGroups(connInfo, null, null);

                for (com.emc.nw.model.nwrestapi.Policy policy : policies.getPolicies()) {

                    // Policies keep server order.
                    policyObjs.add(generatePolicyObj(connInfo, policy, groupList, details));
                }
            }
            return policyObjs;
        }
        catch(McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Converts one policy, or returns null when the adapter returns none. The full group list is
     * fetched to resolve workflow group types.
     */
    public Policy getPolicy(NwRestApiInfo connInfo, String policyName, boolean details) throws RestException {

        Policy policy = null;

        try {

            com.emc.nw.model.nwrestapi.Policy policyObj = policyAdapter.getPolicy(connInfo, policyName);

            if (policyObj != null) {
                ProtectionGroupList groups = policyAdapter.getGroups(connInfo, null, null);
                policy = generatePolicyObj(connInfo, policyObj, groups, details);
            }
            return policy;
        }
        catch(McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Replaces a policy's own settings while keeping its workflows. The REST object built from the
     * UI policy has no workflows, so the server's current workflows are fetched and appended
     * before the update.
     */
    public void updatePolicy(NwRestApiInfo connInfo, String policyName, Policy policy) throws RestException {

        try {

            // Built from UI data only; its workflow list is still empty at this point.
            com.emc.nw.model.nwrestapi.Policy restPolicyObj = generatePolicyRestObj(policy);

            // The current policy is read so its workflows can be sent back unchanged.
            com.emc.nw.model.nwrestapi.Policy origPolicyObj = policyAdapter.getPolicy(connInfo, policyName);
            if(!origPolicyObj.getWorkflows().isEmpty()){
                for(PolicyWorkflow workflow:origPolicyObj.getWorkflows()){
                    removeActionQuiesceUsername(workflow);
                }

                // The fetched workflows, with quiesce usernames cleared, are added unchanged so
                // the update keeps them.
                restPolicyObj.getWorkflows().addAll(origPolicyObj.getWorkflows());
            }
            
            // Sent under the old name; any new name comes from the object built from the UI
            // policy.
            policyAdapter.updatePolicy(connInfo, policyName, restPolicyObj);
        }
        catch(McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Creates a policy with no workflows; workflows are added later through addWorkflow.
     */
    public void addPolicy(NwRestApiInfo connInfo, Policy policy) throws RestException {

        try {

            com.emc.nw.model.nwrestapi.Policy restPolicyObj = generatePolicyRestObj(policy);
            policyAdapter.addPolicy(connInfo, restPolicyObj);
        }
        catch(McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Deletes the policy by name through the adapter; no other object is changed here.
     */
    public void deletePolicy(NwRestApiInfo connInfo, String policyName) throws RestException {
        try {

            policyAdapter.deletePolicy(connInfo, policyName);
        }
        catch(McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Builds the UI policy from the REST policy. Every workflow is converted so its name can be
     * collected, but the converted workflows are kept only when details is true. Without details
     * the workflow list is empty and only workflowNames is filled.
     */
    private Policy generatePolicyObj(NwRestApiInfo connInfo, com.emc.nw.model.nwrestapi.Policy policy, ProtectionGroupList groupList, boolean details) throws McuiException {

        Policy policyObj = new Policy();
        policyObj.setComment(policy.getComment());
        policyObj.setName(policy.getName());
        policyObj.setRdz(policy.getTenant());
        
        // Boxed flags are copied only when present, keeping the UI default otherwise.
        if (policy.isPolicyProtectionEnable() != null) {
            policyObj.setPolicyProtectionEnable(policy.isPolicyProtectionEnable());
        }
        policyObj.setPolicyProtectionPeriod(policy.getPolicyProtectionPeriod());

        if (policy.getSummaryNotification() != null) {

            Notification notification = new Notification();
            notification.setCommand(policy.getSummaryNotification().getCommand());
            notification.setExecuteOn(policy.getSummaryNotification().getExecuteOn());
            policyObj.setNotification(notification);
        }

        List<String> workflowNames = new ArrayList<String>();
        List<Workflow> workflows = new ArrayList<Workflow>();
        if (policy.getWorkflows() != null && policy.getWorkflows().size() > 0) {

            for (PolicyWorkflow workflow : policy.getWorkflows()) {

                // No timezone is passed, so clone and index time ranges are not converted on this
                // path.
                Workflow policyWorkflow = generateWorkflowObj(connInfo, policy.getName(), workflow, groupList, details, null);

                // Without details the converted workflow is discarded after its name is taken.
                if (details) {
                    workflows.add(policyWorkflow);
                }

                workflowNames.add(policyWorkflow.getName());
            }
        }
        // Both lists are always set; they are empty when the policy has no workflows.
        policyObj.setWorkflowNames(workflowNames);
        policyObj.setWorkflows(workflows);

        return policyObj;
    }

    /**
     * Builds the REST policy from UI fields only, with no workflows. updatePolicy adds the
     * existing ones; addPolicy sends none.
     */
    private com.emc.nw.model.nwrestapi.Policy generatePolicyRestObj(Policy policy) {

        com.emc.nw.model.nwrestapi.Policy policyObj = new com.emc.nw.model.nwrestapi.Policy();
        policyObj.setComment(policy.getComment());
        policyObj.setName(policy.getName());
        policyObj.setTenant(policy.getRdz());
        // Boxing the primitive getter means the flag is always sent, defaulting to false.
        policyObj.setPolicyProtectionEnable(new Boolean(policy.getPolicyProtectionEnable()));
        policyObj.setPolicyProtectionPeriod(policy.getPolicyProtectionPeriod());

        if (policy.getNotification() != null) {

            PolicyNotification notification = new PolicyNotification();
            notification.setCommand(policy.getNotification().getCommand());
            notification.setExecuteOn(policy.getNotification().getExecuteOn());
            policyObj.setSummaryNotification(notification);
        }

        return policyObj;
    }

    /**
     * Lists a policy's workflows with their group type resolved. The timezone is not fetched here,
     * so detailed actions come back without clone or index time ranges.
     */
    public List<Workflow> getWorkflows(NwRestApiInfo connInfo, String policyName, boolean details) throws RestException {

        List<Workflow> workflowObjs = new ArrayList<Workflow>();

        try {

            PolicyWorkflowList workflows = policyAdapter.getWorkflows(connInfo, policyName);

            if (workflows != null && workflows.getWorkflows() != null) {

                // One group-list call is shared by all workflows of the policy.
                ProtectionGroupList groups = policyAdapter.getGroups(connInfo, null, null);

                for (PolicyWorkflow policyWorkflow : workflows.getWorkflows()) {

                    Workflow workflow = generateWorkflowObj(connInfo, policyName, policyWorkflow, groups, details, null);
                    workflowObjs.add(workflow);
                }
            }
            return workflowObjs;
        }
        catch(McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Returns one workflow, or null when the adapter returns none. Only with details is the server
     * timezone fetched, so its actions' time ranges are rendered in server-local "HH:mm".
     */
    public Workflow getWorkflow(NwRestApiInfo connInfo, String policyName, String workflowName, boolean details) throws RestException {

        Workflow workflow = null;
        String timeZone = null;

        try {

            if (details) {
                // Only detailed action conversion uses the timezone, so the extra call is skipped
                // otherwise.
                timeZone = globalAdapter.getServerConfig(connInfo, "debug").getServerTimezone();
            }

            PolicyWorkflow workflowObj = policyAdapter.getWorkflow(connInfo, policyName, workflowName);

            if (workflowObj != null) {

                ProtectionGroupList groups = policyAdapter.getGroups(connInfo, null, null);
                workflow = generateWorkflowObj(connInfo, policyName, workflowObj, groups, details, timeZone);
            }
            return workflow;
        }
        catch(McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Updates a workflow's own settings while keeping its actions, which the UI workflow does not
     * carry. The server's current actions are fetched and appended to the object before the
     * update.
     */
    public void updateWorkflow(NwRestApiInfo connInfo, String policyName, String workflowName, Workflow workflow) throws RestException {

        try {

            // Built from UI data; it holds no actions and at most one protection group.
            PolicyWorkflow restWorkflowObj = generateWorkflowRestObj(workflow);
            // The current workflow is needed only for its actions.
            PolicyWorkflow origPolicyWorkflowObj = policyAdapter.getWorkflow(connInfo, policyName, workflowName);
            if(!origPolicyWorkflowObj.getActions().isEmpty()){
                removeActionQuiesceUsername(origPolicyWorkflowObj);
                // Actions are appended in their stored order, with quiesce usernames
                // cleared by the call above.
                restWorkflowObj.getActions().addAll(origPolicyWorkflowObj.getActions());
            }
            policyAdapter.updateWorkflow(connInfo, policyName, workflowName, restWorkflowObj);
        }
        catch(McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Creates a workflow without actions; actions are added one at a time through addAction.
     */
    public void addWorkflow(NwRestApiInfo connInfo, String policyName, Workflow workflow) throws RestException {

        try {

            PolicyWorkflow restWorkflowObj = generateWorkflowRestObj(workflow);
            policyAdapter.addWorkflow(connInfo, policyName, restWorkflowObj);
        }
        catch(McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Deletes the workflow by name within its policy through the adapter.
     */
    public void deleteWorkflow(NwRestApiInfo connInfo, String policyName, String workflowName) throws RestException {

        try {

            policyAdapter.deleteWorkflow(connInfo, policyName, workflowName);
        }
        catch(McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Starts a workflow after checks. Client ids or a VM selection start an ad-hoc run limited to
     * those items. A plain start is refused while a job of this workflow is pending or running,
     * and a plain restart is refused unless the last run failed or was interrupted. Finally the
     * workflow must have actions, and unless its only action is an expire action, its first
     * protection group must hold work items.
     */
    public void startWorkflow(NwRestApiInfo connInfo, String policyName, String workflowName, StartWorkflow startWorkflow) throws RestException {

        try {
            // True when containers, vmdks or VM uuids were supplied; a vCenter alone does not
            // count.
            boolean isVmwareSelection = false;
            if(startWorkflow.getContainerMorefidList() != null && !startWorkflow.getContainerMorefidList().isEmpty()
                || (startWorkflow.getVmdkMappings() != null && !startWorkflow.getVmdkMappings().isEmpty())
                || (startWorkflow.getVmUuidList() != null && !startWorkflow.getVmUuidList().isEmpty())){
                 isVmwareSelection = true;
            }
            List<String> clientIds = null;
            VmwareWorkItemSelection selection = null;
            //set workitem if present
            if (startWorkflow.getClientIds() != null && !startWorkflow.getClientIds().isEmpty()) {

                // Client ids win over any VM selection, and with client ids neither the
                // duplicate-job check nor the last-run check is made.
                clientIds = new ArrayList<String>();
                clientIds.addAll(startWorkflow.getClientIds());
            }
            //set vmware workitemselection if somepart of start ad-hoc data is available
            else if(isVmwareSelection){
                // The selection holds only the parts that were supplied.
                selection = new VmwareWorkItemSelection();
                if ( startWorkflow.getVcenter() != null) {
                    selection.setvCenterHostname(startWorkflow.getVcenter());
                }
                if (startWorkflow.getContainerMorefidList() != null && !startWorkflow.getContainerMorefidList().isEmpty()) {

                    selection.getContainerMorefs().addAll(startWorkflow.getContainerMorefidList());
                }

                if (startWorkflow.getVmUuidList() != null && !startWorkflow.getVmUuidList().isEmpty()) {

                    selection.getVmUuids().addAll(startWorkflow.getVmUuidList());
                }

                if (startWorkflow.getVmdkMappings() != null && !startWorkflow.getVmdkMappings().isEmpty()) {

                    List<VMwareVmdkWorkItem> vmdkWorkItems = new ArrayList<VMwareVmdkWorkItem>();

                    for (Map.Entry<String, List<String>> entry : startWorkflow.getVmdkMappings().entrySet()) {

                        List<String> vmdks = entry.getValue();

                        for (String vmdk:vmdks) {

                            VMwareVmdkWorkItem vmdkWorkItem = new VMwareVmdkWorkItem();
                            vmdkWorkItem.setVmdkUuid(vmdk);
                            vmdkWorkItem.setVmUuid(entry.getKey());
                            vmdkWorkItems.add(vmdkWorkItem);
                        }
                    }

                    // Vmdks are flattened per VM, as in generateGroupRestObj.
                    selection.getVmdks().addAll(vmdkWorkItems);
                }
            }
            else if(!startWorkflow.getRestart() && clientIds == null && !isVmwareSelection){
                // Plain start: the session jobs are filtered by type, policy name, workflow name
                // and the pending or running states below.
                Map<String, List<String>> typeFilters = new HashMap<String, List<String>>();
                List<String> types;

                types = new ArrayList<String>();
                types.add("workflow job");
                typeFilters.put("type", types);
                types = new ArrayList<String>();
                types.add(policyName);
                typeFilters.put("name", types);
                types = new ArrayList<String>();
                types.add(workflowName);
                typeFilters.put("workflowName", types);

                types = new ArrayList<String>();
                // States that count as still in progress; a job in any of them blocks a new start.
                types.add(JobState.UNKNOWN.value());
                types.add(JobState.CREATED.value());
                types.add(JobState.QUEUED.value());
                types.add(JobState.STARTED.value());
                types.add(JobState.ACTIVE.value());
                types.add(JobState.SESSION_ACTIVE.value());

                typeFilters.put("state", types);

                // Any matching job means the workflow is already running.
                JobList jobs = sessionAdapter.getJobs(connInfo, typeFilters);

                if (jobs != null && jobs.getJobs() != null && jobs.getJobs().size() > 0) {

                    LoggerUtils.logError("business.policy.workflow.start.error.log", log);
                    // The key is resolved against connInfo by the RestException constructor.
                    throw new RestException("business.workflow.already.start.error", connInfo);
                }
            }
            else {
                // Restart without client ids or VM selection: the most recent run is read through
                // the monitoring adapter, one result on page one.
                MonitoringRequest monitoringRequest = new MonitoringRequest();

                monitoringRequest.setPolicyName(policyName);
                monitoringRequest.setWorkflowName(workflowName); 
                // With last run set and a page limit of 1, the response describes a single run.
                monitoringRequest.setLastRun(true);
                monitoringRequest.setPageLimit(1);
                monitoringRequest.setPageNumber(1);
                String workflow=null;

                try {
                    workflow= monitoringAdapter.getWorkflows(connInfo, monitoringRequest);
                    if(workflow != null){
                        Map<String, Object> dataNode = new HashMap<>();
                        // The response is JSON; its "data" object carries the run's "status"
                        // string.
                        dataNode= new ObjectMapper().readValue(workflow, HashMap.class);
                        if(!dataNode.isEmpty() && dataNode.containsKey("data")) {
                            Map<String, Object> result = (Map<String, Object>)(dataNode.get("data"));
                            String status = (String) result.get("status");
                            // Only a run that ended "Failed" or "Interrupted", compared without
                            // case, may be restarted; a missing status lets the restart go ahead.
                            if(status != null && !("Failed".equalsIgnoreCase(status) || "Interrupted".equalsIgnoreCase(status))){
                                LoggerUtils.logError("business.workflow.restart.error.log", log);
                                throw new RestException("business.workflow.restart.error.log", connInfo);
                            }
                        }
                    }
                } catch (RestException e) {
                    throw e;
                }  catch (Exception e) {
                    // An McuiException keeps its own message; any other exception, such as a JSON
                    // parse failure, becomes the last-run error key.
                    if(e instanceof McuiException){
                        throw new RestException(e.getMessage());
                    }
                    throw new RestException("monitoring.Workflow.lastrun.error", connInfo);
                }
            }

            // Re-read so the action and group checks use the server's current definition.
            PolicyWorkflow workflowObj = policyAdapter.getWorkflow(connInfo, policyName, workflowName);
            boolean containsOnlyExpireAction = false;

            // A workflow with no actions has nothing to run.
            if (workflowObj == null || workflowObj.getActions() == null || workflowObj.getActions().size() == 0) {

                LoggerUtils.logError("business.policy.workflow.start.noactions.error.log", log);
                throw new RestException("business.policy.workflow.start.noactions.error.log", connInfo);
            }
            // A single expire action needs no protection group, so the group check below is
            // skipped for it.
            if (workflowObj.getActions() != null && workflowObj.getActions().size() == 1) {

                PolicyAction action = workflowObj.getActions().get(0);
                if (action.getActionSpecificData() != null && action.getActionSpecificData().getExpire() != null) {
                    containsOnlyExpireAction = true;
                }
            }

            // Every other workflow needs a protection group whose work items are not empty.
            if(!containsOnlyExpireAction){
                //workflow must have a protection group with associated workitems
                if ((workflowObj == null) || containsOnlyExpireAction || workflowObj.getProtectionGroups() == null || workflowObj.getProtectionGroups().isEmpty()) {
                    LoggerUtils.logError("business.policy.workflow.start.nogroup.error.log", log);
                    throw new RestException("business.policy.workflow.start.nogroup.error.log", connInfo);
                }
                else {
                    // Only the first protection group is checked.
                    String groupName = workflowObj.getProtectionGroups().get(0);
                    boolean noWorkItems = true;
                    ProtectionGroup group = policyAdapter.getGroup(connInfo, groupName);

                    // A VM group needs a selection with a vCenter plus VM uuids, vmdks or
                    // containers; a rule set on the group also counts as content.
                    if (group.getWorkItemType().equals("VMware")) {
                        if (group.getVmwareWorkItemSelection() != null && group.getVmwareWorkItemSelection().getvCenterHostname() != null &&
                                ((group.getVmwareWorkItemSelection().getVmUuids() != null && !group.getVmwareWorkItemSelection().getVmUuids().isEmpty()) ||
                                (group.getVmwareWorkItemSelection().getVmdks() != null && !group.getVmwareWorkItemSelection().getVmdks().isEmpty()) ||
                                (group.getVmwareWorkItemSelection().getContainerMorefs() != null && !group.getVmwareWorkItemSelection().getContainerMorefs().isEmpty()) ||
                                group.getRule() != null)){
                            // Reaching here means the VM group has something to protect.
                            noWorkItems = false;
                        }
                    }
                    else if (group.getWorkItemType().equals("SaveSetId")) {
                        //any work item query counts as work items
                        if (group.getWorkItemQueries() != null && !group.getWorkItemQueries().isEmpty()) {
                            noWorkItems = false;
                        }
                    }
                    else if (group.getWorkItemType().equals("Client")) {
                        if ((group.getWorkItemQueries() != null && !group.getWorkItemQueries().isEmpty()) ||
                            (group.getWorkItems() != null && !group.getWorkItems().isEmpty())) {
                            noWorkItems = false;
                        }
                    }
                    else if (group.getWorkItemType().equals("NASDevice")) {
                        if (group.getWorkItems() != null && !group.getWorkItems().isEmpty()) {
                            noWorkItems = false;
                        }
                    }

                    // An empty group fails the start, naming the group in the logged and returned
                    // message.
                    if (noWorkItems) {

                        String[] params = {groupName};
                        LoggerUtils.logError("business.policy.workflow.start.nogroupassociation.error.log", params, log);
                        throw new RestException("business.policy.workflow.start.nogroupassociation.error.log", params, connInfo);
                    }
                }
            } 
            // clientIds and selection are null for a plain start or restart; at most one of them
            // is set otherwise.
            policyAdapter.startWorkflow(connInfo, policyName, workflowName, startWorkflow.getRestart(), clientIds, selection);
        }
        catch(McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Converts a REST workflow to the UI workflow. With details each action is fully converted,
     * using timeZone when given; without it only action names are kept and the action list is not
     * set. The group name and its work item type come from the first protection group only.
     */
    private Workflow generateWorkflowObj(NwRestApiInfo connInfo, String policyName, PolicyWorkflow workflow, ProtectionGroupList groups, boolean details, String timeZone) throws McuiException {

        Workflow workflowObj = new Workflow();

        List<String> actionNames = new ArrayList<String>();

        //build full action objects only when details are requested
        if (details) {
            List<Action> actions = new ArrayList<Action>();

            if (workflow.getActions() != null && workflow.getActions().size() > 0) {

                for (PolicyAction action : workflow.getActions()) {
                    Action actionObj = null;

                    // The four-argument overload passes a null timezone, which skips time range
                    // conversion.
                    if (timeZone == null) {
                        actionObj = generateActionObj(connInfo, policyName, workflow.getName(), action);
                    }
                    else {
                        actionObj = generateActionObj(connInfo, policyName, workflow.getName(), action, timeZone);
                    }

                    actions.add(actionObj);
                    actionNames.add(action.getName());
                }
            }
            workflowObj.setActionNames(actionNames);
            workflowObj.setActions(actions);
        }
        else {

            // Names only, in stored order.
            if (workflow.getActions() != null && workflow.getActions().size() > 0) {

                for (PolicyAction action : workflow.getActions()) {

                    actionNames.add(action.getName());
                }
            }
            workflowObj.setActionNames(actionNames);
        }
        // A null policy name leaves the UI field unset.
        if (policyName != null) {

            workflowObj.setPolicyName(policyName);
        }

        if (workflow.isAutoStartEnabled() != null) {
            workflowObj.setAutoStartEnabled(workflow.isAutoStartEnabled());
        }

        workflowObj.setComment(workflow.getComment());

        if (workflow.getCompletionNotification() != null) {

            Notification notification = new Notification();
            notification.setCommand(workflow.getCompletionNotification().getCommand());
            notification.setExecuteOn(workflow.getCompletionNotification().getExecuteOn());
            workflowObj.setCompletionNotification(notification);
        }

        workflowObj.setDescription(workflow.getDescription());

        if (workflow.isEnabled() != null) {
            workflowObj.setEnabled(workflow.isEnabled());
        }

        workflowObj.setEndTime(workflow.getEndTime());

        if (workflow.getProtectionGroups() != null && workflow.getProtectionGroups().size() > 0) {
            // Only the first protection group is shown; generateWorkflowRestObj also sends at most
            // one.
            workflowObj.setGroup(workflow.getProtectionGroups().get(0));

            // The type comes from the pre-fetched group list, so no extra call is made per
            // workflow.
            String workItemType = getWorkItemTypeFromProtectionGroup(workflow.getProtectionGroups().get(0), groups);
            workflowObj.setGroupType(workItemType);
        }

        workflowObj.setName(workflow.getName());
        workflowObj.setRestartTimeWindow(workflow.getRestartTimeWindow());
        workflowObj.setStartInterval(workflow.getStartInterval());
        workflowObj.setStartTime(workflow.getStartTime());

        return workflowObj;
    }

    /**
     * Looks up a group's work item type by name in the pre-fetched list, ignoring case. Returns an
     * empty string when the list is null or empty or the name is not found.
     */
    private String getWorkItemTypeFromProtectionGroup(String groupName, ProtectionGroupList groups) throws McuiException {

        String workItemType = "";
        // The null check covers the list object only; the inner list is read directly.
        if (groups != null && groups.getProtectionGroups().size() > 0) {

            List<ProtectionGroup> groupList = groups.getProtectionGroups();
            for (ProtectionGroup group:groupList) {

                // Names match case-insensitively, so "Gold" matches a group stored as "gold".
                if (groupName.equalsIgnoreCase(group.getName())) {

                    workItemType = group.getWorkItemType();
                    break;
                }
            }
        }
        return workItemType;
    }

    /**
     * Builds the REST workflow from UI fields. It has no actions; callers that must keep the
     * actions add them from the server copy.
     */
    private PolicyWorkflow generateWorkflowRestObj(Workflow workflow) {

        PolicyWorkflow workflowObj = new PolicyWorkflow();

        // Boxing the primitive getter means both flags are always sent, false by default.
        workflowObj.setAutoStartEnabled(new Boolean(workflow.getAutoStartEnabled()));

        workflowObj.setComment(workflow.getComment());

        if (workflow.getCompletionNotification() != null) {

            PolicyNotification notification = new PolicyNotification();
            notification.setCommand(workflow.getCompletionNotification().getCommand());
            notification.setExecuteOn(workflow.getCompletionNotification().getExecuteOn());
            workflowObj.setCompletionNotification(notification);
        }

        workflowObj.setDescription(workflow.getDescription());
        workflowObj.setEnabled(new Boolean(workflow.getEnabled()));
        workflowObj.setEndTime(workflow.getEndTime());

        // A blank or whitespace-only new name is not sent, so the workflow is not renamed.
        if (workflow.getNewName() != null && !workflow.getNewName().trim().isEmpty()) {
            workflowObj.setNewName(workflow.getNewName());
        }

        workflowObj.setName(workflow.getName());

        // The list is always set, so a workflow with no group is sent with an empty list, which
        // removes any existing link.
        List<String> protectionGroups = new ArrayList<String>();

        if (workflow.getGroup() != null) {
            protectionGroups.add(workflow.getGroup());
        }

        workflowObj.setProtectionGroups(protectionGroups);

        workflowObj.setRestartTimeWindow(workflow.getRestartTimeWindow());
        workflowObj.setStartInterval(workflow.getStartInterval());
        workflowObj.setStartTime(workflow.getStartTime());

        return workflowObj;
    }

    /**
     * Returns all actions of a workflow, fully converted with the server timezone so time ranges
     * appear as server-local "HH:mm". Empty when the workflow is missing or has no actions.
     */
    public List<Action> getActions(NwRestApiInfo connInfo, String policyName, String workflowName) throws RestException {

        List<Action> actionObjs = new ArrayList<Action>();
        String timeZone = null;

        try {

            // Fetched before the workflow; a failure here fails the whole call.
            timeZone = globalAdapter.getServerConfig(connInfo, "debug").getServerTimezone();

            PolicyWorkflow workflowObj = policyAdapter.getWorkflow(connInfo, policyName, workflowName);

            if (workflowObj != null && workflowObj.getActions() != null && workflowObj.getActions().size() > 0) {

                for (PolicyAction action : workflowObj.getActions()) {

                    Action actionObj = generateActionObj(connInfo, policyName, workflowName, action, timeZone);
                    actionObjs.add(actionObj);
                }
            }
            return actionObjs;
        }
        catch(McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Returns one action of a workflow by exact name, converted with the server timezone. A
     * missing action fails with a localized message and code 404.
     */
    public Action getAction(NwRestApiInfo connInfo, String policyName, String workflowName, String actionName) throws RestException {

        Action actionObj = null;
        String timeZone = null;

        try {

            timeZone = globalAdapter.getServerConfig(connInfo, "debug").getServerTimezone();

            PolicyWorkflow workflowObj = policyAdapter.getWorkflow(connInfo, policyName, workflowName);

            if (workflowObj != null && workflowObj.getActions() != null && workflowObj.getActions().size() > 0) {

                for (PolicyAction action : workflowObj.getActions()) {

                    // Names must match exactly, including case; the first match is used.
                    if (action.getName().equals(actionName)) {

                        actionObj = generateActionObj(connInfo, policyName, workflowName, action, timeZone);
                        break;
                    }
                }
            }

            if (actionObj == null) {

                String[] params = {actionName};
                String errorMessage = LocaleTranslator.getLocale("business.action.get.error", params, connInfo);
                // The message is already localized, so it is passed as text together with the
                // code.
                throw new RestException(errorMessage, 404);
            }

            return actionObj;
        }
        catch(McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Replaces an action in place, keeping its position in the workflow. When the action is
     * renamed, every other action driven by the old name is pointed at the new one. The whole
     * workflow is then sent back; an unknown action name fails.
     */
    public void updateAction(NwRestApiInfo connInfo, String policyName, String workflowName, String actionName, Action action) throws RestException {

        try {

            boolean updateDrivenBy = false;

            // The new name comes from the action body and the old one from the path; they differ
            // only on a rename.
            if (!actionName.equals(action.getName())) {

                updateDrivenBy = true;
            }

            PolicyWorkflow workflowObj = policyAdapter.getWorkflow(connInfo, policyName, workflowName);

            // Ends as the position of the replaced action. For [A,B,C] with B replaced: A gives 0,
            // B gives 1 and is removed, C leaves it at 1, so the new B is inserted at 1 and the
            // order stays [A,B,C].
            int foundIndex = -1;
            boolean isActionFound = false;

            if (workflowObj != null) {
                // Clears the fetched quiesce usernames before the workflow is resent.
                removeActionQuiesceUsername(workflowObj);
                Iterator<PolicyAction> iter = workflowObj.getActions().iterator();

                while (iter.hasNext()) {

                    // Stops counting once the action is found, so later elements do not move the
                    // index.
                    if (!isActionFound) {
                        foundIndex ++;
                    }

                    PolicyAction actionObj = iter.next();

                    if (actionObj.getName().equals(actionName)) {

                        // The old action is removed here; its replacement is inserted after the
                        // loop.
                        iter.remove();
                        isActionFound = true;
                        continue;
                    }

                    // Runs for every remaining action, before and after the renamed one, so all
                    // drivenBy links follow the rename.
                    if (updateDrivenBy) {
                        if (actionObj.getDrivenBy() != null && actionObj.getDrivenBy().equals(actionName)) {
                            actionObj.setDrivenBy(action.getName());
                        }
                    }
                }
            }

            if (isActionFound) {

                // true marks an update, so disabled retention lock times and same-as-backup clone
                // periods are sent as empty strings to clear them.
                PolicyAction actionObj = generateActionRestObj(connInfo, action, true);
                // The workflow is not null here, because isActionFound can only be set inside the
                // non-null branch.
                workflowObj.getActions().add(foundIndex, actionObj);
                policyAdapter.updateWorkflow(connInfo, policyName, workflowName, workflowObj);
            }
            else {

                // Also reached when the workflow does not exist.
                throw new RestException("business.action.update.error", connInfo);
            }

        }
        catch(McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Appends a new action at the end of the workflow and sends the whole workflow back. Nothing
     * is sent and no error is raised when the workflow does not exist.
     */
    public void addAction(NwRestApiInfo connInfo, String policyName, String workflowName, Action action) throws RestException {

        try {

            PolicyWorkflow workflowObj = policyAdapter.getWorkflow(connInfo, policyName, workflowName);
            if (workflowObj != null) {
                removeActionQuiesceUsername(workflowObj);
                // false marks a create, so disabled fields are left unset instead of being sent as
                // empty strings.
                PolicyAction actionObj = generateActionRestObj(connInfo, action, false);
                workflowObj.getActions().add(actionObj);
                policyAdapter.updateWorkflow(connInfo, policyName, workflowName, workflowObj);
            }
        }
        catch(McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Removes an action and re-links the chain: actions driven by it become driven by whatever
     * drove it. For A <- B <- C, deleting B leaves C driven by A. The whole workflow is then sent
     * back; a missing workflow or action fails.
     */
    public void deleteAction(NwRestApiInfo connInfo, String policyName, String workflowName, String actionName) throws RestException {

        try {

            PolicyWorkflow workflowObj = policyAdapter.getWorkflow(connInfo, policyName, workflowName);
            if (workflowObj != null) {
                removeActionQuiesceUsername(workflowObj);
                // A shallow copy taken before removal, so the search below still sees every action
                // while the live list is changed. The copied elements are the same objects, so
                // setting drivenBy on them changes the workflow.
                List<PolicyAction> actions = new ArrayList<PolicyAction>(workflowObj.getActions());
                List<PolicyAction> drivenByActions;

                Iterator<PolicyAction> iter = workflowObj.getActions().iterator();

                boolean actionFound = false;

                while (iter.hasNext()) {

                    PolicyAction action = iter.next();

                    if (action.getName().equals(actionName)) {

                        iter.remove();

                        // getActionsDrivenBy trims this copy down to the actions whose drivenBy
                        // equals the deleted name.
                        drivenByActions = getActionsDrivenBy(actions, actionName);

                        Iterator<PolicyAction> dIter = drivenByActions.iterator();

                        while (dIter.hasNext()) {

                            // Each dependent inherits the deleted action's own drivenBy; if that
                            // is null they become unchained.
                            dIter.next().setDrivenBy(action.getDrivenBy());
                        }
                        actionFound = true;
                        // Only the first action with the name is removed.
                        break;
                    }
                }

                if (actionFound) {

                    policyAdapter.updateWorkflow(connInfo, policyName, workflowName, workflowObj);
                }
                else {

                    throw new RestException("business.action.delete.error", connInfo);
                }
            }
            else{
                throw new RestException("business.action.delete.error", connInfo);
            }
        }
        catch(McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Filters the given list in place down to the actions whose drivenBy equals actionName, and
     * returns that same list. Callers must pass a copy they can lose.
     */
    private List<PolicyAction> getActionsDrivenBy(List<PolicyAction> actions, String actionName) {

        Iterator<PolicyAction> iter = actions.iterator();
        while (iter.hasNext()) {

            // Actions with a null drivenBy are removed too, because equals returns false for null.
            if (!actionName.equals(iter.next().getDrivenBy())) {
                iter.remove();
            }
        }

        return actions;
    }

    /**
     * Converts without a timezone, which leaves clone and index time ranges unset.
     */
    private Action generateActionObj(NwRestApiInfo connInfo, String policyName, String workflowName, PolicyAction action) {

        return generateActionObj(connInfo, policyName, workflowName, action, null);
    }

    /**
     * Converts a REST action to the matching UI subclass by checking which action-specific data is
     * present, in the order backup, clone, discover, expire, probe, connectivity, generate index
     * and server backup; with none it is a plain Action. Common fields, start time and schedule
     * are copied afterwards for every type. With a null timeZone the clone and index time ranges
     * are skipped.
     */
    private Action generateActionObj(NwRestApiInfo connInfo, String policyName, String workflowName, PolicyAction action, String timeZone) {

        Action actionObj = null;

        // Backup actions are split further by which backup-specific block is present: VM proxy,
        // snapshot or traditional.
        if (action.getActionSpecificData() != null && action.getActionSpecificData().getBackup() != null) {

            PolicyActionBackup actionBackup = action.getActionSpecificData().getBackup();

            // The quiesce username and password are read here as stored on the server.
            if (actionBackup.getBackupSpecificData() != null && actionBackup.getBackupSpecificData().getVmwareVProxy() != null) {

                PolicyActionBackupVmwareVProxy vmwareProxyBackup = actionBackup.getBackupSpecificData().getVmwareVProxy();

                actionObj = new VMwareBackupAction();
                ((VMwareBackupAction)actionObj).setAppConsistentQuiesce(vmwareProxyBackup.getAppConsistentQuiesce());
                ((VMwareBackupAction)actionObj).setProxyName(vmwareProxyBackup.getProxyName());
                ((VMwareBackupAction)actionObj).setQuiesceSystemAdminPassword(vmwareProxyBackup.getQuiesceSystemAdminPassword());
                ((VMwareBackupAction)actionObj).setQuiesceSystemAdminUsername(vmwareProxyBackup.getQuiesceSystemAdminUsername());
                ((VMwareBackupAction)actionObj).setType("VMware Backup");
                if (vmwareProxyBackup.getQuiesceTimeoutInMinutes() != null) {
                    ((VMwareBackupAction)actionObj).setQuiesceTimeoutInMinutes(vmwareProxyBackup.getQuiesceTimeoutInMinutes());
                }

                if (vmwareProxyBackup.isTransactionLogBackup() != null) {

                    ((VMwareBackupAction)actionObj).setTransactionLogBackup(vmwareProxyBackup.isTransactionLogBackup());
                }

                if (vmwareProxyBackup.isEnableDDRetentionLock() != null) {

                    ((VMwareBackupAction)actionObj).setEnableDDRetentionLock(vmwareProxyBackup.isEnableDDRetentionLock());
                }

                ((VMwareBackupAction)actionObj).setDdRetentionLockTime(vmwareProxyBackup.getDdRetentionLockTime());
                ((VMwareBackupAction)actionObj).setDestinationPool(vmwareProxyBackup.getDestinationPool());
            }
            else if (actionBackup.getBackupSpecificData() != null && actionBackup.getBackupSpecificData().getSnapshot() != null) {

                PolicyActionBackupSnapshot snapshotBackup = actionBackup.getBackupSpecificData().getSnapshot();

                actionObj = new SnapshotBackupAction();
                ((SnapshotBackupAction)actionObj).setBackupLevel(snapshotBackup.getForceBackupLevel());
                ((SnapshotBackupAction)actionObj).setMinRetentionPeriod(snapshotBackup.getMinimumRetentionPeriod());
                ((SnapshotBackupAction)actionObj).setDestinationPool(snapshotBackup.getDestinationPool());
                ((SnapshotBackupAction)actionObj).setType("Snapshot Backup");
            }
            else if (actionBackup.getBackupSpecificData() != null && actionBackup.getBackupSpecificData().getTraditional() != null) {
                PolicyActionBackupTraditional traditionalBackup = actionBackup.getBackupSpecificData().getTraditional();

                actionObj = new TraditionalBackupAction();

                ((TraditionalBackupAction)actionObj).setType("Traditional Backup");
                ((TraditionalBackupAction)actionObj).setBackupLevel(traditionalBackup.getForceBackupLevel());

                if (traditionalBackup.isEnableDDRetentionLock() != null) {

                    ((TraditionalBackupAction)actionObj).setEnableDDRetentionLock(traditionalBackup.isEnableDDRetentionLock());
                }

                ((TraditionalBackupAction)actionObj).setDdRetentionLockTime(traditionalBackup.getDdRetentionLockTime());
                ((TraditionalBackupAction)actionObj).setDestinationPool(traditionalBackup.getDestinationPool());
                ((TraditionalBackupAction)actionObj).setBrowsePeriod(traditionalBackup.getBrowsePeriod());

            }
            else {
                // A backup with no recognised specific data still becomes a BackupAction, so the
                // shared backup fields below can be set.
                actionObj = new BackupAction();
            }

            ((BackupAction)actionObj).setClientOverride(actionBackup.getClientOverride());
            ((BackupAction)actionObj).setDestinationStorageNodes(actionBackup.getDestinationStorageNodes());

            // Every backup subclass receives the shared backup settings copied in this block.
            if (actionBackup.isOverrideBackupSchedule() != null) {
                ((BackupAction)actionObj).setOverrideBackupSchedule(actionBackup.isOverrideBackupSchedule());
            }

            if (actionBackup.isOverrideRetentionPeriod() != null) {
                ((BackupAction)actionObj).setOverrideRetentionPeriod(actionBackup.isOverrideRetentionPeriod());
            }

            ((BackupAction)actionObj).setRetentionPeriod(actionBackup.getRetentionPeriod());
            ((BackupAction)actionObj).setSuccessThreshold(actionBackup.getSuccessThreshold());
        }
        else if (action.getActionSpecificData() != null && action.getActionSpecificData().getClone() != null) {

            PolicyActionClone actionClone = action.getActionSpecificData().getClone();

            actionObj = new CloneAction();
            ((CloneAction)actionObj).setType("Clone");
            ((CloneAction)actionObj).setDdRetentionLockTime(actionClone.getDdRetentionLockTime());

            if (actionClone.isDeleteSource() != null) {
                ((CloneAction)actionObj).setDeleteSource(actionClone.isDeleteSource());
            }

            ((CloneAction)actionObj).setDestinationPool(actionClone.getDestinationPool());
            ((CloneAction)actionObj).setDestinationStorageNode(actionClone.getDestinationStorageNode());

            if (actionClone.isEnableDDRetentionLock() != null) {

                ((CloneAction)actionObj).setEnableDDRetentionLock(actionClone.isEnableDDRetentionLock());
            }
            ((CloneAction)actionObj).setRetentionPeriod(actionClone.getRetentionPeriod());            
            ((CloneAction)actionObj).setBrowsePeriod(actionClone.getBrowsePeriod());
            // With neither retention nor browse period set, the clone is marked as keeping the
            // backup's retention; generateActionRestObj uses this flag to decide whether to send
            // the periods.
            if (actionClone.getRetentionPeriod() == null && actionClone.getBrowsePeriod() == null) {

                ((CloneAction)actionObj).setRetentionSameAsBackup(true);
            }
            ((CloneAction)actionObj).setSourceStorageNode(actionClone.getSourceStorageNode());
            if (actionClone.getChronologicalOrder() != null) {
               ((CloneAction)actionObj).setChronologicalOrder(actionClone.getChronologicalOrder().booleanValue()); 
            }

            // Clone filters are copied only when the server has a filter; missing lists become
            // empty lists instead of null.
            if (action.getWorkItemFilter() != null) {

                if (action.getWorkItemFilter().getClients() == null) {
                    ((CloneAction)actionObj).setClients(new ArrayList<String>());
                }
                else {
                    ((CloneAction)actionObj).setClients(action.getWorkItemFilter().getClients());
                }

                ((CloneAction)actionObj).setExcludeClient(action.getWorkItemFilter().getExcludeClient());

                if (action.getWorkItemFilter().getSaveSetTypes() == null) {
                    ((CloneAction)actionObj).setSaveSetTypes(new ArrayList<String>());
                }
                else {
                    ((CloneAction)actionObj).setSaveSetTypes(action.getWorkItemFilter().getSaveSetTypes());
                }

                ((CloneAction)actionObj).setExcludeSaveSetType(action.getWorkItemFilter().getExcludeSaveSetType());

                if (action.getWorkItemFilter().getLevels() == null) {
                    ((CloneAction)actionObj).setLevels(new ArrayList<String>());
                }
                else {
                    ((CloneAction)actionObj).setLevels(action.getWorkItemFilter().getLevels());
                }

                ((CloneAction)actionObj).setExcludeLevel(action.getWorkItemFilter().getExcludeLevel());

                // The stored value is a full timestamp with offset; only the time of day is shown.
                if (action.getWorkItemFilter().getTimeRangeStart() != null && timeZone != null) {
                    DateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
                    DateFormat uiFormat = new SimpleDateFormat("HH:mm");

                    // Formatting in the server timezone shows the time as seen on the server; for
                    // example a time part of 14:30:00 at offset +00:00 shows as 16:30 for a server
                    // at +02:00. An unrecognised zone id makes TimeZone fall back to GMT.
                    uiFormat.setTimeZone(TimeZone.getTimeZone(timeZone));

                    try {

                        ((CloneAction)actionObj).setTimeRangeStart(uiFormat.format(serverFormat.parse(action.getWorkItemFilter().getTimeRangeStart())));
                    }
                    catch(ParseException ex) {

                        // On a parse failure the range stays unset and the error is logged;
                        // conversion carries on.
                        LoggerUtils.logError("business.action.time.range.start.parse.error.log", ex, log);
                    }
                }

                if (action.getWorkItemFilter().getTimeRangeEnd() != null && timeZone != null) {
                    DateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
                    DateFormat uiFormat = new SimpleDateFormat("HH:mm");

                    uiFormat.setTimeZone(TimeZone.getTimeZone(timeZone));                    

                    try {

                        ((CloneAction)actionObj).setTimeRangeEnd(uiFormat.format(serverFormat.parse(action.getWorkItemFilter().getTimeRangeEnd())));
                    }
                    catch(ParseException ex) {

                        LoggerUtils.logError("business.action.time.range.end.parse.error.log", ex, log);
                    }
                }

                ((CloneAction)actionObj).setExcludeTimeRange(action.getWorkItemFilter().getExcludeTimeRange());
            }
        }
        else if (action.getActionSpecificData() != null && action.getActionSpecificData().getDiscover() != null) {

            // No discover settings are read; the type label is the only content.
            actionObj = new DiscoverAction();
            ((DiscoverAction)actionObj).setType("Discover");
        }
        else if (action.getActionSpecificData() != null && action.getActionSpecificData().getExpire() != null) {

            actionObj = new ExpireAction();
            ((ExpireAction)actionObj).setType("Expire");
        }
        else if (action.getActionSpecificData() != null && action.getActionSpecificData().getProbe() != null) {

            PolicyActionProbe actionProbe = action.getActionSpecificData().getProbe();

            actionObj = new ProbeAction();
            ((ProbeAction)actionObj).setType("Probe");

            // The REST name and the UI name differ for this flag; the boxed value is copied only
            // when present.
            if (actionProbe.isAllProbsMustSucceed() != null) {
                ((ProbeAction)actionObj).setAllSuccess(actionProbe.isAllProbsMustSucceed());
            }
        }
        else if (action.getActionSpecificData() != null && action.getActionSpecificData().getTestConnectivity() != null) {

            PolicyActionCheckConnectivity actionCheckConnectivity = action.getActionSpecificData().getTestConnectivity();

            actionObj = new CheckConnectivityAction();
            ((CheckConnectivityAction)actionObj).setType("Check Connectivity");

            if (actionCheckConnectivity.isCheckAllClientsConnectivityEnabled() != null) {
                ((CheckConnectivityAction)actionObj).setAllSuccess(actionCheckConnectivity.isCheckAllClientsConnectivityEnabled());
            }
        }
        else if (action.getActionSpecificData() != null && action.getActionSpecificData().getGenerateIndex() != null) {

            actionObj = new GenerateIndexAction();
            ((GenerateIndexAction)actionObj).setType("Generate Index");

            // Index filters are copied exactly as for clone actions, including the timezone
            // conversion of the time range.
            if (action.getWorkItemFilter() != null) {

                if (action.getWorkItemFilter().getClients() == null) {
                    ((GenerateIndexAction)actionObj).setClients(new ArrayList<String>());
                }
                else {
                    ((GenerateIndexAction)actionObj).setClients(action.getWorkItemFilter().getClients());
                }

                ((GenerateIndexAction)actionObj).setExcludeClient(action.getWorkItemFilter().getExcludeClient());

                if (action.getWorkItemFilter().getSaveSetTypes() == null) {
                    ((GenerateIndexAction)actionObj).setSaveSetTypes(new ArrayList<String>());
                }
                else {
                    ((GenerateIndexAction)actionObj).setSaveSetTypes(action.getWorkItemFilter().getSaveSetTypes());
                }

                ((GenerateIndexAction)actionObj).setExcludeSaveSetType(action.getWorkItemFilter().getExcludeSaveSetType());

                if (action.getWorkItemFilter().getLevels() == null) {
                    ((GenerateIndexAction)actionObj).setLevels(new ArrayList<String>());
                }
                else {
                    ((GenerateIndexAction)actionObj).setLevels(action.getWorkItemFilter().getLevels());
                }

                ((GenerateIndexAction)actionObj).setExcludeLevel(action.getWorkItemFilter().getExcludeLevel());

                if (action.getWorkItemFilter().getTimeRangeStart() != null && timeZone != null) {
                    DateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
                    DateFormat uiFormat = new SimpleDateFormat("HH:mm");

                    uiFormat.setTimeZone(TimeZone.getTimeZone(timeZone));

                    try {

                        ((GenerateIndexAction)actionObj).setTimeRangeStart(uiFormat.format(serverFormat.parse(action.getWorkItemFilter().getTimeRangeStart())));
                    }
                    catch(ParseException ex) {

                        LoggerUtils.logError("business.action.time.range.start.parse.error.log", ex, log);
                    }
                }

                if (action.getWorkItemFilter().getTimeRangeEnd() != null && timeZone != null) {
                    DateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
                    DateFormat uiFormat = new SimpleDateFormat("HH:mm");

                    uiFormat.setTimeZone(TimeZone.getTimeZone(timeZone));

                    try {

                        ((GenerateIndexAction)actionObj).setTimeRangeEnd(uiFormat.format(serverFormat.parse(action.getWorkItemFilter().getTimeRangeEnd())));
                    }
                    catch(ParseException ex) {

                        LoggerUtils.logError("business.action.time.range.end.parse.error.log", ex, log);
                    }
                }

                ((GenerateIndexAction)actionObj).setExcludeTimeRange(action.getWorkItemFilter().getExcludeTimeRange());
            }
        }
        else if (action.getActionSpecificData() != null && action.getActionSpecificData().getServerBackup() != null) {

            PolicyActionServerBackup actionServerBackup = action.getActionSpecificData().getServerBackup();

            actionObj = new ServerBackupAction();
            ((ServerBackupAction)actionObj).setType("Server Backup");

            if (actionServerBackup.isPerformBootstrap() != null) {

                ((ServerBackupAction)actionObj).setBootstrap(actionServerBackup.isPerformBootstrap());
            }

            if (actionServerBackup.isPerformClientFileIndexing() != null) {

                ((ServerBackupAction)actionObj).setClientFileIndexing(actionServerBackup.isPerformClientFileIndexing());
            }

            ((ServerBackupAction)actionObj).setDestinationPool(actionServerBackup.getDestinationPool());

            // The server holds one destination storage node; the UI expects a list, which holds it
            // or is empty.
            List<String> destinationStorageNodes = new ArrayList<String>();
            if (actionServerBackup.getDestinationStorageNode() != null) {

                destinationStorageNodes.add(actionServerBackup.getDestinationStorageNode());
            }
            ((ServerBackupAction)actionObj).setDestinationStorageNodes(destinationStorageNodes);
            ((ServerBackupAction)actionObj).setRetentionPeriod(actionServerBackup.getRetentionPeriod());

            if (actionServerBackup.isEnableDDRetentionLock() != null) {
                ((ServerBackupAction)actionObj).setEnableDDRetentionLock(actionServerBackup.isEnableDDRetentionLock());
            }

            ((ServerBackupAction)actionObj).setDdRetentionLockTime(actionServerBackup.getDdRetentionLockTime());
        }
        else {
            // Unrecognised actions become a plain Action carrying only the common fields.
            actionObj = new Action();
        }

        if (action.getActionStartTime() != null) {

            // A leading "+" marks a relative start time; for example "+X" is stored as relative
            // "X", and anything else is absolute.
            if (!action.getActionStartTime().startsWith("+")) {

                actionObj.setActionAbsoluteStartTime(action.getActionStartTime());
            }
            else {

                actionObj.setActionRelativeStartTime(action.getActionStartTime().substring(1));
            }
        }
        actionObj.setComment(action.getComment());

        if (action.isConcurrent() != null) {
            actionObj.setConcurrent(action.isConcurrent());
        }

        if (action.getCompletionNotification() != null) {

            Notification notification = new Notification();
            notification.setCommand(action.getCompletionNotification().getCommand());
            notification.setExecuteOn(action.getCompletionNotification().getExecuteOn());
            actionObj.setCompletionNotification(notification);
        }

        actionObj.setDrivenBy(action.getDrivenBy());

        if (action.isEnabled() != null) {

            actionObj.setEnabled(action.isEnabled());
        }

        actionObj.setFailureImpact(action.getFailureImpact());
        actionObj.setHardLimit(action.getHardLimit());

        if (action.getInactivityTimeoutInMin() != null) {

            actionObj.setInactivityTimeoutInMin(action.getInactivityTimeoutInMin());
        }
        actionObj.setName(action.getName());

        if (action.getParallelism() != null) {

            actionObj.setParallelism(action.getParallelism());
        }

        if (action.getRetries() != null) {

            actionObj.setRetries(action.getRetries());
        }

        if (action.getRetryDelayInSec() != null) {

            actionObj.setRetryDelayInSec(action.getRetryDelayInSec());
        }

        actionObj.setScheduleComment(action.getScheduleComment());

        // A named schedule reference takes precedence; inline activities and overrides are copied
        // only when there is no reference.
        if (action.getActionReferSchedule() != null) {

            actionObj.setActionSchedule(action.getActionReferSchedule());
        }
        else {
            actionObj.setScheduleActivities(action.getScheduleActivities());
            actionObj.setScheduleOverrides(action.getScheduleOverrides());
        }

        // The action is tagged with its policy and workflow so the UI can address it later.
        actionObj.setPolicyName(policyName);
        actionObj.setWorkflowName(workflowName);

        actionObj.setSchedulePeriod(action.getSchedulePeriod());
        actionObj.setSoftLimit(action.getSoftLimit());

        return actionObj;
    }

    /**
     * Converts a UI action to a REST action, choosing the action-specific data by subclass.
     * isUpdate decides whether disabled retention lock times and same-as-backup clone periods are
     * sent as empty strings, which clears them on the server, or left unset on create. Common
     * fields, start time and schedule are set for every type.
     */
    private PolicyAction generateActionRestObj(NwRestApiInfo connInfo, Action action, boolean isUpdate) throws RestException {

        PolicyAction actionObj = new PolicyAction();

        if (action instanceof VMwareBackupAction) {

            VMwareBackupAction vmBackupAction = (VMwareBackupAction)action;

            PolicyActionSpecificData actionSpecificData = new PolicyActionSpecificData();

            PolicyActionBackup actionBackup = new PolicyActionBackup();
            actionBackup.setClientOverride(vmBackupAction.getClientOverride());
            // Boxing the primitive getters means these flags are always sent, false by default.
            actionBackup.setOverrideBackupSchedule(new Boolean(vmBackupAction.getOverrideBackupSchedule()));
            actionBackup.setOverrideRetentionPeriod(new Boolean(vmBackupAction.getOverrideRetentionPeriod()));
            actionBackup.setRetentionPeriod(vmBackupAction.getRetentionPeriod());
            actionBackup.setSuccessThreshold(vmBackupAction.getSuccessThreshold());
            actionBackup.getDestinationStorageNodes().addAll(vmBackupAction.getDestinationStorageNodes());

            actionSpecificData.setBackup(actionBackup);

            PolicyActionBackupSpecificData backupActionSpecificData = new PolicyActionBackupSpecificData();

            PolicyActionBackupVmwareVProxy vmwareProxyAction = new PolicyActionBackupVmwareVProxy();
            vmwareProxyAction.setDestinationPool(vmBackupAction.getDestinationPool());
            vmwareProxyAction.setEnableDDRetentionLock(new Boolean(vmBackupAction.getEnableDDRetentionLock()));

            // A lock time is sent only when the lock is enabled.
            if (vmBackupAction.getEnableDDRetentionLock()) {
                vmwareProxyAction.setDdRetentionLockTime(vmBackupAction.getDdRetentionLockTime());
            }
            else if (isUpdate) {
                // On update an empty string clears a previously stored lock time; on create the
                // field is not sent.
                vmwareProxyAction.setDdRetentionLockTime("");
            }
            vmwareProxyAction.setProxyName(vmBackupAction.getProxyName());
            vmwareProxyAction.setAppConsistentQuiesce(vmBackupAction.getAppConsistentQuiesce());

            // Quiesce credentials, timeout and transaction log flag are sent only for "Advanced"
            // quiesce, compared without case; other modes send none of them.
            if (vmwareProxyAction.getAppConsistentQuiesce() != null && vmwareProxyAction.getAppConsistentQuiesce().equalsIgnoreCase("Advanced")) {

                vmwareProxyAction.setQuiesceSystemAdminPassword(vmBackupAction.getQuiesceSystemAdminPassword());
                vmwareProxyAction.setQuiesceSystemAdminUsername(vmBackupAction.getQuiesceSystemAdminUsername());
                vmwareProxyAction.setQuiesceTimeoutInMinutes(vmBackupAction.getQuiesceTimeoutInMinutes());
                vmwareProxyAction.setTransactionLogBackup(new Boolean(vmBackupAction.getTransactionLogBackup()));
            }

            backupActionSpecificData.setVmwareVProxy(vmwareProxyAction);

            actionBackup.setBackupSpecificData(backupActionSpecificData);

            actionSpecificData.setBackup(actionBackup);

            actionObj.setActionSpecificData(actionSpecificData);
        }

        // A new if chain begins here, separate from the VM branch above; the remaining types are
        // tested with else-if from this point.
        if (action instanceof TraditionalBackupAction) {
            TraditionalBackupAction traditionalBackupAction = (TraditionalBackupAction)action;

            PolicyActionSpecificData actionSpecificData = new PolicyActionSpecificData();

            PolicyActionBackup actionBackup = new PolicyActionBackup();
            actionBackup.setClientOverride(traditionalBackupAction.getClientOverride());
            actionBackup.setOverrideBackupSchedule(new Boolean(traditionalBackupAction.getOverrideBackupSchedule()));
            actionBackup.setOverrideRetentionPeriod(new Boolean(traditionalBackupAction.getOverrideRetentionPeriod()));
            actionBackup.setRetentionPeriod(traditionalBackupAction.getRetentionPeriod());
            actionBackup.setSuccessThreshold(traditionalBackupAction.getSuccessThreshold());
            actionBackup.getDestinationStorageNodes().addAll(traditionalBackupAction.getDestinationStorageNodes());

            actionSpecificData.setBackup(actionBackup);

            PolicyActionBackupSpecificData backupActionSpecificData = new PolicyActionBackupSpecificData();

            PolicyActionBackupTraditional traditionalAction = new PolicyActionBackupTraditional();
            traditionalAction.setBrowsePeriod(traditionalBackupAction.getBrowsePeriod());
            traditionalAction.setDestinationPool(traditionalBackupAction.getDestinationPool());
            traditionalAction.setForceBackupLevel(traditionalBackupAction.getBackupLevel());
            traditionalAction.setEnableDDRetentionLock(new Boolean(traditionalBackupAction.getEnableDDRetentionLock()));

            if (traditionalBackupAction.getEnableDDRetentionLock()) {

                traditionalAction.setDdRetentionLockTime(traditionalBackupAction.getDdRetentionLockTime());
            }
            else if (isUpdate) {
                traditionalAction.setDdRetentionLockTime("");
            }

            backupActionSpecificData.setTraditional(traditionalAction);

            actionBackup.setBackupSpecificData(backupActionSpecificData);

            actionSpecificData.setBackup(actionBackup);

            actionObj.setActionSpecificData(actionSpecificData);
        }

        else if (action instanceof SnapshotBackupAction) {

            SnapshotBackupAction snapshotBackupAction = (SnapshotBackupAction)action;

            PolicyActionSpecificData actionSpecificData = new PolicyActionSpecificData();

            PolicyActionBackup actionBackup = new PolicyActionBackup();
            actionBackup.setClientOverride(snapshotBackupAction.getClientOverride());
            actionBackup.setOverrideBackupSchedule(new Boolean(snapshotBackupAction.getOverrideBackupSchedule()));
            actionBackup.setOverrideRetentionPeriod(new Boolean(snapshotBackupAction.getOverrideRetentionPeriod()));
            actionBackup.setRetentionPeriod(snapshotBackupAction.getRetentionPeriod());
            actionBackup.setSuccessThreshold(snapshotBackupAction.getSuccessThreshold());
            actionBackup.getDestinationStorageNodes().addAll(snapshotBackupAction.getDestinationStorageNodes());

            actionSpecificData.setBackup(actionBackup);

            PolicyActionBackupSpecificData backupActionSpecificData = new PolicyActionBackupSpecificData();

            PolicyActionBackupSnapshot snapshotAction = new PolicyActionBackupSnapshot();
            snapshotAction.setDestinationPool(snapshotBackupAction.getDestinationPool());
            snapshotAction.setForceBackupLevel(snapshotBackupAction.getBackupLevel());
            snapshotAction.setMinimumRetentionPeriod(snapshotBackupAction.getMinRetentionPeriod());

            backupActionSpecificData.setSnapshot(snapshotAction);

            actionBackup.setBackupSpecificData(backupActionSpecificData);

            actionSpecificData.setBackup(actionBackup);

            actionObj.setActionSpecificData(actionSpecificData);
        }
        else if (action instanceof CloneAction) {

            CloneAction cloneAction = (CloneAction)action;

            PolicyActionSpecificData actionSpecificData = new PolicyActionSpecificData();

            PolicyActionClone actionClone = new PolicyActionClone();
            actionClone.setDeleteSource(new Boolean(cloneAction.isDeleteSource()));
            actionClone.setDestinationStorageNode(cloneAction.getDestinationStorageNode());
            actionClone.setDestinationPool(cloneAction.getDestinationPool());
            actionClone.setEnableDDRetentionLock(new Boolean(cloneAction.isEnableDDRetentionLock()));
            // The chronological order flag is unboxed and boxed again, so the UI object must hold
            // a value here.
            actionClone.setChronologicalOrder(new Boolean(cloneAction.getChronologicalOrder().booleanValue()));
            if (cloneAction.isEnableDDRetentionLock()) {

                actionClone.setDdRetentionLockTime(cloneAction.getDdRetentionLockTime());
            }
            else {
                // Unlike the backup types, clones send an empty lock time whenever the lock is
                // disabled, on create as well as update.
                actionClone.setDdRetentionLockTime("");
            }

            // Periods are sent only when the clone has its own retention.
            if (!cloneAction.isRetentionSameAsBackup()) {
                actionClone.setRetentionPeriod(cloneAction.getRetentionPeriod());
                actionClone.setBrowsePeriod(cloneAction.getBrowsePeriod());
            }
            else if (isUpdate) {
                // On update empty strings clear stored periods so the clone follows the backup's
                // retention again.
                actionClone.setRetentionPeriod("");
                actionClone.setBrowsePeriod("");
            }

            actionClone.setSourceStorageNode(cloneAction.getSourceStorageNode());

            actionSpecificData.setClone(actionClone);

            actionObj.setActionSpecificData(actionSpecificData);

            // Each filter part is included only when its exclude flag is set; the flag decides
            // whether the list is included or excluded, and empty lists are not sent.
            PolicyActionWorkItemFilter workItemFilter = new PolicyActionWorkItemFilter();
            boolean addWorkItemFilter = false;

            if (cloneAction.getExcludeClient() != null) {

                addWorkItemFilter = true;

                workItemFilter.setExcludeClient(cloneAction.getExcludeClient());

                // The client list is sent only when non-empty, while the exclude flag is sent
                // regardless.
                if (cloneAction.getClients() != null && !cloneAction.getClients().isEmpty()) {

                    workItemFilter.setClients(cloneAction.getClients());
                }
            }

            if (cloneAction.getExcludeSaveSetType() != null) {

                addWorkItemFilter = true;

                workItemFilter.setExcludeSaveSetType(cloneAction.getExcludeSaveSetType());

                if (cloneAction.getSaveSetTypes() != null && !cloneAction.getSaveSetTypes().isEmpty()) {

                    workItemFilter.setSaveSetTypes(cloneAction.getSaveSetTypes());
                }
            }

            if (cloneAction.getExcludeLevel() != null) {

                addWorkItemFilter = true;

                workItemFilter.setExcludeLevel(cloneAction.getExcludeLevel());

                if (cloneAction.getLevels() != null && !cloneAction.getLevels().isEmpty()) {

                    workItemFilter.setLevels(cloneAction.getLevels());
                }
            }

            if (cloneAction.getExcludeTimeRange() != null) {

                addWorkItemFilter = true;

                workItemFilter.setExcludeTimeRange(cloneAction.getExcludeTimeRange());

                if (cloneAction.getTimeRangeStart() != null && cloneAction.getTimeRangeEnd() != null && !cloneAction.getTimeRangeStart().isEmpty() && !cloneAction.getTimeRangeEnd().isEmpty()) {

                    // The time range is sent only when both ends are non-empty; it requires the
                    // server timezone, fetched here.
                    String timeZone = null;

                    try {

                        timeZone = globalAdapter.getServerConfig(connInfo, "debug").getServerTimezone();
                    }
                    catch (McuiException e) {

                        LoggerUtils.logError("business.action.server.timezone.get.log", e, log);
                    }

                    // Starts at the current time and is set from each parsed value below.
                    Calendar calendar = Calendar.getInstance();
                    DateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
                    // Both formatters use the server timezone, so an "HH:mm" entered in
                    // server-local time keeps that time of day in the timestamp sent.
                    serverFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
                    DateFormat uiFormat = new SimpleDateFormat("HH:mm");
                    uiFormat.setTimeZone(TimeZone.getTimeZone(timeZone));

                    try {

                        // Parsing only hours and minutes gives that time on the formatter's
                        // default day in the server timezone.
                        calendar.setTime(uiFormat.parse(cloneAction.getTimeRangeStart()));
                    }
                    catch(ParseException ex) {

                        LoggerUtils.logError("business.action.time.range.start.parse.error.log", ex, log);
                        throw new RestException("business.action.time.range.start.parse.error.log", connInfo);
                    }

                    // Sent as a full timestamp with offset, the form generateActionObj parses
                    // back.
                    workItemFilter.setTimeRangeStart(serverFormat.format(calendar.getTime()));

                    try {

                        calendar.setTime(uiFormat.parse(cloneAction.getTimeRangeEnd()));
                    }
                    catch(ParseException ex) {

                        LoggerUtils.logError("business.action.time.range.end.parse.error.log", ex, log);
                        throw new RestException("business.action.time.range.end.parse.error.log", connInfo);
                    }

                    // The same calendar is reused for the end time.
                    workItemFilter.setTimeRangeEnd(serverFormat.format(calendar.getTime()));
                }
            }

            // The filter is attached only when at least one exclude flag was set, so a clone
            // without filters sends none.
            if (addWorkItemFilter) {

                actionObj.setWorkItemFilter(workItemFilter);
            }
        }
        else if (action instanceof DiscoverAction) {

            PolicyActionSpecificData actionSpecificData = new PolicyActionSpecificData();

            PolicyActionDiscover actionDiscover = new PolicyActionDiscover();
            // The discover type is fixed; nothing is taken from the UI action.
            actionDiscover.setDiscoverType("NAS snapshot");

            actionSpecificData.setDiscover(actionDiscover);

            actionObj.setActionSpecificData(actionSpecificData);
        }
        else if (action instanceof ExpireAction) {

            PolicyActionSpecificData actionSpecificData = new PolicyActionSpecificData();

            PolicyActionExpire actionExpire = new PolicyActionExpire();
            actionSpecificData.setExpire(actionExpire);

            actionObj.setActionSpecificData(actionSpecificData);
        }
        else if (action instanceof ProbeAction) {

            ProbeAction probeAction = (ProbeAction)action;

            PolicyActionSpecificData actionSpecificData = new PolicyActionSpecificData();

            PolicyActionProbe actionProbe = new PolicyActionProbe();
            actionProbe.setAllProbsMustSucceed(new Boolean(probeAction.isAllSuccess()));

            actionSpecificData.setProbe(actionProbe);

            actionObj.setActionSpecificData(actionSpecificData);
        }
        else if (action instanceof CheckConnectivityAction) {

            CheckConnectivityAction checkConnectivityAction = (CheckConnectivityAction)action;

            PolicyActionSpecificData actionSpecificData = new PolicyActionSpecificData();

            PolicyActionCheckConnectivity actionCheckConnectivity = new PolicyActionCheckConnectivity();
            actionCheckConnectivity.setCheckAllClientsConnectivityEnabled(new Boolean(checkConnectivityAction.getAllSuccess()));

            actionSpecificData.setTestConnectivity(actionCheckConnectivity);

            actionObj.setActionSpecificData(actionSpecificData);
        }
        else if (action instanceof GenerateIndexAction) {

            GenerateIndexAction generateIndexAction = (GenerateIndexAction)action;

            PolicyActionSpecificData actionSpecificData = new PolicyActionSpecificData();

            PolicyActionGenerateIndex actionGenerateIndex = new PolicyActionGenerateIndex();
            // The index type is fixed; only the filters below come from the UI action.
            actionGenerateIndex.setGenerateIndexType("NAS snapshot");

            actionSpecificData.setGenerateIndex(actionGenerateIndex);

            actionObj.setActionSpecificData(actionSpecificData);

            PolicyActionWorkItemFilter workItemFilter = new PolicyActionWorkItemFilter();
            boolean addWorkItemFilter = false;

            if (generateIndexAction.getExcludeClient() != null) {

                addWorkItemFilter = true;

                workItemFilter.setExcludeClient(generateIndexAction.getExcludeClient());

                if (generateIndexAction.getClients() != null && !generateIndexAction.getClients().isEmpty()) {

                    workItemFilter.setClients(generateIndexAction.getClients());
                }
            }

            if (generateIndexAction.getExcludeSaveSetType() != null) {

                addWorkItemFilter = true;

                workItemFilter.setExcludeSaveSetType(generateIndexAction.getExcludeSaveSetType());

                if (generateIndexAction.getSaveSetTypes() != null && !generateIndexAction.getSaveSetTypes().isEmpty()) {

                    workItemFilter.setSaveSetTypes(generateIndexAction.getSaveSetTypes());
                }
            }

            if (generateIndexAction.getExcludeLevel() != null) {

                addWorkItemFilter = true;

                workItemFilter.setExcludeLevel(generateIndexAction.getExcludeLevel());

                if (generateIndexAction.getLevels() != null && !generateIndexAction.getLevels().isEmpty()) {

                    workItemFilter.setLevels(generateIndexAction.getLevels());
                }
            }

            if (generateIndexAction.getExcludeTimeRange() != null) {

                addWorkItemFilter = true;

                workItemFilter.setExcludeTimeRange(generateIndexAction.getExcludeTimeRange());

                if (generateIndexAction.getTimeRangeStart() != null && generateIndexAction.getTimeRangeEnd() != null && !generateIndexAction.getTimeRangeStart().isEmpty() && !generateIndexAction.getTimeRangeEnd().isEmpty()) {

                    String timeZone = null;

                    try {

                        timeZone = globalAdapter.getServerConfig(connInfo, "debug").getServerTimezone();
                    }
                    catch (McuiException e) {

                        LoggerUtils.logError("business.action.server.timezone.get.log", e, log);
                    }

                    Calendar calendar = Calendar.getInstance();
                    DateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
                    serverFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
                    DateFormat uiFormat = new SimpleDateFormat("HH:mm");
                    uiFormat.setTimeZone(TimeZone.getTimeZone(timeZone));

                    try {

                        calendar.setTime(uiFormat.parse(generateIndexAction.getTimeRangeStart()));
                    }
                    catch(ParseException ex) {

                        LoggerUtils.logError("business.action.time.range.start.parse.error.log", ex, log);
                        throw new RestException("business.action.time.range.start.parse.error.log", connInfo);
                    }

                    workItemFilter.setTimeRangeStart(serverFormat.format(calendar.getTime()));

                    try {

                        calendar.setTime(uiFormat.parse(generateIndexAction.getTimeRangeEnd()));
                    }
                    catch(ParseException ex) {

                        LoggerUtils.logError("business.action.time.range.end.parse.error.log", ex, log);
                        throw new RestException("business.action.time.range.end.parse.error.log", connInfo);
                    }

                    workItemFilter.setTimeRangeEnd(serverFormat.format(calendar.getTime()));
                }
            }

            if (addWorkItemFilter) {

                actionObj.setWorkItemFilter(workItemFilter);
            }
        }
        else if (action instanceof ServerBackupAction) {

            ServerBackupAction serverBackupAction = (ServerBackupAction)action;

            PolicyActionSpecificData actionSpecificData = new PolicyActionSpecificData();

            PolicyActionServerBackup actionServerBackup = new PolicyActionServerBackup();

            if (serverBackupAction.getDestinationStorageNodes() != null && serverBackupAction.getDestinationStorageNodes().size() > 0) {

                // Only the first destination storage node is sent; the server holds just one for
                // this type.
                actionServerBackup.setDestinationStorageNode(serverBackupAction.getDestinationStorageNodes().get(0));
            }

            actionServerBackup.setEnableDDRetentionLock(new Boolean(serverBackupAction.getEnableDDRetentionLock()));

            // The lock time follows the same create-versus-update rule as the other backup types.
            if (serverBackupAction.getEnableDDRetentionLock()) {
                actionServerBackup.setDdRetentionLockTime(serverBackupAction.getDdRetentionLockTime());
            }
            else if (isUpdate) {

                actionServerBackup.setDdRetentionLockTime("");
            }

            actionServerBackup.setDestinationPool(serverBackupAction.getDestinationPool());
            actionServerBackup.setRetentionPeriod(serverBackupAction.getRetentionPeriod());
            actionServerBackup.setPerformBootstrap(new Boolean(serverBackupAction.getBootstrap()));
            actionServerBackup.setPerformClientFileIndexing(new Boolean(serverBackupAction.getClientFileIndexing()));

            actionSpecificData.setServerBackup(actionServerBackup);

            actionObj.setActionSpecificData(actionSpecificData);
        }

        // An absolute start time wins; a relative one is sent with a "+" prefix, the form
        // generateActionObj splits again.
        if (action.getActionAbsoluteStartTime() != null && !action.getActionAbsoluteStartTime().isEmpty()) {
            actionObj.setActionStartTime(action.getActionAbsoluteStartTime());
        }
        else if (action.getActionRelativeStartTime() != null && !action.getActionRelativeStartTime().isEmpty()) {
            actionObj.setActionStartTime("+" + action.getActionRelativeStartTime());
        }
        else {

            // With neither time given, the start time is explicitly disabled.
            actionObj.setDisableActionStartTime(new Boolean(true));
        }

        actionObj.setComment(action.getComment());

        if (action.getCompletionNotification() != null) {

            PolicyNotification notification = new PolicyNotification();
            notification.setCommand(action.getCompletionNotification().getCommand());
            notification.setExecuteOn(action.getCompletionNotification().getExecuteOn());
            actionObj.setCompletionNotification(notification);
        }

        // Both flags are boxed from primitives, so they are always sent.
        actionObj.setConcurrent(new Boolean(action.isConcurrent()));
        actionObj.setDrivenBy(action.getDrivenBy());
        actionObj.setEnabled(new Boolean(action.isEnabled()));
        actionObj.setFailureImpact(action.getFailureImpact());
        actionObj.setHardLimit(action.getHardLimit());
        actionObj.setInactivityTimeoutInMin(action.getInactivityTimeoutInMin());
        actionObj.setName(action.getName());
        actionObj.setParallelism(action.getParallelism());
        actionObj.setRetries(action.getRetries());
        actionObj.setRetryDelayInSec(action.getRetryDelayInSec());

        // A named schedule reference wins; otherwise the inline activities and overrides are sent.
        if (action.getActionSchedule() != null && !action.getActionSchedule().isEmpty()) {
            actionObj.setActionReferSchedule(action.getActionSchedule());

        }
        else {

            actionObj.setScheduleActivities(action.getScheduleActivities());

            actionObj.getScheduleOverrides().addAll(action.getScheduleOverrides());
        }

        actionObj.setScheduleComment(action.getScheduleComment());
        actionObj.setSchedulePeriod(action.getSchedulePeriod());
        actionObj.setSoftLimit(action.getSoftLimit());

        return actionObj;
    }

    /**
     * Previews which VM items a group definition would select: the UI request is converted, sent
     * to the server and the result converted back.
     */
    public GroupWorkItemsPreview doPreview(NwRestApiInfo connInfo, GroupWorkItemsPreview workItemsPreview) throws RestException {

        try {

            VMwareWorkItemsPreview restPreviewObj = generatePreviewRestObj(workItemsPreview);

            VMwareWorkItemsPreview resultPreviewObj = policyAdapter.getPreview(connInfo, restPreviewObj);

            return generatePreviewGroupObj(resultPreviewObj);
        }
        catch(McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Builds the REST preview request. VM uuids become clients of type "VirtualMachine", and
     * container morefs become clients typed by the map value. Both getters must return non-null
     * collections.
     */
    private VMwareWorkItemsPreview generatePreviewRestObj(GroupWorkItemsPreview workItemsPreview) {

        VMwareWorkItemsPreview previewObj = new VMwareWorkItemsPreview();

        if (workItemsPreview.getName() != null) {

            previewObj.setName(workItemsPreview.getName());
        }

        previewObj.setRule(workItemsPreview.getRule());

        WorkItems workItems = new WorkItems();
        workItems.setVcenterName(workItemsPreview.getVcenter());
        List<PreviewClient> clientList = workItems.getClients();

        // VM uuids are sent first, then containers, in map iteration order.
        Iterator<String> iter = workItemsPreview.getVmUuidList().iterator();
        PreviewClient client;

        while (iter.hasNext()) {

            client = new PreviewClient();
            client.setType("VirtualMachine");
            // A VM is identified by uuid; containers by moref id instead.
            client.setUuid(iter.next());

            clientList.add(client);
        }

        // The map goes from moref id to container type; each entry becomes one preview client.
        Iterator<Map.Entry<String, String>> entries = workItemsPreview.getContainerMorefidMap().entrySet().iterator();
        Map.Entry<String, String> entry;

        while (entries.hasNext()) {

            entry = entries.next();
            client = new PreviewClient();
            client.setType(entry.getValue());
            client.setMorefId(entry.getKey());

            clientList.add(client);
        }

        previewObj.setWorkItems(workItems);        

        return previewObj;
    }

    /**
     * Converts the server preview back. Clients of type "VirtualMachine" become VM uuids and all
     * others become container entries keyed by moref id with their type as the value, the inverse
     * of generatePreviewRestObj.
     */
    private GroupWorkItemsPreview generatePreviewGroupObj(VMwareWorkItemsPreview resultPreviewObj) {

        GroupWorkItemsPreview groupPreviewObj = new GroupWorkItemsPreview();

        groupPreviewObj.setName(resultPreviewObj.getName());
        groupPreviewObj.setRule(resultPreviewObj.getRule());
        WorkItems workItems = resultPreviewObj.getWorkItems();

        if (workItems != null) {

            groupPreviewObj.setVcenter(workItems.getVcenterName());

            List<String> vmUuidList = groupPreviewObj.getVmUuidList();
            Map<String, String> containerMap = groupPreviewObj.getContainerMorefidMap();

            Iterator<PreviewClient> iter = workItems.getClients().iterator();
            PreviewClient client;

            while (iter.hasNext()) {

                client = iter.next();

                // Any type other than "VirtualMachine" is treated as a container.
                if (client.getType().equals("VirtualMachine")) {

                    vmUuidList.add(client.getUuid());
                }
                else {

                    containerMap.put(client.getMorefId(), client.getType());
                }
            }
        }
        return groupPreviewObj;
    }

    /**
     * Lists schedules filtered by activity type; the value is passed as the activityType filter
     * and the extra argument is null.
     */
    public List<Schedule> getSchedules(NwRestApiInfo connInfo, String scheduleType) throws RestException {

        List<Schedule> scheduleObjs = new ArrayList<Schedule>();

        try {

            Map<String, Object> queryScheduleFilters = new HashMap<String, Object>();
            // The filter value is passed as given, including null.
            queryScheduleFilters.put("activityType", scheduleType);

            ScheduleList schedules = policyAdapter.getSchedules(connInfo, queryScheduleFilters, null);

            if (schedules != null && schedules.getSchedules() != null) {

                for (com.emc.nw.model.nwrestapi.Schedule schedule : schedules.getSchedules()) {

                    scheduleObjs.add(generateScheduleObj(connInfo, schedule));
                }
            }
            return scheduleObjs;
        }
        catch(McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Returns one schedule, or null when the adapter returns none.
     */
    public Schedule getSchedule(NwRestApiInfo connInfo, String scheduleName) throws RestException {

        Schedule schedule = null;

        try {

            com.emc.nw.model.nwrestapi.Schedule scheduleObj = policyAdapter.getSchedule(connInfo, scheduleName);

            if (scheduleObj != null) {

                schedule = generateScheduleObj(connInfo, scheduleObj);
            }
            return schedule;
        }
        catch(McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Replaces a schedule by its current name with the converted UI schedule.
     */
    public void updateSchedule(NwRestApiInfo connInfo, String scheduleName, Schedule schedule) throws RestException {

        try {

            com.emc.nw.model.nwrestapi.Schedule restScheduleObj = generateScheduleRestObj(schedule);

            policyAdapter.updateSchedule(connInfo, scheduleName, restScheduleObj);
        }
        catch(McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    public void addSchedule(NwRestApiInfo connInfo, Schedule schedule) throws RestException {

        try {

            com.emc.nw.model.nwrestapi.Schedule restScheduleObj = generateScheduleRestObj(schedule);
            policyAdapter.addSchedule(connInfo, restScheduleObj);
        }
        catch(McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    public void deleteSchedule(NwRestApiInfo connInfo, String scheduleName) throws RestException {

        try {

            policyAdapter.deleteSchedule(connInfo, scheduleName);
        }
        catch(McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Converts a REST schedule. Each override becomes one "level date" or "level pattern" string;
     * overrides missing a level, or missing both date and pattern, are dropped.
     * generateScheduleRestObj parses these strings back.
     */
    private Schedule generateScheduleObj(NwRestApiInfo connInfo, com.emc.nw.model.nwrestapi.Schedule schedule) {

        Schedule scheduleObj = new Schedule();

        scheduleObj.setComment(schedule.getComment());
        scheduleObj.setName(schedule.getName());
        scheduleObj.setActivityType(schedule.getActivityType());
        scheduleObj.setPeriod(schedule.getPeriod());

        if (schedule.getLevels() != null && !schedule.getLevels().isEmpty()) {

            scheduleObj.setLevels(schedule.getLevels());
        }

        scheduleObj.setFlag(schedule.getFlag());

        if (schedule.getOverrides() != null && !schedule.getOverrides().isEmpty()) {

            List<String> overrides = new ArrayList<String>();
            String overrideStr;

            for (ScheduleOverride override : schedule.getOverrides()) {

                // A date wins over a pattern when both are present.
                if (override != null && override.getLevel() != null && (override.getDate() != null || override.getPattern() != null)) {

                    // The level and the value are separated by a single space, which the reverse
                    // parse splits on.
                    overrideStr = override.getLevel() + " ";

                    if (override.getDate() != null) {

                        overrideStr += override.getDate();
                    }
                    else {

                        overrideStr += override.getPattern();
                    }

                    overrides.add(overrideStr);
                }
            }

            scheduleObj.setOverrides(overrides);
        }
        return scheduleObj;
    }

    /**
     * Converts a UI schedule back. Override strings are split at the first space into a level and
     * a value; a value containing "/" is sent as a date and any other value as a pattern.
     */
    private com.emc.nw.model.nwrestapi.Schedule generateScheduleRestObj(Schedule schedule) {

        com.emc.nw.model.nwrestapi.Schedule scheduleObj = new com.emc.nw.model.nwrestapi.Schedule();

        scheduleObj.setComment(schedule.getComment());
        scheduleObj.setName(schedule.getName());
        scheduleObj.setActivityType(schedule.getActivityType());
        scheduleObj.setPeriod(schedule.getPeriod());

        if (schedule.getLevels() != null) {

            scheduleObj.getLevels().addAll(schedule.getLevels());
        }

        if (schedule.getOverrides() != null) {

            int indexLevel;
            ScheduleOverride scheduleOverride;
            String[] overrideVal;

            for (String override:schedule.getOverrides()) {

                indexLevel = override.indexOf(" ");

                // Strings with no space, or starting with one, have no level and are skipped.
                if (indexLevel > 0) {

                    scheduleOverride = new ScheduleOverride();

                    // Only the first space splits, so a multi-word pattern stays intact.
                    overrideVal = override.split(" ", 2); 
                    scheduleOverride.setLevel(overrideVal[0]);

                    // The slash test matches the month/day/year strings built by
                    // calculateOverrideDates.
                    if (overrideVal[1].contains("/")) {

                        scheduleOverride.setDate(overrideVal[1]);
                    }
                    else {
                        scheduleOverride.setPattern(overrideVal[1]);
                    }

                    scheduleObj.getOverrides().add(scheduleOverride);
                }
            }
        }

        return scheduleObj;
    }    

    /**
     * Turns override patterns for a month and year into concrete override strings, "name
     * month/day/year", one per day the server returns for each schedule action. Returns an empty
     * list when no patterns are given or the server returns nothing.
     */
    public List<String> calculateOverrideDates(NwRestApiInfo connInfo, ScheduleOverrideActionInput overrideActionInput) throws RestException {

        List<String> overrideDates = new ArrayList<String>();

        try {

            //needs patterns to calculate override dates
            if (overrideActionInput.getPatterns() != null && !overrideActionInput.getPatterns().isEmpty()) {

                // The patterns are sent together with the month and year they are evaluated for.
                ScheduleActionRequest actionRequest = new ScheduleActionRequest();
                actionRequest.setMonth(overrideActionInput.getMonth());
                actionRequest.setYear(overrideActionInput.getYear());
                actionRequest.getOverrides().addAll(overrideActionInput.getPatterns());

                ScheduleActionList scheduleActions = policyAdapter.calculateOverrideDates(connInfo, actionRequest);

                if (scheduleActions != null && !scheduleActions.getActions().isEmpty()) {

                    StringBuilder builder = new StringBuilder();

                    for (ScheduleAction action : scheduleActions.getActions()) {

                        if (action.getName() != null && action.getDates() != null && !action.getDates().isEmpty()) {

                            for (String date : action.getDates()) {

                                // For example action "full", month 3 and day 15 give "full 3/15/"
                                // followed by the input year, a form generateScheduleRestObj reads
                                // as a date override.
                                builder.append(action.getName()).append(" ").append(overrideActionInput.getMonth()).append("/").append(date).append("/").append(overrideActionInput.getYear());

                                overrideDates.add(builder.toString());

                                // The builder is cleared after each string so it can be reused for
                                // the next day.
                                builder.setLength(0);
                            }
                        }
                    }
                }
            }

            return overrideDates;
        }
        catch(McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Builds a policy > workflow > action tree of the places that use a schedule. The flat
     * association rows are grouped first, then turned into expanded policy and workflow nodes with
     * action leaves. Tree order follows HashMap iteration and is not fixed.
     */
    public List<TreeModel> getScheduleAssociations(NwRestApiInfo connInfo, String scheduleName) throws RestException {

        List<TreeModel> treeModels = new ArrayList<TreeModel>();

        try {
            TreeModel treeModel;
            List<String> actionList;

            // Each association row names one policy, workflow and action that refer to the
            // schedule.
            ScheduleToPolicyList retList = policyAdapter.getScheduleAssociations(connInfo, scheduleName);
            Map<String, Map<String, List<String>>> policyWorkflowActionMap =  new HashMap<String, Map<String, List<String>>>();

            for(ScheduleToPolicy association:retList.getAssociations()){

                // A fresh map is made for each row but replaced by the stored one when the policy
                // was seen before.
                Map<String, List<String>> workflowActionMap = new HashMap<String, List<String>>();

                if(policyWorkflowActionMap.get(association.getPolicy()) != null) {

                    workflowActionMap = policyWorkflowActionMap.get(association.getPolicy());
                }

                // Same pattern for the action list of a workflow; repeated actions are kept as
                // duplicates.
                actionList = new ArrayList<String>();
                if(workflowActionMap.get(association.getWorkflow()) != null) {

                    actionList = workflowActionMap.get(association.getWorkflow());
                }

                actionList.add(association.getAction());
                workflowActionMap.put(association.getWorkflow(), actionList);
                // Putting both levels back is harmless when they already exist and needed when
                // they are new.
                policyWorkflowActionMap.put(association.getPolicy(), workflowActionMap);
            } 

            // Policy nodes are built in map order, each holding its workflows as children.
            for (Map.Entry<String, Map<String, List<String>>> entry : policyWorkflowActionMap.entrySet()) {

                treeModel = new TreeModel();

                String policyName = entry.getKey();

                treeModel.setName(policyName);
                treeModel.setType("policy");
                // Policy and workflow nodes start expanded; action leaves have no children.
                treeModel.setExpanded(true);

                Map<String, List<String>> workflowActionMap = entry.getValue();
                List<TreeModel> child1TreeModels = new ArrayList<TreeModel>();

                for (Map.Entry<String, List<String>> workflowEntry : workflowActionMap.entrySet()) {

                    TreeModel workflowTreeModel = new TreeModel();

                    String workflowName = workflowEntry.getKey();
                    workflowTreeModel.setName(workflowName);
                    workflowTreeModel.setType("workflow");
                    workflowTreeModel.setExpanded(true);

                    TreeModel actionTreeModel;                                           
                    List<TreeModel> child2TreeModels = new ArrayList<TreeModel>();

                    // Action leaves keep the order in which the associations were returned.
                    for (String action:workflowEntry.getValue()) {

                        actionTreeModel = new TreeModel();
                        actionTreeModel.setName(action);
                        actionTreeModel.setType("action");
                        child2TreeModels.add(actionTreeModel);
                    }

                    workflowTreeModel.setChildren(child2TreeModels);
                    child1TreeModels.add(workflowTreeModel);
                }

                treeModel.setChildren(child1TreeModels);
                treeModels.add(treeModel);                
            }
            return treeModels;            
        }
        catch(McuiException e) {

            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }
}
