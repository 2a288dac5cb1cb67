/*
 * Wraps a list of PoolAccessIP items so it can be marshalled as one XML or JSON document under the
 * ItemList contract.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.comm.msg.PoolAccessIP;
import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "PoolAcessIpList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "PoolAcessIpList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlPoolAccessIpList extends XmlListBase implements ItemList<PoolAccessIP>
{
    private List<PoolAccessIP> items;

    /**
     * The list is bound as an attribute rather than as child elements.
     */
    @Override
    @XmlAttribute(name = "poolAccessIps")
    public List<PoolAccessIP> getItems()
    {
        return items;
    }

    @Override
    public void setItems(List<PoolAccessIP> items)
    {
        this.items = items;
    }
}
