/*
 * Contract for turning an LDAP person, LDAP user details, or a stored user with its granted
 * authorities, into a map from attribute name to a list of values; each method also takes an
 * untyped context object.
 */
package com.emc.brs.auth.server.saml;

import com.emc.brs.auth.common.persistence.model.AuthUser;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.ldap.userdetails.InetOrgPerson;
import org.springframework.security.ldap.userdetails.LdapUserDetailsImpl;

public interface SAMLDataAttributeBuilder {

	Map<String, List<String>> buildAttributes(InetOrgPerson person, Object context);
	Map<String, List<String>> buildAttributes(LdapUserDetailsImpl user, Object context);
	
	Map<String, List<String>> buildAttributes(AuthUser user, Collection<GrantedAuthority> authorities, Object context);
}
