/*
 * Links each work item sub-type constant to its XML string. value() and fromValue convert in both
 * directions, and fromValue does so by a linear scan over values().
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "workItemSubType")
@XmlEnum
public enum WorkItemSubType {

    @XmlEnumValue("VirtualMachine")
    VIRTUAL_MACHINE("VirtualMachine"),
    /**
     * With no XmlEnumValue here, JAXB falls back to the constant name, which equals the stored
     * "VMDK", so the XML text and value() agree.
     */
    VMDK("VMDK"),
    @XmlEnumValue("None")
    NONE("None");
    private final String value;

    WorkItemSubType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Any string other than the three stored ones, including null or a different letter case,
     * throws IllegalArgumentException.
     */
    public static WorkItemSubType fromValue(String v) {
        for (WorkItemSubType c: WorkItemSubType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
