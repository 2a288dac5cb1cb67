/*
 * Wraps a list of CloudBoost appliances as the cloudBoostApplianceList element and writes each
 * entry under cloudBoostAppliances.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "cloudBoostApplianceList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "CloudBoostApplianceList", namespace = "urn:com.emc.nw.restapi")
public class XmlCloudBoostApplianceList extends XmlListBase
		implements ItemList<XmlCloudBoostAppliance>
{
	/**
	 * Stored and returned as given, with no copy, so a null list stays null and a caller's changes
	 * to the list show through.
	 */
	private List<XmlCloudBoostAppliance> items;

	@Override
	@XmlElement(name = "cloudBoostAppliances")
	public List<XmlCloudBoostAppliance> getItems() {
		return items;
	}

	@Override
	public void setItems(List<XmlCloudBoostAppliance> items) {
		this.items = items;
	}
}
