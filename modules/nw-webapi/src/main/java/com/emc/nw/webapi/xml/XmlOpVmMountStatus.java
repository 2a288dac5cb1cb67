/*
 * Carries a VM mount's state and description, bound by Jackson straight to private fields and
 * tolerant of unknown input keys.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlType;

@XmlType(name="OpVmMountStatus", namespace="urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class XmlOpVmMountStatus {

	private static final String STATE_DISPLAY = "state";
	private static final String DESCRIPTION_DISPLAY = "description";

	@JsonProperty(STATE_DISPLAY)
	private String state;
	
	/**
	 * The field is desc, but its JSON key is description.
	 */
	@JsonProperty(DESCRIPTION_DISPLAY)
	private String desc;
}
