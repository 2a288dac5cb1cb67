/*
 * Carries a user's profile and a list of group objects, without password or MFA data. It can be
 * built from an AuthUser with the groups supplied separately, or copied from another instance.
 * equals checks id, name and domain through comparators and the group list in order. hashCode uses
 * only the exact name.
 */
package com.emc.brs.auth.common.persistence.model;

import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.util.DomainNameComparator;
import com.emc.brs.auth.common.util.UserNameComparator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AuthUserBaseDetails implements Serializable {
	private Long _id = Constants.Authc.AUTHC_USER_INVALID_ID;
	private String _name = "";
	/**
	 * Kept non-null by setDomain, which stores "" in place of null.
	 */
	private String _domain = ""; 
	private String _firstName = "";
	private String _lastName = "";
	private String _email = ""; 
	private String _details = ""; 
	private String _fullDnName = "";
	private boolean _enabled = false;
	/**
	 * Null until set; getGroups swaps in an empty ArrayList.
	 */
	private List<AuthGroupBase> _groups = null;
	
	/**
	 * Per-instance comparators; equals uses only the ones on this side.
	 */
	private Comparator<String> _nameComparator = new UserNameComparator();
	private Comparator<String> _domainComparator = new DomainNameComparator();
	
	private static final long serialVersionUID = 1L;

	protected AuthUserBaseDetails() { }
	
	/**
	 * A null argument leaves every default. The group list is the same instance as other's, so
	 * edits through one show in the other.
	 */
	public AuthUserBaseDetails(AuthUserBaseDetails other) {
		if (other != null) {
			this.setId(other.getId());
			this.setName(other.getName());
			this.setDomain(other.getDomain());
			this.setFirstName(other.getFirstName());
			this.setLastName(other.getLastName());
			this.setEmail(other.getEmail());
			this.setDetails(other.getDetails());
			this.setFullDnName(other.getFullDnName());
			this.setEnabled(other.getEnabled());
			this.setGroups(other.getGroups());
		}
	}

	/**
	 * The groups are assigned even when authUser is null, giving default user fields with a real
	 * group list. The AuthUser's own group ids are not read here.
	 */
	public AuthUserBaseDetails(AuthUser authUser, List<AuthGroupBase> groups) {
		if (authUser != null) {
			this.setId(authUser.getId());
			this.setName(authUser.getName());
			this.setDomain(authUser.getDomain());
			this.setFirstName(authUser.getFirstName());
			this.setLastName(authUser.getLastName());
			this.setEmail(authUser.getEmail());
			this.setDetails(authUser.getDetails());
			this.setFullDnName(authUser.getFullDnName());
			this.setEnabled(authUser.getEnabled());
		}
		this.setGroups(groups);
	}
	
	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		this._id = id;
	}

	@JsonProperty("user_details_name")
	public String getName() {
		return _name;
	}

	@JsonProperty("user_details_name")
	public void setName(String name) {
		this._name = name;
	}

	public String getDomain() {
		return _domain;
	}

	/**
	 * null is stored as "" so a domain is always present for comparison.
	 */
	public void setDomain(String domain) {
		if (domain == null) {
			this._domain = "";
		}
		else {
			this._domain = domain;
		}
	}

	public String getFirstName() {
		return _firstName;
	}

	public void setFirstName(String firstName) {
		this._firstName = firstName;
	}

	public String getLastName() {
		return _lastName;
	}

	public void setLastName(String lastName) {
		this._lastName = lastName;
	}

	public String getEmail() {
		return _email;
	}

	public void setEmail(String email) {
		this._email = email;
	}

	public String getDetails() {
		return _details;
	}

	public void setDetails(String details) {
		this._details = details;
	}

	public String getFullDnName() {
		return _fullDnName;
	}

	public void setFullDnName(String fullDnName) {
		this._fullDnName = fullDnName;
	}

	public boolean getEnabled() {
		return _enabled;
	}

	public void setEnabled(boolean enabled) {
		this._enabled = enabled;
	}

	/**
	 * Lazy creation means null and empty group lists compare equal.
	 */
	public List<AuthGroupBase> getGroups() {
		if (_groups == null) {
			_groups = new ArrayList<AuthGroupBase>();
		}
		return _groups;
	}

	public void setGroups(List<AuthGroupBase> groups) {
		this._groups = groups;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes the exact name, which must be non-null.
		result = prime * result
				+ getName().hashCode();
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
		AuthUserBaseDetails other = (AuthUserBaseDetails) obj;
		
		// Requires a non-null id here; the following checks return false at the first mismatch.
		if (!this.getId().equals(other.getId())) {
			return false;
		}
		
		if (_nameComparator.compare(this.getName(), other.getName()) != 0) {
			return false;
		}
		
		if (_domainComparator.compare(this.getDomain(), other.getDomain()) != 0) {
			return false;
		}
		
		// List.equals, so the same groups in a different order are not equal.
		if (!this.getGroups().equals(other.getGroups())) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString() {
		// Returns only the name.
		return this.getName();
	}
	
}
