/*
 * Wraps a list of LDAP provider configs under the JSON key ldap_provider_config_list, so the whole
 * list can be serialized as one object. The list is stored and returned by reference without
 * copying, and it is null until set. Equality and hashing delegate to List.equals and
 * List.hashCode, which call each LdapProviderConfig's own equals and hashCode in list order.
 */
package com.emc.brs.auth.common.persistence.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class LdapProviderConfigContainer implements Serializable {
	
   	private List<LdapProviderConfig> _ldapProviderConfigList;

	/**
	 * Constant for serial version UID
	 */
    private static final long serialVersionUID = 1L;

	protected LdapProviderConfigContainer() {
		_ldapProviderConfigList = null;
	}
	
	public LdapProviderConfigContainer(List<LdapProviderConfig> ldapProviderConfigList) {
		this();
		setLdapProviderConfigList(ldapProviderConfigList);
	}

	@JsonProperty("ldap_provider_config_list")
    public List<LdapProviderConfig> getLdapProviderConfigList() {
		return _ldapProviderConfigList;
	}
	
	@JsonProperty("ldap_provider_config_list")
	public void setLdapProviderConfigList(List<LdapProviderConfig> ldapProviderConfigList) {
		_ldapProviderConfigList = ldapProviderConfigList;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getLdapProviderConfigList() == null) ? 0 : getLdapProviderConfigList().hashCode());
		return result;
	}
	
    @Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because classes are compared exactly, an instance of a subclass never equals a plain
		// container.
		if (getClass() != obj.getClass())
			return false;
		LdapProviderConfigContainer other = (LdapProviderConfigContainer) obj;
		if (getLdapProviderConfigList() == null) {
			if (other.getLdapProviderConfigList() != null)
				return false;
		} else if ( !getLdapProviderConfigList().equals(other.getLdapProviderConfigList()) )
			return false;
		return true;
	}

}
