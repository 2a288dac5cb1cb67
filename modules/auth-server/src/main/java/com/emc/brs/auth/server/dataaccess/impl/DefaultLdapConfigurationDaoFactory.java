/*
 * Builds LdapConfigurationDao instances, each a JdbcLdapConfigurationDao over a new JdbcTemplate
 * created from the given data source. Both builders construct the dao the same way. The _RawMode
 * builder also sets NoOpLdapProviderConfigDBCoderFactory as the dao's coder factory before
 * returning it.
 */
package com.emc.brs.auth.server.dataaccess.impl;

import com.emc.brs.auth.server.dataaccess.LdapConfigurationDao;
import com.emc.brs.auth.server.dataaccess.LdapConfigurationDaoFactory;
import com.emc.brs.auth.server.persistence.factory.impl.NoOpLdapProviderConfigDBCoderFactory;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

public class DefaultLdapConfigurationDaoFactory implements LdapConfigurationDaoFactory {
    @Override
    public LdapConfigurationDao buildLdapConfigurationDao(DataSource dataSource) {
        return new JdbcLdapConfigurationDao(new JdbcTemplate(dataSource));
    }

    @Override
    public LdapConfigurationDao buildLdapConfigurationDao_1_0_0_0009_RawMode(DataSource dataSource) {
        JdbcLdapConfigurationDao result = new JdbcLdapConfigurationDao(new JdbcTemplate(dataSource));

        result.setLdapProviderConfigDBCoderFactory(new NoOpLdapProviderConfigDBCoderFactory());

        return result;
    }
}
