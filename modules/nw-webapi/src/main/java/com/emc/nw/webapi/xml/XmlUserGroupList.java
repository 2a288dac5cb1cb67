/*
 * Wraps a list of XmlUserGroup items for list responses through the ItemList getItems and setItems
 * pair, serializing each group as a userGroups element inside a userGroupList root.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "userGroupList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "UserGroupList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlUserGroupList extends XmlListBase implements ItemList<XmlUserGroup> {

    /**
     * Holds the list exactly as setItems passed it, and is null until it is set.
     */
    private List<XmlUserGroup> items;

    @Override
    @XmlElement(name = "userGroups")
    public List<XmlUserGroup> getItems() {
        return items;
    }

    @Override
    public void setItems(List<XmlUserGroup> items) {
        this.items = items;
    }

}
