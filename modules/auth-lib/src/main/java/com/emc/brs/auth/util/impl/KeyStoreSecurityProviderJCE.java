/*
 * Produces self-signed version 3 certificates and 3072-bit RSA key pairs, like the BouncyCastle
 * variant, but builds the certificate with the JDK's internal sun.security.x509 classes and the
 * installed JCE providers. generateV3Certificate fills an X509CertInfo field by field under string
 * keys and may attach a subject alternative name extension. It then signs an X509CertImpl built
 * from that info. A CertificateException or IOException while building, or a security or I/O error
 * while signing, is rethrown as CertificateConfigurationException.
 */
package com.emc.brs.auth.util.impl;

import com.emc.brs.auth.util.KeyStoreSecurityProvider;
import com.emc.brs.auth.util.exception.CertificateConfigurationException;
import com.emc.brs.auth.util.exception.KeyPairConfigurationException;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;

import sun.security.x509.AlgorithmId;
import sun.security.x509.CertificateAlgorithmId;
import sun.security.x509.CertificateExtensions;
import sun.security.x509.CertificateSerialNumber;
import sun.security.x509.CertificateValidity;
import sun.security.x509.CertificateVersion;
import sun.security.x509.CertificateX509Key;
import sun.security.x509.DNSName;
import sun.security.x509.GeneralName;
import sun.security.x509.GeneralNames;
import sun.security.x509.IPAddressName;
import sun.security.x509.SubjectAlternativeNameExtension;
import sun.security.x509.X500Name;
import sun.security.x509.X509CertImpl;
import sun.security.x509.X509CertInfo;

/**
 * Implements keystore creation using the default JCE provider.
 */
@SuppressWarnings("restriction")
public class KeyStoreSecurityProviderJCE implements KeyStoreSecurityProvider {

    @Override
    public X509Certificate generateV3Certificate(KeyPair pair, String cn, boolean hasSAN, String hostname)
    throws CertificateConfigurationException
    {
        X509CertInfo info = new X509CertInfo();
        Date from = new Date();
        Date to = new Date(from.getTime() + 788400000000L);
        // The validity period runs from now to a fixed millisecond offset later, the same offset
        // the BouncyCastle provider uses.
        CertificateValidity interval = new CertificateValidity(from, to);
        BigInteger sn = new BigInteger(32, new SecureRandom());
        X500Name owner = null;
        AlgorithmId algo = null;
        
        try {
	        // Parsing the distinguished name throws IOException for malformed input, which is
	        // caught below and rethrown.
	        owner = new X500Name(cn);
	
	        info.set("validity", interval);
	        info.set("serialNumber", new CertificateSerialNumber(sn));
	        info.set("subject", owner);
	        // Subject and issuer are the same name, which makes the certificate self-signed.
	        info.set("issuer", owner);
	        info.set("key", new CertificateX509Key(pair.getPublic()));
	        // The version field counts from zero, so the value 2 encodes an X.509 version 3
	        // certificate, the version that allows extensions.
	        info.set("version", new CertificateVersion(2));
	        // The algorithm set here is replaced after the first signing below by the one the
	        // signed certificate reports.
	        algo = new AlgorithmId(sun.security.util.ObjectIdentifier.of(sun.security.util.KnownOIDs.SHA512withRSA));
        	info.set("algorithmID", new CertificateAlgorithmId(algo));
        
	        if (hasSAN) {
	        	GeneralNames gnames = new GeneralNames();
	            gnames.add(new GeneralName(new DNSName("localhost")));
	            gnames.add(new GeneralName(new IPAddressName("127.0.0.1")));
	            gnames.add(new GeneralName(new DNSName(hostname)));
	            CertificateExtensions certExts = new CertificateExtensions();
	            certExts.set("SubjectAlternativeName", new SubjectAlternativeNameExtension(gnames));
	            info.set("extensions", certExts);
	        }
        } catch (CertificateException ce) {
        	throw new CertificateConfigurationException("Error creating certificate. Failure: " + ce.getMessage());
        } catch (IOException ioe) {
        	throw new CertificateConfigurationException("Error creating certificate. Failure: " + ioe.getMessage());
        }

        // Sign once to obtain the actual algorithm, then re-sign with it recorded in the cert info
        X509CertImpl cert = new X509CertImpl(info);
        try {
	        cert.sign(pair.getPrivate(), "SHA512WithRSA");
	        algo = (AlgorithmId)cert.get("x509.algorithm");
	        info.set("algorithmID.algorithm", algo);
	        // The second instance is built from info that now records the algorithm reported by
	        // the first signing, and only its signature is returned.
	        cert = new X509CertImpl(info);
	        cert.sign(pair.getPrivate(), "SHA512WithRSA");
        } catch (GeneralSecurityException gse) {
        	throw new CertificateConfigurationException("Error signing certificate. Failure: " + gse.getMessage());
        } catch (IOException ioe) {
        	throw new CertificateConfigurationException("Error signing certificate. Failure: " + ioe.getMessage());
        }
        return cert;
    }
    
    @Override
    public KeyPair generateRSAKeyPair() throws KeyPairConfigurationException {
		KeyPairGenerator keyGen = null;
		KeyPair kp = null;
		
		try {
	    	// No provider is named, so the highest-priority installed provider that supports RSA
	    	// is used, with that provider's default source of randomness.
	    	keyGen = KeyPairGenerator.getInstance("RSA");
	        keyGen.initialize(3072);
	        kp = keyGen.genKeyPair();
		} catch (GeneralSecurityException e) {
			throw new KeyPairConfigurationException("Error creating key pair. Failure: " + e.getMessage());			
		}
		
		return kp;
	}
}
