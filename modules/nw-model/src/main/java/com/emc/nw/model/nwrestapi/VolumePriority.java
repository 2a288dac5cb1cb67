package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

import com.fasterxml.jackson.annotation.JsonValue;

import org.codehaus.jackson.annotate.JsonCreator;

/**
 * <p>Java class for volumePriority.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="volumePriority">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="NearLinePriority"/>
 *     &lt;enumeration value="SmartMediaPriority"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "volumePriority")
@XmlEnum
public enum VolumePriority {
	
	@XmlEnumValue("NearLinePriority")
	NEAR_LINE_PRIORITY("NearLinePriority"),
    @XmlEnumValue("SmartMediaPriority")
    SMART_MEDIA_PRIORITY("SmartMediaPriority");
	
	private final String value;
	

    private VolumePriority(String v) {
        value = v;
    }

    // the web UI names the value as the REST API does
    @JsonValue
    public String value() {
        return value;
    }

    @JsonCreator
    public static VolumePriority fromValue(String v) {
        for (VolumePriority c: VolumePriority.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
	

}
