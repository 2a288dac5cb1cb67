/*
 * Holds a group's id, name, details, full DN name and the ids of its member users, with the name
 * serialized by Jackson under "group_name". Equality needs the same id, names that
 * GroupNameComparator treats as equal, and equal user sets. The hash uses only the lowercased
 * name.
 */
package com.emc.brs.auth.common.persistence.model;

import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.util.GroupNameComparator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * Authentication group entity.
 */
public class AuthGroup implements Serializable {

    /**
     * Defaults to the invalid-group constant until a constructor or setId sets it.
     */
    private Long _gid = Constants.Authc.AUTHC_GROUP_INVALID_ID;
    private String _name = "";
    private String _details = "";
    private String _fullDnName = "";
    private Set<Long> _users = new HashSet<Long>();
    private Comparator<String> _nameComparator = new GroupNameComparator();

    private static final long serialVersionUID = 1L;

    protected AuthGroup() {
        super();
    }

    public AuthGroup(Long gid) {
        setId(gid);
    }

    public AuthGroup(Long gid, String name) {
        setId(gid);
        setName(name);
    }

    public AuthGroup(Long gid, String name, Set<Long> users) {
        setId(gid);
        setName(name);
        setUsers(users);
    }

    public AuthGroup(AuthGroup other) {
        if (other != null) {
            setId(other.getId());
            setName(other.getName());
            setDetails(other.getDetails());
            setFullDnName(other.getFullDnName());
            // The copy gets its own HashSet of user ids, so adding or removing members on either
            // group does not affect the other; a null source leaves all defaults.
            setUsers(new HashSet<Long>(other.getUsers()));
        }
    }

    public Long getId() {
        return _gid;
    }

    public void setId(Long gid) {
        this._gid = gid;
    }

    @JsonProperty("group_name")
    public String getName() {
        return _name;
    }

    @JsonProperty("group_name")
    public void setName(String name) {
        this._name = name;
    }

    public String getDetails() {
        return _details;
    }

    public void setDetails(String details) {
        this._details = details;
    }

    public String getFullDnName() {
        return _fullDnName;
    }

    public void setFullDnName(String fullDnName) {
        this._fullDnName = fullDnName;
    }

    /**
     * Recreates an empty set if setUsers(null) left the field null, so callers and equals never
     * see null here; the returned set is the live field, not a copy.
     */
    public Set<Long> getUsers() {
        if (_users == null) {
            _users = new HashSet<Long>();
        }
        return _users;
    }

    public void setUsers(Set<Long> users) {
        this._users = users;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only the lowercased name feeds the hash; e.g. "Admins" and "admins" hash alike. A null
        // name makes this throw NullPointerException.
        result = prime * result + getName().toLowerCase().hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        AuthGroup other = (AuthGroup) obj;
        // Id, name and member set must all match; a null id on this side throws
        // NullPointerException.
        if (!getId().equals(other.getId())) {
            return false;
        }
        if (_nameComparator.compare(getName(), other.getName()) != 0) {
            return false;
        }
        if (!getUsers().equals(other.getUsers())) {
            return false;
        }
        return true;
    }
}
