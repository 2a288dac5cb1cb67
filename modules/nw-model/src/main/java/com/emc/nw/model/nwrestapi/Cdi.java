/*
 * A two-valued setting, with each constant paired with its XML text. fromValue looks up a constant
 * by its exact text.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for cdi.
 *
 */
@XmlType(name = "cdi")
@XmlEnum
public enum Cdi {

    @XmlEnumValue("NotUsed")
    NOT_USED("NotUsed"),
    /**
     * SCSI has no XmlEnumValue, so JAXB writes its constant name, which is identical to its text.
     */
    SCSI("SCSI");
    private final String value;

    Cdi(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Unmatched or null text throws IllegalArgumentException.
     */
    public static Cdi fromValue(String v) {
        for (Cdi c: Cdi.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
