/*
 * Holds the NdmpClientUpdate objects sent together in one client-update request, bound for both
 * XML and JSON.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "updateClientList", propOrder = {"clients"})
@JsonIgnoreProperties(ignoreUnknown=true)
public class UpdateClientList extends ListBase {

    protected List<NdmpClientUpdate> clients;

	/**
	 * @return List of client objects to update
	 */
	public List<NdmpClientUpdate> getClients() {
		// With no setter, the returned list is the only way to fill this object, so it is created
		// empty on first use and kept in the field.
		if(this.clients == null) {
			this.clients = new ArrayList<NdmpClientUpdate>();
		}
		return this.clients;
	}
    
}
