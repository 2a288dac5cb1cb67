/*
 * Holds one process-wide pair of cached Jersey clients for the NW REST API, one plain and one with
 * POJO JSON mapping. getInstance lazily builds the single instance, and getClient(flag) returns
 * the client matching the flag, building it on first use through createClient. createClient sets
 * up HTTPS with a default-initialized SSL context and the platform's default hostname verifier.
 * getInstance and getClient are synchronized, so concurrent first calls build at most one client
 * per flag, provided creation succeeds.
 */
package com.emc.nw.common.nwrestapi.impl;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.sun.jersey.api.json.JSONConfiguration;
import com.sun.jersey.client.urlconnection.HTTPSProperties;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NwRestApiSingleton  {
  /**
     * The Logger.
     */
    private static final Log log = LogFactory
	    .getLog(NwRestApiSingleton.class);

    /**
     * Created lazily by getInstance under the class lock.
     */
    private static NwRestApiSingleton INSTANCE;

    /**
     * Serves getClient(false); stays null until first requested or while creation keeps failing.
     */
    private Client persistentClient;
    /**
     * Serves getClient(true), the client with POJO JSON mapping enabled.
     */
    private Client persistentClientPojo;

    private NwRestApiSingleton() {
    }

    public synchronized static NwRestApiSingleton getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new NwRestApiSingleton();
        }
        return INSTANCE;
    }

    /**
     * Can return null when createClient fails; because that null stays cached, the next call with
     * the same flag tries creation again.
     */
    public synchronized Client getClient(boolean setJsonFeature) {
        if(setJsonFeature){
            if (persistentClientPojo == null) {
                persistentClientPojo = createClient(setJsonFeature);
            }
            return persistentClientPojo;
        }
        else{
            if (persistentClient == null) {
                persistentClient = createClient(setJsonFeature);
            }
            return persistentClient;
        }
    }

    public void deleteClient() {
        persistentClient = null;
    }

    private Client createClient(boolean setJsonFeature) {
        Client client = null;
        try {
            ClientConfig config = new DefaultClientConfig();
            SSLContext ctxt = SSLContext.getInstance("SSL");
            // Null arguments make JSSE fall back to its default key managers, trust managers and
            // random source.
            ctxt.init(null, null, null);
            // Jersey's URLConnection client reads this property to apply the SSL context and
            // hostname verifier to its HTTPS requests.
            config.getProperties().put(
            		com.sun.jersey.client.urlconnection.HTTPSProperties.PROPERTY_HTTPS_PROPERTIES,
                    new HTTPSProperties(HttpsURLConnection.getDefaultHostnameVerifier(), ctxt));
            if(setJsonFeature){
                // Lets Jersey map JSON bodies to and from plain Java objects.
                config.getFeatures()
                    .put(JSONConfiguration.FEATURE_POJO_MAPPING, Boolean.TRUE);
            }
            client = Client.create(config);
        } catch (Exception e) {
            log.warn("Caught exception creating NW Rest Api client: " + e.getMessage());
        }
        return client;
    }
    
    private TrustManager[] getApatheticTrustManager() {
        if (ignoreAllCerts == null) {
            ignoreAllCerts = new TrustManager[] { new X509TrustManager() {
                public X509Certificate[] getAcceptedIssuers() {
                    return null;
                }

                public void checkClientTrusted(X509Certificate[] certs,
                    String authType) {
                }

                public void checkServerTrusted(X509Certificate[] certs,
                    String authType) {
                }
            } };
        }
        return ignoreAllCerts.clone();
    }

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
    
    // ------------------------------------------------------------------------
    // Private data. 
    // -------------------------
    /**
     * Trust manager to ignore any cert issues.
     */
    private static TrustManager[] ignoreAllCerts;

    /**
     * Host verifier to ignore hostname vs. common name mismatch issues.
     */
    private static HostnameVerifier ignoreHostCheck;
}
