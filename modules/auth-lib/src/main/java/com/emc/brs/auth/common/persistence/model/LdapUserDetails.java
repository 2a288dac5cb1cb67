/*
 * Holds an LDAP user's short name, full DN and the groups the user belongs to, with the name
 * mapped to JSON as ldap_user_details_name. Every constructor first runs the protected default
 * one, which sets empty strings, an empty group list and the comparator used by equals. The copy
 * constructors then take values from another details object or from a plain LdapUser. Equality
 * covers the name, the DN and the group list, while the hash covers only the name.
 */
package com.emc.brs.auth.common.persistence.model;

import com.emc.brs.auth.common.util.LdapNameComparator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class LdapUserDetails implements Serializable {
	
	private String _name;
    private String _fullDnName;
    private List<LdapGroup> _groups;
	private Comparator<String> _comparator;

    private static final long serialVersionUID = 1L;

	protected LdapUserDetails() {
		_name = "";
		_fullDnName = "";
		_groups = new ArrayList<LdapGroup>();
    	_comparator = new LdapNameComparator();
	}
	
	public LdapUserDetails(String name) {
		this();
		setName(name);
	}

	public LdapUserDetails(String name, String fullDnName) {
		this();
		setName(name);
		setFullDnName(fullDnName);
	}
	
	public LdapUserDetails(LdapUserDetails other) {
		this();
		if ( other != null ) {
			setName(other.getName());
			setFullDnName(other.getFullDnName());
			// The new ArrayList gives the copy its own list, so later changes to one object's
			// groups do not show in the other. The LdapGroup elements themselves are shared.
			setGroups(new ArrayList<LdapGroup>(other.getGroups()));
		}
	}
	
	/**
	 * A plain LdapUser carries no groups, so the group list stays empty.
	 */
	public LdapUserDetails(LdapUser otherLdapUser) {
		this();
		if ( otherLdapUser != null ) {
			setName(otherLdapUser.getName());
			setFullDnName(otherLdapUser.getFullDnName());
		}
	}

	@JsonProperty("ldap_user_details_name")
    public String getName() {
		return _name;
	}
    
	@JsonProperty("ldap_user_details_name")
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
	 * This getter never returns null, because a list cleared by setGroups(null) is replaced here
	 * with an empty one. Since equals reads groups through this getter, a null list and an empty
	 * list compare as equal.
	 */
	public List<LdapGroup> getGroups() {
		if ( _groups == null ) {
			_groups = new ArrayList<LdapGroup>();	
		}
		return _groups;
	}

	public void setGroups(List<LdapGroup> groups) {
		_groups = groups;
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
		LdapUserDetails other = (LdapUserDetails) obj;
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
		// List.equals compares the groups pairwise in order, so the same groups listed in a
		// different order make two objects unequal.
		if (getGroups() == null) {
			if (other.getGroups() != null)
				return false;
		} else if ( !getGroups().equals(other.getGroups()) )
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		return this.getName();
	}

}
