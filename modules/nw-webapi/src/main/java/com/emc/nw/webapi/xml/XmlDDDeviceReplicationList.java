/*
 * Wraps a list of XmlDDdeviceReplication entries written under the element Items; the class has no
 * root element annotation of its own.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.List;

public class XmlDDDeviceReplicationList extends XmlListBase implements ItemList<XmlDDdeviceReplication>
{

	private List<XmlDDdeviceReplication> items;
	
	@XmlElement(name = "Items")
	@Override
	public List<XmlDDdeviceReplication> getItems()
	{
		return items;
	}
	@Override
	public void setItems(List<XmlDDdeviceReplication> items)
	{
		this.items = items;
	}

}
