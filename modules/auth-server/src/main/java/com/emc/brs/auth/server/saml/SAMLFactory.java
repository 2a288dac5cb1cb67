/*
 * Single point for creating the SAML base, response, signature, encrypter, server configuration
 * and data builders; creating the base or response may fail with NoSuchAlgorithmException.
 */
package com.emc.brs.auth.server.saml;

import java.security.NoSuchAlgorithmException;

public interface SAMLFactory {

    SAMLBase buildSAMLBase() throws NoSuchAlgorithmException;
    SAMLServerConfig buildSAMLServerConfig();
    SAMLResponse buildSAMLResponse() throws NoSuchAlgorithmException;
    SAMLSignature buildSAMLSignature();
    SAMLEncrypter buildSAMLEncrypter();
    SAMLDataBuilder buildSAMLDataBuilder();
    SAMLDataAttributeBuilder buildSAMLDataAttributeBuilder();

}
