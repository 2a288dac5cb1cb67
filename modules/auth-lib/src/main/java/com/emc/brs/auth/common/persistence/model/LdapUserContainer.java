/*
 * Wraps a list of LDAP users under the JSON key ldap_user_list so the list can be handled as one
 * serializable object. The list is kept by reference without copying and is null until set.
 * Equality and hashing delegate to List.equals and List.hashCode. Two containers therefore match
 * only when their lists hold equal users in the same order, or when both lists are null.
 */
package com.emc.brs.auth.common.persistence.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class LdapUserContainer implements Serializable {
	
   	private List<LdapUser> _ldapUserList;

	/**
	 * Constant for serial version UID
	 */
    private static final long serialVersionUID = 1L;

	protected LdapUserContainer() {
		_ldapUserList = null;
	}
	
	public LdapUserContainer(List<LdapUser> ldapUserList) {
		this();
		setLdapUserList(ldapUserList);
	}

	@JsonProperty("ldap_user_list")
    public List<LdapUser> getLdapUserList() {
		return _ldapUserList;
	}
	
	@JsonProperty("ldap_user_list")
	public void setLdapUserList(List<LdapUser> ldapUserList) {
		_ldapUserList = ldapUserList;
	}

    @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getLdapUserList() == null) ? 0 : getLdapUserList().hashCode());
		return result;
	}

    @Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LdapUserContainer other = (LdapUserContainer) obj;
		if (getLdapUserList() == null) {
			if (other.getLdapUserList() != null)
				return false;
		} else if ( !getLdapUserList().equals(other.getLdapUserList()) )
			return false;
		return true;
	}

}
