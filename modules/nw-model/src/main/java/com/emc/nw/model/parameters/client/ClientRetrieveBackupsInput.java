package com.emc.nw.model.parameters.client;

import com.emc.nw.model.parameters.DateFilter;

/**
 * This class is to hold the arguments passed by the NwClient_RetrieveBackups
 * REST call.
 */
public class ClientRetrieveBackupsInput {

	/** DateFilter to filter results based on startTime **/
	private DateFilter df;

	/** vCenter to connect to. Ex: vcenter.example:443 **/
	private String vCenter;

	/** ClientUUID for which to retrieve backups **/
	private String clientUuid;

	/**
	 * Get DateFilter
	 * 
	 * @return the df
	 */
	public DateFilter getDf() {
		return df;
	}

	/**
	 * Set DateFilter
	 * 
	 * @param df
	 *            the df to set
	 */
	public void setDf(DateFilter df) {
		this.df = df;
	}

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

	/**
	 * Get clientUuid
	 * 
	 * @return the clientUuid
	 */
	public String getClientUuid() {
		return clientUuid;
	}

	/**
	 * Set clientUuid
	 * 
	 * @param clientUuid
	 *            the clientUuid to set
	 */
	public void setClientUuid(String clientUuid) {
		this.clientUuid = clientUuid;
	}
}
