/*
 * Carries rollback information as a JAXB root element: a checkpoint tag name, a force flag and
 * whether a rollback is necessary or already running.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class NwRollbackOutput {
	private String cpTagName;
	private boolean forceFlag;
	/**
	 * The is-prefixed fields map to isRollbackNecessary/setRollbackNecessary and their running
	 * counterparts, so the bean property names drop the prefix, e.g. rollbackNecessary.
	 */
	private boolean isRollbackNecessary;
	private boolean isRollbackRunning;

	public String getCpTagName() {
		return cpTagName;
	}

	public void setCpTagName(String cpTagName) {
		this.cpTagName = cpTagName;
	}

	public boolean getForceFlag() {
		return forceFlag;
	}

	public void setForceFlag(boolean forceFlag) {
		this.forceFlag = forceFlag;
	}

	public boolean isRollbackNecessary() {
		return isRollbackNecessary;
	}

	public void setRollbackNecessary(boolean isRollbackNecessary) {
		this.isRollbackNecessary = isRollbackNecessary;
	}

	public boolean isRollbackRunning() {
		return isRollbackRunning;
	}

	public void setRollbackRunning(boolean isRollbackRunning) {
		this.isRollbackRunning = isRollbackRunning;
	}
}
