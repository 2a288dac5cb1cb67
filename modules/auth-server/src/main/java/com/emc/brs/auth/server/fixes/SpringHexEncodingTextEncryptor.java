/*
 * Wraps a bytes encryptor so it works on strings. encrypt turns the text into UTF-8 bytes,
 * encrypts them and hex-encodes the result, and decrypt undoes those steps in reverse order. The
 * output holds two hex characters per encrypted byte.
 */
package com.emc.brs.auth.server.fixes;

import org.springframework.security.crypto.codec.Hex;
import org.springframework.security.crypto.codec.Utf8;
import org.springframework.security.crypto.encrypt.BytesEncryptor;
import org.springframework.security.crypto.encrypt.TextEncryptor;

/**
 * Text encryptor that encrypts the UTF-8 bytes of a text with the given bytes encryptor and hex-encodes the result.
 */
public class SpringHexEncodingTextEncryptor implements TextEncryptor {

    private final BytesEncryptor _encryptor;

    public SpringHexEncodingTextEncryptor(BytesEncryptor encryptor) {
        this._encryptor = encryptor;
    }

    /*
     * (non-Javadoc)
     * @see org.springframework.security.crypto.encrypt.TextEncryptor#encrypt(java.lang.String)
     */
    @Override
    public String encrypt(String text) {
        // With the AES encryptor, for example, "abc" becomes 32 encrypted bytes and so 64 hex
        // characters.
        return new String(Hex.encode(this._encryptor.encrypt(Utf8.encode(text))));
    }

    /*
     * (non-Javadoc)
     * @see org.springframework.security.crypto.encrypt.TextEncryptor#decrypt(java.lang.String)
     */
    @Override
    public String decrypt(String encryptedText) {
        return Utf8.decode(this._encryptor.decrypt(Hex.decode(encryptedText)));
    }
}
