/*
 * Binds the timestamp formats None, ISO and Unix to the wire strings used by JAXB and by
 * fromValue.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "policyTimestampFormat")
@XmlEnum
public enum PolicyTimestampFormat {


    /**
     * Indicates that NetWorker does not include a timestamp.<br><br>
     *
     */
    @XmlEnumValue("None")
    NONE("None"),

    /**
     * Indicates that NetWorker uses the following format: yearmonthdayThourminsecz.
     *
     */
    ISO("ISO"),

    /**
     * Indicates the Unix date format of a number.<br><br>
     *
     */
    @XmlEnumValue("Unix")
    UNIX("Unix");
    /**
     * For ISO, JAXB falls back on the constant name, which equals its value "ISO"; the other two
     * use their annotations, so all three wire strings agree with value().
     */
    private final String value;

    PolicyTimestampFormat(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static PolicyTimestampFormat fromValue(String v) {
        for (PolicyTimestampFormat c: PolicyTimestampFormat.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
