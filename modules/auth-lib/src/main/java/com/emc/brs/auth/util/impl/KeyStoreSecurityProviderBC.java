/*
 * Generates RSA key pairs and self-signed X.509 version 3 certificates through the BouncyCastle
 * provider. The constructor registers that provider with the JVM, so the later lookups by the name
 * "BC" resolve. Each certificate uses the same distinguished name for subject and issuer and is
 * signed with SHA-512 with RSA by the pair's own private key. Before it is returned, it is checked
 * for current validity and for a signature that matches the pair's public key.
 */
package com.emc.brs.auth.util.impl;

import com.emc.brs.auth.util.KeyStoreSecurityProvider;
import com.emc.brs.auth.util.exception.CertificateConfigurationException;
import com.emc.brs.auth.util.exception.KeyPairConfigurationException;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.CertIOException;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Implements keystore creation using the BouncyCastle provider.
 */
@SuppressWarnings("deprecation")
public class KeyStoreSecurityProviderBC implements KeyStoreSecurityProvider {
	
	public KeyStoreSecurityProviderBC() {
		// Security.addProvider returns -1 and adds nothing when a provider of the same name is
		// already installed, so building several instances does not register duplicates.
		Security.addProvider(new BouncyCastleProvider());
	}
	
	@Override
	public X509Certificate generateV3Certificate(KeyPair pair, String cn, boolean hasSAN, String hostname) throws CertificateConfigurationException {
		
		Date from = new Date();
        // The end date is a fixed millisecond offset from the current time.
        Date to = new Date(from.getTime() + 788400000000L);
        
    	// The serial number is a random non-negative integer below 2^32, and the same cn string
    	// serves as both issuer and subject.
    	X509v3CertificateBuilder certBldr = new JcaX509v3CertificateBuilder(new X500Principal(cn), new BigInteger(32, new SecureRandom()), from, to, new X500Principal(cn), pair.getPublic());
		
		if (hasSAN) {		
			GeneralName localhost = new GeneralName(GeneralName.dNSName, "localhost");
			GeneralName localIP = new GeneralName(GeneralName.iPAddress, "127.0.0.1");
			
			GeneralNames altNames = null;
						
			if (hostname != null) {
				GeneralName dns = new GeneralName(GeneralName.dNSName, hostname);
				altNames = new GeneralNames(new GeneralName[] {localhost, localIP, dns});	
			} else {
				altNames = new GeneralNames(new GeneralName[] {localhost, localIP});
			}
			
			try {
				certBldr.addExtension(Extension.subjectAlternativeName, false, altNames);
			} catch (CertIOException e) {
				throw new CertificateConfigurationException("Error adding SAN extension for hostname: " + hostname + ". Failure: " + e.getMessage());
			}
		}
		
		ContentSigner signer = null;
		X509Certificate cert;
		
		try {
			signer = new JcaContentSignerBuilder("SHA512WithRSA").setProvider("BC").build(pair.getPrivate());
		} catch (OperatorCreationException e) {
			throw new CertificateConfigurationException("Error building content signer. Failure: " + e.getMessage());
		}
		
		try {
			cert = new JcaX509CertificateConverter().setProvider("BC").getCertificate(certBldr.build(signer));
			// The check against a fresh date passes because from was taken earlier; verify then
			// confirms that the signature matches the pair's public key.
			cert.checkValidity(new Date());
			cert.verify(cert.getPublicKey());
		} catch (GeneralSecurityException e) {
			throw new CertificateConfigurationException("Error creating certificate. Failure: " + e.getMessage());
		}
		
		return cert; 		
	}
	
	@Override
	public KeyPair generateRSAKeyPair() throws KeyPairConfigurationException {
		KeyPairGenerator kpGen = null;
		KeyPair kp = null;
		try {
			kpGen = KeyPairGenerator.getInstance("RSA", "BC");
			// Keys are 3072 bits; if the BC provider is not registered, getInstance throws
			// NoSuchProviderException, which is caught as a GeneralSecurityException.
			kpGen.initialize(3072, new SecureRandom());
			kp = kpGen.generateKeyPair();
		} catch (GeneralSecurityException e) {
			throw new KeyPairConfigurationException("Error creating key pair. Failure: " + e.getMessage());			
		}
		
		return kp;
	}
}
