/*
 * Wraps XmlRemoteAgent items as the "remoteAgentList" XML root through the ItemList interface,
 * with each item under the element "remoteAgents".
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "remoteAgentList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "RemoteAgentList", namespace = "urn:com.emc.nw.restapi")
public class XmlRemoteAgentList extends XmlListBase
        implements ItemList<XmlRemoteAgent>
{
    /**
     * Null until setItems is called; the given list is kept as is.
     */
    private List<XmlRemoteAgent> items;

    @Override
    @XmlElement(name="remoteAgents")
    public List<XmlRemoteAgent> getItems () {return items;}
    @Override
    public void setItems (List<XmlRemoteAgent> items) {this.items = items;}
}
