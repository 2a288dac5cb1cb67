/*
 * Wraps a list of server messages, written under the element name "serverMessages". The list is
 * kept and returned as given, without a copy, and it is null until setItems is called.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "serverMessageList", namespace="urn:com.emc.nw.restapi")
@XmlType(name = "ServerMessageList", namespace="urn:com.emc.nw.restapi")
@JsonPropertyOrder( alphabetic = true )
public class XmlServerMsgList extends XmlListBase implements ItemList<XmlServerMsg> {

    private List<XmlServerMsg> items;

    /**
     * The element name is written here as a literal, not held in a constant as the other list
     * classes do, so a rename has to be made at this line.
     */
    @Override
    @XmlElement(name = "serverMessages")
    public List<XmlServerMsg> getItems() {
        return items;
    }

    @Override
    public void setItems(List<XmlServerMsg> items) {
        this.items = items;
    }
}
