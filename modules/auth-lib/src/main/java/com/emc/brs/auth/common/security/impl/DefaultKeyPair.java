/*
 * Pairs a private key cache with an X.509 certificate cache, given at construction, and returns
 * those same instances from its getters. Neither argument is checked, so a null passed in comes
 * back as null. Because the caches are shared rather than copied, a later load into either one is
 * visible through this pair.
 */
package com.emc.brs.auth.common.security.impl;

import com.emc.brs.auth.common.security.KeyPair;
import com.emc.brs.auth.common.security.PrivateKeyCache;
import com.emc.brs.auth.common.security.X509CertificateCache;

/**
 * Implementation for the abstract key pair.
 *
 */
public class DefaultKeyPair implements KeyPair {

  /**
   * Constructor with two arguments.
   * 
   * @param privateKeyCache - cached private key to use
   * @param x509CertificateCache - cached X.509 certificate to use
   */
  public DefaultKeyPair(
      PrivateKeyCache privateKeyCache,
      X509CertificateCache x509CertificateCache) {
    this._privateKeyCache = privateKeyCache;
    this._x509CertificateCache = x509CertificateCache;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.emc.brs.auth.common.security.KeyPair#getPrivateKeyCache()
   */
  @Override
  public PrivateKeyCache getPrivateKeyCache() {
    return this._privateKeyCache;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.emc.brs.auth.common.security.KeyPair#getX509CertificateCache()
   */
  @Override
  public X509CertificateCache getX509CertificateCache() {
    return this._x509CertificateCache;
  }

  private PrivateKeyCache _privateKeyCache;
  private X509CertificateCache _x509CertificateCache;
}
