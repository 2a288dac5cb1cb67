/*
 * Wraps JCE key, cipher, init and final-step calls so the checked GeneralSecurityException comes
 * back unchecked, with the original kept as cause. Setup failures become IllegalArgumentException,
 * while a failure in doFinal becomes IllegalStateException.
 */
package com.emc.brs.auth.server.fixes;

import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Cipher helpers for SpringAesBytesEncryptor (Spring Security keeps its own ones package-private):
 * they turn the checked JCE exceptions into unchecked ones.
 */
public final class SpringCipherUtils {

    /**
     * Private, so the static helpers are never instantiated.
     */
    private SpringCipherUtils() {
    }

    public static SecretKey newSecretKey(String algorithm, PBEKeySpec keySpec) {
        try {
            // An unknown algorithm name or an unusable key spec both end in the catch below.
            return SecretKeyFactory.getInstance(algorithm).generateSecret(keySpec);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("Unable to create secret key with algorithm " + algorithm, e);
        }
    }

    public static Cipher newCipher(String algorithm) {
        try {
            return Cipher.getInstance(algorithm);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("Unable to create cipher for " + algorithm, e);
        }
    }

    public static void initCipher(Cipher cipher, int mode, SecretKey secretKey, AlgorithmParameterSpec parameterSpec) {
        try {
            // A key or parameter spec that does not fit the cipher's algorithm is reported as an
            // argument error.
            cipher.init(mode, secretKey, parameterSpec);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("Unable to initialize cipher", e);
        }
    }

    public static byte[] doFinal(Cipher cipher, byte[] input) {
        try {
            // The cipher must already be initialized through initCipher; errors raised while
            // processing the input are reported as a state error.
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Unable to invoke cipher", e);
        }
    }
}
