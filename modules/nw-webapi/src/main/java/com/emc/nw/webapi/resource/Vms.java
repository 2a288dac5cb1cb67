/*
 * REST resources for the VMs of one hypervisor: listing and fetching VM records through a
 * VMwareVmDataAdapter bound to that hypervisor, reading a VM's protection details, and starting a
 * backup of a single VM. Requests pass from Vms to the non-static inner Vm and then on to
 * VmProtectionDetails or VmOpBackup, which all share the outer auth, adapter and hypervisor. The
 * {id} path value is read again by each handler, and a backup POST starts a policy workflow and
 * answers with the created job's URI.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.PolicyWorkflowDataAdapter;
import com.emc.nw.webapi.adapter.VMwareVmDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebPath;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlMsg;
import com.emc.nw.webapi.xml.XmlVMwareVm;
import com.emc.nw.webapi.xml.XmlVMwareVmList;
import com.emc.nw.webapi.xml.XmlVMwareVmOpBackup;
import com.emc.nw.webapi.xml.XmlVMwareVmProtectionDetailList;
import com.emc.nw.webapi.xml.XmlVMwareWorkItemSelection;

import java.net.URI;
import java.util.Arrays;
import java.util.Collection;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

public class Vms
{

    private WebAuth auth;
    private VMwareVmDataAdapter adapter;
    private String hypervisor;

    public Vms(WebAuth auth, String hypervisor) throws WebApiException {
        this.auth = auth;
        // One adapter is built per Vms instance from the session's NSR database handle and the
        // hypervisor, and every nested resource reuses it.
        this.adapter = new VMwareVmDataAdapter(WebApiSessions.getNsrdb(auth), hypervisor);
        this.hypervisor = hypervisor;
    }

    @GET
    @Produces("application/json")
    public XmlVMwareVmList get(
            @Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
            @QueryParam("q") QueryFilterParser q,
            @QueryParam("fl") QueryFieldParser fl)
    		throws WebApiException
    {
        // WebLogic applies the q filter and the fl field selection to the adapter's records and
        // fills the supplied empty list.
        return WebLogic.getItemList(ui, verbose, q, fl, auth,
                                    adapter, new XmlVMwareVmList());
    }

    @Path("{id}")
    public Vm getVm() {
        return new Vm();
    }

    public class Vm
    {
        @GET
        @Produces("application/json")
        public XmlVMwareVm get(
                @Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                @PathParam("id") String encId)
        		throws WebApiException
        {
            // In verbose mode a link to the protection details sub-resource is appended to the
            // item's links. For example, a request URL ending in "/vms/abc/" yields
            // "/vms/abc/protectiondetails", because the trailing slash is removed before joining.
            XmlVMwareVm result = WebLogic.getItem(encId, auth, adapter);
            if (WebUtils.isVerbose(verbose)) {
                Collection<XmlLink> links = result.getLinks();
                String url = UriUtils.getUrlStringNoTrailingSlash(ui);
                links.add(new XmlLink(url + "/protectiondetails",
                                      "List of protection details"));
            }
            return result;
        }

        @Path("/op/backup")
        public VmOpBackup backupVm() throws WebApiException {
            return new VmOpBackup();
        }

        @Path("/protectiondetails")
        public VmProtectionDetails getVmProtectionDetails() {
            return new VmProtectionDetails();
        }

        public class VmProtectionDetails
        {
            @GET
            @Produces("application/json")
            public XmlVMwareVmProtectionDetailList get(@PathParam("id") String encId)
                    throws WebApiException
            {
                // The path id is decoded and used together with the outer hypervisor to look up
                // protection details.
                String id = UriUtils.decode(encId);
                return adapter.getVmProtectionDetails(hypervisor, id);
            }
        }

        public class VmOpBackup
        {
            @GET
            @Produces("application/json")
            public XmlMsg get(@PathParam("id") String encId) throws WebApiException {
                // GET only confirms that the VM exists and returns a localized message explaining
                // how to start a backup; it starts nothing.
                WebLogic.checkItemExist(encId, auth, adapter);
                return WebUtils.getLocalisedRedirectionMessage(
                    "RESTAPI_DEF_MSG_ID",
                    "To back up the save sets of this VM, issue an {0} request " +
                        "with a {1} message to this URL.",
                    "VMwareVmOpBackup");
            }

            @POST
            @Produces("application/json")
            public Response post(
                    @Context UriInfo ui,
                    @PathParam("id") String encId,
                    XmlVMwareVmOpBackup op)
                    throws WebApiException
            {
                // The body is validated against the URL version before any workflow is started.
                WebUtils.validatePost(op, auth.getUrlVersion());
                String id = UriUtils.decode(encId);

                // The selection covers exactly one VM: the decoded path id is used as its UUID,
                // and the outer hypervisor as the vCenter hostname.
                XmlVMwareWorkItemSelection selection = new XmlVMwareWorkItemSelection();
                selection.setVCenterHostname(hypervisor);
                selection.setVmUuids(Arrays.asList(id));

                // The policy, the workflow and the ad hoc flag come from the request body; the
                // call returns the id of the started job.
                long jobid = PolicyWorkflowDataAdapter.startPolicyWorkflow(
                    WebApiSessions.getNsrdb(auth),
                    WebApiSessions.getJobdb(auth),
                    null,
                    op.getPolicy(),
                    op.getWorkflow(),
                    null,
                    null,
                    selection,
                    false,
                    op.getIsAdhoc(),
                    null);
                // A 201 is returned whose Location points at the job built from the job id, so the
                // client can follow the job's progress.
                URI u = UriUtils.getUrlFromBase(ui, WebPath.getJobUri(auth, jobid));
                return Response.created(u).build();
            }
        }
    }

}
