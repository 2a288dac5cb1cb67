/*
 * Defines file-system object types whose attribute and XML values are the same @XmlEnumValue text,
 * such as "mount point" for MOUNT_POINT, so lookups in dict by either value reach the same
 * constant.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(namespace = "urn:com.emc.nw.restapi", name="fsObjectType")
@XmlEnum
public enum XmlEnumFsObjectType implements EnumInterface {
	
	@XmlEnumValue("device")
	DEVICE, 

	@XmlEnumValue("disk")
	DISK,

	@XmlEnumValue("dir")
	DIR,

	@XmlEnumValue("file")
	FILE,

	@XmlEnumValue("mount point")
	MOUNT_POINT, 

	@XmlEnumValue("system volume")
	SYSTEM_VOLUME;


	public final static EnumDictionary<XmlEnumFsObjectType> dict = new EnumDictionary<XmlEnumFsObjectType>(XmlEnumFsObjectType.class);

	// attribute and XML values are both the @XmlEnumValue text
	private String attrValue = EnumUtils.getXmlValue(this);
	/**
	 * Must stay declared after attrValue, because its initializer reads that field and Java
	 * rejects a forward reference in an instance field initializer.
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
