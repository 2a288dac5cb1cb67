/*
 * Maps the two encryption choices, None and AES256, to constants and back.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "cloudEncryption")
@XmlEnum
public enum CloudEncryption {


    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("AES256")
    AES_256("AES256");

    private final String value;

    CloudEncryption(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches exact text only: "AES256" gives AES_256, while the constant name "AES_256" throws
     * IllegalArgumentException, as does null.
     */
    public static CloudEncryption fromValue(String v) {
        for (CloudEncryption c: CloudEncryption.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
