/*
 * Turns a shared secret string into a Nimbus verifier for HMAC-signed JSON Web Tokens. getVerifier
 * records the key it receives, so getSecretKey afterwards returns the last key passed in, and
 * validateKey does nothing.
 */
package com.emc.brs.auth.server.jwt.impl;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.server.jwt.JWTSecretKey;
import com.emc.brs.auth.server.jwt.JwTokenVerifier;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSVerifier;
import com.nimbusds.jose.crypto.MACVerifier;

import java.security.spec.InvalidKeySpecException;

/**
 * HMAC Verifier for the JSON Web token.
 */
public class HMACVerifierImpl implements JwTokenVerifier {
    private static Logger _logger = LoggerFactory.getAppLogger(HMACVerifierImpl.class);

    private JWTSecretKey _jwtSecretKey;

    /* (non-Javadoc)
     * @see com.emc.brs.auth.server.jwt.JwTokenVerifier#getSecretKey()
     */
    @Override
    public JWTSecretKey getSecretKey() {
        return _jwtSecretKey;
    }
    
    /*
     * Builds the HMAC verifier from the secret key provided.
     * Returns null when no key is given or the verifier cannot be built.
     */
    @Override
    public JWSVerifier getVerifier(JWTSecretKey jwtSecretKey) {
        // Stored before the null check, so a null argument also clears any previously held key and
        // yields a null verifier.
        _jwtSecretKey = jwtSecretKey;
        if(jwtSecretKey!=null){
            try {
                // The key must be a DefaultJWTSecretKey or this cast throws ClassCastException.
                // Its string becomes MAC key bytes through the platform default charset.
                return new MACVerifier(((DefaultJWTSecretKey)jwtSecretKey).getSecretKey().getBytes());
            } catch (JOSEException e) {
                // A build failure is only logged at debug level, so the caller gets null, the same
                // result as a missing key.
                _logger.debug("Error while building the HMAC Verifier. Reason: {}", e.getMessage());
            }
        }
        return null;
    }

    @Override
    public void validateKey(JWTSecretKey jwtSecretKey)
            throws InvalidKeySpecException {
        // Not required      
    }
}
