/*
 * Maps the four backup type names used in serialized data to enum constants and back; value()
 * returns the exact text and fromValue matches it case-sensitively.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "policyActionBackupType")
@XmlEnum
public enum PolicyActionBackupType {

    @XmlEnumValue("Traditional")
	TRADITIONAL("Traditional"),

    @XmlEnumValue("Snapshot")
    SNAPSHOT("Snapshot"),

    @XmlEnumValue("Archive")
	ARCHIVE("Archive"),

    @XmlEnumValue("VMware")
    V_MWARE("VMware");
	private final String value;

    PolicyActionBackupType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Checks constants in declaration order with equals, so "vmware" or null matches nothing and
     * throws IllegalArgumentException carrying the input.
     */
    public static PolicyActionBackupType fromValue(String v) {
        for (PolicyActionBackupType c: PolicyActionBackupType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
