/*
 * Contract for producing an RSA key pair and, from a given pair, a version 3 X.509 certificate
 * with a subject, a host name and a hasSAN flag; each step reports failure through its own
 * configuration exception.
 */
package com.emc.brs.auth.util;

import com.emc.brs.auth.util.exception.CertificateConfigurationException;
import com.emc.brs.auth.util.exception.KeyPairConfigurationException;

import java.security.KeyPair;
import java.security.cert.X509Certificate;

public interface KeyStoreSecurityProvider {

	/*
	 * Generate a rsa key pair
	 */
	KeyPair generateRSAKeyPair() throws KeyPairConfigurationException;

	/*
	 * Generate a v3 certificate
	 */
	X509Certificate generateV3Certificate(KeyPair pair, String subject, boolean hasSAN, String hostname) throws CertificateConfigurationException;

}
