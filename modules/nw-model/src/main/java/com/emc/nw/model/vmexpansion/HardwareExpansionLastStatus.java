/*
 * A JAXB-serializable snapshot of one hardware expansion run, suitable for returning to a caller.
 * It is built either from the mutable HardwareExpansionStatus, from a disk size alone, or from a
 * single error. From a status it copies only the top entry of each stack plus the percentage and
 * flags. It keeps no reference to the source stacks, so later pushes onto them do not change the
 * snapshot.
 */
package com.emc.nw.model.vmexpansion;

import com.emc.nw.model.error.VdrError;
import com.emc.nw.model.messages.StatusMessage;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class HardwareExpansionLastStatus {
	protected VdrError error;
	protected StatusMessage status;
	protected int completePercentage;
	protected boolean operationComplete;
	protected boolean initiated;
	protected boolean rebootWarningOnMemoryUpdate;
	protected long totalDiskSizeInKb;	
	protected boolean datUserInteractionNeeded = false;
	
	/**
	 * JAXB needs a no-argument constructor to unmarshal this root element. Every field keeps its
	 * Java default.
	 */
	public HardwareExpansionLastStatus() {
	}
	
	/**
	 * Describes a run that has not started: only the disk size is set, so error and status stay
	 * null and the percentage stays 0.
	 */
	public HardwareExpansionLastStatus(long totalDiskSizeInKb) {
		this.initiated = false;
		this.totalDiskSizeInKb = totalDiskSizeInKb;
	}
	
	/**
	 * An error-only snapshot, so initiated stays false.
	 */
	public HardwareExpansionLastStatus(VdrError error) {
		this.error = error;
	}

	/**
	 * A null status is read as nothing having been started, so initiated is false and every other
	 * field keeps its default. Any non-null status marks the snapshot as initiated.
	 */
	public HardwareExpansionLastStatus(HardwareExpansionStatus status) {
		if (status == null) {
			this.initiated = false;
		} else {
			// The size checks guard peek, which throws EmptyStackException on an empty stack. peek
			// also leaves the source stack intact and returns the newest entry. For example, if
			// errors A then B were pushed, error becomes B.
			if (status.getErrorStack().size() > 0) 
				this.error = status.getErrorStack().peek();
			if (status.getStatusStack().size() > 0)
				this.status = status.getStatusStack().peek();
			// totalDiskSizeInKb is not copied here because the status carries no such value, so it
			// stays 0 on this path.
			this.completePercentage = status.getCompletePercentage();
			this.operationComplete = status.isOperationComplete();
			this.initiated = true;
			this.rebootWarningOnMemoryUpdate = status.isRebootWarningOnMemoryUpdate();
			this.datUserInteractionNeeded = status.isDatUserInteractionNeeded();
		}
	}

	public boolean isInitiated() {
		return initiated;
	}

	public void setInitiated(boolean initiated) {
		this.initiated = initiated;
	}

	public boolean isRebootWarningOnMemoryUpdate() {
		return rebootWarningOnMemoryUpdate;
	}

	public void setRebootWarningOnMemoryUpdate(boolean rebootWarningOnMemoryUpdate) {
		this.rebootWarningOnMemoryUpdate = rebootWarningOnMemoryUpdate;
	}

	public boolean isOperationComplete() {
		return operationComplete;
	}

	public void setOperationComplete(boolean operationComplete) {
		this.operationComplete = operationComplete;
	}

	public VdrError getError() {
		return error;
	}

	public void setError(VdrError error) {
		this.error = error;
	}

	public StatusMessage getStatus() {
		return status;
	}

	public void setStatus(StatusMessage message) {
		this.status = message;
	}

	public int getCompletePercentage() {
		return completePercentage;
	}

	public void setCompletePercentage(int completePercentage) {
		this.completePercentage = completePercentage;
	}

	public long getTotalDiskSizeInKb() {
		return totalDiskSizeInKb;
	}

	public void setTotalDiskSizeInKb(long totalDiskSizeInKb) {
		this.totalDiskSizeInKb = totalDiskSizeInKb;
	}

	public boolean isDatUserInteractionNeeded() {
		return datUserInteractionNeeded;
	}

	public void setDatUserInteractionNeeded(boolean datUserInteractionNeeded) {
		this.datUserInteractionNeeded = datUserInteractionNeeded;
	}

	/**
	 * A null error or status prints as "null", because string concatenation does not call toString
	 * on null.
	 */
	public String toString () {
		return "HardwareExpansionLastStatus [error=" + error + ", " +
				"status=" + status + ", " +
				"completePercentage=" + completePercentage + ", " +
				"operationComplete=" + operationComplete + ", " +
				"initiated=" + initiated + ", " +
				"rebootWarningOnMemoryUpdate=" + rebootWarningOnMemoryUpdate + ", " +
				"totalDiskSizeInKb=" + totalDiskSizeInKb + ", " +
				"datUserInteractionNeeded=" + datUserInteractionNeeded + "]";
	}
}
