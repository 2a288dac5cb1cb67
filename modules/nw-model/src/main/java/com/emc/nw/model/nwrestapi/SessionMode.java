package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonCreator;

/**
 * Specifies the types for the session mode.
 * 
 * <p>Java class for sessionMode.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="sessionMode">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Unknown"/>
 *     &lt;enumeration value="Saving"/>
 *     &lt;enumeration value="Recovering"/>
 *     &lt;enumeration value="Browsing"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "sessionMode")
@XmlEnum
public enum SessionMode {

    @XmlEnumValue("Unknown")
    UNKNOWN("Unknown"),
    @XmlEnumValue("Saving")
    SAVING("Saving"),
    @XmlEnumValue("Recovering")
    RECOVERING("Recovering"),
    @XmlEnumValue("Browsing")
    BROWSING("Browsing");

    private final String value;

    SessionMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    @JsonCreator
    public static SessionMode fromValue(String v) {
        for (SessionMode c : SessionMode.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
