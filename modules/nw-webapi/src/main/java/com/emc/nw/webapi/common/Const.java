/*
 * Holds shared string and integer constants for file names, directories, request headers, API
 * version numbers, date patterns and path prefixes used across the web API.
 */
package com.emc.nw.webapi.common;

public class Const {

    // CA certificate trust store file
    public static final String CA_CERT_FILE = "authc.truststore";

    /**
     * Prefix string "restapi_" used for job names.
     */
    public static final String JOB_NAME_PREFIX = "restapi_";

    // For HTTP Request header
    public static final String REQUEST_TIME = "RequestTime";

    // Name used in the authentication REST API path and others
    public static final String RESTAPI = "restapi";
    public static final String AUTHC = "authc-server";

    public static final String NWLOGSDIR = "logs";
    public static final String CONFDIR = "conf";
    public static final String DIRUP = "..";

    public static final String NSR_HOMEDIR_ENV_NAME = "NSR_HOME_DIR";
    public static final String NSR_HOMEDIR_LINUX = "/nsr";
    public static final String NSR_INSTDIR_LINUX = "/opt/nsr";

    /**
     * API version numbers as plain integers.
     */
    public static final int V1 = 1;
    public static final int V2 = 2;
    public static final int V3 = 3;

    /**
     * Pattern with no zone, e.g. "yyyy-MM-ddTHH:mm:ss" values carry no offset.
     */
    public static final String API_DATE_FORMAT_WITHOUT_TIMEZONE = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * XXX adds an ISO 8601 offset such as "+01:00", or "Z" for zero offset.
     */
    public static final String API_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";

    public static final String RESTAPI_DEF_MSG_ID = "RESTAPI_DEF_MSG_ID";

    public static final String DD_M_TREE_PREFIX = "/data/col1/";

    public static final String RANGE_QUERY_SEPARATOR = "to";

}
