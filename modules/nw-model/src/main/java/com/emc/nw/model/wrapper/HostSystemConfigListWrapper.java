/*
 * Bundles the configuration of one host for JAXB under one root element: its name plus its
 * datastores and network connections. The accessor names differ from the field names, but with
 * field access JAXB reads only the fields and their annotated element names.
 */
package com.emc.nw.model.wrapper;

import com.emc.nw.model.configuration.HostDatastore;
import com.emc.nw.model.configuration.HostNetworkConnection;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement(name = "hostSystemConfigList")
@XmlAccessorType(XmlAccessType.FIELD)
public class HostSystemConfigListWrapper {

	/**
	 * Every datastore becomes its own dataStoreList element, so the list name is repeated for each
	 * item rather than wrapping them.
	 */
	@XmlElement(name = "dataStoreList")
	private List<HostDatastore> dataStorelist;

	@XmlElement(name = "networkConnectionList")
	private List<HostNetworkConnection> networkConnectionList;

	/**
	 * This is written as esxHostName, not as name.
	 */
	@XmlElement(name = "esxHostName")
	private String name;

	public List<HostDatastore> getDatastoreList(){
		return dataStorelist;
	}

	public void setDatastoreList(List<HostDatastore> list){
		dataStorelist = list;
	}

	public List<HostNetworkConnection> getNetworkConnectionList() {
		return networkConnectionList;
	}

	public void setNetworkConnectionList(List<HostNetworkConnection> list) {
		networkConnectionList = list;
	}

	public void setName(String name) {
		this.name=name;
	}

	public String getName(){
		return name;
	}

}
