package com.emc.nw.webapi.auth;

import com.emc.nw.webapi.exception.InternalServerErrorException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;

import org.opensaml.security.credential.BasicCredential;
import org.opensaml.security.credential.Credential;

/**
 * The key with which SAML assertions that the auth server encrypts for this service are
 * decrypted: the RSA private key (PKCS#8 PEM, "BEGIN PRIVATE KEY") belonging to the client
 * certificate the auth server encrypts with. The file is named by the system property
 * authc.client.file.privatekey, by default keystore/client_private.pem, looked up on the class
 * path first and then in the file system. It is read once.
 */
public class AuthcDefaultCerts {
    private static final String KEY_FILE_PROPERTY = "authc.client.file.privatekey";
    private static final String KEY_FILE_DEFAULT = "keystore/client_private.pem";

    private static Credential decryptCredential;

    public static synchronized Credential getDecryptCredential() throws InternalServerErrorException {
        if (decryptCredential == null) {
            String file = System.getProperty(KEY_FILE_PROPERTY, KEY_FILE_DEFAULT);
            try (InputStream cp = AuthcDefaultCerts.class.getClassLoader().getResourceAsStream(file)) {
                byte[] pem = cp != null ? cp.readAllBytes() : Files.readAllBytes(Paths.get(file));
                String body = new String(pem, StandardCharsets.US_ASCII)
                        .replaceAll("-----(BEGIN|END) PRIVATE KEY-----", "").replaceAll("\\s", "");
                KeyFactory kf = KeyFactory.getInstance("RSA");
                PrivateKey privateKey = kf.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(body)));
                RSAPrivateCrtKey crt = (RSAPrivateCrtKey) privateKey;
                PublicKey publicKey = kf.generatePublic(new RSAPublicKeySpec(crt.getModulus(), crt.getPublicExponent()));
                decryptCredential = new BasicCredential(publicKey, privateKey);
            } catch (IOException | GeneralSecurityException | IllegalArgumentException | ClassCastException e) {
                throw new InternalServerErrorException(
                        String.format("Unable to load the SAML decryption key from '%s': %s", file, e.getMessage()), e);
            }
        }
        return decryptCredential;
    }
}
