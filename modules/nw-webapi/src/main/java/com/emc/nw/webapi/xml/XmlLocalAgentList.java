/*
 * Wraps a list of local agents for output, with the items serialized under the localAgents element
 * and any shared list fields inherited from XmlListBase.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.List;

public class XmlLocalAgentList extends XmlListBase implements ItemList<XmlLocalAgent> {

    private List<XmlLocalAgent> items;

    @Override
    @XmlElement(name = "localAgents")
    public List<XmlLocalAgent> getItems() {
        return items;
    }

    @Override
    public void setItems(List<XmlLocalAgent> items) {
        this.items = items;
    }
}
