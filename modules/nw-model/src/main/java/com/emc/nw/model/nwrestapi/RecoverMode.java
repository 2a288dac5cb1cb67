package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for recoverMode.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="recoverMode"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Revert"/&gt;
 *     &lt;enumeration value="FLR"/&gt;
 *     &lt;enumeration value="Emergency"/&gt;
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
public enum RecoverMode {

	@XmlEnumValue("Revert")
    Revert("Revert"),
	@XmlEnumValue("FLR")
    FLR("FLR"),
	@XmlEnumValue("Emergency")
    Emergency("Emergency"),
	@XmlEnumValue("Instant")
    Instant("Instant"),
	@XmlEnumValue("New")
    New("New"),
	@XmlEnumValue("Disk")
    Disk("Disk"),
	@XmlEnumValue("Application")
    Application("Application");

	private final String value;

    RecoverMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static RecoverMode fromValue(String v) {
        for (RecoverMode c : RecoverMode.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
