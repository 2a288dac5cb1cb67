/*
 * Declares five no-argument string getters: keystore type, filepath and password, and Samlkey
 * alias and password.
 */
package com.emc.brs.auth.server.dataaccess;

public interface ServerAppPropertyDao {

    String getPropertyKeystoreType();

    String getPropertyKeystoreFilepath();

    String getPropertyKeystorePassword();

    String getPropertySamlkeyAlias();

    String getPropertySamlkeyPassword();
}
