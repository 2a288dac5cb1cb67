/*
 * Names the four media families the schema allows and converts between each constant and its wire
 * string. The wire string has a capital initial, such as "Tape" for TAPE.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonCreator;

/**
 * <p>Java class for mediaFamily.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="mediaFamily">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Tape"/>
 *     &lt;enumeration value="Disk"/>
 *     &lt;enumeration value="Cloud"/>
 *     &lt;enumeration value="Logical"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "mediaFamily")
@XmlEnum
public enum MediaFamily {


    /**
     * 
     *                 A media family.
     *             
     * 
     */
    @XmlEnumValue("Tape")
    TAPE("Tape"),

    /**
     * 
     *                 A media family.
     *             
     * 
     */
    @XmlEnumValue("Disk")
    DISK("Disk"),

    /**
     * 
     *                 A media family.
     *             
     * 
     */
    @XmlEnumValue("Cloud")
    CLOUD("Cloud"),

    /**
     * 
     *                 A media family.
     *             
     * 
     */
    @XmlEnumValue("Logical")
    LOGICAL("Logical");
    private final String value;

    MediaFamily(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Marked as the Jackson creator, so a JSON string becomes a constant through this method
     * rather than by constant name. "Disk" gives DISK, but "DISK" or "disk" reaches the throw
     * below, because the match is exact and case-sensitive.
     */
    @JsonCreator
    public static MediaFamily fromValue(String v) {
        for (MediaFamily c: MediaFamily.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for unknown strings and for null, since no constant's value equals null; the
        // message is the rejected input.
        throw new IllegalArgumentException(v);
    }

}
