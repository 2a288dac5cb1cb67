/*
 * Lists the compression choices, None and four speed levels, each tied to its exact wire text.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "cloudCompression")
@XmlEnum
public enum CloudCompression {


    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("SpeedVerySlow")
    SPEED_VERY_SLOW("SpeedVerySlow"),
    @XmlEnumValue("SpeedSlow")
    SPEED_SLOW("SpeedSlow"),
    @XmlEnumValue("SpeedMedium")
    SPEED_MEDIUM("SpeedMedium"),
    @XmlEnumValue("SpeedFast")
    SPEED_FAST("SpeedFast");

    private final String value;

    CloudCompression(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear, case-sensitive match on the stored text: fromValue("SpeedFast") returns SPEED_FAST,
     * while "speedfast" or null throws IllegalArgumentException; the order of the constants plays
     * no part in the result.
     */
    public static CloudCompression fromValue(String v) {
        for (CloudCompression c: CloudCompression.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
