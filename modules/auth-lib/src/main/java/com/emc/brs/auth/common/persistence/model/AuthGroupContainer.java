/*
 * Wraps a list of AuthGroup objects for Jackson under the key "group_list". Equality and hash
 * delegate to the list itself, so both depend on element order and on AuthGroup's own equals and
 * hashCode. A null list equals only another null list.
 */
package com.emc.brs.auth.common.persistence.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Authentication group container.
 */
public class AuthGroupContainer implements Serializable {

    /**
     * Stays null until set; the getter returns this reference directly, not a copy, and no empty
     * list is substituted.
     */
    private List<AuthGroup> _authGroupList = null;

    private static final long serialVersionUID = 1L;

    protected AuthGroupContainer() {
        super();
    }

    public AuthGroupContainer(List<AuthGroup> authGroupList) {
        setAuthGroupList(authGroupList);
    }

    @JsonProperty("group_list")
    public List<AuthGroup> getAuthGroupList() {
        return _authGroupList;
    }

    @JsonProperty("group_list")
    public void setAuthGroupList(List<AuthGroup> authGroupList) {
        this._authGroupList = authGroupList;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null list hashes to 31, since the result starts at 1 and adds 0.
        result = prime * result + ((getAuthGroupList() == null) ? 0 : getAuthGroupList().hashCode());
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
        AuthGroupContainer other = (AuthGroupContainer) obj;
        if (getAuthGroupList() == null) {
            if (other.getAuthGroupList() != null) {
                return false;
            }
        } else if (!getAuthGroupList().equals(other.getAuthGroupList())) {
            return false;
        }
        return true;
    }
}
