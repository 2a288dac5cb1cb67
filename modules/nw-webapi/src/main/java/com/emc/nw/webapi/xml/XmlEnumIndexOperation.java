/*
 * Converts index operation states between the readable attribute text kept by each constant and
 * its XML name, so "Reclaiming space" and "ReclaimingSpace" both belong to RECLAIMING_SPACE. Each
 * constant resolves its XML value once in the constructor, and dict serves lookups across all
 * constants.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(namespace = "urn:com.emc.nw.restapi", name="indexOperation")
@XmlEnum
public enum XmlEnumIndexOperation implements EnumInterface{
	
	@XmlEnumValue("Idle")
	IDLE("Idle"),
	
	@XmlEnumValue("ReclaimingSpace")
	RECLAIMING_SPACE("Reclaiming space"),
	
	@XmlEnumValue("CrossChecking")
	CROSS_CHECKING("Cross-checking"),
	
	@XmlEnumValue("PurgingOldestCycle")
	PURGING_OLDEST_CYCLE("Purging the oldest cycle");
	
	public final static EnumDictionary<XmlEnumIndexOperation> dict = new EnumDictionary<XmlEnumIndexOperation>(XmlEnumIndexOperation.class);
	
	private String attrValue;
	private String xmlValue;
	
	/**
	 * The argument becomes the attribute value unchanged, spaces and hyphens included, as in
	 * "Cross-checking".
	 */
	XmlEnumIndexOperation(String daemonValue) {
		this.attrValue = daemonValue;
		this.xmlValue = EnumUtils.getXmlValue(this);
	}
	
	@Override
	public String getAttrValue() {
		return attrValue;
	}
	
	@Override
	public String getXmlValue() {
		return xmlValue;
	}
}
