package com.emc.brs.auth.common.persistence.factory.impl;

import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.common.persistence.factory.AuthUserUpdatePasswordOpCoderFactory;
import com.emc.brs.auth.common.persistence.model.AuthUserUpdatePasswordOp;
import com.emc.brs.auth.common.util.UrlUtil;

public class DefaultAuthUserUpdatePasswordOpCoderFactory implements AuthUserUpdatePasswordOpCoderFactory {

    @Override
    public AuthUserUpdatePasswordOp buildEncodedAuthUserUpdatePasswordOp(AuthUserUpdatePasswordOp src) {
        AuthUserUpdatePasswordOp _src = src;
        if (_src != null) {
            try {
                _src.setPassword(UrlUtil.encodeUrl(_src.getPassword()));
            } catch (BRException e) {
                throw new BRException("Failed to encode password", e);
            }
        }
        return _src;
    }

    @Override
    public AuthUserUpdatePasswordOp buildDecodedAuthUserUpdatePasswordOp(AuthUserUpdatePasswordOp src) {
        AuthUserUpdatePasswordOp _src = src;
        if (_src != null) {
            try {
                _src.setPassword(UrlUtil.decodeUrl(_src.getPassword()));
            } catch (BRException e) {
                throw new BRException("Failed to decode password", e);
            }
        }
        return _src;
    }

}
