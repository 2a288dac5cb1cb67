/*
 * Wraps a single RecoverConfig under the JSON key Config; the field stays null if that key is
 * absent, and unknown keys are ignored.
 */
package com.emc.nw.model.vproxyapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Model that holds RecoverConfig
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecoverConfigSession 
{
	@JsonProperty("Config")
	private RecoverConfig Config;

	public RecoverConfig getConfig() 
	{
		return Config;
	}

	public void setConfig(RecoverConfig Config) 
	{
		this.Config = Config;
	}
}
