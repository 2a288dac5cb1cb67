package com.emc.nw.model.parameters.backup;

import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.parameters.base.NwBase;
import com.emc.nw.model.restore.RestoreRequest;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This class specifies the Parameters needed to restore the Backups
 *
 */
@XmlRootElement
public class BackupRestoreParameters extends NwBase {

	/** List of restore request will be sent as list **/
	private List<RestoreRequest> restoreRequestList;

	NwRestApiInfo connInfo;

	/**
	 * Init restoreRequestList
	 */
	public BackupRestoreParameters() {
		restoreRequestList = new ArrayList<RestoreRequest>();
	}

	/**
	 * Constructor
	 */
	public BackupRestoreParameters(List<RestoreRequest> restoreRequestList) {
		this.setRestoreRequestList(restoreRequestList);
	}

	/**
	 * @return the restoreRequestList
	 */
	public List<RestoreRequest> getRestoreRequestList() {
		return restoreRequestList;
	}

	/**
	 * @param restoreRequestList
	 *            the restoreRequestList to set
	 */
	public void setRestoreRequestList(List<RestoreRequest> restoreRequestList) {
		this.restoreRequestList = restoreRequestList;
	}

	public NwRestApiInfo getConnInfo() {
		return connInfo;
	}

	public void setConnInfo(NwRestApiInfo connInfo) {
		this.connInfo = connInfo;
	}
}
