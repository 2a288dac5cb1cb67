/*
 * Maps the two volume priority strings, NearLinePriority and SmartMediaPriority, to constants that
 * keep the exact wire text.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "volumePriority")
@XmlEnum
public enum VolumePriority {

    @XmlEnumValue("NearLinePriority")
    NEAR_LINE_PRIORITY("NearLinePriority"),
    @XmlEnumValue("SmartMediaPriority")
    SMART_MEDIA_PRIORITY("SmartMediaPriority");
    private final String value;

    VolumePriority(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Accepts an exact string match only; any other input, including null, throws
     * IllegalArgumentException carrying the input.
     */
    public static VolumePriority fromValue(String v) {
        for (VolumePriority c : VolumePriority.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
