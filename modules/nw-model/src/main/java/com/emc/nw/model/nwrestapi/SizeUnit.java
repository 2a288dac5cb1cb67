package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Specifies the types for the size data unit.
 * 
 * <p>Java class for sizeUnit.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="sizeUnit">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Byte"/>
 *     &lt;enumeration value="KB"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "sizeUnit")
@XmlEnum
public enum SizeUnit {

    @XmlEnumValue("Byte")
    BYTE("Byte"),
    @XmlEnumValue("KB")
    KB("KB");

    private final String value;

    SizeUnit(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static SizeUnit fromValue(String v) {
        for (SizeUnit c : SizeUnit.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
