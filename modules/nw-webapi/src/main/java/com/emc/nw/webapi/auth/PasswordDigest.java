package com.emc.nw.webapi.auth;

import com.emc.nw.webapi.exception.InternalServerErrorException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Salted SHA-256 digest of a password. A cached user keeps this instead of the password, and
 * later requests of the user are checked against it.
 */
public class PasswordDigest {
    private static final SecureRandom random = new SecureRandom();

    private final byte[] salt = new byte[16];
    private final byte[] digest;

    public PasswordDigest(String password) throws InternalServerErrorException {
        random.nextBytes(salt);
        digest = digest(password);
    }

    public boolean authenticate(String password) throws InternalServerErrorException {
        return MessageDigest.isEqual(digest, digest(password));
    }

    private byte[] digest(String password) throws InternalServerErrorException {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(salt);
            return md.digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new InternalServerErrorException(e);
        }
    }
}
