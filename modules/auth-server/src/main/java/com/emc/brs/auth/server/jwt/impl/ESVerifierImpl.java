/*
 * Builds an ECDSA verifier from an ECJWTSecretKey. getVerifier stores the key in a field, and
 * generatePublicKey reads that field to build a Nimbus ECKey on the curve chosen by the key's
 * algorithm name. The ECKey then becomes an ECDSAVerifier. The field holds the last key passed in,
 * which getSecretKey returns.
 */
package com.emc.brs.auth.server.jwt.impl;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.server.jwt.JWTSecretKey;
import com.emc.brs.auth.server.jwt.JwTokenVerifier;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSVerifier;
import com.nimbusds.jose.crypto.ECDSAVerifier;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;

import java.security.spec.InvalidKeySpecException;

public class ESVerifierImpl implements JwTokenVerifier {

    private static Logger _logger = LoggerFactory.getAppLogger(ESVerifierImpl.class);

    private JWTSecretKey _jwtSecretKey;

    /**
     * Maps algorithm names to curves; the lookup is by constant name through valueOf, so the key's
     * algorithm name must equal a constant name exactly.
     */
    public enum ECAlgorithmEnum {

        ES256(JWSAlgorithm.ES256, Curve.P_256),
        ES384(JWSAlgorithm.ES384, Curve.P_384),
        ES512(JWSAlgorithm.ES512, Curve.P_521);

        private Curve _curveType;
        private JWSAlgorithm _jwsAlgorithm;

        ECAlgorithmEnum(JWSAlgorithm jwsAlgorithm, Curve curveType) {
            _curveType = curveType;
            _jwsAlgorithm = jwsAlgorithm;
        }

        public JWSAlgorithm getAlgorithm() {
            return _jwsAlgorithm;
        }

        public Curve getCurveType() {
            return _curveType;
        }

        /**
         * Null-tolerant variants that read the given constant rather than this one.
         */
        public JWSAlgorithm getAlgorithm(ECAlgorithmEnum ecAlgorithmEnum) {
            if (ecAlgorithmEnum != null) {
                return ecAlgorithmEnum.getAlgorithm();
            }
            return null;
        }

        public Curve getCurveType(ECAlgorithmEnum ecAlgorithmEnum) {
            if (ecAlgorithmEnum != null) {
                return ecAlgorithmEnum.getCurveType();
            }
            return null;
        }
    }

    @Override
    public JWTSecretKey getSecretKey() {
        return _jwtSecretKey;
    }

    private ECKey generatePublicKey() {

        ECKey jwk = null;

        if (getSecretKey() != null) {
            // The key must be an ECJWTSecretKey with its algorithm set: another key type fails the
            // cast, a null algorithm fails on getName, and a name with no matching constant makes
            // valueOf throw IllegalArgumentException. For ES256 the curve is P-256.
            ECJWTSecretKey ecjwtSecretKey = ((ECJWTSecretKey) _jwtSecretKey);
            jwk = new ECKey.Builder(ECAlgorithmEnum.valueOf(ecjwtSecretKey.getAlgorithm().getName()).getCurveType(),
                    ecjwtSecretKey.getBase64XAffineKey(), ecjwtSecretKey.getBase64YAffineKey()).build();
        }
        return jwk;
    }

    @Override
    public synchronized JWSVerifier getVerifier(JWTSecretKey jwtSecretKey) throws InvalidKeySpecException {

        JWSVerifier jwsVerifier = null;

        // Must be stored before generatePublicKey runs, since that method reads the field rather
        // than taking the key as an argument; a null key therefore gives a null verifier.
        _jwtSecretKey = jwtSecretKey;

        ECKey publicKey = generatePublicKey();

        if (publicKey != null) {
            try {
                jwsVerifier = new ECDSAVerifier(publicKey);
            } catch (JOSEException e) {
                _logger.debug("Error while building the ES Verifier using Public Key. Reason: {}", e.getMessage());
                // Construction failures are logged and rethrown as InvalidKeySpecException, which
                // DefaultJwToken.isValidToken treats as having no verifier.
                throw new InvalidKeySpecException(e.getMessage());
            }
        }
        return jwsVerifier;
    }

    @Override
    public void validateKey(JWTSecretKey jwtSecretKey) throws InvalidKeySpecException { 
    }

}
