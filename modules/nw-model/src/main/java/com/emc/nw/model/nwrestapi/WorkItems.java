package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

import org.codehaus.jackson.annotate.JsonProperty;

public class WorkItems {

	@JsonProperty("vcenter_name")
	@XmlElement(required = true)
	private String vcenterName;
	@JsonProperty("clients")
	private List<PreviewClient> clients = null;

	/**
	 * Work item identifier of the vCenter Server container.
	 * 
	 * @return The vcenterName
	 */
	public String getVcenterName() {
		return vcenterName;
	}

	/**
	 * The vcenterName to set.
	 * 
	 * @param vcenterName
	 */
	public void setVcenterName(String vcenterName) {
		this.vcenterName = vcenterName;
	}

	/**
	 * An array of virtual machines (clients).
	 * 
	 * @return The clients
	 */
	public List<PreviewClient> getClients() {
		if (clients == null)
			clients = new ArrayList<PreviewClient> ();
		return clients;
	}

}
