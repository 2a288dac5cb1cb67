/*
 * Lists the two size units. Each XmlEnumValue matches its constant name, so the XML text is "Byte"
 * or "KB".
 */
package com.emc.nw.webapi.xml;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Units for size
 */
@XmlType(name = "sizeUnit", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlSizeUnit {
	@XmlEnumValue("Byte")
	Byte,
	@XmlEnumValue("KB")
	KB;
}
