package com.emc.nw.model.restore;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class RestoreEmergencyCleanupOptions {

	private boolean deleteEsxClient;
	private boolean deleteEsxHypervisor;
	private boolean deleteVproxy;
	private String vCenterHostnameForVproxy;

	/**
	 * @return the deleteEsxClient
	 */
	public boolean isDeleteEsxClient() {
		return deleteEsxClient;
	}

	/**
	 * @param deleteEsxClient
	 *            the deleteEsxClient to set
	 */
	public void setDeleteEsxClient(boolean deleteEsxClient) {
		this.deleteEsxClient = deleteEsxClient;
	}

	/**
	 * @return the deleteEsxHypervisor
	 */
	public boolean isDeleteEsxHypervisor() {
		return deleteEsxHypervisor;
	}

	/**
	 * @param deleteEsxHypervisor
	 *            the deleteEsxHypervisor to set
	 */
	public void setDeleteEsxHypervisor(boolean deleteEsxHypervisor) {
		this.deleteEsxHypervisor = deleteEsxHypervisor;
	}

	/**
	 * @return the deleteVproxy
	 */
	public boolean isDeleteVproxy() {
		return deleteVproxy;
	}

	/**
	 * @param deleteVproxy
	 *            the deleteVproxy to set
	 */
	public void setDeleteVproxy(boolean deleteVproxy) {
		this.deleteVproxy = deleteVproxy;
	}

	/**
	 * @return the vCenterHostnameForVproxy
	 */
	public String getvCenterHostnameForVproxy() {
		return vCenterHostnameForVproxy;
	}

	/**
	 * @param vCenterHostnameForVproxy
	 *            the vCenterHostnameForVproxy to set
	 */
	public void setvCenterHostnameForVproxy(String vCenterHostnameForVproxy) {
		this.vCenterHostnameForVproxy = vCenterHostnameForVproxy;
	}

}
