/*
 * Bundles the data source, the DaoUtils and two LdapConfigurationDao objects, one plain and one
 * RawMode, that an upgrade context hands out through getters.
 */
package com.emc.brs.auth.server.persistence.model;

import com.emc.brs.auth.server.dataaccess.DaoUtils;
import com.emc.brs.auth.server.dataaccess.LdapConfigurationDao;

import javax.sql.DataSource;

public interface ServiceUpgradeContext {

	public DataSource getDataSource();

	public DaoUtils getDaoUtils();

	public LdapConfigurationDao getLdapConfigurationDao_1_0_0_0009();

	public LdapConfigurationDao getLdapConfigurationDao_1_0_0_0009_RawMode();
}
