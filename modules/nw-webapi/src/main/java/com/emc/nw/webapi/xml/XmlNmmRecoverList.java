/*
 * Wrapper that carries a list of XmlNmmRecover items under the "recovers" element. Paging and
 * other list metadata come from XmlListBase.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import java.util.List;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "nmmRecoverList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "NmmRecoverList", namespace = "urn:com.emc.nw.restapi")
public class XmlNmmRecoverList extends XmlListBase implements ItemList<XmlNmmRecover> {
    /**
     * May be null when no items are set; the getter returns this same reference.
     */
    private List<XmlNmmRecover> items;

    @Override
    @XmlElement(name = "recovers")
    public List<XmlNmmRecover> getItems() {
        return items;
    }

    @Override
    public void setItems(List<XmlNmmRecover> items) {
        this.items = items;
    }
}
