/*
 * Fills the inherited in-memory private key cache from a PEM file. The file is read through a
 * PemFileLoader that defaults to DefaultPemFileLoader and can be replaced with setPemFileLoader
 * before loading.
 */
package com.emc.brs.auth.common.security.impl;

import com.emc.brs.auth.common.security.PemFileLoader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.List;

/**
 * This class implements Private Key cache interface and allows to load a private 
 * key from the Private Key file and work with it.
 *
 */
public class FilePrivateKeyCache extends InMemoryPrivateKeyCache {

  /**
   * Loads the first private key PEM block from the specified file into the cache.
   * 
   * @param privateKeyFile - name of the private key file
   */
  public void loadPrivateKey(
      String privateKeyFile)
      throws FileNotFoundException, IOException, NoSuchAlgorithmException, InvalidKeySpecException {
    // Clears the cache first, so if reading or parsing fails, the cache no longer holds the
    // previously loaded key.
    resetDefaultValues();

    List<String> pemBlocks = _pemFileLoader.getPEMBodyBlocks(
        privateKeyFile,
        "-----BEGIN\\s+PRIVATE KEY-----",
        "-----END\\s+PRIVATE KEY-----");

    // Only the first block found is used; it goes to setPrivateKeyEncoded, which decodes it as an
    // RSA PKCS#8 key. A null or empty block list is reported as an InvalidKeySpecException naming
    // the file.
    if (pemBlocks != null && !pemBlocks.isEmpty()) {
      setPrivateKeyEncoded(pemBlocks.get(0));
    } else {
      throw new InvalidKeySpecException("Unable to load Private Key from file " + privateKeyFile);
    }
  }

  /**
   * Set PEM file loader for the current private key cache.
   * 
   * @param pemFileLoader - PEM file loader to set
   */
  public void setPemFileLoader(PemFileLoader pemFileLoader) {
    this._pemFileLoader = pemFileLoader;
  }

  private PemFileLoader _pemFileLoader = new DefaultPemFileLoader();
}
