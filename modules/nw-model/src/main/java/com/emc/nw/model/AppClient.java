/*
 * Holds the descriptive state of a client of type Normal on top of the fields inherited from
 * ClientBaseObject, as a JAXB root element that can be marshalled on its own. The copy constructor
 * duplicates an instance field by field, first through the base class and then through this
 * class's setters.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AppClient extends ClientBaseObject {

	private String os;
	private String agentVersion;
	private String displayName;
	private long initializedTime;
	private boolean restoreOnly;
	private boolean activated;

	public AppClient() {
		super();
	}

	/**
	 * Copies the inherited fields through super(ac), then the six fields declared here; a null ac
	 * throws. A field added to this class must also be copied here, or copies will lose it.
	 */
	public AppClient(AppClient ac) {
		super(ac);
		setOs(ac.getOs());
		setAgentVersion(ac.getAgentVersion());
		setDisplayName(ac.getDisplayName());
		setInitializedTime(ac.getInitializedTime());
		setRestoreOnly(ac.isRestoreOnly());
		setActivated(ac.isActivated());
	}



	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getAgentVersion() {
		return agentVersion;
	}

	public void setAgentVersion(String agentVersion) {
		this.agentVersion = agentVersion;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public long getInitializedTime() {
		return initializedTime;
	}

	public void setInitializedTime(long initializedTime) {
		this.initializedTime = initializedTime;
	}

	public boolean isActivated() {
		return activated;
	}

	public void setActivated(boolean activated) {
		this.activated = activated;
	}

	public boolean isRestoreOnly() {
		return restoreOnly;
	}

	public void setRestoreOnly(boolean restoreOnly) {
		this.restoreOnly = restoreOnly;
	}

	/**
	 * Fixed at Normal for every instance; nothing in this class can change it.
	 */
	@Override
	public ClientType getClientType() {
		return ClientType.Normal;
	}


}
