/*
 * Jackson fills the private token field from a JSON property named token.
 */
package com.emc.nw.webapi.resource;

import com.fasterxml.jackson.annotation.JsonProperty;

class VCSessionToken {

	@JsonProperty
	private String token;

	public String getToken() {
		return token;
	}
}
