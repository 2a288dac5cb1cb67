package local.backup.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Base64;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.catalina.startup.Tomcat;

/**
 * The launcher started in-process on a free port with the build's catalina.base and a database of
 * its own, and HTTPS calls to its /nwrestapi (or, for paths starting with /auth-server, to the auth
 * server) as the administrator or another user.
 */
final class RestApi {

    static final String ADMIN = "administrator";
    static final String PASSWORD = "Test#Admin12";
    private static final ObjectMapper JSON = new ObjectMapper();

    private final Tomcat tomcat;
    private final int port;
    private final HttpClient http;

    private RestApi(Tomcat tomcat, int port, HttpClient http) {
        this.tomcat = tomcat;
        this.port = port;
        this.http = http;
    }

    /** Starts the server on a new database of the given name. */
    static RestApi start(String database) throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        try (Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/postgres", "postgres", "")) {
            connection.createStatement().execute("drop database if exists " + database);
        }
        System.setProperty("catalina.base", System.getProperty("nwrestapi.catalina.base"));
        System.setProperty("authc.tcport", String.valueOf(port));
        System.setProperty("authc.db.url", "jdbc:postgresql://127.0.0.1:5432/" + database);
        System.setProperty("authc.localadmin.password", PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, new TrustManager[] {new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        SSLParameters parameters = ssl.getDefaultSSLParameters();
        parameters.setEndpointIdentificationAlgorithm(null);
        return new RestApi(Server.start(), port, HttpClient.newBuilder().sslContext(ssl).sslParameters(parameters).build());
    }

    void stop() throws Exception {
        tomcat.stop();
        tomcat.destroy();
    }

    /** A call as the administrator; body null = none. */
    HttpResponse<String> call(String method, String path, String body) throws Exception {
        return call(ADMIN, PASSWORD, method, path, body);
    }

    /** A call as the given user (user null = no Authorization header). */
    HttpResponse<String> call(String user, String password, String method, String path, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("https://127.0.0.1:" + port
                + (path.startsWith("/auth-server") ? "" : "/nwrestapi") + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (body != null) {
            request.header("Content-Type", "application/json");
        }
        if (user != null) {
            request.header("Authorization", "Basic " + Base64.getEncoder()
                    .encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8)));
        }
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /** The JSON answer of a GET as the administrator, which must be 200. */
    JsonNode get(String path) throws Exception {
        return JSON.readTree(expect(200, "GET", path, null).body());
    }

    /** A call as the administrator that must answer the given status. */
    HttpResponse<String> expect(int status, String method, String path, String body) throws Exception {
        HttpResponse<String> response = call(method, path, body);
        if (response.statusCode() != status) {
            throw new AssertionError(method + " " + path + ": expected " + status + ", got " + response.statusCode()
                    + " " + response.body());
        }
        return response;
    }
}
