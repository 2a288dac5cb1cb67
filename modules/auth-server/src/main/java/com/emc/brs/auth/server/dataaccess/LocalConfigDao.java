/*
 * Checks for, reads and deletes one LocalConfig, taking no key; only reading and deleting declare
 * LocalConfigAccessException.
 */
package com.emc.brs.auth.server.dataaccess;

import com.emc.brs.auth.common.admin.model.LocalConfig;
import com.emc.brs.auth.server.exception.LocalConfigAccessException;

public interface LocalConfigDao {

    boolean isLocalConfigExist();

    LocalConfig getLocalConfig() throws LocalConfigAccessException;

    void deleteLocalConfig() throws LocalConfigAccessException;
}
