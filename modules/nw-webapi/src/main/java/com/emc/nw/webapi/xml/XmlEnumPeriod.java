/*
 * Pairs each time unit with an attribute string and an XML form, and offers static lookups through
 * dict in both directions. A helper also turns an attribute string straight into the XML form.
 * Unlike the sibling enums, the XML form is computed lazily on the first getXmlValue call rather
 * than in the constructor.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "period", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumPeriod implements EnumInterface {
	@XmlEnumValue("Minutes") MINUTES ("Minutes"),
	@XmlEnumValue("Hours") HOURS("Hours"),
	@XmlEnumValue("Days") DAYS("Days"),
	@XmlEnumValue("Weeks") WEEKS("Weeks"),
    @XmlEnumValue("Months") MONTHS("Months"),
    @XmlEnumValue("Years") YEARS("Years");
	
	private String systemValue;
	private String displayValue;
	
    public static final EnumDictionary<XmlEnumPeriod> dict = new EnumDictionary<>(
            XmlEnumPeriod.class);

	XmlEnumPeriod(String sysVal) {
		this.systemValue = sysVal;
	}

	@Override
	public String getAttrValue() {
		return systemValue;
	}

	@Override
	public String getXmlValue() {
		// Computed on the first call and cached in displayValue, so later calls return the cached
		// string.
		if (displayValue == null){
			displayValue = EnumUtils.getXmlValue(this);
		}
		return displayValue;
	}
	
	public static XmlEnumPeriod findEnumByXml(String xmlVal) {
		return dict.getByXml(xmlVal);
	}

	public static XmlEnumPeriod findEnumByAttr(String attrVal) {
		return dict.getByAttr(attrVal);
	}

	public static String findDisplayValue(String sysVal) {
		XmlEnumPeriod period = dict.getByAttr(sysVal);
		// Returns null instead of throwing when getByAttr finds no constant for sysVal.
		return period == null ? null : period.getXmlValue();
	}

}
