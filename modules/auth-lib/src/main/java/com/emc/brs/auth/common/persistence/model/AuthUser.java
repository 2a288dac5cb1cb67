/*
 * Models a user account: identity, profile text, a set of group ids, and MFA/QR settings,
 * serialized through Jackson and Java serialization. The domain is never null, so getDomainName
 * can build "name@domain", or the bare name when there is no domain, and hashCode is built from
 * that string lowercased. equals instead checks id, name, domain and group ids, using per-instance
 * comparators for name and domain. Password, profile and MFA fields take no part in equality.
 */
package com.emc.brs.auth.common.persistence.model;

import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.util.DomainNameComparator;
import com.emc.brs.auth.common.util.UserNameComparator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

public class AuthUser implements Serializable {
	/**
	 * Starts at the invalid-id constant; the name/password/domain constructor leaves it there.
	 */
	private Long _id = Constants.Authc.AUTHC_USER_INVALID_ID; 
	private String _name = "";
	private String _domain = ""; 
	private String _password = ""; 
	private String _firstName = "";
	private String _lastName = "";
	private String _email = ""; 
	private String _details = "";
	private String _fullDnName = "";
	private boolean _enabled = false;
	/**
	 * Group ids are held as a set, so equals ignores their order.
	 */
	private Set<Long> _groups = new HashSet<Long>();
	private boolean _enabledMfa = false;
	private String _qrCode = null;
	private boolean _qrFlag = false;
	private String _qrSecretKey = null;
	private String _algorithm = null;
	
	/**
	 * Each instance builds its own comparators, and equals uses only the ones on this side.
	 */
	private Comparator<String> _nameComparator = new UserNameComparator();
	private Comparator<String> _domainComparator = new DomainNameComparator();
	
	private static final long serialVersionUID = 1L;

	protected AuthUser() { }
	
	public AuthUser(Long id) {
		this.setId(id);
	}
	
	public AuthUser(Long id, String name) {
		this.setId(id);
		this.setName(name);
	}
	
	public AuthUser(Long id, String name, String password) {
		this.setId(id);
		this.setName(name);
		this.setPassword(password);
	}

	public AuthUser(Long id, String name, String password, String domain) {
		this.setId(id);
		this.setName(name);
		this.setPassword(password);
		this.setDomain(domain);
	}
	
	public AuthUser(String name, String password, String domain) {
		this.setName(name);
		this.setPassword(password);
		this.setDomain(domain);
	}
	
	/**
	 * A null argument yields an object with every default. The groups set is the same instance as
	 * other's, so a change through one user shows in the other.
	 */
	public AuthUser(AuthUser other) {
		if (other != null) {
			this.setId(other.getId());
			this.setName(other.getName());
			this.setDomain(other.getDomain());
			this.setPassword(other.getPassword());
			this.setFirstName(other.getFirstName());
			this.setLastName(other.getLastName());
			this.setEmail(other.getEmail());
			this.setDetails(other.getDetails());
			this.setFullDnName(other.getFullDnName());
			this.setEnabled(other.getEnabled());
			this.setGroups(other.getGroups());
			this.setEnabledMfa(other.getEnabledMfa());
			this.setQrFlag(other.getQrFlag());
			this.setQrCode(other.getQrCode());
			this.setQrSecretKey(other.getQrSecretKey());
			this.setAlgorithm(other.getAlgorithm());
		}
	}
	
	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		this._id = id;
	}

	@JsonProperty("user_name")
	public String getName() {
		return _name;
	}

	@JsonProperty("user_name")
	public void setName(String name) {
		this._name = name;
	}

	public String getDomain() {
		return _domain;
	}

	/**
	 * null is stored as "" so getDomainName and hashCode can call isEmpty and toLowerCase on the
	 * domain without a null check.
	 */
	public void setDomain(String domain) {
		if (domain == null) {
			this._domain = "";
		}
		else {
			this._domain = domain;
		}
	}
	
	@JsonIgnore
	public String getDomainName() {
		// Example: name "alice" and domain "corp" give "alice@corp"; an empty domain gives
		// "alice".
		return this.getName() 
				+ (this.getDomain().isEmpty() ? "" : ("@" + this.getDomain()));
	}

	@JsonProperty("password")
	public String getPassword() {
		return _password;
	}

	@JsonProperty("password")
	public void setPassword(String password) {
		this._password = password;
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
	 * Lazily replaces a null set with an empty one, so a user given null groups compares equal to
	 * one with an empty set.
	 */
	public Set<Long> getGroups() {
		if (_groups == null) {
			_groups = new HashSet<Long>();
		}
		return _groups;
	}

	public void setGroups(Set<Long> groups) {
		this._groups = groups;
	}

	public boolean getEnabledMfa() {
		return _enabledMfa;
	}

	public void setEnabledMfa(boolean enabledMfa) {
		this._enabledMfa = enabledMfa;
	}

	@JsonIgnore
	public String get_enabledMfa_Value() {
		return String.valueOf(_enabledMfa);
	}

	public String getQrCode() {
		return _qrCode;
	}

	public void setQrCode(String qrCode) {
		this._qrCode = qrCode;
	}

	public boolean getQrFlag() {
		return _qrFlag;
	}

	public void setQrFlag(boolean qrFlag) {
		this._qrFlag = qrFlag;
	}

	@JsonIgnore
	public String get_enabledQR_Value() {
		// Returns "true" or "false" for the QR flag; Jackson skips it.
		return String.valueOf(_qrFlag);
	}

	public String getQrSecretKey() {
		return _qrSecretKey;
	}

	public void setQrSecretKey(String qrSecretKey) {
		this._qrSecretKey = qrSecretKey;
	}

	/**
	 * The algorithm is excluded from JSON in both directions.
	 */
	@JsonIgnore
	public String getAlgorithm() {
		return _algorithm;
	}

	@JsonIgnore
	public void setAlgorithm(String algorithm) {
		this._algorithm = algorithm;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Lowercasing makes "Alice@Corp" and "alice@corp" hash alike.
		result = prime * result
				+ getDomainName().toLowerCase().hashCode();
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
		AuthUser other = (AuthUser) obj;
		
		// Requires a non-null id on this object; ids are compared by value.
		if (!this.getId().equals(other.getId())) {
			return false;
		}
		
		// Names and domains count as matching when the comparator returns 0.
		if (_nameComparator.compare(this.getName(), other.getName()) != 0) {
			return false;
		}
		
		if (_domainComparator.compare(this.getDomain(), other.getDomain()) != 0) {
			return false;
		}
		
		// Set equality, so the order of group ids does not matter.
		if (!this.getGroups().equals(other.getGroups())) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString() {
		// Returns only the user name, not the domain.
		return this.getName();
	}
	
}
