/*
 * Defines file-system subtype values whose attribute and XML forms are both the annotation text,
 * for example "InUse" for IN_USE, and dict serves lookups of a constant by those forms.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(namespace = "urn:com.emc.nw.restapi", name="fsSubtype")
@XmlEnum
public enum XmlEnumFsSubtype implements EnumInterface {
	
	@XmlEnumValue("None")
    NONE,

    @XmlEnumValue("InUse")
    IN_USE,
    
    @XmlEnumValue("NotUsed")
    NOT_USED;


	public final static EnumDictionary<XmlEnumFsSubtype> dict = new EnumDictionary<XmlEnumFsSubtype>(XmlEnumFsSubtype.class);

	// attribute and XML values are both the @XmlEnumValue text
	private String attrValue = EnumUtils.getXmlValue(this);
	/**
	 * Copies attrValue, so it has to remain declared below that field, since instance initializers
	 * run in textual order.
	 */
	private String xmlValue = attrValue;

	@Override
	public String getAttrValue() {
		return attrValue;
	}

	@Override
	public String getXmlValue() {
		return xmlValue;
	}


}
