package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for workItemType.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="workItemType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Client"/>
 *     &lt;enumeration value="SaveSetId"/>
 *     &lt;enumeration value="VMware"/>
 *     &lt;enumeration value="NASDevice"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "workItemType")
@XmlEnum
public enum WorkItemType {
	
	@XmlEnumValue("Client")
	CLIENT("Client"),
	@XmlEnumValue("SaveSetId")
	SAVE_SET_ID("SaveSetId"),
	@XmlEnumValue("VMware")
	V_MWARE("VMware"),
	@XmlEnumValue("NASDevice")
	NAS_DEVICE("NASDevice");
	
	private final String value;

	private WorkItemType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static WorkItemType fromValue(String v) {
		for (WorkItemType c: WorkItemType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
