/*
 * Carries a resource type plus two flags for whether the resource is new and whether diagnostic
 * mode is on. Input is accepted as is, since both validations always return null.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.InputValidation;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "resinfo", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "ResInfo", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlResInfo implements InputValidation {


	/**
	 * These constants are also the XML element names of the three properties, so renaming one
	 * changes the wire format.
	 */
	public static final String RESOURCE_TYPE ="resType";
	public static final String RESOURCE_NEW ="newRes";
	public static final String DIAGNOSTIC_TYPE ="diagnosticMode";
	private String type;
	/**
	 * Primitive booleans default to false, so an element that is left out reads as false, never as
	 * unset.
	 */
	private boolean createFlag;
	private boolean diagnosticFlag;

	@XmlElement(name = RESOURCE_TYPE)
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@XmlElement(name = RESOURCE_NEW)
	public boolean getCreateFlag() {
		return createFlag;
	}
	
	public void setCreateFlag(boolean createFlag) {
		this.createFlag = createFlag;
	}

	@XmlElement(name = DIAGNOSTIC_TYPE)
	public boolean getDiagnosticFlag() {
		return diagnosticFlag;
	}

	public void setDiagnosticFlag(boolean diagnosticFlag) {
		this.diagnosticFlag = diagnosticFlag;
	}

	@Override
	public String validatePost() {
		return null;
	}

	@Override
	public String validatePut() {
		return null;
	}
	
}
