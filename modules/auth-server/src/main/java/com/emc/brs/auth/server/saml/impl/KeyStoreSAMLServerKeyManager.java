/*
 * Loads the server private key and certificate from a key store described by properties of a
 * ServerAppPropertyDao, and the client certificate from a PEM file or the built-in default. The
 * constructor only stores the DAO, so the getters return null until loadServerKeys succeeds.
 * loadServerKeys is all or nothing: a missing piece or any exception clears all three fields and
 * rethrows as BRException. DefaultSAMLServerConfig relies on that exception to switch to the
 * file-based manager.
 */
package com.emc.brs.auth.server.saml.impl;

import com.emc.brs.auth.common.admin.saml.FileSAMLCertificateLoader;
import com.emc.brs.auth.common.admin.saml.impl.DefaultFileSAMLCertificateLoader;
import com.emc.brs.auth.common.admin.security.key.ClientPublicKeyLoader;
import com.emc.brs.auth.common.admin.security.key.KeyStoreLoader;
import com.emc.brs.auth.common.admin.security.key.impl.DefaultClientPublicKeyLoader;
import com.emc.brs.auth.common.admin.security.key.impl.DefaultKeyStoreLoader;
import com.emc.brs.auth.common.admin.util.SAMLUtil;
import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.security.KeyPair;
import com.emc.brs.auth.common.security.PrivateKeyCache;
import com.emc.brs.auth.common.security.X509CertificateCache;
import com.emc.brs.auth.common.security.impl.InMemoryX509CertificateCache;
import com.emc.brs.auth.server.dataaccess.ServerAppPropertyDao;
import com.emc.brs.auth.server.saml.SAMLServerKeyManager;

public class KeyStoreSAMLServerKeyManager implements SAMLServerKeyManager {

    private static Logger _logger = LoggerFactory.getAppLogger(KeyStoreSAMLServerKeyManager.class);

    private final ServerAppPropertyDao _serverAppPropertyDao;

    private PrivateKeyCache _serverPrivateKey;
    protected X509CertificateCache _serverX509Certificate;
    protected X509CertificateCache _clientX509Certificate;


    /**
     * A null DAO is rejected up front because loadServerKeys reads every key store setting through
     * it.
     */
    public KeyStoreSAMLServerKeyManager(ServerAppPropertyDao serverAppPropertyDao) {
        if (serverAppPropertyDao == null) {
            throw new IllegalArgumentException("serverAppPropertyDao cannot be null");
        }
        resetDefaultValues();
        _serverAppPropertyDao = serverAppPropertyDao;
    }


    /**
     * Shared by the constructor and both catch blocks so that a failed load leaves no partly
     * filled state.
     */
    private void resetDefaultValues() {
        _serverPrivateKey = null;
        _serverX509Certificate = null;
        _clientX509Certificate = null;
    }


    public void loadServerKeys() throws BRException {
        try {
            // The path is read first because every log and error message below includes it.
            final String keyStoreFile = _serverAppPropertyDao.getPropertyKeystoreFilepath();
            _logger.debug("Loading server keys from key store '{}'", keyStoreFile);

            KeyStoreLoader serverKeyLoader = new DefaultKeyStoreLoader();
            // The five arguments are positional: store path, store password, store type, key alias
            // and key password, all taken from the DAO. If getKeyPair returns null, the next line
            // throws a NullPointerException, which the RuntimeException catch turns into a
            // BRException.
            KeyPair keyPair = serverKeyLoader.getKeyPair(keyStoreFile,
                    _serverAppPropertyDao.getPropertyKeystorePassword(),
                    _serverAppPropertyDao.getPropertyKeystoreType(),
                    _serverAppPropertyDao.getPropertySamlkeyAlias(),
                    _serverAppPropertyDao.getPropertySamlkeyPassword());

            _serverPrivateKey = keyPair.getPrivateKeyCache();
            // The BRException thrown here is itself caught by the catch blocks below and wrapped
            // again, so the caller sees "An error occurred while loading server keys: Unable to
            // load server private key from key store <path>".
            if (_serverPrivateKey == null) {
                _logger.debug("Unable to load server private key from key store '{}'", keyStoreFile);
                throw new BRException("Unable to load server private key from key store " + keyStoreFile);
            }

            _serverX509Certificate = keyPair.getX509CertificateCache();
            if (_serverX509Certificate == null) {
                _logger.debug("Unable to load server certificate from key store '{}'", keyStoreFile);
                throw new BRException("Unable to load server certificate from key store " + keyStoreFile);
            }


            FileSAMLCertificateLoader certificateLdr = new DefaultFileSAMLCertificateLoader();
            // Uses the same setting name and default path as FileSAMLServerKeyManager, so both
            // managers read the client certificate from the same place.
            _clientX509Certificate = certificateLdr.loadCertificate(SAMLUtil.getKeyFilePath(
                    "authc.client.file.certificate", "keystore/client_public.pem"));

            // Unlike the file manager, an exception from the default loader is not caught here, so
            // it fails the whole load and clears the server key and certificate too.
            if (_clientX509Certificate == null) {
                _logger.debug("Loading default client certificate");
                ClientPublicKeyLoader clientKeyLoader = new DefaultClientPublicKeyLoader();
                InMemoryX509CertificateCache clientPublicKey = new InMemoryX509CertificateCache();
                clientPublicKey.setX509CertificateEncoded(clientKeyLoader.getClientX509CertificatePemFormat());
                _clientX509Certificate = clientPublicKey;
            }

            if (_clientX509Certificate == null) {
                _logger.debug("Unable to load client certificate");
                throw new BRException("Unable to load client certificate");
            }

            _logger.info("Server keys loaded from key store '{}'", keyStoreFile);
        }
        catch (RuntimeException e) {
            resetDefaultValues();
            _logger.debug("An error occurred while loading server keys, RuntimeException: {}", e.getMessage());
            throw new BRException("An error occurred while loading server keys: " + e.getMessage());
        }
        catch (Exception e) {
            resetDefaultValues();
            _logger.debug("An error occurred while loading server keys, Exception: {}", e.getMessage());
            throw new BRException("An error occurred while loading server keys: " + e.getMessage());
        }
    }


    @Override
    public PrivateKeyCache getServerPrivateKey() {
        // Null until a successful loadServerKeys, and null again after a failed one.
        return _serverPrivateKey;
    }


    @Override
    public X509CertificateCache getServerX509Certificate() {
        return _serverX509Certificate;
    }


    @Override
    public X509CertificateCache  getClientX509Certificate() {
        // Set only together with the server key and certificate, so it is null whenever they are.
        return _clientX509Certificate;
    }

}
