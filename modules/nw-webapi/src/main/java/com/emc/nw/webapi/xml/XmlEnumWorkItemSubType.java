/*
 * Maps the work item subtypes VirtualMachine, VMDK, All and None between XML and attribute
 * strings. Each constant stores both forms, and dict gives a shared lookup.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlEnum
@XmlType(name = "workItemSubType", namespace = "urn:com.emc.nw.restapi")
public enum XmlEnumWorkItemSubType implements EnumInterface {
    
	@XmlEnumValue("VirtualMachine")
	VIRTUALMACHINE("VirtualMachine"),
	@XmlEnumValue("VMDK")
	VMDK("VMDK"),	
	@XmlEnumValue("All")
	ALL("All"),
	@XmlEnumValue("None")
	NONE("None");
	
	/**
	 * Here the attribute string is exactly the XML name, so VMDK maps to "VMDK" both ways. The
	 * sibling enums use lowercase forms instead.
	 */
	XmlEnumWorkItemSubType(String value) {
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
    	
	
	public static final EnumDictionary<XmlEnumWorkItemSubType> dict = new EnumDictionary<XmlEnumWorkItemSubType>(XmlEnumWorkItemSubType.class);
}
