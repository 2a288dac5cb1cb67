/*
 * Builds the DaoUtils for data access code by returning a JdbcDaoUtils bound to the given data
 * source.
 */
package com.emc.brs.auth.server.dataaccess.impl;

import com.emc.brs.auth.server.dataaccess.DaoUtils;
import com.emc.brs.auth.server.dataaccess.DaoUtilsFactory;

import javax.sql.DataSource;

public class DefaultDaoUtilsFactory implements DaoUtilsFactory {
    @Override
    public DaoUtils buildDaoUtils(DataSource dataSource) {
        return new JdbcDaoUtils(dataSource);
    }
}
