/*
 * Enumerates the two schedule periods, each holding the same text as its XmlEnumValue so that JAXB
 * and fromValue agree on the wire form.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "policySchedulePeriod")
@XmlEnum
public enum PolicySchedulePeriod {
    @XmlEnumValue("Week")
    WEEK("Week"), 
    
    @XmlEnumValue("Month")
    MONTH("Month");
    
    private final String value;
    
    PolicySchedulePeriod(String v) {
        value = v;
    }
    
    public String value() {
        return value;
    }
    
    /**
     * Exact, case-sensitive lookup: "Month" yields MONTH, while "month" or null throws
     * IllegalArgumentException.
     */
    public static PolicySchedulePeriod fromValue(String v) {
        for (PolicySchedulePeriod c: PolicySchedulePeriod.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
