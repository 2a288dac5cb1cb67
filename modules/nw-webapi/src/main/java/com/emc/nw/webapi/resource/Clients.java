/*
 * Serves the REST endpoints for backup clients. It lists and creates clients, and for a client id
 * it reads, updates and deletes the client, starts a backup and reaches the backups, indexes and
 * agents sub-resources. Every handler works through one ClientDataAdapter built from the session's
 * nsrdb, and the inner resource classes reach it and the WebAuth through Clients.this. Create and
 * update run checks before handing the item to WebLogic: named protection groups must exist, the
 * backup type must be known, and SAP HANA clients have their backup config processed and pushed to
 * the host through SAPHANA. Unless the X-NW-UI-INTERNAL header is true, backupConfigRaw is hidden
 * on reads and rejected on updates.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.util.ApplicationUtils;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.ClientDataAdapter;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.PolicyDataAdapter;
import com.emc.nw.webapi.adapter.PolicyWorkflowDataAdapter;
import com.emc.nw.webapi.adapter.ProtectionGroupDataAdapter;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebPath;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.common.ConvUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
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
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Clients {

    /**
     * Root element name of the backup operation body, quoted in the instruction message that
     * BackupClient.get returns.
     */
    private static final String CLIENT_OP_BACKUP = ConvUtils.getXmlRootElementName(XmlClientOpBackup.class);
    /**
     * Maps setter names to their parameter types and is handed to hideAttrValues to blank those
     * attributes in responses; the static block registers only setBackupConfigRaw, which takes a
     * String.
     */
    private static final Map<String, Class<?>> hiddenAttributeSetterMethods = new HashMap<>();

    static {
        hiddenAttributeSetterMethods.put("setBackupConfigRaw", String.class);
    }

    private WebAuth  auth;
    /**
     * Shared by every handler here and in the inner classes; built once per Clients instance
     * against the session's nsrdb.
     */
    private DataAdapter<XmlClient, XmlClient>  adapter;

    public Clients(
            WebAuth auth) throws InternalServerErrorException {

        this.auth = auth;
        this.adapter = new ClientDataAdapter(WebApiSessions.getNsrdb(auth));
    }

    /**
     * Lists clients by passing the filter q, the field list fl and the type query to
     * WebLogic.getItemList, after the type query is checked against the URL version. The field
     * list is widened first so that backupConfig comes with backupType, and each item has its
     * hidden attributes blanked unless the internal UI header is true.
     */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlClientList get(
            @Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
            @HeaderParam("X-NW-UI-INTERNAL") boolean performHidden,
            @QueryParam("q")    QueryFilterParser  q,
            @QueryParam("fl")    QueryFieldParser  fl,
            @QueryParam("type") String type) throws WebApiException {
        fl = processFilterList(fl);
        XmlClientList clients= WebLogic.getItemList(ui, verbose, q, fl, WebUtils.validateTypeQuery(type, auth.getUrlVersion()), auth, adapter, new XmlClientList());
        return performHidden ? clients : filterHiddenAttributes(clients);
    }

    /*
     * Note : If the user requests for config details with filter list set, we should explicitly get object details without any omissions. The user may 
     * not update request with the "backupType" attribute filter. So we are forcefully updating the filter list with "backupType" so that it is 
     * returned accurately. 
     */
    private QueryFieldParser processFilterList(QueryFieldParser fl) {
        // Returns the same parser object, so adding backupType changes the caller's field list in
        // place. For example, fl=name,backupConfig becomes name,backupConfig,backupType, while a
        // null or empty list is returned untouched.
        QueryFieldParser processedList  = fl;
        if (null == fl || null == fl.getFields() || fl.getFields().isEmpty() ) {
            return processedList;
        }
        // Adding only when absent keeps backupType from appearing twice in the list.
        if (fl.getFields().contains("backupConfig") && !fl.getFields().contains("backupType")) {
            processedList.getFields().add("backupType");

        }
        return processedList;
    }

    /**
     * Creates a client. A SAP HANA client is posted inside its branch, between configuring the
     * client on its host and configuring the lockbox; results is then non-null, which stops the
     * second post at the end. Every other case, including Azure with its defaulted command, is
     * posted once at the end.
     */
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response post(
            @Context UriInfo     ui,
            XmlClient item) throws WebApiException {

        Response results = null;
        // check for item does not exists.
        if (item == null) {
            throw BadRequestException.create("i18n_webapi_0198", "Provide client configuration details");
        }
        // An empty protection group array skips fetching the protection group list.
        if ((item.getRev1ProtectionGroups() != null) && (item.getRev1ProtectionGroups().length > 0)) {
            validateProtectionGroup(ui, item);
        }
        if ((item.getRev1BackupType() != null)) {
            // Rejects an unknown backup type before any HANA or Azure handling.
            validateBackupTypes(item.getRev1BackupType());
            if (XmlEnumRemoteAgentBackupType.SAP_HANA.getAttrValue().equals(item.getRev1BackupType())) {
                if (null == item.getBackupConfig()) {
                    throw BadRequestException.create("i18n_webapi_0199", "Provide {0} details for SAP HANA instance.", "backupConfig");
                }
                if (null == item.getRev1Hostname()) {
                    throw BadRequestException.create("i18n_webapi_0200", "{0} is mandatory for SAP HANA client configuration.", "hostname");
                }
                // A null or empty command falls back to the HANA default; a command the caller
                // supplied is kept.
                if ((null == item.getRev1BackupCommand()) || (item.getRev1BackupCommand().isEmpty())) {
                    item.setRev1BackupCommand("nsrsapsv -T saphana");
                }
                // The raw backupConfig is parsed into an XmlSAPBackupConfig and checked with the
                // create rules first, so a config that fails validatePost never reaches
                // configureClient.
                XmlSAPBackupConfig backupHanaConf = new XmlSAPBackupConfig();
                backupHanaConf.processHanaBackupConfig(item.getBackupConfig());
                backupHanaConf.validatePost();
                // The SAPHANA helper targets the client's hostname and also receives the host of
                // the incoming request.
                SAPHANA hana = new SAPHANA(auth, item.getRev1Hostname(), ui.getRequestUri().getHost());
                hana.configureClient(backupHanaConf);
                // The processed config replaces the raw one, so the item that is posted carries
                // the parsed form.
                item.setBackupConfig(backupHanaConf);

                results = WebLogic.post(ui, item, auth, adapter);

                // Runs only after WebLogic.post returns; if the post throws, this step is not
                // reached, although configureClient has already run.
                hana.configureLockbox(backupHanaConf);
            } else if (XmlEnumRemoteAgentBackupType.AZURE.getAttrValue().equals(item.getRev1BackupType())) {
                if ((null == item.getRev1BackupCommand()) || (item.getRev1BackupCommand().isEmpty())) {
                    item.setRev1BackupCommand("nsrazure_save");
                }
            }
        }
        // Null here means the HANA branch did not post, so the item is posted now; a HANA client
        // is never posted twice.
        if (null == results) {
            results = WebLogic.post(ui, item, auth, adapter);
        }
        return results;
    }

    /**
     * Looks the value up by its wire literal in the enum's dictionary; a miss yields a 400 that
     * lists the accepted literals.
     */
    private void validateBackupTypes(final String rev1BackupType) throws BadRequestException {
        if (XmlEnumRemoteAgentBackupType.dict.getByXml(rev1BackupType) == null) {
            throw BadRequestException.create("i18n_webapi_0462",
                    "Backup type should be one of the defined types of : {0}", XmlEnumRemoteAgentBackupType.dict.getXmlLiterals());
        }
    }

    /**
     * Fetches the whole protection group list, non-verbose and with no filter or field list. Every
     * group named in the item must match one entry by exact name, and the first missing name
     * raises a 400 that names it. A null list skips the check. Each name rescans the list, so the
     * cost grows with the number of names times the number of groups.
     */
    private void validateProtectionGroup(
            UriInfo     ui,
            XmlClient item
            )
            throws WebApiException {
        XmlProtectionGroupList protectionGroupList = WebLogic.getItemList(
                ui, "false", null, null, auth,
                new ProtectionGroupDataAdapter(WebApiSessions.getNsrdb(auth)), new XmlProtectionGroupList());
        if (protectionGroupList == null) {
            return;
        }
        for (String protectionGroup : item.getRev1ProtectionGroups()) {
            if (!protectionGroupList.getItems().stream()
                    .anyMatch(entry
                                -> entry.getRev1Name().equals(protectionGroup))) {
                throw BadRequestException.create("i18n_webapi_0201", "Protection group {0} doesn't exist.", protectionGroup);
            }

        }
    }


    /**
     * Routes {id} paths to a new Client, which reads auth and adapter from this instance.
     */
    @Path("{id}")
    public Client pathClient() {
        return new Client();
    }

    public class Client {

        /**
         * Fetches one client by its URL id with the type query applied. In verbose mode it appends
         * title links: /backups and /op/backup always, and from V3.API_VERSION up also /indexes,
         * plus /agents when the backup type is set and is not vProxy.
         */
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlClient get(
                        @Context UriInfo     ui,
                        @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                        @HeaderParam("X-NW-UI-INTERNAL") boolean performHidden,
                        @PathParam(value="id") String id,
                        @QueryParam("type") String type
                        ) throws WebApiException {

            XmlClient result = WebLogic.getItem(id, auth, adapter, WebUtils.validateTypeQuery(type, auth.getUrlVersion()));
            if (WebUtils.isVerbose(verbose)) {

                // Links are added to the collection that getLinks returns, so the result is
                // extended in place.
                Collection<XmlLink> links = result.getLinks();
                List<LocalizerMessage> localizerMessages = new ArrayList<>();
                localizerMessages.add(new LocalizerMessage("/backups", "i18n_webapi_0011", "List of backups"));
                localizerMessages.add(new LocalizerMessage("/op/backup", "i18n_webapi_0012", "Back up client"));
                if (auth.getUrlVersion() >= V3.API_VERSION ) {
                    localizerMessages.add(new LocalizerMessage("/indexes", "i18n_webapi_0013", "Indexes of backup"));

                    if (result.getRev1BackupType() != null && !result.getRev1BackupType().equals("vProxy")) {
                        localizerMessages.add(new LocalizerMessage("/agents", "i18n_webapi_0014", "Client's agents information"));
                    }
                }
                links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));
            }
            // Hidden attributes are blanked unless the internal UI header is true.
            if (!performHidden) {
                result.hideAttrValues(hiddenAttributeSetterMethods);
            }
            return result;
        }

        @DELETE
        @Produces(MediaType.APPLICATION_JSON)
        public Response delete(
                        @PathParam(value="id") String id
                        ) throws WebApiException {

            return WebLogic.delete(id, auth, adapter);
        }

        /**
         * Updates a client after several checks. Named protection groups must exist,
         * backupConfigRaw is accepted only on internal UI requests, a SAP HANA update reconciles
         * the new config with the stored one on the host, and an Exchange client must keep
         * clientDirect and blockBasedBackup.
         */
        @PUT
        @Consumes(MediaType.APPLICATION_JSON)
        @Produces(MediaType.APPLICATION_JSON)
        public Response put(
                @Context UriInfo ui,
                @PathParam(value="id") String id,
                @HeaderParam("X-NW-UI-INTERNAL") boolean performHidden,
                XmlClient item)
                        throws WebApiException {
            // check for item does not exists.
            if (item == null) {
                throw BadRequestException.create("i18n_webapi_0198", "Provide client configuration details");
            }
            if ((item.getRev1ProtectionGroups() != null) && (item.getRev1ProtectionGroups().length > 0)) {
                validateProtectionGroup(ui, item);
            }
            // if {hidden} attribute is not spcified by UI
            if (!performHidden && item.getBackupConfigRaw() != null) {
                throw BadRequestException.create("i18n_webapi_0202", "Invalid attribute {0} in the request", "backupConfigRaw");
            }

            // HANA handling is chosen from the backup type in the request body; the Exchange check
            // further down uses the type already stored for the client instead.
            if (!((item.getRev1BackupType() == null))
                    && XmlEnumRemoteAgentBackupType.SAP_HANA.getAttrValue().equals(item.getRev1BackupType())) {
                if (null == item.getBackupConfig()) {
                    {
                        throw BadRequestException.create("i18n_webapi_0199", "Provide {0} details for SAP HANA instance.", "backupConfig");
                    }
                }
                if (null == item.getRev1Hostname()) {
                    {
                        throw BadRequestException.create("i18n_webapi_0200", "{0} is mandatory for SAP HANA client configuration.", "hostname");
                    }
                }

                XmlSAPBackupConfig backupConfHana = new XmlSAPBackupConfig();
                backupConfHana.processHanaBackupConfig(item.getBackupConfig());
                // validatePrePut applies the update rules, not the validatePost rules that
                // creation uses.
                backupConfHana.validatePrePut();
                // The stored client is read by decoded id so that its current config can be parsed
                // and passed with the new one to updateClientConfiguration.
                XmlClient configuredclient = Clients.this.adapter.getItem(UriUtils.decode(id));
                XmlSAPBackupConfig configuredBkpConf = new XmlSAPBackupConfig();
                configuredBkpConf.processHanaBackupConfig(configuredclient.getBackupConfig());

                SAPHANA hana = new SAPHANA(auth, item.getRev1Hostname(), ui.getRequestUri().getHost());
                hana.updateClientConfiguration(backupConfHana, configuredBkpConf);
                item.setBackupConfig(backupConfHana);
            }
            // Reads the stored client again, after any HANA host update, to get the type saved for
            // it.
            String backupType = Clients.this.adapter.getItem(UriUtils.decode(id)).getRev1BackupType();

            // Microsoft Exchange Server clients should have clientDirect and blockbasedbackup enabled
            if ((XmlEnumRemoteAgentBackupType.Microsoft_Exchange_Server.getAttrValue()).equals(backupType)) {
                // Arrays.asList accepts nulls, so a flag left out of the body passes and only an
                // explicit false fails. For example, clientDirect=null with blockBasedBackup=true
                // passes, while clientDirect=false fails.
                List<Boolean> enabledAttrs = Arrays.asList(item.getClientDirect(), item.getRev1BlockBasedBackup());
                if (enabledAttrs.contains(false)) {
                    throw BadRequestException.create("i18n_webapi_0203", "Unable to unset the blockBasedBackup and clientDirect capability for the Exchange client.");
                }
                // For Exchange clients, the save sets in the body are also checked by
                // ApplicationUtils before the update.
                ApplicationUtils.validateExchangeSaveset(item.getRev1SaveSets());
            }
            // WebLogic.put receives the id as it came from the path, not decoded.
            return WebLogic.put(id, item, auth, adapter);
        }
    }

    /**
     * Agents are available only from V3 on; a URL version at or below V2.API_VERSION gets 404.
     */
    @Path("{id}/agents")
    public Agents agents() throws WebApiException {
        if (auth.getUrlVersion() <= V2.API_VERSION) {
            throw NotFoundException.create();
        }
        return new Agents(auth);
    }

    /**
     * Resolves the client's hostname from the decoded resource id and scopes a Backups resource to
     * that hostname.
     */
    @Path("{id}/backups")
    public Backups clientBackups(
            @PathParam(value="id") String id
            ) throws WebApiException {
        String hostname = Backups.getHostnameByResNum(auth, UriUtils.decode(id));
        return new Backups(auth, hostname);
    }

    /**
     * Agent sub-resource for one client. Each handler loads the client, refuses an NDMP client
     * with 405, and refuses a client whose backup type is null or vProxy with 400.
     */
    public class Agents {

        WebAuth  auth;

        public Agents(
            WebAuth auth) {
            this.auth = auth;
        }

        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlLinkDoc get(
                        @Context UriInfo     ui)
                        throws WebApiException {
            // The id is cut from the URL rather than taken as a path parameter. In
            // .../clients/42/agents, lastIndexOf("clients")+8 skips "clients/" and
            // lastIndexOf("agents")-1 stops before the slash, giving 42; the slice is used without
            // decoding.
            String url = UriUtils.getUrlStringNoTrailingSlash(ui);
            // client id is the path segment between "clients/" and "/agents"
            String id = url.substring(url.lastIndexOf("clients") + 8, url.lastIndexOf("agents") - 1);
            XmlClient client = Clients.this.adapter.getItem(id);
            checkNDMPClient(client.getRev1Ndmp());
            if (client.getRev1BackupType() != null && !client.getRev1BackupType().equals("vProxy")) {
                Collection<XmlLink> links = new ArrayList<>();
                List<LocalizerMessage> localizerMessages = new ArrayList<>();
                localizerMessages.add(new LocalizerMessage("/remoteagents", "i18n_webapi_0015", "List of remote agents in client system"));
                localizerMessages.add(new LocalizerMessage("/localagent", "i18n_webapi_0016", "Local agent"));

                links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));
                // The two title links become a link document; no agent data is read here.
                return WebLogic.createLinkDoc(links.toArray(new XmlLink[0]));
            } else {
                throw BadRequestException.create("i18n_webapi_0204", "Agent database listing is not supported for vProxy client");
            }
        }

        /**
         * Unlike the sibling get, the id arrives as a path parameter and is decoded before the
         * lookup; the hostname is then resolved from nsrdb by resource number.
         */
        @Path("/remoteagents")
        public RemoteAgents remoteAgents(
            @PathParam(value="id") String id
            ) throws WebApiException {
            id = UriUtils.decode(id);
            XmlClient client = Clients.this.adapter.getItem(id);
            checkNDMPClient(client.getRev1Ndmp());
            if (client.getRev1BackupType() != null && !client.getRev1BackupType().equals("vProxy")) {
                String hostname = AdapterUtils.getHostnameByResNum(WebApiSessions.getNsrdb(auth), id);
                // The loaded client is passed on together with its hostname.
                return new RemoteAgents(auth, hostname, client);
            } else {
                throw BadRequestException.create("i18n_webapi_0205", "Remote agent database listing is not supported for vProxy client");
            }
        }

        @Path("/localagent")
        public LocalAgent localAgetns(
            @PathParam(value="id") String id
            ) throws WebApiException {
            id = UriUtils.decode(id);
            XmlClient client = Clients.this.adapter.getItem(id);
            checkNDMPClient(client.getRev1Ndmp());
            if (client.getRev1BackupType() != null && !client.getRev1BackupType().equals("vProxy")) {
                String hostname = AdapterUtils.getHostnameByResNum(WebApiSessions.getNsrdb(auth), id);
                return new LocalAgent(auth, hostname);
            } else {
                throw BadRequestException.create("i18n_webapi_0206", "Local agent database listing is not supported for vProxy client");
            }
        }

        /**
         * Called before the backup type check, so an NDMP client gets 405 even when its type is
         * vProxy.
         */
        public void checkNDMPClient(Boolean isNDMP) throws WebApiException {
            if (isNDMP) {
                throw MethodNotAllowedException.create("i18n_webapi_0478", "Not supported for NDMP client type");
            }
        }
    }

    /**
     * Backup operation for one client: GET explains how to call it, and POST starts a policy
     * workflow.
     */
    @Path("{id}/op/backup")
    public BackupClient backupClient() throws WebApiException {
        return new BackupClient();
    }

    public class BackupClient {

        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlMsg get(
            @PathParam(value="id") String encId
            ) throws WebApiException {
            // A missing client fails here, before the instruction message is built.
            WebLogic.checkItemExist(encId, auth, adapter);

            return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0207", "To back up save sets of this client, issue an {0} request with a {1} message to this URL.", "HTTP POST", CLIENT_OP_BACKUP);
        }

        /**
         * Starts the named policy workflow for this client and answers 201 Created with the new
         * job's URL as its location.
         */
        @POST
        @Produces(MediaType.APPLICATION_JSON)
        public Response post(
            @Context UriInfo     ui,
            @PathParam(value="id") String encId,
            XmlClientOpBackup op
            ) throws WebApiException {

            WebUtils.validatePost(op, auth.getUrlVersion());

            // Checked before the client is loaded, so an unknown policy and workflow pair fails
            // even when the client id is valid.
            if (!validateConfiguration(op, ui)) {
                throw BadRequestException.create("i18n_webapi_0208", "Invalid policy or workflow.");
            }

            String tenant = null;
            String id     = UriUtils.decode(encId);
            XmlClient c;

            // Global view loads the client without tenant scope and leaves tenant null; otherwise
            // the effective tenant scopes both the lookup and the workflow start.
            if (auth.isGlobalView()) {
                c  = Clients.this.adapter.getItem(id);
            } else {
                tenant = auth.getEffectiveTenantName();
                c  = Clients.this.adapter.getItem(tenant, id);
            }

            // The workflow runs for the client's hostname, with the ad hoc flag and action
            // overrides taken from the body; the returned job id then builds the job URL.
            long    jobid = PolicyWorkflowDataAdapter.startPolicyWorkflow(
                        WebApiSessions.getNsrdb(auth), WebApiSessions.getJobdb(auth),
                        tenant, op.getRev1Policy(),
                        op.getRev1Workflow(), c.getRev1Hostname(), op.getIsAdhoc(), op.getRev1ActionOverrides());

            URI u = UriUtils.getUrlFromBase(ui, WebPath.getJobUri(auth, jobid));

            return Response.created(u).build();
        }

        /**
         * True only when some policy has the requested name and that same policy has a workflow
         * with the requested name. For example, policy Gold with workflows A and B accepts Gold/B
         * but not Silver/B or Gold/C. A null or empty policy list gives false.
         */
        private boolean validateConfiguration(XmlClientOpBackup request, UriInfo ui) throws WebApiException {
            XmlPolicyList policyList = WebLogic.getItemList(
                    ui,
                    "false",
                    null, null, auth,
                    new PolicyDataAdapter(WebApiSessions.getNsrdb(auth)), new XmlPolicyList());
            if (policyList == null) {
                return false;
            }
            List <XmlPolicy> policies = policyList.getItems();
            if (policies == null || policies.isEmpty()) {
                return false;
            }
            return policies.stream().anyMatch(
                    (policy) -> request.getRev1Policy().equals(policy.getRev1Name())
                    && Arrays.asList((policy.getWorkflows())).stream().anyMatch(
                            (workflow) -> request.getRev1Workflow().equals(workflow.getName())
                            )
                    );

        }
    }

    /**
     * Indexes are available only from V3 on, and lower URL versions get 404; otherwise the
     * hostname is resolved from the decoded id.
     */
    @Path("{id}/indexes")
    public Indexes clientIndexes(
        @PathParam(value="id") String id
        ) throws WebApiException {
        if (auth.getUrlVersion() <= V2.API_VERSION) {
            throw NotFoundException.create();
        }
        String hostname = AdapterUtils.getHostnameByResNum(WebApiSessions.getNsrdb(auth), UriUtils.decode(id));
        return new Indexes(auth, hostname);
    }

    /**
     * Blanks the hidden attributes of each listed client in place and returns the same list.
     */
    private XmlClientList filterHiddenAttributes(XmlClientList clients) {
        for (XmlClient client : clients.getItems()) {
            client.hideAttrValues(hiddenAttributeSetterMethods);
        }
        return clients;
    }
}
