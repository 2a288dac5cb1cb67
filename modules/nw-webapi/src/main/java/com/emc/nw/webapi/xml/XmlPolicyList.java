/*
 * Wraps a list of policies for XML and JSON output, serialized under protectionPolicies, with the
 * list passed by reference through the ItemList accessors.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "policyList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "PolicyList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlPolicyList extends XmlListBase implements ItemList<XmlPolicy> {
    /**
     * Null until setItems is called; the getter returns the stored list itself.
     */
    private List<XmlPolicy> items;

    @XmlElement(name = "protectionPolicies")
    @Override
    public List<XmlPolicy> getItems() {
        return this.items;
    }

    @Override
    public void setItems(List<XmlPolicy> items) {
        this.items = items;
    }
}
