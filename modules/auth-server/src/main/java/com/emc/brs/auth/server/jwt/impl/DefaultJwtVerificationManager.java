/*
 * Picks a JwTokenVerifier from an injected map and uses it to build a JWSVerifier for a secret
 * key. The map key is a two-letter, lower-cased prefix of the algorithm name, which getShortName
 * derives. The constructor rejects a null map. getVerifier returns null when the algorithm name is
 * blank, when the key is null, or when the map is empty.
 */
package com.emc.brs.auth.server.jwt.impl;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.server.jwt.JWTSecretKey;
import com.emc.brs.auth.server.jwt.JwTokenVerifier;
import com.emc.brs.auth.server.jwt.JwtVerificationManager;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSVerifier;

import java.security.spec.InvalidKeySpecException;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

/**
 *	Default JwtVerificationManager; picks the JwTokenVerifier by the short name of the signature algorithm
 */
@Component
@Primary
public class DefaultJwtVerificationManager implements JwtVerificationManager {
	
	private static Logger _logger = LoggerFactory.getAppLogger(DefaultJwtVerificationManager.class);

	/**
	 * When Spring autowires a Map<String, ...>, the keys are bean names. Verifier beans therefore
	 * need names matching the short form, such as "rs" for RS256.
	 */
	private Map<String,JwTokenVerifier> _jwTokenVeriferMap;
	
	@Autowired
	public DefaultJwtVerificationManager(Map<String,JwTokenVerifier> jwTokenVeriferMap) {	
		
		if(jwTokenVeriferMap == null) {
			throw new IllegalArgumentException("Jwt verifier map cannot be null"); 
		}
		
		this._jwTokenVeriferMap = jwTokenVeriferMap;
	}

	/**
	 * @see JwtVerificationManager#getVerifier(JWSAlgorithm, JWTSecretKey)
	 */
	@Override
	public JWSVerifier getVerifier(JWSAlgorithm jwsAlgorithm, JWTSecretKey jwtSecretKey) throws InvalidKeySpecException ,JOSEException{
		
		JWSVerifier jwsVerifier = null;
		
		if((!StringUtils.isBlank(jwsAlgorithm.getName())) && jwtSecretKey != null) {
			
			if(this._jwTokenVeriferMap != null && this._jwTokenVeriferMap.size() > 0) {
				// For "RS256" getShortName yields "rs", so the RSA entry is looked up. The
				// returned verifier is used without a null check, so the map must hold an entry
				// for every prefix that reaches this line.
				JwTokenVerifier jwTokenVerifier = this._jwTokenVeriferMap.get(getShortName(jwsAlgorithm.getName()));
				jwsVerifier = jwTokenVerifier.getVerifier(jwtSecretKey);
			}else {
				_logger.debug("Could not find matching JWTokenVerifier(s) or not configured.");
			}
			
		}
		
		
		return jwsVerifier;
		
	}
	
	/**
	 *	Returns the first two characters of the algorithm name in lower case, or null
	 *  if the name is not longer than two characters
	 *  
	 * @param algorithmName
	 * @return
	 */
	private String getShortName(String algorithmName) {
		// For "ES256" this yields "es". The length check keeps substring from failing on names of
		// two characters or fewer.
		return (algorithmName.length() > 2)?(algorithmName.substring(0, 2)).toLowerCase():null;
	}

}
