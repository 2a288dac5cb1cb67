/*
 * Exposes JAX-RS endpoints for client resources: listing and creating clients and, through
 * sub-resource locators keyed by the encoded {id}, reading, updating and deleting one client,
 * listing its backups, indexes and agents, and starting a backup workflow for it. Every handler
 * shares the WebAuth and the ClientDataAdapter built once in the constructor, and most hand the
 * generic work to WebLogic. Create and update first check that any named protection groups exist.
 * For SAP HANA clients they also build and validate an XmlSAPBackupConfig and push it to the host
 * through SAPHANA around storing the client. Checks against the auth URL version hide newer paths
 * from older callers.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.ClientDataAdapter;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.PolicyDataAdapter;
import com.emc.nw.webapi.adapter.PolicyWorkflowDataAdapter;
import com.emc.nw.webapi.adapter.ProtectionGroupDataAdapter;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebPath;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.common.ConvUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.remoteagent.SAPHANA;
import com.emc.nw.webapi.xml.XmlClient;
import com.emc.nw.webapi.xml.XmlClientList;
import com.emc.nw.webapi.xml.XmlClientOpBackup;
import com.emc.nw.webapi.xml.XmlEnumRemoteAgentBackupType;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlLinkDoc;
import com.emc.nw.webapi.xml.XmlMsg;
import com.emc.nw.webapi.xml.XmlPolicy;
import com.emc.nw.webapi.xml.XmlPolicyList;
import com.emc.nw.webapi.xml.XmlProtectionGroupList;
import com.emc.nw.webapi.xml.XmlSAPBackupConfig;

import java.net.URI;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

public class Clients
{
    /**
     * Root element name of XmlClientOpBackup, computed once and used only in the hint text that
     * BackupClient.get returns.
     */
    private static final String CLIENT_OP_BACKUP = ConvUtils.getXmlRootElementName(XmlClientOpBackup.class);

    private WebAuth auth;
    /**
     * Built over the nsrdb session of the given auth; this class and all its inner classes read
     * and write clients through this one adapter.
     */
    private DataAdapter<XmlClient,XmlClient> adapter;

    public Clients(WebAuth auth) throws InternalServerErrorException {
        this.auth = auth;
        this.adapter = new ClientDataAdapter(WebApiSessions.getNsrdb(auth));
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlClientList get(@Context UriInfo ui,
                             @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                             @QueryParam("q") QueryFilterParser q,
                             @QueryParam("fl") QueryFieldParser fl,
                             @QueryParam("type") String type) throws WebApiException {
        // The type query is validated against the caller's URL version before the generic list
        // lookup; q and fl are null when those query parameters are absent.
        return WebLogic.getItemList(ui, verbose, q, fl, WebUtils.validateTypeQuery(type, auth.getUrlVersion()), auth, this.adapter, new XmlClientList());
    }

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response post(@Context UriInfo ui, XmlClient item) throws WebApiException {
        Response results = null;
        // A missing body is rejected with a 400 before any lookup or host call.
        if (item == null) {
            throw new BadRequestException("Provide client configuration details");
        }
        // Protection groups are checked only when at least one is named; a null or empty array
        // skips the lookup entirely.
        if (item.getRev1ProtectionGroups() != null && item.getRev1ProtectionGroups().length > 0) {
            validateProtectionGroup(ui, item);
        }
        if (item.getRev1BackupType() != null) {
            // Only the SAP HANA backup type gets the extra handling; any other or null type falls
            // through to the plain post below.
            if (XmlEnumRemoteAgentBackupType.SAP_HANA.getAttrValue().equals(item.getRev1BackupType())) {
                if (item.getBackupConfig() == null) {
                    throw new BadRequestException(String.format("Provide '%s' details for SAP HANA instance.", "backupConfig"));
                } else if (item.getRev1Hostname() == null) {
                    throw new BadRequestException(String.format("'%s' is mandatory for SAP HANA client configuration.", "hostname"));
                } else {
                    // A null or empty backup command defaults to the HANA save command.
                    if (item.getRev1BackupCommand() == null || item.getRev1BackupCommand().isEmpty()) {
                        item.setRev1BackupCommand("nsrsapsv -T saphana");
                    }
                    XmlSAPBackupConfig backupHanaConf = new XmlSAPBackupConfig();
                    backupHanaConf.processHanaBackupConfig(item.getBackupConfig());
                    // validatePost returns an error text or null, and any text becomes a 400
                    // before the host is contacted.
                    String error = backupHanaConf.validatePost();
                    if (error != null) {
                        throw new BadRequestException(error);
                    }
                    // The host of the request URI is passed alongside the client hostname.
                    SAPHANA hana = new SAPHANA(auth, item.getRev1Hostname(), ui.getRequestUri().getHost());
                    hana.configureClient(backupHanaConf);
                    //resetting with a generated  hana backup configuration.
                    item.setBackupConfig(backupHanaConf);
                    // Order matters here: the host is configured first, the record is then stored
                    // with the generated config, and the lockbox is set only after the post
                    // returns, so a failing post throws and skips the lockbox step.
                    results = WebLogic.post(ui, item, auth, adapter);
                    hana.configureLockbox(backupHanaConf);
                }
            }
        }
        // results is still null for every non-HANA request, so the client is stored exactly once
        // on either path.
        if (results == null) {
            results = WebLogic.post(ui, item, auth, adapter);
        }
        return results;
    }

    /**
     * Loads all protection groups through a new ProtectionGroupDataAdapter and requires each
     * requested name to equal an existing group name exactly; a null list skips the check.
     * Example: requesting A and B when only A exists fails on B with a 400.
     */
    private void validateProtectionGroup(UriInfo ui, XmlClient item) throws WebApiException {
        XmlProtectionGroupList protectionGroupList = WebLogic.getItemList(ui, "false", null, null, this.auth,
                new ProtectionGroupDataAdapter(WebApiSessions.getNsrdb(this.auth)), new XmlProtectionGroupList());
        if (protectionGroupList == null) {
            return;
        }
        for (String protectionGroup : item.getRev1ProtectionGroups()) {
            if (!protectionGroupList.getItems().stream().anyMatch(entry -> entry.getRev1Name().equals(protectionGroup))) {
                throw new BadRequestException("Protection group "+protectionGroup +" doesn't exist.");
            }
        }
    }

    /**
     * Sub-resource locator; the returned inner Client reads {id} itself and uses this instance's
     * auth and adapter.
     */
    @Path("{id}")
    public Client pathClient() {
        return new Client();
    }

    public class Client
    {
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlClient get(@Context UriInfo ui,
                             @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                             @PathParam("id") String encId,
                             @QueryParam("type") String type) throws WebApiException {

            // Id decoding and lookup are left to WebLogic.getItem, together with the
            // version-checked type query.
            XmlClient result = WebLogic.getItem(encId, auth, adapter, WebUtils.validateTypeQuery(type, auth.getUrlVersion()));

            // Verbose responses get navigation links built from the request URL without its
            // trailing slash, for example .../clients/42 gives .../clients/42/backups.
            if (WebUtils.isVerbose(verbose)) {
                Collection<XmlLink> links = result.getLinks();
                String url = UriUtils.getUrlStringNoTrailingSlash(ui);
                links.add(new XmlLink(url + "/backups", "List of backups"));
                links.add(new XmlLink(url + "/op/backup", "Back up client"));
                // The indexes and agents links appear only when the URL version is at least
                // V3.API_VERSION, which matches the version checks on those paths.
                if (auth.getUrlVersion() >= V3.API_VERSION) {
                    links.add(new XmlLink(url + "/indexes", "Indexes of backup"));
                    // The agents link is left out when the backup type is null or vProxy, the same
                    // cases in which Agents rejects the request.
                    if (result.getRev1BackupType() != null && !result.getRev1BackupType().equals("vProxy")) {
                        links.add(new XmlLink(url + "/agents", "Client's agents information"));
                    }
                }
            }

            return result;
        }

        @DELETE
        @Produces(MediaType.APPLICATION_JSON)
        public Response delete(@PathParam("id") String encId) throws WebApiException {
            // Delete goes straight to WebLogic; no HANA host step runs on this path.
            return WebLogic.delete(encId, auth, adapter);
        }

        @PUT
        @Consumes(MediaType.APPLICATION_JSON)
        @Produces(MediaType.APPLICATION_JSON)
        public Response put(@Context UriInfo ui, @PathParam("id") String encId, XmlClient item) throws WebApiException {
            if (item == null) {
                throw new BadRequestException("Provide client configuration details");
            }
            // This applies the same protection group rule as create.
            if (item.getRev1ProtectionGroups() != null && item.getRev1ProtectionGroups().length > 0) {
                validateProtectionGroup(ui, item);
            }
            if (item.getRev1BackupType() != null) {

                if (XmlEnumRemoteAgentBackupType.SAP_HANA.getAttrValue().equals(item.getRev1BackupType())) {
                    if (item.getBackupConfig() == null) {
                        throw new BadRequestException(String.format("Provide '%s' details for SAP HANA instance.", "backupConfig"));
                    } else if (item.getRev1Hostname() == null) {
                        throw new BadRequestException(String.format("'%s' is mandatory for SAP HANA client configuration.", "hostname"));
                    } else {
                        // Unlike create, the new config is checked with validatePrePut. The stored
                        // client's config is then parsed too, so SAPHANA gets both the new and the
                        // current settings.
                        XmlSAPBackupConfig backupConfHana = new XmlSAPBackupConfig();
                        backupConfHana.processHanaBackupConfig(item.getBackupConfig());
                        String error = backupConfHana.validatePrePut();
                        if(error != null) {
                            throw new BadRequestException(error);
                        }
                        // Fetches the currently stored client using the id decoded from the
                        // path.
                        XmlClient configuredclient = adapter.getItem(UriUtils.decode(encId));
                        XmlSAPBackupConfig configuredBkpConf = new XmlSAPBackupConfig();
                        configuredBkpConf.processHanaBackupConfig(configuredclient.getBackupConfig());
                        SAPHANA hana = new SAPHANA(auth, item.getRev1Hostname(), ui.getRequestUri().getHost());
                        // The host configuration is updated before WebLogic.put stores the record
                        // below.
                        hana.updateClientConfiguration(backupConfHana, configuredBkpConf);
                        //resetting with a generated  hana backup configuration.
                        item.setBackupConfig(backupConfHana);
                    }
                }
            }
            // Non-HANA updates reach here unchanged once the protection group check passes.
            return WebLogic.put(encId, item, auth, adapter);
        }

    }

    @Path("{id}/agents")
    public Agents agents() throws WebApiException {
        // Returns 404 when the URL version is at or below V2.API_VERSION.
        if (auth.getUrlVersion() <= V2.API_VERSION) {
            throw NotFoundException.create();
        }
        return new Agents(auth);
    }

    public class Agents
    {
        /**
         * Set from the outer auth by agents(); inside this class it shadows the outer field.
         */
        WebAuth auth;

        public Agents(WebAuth auth) {
            this.auth = auth;
        }

        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlLinkDoc get(@Context UriInfo ui) throws WebApiException {
            String url = UriUtils.getUrlStringNoTrailingSlash(ui);
            // The client id is cut from the URL between clients/ and /agents. For
            // .../clients/42/agents, lastIndexOf clients plus 8 skips past clients/, and
            // lastIndexOf agents minus 1 drops the slash, which gives 42.
            String id = url.substring(url.lastIndexOf("clients") + 8, url.lastIndexOf("agents") -1);
            XmlClient client = adapter.getItem(id);
            // A null backup type is rejected along with vProxy.
            if (client.getRev1BackupType() == null || client.getRev1BackupType().equals("vProxy")) {
                throw new BadRequestException("Agent database listing is not supported for vProxy client");
            }

            XmlLink[] links = new XmlLink[] {
                    new XmlLink(url + "/remoteagents", "List of remote agents in client system"),
                    new XmlLink(url + "/localagent", "Local agent")
            };
            XmlLinkDoc result = WebLogic.createLinkDoc(links);
            return result;
        }

        @Path("/remoteagents")
        public RemoteAgents remoteAgents(@PathParam("id") String encId) throws WebApiException {
            // Here the id comes from the path parameter and is decoded before lookup.
            String id = UriUtils.decode(encId);
            XmlClient client = adapter.getItem(id);
            if (client.getRev1BackupType() == null || client.getRev1BackupType().equals("vProxy")) {
                throw new BadRequestException("Remote agent database listing is not supported for vProxy client");
            }
            // The hostname is resolved from the resource number in nsrdb and handed to
            // RemoteAgents together with the client record.
            String hostname = AdapterUtils.getHostnameByResNum(WebApiSessions.getNsrdb(auth), id);
            return new RemoteAgents(auth, hostname, client);
        }

        @Path("/localagent")
        public LocalAgent localAgetns(@PathParam("id") String encId) throws WebApiException {
            String id = UriUtils.decode(encId);
            XmlClient client = adapter.getItem(id);
            if (client.getRev1BackupType() == null || client.getRev1BackupType().equals("vProxy")) {
                throw new BadRequestException("Local agent database listing is not supported for vProxy client");
            }
            // LocalAgent receives only the hostname, not the client record.
            String hostname = AdapterUtils.getHostnameByResNum(WebApiSessions.getNsrdb(auth), id);
            return new LocalAgent(auth, hostname);
        }
    }

    @Path("{id}/backups")
    public Backups clientBackups(@PathParam("id") String encId) throws WebApiException {
        // Backups are scoped by a hostname resolved from the decoded id.
        String hostname = Backups.getHostnameByResNum(auth, UriUtils.decode(encId));
        return new Backups(auth, hostname);
    }

    @Path("{id}/indexes")
    public Indexes clientIndexes(@PathParam("id") String encId) throws WebApiException {
        // As with agents, the indexes path returns 404 at or below V2.API_VERSION.
        if (auth.getUrlVersion() <= V2.API_VERSION) {
            throw NotFoundException.create();
        }
        String hostname = AdapterUtils.getHostnameByResNum(WebApiSessions.getNsrdb(auth), UriUtils.decode(encId));
        return new Indexes(auth, hostname);
    }

    @Path("{id}/op/backup")
    public BackupClient backupClient()  throws WebApiException {
        return new BackupClient();
    }

    public class BackupClient
    {
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlMsg get(@PathParam("id") String encId) throws WebApiException {
            // Validate existence of the client (ignore the return object).
            WebLogic.checkItemExist(encId, auth, adapter);

            XmlMsg result = new XmlMsg();
            // The message names the root element a caller must POST, taken from CLIENT_OP_BACKUP.
            result.setRev1Msg(String.format("To back up save sets of this client, issue an HTTP POST request with a %s message to this URL.", CLIENT_OP_BACKUP));
            return result;
        }

        @POST
        @Produces(MediaType.APPLICATION_JSON)
        public Response post(@Context UriInfo ui, @PathParam("id") String encId, XmlClientOpBackup op) throws WebApiException {
            // The request is validated against the URL version before the policy and workflow
            // check.
            WebUtils.validatePost(op, auth.getUrlVersion());

            if (!validateConfiguration(op, ui)) {
                throw new BadRequestException("Invalid policy or workflow.");
            }

            String tenant = null;
            String id = UriUtils.decode(encId);
            XmlClient c;
            // In the global view the client is looked up without a tenant. Otherwise the lookup is
            // scoped to the effective tenant, and tenant stays null for the global view when
            // passed on below.
            if (auth.isGlobalView()) {
                c = adapter.getItem(id);
            } else {
                tenant = auth.getEffectiveTenantName();
                c = adapter.getItem(tenant,id);
            }
            // Starts the named workflow for this client's hostname only, with any action overrides
            // from the request, and yields the job id.
            long jobid = PolicyWorkflowDataAdapter.startPolicyWorkflow(WebApiSessions.getNsrdb(auth),
                    WebApiSessions.getJobdb(auth), tenant, op.getRev1Policy(), op.getRev1Workflow(), c.getRev1Hostname(), op.getRev1ActionOverrides());

            URI u = UriUtils.getUrlFromBase(ui, WebPath.getJobUri(auth,jobid));
            // Answers 201 Created, with Location pointing at the job resource for jobid.
            return Response.created(u).build();
        }

        /**
         * Returns true only when a single policy has the requested name and lists a workflow with
         * the requested name. For example, policy Gold with workflow Daily passes only if Daily
         * sits under Gold, not under another policy. A null or empty policy list yields false.
         */
        private boolean validateConfiguration(XmlClientOpBackup request, UriInfo ui) throws WebApiException {
            XmlPolicyList policyList = WebLogic.getItemList(ui, "false", null, null, auth,
                    new PolicyDataAdapter(WebApiSessions.getNsrdb(auth)), new XmlPolicyList());
            if (policyList == null) {
                return false;
            }
            List<XmlPolicy> policies = policyList.getItems();
            if (policies == null || policies.isEmpty()) {
                return false;
            }
            return policies.stream()
                    .anyMatch(policy -> request.getRev1Policy().equals(policy.getRev1Name()) &&
                            Arrays.asList(policy.getWorkflows()).stream().anyMatch(workflow -> request.getRev1Workflow().equals(workflow.getName())));
        }
    }

}
