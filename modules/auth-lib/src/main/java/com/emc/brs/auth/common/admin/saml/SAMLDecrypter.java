/*
 * Trusted key pairs are set through their own setter rather than passed to decrypt, which turns
 * one EncryptedAssertion into an Assertion or throws DecryptionException.
 */
package com.emc.brs.auth.common.admin.saml;

import com.emc.brs.auth.common.security.KeyPair;

import java.util.List;

import org.opensaml.saml2.core.Assertion;
import org.opensaml.saml2.core.EncryptedAssertion;
import org.opensaml.xml.encryption.DecryptionException;

/**
 * Decrypts encrypted SAML assertions with trusted key pairs.
 */
public interface SAMLDecrypter {

    void setTrustedKeyPairList(List<KeyPair> trustedKeyPairList);

    Assertion decrypt(EncryptedAssertion ea) throws DecryptionException;
}
