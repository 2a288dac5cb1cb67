/*
 * /nwrestapi beside /ebr-server: 010's services call the REST API on the host and port they were
 * called on, where the REST API server stood beside them. This servlet hands each request on to
 * the REST API server at host:port (method, path, query, headers and body) and sends its answer
 * back. It trusts the certificates of the keystore the server's HTTPS connector uses, which the
 * REST API server uses too.
 */
package local.backup.ebr;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class NwRestApiForwardServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;
    /**
     * Names are compared in lower case. These headers describe a single connection, so they are
     * dropped in both directions, and HttpURLConnection and the container set their own host,
     * length and framing.
     */
    private static final Set<String> HOP_HEADERS = Set.of("host", "connection", "content-length", "transfer-encoding",
            "keep-alive");

    private final String host;
    private final int port;
    /**
     * Built once in the constructor and shared by every request. It is transient because an
     * SSLSocketFactory is not serializable.
     */
    private final transient SSLSocketFactory socketFactory;

    public NwRestApiForwardServlet(String host, int port, String keystore, String keystorePassword) throws Exception {
        this.host = host;
        this.port = port;
        // The certificates of this keystore become the only trust anchors for forwarded calls; the
        // JVM's default trust store is not used here.
        KeyStore trusted = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(keystore)) {
            // With a null password, the keystore is loaded without its integrity check.
            trusted.load(in, keystorePassword == null ? null : keystorePassword.toCharArray());
        }
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(trusted);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // No key managers are given, so no client certificate is offered to the REST API server.
        sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
        this.socketFactory = sslContext.getSocketFactory();
    }

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String query = request.getQueryString();
        URL url = new URL("https", host, port, request.getRequestURI() + (query == null ? "" : "?" + query));
        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
        connection.setSSLSocketFactory(socketFactory);
        // Accepts only the configured host name exactly; the default verifier set in EbrServer is
        // not used for these calls.
        connection.setHostnameVerifier((hostname, session) -> hostname.equals(host));
        // Redirects are passed back to the caller as they are, not followed here.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod(request.getMethod());
        for (String name : Collections.list(request.getHeaderNames())) {
            if (!HOP_HEADERS.contains(name.toLowerCase())) {
                for (String value : Collections.list(request.getHeaders(name))) {
                    connection.addRequestProperty(name, value);
                }
            }
        }
        // A body is copied only when its length is positive or it is chunked; an unknown length
        // gives -1. Calling setDoOutput only then keeps bodiless requests, such as a GET, free of
        // a body.
        if (request.getContentLength() > 0 || request.getHeader("Transfer-Encoding") != null) {
            connection.setDoOutput(true);
            try (InputStream in = request.getInputStream(); OutputStream out = connection.getOutputStream()) {
                in.transferTo(out);
            }
        }
        // This call sends the request and waits for the status.
        int status = connection.getResponseCode();
        response.setStatus(status);
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            // The status line is listed under a null key and is skipped; the status is set above.
            if (header.getKey() != null && !HOP_HEADERS.contains(header.getKey().toLowerCase())) {
                for (String value : header.getValue()) {
                    response.addHeader(header.getKey(), value);
                }
            }
        }
        // For 4xx and 5xx, getInputStream throws, so the error stream is read instead. It can be
        // null when there is no body, and then nothing is written.
        InputStream body = status >= HttpURLConnection.HTTP_BAD_REQUEST ? connection.getErrorStream() : connection.getInputStream();
        if (body != null) {
            try (InputStream in = body; OutputStream out = response.getOutputStream()) {
                in.transferTo(out);
            }
        }
    }
}
