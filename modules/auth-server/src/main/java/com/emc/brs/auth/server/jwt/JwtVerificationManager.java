/*
 * Chooses and builds the JWSVerifier for a token's header algorithm and a given key, the step that
 * DefaultJwToken.isValidToken takes before checking a signature.
 */
package com.emc.brs.auth.server.jwt;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSVerifier;

import java.security.spec.InvalidKeySpecException;

public interface JwtVerificationManager {

    JWSVerifier getVerifier(JWSAlgorithm jwsAlgorithm, JWTSecretKey jwtSecretKey)
            throws InvalidKeySpecException, JOSEException;

}
