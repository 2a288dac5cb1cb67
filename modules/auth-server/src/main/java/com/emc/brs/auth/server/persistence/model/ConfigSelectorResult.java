/*
 * Pairs a Tenant with a list of LDAP provider configurations so both can be returned together.
 * With the no-argument constructor both stay null until they are set.
 */
package com.emc.brs.auth.server.persistence.model;

import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;
import com.emc.brs.auth.common.persistence.model.Tenant;

import java.util.List;

public class ConfigSelectorResult {

    private Tenant _tenant = null;

    /**
     * The list is stored by reference and is not copied.
     */
    private List<LdapProviderConfig> _configList = null;

    public ConfigSelectorResult() {
    }

    public ConfigSelectorResult(Tenant tenant, List<LdapProviderConfig> configList) {
        _tenant = tenant;
        _configList = configList;
    }

    public void setTenant(Tenant tenant) {
        _tenant = tenant;
    }

    public Tenant getTenant() {
        return _tenant;
    }

    public void setConfigList(List<LdapProviderConfig> configList) {
        _configList = configList;
    }

    public List<LdapProviderConfig> getConfigList() {
        return _configList;
    }
}
