/*
 * Names an LDAP group by short name and full distinguished name, serialized under
 * "ldap_group_name" for the name. equals compares both strings through LdapNameComparator and
 * counts a result of 0 as a match. hashCode uses only the exact name.
 */
package com.emc.brs.auth.common.persistence.model;

import com.emc.brs.auth.common.util.LdapNameComparator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Comparator;

public class LdapGroup implements Serializable {
	/**
	 * Both names start as "" and are not null-guarded by their setters.
	 */
	private String _name = "";
	private String _fullDnName = "";
	
	private Comparator<String> _comparator = new LdapNameComparator();
	
	private static final long serialVersionUID = 1L;

	protected LdapGroup() { }
	
	public LdapGroup(String name) {
		this.setName(name);
	}

	public LdapGroup(String name, String fullDnName) {
		this.setName(name);
		this.setFullDnName(fullDnName);
	}

	/**
	 * A null argument leaves both names empty.
	 */
	public LdapGroup(LdapGroup other) {
		if (other != null) {
			this.setName(other.getName());
			this.setFullDnName(other.getFullDnName());
		}
	}

	@JsonProperty("ldap_group_name")
	public String getName() {
		return _name;
	}

	@JsonProperty("ldap_group_name")
	public void setName(String name) {
		this._name = name;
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
		// A null name hashes as 0.
		result = prime * result
				+ ((getName() == null) ? 0 : getName().hashCode());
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
		LdapGroup other = (LdapGroup) obj;
		
		// A null name on this side matches only a null name on the other; the full DN check below
		// follows the same pattern.
		if (this.getName() == null) {
			if (other.getName() != null) {
				return false;
			}
		}
		else if (_comparator.compare(this.getName(), other.getName()) != 0) {
			return false;
		}

		if (this.getFullDnName() == null) {
			if (other.getFullDnName() != null) {
				return false;
			}
		}
		else if (_comparator.compare(this.getFullDnName(), other.getFullDnName()) != 0) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString() {
		// Returns the short name only.
		return this.getName();
	}
	
}
