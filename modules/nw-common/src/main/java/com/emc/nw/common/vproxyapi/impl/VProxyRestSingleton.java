/*
 * Keeps one shared Apache HttpClient for vProxy REST calls. It is built lazily from a classpath
 * properties resource, with defaults for any missing values, and released after a period of no
 * use. getInstance creates the single instance through double-checked locking on a volatile field,
 * and the constructor loads the properties. getClient builds the client under the instance lock on
 * first use or after a release, and records the access time. Each build starts a monitor thread
 * that later clears the shared reference, so the next getClient builds a fresh client, and then
 * closes the old one.
 */
package com.emc.nw.common.vproxyapi.impl;

import com.emc.nw.common.util.VDRUtils;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.SocketConfig;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.client.LaxRedirectStrategy;
import org.apache.http.ssl.SSLContextBuilder;
import org.apache.http.ssl.TrustStrategy;

/**
 * Singleton HttpClient wrapper.
 */
public class VProxyRestSingleton {

    private static final Log log = LogFactory.getLog(VProxyRestSingleton.class);
    private static volatile VProxyRestSingleton INSTANCE;
    /**
     * Null before the first getClient and after closeClient; getClient and closeClient read and
     * write it only while holding this instance's lock.
     */
    private CloseableHttpClient persistentClient;
    /**
     * Epoch milliseconds of the last getClient or build. The monitor thread reads it to decide
     * whether the client is idle.
     */
    private long clientLastAccessed;
    
    /**
     * Loaded once by the constructor, and loaded again by readProp whenever a requested key is
     * missing or blank.
     */
    private Properties httpClientProps;
    private static final String HTTP_CLIENT_PROP_FILE_NAME = "/FlrHttpClient.properties";
    private static final String HTTP_CLIENT_PROP_CONN_TTL = "flr.vproxy.httpclient.connectionTimeToLive";
    private static final String HTTP_CLIENT_PROP_MAX_TOTAL_CONNS = "flr.vproxy.httpclient.maxTotalConnections";
    private static final String HTTP_CLIENT_PROP_MAX_CONNS_PER_ROUTE = "flr.vproxy.httpclient.maxConnectionsPerRoute";
    private static final String HTTP_CLIENT_PROP_CONN_TIMEOUT = "flr.vproxy.httpclient.connectionTimeout";
    private static final String HTTP_CLIENT_PROP_SOCKET_TIMEOUT = "flr.vproxy.httpclient.socketTimeout";
    private static final String PROP_NW_ROUTABLE_IP = "nw.server.routable.ip";
    
   
    private void loadHttpClientProps() {
        httpClientProps = VDRUtils.readPropertiesFromResource(HTTP_CLIENT_PROP_FILE_NAME);
    }

    private VProxyRestSingleton() {
        loadHttpClientProps();
    }

