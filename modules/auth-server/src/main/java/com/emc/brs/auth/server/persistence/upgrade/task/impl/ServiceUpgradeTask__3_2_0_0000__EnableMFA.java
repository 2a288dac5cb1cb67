/*
 * Runs the 3.2.0-0000 database upgrade as four separately callable steps. Each step takes the
 * DaoUtils from the given ServiceUpgradeContext and passes one script list from
 * Constants.Upgrade.Version_3_2_0_0000 to executeSqlScripts. upgrade is the override and runs the
 * main list. upgradeMfa, upgradeMfausers and upgradeInsertMfausers each run their own list, and
 * nothing in this class calls them, so whoever invokes them fixes whether and in what order they
 * run. Every step logs its start and finish and turns any exception into a BRException that
 * carries the original cause.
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
 * 3.2.0-0000 upgrade tasks
 * <p>
 * Upgrades database with MFA support from one version to another<br>
 * Version: 3.2.0-0000<br>
 * DB Version: 3.2.0-0000
 * </p>
 */
public class ServiceUpgradeTask__3_2_0_0000__EnableMFA extends DefaultServiceUpgradeTask
{
    /**
     * Class logger
     */
    private static Logger _logger = LoggerFactory.getAppLogger(ServiceUpgradeTask__3_2_0_0000__EnableMFA.class);

    @Override
    public void upgrade( ServiceUpgradeContext context )
    {
        DaoUtils daoUtils = context.getDaoUtils();
        //
        // Upgrade database schema
        //
        try
        {
            _logger.info( "Upgrading database schema..." );
            daoUtils.executeSqlScripts( Constants.Upgrade.Version_3_2_0_0000.UPGRADE_SCRIPTS );
            _logger.info( "Database schema upgrade completed successfully" );
        }
        catch ( Exception e )
        {
            _logger.error( "Failed to perform database schema upgrade: " + e.getMessage() );
            throw new BRException( "Failed to perform database schema upgrade", e );
        }
    }
    
    
    /**
     * Runs only the UPGRADE_SCRIPTS_MFA list. It shares nothing with upgrade but the context, so
     * calling it does not also run the main scripts.
     */
    public void upgradeMfa(ServiceUpgradeContext context)
    {
        DaoUtils daoUtils = context.getDaoUtils();
        //
        // Upgrade database schema
        //
        try
        {
            _logger.info( "Upgrading database schema..." );
            daoUtils.executeSqlScripts( Constants.Upgrade.Version_3_2_0_0000.UPGRADE_SCRIPTS_MFA );
            _logger.info( "Database schema upgrade completed successfully" );
        }
        catch ( Exception e )
        {
            _logger.error( "Failed to perform database schema upgrade: " + e.getMessage() );
            throw new BRException( "Failed to perform database schema upgrade", e );
        }
    }

    /**
     * Same pattern as upgradeMfa with the UPGRADE_SCRIPTS_MFAUSERS list. Its log and error texts
     * match the other schema steps, so a failure here reads the same as one in upgrade.
     */
    public void upgradeMfausers(ServiceUpgradeContext context)
    {
        DaoUtils daoUtils = context.getDaoUtils();
        //
        // Upgrade database schema
        //
        try
        {
            _logger.info( "Upgrading database schema..." );
            daoUtils.executeSqlScripts( Constants.Upgrade.Version_3_2_0_0000.UPGRADE_SCRIPTS_MFAUSERS ); 
            _logger.info( "Database schema upgrade completed successfully" );
        }
        catch ( Exception e )
        {
            _logger.error( "Failed to perform database schema upgrade: " + e.getMessage() );
            throw new BRException("Failed to perform database schema upgrade", e );
        }
    }
    /**
     * Its log and error texts name MFA user insertion, so a failure here can be told apart from a
     * schema failure. Nothing here checks that any other step has already run.
     */
    public void upgradeInsertMfausers(ServiceUpgradeContext context)
    {
        DaoUtils daoUtils = context.getDaoUtils();
        //
        // Insert MFA users
        //
        try
        {
            _logger.info( "While upgrade inserting MFA Users..." );
            daoUtils.executeSqlScripts( Constants.Upgrade.Version_3_2_0_0000.UPGRADE_SCRIPTS_INSERT_MFAUSERS ); 
            _logger.info( "While upgrade inserting MFA Users completed successfully" );
        }
        catch ( Exception e )
        {
            _logger.error( "Failed to inserting MFA Users while Upgrade: " + e.getMessage() );
            // The cause is attached, so the underlying script failure survives the wrap even
            // though only its message is logged.
            throw new BRException("Failed to inserting MFA Users while Upgrade", e );
        }
    }
}
