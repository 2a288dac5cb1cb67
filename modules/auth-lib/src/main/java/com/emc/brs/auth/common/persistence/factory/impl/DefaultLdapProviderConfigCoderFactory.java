package com.emc.brs.auth.common.persistence.factory.impl;

import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.common.persistence.factory.LdapProviderConfigCoderFactory;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;
import com.emc.brs.auth.common.util.UrlUtil;

public class DefaultLdapProviderConfigCoderFactory implements LdapProviderConfigCoderFactory {

    @Override
    public LdapProviderConfig buildEncodedLdapProviderConfig(LdapProviderConfig src) {
        LdapProviderConfig _src = src;
        if (_src != null) {
            try {
                _src.setUserDnPassword(UrlUtil.encodeUrl(_src.getUserDnPassword()));
            } catch (BRException e) {
                throw new BRException("Failed to encode user DN password", e);
            }
        }
        return _src;
    }

    @Override
    public LdapProviderConfig buildDecodedLdapProviderConfig(LdapProviderConfig src) {
        LdapProviderConfig _src = src;
        if (_src != null) {
            try {
                _src.setUserDnPassword(UrlUtil.decodeUrl(_src.getUserDnPassword()));
            } catch (BRException e) {
                throw new BRException("Failed to decode user DN password", e);
            }
        }
        return _src;
    }

}
