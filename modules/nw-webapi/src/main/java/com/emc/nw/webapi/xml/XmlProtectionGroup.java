/*
 * Carries a protection group between REST clients and the server as an XML and JSON body in the
 * urn:com.emc.nw.restapi namespace. Each getter names its element and, where annotated, the
 * RapFieldInfo attribute and converter for that property. validatePost requires a name when a
 * group is created. verifyConformance rejects input that an older API version cannot carry,
 * whereas forceConformance reshapes an outgoing object for that version by hiding or clearing what
 * it lacks. Both version checks depend on the work item type and subtype and on
 * vmwareWorkItemExclusion, which only versions 3 and above accept.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.emc.nw.webapi.xml.inf.Versionable;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "protectionGroup", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "ProtectionGroup", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlProtectionGroup extends XmlLinkList implements InputValidationV2, ItemId, Versionable {
    /**
     * Property names passed as message arguments: NAME appears in the missing-field error and
     * WORK_ITEM_SUBTYPE in the unsupported-value error.
     */
    public static final String NAME = "name";
    public static final String TENANT = "tenant";
    public static final String WORK_ITEM_SUBTYPE = "workItemSubType";
    public static final String RULE = "rule";
    public static final String BACKUP_OPTIMIZATION = "backupOptimization";
    public static final String DYNAMIC_ASSOCIATION = "dynamicAssociation";
    public static final String RULE_ID = "ruleId";

    /**
     * Doubles as the item identifier through getItemId, and is the only field checked on POST.
     */
    private String name;
    private String comment;
    private XmlResourceId resId;
    private XmlEnumWorkItemSource workItemSource;
    private XmlEnumWorkItemType workItemType;
    private XmlEnumWorkItemSubType workItemSubType;
    private String[] workItems;
    private String[] workItemExclusions;
    /**
     * Selection and exclusion share one type; the exclusion is version-gated while the selection
     * is not.
     */
    private XmlVMwareWorkItemSelection vmwareWorkItemSelection;
    private XmlVMwareWorkItemSelection vmwareWorkItemExclusion;
    private String[] workItemQueries;
    private String tenant;
    private String rule;
    private XmlEnumBackupOptimizationType backupOptimization;
    /**
     * A Boolean rather than a boolean, so null (unset) stays distinct from false.
     */
    private Boolean dynamicAssociation;
    private String ruleId;

    @XmlElement(name = "comment")
    @RapFieldInfo(attr = "comment", conv = RapConv.STRING)
    public String getRev1Comment() {
        return comment;
    }

    public void setRev1Comment(String comment) {
        this.comment = comment;
    }

    @XmlElement(name = "name")
    @RapFieldInfo(attr = "name", conv = RapConv.STRING)
    public String getRev1Name() {
        return name;
    }

    public void setRev1Name(String name) {
        this.name = name;
    }

    /**
     * The resource id is marked queryable = false and, unlike the other mapped getters, names no
     * attr.
     */
    @XmlElement(name = "resourceId")
    @RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
    public XmlResourceId getRev1ResourceId() {
        return resId;
    }

    public void setRev1ResourceId(XmlResourceId resId) {
        this.resId = resId;
    }

    /**
     * The XML element is "tenant", but the RapFieldInfo attribute it maps to is "restricted data
     * zone".
     */
    @XmlElement(name = "tenant")
    @RapFieldInfo(attr = "restricted data zone", conv = RapConv.STRING)
    public String getRev1Tenant() {
        return tenant;
    }

    public void setRev1Tenant(String tenant) {
        this.tenant = tenant;
    }

    @XmlElement(name = "workItems")
    @RapFieldInfo(attr = "work items", conv = RapConv.STRING_ARRAY)
    public String[] getRev1WorkItem() {
        return workItems;
    }

    /**
     * Stores the caller's array reference as given; later changes to that array show through this
     * object.
     */
    public void setRev1WorkItem(String[] workItems) {
        this.workItems = workItems;
    }

    /**
     * Unlike the Rev1 getters, this name carries no prefix, yet it still maps to the "vproxy group
     * exclude items" attribute.
     */
    @XmlElement(name = "workItemExclusions")
    @RapFieldInfo(attr = "vproxy group exclude items", conv = RapConv.STRING_ARRAY)
    public String[] getWorkItemExclusions() {
        return workItemExclusions;
    }

    public void setWorkItemExclusions(String[] workItemExclusions) {
        this.workItemExclusions = workItemExclusions;
    }

    @XmlElement(name = "vmwareWorkItemSelection")
    public XmlVMwareWorkItemSelection getVmwareWorkItemSelection() {
        return vmwareWorkItemSelection;
    }

    public void setVmwareWorkItemSelection(XmlVMwareWorkItemSelection vmwareWorkItemSelection) {
        this.vmwareWorkItemSelection = vmwareWorkItemSelection;
    }

    /**
     * @return the vmwareWorkItemExclusion
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "vmwareWorkItemExclusion")
    public XmlVMwareWorkItemSelection getVmwareWorkItemExclusion() {
        return vmwareWorkItemExclusion;
    }

    /**
     * @param vmwareWorkItemExclusion the vmwareWorkItemExclusion to set
     */
    public void setVmwareWorkItemExclusion(XmlVMwareWorkItemSelection vmwareWorkItemExclusion) {
        this.vmwareWorkItemExclusion = vmwareWorkItemExclusion;
    }

    @XmlElement(name = "workItemQueries")
    @RapFieldInfo(attr = "work item query", conv = RapConv.STRING_ARRAY)
    public String[] getRev1WorkItemQuery() {
        return workItemQueries;
    }

    public void setRev1WorkItemQuery(String[] workItemQueries) {
        this.workItemQueries = workItemQueries;
    }

    @XmlElement(name = "workItemSource")
    @RapFieldInfo(attr = "work item source", conv = RapConv.ENUM_WORK_ITEM_SOURCE)
    public XmlEnumWorkItemSource getRev1WorkItemSource() {
        return workItemSource;
    }

    public void setRev1WorkItemSource(XmlEnumWorkItemSource workItemSource) {
        this.workItemSource = workItemSource;
    }

    @XmlElement(name = "workItemType")
    @RapFieldInfo(attr = "work item type", conv = RapConv.ENUM_WORK_ITEM_TYPE)
    public XmlEnumWorkItemType getRev1WorkItemType() {
        return workItemType;
    }

    public void setRev1WorkItemType(XmlEnumWorkItemType workItemType) {
        this.workItemType = workItemType;
    }

    @XmlElement(name = "workItemSubType")
    @RapFieldInfo(attr = "work item subtype", conv = RapConv.ENUM_WORK_ITEM_SUB_TYPE)
    public XmlEnumWorkItemSubType getRev1WorkItemSubType() {
        return workItemSubType;
    }

    public void setRev1WorkItemSubType(XmlEnumWorkItemSubType workItemSubType) {
        this.workItemSubType = workItemSubType;
    }

    /**
     * Only the name is mandatory on create; a null name yields a bad request that cites the NAME
     * constant.
     */
    @Override
    public void validatePost() throws WebApiException {
        if (name == null) {
            throw BadRequestException.create("i18n_webapi_0216", "Mandatory field {0} is not specified.", NAME);
        }
    }

    /**
     * PUT applies no field checks, so an update may leave any property, including name, null.
     */
    @Override
    public void validatePut() throws WebApiException {
    }
    
    /**
     * The name serves as the item id, so this returns null until a name is set.
     */
    @Override
    public String getItemId() {
        return name;
    }

    @XmlElement(name = "rule")
    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    @XmlElement(name = "backupOptimization")
    @RapFieldInfo(attr = "backup optimization", conv = RapConv.ENUM_BACKUP_OPTIMIZATION)
    public XmlEnumBackupOptimizationType getBackupOptimization() {
        return backupOptimization;
    }

    public void setBackupOptimization(XmlEnumBackupOptimizationType backupOptimization) {
        this.backupOptimization = backupOptimization;
    }

    @XmlElement(name = "dynamicAssociation")
    @RapFieldInfo(attr = "vproxy group auto update", conv = RapConv.YESNO)
    public Boolean getDynamicAssociation() {
        return dynamicAssociation;
    }

    public void setDynamicAssociation(Boolean dynamicAssociation) {
        this.dynamicAssociation = dynamicAssociation;
    }

    @XmlElement(name = "ruleId")
    @RapFieldInfo(attr = "vproxy group rule", conv = RapConv.STRING)
    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    @XmlTransient
    public boolean isGoldfishGroup() {
        return workItemType == XmlEnumWorkItemType.VMWARE && workItemSubType == XmlEnumWorkItemSubType.ALL;
    }

    /**
     * Adapts an outgoing object to the client's version. At version 1 such a group is reported as
     * not found by its name rather than returned. Below version 3 the exclusion is dropped. For
     * example, at version 2 a group with an exclusion comes back with that property null and
     * everything else unchanged.
     */
    @Override
    public void forceConformance(int version) throws NotFoundException {
        if (version == 1 && isGoldfishGroup()) {
            throw NotFoundException.create(name);
        }

        if (version < 3 && vmwareWorkItemExclusion != null) {
            vmwareWorkItemExclusion = null;
        }
    }

    /**
     * Rejects input that the requested version cannot represent. At version 1 the subtype ALL is
     * refused whatever the work item type, which is stricter than the check forceConformance
     * makes.
     */
    @Override
    public void verifyConformance(int version) throws BadRequestException {
        if (version == 1 && workItemSubType == XmlEnumWorkItemSubType.ALL) {
            throw BadRequestException.create("i18n_webapi_0403",
                                             "The value {0} of the {1} property is not supported by this version of the API",
                                             XmlEnumWorkItemSubType.ALL.getXmlValue(), WORK_ITEM_SUBTYPE);
        }

        // Collect properties that the requested version does not support.
        List<String> propertyNames = new ArrayList<>();
        
        if (version < 3 && vmwareWorkItemExclusion != null) {
            propertyNames.add("vmwareWorkItemExclusion");
        }
        
        // List.toString formats the message argument, so version 2 with an exclusion reports
        // "[vmwareWorkItemExclusion]" with version 2.
        if(!propertyNames.isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0370", "The property {0} is not supported by version {1}",
                    propertyNames.toString(), version);            
        }
    }
}
