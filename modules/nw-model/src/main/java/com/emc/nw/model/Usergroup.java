/*
 * A backup server user group as the UI shows and edits it.
 */
package com.emc.nw.model;

import java.util.List;

/**
 * A plain bean without annotations. Each of its five properties has a getter and a setter, so
 * bean-based mappers read and write all of them.
 */
public class Usergroup {
    private String comment;
    private List<String> externalRoles;
    private String name;
    private List<String> privileges;
    private List<String> users;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<String> getExternalRoles() {
        return externalRoles;
    }

    /**
     * List setters keep the caller's list itself, and getters hand back that same list, so edits
     * made through either side change this group.
     */
    public void setExternalRoles(List<String> externalRoles) {
        this.externalRoles = externalRoles;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getPrivileges() {
        return privileges;
    }

    public void setPrivileges(List<String> privileges) {
        this.privileges = privileges;
    }

    public List<String> getUsers() {
        return users;
    }

    public void setUsers(List<String> users) {
        this.users = users;
    }
}
