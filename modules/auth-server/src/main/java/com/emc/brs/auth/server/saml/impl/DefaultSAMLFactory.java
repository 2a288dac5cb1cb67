/*
 * Creates the SAML components used by the auth server, passing the shared Config to the components
 * that need it. Each build method constructs a new object on every call, and nothing is cached.
 * The data builder is wired with a new attribute builder from buildSAMLDataAttributeBuilder. The
 * response is given this factory itself.
 */
package com.emc.brs.auth.server.saml.impl;

import com.emc.brs.auth.server.config.Config;
import com.emc.brs.auth.server.saml.SAMLBase;
import com.emc.brs.auth.server.saml.SAMLDataAttributeBuilder;
import com.emc.brs.auth.server.saml.SAMLDataBuilder;
import com.emc.brs.auth.server.saml.SAMLEncrypter;
import com.emc.brs.auth.server.saml.SAMLFactory;
import com.emc.brs.auth.server.saml.SAMLResponse;
import com.emc.brs.auth.server.saml.SAMLServerConfig;
import com.emc.brs.auth.server.saml.SAMLSignature;

import java.security.NoSuchAlgorithmException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DefaultSAMLFactory implements SAMLFactory {

    private final Config _config;

    /**
     * Spring injects the Config through this constructor. Rejecting null here lets every build
     * method use _config without further checks.
     */
    @Autowired
    public DefaultSAMLFactory(final Config config) throws IllegalArgumentException{
        if(config == null){
            throw new IllegalArgumentException("config cannot be null");
        }
        _config = config;
    }

    @Override
    public SAMLBase buildSAMLBase() throws NoSuchAlgorithmException {
        return new SAMLBase();
    }

    @Override
    public SAMLDataAttributeBuilder buildSAMLDataAttributeBuilder(){
        DefaultSAMLDataAttributeBuilder defaultSAMLDataAttributeBuilder = new DefaultSAMLDataAttributeBuilder();
        // The role converter is read from the config each time a builder is built, not held in a
        // field of this factory.
        defaultSAMLDataAttributeBuilder.setRoleConverter(_config.getRoleConverter());
        return defaultSAMLDataAttributeBuilder;
    }

    @Override
    public SAMLDataBuilder buildSAMLDataBuilder() {
        DefaultSAMLDataBuilder defaultSAMLDataBuilder = new DefaultSAMLDataBuilder();
        defaultSAMLDataBuilder.setConfig(_config);
        // Each data builder gets its own new attribute builder, already holding the role
        // converter, instead of a shared one.
        defaultSAMLDataBuilder.setSAMLDataAttributeBuilder(buildSAMLDataAttributeBuilder());
        return defaultSAMLDataBuilder;
    }

    @Override
    public SAMLEncrypter buildSAMLEncrypter() {
        return new DefaultSAMLEncrypter();
    }

    @Override
    public SAMLResponse buildSAMLResponse() throws NoSuchAlgorithmException {
        // Hands the response this factory, so it is tied to the same Config as the other parts
        // built here.
        return new DefaultSAMLResponse(this);
    }

    @Override
    public SAMLServerConfig buildSAMLServerConfig(){
        return new DefaultSAMLServerConfig(_config);
    }

    @Override
    public SAMLSignature buildSAMLSignature(){
        return new DefaultSAMLSignature();
    }
}
