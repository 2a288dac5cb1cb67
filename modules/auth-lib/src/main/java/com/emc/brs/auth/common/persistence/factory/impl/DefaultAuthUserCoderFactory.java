package com.emc.brs.auth.common.persistence.factory.impl;

import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.common.persistence.factory.AuthUserCoderFactory;
import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.emc.brs.auth.common.util.UrlUtil;

public class DefaultAuthUserCoderFactory implements AuthUserCoderFactory {

    @Override
    public AuthUser buildEncodedAuthUser(AuthUser src) {
        AuthUser _src = src;
        if (_src != null) {
            try {
                _src.setPassword(UrlUtil.encodeUrl(_src.getPassword()));
            } catch (BRException e) {
                throw new BRException("Failed to encode user password", e);
            }
        }
        return _src;
    }

    @Override
    public AuthUser buildDecodedAuthUser(AuthUser src) {
        AuthUser _src = src;
        if (_src != null) {
            try {
                _src.setPassword(UrlUtil.decodeUrl(_src.getPassword()));
            } catch (BRException e) {
                throw new BRException("Failed to decode user password", e);
            }
        }
        return _src;
    }

}
