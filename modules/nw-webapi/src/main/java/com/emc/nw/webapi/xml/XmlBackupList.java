/*
 * Wraps backups for the backupList root element; each XmlBackup is written as a repeated backups
 * element, and JSON properties, including those inherited from XmlListBase, appear in alphabetical
 * order.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "backupList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "BackupList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlBackupList extends XmlListBase implements ItemList<XmlBackup> {
    /**
     * Holds the caller's list as given; a null value produces no backups elements.
     */
    private List<XmlBackup> items;
    
    @Override
    @XmlElement(name = "backups")
    public List<XmlBackup> getItems() {
        return items;
    }

    @Override
    public void setItems(List<XmlBackup> items) {
        this.items = items;
    }

}
