/*
 * Encodes or decodes only the user DN password of an LdapProviderConfig via UrlUtil.encodeUrl and
 * UrlUtil.decodeUrl; no other field is touched. The config is modified in place and the same
 * instance is returned, so callers holding the original reference see the change. Null input
 * yields null, and a BRException from UrlUtil is wrapped in a new one with a direction-specific
 * message.
 */
package com.emc.brs.auth.common.persistence.factory.impl;

import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.common.persistence.factory.LdapProviderConfigCoderFactory;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;
import com.emc.brs.auth.common.util.UrlUtil;

public class DefaultLdapProviderConfigCoderFactory implements LdapProviderConfigCoderFactory {

    @Override
    public LdapProviderConfig buildEncodedLdapProviderConfig(LdapProviderConfig src) {
        if (src != null) {
            try {
                src.setUserDnPassword(UrlUtil.encodeUrl(src.getUserDnPassword()));
            } catch (BRException e) {
                throw new BRException("Failed to encode user DN password", e);
            }
        }
        return src;
    }

    @Override
    public LdapProviderConfig buildDecodedLdapProviderConfig(LdapProviderConfig src) {
        if (src != null) {
            try {
                src.setUserDnPassword(UrlUtil.decodeUrl(src.getUserDnPassword()));
            } catch (BRException e) {
                throw new BRException("Failed to decode user DN password", e);
            }
        }
        return src;
    }

}
