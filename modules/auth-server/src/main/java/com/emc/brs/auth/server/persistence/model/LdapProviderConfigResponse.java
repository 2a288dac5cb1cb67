/*
 * Wraps an LdapProviderConfig for return to callers and hides its user DN password.
 */
package com.emc.brs.auth.server.persistence.model;

import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class LdapProviderConfigResponse extends LdapProviderConfig {

    private static final long serialVersionUID = 1L;

    public LdapProviderConfigResponse(LdapProviderConfig ldapProviderConfig) {
        super(ldapProviderConfig);
    }

    /**
     * Returns null and is ignored by Jackson, so the user DN password stays out of serialized
     * JSON.
     */
    @JsonIgnore
    @Override
    public String getUserDnPassword() {
        return null;
    }

}
