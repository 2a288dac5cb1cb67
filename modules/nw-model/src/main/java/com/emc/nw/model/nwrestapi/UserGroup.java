/*
 * Carries one user group as exchanged in XML and JSON: its name, its comment, and lists of
 * external roles, privileges and user names. Name and comment have plain accessors. Each list has
 * no setter: it is created empty on first get and returned live, so callers fill it by adding to
 * the returned list.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Field access binds the private fields directly, propOrder fixes the XML element order, and
 * unknown JSON properties are dropped.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "userGroup", propOrder = {
        "name",
        "comment",
        "externalRoles",
        "privileges",
        "users"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserGroup extends LinkList {

    @JsonProperty("name")
    protected String name;
    @JsonProperty("comment")
    protected String comment;
    @JsonProperty("externalRoles")
    protected List<String> externalRoles;
    @JsonProperty("privileges")
    protected List<String> privileges;
    @JsonProperty("users")
    protected List<String> users;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        this.comment = value;
    }

    // Never returns null: a missing list becomes a new empty ArrayList kept in the field, so every
    // later get returns that same list.
    public List<String> getExternalRoles() {
        if (externalRoles == null) {
            externalRoles = new ArrayList<String>();
        }
        return this.externalRoles;
    }

    public List<String> getPrivileges() {
        if (privileges == null) {
            privileges = new ArrayList<String>();
        }
        return this.privileges;
    }

    public List<String> getUsers() {
        if (users == null) {
            users = new ArrayList<String>();
        }
        return this.users;
    }

}
