package com.emc.brs.auth.common.security;

import java.security.PrivateKey;

/**
 * Private key cache interface.
 *
 */
public interface PrivateKeyCache {
  /**
   * Returns the Private Key string pattern that defined as Base64 encoded.
   * 
   * @return the Private Key string pattern that defined as Base64 encoded.
   */
  public String getPrivateKeyEncoded();

  /**
   * Returns the Private Key object representing the cached Private Key.
   * 
   * @return the Private Key object representing the cached Private Key.
   */
  public PrivateKey getPrivateKey();
}
