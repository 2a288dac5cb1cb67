/*
 * Lists the server's stored runtime options, each paired with a default value built through a data
 * factory: token issuer and lifetime settings, password length and character-class minimums, the
 * allowed special characters, and expiry and history counts.
 */
package com.emc.brs.auth.server.core;

import com.emc.brs.auth.common.core.Data;
import com.emc.brs.auth.common.core.DataFactory;
import com.emc.brs.auth.common.core.impl.DefaultDataFactory;

/**
 * Runtime options of the auth server, stored by name in the options table; each carries the value
 * used while no option of that name is stored.
 */
public enum ConfigOption {
    TokenIssuer(Defaults.FACTORY.buildDataString("")),
    TokenTimeoutInMinutes(Defaults.FACTORY.buildDataInteger(480)),
    TokenStartTimeDeltaInMinutes(Defaults.FACTORY.buildDataInteger(-5)),
    PasswordMinLengthCharacters(Defaults.FACTORY.buildDataInteger(9)),
    PasswordMaxLengthCharacters(Defaults.FACTORY.buildDataInteger(64)),
    PasswordMinAlphabeticCharacters(Defaults.FACTORY.buildDataInteger(1)),
    PasswordMinLowerCaseCharacters(Defaults.FACTORY.buildDataInteger(1)),
    PasswordMinUpperCaseCharacters(Defaults.FACTORY.buildDataInteger(1)),
    PasswordMinNumericalCharacters(Defaults.FACTORY.buildDataInteger(1)),
    PasswordMinSpecialCharacters(Defaults.FACTORY.buildDataInteger(1)),
    PasswordSpecialCharacters(Defaults.FACTORY.buildDataString("!@#$%^&*()_+-=[]{}|;:,.<>?/~")),
    PasswordExpirationDays(Defaults.FACTORY.buildDataInteger(90)),
    PasswordHistoryCount(Defaults.FACTORY.buildDataInteger(5));

    private final Data _defaultValue;

    ConfigOption(Data defaultValue) {
        _defaultValue = defaultValue;
    }

    public Data getDefaultValue() {
        return _defaultValue;
    }

    /**
     * The factory lives in a holder class because enum constants are built before the enum's own
     * static fields are set; the holder is initialised on first use, so FACTORY exists when the
     * constant arguments are evaluated.
     */
    private static final class Defaults {
        private static final DataFactory FACTORY = new DefaultDataFactory();
    }
}
