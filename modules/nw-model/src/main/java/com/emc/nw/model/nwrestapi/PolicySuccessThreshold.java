/*
 * Two success-threshold levels with their XML strings; the value field mirrors each XmlEnumValue,
 * so value() returns what JAXB writes.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "policySuccessThreshold")
@XmlEnum
public enum PolicySuccessThreshold {
    @XmlEnumValue("Notice")
    NOTICE("Notice"),
    @XmlEnumValue("Success")
    SUCCESS("Success");

    private final String value;

    PolicySuccessThreshold(String v) {
        value = v;
    }
    
    public String value() {
        return value;
    }
    
    /**
     * Case-sensitive scan: "Notice" returns NOTICE, and any other text, including null, throws
     * IllegalArgumentException carrying the input.
     */
    public static PolicySuccessThreshold fromValue(String v) {
        for (PolicySuccessThreshold c: PolicySuccessThreshold.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
