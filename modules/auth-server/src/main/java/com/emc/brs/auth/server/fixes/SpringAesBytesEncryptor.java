/*
 * Encrypts and decrypts byte arrays with AES in CBC mode, under a key derived once from a password
 * and a hex salt with PBKDF2. The shorter constructors fill in defaults and chain to the
 * five-argument one, which builds separate encrypt and decrypt ciphers that are reused under
 * locks. Each encryption draws a fresh IV and stores it ahead of the ciphertext. Decryption
 * therefore needs an encryptor built with the same password, salt, iteration count, key length and
 * kind of IV generator. With no generator, a fixed IV is used and nothing is stored ahead of the
 * ciphertext.
 */
package com.emc.brs.auth.server.fixes;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.springframework.security.crypto.codec.Hex;
import org.springframework.security.crypto.encrypt.BytesEncryptor;
import org.springframework.security.crypto.keygen.BytesKeyGenerator;
import org.springframework.security.crypto.keygen.KeyGenerators;
import org.springframework.security.crypto.util.EncodingUtils;

/**
 * AES/CBC bytes encryptor using a PBKDF2-derived key. Unless the null IV generator is used, the
 * initialization vector is prepended to the encrypted bytes.
 */
public class SpringAesBytesEncryptor implements BytesEncryptor {

    /** AES key lengths in bits **/
    public enum KeyLength {
        ONE_TWENTY_EIGHT(128), // default
        ONE_NINETY_TWO(192),
        TWO_FIFTY_SIX(256);

        /**
         * Passed as the PBEKeySpec key length, so it sets how many key bits PBKDF2 derives.
         */
        private int _bits;

        KeyLength(int bits) {
            _bits = bits;
        }

        public int getBits() {
            return _bits;
        }
    }

    private final SecretKey _secretKey;

    /**
     * Encryption and decryption each get their own cipher, so one does not wait on the other. Each
     * cipher is reinitialised on every call and locked on itself while in use, because a Cipher
     * holds state between init and doFinal.
     */
    private final Cipher _encryptor;

    private final Cipher _decryptor;

    /**
     * Either the caller's generator or NULL_IV_GENERATOR. encrypt, decrypt and iv compare it with
     * NULL_IV_GENERATOR by identity to decide whether the IV travels with the ciphertext.
     */
    private final BytesKeyGenerator _ivGenerator;

    /**
     * Constant string defining the default aes algorithm.
     */
    private static final String _DEFAULT_AES_ALGORITHM = "AES";

    /**
     * Constant string defining the default aes algorithm instance.
     */
    private static final String _DEFAULT_AES_ALGORITHM_INSTANCE = "AES/CBC/PKCS5Padding";

    /**
     * Constant string defining the default secret key algorithm.
     */
    private static final String _DEFAULT_AES_SECRET_KEY_ALGORITHM = "PBKDF2WithHmacSHA1";

    /**
     * Constant int representing the default key generator length.
     */
    private static final int _DEFAULT_KEY_GENERATOR_LENGTH = 16;

    /**
     * Constant defining the default iteration count.
     */
    private static final int _DEFAULT_ITERATION_COUNT = 1024;

    /**
     * Constant representing the default key length.
     */
    private static final KeyLength _DEFAULT_KEY_LENGTH = KeyLength.ONE_TWENTY_EIGHT;

    /**
     * Creates an AES encryptor with the provided password and salt. A 16 byte initialization vector will be used.
     *
     * @param password the password we want to use.
     * @param salt     a couple of bytes for the initial scrambling.
     */
    public SpringAesBytesEncryptor(String password, CharSequence salt) {
        // Draws 16 secure random bytes per encryption, matching the 16-byte IV that AES/CBC
        // requires.
        this(password, salt, KeyGenerators.secureRandom(_DEFAULT_KEY_GENERATOR_LENGTH));
    }

    /**
     * Creates an AES encryptor with the provided password, salt and initialization vector generator.
     *
     * @param password
     *            the password we want to use.
     * @param salt
     *            a couple of bytes for the initial scrambling.
     * @param ivGenerator
     *            a bytes key generator to use for generating the initialization vector.
     */
    public SpringAesBytesEncryptor(String password, CharSequence salt, BytesKeyGenerator ivGenerator) {
        // Fills in 1024 PBKDF2 iterations and a 128-bit key.
        this(password, salt, ivGenerator, _DEFAULT_ITERATION_COUNT, _DEFAULT_KEY_LENGTH);
    }

