/*
 * Serializable request details: tenant, domain and whether an account update is requested.
 */
package com.emc.brs.auth.server.security;

import java.io.Serializable;

public interface DomainAuthenticationRequestDetails extends Serializable
{
	String getTenant();

	String getDomain();

	boolean isAccountUpdateRequest();
}
