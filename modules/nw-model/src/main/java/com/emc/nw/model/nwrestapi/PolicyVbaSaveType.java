/*
 * Two save types with their XML strings, resolved either by fromValue or by JAXB.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "policyVbaSaveType")
@XmlEnum
public enum PolicyVbaSaveType {
    /**
     * Without an XmlEnumValue, JAXB writes the constant name VMDK, which matches the value string,
     * so both mappings still agree.
     */
    VMDK("VMDK"),
    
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
