/*
 * List wrapper for XmlVMwareVmProtectionDetail entries, following the same ItemList and
 * XmlListBase pattern as the other list messages, with alphabetical JSON property order.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "VMwareVmProtectionDetailList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "VMwareVmProtectionDetailList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true )
public class XmlVMwareVmProtectionDetailList extends XmlListBase implements ItemList<XmlVMwareVmProtectionDetail> {

    private List<XmlVMwareVmProtectionDetail> items;

    @Override
    @XmlElement(name = "protectionDetails")
    public List<XmlVMwareVmProtectionDetail> getItems() {
        return this.items;
    }

    @Override
    public void setItems(List<XmlVMwareVmProtectionDetail> items) {
        this.items = items;
    }
}
