/*
 * Holds a VM browse session's state and description text, bound from JSON by field name with
 * unknown properties ignored; neither value is parsed here or read back through a getter.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "VmBrowseSessionStatus", namespace = "urn:com.emc.nw.restapi")
@JsonIgnoreProperties(ignoreUnknown = true)
public class XmlVmBrowseSessionStatus{
	private static final String STATUS_STATE = "state";
	private static final String STATUS_DESCRIPTION = "description";
	
		
	@JsonProperty(STATUS_STATE)
	private String state;
	
	@JsonProperty(STATUS_DESCRIPTION)
	private String description;
	
}
