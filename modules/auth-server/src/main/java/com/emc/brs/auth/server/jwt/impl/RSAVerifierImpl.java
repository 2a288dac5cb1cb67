/*
 * Builds a Nimbus RSASSAVerifier from an RSA public key held as Base64 text in the stored secret
 * key. getVerifier calls generatePublicKey, which decodes that text and parses it with the JDK RSA
 * KeyFactory as an X.509 key spec. When parsing fails, generatePublicKey logs the reason at debug
 * level and returns null, so getVerifier returns null instead of throwing. The stored key is read
 * through getSecretKey and must be a DefaultJWTSecretKey for the casts to hold.
 */
package com.emc.brs.auth.server.jwt.impl;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.server.jwt.JWTSecretKey;
import com.emc.brs.auth.server.jwt.JwTokenVerifier;
import com.nimbusds.jose.JWSVerifier;
import com.nimbusds.jose.crypto.RSASSAVerifier;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.EncodedKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 *	RSAVerifierImpl is a JwTokenVerifier that verifies RSA signatures
 *  with a public key built from the secret key.
 *  
 */
public class RSAVerifierImpl implements JwTokenVerifier {
	
	private static Logger _logger = LoggerFactory.getAppLogger(RSAVerifierImpl.class);
	private JWTSecretKey _jwtSecretKey;
	
	/**
	 * @see JwTokenVerifier#getSecretKey()
	 */
	@Override
	public JWTSecretKey getSecretKey() {
		return _jwtSecretKey;
	}
	
	/**
	 * decodes the Base64 secret key and builds an RSA public key from it,
	 * returns null if that fails
	 * 
	 * @return
	 */
	private PublicKey generatePublicKey(){
		
		if(getSecretKey() != null) {
			try {
				
				// The MIME decoder skips line breaks and other characters outside the Base64
				// alphabet, so line-wrapped key text decodes. A stored key of any class other than
				// DefaultJWTSecretKey makes this cast throw ClassCastException.
				byte[] binaryKey = Base64.getMimeDecoder().decode(((DefaultJWTSecretKey)getSecretKey()).getSecretKey().getBytes());
				KeyFactory keyFactory = KeyFactory.getInstance("RSA");
				// X509EncodedKeySpec expects DER-encoded SubjectPublicKeyInfo bytes. Other
				// encodings end in InvalidKeySpecException, which is caught below.
				EncodedKeySpec keySpec = new X509EncodedKeySpec(binaryKey);
				return keyFactory.generatePublic(keySpec);
				
			}catch(NoSuchAlgorithmException e) {
				_logger.debug("Unable to load IDP public key. Reason: {}", e.getMessage());
			}catch(InvalidKeySpecException e) {
				_logger.debug("Unable to load IDP public key. Reason: {}", e.getMessage()); 
			}
		}
		
		return null;
	}
	
	/**
	 * check whether it certificate type or not
	 * @return
	 */
	private boolean isKeyInCertificateFormat() {
		return false;
	}
	
	/**
	 * returns certificate key in String format
	 * @return
	 */
	private String convertCertificateFormatToString() {
		return ((DefaultJWTSecretKey)this._jwtSecretKey).getSecretKey();
	}

	
	/** performs no validation
	 * 
	 */
	@Override
	public void validateKey(JWTSecretKey jwtSecretKey)throws InvalidKeySpecException {
	}
	
	/**
	 * @see JwTokenVerifier#getVerifier(JWTSecretKey)
	 */
	@Override
	public synchronized JWSVerifier getVerifier(JWTSecretKey jwtSecretKey) throws InvalidKeySpecException { 
		this._jwtSecretKey = jwtSecretKey;
		PublicKey publicKey = generatePublicKey();
		
		if(publicKey != null) {
			// The cast holds because a KeyFactory obtained for "RSA" produces RSAPublicKey
			// instances from generatePublic.
			return new RSASSAVerifier((RSAPublicKey) publicKey);
		}
		return null;
	}

}
