/*
 * Holds a trimmed, non-blank secret string plus an optional algorithm restriction.
 */
package com.emc.brs.auth.server.jwt.impl;

import com.emc.brs.auth.server.exception.JwtInvalidKeyException;
import com.emc.brs.auth.server.jwt.JWTSecretKey;
import com.nimbusds.jose.JWSAlgorithm;

import org.apache.commons.lang.StringUtils;

public class DefaultJWTSecretKey implements JWTSecretKey {

    private String _secretKey;
    private JWSAlgorithm _algorithm;

    public DefaultJWTSecretKey(String secretKey) {
        // Blank means null, empty or whitespace only, and any of these throws
        // JwtInvalidKeyException, so a constructed key always holds a non-empty trimmed string;
        // for example, "  abc " is stored as "abc".
        if (!StringUtils.isBlank(secretKey)) {
            _secretKey = secretKey.trim();
        } else {
            throw new JwtInvalidKeyException();
        }
    }

    public String getSecretKey() {
        return _secretKey;
    }

    @Override
    public JWSAlgorithm getAlgorithm() {
        return _algorithm;
    }

    @Override
    public void setAlgorithm(JWSAlgorithm jwsAlgorithm) {
        _algorithm = jwsAlgorithm;
    }

}
