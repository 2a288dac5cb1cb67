/*
 * Contract for writing a keystore file at a given path, protected by a store password, for a host
 * name; failures surface as keystore, certificate or key pair configuration exceptions.
 */
package com.emc.brs.auth.util;

import com.emc.brs.auth.util.exception.CertificateConfigurationException;
import com.emc.brs.auth.util.exception.KeyPairConfigurationException;
import com.emc.brs.auth.util.exception.KeyStoreConfigurationException;

public interface KeyStoreGenerator {
	/*
	 * Generate a keystore
	 */
	void generateKeystore(String filePath, String storePass, String hostname) throws KeyStoreConfigurationException, CertificateConfigurationException, KeyPairConfigurationException;
}
