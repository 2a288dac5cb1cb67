/*
 * Loads the web API's runtime settings once, reading each key from an environment variable, then a
 * JVM system property, then a built-in default. A lazily created singleton fills both instance
 * fields (authentication URLs, cache and DB session limits, server name, dev mode) and static
 * worker-pool fields. The authentication base URL defaults to the server name plus an HTTPS port
 * discovered by querying the platform MBean server for a matching connector. After loading, the DB
 * session TTL is capped at the authentication cache TTL. Callers reach instance settings through
 * getInstance().
 */
package com.emc.nw.webapi.common;

import java.lang.management.ManagementFactory;
import java.util.Iterator;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.Query;
import javax.management.QueryExp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Config {

    private static final Logger logger = LoggerFactory.getLogger(Config.class);

    // Key of environmental variables
    private static final String AUTHC_BASE_URL = "NWRESTAPI_AUTHC_BASE_URL";
    private static final String AUTHC_CACHE_TTL = "NWRESTAPI_AUTHC_CACHE_TTL";
    private static final String CACHE_CAPACITY = "NWRESTAPI_CACHE_CAPACITY";
    private static final String CACHE_TTL = "NWRESTAPI_CACHE_TTL";
    private static final String DB_SESSION_TTL = "NWRESTAPI_DB_SESSION_TTL";
    private static final String NWSERVER = "NWRESTAPI_NWSERVER";
    /**
     * Unlike the keys above, this holds a port value; getServerPort falls back to it when no
     * matching connector reports a port.
     */
    private static final String NWPORT = "9090";
    private static final String MAX_WORKER_THREAD_COUNT = "NWRESTAPI_MAX_WORKER_THREAD_COUNT";
    private static final String INIT_WORKER_THREAD_COUNT = "NWRESTAPI_INIT_WORKER_THREAD_COUNT";
    private static final String WORKER_CLEANUP_SCHEDULE_TIME = "NWRESTAPI_WORKER_CLEANUP_SCHEDULE_TIME";
    private static final String WORKER_EXPIRY_TIME = "NWRESTAPI_WORKER_EXPIRY_TIME";
    private static final String WORKER_MOUNT_TIMEOUT = "NWRESTAPI_WORKER_MOUNT_TIMEOUT";
    private static final String WORKER_KEEP_ALIVE_TIME = "NWRESTAPI_WORKER_KEEP_ALIVE_TIME";
    private static final String WORKER_IDLE_TIME = "NWRESTAPI_WORKER_IDLE_TIME";

    public static final String TLS_PROTOCOL = "TLSv1.2";

    private static final String DEV_MODE = "DEV_MODE_ENABLED";
    /**
     * Created on first getInstance() call and reused afterwards.
     */
    private static Config instance;

    /*
     * Upper limit on max number of threads that will be used for running API
     * requests asynchronously, default value 4.
     */
    private static int asyncWorkerMaxThreadCount;
    /*
     * Initial number of threads that will be used to run API requests asynchronously or until other threads
     * are warmed up, default value 1.
     */
    private static int asyncWorkerThreadCount;
    /**
     * Read from WORKER_CLEANUP_SCHEDULE_TIME, default 3600.
     */
    private static int asyncWorkerDanglingCleanupTime;
    /*
     * Time after which a worker would expire once it is response blocked, default value 300.
     */
    private static int asyncWorkerExpiryTime;
    /*
     * TimeOut value for a worker that is waiting on mount. Once a worker is mount blocked, after
     * this delay they would be rejected and put into idle pool. Default value 3600.
     */
    private static int asyncWorkerMountTimeOut;
    /*
     * The keep-alive time, which is the amount of time that
     * workers in excess of the core worker count may remain idle before being terminated,
     * default value 60.
     */
    private static int asyncWorkerKeepAliveTime;

    /*
     * The time after which a worker would be flagged as idle, default value 600.
     */
    private static int asyncWorkerIdleTime;


    /**
     * The auth and JWT URLs are always the base URL with a fixed path appended, both in the
     * constructor and in setAuthUrl.
     */
    private String authcBaseUrl, authcAuthUrl, authcJwtUrl;
    private int authcCacheTtl;

    private int cacheCapacity, cacheTtl;

    // DB session TTL in sec
    private int dbSessionTtl;

    /**
     * Fixed at 10 in the constructor; no environment key overrides it.
     */
    private int dbSessionPruneInterval;
    /**
     * Field initializers run before the constructor body, so nwserver is already set when the
     * constructor builds the default base URL.
     */
    private String nwserver = read(NWSERVER, "localhost");

    private boolean devModeEnabled = readBoolean(DEV_MODE, false);

    private String appMode;

    public String getAppMode() {
        return this.appMode;
    }

    public void setAppMode(String appMode) {
        this.appMode = appMode;
    }

    /**
     * Returns the port key property of the first Connector MBean matching the query, or NWPORT
     * when there is no MBean server, no match or a malformed name.
     */
    private static String getServerPort() {
        MBeanServer mBeanServer;
        ObjectName objName;
        Set<ObjectName> objectNames;
        QueryExp queryExp;
        String port = null;

        mBeanServer = ManagementFactory.getPlatformMBeanServer();

        if (mBeanServer != null) {
            try {
                // Selects connectors whose protocol attribute matches HTTP/1.1 and whose keyAlias
                // equals the given alias, so only that TLS connector's port is used.
                queryExp = Query.and(
                        Query.match(Query.attr("protocol"), Query.value("HTTP/1.1")),
                        Query.eq(Query.attr("keyAlias"), Query.value("emcauthctomcat"))
                );
                // The pattern matches Connector MBeans in any domain with any further key
                // properties.
                objectNames = mBeanServer.queryNames(new ObjectName("*:type=Connector,*"), queryExp);
                if (objectNames != null) {
                    for (Iterator<ObjectName> iterator = objectNames.iterator(); iterator.hasNext(); ) {
                        objName = iterator.next();
                        port = objName.getKeyProperty("port");
                        // Names without a port key are skipped and the loop tries the next one.
                        if (port != null) {
                            logger.debug("Connector port : {}", port);
                            break;
                        }
                    }
                }
            } catch (MalformedObjectNameException e) {
                // Only logs the error; port stays null and the default below is used.
                logger.error("Exception message : {}", e.getMessage());
            }
        }
        // Example: no matching connector leaves port null, so "9090" is returned.
        if (port == null) {
            logger.debug("Use default port : {}", NWPORT);
            port = NWPORT;
        }
        return port;
    }

    /** Constructor*/
    private Config() {

        //Initialize number of threads needed for worker thread pool
        asyncWorkerMaxThreadCount = readInt(MAX_WORKER_THREAD_COUNT, 4);
        // These static fields are written by the instance constructor, so they hold their Java
        // default of 0 until getInstance() first runs.
        asyncWorkerThreadCount = readInt(INIT_WORKER_THREAD_COUNT, 1);
        asyncWorkerDanglingCleanupTime = readInt(WORKER_CLEANUP_SCHEDULE_TIME, 3600);
        asyncWorkerExpiryTime = readInt(WORKER_EXPIRY_TIME, 300);
        asyncWorkerIdleTime = readInt(WORKER_IDLE_TIME, 600);
        asyncWorkerMountTimeOut = readInt(WORKER_MOUNT_TIMEOUT, 3600);
        asyncWorkerKeepAliveTime = readInt(WORKER_KEEP_ALIVE_TIME, 60);
        // initialize authentication setting
        String url = readBaseUrl(AUTHC_BASE_URL, String.format("https://%s:%s/", nwserver, getServerPort()));

        this.authcBaseUrl = url;
        this.authcAuthUrl = url + "auth-server/api/v1/sec/authenticate";
        this.authcJwtUrl = url + "auth-server/api/v1/sec/validateToken";
        this.authcCacheTtl = readInt(AUTHC_CACHE_TTL, 300);

        // initialize cache settings
        this.cacheCapacity = readInt(CACHE_CAPACITY, 100);
        this.cacheTtl = readInt(CACHE_TTL, 120);
        this.dbSessionPruneInterval = 10;
        this.dbSessionTtl = readInt(DB_SESSION_TTL, 300);
        // Example: DB session TTL 600 with authentication cache TTL 300 logs a warning and stores
        // 300.
        if (this.dbSessionTtl > this.authcCacheTtl) {
            logger.warn("Lowering value '{}' to '{}'. " +
                            "For the optimal performance, '{}' should be less than or equal to '{}'.",
                    DB_SESSION_TTL, this.authcCacheTtl, DB_SESSION_TTL, AUTHC_CACHE_TTL);
            this.dbSessionTtl = this.authcCacheTtl;
        }
    }

    /**
     * Synchronized so concurrent first calls build only one instance; if the constructor throws,
     * instance stays null and the next call tries again.
     */
    public static synchronized Config getInstance() {
        if (instance == null) {
            instance = new Config();
        }
        return instance;
    }

    public int getAuthcCacheTtl() {
        return this.authcCacheTtl;
    }

    public String getAuthUrl() {
        return this.authcAuthUrl;
    }

    public int getDbSessionPruneInterval() {
        return dbSessionPruneInterval;
    }

    public int getDbSessionTtl() {
        return dbSessionTtl;
    }

    public int getCacheCapacity() {
        return this.cacheCapacity;
    }

    public int getCacheTTL() {
        return this.cacheTtl;
    }

    public String getNWServer() {
        return this.nwserver;
    }

    /**
     * Repeats the MBean query on each call, e.g. "localhost:9090" when the default port is used.
     */
    public String getNWServerWithPort() {
        return String.format("%s:%s", nwserver, getServerPort());
    }

    /**
     * The environment variable wins over a system property of the same name; the result is
     * trimmed, so " 5 " becomes "5".
     */
    private static String read(String key, String defaultValue) {
        String v = System.getenv(key);
        if (v == null) {
            v = System.getProperty(key);
            if (v == null) {
                v = defaultValue;
            }
        }

        // Reference comparison: "(default)" is logged only when the default object itself was
        // taken.
        if (v == defaultValue) {
            logger.info("{}='{}' (default)", key, v);
        } else {
            logger.info("{}='{}'", key, v);
        }

        // return trimmed value
        return v.trim();
    }

    private static String readBaseUrl(String key, String defaultValue) {
        String url = read(key, defaultValue);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * A non-numeric value is logged and the exception is rethrown, so constructor and
     * getInstance() fail rather than fall back to the default.
     */
    private static int readInt(String key, int defaultValue) {
        try {
            final String v = read(key, Integer.toString(defaultValue));
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            logger.error("Unable to read configuration value of key '{}': {}", key, e.getMessage());
            throw e;
        }
    }

    /**
     * parseBoolean gives true only for "true" in any letter case; any other text gives false.
     */
    private boolean readBoolean(String key, boolean defaultValue) {
        try {
            final String v = read(key, Boolean.toString(defaultValue));
            return Boolean.parseBoolean(v);
        } catch (NumberFormatException e) {
            logger.error("Unable to read configuration value of key '{}': {}", key, e.getMessage());
            throw e;
        }

    }

    public String getAuthcBaseUrl() {
        return authcBaseUrl;
    }

    public String getAuthcJwtUrl() {
        return authcJwtUrl;
    }

    public void setAuthUrl(String authcUrl) {
        this.authcBaseUrl = new StringBuilder(authcUrl).toString();
        this.authcAuthUrl = new StringBuilder(authcUrl).append("/auth-server/api/v1/sec/authenticate").toString();
        this.authcJwtUrl = new StringBuilder(authcUrl).append("/auth-server/api/v1/sec/validateToken").toString();
    }

    /**
     * Static getters return 0 until getInstance() has constructed the singleton.
     */
    public static int getAsyncWorkerMaxThreadCount() {
        return asyncWorkerMaxThreadCount;
    }

    public static int getAsyncWorkerThreadCount() {
        return asyncWorkerThreadCount;
    }

    public static int getAsyncWorkerDanglingCleanupTime() {
        return asyncWorkerDanglingCleanupTime;
    }

    public static int getAsyncWorkerExpiryTime() {
        return asyncWorkerExpiryTime;
    }

    public static int getAsyncWorkerMountTimeOut() {
        return asyncWorkerMountTimeOut;
    }

    public static int getAsyncWorkerKeepAliveTime() {
        return asyncWorkerKeepAliveTime;
    }

    public static int getAsyncWorkerIdleTime() {
        return asyncWorkerIdleTime;
    }

    public boolean getDevModeEnabled() {
        return devModeEnabled;
    }
}
