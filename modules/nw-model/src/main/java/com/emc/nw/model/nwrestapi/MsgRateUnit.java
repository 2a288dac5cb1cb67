/*
 * A one-constant enumeration for the unit of a message rate; its only wire string is "Msg/s".
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for msgRateUnit.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="msgRateUnit">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Msg/s"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "msgRateUnit")
@XmlEnum
public enum MsgRateUnit {

    @XmlEnumValue("Msg/s")
    MSG_S("Msg/s");
    private final String value;

    MsgRateUnit(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Anything other than exactly "Msg/s", including null or "msg/s", throws
     * IllegalArgumentException carrying the input.
     */
    public static MsgRateUnit fromValue(String v) {
        for (MsgRateUnit c: MsgRateUnit.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
