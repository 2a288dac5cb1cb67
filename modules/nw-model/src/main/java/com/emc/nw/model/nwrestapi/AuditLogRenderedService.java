package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonValue;

/**
 * <p>
 * Java class for auditLogRenderedService.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="auditLogRenderedService">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="None"/>
 *     &lt;enumeration value="Local"/>
 *     &lt;enumeration value="Syslog"/>
 *     &lt;enumeration value="Eventlog"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 * 
 */
@XmlType(name = "auditLogRenderedService")
@XmlEnum
public enum AuditLogRenderedService {

	@XmlEnumValue("None")
	NONE("None"), @XmlEnumValue("Local")
	LOCAL("Local"), @XmlEnumValue("Syslog")
	SYSLOG("Syslog"), @XmlEnumValue("Eventlog")
	EVENTLOG("Eventlog");
	private final String value;

	AuditLogRenderedService(String v) {
		value = v;
	}

	@JsonValue
	public String value() {
		return value;
	}

	@JsonCreator
	public static AuditLogRenderedService fromValue(String v) {
		for (AuditLogRenderedService c : AuditLogRenderedService.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
