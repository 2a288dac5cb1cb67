/*
 * Manages the workflows nested inside one named policy and starts workflow runs. Every read or
 * change first loads the whole policy through a PolicyDataAdapter, with or without a tenant, and
 * works on its workflow array. Changes then write the whole policy back, so a workflow has no
 * storage of its own. Workflow names serve as ids and are matched case-insensitively by the
 * private find, remove and replace helpers. The static startPolicyWorkflow methods stand apart
 * from this per-policy state: they check the option combination, assemble an nsrworkflow command
 * line and queue it as a workflow job.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.Jobdb;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.JobType;
import com.emc.nw.comm.util.CommUtils;
import com.emc.nw.comm.util.TextUtils;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.JobdbWrapper;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.conv.json.JsonConvEngine;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlPolicy;
import com.emc.nw.webapi.xml.XmlPolicyActionSettingOverride;
import com.emc.nw.webapi.xml.XmlPolicyWorkflow;
import com.emc.nw.webapi.xml.XmlVMwareWorkItemSelection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.codec.Charsets;

public class PolicyWorkflowDataAdapter
        extends DataAdapter<XmlPolicyWorkflow, XmlPolicyWorkflow> {
    /**
     * Used only by replace, to tell whether an update body carries any content.
     */
    private static final JsonConvEngine<XmlPolicyWorkflow> conv = new JsonConvEngine<>(XmlPolicyWorkflow.class);

    /**
     * Adapter for the parent policy; every load and save of workflows goes through it.
     */
    private final PolicyDataAdapter data;
    /**
     * Name of the policy whose workflows this instance serves; it is fixed for the life of the
     * instance.
     */
    private final String policyName;

    public PolicyWorkflowDataAdapter(NsrdbWrapper nsrdb, String policyName) {
        this.data = new PolicyDataAdapter(nsrdb);
        this.policyName = policyName;
    }

    /**
     * Succeeds only when the policy holds a workflow whose name equals id, ignoring case;
     * otherwise id is reported as not found.
     */
    @Override
    public void checkItemExist(String id) throws WebApiException {
        XmlPolicy p = data.getItem(policyName);
        if (find(p.getWorkflows(), id) < 0)
            throw NotFoundException.create(id);
    }

    @Override
    public void checkItemExist(String tenant, String id) throws WebApiException {
        XmlPolicy p = data.getItem(tenant, policyName);
        if (find(p.getWorkflows(), id) < 0)
            throw NotFoundException.create(tenant, id);
    }

    /**
     * Appends the item to the policy's workflows and saves the policy. The item's own name becomes
     * the returned id, so a later getItem with that name finds it.
     */
    @Override
    public String createItem(XmlPolicyWorkflow item) throws WebApiException {
        XmlPolicy p = data.getItem(policyName);
        XmlPolicyWorkflow[] array = p.getWorkflows();
        ArrayList<XmlPolicyWorkflow> as = addNewWorkflowToCollection(array, item);
        setWorkflow(p, as);
        data.updateItem(policyName, p);
        return item.getName();

    }

    @Override
    public String createItem(String tenant, XmlPolicyWorkflow item) throws WebApiException {
        XmlPolicy p = data.getItem(tenant, policyName);
        XmlPolicyWorkflow[] array = p.getWorkflows();
        ArrayList<XmlPolicyWorkflow> as = addNewWorkflowToCollection(array, item);
        setWorkflow(p, as);
        data.updateItem(tenant, policyName, p);
        return item.getName();
    }

    /**
     * Rejects a new workflow whose name equals an existing one ignoring case with a bad-request
     * error, e.g. "Daily" when "daily" exists. A null array is treated as having no existing
     * workflows.
     */
    private ArrayList<XmlPolicyWorkflow> addNewWorkflowToCollection(XmlPolicyWorkflow[] workflows,
            XmlPolicyWorkflow newWorkflow) throws BadRequestException {
        if (workflows != null) {
            for (XmlPolicyWorkflow workflow : workflows) {
                if (newWorkflow.getName().equalsIgnoreCase(workflow.getName())) {
                    String message = String.format("Duplicate workflow name %s is not allowed.", newWorkflow.getName());
                    throw BadRequestException.create("RESTAPI_DEF_MSG_ID", message);
                }
            }
        }
        return AdapterUtils.add(workflows, newWorkflow);
    }

    /**
     * The array is copied into a growable list because the list from Arrays.asList cannot shrink.
     * A BadRequestException from saving the policy is reported as an internal server error rather
     * than a client error. A policy with no workflows, or with no matching name, yields not found.
     */
    @Override
    public void deleteItem(String id) throws WebApiException {
        XmlPolicy p = data.getItem(policyName);
        XmlPolicyWorkflow[] array = p.getWorkflows();
        if (array != null) {
            ArrayList<XmlPolicyWorkflow> as = new ArrayList<>(Arrays.asList(array));
            if (remove(as, id) == 0) {
                setWorkflow(p, as);
                try {
                    data.updateItem(policyName, p);
                } catch (BadRequestException e) {
                    throw new InternalServerErrorException(e);
                }
                return;
            }
        }
        throw NotFoundException.create(id);
    }

    @Override
    public void deleteItem(String tenant, String id) throws WebApiException {
        XmlPolicy p = data.getItem(tenant, policyName);
        XmlPolicyWorkflow[] array = p.getWorkflows();
        if (array != null) {
            ArrayList<XmlPolicyWorkflow> as = new ArrayList<>(Arrays.asList(array));
            if (remove(as, id) == 0) {
                setWorkflow(p, as);
                try {
                    data.updateItem(tenant, policyName, p);
                } catch (BadRequestException e) {
                    throw new InternalServerErrorException(e);
                }
                return;
            }
        }
        throw NotFoundException.create(tenant, id);
    }

    /**
     * Loads the policy and returns the first workflow whose name matches id, ignoring case.
     */
    @Override
    public XmlPolicyWorkflow getItem(String id) throws WebApiException {
        XmlPolicy p = data.getItem(policyName);
        return getWorkflow(p, id);
    }

    @Override
    public XmlPolicyWorkflow getItem(String tenant, String id) throws WebApiException {
        XmlPolicy p = data.getItem(tenant, policyName);
        return getWorkflow(p, id);
    }

    /**
     * Filters the policy's workflows with the filters from aq, checked against the attribute names
     * valid for XmlPolicyWorkflow, then trims each result to the requested show fields. Show-field
     * names go into a case-insensitive set, so "Name" and "name" select the same field.
     */
    @Override
    public List<XmlPolicyWorkflow> getItems(Collection<Attr> query, QueryParam aq) throws WebApiException {
        XmlPolicy p = data.getItem(policyName);
        XmlPolicyWorkflow[] array = p.getWorkflows();
        Set<String> validAttribs = AdapterUtils.getValidAttributes(XmlPolicyWorkflow.class);
        Set<String> showFieldsSet = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        if (aq != null && aq.getShowFields() != null)
            showFieldsSet.addAll(aq.getShowFields());
        return AdapterUtils.filterData(AdapterUtils.queryData(CommUtils.<XmlPolicyWorkflow> asList(array),
                aq != null ? aq.getFilters() : null, validAttribs),
                showFieldsSet, validAttribs);
    }

    /**
     * Works like the tenant-less form except that the policy is loaded for the tenant. An empty
     * show-field list adds nothing in either form, so both build the same set.
     */
    @Override
    public List<XmlPolicyWorkflow> getItems(String tenant, Collection<Attr> query, QueryParam aq)
            throws WebApiException {
        XmlPolicy p = data.getItem(tenant, policyName);
        XmlPolicyWorkflow[] array = p.getWorkflows();
        Set<String> validAttribs = AdapterUtils.getValidAttributes(XmlPolicyWorkflow.class);
        Set<String> showFieldsSet = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        if (aq != null && aq.getShowFields() != null && !aq.getShowFields().isEmpty())
            showFieldsSet.addAll(aq.getShowFields());
        return AdapterUtils.filterData(
                AdapterUtils.queryData(CommUtils.<XmlPolicyWorkflow> asList(array),
                        aq != null ? aq.getFilters() : null, validAttribs),
                showFieldsSet, validAttribs);
    }

    /**
     * replace works on the array taken from the loaded policy, and the policy is saved only when a
     * match was found; no match gives not found. An empty update body leaves the stored workflow
     * as it was, but the policy is still saved and the call returns normally.
     */
    @Override
    public void updateItem(String id, XmlPolicyWorkflow item) throws WebApiException {
        XmlPolicy p = data.getItem(policyName);
        XmlPolicyWorkflow[] array = p.getWorkflows();
        if (replace(array, id, item) == 0) {
            data.updateItem(policyName, p);
            return;
        }
        throw NotFoundException.create(id);
    }

    @Override
    public void updateItem(String tenant, String id, XmlPolicyWorkflow item) throws WebApiException {
        XmlPolicy p = data.getItem(tenant, policyName);
        XmlPolicyWorkflow[] array = p.getWorkflows();
        if (replace(array, id, item) == 0) {
            data.updateItem(tenant, policyName, p);
            return;
        }
        throw NotFoundException.create(tenant, id);
    }

    /**
     * A null policy and a missing name both end in not found for id.
     */
    private static XmlPolicyWorkflow getWorkflow(XmlPolicy p, String id) throws NotFoundException {
        if (p != null) {
            XmlPolicyWorkflow[] as = p.getWorkflows();
            int i = find(as, id);
            if (i >= 0)
                return as[i];
        }
        throw NotFoundException.create(id);
    }

    /**
     * Removes only the first workflow whose name matches id ignoring case and returns 0, or
     * returns -1 if none matches. Returning right after the removal keeps the cached size from
     * being used on the shortened list. Workflows with a null name never match.
     */
    private static int remove(List<XmlPolicyWorkflow> as, String id) {
        int size = as.size();
        for (int i = 0; i < size; ++i) {
            String name = as.get(i).getName();
            if (name != null && name.equalsIgnoreCase(id)) {
                as.remove(i);
                return 0;
            }
        }
        return -1;
    }

    /**
     * Returns the index of the first case-insensitive name match, or -1 when nothing matches; id
     * "nightly" finds a workflow named "Nightly". Null names are skipped.
     */
    private static int find(XmlPolicyWorkflow[] as, String id) {
        int size = AdapterUtils.len(as);
        for (int i = 0; i < size; ++i) {
            String name = as[i].getName();
            if (name != null && name.equalsIgnoreCase(id))
                return i;
        }
        return -1;
    }

    /**
     * Returns 0 when id names an existing workflow and -1 otherwise. A non-empty item replaces the
     * slot in place and then gets its name set to id, so an update body cannot rename the
     * workflow. An empty item leaves the slot untouched but still counts as found.
     */
    private static int replace(XmlPolicyWorkflow[] as, String id, XmlPolicyWorkflow item) throws WebApiException {
        int i = find(as, id);
        if (i >= 0) {
            if (!conv.isEmpty(item)) {
                as[i] = item;
                as[i].setName(id);
            }
            return 0;
        }
        return -1;
    }

    /**
     * Stores the list back on the policy as a new array sized to the list.
     */
    private static void setWorkflow(XmlPolicy p, List<XmlPolicyWorkflow> as) {
        p.setWorkflows(as.toArray(new XmlPolicyWorkflow[as.size()]));
    }

    /**
     * Starts a run of one workflow and returns the value produced by jobdb.createJob. Three option
     * combinations are rejected as bad requests before anything is built: clients with a VMware
     * selection, clients with resources, and clients or a VMware selection with restart true.
     */
    public static long startPolicyWorkflow(NsrdbWrapper nsrdb, JobdbWrapper jobdb, String tenant, String policy,
            String workflow, String[] clients, String[] resources,
            XmlVMwareWorkItemSelection vmwareWorkItemSelection,
            Boolean restart, Boolean isAdhoc, XmlPolicyActionSettingOverride[] actionOverrides) throws WebApiException {
        if (clients != null && vmwareWorkItemSelection != null) {
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID",
                    "Clients and vmwareWorkItemSelection properties cannot be set together.");
        }
        if (clients != null && resources != null) {
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID",
                    "Either of clients or resources can be specified.");
        }
        if ((clients != null || vmwareWorkItemSelection != null) &&
                (restart != null && restart)) {
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID",
                    "Item override and restart cannot be set together.");
        }
        // The command always names the policy and the workflow, with escaped arguments, and
        // includes -L.
        StringBuffer cmd = new StringBuffer();
        cmd.append(String.format("nsrworkflow -p '%s' -w '%s' -L", TextUtils.escapeArg(policy),
                TextUtils.escapeArg(workflow)));
        if (isAdhoc != null && isAdhoc) {
            cmd.append(" -a");
        }
        // Restart takes precedence: with -R mostrecent no work-item selection is added, so
        // resources passed together with restart are dropped. Otherwise at most one -c is added,
        // tried in the order clients, resources, VMware selection. An empty clients or resources
        // array is skipped in favour of the next choice.
        if (restart != null && restart) {
            cmd.append(" -R mostrecent");
        } else {
            if (clients != null && clients.length > 0) {
                // Clients are joined into one CSV value and passed in single quotes.
                cmd.append(String.format(" -c '%s'", TextUtils.escapeArg(TextUtils.toCsvString(clients))));
            } else if (resources != null && resources.length > 0) {
                // Resource ids are passed as a single hex literal, so no quoting is added.
                cmd.append(String.format(" -c %s", getWorkItemsAsHexaFormatted(resources)));
            } else if (vmwareWorkItemSelection != null) {
                // A VMwareVmDataAdapter for the selection's vCenter host turns the selection into
                // JSON. Only the first JSON string is used: it is escaped, wrapped as work
                // items:"...";, and hex-encoded.
                VMwareVmDataAdapter vmwareDataAdapter = new VMwareVmDataAdapter(nsrdb,
                        vmwareWorkItemSelection.getVCenterHostname());
                String[] json = vmwareDataAdapter.convertVmWorkItemToJson(vmwareWorkItemSelection);
                String escapedJson = TextUtils.escapeArg(json[0]);
                String hexedJson = convertToHex(String.format("work items:\"%s\";", escapedJson));
                cmd.append(String.format(" -c %s", hexedJson));
            }
        }
        // Each override adds one -A argument in array order. The argument is double-quoted and
        // holds the escaped action name in single quotes, followed by its escaped command-line
        // arguments.
        if (actionOverrides != null) {
            for (XmlPolicyActionSettingOverride override : actionOverrides) {
                cmd.append(String.format(" -A \"'%s' %s\"", TextUtils.escapeArg(override.getRev1Action()),
                        TextUtils.escapeArg(override.getRev1CommandLineArguments())));
            }
        }
        // The job is created as a workflow job with attributes built for the tenant, and the
        // policy name and assembled command string are passed along with it.
        List<Attr> attrs = Jobdb.buildCreateJobAttrs(tenant, false);
        return jobdb.createJob(JobType.WORKFLOW_JOB, policy, cmd.toString(), attrs);
    }

    /**
     * Joins the ids with commas, ends them with ";\n", then hex-encodes the text. For {"r1", "r2"}
     * the text before encoding is "work items: r1,r2;\n".
     */
    private static Object getWorkItemsAsHexaFormatted(String[] resourceIds) {
        StringBuilder itembuilder = new StringBuilder();
        for (int i = 0; i < resourceIds.length; ++i) {
            itembuilder.append(resourceIds[i]);
            if (i == (resourceIds.length - 1)) {
                itembuilder.append(";\n");
            } else {
                itembuilder.append(",");
            }
        }
        return convertToHex(String.format("work items: %s", itembuilder));
    }

    /**
     * Writes "0x" followed by two lowercase hex digits for each UTF-8 byte, so "ab" becomes
     * "0x6162". %02x prints a negative byte as its unsigned value, so -1 gives ff.
     */
    private static String convertToHex(final String input) {
        final byte[] bytes = input.getBytes(Charsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        sb.append("0x");
        for (int i = 0; i < bytes.length; i++) {
            sb.append(String.format("%02x", bytes[i]));
        }
        return sb.toString();
    }

    /**
     * Single-client shortcut: it passes no resources, no VMware selection and restart false, so
     * only the clients branch applies.
     */
    public static long startPolicyWorkflow(NsrdbWrapper nsrdb, JobdbWrapper jobdb, String tenant, String policy,
            String workflow, String client, Boolean isAdhoc, XmlPolicyActionSettingOverride[] actionOverrides)
            throws WebApiException {
        String[] clients = new String[] { client };
        return startPolicyWorkflow(nsrdb, jobdb, tenant, policy, workflow, clients, null, null, false, isAdhoc,
                actionOverrides);
    }
}
