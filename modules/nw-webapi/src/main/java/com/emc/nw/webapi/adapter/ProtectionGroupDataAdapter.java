/*
 * Serves protection groups through the generic RAP adapter logic over an NsrdbRdzAware data
 * source, and post-processes every group it reads. After the base logic fetches a group, a VMware
 * group of subtype ALL has its stored JSON work item and exclusion turned into structured
 * selections. A stored rule id is then replaced by the matching rule's name. Database access goes
 * through a wrapper that maps a busy error to a conflict.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbRdzAware;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ConflictException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlEnumWorkItemSubType;
import com.emc.nw.webapi.xml.XmlEnumWorkItemType;
import com.emc.nw.webapi.xml.XmlProtectionGroup;
import com.emc.nw.webapi.xml.XmlRule;
import com.emc.nw.webapi.xml.XmlVMwareWorkItemSelection;

import java.util.Collection;
import java.util.List;

public class ProtectionGroupDataAdapter extends RapDataAdapterLogic<XmlProtectionGroup> {
    private static final RapConvEngine<XmlProtectionGroup> conv = new RapConvEngine<>(XmlProtectionGroup.class);

    /**
     * Converts stored VMware work-item JSON into XmlVMwareWorkItemSelection objects on read.
     */
    private VMwareVmDataAdapter vmwareDataAdapter;
    /**
     * Supplies the rule list used to resolve rule ids to names.
     */
    private RuleDataAdapter ruleDataAdapter;

    public ProtectionGroupDataAdapter(NsrdbWrapper nsrdb) throws WebApiException {
        super(conv, new NsrdbRdzAware(new NsrdbWrapperProtectionGroup(nsrdb), "NSR Protection Group", "group"));
        vmwareDataAdapter = new VMwareVmDataAdapter(nsrdb);
        ruleDataAdapter = new RuleDataAdapter(nsrdb);
    }

    @Override
    public String parseCreatedItemId(XmlProtectionGroup item, Resource res) {
        return item.getItemId();
    }

    @Override
    public void sort(List<XmlProtectionGroup> list) {
        AdapterUtils.sortByItemId(list);
    }

    /**
     * Runs the same two post-processing steps as the list forms, in the same order, on the fetched
     * group.
     */
    @Override
    public XmlProtectionGroup getItem(String id) throws WebApiException {
        XmlProtectionGroup group = super.getItem(id);
        expandVMwareAllWorkItemSelection(group);
        fetchRuleName(group);
        return group;
    }

    @Override
    public XmlProtectionGroup getItem(String tenant, String id) throws WebApiException {
        XmlProtectionGroup group = super.getItem(tenant, id);
        expandVMwareAllWorkItemSelection(group);
        fetchRuleName(group);
        return group;
    }

    /**
     * Each group in the list is expanded and has its rule name resolved. A group whose rule cannot
     * be found fails the whole listing with a bad request.
     */
    @Override
    public List<XmlProtectionGroup> getItems(String tenant, Collection<Attr> query, QueryParam qparam)
            throws WebApiException {
        List<XmlProtectionGroup> groups = super.getItems(tenant, query, qparam);
        for (XmlProtectionGroup group : groups) {
            expandVMwareAllWorkItemSelection(group);
            fetchRuleName(group);
        }
        return groups;
    }

    @Override
    public List<XmlProtectionGroup> getItems(Collection<Attr> query, QueryParam qparam) throws WebApiException {
        List<XmlProtectionGroup> groups = super.getItems(query, qparam);
        for (XmlProtectionGroup group : groups) {
            expandVMwareAllWorkItemSelection(group);
            fetchRuleName(group);
        }
        return groups;
    }

    /**
     * Applies only when the type is VMWARE and the subtype is ALL. Only the first element of each
     * JSON array is converted, and an absent or empty array gives a null selection. The raw arrays
     * are then cleared, so a response carries only the structured form.
     */
    private void expandVMwareAllWorkItemSelection(XmlProtectionGroup group) throws WebApiException {
        if (group != null && group.getRev1WorkItemType() == XmlEnumWorkItemType.VMWARE
                && group.getRev1WorkItemSubType() == XmlEnumWorkItemSubType.ALL) {
            // Expand the vm workitem
            XmlVMwareWorkItemSelection xmlWorkItemSel = null;
            if (group.getRev1WorkItem() != null && group.getRev1WorkItem().length > 0) {
                xmlWorkItemSel = vmwareDataAdapter.convertJsonToXmlVmWorkItem(group.getRev1WorkItem()[0]);
            }
            group.setVmwareWorkItemSelection(xmlWorkItemSel);
            group.setRev1WorkItem(null);
            // Expand the vm workitem exclusions
            XmlVMwareWorkItemSelection xmlWorkItemExclusion = null;
            if (group.getWorkItemExclusions() != null && group.getWorkItemExclusions().length > 0) {
                xmlWorkItemExclusion = vmwareDataAdapter
                        .convertJsonToXmlVmWorkItem(group.getWorkItemExclusions()[0]);
            }
            group.setVmwareWorkItemExclusion(xmlWorkItemExclusion);
            group.setWorkItemExclusions(null);
        }
    }

    /**
     * For a group with a rule id, lists all rules and takes the first whose resource number equals
     * the id exactly, then swaps the id for that rule's name. Every such group triggers a full
     * rule listing. A failed listing becomes an internal server error and an unmatched id a bad
     * request; a group without a rule id is left unchanged.
     */
    private void fetchRuleName(XmlProtectionGroup group) throws WebApiException {
        String ruleName = null;
        List<XmlRule> xmlRules = null;
        if (group.getRuleId() != null) {
            try {
                xmlRules = ruleDataAdapter.getItems(null, new QueryParam(null, null));
            } catch (WebApiException e) {
                throw InternalServerErrorException.create("RESTAPI_DEF_MSG_ID", "Exception {0}.", e.getMessage());
            }
            for (XmlRule xmlRule : xmlRules) {
                if (xmlRule.getResId().getRev1ResNum().equals(group.getRuleId())) {
                    ruleName = xmlRule.getName();
                    break;
                }
            }
            if (ruleName == null) {
                throw BadRequestException.create("RESTAPI_DEF_MSG_ID",
                        "The rule associated with the protection group is not valid");
            }
            group.setRule(ruleName);
            group.setRuleId(null);
        }
    }

    /**
     * Database wrapper whose error translation maps an unrecoverable POSIX EBUSY to a
     * ConflictException, logged at debug level. Every other error goes through the inherited
     * translation.
     */
    private static class NsrdbWrapperProtectionGroup extends NsrdbWrapper {
        public NsrdbWrapperProtectionGroup(NsrdbWrapper nsrdb) {
            super(nsrdb);
        }

        @Override
        protected WebApiException translate(ErrinfoException e) {
            if (e.getType() == ErrinfoException.Type.POSIX && e.getSeverity() == ErrinfoException.Severity.UNRECOVERABLE
                    && e.getErrNo() == ErrinfoException.PosixBaseErrNum.EBUSY.getValue()) {
                logDebug(e);
                return new ConflictException(e);
            }
            return super.translate(e);
        }
    }

}
