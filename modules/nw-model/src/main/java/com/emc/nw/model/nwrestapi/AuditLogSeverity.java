package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonValue;

/**
 * <p>
 * Java class for auditLogSeverity.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="auditLogSeverity">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Information"/>
 *     &lt;enumeration value="Notice"/>
 *     &lt;enumeration value="Warning"/>
 *     &lt;enumeration value="Error"/>
 *     &lt;enumeration value="Severe"/>
 *     &lt;enumeration value="Critical"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 * 
 */
@XmlType(name = "auditLogSeverity")
@XmlEnum
public enum AuditLogSeverity {

	@XmlEnumValue("Information")
	INFORMATION("Information"), @XmlEnumValue("Notice")
	NOTICE("Notice"), @XmlEnumValue("Warning")
	WARNING("Warning"), @XmlEnumValue("Error")
	ERROR("Error"), @XmlEnumValue("Severe")
	SEVERE("Severe"), @XmlEnumValue("Critical")
	CRITICAL("Critical");
	private final String value;

	AuditLogSeverity(String v) {
		value = v;
	}

	@JsonValue
	public String value() {
		return value;
	}

	@JsonCreator
	public static AuditLogSeverity fromValue(String v) {
		for (AuditLogSeverity c : AuditLogSeverity.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
