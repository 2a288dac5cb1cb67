/*
 * Contract for turning SAMLData and a request ID into a SAML success response returned as a
 * string. An implementation is configured through setters for its key manager and response
 * configuration. Producing the string can fail with SignatureException or MarshallingException,
 * which callers must handle.
 */
package com.emc.brs.auth.server.saml;

import org.opensaml.core.xml.io.MarshallingException;
import org.opensaml.xmlsec.signature.support.SignatureException;

public interface SAMLResponse
{
    /**
     * Set SAML server key manager
     * 
     * @param keyManager
     *            SAML server key manager
     */
    void setServerKeyManager( SAMLServerKeyManager keyManager );

    /**
     * Set SAML response configuration
     * 
     * @param responseConfig
     *            SAML response configuration
     */
    void setResponseConfig( SAMLResponseConfig responseConfig );

    /**
     * Create a SAML success response for user authentication
     * 
     * @param data
     * @param inResponseTo
     * @return SAML success response for user authentication
     * @throws SignatureException
     * @throws MarshallingException
     */
    String getSuccessResponse( SAMLData data,
            String inResponseTo ) throws SignatureException, MarshallingException;
}
