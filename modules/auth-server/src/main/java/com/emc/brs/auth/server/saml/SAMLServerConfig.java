/*
 * Groups the key manager and response settings under one configuration object.
 */
package com.emc.brs.auth.server.saml;

public interface SAMLServerConfig {

    SAMLServerKeyManager getSAMLServerKeyManager();

    SAMLResponseConfig getSAMLResponseConfig();

}
