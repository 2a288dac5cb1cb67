/*
 * One signature-checking strategy per algorithm family, turning a JWTSecretKey into a Nimbus
 * JWSVerifier; DefaultJwtVerificationManager picks among them.
 */
package com.emc.brs.auth.server.jwt;

import com.nimbusds.jose.JWSVerifier;

import java.security.spec.InvalidKeySpecException;

public interface JwTokenVerifier {

    JWTSecretKey getSecretKey();

    JWSVerifier getVerifier(JWTSecretKey jwtSecretKey) throws InvalidKeySpecException;

    void validateKey(JWTSecretKey jwtSecretKey) throws InvalidKeySpecException;

}
