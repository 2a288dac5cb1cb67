/*
 * Maps flag values between the short attribute code held by each constant and the XML name from
 * @XmlEnumValue. dict supports lookups by those values, and findDisplayValue turns an attribute
 * code back into a constant.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(namespace = "urn:com.emc.nw.restapi", name="flag")
@XmlEnum
public enum XmlEnumFlag implements EnumInterface {
	
	@XmlEnumValue("default")
	DEFAULT("D"),
   
	@XmlEnumValue("default_editable")
	DEFAULT_EDITABLE("E");
	
	public final static EnumDictionary<XmlEnumFlag> dict = new EnumDictionary<XmlEnumFlag>(XmlEnumFlag.class);
	
	/**
	 * Single-letter attribute code passed to the constructor, for example "D" for DEFAULT.
	 */
	private String systemValue;
	private String displayValue;
	
	XmlEnumFlag(String sysVal) {
		systemValue = sysVal;
	}
	
	@Override
	public String getAttrValue() {
		return systemValue;
	}
	
	@Override
	public String getXmlValue() {
		// resolved lazily from the @XmlEnumValue annotation
		if (displayValue == null) {
			displayValue = EnumUtils.getXmlValue(this);
		}
		
		return displayValue;
	}
	
	public static XmlEnumFlag findDisplayValue(String sysVal) {
		// Returns the constant whose attribute code matches, such as "E" giving DEFAULT_EDITABLE,
		// or null when the lookup finds nothing.
		return dict.getByAttr(sysVal);
    }
}
