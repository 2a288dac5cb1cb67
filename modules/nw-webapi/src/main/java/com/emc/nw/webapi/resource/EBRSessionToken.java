/*
 * Jackson maps a login reply onto this class: status and a nested Output that holds the session
 * id. Unknown fields are ignored at both levels, and a missing field leaves its getter returning
 * null.
 */
package com.emc.nw.webapi.resource;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of the EBR appliance to a login: {"status": "SUCCESS", "output": {"sessionId": "..."}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings("unused")
class EBRSessionToken {

	@JsonProperty
	private String status;

	@JsonProperty
	private Output output;

	public String getStatus() {
		return status;
	}

	public Output getOutput() {
		return output;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	static class Output {

		@JsonProperty
		private String sessionId;

		public String getSessionId() {
			return sessionId;
		}
	}
}
