/*
 * Validates the authentication database schema when the Spring bean is initialized, and creates or
 * upgrades it where needed. afterPropertiesSet reads the schema version from authc_info and runs
 * the upgrade manager if that version is older or unreadable. It then probes the required tables
 * and creates mfa_users if absent. An empty database is populated from the configured scripts,
 * while a complete one gets the MFA steps and a column check. Collaborators come from setters or
 * from defaults the getters create on first use, and any schema it cannot accept ends startup with
 * a DatabaseException.
 */
package com.emc.brs.auth.server.persistence.setup;

import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.ProductVersion;
import com.emc.brs.auth.server.dataaccess.DaoUtils;
import com.emc.brs.auth.server.dataaccess.DaoUtilsFactory;
import com.emc.brs.auth.server.dataaccess.LdapConfigurationDao;
import com.emc.brs.auth.server.dataaccess.LdapConfigurationDaoFactory;
import com.emc.brs.auth.server.dataaccess.impl.DefaultDaoUtilsFactory;
import com.emc.brs.auth.server.dataaccess.impl.DefaultLdapConfigurationDaoFactory;
import com.emc.brs.auth.server.exception.DatabaseException;
import com.emc.brs.auth.server.persistence.model.ServiceUpgradeContext;
import com.emc.brs.auth.server.persistence.model.impl.DefaultServiceUpgradeContext;
import com.emc.brs.auth.server.persistence.setup.impl.DefaultDataSourceUpgradeManager;
import com.emc.brs.auth.server.persistence.upgrade.task.impl.ServiceUpgradeTask__3_2_0_0000__EnableMFA;

import dev.samstevens.totp.secret.DefaultSecretGenerator;
import dev.samstevens.totp.secret.SecretGenerator;

import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.beans.factory.InitializingBean;

public class DefaultDataSourceInitializer implements InitializingBean {

    private static Logger _logger = LoggerFactory.getAppLogger(DefaultDataSourceInitializer.class);
    private DaoUtilsFactory _daoUtilsFactory = null;
    private LdapConfigurationDaoFactory _ldapConfigurationDaoFactory = null;
    private DataSourceUpgradeManager _dataSourceUpgradeManager = null;
    private DataSource _dataSource = null;
    /**
     * SQL scripts handed unchanged to executeSqlScripts, used only when none of the checked tables
     * exist.
     */
    private List<String> _scripts = null;

