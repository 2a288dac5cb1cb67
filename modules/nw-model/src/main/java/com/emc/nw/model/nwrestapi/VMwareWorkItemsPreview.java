/*
 * Holds a preview with a name, a rule string and the work items it yields, bound to XML by field
 * and to JSON by key, with unknown JSON keys ignored.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "vMwareWorkItemsPreview", propOrder = {
        "name",
        "rule",
        "workItems"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class VMwareWorkItemsPreview {

    @JsonProperty("name")
    protected String name;
    @JsonProperty("rule")
    protected String rule;
    @JsonProperty("workItems")
    protected WorkItems workItems;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String value) {
        this.rule = value;
    }

    // Unlike the list getters in this model, no default object is created here, so this returns
    // null until it is set or read from input.
    public WorkItems getWorkItems() {
        return workItems;
    }

    public void setWorkItems(WorkItems value) {
        this.workItems = value;
    }

}
