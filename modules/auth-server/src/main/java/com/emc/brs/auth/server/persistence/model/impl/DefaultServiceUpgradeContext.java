/*
 * Implements ServiceUpgradeContext as a plain holder. The constructor stores the data source, the
 * DaoUtils and the two LdapConfigurationDao objects, and each getter returns the stored reference
 * unchanged. No argument is checked, so a null passed in is returned later as null.
 */
package com.emc.brs.auth.server.persistence.model.impl;

import com.emc.brs.auth.server.dataaccess.DaoUtils;
import com.emc.brs.auth.server.dataaccess.LdapConfigurationDao;
import com.emc.brs.auth.server.persistence.model.ServiceUpgradeContext;

import javax.sql.DataSource;

public class DefaultServiceUpgradeContext implements ServiceUpgradeContext {

	private DataSource _dataSource;
	private DaoUtils _daoUtils;
	/**
	 * getLdapConfigurationDao_1_0_0_0009 returns this field, although the field name drops the
	 * zeros.
	 */
	private LdapConfigurationDao _ldapConfigurationDao_1_0_0_9;
	/**
	 * getLdapConfigurationDao_1_0_0_0009_RawMode returns this field. It is filled from the
	 * constructor's fourth argument, so swapping the third and fourth arguments swaps the two
	 * DAOs.
	 */
	private LdapConfigurationDao _ldapConfigurationDao_1_0_0_9_RawMode;

	public DefaultServiceUpgradeContext(DataSource dataSource, DaoUtils daoUtils,
			LdapConfigurationDao ldapConfigurationDao_1_0_0_9, LdapConfigurationDao ldapConfigurationDao_1_0_0_9_RawMode) {
		_dataSource = dataSource;
		_daoUtils = daoUtils;
		_ldapConfigurationDao_1_0_0_9 = ldapConfigurationDao_1_0_0_9;
		_ldapConfigurationDao_1_0_0_9_RawMode = ldapConfigurationDao_1_0_0_9_RawMode;
	}

	@Override
	public DataSource getDataSource() {
		return _dataSource;
	}

	@Override
	public DaoUtils getDaoUtils() {
		return _daoUtils;
	}

	@Override
	public LdapConfigurationDao getLdapConfigurationDao_1_0_0_0009() {
		return _ldapConfigurationDao_1_0_0_9;
	}

	@Override
	public LdapConfigurationDao getLdapConfigurationDao_1_0_0_0009_RawMode() {
		return _ldapConfigurationDao_1_0_0_9_RawMode;
	}
}
