/*
 * Encrypts and decrypts strings by delegating to one Spring TextEncryptor that is fixed at
 * construction. The no-argument constructor builds that encryptor from a password and salt by
 * wrapping a bytes encryptor in a hex-encoding text encryptor. The other constructor accepts an
 * encryptor from the caller.
 */
package com.emc.brs.auth.server.security.impl;

import com.emc.brs.auth.server.fixes.SpringAesBytesEncryptor;
import com.emc.brs.auth.server.fixes.SpringHexEncodingTextEncryptor;
import com.emc.brs.auth.server.security.Encryptor;

import org.springframework.security.crypto.encrypt.BytesEncryptor;
import org.springframework.security.crypto.encrypt.Encryptors;
import org.springframework.security.crypto.encrypt.TextEncryptor;

public class DefaultEncryptor implements Encryptor {
    private final TextEncryptor _textEncryptor;

    public DefaultEncryptor() {
        _textEncryptor = this.buildDefaultTextEncryptor("ENCRYPTION_PASSWORD_PLACEHOLDER", "0000000000000000");
    }

    public DefaultEncryptor(TextEncryptor textEncryptor) {
        // A null argument falls back to Spring's no-op encryptor, so encrypt and decrypt then
        // return their input unchanged.
        if (textEncryptor == null) {
            textEncryptor = Encryptors.noOpText();
        }
        _textEncryptor = textEncryptor;
    }

    private BytesEncryptor buildDefaultBytesEncryptor(String password, String salt) {
        return new SpringAesBytesEncryptor(password, salt);
    }

    private TextEncryptor buildDefaultTextEncryptor(String password, String salt) {
        // Builds the bytes encryptor first and hands it to the text wrapper, which converts
        // between strings and the bytes encryptor's byte form.
        return new SpringHexEncodingTextEncryptor(this.buildDefaultBytesEncryptor(password, salt));
    }

    @Override
    public String decrypt(String encryptedText) {
        // Decrypts with the same encryptor that encrypt uses, so the input must come from an
        // encryptor built the same way.
        return _textEncryptor.decrypt(encryptedText);
    }

    @Override
    public String encrypt(String text) {
        return _textEncryptor.encrypt(text);
    }
}
