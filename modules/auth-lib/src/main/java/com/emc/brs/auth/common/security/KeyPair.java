package com.emc.brs.auth.common.security;

/**
 * Abstract key pair.
 *
 */
public interface KeyPair {
  /**
   * Returns the cached private key to use.
   * 
   * @see PrivateKeyCache to get the abstract private key cache interface.
   */
  public PrivateKeyCache getPrivateKeyCache();
  
  /**
   * Returns the cached X.509 Certificate to use.
   * 
   * @see X509CertificateCache to get the abstract X.509 certificate cache interface.
   */
  public X509CertificateCache getX509CertificateCache();
}
