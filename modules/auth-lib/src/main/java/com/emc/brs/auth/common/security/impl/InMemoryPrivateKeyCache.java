/*
 * Caches an RSA private key both as a PrivateKey object and as its Base64 text. It can be filled
 * either from encoded text or from a key object. Every setter first resets to an empty string and
 * a null key, so the two forms never hold values from different keys.
 */
package com.emc.brs.auth.common.security.impl;

import com.emc.brs.auth.common.security.PrivateKeyCache;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.EncodedKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.opensaml.xml.util.Base64;

/**
 * This class implements an interface to cache Private Key in memory.
 *
 */
public class InMemoryPrivateKeyCache implements PrivateKeyCache {
  
  /**
   * Constructor with no arguments.
   */
  public InMemoryPrivateKeyCache() {
    resetDefaultValues();
  }
  
  /**
   * Set private key values to default values.
   */
  protected void resetDefaultValues() {
    this._privateKeyEncoded = "";
    this._privateKey = null;
  }

  /**
   * Sets the cached RSA private key from a Base64 encoded PKCS#8 body,
   * optionally wrapped in PEM tags.
   * 
   * @param privateKeyEncoded - encoded private key
   */
  public void setPrivateKeyEncoded(
      String privateKeyEncoded) throws NoSuchAlgorithmException, InvalidKeySpecException {
    resetDefaultValues();

    String result = privateKeyEncoded;

    // If BEGIN/END PRIVATE KEY tags surround the text, only the part between them is kept;
    // otherwise the whole input is taken as the Base64 body.
    Matcher matcher = _patternPrivateKeyBody.matcher(result);
    if (matcher.find()) {
      result = matcher.group(_bodyGroupNumber);
    }

    result = result.trim();

    byte[] binaryKey = Base64.decode(result);
    KeyFactory keyFactory = KeyFactory.getInstance("RSA");
    EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(binaryKey);
    // The encoded field is assigned only after the key is generated. Bad Base64 or an unusable key
    // spec therefore leaves the cache in its reset state, and the exception goes to the caller.
    this._privateKey = keyFactory.generatePrivate(keySpec);
    this._privateKeyEncoded = result;
  }

  /**
   * Sets the cached private key object and its Base64 encoded form.
   * 
   * @param privateKey - private key to cache
   */
  public void setPrivateKey(
      PrivateKey privateKey) {
    this.resetDefaultValues();

    this._privateKey = privateKey;

    byte[] binaryKey = _privateKey.getEncoded();
    // A key with no encoded form is still cached as an object, while the encoded string stays
    // empty.
    if (binaryKey != null) {
      this._privateKeyEncoded = Base64.encodeBytes(binaryKey);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.emc.brs.auth.common.security.PrivateKeyCache#getPrivateKeyEncoded()
   */
  @Override
  public String getPrivateKeyEncoded() {
    return this._privateKeyEncoded;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.emc.brs.auth.common.security.PrivateKeyCache#getPrivateKey()
   */
  @Override
  public PrivateKey getPrivateKey() {
    return this._privateKey;
  }

  private String _privateKeyEncoded;
  private PrivateKey _privateKey;

  /**
   * Group 2 is the body between the tags. It may not contain hyphens, so the match needs the END
   * tag to follow the Base64 text directly.
   */
  private Pattern _patternPrivateKeyBody = Pattern
      .compile(
          "(-----BEGIN\\s+PRIVATE KEY-----)([^-]*)(-----END\\s+PRIVATE KEY-----)");
  
  private int _bodyGroupNumber = 2;
}
