/*
 * Lists the job indication severity levels, each tied to the exact text used in XML and returned
 * by value(); fromValue maps that text back to a constant.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The model for jobIndicationSeverity
 */
@XmlType(name = "jobIndicationSeverity")
@XmlEnum
public enum JobIndicationSeverity {
	
	@XmlEnumValue("Invalid")
	INVALID("Invalid"),
	@XmlEnumValue("Debug")
	DEBUG("Debug"),
	@XmlEnumValue("Information")
	INFORMATION("Information"), 
	@XmlEnumValue("Notice")
    NOTICE("Notice"), 
    @XmlEnumValue("Warning")
    WARNING("Warning"),
    @XmlEnumValue("Intervention")
    INTERVENTION("Intervention"), 
    @XmlEnumValue("Error")
    ERROR("Error"), 
    @XmlEnumValue("Severe")
    SEVERE("Severe"),
    @XmlEnumValue("Critical")
    CRITICAL("Critical"), 
    @XmlEnumValue("Alert")
    ALERT("Alert"), 
    @XmlEnumValue("Emergency")
    EMERGENCY("Emergency");

	private final String value;

	JobIndicationSeverity(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Linear, case-sensitive search: "Warning" returns WARNING, while "warning" or null throws
	 * IllegalArgumentException carrying the given text.
	 */
	public static JobIndicationSeverity fromValue(String v) {
		for (JobIndicationSeverity c : JobIndicationSeverity.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
