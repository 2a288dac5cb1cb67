/*
 * Wraps one signed JWT. A token is loaded through setJwToken, and then its claims are read and its
 * issuer and signature are checked against a JWTSecretKey. Every getter reads the loaded token, so
 * setJwToken must be called first.
 */
package com.emc.brs.auth.server.jwt;

import com.emc.brs.auth.server.exception.JwtParseException;
import com.emc.brs.auth.server.exception.JwtUnSupportedAlgorithmException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jwt.JWT;

import java.security.InvalidAlgorithmParameterException;
import java.text.ParseException;
import java.util.List;

public interface JwToken {

    void setJwToken(JWT jwToken);

    void setJwToken(String jwtToken)
        throws JwtParseException, JwtUnSupportedAlgorithmException, InvalidAlgorithmParameterException;

    Object getCustomClaim(String claim) throws ParseException;

    String getSubject() throws JwtParseException;

    JWSAlgorithm getAlgorithm();

    String getClientSecret() throws JwtParseException;

    List<String> getGroups() throws JwtParseException;

    String getRole() throws JwtParseException;

    String getDomain() throws JwtParseException;

    boolean verifyIssuer(final String issuer) throws JwtParseException;

    /**
     * Implementations report an unusable key or a bad signature as false rather than throwing.
     */
    boolean isValidToken(JWTSecretKey jwtSecretKey);

}
