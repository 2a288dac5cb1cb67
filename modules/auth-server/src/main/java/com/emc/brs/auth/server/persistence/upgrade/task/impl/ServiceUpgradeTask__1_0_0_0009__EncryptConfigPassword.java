/*
 * Upgrade step for version 1_0_0_0009. It first runs that version's SQL scripts, then rewrites
 * LDAP configurations through the injected encryptor, using the context's encrypted-mode and
 * raw-mode DAOs. The base class calls upgrade only when the stored schema version is older and
 * records the new version afterwards.
 */
package com.emc.brs.auth.server.persistence.upgrade.task.impl;

import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.server.dataaccess.DaoUtils;
import com.emc.brs.auth.server.persistence.model.ServiceUpgradeContext;
import com.emc.brs.auth.server.persistence.task.impl.DefaultServiceUpgradeTask;
import com.emc.brs.auth.server.persistence.upgrade.LdapConfigurationDaoPasswordEncryptor_1_0_0_0009;
import com.emc.brs.auth.server.persistence.upgrade.impl.DefaultLdapConfigurationDaoPasswordEncryptor_1_0_0_0009;

public class ServiceUpgradeTask__1_0_0_0009__EncryptConfigPassword extends DefaultServiceUpgradeTask {

	private static Logger _logger = LoggerFactory.getAppLogger(ServiceUpgradeTask__1_0_0_0009__EncryptConfigPassword.class);

	private LdapConfigurationDaoPasswordEncryptor_1_0_0_0009 _ldapConfigurationDaoPasswordEncryptor;

	public ServiceUpgradeTask__1_0_0_0009__EncryptConfigPassword() {
		// The no-argument constructor uses the default encryptor, while the other constructor lets
		// a different encryptor be supplied.
		this(new DefaultLdapConfigurationDaoPasswordEncryptor_1_0_0_0009());
	}

	public ServiceUpgradeTask__1_0_0_0009__EncryptConfigPassword(LdapConfigurationDaoPasswordEncryptor_1_0_0_0009 ldapConfigurationDaoPasswordEncryptor) {
		_ldapConfigurationDaoPasswordEncryptor = ldapConfigurationDaoPasswordEncryptor;
	}

	@Override
	public void upgrade(ServiceUpgradeContext upgradeContext) throws BRException {
		DaoUtils daoUtils = upgradeContext.getDaoUtils();
		try {

			_logger.info("Upgrading database schema...");

			// Scripts run before the LDAP step, and a script failure throws before any LDAP
			// configuration is rewritten.
			daoUtils.executeSqlScripts(Constants.Upgrade.Version_1_0_0_0009.UPGRADE_SCRIPTS);

			_logger.info("Database schema upgrade completed successfully");

		} catch (Exception e) {
			_logger.error("Failed to perform database schema upgrade: " + e.getMessage());
			throw new BRException("Failed to perform database schema upgrade", e);
		}

		// Each phase wraps any exception in a BRException with its own message. execute rethrows
		// it unchanged, so the schema version is not advanced after a failure in either phase.
		try {

			_logger.info("Upgrading LDAP configurations...");

            _ldapConfigurationDaoPasswordEncryptor.encrypt(upgradeContext.getLdapConfigurationDao_1_0_0_0009(), upgradeContext.getLdapConfigurationDao_1_0_0_0009_RawMode());

			_logger.info("LDAP configurations upgrade completed successfully");
		} catch (Exception e) {
			_logger.error("Failed to perform LDAP configurations upgrade: " + e.getMessage());
			throw new BRException("Failed to perform LDAP configurations upgrade", e);
		}
	}

}
