/*
 * Lists the client activity types, each pairing the attribute value passed to its constructor with
 * an XML value, and registers them in a shared EnumDictionary for lookup.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Activity type provides information about client activity such as backup/recovery.
 */
@XmlType(name="activityType",namespace="urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumActivityType implements EnumInterface {
	@XmlEnumValue("Backup") BACKUP ("backup"),
	@XmlEnumValue("Execute") EXEC("execute"),
	@XmlEnumValue("Server-Backup")SERVER_DB_BACKUP ("server-backup"),
	@XmlEnumValue("Vmware")VMWARE ("vmware");

	/**
	 * Built during class initialization after the constants exist, so it is created once all
	 * values are available.
	 */
	public static final EnumDictionary<XmlEnumActivityType> dict = new EnumDictionary<>(XmlEnumActivityType.class);
	private String systemValue; // attr value
	private String displayValue; // the xml name usually indicates the display value.
	
	XmlEnumActivityType(String sysVal) {
		this.systemValue = sysVal;
	}

	@Override
	public String getAttrValue() {
		return this.systemValue;
	}

	@Override
	public String getXmlValue() {
		// The XML value is looked up through EnumUtils on first use and cached in displayValue, so
		// later calls skip the lookup.
		if (displayValue == null) {
			displayValue = EnumUtils.getXmlValue(this);
		}
		return displayValue;
	}
}
