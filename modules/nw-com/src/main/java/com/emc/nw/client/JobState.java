/*
 * Ties each job state constant to the exact text JAXB reads and writes for it in XML, and converts
 * between the two in both directions.
 */
package com.emc.nw.client;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "JobState")
@XmlEnum
public enum JobState {
    @XmlEnumValue("JOB-STATE-UNKNOWN")
    JOB_STATE_UNKNOWN("JOB-STATE-UNKNOWN"),
    @XmlEnumValue("JOB-STATE-CREATED")
    JOB_STATE_CREATED("JOB-STATE-CREATED"),
    @XmlEnumValue("JOB-STATE-QUEUED")
    JOB_STATE_QUEUED("JOB-STATE-QUEUED"),
    @XmlEnumValue("JOB-STATE-STARTED")
    JOB_STATE_STARTED("JOB-STATE-STARTED"),
    @XmlEnumValue("JOB-STATE-ACTIVE")
    JOB_STATE_ACTIVE("JOB-STATE-ACTIVE"),
    @XmlEnumValue("JOB-STATE-SACTIVE")
    JOB_STATE_SACTIVE("JOB-STATE-SACTIVE"),
    @XmlEnumValue("JOB-STATE-CANCELLED")
    JOB_STATE_CANCELLED("JOB-STATE-CANCELLED"),
    @XmlEnumValue("JOB-STATE-COMPLETED")
    JOB_STATE_COMPLETED("JOB-STATE-COMPLETED");
    private final String value;

    JobState(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans values() in order; text that matches nothing, including null, throws
     * IllegalArgumentException carrying that text.
     */
    public static JobState fromValue(String v) {
        for (JobState c: JobState.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
