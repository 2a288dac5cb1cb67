/*
 * Holds an LDAP group's short name, full DN and member users as a serializable object, with the
 * name mapped to JSON as ldap_group_details_name. Every constructor first runs the protected
 * default one, so the fields start as empty strings and an empty list and the comparator used by
 * equals is always set. The copy constructors then fill in values from another details object or
 * from a plain LdapGroup. Equality covers the name, the DN and the user list, while the hash
 * covers only the name.
 */
package com.emc.brs.auth.common.persistence.model;

import com.emc.brs.auth.common.util.LdapNameComparator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class LdapGroupDetails implements Serializable {
	
	private String _name;
    private String _fullDnName;
    private List<LdapUser> _users;
	private Comparator<String> _comparator;

    private static final long serialVersionUID = 1L;

	/**
	 * Every constructor starts here, so a null argument to either copy constructor leaves these
	 * defaults in place.
	 */
	protected LdapGroupDetails() {
		_name = "";
		_fullDnName = "";
		_users = new ArrayList<LdapUser>();
    	_comparator = new LdapNameComparator();
	}
	
	public LdapGroupDetails(String name) {
		this();
		setName(name);
	}

	public LdapGroupDetails(String name, String fullDnName) {
		this();
		setName(name);
		setFullDnName(fullDnName);
	}
	
	public LdapGroupDetails(LdapGroupDetails other) {
		this();
		if ( other != null ) {
			setName(other.getName());
			setFullDnName(other.getFullDnName());
			// Copying into a new ArrayList means adding or removing users on one object does not
			// affect the other, although both lists hold the same LdapUser instances.
			setUsers(new ArrayList<LdapUser>(other.getUsers()));
		}
	}
	
	public LdapGroupDetails(LdapGroup otherLdapGroup) {
		this();
		if ( otherLdapGroup != null ) {
			setName(otherLdapGroup.getName());
			// Only the name and the DN are taken, so the user list stays empty.
			setFullDnName(otherLdapGroup.getFullDnName());
		}
	}

	@JsonProperty("ldap_group_details_name")
    public String getName() {
		return _name;
	}
    
	@JsonProperty("ldap_group_details_name")
    public void setName(String name) {
    	_name = name;
    }

	public String getFullDnName() {
		return _fullDnName;
	}

	public void setFullDnName(String fullDnName) {
		_fullDnName = fullDnName;
	}
	
	/**
	 * A list cleared by setUsers(null) is replaced here with a new empty one, so callers never get
	 * null. Because equals reads users through this getter, a null list and an empty list compare
	 * as equal.
	 */
	public List<LdapUser> getUsers() {
		if ( _users == null ) {
			_users = new ArrayList<LdapUser>();	
		}
		return _users;
	}

	public void setUsers(List<LdapUser> users) {
		_users = users;
	}

    @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (getName() == null ? 0 : getName().hashCode());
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
		LdapGroupDetails other = (LdapGroupDetails) obj;
		// A null name matches only another null name; otherwise the comparator decides, not
		// String.equals.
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
		// List.equals compares users pairwise in order with LdapUser.equals, so the same members
		// listed in a different order make two groups unequal.
		if (getUsers() == null) {
			if (other.getUsers() != null)
				return false;
		} else if ( !getUsers().equals(other.getUsers()) )
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		return this.getName();
	}

}
