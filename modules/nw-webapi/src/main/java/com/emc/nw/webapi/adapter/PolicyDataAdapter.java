/*
 * Serves the REST policy resource by storing each policy as one RAP resource of type NSR
 * Protection Policy, whose policy definition attribute holds the whole policy as JSON. On create
 * and update, request objects get defaults for new actions and a referred schedule moved into the
 * activity list, and are then serialized by the shared PolicyJsonConversion. On reads, resources
 * are parsed back and referred schedules are moved out again by convertDataForSinglePolicy. Every
 * RAP call goes through one NsrdbRdzAware built around a wrapper that maps invalid-argument errors
 * to 400. Each operation has a plain variant and a tenant-scoped variant.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.util.CommUtils;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbRdzAware;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ConversionException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlEnumPolicyActionWorkItemFilterType;
import com.emc.nw.webapi.xml.XmlPolicy;
import com.emc.nw.webapi.xml.XmlPolicyAction;
import com.emc.nw.webapi.xml.XmlPolicyActionWorkItemFilter;
import com.emc.nw.webapi.xml.XmlPolicyWorkflow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Helper class for policy REST resource.
 * 
 */
public class PolicyDataAdapter extends DataAdapter<XmlPolicy, XmlPolicy> {
    
    /**
     * One converter shared by every adapter instance and by the static helpers below; it parses
     * RAP resources into XmlPolicy objects and builds or updates the definition JSON.
     */
    private final static PolicyJsonConversion json = new PolicyJsonConversion();
    /**
     * Schedule period value, compared ignoring case, that marks an action whose schedule is a
     * reference held in actionReferSchedule rather than a list of schedule activities.
     */
    private static final String REFER_SCHEDULE = "reference"; 
    
    /**
     * Helper class to map Rap error properly.
     * 
     */
    private static class PolicyNsrdbWrapper extends NsrdbWrapper {

        public PolicyNsrdbWrapper(NsrdbWrapper nsrdbWrapper) {
            super(nsrdbWrapper);
        }
        
        /**
         * Only errors of type POSIX with the EINVAL number get special handling; every other error
         * keeps the inherited mapping.
         */
        @Override
        protected WebApiException translate(ErrinfoException e) {
            // A POSIX EINVAL error is mapped to a 400 Bad Request.
            if (ErrinfoException.Type.POSIX == e.getType() && e.getErrNo() == ErrinfoException.PosixBaseErrNum.EINVAL.getValue()) {
                logDebug(e);
                return new BadRequestException(e);
            }
            return super.translate(e);
        }
    }
    
    /**
     * Performs every RAP call for this adapter; it is set once in the constructor.
     */
    private NsrdbRdzAware rap;

    public PolicyDataAdapter(NsrdbWrapper nsrdb) {
        // Wrapping first means every RAP failure raised through rap passes through
        // PolicyNsrdbWrapper.translate, so invalid-argument errors reach the client as 400.
        PolicyNsrdbWrapper pnsrdb = new PolicyNsrdbWrapper(nsrdb);
        this.rap = new NsrdbRdzAware(pnsrdb, "NSR Protection Policy", "protection policy");
    }

    @Override
    public void checkItemExist(String id) throws WebApiException {
        // Only the lookup is wanted and its result is dropped, so any outcome for an unknown id
        // comes from rap.getResourceId itself.
        rap.getResourceId(id);
    }

    @Override
    public void checkItemExist(String tenant, String id) throws WebApiException {
        rap.getResourceId(tenant, id);
    }

    /**
     * The whole XmlPolicy goes into the single policy definition attribute, while name, comment
     * and tenant are also stored as attributes of their own. A ConversionException becomes a 400
     * because it comes from the client's body. No resource id is given, since none exists yet.
     */
    private static Resource convertInputForCreate(XmlPolicy item)
            throws BadRequestException {
        String jsonStr = null;
        try {
            jsonStr = json.convertToJson(item);
        } catch (ConversionException cae) {
            throw new BadRequestException(cae.getMessage());
        }

        ArrayList<Attr> attrs = new ArrayList<Attr>();
        attrs.add(new Attr("type", "NSR Protection Policy"));
        attrs.add(new Attr("name", item.getRev1Name()));
        attrs.add(new Attr("policy definition", jsonStr));
        setRapAttrs(attrs, item);
        return new Resource(null, attrs);
    }

