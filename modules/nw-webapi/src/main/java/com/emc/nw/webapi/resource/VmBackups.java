/*
 * Serves the backups of one protected VMware VM, addressed by hypervisor name and VM uuid. It
 * lists them, reads and updates one, lists its instances, and starts recover, mount and inspect
 * operations on a backup or on one instance. The outer class holds the auth, hypervisor, uuid and
 * the backup and VM adapters, and its non-static inner classes reach all of these through path
 * locators. The locators decode the backup id and check it against the VBA query header before
 * handing over. Recovery builds an nsrvproxy command line for each recover mode, queues it as a
 * job and answers 201 Created pointing at the job or recover resource.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.Jobdb;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.JobType;
import com.emc.nw.comm.util.TextUtils;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.BackupDataAdapter;
import com.emc.nw.webapi.adapter.BackupInstanceDataAdapter;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.VMwareProtectedVmDataAdapter;
import com.emc.nw.webapi.adapter.VMwareProtectedVmDataAdapterV3;
import com.emc.nw.webapi.adapter.VMwareRecoverDataAdapter;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.SysConfig;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebPath;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.common.ConvUtils;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlAttr;
import com.emc.nw.webapi.xml.XmlBackup;
import com.emc.nw.webapi.xml.XmlBackupInstance;
import com.emc.nw.webapi.xml.XmlBackupInstanceList;
import com.emc.nw.webapi.xml.XmlBackupList;
import com.emc.nw.webapi.xml.XmlEnumRecoverType;
import com.emc.nw.webapi.xml.XmlEnumVMwareVmRecoverMode;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlLinkRel;
import com.emc.nw.webapi.xml.XmlMsg;
import com.emc.nw.webapi.xml.XmlVMwareApplicationRecoverSavesetInfo;
import com.emc.nw.webapi.xml.XmlVMwareProtectedVm;
import com.emc.nw.webapi.xml.XmlVMwareRecoverFlr;
import com.emc.nw.webapi.xml.XmlVMwareVm;
import com.emc.nw.webapi.xml.XmlVMwareVmGuestInfo;
import com.emc.nw.webapi.xml.XmlVMwareVmOpRecover;
import com.emc.nw.webapi.xml.XmlVMwareVmdkRecoverInfo;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.net.URI;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class VmBackups {
    /**
     * Root element name of the recover request body, named in the usage hint that
     * RecoverVMBackup's GET returns.
     */
    private static final String VMWARE_VM_OP_RECOVER =
            ConvUtils.getXmlRootElementName(XmlVMwareVmOpRecover.class);

    /**
     * Backup adapter bound to the hypervisor, and the one every backup lookup in this class goes
     * through, including the ssid lookups in the recovery builders.
     */
    private DataAdapter<XmlBackup, Object> adapter;
    /**
     * Set only below API version 3. Exactly one of this and vmadapterV3 is non-null after
     * construction, and validateVmId and startRevertJob pick whichever one it is.
     */
    private DataAdapter<XmlVMwareVm, Object> vmadapter;
    /**
     * Set only from API version 3 up. Its VBA query flag is set from the request header before
     * each lookup that must honour it.
     */
    private DataAdapter<XmlVMwareProtectedVm, Object> vmadapterV3;
    private WebAuth auth;
    /**
     * The hypervisor taken from the path. It is part of the VM key filter, and startRevertJob
     * passes it as the -c argument.
     */
    private String hypervisor;
    private String vmUuid;

    /**
     * Builds the backup adapter and one of the two VM adapters, both tied to this auth's mmdb and
     * nsrdb sessions. A failure to open a session fails construction with WebApiException.
     */
    public VmBackups(WebAuth auth, String hypervisor, String vmUuid)
            throws WebApiException {
        this.auth = auth;
        adapter = new BackupDataAdapter(hypervisor,
                WebApiSessions.getMmdb(auth), WebApiSessions.getNsrdb(auth));

        // The version 3 adapter reads both nsrdb and mmdb, while the older one reads mmdb only.
        if (auth.getUrlVersion() >= V3.API_VERSION)
            this.vmadapterV3 = new VMwareProtectedVmDataAdapterV3(WebApiSessions.getNsrdb(auth),
                    WebApiSessions.getMmdb(auth), hypervisor);
        else
            this.vmadapter = new VMwareProtectedVmDataAdapter(
                    WebApiSessions.getMmdb(auth), hypervisor);

        this.hypervisor = hypervisor;
        this.vmUuid = vmUuid;
    }

    /**
     * Lists the VM's backups, confining any client filter to this VM. With the VBA header it
     * gathers results from every VBA server instead of the hypervisor.
     */
    @GET
    @Produces("application/json")
    public XmlBackupList get(
            @Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose")
            String verbose,
            @HeaderParam("volumeID")
            String volumeID,
            @HeaderParam("X-NW-VBA-QUERY")
            String vbaQueryTypeValue,
            @QueryParam("q") QueryFilterParser q,
            @QueryParam("fl") QueryFieldParser fl)
                    throws WebApiException {

        // The VBA header is read against the URL version, and validateVmId must run first because
        // it also sets the V3 adapter's VBA flag.
        boolean isVba = WebUtils.isVbaBackupQueryType(vbaQueryTypeValue, auth.getUrlVersion());
        validateVmId(isVba);

        // The VM is matched by a name of the form vm:<uuid>:<hypervisor>. For example, uuid abc on
        // hypervisor vc1 gives name:"vm:abc:vc1".
        String vmKey = "name:\"vm:" + vmUuid + ":" + hypervisor + "\"";
        // Parsed once so its single value can be compared with a client name filter, and added to
        // the query when the client gave none.
        QueryFilter vmKeyFilter = QueryFilterParser.valueOf(vmKey).getFilterByName("name");
        QueryFilterParser vmQuery = q;

        XmlBackupList backups = new XmlBackupList();

        // With no q at all, the query is just the VM key filter.
        if (vmQuery == null) {
            vmQuery = QueryFilterParser.valueOf(vmKey);
        } else {
            // A malformed q becomes 400 with the parser's message, before any lookup.
            if (vmQuery.hasParseError())
                throw new BadRequestException(String.format("%s", vmQuery.getParseError().getMessage()));
            // A client name filter is kept as it stands. A differing single value returns an empty
            // list, and a multi-valued one goes on unchanged.
            QueryFilter qNameFilter = vmQuery.getFilterByName("name");
            if (qNameFilter == null)
                vmQuery.getFilters().add(vmKeyFilter);
            else if (qNameFilter.hasSingleValue() && vmKeyFilter.hasSingleValue() &&
                    !qNameFilter.getSingleValue().equalsIgnoreCase(vmKeyFilter.getSingleValue())) {
                // For example, name:"vm:xyz:vc1" against key vm:abc:vc1 gives an empty list
                // without querying. name:"VM:ABC:vc1" matches, since the compare ignores case.
                XmlBackup[] items = {};
                WebUtils.setListBase(backups, Arrays.asList(items));
                return backups;
            }
        }

        // VBA results are gathered per VBA server and concatenated in the order getVbaServers
        // returns them. An empty server list gives an empty list.
        if (isVba) {
            List<XmlBackup> items = new ArrayList<>();
            List<String> vbaServers = AdapterUtils.getVbaServers(WebApiSessions.getNsrdb(auth), hypervisor);
            for (String vbaServer : vbaServers) {
                // Each VBA server gets its own adapter that uses the server name in place of the
                // hypervisor, with the same volumeID filter.
                DataAdapter<XmlBackup, Object> adapterForVbaBackup = new BackupDataAdapter(vbaServer,
                        WebApiSessions.getMmdb(auth),
                        WebApiSessions.getNsrdb(auth));
                ((BackupDataAdapter) adapterForVbaBackup).setInternalFilterAttributes("volumeID", volumeID);
                // A new parser over a copy of the filter list is made for each server, so no
                // server's call shares a list object with another's.
                QueryFilterParser vbavmQuery = new QueryFilterParser(new ArrayList(vmQuery.getFilters()));
                XmlBackupList vbaBackups = WebLogic.getItemList(ui, verbose, vbavmQuery, fl, auth,
                        adapterForVbaBackup, new XmlBackupList());
                // A null result from one server is skipped rather than failing the whole list.
                if (vbaBackups != null) {
                    items.addAll(vbaBackups.getItems());
                }
            }
            // The merged items are set and then passed to setListBase, which WebLogic.getItemList
            // would otherwise do for a single adapter.
            backups.setItems(items);
            WebUtils.setListBase(backups, items);
            return backups;
        }

        ((BackupDataAdapter) adapter).setInternalFilterAttributes("volumeID", volumeID);
        // The non-VBA path uses the shared adapter, with volumeID from the header set as an
        // internal filter just above.
        return WebLogic.getItemList(ui, verbose, vmQuery, fl, auth, adapter, new XmlBackupList());
    }

    /**
     * Throws 404 unless the VM uuid resolves through whichever VM adapter the constructor created.
     */
    private void validateVmId(boolean isVba) throws WebApiException {
        XmlVMwareVm vm = null;
        // vmadapter is non-null only below version 3. Otherwise the V3 adapter's VBA flag is set
        // before the lookup, so the VM is looked up in the same VBA or non-VBA view as the
        // request.
        if (vmadapter != null)
            vm = vmadapter.getItem(vmUuid);
        else {
            ((VMwareProtectedVmDataAdapterV3) vmadapterV3).setVbaQuery(isVba);
            vm = vmadapterV3.getItem(vmUuid);
        }

        if (vm != null)
            return;

        throw NotFoundException.create(
                "i18n_webapi_0311", "Invalid VM Id : {0}",
                vmUuid);
    }

    /**
     * Unlike the other locators, this one does no backup check; VMBackup.get does it itself after
     * loading.
     */
    @Path("{id}") public VMBackup backup() {
        return new VMBackup();
    }


    /**
     * Each locator below decodes the backup id, loads the backup without links and runs
     * validateBackup with this request's VBA header. Only then does it build the sub-resource, so
     * a missing or mismatched backup gives 404 here.
     */
    @Path("{bid}/instances") public VMBackupInstanceList instanceList(@PathParam("bid") String encBid,
            @HeaderParam("X-NW-VBA-QUERY") String vbaQueryTypeValue) throws WebApiException {
        String bid = UriUtils.decode(encBid);

        validateBackup(WebLogic.getItemNoLink(bid, auth, adapter),
                WebUtils.isVbaBackupQueryType(vbaQueryTypeValue, auth.getUrlVersion()), bid);
        return new VMBackupInstanceList(bid);
    }

    @Path("{bid}/instances/{instanceId}") public VMBackupInstance instance(@PathParam("bid") String encBid,
            @HeaderParam("X-NW-VBA-QUERY") String vbaQueryTypeValue) throws WebApiException {
        String bid = UriUtils.decode(encBid);

        validateBackup(WebLogic.getItemNoLink(bid, auth, adapter),
                WebUtils.isVbaBackupQueryType(vbaQueryTypeValue, auth.getUrlVersion()), bid);
        return new VMBackupInstance(bid);
    }

    @Path("{backupId}/op/recover")
    public RecoverVMBackup recoverVMBackup(@PathParam("backupId") String encBid,
            @HeaderParam("X-NW-VBA-QUERY") String vbaQueryTypeValue) throws WebApiException {
        String bid = UriUtils.decode(encBid);

        validateBackup(WebLogic.getItemNoLink(bid, auth, adapter),
                WebUtils.isVbaBackupQueryType(vbaQueryTypeValue, auth.getUrlVersion()), bid);
        // A null instance id makes the recovery act on the whole backup rather than one instance.
        return new RecoverVMBackup(bid, null);
    }

    @Path("{backupId}/op/vmmount")
    public BackupOpVmMount backupOpVmMount(@PathParam("backupId") String encBid,
            @HeaderParam("X-NW-VBA-QUERY") String vbaQueryTypeValue) throws WebApiException {
        String bid = UriUtils.decode(encBid);

        validateBackup(WebLogic.getItemNoLink(bid, auth, adapter),
                WebUtils.isVbaBackupQueryType(vbaQueryTypeValue, auth.getUrlVersion()), bid);
        return new BackupOpVmMount(auth, bid, null);
    }

    @Path("{backupId}/op/inspectbackup")
    public BackupOpInspectBackup backupOpInspectBackup(@PathParam("backupId") String encBid,
            @HeaderParam("X-NW-VBA-QUERY") String vbaQueryTypeValue) throws WebApiException {
        String bid = UriUtils.decode(encBid);
        validateBackup(WebLogic.getItemNoLink(bid, auth, adapter),
                WebUtils.isVbaBackupQueryType(vbaQueryTypeValue, auth.getUrlVersion()), bid);
        return new BackupOpInspectBackup(auth, bid, null, hypervisor);
    }

    /**
     * True only when some attribute has key *vba_backup and its values contain exactly yes. A null
     * backup, null attributes or an empty list gives false.
     */
    private boolean isVbaBackup(XmlBackup backup) throws WebApiException {
        if (backup == null)
            return false;

        Collection<XmlAttr> attributes = backup.getRev1Attribute();
        if (attributes == null)
            return false;

        if (!attributes.isEmpty()) {
            for (XmlAttr attr : attributes)
                if ("*vba_backup".equals(attr.getKey()) &&
                        Arrays.asList(attr.getValues()).contains("yes"))
                    return true;
        }
        return false;
    }

    /**
     * Gives 404 when the backup is null or its VBA type differs from the header's. A VBA query for
     * a plain backup fails, as does a plain query for a VBA backup; the two matching cases return.
     */
    private void validateBackup(XmlBackup backup, boolean isVba, String id)
            throws WebApiException {

        boolean vbaBackUpType = isVbaBackup(backup);

        if (backup != null) {
            if (isVba && !vbaBackUpType)
                throw NotFoundException.create(
                        "i18n_webapi_0312",
                        "Invalid VM Backup Id : {0}", id);
            else if (!isVba && vbaBackUpType)
                throw NotFoundException.create(
                        "i18n_webapi_0312",
                        "Invalid VM Backup Id : {0}", id);
            return;
        }
        throw NotFoundException.create(
                "i18n_webapi_0312", "Invalid VM Backup Id : {0}",
                id);
    }

    /**
     * Sub-resource for one backup under {id}, with GET and PUT on it.
     */
    public class VMBackup {
        @GET
        @Produces("application/json")
        public XmlBackup get(
                @Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose")
                String verbose,
                @HeaderParam("X-NW-VBA-QUERY")
                String vbaQueryTypeValue,
                @PathParam("id")
                String id)
                        throws WebApiException {
            // Loaded with links, and validated before the links are extended, so a null or
            // mismatched backup throws 404 first.
            XmlBackup result = WebLogic.getItem(id, auth, adapter);
            boolean isVbaQuery = WebUtils.isVbaBackupQueryType(vbaQueryTypeValue,
                    auth.getUrlVersion());
            validateBackup(result, isVbaQuery, id);

            // Verbose output adds titled operation links to the backup and to each of its
            // instances.
            if (WebUtils.isVerbose(verbose)) {
                Collection<XmlLink> links = result.getLinks();
                boolean isVbaBackUpType = isVbaBackup(result);
                List<LocalizerMessage> localizerMessages = new ArrayList<>();
                localizerMessages.add(new LocalizerMessage("/op/recover", "i18n_webapi_0114",
                        "Recover"));
                // VBA backups get no Mount link, on the backup or on any instance.
                if (!isVbaBackUpType)
                    localizerMessages.add(new LocalizerMessage("/op/vmmount", "i18n_webapi_0115",
                            "Mount"));
                links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));

                // Each instance gets a fresh link list holding its item link, its titled operation
                // links and its volume links, which replaces whatever links it had.
                Collection<XmlBackupInstance> array = result.getRev1Instance();
                String url = UriUtils.getUrlStringNoTrailingSlash(ui);

                if (array != null) {
                    for (XmlBackupInstance i : array) {
                        ArrayList<XmlLink> biLinks = new ArrayList<>();
                        List<LocalizerMessage> biLocalizerTitles = new ArrayList<>();
                        // For example, instance 5 under request URL .../backups/b1 gives an item
                        // link .../backups/b1/instances/5.
                        String itemUri = "/instances/" + i.getItemId();
                        biLinks.add(new XmlLink(url + itemUri, XmlLinkRel.ITEM));
                        biLocalizerTitles.add(new LocalizerMessage(itemUri + "//op/recover",
                                "i18n_webapi_0114", "Recover"));
                        if (!isVbaBackUpType)
                            biLocalizerTitles.add(new LocalizerMessage(itemUri + "//op/vmmount",
                                    "i18n_webapi_0115", "Mount"));
                        biLinks.addAll(WebUtils.makeTitleLinks(ui, biLocalizerTitles));
                        WebUtils.addVolumeUris(auth, biLinks, ui, i.getRev1VolumeIds());
                        i.setLinks(biLinks);
                    }
                }
            }
            return result;
        }

        /**
         * Updates the backup by id through WebLogic.put, with no VBA check here.
         */
        @PUT
        @Consumes("application/json")
        @Produces("application/json")
        public Response put(@Context UriInfo ui, @PathParam("id") String encId, XmlBackup item)
                throws WebApiException {
            return WebLogic.put(encId, item, adapter, auth);
        }
    }

    /**
     * Instance list for one backup, whose id the locator has already decoded and validated.
     */
    public class VMBackupInstanceList {
        private BackupInstanceDataAdapter iadapter;
        private String backupId;

        /**
         * The instance adapter is scoped to this backup id and built from the same auth's
         * sessions. A session failure throws WebApiException.
         */
        public VMBackupInstanceList(String backupId) throws WebApiException {
            this.backupId = backupId;
            iadapter = new BackupInstanceDataAdapter(backupId,
                    WebApiSessions.getMmdb(auth), WebApiSessions.getNsrdb(auth));
        }

        @GET
        @Produces("application/json")
        public XmlBackupInstanceList get(
                @Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose")
                String verbose,
                @HeaderParam("X-NW-VBA-QUERY")
                String vbaQueryTypeValue,
                @QueryParam("q") QueryFilterParser q,
                @QueryParam("fl") QueryFieldParser fl)
                        throws WebApiException {

            // The backup is checked again with this request's header before listing its instances.
            validateBackup(WebLogic.getItemNoLink(backupId, auth, adapter),
                    WebUtils.isVbaBackupQueryType(vbaQueryTypeValue, auth.getUrlVersion()), backupId);
            return WebLogic.getItemList(ui, verbose, q, fl, auth, iadapter, new XmlBackupInstanceList());
        }
    }

    /**
     * One instance of a validated backup, plus locators for operations on that instance.
     */
    public class VMBackupInstance {
        private String backupId;
        private BackupInstanceDataAdapter iadapter;

        public VMBackupInstance(String backupId) throws WebApiException {
            this.backupId = backupId;
            iadapter = new BackupInstanceDataAdapter(backupId, WebApiSessions.getMmdb(auth),
                    WebApiSessions.getNsrdb(auth));
        }

        @GET
        @Produces("application/json")
        public XmlBackupInstance get(@Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                @HeaderParam("X-NW-VBA-QUERY") String vbaQueryTypeValue,
                @PathParam("instanceId")
                String instanceId) throws WebApiException {

            // Checks the parent backup before loading the instance, so a VBA mismatch gives 404
            // even when the instance exists.
            validateBackup(WebLogic.getItemNoLink(backupId, auth, adapter),
                    WebUtils.isVbaBackupQueryType(vbaQueryTypeValue, auth.getUrlVersion()), backupId);
            XmlBackupInstance result = WebLogic.getItem(instanceId, auth, iadapter);
            // Verbose output adds links to the instance's volumes.
            if (WebUtils.isVerbose(verbose)) {
                Collection<XmlLink> links = result.getLinks();
                WebUtils.addVolumeUris(auth, links, ui, result.getRev1VolumeIds());
            }
            return result;
        }

        /**
         * Each operation locator here checks the parent backup and then checks that the decoded
         * instance exists, before the operation resource gets both ids.
         */
        @Path("/op/recover")
        public RecoverVMBackup recoverVMBackup(@PathParam("instanceId") String encId,
                @HeaderParam("X-NW-VBA-QUERY") String vbaQueryTypeValue) throws WebApiException {

            validateBackup(WebLogic.getItemNoLink(backupId, auth, adapter),
                    WebUtils.isVbaBackupQueryType(vbaQueryTypeValue, auth.getUrlVersion()), backupId);
            String instanceId = UriUtils.decode(encId);
            iadapter.checkItemExist(instanceId);
            return new RecoverVMBackup(backupId, instanceId);
        }

        @Path("/op/vmmount")
        public BackupOpVmMount backupOpVmMount(@PathParam("instanceId") String encId,
                @HeaderParam("X-NW-VBA-QUERY") String vbaQueryTypeValue) throws WebApiException {

            validateBackup(WebLogic.getItemNoLink(backupId, auth, adapter),
                    WebUtils.isVbaBackupQueryType(vbaQueryTypeValue, auth.getUrlVersion()), backupId);
            String instanceId = UriUtils.decode(encId);
            iadapter.checkItemExist(instanceId);
            return new BackupOpVmMount(auth, backupId, instanceId);
        }

        @Path("/op/inspectbackup")
        public BackupOpInspectBackup backupOpInspectBackup(@PathParam("instanceId") String encId,
                @HeaderParam("X-NW-VBA-QUERY") String vbaQueryTypeValue) throws WebApiException {

            validateBackup(WebLogic.getItemNoLink(backupId, auth, adapter),
                    WebUtils.isVbaBackupQueryType(vbaQueryTypeValue, auth.getUrlVersion()), backupId);
            String instanceId = UriUtils.decode(encId);
            iadapter.checkItemExist(instanceId);
            return new BackupOpInspectBackup(auth, backupId, instanceId, hypervisor);
        }
    }

    /**
     * Runs a recovery from a backup, or from one instance of it when instanceId is non-null. Every
     * recover mode builds its ssid the same way, as <shortId> or <shortId>/<instanceId>, so short
     * id 123 with instance 4 gives 123/4.
     */
    public class RecoverVMBackup {
        private String backupId;
        private String instanceId;

        public RecoverVMBackup(String backupId, String instanceId) {
            this.backupId = backupId;
            this.instanceId = instanceId;
        }

        /**
         * GET only answers with usage text naming the HTTP POST request and the recover body's
         * root element; the bid path parameter goes unused.
         */
        @GET
        @Produces("application/json")
        public XmlMsg get(@PathParam("bid")
        String encId) throws WebApiException {
            return WebUtils.getLocalisedRedirectionMessage(
                    "i18n_webapi_0313",
                    "To recover the virtual machine, issue an {0} request with a {1} message to this URL.",
                    "HTTP POST", VMWARE_VM_OP_RECOVER);
        }

        /**
         * Sets the V3 adapter's VBA flag when the header asks for VBA, then validates the body and
         * starts the job for its recover mode.
         */
        @POST
        @Produces("application/json")
        public Response post(@Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                XmlVMwareVmOpRecover op,
                @HeaderParam("X-NW-VBA-QUERY") String vbaQueryTypeValue)
                        throws WebApiException, JsonProcessingException {

            boolean isVbaQuery = WebUtils.isVbaBackupQueryType(vbaQueryTypeValue, auth.getUrlVersion());

            if (isVbaQuery)
                ((VMwareProtectedVmDataAdapterV3) vmadapterV3).setVbaQuery(isVbaQuery);

            validatePost(op, auth.getUrlVersion(), isVbaQuery);
            return startRecoverJob(op, auth.getUrlVersion(), ui, verbose);
        }

        /**
         * Null body gives 400, then the body must conform to the URL version, then the body checks
         * itself for the VBA case.
         */
        public void validatePost(XmlVMwareVmOpRecover entity, int version, Boolean isVba)
                throws BadRequestException {
            if (entity == null) {
                throw BadRequestException.create(
                        "i18n_webapi_0089",
                        "There was no entity supplied in the request body");
            }
            WebUtils.verifyApiVersionConformance(entity, version);
            entity.validatePost(isVba);
        }

        /**
         * Posts the recovery as a recover item. If a matching job is found the URI points at that
         * job; otherwise it points at the recover resource whose id is the last path segment of
         * the post's Location.
         */
        private URI rapRecover(XmlVMwareVmOpRecover op, UriInfo ui, String verbose)
                throws WebApiException {

            URI uri;

            Object object = startRecoverFromRap(op, ui, verbose);
            if (object instanceof Long) {
                uri = UriUtils.getUrlFromBase(ui, WebPath.getJobUri(auth, (long) object));
            } else {

                // For example, a Location ending /recovers/42 gives recover id 42.
                String resID = ((Response) object).getLocation().toString();
                uri = UriUtils.getUrlFromBase(ui, WebPath.getRecoverUri(auth, resID.substring(resID
                        .lastIndexOf('/') + 1)));
            }

            return uri;
        }

        /**
         * Returns a Long job id when a job is found for the posted item, otherwise the post's
         * Response. rapRecover tells them apart by type.
         */
        private Object startRecoverFromRap(XmlVMwareVmOpRecover xmlVMwareVmOpRecover, UriInfo ui,
                String verbose) throws WebApiException {
            XmlVMwareRecoverFlr item;

            // Modes are compared by ordinal. Only FLR and APPLICATION are mapped to a recover item
            // here; any other mode gives 400.
            if (XmlEnumVMwareVmRecoverMode.FLR.ordinal() == xmlVMwareVmOpRecover.getRecoverMode()
                    .ordinal())
                item = mapToXmlVMwareRecoverFlr(xmlVMwareVmOpRecover, ui);
            else if (XmlEnumVMwareVmRecoverMode.APPLICATION.ordinal() == xmlVMwareVmOpRecover
                    .getRecoverMode()
                    .ordinal())
                item = mapToXmlVMwareAppRecover(xmlVMwareVmOpRecover, ui);
            else {

                throw BadRequestException.create(
                        "i18n_webapi_0314",
                        "This case of VM recover from RAP is not supported");
            }

            // The adapter is built for the request's recover mode and posts the recover item.
            Response res = WebLogic.post(
                    ui,
                    item,
                    auth,
                    new VMwareRecoverDataAdapter(WebApiSessions.getNsrdb(auth), xmlVMwareVmOpRecover
                            .getRecoverMode()));

            // Looks for the job by two filters, the item's name and the type vproxyflr recover
            // job, built with double-brace anonymous lists.
            QueryFilterParser q = new QueryFilterParser(new LinkedList<QueryFilter>() {
                private static final long serialVersionUID = 1L;

                {
                    add(new QueryFilter("name", new LinkedList<String>() {
                        private static final long serialVersionUID = 1L;

                        {
                            add(item.getName());
                        }
                    }));
                    add(new QueryFilter("type", new LinkedList<String>() {
                        private static final long serialVersionUID = 1L;

                        {
                            add("vproxyflr recover job");
                        }
                    }));
                }
            });

            long jobid = WebUtils.getJobId(q, ui, verbose, auth);

            // getJobId answers -1 when no job matched, and then the post's own Response is
            // returned.
            if (jobid != -1)
                return jobid;

            return res;
        }

        /**
         * Builds the application recover item. Its options carry only the flags, since
         * setRecoverCommand names the program, and the per-saveset application data travels as
         * JSON in recover stdin rather than as -S/-d options.
         */
        private XmlVMwareRecoverFlr mapToXmlVMwareAppRecover(XmlVMwareVmOpRecover vMwareRecover,
                UriInfo ui) throws WebApiException {

            XmlVMwareRecoverFlr item = new XmlVMwareRecoverFlr();

            XmlBackup backup = null;
            String ssid = null;
            ObjectMapper mapper = new ObjectMapper();
            // Keyed by ssid in insertion order, so extra savesets come first and the main backup
            // last. A repeated ssid keeps its first position but takes the later value.
            Map<String, Object> stdinMap = new LinkedHashMap<String, Object>();

            if (vMwareRecover.getApplicationRestoreSavesets() != null) {
                for (XmlVMwareApplicationRecoverSavesetInfo savesetInfo : vMwareRecover
                        .getApplicationRestoreSavesets()) {

                    // Every extra saveset must carry application data or the request fails with
                    // 400, even when its backup is later not found.
                    if (savesetInfo.getApplicationData() == null)
                        throw BadRequestException
                                .create(
                                        "i18n_webapi_0315",
                                        "Application data for backup can not be null");

                    // An extra saveset whose backup id is not found is skipped without error.
                    backup = WebLogic.getItemNoLink(savesetInfo.getBackupId(), auth, adapter);

                    if (backup != null) {
                        if (savesetInfo.getInstanceId() != null)
                            ssid = backup.getRev1ShortId() + "/" + savesetInfo.getInstanceId();
                        else
                            ssid = backup.getRev1ShortId();

                        stdinMap.put(ssid, savesetInfo.getApplicationData());
                    }
                }
            }

            // The main backup's entry is added last, and its value may be null when the body has
            // no application data.
            backup = WebLogic.getItemNoLink(backupId, auth, adapter);
            if (backup != null) {
                if (instanceId != null)
                    ssid = backup.getRev1ShortId() + "/" + instanceId;
                else
                    ssid = backup.getRev1ShortId();

                stdinMap.put(ssid, vMwareRecover.getApplicationData() != null ? vMwareRecover
                        .getApplicationData() : null);
            }

            // Serialisation failure becomes 500 rather than a JSON error leaking out.
            try {
                item.setRecoverStdin(mapper.writerWithDefaultPrettyPrinter().writeValueAsString(
                        stdinMap));
            } catch (JsonProcessingException e) {
                throw InternalServerErrorException.create(
                        "i18n_webapi_0316",
                        "Error encounter while parsing a json for application recover");
            }

            item.setMountJobId(vMwareRecover.getMountJobId());
            // Without a vCenter hostname in the body, the source client is taken from the request
            // path between /vcenters/ and /protectedvms/. The 10 skips the length of /vcenters/,
            // so .../vcenters/vc1/protectedvms/... gives vc1.
            if (vMwareRecover.getVCenterHostname() == null) {
                String uri = ui.getRequestUri().toString();
                item.setSourceClient(uri.substring(uri.indexOf("/vcenters/") + 10,
                        uri.indexOf("/protectedvms/")));
            } else
                item.setSourceClient(vMwareRecover.getVCenterHostname());

            // Server and destination client are both the host of the request URI.
            item.setServer(ui.getRequestUri().getHost());
            item.setDestClient(ui.getRequestUri().getHost());

            // The options start with a space and no program name, since setRecoverCommand below
            // supplies the program.
            StringBuilder cmd = new StringBuilder();
            cmd.append(String.format(" -v '%s' -M '%s' -m '%s'", TextUtils.escapeArg(vMwareRecover
                    .getVmName()), TextUtils.escapeArg(vMwareRecover.getVmMoref()), TextUtils
                    .escapeArg(vMwareRecover.getMountJobId())));

            XmlVMwareVmGuestInfo vmGuestLogin = vMwareRecover.getVmGuestLogin();
            if (vmGuestLogin != null) {

                if (vmGuestLogin.getTargetVmUserId() != null)
                    cmd.append(String.format(" -u '%s'", TextUtils.escapeArg(vmGuestLogin
                            .getTargetVmUserId())));

                if (vmGuestLogin.getTargetVmAdminUserId() != null)
                    cmd.append(String.format(" -U '%s'", TextUtils.escapeArg(vmGuestLogin
                            .getTargetVmAdminUserId())));

                if (AdapterUtils.isTrue(vmGuestLogin.getInstallAppAgent()))
                    cmd.append(" -i");

                if (AdapterUtils.isTrue(vmGuestLogin.getUninstallAppAgent()))
                    cmd.append(" -r");
            }

            // Debug level and the vProxy hostname are added only from version 3 up. The staging
            // pool and vProxy hostname must be non-blank to be added.
            if (auth.getUrlVersion() >= V3.API_VERSION) {
                if (vMwareRecover.getDebugLevel() != null) {
                    cmd.append(String.format(" -D %d", vMwareRecover.getDebugLevel()));
                }
            }

            if (vMwareRecover.getStagingPool() != null
                    && !vMwareRecover.getStagingPool().trim().isEmpty()) {
                cmd.append(String.format(" -b '%s'", TextUtils.escapeArg(vMwareRecover.getStagingPool())));
            }

            if (auth.getUrlVersion() >= V3.API_VERSION
                    && vMwareRecover.getVProxyHostname() != null
                    && !vMwareRecover.getVProxyHostname().trim().isEmpty()) {
                cmd.append(String.format(" -p '%s'", TextUtils.escapeArg(vMwareRecover.getVProxyHostname())));
            }

            // -I - is always the last option.
            cmd.append(" -I -");

            item.setRecoveryType(XmlEnumRecoverType.VMWARE_FLR);
            item.setRecoverCommand("nsrvproxy_flr_app_recover");
            item.setRecoverOptions(cmd.toString());
            return item;
        }

        /**
         * Builds the FLR recover item from the body's FLR options, which are read without a null
         * check.
         */
        private XmlVMwareRecoverFlr mapToXmlVMwareRecoverFlr(XmlVMwareVmOpRecover vMwareRecover,
                UriInfo ui) throws WebApiException {

            XmlVMwareRecoverFlr item = new XmlVMwareRecoverFlr();
            item.setRecoveryDestination(vMwareRecover.getVmwareVmFlrOptions()
                    .getDestinationDirectory());

            // Items are joined one per line into recover stdin, so ["/a", "/b"] gives "/a\n/b". A
            // null or empty array leaves stdin unset.
            String[] itemsToRec = vMwareRecover.getVmwareVmFlrOptions().getItemsToRecover();
            if (itemsToRec != null && itemsToRec.length > 0)
                item.setRecoverStdin(String.join("\n", itemsToRec));

            item.setTerminateMountSession(vMwareRecover.getVmwareVmFlrOptions()
                    .getTerminateMountSession());
            item.setOverwrite(vMwareRecover.getVmwareVmFlrOptions().getOverwrite());
            item.setElevateUser(vMwareRecover.getVmwareVmFlrOptions().getElevateUser());
            item.setSourceClient(vMwareRecover.getVCenterHostname());
            item.setServer(ui.getRequestUri().getHost());
            item.setDestClient(ui.getRequestUri().getHost());
            item.setMountJobId(vMwareRecover.getMountJobId());

            // The destination check comes after the item is filled, and a null destination gives
            // 400 before any command is built.
            if (item.getRecoveryDestination() == null) {

                throw BadRequestException.create(
                        "i18n_webapi_0317",
                        "Recovery destination is not specified.");
            }

            // Mount job, server and destination are always quoted after escaping. Each of -f, -e
            // and -t is added only for a Boolean true, so null counts as false.
            StringBuilder cmd = new StringBuilder();
            cmd.append(String.format(" -m '%s' -s '%s' -d '%s' -I ", TextUtils.escapeArg(item
                    .getMountJobId()), TextUtils.escapeArg(item.getServer()), TextUtils
                    .escapeArg(item.getRecoveryDestination())));
            if (item.getOverwrite() != null && item.getOverwrite())
                cmd.append(String.format(" -f"));
            if (item.getElevateUser() != null && item.getElevateUser())
                cmd.append(String.format(" -e"));
            if (item.getTerminateMountSession() != null && item.getTerminateMountSession())
                cmd.append(String.format(" -t"));
            if (vMwareRecover.getDebugLevel() != null)
                cmd.append(String.format(" -D %d", vMwareRecover.getDebugLevel()));

            item.setRecoverCommand("nsrvproxy_flr_recover");
            item.setRecoverOptions(cmd.toString());
            return item;
        }

        /**
         * Chooses the job builder by recover mode and answers 201 Created with the resulting URI.
         * EMERGENCY, APPLICATION and FLR are rejected below version 3.
         */
        private Response startRecoverJob(XmlVMwareVmOpRecover op, int urlVersion, UriInfo ui,
                String verbose) throws WebApiException {

            URI uri;
            long jobId;
            switch (op.getRecoverMode()) {
            case REVERT:
                jobId = startRevertJob(op);
                uri = UriUtils.getUrlFromBase(ui, WebPath.getJobUri(auth, jobId));
                break;
            case INSTANT:
                jobId = startInstantRecoveryJob(op);
                uri = UriUtils.getUrlFromBase(ui, WebPath.getJobUri(auth, jobId));
                break;
            case NEW:
                jobId = startVirtualMachineRecoveryJob(op);
                uri = UriUtils.getUrlFromBase(ui, WebPath.getJobUri(auth, jobId));
                break;
            case DISK:
                jobId = startVirtualDiskRecoveryJob(op);
                uri = UriUtils.getUrlFromBase(ui, WebPath.getJobUri(auth, jobId));
                break;
            case EMERGENCY:
                if (urlVersion < V3.API_VERSION) {
                    throw MethodNotAllowedException.create(
                            "i18n_webapi_0318",
                            "Emergency VM Recover mode is not supported by this version of the API.");
                }
                jobId = startEmergencyRecoveryJob(op);
                uri = UriUtils.getUrlFromBase(ui, WebPath.getJobUri(auth, jobId));
                break;
            case APPLICATION:
                if (urlVersion < V3.API_VERSION) {
                    throw MethodNotAllowedException.create(
                            "i18n_webapi_0319",
                            "Application VM Recover mode is not supported by this version of the API.");
                }
                // APPLICATION starts a direct job first.
                jobId = startAppVmRecoveryJob(op);

                // a zero job id means the command line was too long; recover through RAP instead
                if (jobId == 0)
                    uri = rapRecover(op, ui, verbose);
                else
                    uri = UriUtils.getUrlFromBase(ui, WebPath.getJobUri(auth, jobId));
                break;
            case FLR:
                if (urlVersion < V3.API_VERSION)
                    throw MethodNotAllowedException.create(
                            "i18n_webapi_0320",
                            "Invalid Recover Mode");

                // FLR always goes through the recover-item post and never creates its job here.
                uri = rapRecover(op, ui, verbose);
                break;
            // Any mode without a case gives 400.
            default:
                throw BadRequestException.create(
                        "i18n_webapi_0321",
                        "Unexpected value for recoverMode property");
            }
            return Response.created(uri).build();
        }

        /**
         * Builds the full command, program name included, and creates a VPROXYFLR_RECOVER_JOB. A
         * command longer than getCommandLineLimit in UTF-8 bytes returns 0 without creating a job.
         */
        private long startAppVmRecoveryJob(XmlVMwareVmOpRecover op) throws WebApiException {
            String jobName = "nsrvproxy_flr_app_recover";
            String tenant = null;
            XmlBackup backup = null;
            String ssid = null;

            // The tenant is set only outside global view and goes into the job attributes.
            if (!auth.isGlobalView())
                tenant = auth.getEffectiveTenantName();

            StringBuilder cmd = new StringBuilder();
            cmd.append(String.format("nsrvproxy_flr_app_recover -v '%s' -M '%s' -m '%s'",
                    TextUtils.escapeArg(op.getVmName()), TextUtils.escapeArg(op.getVmMoref()),
                    TextUtils.escapeArg(op.getMountJobId())));

            XmlVMwareVmGuestInfo vmGuestLogin = op.getVmGuestLogin();
            if (vmGuestLogin != null) {

                if (vmGuestLogin.getTargetVmUserId() != null)
                    cmd.append(String.format(" -u '%s'", TextUtils.escapeArg(vmGuestLogin
                            .getTargetVmUserId())));

                if (vmGuestLogin.getTargetVmAdminUserId() != null)
                    cmd.append(String.format(" -U '%s'", TextUtils.escapeArg(vmGuestLogin
                            .getTargetVmAdminUserId())));

                if (AdapterUtils.isTrue(vmGuestLogin.getInstallAppAgent()))
                    cmd.append(" -i");

                if (AdapterUtils.isTrue(vmGuestLogin.getUninstallAppAgent()))
                    cmd.append(" -r");
            }

            // Each extra saveset with a found backup adds -S with its ssid, and -d in double
            // quotes when it has application data. Savesets whose backup is not found add nothing.
            if (op.getApplicationRestoreSavesets() != null) {
                for (XmlVMwareApplicationRecoverSavesetInfo savesetInfo : op
                        .getApplicationRestoreSavesets()) {
                    backup = WebLogic.getItemNoLink(savesetInfo.getBackupId(), auth, adapter);
                    if (backup != null) {
                        if (savesetInfo.getInstanceId() != null)
                            ssid = backup.getRev1ShortId() + "/" + savesetInfo.getInstanceId();
                        else
                            ssid = backup.getRev1ShortId();

                        cmd.append(String.format(" -S '%s'", TextUtils.escapeArg(ssid)));

                        if (savesetInfo.getApplicationData() != null)
                            cmd.append(String.format(" -d \"%s\"",
                                    TextUtils.escapeArg(savesetInfo.getApplicationData())));
                    }
                }
            }

            // The main backup's -S and -d come after all the extra savesets.
            backup = WebLogic.getItemNoLink(backupId, auth, adapter);
            if (backup != null) {
                if (instanceId != null)
                    ssid = backup.getRev1ShortId() + "/" + instanceId;
                else
                    ssid = backup.getRev1ShortId();

                cmd.append(String.format(" -S '%s'", TextUtils.escapeArg(ssid)));
                if (op.getApplicationData() != null)
                    cmd.append(String.format(" -d \"%s\"",
                            TextUtils.escapeArg(op.getApplicationData())));
            }

            if (op.getStagingPool() != null && !op.getStagingPool().trim().isEmpty()) {
                cmd.append(String.format(" -b '%s'", TextUtils.escapeArg(op.getStagingPool())));
            }

            if (op.getVProxyHostname() != null && !op.getVProxyHostname().trim().isEmpty()) {
                cmd.append(String.format(" -p '%s'", TextUtils.escapeArg(op.getVProxyHostname())));
            }

            // A job name in the body replaces the default program name as the job name.
            if (op.getJobName() != null)
                jobName = op.getJobName();

            // Length is measured in UTF-8 bytes, so multibyte text counts more than once. For
            // example, a 9000-byte command exceeds the Windows limit of 8190 and returns 0.
            if (cmd.toString().getBytes(Charset.forName("UTF-8")).length > getCommandLineLimit())
                return 0;

            List<Attr> attrs = Jobdb.buildCreateJobAttrs(tenant, true);
            return WebApiSessions.getJobdb(auth).createJob(JobType.VPROXYFLR_RECOVER_JOB, jobName,
                    cmd.toString(), attrs);
        }

        /**
         * Byte limit used by startAppVmRecoveryJob: 8190 when SysConfig reports Windows, 131072
         * otherwise.
         */
        private int getCommandLineLimit() {
            return (SysConfig.isWindows()) ? 8190 : 131072;
        }

        /**
         * Builds a revert command (-m R) against the path's hypervisor. The VM record is looked up
         * only when the body lacks its moref or name, and body values take precedence.
         */
        private long startRevertJob(XmlVMwareVmOpRecover op) throws WebApiException {

            XmlVMwareVm vm = null;
            String tenant = null;
            String ssid = null;
            String jobName = "nsrvproxy_recover";

            if (op.getVmMoref() == null || op.getVmName() == null) {
                // In global view the VM is looked up by uuid alone; otherwise by the effective
                // tenant and uuid, and that tenant then goes into the job attributes.
                if (auth.isGlobalView())
                    vm = (vmadapter != null) ? vmadapter.getItem(vmUuid) : vmadapterV3
                            .getItem(vmUuid);
                else {
                    tenant = auth.getEffectiveTenantName();
                    vm = (vmadapter != null) ? vmadapter.getItem(tenant, vmUuid) : vmadapterV3
                            .getItem(tenant, vmUuid);
                }
            }

            XmlBackup backup = WebLogic.getItemNoLink(backupId, auth, adapter);
            if (instanceId != null)
                ssid = backup.getRev1ShortId() + "/" + instanceId;
            else
                ssid = backup.getRev1ShortId();

            // Each value is taken from the body when present, else from the looked-up VM.
            String morefId = op.getVmMoref() != null ? op.getVmMoref() : vm.getRev1MorefId();
            String vmName = op.getVmName() != null ? op.getVmName() : vm.getRev1Name();

            StringBuilder cmd = new StringBuilder();
            cmd.append("nsrvproxy_recover");
            cmd.append(String.format(" -m R -c '%s' -V '%s' -M '%s' -S '%s' -l",
                    TextUtils.escapeArg(hypervisor), TextUtils.escapeArg(vmName),
                    TextUtils.escapeArg(morefId), TextUtils.escapeArg(ssid)));

            // Revert configuration adds -o B and deleting the existing backing file adds -o F,
            // each only for a Boolean true.
            if (op.getRevertConfiguration() != null && op.getRevertConfiguration())
                cmd.append(" -o B");

            if (op.getDeleteExistingBackingFile() != null && op.getDeleteExistingBackingFile())
                cmd.append(" -o F");

            // Disks are optional here, one quoted -d per disk.
            if (op.getDisks() != null) {
                for (XmlVMwareVmdkRecoverInfo disk : op.getDisks()) {
                    cmd.append(String.format(" -d '%s'", diskArg(disk)));
                }
            }

            // Common options go after the disks, and the -k parallelism flag can apply in this
            // mode.
            appendCommonOptions(cmd, op);

            if (op.getJobName() != null)
                jobName = op.getJobName();

            List<Attr> attrs = Jobdb.buildCreateJobAttrs(tenant, true);
            return WebApiSessions.getJobdb(auth).createJob(JobType.RECOVER_JOB, jobName,
                    cmd.toString(), attrs);
        }

        /**
         * Builds an instant recovery command (-m N) with vCenter, VM name, datacenter moref and
         * ssid. The job attributes have a null tenant.
         */
        private long startInstantRecoveryJob(XmlVMwareVmOpRecover op) throws WebApiException {

            String tenant = null;
            String ssid = null;
            String jobName = "nsrvproxy_recover";

            XmlBackup backup = WebLogic.getItemNoLink(backupId, auth, adapter);
            if (instanceId != null)
                ssid = backup.getRev1ShortId() + "/" + instanceId;
            else
                ssid = backup.getRev1ShortId();

            StringBuilder cmd = new StringBuilder();
            cmd.append("nsrvproxy_recover");
            cmd.append(String.format(" -m N -c '%s' -V '%s' -A '%s' -S '%s' -l",
                    TextUtils.escapeArg(op.getVCenterHostname()),
                    TextUtils.escapeArg(op.getVmName()),
                    TextUtils.escapeArg(op.getDatacenterMoref()), TextUtils.escapeArg(ssid)));

            // Host moref is optional; compute, cluster and resource pool morefs follow through
            // appendCommonRecoverOptions.
            if (op.getHostMoref() != null)
                cmd.append(String.format(" -H '%s'", TextUtils.escapeArg(op.getHostMoref())));

            appendCommonRecoverOptions(cmd, op);
            appendCommonOptions(cmd, op);

            if (op.getJobName() != null)
                jobName = op.getJobName();

            List<Attr> attrs = Jobdb.buildCreateJobAttrs(tenant, true);
            return WebApiSessions.getJobdb(auth).createJob(JobType.RECOVER_JOB, jobName,
                    cmd.toString(), attrs);
        }

        /**
         * Builds a virtual disk recovery command (-m D) that names the target VM by moref. One -d
         * is added per disk in the body.
         */
        private long startVirtualDiskRecoveryJob(XmlVMwareVmOpRecover op) throws WebApiException {

            String tenant = null;
            String ssid = null;
            String jobName = "nsrvproxy_recover";

            XmlBackup backup = WebLogic.getItemNoLink(backupId, auth, adapter);
            if (instanceId != null)
                ssid = backup.getRev1ShortId() + "/" + instanceId;
            else
                ssid = backup.getRev1ShortId();

            StringBuilder cmd = new StringBuilder();
            cmd.append("nsrvproxy_recover");
            cmd.append(String.format(" -m D -c '%s' -V '%s' -S '%s' -l -M '%s'", TextUtils
                    .escapeArg(op.getVCenterHostname()), TextUtils.escapeArg(op.getVmName()),
                    TextUtils.escapeArg(ssid), TextUtils.escapeArg(op.getVmMoref())));

            for (XmlVMwareVmdkRecoverInfo disk : op.getDisks()) {
                cmd.append(String.format(" -d '%s'", diskArg(disk)));
            }

            appendCommonOptions(cmd, op);

            if (op.getJobName() != null)
                jobName = op.getJobName();

            List<Attr> attrs = Jobdb.buildCreateJobAttrs(tenant, true);
            return WebApiSessions.getJobdb(auth).createJob(JobType.RECOVER_JOB, jobName,
                    cmd.toString(), attrs);
        }

        /**
         * Builds an emergency recovery command (-m E) targeting a datastore moref, then adds
         * cleanup options. The job attributes are built with a null tenant.
         */
        private long startEmergencyRecoveryJob(XmlVMwareVmOpRecover op) throws WebApiException {

            String ssid = null;
            String jobName = "nsrvproxy_recover";

            XmlBackup backup = WebLogic.getItemNoLink(backupId, auth, adapter);
            if (instanceId != null)
                ssid = backup.getRev1ShortId() + "/" + instanceId;
            else
                ssid = backup.getRev1ShortId();

            StringBuilder cmd = new StringBuilder();
            cmd.append("nsrvproxy_recover");
            cmd.append(String.format(" -m E -c '%s' -V '%s' -S '%s' -l -E '%s'", TextUtils
                    .escapeArg(op.getVCenterHostname()), TextUtils.escapeArg(op.getVmName()),
                    TextUtils.escapeArg(ssid), TextUtils.escapeArg(op.getDatastoreMoref())));

            for (XmlVMwareVmdkRecoverInfo disk : op.getDisks()) {
                cmd.append(String.format(" -d '%s'", diskArg(disk)));
            }

            appendCommonOptions(cmd, op);

            if (op.getVmEmergencyRecoverCleanupOptions() != null) {
                if (op.getVmEmergencyRecoverCleanupOptions().getDeleteEsxHypervisor() != null
                        && op.getVmEmergencyRecoverCleanupOptions().getDeleteEsxHypervisor())
                    cmd.append(" -o H");

                if (op.getVmEmergencyRecoverCleanupOptions().getDeleteEsxClient() != null
                        && op.getVmEmergencyRecoverCleanupOptions().getDeleteEsxClient())
                    cmd.append(" -o C");

                // Deleting the vProxy adds -o V. Otherwise a vCenter hostname for the vProxy adds
                // -o 'V<host>', so vc2 gives -o 'Vvc2'.
                if (op.getVmEmergencyRecoverCleanupOptions().getDeleteVproxy() != null
                        && op.getVmEmergencyRecoverCleanupOptions().getDeleteVproxy())
                    cmd.append(" -o V");
                else {
                    String vCenterHostname = op.getVmEmergencyRecoverCleanupOptions()
                            .getVcenterHostnameForVproxy();
                    if (vCenterHostname != null)
                        cmd.append(String.format(" -o 'V%s'", TextUtils.escapeArg(vCenterHostname)));
                }
            }

            if (op.getJobName() != null)
                jobName = op.getJobName();

            List<Attr> attrs = Jobdb.buildCreateJobAttrs(null, true);
            return WebApiSessions.getJobdb(auth).createJob(JobType.RECOVER_JOB, jobName,
                    cmd.toString(), attrs);
        }

        /**
         * Builds a new-VM recovery command (-m I) with datacenter and datastore morefs. Host and
         * folder morefs and the disks are optional.
         */
        private long startVirtualMachineRecoveryJob(XmlVMwareVmOpRecover op) throws WebApiException {

            String tenant = null;
            String ssid = null;
            String jobName = "nsrvproxy_recover";

            XmlBackup backup = WebLogic.getItemNoLink(backupId, auth, adapter);
            if (instanceId != null)
                ssid = backup.getRev1ShortId() + "/" + instanceId;
            else
                ssid = backup.getRev1ShortId();

            StringBuilder cmd = new StringBuilder();
            cmd.append(String.format(
                    "nsrvproxy_recover -m I -c '%s' -V '%s' -A '%s' -E '%s' -S '%s' -l", TextUtils
                            .escapeArg(op.getVCenterHostname()), TextUtils.escapeArg(op.getVmName()),
                    TextUtils.escapeArg(op.getDatacenterMoref()), TextUtils.escapeArg(op
                            .getDatastoreMoref()), TextUtils.escapeArg(ssid)));

            if (op.getHostMoref() != null)
                cmd.append(String.format(" -H '%s'", TextUtils.escapeArg(op.getHostMoref())));

            if (op.getVmFolderMoref() != null)
                cmd.append(String.format(" -F '%s'", TextUtils.escapeArg(op.getVmFolderMoref())));

            if (op.getDisks() != null) {
                for (XmlVMwareVmdkRecoverInfo disk : op.getDisks()) {
                    cmd.append(String.format(" -d '%s'", diskArg(disk)));
                }
            }

            // Recover placement options go before the common options, the same order as in the
            // instant recovery.
            appendCommonRecoverOptions(cmd, op);
            appendCommonOptions(cmd, op);

            if (op.getJobName() != null)
                jobName = op.getJobName();

            List<Attr> attrs = Jobdb.buildCreateJobAttrs(tenant, true);
            return WebApiSessions.getJobdb(auth).createJob(JobType.RECOVER_JOB, jobName,
                    cmd.toString(), attrs);
        }

        /**
         * Joins disk name, key and datastore moref with slashes and escapes the whole string. For
         * example, disk1 with key 7 on ds-1 gives disk1/7/ds-1.
         */
        private String diskArg(XmlVMwareVmdkRecoverInfo disk) {
            return TextUtils.escapeArg(String.format("%s/%s/%s", disk.getName(), disk.getKey(),
                    disk.getDatastoreMoref()));
        }

        /**
         * Adds options shared by the nsrvproxy_recover modes. Power on adds -o P and reconnect NIC
         * adds -o N. Staging pool and vProxy hostname are added only when non-blank.
         */
        private void appendCommonOptions(StringBuilder cmd, XmlVMwareVmOpRecover op) {
            if (AdapterUtils.isTrue(op.getPowerOn()))
                cmd.append(" -o P");

            if (AdapterUtils.isTrue(op.getReconnectNic()))
                cmd.append(" -o N");

            if (op.getStagingPool() != null && !op.getStagingPool().trim().isEmpty())
                cmd.append(String.format(" -b '%s'", TextUtils.escapeArg(op.getStagingPool())));

            if (op.getVProxyHostname() != null && !op.getVProxyHostname().trim().isEmpty()) {
                cmd.append(String.format(" -p '%s'", TextUtils.escapeArg(op.getVProxyHostname())));
            }

            if (op.getDebugLevel() != null)
                cmd.append(String.format(" -D %d", op.getDebugLevel()));

            // -k is added only for REVERT, NEW or DISK modes with parallelism true, so instant and
            // emergency recoveries never get it.
            if (((XmlEnumVMwareVmRecoverMode.REVERT.equals(op.getRecoverMode()))
                    || (XmlEnumVMwareVmRecoverMode.NEW.equals(op.getRecoverMode())) || (XmlEnumVMwareVmRecoverMode.DISK
                        .equals(op.getRecoverMode())))
                    && (AdapterUtils.isTrue(op.getRecoverParallelism()))) {
                cmd.append(" -k");
            }
        }

        /**
         * Adds the optional compute resource (-C), cluster (-L) and resource pool (-r) morefs,
         * each quoted after escaping. Only the instant and new-VM recoveries call it.
         */
        private void appendCommonRecoverOptions(StringBuilder cmd, XmlVMwareVmOpRecover op) {
            if (op.getComputeResourceMoref() != null)
                cmd.append(String.format(" -C '%s'", TextUtils.escapeArg(op.getComputeResourceMoref())));

            if (op.getClusterComputeResourceMoref() != null)
                cmd.append(String.format(" -L '%s'", TextUtils.escapeArg(op.getClusterComputeResourceMoref())));

            if (op.getResourcePoolMoref() != null)
                cmd.append(String.format(" -r '%s'", TextUtils.escapeArg(op.getResourcePoolMoref())));
        }

    }
}
