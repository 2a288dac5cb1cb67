package com.emc.brs.auth.server.core.impl;

import com.emc.brs.auth.common.util.DataTypeUtil;
import com.emc.brs.auth.server.core.SystemPropertyService;

import java.util.Map;

public class DefaultSystemPropertyService implements SystemPropertyService {

    private Map<String, String> _systemProperyMap = null;

    public void setSystemPropertyMap(Map<String, String> systemProperyMap) {
        _systemProperyMap = systemProperyMap;
    }

    @Override
    public boolean hasSystemProperty(String systemPropertyKey) {
        boolean hasKey = false;

        if (_systemProperyMap != null) {
            hasKey = _systemProperyMap.containsKey(systemPropertyKey);
        }

        return hasKey;
    }

    /**
     * Get the property, if it exists:
     *
     * @param systemPropertyKey
     * @return
     */
    @Override
    public String getSystemProperty(String systemPropertyKey) {
        return getSystemProperty(systemPropertyKey, "");
    }

    /**
     * Get the property, if it exists, and convert to boolean:
     *
     * @param systemPropertyKey
     * @return
     */
    @Override
    public boolean getBooleanSystemProperty(String systemPropertyKey) {
        return getBooleanSystemProperty(systemPropertyKey, false);
    }

    /**
     * Get the property, if it exists, but if it does not exist return the default value:
     *
     * @param systemPropertyKey
     * @param systemPropertyDefaultValue
     * @return
     */
    @Override
    public String getSystemProperty(String systemPropertyKey, String systemPropertyDefaultValue) {

        String value = systemPropertyDefaultValue;

        if (_systemProperyMap != null) {

            if (_systemProperyMap.containsKey(systemPropertyKey)) {
                value = _systemProperyMap.get(systemPropertyKey);
            }
        }

        return value;
    }

    /**
     * Get the property, if it exists, and convert to boolean, but if it does not exist return the default value:
     *
     * @param systemPropertyKey
     * @param systemPropertyDefaultValue
     * @return
     */
    @Override
    public boolean getBooleanSystemProperty(String systemPropertyKey, boolean systemPropertyDefaultValue) {

        boolean value = systemPropertyDefaultValue;

        if (_systemProperyMap != null) {

            if (_systemProperyMap.containsKey(systemPropertyKey)) {
                String stringValue = _systemProperyMap.get(systemPropertyKey);
                value = DataTypeUtil.stringToBoolean(stringValue);
            }
        }

        return value;
    }
}
