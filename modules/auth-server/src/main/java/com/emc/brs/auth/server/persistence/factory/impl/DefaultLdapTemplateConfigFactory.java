package com.emc.brs.auth.server.persistence.factory.impl;

import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.util.DataTypeUtil;
import com.emc.brs.auth.server.persistence.factory.LdapTemplateConfigFactory;
import com.emc.brs.auth.server.persistence.model.LdapTemplateConfig;

/**
 * DefaultLdapTemplateConfigFactory provides default implementation for <code>LdapTemplateConfigFactory</code>
 * interface. It achieves information to build a default LdapTemplateConfig instance from system properties.
 */
public class DefaultLdapTemplateConfigFactory implements LdapTemplateConfigFactory {

    private static Logger _logger = LoggerFactory.getAppLogger(DefaultLdapTemplateConfigFactory.class);

    @Override
    public LdapTemplateConfig buildDefaultLdapTemplateConfig() {
        boolean usePagedSearch = getBoolSystemProperty(
            "authc.server.ldaptemplate.usepagedsearch",
            "false");

        int pageSize = getIntSystemProperty(
            "authc.server.ldaptemplate.pagedsearch.pagesize",
            Constants.SystemProperty.Server.LdapTemplate.PagedSearch.PageSize.DEFAULT_VALUE_INT);

        boolean ignoreSizeLimitExceededExceptionForPagedSearch = getBoolSystemProperty(
            "authc.server.ldaptemplate.pagedsearch.ignoresizelimitexceededexception",
            "false");

        return new LdapTemplateConfig(usePagedSearch, pageSize, ignoreSizeLimitExceededExceptionForPagedSearch);
    }

    /**
     * Retrieves a system property using the given propertyKey and treats the retrieved property
     * as boolean value.
     *
     * @param propertyKey - a system property key.
     * @param propertyDefaultValue - a default value of the system property, if the system property
     *                               with the given key is not found.
     * @return true if the system property is found and its value is 'true'.
     *         true if the given system property is not found and the default value is 'true'.
     *         false if the given system property is found and its value is 'false'.
     *         false if the given system property is not found and the default value is 'false'.
     */
    protected boolean getBoolSystemProperty(String propertyKey, String propertyDefaultValue) {
        String result = System.getProperty(propertyKey, propertyDefaultValue);
        return DataTypeUtil.stringToBoolean(result);
    }

    /**
     * Retrieves a system property using the given propertyKey and treats the retrieved property
     * as integer value.
     *
     * @param propertyKey - a system property key.
     * @param propertyDefaultValue - a default value of the system property, if the system property
     *                               with the given key is not found.
     * @return the found system property value if it is successfully parsed to an integer value.
     *         propertyDefaultValue, if the found system property value is NOT successfully parsed
     *         to an integer value or if not system property is found.
     */
    protected int getIntSystemProperty(String propertyKey, int propertyDefaultValue) {
        String resultString = System.getProperty(propertyKey, Integer.toString(propertyDefaultValue));

        int result = propertyDefaultValue;
        try {
            result = Integer.parseInt(resultString);
        } catch (NumberFormatException e) {
            _logger.debug("Error parsing system property int value '{}'. Reason: {}", resultString, e.getMessage());
        }

        return result;
    }
}
