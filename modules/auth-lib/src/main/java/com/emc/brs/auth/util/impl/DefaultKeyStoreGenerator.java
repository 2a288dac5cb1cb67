/*
 * Builds a JKS key store file that holds two self-signed RSA entries, one for a server certificate
 * with subject alternative names and one for SAML. The constructors choose a
 * KeyStoreSecurityProvider once, through a factory. generateKeystore asks that provider for key
 * pairs and certificates, loads an empty in-memory store, adds both entries under fixed aliases
 * and writes the store to disk. Each failure along the way is rethrown as one of the configuration
 * exceptions, with the underlying message appended.
 */
package com.emc.brs.auth.util.impl;

import com.emc.brs.auth.util.KeyStoreGenerator;
import com.emc.brs.auth.util.KeyStoreSecurityProvider;
import com.emc.brs.auth.util.KeyStoreSecurityProviderFactory;
import com.emc.brs.auth.util.exception.CertificateConfigurationException;
import com.emc.brs.auth.util.exception.KeyPairConfigurationException;
import com.emc.brs.auth.util.exception.KeyStoreConfigurationException;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/**
 * Provides a default implementation for the keystore generation
 * interfaces.  This will allow for custom providers to be used
 * as applicable.
 */
public class DefaultKeyStoreGenerator implements KeyStoreGenerator {
	KeyStoreSecurityProviderFactory providerFactory = null;
	KeyStoreSecurityProvider provider = null;

	/**
	 * Uses the provider name "BC", which the default factory maps to the BouncyCastle-based
	 * provider.
	 */
	public DefaultKeyStoreGenerator() {
		this("BC");
	}
	
	public DefaultKeyStoreGenerator(String providerName) {
		this(new DefaultKeyStoreSecurityProviderFactory(), providerName);
	}
	
	/**
	 * The provider is resolved here, so an unsupported name fails when the generator is built, not
	 * on the first generateKeystore call.
	 */
	public DefaultKeyStoreGenerator(KeyStoreSecurityProviderFactory factory, String providerName) {
		providerFactory = factory;
		provider = providerFactory.buildKeyStoreSecurityProvider(providerName);
	}
	
	@Override
	public void generateKeystore(String keystoreFilePath, String keystorePassword, String hostname) 
	throws KeyStoreConfigurationException, CertificateConfigurationException, KeyPairConfigurationException {
		//Generate the keypairs required.  Both of these keypairs will be self-signed certificates.
		//However, the tomcat certificate needs to have the subject alternative name extension.
		KeyPair tcKeyPair = provider.generateRSAKeyPair();
		X509Certificate tcCert = provider.generateV3Certificate(tcKeyPair, "CN=" + hostname, true, hostname);
		KeyPair samlKeyPair = provider.generateRSAKeyPair();
		X509Certificate samlCert = provider.generateV3Certificate(samlKeyPair, "CN=authc", false, null);
		
		// keystorePassword must be non-null, or toCharArray throws; the same characters protect
		// the store file and both private key entries.
		char [] password = keystorePassword.toCharArray();
		
		KeyStore store = null;
		
		try {
			store = KeyStore.getInstance("JKS");
		} catch (KeyStoreException e) {
			throw new KeyStoreConfigurationException("Error creating key store. Failure: " + e.getMessage());
		}
		
		try {
			// Loading with a null stream starts an empty store; setKeyEntry throws
			// KeyStoreException on a store that was never loaded.
			store.load(null, null);
		} catch (NoSuchAlgorithmException nsae) {
			throw new KeyStoreConfigurationException("Error loading key store. Failure: " + nsae.getMessage());
		} catch (CertificateException ce) {
			throw new KeyStoreConfigurationException("Error loading key store. Failure: " + ce.getMessage());
		} catch (IOException ioe) {
			throw new KeyStoreConfigurationException("Error loading key store. Failure: " + ioe.getMessage());
		}
		
		try {
			// Each certificate signs itself, so a chain of one certificate is enough for the
			// entry.
			X509Certificate[] tcChain = new X509Certificate[1];
			tcChain[0] = tcCert;
			store.setKeyEntry("emcauthctomcat", tcKeyPair.getPrivate(), password, tcChain);
		} catch (KeyStoreException e) {
			throw new KeyStoreConfigurationException("Error adding entry emcauthctomcat to key store. Failure: " + e.getMessage());
		}
		
		try {
			X509Certificate[] samlChain = new X509Certificate[1];
			samlChain[0] = samlCert;
			store.setKeyEntry("emcauthcsaml", samlKeyPair.getPrivate(), password, samlChain);
		} catch (KeyStoreException e) {
			throw new KeyStoreConfigurationException("Error adding entry emcauthcsaml to key store. Failure: " + e.getMessage());
		}
		
		FileOutputStream fOut;
		
		try {
			// This creates or truncates the file at keystoreFilePath, and it runs only after both
			// entries are in memory, so a failure in an earlier step leaves any existing file
			// untouched.
			fOut = new FileOutputStream(keystoreFilePath);
		} catch (FileNotFoundException e) {
			throw new KeyStoreConfigurationException("Error creating key store file. Failure: " + e.getMessage());
		}
		
		try {
			store.store(fOut, password);
		} catch (GeneralSecurityException e) {
			throw new KeyStoreConfigurationException("Error validating certificates for key store file. Failure: " + e.getMessage());
		} catch (IOException e) {
			throw new KeyStoreConfigurationException("Error writting key store file. Failure: " + e.getMessage());
		} finally {
			try {
				fOut.close();
			} catch (IOException e) {
				// nothing more can be done with the file at this point
			}
		}
	}
}
