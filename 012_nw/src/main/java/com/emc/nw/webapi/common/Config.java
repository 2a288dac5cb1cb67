package com.emc.nw.webapi.common;

import java.lang.management.ManagementFactory;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.Query;
import javax.management.QueryExp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Config {

	private static final Logger logger =
		LoggerFactory.getLogger(Config.class);

	// ------------------------------------------------------------------------
	// Environment variables
	// ------------------------------------------------------------------------

	private static final String AUTHC_BASE_URL     = "NWRESTAPI_AUTHC_BASE_URL";
	private static final String AUTHC_CACHE_TTL    = "NWRESTAPI_AUTHC_CACHE_TTL";
	private static final String CACHE_CAPACITY     = "NWRESTAPI_CACHE_CAPACITY";
	private static final String CACHE_TTL          = "NWRESTAPI_CACHE_TTL";
	private static final String DB_SESSION_TTL     = "NWRESTAPI_DB_SESSION_TTL";
	private static final String NWSERVER           = "NWRESTAPI_NWSERVER";

	// NetWorker web services default port.
	private static final String NWPORT = "9090";

	private static final String MAX_WORKER_THREAD_COUNT     = "NWRESTAPI_MAX_WORKER_THREAD_COUNT";
	private static final String INIT_WORKER_THREAD_COUNT    = "NWRESTAPI_INIT_WORKER_THREAD_COUNT";
	private static final String WORKER_CLEANUP_SCHEDULE_TIME    = "NWRESTAPI_WORKER_CLEANUP_SCHEDULE_TIME";
	private static final String WORKER_EXPIRY_TIME          = "NWRESTAPI_WORKER_EXPIRY_TIME";
	private static final String WORKER_KEEP_ALIVE_TIME      = "NWRESTAPI_WORKER_KEEP_ALIVE_TIME";
	private static final String WORKER_IDLE_TIME			= "NWRESTAPI_WORKER_IDLE_TIME";

	public static final String TLS_PROTOCOL     = "TLSv1.2";
	private static final String DEV_MODE = "DEV_MODE_ENABLED";

	// Only one instance must exist
	private static Config instance = null;

	/**
	 * Determines NW server port.
	 *
	 * In JBOSS environment, retrieves the Server Connector port
	 * where HTTP/1.1 protocol is used on keyAlias=emcauthctomcat
	 *
	 * Common method to retrieve server port for NW Controller and AuthC server.
	 *
	 * @return connector port.
	 */
	private static String getServerPort() {

		String port = null;

		// For JBOSS platform, extract port information from MBeanServer
		final MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
		if (mBeanServer != null) {
			try {
				// In JBOSS, HTTPS Server Connector will have a protocol property value
				// as HTTP/1.1, and keyAlias as emcauthctomcat.
				final QueryExp queryExp =
					Query.and(Query.match(Query.attr("protocol"), Query.value("HTTP/1.1")),
						Query.eq(Query.attr("keyAlias"), Query.value("emcauthctomcat")));

				final Set<ObjectName> objectNames =
					mBeanServer.queryNames(new ObjectName("*:type=Connector,*"), queryExp);
				if (null != objectNames) {
					for (final ObjectName objName : objectNames) {
						port = objName.getKeyProperty("port");
						if (null != port) {
							break;
						}
					}
					if (null != port) {
						logger.debug("Connector port : {}", port);
					}
				}
			} catch (final MalformedObjectNameException e) {
				logger.error("Exception message : {}", e.getMessage());
			}
		}

		// Other platform, use default port
		if (port == null) {
			logger.debug("Use default port : {}", NWPORT);
			port = NWPORT;
		}
		return port;
	}

	/*
	 * Retrieve the configured data from environment variables and initializations.
	 */
	private String nwserver = read(NWSERVER, "localhost");
	private boolean devModeEnabled = readBoolean(DEV_MODE, false);

	// Singleton pattern
	private Config() {

		// Read async worker thread configuration
		asyncWorkerMaxThreadCount = readInt(MAX_WORKER_THREAD_COUNT, 4);
		asyncWorkerThreadCount = readInt(INIT_WORKER_THREAD_COUNT, 1);
		asyncWorkerDanglingCleanupTime = readInt(WORKER_CLEANUP_SCHEDULE_TIME, 3600);
		asyncWorkerExpiryTime = readInt(WORKER_EXPIRY_TIME, 300);
		asyncWorkerIdleTime = readInt(WORKER_IDLE_TIME, 600);
		asyncWorkerKeepAliveTime = readInt(WORKER_KEEP_ALIVE_TIME, 60);

		final String url = readBaseUrl(AUTHC_BASE_URL,
			String.format("https://%s:%s/", nwserver, getServerPort()));
		this.authcBaseUrl = url;
		authcAuthUrl = authcBaseUrl + "auth-server/api/v1/sec/authenticate";
		authcJwtUrl = authcBaseUrl + "auth-server/api/v1/sec/validateToken";
		authcCacheTtl = readInt(AUTHC_CACHE_TTL, 300);
		cacheCapacity = readInt(CACHE_CAPACITY, 100);
		cacheTtl = readInt(CACHE_TTL, 120);

		// Not configurable.
		dbSessionPruneInterval = 10;
		dbSessionTtl = readInt(DB_SESSION_TTL, 300);
		if (dbSessionTtl > authcCacheTtl) {
			logger.warn("Lowering value '{}' to '{}'. "
				+ "For the optimal performance, '{}' should be less than or equal to '{}'.",
				DB_SESSION_TTL, authcCacheTtl, DB_SESSION_TTL, AUTHC_CACHE_TTL);
			dbSessionTtl = authcCacheTtl;
		}
	}

	// This method must be declared synchronized to avoid actively
	// caching an inconsistent state of the object of this type.
	public static synchronized Config getInstance() {
		if (instance == null) {
			instance = new Config();
		}
		return instance;
	}

	public int getAuthcCacheTtl() {
		return authcCacheTtl;
	}

	public String getAuthUrl() {
		return authcAuthUrl;
	}

	public int getDbSessionPruneInterval() {
		return dbSessionPruneInterval;
	}

	public int getDbSessionTtl() {
		return dbSessionTtl;
	}

	public int getCacheCapacity() {
		return cacheCapacity;
	}

	public int getCacheTTL() {
		return cacheTtl;
	}

	public String getNWServer() {
		return nwserver;
	}

	/**
	 * Returns NW server with port configured in JBOSS environment.
	 *
	 * @return NW Server's name and port information.
	 */
	public String getNWServerWithPort() {
		return String.format("%s:%s", nwserver, getServerPort());
	}

	// Auth server base URL
	private String authcBaseUrl;
	// Auth server authentication API.
	private String authcAuthUrl;
	private String authcJwtUrl;
	// Auth Server REST API token cache time to live in seconds.
	private int authcCacheTtl;

	// Database session cache
	private int cacheCapacity;
	private int cacheTtl;
	private int dbSessionPruneInterval;
	private int dbSessionTtl;

	private static int asyncWorkerMaxThreadCount;
	private static int asyncWorkerThreadCount;
	private static int asyncWorkerDanglingCleanupTime;
	private static int asyncWorkerExpiryTime;
	private static int asyncWorkerKeepAliveTime;
	private static int asyncWorkerIdleTime;

	/*
	 * Utility methods
	 */

	/**
	 * Reads an environment variable, falling back to a system property.
	 *
	 * @param key
	 *            the environment variable key.
	 * @param defaultValue
	 *            the default value if the environment variable is not set.
	 * @return the environment variable value or default.
	 */
	private static String read(final String key, final String defaultValue) {
		String v = System.getenv(key);
		if (null == v) {
			v = System.getProperty(key);
			if (null == v) {
				v = defaultValue;
			}
		}
		if (v == defaultValue) {
			logger.info("{}='{}' (default)", key, v);
		} else {
			logger.info("{}='{}'", key, v);
		}
		return v.trim();
	}

	/**
	 * Reads a base URL.
	 *
	 * Base URL needs to end with trailing slash.
	 *
	 * @param key
	 *            the environment variable key.
	 * @param defaultValue
	 *            the default URL value if the environment variable is not set.
	 * @return the environment variable value or default as base URL.
	 */
	private static String readBaseUrl(final String key, final String defaultValue) {
		String url = read(key, defaultValue);
		if (!url.endsWith("/")) {
			url = url + "/";
		}
		return url;
	}

	/**
	 * Read an integer environment variable.
	 *
	 * @param key
	 *            environment variable key.
	 * @param defaultValue
	 *            default value.
	 * @return an integer.
	 */
	private static int readInt(final String key, final int defaultValue) {
		try {
			final String v = read(key, Integer.toString(defaultValue));
			return Integer.parseInt(v);
		} catch (final NumberFormatException e) {
			logger.error("Unable to read configuration value of key '{}': {}",
				key, e.getMessage());
			throw e;
		}
	}

	/**
	 * Read a boolean environment variable.
	 *
	 * @param key
	 *            environment variable key.
	 * @param defaultValue
	 *            default value.
	 * @return a boolean value.
	 */
	private boolean readBoolean(final String key, final boolean defaultValue) {
		try {
			final String v = read(key, Boolean.toString(defaultValue));
			return Boolean.parseBoolean(v);
		} catch (final NumberFormatException e) {
			logger.error("Unable to read configuration value of key '{}': {}",
				key, e.getMessage());
			throw e;
		}
	}

	public String getAuthcBaseUrl() {
		return this.authcBaseUrl;
	}

	public String getAuthcJwtUrl() {
		return authcJwtUrl;
	}

	public void setAuthUrl(final String authcUrl) {
		final String baseUrl = authcUrl.endsWith("/") ? authcUrl : authcUrl + "/";
		this.authcBaseUrl = new StringBuilder(baseUrl).toString();
		this.authcAuthUrl = new StringBuilder(baseUrl).append("auth-server/api/v1/sec/authenticate").toString();
		this.authcJwtUrl = new StringBuilder(baseUrl).append("auth-server/api/v1/sec/validateToken").toString();
	}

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
