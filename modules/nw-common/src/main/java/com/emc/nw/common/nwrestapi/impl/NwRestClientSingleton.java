/*
 * Holds one process-wide JAX-RS Client for NW REST calls; it is created on the first getClient
 * call and released after a period of disuse. createClient reads the connect and read timeouts
 * from the VcuiJerseyClient.properties resource, builds the client with its own SSL context and
 * hostname verifier, and starts a JerseyClientMonitor thread. getClient stamps clientLastAccessed
 * on every call. The monitor wakes every 15 minutes and, once that stamp is at least 15 minutes
 * old or after its third error, drops the shared reference and closes the old client five minutes
 * later. The next getClient call then builds a fresh client and a new monitor.
 */
package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.util.VDRUtils;

import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.ClientBuilder;
import jakarta.ws.rs.core.Response;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.time.LocalTime;
import java.util.Date;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

// Reusable client while making the NW REST API calls
public class NwRestClientSingleton {

    private static final Log log = LogFactory.getLog(NwRestClientSingleton.class);
    /**
     * Created lazily by getInstance and not replaced once set.
     */
    private static NwRestClientSingleton INSTANCE;
    /**
     * Null before first use, after a failed createClient and after closeClient; getClient rebuilds
     * it on demand.
     */
    private Client persistentClient;
    /**
     * Epoch milliseconds of the last getClient call or client creation; the monitor thread reads
     * it to decide whether to release the client.
     */
    private long clientLastAccessed;

    private static TrustManager[] ignoreAllCerts;
    private static HostnameVerifier ignoreHostCheck;

    /**
     * Loaded by the constructor and reloaded by readProp when a key is missing or blank.
     */
    private Properties jerseyClientProps;
    private static final String JERSEY_CLIENT_PROP_FILE_NAME = "/VcuiJerseyClient.properties";
    private static final String JERSEY_CLIENT_PROP_CONN_TIMEOUT = "vcui.nw.jerseyClient.connectionTimeout";
    private static final String JERSEY_CLIENT_PROP_READ_TIMEOUT = "vcui.nw.jerseyClient.propReadTimeout";

    private void loadJerseyClientProps() {
        this.jerseyClientProps = VDRUtils.readPropertiesFromResource(JERSEY_CLIENT_PROP_FILE_NAME);
    }

    private NwRestClientSingleton() {
        loadJerseyClientProps();
    }

