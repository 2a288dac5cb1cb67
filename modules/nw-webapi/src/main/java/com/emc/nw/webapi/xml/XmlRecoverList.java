/*
 * Wraps XmlRecover items as the "recoverList" XML root through the ItemList interface, with each
 * item under the element "recovers".
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "recoverList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "RecoverList", namespace = "urn:com.emc.nw.restapi")
public class XmlRecoverList extends XmlListBase implements ItemList<XmlRecover>
{
    /**
     * Null until setItems is called; the given list is stored and returned as is.
     */
    private List<XmlRecover> items;

    @Override
    @XmlElement(name="recovers")
    public List<XmlRecover> getItems () {return items;}

    @Override
    public void setItems (List<XmlRecover> items) {this.items = items;}
}
