package com.emc.nw.model.parameters.client;

/**
 * This class is to hold the arguments passed by the NwClient_Retrieve* REST
 * call's.
 */
public class ClientRetrieveInput {

	/** vCenter to connect to. Ex: vcenter.example:443 **/
	private String vCenter;

	/**
	 * Get vCenter
	 * 
	 * @return the vCenter
	 */
	public String getvCenter() {
		return vCenter;
	}

	/**
	 * Set vCenter
	 * 
	 * @param vCenter
	 *            the vCenter to set
	 */
	public void setvCenter(String vCenter) {
		this.vCenter = vCenter;
	}
}
