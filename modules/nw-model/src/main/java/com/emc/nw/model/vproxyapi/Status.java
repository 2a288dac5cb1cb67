/*
 * Carries the state of a recover session as Jackson parses it from JSON: a state and description
 * string, an integer progress value, an optional error object, start and end timestamps, and
 * counts of bytes and files moved. Values are kept exactly as received, and nothing here checks
 * ranges or that the end time follows the start time. toString joins the fields for logging and
 * falls back to a fixed marker if that fails.
 */
package com.emc.nw.model.vproxyapi;

import com.emc.nw.model.util.ObjectToStringBuilder;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Status {
	
	private static final Log log = LogFactory.getLog(Status.class);
	
	@JsonProperty("State")
	private String state;
	@JsonProperty("Description")
	private String Description;
	/**
	 * This is a primitive int, so a missing Progress key leaves it at 0 rather than null, and 0
	 * cannot be told apart from an absent value.
	 */
	@JsonProperty("Progress")
	private int progress;
	@JsonProperty("Error")
	private Error error;
	/**
	 * Jackson parses these into java.util.Date, and either one stays null when its key is absent
	 * or null in the JSON.
	 */
	@JsonProperty("StartTime")
	private Date startTime;
	@JsonProperty("EndTime")
	private Date endTime;
	/**
	 * These primitive long counters read 0 when their keys are absent.
	 */
	@JsonProperty("BytesMoved")
	private long BytesMoved;
	@JsonProperty("FilesMoved")
	private long FilesMoved;
	
	public String getState() {
		return state;
	}
	public void setState(String State) {
		this.state = State;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String Description) {
		this.Description = Description;
	}
	public int getProgress() {
		return progress;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}
	public Error getError() {
		return error;
	}
	public void setError(Error error) {
		this.error = error;
	}
	public Date getStartTime() {
		return startTime;
	}
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	public long getBytesMoved() {
		return BytesMoved;
	}
	public void setBytesMoved(long BytesMoved) {
		this.BytesMoved = BytesMoved;
	}
	public long getFilesMoved() {
		return FilesMoved;
	}
	public void setFilesMoved(long FilesMoved) {
		this.FilesMoved = FilesMoved;
	}
	
	@Override
	public String toString() {
		try {
			// The Error property is not part of this text, so read it through getError when
			// logging a failed session.
			return new ObjectToStringBuilder().append("State", state).append("Description", Description).append("Progress", progress).append("StartTime", startTime).append("EndTime", endTime).append("BytesMoved", BytesMoved).append("FilesMoved", FilesMoved).toString();
		} catch (Exception e) {
			log.warn(e);
			return "[Error in "+this.getClass().getName()+".toString()]";
		}
	}

}
