/*
 * Two flags that choose whether responses are signed and assertions encrypted.
 */
package com.emc.brs.auth.server.saml;

public interface SAMLResponseConfig {

    public boolean getSignResponse();

    public boolean getEncryptAssertion();

}
