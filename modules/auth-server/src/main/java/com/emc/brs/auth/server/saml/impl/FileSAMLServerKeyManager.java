/*
 * Loads the server private key, the server certificate and the client certificate once, in the
 * constructor, and then returns them through plain getters. Each path is resolved by
 * SAMLUtil.getKeyFilePath from the pair of strings given for it. Only the client certificate has a
 * second source: when the file load yields null, the built-in PEM from
 * DefaultClientPublicKeyLoader is used instead. A failure of that fallback is only logged. Any
 * value that could not be loaded stays null, so callers of the getters must handle null.
 */
package com.emc.brs.auth.server.saml.impl;

import com.emc.brs.auth.common.admin.saml.FileSAMLCertificateLoader;
import com.emc.brs.auth.common.admin.saml.FileSAMLPrivateKeyLoader;
import com.emc.brs.auth.common.admin.saml.impl.DefaultFileSAMLCertificateLoader;
import com.emc.brs.auth.common.admin.saml.impl.DefaultFileSAMLPrivateKeyLoader;
import com.emc.brs.auth.common.admin.security.key.ClientPublicKeyLoader;
import com.emc.brs.auth.common.admin.security.key.impl.DefaultClientPublicKeyLoader;
import com.emc.brs.auth.common.admin.util.SAMLUtil;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.security.PrivateKeyCache;
import com.emc.brs.auth.common.security.X509CertificateCache;
import com.emc.brs.auth.common.security.impl.InMemoryX509CertificateCache;
import com.emc.brs.auth.server.saml.SAMLServerKeyManager;

public class FileSAMLServerKeyManager implements SAMLServerKeyManager {

    private static Logger _logger = LoggerFactory.getAppLogger(FileSAMLServerKeyManager.class);

    /**
     * Set only in the constructor and null when its load yielded nothing.
     */
    private PrivateKeyCache _serverPrivateKey;
    protected X509CertificateCache _serverX509Certificate;
    protected X509CertificateCache _clientX509Certificate;


    public FileSAMLServerKeyManager() {

        _logger.debug("Loading server keys");

        FileSAMLPrivateKeyLoader privateKeyLdr = new DefaultFileSAMLPrivateKeyLoader();
        FileSAMLCertificateLoader certificateLdr = new DefaultFileSAMLCertificateLoader();

        // Unlike the client certificate, the server key and certificate have no fallback source,
        // so a null result here stays null.
        _serverPrivateKey = privateKeyLdr.loadPrivateKey(SAMLUtil.getKeyFilePath(
                "authc.server.file.privatekey", "keystore/server_private.pem"));

        _serverX509Certificate = certificateLdr.loadCertificate(SAMLUtil.getKeyFilePath(
                "authc.server.file.certificate", "keystore/server_public.pem"));

        _clientX509Certificate = certificateLdr.loadCertificate(SAMLUtil.getKeyFilePath(
                "authc.client.file.certificate", "keystore/client_public.pem"));

        // Falls back to the built-in client certificate only when the file load returned null.
        if (_clientX509Certificate == null) {

            _logger.debug("Unable to load client certificate from system environment");
            try {
                _logger.debug("Loading default client certificate");
                ClientPublicKeyLoader clientKeyLoader = new DefaultClientPublicKeyLoader();
                InMemoryX509CertificateCache clientPublicKey = new InMemoryX509CertificateCache();
                // If reading or decoding the embedded PEM throws, the assignment below is skipped
                // and _clientX509Certificate stays null.
                clientPublicKey.setX509CertificateEncoded(clientKeyLoader.getClientX509CertificatePemFormat());
                _clientX509Certificate = clientPublicKey;
            }
            catch (Exception e) {
                _logger.debug("Unable to load default client certificate. Reason: {}", e.getMessage());
            }
        }

        // The guard skips the three null checks when debug logging is off.
        if (_logger.isDebugEnabled()) {
            if (_serverPrivateKey != null) { _logger.debug("Loaded server private key"); }
            else { _logger.debug("Unable to load server private key"); }
            if (_serverX509Certificate != null) { _logger.debug("Loaded server certificate"); }
            else { _logger.debug("Unable to load server certificate"); }
            if (_clientX509Certificate != null) { _logger.debug("Loaded client certificate"); }
            else { _logger.debug("Unable to load client certificate"); }
        }

    }


    @Override
    public PrivateKeyCache getServerPrivateKey() {
        // Returns the key exactly as loaded, which may be null.
        return _serverPrivateKey;
    }


    @Override
    public X509CertificateCache getServerX509Certificate() {
        return _serverX509Certificate;
    }


    @Override
    public X509CertificateCache getClientX509Certificate() {
        // May be the file certificate, the built-in default, or null if both sources failed.
        return _clientX509Certificate;
    }

}
