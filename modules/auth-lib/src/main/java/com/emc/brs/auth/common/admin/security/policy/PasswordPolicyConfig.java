/*
 * Supplies password rule settings: length bounds, minimum counts for each character class, the set
 * of special characters, expiry in days and history count.
 */
package com.emc.brs.auth.common.admin.security.policy;

public interface PasswordPolicyConfig {
    int getPasswordMinLengthCharacters();
    int getPasswordMaxLengthCharacters();
    int getPasswordMinAlphabeticCharacters();
    int getPasswordMinLowerCaseCharacters();
    int getPasswordMinUpperCaseCharacters();
    int getPasswordMinNumericalCharacters();
    int getPasswordMinSpecialCharacters();
    String getPasswordSpecialCharacters();
    int getPasswordExpirationDays();
    int getPasswordHistoryCount();
}
