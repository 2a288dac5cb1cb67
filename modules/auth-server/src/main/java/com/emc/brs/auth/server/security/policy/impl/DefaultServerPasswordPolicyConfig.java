/*
 * Supplies password policy settings by reading server options through OptionAccessService on every
 * call. It keeps no copies, so each getter returns whatever value the option service holds at that
 * moment. The numeric settings are read as ints and the special character set as a string. The
 * only state is the injected service, which is required at construction.
 */
package com.emc.brs.auth.server.security.policy.impl;

import com.emc.brs.auth.common.admin.security.policy.PasswordPolicyConfig;
import com.emc.brs.auth.server.core.ConfigOption;
import com.emc.brs.auth.server.core.OptionAccessService;

import org.springframework.beans.factory.annotation.Autowired;

public class DefaultServerPasswordPolicyConfig implements PasswordPolicyConfig {

    private final OptionAccessService _optionAccessService;

    /**
     * Spring injects the service through this constructor. Rejecting null here means no getter can
     * fail later on a missing service.
     */
    @Autowired
    public DefaultServerPasswordPolicyConfig(OptionAccessService optionAccessService) {
        if (optionAccessService == null)
            throw new IllegalArgumentException("optionAccessService cannot be null");
        _optionAccessService = optionAccessService;
    }

    /**
     * This value is read fresh from the option service each time, so a changed option takes effect
     * on the next call without a restart.
     */
    public int getPasswordMinLengthCharacters() {
        return _optionAccessService.getIntOption(ConfigOption.PasswordMinLengthCharacters);
    }

    public int getPasswordMaxLengthCharacters() {
        return _optionAccessService.getIntOption(ConfigOption.PasswordMaxLengthCharacters);
    }

    public int getPasswordMinAlphabeticCharacters() {
        return _optionAccessService.getIntOption(ConfigOption.PasswordMinAlphabeticCharacters);
    }

    public int getPasswordMinLowerCaseCharacters() {
        return _optionAccessService.getIntOption(ConfigOption.PasswordMinLowerCaseCharacters);
    }

    public int getPasswordMinUpperCaseCharacters() {
        return _optionAccessService.getIntOption(ConfigOption.PasswordMinUpperCaseCharacters);
    }

    public int getPasswordMinNumericalCharacters() {
        return _optionAccessService.getIntOption(ConfigOption.PasswordMinNumericalCharacters);
    }

    public int getPasswordMinSpecialCharacters() {
        return _optionAccessService.getIntOption(ConfigOption.PasswordMinSpecialCharacters);
    }

    /**
     * This is the only setting read as a string; it holds the characters that count as special.
     */
    public String getPasswordSpecialCharacters() {
        return _optionAccessService.getStringOption(ConfigOption.PasswordSpecialCharacters);
    }

    @Override
    public int getPasswordExpirationDays() {
        return _optionAccessService.getIntOption(ConfigOption.PasswordExpirationDays);
    }

    @Override
    public int getPasswordHistoryCount() {
        return _optionAccessService.getIntOption(ConfigOption.PasswordHistoryCount);
    }
}
