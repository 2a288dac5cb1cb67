/*
 * Wraps XmlRecoverApp items as one recoverAppList document.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "recoverAppList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "RecoverAppList", namespace = "urn:com.emc.nw.restapi")
public class XmlRecoverAppList extends XmlListBase implements ItemList<XmlRecoverApp> {
    /**
     * Holds whatever list setItems received; it stays null until then. Each entry is written as a
     * "recovers" element.
     */
    private List<XmlRecoverApp> items;

    @Override
    @XmlElement(name = "recovers")
    public List<XmlRecoverApp> getItems() {
        return items;
    }

    @Override
    public void setItems(List<XmlRecoverApp> list) {
        this.items = list;
    }
}
