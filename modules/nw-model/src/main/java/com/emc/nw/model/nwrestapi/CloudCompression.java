/*
 * Maps compression levels to the string tokens used in XML. The value() method gives a constant's
 * token, and fromValue turns a token back into a constant.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "cloudCompression")
@XmlEnum
public enum CloudCompression {
    /**
     * The annotation sets the XML form, and the constructor argument repeats it so fromValue can
     * match without JAXB.
     */
    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("SpeedVerySlow")
    SPEED_VERY_SLOW("SpeedVerySlow"),
    @XmlEnumValue("SpeedSlow")
    SPEED_SLOW("SpeedSlow"), @XmlEnumValue("SpeedMedium")
    SPEED_MEDIUM("SpeedMedium"), @XmlEnumValue("SpeedFast")
    SPEED_FAST("SpeedFast");

    private final String value;

    CloudCompression(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans every constant for a case-sensitive match, so "SpeedFast" gives SPEED_FAST. A token
     * like "speedfast", or null, throws IllegalArgumentException.
     */
    public static CloudCompression fromValue(String v) {
        for (CloudCompression c : CloudCompression.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
