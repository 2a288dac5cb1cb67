/*
 * Names the three comparison operators for a filter (equal, less than and greater than) by their
 * short wire strings eq, lt and gt.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FilterOpType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="FilterOpType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="eq"/>
 *     &lt;enumeration value="lt"/>
 *     &lt;enumeration value="gt"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "FilterOpType")
@XmlEnum
public enum FilterOpType {

    @XmlEnumValue("eq")
    EQ("eq"),
    @XmlEnumValue("lt")
    LT("lt"),
    @XmlEnumValue("gt")
    GT("gt");
    /**
     * Holds the wire string that value() returns and fromValue matches against.
     */
    private final String value;

    FilterOpType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Performs an exact, case-sensitive lookup: "lt" gives LT, while "LT", "<" or null throw
     * IllegalArgumentException naming the input.
     */
    public static FilterOpType fromValue(String v) {
        for (FilterOpType c: FilterOpType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
