/*
 * Holds two flags: whether to sign the SAML response and whether to encrypt the assertion. The
 * constructor reads both from JVM system properties, defaulting to true when unset, and the
 * setters can override them afterwards.
 */
package com.emc.brs.auth.server.saml.impl;

import com.emc.brs.auth.common.util.DataTypeUtil;
import com.emc.brs.auth.server.saml.SAMLResponseConfig;

public class DefaultSAMLResponseConfig implements SAMLResponseConfig {

    private boolean _signResponse;
    private boolean _encryptAssertion;

    public DefaultSAMLResponseConfig(){
        init();
    }

    protected void init(){
        // The properties are read only when init runs, so later changes to them do not reach an
        // existing instance.
        _signResponse = getBoolSystemProperty("authc.server.saml.signresponse", "true");
        _encryptAssertion = getBoolSystemProperty("authc.server.saml.encryptassertion", "true");
    }

    public void setSignResponse(boolean signResponse){
        _signResponse = signResponse;
    }

    public void setEncryptAssertion(boolean encryptAssertion){
        _encryptAssertion = encryptAssertion;
    }

    /**
     * An absent property falls back to the given default string, which is then parsed by
     * DataTypeUtil.stringToBoolean.
     */
    protected boolean getBoolSystemProperty(String propertyKey, String propertyDefaultValue){
        String result = System.getProperty(propertyKey, propertyDefaultValue);
        return DataTypeUtil.stringToBoolean(result);
    }

    @Override
    public boolean getSignResponse() {
        return _signResponse;
    }

    @Override
    public boolean getEncryptAssertion(){
        return _encryptAssertion;
    }

}
