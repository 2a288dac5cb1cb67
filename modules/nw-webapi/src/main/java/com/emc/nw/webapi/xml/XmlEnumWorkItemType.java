/*
 * Maps the work item types Client, SaveSetId, VMware and NASDevice between their XML names and
 * attribute strings. The attribute strings are lowercase and can differ in shape, for example
 * SAVESET_ID uses "saveset-id" while its XML name is SaveSetId.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlEnum
@XmlType(name = "workItemType", namespace = "urn:com.emc.nw.restapi")
public enum XmlEnumWorkItemType implements EnumInterface {
    
	@XmlEnumValue("Client")
	CLIENT("client"),
	@XmlEnumValue("SaveSetId")
	SAVESET_ID("saveset-id"),	
	@XmlEnumValue("VMware")
	VMWARE("vmware"),
	@XmlEnumValue("NASDevice")
	NASDEVICE("nasdevice");
	
	/**
	 * xmlValue comes from EnumUtils applied to the constant during construction, while attrValue
	 * is the literal given in the constant list.
	 */
	XmlEnumWorkItemType(String value) {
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
	
	public static final EnumDictionary<XmlEnumWorkItemType> dict = new EnumDictionary<XmlEnumWorkItemType>(XmlEnumWorkItemType.class);
}
