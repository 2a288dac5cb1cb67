package com.emc.brs.auth.server.core;

import com.emc.brs.auth.common.core.Data;
import com.emc.brs.auth.common.core.impl.DefaultDataFactory;

/**
 * Settings of the auth server read from system properties, each with its property name and the
 * value used while the property is not set.
 */
public enum EnvOption {
    ServiceLdapConfigurationVerifyCreate("authc.service.ldapconfiguration.verify.create", true),
    ServiceLdapConfigurationVerifyModify("authc.service.ldapconfiguration.verify.modify", true);

    private final String _optionName;

    private final Data _defaultValue;

    EnvOption(String optionName, boolean defaultValue) {
        _optionName = optionName;
        _defaultValue = new DefaultDataFactory().buildDataBoolean(defaultValue);
    }

    public String getOptionName() {
        return _optionName;
    }

    public Data getDefaultValue() {
        return _defaultValue;
    }
}
