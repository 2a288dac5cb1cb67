/*
 * Opens a URLConnection and, when it is HTTPS, installs its own SSL socket factory and hostname
 * verifier. The socket factory comes from an SSLContext whose single X509TrustManager hands server
 * chains to the platform's default trust manager, looked up again from TrustManagerFactory on each
 * check. The hostname verifier hands each check to HttpsURLConnection's default verifier. The
 * connection is only configured, not opened, so the caller connects or reads it afterwards.
 */
package com.emc.nw.common.util;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ApatheticHttpsConnection {

    public static URLConnection connect(URL url) throws KeyManagementException,
           NoSuchAlgorithmException, IOException {
        SSLContext sc = SSLContext.getInstance("SSL");
        // Null key managers mean no client certificate is offered; a null SecureRandom lets the
        // context use its default source.
        sc.init(null, getTrustManagers(), null);

        URLConnection connection = url.openConnection();

        // Non-HTTPS connections, such as http: URLs, are returned without any of the TLS settings.
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
            httpsConnection.setSSLSocketFactory(sc.getSocketFactory());
            httpsConnection.setHostnameVerifier(getHostnameVerifier());
        }

        return connection;
    }

    private static TrustManager[] getTrustManagers() {
        TrustManager[] trustManagers = new TrustManager[]{new X509TrustManager() {
            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return null;
            }

            @Override
            public void checkClientTrusted(X509Certificate[] certs, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                // A new default trust manager is built on every server check, and any rejection
                // surfaces as the CertificateException it throws.
                getDefaultTrustManager().checkServerTrusted(certs, authType);
            }
        }
        };

        return trustManagers;
    }

    private static X509TrustManager getDefaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory load the platform's default trust store.
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        // Reached only when the factory returns no X509TrustManager, so checkServerTrusted fails
        // rather than passing.
        throw new CertificateException("No default X509TrustManager available");
    }

    private static HostnameVerifier getHostnameVerifier() {
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };

        return hostnameVerifier;
    }
}
