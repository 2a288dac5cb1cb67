/*
 * Wraps a list of XmlVMwareVm objects for a list response; through ItemList the items are read and
 * replaced generically, and the class takes its shared list base from XmlListBase.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "vmwareVmList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "VMwareVmList", namespace = "urn:com.emc.nw.restapi")
public class XmlVMwareVmList extends XmlListBase implements ItemList<XmlVMwareVm> {
    private List<XmlVMwareVm> items;

    @Override
    @XmlElement(name = "vms")
    public List<XmlVMwareVm> getItems() {
        return items;
    }

    @Override
    public void setItems(List<XmlVMwareVm> items) {
        this.items = items;
    }
}
