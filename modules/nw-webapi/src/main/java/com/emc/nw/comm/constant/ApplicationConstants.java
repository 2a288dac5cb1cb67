package com.emc.nw.comm.constant;

/**
 * This class is responsible for providing constants that are used throughout the
 * application.
 */
public class ApplicationConstants {
    // SAP HANA customizables
    /**
     * ATTV property of SAP HANA.
     */
    public static final String HANA_DATABASES = "DATABASES";
    /**
     * ATTV property of SAP HANA for the backup location prefix to use on the client.
     */
    public static final String HANA_BACKUP_PREFIX = "HANA_BACKUP_PREFIX";
    /**
     * ATTV property of SAP HANA for the dynamically determined backup location prefix.
     */
    public static final String HANA_DYNAMIC_PREFIX = "HANA_DYNAMIC_PREFIX";
    /**
     * ATTV property of SAP HANA for the instance number.
     */
    public static final String HANA_INSTANCE = "HANA_INSTANCE";
    /**
     * ATTV property of SAP HANA for the user.
     */
    public static final String HANA_USR = "HANA_USR";
    /**
     * ATTV property of SAP HANA.
     */
    public static final String HANA_BIN = "HANA_BIN";
    /**
     * ATTV property of SAP HANA.
     */
    public static final String HANA_NAME = "name";
    /**
     * ATTV property of SAP HANA.
     */
    public static final String HANA_TYPE = "type";   
    /**
     * ATTV Property of SAP HANA.
     * Decides whether the database is single container
     * or multi tenant.
     */
    public static final String HANA_MDC = "HANA_MDC";
    /**
     * Key for the debug level.
     */
    public static final String DEBUG_LEVEL = "NSR_DEBUG_LEVEL";

    /**
     * NWSAP server user name.
     */
    public static final String TENANT_ADMIN = "TENANT_ADMIN";
    /**
     * Key to indicate hana key item in db query response.
     */
    public static final String HANA_KEY_USED = "hana_key_used";
    /**
     * SAP HANA system identifier.
     */
    public static final String HANA_SID = "HANA_SID";
    /**
     * SAP HANA operating system user name.
     */
    public static final String HANA_OS_USR = "HANA_OS_USR";
    /**
     * SAP HANA user name key name.
     */
    public static final String HANA_USR_KEY = "HANA_USR_KEY";
    /**
     * SAP HANA database user password.
     */
    public static final String HANA_USR_PASSWD = "HANA_USR_PASSWD";
    /**
     * When SAP HANA connectivity fails.
     */
    public static final String HANARA_MESSAGE_HANA_CONNECT = "hana connect message";
    /**
     * When SAP HANA installation could not be detected.
     */
    public static final String HANARA_MESSAGE_HANA_INSTALL = "hana install message";
    /**
     * When SAP HANA backup browse fails.
     */
    public static final String BROWSE_HANA_BACKUPS = "hana browse backup message";
    /**
     * When SAP HANA status operation fails.
     */
    public static final String CHECK_HANA_DB_STATE = "hana check db status";
    /**
     * When SAP HANA instance is not visible.
     */
    public static final String HANARA_MESSAGE_INSTANCE_VISIBILITY = "hana instance visibility message";

    /**
     * SAP HANA.
     */
    public static final String NWSAPHANA = "NWSAPHANA";
    /**
     * Name of the database to restore.
     */
    public static final String HANA_DB_NAME = "HANA_DB_NAME";
    /**
     * Key to provide hdbsql user name from allocations string. value used as a
     * place holder.
     */
    public static final String HANA_HDB_SQL_USR = "HANA_HDB_SQL_USR";
    /**
     * Key for databases in the attrbutes section of an SAP HANA save set.
     */
    public static final String DATABASES = "DATABASES";
    /**
     * Prefix for save set value for keys Databases and Logs in attributes
     * section of the save set.
     */
    public static final String BACKUP_TYPE = "SAP HANA";
    /**
     * Name of the SAP HANA configuration file in client dir.
     */
    public static final String HANA_CONFIG = "NSR HANA Config";
    /**
     * Name of the SAP HANA configuration file in client dir.
     */
    public static final String HANA_INTERNAL_CONFIG = "NSR HANA Internal Config";
    /**
     * Name of the SAP HANA configuration file in client dir.
     */
    public static final String HANA_EXTENDED_CONFIG = "NSR HANA Extended Config";
    /**
     * Key for the database user name in the nsr hana config file.
     */
    public static final String DATABASE_USR = "user";
    /**
     * Key for the database user password in the nsr hana config file.
     */
    public static final String DATABASE_PASSWD = "password";
    /**
     * Key for the userKey in the nsr hana config file.
     */
    public static final String DATABASE_STOREKEY = "storeKey";
    /**
     * Key for the database label in the nsr hana config file.
     */
    public static final String DATABASE_LABEL = "database";
    /**
     * Default SAP HANA backup command.
     */
    public static final String SAP_BACKUP_COMMAND_DEFAULT = "nsrsapsv -T saphana";

    
    /**
     * Key for the database hdbsql user for logging in.
     */
    public static final String DATABASE_HDB_USER = "hdbsqlUser";
    /**Separator present between instance, db and user name while sending to NWSAP.
     */
    public static final String SQL_INSTANCE_SEPERATOR = "$";
    /**Seperator present between database and user name while sending to NWSAP.
     */
    public static final String SQL_DB_PRE_SEPERATOR = ":";

