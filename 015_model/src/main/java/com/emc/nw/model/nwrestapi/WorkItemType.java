/*
 * Links each work item type constant to its XML string. value() returns the string given to the
 * constructor, not the constant name, and fromValue matches against that same string.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "workItemType")
@XmlEnum
public enum WorkItemType {

    @XmlEnumValue("Client")
    CLIENT("Client"),
    @XmlEnumValue("SaveSetId")
    SAVE_SET_ID("SaveSetId"),
    /**
     * The constant name V_MWARE differs from its stored string, so parsing that string needs
     * fromValue; valueOf would find no constant by that name and throw.
     */
    @XmlEnumValue("VMware")
    V_MWARE("VMware"),
    @XmlEnumValue("NASDevice")
    NAS_DEVICE("NASDevice");
    private final String value;

    WorkItemType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns the first constant whose stored string equals v exactly; otherwise throws
     * IllegalArgumentException with v as the message.
     */
    public static WorkItemType fromValue(String v) {
        for (WorkItemType c: WorkItemType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