    /**
     * The volatile INSTANCE ensures a thread that skips the lock still sees a fully constructed
     * object.
     */
    public static VProxyRestSingleton getInstance() {
        if (INSTANCE == null) { // check once without a lock
            synchronized (VProxyRestSingleton.class) {
                if (isNull(INSTANCE)) { // check again because we may have another thread inside
                                        // synchronized block
                    INSTANCE = new VProxyRestSingleton();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * If building fails, createClient only logs a warning, so this call then returns null.
     */
    public HttpClient getClient() {
        synchronized (this) {
            if (isNull(persistentClient)) {
                log.info("Create vProxy Persistent Client");
                createClient();
            }
            clientLastAccessed = new Date().getTime();
            return persistentClient;
        }
    }

    private static boolean isNull(Object o) {
        return (o == null);
    }

    private static final TrustStrategy trustStrategy = new TrustStrategy() {

        @Override
        public boolean isTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            return true; // allow everything and don't log
        }
    };
    
    
    /**
     * Returns null when the resource does not define the key.
     */
    public String readConfiguredNwServerRoutableIp() {
        return httpClientProps.getProperty(PROP_NW_ROUTABLE_IP);
    }

    /**
     * A missing or blank key triggers one reload of the resource before the default is used. A
     * value that does not parse, such as "abc", logs a warning and yields the default, for example
     * 100 for the total-connections key.
     */
    private long readProp(final String key, final long defalt) {
        String val = httpClientProps.getProperty(key);
        if (val == null || val.trim().equals("")) {
            loadHttpClientProps();
            val = httpClientProps.getProperty(key);
            if (val == null || val.trim().equals("")) {
                return defalt;
            }
        }
        long numVal = defalt;
        try {
            numVal = Long.parseLong(val);
        } catch(final Exception e) {
            log.warn(e.getMessage());
        }
        return numVal;
    }

    private void createClient() {
        try {
            // The int casts keep only the low 32 bits of a long, so only values inside the int
            // range carry over unchanged.
            int maxTotalConns = (int) readProp(HTTP_CLIENT_PROP_MAX_TOTAL_CONNS, 100);
            int maxConnsPerRoute = (int) readProp(HTTP_CLIENT_PROP_MAX_CONNS_PER_ROUTE, 10);
            final int retryCount = 3;
            long connTimeToLive = readProp(HTTP_CLIENT_PROP_CONN_TTL, TimeUnit.MINUTES
                    .toMillis(15));
            // Idle connections are evicted after 15 minutes (900000 ms), and this value cannot be
            // configured.
            final long evictTimeout = TimeUnit.MINUTES.toMillis(15);
            // The default is TimeUnit.MINUTES.toMillis(10) = 600000 ms, which is used for both the
            // connect timeout and the socket timeout.
            int connTimeout = (int) readProp(HTTP_CLIENT_PROP_CONN_TIMEOUT, TimeUnit.MINUTES
                    .toMillis(10));
            int socketTimeout = (int) readProp(HTTP_CLIENT_PROP_SOCKET_TIMEOUT, TimeUnit.MINUTES
                    .toMillis(10));
            // The wait for a pooled connection is fixed at 60000 ms.
            final int connReqTimeout = (int) TimeUnit.MINUTES.toMillis(1);
            log.debug("Http client properties- connTotal: " + maxTotalConns + ", connTimeout: "
                    + connTimeout + ", socketTimeout: " + socketTimeout + ", connTimeToLive: "
                    + connTimeToLive);
            
            SSLContext sslCtx = new SSLContextBuilder().useProtocol("TLS").loadTrustMaterial(trustStrategy).build();
            // the platform's default trust managers (the JVM's trust store) and HttpClient's default hostname verifier
            sslCtx.init(null, null, null);
            SSLConnectionSocketFactory sslConnSocketFactory = new SSLConnectionSocketFactory(sslCtx,SSLConnectionSocketFactory.getDefaultHostnameVerifier());
            
            HttpClientBuilder builder = HttpClients.custom();
            builder.setRedirectStrategy(new LaxRedirectStrategy());
            builder.setSSLHostnameVerifier(SSLConnectionSocketFactory.getDefaultHostnameVerifier());
            builder.setSSLContext(sslCtx);
            builder.setSSLSocketFactory(sslConnSocketFactory);
            
            builder.setConnectionTimeToLive(connTimeToLive, TimeUnit.MILLISECONDS);
            builder.setMaxConnTotal(maxTotalConns).setMaxConnPerRoute(maxConnsPerRoute);
            // Failed requests get up to 3 retries, and the false argument means requests that were
            // already fully sent are not retried.
            builder.setRetryHandler(new DefaultHttpRequestRetryHandler(retryCount, false));
            builder.setDefaultRequestConfig(RequestConfig.custom().setSocketTimeout(socketTimeout)
                    .setConnectTimeout(connTimeout).setConnectionRequestTimeout(connReqTimeout)
                    .build());
            builder.setDefaultSocketConfig(SocketConfig.custom().setSoTimeout(socketTimeout)
                    .setTcpNoDelay(false).setSoKeepAlive(true).build());
            // Both eviction settings make the built client run a background thread that closes
            // connections idle for 15 minutes and connections past their time to live.
            builder.evictIdleConnections(evictTimeout, TimeUnit.MILLISECONDS);
            builder.evictExpiredConnections();

            persistentClient = builder.build();
            // Set here as well so that a monitor started below measures idleness from the moment
            // of creation.
            clientLastAccessed = (new Date()).getTime();

            // add the monitoring thread only after the client creation.
            HttpClientMonitor clientMonitor = new HttpClientMonitor();
            // Each successful build starts its own monitor, and that monitor stops after it closes
            // the client.
            clientMonitor.start();
        } catch (final Exception e) {
            log.warn("Caught exception creating vProxy Rest Api client: " + e.getMessage());
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        closeClient("From finalize()", false);
    }

    /**
     * The reference is swapped out under the lock, so getClient builds a new client from then on
     * while this thread closes the old one.
     */
    private void closeClient(final String msg, final boolean sleep) {
        CloseableHttpClient client;
        synchronized (this) {
            client = persistentClient;
            persistentClient = null; // so that no clients will use it
        }
        try {
            if (sleep) {
                // The shared reference is already cleared, so this wait gives callers still
                // holding the old client time to finish their requests before it is closed.
                Thread.sleep(TimeUnit.MINUTES.toMillis(5)); // wait 5 minutes before closing
            }
        } catch (final Exception e) {
            log.warn(e.getMessage());
        } finally {
            try {
                client.close();
                log.info(msg + ": Released HTTP client instance.");
            } catch (final Exception ex) {
                log.warn(ex.getMessage());
            }
            client = null;
        }

    }

    /**
     * Watches one client for idleness. It stops after one close, whether caused by idleness or by
     * repeated errors.
     */
    private class HttpClientMonitor extends Thread {
        public HttpClientMonitor() {
            setPriority(Thread.NORM_PRIORITY);
        }

        @Override
        public void run() {
            final long interval = TimeUnit.MINUTES.toMillis(15);
            final int maxErrLimit = 3;
            int errCount = 0;
            boolean exit = false;

            while (!exit) {
                try {
                    sleep(interval);
                    final long currTime = (new Date()).getTime();
                    // Example: a sleep starts at minute 0 and the last access is at minute 3. At
                    // minute 15 the gap is 12, which is below 15, so it keeps watching. At minute
                    // 30 the gap is 27, so it closes the client.
                    if ((currTime - clientLastAccessed) >= interval) {
                        exit = true;
                        log.info("Inactive since more than 15 minutes. Attempting to release HTTP client instance...");
                        closeClient("Inactive closure", true);
                    }
                } catch (final Exception ex) {
                    log.warn(ex.getMessage(), ex);
                    // Errors such as an interrupted sleep are counted, and the third one ends the
                    // loop and closes the client.
                    if (++errCount >= maxErrLimit) {
                        exit = true;
                        log.info("Monitor thread error count limit exhausted. Attempting to release HTTP client instance...");
                        closeClient("Closure due to Thread error", true);
                    }
                }
            }
        }
    }
    
    /**
     * Starts as true, and each call to flipRoutableIPSelectionLogic inverts it.
     */
    private boolean pickLastIp = true;
    protected boolean isPickLastIPAsRoutable() {
        return pickLastIp;
    }
    
    protected void flipRoutableIPSelectionLogic() {
        pickLastIp = !pickLastIp;
    }
    
}
