/*
 * Represents an LDAP user by short name and full DN, as a serializable object whose name maps to
 * JSON as ldap_user_name. All constructors chain to the protected default one, which sets both
 * strings to empty and creates the comparator used by equals. Two users are equal when their names
 * and their DNs each match under that comparator, or are both null. The hash uses only the name.
 */
package com.emc.brs.auth.common.persistence.model;

import com.emc.brs.auth.common.util.LdapNameComparator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Comparator;

public class LdapUser implements Serializable {
	
	private String _name;
    private String _fullDnName;
	private Comparator<String> _comparator;

    private static final long serialVersionUID = 1L;

	protected LdapUser() {
		_name = "";
		_fullDnName = "";
    	_comparator = new LdapNameComparator();
	}
	
	public LdapUser(String name) {
		this();
		setName(name);
	}

	public LdapUser(String name, String fullDnName) {
		this();
		setName(name);
		setFullDnName(fullDnName);
	}
	
	/**
	 * A null source keeps the empty-string defaults, so the copy has no name and no DN.
	 */
	public LdapUser(LdapUser other) {
		this();
		if ( other != null ) {
			setName(other.getName());
			setFullDnName(other.getFullDnName());
		}
	}

	@JsonProperty("ldap_user_name")
    public String getName() {
		return _name;
	}
    
	@JsonProperty("ldap_user_name")
    public void setName(String name) {
    	_name = name;
    }

	public String getFullDnName() {
		return _fullDnName;
	}

	public void setFullDnName(String fullDnName) {
		_fullDnName = fullDnName;
	}

    @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + getName().hashCode();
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
		LdapUser other = (LdapUser) obj;
		// The names go through the comparator, not String.equals, and a null name matches only
		// another null name. The DN check below follows the same rule.
		if (getName() == null) {
			if (other.getName() != null)
				return false;
		} else if ( _comparator.compare(getName(), other.getName()) != 0 )
			return false;
		if (getFullDnName() == null) {
			if (other.getFullDnName() != null)
				return false;
		} else if ( _comparator.compare(getFullDnName(), other.getFullDnName()) != 0 )
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		return this.getName();
	}

}
