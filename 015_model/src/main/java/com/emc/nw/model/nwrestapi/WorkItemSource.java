/*
 * Maps STATIC and DYNAMIC to the exact strings JAXB writes for them. value() returns that string,
 * and fromValue turns it back into the constant.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "workItemSource")
@XmlEnum
public enum WorkItemSource {

    @XmlEnumValue("Static")
    STATIC("Static"),
    @XmlEnumValue("Dynamic")
    DYNAMIC("Dynamic");
    private final String value;

    WorkItemSource(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares with equals, so the match is case-sensitive. "static", an unknown string or null
     * falls through the loop and throws IllegalArgumentException carrying the input.
     */
    public static WorkItemSource fromValue(String v) {
        for (WorkItemSource c: WorkItemSource.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