    /**
     * The policy name, not a RAP resource id, is returned as the new item's id.
     */
    @Override
    public String createItem(XmlPolicy item) throws WebApiException { 
        // Pre-fill default values for the new actions.
        provideDefaultsForNewActions(null, item);
        Resource res = PolicyDataAdapter.convertInputForCreate(item);
        rap.createResource(res); // Create the resource, leave the output.
        return item.getRev1Name();
    }

    @Override
    public String createItem(String tenant, XmlPolicy item) throws WebApiException { 
        // Defaults must be set before conversion so that they, and the one-element activity array
        // for a referred schedule, end up in the stored JSON.
        provideDefaultsForNewActions(null, item);
        Resource res = PolicyDataAdapter.convertInputForCreate(item);
        rap.createResource(tenant, res); // Create the resource, leave the output.
        return item.getRev1Name();
    }   
    
    @Override
    public void deleteItem(String id) throws WebApiException {
        rap.deleteResource(id);
    }

    @Override
    public void deleteItem(String tenant, String id) throws WebApiException {
        rap.deleteResource(tenant, id);
    }
    
    /**
     * Attributes fetched from RAP for reads: the JSON definition holding the policy and the data
     * zone that becomes its tenant. A new collection is built on each call.
     */
    private Collection<Attr> getPolicyShowFields() {
        Collection<Attr> show = new ArrayList<Attr>();
        show.add(new Attr("policy definition"));
        show.add(new Attr("restricted data zone")); 
        return show;
    }

    @Override
    public XmlPolicy getItem(String id) throws WebApiException {
        XmlPolicy result = null;
        Resource res = rap.getResource(id, getPolicyShowFields());
        if (res != null) {
            result = convertDataForSinglePolicy(json.convert(res));
        }
        
        // A resource without a policy definition converts to null, so it is reported as not found,
        // just like a missing resource.
        if (result == null) {
            throw NotFoundException.create(id);
        }

        return result;
    }
    
    /**
     * Runs convertDataForSinglePolicy on each non-null policy in place and returns the same list;
     * null or empty lists pass through unchanged.
     */
    public List<XmlPolicy> convertDataForSchedule(List<XmlPolicy> policyList) {
        if (policyList != null && policyList.size() > 0) {
            for (XmlPolicy policy : policyList) {
                if (policy != null) {
                    convertDataForSinglePolicy(policy);
                }
            }
        }
        return policyList;
    }
    
    /**
     * Turns the stored form of referred schedules back into the output form. An action whose
     * schedule period is reference, in any case, and that has at least one schedule activity gets
     * its first activity moved into actionReferSchedule, and its activity list is cleared. For
     * example, activities [s1] become actionReferSchedule s1 with no activities. Actions without
     * activities are left as they are, and the policy is changed in place and returned.
     */
    public XmlPolicy convertDataForSinglePolicy(XmlPolicy policy) {
        if (policy == null) {
            return policy;
        }
        
        XmlPolicyWorkflow[] workflows = policy.getWorkflows();
        if (workflows != null) {
            for (XmlPolicyWorkflow workflow : workflows) {
                XmlPolicyAction[] actions = workflow.getRev1Actions();
                if (actions != null) {
                    for (XmlPolicyAction action : actions) {
                        if (action != null && REFER_SCHEDULE.equalsIgnoreCase(action.getRAPSchedulePeriod())
                                        && action.getRev1ScheduleActivities() != null
                                        && action.getRev1ScheduleActivities().length > 0) {
                            action.setActionReferSchedule(action.getRev1ScheduleActivities()[0]);
                            action.setRev1ScheduleActivities(null); 
                        }
                    }
                }
            }
        }

        return policy;
    }

    @Override
    public XmlPolicy getItem(String tenant, String id) throws WebApiException {
        XmlPolicy result = null;
        Resource res = rap.getResource(tenant, id, getPolicyShowFields());
        if (res != null) {
            result = convertDataForSinglePolicy(json.convert(res));
        }
        
        if (result == null) {
            throw NotFoundException.create(id);
        }

        return result;
    }

