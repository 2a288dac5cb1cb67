/*
 * Reports whether several components are up, plus a maintenance state string, as attributes of a
 * healthcheck element. Every flag is a primitive boolean, so an unset flag marshals as false
 * rather than being left out. Only maintState can be absent.
 */
package com.emc.nw.model.configuration;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder uses the property names JAXB derives from the is-getters; for example, isGsanUp yields
 * gsanUp.
 */
@XmlRootElement(name = "healthcheck")
@XmlType(name = "healthcheck", propOrder = { "gsanUp", "mcsUp", "vmwareFlrUp", "gsanClean","rollbackInProgress", "maintState", "schedUp" })
public class HealthCheck {
	private boolean gsanUp;
	private boolean gsanClean;
	private boolean mcsUp;
	private boolean vmwareFlrUp;
	private String maintState;
	private boolean schedUp;
	private boolean rollbackInProgress;

	@XmlAttribute
	public boolean isGsanUp() {
		return gsanUp;
	}
	public void setGsanUp(boolean gsanUp) {
		this.gsanUp = gsanUp;
	}
	@XmlAttribute
	public boolean isMcsUp() {
		return mcsUp;
	}
	public void setMcsUp(boolean mcsUp) {
		this.mcsUp = mcsUp;
	}
    @XmlAttribute
	public boolean isVmwareFlrUp() {
		return vmwareFlrUp;
	}
	// The parameter spelling differs from the field, but the JAXB property is still vmwareFlrUp,
	// taken from the getter.
	public void setVmwareFlrUp(boolean vmwareflrUp) {
		this.vmwareFlrUp = vmwareflrUp;
	}
    @XmlAttribute
	public boolean isGsanClean() {
		return gsanClean;
	}
	public void setGsanClean(boolean gsanClean) {
		this.gsanClean = gsanClean;
	}
	@XmlAttribute
    public boolean isRollbackInProgress() {
        return rollbackInProgress;
    }
    public void setRollbackInProgress(boolean rollbackInProgress) {
        this.rollbackInProgress = rollbackInProgress;
    }
    // Free text; no set of allowed values is enforced here, and a null value leaves the attribute
    // out.
    @XmlAttribute
	public String getMaintState() {
		return maintState;
	}
	public void setMaintState(String maintState) {
		this.maintState = maintState;
	}
	@XmlAttribute
	public boolean isSchedUp() {
		return schedUp;
	}
	public void setSchedUp(boolean schedUp) {
		this.schedUp = schedUp;
	}

}
