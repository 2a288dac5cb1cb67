/*
 * Wraps a list of VM browse sessions for list responses and exposes it through the generic
 * ItemList contract, so shared list code can read and replace the items.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "vmBrowseSessionList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "VmBrowseSessionList", namespace = "urn:com.emc.nw.restapi")
public class XmlVmBrowseSessionList extends XmlListBase implements ItemList<XmlVmBrowseSession> {
    
    private List<XmlVmBrowseSession> items;

    /**
     * JAXB reads the list through this getter, so each entry is written under the vmBrowseSessions
     * element name.
     */
    @XmlElement(name = "vmBrowseSessions")
    @Override
    public List<XmlVmBrowseSession> getItems() {
        return items;
    }

    @Override
    public void setItems(List<XmlVmBrowseSession> items) {
        this.items = items;
    }

}
