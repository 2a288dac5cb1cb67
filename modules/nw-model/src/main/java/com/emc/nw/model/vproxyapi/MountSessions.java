/*
 * Groups a mount session's configuration, status and actions under the JSON keys Config, Status
 * and Actions. Each part is a separate model object that stays null when its key is missing.
 */
package com.emc.nw.model.vproxyapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Mount session model
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MountSessions 
{
	@JsonProperty("Config")
	private MountSessionConfig Config;
	
	@JsonProperty("Status")
	private Status Status;
	
	@JsonProperty("Actions")
	private Actions Actions;

	public MountSessionConfig getConfig() 
	{
		return Config;
	}

	public void setConfig(MountSessionConfig Config) 
	{
		this.Config = Config;
	}

	public Status getStatus() 
	{
		return Status;
	}

	public void setStatus(Status Status) 
	{
		this.Status = Status;
	}
		
	public Actions getActions()
	{
		return Actions;
	}
	
	public void setActions(Actions Actions)
	{
		this.Actions = Actions;
	}	
}
