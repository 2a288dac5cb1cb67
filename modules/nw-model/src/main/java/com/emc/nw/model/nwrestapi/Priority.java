/*
 * Seven priority levels with their XML strings, which fromValue looks up by exact match.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "priority")
@XmlEnum
public enum Priority {
    /**
     * ordinal and compareTo follow declaration order, with INFO first and EMERGENCY last, so
     * reordering these lines changes both.
     */
    @XmlEnumValue("Info")
    INFO("Info"), 
    @XmlEnumValue("Notice")
    NOTICE("Notice"), 
    @XmlEnumValue("Warning")
    WARNING("Warning"), 
    @XmlEnumValue("Waiting")
    WAITING("Waiting"), 
    @XmlEnumValue("Critical")
    CRITICAL("Critical"),
    @XmlEnumValue("Alert")
    ALERT("Alert"),
    @XmlEnumValue("Emergency")
    EMERGENCY("Emergency");
    
    private final String value;

    Priority(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive scan: "Warning" gives WARNING, while "WARNING" or null throws.
     */
    public static Priority fromValue(String v) {
        for (Priority c: Priority.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
