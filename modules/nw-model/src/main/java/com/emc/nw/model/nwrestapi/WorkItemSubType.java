package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for workItemSubType.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="workItemSubType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="VirtualMachine"/>
 *     &lt;enumeration value="VMDK"/>
 *     &lt;enumeration value="None"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "workItemSubType")
@XmlEnum
public enum WorkItemSubType {
	
	@XmlEnumValue("VirtualMachine")
	VIRTUAL_MACHINE("VirtualMachine"),
	VMDK("VMDK"),
	@XmlEnumValue("None")
	NONE("None");
	
	private final String value;

	
	private WorkItemSubType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static WorkItemSubType fromValue(String v) {
		for (WorkItemSubType c: WorkItemSubType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