    /**
     * Creates an AES encyrptor with the provided password, salt, initialization vector generator, iteration count and key length.
     *
     * @param password
     *            the password we want to use.
     * @param salt
     *            a couple of bytes for the initial scrambling.
     * @param ivGenerator
     *            a bytes key generator to use for generating the initialization vector.
     * @param iterationCount
     *            the iteration count.
     * @param keyLength
     *            the key length to use.
     */
    public SpringAesBytesEncryptor(String password, CharSequence salt, BytesKeyGenerator ivGenerator, int iterationCount, KeyLength keyLength) {
        // The salt must be hex text; for example, "0a1b" decodes to 2 bytes. The password must not
        // be null, because toCharArray is called on it.
        PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), Hex.decode(salt), iterationCount, keyLength.getBits());
        SecretKey secretKey = SpringCipherUtils.newSecretKey(_DEFAULT_AES_SECRET_KEY_ALGORITHM, keySpec);
        // The derived key's raw bytes are rewrapped as an AES key, because the cipher needs an AES
        // key rather than one labelled with the derivation algorithm.
        this._secretKey = new SecretKeySpec(secretKey.getEncoded(), _DEFAULT_AES_ALGORITHM);
        this._encryptor = SpringCipherUtils.newCipher(_DEFAULT_AES_ALGORITHM_INSTANCE);
        this._decryptor = SpringCipherUtils.newCipher(_DEFAULT_AES_ALGORITHM_INSTANCE);
        // A null generator selects the fixed IV instead of failing.
        this._ivGenerator = ivGenerator != null ? ivGenerator : NULL_IV_GENERATOR;
    }

    /*
     * (non-Javadoc)
     * @see org.springframework.security.crypto.encrypt.BytesEncryptor#encrypt(byte[])
     */
    @Override
    public byte[] encrypt(byte[] bytes) {
        synchronized (_encryptor) {
            // The generator must yield 16 bytes, since AES/CBC rejects an IV of any other length
            // when the cipher is initialised.
            byte[] iv = this._ivGenerator.generateKey();
            SpringCipherUtils.initCipher(_encryptor, Cipher.ENCRYPT_MODE, this._secretKey, new IvParameterSpec(iv));
            byte[] encrypted = SpringCipherUtils.doFinal(_encryptor, bytes);
            // The result is the IV followed by the ciphertext. For example, 5 input bytes pad to
            // one 16-byte block, giving 16 + 16 = 32 bytes; with the fixed IV, only the 16
            // ciphertext bytes are returned.
            return this._ivGenerator != NULL_IV_GENERATOR ? EncodingUtils.concatenate(iv, encrypted) : encrypted;
        }
    }

    /*
     * (non-Javadoc)
     * @see org.springframework.security.crypto.encrypt.BytesEncryptor#decrypt(byte[])
     */
    @Override
    public byte[] decrypt(byte[] encryptedBytes) {
        synchronized (_decryptor) {
            // The leading IV is cut out by the generator's key length, so the input must be at
            // least that long.
            byte[] iv = iv(encryptedBytes);
            SpringCipherUtils.initCipher(_decryptor, Cipher.DECRYPT_MODE, this._secretKey, new IvParameterSpec(iv));
            return SpringCipherUtils.doFinal(_decryptor, this._ivGenerator != NULL_IV_GENERATOR ? encrypted(encryptedBytes, iv.length) : encryptedBytes);
        }
    }

    private byte[] iv(byte[] encrypted) {
        // Only the length of the configured generator is used here; it never draws a new key.
        return _ivGenerator != NULL_IV_GENERATOR ? EncodingUtils.subArray(encrypted, 0, _ivGenerator.getKeyLength()) : NULL_IV_GENERATOR.generateKey();
    }

    private byte[] encrypted(byte[] encryptedBytes, int ivLength) {
        // Returns everything after the IV; for example, bytes 16 to 31 of a 32-byte input.
        return EncodingUtils.subArray(encryptedBytes, ivLength, encryptedBytes.length);
    }

    // fixed all-zero IV used when no IV generator is given; it is then not stored with the encrypted bytes
    private static final BytesKeyGenerator NULL_IV_GENERATOR = new BytesKeyGenerator() {

        // Sized to the 16-byte AES block. The same array is handed out on every call, so any
        // change to it would change the IV for every encryption and decryption.
        private final byte[] _VALUE = new byte[_DEFAULT_KEY_GENERATOR_LENGTH];

        @Override
        public int getKeyLength() {
            return _VALUE.length;
        }

        @Override
        public byte[] generateKey() {
            return _VALUE;
        }
    };

}
