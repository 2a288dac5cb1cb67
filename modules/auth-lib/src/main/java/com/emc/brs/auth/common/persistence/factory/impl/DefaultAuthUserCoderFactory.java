/*
 * Runs an AuthUser's password through UrlUtil.encodeUrl or UrlUtil.decodeUrl, changing the given
 * object in place and returning that same instance rather than a copy. A null user passes through
 * as null. A BRException from UrlUtil is rethrown, wrapped with a message naming the direction.
 */
package com.emc.brs.auth.common.persistence.factory.impl;

import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.common.persistence.factory.AuthUserCoderFactory;
import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.emc.brs.auth.common.util.UrlUtil;

public class DefaultAuthUserCoderFactory implements AuthUserCoderFactory {

    @Override
    public AuthUser buildEncodedAuthUser(AuthUser src) {
        if (src != null) {
            try {
                src.setPassword(UrlUtil.encodeUrl(src.getPassword()));
            } catch (BRException e) {
                throw new BRException("Failed to encode user password", e);
            }
        }
        return src;
    }

    @Override
    public AuthUser buildDecodedAuthUser(AuthUser src) {
        if (src != null) {
            try {
                src.setPassword(UrlUtil.decodeUrl(src.getPassword()));
            } catch (BRException e) {
                throw new BRException("Failed to decode user password", e);
            }
        }
        return src;
    }

}
