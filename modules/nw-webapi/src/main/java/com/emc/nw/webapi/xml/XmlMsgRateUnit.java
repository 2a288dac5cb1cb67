package com.emc.nw.webapi.xml;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Unit used for message rate
 */
@XmlType(name = "msgRateUnit", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlMsgRateUnit {
	/**
	 * Messages per second
	 */
	@XmlEnumValue("Msg/s")
	PERSECOND;
}
