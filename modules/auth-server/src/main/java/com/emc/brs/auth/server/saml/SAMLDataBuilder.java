/*
 * Contract that derives a SAMLData object from a Spring Security Authentication.
 */
package com.emc.brs.auth.server.saml;

import org.springframework.security.core.Authentication;

public interface SAMLDataBuilder {

	SAMLData buildObject(Authentication authentication);

}
