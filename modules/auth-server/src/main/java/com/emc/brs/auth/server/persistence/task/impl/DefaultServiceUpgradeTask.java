/*
 * Base class for versioned upgrade steps. The constructor builds the step's Schema from the
 * concrete subclass's simple name. execute compares the database's stored schema version with that
 * schema's version, calls the subclass's upgrade only when the database is older, and then records
 * the new version. Any exception raised inside execute reaches the caller as a BRException.
 */
package com.emc.brs.auth.server.persistence.task.impl;

import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.factory.SchemaFactory;
import com.emc.brs.auth.common.persistence.factory.impl.DefaultSchemaFactory;
import com.emc.brs.auth.common.persistence.model.ProductVersion;
import com.emc.brs.auth.common.persistence.model.Schema;
import com.emc.brs.auth.server.dataaccess.DaoUtils;
import com.emc.brs.auth.server.persistence.model.ServiceUpgradeContext;
import com.emc.brs.auth.server.persistence.task.ServiceUpgradeTask;

import java.sql.SQLException;

public abstract class DefaultServiceUpgradeTask implements ServiceUpgradeTask {

    private static Logger _logger = LoggerFactory.getAppLogger(DefaultServiceUpgradeTask.class);

    private Schema _schema;

    public DefaultServiceUpgradeTask() throws BRException {
        this(new DefaultSchemaFactory());
    }

    public DefaultServiceUpgradeTask(SchemaFactory schemaFactory) throws BRException {
        // getClass() yields the runtime subclass, so each concrete task gets a schema built from
        // its own class name rather than from this base class's name.
        _schema = schemaFactory.buildSchema(getClass().getSimpleName());
    }

    /**
     * Called only by execute, and only when the stored version is older; the version row is
     * written after it returns.
     */
    public abstract void upgrade(ServiceUpgradeContext upgradeContext) throws BRException;

    @Override
    public void execute(ServiceUpgradeContext upgradeContext) throws BRException {
        try {
            _logger.debug("Executing service upgrade task: {}", getSchema());

            DaoUtils daoUtils = upgradeContext.getDaoUtils();

            // Determine current version
            ProductVersion dbSchemaVersion = null;
            // Reads the stored version string from the authc_info table for the db_schema_version
            // component; an empty string leaves dbSchemaVersion null.
            String dbSchemaVersionStr = daoUtils.getSingleColumnStringValueFromTable("authc_info",
                    "version", "component",
                    "db_schema_version");
            _logger.debug("Current schema version: {}", dbSchemaVersionStr);
            if (!dbSchemaVersionStr.isEmpty()) {
                dbSchemaVersion = new ProductVersion(dbSchemaVersionStr);
            }
            // A missing version, or one that compares strictly lower, runs the upgrade. An equal
            // or higher stored version skips it, so rerunning an already applied task does
            // nothing.
            if ((dbSchemaVersion == null) || (dbSchemaVersion.compareTo(getSchema().getProductVersion()) < 0)) {

                if (_logger.isInfoEnabled()) {
                    _logger.info("Performing service upgrade task:");
                    _logger.info("   current schema version     : {}", dbSchemaVersion);
                    _logger.info("   applying schema name       : {}", getSchema().getSchemaName());
                    _logger.info("   applying schema version    : {}", getSchema().getProductVersion());
                    _logger.info("   applying schema description: {}", getSchema().getDescription());
                }
                // upgrade runs before the version is written, so if it throws, the stored version
                // keeps its old value and the task runs again on the next attempt.
                upgrade(upgradeContext);
                // Update current version in the database
                daoUtils.updateSingleColumnStringValueInTable("authc_info",
                        "version", getSchema().getProductVersion().toString(),
                        "component", "db_schema_version");

                _logger.info("Service upgrade task completed successfully, new version '{}'", getSchema().getProductVersion());
            } else {
                _logger.debug("Skipping service upgrade task, current version '{}' is higher than current upgrade task version '{}'", dbSchemaVersion, getSchema().getProductVersion());
            }
            _logger.debug("Exiting service upgrade task: {}", getSchema());
        } catch (BRException e) {
            _logger.debug("Service upgrade task failed, reason :{}", e.getMessage());
            throw e;
        } catch (SQLException e) {
            _logger.debug("Service upgrade task failed with SQL exception, reason :{}", e.getMessage());
            throw new BRException("Failed to perform service database upgrade", e);
        } catch (Exception e) {
            _logger.debug("Service upgrade task failed with exception, reason :{}", e.getMessage());
            throw new BRException("Failed to perform service upgrade", e);
        }
    }

    @Override
    public Schema getSchema() {
        return _schema;
    }
}