    /**
     * Double-checked creation under the class lock, so concurrent first callers share one
     * instance; the instance is logged at info on every call.
     */
    public static NwRestClientSingleton getInstance() {
        log.info("check INSTANCE: " + INSTANCE);

        if (INSTANCE == null) {
            synchronized (NwRestClientSingleton.class) {
                if (isNull(INSTANCE)) {
                    INSTANCE = new NwRestClientSingleton();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Creation runs under this instance's lock, so only one client is built at a time. If
     * createClient fails, the field stays null and null is returned, and the next call tries
     * again.
     */
    public Client getClient() {
        if (persistentClient == null) {
            synchronized (this) {
                if (isNull(persistentClient)) {
                    log.info("Create Jersey Persistent Client");
                    createClient();
                }
            }
        }
        // Every call, not just creation, pushes back the idle release.
        clientLastAccessed = (new Date()).getTime();
        return persistentClient;
    }

    private static boolean isNull(Object o) {
        return (o == null);
    }

    /**
     * Returns the numeric value for key. A missing or blank value triggers one reload of the
     * resource before falling back to defaultValue, and a non-numeric value is logged and also
     * yields defaultValue. Example: an absent connection timeout key returns 600000.
     */
    private long readProp(String key, long defaultValue) {
        String val = jerseyClientProps.getProperty(key);

        if (val == null || val.trim().equals("")) {
            loadJerseyClientProps();
            val = jerseyClientProps.getProperty(key);
            if (val == null || val.trim().equals("")) {
                return defaultValue;
            }
        }
        
        long numVal = defaultValue;   
        try {
            numVal = Long.parseLong(val);
        } catch (Exception e){
            log.warn(e.getMessage());
        }
        
        return numVal;
    }

    private void createClient() {
        log.info(" start createClient()");
        try {
            // Both timeouts default to 10 * 60000 = 600000 ms, ten minutes, and are cast to int
            // before they are used in milliseconds.
            int connTimeout = (int) readProp(JERSEY_CLIENT_PROP_CONN_TIMEOUT, 10 * 60000);
            int propReadTimeout = (int) readProp(JERSEY_CLIENT_PROP_READ_TIMEOUT, 10 * 60000);
            log.info("Jersey client connTimeout: " + connTimeout + ", propReadTimeout: " + propReadTimeout);

            SecureRandom sr = new SecureRandom();
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, getApatheticTrustManager(), sr);

            long begin = System.currentTimeMillis();
            Client client = ClientBuilder.newBuilder().sslContext(sc).hostnameVerifier(getApatheticHostnameVerifier())
                    .connectTimeout(connTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(propReadTimeout, TimeUnit.MILLISECONDS).build();
            long end = System.currentTimeMillis();

            log.info("Get HTTPS properties elapsed seconds = " + (float) (end - begin) / 1000);

            // Published only after the build succeeds; any exception leaves persistentClient null
            // with no monitor started.
            persistentClient = client;
            clientLastAccessed = (new Date()).getTime();

            log.info("Client created successfully.");

            // Each successful creation starts its own monitor, which exits once it has closed the
            // client.
            JerseyClientMonitor clientMonitor = new JerseyClientMonitor();
            clientMonitor.start();

        } catch (Exception e) {
            log.warn("Caught exception creating Jersey Rest Api client: " + e.getMessage());
        }

    }

    /**
     * Releases the client without the five-minute wait if this instance is garbage collected.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        closeClient("From finalize()", false);
    }

    /**
     * Clears the shared reference first, so new getClient calls build a new client. When sleep is
     * true, it then waits 300000 ms, five minutes, before closing the old client, so requests
     * already holding that client can finish. A failed or interrupted sleep is logged, and the
     * close still runs in finally; a null client is skipped.
     */
    private void closeClient(String msg, boolean sleep) {
        log.info("start closeClient()" + LocalTime.now());
        Client client = persistentClient;
        try {
            persistentClient = null;
            if (sleep)
                Thread.sleep(300000);
        } catch (Exception e) {
            log.warn(e.getMessage());
        } finally {
            if (client != null) {
                try {
                    client.close();
                    log.info(msg + ": Released JAX-RS client instance.");
                } catch (Exception ex) {
                    log.warn("Exception while closing the client: " + ex.getMessage());
                }
            }
            client = null;
        }
    }

    // Monitor to check if objects has to the purged.
    // If not used since last 15 minutes , the objects will be purged.
    private class JerseyClientMonitor extends Thread {
        public JerseyClientMonitor() {
            setPriority(Thread.NORM_PRIORITY);
        }

        public void run() {
            // 15 * 60 * 1000 = 900000 ms. The loop ends after one release, either from idleness or
            // from the third exception; errCount is never reset, so three errors over the
            // monitor's whole life are enough.
            long interval = 15 * 60 * 1000;// milliseconds
            int errCount = 0;
            boolean exit = false;
            while (!exit) {
                try {
                    sleep(interval);
                    long currTime = (new Date()).getTime();

                    // Check if the client has not been accessed for at least the interval.
                    if (currTime - clientLastAccessed >= interval) {
                        exit = true;
                        log.info("Inactive since more than 15 minutes. Attempting to release Jersey client instance...");
                        // closeClient blocks this monitor thread, not the callers, for its
                        // five-minute wait.
                        closeClient("Inactive closure", true);
                    }
                } catch (Exception ex1) {
                    log.warn(ex1.getMessage(), ex1);
                    errCount++;

                    if (errCount >= 3) {
                        exit = true;
                        log.info("Monitor thread error count limit exhausted. Attempting to release Jersey client instance...");
                        closeClient((new StringBuilder("Closure due to Thread error")).toString(), true);
                    }
                }
            }
        }
    }

    // Bypass hostname verification
    private HostnameVerifier getApatheticHostnameVerifier() {
        if (ignoreHostCheck == null) {
            ignoreHostCheck = new HostnameVerifier() {

                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            };
        }

        return ignoreHostCheck;
    }

    private TrustManager[] getApatheticTrustManager() {
        if (ignoreAllCerts == null) {

            // Create a trust manager that does not validate certificate chains.
            ignoreAllCerts = new TrustManager[] {new X509TrustManager() {

                public X509Certificate[] getAcceptedIssuers() {
                    return null;
                }

                public void checkClientTrusted(X509Certificate[] certs, String authType) {
                }

                public void checkServerTrusted(X509Certificate[] certs, String authType) {
                }
            }};
        }

        return ignoreAllCerts.clone();
    }

    /**
     * Accepts null; close failures are logged and swallowed, so callers can use it in cleanup
     * without their own try block.
     */
    public static void closeResponse(Response resp) {
        if (resp != null) {
            try {
                resp.close();
            } catch (Exception e) {
                log.warn("Error closing Response: " + e.getMessage());
            }
        }
    }

}
