package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Defines the completion status of a job.
 * 
 * 
 */
@XmlType(name = "jobCompletionStatus")
@XmlEnum
public enum JobCompletionStatus {

    @XmlEnumValue("Unknown")
    UNKNOWN("Unknown"),
    /**
     * Job has not yet started
     * 
     */
    @XmlEnumValue("NoStart")
    NO_START("NoStart"),
    /**
     * Job completed normally without errors
     * 
     */
    @XmlEnumValue("Succeeded")
    SUCCEEDED("Succeeded"),
    /**
     * Job completed with errors
     * 
     */
    @XmlEnumValue("Failed")
    FAILED("Failed"),
    /**
     * Job was cancelled
     * 
     */
    @XmlEnumValue("Cancelled")
    CANCELLED("Cancelled"),
    /**
     * Job was started but interrupted, so it is unclear how much was actually performed
     * 
     */
    @XmlEnumValue("Abandoned")
    ABANDONED("Abandoned");

    private final String value;

    JobCompletionStatus(final String v) {
	value = v;
    }

    public String value() {
	return value;
    }

    public static JobCompletionStatus fromValue(final String v) {
	for (JobCompletionStatus c : JobCompletionStatus.values()) {
	    if (c.value.equals(v)) {
		return c;
	    }
	}
	throw new IllegalArgumentException(v);
    }

}