    /**
     * Spring calls this after the setters, so injected factories and the upgrade manager must
     * already be set. With no data source the method returns without touching the database.
     */
    @Override
    public void afterPropertiesSet() throws Exception {

        if (_dataSource != null) {
            // Verify database schema
            DaoUtils daoUtils = getDaoUtilsFactory().buildDaoUtils(_dataSource);

            // Verify if the Info table exists
            _logger.debug("Verifying Info table");
            boolean tableExistsInfo = daoUtils.tableExists("authc_info");
            if(tableExistsInfo) {
                _logger.debug("Verifying current database version");

                // The single accepted schema version: anything older is upgraded, and anything
                // newer is rejected as a downgrade.
                ProductVersion currentProductVersion = new ProductVersion("3.1.0.0");
                ProductVersion dbProductVersion = getDbProductVersion(daoUtils);
                // A null version (query failed, value empty or unparsable) is treated like an
                // older one and also triggers the upgrade.
                if(dbProductVersion == null ||
                   dbProductVersion.compareTo(currentProductVersion) < 0) {
                    _logger.debug("Current database version is '{}', upgrade is required", getProductVersionAsString(dbProductVersion));

                    ServiceUpgradeContext upgradeContext = getServiceUpgradeContext(_dataSource, daoUtils);

                    DataSourceUpgradeManager dataSourceUpgradeManager = getDataSourceUpgradeManager();
                    dataSourceUpgradeManager.upgrade(upgradeContext);

                    // Both values are re-read because the upgrade may have changed them, and every
                    // later check uses these refreshed values.
                    _logger.debug("Re-verifying Info table");
                    tableExistsInfo = daoUtils.tableExists("authc_info");

                    _logger.debug("Re-verifying current database version");
                    dbProductVersion = getDbProductVersion(daoUtils);
                }

                // Still null or still older after the upgrade means the upgrade could not reach
                // the accepted version. The null test here also ensures the compareTo below never
                // runs on null.
                if(dbProductVersion == null ||
                   dbProductVersion.compareTo(currentProductVersion) < 0) {
                    _logger.debug("Upgrade is not supported, current database version is '{}'", getProductVersionAsString(dbProductVersion));
                    throw new DatabaseException("Database schema version validation failed: the database version '" + getProductVersionAsString(dbProductVersion) + "' is not supported. Database upgrade is not supported in this product version");
                }

                if(dbProductVersion.compareTo(currentProductVersion) > 0) {
                    _logger.debug("Downgrade is not supported, current database version is '{}'", getProductVersionAsString(dbProductVersion));
                    throw new DatabaseException("Database schema version validation failed: the database version '" + getProductVersionAsString(dbProductVersion) + "' is not supported. Database downgrade is not supported in this product version");
                }
            }

            // Verify if the other tables exists
            _logger.debug("Verifying existence of required database tables");
            // Each flag is a snapshot taken once and reused by the branches below; only mfa_users
            // is probed again before use.
            boolean tableExistsUsers = daoUtils.tableExists("authc_users");
            boolean tableExistsGroups = daoUtils.tableExists("authc_groups");
            boolean tableExistsGroupMembers = daoUtils.tableExists("authc_group_members");
            boolean tableExistsLdapProviders = daoUtils.tableExists("authc_ldap_providers");
            boolean tableExistsPermission = daoUtils.tableExists("authc_permissions");
            boolean tableExistsOption = daoUtils.tableExists("authc_options");
            boolean tableExistsTenant = daoUtils.tableExists("authc_tenants");
            boolean tableExistsUserPasswordHistory = daoUtils.tableExists("authc_user_password_history");
            boolean tableExistsUserAccountOption = daoUtils.tableExists("authc_user_account_options");
            boolean tableExistsOidcClient = daoUtils.tableExists("authc_oidc_client");
            daoUtils.tableExists("mfa_users");
            _logger.debug("Finished verifying existence of required database tables");
            
            // Create the MFA users table if it is missing
            ServiceUpgradeContext upgradeContextMfaUsers = getServiceUpgradeContext(_dataSource, daoUtils);
    		// Runs before the empty-database branch, so on a new database mfa_users is created
    		// ahead of the SQL scripts.
    		ServiceUpgradeTask__3_2_0_0000__EnableMFA upgradeMfaUsers = new ServiceUpgradeTask__3_2_0_0000__EnableMFA();

				if (!daoUtils.tableExists("mfa_users")) {
					_logger.info("creating MFA Users table ");
					upgradeMfaUsers.upgradeMfausers(upgradeContextMfaUsers);
				}

            
            // If no tables exist, initialize new database
            if(tableExistsInfo ||
               tableExistsUsers ||
               tableExistsGroups ||
               tableExistsGroupMembers ||
               tableExistsLdapProviders ||
               tableExistsPermission ||
               tableExistsOption ||
               tableExistsTenant ||
               tableExistsUserPasswordHistory ||
               tableExistsOidcClient ||
               tableExistsUserAccountOption) {

                // All required tables exist
                if(tableExistsInfo &&
                   tableExistsUsers &&
                   tableExistsGroups &&
                   tableExistsGroupMembers &&
                   tableExistsLdapProviders &&
                   tableExistsPermission &&
                   tableExistsOption &&
                   tableExistsTenant &&
                   tableExistsUserPasswordHistory &&
                   tableExistsUserAccountOption) {

                    // Reached only when every table in the all-present check exists.
                    // authc_oidc_client is not part of that check, so its absence alone does not
                    // lead to the missing-table branch. Any single table present among the eleven
                    // keeps the database from being treated as new.
                    ServiceUpgradeContext upgradeContext = getServiceUpgradeContext(_dataSource, daoUtils);
                    
                    _logger.info("2 ");
                    ServiceUpgradeTask__3_2_0_0000__EnableMFA upgradeMfa = new ServiceUpgradeTask__3_2_0_0000__EnableMFA();
					_logger.debug("Initializing database...");
					// upgrade runs only when authc_users lacks some column from COLUMN_LIST; a
					// table that already has them all skips it.
					if (!daoUtils.tableExistsWithColumns("authc_users",
							Constants.Database.TableUser.COLUMN_LIST)) {
						upgradeMfa.upgrade(upgradeContext);
					}
					
                    // A fresh context is built for the next step. The same column check is
                    // evaluated again, so upgradeMfa runs only if the previous step still left
                    // columns missing.
                    ServiceUpgradeContext upgradeContextMfa = getServiceUpgradeContext(_dataSource, daoUtils);                    				

					if (!daoUtils.tableExistsWithColumns("authc_users",
							Constants.Database.TableUser.COLUMN_LIST)) {
						upgradeMfa.upgradeMfa(upgradeContextMfa);
					}
					
					// Every user returned by getUsers gets its own newly generated TOTP secret
					// through updateSecretKey. This runs on every start with a complete schema,
					// not only after an upgrade.
					SecretGenerator secretGenerator = new DefaultSecretGenerator();
					_logger.info("secretkey Initialization");
					List<String> users = daoUtils.getUsers(); 
					int userlistsize = users.size();
					_logger.info("userlistsize "+userlistsize);
					for(String user:users) {
						_logger.info("Inside for loop "+user);
					daoUtils.updateSecretKey("authc_users", "qr_secretkey", secretGenerator.generate(),
							"qr_secretkey", "novalue", user);	
					}
					// Skipped when getUsers returned no users; otherwise upgradeInsertMfausers
					// runs with the same context given to upgradeMfa.
					if(userlistsize>0) {
						_logger.info("Inserting  MFA Users while Upgrade ");	
						upgradeMfa.upgradeInsertMfausers(upgradeContextMfa);
						_logger.info("Successfully Inserted  MFA Users while Upgrade ");
					}
					
					_logger.debug("Database initialization completed successfully");

					// Verify that the required columns exist in the required tables
                    _logger.debug("Verifying existence of required database table columns");
                    // Final gate, placed after the upgrade steps so it sees the upgraded schema:
                    // every table, authc_oidc_client included, must have all columns of its
                    // COLUMN_LIST. The first failing table short-circuits the rest.
                    if(!daoUtils.tableExistsWithColumns("authc_info", Constants.Database.TableInfo.COLUMN_LIST) ||
                       !daoUtils.tableExistsWithColumns("authc_users", Constants.Database.TableUser.COLUMN_LIST) ||
                       !daoUtils.tableExistsWithColumns("authc_groups", Constants.Database.TableGroup.COLUMN_LIST) ||
                       !daoUtils.tableExistsWithColumns("authc_group_members", Constants.Database.TableGroupMembers.COLUMN_LIST) ||
                       !daoUtils.tableExistsWithColumns("authc_ldap_providers", Constants.Database.TableLDAPProvider.COLUMN_LIST) ||
                       !daoUtils.tableExistsWithColumns("authc_permissions", Constants.Database.TablePermission.COLUMN_LIST) ||
                       !daoUtils.tableExistsWithColumns("authc_options", Constants.Database.TableOption.COLUMN_LIST) ||
                       !daoUtils.tableExistsWithColumns("authc_tenants", Constants.Database.TableTenant.COLUMN_LIST) ||
                       !daoUtils.tableExistsWithColumns("authc_user_password_history", Constants.Database.TableUserPasswordHistory.COLUMN_LIST) ||
                       !daoUtils.tableExistsWithColumns("authc_oidc_client", Constants.Database.TableOidc.COLUMN_LIST) ||
                       !daoUtils.tableExistsWithColumns("authc_user_account_options", Constants.Database.TableUserAccountOption.COLUMN_LIST)) {

                        _logger.debug("Some of the required table columns do not exist");
                        throw new DatabaseException("Database schema validation failed: not all required columns exist");
					}

                    _logger.debug("Finished verifying existence of required database table columns");
                    
                }
                else {

                    // Some of the required tables do not exist, unable to start application
                    if(!tableExistsInfo) {
                        _logger.debug("Info table does not exist");
                        throw new DatabaseException("Database schema version validation failed: the table 'authc_info' does not exist. Database upgrade is not supported in this product version");
                    }

                    _logger.debug("Some of the required tables do not exist");
                    throw new DatabaseException("Database schema validation failed: not all required tables exist");
                }
            }
            else {

                // Initialize the database
                _logger.debug("Initializing database...");
                // Reached only when none of the eleven checked tables exist, so the scripts always
                // start from an empty schema apart from mfa_users.
                daoUtils.executeSqlScripts(_scripts);
                _logger.debug("Database initialization completed successfully");
            }
        }
    }

