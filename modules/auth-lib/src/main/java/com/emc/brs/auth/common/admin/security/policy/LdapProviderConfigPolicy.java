/*
 * Validates an LdapProviderConfig. Because it returns nothing, a rejection can only surface as an
 * exception.
 */
package com.emc.brs.auth.common.admin.security.policy;

import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;

public interface LdapProviderConfigPolicy {
    void validate(LdapProviderConfig providerConfig);
}
