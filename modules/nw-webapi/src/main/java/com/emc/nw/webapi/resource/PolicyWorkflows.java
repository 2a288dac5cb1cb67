/*
 * Handles the workflows of one named policy. Instances are created by Policies.workflows after
 * that policy is checked, so each is bound to a single policy name that is also given to its
 * PolicyWorkflowDataAdapter. The collection lists and creates workflows, and {id} reads, replaces
 * and deletes one. {id}/jobgroups passes a job-group query to JobGroups, while {id}/op/backup
 * describes a run (GET) or starts one (POST). Starting a run calls a static
 * PolicyWorkflowDataAdapter method with both the nsrdb and jobdb sessions, then replies with the
 * location of the job it created.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.PolicyWorkflowDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebPath;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.common.ConvUtils;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlMsg;
import com.emc.nw.webapi.xml.XmlPolicyActionWorkItemFilter;
import com.emc.nw.webapi.xml.XmlPolicyWorkflow;
import com.emc.nw.webapi.xml.XmlPolicyWorkflowList;
import com.emc.nw.webapi.xml.XmlPolicyWorkflowOpBackup;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PolicyWorkflows {
	// Constants
	private static final String POLICY_WORKFLOW_OP_BACKUP =
			ConvUtils.getXmlRootElementName(XmlPolicyWorkflowOpBackup.class);

	// Variables
	private WebAuth auth;
	/**
	 * This is the name of the owning policy. It scopes the adapter and is also added to the
	 * job-group query and passed to the workflow start call.
	 */
	private String policyName;
	private DataAdapter<XmlPolicyWorkflow, XmlPolicyWorkflow> adapter;

	// Constructor
	public PolicyWorkflows(WebAuth auth, String policyName) throws InternalServerErrorException
	{
		this.auth = auth;
		this.policyName = policyName;
		this.adapter = new PolicyWorkflowDataAdapter(WebApiSessions.getNsrdb(auth), policyName);
	}

	// Methods
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public XmlPolicyWorkflowList get(
			@Context UriInfo ui, 
			@HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
			@QueryParam("q") QueryFilterParser q,
			@QueryParam("fl") QueryFieldParser fl) throws WebApiException
	{
		return WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, new XmlPolicyWorkflowList());
	}

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response post(@Context UriInfo ui, XmlPolicyWorkflow item) throws WebApiException
	{
		// This empties the shared static collection from XmlPolicyActionWorkItemFilter before the
		// new workflow goes to WebLogic.
		XmlPolicyActionWorkItemFilter.getfilterField().clear();
		return WebLogic.post(ui, item, auth, adapter);
	}

	@Path("{id}")
	public Workflow workflow()
	{
		return new Workflow();
	}

	/**
	 * This locator shares the {id} segment with workflow(). JAX-RS prefers templates with more
	 * literal characters, so a URL ending in /op/backup is routed here.
	 */
	@Path("{id}/op/backup")
	public WorkflowOpBackup workflowOpBackup()
	{
		return new WorkflowOpBackup();
	}

	@Path("{id}/jobgroups")
	public Object jobGroups(@PathParam("id") String encId) throws WebApiException
	{
		String id = WebLogic.checkItemExist(encId, auth, adapter);
		ArrayList<Attr> q = new ArrayList<Attr>();
		// The workflow query differs from the policy-level one: it also pins the workflow name, so
		// only this workflow's job groups within this policy match.
		q.add(new Attr("type", new String[] {"policy job", "workflow job"}));
		q.add(new Attr("workflow name", id));
		q.add(new Attr("data protection policy name", this.policyName));
		return new JobGroups(auth, q);
	}
	
	// Workflow
	@Path("{id}")
	public class Workflow {
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlPolicyWorkflow get(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
				@PathParam("id") String encId) throws WebApiException
		{
			XmlPolicyWorkflow result = WebLogic.getItem(encId, auth, adapter);

			// Verbose replies add links to /op/backup and /jobgroups under the workflow's own URL.
			if(WebUtils.isVerbose(verbose))
			{
				Collection<XmlLink> links = result.getLinks();
				List<LocalizerMessage> localizerMessages = new ArrayList<LocalizerMessage>();
				localizerMessages.add(new LocalizerMessage("/op/backup", "i18n_webapi_0084", "Run policy workflow"));				
				localizerMessages.add(new LocalizerMessage("/jobgroups", "i18n_webapi_0083", "List of job groups"));
				links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));
			}
			return result;
		}

		@DELETE
		@Produces(MediaType.APPLICATION_JSON)
		public Response delete(@PathParam("id") String encId) throws WebApiException
		{
			return WebLogic.delete(encId, auth, adapter);
		}

		@PUT
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response put(@Context UriInfo ui, @PathParam("id") String encId,
				XmlPolicyWorkflow workflow) throws WebApiException
		{
			XmlPolicyActionWorkItemFilter.getfilterField().clear();
			// Replacement does not go through WebLogic.put. The body is validated for the URL
			// version, the id is decoded, and the adapter is updated for the effective tenant. The
			// reply is 204 No Content with no body.
			WebUtils.validatePut(workflow, auth.getUrlVersion());
			String id = UriUtils.decode(encId); // (throws WebApiException)
			adapter.updateItem(auth.getEffectiveTenantName(), id, workflow); // (throws WebApiException)
			return Response.noContent().build();
		}
	}

	// Workflow operation for backup workflows
	public class WorkflowOpBackup {
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get(@Context UriInfo ui)
		{
			// The placeholders in the default text are filled in order: {0} takes "HTTP POST", and
			// {1} takes the root element name of XmlPolicyWorkflowOpBackup held in
			// POLICY_WORKFLOW_OP_BACKUP.
			return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0262",
					"To run this policy workflow, issue an {0} request with a {1} message to this URL.", "HTTP POST",
					POLICY_WORKFLOW_OP_BACKUP);
		}

		@POST
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose, 
				@PathParam("id") String encId, XmlPolicyWorkflowOpBackup op) throws WebApiException
		{
			// Validation runs before the existence check, so a malformed body is rejected without
			// looking up the workflow.
			WebUtils.validatePost(op, auth.getUrlVersion());

			// Start workflow; verify it exists
			String id = WebLogic.checkItemExist(encId, auth, adapter); // (throws WebApiException)
			String tenant = auth.getEffectiveTenantName();
			// This returns the numeric id of the started job. The client list, resources, VMware
			// selection, restart flag, ad hoc flag and action overrides from op are passed
			// straight through.
			long jobid = PolicyWorkflowDataAdapter.startPolicyWorkflow(
					WebApiSessions.getNsrdb(auth), WebApiSessions.getJobdb(auth),
					tenant, policyName, id, op.getRev1Clients(),
					op.getResources(), op.getVMwareWorkItemSelection(),
					op.getRev1Restart(), op.getIsAdhoc(),
					op.getRev1ActionOverrides());

			// Build reply (redirect to the job created)
			URI u = UriUtils.getUrlFromBase(ui, WebPath.getJobUri(auth, jobid));
			// The reply is 201 Created, with a Location URL for the job built from the request
			// base plus the job path for this auth and jobid.
			return Response.created(u).build();
		}
	}
}
