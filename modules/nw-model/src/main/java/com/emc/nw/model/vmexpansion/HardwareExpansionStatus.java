/*
 * A mutable progress record of a hardware expansion run. Errors and status messages are pushed
 * onto stacks so that the latest sits on top, next to a percentage and several flags.
 * HardwareExpansionLastStatus reads those tops and flags to build its snapshot. reset returns
 * every field to its constructed state so the same object can track a new run.
 */
package com.emc.nw.model.vmexpansion;

import com.emc.nw.model.error.VdrError;
import com.emc.nw.model.messages.StatusMessage;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.Stack;

@XmlRootElement
public class HardwareExpansionStatus {
	protected Stack<VdrError> errorStack;
	protected Stack<StatusMessage> statusStack;
	protected int completePercentage;
	protected boolean rebootWarningOnMemoryUpdate;
	protected boolean datUserInteractionNeeded = false;


	/**
	 * A Boolean with three states: null means no decision has been recorded, which differs from an
	 * explicit false. reset puts null back.
	 */
	private Boolean removeAddedDisks = null;

	private boolean operationComplete;

	public HardwareExpansionStatus () {
		errorStack = new Stack<VdrError>();
		statusStack = new Stack<StatusMessage>();	
	}
	
	/**
	 * The stacks are cleared in place rather than replaced. References already taken through the
	 * getters therefore stay valid and see the emptied stacks.
	 */
	public void reset () {
		errorStack.clear();
		statusStack.clear();
		completePercentage = 0;
		rebootWarningOnMemoryUpdate = false;
		datUserInteractionNeeded = false;
		removeAddedDisks = null;
		operationComplete = false;
	}

	public boolean isOperationComplete() {
		return operationComplete;
	}

	public void setOperationComplete(boolean operationComplete) {
		this.operationComplete = operationComplete;
	}
	
	/**
	 * There is no setter; callers push onto this live stack directly.
	 */
	public Stack<VdrError> getErrorStack() {
		return errorStack;
	}

	public Stack<StatusMessage> getStatusStack() {
		return statusStack;
	}

	public int getCompletePercentage() {
		return completePercentage;
	}

	public void setCompletePercentage(int completePercentage) {
		this.completePercentage = completePercentage;
	}

	public boolean isRebootWarningOnMemoryUpdate() {
		return rebootWarningOnMemoryUpdate;
	}

	public void setRebootWarningOnMemoryUpdate(boolean rebootWarningOnMemoryUpdate) {
		this.rebootWarningOnMemoryUpdate = rebootWarningOnMemoryUpdate;
	}

	/**
	 * Only this pair and the removeAddedDisks pair lock on the instance. The other plain fields
	 * are read and written without a lock.
	 */
	public synchronized boolean isDatUserInteractionNeeded() {
		return datUserInteractionNeeded;
	}

	public synchronized void setDatUserInteractionNeeded(boolean datUserInteractionNeeded) {
		this.datUserInteractionNeeded = datUserInteractionNeeded;
	}
	public synchronized Boolean getRemoveAddedDisks() {
		return removeAddedDisks;
	}

	public synchronized void setRemoveAddedDisks(Boolean removeAddedDisks) {
		this.removeAddedDisks = removeAddedDisks;
	}
}
