/*
 * Carries a single re-register result flag as a JAXB root element; the Boolean wrapper lets it
 * stay null when no status was set.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class NwReRegisterServiceOutput {

	private Boolean nwReRegisterStatus;

	/**
	 * @return the nwReRegisterStatus
	 */
	public Boolean getNwReRegisterStatus() {
		return nwReRegisterStatus;
	}

	/**
	 * @param nwReRegisterStatus
	 *            the nwReRegisterStatus to set
	 */
	public void setNwReRegisterStatus(Boolean nwReRegisterStatus) {
		this.nwReRegisterStatus = nwReRegisterStatus;
	}

}