   /**Seperator present between always on group and db name while sending to NWSAP.
    */
    public static final String SQL_AAG_PRE_SEPERATOR = "#";

    /**A white space.
     */
    public static final String SPACE = " ";
    /**Comma character.
     */
    public static final char COMMA = ',';
    /**
     * Single quote.
     */
    public static final char SINGLE_QUOTE = '\'';
    /**
     * Double quotes.
     */
    public static final char DOUBLE_QUOTE = '"';
    /**
     * Backslash.
     */
    public static final char BACKSLASH = '\\';
    /**
     * Equal character.
     */
    public static final char EQUAL = '=';
    /**
     * Path to database for backup.
     */
    public static final String DB_PATH_OPTION = "-C";
    /**
     * Path to recover an exhcnage database.
     */
    public static final String PATH_TO_RECOVER_OPTION = "-a";
    /**
     * Database extension.
     */
    public static final String DOT_MDF_EXTN = ".mdf";
    /**
     * Logs extension.
     */
    public static final String DOT_LDF_EXTN = ".ldf";
    /**
     * Windows platform.
     */
    public static final String WINDOWS =  "windows";
    /**
     * Windows command line size.
     */
    public static final int COMMAND_LINE_LENGTH = 32767;
    /**
     * Exchange database name format.
     */
    public static final String EXCHANGE_SAVESET_FORMAT = "'\"%s\\\\\\\\\"'";
    /**
     * Version.
     */
    public static final String VERSION = "version";
    /**
     * Key to detect cr char for force exit.
     */
    public static final String CR_CHAR = "\r";
    /**
     * Key to compare JSON value in response.
     */
    public static final String  YES_VALUE = "yes";
    /**
     * Constant key for cluster info.
     */
    public static final String PHYSICAL_NODES =  "physical_nodes";

    /**
     * Point-in-time.
     */
    public static final String POINTINTIME = "pointInTime";
    /**
     * Roll forward.
     */
    public static final String ROLLFORWARD = "rollForward";
    /**
     * On value.
     */
    public static final String ON = "on";
    /**
     * OFF value.
     */
    public static final String OFF = "off";
    /**
     * Key to get type from a json schema node.
     */
    public static final String TYPE = "type";

    /**
     * Key to get mapped key name from json schema node.
     */
    public static final String MAPPED_KEY = "mappedKey";
    /**
     * Key to ignore json response.
     */
    public static final String IS_JSON_IGNORE = "isJsonIgnore";
    /**
     * Array json type.
     */
    public static final String ARRAY_TYPE = "array";
    /**
     * Boolean json type.
     */
    public static final String BOOLEAN_TYPE = "boolean";
    /**
     * Integer json type.
     */
    public static final String INTEGER_TYPE = "integer";
    /**
     * String json type.
     */
    public static final String STRING_TYPE = "string";
    /**
     * Backup config to schema mapping file.
     */
    public static final String BACKUP_CONFIG_MAPPING =  "backupConfigMapping";
    /**
     * Key fo rap key.
     */
    public static final String RAP_KEY = "rapKey";
    /**
     * Parent exhcnage component.
     */
    public static final String DATABASEFILES = "DatabaseFiles";
    /**
     * Parent exhcnage component.
     */
    public static final String LOGFILES = "LogFiles";
    /**
     * Exhcnage database path.
     */
    public static final String EXCHANGE_DB_PATH_OPTION =  "-A";
    /**
     * New line char.
     */
    public static final String NEWLINE = "\n";
    /**
     * Std input.
     */
    public static final String STD_INPUT = "-I -";

    /** Key for detecting application offline mode.
     */
    public static final String APP_OFFLINE_MODE =  "APP_OFFLINE_MODE";
    /**
     * Place holder to match local host name.
     */
    public static final String HOST_PLACEHOLDER =  "<Host>";
    /**
     * Place holder for source client name during redirect.
     */
    public static final String SOURCE_CLIENT_PLACEHOLDER =  "<Source Client>";
    /**
     * Place holder for destination client name during redirect.
     */
    public static final String DESTINATION_CLIENT_PLACEHOLDER = "<Destination Client>";
}