    @Override
    public List<XmlPolicy> getItems(Collection<Attr> query, QueryParam aq) throws WebApiException {
        // Filters come from aq through getRapQuery. Results are sorted by item id after
        // conversion, so the order does not depend on RAP.
        ArrayList<Attr> q = getRapQuery(aq);
        List<Resource> rlist = rap.getResources(q, getPolicyShowFields());
        List<XmlPolicy> result = convertDataForSchedule(json.convert(rlist, aq));
        AdapterUtils.sortByItemId(result);            
        return result;
    }

    @Override
    public List<XmlPolicy> getItems(String tenant, Collection<Attr> query, QueryParam aq)
            throws WebApiException {
        // The tenant comes from the URL here, so a tenant filter is rejected before any RAP call.
        verifyNoTenantFilter(aq);
        ArrayList<Attr> q = getRapQuery(aq);
        List<Resource> rlist = rap.getResources(tenant, q, getPolicyShowFields());
        List<XmlPolicy> result = convertDataForSchedule(json.convert(rlist, aq));
        AdapterUtils.sortByItemId(result);            
        return result;
    }

    /**
     * Like getItem, but the show fields from aq, checked under prefix, choose which parts of the
     * policy are filled in.
     */
    public XmlPolicy getItemWithQuery(String id, QueryParam aq, String prefix)
            throws WebApiException {
        XmlPolicy result = null;
        Resource res = rap.getResource(id, getPolicyShowFields());
        
        if (res != null) {
            result = convertDataForSinglePolicy(json.convert(res, aq, prefix));
        }
        
        if (result == null) {
            throw NotFoundException.create(id);
        }
        
        return result;
    }

    public XmlPolicy getItemWithQuery(String tenant, String id, QueryParam aq, String prefix)
            throws WebApiException {
        XmlPolicy result = null;
        Resource res = rap.getResource(tenant, id, getPolicyShowFields());
        
        if (res != null) {
            result = convertDataForSinglePolicy(json.convert(res, aq, prefix));
        }
        
        if (result == null) {
            // Unlike the plain variant, this one names the tenant as well as the id in the
            // not-found error.
            throw NotFoundException.create(tenant, id);
        }
        
        return result;
    }

    /**
     * Turns aq's filters into RAP query attributes, one per filter carrying all of its values. The
     * tenant filter is renamed to RAP's restricted data zone attribute, so tenant=[t1] becomes
     * restricted data zone=[t1]. Returns null when aq or its filter list is null, and an empty
     * list when the filter list is empty.
     */
    private static ArrayList<Attr> getRapQuery(QueryParam aq) {
        if (aq == null) {
            return null;
        }
        ArrayList<Attr> result = null;
        
        if (aq.getFilters() != null) {
            result = new ArrayList<Attr>();
            Iterator<QueryFilter> qFilters = aq.getFilters().iterator();
            while(qFilters.hasNext()){
                QueryFilter qf = qFilters.next();
                if (qf.getName().equals("tenant")) {
                    result.add(new Attr("restricted data zone", qf.getValues()));
                } else {
                    result.add(new Attr(qf.getName(), qf.getValues()));
                }
            }
        }
        return result;
    }

    /**
     * Only non-null values are added, so an item without a comment or tenant adds no such
     * attributes.
     */
    private static void setRapAttrs(List<Attr> attrs, XmlPolicy item) {
        // Add this item's comment to the RAP attribute list.
        String comment = item.getRev1Comment();
        if (comment != null) {
            attrs.add(new Attr("comment", comment));
        }
        
        String tenant = item.getRev1Tenant();
        if (tenant != null) {
            attrs.add(new Attr("restricted data zone", tenant));
        }
    }
    
    @Override
    public void updateItem(String id, XmlPolicy item) throws WebApiException {
        // The stored resource is loaded first because updatePolicyResource needs its policy
        // definition, both to learn which actions already exist and as the base for the new JSON.
        Resource res = rap.getResource(id, null);
        updatePolicyResource(res, item);
        rap.updateResource(id, res);
    }

