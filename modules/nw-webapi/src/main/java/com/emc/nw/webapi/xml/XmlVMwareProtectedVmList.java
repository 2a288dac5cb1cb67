/*
 * Wraps protected VM records so they can be serialized as one vmwareProtectedVmList document, with
 * shared list data inherited from XmlListBase.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "vmwareProtectedVmList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "VMwareProtectedVmList", namespace = "urn:com.emc.nw.restapi")
public class XmlVMwareProtectedVmList extends XmlListBase implements ItemList<XmlVMwareProtectedVm> {

    /**
     * Each record is serialized as a repeated vms element, and every entry carries the inherited
     * VM fields plus the protection fields.
     */
    private List<XmlVMwareProtectedVm> items;

    @Override
    @XmlElement(name = "vms")
    public List<XmlVMwareProtectedVm> getItems() {
        return this.items;
    }

    @Override
    public void setItems(List<XmlVMwareProtectedVm> items) {
        this.items = items;
    }
}
