/*
 * Holds an error as text and code strings. The JSON property names come from the constants below,
 * and unknown JSON properties are ignored when reading.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name="xmlError",namespace="urn:com.emc.nw.restapi")
@XmlType(name="XmlError", namespace="urn:com.emc.nw.restapi")
@JsonIgnoreProperties(ignoreUnknown=true)
public class XmlError {
	@JsonProperty(VM_BROWSE_CONTENTS_ERROR_TEXT)
	private String text;
	@JsonProperty(VM_BROWSE_CONTENTS_ERROR_CODE)
    private String code;
	
	/**
	 * These must stay compile-time constant strings because they are used as annotation values.
	 */
	private static final String VM_BROWSE_CONTENTS_ERROR_TEXT="text";
    private static final String VM_BROWSE_CONTENTS_ERROR_CODE="code";
}
