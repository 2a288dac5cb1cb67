/*
 * Maps the schema's job completion status strings, which use hyphens, to Java constants, which use
 * underscores. Each constant keeps its XML spelling in value, which value() returns. fromValue
 * turns a spelling back into a constant by scanning every constant in declaration order.
 */
package com.emc.nw.client;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for JobCompletionStatus.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 *
 * <pre>
 * &lt;simpleType name="JobCompletionStatus"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="JOB-STATUS-UNKNOWN"/&gt;
 *     &lt;enumeration value="JOB-STATUS-NOSTART"/&gt;
 *     &lt;enumeration value="JOB-STATUS-SUCCEEDED"/&gt;
 *     &lt;enumeration value="JOB-STATUS-FAILED"/&gt;
 *     &lt;enumeration value="JOB-STATUS-CANCELLED"/&gt;
 *     &lt;enumeration value="JOB-STATUS-ABANDONED"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 *
 */
@XmlType(name = "JobCompletionStatus")
@XmlEnum
public enum JobCompletionStatus {

    @XmlEnumValue("JOB-STATUS-UNKNOWN")
    JOB_STATUS_UNKNOWN("JOB-STATUS-UNKNOWN"),
    @XmlEnumValue("JOB-STATUS-NOSTART")
    JOB_STATUS_NOSTART("JOB-STATUS-NOSTART"),
    @XmlEnumValue("JOB-STATUS-SUCCEEDED")
    JOB_STATUS_SUCCEEDED("JOB-STATUS-SUCCEEDED"),
    @XmlEnumValue("JOB-STATUS-FAILED")
    JOB_STATUS_FAILED("JOB-STATUS-FAILED"),
    @XmlEnumValue("JOB-STATUS-CANCELLED")
    JOB_STATUS_CANCELLED("JOB-STATUS-CANCELLED"),
    @XmlEnumValue("JOB-STATUS-ABANDONED")
    JOB_STATUS_ABANDONED("JOB-STATUS-ABANDONED");
    /**
     * XML spelling of the constant; for example, JOB_STATUS_NOSTART holds "JOB-STATUS-NOSTART".
     */
    private final String value;

    JobCompletionStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match over the six constants, so "JOB_STATUS_FAILED" or
     * "job-status-failed" do not match. Null matches nothing, because equals returns false for it.
     */
    public static JobCompletionStatus fromValue(String v) {
        for (JobCompletionStatus c : JobCompletionStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unmatched text throws with the text as the message; there is no fallback to
        // JOB_STATUS_UNKNOWN.
        throw new IllegalArgumentException(v);
    }

}
