/*
 * Wraps XmlDDFolder entries; the root element and the list element are both named folders, so the
 * XML nests folders inside folders.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "folders", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "Folders", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
@SuppressWarnings({"javadoc"})
public class XmlDDFolderList extends XmlListBase implements ItemList<XmlDDFolder>
{
	private List<XmlDDFolder> folders;
	
	// Implements the ItemList accessors without Override marks and returns the list as stored,
	// null included.
	@XmlElement(name = "folders")
	public List<XmlDDFolder> getItems() {
		return folders;
	}

	public void setItems(List<XmlDDFolder> items) {
		this.folders=items;
	}



}
