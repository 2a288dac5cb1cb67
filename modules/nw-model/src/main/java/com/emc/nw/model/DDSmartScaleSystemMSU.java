/*
 * A smaller bean with a name, a network group list, a system pool, a data access IP list and a
 * user, bound as an XML root; its singular accessor names make the bound properties networkGroup
 * and dataAccessIP, unlike networkGroups and dataAccessIPs in DDSmartScaleSystem.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement
public class DDSmartScaleSystemMSU {
	private String name;
	private List<String> networkGroup;
	private String systemPool;
	private List<String> dataAccessIP;
	private String user;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getNetworkGroup() {
		return networkGroup;
	}

	public void setNetworkGroup(List<String> networkGroup) {
		this.networkGroup = networkGroup;
	}

	public String getSystemPool() {
		return systemPool;
	}

	public void setSystemPool(String systemPool) {
		this.systemPool = systemPool;
	}

	public List<String> getDataAccessIP() {
		return dataAccessIP;
	}

	public void setDataAccessIP(List<String> dataAccessIP) {
		this.dataAccessIP = dataAccessIP;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

}
