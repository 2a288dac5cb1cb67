package com.emc.nw.webapi.xml;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Enum of unit of time.
 * Supported units are microsecond, millisecond, and second.
 */
@XmlType(name = "timeUnit", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlTimeUnit {
    /** Micro seconds. */
    @XmlEnumValue("Microsecond")
    MICROSECOND,
    /** Milli seconds. */
    @XmlEnumValue("Millisecond")
    MILLISECOND,
    /** Seconds. */
    @XmlEnumValue("Second")
    SECOND
}
