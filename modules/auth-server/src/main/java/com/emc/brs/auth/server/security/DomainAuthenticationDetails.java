/*
 * Serializable, read-only view of tenant, domain, name and untyped tenant details.
 */
package com.emc.brs.auth.server.security;

import java.io.Serializable;

public interface DomainAuthenticationDetails extends Serializable
{
	String getTenant();

	String getDomain();

	String getName();

	Object getTenantDetails();
}