    public void setDataSource(DataSource dataSource) {

        _dataSource = dataSource;
    }

    public void setScripts(List<String> scripts) {

        _scripts =  scripts;
    }

    public void setDaoUtilsFactory(DaoUtilsFactory daoUtilsFactory) {

        this._daoUtilsFactory = daoUtilsFactory;
    }

    /**
     * Creates the default factory on first call when none was injected, and then keeps returning
     * that same instance.
     */
    public DaoUtilsFactory getDaoUtilsFactory() {

        if(_daoUtilsFactory == null) {

            _daoUtilsFactory = new DefaultDaoUtilsFactory();
        }

        return _daoUtilsFactory;
    }

    public void setLdapConfigurationDaoFactory(LdapConfigurationDaoFactory ldapConfigurationDaoFactory) {

        this._ldapConfigurationDaoFactory = ldapConfigurationDaoFactory;
    }

    /**
     * Same lazy default as getDaoUtilsFactory. It is used by getServiceUpgradeContext, so an
     * injected factory must be set before afterPropertiesSet.
     */
    public LdapConfigurationDaoFactory getLdapConfigurationDaoFactory() {

        if(_ldapConfigurationDaoFactory == null) {

            _ldapConfigurationDaoFactory = new DefaultLdapConfigurationDaoFactory();
        }

        return _ldapConfigurationDaoFactory;
    }

