package com.emc.brs.auth.common.security;

import java.security.cert.X509Certificate;

/**
 * X.509 certificate cache interface.
 */
public interface X509CertificateCache {
  /**
   * Returns the certificate string pattern that defined as Base64 encoded.
   * 
   * @return the certificate string pattern that defined as Base64 encoded.
   */
  public String getX509CertificateEncoded();
  /**
   * Returns the certificate string pattern that defined by PEM file format.
   * 
   * @return the certificate string pattern that defined by PEM file format.
   */
  public String getX509CertificatePEMEncoded();
  /**
   * Returns the certificate object representing the cached X.509 Certificate.
   * 
   * @return the certificate object representing the cached X.509 Certificate.
   */
  public X509Certificate getX509Certificate();
  /**
   * Check if current certificate is equal to {@code otherX509CertificateCache},
   * using internal X.509 Certificate objects for the comparison.
   * 
   * @param otherX509CertificateCache other X.509 Certificate cache to compare with
   * 
   * @return true if they equal or false if they do not equal
   */
  public boolean isEqualTo(X509CertificateCache otherX509CertificateCache);
  /**
   * Check if current certificate is equal to {@code otherX509CertificateEncodedString},
   * using internal X.509 Certificate objects for the comparison.
   * 
   * @param otherX509CertificateEncodedString other X.509 Certificate string in PEM format
   * 
   * @return true if they equal or false if they do not equal
   */
  public boolean isEqualTo(String otherX509CertificateEncodedString);   
}
