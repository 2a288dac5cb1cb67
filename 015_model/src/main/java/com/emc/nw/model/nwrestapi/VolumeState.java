/*
 * Maps volume state strings to constants, with value and fromValue converting in each direction.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "volumeState")
@XmlEnum
public enum VolumeState {

    @XmlEnumValue("Archive")
    ARCHIVE("Archive"),
    @XmlEnumValue("ManualRecycle")
    MANUAL_RECYCLE("ManualRecycle"),
    @XmlEnumValue("Recyclable")
    RECYCLABLE("Recyclable"),
    WORM("WORM");
    private final String value;

    VolumeState(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Unmatched or null input throws IllegalArgumentException.
     */
    public static VolumeState fromValue(String v) {
        for (VolumeState c : VolumeState.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
