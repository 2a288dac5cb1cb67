package com.emc.nw.webapi.resource;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of the EBR appliance to a plug-in registration: {"output": {"registered": true}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings("unused")
class EBRRegister {

	@JsonProperty
	private Output output;

	public Output getOutput() {
		return output;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	static class Output {

		@JsonProperty
		private boolean registered;

		public boolean isRegistered() {
			return registered;
		}
	}
}