    @Override
    public void updateItem(String tenant, String id, XmlPolicy item) throws WebApiException {
        Resource res = rap.getResource(tenant, id, null);
        updatePolicyResource(res, item);
        rap.updateResource(tenant, id, res);
    }
    
    /**
     * Tells whether the stored policy already has the named action in the named workflow, matching
     * both names ignoring case. Only the first workflow with a matching name is searched. A null
     * argument, no workflows, or no actions in that workflow gives false.
     */
    private static boolean containsAction(XmlPolicy originalPolicy, String workflowName, String actionName) {
        if (originalPolicy == null || workflowName == null || actionName == null) {
            return false;
        }
        
        XmlPolicyWorkflow[] workflows = originalPolicy.getWorkflows();
        if (workflows == null) {
            return false;
        }
        
        for (XmlPolicyWorkflow workflow : workflows) {
            if (workflowName.equalsIgnoreCase(workflow.getName())) {
                XmlPolicyAction[] actions = workflow.getRev1Actions();
                if (actions == null) {
                    return false;
                }
                
                for (XmlPolicyAction action : actions) {
                    if (actionName.equalsIgnoreCase(action.getName())) {
                        return true;
                    }
                }
                // It doesn't contain this action.
                return false;
            }
        }
        
        return false;
    }

    /**
     * Provides defaults for actions not present in the existing policy.
     * If res is null, the policy is being created. 
     */
    private static void provideDefaultsForNewActions(Resource res, XmlPolicy newPolicy) throws InternalServerErrorException, BadRequestException {
        XmlPolicy originalPolicy = null;
        boolean isExisting = false;
        // When res is given but carries no definition, originalPolicy stays null and every action
        // is treated as new.
        if (res != null) {
            originalPolicy = json.convert(res);
            if (originalPolicy != null) {
                isExisting = true;
            }
        }
        
        XmlPolicyWorkflow[] workflows = newPolicy.getWorkflows();  
        if (workflows == null) {
            return;
        }
        
        for (XmlPolicyWorkflow workflow : workflows) {
            XmlPolicyAction[] actions = workflow.getRev1Actions();
            if (actions == null) {
                continue;
            }
            
            for (XmlPolicyAction action : actions) {
                if (action != null) {
                    // A referred schedule is stored as the single schedule activity.
                    if (REFER_SCHEDULE.equalsIgnoreCase(action.getRAPSchedulePeriod())) {
                        // This is the inverse of convertDataForSinglePolicy; a null
                        // actionReferSchedule gives a one-element array holding null.
                        String[] activityArray = new String[1];
                        activityArray[0] = action.getActionReferSchedule();
                        action.setRev1ScheduleActivities(activityArray);
                    } 
                    // Actions already in the stored policy keep their values. On create isExisting
                    // is false, so every action gets setDefaultsForCreate.
                    if (isExisting && PolicyDataAdapter.containsAction(originalPolicy, workflow.getName(), action.getName())) {
                        continue;
                    } else {
                        // Provide defaults for new actions.
                        action.setDefaultsForCreate();
                    }
                }
            }
        }
    }
    
