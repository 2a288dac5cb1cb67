/*
 * Maps the three link relation strings of the schema to constants in both directions: value()
 * yields the wire string and fromValue finds the constant for a given string.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for linkRelation.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="linkRelation">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="create-form"/>
 *     &lt;enumeration value="item"/>
 *     &lt;enumeration value="related"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "linkRelation")
@XmlEnum
public enum LinkRelation {

    @XmlEnumValue("create-form")
    CREATE_FORM("create-form"),
    @XmlEnumValue("item")
    ITEM("item"),
    @XmlEnumValue("related")
    RELATED("related");
    private final String value;

    LinkRelation(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static LinkRelation fromValue(String v) {
        // Linear scan with case-sensitive equals: "item" returns ITEM, while "Item", an unknown
        // string or null reaches the throw, which carries the rejected input as its message.
        for (LinkRelation c: LinkRelation.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
