/*
 * Reads named configuration options through the injected OptionDao and returns them as strings,
 * ints or booleans, falling back to a default whenever a value is missing or unusable. Each typed
 * getter has a one-argument form that delegates to its two-argument form. The default it passes is
 * the ConfigOption's declared default when that default's Data type matches, and otherwise "", 0
 * or false. The two-argument forms fetch the raw text through getOption and, for ints and
 * booleans, convert it with toInt or toBool.
 */
package com.emc.brs.auth.server.core.impl;

import com.emc.brs.auth.common.core.Data;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.AuthOption;
import com.emc.brs.auth.common.util.DataTypeUtil;
import com.emc.brs.auth.server.core.ConfigOption;
import com.emc.brs.auth.server.core.OptionAccessService;
import com.emc.brs.auth.server.dataaccess.OptionDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DefaultOptionAccessService implements OptionAccessService {
    private static Logger _logger = LoggerFactory.getAppLogger(DefaultOptionAccessService.class);

    private final OptionDao _optionDao;

    @Autowired
    public DefaultOptionAccessService(OptionDao optionDao) throws IllegalArgumentException {
        // Rejecting null here makes a missing DAO fail at construction instead of on the first
        // option lookup.
        if (optionDao == null) {
            throw new IllegalArgumentException("optionDao cannot be null");
        }

        _optionDao = optionDao;
    }

    /**
     * Returns null in three cases the caller cannot tell apart: no option found, the DAO throwing,
     * or an option whose stored value is null.
     */
    protected String getOption( ConfigOption configOption) {

        AuthOption option = null;

        try {
            // Any exception from the DAO, checked or runtime, is logged at debug level and treated
            // as an absent option.
            option = _optionDao.getOptionByName(configOption.name());
        } catch (Exception ignore) {
            _logger.debug("Unable to find option '{}'. Reason: {}",configOption.name(), ignore.toString());
        }

        if(option != null) {
            _logger.debug("Found option '{}', value={} ",configOption.name(), option.getValue() != null ? option.getValue() : "null");
            return option.getValue();
        }

        return null;
    }

    /**
     * Integer.parseInt does not trim or accept decimals, so "42" gives 42. " 42", "4.2" and
     * "3000000000" (beyond int range) all throw and leave defaultValue.
     */
    protected int toInt(String optionValue, int defaultValue) {

        int result = defaultValue;

        if(optionValue != null) {

            try {
                result = Integer.parseInt(optionValue);
            } catch (NumberFormatException ignore) {
                _logger.debug("Unable to parse option '{}' to integer. Reason: {}",
                        optionValue, ignore.getMessage());
            }
        }

        return result;
    }

    protected boolean toBool(String optionValue, boolean defaultValue) {

        boolean result = defaultValue;

        if(optionValue != null) {

            try {

                // Text that DataTypeUtil.isStringBoolean rejects keeps defaultValue rather than
                // being forced to false.
                if(DataTypeUtil.isStringBoolean(optionValue)) {
                    result = DataTypeUtil.stringToBoolean(optionValue);
                }
            } catch (Exception ignore) {
                _logger.debug("Unable to parse option '{}' to boolean. Reason: {}",
                        optionValue, ignore.getMessage());
            }
        }

        return result;
    }

    @Override
    public String getStringOption( ConfigOption configOption) {

        // Used when the option declares no default or declares one of another type.
        String defaultValue = "";

        // use the default declared on the option, if it is a string
        Data defaultData = configOption.getDefaultValue();

        if(defaultData != null && defaultData.isStringType()) {
            defaultValue = defaultData.getString();
        }

        return getStringOption(configOption, defaultValue);

    }

    // version that takes default value
    @Override
    public String getStringOption( ConfigOption configOption, String defaultValue) {

        String result = defaultValue;
        String optionValue = getOption(configOption);

        // A stored empty string is non-null, so it replaces the default; only a null from
        // getOption keeps it.
        if(optionValue != null) {
            result = optionValue;
        }

        return result;
    }

    @Override
    public int getIntOption( ConfigOption configOption) {
        int defaultValue = 0;

        // use the default declared on the option, if it is an integer
        Data defaultData = configOption.getDefaultValue();

        if(defaultData != null && defaultData.isIntType()) {
            defaultValue = defaultData.getInt();
        }

        return getIntOption(configOption, defaultValue);
    }

    // version that takes default value
    @Override
    public int getIntOption( ConfigOption configOption, int defaultValue) {
        int result = defaultValue;
        String optionValue = getOption(configOption);

        if(optionValue != null) {
            // A stored value that fails to parse also falls back to defaultValue, so "abc" with
            // default 5 returns 5.
            result = toInt(optionValue, defaultValue);
        }

        return result;
    }

    @Override
    public boolean getBoolOption(ConfigOption configOption) {
        boolean defaultValue = false;

        // use the default declared on the option, if it is a boolean
        Data defaultData = configOption.getDefaultValue();

        if(defaultData != null && defaultData.isBoolType()) {
            defaultValue = defaultData.getBool();
        }

        return getBoolOption(configOption, defaultValue);
    }

    // version that takes default value
    @Override
    public boolean getBoolOption(ConfigOption configOption, boolean defaultValue) {

        boolean result = defaultValue;
        String optionValue = getOption(configOption);

        if(optionValue != null) {
            result = toBool(optionValue, defaultValue);
        }

        return result;
    }
}
