package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

import com.fasterxml.jackson.annotation.JsonValue;

import org.codehaus.jackson.annotate.JsonCreator;

/**
 * <p>Java class for saveSessionDistribution.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="saveSessionDistribution"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="MaxSessions"/&gt;
 *     &lt;enumeration value="TargetSessions"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 *
 */
@XmlType(name = "saveSessionDistribution")
@XmlEnum
public enum SaveSessionDistribution {

	@XmlEnumValue("MaxSessions")
    MAX_SESSIONS("MaxSessions"),
	@XmlEnumValue("TargetSessions")
    TARGET_SESSIONS("TargetSessions");

	private final String value;

    SaveSessionDistribution(String v) {
        value = v;
    }

    // the web UI names the value as the REST API does
    @JsonValue
    public String value() {
        return value;
    }

    @JsonCreator
    public static SaveSessionDistribution fromValue(String v) {
        for (SaveSessionDistribution c : SaveSessionDistribution.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
