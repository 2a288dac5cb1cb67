/*
 * Wraps a list of MobileBoostUser items under the usersList root element, with JSON properties in
 * alphabetical order. The ItemList accessors only read and replace the held list reference.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.comm.msg.MobileBoostUser;
import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "usersList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "UsersList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlSmartscaleUsersList extends XmlListBase implements ItemList<MobileBoostUser> {
    
    /**
     * The list is null until setItems runs. The stored reference is returned as is, not copied, so
     * changes made by the caller to the passed list show through.
     */
    private List<MobileBoostUser> items;

    @Override
    @XmlAttribute(name = "users")
    public List<MobileBoostUser> getItems() {
        return this.items;
    }

    @Override
    public void setItems(List<MobileBoostUser> items) {
        this.items = items;
    }
}
