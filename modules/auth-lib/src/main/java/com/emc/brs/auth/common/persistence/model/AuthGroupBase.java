/*
 * Holds a group's id, name, details and full DN name without any member list, with the name
 * serialized under "group_base_name". It can be built from another AuthGroupBase or from an
 * AuthGroup. Equality compares only the id and the name through GroupNameComparator.
 */
package com.emc.brs.auth.common.persistence.model;

import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.util.GroupNameComparator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Authentication group base entity.
 */
public class AuthGroupBase implements Serializable {

    private Long _gid = Constants.Authc.AUTHC_GROUP_INVALID_ID;
    private String _name = "";
    private String _details = "";
    private String _fullDnName = "";
    private Comparator<String> _nameComparator = new GroupNameComparator();

    private static final long serialVersionUID = 1L;

    protected AuthGroupBase() {
        super();
    }

    public AuthGroupBase(Long gid) {
        setId(gid);
    }

    public AuthGroupBase(Long gid, String name) {
        setId(gid);
        setName(name);
    }

    /**
     * A null source leaves the default invalid id and empty strings.
     */
    public AuthGroupBase(AuthGroupBase other) {
        if (other != null) {
            setId(other.getId());
            setName(other.getName());
            setDetails(other.getDetails());
            setFullDnName(other.getFullDnName());
        }
    }

    /**
     * Copies every field an AuthGroup shares with this class; the member user ids are left behind,
     * and a null group leaves the defaults in place.
     */
    public AuthGroupBase(AuthGroup authGroup) {
        if (authGroup != null) {
            setId(authGroup.getId());
            setName(authGroup.getName());
            setDetails(authGroup.getDetails());
            setFullDnName(authGroup.getFullDnName());
        }
    }

    public Long getId() {
        return _gid;
    }

    public void setId(Long gid) {
        this._gid = gid;
    }

    @JsonProperty("group_base_name")
    public String getName() {
        return _name;
    }

    @JsonProperty("group_base_name")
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

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash rests on the lowercased name alone, so a null name throws NullPointerException
        // here.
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
        AuthGroupBase other = (AuthGroupBase) obj;
        // Details and full DN name take no part in equality, so two groups differing only there
        // are equal; a null id on this side throws NullPointerException.
        if (!getId().equals(other.getId())) {
            return false;
        }
        if (_nameComparator.compare(getName(), other.getName()) != 0) {
            return false;
        }
        return true;
    }
}
