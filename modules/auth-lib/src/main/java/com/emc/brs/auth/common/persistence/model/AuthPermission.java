/*
 * Holds a permission's id, name, group DN and group DN pattern; Jackson writes the name under
 * "permission_name" and omits null fields, so the two DN fields vanish from the output until set.
 * Equality needs the same id and names that PermissionNameComparator treats as equal. The hash
 * uses the id alone.
 */
package com.emc.brs.auth.common.persistence.model;

import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.util.PermissionNameComparator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Authentication permission.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class AuthPermission implements Serializable {

    private Long _id = Constants.Authc.AUTHC_PERMISSION_INVALID_ID;
    /**
     * The name defaults to an empty string while both DN fields default to null, which decides
     * whether NON_NULL serialization includes them.
     */
    private String _permission = "";
    private String _group_dn = null;
    private String _group_dn_pattern = null;

    private Comparator<String> _permissionComparator = new PermissionNameComparator();

    private static final long serialVersionUID = 1L;

    protected AuthPermission() {
        super();
    }

    public AuthPermission(Long id) {
        setId(id);
    }

    public AuthPermission(Long id, String permission) {
        setId(id);
        setPermission(permission);
    }

    /**
     * Copies all four fields; a null source keeps the defaults.
     */
    public AuthPermission(AuthPermission other) {
        if (other != null) {
            setId(other.getId());
            setPermission(other.getPermission());
            setGroupDn(other.getGroupDn());
            setGroupDnPattern(other.getGroupDnPattern());
        }
    }

    public Long getId() {
        return _id;
    }

    public void setId(Long id) {
        this._id = id;
    }

    @JsonProperty("permission_name")
    public String getPermission() {
        return _permission;
    }

    @JsonProperty("permission_name")
    public void setPermission(String permission) {
        this._permission = permission;
    }

    public String getGroupDn() {
        return _group_dn;
    }

    public void setGroupDn(String group_dn) {
        this._group_dn = group_dn;
    }

    public String getGroupDnPattern() {
        return _group_dn_pattern;
    }

    public void setGroupDnPattern(String group_dn_pattern) {
        this._group_dn_pattern = group_dn_pattern;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only the id feeds the hash, so a null id throws NullPointerException here. Equal
        // permissions always share a hash, since equals requires equal ids.
        result = prime * result + getId().hashCode();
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
        AuthPermission other = (AuthPermission) obj;
        if (!getId().equals(other.getId())) {
            return false;
        }
        // Group DN and pattern are not compared, so permissions differing only there are equal.
        if (_permissionComparator.compare(getPermission(), other.getPermission()) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns just the permission name, empty by default.
        return getPermission();
    }
}
