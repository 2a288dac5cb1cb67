/*
 * Reports the progress of one restore job as XML: its state, the bytes completed so far, the start
 * and completion times, and the client being restored. The scalar values are marshalled as
 * required attributes of restoreJob, and the client as a nested vmclient element. The setters
 * store values unchecked, so keeping state and times consistent with each other is up to the
 * caller.
 */
package com.emc.nw.model.configuration;

import com.emc.nw.model.VMClient;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "restoreJob")
@XmlType(propOrder = {
		"state",
		"completedBytes",
 		"completedTime",
 		"startTime",
 		"client"})

public class RestoreJob {
	private RestoreState state;
	// Held as a double, so very large byte counts lose precision rather than overflowing.
	private double completedBytes;
	private VMClient client;
	private long completedTime;
	private long startTime;

	// Marshalled by constant name, for example state="RUNNING".
	public enum RestoreState {
		COMPLETED, CANCELLED, WAITING, FAILED, RUNNING
	}

	@XmlAttribute(required = true)
	public RestoreState getState() {
		return state;
	}

	@XmlElement(name = "vmclient")
	public VMClient getClient() {
		return client;
	}

	@XmlAttribute(required = true)
	public double getCompletedBytes() {
		return completedBytes;
	}

    @XmlAttribute(required = true)
    public long getCompletedTime() {
        return completedTime;
    }

    @XmlAttribute(required = true)
    public long getStartTime() {
        return startTime;
    }
    
	public void setState (RestoreState aState) {
		state = aState;
	}
	
	public void setClient (VMClient aClient) {
		client = aClient;
	}
	
	public void setCompletedBytes (double bytes) {
		completedBytes = bytes;
	}
	
	public void setStartTime(long aTime) {
	    startTime = aTime;
	}
	
	public void setCompletedTime(long aTime) {
	    completedTime = aTime;
	}
}
