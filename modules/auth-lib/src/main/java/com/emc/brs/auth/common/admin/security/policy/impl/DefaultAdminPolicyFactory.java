/*
 * Every build method returns a new instance and nothing is cached, so two calls never share a
 * policy or config object. The factory builds the user policy from the name and password policies,
 * and the password policy from the default password config. Because of that chain, the values in
 * DefaultPasswordPolicyConfig govern every password check made through this factory. The LDAP
 * provider policy is built inline as anonymous classes around a fixed maximum length for the user
 * DN password.
 */
package com.emc.brs.auth.common.admin.security.policy.impl;

import com.emc.brs.auth.common.admin.security.policy.AdminPolicyFactory;
import com.emc.brs.auth.common.admin.security.policy.LdapProviderConfigPolicy;
import com.emc.brs.auth.common.admin.security.policy.LdapProviderConfigPolicyConfig;
import com.emc.brs.auth.common.admin.security.policy.PasswordPolicyConfig;
import com.emc.brs.auth.common.admin.security.policy.UserNamePolicy;
import com.emc.brs.auth.common.admin.security.policy.UserPasswordPolicy;
import com.emc.brs.auth.common.admin.security.policy.UserPolicy;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;

/**
 * Builds the policies with the default policy configurations, for use where the configuration
 * of the authentication server is not at hand (e.g. the install tools).
 */
public class DefaultAdminPolicyFactory implements AdminPolicyFactory {

    @Override
    public PasswordPolicyConfig buildPasswordPolicyConfig() {
        return new DefaultPasswordPolicyConfig();
    }

    @Override
    public UserNamePolicy buildUserNamePolicy() {
        return new DefaultUserNamePolicy();
    }

    @Override
    public UserPasswordPolicy buildUserPasswordPolicy() {
        // Creates a fresh DefaultPasswordPolicyConfig on each call; its values are constants, so
        // the result behaves the same every time.
        return new DefaultUserPasswordPolicy(buildPasswordPolicyConfig());
    }

    @Override
    public UserPolicy buildUserPolicy() {
        // Builds the name policy and the password policy anew here rather than reusing ones from
        // earlier calls.
        return new DefaultUserPolicy(buildUserNamePolicy(), buildUserPasswordPolicy());
    }

    @Override
    public LdapProviderConfigPolicyConfig buildLdapProviderConfigPolicyConfig() {
        return new LdapProviderConfigPolicyConfig() {
            @Override
            public int getUserDnPasswordMaxLengthCharacters() {
                // The limit is compared with String.length, so it counts UTF-16 code units rather
                // than code points.
                return 256;
            }
        };
    }

    @Override
    public LdapProviderConfigPolicy buildLdapProviderConfigPolicy() {
        // Built once per policy and captured as a final local, so the anonymous policy reads the
        // same config on every validate.
        final LdapProviderConfigPolicyConfig config = buildLdapProviderConfigPolicyConfig();
        return new LdapProviderConfigPolicy() {
            @Override
            public void validate(LdapProviderConfig providerConfig) {
                if (providerConfig == null) {
                    throw new IllegalArgumentException("ldap provider config cannot be null");
                }
                // A null password passes; only a set password longer than the limit is rejected,
                // e.g. 257 characters fails and 256 passes.
                String password = providerConfig.getUserDnPassword();
                if (password != null && password.length() > config.getUserDnPasswordMaxLengthCharacters()) {
                    throw new IllegalArgumentException("the user DN password must be at most "
                            + config.getUserDnPasswordMaxLengthCharacters() + " characters long");
                }
            }
        };
    }

    /**
     * Default password policy, as the server's option defaults: 9 to 64 characters, with a
     * lower case, an upper case, a numerical and a special character.
     */
    private static class DefaultPasswordPolicyConfig implements PasswordPolicyConfig {

        @Override
        public int getPasswordMinLengthCharacters() {
            return 9;
        }

        @Override
        public int getPasswordMaxLengthCharacters() {
            return 64;
        }

        @Override
        public int getPasswordMinAlphabeticCharacters() {
            // Any password that meets the lower case or upper case minimum below also meets this
            // one, so under these defaults it adds no separate requirement.
            return 1;
        }

        @Override
        public int getPasswordMinLowerCaseCharacters() {
            return 1;
        }

        @Override
        public int getPasswordMinUpperCaseCharacters() {
            return 1;
        }

        @Override
        public int getPasswordMinNumericalCharacters() {
            return 1;
        }

        @Override
        public int getPasswordMinSpecialCharacters() {
            return 1;
        }

        @Override
        public String getPasswordSpecialCharacters() {
            // DefaultUserPasswordPolicy counts only these characters as special; a space, for
            // example, adds to no count under this list.
            return "!@#$%^&*()_+-=[]{}|;:,.<>?/~";
        }

        @Override
        public int getPasswordExpirationDays() {
            // DefaultUserPasswordPolicy does not read expiration or history; it checks only length
            // and character classes.
            return 90;
        }

        @Override
        public int getPasswordHistoryCount() {
            return 5;
        }
    }
}