    /**
     * Runs for each action whose work item filter is set, but only while the stored definition
     * text has no actionWorkItemFilter key. Each exclude type equal to NONE removes its exclude
     * field name and the matching getter names from the set returned by
     * XmlPolicyActionWorkItemFilter.getfilterField(). Any exception during the walk is reported as
     * a 500 carrying its message.
     */
    private static void validateNoneFilter(XmlPolicy item, String policyDefinition) throws WebApiException {
        try {
            XmlPolicyWorkflow[] workflows = item.getWorkflows();
            if (workflows == null || workflows.length <= 0) {
                return;
            }
            for (XmlPolicyWorkflow wf : workflows) {
                XmlPolicyAction[] actions = wf.getRev1Actions();
                if (actions == null) {
                    continue;
                }
                for (XmlPolicyAction ac : actions) {
                    // Exclude the case that policyDefinition already has this field.
                    if (ac.getRev1WorkItemFilter() != null && !(policyDefinition.contains("actionWorkItemFilter"))) {
                        // actionWorkItemFilterClientExclude
                        if (ac.getRev1WorkItemFilter().getExcludeClient() != null
                                        && ac.getRev1WorkItemFilter().getExcludeClient().equals(XmlEnumPolicyActionWorkItemFilterType.NONE)) {
                            XmlPolicyActionWorkItemFilter.getfilterField().remove("actionWorkItemFilterClientExclude");
                            XmlPolicyActionWorkItemFilter.getfilterField().remove("getRev1Client");
                        }
                                        
                        // actionWorkItemFilterLevelExclude
                        if (ac.getRev1WorkItemFilter().getExcludeLevel() != null
                                        && ac.getRev1WorkItemFilter().getExcludeLevel().equals(XmlEnumPolicyActionWorkItemFilterType.NONE)) {
                            XmlPolicyActionWorkItemFilter.getfilterField().remove("actionWorkItemFilterLevelExclude");
                            XmlPolicyActionWorkItemFilter.getfilterField().remove("getRev1Level");
                        }
                        
                        // actionWorkItemFilterSavesetTypeExclude
                        if (ac.getRev1WorkItemFilter().getExcludeSaveSetType() != null
                                        && ac.getRev1WorkItemFilter().getExcludeSaveSetType().equals(XmlEnumPolicyActionWorkItemFilterType.NONE)) {
                            XmlPolicyActionWorkItemFilter.getfilterField().remove("actionWorkItemFilterSavesetTypeExclude");
                            XmlPolicyActionWorkItemFilter.getfilterField().remove("getRev1SavesetTypes");
                        }
                        
                        // actionWorkItemFilterTimeRangeExclude
                        if (ac.getRev1WorkItemFilter().getExcludeTimeRange() != null
                                        && ac.getRev1WorkItemFilter().getExcludeTimeRange().equals(XmlEnumPolicyActionWorkItemFilterType.NONE)) {
                            XmlPolicyActionWorkItemFilter.getfilterField().remove("actionWorkItemFilterTimeRangeExclude");
                            XmlPolicyActionWorkItemFilter.getfilterField().remove("getRev1TimeRangeStart");
                            XmlPolicyActionWorkItemFilter.getfilterField().remove("getRev1TimeRangeEnd");
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new InternalServerErrorException(e.getMessage());
        }
    }
    
    private static void updatePolicyResource(Resource res, XmlPolicy item) throws WebApiException {
        // Without a stored definition there is nothing to build the new JSON from, so this fails
        // as a server error rather than as not found.
        String policyDefinition = res.getString("policy definition");
        if (policyDefinition == null) {
            throw InternalServerErrorException.create("i18n_webapi_0034",
                    "Unable to read policy definition. RAP resource: {0}",
                    res.toString());
        }

        // Pre-fill default values for the new actions.
        provideDefaultsForNewActions(res, item);
        
        // Drop the filter fields whose exclude type is "none".
        validateNoneFilter(item, policyDefinition);

        // The new definition is built from the item and the stored JSON text; a conversion failure
        // is blamed on the request and becomes a 400.
        String newStr = null;
        try {
            newStr = json.updateJson(item, policyDefinition);
        } catch (ConversionException cae) {
            throw new BadRequestException(cae.getMessage());
        }

        ArrayList<Attr> attrs = new ArrayList<Attr>();
        attrs.add(new Attr("policy definition", newStr));
        setRapAttrs(attrs, item);
        // The resource's attributes are replaced by the new definition plus any comment and tenant
        // before the caller writes the resource back.
        res.setAttrs(CommUtils.toArray(attrs));
    }
    
    /**
     * Used only by the tenant-scoped listing, where the tenant is already fixed by the URL.
     */
    private static void verifyNoTenantFilter(QueryParam aq)
            throws BadRequestException {
        if (aq != null && aq.hasFilter("tenant")) {
            throw BadRequestException.create(
                    "i18n_webapi_0035",
                    "{0} query filter cannot be used against datazone or tenant URLs.",
                    "tenant");
        }
    }
}
