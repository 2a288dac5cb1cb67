/*
 * Opens a key store file, reads the entry under an alias, and returns that entry's private key and
 * X.509 certificate wrapped in a DefaultKeyPair. getKeyPair runs the steps in order.
 * initializeKeyStore resolves the path through SAMLUtil and loads the store, then getKeyEntry
 * reads the alias, and the entry and certificate types are checked before both parts go into fresh
 * in-memory caches. Failures at each step are raised as BRException. Nothing is kept between
 * calls, so each call rereads the file.
 */
package com.emc.brs.auth.common.admin.security.key.impl;

import com.emc.brs.auth.common.admin.security.key.KeyStoreLoader;
import com.emc.brs.auth.common.admin.util.SAMLUtil;
import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.security.KeyPair;
import com.emc.brs.auth.common.security.impl.DefaultKeyPair;
import com.emc.brs.auth.common.security.impl.InMemoryPrivateKeyCache;
import com.emc.brs.auth.common.security.impl.InMemoryX509CertificateCache;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

public class DefaultKeyStoreLoader implements KeyStoreLoader {
    private static Logger _logger = LoggerFactory.getAppLogger(SAMLUtil.class);

    /**
     * A null or empty path is rejected before it is resolved. A resolved path that is null or
     * empty also stops here, so the stream is opened only on a resolved path. A null store
     * password is passed to KeyStore.load as null, and load then skips the integrity check.
     */
    private KeyStore initializeKeyStore(String keyStorePath, String keyStorePassword, String keyStoreType) throws BRException {
        if (keyStorePath == null || keyStorePath.isEmpty()) {
            throw new BRException("Key store path cannot be empty");
        }
        String keyStorePathAccess = SAMLUtil.getFullFilePath(keyStorePath);
        if (keyStorePathAccess == null || keyStorePathAccess.isEmpty()) {
            _logger.debug("DefaultKeyStoreLoader: unable to access key store '{}'", keyStorePath);
            throw new BRException("Unable to access key store " + keyStorePath);
        }
        _logger.debug("DefaultKeyStoreLoader: initializing key store, keyStorePath='{}', keyStorePathAccess='{}'", keyStorePath, keyStorePathAccess);

        FileInputStream fileInputStream = null;
        try {
            // An unknown store type from getInstance, and any I/O or password failure from load,
            // are caught below and rethrown as BRException with the cause attached.
            KeyStore ks = KeyStore.getInstance(keyStoreType);
            fileInputStream = new FileInputStream(keyStorePathAccess);
            ks.load(fileInputStream, keyStorePassword == null ? null : keyStorePassword.toCharArray());
            return ks;
        } catch (Exception e) {
            _logger.debug("DefaultKeyStoreLoader: failed to initialize key store '{}', reason: ", keyStorePathAccess, e.getMessage());
            throw new BRException("Failed to initialize key store " + keyStorePathAccess, e);
        } finally {
            // The stream is closed whether or not loading succeeded. A close failure is also
            // raised as BRException.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    _logger.debug("DefaultKeyStoreLoader: failed to close key store '{}', reason: ", keyStorePathAccess, e.getMessage());
                    throw new BRException("Failed to close key store stream " + keyStorePathAccess, e);
                }
            }
        }
    }

    /**
     * A null aliasPassword means null protection is passed to getEntry. Any exception from
     * getEntry, such as a wrong password or an unrecoverable entry, becomes BRException. A missing
     * alias returns null instead of throwing, and the caller handles that case.
     */
    private KeyStore.Entry getKeyEntry(KeyStore keyStore, String aliasName, String aliasPassword) {
        try {
            KeyStore.PasswordProtection passwordProtection = aliasPassword == null ? null : new KeyStore.PasswordProtection(aliasPassword.toCharArray());
            return keyStore.getEntry(aliasName, passwordProtection);
        } catch (Exception e) {
            throw new BRException("Failed to get private key entry with alias " + aliasName, e);
        }
    }

    @Override
    public KeyPair getKeyPair(String keyStorePath, String keyStorePassword, String keyStoreType, String aliasName, String aliasPassword) throws BRException {
        KeyStore keyStore = initializeKeyStore(keyStorePath, keyStorePassword, keyStoreType);
        KeyStore.Entry entry = getKeyEntry(keyStore, aliasName, aliasPassword);
        // Only a PrivateKeyEntry is accepted. A secret key or trusted certificate entry is
        // rejected, and its class name goes into the message.
        if (entry == null) {
            throw new BRException("Failed to load key entry with alias " + aliasName);
        }
        if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
            throw new BRException("Failed to load private key entry with alias " + aliasName + ". Key entry instance: " + entry.getClass().getName());
        }
        KeyStore.PrivateKeyEntry pkEntry = (KeyStore.PrivateKeyEntry)entry;
        // Only the entry's leaf certificate is used, and it must be an X.509 certificate.
        Certificate certificate = pkEntry.getCertificate();
        if (certificate == null) {
            throw new BRException("Failed to load certificate with alias " + aliasName);
        }
        if (!(certificate instanceof X509Certificate)) {
            throw new BRException("Failed to load certificate with alias " + aliasName + ". Certificate instance: " + certificate.getClass().getName());
        }
        X509Certificate x509certificate = (X509Certificate)certificate;
        // New caches are built on each call, so returned KeyPairs share no cache state.
        InMemoryPrivateKeyCache pkCache = new InMemoryPrivateKeyCache();
        pkCache.setPrivateKey(pkEntry.getPrivateKey());

        InMemoryX509CertificateCache certificateCache = new InMemoryX509CertificateCache();
        // Only this setter is guarded. Any exception it raises is logged and rethrown as
        // BRException naming the alias.
        try {
            certificateCache.setX509Certificate(x509certificate);
        } catch (Exception e) {
            _logger.debug("DefaultKeyStoreLoader: failed to initialize certificate with alias '{}', reason: ", aliasName, e.getMessage());
            throw new BRException("Failed to initialize certificate with alias " + aliasName, e);
        }

        return new DefaultKeyPair(pkCache, certificateCache);
    }
}
