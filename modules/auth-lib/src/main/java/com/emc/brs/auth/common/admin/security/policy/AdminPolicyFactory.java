/*
 * Builds the admin policy objects: password settings, validators for user name, password and user,
 * and LDAP provider config settings with their validator.
 */
package com.emc.brs.auth.common.admin.security.policy;

public interface AdminPolicyFactory {
    PasswordPolicyConfig buildPasswordPolicyConfig();

    UserNamePolicy buildUserNamePolicy();
    UserPasswordPolicy buildUserPasswordPolicy();
    UserPolicy buildUserPolicy();

    LdapProviderConfigPolicyConfig buildLdapProviderConfigPolicyConfig();
    LdapProviderConfigPolicy buildLdapProviderConfigPolicy();
}
