/*
 * Encodes or decodes the password of an AuthUserUpdatePasswordOp through UrlUtil.encodeUrl and
 * UrlUtil.decodeUrl, writing the result back into the given object and returning that same
 * instance. A null op is returned unchanged as null. A BRException raised by UrlUtil is rethrown
 * as a new BRException whose message names the failed direction, with the original as cause.
 */
package com.emc.brs.auth.common.persistence.factory.impl;

import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.common.persistence.factory.AuthUserUpdatePasswordOpCoderFactory;
import com.emc.brs.auth.common.persistence.model.AuthUserUpdatePasswordOp;
import com.emc.brs.auth.common.util.UrlUtil;

public class DefaultAuthUserUpdatePasswordOpCoderFactory implements AuthUserUpdatePasswordOpCoderFactory {

    @Override
    public AuthUserUpdatePasswordOp buildEncodedAuthUserUpdatePasswordOp(AuthUserUpdatePasswordOp src) {
        if (src != null) {
            try {
                src.setPassword(UrlUtil.encodeUrl(src.getPassword()));
            } catch (BRException e) {
                throw new BRException("Failed to encode password", e);
            }
        }
        return src;
    }

    @Override
    public AuthUserUpdatePasswordOp buildDecodedAuthUserUpdatePasswordOp(AuthUserUpdatePasswordOp src) {
        if (src != null) {
            try {
                src.setPassword(UrlUtil.decodeUrl(src.getPassword()));
            } catch (BRException e) {
                throw new BRException("Failed to decode password", e);
            }
        }
        return src;
    }

}
