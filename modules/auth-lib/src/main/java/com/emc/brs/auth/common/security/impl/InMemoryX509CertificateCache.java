/*
 * Caches one X.509 certificate in three forms kept in step: the parsed certificate, its bare
 * Base64 body, and a rebuilt PEM text with standard tags and newlines. It can be filled from PEM
 * text or from a certificate object. Both setters start by resetting all three forms to empty
 * strings and null. Comparisons always use parsed certificates rather than text, so the same
 * certificate written with different line breaks still compares equal. Subclasses reuse
 * resetDefaultValues and may override encodeBytes to change how the body text is produced.
 */
package com.emc.brs.auth.common.security.impl;

import com.emc.brs.auth.common.security.X509CertificateCache;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.opensaml.xml.util.Base64;

/**
 * This class implements interface for in memory X.509 certificate cache.
 *
 */
public class InMemoryX509CertificateCache implements X509CertificateCache {
  
  /**
   * Constructor with no arguments.
   */
  public InMemoryX509CertificateCache() {
    resetDefaultValues();
  }
  
  /**
   * Sets in cache memory parameters to default values. 
   */
  protected void resetDefaultValues() {
    this._x509CertificateEncoded = "";
    this._x509CertificatePEMEncoded = "";
    this._x509Certificate = null;
  }

  /**
   * Builds X.509 Certificate in PEM format from the X.509 Certificate body parameter.
   * 
   * @param certificateBody  X.509 Certificate body parameter (Base64 encoded)
   *  
   * @return X.509 Certificate in PEM format
   */
  private String buildX509CertificatePEMEncodedFromCertificateBody(
      String certificateBody) {
    // Example: the body "  abc \n" becomes "-----BEGIN CERTIFICATE-----\nabc\n-----END
    // CERTIFICATE-----". An empty body still yields both tags with an empty line between them.
    String resultBody = certificateBody.trim();
    StringBuilder builder = new StringBuilder();
    builder. //
             append("-----BEGIN CERTIFICATE-----\n"). //
             append(resultBody). //
             append("\n"). //
             append("-----END CERTIFICATE-----");

    return builder.toString();
  }

  /**
   * Builds X.509 Certificate in PEM format from the X.509 Certificate.
   * 
   * @param x509CertificateEncoded  X.509 Certificate (it can be in mixed format)
   *  
   * @return X.509 Certificate in PEM format
   */
  private String buildX509CertificatePEMEncoded(
      String x509CertificateEncoded) {
    String result = x509CertificateEncoded;
    Matcher matcher = _patternCertificateBody.matcher(result);
    // Text that already carries the certificate tags is returned unchanged. Bare Base64 is wrapped
    // in tags so that CertificateFactory can read it as PEM.
    if (!matcher.find()) {
      result = buildX509CertificatePEMEncodedFromCertificateBody(result);
    }
    
    return result;
  }

  /**
   * Encodes array of bytes into Base 64 string.
   * 
   * @param sourceBytes  array of bytes to encode.
   * 
   * @return Base 64 encoded string
   */
  protected String encodeBytes(
      byte[] sourceBytes) {
    return Base64.encodeBytes(sourceBytes);
  }
  
  /**
   * Parses the certificate from a PEM string and caches it together with its
   * Base64 body and normalized PEM form.
   * 
   * @param x509CertificateEncoded  X.509 Certificate in PEM format
   */
  public void setX509CertificateEncoded(
      String x509CertificateEncoded) throws CertificateException, UnsupportedEncodingException {
    this.resetDefaultValues();

    // Parsing happens before the body is extracted, so the input must already be a complete
    // certificate that CertificateFactory accepts. If parsing throws, all three forms stay at
    // their reset values.
    X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509").
            generateCertificate(new ByteArrayInputStream(x509CertificateEncoded.trim().getBytes(
                "UTF-8")));

    this._x509CertificateEncoded = x509CertificateEncoded.trim();
    this._x509Certificate = certificate;

    Matcher matcher = _patternCertificateBody.matcher(this._x509CertificateEncoded);
    // When tags are found, the encoded field is narrowed to the text between them (group 2).
    // Without tags it keeps the whole trimmed input.
    if (matcher.find()) {
      this._x509CertificateEncoded = matcher.group(_bodyGroupNumber);
    }

    // Trim encoded string
    this._x509CertificateEncoded = this._x509CertificateEncoded.trim();
    
    // The PEM form is rebuilt from the body rather than taken from the input, so any text around
    // the tags in the input is dropped.
    this._x509CertificatePEMEncoded = buildX509CertificatePEMEncodedFromCertificateBody(
        this._x509CertificateEncoded);
  }

