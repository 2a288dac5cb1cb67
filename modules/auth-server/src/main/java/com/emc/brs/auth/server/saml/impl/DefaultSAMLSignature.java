/*
 * Signs a SAML Response with an XML digital signature built from a server certificate and private
 * key. The two setters only store caches, and sign reads the current certificate and key from them
 * on each call, so both must be set and populated before signing. sign first initializes the
 * OpenSAML global security configuration. It then builds a Signature, attaches KeyInfo for the
 * credential and applies the signing parameters. It sets the signature on the response, marshals
 * the response to DOM and computes the signature over it. Every failure surfaces as a
 * SignatureException.
 */
package com.emc.brs.auth.server.saml.impl;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.security.PrivateKeyCache;
import com.emc.brs.auth.common.security.X509CertificateCache;
import com.emc.brs.auth.server.saml.SAMLSignature;

import org.opensaml.core.xml.config.XMLObjectProviderRegistrySupport;
import org.opensaml.core.xml.io.MarshallingException;
import org.opensaml.saml.saml2.core.Response;
import org.opensaml.security.credential.Credential;
import org.opensaml.security.x509.BasicX509Credential;
import org.opensaml.xmlsec.SecurityConfigurationSupport;
import org.opensaml.xmlsec.SignatureSigningConfiguration;
import org.opensaml.xmlsec.SignatureSigningParameters;
import org.opensaml.xmlsec.config.impl.GlobalSecurityConfigurationInitializer;
import org.opensaml.xmlsec.keyinfo.KeyInfoGenerator;
import org.opensaml.xmlsec.keyinfo.KeyInfoGeneratorFactory;
import org.opensaml.xmlsec.signature.Signature;
import org.opensaml.xmlsec.signature.support.SignatureException;
import org.opensaml.xmlsec.signature.support.SignatureSupport;
import org.opensaml.xmlsec.signature.support.Signer;

public class DefaultSAMLSignature implements SAMLSignature {
    private static Logger _logger = LoggerFactory.getAppLogger(DefaultSAMLSignature.class);
    /**
     * Both caches are null until their setters run; they are read on every sign call, so a changed
     * certificate or key in a cache is used by the next signature.
     */
    private X509CertificateCache _x509CertificateCache = null;
    private PrivateKeyCache _privateKeyCache = null;

    /**
     * Pairs the cached certificate with the cached private key, or returns null when either cache
     * or its content is absent; sign turns that null into a SignatureException.
     */
    protected Credential getCredentialForSignature() {
        Credential result = null;
        BasicX509Credential x509 = null;

        if (_x509CertificateCache != null &&
                _x509CertificateCache.getX509Certificate() != null &&
                _privateKeyCache != null &&
                _privateKeyCache.getPrivateKey() != null) {

            x509 = new BasicX509Credential(_x509CertificateCache.getX509Certificate(), _privateKeyCache.getPrivateKey());
            result = x509;
        }

        return (result);
    }

    @Override
    public void setServerX509Certificate(X509CertificateCache x509CertificateCache) {
        _x509CertificateCache = x509CertificateCache;
    }

    @Override
    public void setServerPrivateKey(PrivateKeyCache privateKeyCache) {
        _privateKeyCache = privateKeyCache;
    }

    @Override
    public void sign(Response resp) throws SignatureException {
        try {
            // Runs on every sign call so the global signing and encryption configurations read
            // further down exist; any failure is rethrown with only its message, not its cause.
            GlobalSecurityConfigurationInitializer secConfigIntializer = new GlobalSecurityConfigurationInitializer();
            secConfigIntializer.init();
        } catch (Exception e) {
            throw new SignatureException("Error while initializing service. Reason: " + e.getMessage());
        }

        Credential signingCredential = getCredentialForSignature();
        if (signingCredential == null) {
            throw new SignatureException("No credentials for Response signature specified, skipping signature");
        }

        // Builds an empty Signature element through the registered builder factory; this needs the
        // OpenSAML object providers to be registered already.
        Signature signature = (Signature) XMLObjectProviderRegistrySupport.getBuilderFactory().getBuilder(Signature.DEFAULT_ELEMENT_NAME).buildObject(Signature.DEFAULT_ELEMENT_NAME);
        if (signature == null) {
            throw new SignatureException("Failed to build Signature, skipping signature");
        }

        signature.setSigningCredential(signingCredential);
        // RSA with SHA-512 and exclusive canonicalization are fixed here and again on the
        // parameters below; the two settings must be changed together.
        signature.setSignatureAlgorithm("http://www.w3.org/2001/04/xmldsig-more#rsa-sha512");
        signature.setCanonicalizationAlgorithm("http://www.w3.org/2001/10/xml-exc-c14n#");

        try {
            // KeyInfo comes from the default generator of the global encryption configuration's
            // data KeyInfo manager, chosen to fit this credential, so the signature carries
            // information a verifier can use to find the key.
            KeyInfoGeneratorFactory kigf = SecurityConfigurationSupport.getGlobalEncryptionConfiguration().getDataKeyInfoGeneratorManager().getDefaultManager().getFactory(signingCredential);
            KeyInfoGenerator kig = kigf.newInstance();
            signature.setKeyInfo(kig.generate(signingCredential));
        } catch (org.opensaml.security.SecurityException e) {
            throw new SignatureException("Failed to prepare Signature parameters. Reason: " + e.getMessage());
        }

        SignatureSigningConfiguration secConfig = SecurityConfigurationSupport.getGlobalSignatureSigningConfiguration();

        final SignatureSigningParameters parameters = new SignatureSigningParameters();
        parameters.setSigningCredential(signature.getSigningCredential());
        parameters.setSignatureAlgorithm("http://www.w3.org/2001/04/xmldsig-more#rsa-sha512");
        parameters.setSignatureCanonicalizationAlgorithm("http://www.w3.org/2001/10/xml-exc-c14n#");

        // With no global signing configuration the method returns without attaching or signing
        // anything and without throwing.
        if (secConfig != null) {
            boolean isOK = false;

            try {
                SignatureSupport.prepareSignatureParams(signature, parameters);
                isOK = true;
            } catch (org.opensaml.security.SecurityException e) {
                throw new SignatureException("Failed to prepare Signature parameters. Reason: " + e.getMessage());
            }

            if (isOK) {
                isOK = false;
                // The signature must be on the response before marshalling so that its element is
                // part of the generated DOM.
                resp.setSignature(signature);
            } else {
                return;
            }

            try {
                // Marshalling builds the DOM that Signer.signObject computes the signature over,
                // which is why it must come before signing.
                XMLObjectProviderRegistrySupport.getMarshallerFactory().getMarshaller(resp).marshall(resp);
                isOK = true;
            } catch (MarshallingException e) {
                throw new SignatureException("Failed to marshall Response with Signature. Reason: " + e.getMessage());
            }

            if (isOK) {
                try {
                    Signer.signObject(signature);
                    _logger.debug("Signed response");
                } catch (SignatureException e) {
                    // Rewraps the failure with its message only; the original exception is not
                    // chained.
                    throw new SignatureException("Failed to sign Response. Reason: " + e.getMessage());
                }
            } else {
                return;
            }
        }
    }
}
