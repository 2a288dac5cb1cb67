/*
 * Lists the job completion states, each tied to the exact text used in XML and returned by
 * value(); fromValue maps that text back to a constant.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The model for jobCompletionStatus
 */
@XmlType(name = "jobCompletionStatus")
@XmlEnum
public enum JobCompletionStatus {

    @XmlEnumValue("Unknown")
	UNKNOWN("Unknown"),
    @XmlEnumValue("NoStart")
	NO_START("NoStart"),
	@XmlEnumValue("Succeeded")
	SUCCEEDED("Succeeded"),
	@XmlEnumValue("Failed")
	FAILED("Failed"),
	@XmlEnumValue("Cancelled")
	CANCELLED("Cancelled"),
	@XmlEnumValue("Abandoned")
	ABANDONED("Abandoned");
	
	private final String value;

	JobCompletionStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear, case-sensitive search over all constants: "Failed" returns FAILED, while "failed" or
     * null throws IllegalArgumentException carrying the given text.
     */
    public static JobCompletionStatus fromValue(String v) {
        for (JobCompletionStatus c: JobCompletionStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
