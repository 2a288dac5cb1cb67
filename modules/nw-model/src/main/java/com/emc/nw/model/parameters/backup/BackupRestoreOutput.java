package com.emc.nw.model.parameters.backup;

import com.emc.nw.model.restore.RestoreRequest;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupRestoreOutput {

	/** RestoreRequest returned back to user as restoreRequest object **/
	private RestoreRequest restoreRequest;

	/**
	 * Get restore request
	 * 
	 * @return The restoreRequest
	 */
	public RestoreRequest getRestoreRequest() {
		return restoreRequest;
	}

	/**
	 * Set restore request
	 * 
	 * @param restoreRequest
	 *            The restoreRequest to set
	 */
	public void setRestoreRequest(RestoreRequest restoreRequest) {
		this.restoreRequest = restoreRequest;
	}

}
