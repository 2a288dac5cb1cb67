/*
 * Fills the inherited in-memory certificate cache from a PEM file. The file is read through a
 * PemFileLoader that defaults to DefaultPemFileLoader and can be swapped with setPemFileLoader
 * before loading.
 */
package com.emc.brs.auth.common.security.impl;

import com.emc.brs.auth.common.security.PemFileLoader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.cert.CertificateException;

/**
 * This class implements X509 certificate cache interface and allows to load a X509 certificate 
 * from the Certificate file and work with it.
 *
 */
public class FileX509CertificateCache extends InMemoryX509CertificateCache {
  
  /**
   * Loads the first PEM block from the specified file into the cache.
   * 
   * @param x509CertificateFile - name of the certificate file
   */
  public void loadX509Certificate(
      String x509CertificateFile) throws FileNotFoundException, IOException, CertificateException,
      UnsupportedEncodingException {
    // Resetting first means a missing file or an unparsable certificate leaves no previously
    // loaded certificate behind.
    this.resetDefaultValues();

    String pemBlock = _pemFileLoader.getPEMBlock(x509CertificateFile);
    // A null block becomes a CertificateException naming the file. A block that is found is parsed
    // and split into body and PEM forms by setX509CertificateEncoded.
    if (pemBlock != null) {
      this.setX509CertificateEncoded(pemBlock);
    } else {
      throw new CertificateException(
          "Unable to load Certificate from file " + x509CertificateFile);
    }
  }
  
  /**
   * Set PEM file loader for current X509 Certificate cache.
   * 
   * @param pemFileLoader - PEM file loader to set 
   */
  public void setPemFileLoader(PemFileLoader pemFileLoader) {
    this._pemFileLoader = pemFileLoader;
  }
  
  private PemFileLoader _pemFileLoader = new DefaultPemFileLoader();
}
