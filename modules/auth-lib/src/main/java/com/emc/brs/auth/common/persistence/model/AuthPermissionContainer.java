/*
 * Wraps a list of AuthPermission objects for Jackson under "permission_list". Equals and hashCode
 * delegate to List, so [A,B] and [B,A] give different results. A null list equals only another
 * null list.
 */
package com.emc.brs.auth.common.persistence.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Authentication permission container.
 */
public class AuthPermissionContainer implements Serializable {

    /**
     * Null until set; the getter hands out this same list, so changes made through it show in the
     * container.
     */
    private List<AuthPermission> _authPermissionList = null;

    private static final long serialVersionUID = 1L;

    protected AuthPermissionContainer() {
        super();
    }

    public AuthPermissionContainer(List<AuthPermission> authPermissionList) {
        setAuthPermissionList(authPermissionList);
    }

    @JsonProperty("permission_list")
    public List<AuthPermission> getAuthPermissionList() {
        return _authPermissionList;
    }

    @JsonProperty("permission_list")
    public void setAuthPermissionList(List<AuthPermission> authPermissionList) {
        this._authPermissionList = authPermissionList;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null list contributes 0, giving a hash of 31; otherwise the list's order-dependent
        // hash is added.
        result = prime * result + ((getAuthPermissionList() == null) ? 0 : getAuthPermissionList().hashCode());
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
        AuthPermissionContainer other = (AuthPermissionContainer) obj;
        if (getAuthPermissionList() == null) {
            if (other.getAuthPermissionList() != null) {
                return false;
            }
        } else if (!getAuthPermissionList().equals(other.getAuthPermissionList())) {
            return false;
        }
        return true;
    }
}
