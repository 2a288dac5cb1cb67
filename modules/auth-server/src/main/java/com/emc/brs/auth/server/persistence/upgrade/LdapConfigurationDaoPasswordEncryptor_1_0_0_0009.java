/*
 * Defines a step that copies LDAP provider configurations read through a raw-mode DAO into a DAO
 * working in encrypted mode.
 */
package com.emc.brs.auth.server.persistence.upgrade;

import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.server.dataaccess.LdapConfigurationDao;

public interface LdapConfigurationDaoPasswordEncryptor_1_0_0_0009 {

    void encrypt(LdapConfigurationDao encryptedModeLdapConfigurationDao, LdapConfigurationDao rawModeLdapConfigurationDao) throws BRException;

}
