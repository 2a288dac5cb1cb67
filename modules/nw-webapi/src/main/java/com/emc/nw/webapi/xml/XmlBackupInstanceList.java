/*
 * Wraps a list of backup instances for the backupInstanceList root element, writing each entry as
 * a repeated backupInstances element, with any shared list fields coming from XmlListBase and JSON
 * properties in alphabetical order.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "backupInstanceList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "BackupInstanceList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlBackupInstanceList extends XmlListBase implements ItemList<XmlBackupInstance> {
	  /**
	   * Null until setItems runs; the getter then returns that same list reference, not a copy.
	   */
	  private List<XmlBackupInstance> items;
	    
	    @Override
	    @XmlElement(name = "backupInstances")
	    public List<XmlBackupInstance> getItems() {
	        return items;
	    }

	    @Override
	    public void setItems(List<XmlBackupInstance> items) {
	        this.items = items;
	    }
}