    public void setDataSourceUpgradeManager(DataSourceUpgradeManager dataSourceUpgradeManager) {

        this._dataSourceUpgradeManager = dataSourceUpgradeManager;
    }

    /**
     * Lazily creates the default upgrade manager, which is needed only when the stored version is
     * older or unreadable.
     */
    public DataSourceUpgradeManager getDataSourceUpgradeManager() {

        if(_dataSourceUpgradeManager == null) {

            _dataSourceUpgradeManager = new DefaultDataSourceUpgradeManager();
        }

        return _dataSourceUpgradeManager;
    }

    /**
     * Returns "empty" for a null version, so log lines and exception messages always show some
     * value.
     */
    private String getProductVersionAsString(ProductVersion version) {

        String result;
        if(version != null) {

            result = version.toString();
        }
        else {

            result = "empty";
        }

        return result;
    }

    /**
     * Asks DaoUtils for the version value in authc_info, passing "component" and
     * "db_schema_version" as the lookup. Returns null in three cases, all of which the caller
     * treats as needing an upgrade: a SQLException (logged at debug, leaving the string empty), an
     * empty result, or a string ProductVersion cannot parse.
     */
    private ProductVersion getDbProductVersion(DaoUtils daoUtils) {

        ProductVersion dbProductVersion = null;

        String version = "";
        try {

            version = daoUtils.getSingleColumnStringValueFromTable("authc_info",
                                                                   "version",
                                                                   "component",
                                                                   "db_schema_version");
        }
        catch (SQLException e) {

            _logger.debug("Unable to obtain current DB product version, reason: {}", e.getMessage());
        }

        if(!version.isEmpty()) {

            try {

                dbProductVersion = new ProductVersion(version);
            }
            catch (BRException e) {

                _logger.error("Unable to parse current DB product version, reason: {}", e.getMessage());
            }

        }

        return dbProductVersion;
    }

    /**
     * Builds a new context on every call. It bundles the data source, the shared DaoUtils and two
     * LDAP configuration DAOs from the same factory: the regular one and the one from
     * buildLdapConfigurationDao_1_0_0_0009_RawMode.
     */
    private ServiceUpgradeContext getServiceUpgradeContext(DataSource dataSource,
                                                           DaoUtils daoUtils) {
        LdapConfigurationDaoFactory ldapConfigurationDaoFactory = getLdapConfigurationDaoFactory();
        LdapConfigurationDao ldapConfigurationDao = ldapConfigurationDaoFactory.buildLdapConfigurationDao(dataSource);
        LdapConfigurationDao ldapConfigurationDaoRaw = ldapConfigurationDaoFactory.buildLdapConfigurationDao_1_0_0_0009_RawMode(dataSource);

        DefaultServiceUpgradeContext context = new DefaultServiceUpgradeContext(dataSource,
                                                                                daoUtils,
                                                                                ldapConfigurationDao,
                                                                                ldapConfigurationDaoRaw);
        return context;
    }
}
