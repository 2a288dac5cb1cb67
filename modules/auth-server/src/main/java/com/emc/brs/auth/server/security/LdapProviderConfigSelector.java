package com.emc.brs.auth.server.security;

import com.emc.brs.auth.server.persistence.model.ConfigSelectorResult;

public interface LdapProviderConfigSelector
{
	/**
	 * Selects LDAP configuration necessary to authenticate passed in user.
	 * @param domainName domain name
	 * @param username username
	 * @return config selector result
	 */
	public ConfigSelectorResult selectLdapProviderConfig(String domainName, String username);
}
