/*
 * A lockbox as the UI shows and edits it.
 */
package com.emc.nw.model;

import java.util.List;

/**
 * Plain bean for one lockbox: its name, client, and the users and external roles on it. With no
 * annotations, Jackson and JAXB bind it through its public getter and setter pairs. Both lists are
 * null until set, and each setter stores the given list reference rather than a copy.
 */
public class Lockbox {
    private String client;
    private List<String> externalRoles;
    private String name;
    private List<String> users;

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public List<String> getExternalRoles() {
        return externalRoles;
    }

    public void setExternalRoles(List<String> externalRoles) {
        this.externalRoles = externalRoles;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getUsers() {
        return users;
    }

    public void setUsers(List<String> users) {
        this.users = users;
    }
}
