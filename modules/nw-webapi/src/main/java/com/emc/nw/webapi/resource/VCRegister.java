/*
 * Jackson reads a JSON object into a single string field, resultCode.
 */
package com.emc.nw.webapi.resource;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Extra JSON properties are ignored rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings("unused")
class VCRegister {

	@JsonProperty
	private String resultCode;

	public String getResultCode() {
		return resultCode;
	}

}
