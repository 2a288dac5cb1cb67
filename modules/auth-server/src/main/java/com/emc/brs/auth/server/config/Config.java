/*
 * Declares the settings an auth server reads: host name and server DN, the hashing algorithm, the
 * SAML token issuer and its minute-based timings, password and user-name policies, the DN and role
 * converters, password encoders, config file locations and LDAP verification flags.
 * Implementations supply every value, and callers only read them.
 */
package com.emc.brs.auth.server.config;

import com.emc.brs.auth.common.admin.security.policy.PasswordPolicyConfig;
import com.emc.brs.auth.common.admin.security.policy.UserNamePolicy;
import com.emc.brs.auth.common.admin.security.policy.UserPasswordPolicy;
import com.emc.brs.auth.common.admin.security.policy.UserPolicy;
import com.emc.brs.auth.server.util.DNConverter;
import com.emc.brs.auth.server.util.RoleConverter;

import org.springframework.security.crypto.password.PasswordEncoder;

/**
 * Settings of the auth server.
 */
public interface Config {

    String getLocalHostName();

    String getServerDN();

    String getAlgorithm();

    String getServerDatabaseEngineVersion();

    String getSAMLTokenIssuer();

    int getSAMLTokenSessionTimeoutInMinutes();

    int getSAMLTokenStartTimeDeltaInMinutes();

    PasswordPolicyConfig getPasswordPolicyConfig();

    DNConverter getDNConverter();

    RoleConverter getRoleConverter();

    PasswordEncoder getPasswordEncoder();

    /**
     * This overload picks the encoder from an algorithm name passed by the caller.
     */
    PasswordEncoder getPasswordEncoder(String algorithm);

    UserNamePolicy getUserNamePolicy();

    UserPasswordPolicy getUserPasswordPolicy();

    UserPolicy getUserPolicy();

    String getServerPropertyFile();

    String getServerLocalConfigFile();

    boolean getServiceLdapConfigurationVerifyCreate();

    boolean getServiceLdapConfigurationVerifyModify();
}
