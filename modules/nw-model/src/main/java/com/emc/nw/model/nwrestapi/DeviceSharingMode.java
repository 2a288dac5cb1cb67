/*
 * Maps the three device sharing modes to their wire strings, for XML through the @XmlEnumValue
 * names and for JSON through fromValue.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

import com.fasterxml.jackson.annotation.JsonValue;

import org.codehaus.jackson.annotate.JsonCreator;

/**
 * <p>Java class for deviceSharingMode.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="deviceSharingMode">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="NoSharing"/>
 *     &lt;enumeration value="MaximalSharing"/>
 *     &lt;enumeration value="ServerDefault"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "deviceSharingMode")
@XmlEnum
public enum DeviceSharingMode {

    @XmlEnumValue("NoSharing")
    NO_SHARING("NoSharing"),
    @XmlEnumValue("MaximalSharing")
    MAXIMAL_SHARING("MaximalSharing"),
    @XmlEnumValue("ServerDefault")
    SERVER_DEFAULT("ServerDefault");
    private final String value;

    DeviceSharingMode(String v) {
        value = v;
    }

    // the web UI names the value as the REST API does
    @JsonValue
    public String value() {
        return value;
    }

    /**
     * Marked as Jackson's creator, so a JSON string becomes a constant by a linear, case-sensitive
     * search on the wire value: "ServerDefault" gives SERVER_DEFAULT, while "SERVER_DEFAULT", a
     * wrong case or null finds no match and throws IllegalArgumentException with the input as its
     * message.
     */
    @JsonCreator
    public static DeviceSharingMode fromValue(String v) {
        for (DeviceSharingMode c: DeviceSharingMode.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
