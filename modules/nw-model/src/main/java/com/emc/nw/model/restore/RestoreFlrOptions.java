package com.emc.nw.model.restore;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class RestoreFlrOptions {

	private String mountJobId;
	private List<String> itemsToRecover;
	private String recoveryDestination;
	private boolean terminateMountSession;
	private boolean overwrite;
	private boolean elevateUser;

	/**
	 * @return the mountJobId
	 */
	public String getMountJobId() {
		return mountJobId;
	}

	/**
	 * @param mountJobId
	 *            the mountJobId to set
	 */
	public void setMountJobId(String mountJobId) {
		this.mountJobId = mountJobId;
	}

	/**
	 * @return the itemsToRecover
	 */
	public List<String> getItemsToRecover() {
		return itemsToRecover;
	}

	/**
	 * @param itemsToRecover
	 *            the itemsToRecover to set
	 */
	public void setItemsToRecover(List<String> itemsToRecover) {
		this.itemsToRecover = itemsToRecover;
	}

	/**
	 * @return the recoveryDestination
	 */
	public String getRecoveryDestination() {
		return recoveryDestination;
	}

	/**
	 * @param recoveryDestination
	 *            the recoveryDestination to set
	 */
	public void setRecoveryDestination(String recoveryDestination) {
		this.recoveryDestination = recoveryDestination;
	}

	/**
	 * @return the terminateMountSession
	 */
	public boolean isTerminateMountSession() {
		return terminateMountSession;
	}

	/**
	 * @param terminateMountSession
	 *            the terminateMountSession to set
	 */
	public void setTerminateMountSession(boolean terminateMountSession) {
		this.terminateMountSession = terminateMountSession;
	}

	/**
	 * @return the overwrite
	 */
	public boolean isOverwrite() {
		return overwrite;
	}

	/**
	 * @param overwrite
	 *            the overwrite to set
	 */
	public void setOverwrite(boolean overwrite) {
		this.overwrite = overwrite;
	}

	/**
	 * @return the elevateUser
	 */
	public boolean isElevateUser() {
		return elevateUser;
	}

	/**
	 * @param elevateUser
	 *            the elevateUser to set
	 */
	public void setElevateUser(boolean elevateUser) {
		this.elevateUser = elevateUser;
	}

}
