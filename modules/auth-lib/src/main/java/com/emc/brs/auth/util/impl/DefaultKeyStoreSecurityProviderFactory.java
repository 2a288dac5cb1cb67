/*
 * Maps a provider name to a new KeyStoreSecurityProvider instance on every call: null and "BC"
 * select the BouncyCastle implementation, and "JCE" selects the one built on the JDK's internal
 * X.509 classes.
 */
package com.emc.brs.auth.util.impl;

import com.emc.brs.auth.util.KeyStoreSecurityProvider;
import com.emc.brs.auth.util.KeyStoreSecurityProviderFactory;
import com.emc.brs.auth.util.exception.KeyStoreConfigurationException;

/**
 * Defines an implementation for the KeyStoreSecurityProviderFactory interface.
 * 
 * Both JCE and BC implementations are available.
 */
public class DefaultKeyStoreSecurityProviderFactory implements KeyStoreSecurityProviderFactory {
	@Override
	public KeyStoreSecurityProvider buildKeyStoreSecurityProvider(String providerName) {
		if (providerName == null) {
			return getProviderByName("BC");
		}
		
		return getProviderByName(providerName);
	}
	
	private KeyStoreSecurityProvider getProviderByName(String providerName) {
		// Names are matched case-sensitively, so "bc" or "jce" fall through to the exception.
		if (providerName.equals("JCE")) {
			return new KeyStoreSecurityProviderJCE();
		} else if (providerName.equals("BC")) {
			return new KeyStoreSecurityProviderBC();
		} else {
			throw new KeyStoreConfigurationException("Specified security provider is not supported: " + providerName);
		}
		
	}
}
