/*
 * Wraps a list of policy workflows for XML and JSON binding, written as the root element
 * policyWorkflowList, with JSON properties sorted alphabetically.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name="policyWorkflowList", namespace="urn:com.emc.nw.restapi")
@XmlType(name="PolicyWorkflowList", namespace="urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
public class XmlPolicyWorkflowList extends XmlListBase implements ItemList<XmlPolicyWorkflow> {

    private List<XmlPolicyWorkflow> items;

    /**
     * Each entry is written as a repeated workflows element. The getter returns the stored list
     * itself, so callers share it, and it returns null until setItems is called.
     */
    @Override
    @XmlElement(name="workflows")
    public List<XmlPolicyWorkflow> getItems() {
        return this.items;
    }

    @Override
    public void setItems(List<XmlPolicyWorkflow> values) {
        this.items = values;
    }

}
