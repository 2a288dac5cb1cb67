/*
 * Maps the four save-set selection choices to the exact strings used in XML; JAXB reads and writes
 * the XmlEnumValue text, and fromValue does the same lookup by hand.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "policySaveSetSelection")
@XmlEnum
public enum PolicySaveSetSelection {
    @XmlEnumValue("Oldest saveset")
    OLDEST_SAVESET("Oldest saveset"),
    
    @XmlEnumValue("Largest saveset")
    LARGEST_SAVESET("Largest saveset"),
    
    @XmlEnumValue("Smallest saveset")
    SMALLEST_SAVESET("Smallest saveset"),
    
    @XmlEnumValue("Youngest saveset")
    YOUNGEST_SAVESET("Youngest saveset");
    
    private final String value;

    PolicySaveSetSelection(String v) {
        value = v;
    }
    
    public String value() {
        return value;
    }

    /**
     * Scans the constants in declaration order with a case-sensitive match, so "Oldest saveset"
     * gives OLDEST_SAVESET, while "oldest saveset" or null throws IllegalArgumentException
     * carrying the input.
     */
    public static PolicySaveSetSelection fromValue(String v) {
        for (PolicySaveSetSelection c: PolicySaveSetSelection.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
