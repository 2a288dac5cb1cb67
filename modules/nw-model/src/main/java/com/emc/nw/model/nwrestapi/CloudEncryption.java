/*
 * Binds the two encryption modes to their XML tokens, with value() and fromValue converting
 * between token and constant.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "cloudEncryption")
@XmlEnum
public enum CloudEncryption {
    @XmlEnumValue("None")
    NONE("None"), @XmlEnumValue("AES256")
    AES_256("AES256");

    private final String value;

    CloudEncryption(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Only "None" or "AES256" match exactly; any other string, or null, throws
     * IllegalArgumentException.
     */
    public static CloudEncryption fromValue(String v) {
        for (CloudEncryption c : CloudEncryption.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
