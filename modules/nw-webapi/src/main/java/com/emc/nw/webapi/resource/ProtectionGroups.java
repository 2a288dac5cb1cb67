/*
 * Exposes protection groups as JAX-RS resources. The collection lists and creates groups, the
 * inner ProtectionGroup reads, replaces and deletes one group by its encoded id, and
 * VMwareWorkItemsOpUpdate applies add and remove deltas to a group's VMware selection. Before a
 * create or update, VMware "All" groups have their structured selection and exclusion turned into
 * JSON strings by the VMware adapter, and a rule name is resolved to its resource number through a
 * rule query. The inner resources share the outer instance's auth and both adapters, which are
 * built from the same nsrdb session. A preview routine merges work items against a rule, taken
 * either from the request or from a stored group.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.ProtectionGroupDataAdapter;
import com.emc.nw.webapi.adapter.RuleDataAdapter;
import com.emc.nw.webapi.adapter.VCenterDataAdapter;
import com.emc.nw.webapi.adapter.VMwareVmDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.common.ConvUtils;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotImplementedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlEnumWorkItemSubType;
import com.emc.nw.webapi.xml.XmlEnumWorkItemType;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlMsg;
import com.emc.nw.webapi.xml.XmlProtectionGroup;
import com.emc.nw.webapi.xml.XmlProtectionGroupList;
import com.emc.nw.webapi.xml.XmlResourceId;
import com.emc.nw.webapi.xml.XmlRule;
import com.emc.nw.webapi.xml.XmlRuleList;
import com.emc.nw.webapi.xml.XmlVMwareWorkItemOpUpdate;
import com.emc.nw.webapi.xml.XmlVMwareWorkItemSelection;
import com.emc.nw.webapi.xml.XmlVMwareWorkItemsPreview;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ProtectionGroups {

    /**
     * Reads and writes protection groups; the inner resource classes call it for every
     * single-group get, put and delete.
     */
    private DataAdapter<XmlProtectionGroup, XmlProtectionGroup> adapter;
    /**
     * Converts VMware work item selections into JSON strings and merges work items for preview;
     * shared by the post, put, preview and op-update paths.
     */
    private VMwareVmDataAdapter vmwareDataAdapter;
    private WebAuth auth;

    public ProtectionGroups(WebAuth auth) throws WebApiException {
        this.auth = auth;
        // Both adapters open their nsrdb session from the same auth, so they act for the same
        // caller.
        adapter = new ProtectionGroupDataAdapter(WebApiSessions.getNsrdb(auth));
        vmwareDataAdapter = new VMwareVmDataAdapter(WebApiSessions.getNsrdb(auth), false);
    }

	/************************** Standard Operations ***************************/
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlProtectionGroupList get(@Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
            @QueryParam("q") QueryFilterParser q, @QueryParam("fl") QueryFieldParser fl)
            throws WebApiException {
        // The q filter and fl field list are applied inside WebLogic.getItemList; the verbose
        // header is passed through unchanged.
        XmlProtectionGroupList groupList = WebLogic.getItemList(ui, verbose, q, fl, auth,
                adapter, new XmlProtectionGroupList());
        return groupList;
    }

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response post(@Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose, XmlProtectionGroup group)
            throws WebApiException {

        // Validation runs before any conversion or rule lookup, so a malformed body is rejected
        // before the adapters are called.
        WebUtils.validatePost(group, auth.getUrlVersion());

        // Only VMware groups with subtype ALL carry a structured selection; for any other
        // combination the work item fields are stored as sent.
        if (group.getRev1WorkItemType() == XmlEnumWorkItemType.VMWARE &&
                group.getRev1WorkItemSubType() == XmlEnumWorkItemSubType.ALL) {
            // The last argument is true for the selection and false for the exclusion; no group
            // name or delete list exists yet when creating.
            String[] workItemSelection = vmwareDataAdapter.convertVmWorkItemToJson(
                    null, group.getVmwareWorkItemSelection(), null, true);
            group.setRev1WorkItem(workItemSelection);

            String[] workItemExclusion = vmwareDataAdapter.convertVmWorkItemToJson(
                    null, group.getVmwareWorkItemExclusion(), null, false);
            group.setWorkItemExclusions(workItemExclusion);
        }

        // The client names the rule, but the group stores its resource id.
        if (group.getRule() != null) {
            String ruleId = getRuleId(group.getRule(), verbose, ui);
            // getRuleId throws when the name matches several rules, so null here means no match or
            // the single match had no resource id.
            if (ruleId == null) {
                throw BadRequestException.create("i18n_webapi_0263", "Rule name is not valid.");
            }
            group.setRuleId(ruleId);
        }

        return WebLogic.post(ui, group, auth, adapter);
    }

    @Path(value = "{id}")
    public ProtectionGroup protectionGroup() {

        return new ProtectionGroup();
    }

    /**
     * The group must exist before the op resource is built, so a missing id fails here rather than
     * later in the op's GET or POST.
     */
    @Path(value = "{id}/op/updatevmwareworkitems")
    public VMwareWorkItemsOpUpdate updateVMwareWorkItems(@PathParam("id") String encGid)
            throws WebApiException {
        // The id is decoded only for checkItemExist; the still-encoded form is passed on, because
        // WebLogic.getItem takes encoded ids.
        String gid = UriUtils.decode(encGid);
        adapter.checkItemExist (gid);

        return new VMwareWorkItemsOpUpdate(auth, encGid);
    }

    /**
     * Builds a one-entry filter, name equals rule, and delegates to the static lookup.
     */
    public String getRuleId(String rule, String verbose, UriInfo ui) throws WebApiException {
        QueryFilterParser q = new QueryFilterParser(new LinkedList<QueryFilter>() {
            {
                add(new QueryFilter("name", new LinkedList<String>() {
                    {
                        add(rule);
                    }
                }));
            }
        });

        return getRuleId(q, ui, verbose, auth);
    }    
	
    /**
     * Exactly one match yields its rev1 resource number, or null if that rule has no resource id;
     * a null list or zero matches yield null; two or more matches raise the duplicate-entries error.
     * For example, a name matching two rules throws, and a name matching none yields null.
     */
    public static String getRuleId(QueryFilterParser q, UriInfo ui, String verbose, WebAuth auth)
            throws WebApiException {
        String ruleId = null;
        // A null field list asks for full rule items, since the resource id is needed.
        XmlRuleList ruleListResp = WebLogic.getItemList(ui, verbose, q, null, auth,
                new RuleDataAdapter(WebApiSessions.getNsrdb(auth)), new XmlRuleList());

        if (ruleListResp != null) {
            List<XmlRule> xmlRules = ruleListResp.getItems();
            if (xmlRules.size() == 1) {
                XmlResourceId xmlRes = xmlRules.get(0).getResId();
                if (xmlRes != null) {
                    ruleId = xmlRes.getRev1ResNum();
                }
            } else if (xmlRules.size() > 1) {
                throw InternalServerErrorException.create("i18n_webapi_0264", 
                		"Duplicate entries for the rule Id.");
            }
        }

        return ruleId;
    }

    /**
     * Three outcomes: request work items and rule name both valid merge the request's clients;
     * neither valid loads the stored group named in the request and previews its rule and
     * selection; exactly one valid is rejected as insufficient data.
     */
    public Response previewWorkItemSelection(@Context UriInfo ui, 
    		@HeaderParam("EMC-NWRESTAPI-Verbose") String verbose, 
            XmlVMwareWorkItemsPreview previewRequest) throws WebApiException {
        String ruleName = previewRequest.getRule();
        JsonNode workItemsJson = previewRequest.getWorkItems();

        String ruleId = null;
        String workItemsStr =  null;
        JsonNode node = null;
        JsonNode vcenterName = null;
        JsonNode clients = null;
        XmlProtectionGroup protectionGroup = null;
        boolean validRule = false;
        boolean validWorkItem = false;
        
        //validate vCenter ID
        if (workItemsJson != null && !workItemsJson.isNull()) {
            clients = workItemsJson.get("clients");
            vcenterName = workItemsJson.get("vcenter_name");
            if (null != clients && null != vcenterName && clients.isArray() && !vcenterName.toString().isEmpty()) {
                // The vcenter_name text must equal one of the vCenter hostnames in nsrdb;
                // otherwise the request fails with 400.
                List<String> names = VCenterDataAdapter.getVCenterHostnames(WebApiSessions.getNsrdb(auth));
                if (!names.contains(vcenterName.textValue())) {
                    throw BadRequestException.create("i18n_webapi_0265", "The vCenter ID is invalid");
                }
                validWorkItem = true;
            }
        }
        if (null != ruleName && !ruleName.isEmpty()) {
          //validate rule name
            XmlRuleList ruleListResp = WebLogic.getItemList(ui, verbose, null, null, auth,
                    new RuleDataAdapter(WebApiSessions.getNsrdb(auth)), new XmlRuleList());

            if (ruleListResp != null) {
                String name = ruleName;
                List<XmlRule> xmlRules = ruleListResp.getItems();
                
                XmlRule xmlRule = xmlRules.stream().filter(rule -> name.equals(rule.getName())).findAny()
                        .orElse(null);
                
                if (null == xmlRule) {
                    throw BadRequestException.create("i18n_webapi_0266", "Rule name is invalid");
                }
                ruleId = xmlRule.getResId().getRev1ResNum();
                // A rule counts as valid only if it has a resource number; otherwise flow falls to
                // the stored-group or insufficient-data branch.
                if (ruleId != null) {
                    previewRequest.setRuleId(ruleId);
                    validRule = true;
                }
            }
        }
        // Only when neither part of the request is usable is the stored group used as the source.
        if (!validWorkItem && !validRule) {
            // Looked up by the request's name field.
            protectionGroup = adapter.getItem(previewRequest.getName());
            if (null == protectionGroup) {
                throw BadRequestException.create("i18n_webapi_0268", "Protection group does not exist.");
            }
            
            ruleName = protectionGroup.getRule();
            XmlVMwareWorkItemSelection selection = protectionGroup.getVmwareWorkItemSelection();
            if (null == ruleName || null == selection) {
                throw BadRequestException.create("i18n_webapi_0267", "Protection group does not have data for preview.");
            }            
            previewRequest.setRule(protectionGroup.getRule());
            // Goes through getRuleId, so a stored rule name matching several rules raises a server
            // error here, and one matching none is rejected as invalid.
            ruleId = getRuleId(previewRequest.getRule(), verbose, ui);
            if (ruleId == null) {
                throw BadRequestException.create("i18n_webapi_0263", "Rule name is not valid.");
            }
            previewRequest.setRuleId(ruleId);      
            String[] jsonWorkItems = vmwareDataAdapter.convertVmWorkItemToJson(null, selection, null, true);
            // Only the first converted string is used as the selection.
            workItemsStr =  jsonWorkItems == null ? null : jsonWorkItems[0];
        } else if (validWorkItem && validRule) {
            // Each client must be a JSON object with a type field; VirtualMachine entries get an
            // empty moref-id, and the request's own tree is changed in place before serialising.
            Iterator<JsonNode> elements = workItemsJson.get("clients").iterator();
            while(elements.hasNext()) {
                ObjectNode element = (ObjectNode) elements.next();
                if (element.get("type").textValue().equals("VirtualMachine")) {
                    element.put("moref-id", "");
                }
            }
            workItemsStr = workItemsJson.toString(); 
        } else {
            throw BadRequestException.create("i18n_webapi_0269", "Received insufficient data for Preview operation.");
        }
        // Every branch that reaches here has set previewRequest's rule id, which is needed for the
        // merge together with the caller's SAML token.
        node = vmwareDataAdapter.getMergedWorkitems(auth.getSamlToken(), previewRequest.getRuleId(), workItemsStr);        
        // The response echoes the request with its work items replaced by the merged result and
        // its rule id filled in.
        previewRequest.setWorkItems(node);

        return Response.status(Response.Status.OK).entity(previewRequest).build();
    }

	/************** Protection Group Path *****************/
    public class ProtectionGroup {

        /**
         * As a non-static inner class it uses the outer instance's auth and adapter.
         */
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlProtectionGroup get(@Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose, 
                @PathParam("id") String encId)
                throws WebApiException {
            XmlProtectionGroup group = WebLogic.getItem(encId, auth, adapter);
	
            // Only verbose requests for goldfish groups get the extra link to the work item update
            // operation, appended to the group's own link collection.
            if (WebUtils.isVerbose(verbose)) {
                Collection<XmlLink> links = group.getLinks();
                if (group.isGoldfishGroup()) {
                    List<LocalizerMessage> localizerMessages = new ArrayList<>();
                    localizerMessages.add(new LocalizerMessage("/op/updatevmwareworkitems", "i18n_webapi_0118", "Add or remove VMware work items"));
                    links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));
                }
            }

            return group;
        }

        @DELETE
        @Produces(MediaType.APPLICATION_JSON)
        public Response delete(@PathParam("id") String encId) throws WebApiException {
            return WebLogic.delete(encId, auth, adapter);
        }

        @PUT
        @Consumes(MediaType.APPLICATION_JSON)
        @Produces(MediaType.APPLICATION_JSON)
        public Response put(@Context UriInfo ui, @PathParam("id") String encId,
                XmlProtectionGroup newGroup) throws WebApiException {
            // Validation runs before any defaults are filled in from the stored group.
            WebUtils.validatePut(newGroup, auth.getUrlVersion());

            // A PUT may omit type or subtype; they are copied from the stored group so the
            // VMware/All check below sees the effective values. The stored group is read only when
            // something is missing.
            if (newGroup.getRev1WorkItemType() == null || newGroup.getRev1WorkItemSubType() == null) {
                XmlProtectionGroup oldGroup = WebLogic.getItem(encId, auth, adapter);
                if (newGroup.getRev1WorkItemType() == null) {
                    newGroup.setRev1WorkItemType(oldGroup.getRev1WorkItemType());
                }
                if (newGroup.getRev1WorkItemSubType() == null) {
                    newGroup.setRev1WorkItemSubType(oldGroup.getRev1WorkItemSubType());
                }
            }

            // Same conversion as in post, so a replaced VMware/All group stores its selection and
            // exclusion as JSON strings.
            if (newGroup.getRev1WorkItemType() == XmlEnumWorkItemType.VMWARE &&
                    newGroup.getRev1WorkItemSubType() == XmlEnumWorkItemSubType.ALL) {
                String[] workItemSelection = vmwareDataAdapter.convertVmWorkItemToJson(
                        null, newGroup.getVmwareWorkItemSelection(), null, true);
                newGroup.setRev1WorkItem(workItemSelection);

                String[] workItemExclusion = vmwareDataAdapter.convertVmWorkItemToJson(
                        null, newGroup.getVmwareWorkItemExclusion(), null, false);
                newGroup.setWorkItemExclusions(workItemExclusion);
            }
            
            // A null rule leaves the rule id untouched; an empty string clears it by storing an
            // empty id.
            if (newGroup.getRule() != null) {
                if (newGroup.getRule().isEmpty()) {
                    newGroup.setRuleId("");
                } else {
                    // Resolved without the verbose header, so the rule list is fetched in its
                    // default form.
                    String ruleId = getRuleId(newGroup.getRule(), null, ui);
                    if (ruleId == null) {
                        throw BadRequestException.create("i18n_webapi_0263", "Rule name is not valid.");
                    }
                    newGroup.setRuleId(ruleId);
                }
            }           

            return WebLogic.put(encId, newGroup, auth, adapter);
        }
    }

	/************************** Post Operations ***************************/
    public class VMwareWorkItemsOpUpdate {
        /**
         * Root element name of the op message, shown in the GET help text.
         */
        private final String VMWARE_WORKITEM_OP_UPDATE
                = ConvUtils.getXmlRootElementName(XmlVMwareWorkItemOpUpdate.class);
        /**
         * Still URL-encoded, as passed in by the locator.
         */
        private String groupId;
        /**
         * Same auth as the outer instance; this field shadows it.
         */
        private WebAuth auth;

        public VMwareWorkItemsOpUpdate(WebAuth auth, String groupId) {
            this.auth = auth;
            this.groupId = groupId;
        }

        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlMsg get(@Context UriInfo ui) {

            // GET only returns guidance; {0} becomes "HTTP POST" and {1} the message root element
            // name.
            return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0270",
                     "To update VM work items, issue an {0} request "
                     + "with a {1} message to this URL.", 
                     "HTTP POST",
                     VMWARE_WORKITEM_OP_UPDATE);
        }

        @POST
        @Produces(MediaType.APPLICATION_JSON)
        public Response post(@Context UriInfo ui,
        		@HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                XmlVMwareWorkItemOpUpdate op) throws WebApiException {
        
            // Locking on the class object serialises every op update across all groups and
            // instances, so two posts cannot interleave their read, merge and write of the
            // selection.
            synchronized (VMwareWorkItemsOpUpdate.class) {
                WebUtils.validatePost(op, auth.getUrlVersion());
                XmlProtectionGroup group = WebLogic.getItem(groupId, auth, adapter);
                // Only VMware groups with subtype ALL hold a structured selection that deltas can
                // apply to.
                if (group.getRev1WorkItemType() != XmlEnumWorkItemType.VMWARE ||
                    group.getRev1WorkItemSubType() != XmlEnumWorkItemSubType.ALL) {
                    throw NotImplementedException.create("i18n_webapi_0271", "Protection group type must be 'VMware/All'.");
                }

                // With the group name and both delta lists, the adapter builds the new selection;
                // the exclusions are left as stored.
                String[] workItemSelection = vmwareDataAdapter.convertVmWorkItemToJson(group.getRev1Name(),
                        op.getAddWorkItems(), op.getDeleteWorkItems(), true);
                group.setRev1WorkItem(workItemSelection);

                // The whole group is written back with the new selection, still inside the lock.
                return WebLogic.put(groupId, group, auth, adapter);
            }
        }
    }

}
