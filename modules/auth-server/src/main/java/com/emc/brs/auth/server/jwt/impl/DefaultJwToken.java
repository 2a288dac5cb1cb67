/*
 * Holds one parsed signed JWT and answers questions about it. setJwToken parses the token and
 * stores it in _signedJWT, which every other method reads, so it must be called first and the
 * token stays as instance state until it is replaced. The claim readers turn library
 * ParseExceptions into JwtParseException. isValidToken asks the injected JwtVerificationManager
 * for a verifier that matches the header algorithm and reports every failure as false.
 */
package com.emc.brs.auth.server.jwt.impl;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.server.exception.JwtParseException;
import com.emc.brs.auth.server.exception.JwtUnSupportedAlgorithmException;
import com.emc.brs.auth.server.jwt.JWTSecretKey;
import com.emc.brs.auth.server.jwt.JwToken;
import com.emc.brs.auth.server.jwt.JwtVerificationManager;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSVerifier;
import com.nimbusds.jwt.JWT;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;

import java.security.InvalidAlgorithmParameterException;
import java.security.spec.InvalidKeySpecException;
import java.text.ParseException;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DefaultJwToken implements JwToken {

    private static Logger _logger = LoggerFactory.getAppLogger(DefaultJwToken.class);

    private SignedJWT _signedJWT;

    private JwtVerificationManager _jwtVerificationManager;

    /**
     * Rejects a null manager up front, since isValidToken depends on it.
     */
    @Autowired
    public DefaultJwToken(JwtVerificationManager jwtVerificationManager) {
        if (jwtVerificationManager == null) {
            throw new IllegalArgumentException("Jwt verification manager cannot be null");
        }
        _jwtVerificationManager = jwtVerificationManager;
    }

    @Override
    public void setJwToken(JWT jwt) {
        // Only a SignedJWT is accepted; any other JWT implementation fails this cast with
        // ClassCastException.
        _signedJWT = (SignedJWT) jwt;
    }

    @Override
    public void setJwToken(String jwt)  throws JwtParseException, JwtUnSupportedAlgorithmException, InvalidAlgorithmParameterException {
        try {
            _signedJWT = SignedJWT.parse(jwt);

            // Reads the claims so that a malformed claim set is reported here
            getSubject();
        } catch (ParseException pe) {
            // If parsing fails, the previous token stays stored; if only the claims are bad, the
            // new token is already stored when JwtParseException is thrown.
            throw new JwtParseException(pe.getMessage());
        }
    }

    @Override
    public boolean verifyIssuer(final String issuer) throws JwtParseException {
        boolean result = false;
        try {
            // Any failure, such as a missing issuer claim, unreadable claims or no loaded token,
            // is logged and yields false. The comparison is exact and case-sensitive, so "Issuer"
            // does not match "issuer".
            result = _signedJWT.getJWTClaimsSet().getIssuer().equals(issuer);
        } catch (Exception e) {
            _logger.debug("Error while verifying the issuer. Reason: {}", e.getMessage());
        }
        return result;
    }

    @Override
    public boolean isValidToken(JWTSecretKey jwtSecretKey) {
        boolean result = false;

        JWSVerifier jwsVerifier = null;
        try {
            // The manager returns null when the key's configured algorithm differs or no verifier
            // family matches; key and library errors are only logged, leaving jwsVerifier null.
            jwsVerifier = _jwtVerificationManager.getVerifier(_signedJWT.getHeader().getAlgorithm(), jwtSecretKey);
        } catch (InvalidKeySpecException e) {
            _logger.debug("Error while building the JWT Token Verifier. Reason: {}", e.getMessage());
        } catch (JOSEException je) {
            _logger.debug("Error while building the JWT Token Verifier. Reason: {}", je.getMessage());
        }
        if (jwsVerifier != null) {
            try {
                // The signature is checked over the header and payload as received, and only a
                // true result makes the token valid; expiry and other time claims are not checked
                // here.
                if (_signedJWT.verify(jwsVerifier)) {
                    result = true;
                }
            } catch (JOSEException je) {
                _logger.debug("Error while verifying the JWT Signature. Reason: {} ", je.getMessage());
            }
        } else {
            _logger.debug("Could not find the Verifier for the algorithm {} ", _signedJWT.getHeader().getAlgorithm());
        }
        return result;

    }

    @Override
    public Object getCustomClaim(String claim) throws JwtParseException {
        Object result = null;
        try {
            // Returns null when the claim is absent; otherwise the value keeps the type the
            // library parsed from JSON, such as String, Number, List or Map.
            result = _signedJWT.getJWTClaimsSet().getClaim(claim);
        } catch (ParseException e) {
            throw new JwtParseException(e.getMessage());
        }
        return result;
    }

    @Override
    public String getSubject() throws JwtParseException {
        
        String result = null;
        try {
            result = _signedJWT.getJWTClaimsSet().getSubject();
        } catch (ParseException e) {
            throw new JwtParseException(e.getMessage());
        }
        return result;
    }

    @Override
    public JWSAlgorithm getAlgorithm() {
        // Reads the header algorithm, which is available without decoding the claims.
        return _signedJWT.getHeader().getAlgorithm();
    }

    @Override
    public String getClientSecret() throws JwtParseException {
        String result = null;
        try {
            // The claim is converted with toString, so a numeric claim 42 comes back as "42".
            Object clientSecret = _signedJWT.getJWTClaimsSet().getClaim("client_secret");
            result = clientSecret != null ? clientSecret.toString() : null;
        } catch (ParseException e) {
            throw new JwtParseException(e.getMessage());
        }
        return result;
    }

    @Override
    public String getRole() throws JwtParseException {
        String result = null;
        try {
            JWTClaimsSet claimSet = _signedJWT.getJWTClaimsSet();

            Map<String, Object> customClaims = claimSet.getClaims();
            // Role, groups and domain all live inside a nested userinfo object claim; for example,
            // userinfo {dp_role: admin, groups: [a, b], domain: corp} gives "admin", [a, b] and
            // "corp". A value of another type fails the cast with ClassCastException.
            Map<String, Object> userClaims = (Map<String, Object>) customClaims.get("userinfo");
            result = (String) userClaims.get("dp_role");
        } catch (ParseException e) {
            throw new JwtParseException(e.getMessage());
        }
        return result;
    }

    @Override
    public List<String> getGroups() throws JwtParseException {
        List<String> result = null;
        try {
            JWTClaimsSet claimSet = _signedJWT.getJWTClaimsSet();
            Map<String, Object> customClaims = claimSet.getClaims();
            final Map<String, Object> userClaims = (Map<String, Object>) customClaims.get("userinfo");
            // The generic cast is unchecked, so a non-string element surfaces only when the caller
            // reads it.
            result = (List<String>) userClaims.get("groups");
        } catch (ParseException e) {
            throw new JwtParseException(e.getMessage());
        }
        return result;
    }

    @Override
    public String getDomain() throws JwtParseException {
        String result = null;
        try {
            JWTClaimsSet claimSet = _signedJWT.getJWTClaimsSet();
            Map<String, Object> customClaims = claimSet.getClaims();
            final Map<String, Object> userClaims = (Map<String, Object>) customClaims.get("userinfo");
            // Same lookup as getRole but for the domain key; a missing key returns null.
            result = (String) userClaims.get("domain");
        } catch (ParseException e) {
            throw new JwtParseException(e.getMessage());
        }
        return result;
    }

}
