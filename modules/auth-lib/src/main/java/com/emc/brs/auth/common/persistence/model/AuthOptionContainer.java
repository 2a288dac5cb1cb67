/*
 * Wraps a list of AuthOption objects for Jackson under "option_list" and compares two containers
 * as unordered collections. Both equals and hashCode ignore element order, so lists holding the
 * same options in different positions are treated as equal.
 */
package com.emc.brs.auth.common.persistence.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;

/**
 * Authentication option entity container.
 */
public class AuthOptionContainer implements Serializable {

    private List<AuthOption> _authOptionList = null;

    private static final long serialVersionUID = 1L;

    protected AuthOptionContainer() {
        super();
    }

    public AuthOptionContainer(List<AuthOption> authOptionList) {
        setAuthOptionList(authOptionList);
    }

    @JsonProperty("option_list")
    public List<AuthOption> getAuthOptionList() {
        return _authOptionList;
    }

    @JsonProperty("option_list")
    public void setAuthOptionList(List<AuthOption> authOptionList) {
        this._authOptionList = authOptionList;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashing a HashSet built from the list removes order and duplicates; a null list hashes
        // to 31.
        result = prime * result + ((getAuthOptionList() == null) ? 0 : new HashSet<AuthOption>(getAuthOptionList()).hashCode());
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
        AuthOptionContainer other = (AuthOptionContainer) obj;
        List<AuthOption> thisOptionList = getAuthOptionList();
        List<AuthOption> otherOptionList = other.getAuthOptionList();
        if (thisOptionList == null) {
            if (otherOptionList != null) {
                return false;
            }
        } else {
            if (otherOptionList == null) {
                return false;
            } else {
                // Equal sizes plus mutual containsAll makes order irrelevant. For example, [A,B]
                // equals [B,A], and [A,A,B] also equals [A,B,B], since both have three elements
                // and each contains the other's. This stays consistent with the set-based hash.
                if (thisOptionList.size() != otherOptionList.size()) {
                    return false;
                } else if (!thisOptionList.containsAll(otherOptionList) ||
                        !otherOptionList.containsAll(thisOptionList)) {
                    return false;
                }
            }
        }
        return true;
    }
}
