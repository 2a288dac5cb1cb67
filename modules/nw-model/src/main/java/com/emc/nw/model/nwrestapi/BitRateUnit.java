/*
 * Lists the units a bit rate can be given in, each with its text. fromValue is marked JsonCreator,
 * so Jackson builds the constant from text such as "KB/s" rather than from the constant name.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonCreator;

/**
 * <p>Java class for bitRateUnit.
 *
 */
@XmlType(name = "bitRateUnit")
@XmlEnum
public enum BitRateUnit {

    @XmlEnumValue("Byte/s")
    BYTE_S("Byte/s"),
    @XmlEnumValue("KB/s")
    KB_S("KB/s");
    private final String value;

    BitRateUnit(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

     /**
      * Any other text, including a differently cased "kb/s" or null, throws
      * IllegalArgumentException and so fails the JSON read.
      */
     @JsonCreator
    public static BitRateUnit fromValue(String v) {
        for (BitRateUnit c: BitRateUnit.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
