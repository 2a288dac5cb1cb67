/*
 * Holds the public point of an elliptic-curve key as its x and y coordinates in base64url text,
 * plus the algorithm that ESVerifierImpl uses to choose the curve.
 */
package com.emc.brs.auth.server.jwt.impl;

import com.emc.brs.auth.server.exception.JwtInvalidKeyException;
import com.emc.brs.auth.server.jwt.JWTSecretKey;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.util.Base64URL;

import org.apache.commons.lang.StringUtils;

public class ECJWTSecretKey implements JWTSecretKey {

    private String _xAffineKey;
    private String _yAffineKey;
    private JWSAlgorithm _algorithm;

    public ECJWTSecretKey(String xAffineKey, String yAffineKey) {
        // Both coordinates must be non-blank, otherwise JwtInvalidKeyException is thrown; unlike
        // DefaultJWTSecretKey, the strings are not trimmed.
        if (!StringUtils.isBlank(xAffineKey) && !StringUtils.isBlank(yAffineKey)) {
            _xAffineKey = xAffineKey;
            _yAffineKey = yAffineKey;
        } else {
            throw new JwtInvalidKeyException();
        }
    }

    public String getXAffineKey() {
        return _xAffineKey;
    }

    public String getYAffineKey() {
        return _yAffineKey;
    }

    public Base64URL getBase64XAffineKey() {
        // Wraps the stored text without decoding or checking it, so malformed base64url only shows
        // up when the key is built.
        return new Base64URL(_xAffineKey);
    }

    public Base64URL getBase64YAffineKey() {
        return new Base64URL(_yAffineKey);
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
