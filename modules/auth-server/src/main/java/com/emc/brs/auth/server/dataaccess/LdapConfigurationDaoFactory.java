/*
 * Builds LdapConfigurationDao instances bound to a given DataSource, through either of two factory
 * methods.
 */
package com.emc.brs.auth.server.dataaccess;

import javax.sql.DataSource;

public interface LdapConfigurationDaoFactory {
    LdapConfigurationDao buildLdapConfigurationDao(DataSource dataSource);

    LdapConfigurationDao buildLdapConfigurationDao_1_0_0_0009_RawMode(DataSource dataSource);
}
