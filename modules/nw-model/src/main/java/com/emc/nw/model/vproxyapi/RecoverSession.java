/*
 * Holds one recover session as Jackson maps it from JSON, under the capitalized keys Config,
 * Status and Actions, and turns it into text for logging. The three parts are plain properties
 * with no checks between them, so any of them may be null when its key is absent from the input.
 */
package com.emc.nw.model.vproxyapi;

import com.emc.nw.model.util.ObjectToStringBuilder;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JSON fields that have no matching property are dropped, so they do not make the whole parse
 * fail.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class RecoverSession {
	
	private static final Log log = LogFactory.getLog(RecoverSession.class);
	
	@JsonProperty("Config")
	private RecoverConfig Config;
	@JsonProperty("Status")
	private Status Status;
	@JsonProperty("Actions")
	private Actions Actions;
	
	public RecoverConfig getConfig() {
		return Config;
	}
	public void setConfig(RecoverConfig Config) {
		this.Config = Config;
	}
	public Status getStatus() {
		return Status;
	}
	public void setStatus(Status Status) {
		this.Status = Status;
	}
	public Actions getActions() {
		return Actions;
	}
	public void setActions(Actions Actions) {
		this.Actions = Actions;
	}
	
	@Override
	public String toString() {
		// If building the text throws, the exception is logged at warn level and a fixed marker
		// naming the class is returned instead, so a failure while printing one part does not
		// reach the caller.
		try {
			return new ObjectToStringBuilder().append("Config", Config).append("Status", Status).append("Actions", Actions).toString();
		} catch (Exception e) {
			log.warn(e);
			return "[Error in "+this.getClass().getName()+".toString()]";
		}
	}

}
