/*
 * Holds the mobile storage units from a list request; the items are serialized under the
 * storageUnits element, with shared list fields inherited from XmlListBase.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.List;

public class XmlMobileStorageUnitList extends XmlListBase implements ItemList<XmlMobileStorageUnit> {

    private List<XmlMobileStorageUnit> items;

    /**
     * @return List of deserialized MSU objects.
     */
    @Override
    @XmlElement(name = "storageUnits")
    public List<XmlMobileStorageUnit> getItems() {
        return items;
    }

    @Override
    public void setItems(List<XmlMobileStorageUnit> items) {
        this.items = items;
    }
}
