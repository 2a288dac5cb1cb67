/*
 * validate first classifies every character of the password in one pass. It then compares the
 * counts with the config's minimums in a fixed order: minimum length, maximum length, alphabetic,
 * lower case, upper case, numerical, special. The first unmet rule throws UserPasswordReqException
 * through check, so the message names only that rule. The constructor requires a config, and
 * validate reads it afresh on each call.
 */
package com.emc.brs.auth.common.admin.security.policy.impl;

import com.emc.brs.auth.common.admin.exception.UserPasswordReqException;
import com.emc.brs.auth.common.admin.security.policy.PasswordPolicyConfig;
import com.emc.brs.auth.common.admin.security.policy.UserPasswordPolicy;
import com.emc.brs.auth.common.persistence.model.AuthUser;

/**
 * Default user password policy: checks a password against the length and character class
 * requirements of a password policy configuration. A requirement of zero or less is not checked.
 */
public class DefaultUserPasswordPolicy implements UserPasswordPolicy {

    private final PasswordPolicyConfig _config;

    public DefaultUserPasswordPolicy(PasswordPolicyConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("password policy config cannot be null");
        }
        _config = config;
    }

    @Override
    public boolean isValueSet(String password) {
        // An empty password counts as unset, so it fails with the required message rather than
        // with the length rule.
        return password != null && !password.isEmpty();
    }

    /**
     * Validates the password of a user.
     *
     * @param userName name of the user
     * @param password password to validate
     */
    @Override
    public void validate(String userName, String password) {
        if (!isValueSet(password)) {
            throw new UserPasswordReqException(userName, "the password is required");
        }
        // Read once per call; a null or empty list makes every character that is neither letter
        // nor digit count as special.
        String specialCharacters = _config.getPasswordSpecialCharacters();
        int alphabetic = 0;
        int lowerCase = 0;
        int upperCase = 0;
        int numerical = 0;
        int special = 0;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            // A letter always counts as alphabetic, and as lower or upper case only when it has a
            // case; a caseless letter adds to the alphabetic count alone.
            if (Character.isLetter(c)) {
                alphabetic++;
                if (Character.isLowerCase(c)) {
                    lowerCase++;
                } else if (Character.isUpperCase(c)) {
                    upperCase++;
                }
            } else if (Character.isDigit(c)) {
                numerical++;
            } else if (specialCharacters == null || specialCharacters.isEmpty() || specialCharacters.indexOf(c) >= 0) {
                special++;
            }
        }
        // With the defaults, "Passw0rd!" has 9 characters, 7 letters (6 lower, 1 upper), 1 digit
        // and 1 special, so every check passes; "password1" gets past length, alphabetic and lower
        // case, then fails on upper case.
        check(userName, password.length() >= _config.getPasswordMinLengthCharacters(),
                "the password must be at least " + _config.getPasswordMinLengthCharacters() + " characters long");
        // A maximum of zero or less disables the upper bound; the message string is built even
        // when the check passes, because arguments are evaluated before the call.
        check(userName, _config.getPasswordMaxLengthCharacters() <= 0
                || password.length() <= _config.getPasswordMaxLengthCharacters(),
                "the password must be at most " + _config.getPasswordMaxLengthCharacters() + " characters long");
        check(userName, alphabetic >= _config.getPasswordMinAlphabeticCharacters(),
                "the password must contain at least " + _config.getPasswordMinAlphabeticCharacters() + " alphabetic characters");
        check(userName, lowerCase >= _config.getPasswordMinLowerCaseCharacters(),
                "the password must contain at least " + _config.getPasswordMinLowerCaseCharacters() + " lower case characters");
        check(userName, upperCase >= _config.getPasswordMinUpperCaseCharacters(),
                "the password must contain at least " + _config.getPasswordMinUpperCaseCharacters() + " upper case characters");
        check(userName, numerical >= _config.getPasswordMinNumericalCharacters(),
                "the password must contain at least " + _config.getPasswordMinNumericalCharacters() + " numerical characters");
        // Appends the allowed list in parentheses only when one is configured.
        check(userName, special >= _config.getPasswordMinSpecialCharacters(),
                "the password must contain at least " + _config.getPasswordMinSpecialCharacters() + " special characters"
                        + (specialCharacters == null || specialCharacters.isEmpty() ? "" : " (" + specialCharacters + ")"));
    }

    @Override
    public void validate(AuthUser authUser) {
        if (authUser == null) {
            throw new IllegalArgumentException("user cannot be null");
        }
        validate(authUser.getName(), authUser.getPassword());
    }

    /**
     * Single throw point, so every rule failure reports the user name together with that rule's
     * own details.
     */
    private void check(String userName, boolean met, String details) {
        if (!met) {
            throw new UserPasswordReqException(userName, details);
        }
    }
}
