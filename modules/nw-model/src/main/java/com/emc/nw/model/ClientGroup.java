/*
 * A protection group of clients: by tag, all clients, or an explicit list.
 */
package com.emc.nw.model;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Adds group membership to the fields of Group. allClients, clients and tags are stored side by
 * side, and nothing here makes them exclusive or checks which one applies.
 */
@XmlRootElement
public class ClientGroup extends Group {
    private boolean allClients;
    /**
     * Holds whole Client objects rather than names, so serializing a group nests each listed
     * client's full field set.
     */
    private List<Client> clients;
    private List<String> tags;

    public boolean getAllClients() {
        return allClients;
    }

    public void setAllClients(boolean allClients) {
        this.allClients = allClients;
    }

    public List<Client> getClients() {
        return clients;
    }

    public void setClients(List<Client> clients) {
        this.clients = clients;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
