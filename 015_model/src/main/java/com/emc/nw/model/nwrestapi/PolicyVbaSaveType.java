/*
 * Binds the two save types for virtual machine backups, VMDK and VirtualMachine, to their wire
 * strings.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "policyVbaSaveType")
@XmlEnum
public enum PolicyVbaSaveType {

    /**
     * Without an annotation, JAXB maps this constant by its name, which matches the value "VMDK";
     * renaming the constant would change the JAXB wire text but not the text fromValue accepts.
     */
    VMDK("VMDK"),

    /**
     * Back up the entire virtual machine
     *
     */
    @XmlEnumValue("VirtualMachine")
    VIRTUAL_MACHINE("VirtualMachine");
    private final String value;

    PolicyVbaSaveType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static PolicyVbaSaveType fromValue(String v) {
        for (PolicyVbaSaveType c: PolicyVbaSaveType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
