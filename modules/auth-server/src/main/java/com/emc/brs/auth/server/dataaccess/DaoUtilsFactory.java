/*
 * Builds a DaoUtils bound to the DataSource passed in.
 */
package com.emc.brs.auth.server.dataaccess;

import javax.sql.DataSource;

public interface DaoUtilsFactory {
    DaoUtils buildDaoUtils(DataSource dataSource);
}
