/*
 * Wraps the Client records of one list response on top of ListBase. It has no Jackson annotations,
 * so JSON binding depends on the mapper's defaults.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "clientList", propOrder = {
        "clients"
})
public class ClientList
        extends ListBase {

    protected List<Client> clients;

    // Returns the live list, creating it empty on first call.
    public List<Client> getClients() {
        if (clients == null) {
            clients = new ArrayList<Client>();
        }
        return this.clients;
    }

}
