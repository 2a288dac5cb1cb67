/*
 * Applies the schema scripts for version 3.1.0-0000 as one upgrade step. upgrade takes the
 * DaoUtils from the given context, passes the script list constant to executeSqlScripts, and logs
 * before and after. Any exception from the scripts is logged by its message and rethrown as a
 * BRException that keeps the original cause, so the caller sees the step fail.
 */
package com.emc.brs.auth.server.persistence.upgrade.task.impl;

import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.server.dataaccess.DaoUtils;
import com.emc.brs.auth.server.persistence.model.ServiceUpgradeContext;
import com.emc.brs.auth.server.persistence.task.impl.DefaultServiceUpgradeTask;

/**
 * 3.1.0-0000 upgrade tasks
 * <p>
 * Upgrades database with brute force prevention columns from one version to another<br>
 * Version: 3.1.0-0000<br>
 * DB Version: 3.1.0-0000
 * </p>
 */
public class ServiceUpgradeTask__3_1_0_0000__BruteForcePrevention extends DefaultServiceUpgradeTask
{
    /**
     * Class logger
     */
    private static Logger _logger = LoggerFactory.getAppLogger(ServiceUpgradeTask__3_1_0_0000__BruteForcePrevention.class);

    @Override
    public void upgrade( ServiceUpgradeContext context )
    {
        // This is read outside the try block. If the context holds no DaoUtils, the null only
        // fails at the script call inside the try, so it still surfaces as a BRException.
        DaoUtils daoUtils = context.getDaoUtils();
        //
        // Upgrade database schema
        //
        try
        {
            _logger.info( "Upgrading database schema..." );
            daoUtils.executeSqlScripts( Constants.Upgrade.Version_3_1_0_0000.UPGRADE_SCRIPTS );
            _logger.info( "Database schema upgrade completed successfully" );
        }
        catch ( Exception e )
        {
            _logger.error( "Failed to perform database schema upgrade: " + e.getMessage() );
            throw new BRException( "Failed to perform database schema upgrade", e );
        }
    }
}
