/*
 * Maps the two work item source values between their XML names in the urn:com.emc.nw.restapi
 * namespace (Static, Dynamic) and a lowercase attribute form (static, dynamic). Each constant
 * holds both strings, and dict gives a shared lookup over all constants.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlEnum
@XmlType(name = "workItemSource", namespace = "urn:com.emc.nw.restapi")
public enum XmlEnumWorkItemSource implements EnumInterface {
    
	@XmlEnumValue("Static")
	STATIC("static"),
	@XmlEnumValue("Dynamic")
	DYNAMIC("dynamic");	
	
	/**
	 * attrValue is the string passed per constant. xmlValue is computed by EnumUtils from the
	 * constant itself during construction, so both stay fixed once the enum is loaded.
	 */
	XmlEnumWorkItemSource(String value) {
	    this.attrValue = value;
	    this.xmlValue = EnumUtils.getXmlValue(this);	    
	}
	
	public String getAttrValue() {
	    return attrValue;
	}
	
	public String getXmlValue() {
        return xmlValue;
    }

    private String attrValue;
	private String xmlValue; 
	
	/**
	 * Enum constants are initialized before other static fields, so every constant already exists
	 * when this dictionary is built.
	 */
	public static final EnumDictionary<XmlEnumWorkItemSource> dict = new EnumDictionary<XmlEnumWorkItemSource>(XmlEnumWorkItemSource.class);
}
