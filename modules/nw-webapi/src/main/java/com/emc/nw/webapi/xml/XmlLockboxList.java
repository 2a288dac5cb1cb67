/*
 * Holds the lockboxes returned by a list request, serialized under the lockboxes element, with the
 * rest of the list structure inherited from XmlListBase.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.List;

public class XmlLockboxList extends XmlListBase implements ItemList<XmlLockbox> {

    private List<XmlLockbox> items;

    @Override
    @XmlElement(name = "lockboxes")
    public List<XmlLockbox> getItems() {
        return items;
    }

    @Override
    public void setItems(List<XmlLockbox> items) {
        this.items = items;
    }

}
