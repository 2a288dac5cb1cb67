/*
 * Maps five recover mode strings to enum constants whose names match their wire text. JAXB reads
 * @XmlEnumValue, while value() and fromValue read the constructor string, so both copies must
 * match.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for recoverMode.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 *
 * <pre>
 * &lt;simpleType name="recoverMode"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Revert"/&gt;
 *     &lt;enumeration value="Instant"/&gt;
 *     &lt;enumeration value="New"/&gt;
 *     &lt;enumeration value="Disk"/&gt;
 *     &lt;enumeration value="Application"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 *
 */
@XmlType(name = "recoverMode")
@XmlEnum
@SuppressWarnings("all")
public enum RecoverMode {
    /**
     * Here name() and value() coincide; for example, Instant.name() and Instant.value() are both
     * "Instant". fromValue still compares only the value.
     */
    @XmlEnumValue("Revert") Revert("Revert"),
    @XmlEnumValue("Instant") Instant("Instant"),
    @XmlEnumValue("New") New("New"),
    @XmlEnumValue("Disk") Disk("Disk"),
    @XmlEnumValue("Application") Application("Application");
    private final String value;

    RecoverMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches case-sensitively and exactly: "Disk" returns Disk, while "disk", "new" or null
     * throws IllegalArgumentException carrying the input.
     */
    public static RecoverMode fromValue(String v) {
        for (RecoverMode c: RecoverMode.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
