package local.backup.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509ExtendedTrustManager;

import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/**
 * The launcher started in-process once per test class (surefire gives each class its own JVM) on a free
 * port, with its own catalina.base and database, and the HTTP calls of the auth server's clients:
 * requests to https://127.0.0.1:port/auth-server/api/v1/..., Basic credentials and extra headers.
 */
abstract class AuthServerTestBase {

    static final String ADMIN = "administrator";
    static final String PASSWORD = "Test#Admin12";
    static final ObjectMapper JSON = new ObjectMapper();

    static int port;
    static Path base;
    private static String database;
    private static Tomcat tomcat;
    private static HttpClient client;

    /** An answer: the status, the JSON body (missing when empty or not JSON), the headers. */
    record Reply(int status, JsonNode json, HttpResponse<String> response) {
        JsonNode data() {
            return json.path("data");
        }

        /** The message code of an error answer. */
        String code() {
            return json.path("message").path("code").asText();
        }

        String message() {
            return json.path("message").path("message").asText();
        }
    }

    @BeforeAll
    static void startServer() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        database = "authc_ta_" + port;
        base = Files.createTempDirectory("authc-ta");
        System.setProperty("catalina.base", base.toString());
        System.setProperty("authc.tcport", String.valueOf(port));
        System.setProperty("authc.db.url", "jdbc:postgresql://127.0.0.1:5432/" + database);
        System.setProperty("authc.localadmin.password", PASSWORD);
        tomcat = Server.start();
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, new TrustManager[] {new TrustAll()}, null);
        client = HttpClient.newBuilder().sslContext(ssl).build();
    }

    @AfterAll
    static void stopServer() throws Exception {
        tomcat.stop();
        tomcat.destroy();
        try (Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/postgres", "postgres", "")) {
            connection.createStatement().execute("drop database if exists " + database + " with (force)");
        }
    }

    /** A request as the local administrator. */
    static Reply admin(String method, String path, String body) throws Exception {
        return call(method, path, body, ADMIN, PASSWORD);
    }

    /** A request with Basic credentials and extra headers (name, value, ...). */
    static Reply call(String method, String path, String body, String user, String password, String... headers)
            throws Exception {
        List<String> all = new ArrayList<>(List.of("Authorization", "Basic " + Base64.getEncoder()
                .encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8))));
        all.addAll(List.of(headers));
        return send(method, path, body, all.toArray(new String[0]));
    }

    /** A request with the given headers alone (name, value, ...). */
    static Reply send(String method, String path, String body, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("https://127.0.0.1:" + port + "/auth-server/api/v1/" + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (body != null) {
            request.header("Content-Type", "application/json");
        }
        for (int i = 0; i < headers.length; i += 2) {
            request.header(headers[i], headers[i + 1]);
        }
        HttpResponse<String> response = client.send(request.build(), HttpResponse.BodyHandlers.ofString());
        JsonNode json;
        try {
            json = JSON.readTree(response.body());
        } catch (Exception e) {
            json = JSON.missingNode();
        }
        return new Reply(response.statusCode(), json == null ? JSON.missingNode() : json, response);
    }

    /** The id in the data of a creating answer, checked to be 201. */
    static long created(Reply reply) {
        if (reply.status() != 201) {
            throw new AssertionError("expected 201, got " + reply.status() + ": " + reply.json());
        }
        return reply.data().path("id").asLong();
    }

    /** Tests talk to the started server alone; its certificate is checked where a test says so. */
    private static final class TrustAll extends X509ExtendedTrustManager {
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) {
        }

        public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) {
        }

        public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) {
        }

        public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) {
        }

        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
