/*
 * Describes a request to preview the VMware work items that a rule selects. It is bound to XML
 * through JAXB element names and to JSON through Jackson, with properties in alphabetical order.
 * The name and ruleId getters also carry RapFieldInfo mappings to RAP attributes as plain strings,
 * while rule and workItems have none. validatePost is the only check, and it looks only at name
 * and rule.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.JsonNode;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Represents the attributes of preview VMWare workitems based on the rule
 *
 */
@XmlRootElement(name = "vmwareWorkItemsPreview", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "VMwareWorkItemsPreview", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlVMwareWorkItemsPreview {

    public static final String NAME = "name";
    public static final String RULE = "rule";
    public static final String RULE_ID = "ruleId";

    /**
     * Kept as an untyped Jackson tree, so whatever structure the work items have passes through
     * here without being checked or converted.
     */
    private JsonNode workItems;
    private String rule;
    private String ruleId;
    private String name;

    @XmlElement(name = "workItems")
    public JsonNode getWorkItems() {
        return workItems;
    }

    public void setWorkItems(JsonNode wis) {
        workItems = wis;
    }

    @XmlElement(name = "rule")
    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    @XmlElement(name = "ruleId")
    @RapFieldInfo(attr = "vproxy group rule", conv = RapConv.STRING)
    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    @XmlElement(name = "name")
    @RapFieldInfo(attr = "name", conv = RapConv.STRING)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Passes when either name or rule is non-null, even if it is empty. ruleId alone does not
     * count, so a body holding only ruleId "5" is rejected, and the message names both name and
     * rule.
     */
    public void validatePost() throws BadRequestException {
        if ((name == null) && (rule == null)) {
            throw BadRequestException.create("i18n_webapi_0455", "Mandatory field {0} or {1} is not specified.",
                    XmlVMwareWorkItemsPreview.NAME, XmlVMwareWorkItemsPreview.RULE);
        }
    }
}
