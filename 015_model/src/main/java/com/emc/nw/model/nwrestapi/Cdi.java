/*
 * Lists the two values of the cdi setting and converts between constants and their wire text.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "cdi")
@XmlEnum
public enum Cdi {


    @XmlEnumValue("NotUsed")
    NOT_USED("NotUsed"),
    /**
     * Without an XmlEnumValue, JAXB writes the constant name, which matches the stored text SCSI.
     */
    SCSI("SCSI");

    private final String value;

    Cdi(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static Cdi fromValue(String v) {
        for (Cdi c: Cdi.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
