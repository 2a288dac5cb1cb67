/*
 * Holds fixed string values for SAP HANA support: configuration key names, the names of three HANA
 * configuration groups, labels for HANA request messages, per-database field names and a default
 * backup command. Nothing here keeps state, so changing a value changes every lookup that uses
 * that constant.
 */
package com.emc.nw.comm.constant;

public class SAPHANAConstants
{
    /**
     * HANA_DATABASES and DATABASES carry the same text, so both constants match the same key.
     */
    public static final String HANA_DATABASES = "DATABASES"; /* BE_CONFIG_NAME */
    public static final String HANA_BACKUP_PREFIX = "HANA_BACKUP_PREFIX"; /* BE_CONFIG_NAME */
    public static final String HANA_DYNAMIC_PREFIX = "HANA_DYNAMIC_PREFIX"; /* BE_CONFIG_NAME */
    public static final String HANA_INSTANCE = "HANA_INSTANCE"; /* BE_CONFIG_NAME */
    public static final String HANA_USR = "HANA_USR"; /* BE_CONFIG_NAME */
    public static final String HANA_BIN = "HANA_BIN"; /* BE_CONFIG_NAME */
    /**
     * Unlike the upper-case key names around them, these two values are plain lowercase words.
     */
    public static final String HANA_NAME = "name"; /* BE_CONFIG_NAME */
    public static final String HANA_TYPE = "type"; /* BE_CONFIG_NAME */
    public static final String HANA_MDC = "HANA_MDC"; /* BE_CONFIG_NAME */
    public static final String DEBUG_LEVEL = "NSR_DEBUG_LEVEL"; /* BE_CONFIG_NAME */
    public static final String TENANT_ADMIN = "TENANT_ADMIN";
    public static final String HANA_KEY_USED = "hana_key_used";
    public static final String HANA_SID = "HANA_SID";
    public static final String HANA_OS_USR = "HANA_OS_USR";
    public static final String HANA_USR_KEY = "HANA_USR_KEY";
    public static final String HANA_USR_PASSWD = "HANA_USR_PASSWD";
    /**
     * These labels are readable phrases with spaces, not identifiers, one per kind of HANA
     * request: connect, install, browse backups, database state and instance visibility.
     */
    public static final String HANARA_MESSAGE_HANA_CONNECT = "hana connect message";
    public static final String HANARA_MESSAGE_HANA_INSTALL = "hana install message";
    public static final String BROWSE_HANA_BACKUPS = "hana browse backup message";
    public static final String CHECK_HANA_DB_STATE = "hana check db status";
    public static final String HANARA_MESSAGE_INSTANCE_VISIBILITY = "hana instance visibility message";
    public static final String NWSAPHANA = "NWSAPHANA";
    public static final String HANA_DB_NAME = "HANA_DB_NAME";
    public static final String HANA_HDB_SQL_USR = "HANA_HDB_SQL_USR";
    public static final String DATABASES = "DATABASES";
    /**
     * BACKUP_TYPE holds the product name, with a space in it, rather than an upper-case key.
     */
    public static final String BACKUP_TYPE = "SAP HANA";
    /**
     * Names of three configuration groups: the base, internal and extended HANA config.
     */
    public static final String HANA_CONFIG = "NSR HANA Config"; /* BE_CONFIG_NAME */
    public static final String HANA_INTERNAL_CONFIG = "NSR HANA Internal Config"; /* BE_CONFIG_NAME */
    public static final String HANA_EXTENDED_CONFIG = "NSR HANA Extended Config"; /* BE_CONFIG_NAME */
    public static final String DATABASE_USR = "user"; /* Do not change */
    public static final String DATABASE_PASSWD = "password"; /* Do not change */
    public static final String DATABASE_STOREKEY = "storeKey"; /* Do not change */
    public static final String DATABASE_LABEL = "database"; /* Do not change */
    /**
     * The program name followed by the -T option with the value saphana.
     */
    public static final String SAP_BACKUP_COMMAND_DEFAULT = "nsrsapsv -T saphana"; /* Do not change */
    public static final String DATABASE_HDB_USER = "hdbsqlUser"; /* BE_CONFIG_NAME */
}
