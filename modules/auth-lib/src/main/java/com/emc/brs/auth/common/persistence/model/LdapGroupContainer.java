/*
 * Wraps a list of LdapGroup objects for JSON under "ldap_group_list". Hash and equality follow
 * List rules, so the same groups in a different order make unequal containers.
 */
package com.emc.brs.auth.common.persistence.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class LdapGroupContainer implements Serializable {
	private List<LdapGroup> _ldapGroupList;
	
	private static final long serialVersionUID = 1L;

	protected LdapGroupContainer() { }
	
	public LdapGroupContainer(List<LdapGroup> ldapGroupList) {
		this.setLdapGroupList(ldapGroupList);
	}

	/**
	 * @return the ldapGroupList
	 */
	@JsonProperty("ldap_group_list")
	public List<LdapGroup> getLdapGroupList() {
		return _ldapGroupList;
	}

	/**
	 * @param ldapGroupList the ldapGroupList to set
	 */
	@JsonProperty("ldap_group_list")
	public void setLdapGroupList(List<LdapGroup> ldapGroupList) {
		this._ldapGroupList = ldapGroupList;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null list hashes to 0; otherwise the order-dependent List.hashCode.
		result = prime
				* result
				+ ((getLdapGroupList() == null) ? 0 : getLdapGroupList()
						.hashCode());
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
		LdapGroupContainer other = (LdapGroupContainer) obj;

		// A null list matches only another null list. Otherwise the elements are compared pairwise
		// with LdapGroup.equals.
		if (this.getLdapGroupList() == null) {
			if (other.getLdapGroupList() != null) {
				return false;
			}
		}
		else if (!this.getLdapGroupList().equals(other.getLdapGroupList())) {
			return false;
		}
		
		return true;
	}

}
