/*
 * Maps the seven priority strings used in XML to enum constants. JAXB reads @XmlEnumValue, while
 * value() and fromValue use the constructor string, so both copies of each string must match.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for priority.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 *
 * <pre>
 * &lt;simpleType name="priority"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Info"/&gt;
 *     &lt;enumeration value="Notice"/&gt;
 *     &lt;enumeration value="Warning"/&gt;
 *     &lt;enumeration value="Waiting"/&gt;
 *     &lt;enumeration value="Critical"/&gt;
 *     &lt;enumeration value="Alert"/&gt;
 *     &lt;enumeration value="Emergency"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 *
 */
@XmlType(name = "priority")
@XmlEnum
@SuppressWarnings("all")
public enum Priority {

    /**
     * Declaration order fixes ordinal() and the natural compareTo order, so moving a constant
     * changes any sorting or comparison that relies on them.
     */
    @XmlEnumValue("Info")
    INFO("Info"),
    @XmlEnumValue("Notice")
    NOTICE("Notice"),
    @XmlEnumValue("Warning")
    WARNING("Warning"),
    @XmlEnumValue("Waiting")
    WAITING("Waiting"),
    @XmlEnumValue("Critical")
    CRITICAL("Critical"),
    @XmlEnumValue("Alert")
    ALERT("Alert"),
    @XmlEnumValue("Emergency")
    EMERGENCY("Emergency");
    private final String value;

    Priority(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Looks up by wire text, case-sensitively: "Critical" yields CRITICAL, while "CRITICAL" or
     * null throws IllegalArgumentException.
     */
    public static Priority fromValue(String v) {
        for (Priority c: Priority.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
