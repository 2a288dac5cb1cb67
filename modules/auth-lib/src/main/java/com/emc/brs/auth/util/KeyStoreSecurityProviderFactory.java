/*
 * Contract that returns a KeyStoreSecurityProvider chosen by a provider name string.
 */
package com.emc.brs.auth.util;

public interface KeyStoreSecurityProviderFactory {

	/*
	 * Build KeyStoreSecurityProvider
	 */
	 KeyStoreSecurityProvider buildKeyStoreSecurityProvider(String keystoreSecurityProviderName);

}
