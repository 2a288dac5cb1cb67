/*
 * Wraps a list of XmlRecoverApp items as the "recoverAppList" XML root, with each item under the
 * element "recovers", the same element name that XmlRecoverList uses.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "recoverAppList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "RecoverAppList", namespace = "urn:com.emc.nw.restapi")
public class XmlRecoverAppList extends XmlListBase implements ItemList<XmlRecoverApp>
{
    /**
     * Null until set; setItems stores the given list as is.
     */
    private List<XmlRecoverApp> items;

    @Override
    @XmlElement(name="recovers")
    public List<XmlRecoverApp> getItems () {return items;}
    @Override
    public void setItems (List<XmlRecoverApp> items) {this.items = items;}
}
