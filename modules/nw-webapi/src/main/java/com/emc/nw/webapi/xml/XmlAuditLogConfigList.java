/*
 * Wraps audit log configurations as the auditLogConfigList root element. The shared list fields
 * come from XmlListBase, and the entries are exposed through ItemList.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "auditLogConfigList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "AuditLogConfigList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlAuditLogConfigList extends XmlListBase implements ItemList<XmlAuditLogConfig> {
	private List<XmlAuditLogConfig> items;

	public XmlAuditLogConfigList() {
		// nothing to do
	}

	/**
	 * Each entry is written as a repeated auditLogConfigs element carrying the full
	 * XmlAuditLogConfig content, including its inherited links.
	 */
	@Override
	@XmlElement(name = "auditLogConfigs")
	public List<XmlAuditLogConfig> getItems() {
		return items;
	}

	@Override
	public void setItems(List<XmlAuditLogConfig> items) {
		this.items = items;
	}
}
