/*
 * Lists the severity levels an indication can carry, each tied to the exact text used on the wire.
 * value() returns that text, and fromValue turns text back into a constant.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Defines the severity level for an indication
 * 
 * 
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
    /**
     * Holds the same text as the constant's XmlEnumValue, and fromValue matches against it, so the
     * two must stay identical.
     */
    private final String value;

    JobIndicationSeverity(final String v) {
	value = v;
    }

    public String value() {
	return value;
    }

    /**
     * Scans every constant and compares text exactly, so "Warning" gives WARNING. Input with
     * different case, such as "warning", or null input throws IllegalArgumentException.
     */
    public static JobIndicationSeverity fromValue(final String v) {
	for (JobIndicationSeverity c : JobIndicationSeverity.values()) {
	    if (c.value.equals(v)) {
		return c;
	    }
	}
	throw new IllegalArgumentException(v);
    }

}
