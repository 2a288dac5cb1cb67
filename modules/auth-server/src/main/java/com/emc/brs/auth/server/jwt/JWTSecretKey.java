/*
 * Key material paired with the JWS algorithm it serves; DefaultJwtVerificationManager treats a
 * null algorithm as no restriction.
 */
package com.emc.brs.auth.server.jwt;

import com.nimbusds.jose.JWSAlgorithm;

public interface JWTSecretKey {

    JWSAlgorithm getAlgorithm();

    void setAlgorithm(JWSAlgorithm jwsAlgorithm);

}
