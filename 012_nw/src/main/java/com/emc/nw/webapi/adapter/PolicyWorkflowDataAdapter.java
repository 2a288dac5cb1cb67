/*
 * Exposes the workflows stored inside one named policy as their own collection, and each operation
 * also has a tenant-scoped variant. Every call loads the whole parent policy through a
 * PolicyDataAdapter and searches or edits its workflow array by case-insensitive name. Any change
 * is saved by writing the entire policy back, so the policy, not the workflow, is what gets
 * stored. Separate static helpers turn a start request into an nsrworkflow command line and submit
 * it as a workflow job.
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

public class PolicyWorkflowDataAdapter extends DataAdapter<XmlPolicyWorkflow, XmlPolicyWorkflow> {


	/**
	 * Used only by replace, to check whether an update body carries any content.
	 */
	private static final JsonConvEngine<XmlPolicyWorkflow> conv = new JsonConvEngine<XmlPolicyWorkflow>(XmlPolicyWorkflow.class);
	/**
	 * Reads and writes the parent policy; every workflow change ends in a full policy update.
	 */
	private final PolicyDataAdapter data;
	private final String policyName;


	public PolicyWorkflowDataAdapter(NsrdbWrapper nsrdb, String policyName) {

		this.data = new PolicyDataAdapter(nsrdb);
		this.policyName = policyName;
	}
	

	@Override
	public void checkItemExist(String id) throws WebApiException {

		final XmlPolicy p = data.getItem(policyName);
		// find returns -1 both when no name matches and when the policy has no workflows.
		if (find(p.getWorkflows(), id) < 0) {
			throw NotFoundException.create(id);
		}
	}


	@Override
	public void checkItemExist(String tenant, String id) throws WebApiException {

		final XmlPolicy p = data.getItem(tenant, policyName);
		if (find(p.getWorkflows(), id) < 0) {
			throw NotFoundException.create(tenant, id);
		}
	}

	
	@Override
	public String createItem(XmlPolicyWorkflow item) throws WebApiException {

		final XmlPolicy p = data.getItem(policyName);
		final XmlPolicyWorkflow[] array = p.getWorkflows();
		// The duplicate check runs before the append, so a clash leaves the stored policy
		// untouched; the new workflow's name is returned as its id.
		final ArrayList<XmlPolicyWorkflow> as = addNewWorkflowToCollection(array, item);
		setWorkflow(p, as);
		data.updateItem(policyName, p);
		return item.getName();
		
	}

	@Override
	public String createItem(String tenant, XmlPolicyWorkflow item) throws WebApiException {

		final XmlPolicy p = data.getItem(tenant, policyName);
		final XmlPolicyWorkflow[] array = p.getWorkflows();
		final ArrayList<XmlPolicyWorkflow> as = addNewWorkflowToCollection(array, item);
		setWorkflow(p, as);
		data.updateItem(tenant, policyName, p);
		return item.getName();
	}

	
	/**
	 * Throws BadRequestException when the new name matches an existing one ignoring case, for
	 * example adding "daily" when "Daily" exists; AdapterUtils.add performs the append itself.
	 */
	private ArrayList<XmlPolicyWorkflow> addNewWorkflowToCollection(
			final XmlPolicyWorkflow[] workflows, final XmlPolicyWorkflow newWorkflow) throws BadRequestException {
		
		if(workflows != null) {
			for (final XmlPolicyWorkflow workflow : workflows) {
				if(newWorkflow.getName().equalsIgnoreCase(workflow.getName())) {
					final String message = String.format("Duplicate workflow name %s is not allowed.", newWorkflow.getName());
					throw new BadRequestException(message);
				}
			}
		}
		return AdapterUtils.add(workflows, newWorkflow);
	}

	
	@Override
	public void deleteItem(String id) throws WebApiException {

		final XmlPolicy p = data.getItem(policyName);
		final XmlPolicyWorkflow[] array = p.getWorkflows();
		if (array != null) {
			// Copied into an ArrayList because the list from Arrays.asList has a fixed size and
			// would reject remove.
			final ArrayList<XmlPolicyWorkflow> as = new ArrayList<XmlPolicyWorkflow>(Arrays.asList(array));
			if (remove(as, id) == 0) {
				setWorkflow(p, as);
				try {
					data.updateItem(policyName, p);
					return;
				} catch (BadRequestException e) {
					throw new InternalServerErrorException(e);
				}
			}
		}
		// Reached both when the policy has no workflows and when no name matches.
		throw NotFoundException.create(id);
	}

	
	@Override
	public void deleteItem(String tenant, String id) throws WebApiException {

		final XmlPolicy p = data.getItem(tenant, policyName);
		final XmlPolicyWorkflow[] array = p.getWorkflows();
		if (array != null) {
			final ArrayList<XmlPolicyWorkflow> as = new ArrayList<XmlPolicyWorkflow>(Arrays.asList(array));
			if (remove(as, id) == 0) {
				setWorkflow(p, as);
				try {
					data.updateItem(tenant, policyName, p);
					return;
				} catch (BadRequestException e) {
					throw new InternalServerErrorException(e);
				}
			}
		}
		throw NotFoundException.create(tenant, id);
	}

	
	@Override
	public XmlPolicyWorkflow getItem(String id) throws WebApiException {

		final XmlPolicy p = data.getItem(policyName);
		return getWorkflow(p, id);
	}

	@Override
	public XmlPolicyWorkflow getItem(String tenant, String id) throws WebApiException {

		final XmlPolicy p = data.getItem(tenant, policyName);
		return getWorkflow(p, id);
	}

	@Override
	public List<XmlPolicyWorkflow> getItems(Collection<Attr> query, QueryParam aq) throws WebApiException {

		final XmlPolicy p = data.getItem(policyName);
		final XmlPolicyWorkflow[] array = p.getWorkflows();
		final Set<String> validAttribs = AdapterUtils.getValidAttributes(XmlPolicyWorkflow.class);
		// Case-insensitive set, so requested field names match in any case; "Name" and "name"
		// collapse to one entry.
		final Set<String> showFieldsSet = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		if (aq != null && aq.getShowFields() != null) {
			showFieldsSet.addAll(aq.getShowFields());
		}
		// First filters the workflows by the query filters, then trims each result to the
		// requested fields.
		return AdapterUtils.filterData(aq == null ? CommUtils.asList(array)
				: AdapterUtils.queryData(CommUtils.asList(array), aq.getFilters(), validAttribs),
				showFieldsSet, validAttribs);
	}

	@Override
	public List<XmlPolicyWorkflow> getItems(String tenant, Collection<Attr> query, QueryParam aq)
			throws WebApiException {

		final XmlPolicy p = data.getItem(tenant, policyName);
		final XmlPolicyWorkflow[] array = p.getWorkflows();

		final Set<String> validAttribs = AdapterUtils.getValidAttributes(XmlPolicyWorkflow.class);
		final Set<String> showFieldsSet = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		if (aq != null && aq.getShowFields() != null && !aq.getShowFields().isEmpty()) {
			showFieldsSet.addAll(aq.getShowFields());
		}
		return AdapterUtils.filterData(aq == null ? CommUtils.asList(array)
				: AdapterUtils.queryData(CommUtils.asList(array), aq.getFilters(), validAttribs),
				showFieldsSet, validAttribs);
	}


	@Override
	public void updateItem(String id, XmlPolicyWorkflow item) throws WebApiException {

		final XmlPolicy p = data.getItem(policyName);
		final XmlPolicyWorkflow[] array = p.getWorkflows();
		// replace returns 0 for a matching name even when the body is empty and nothing changes,
		// so the policy is still written back.
		if (replace(array, id, item) == 0) {
			data.updateItem(policyName, p);
			return;
		}
		throw NotFoundException.create(id);
	}
	
	
	@Override
	public void updateItem(String tenant, String id, XmlPolicyWorkflow item) throws WebApiException {

		final XmlPolicy p = data.getItem(tenant, policyName);
		final XmlPolicyWorkflow[] array = p.getWorkflows();
		if (replace(array, id, item) == 0) {
			data.updateItem(tenant, policyName, p);
			return;
		}
		throw NotFoundException.create(tenant, id);
	}
	
	
	/**
	 * A null policy and an unknown name both give a NotFoundException that carries only the
	 * workflow id.
	 */
	private static XmlPolicyWorkflow getWorkflow(final XmlPolicy p, final String id) throws NotFoundException {

		if (p != null) {
			final XmlPolicyWorkflow[] as = p.getWorkflows();
			final int i = find(as, id);
			if (i >= 0) {
				return as[i];
			}
		}
		throw NotFoundException.create(id);
	}
	
	
	/**
	 * Removes only the first case-insensitive match and returns 0 when it removed one, -1
	 * otherwise. Returning at once matters because size was read before the list shrank.
	 */
	private static int remove(final List<XmlPolicyWorkflow> as, final String id) {

		final int size = as.size();
		for (int i = 0; i < size; ++i) {
			final String name = as.get(i).getName();
			if (name != null && name.equalsIgnoreCase(id)) {
				as.remove(i);
				return 0;
			}
		}
		return -1;
	}

	
	/**
	 * Linear, case-insensitive search. Entries with a null name never match, and the result is an
	 * array index or -1.
	 */
	private static int find(final XmlPolicyWorkflow[] as, final String id) {

		final int size = AdapterUtils.len(as);
		for (int i = 0; i < size; ++i) {
			final String name = as[i].getName();
			if (name != null && name.equalsIgnoreCase(id)) {
				return i;
			}
		}
		return -1;
	}
	
	
	/**
	 * Overwrites the matching slot in place and resets the stored name to id, so a body cannot
	 * rename a workflow. For example, updating "Daily" through id "daily" with a body named
	 * "nightly" stores it as "daily".
	 */
	private static int replace(final XmlPolicyWorkflow[] as, final String id, final XmlPolicyWorkflow schedule)
			throws WebApiException {

		final int i = find(as, id);
		if (i >= 0) {
			if (!conv.isEmpty(schedule)) {
				as[i] = schedule;
				as[i].setName(id);
			}
			return 0;
		}
		return -1;
	}

	
	/**
	 * Writes the list back as a new array sized exactly to it.
	 */
	private static void setWorkflow(final XmlPolicy p, final List<XmlPolicyWorkflow> as) {

		p.setWorkflows(as.toArray(new XmlPolicyWorkflow[as.size()]));
	}
	
	
	public static long startPolicyWorkflow(final NsrdbWrapper nsrdb, final JobdbWrapper jobdb, String tenant, final String policy, final String workflow,
			final String[] clients, final XmlVMwareWorkItemSelection vmwareWorkItemSelection, final Boolean restart,
			final XmlPolicyActionSettingOverride[] actionOverrides) throws WebApiException {

		// An explicit client list and a VMware selection cannot both be given, and neither can be
		// combined with a restart.
		if ((clients != null) && (vmwareWorkItemSelection != null)) {
			throw new BadRequestException("Clients and vmwareWorkItemSelection properties cannot be set together.");
		}

		if (((clients != null) || (vmwareWorkItemSelection != null)) && ((restart != null) && restart)) {
			throw new BadRequestException("Item override and restart cannot be set together.");
		}
		final StringBuffer cmd = new StringBuffer();
		// Policy and workflow names are escaped and single-quoted. For example, policy Gold and
		// workflow Daily with a restart, names that escaping leaves as they are, give nsrworkflow
		// -p 'Gold' -w 'Daily' -a -L -R mostrecent.
		cmd.append(String.format("nsrworkflow -p '%s' -w '%s' -a -L", TextUtils.escapeArg(policy), TextUtils.escapeArg(workflow)));
		// Restart takes precedence over item selection. An empty client array adds no -c option at
		// all.
		if ((restart != null) && restart) {
			cmd.append(" -R mostrecent");
		} else if ((clients != null) && (clients.length > 0)) {
			cmd.append(String.format(" -c '%s'", TextUtils.escapeArg(TextUtils.toCsvString(clients))));
		} else if (vmwareWorkItemSelection != null) {
			final VMwareVmDataAdapter vmwareDataAdapter = new VMwareVmDataAdapter(nsrdb, vmwareWorkItemSelection.getVCenterHostname());
			final String[] json = vmwareDataAdapter.convertVmWorkItemToJson(vmwareWorkItemSelection);
			
			// Only the first JSON string is used. It is wrapped as work items:"..."; and then
			// hex-encoded, so it is passed to -c without quotes.
			final String escapedJson = TextUtils.escapeArg(json[0]);
			final String hexedJson = convertToHex(String.format("work items:\"%s\";", escapedJson))  ;
			cmd.append(String.format(" -c %s", hexedJson));
		}
		
		// Each override adds -A followed by one double-quoted token: the single-quoted action
		// name, then its arguments.
		if (actionOverrides != null) {
			for (final XmlPolicyActionSettingOverride i : actionOverrides) {
				cmd.append(String.format(" -A \"'%s' %s\"",
						TextUtils.escapeArg(i.getRev1Action()),
						TextUtils.escapeArg(i.getRev1CommandLineArguments())));
			}
		}

		// The job is created under the policy name with tenant-scoped attributes, and the new job
		// id is returned.
		final List<Attr> attrs = Jobdb.buildCreateJobAttrs(tenant, false);
		return jobdb.createJob(JobType.WORKFLOW_JOB, policy, cmd.toString(), attrs);

	}
	
	/**
	 * Hex-encodes the UTF-8 bytes after a 0x prefix, two lowercase digits per byte; negative bytes
	 * still give two digits. For example, "ab" becomes 0x6162.
	 */
	private static String convertToHex(final String input) {
		final byte bytes[] = input.getBytes(Charsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		sb.append("0x");
		for (int i = 0; i < bytes.length; i++) {
			sb.append(String.format("%02x", bytes[i]));
		}
		return sb.toString();
	}
	

	/**
	 * Shortcut for a single client: it wraps client in a one-element array, with no VMware
	 * selection and restart set to false, so neither conflict check can fire.
	 */
	public static long startPolicyWorkflow(final NsrdbWrapper nsrdb, final JobdbWrapper jobdb, String tenant, final String policy, final String workflow,
			final String client, final XmlPolicyActionSettingOverride[] actionOverrides) throws WebApiException {

		final String[] clients = {client};
		return startPolicyWorkflow(nsrdb, jobdb, tenant, policy, workflow, clients, null, false, actionOverrides);
	}
	


}