  /**
   * Caches the certificate object together with its Base64 and PEM encoded forms.
   * 
   * @param x509Certificate  X.509 Certificate to cache
   */
  public void setX509Certificate(
      X509Certificate x509Certificate) throws CertificateEncodingException {
    this.resetDefaultValues();

    // A null certificate leaves the cache fully reset instead of failing.
    if (x509Certificate == null) {
      return;
    }

    this._x509Certificate = x509Certificate;

    byte[] binaryCert = _x509Certificate.getEncoded();
    // Each early return keeps the certificate object cached but leaves both text forms as empty
    // strings.
    if (binaryCert == null) {
      return;
    }

    String result = encodeBytes(binaryCert);
    if (result == null) {
      return;
    }

    this._x509CertificateEncoded = result;
    this._x509CertificatePEMEncoded = buildX509CertificatePEMEncodedFromCertificateBody(
        this._x509CertificateEncoded);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.emc.brs.auth.common.security.X509CertificateCache#getX509CertificateEncoded()
   */
  @Override
  public String getX509CertificateEncoded() {
    return this._x509CertificateEncoded;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.emc.brs.auth.common.security.X509CertificateCache#getX509CertificatePEMEncoded()
   */
  @Override
  public String getX509CertificatePEMEncoded() {
    return this._x509CertificatePEMEncoded;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.emc.brs.auth.common.security.X509CertificateCache#getX509Certificate()
   */
  @Override
  public X509Certificate getX509Certificate() {
    return this._x509Certificate;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.emc.brs.auth.common.security.X509CertificateCache#isEqualTo(com.emc.brs.auth.common.security.X509CertificateCache)
   */
  @Override
  public boolean isEqualTo(X509CertificateCache otherX509CertificateCache) {
    boolean result = false;
    X509Certificate thisCertificate = getX509Certificate();

    // Returns false whenever either side has no parsed certificate, so two empty caches never
    // compare equal; otherwise X509Certificate.equals decides.
    if ((thisCertificate != null) && (otherX509CertificateCache != null) &&
        (otherX509CertificateCache.getX509Certificate() != null)) {
      result = thisCertificate.equals(otherX509CertificateCache.getX509Certificate());
    }

    return result;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.emc.brs.auth.common.security.X509CertificateCache#isEqualTo(java.lang.String)
   */
  @Override
  public boolean isEqualTo(String otherX509CertificateEncodedString) {
    boolean result = false;

    // Null or empty input gives false. Otherwise the text is wrapped in tags if needed, parsed
    // into a temporary cache and compared as certificates. Any failure while parsing is swallowed
    // and reported as false.
    if ((otherX509CertificateEncodedString != null) && !otherX509CertificateEncodedString.isEmpty()) {
      InMemoryX509CertificateCache otherX509Certificate = new InMemoryX509CertificateCache();
      try {
        otherX509Certificate.setX509CertificateEncoded(
            buildX509CertificatePEMEncoded(otherX509CertificateEncodedString));
        result = isEqualTo(otherX509Certificate);
      } catch (Exception ignore) {
        // Do nothing
      }
    }

    return result;
  }

  private String _x509CertificateEncoded;
  private String _x509CertificatePEMEncoded;
  private X509Certificate _x509Certificate;

  /**
   * The body group excludes hyphens, so it covers exactly the Base64 text between a BEGIN tag and
   * the END tag that follows it; group 2 selects that text.
   */
  private Pattern _patternCertificateBody = Pattern
      .compile(
          "(-----BEGIN CERTIFICATE-----)([^-]*)(-----END CERTIFICATE-----)");
  
  private int _bodyGroupNumber = 2;
}
