package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for workItemSource.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="workItemSource">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Static"/>
 *     &lt;enumeration value="Dynamic"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "workItemSource")
@XmlEnum
public enum WorkItemSource {
	
	@XmlEnumValue("Static")
	STATIC("Static"),
	@XmlEnumValue("Dynamic")
	DYNAMIC("Dynamic");
	
	private final String value;

	private WorkItemSource(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static WorkItemSource fromValue(String v) {
		for (WorkItemSource c: WorkItemSource.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
