package local.backup.server;

import com.emc.brs.auth.util.ServicePropertyDecoder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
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
import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * The launcher started in-process for a test class (@ExtendWith(TestServer.class), or TestServer.NwRestApi; surefire gives
 * each class its own JVM, as Server keeps static state) on a free port with a database of its own, and the HTTPS
 * calls of its clients. Paths: "sec/..." of the auth server's API (/auth-server/api/v1/), "/v3/..." of the REST API
 * (/nwrestapi), or "/auth-server/..." from the server's root.
 */
class TestServer implements BeforeAllCallback, AfterAllCallback {

    static final String ADMIN = "administrator";
    static final String PASSWORD = "Test#Admin12";
    static final ObjectMapper JSON = new ObjectMapper();

    static int port;
    static Path base;
    private static String database;
    private static Tomcat tomcat;
    private static HttpClient client;

    private final boolean nwRestApi;

    /** The server on a new temporary catalina.base: /auth-server alone. */
    TestServer() {
        this(false);
    }

    private TestServer(boolean nwRestApi) {
        this.nwRestApi = nwRestApi;
    }

    /** The server on the build's catalina.base (target/catalina-base, holding webapps/nwrestapi): also /nwrestapi. */
    static final class NwRestApi extends TestServer {
        NwRestApi() {
            super(true);
        }
    }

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

    @Override
    public void beforeAll(ExtensionContext context) throws Exception {
        port = freePort();
        database = "authc_test_" + port;
        dropDatabase();
        base = nwRestApi ? Path.of(System.getProperty("nwrestapi.catalina.base")) : Files.createTempDirectory("authc-test");
        System.setProperty("catalina.base", base.toString());
        System.setProperty("authc.tcport", String.valueOf(port));
        System.setProperty("authc.db.url", "jdbc:postgresql://127.0.0.1:5432/" + database);
        System.setProperty("authc.localadmin.password", PASSWORD);
        tomcat = Server.start();
        client = HttpClient.newBuilder().sslContext(trustAll()).build();
    }

    @Override
    public void afterAll(ExtensionContext context) throws Exception {
        tomcat.stop();
        tomcat.destroy();
        dropDatabase();
    }

    private static void dropDatabase() throws Exception {
        try (Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/postgres", "postgres", "")) {
            connection.createStatement().execute("drop database if exists " + database + " with (force)");
        }
    }

    static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * /ebr-server, as modules/ebr-server builds it, started as a process on the address (port 9090) over this server's
     * REST API, with its keystore and the further settings (-D...), in the catalina.base ebrBase (its output in
     * ebr-server.log there).
     */
    static Process startEbrServer(String address, Path ebrBase, String... settings) throws Exception {
        Path conf = base.resolve("conf");
        String target = System.getProperty("ebr.server.target");
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Debr.address=" + address, "-Debr.nwrestapi.port=" + port, "-Dcatalina.base=" + ebrBase,
                "-Debr.keystore=" + conf.resolve("authc.keystore"), "-Djavax.net.ssl.trustStore=" + conf.resolve("nwrestapi.truststore"),
                "-Djavax.net.ssl.trustStorePassword=changeit"));
        command.addAll(List.of(settings));
        command.addAll(List.of("-cp", target + "/classes" + File.pathSeparator + Files.readString(Path.of(target, "classpath.txt")).trim(),
                "local.backup.ebr.EbrServer"));
        ProcessBuilder builder = new ProcessBuilder(command);
        builder.environment().put("EBR_KEYSTORE_PASSWORD", new ServicePropertyDecoder(System.getProperty("authc.server.property.file"))
                .getProperty("keystore.password"));
        Process ebrServer = builder.redirectErrorStream(true).redirectOutput(ebrBase.resolve("ebr-server.log").toFile()).start();
        for (int i = 0; i < 120; i++) {
            try (Socket socket = new Socket(address, 9090)) {
                break;
            } catch (Exception e) {
                Thread.sleep(500);
            }
        }
        if (!ebrServer.isAlive()) {
            throw new IllegalStateException("/ebr-server did not start: see " + ebrBase.resolve("ebr-server.log"));
        }
        return ebrServer;
    }

    /** Tests talk to the started server (and stand-ins) alone; its certificate is checked where a test says so. */
    static SSLContext trustAll() throws Exception {
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, new TrustManager[] {new TrustAll()}, null);
        return ssl;
    }

    /**
     * The JVM's trust store, with which the REST API checks the servers it calls: the server's (conf/nwrestapi.truststore)
     * with the certificate of the key store's alias added as name, as a user gives it for a stand-in's own certificate.
     * Returns the trust store's file (password changeit).
     */
    static Path trustCertificate(String name, Path keystore, char[] password, String alias) throws Exception {
        KeyStore truststore = KeyStore.getInstance(base.resolve("conf").resolve("nwrestapi.truststore").toFile(), "changeit".toCharArray());
        truststore.setCertificateEntry(name, KeyStore.getInstance(keystore.toFile(), password).getCertificate(alias));
        Path trust = base.resolve(name + ".truststore");
        try (OutputStream out = Files.newOutputStream(trust)) {
            truststore.store(out, "changeit".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trust.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", truststore.getType());
        return trust;
    }

    static String url(String path) {
        return "https://127.0.0.1:" + port
                + (path.startsWith("/auth-server") ? "" : path.startsWith("/") ? "/nwrestapi" : "/auth-server/api/v1/") + path;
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
        HttpResponse<String> response = exchange(client, method, url(path), body, headers);
        JsonNode json;
        try {
            json = JSON.readTree(response.body());
        } catch (Exception e) {
            json = JSON.missingNode();
        }
        return new Reply(response.statusCode(), json == null ? JSON.missingNode() : json, response);
    }

    /** A request by the given client to a full URL; a body is sent as JSON. */
    static HttpResponse<String> exchange(HttpClient http, String method, String url, String body, String... headers)
            throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (body != null) {
            request.header("Content-Type", "application/json");
        }
        for (int i = 0; i < headers.length; i += 2) {
            request.header(headers[i], headers[i + 1]);
        }
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /** The id in the data of a creating answer, checked to be 201. */
    static long created(Reply reply) {
        if (reply.status() != 201) {
            throw new AssertionError("expected 201, got " + reply.status() + ": " + reply.json());
        }
        return reply.data().path("id").asLong();
    }

    /** Creates an item through the REST API and returns its path. */
    static String created(String path, String body) throws Exception {
        String location = expect(201, "POST", path, body).headers().firstValue("Location").orElseThrow();
        return location.substring(location.indexOf("/v3/"));
    }

    /** A request as the administrator that must answer the given status. */
    static HttpResponse<String> expect(int status, String method, String path, String body) throws Exception {
        HttpResponse<String> response = admin(method, path, body).response();
        if (response.statusCode() != status) {
            throw new AssertionError(method + " " + path + ": expected " + status + ", got " + response.statusCode()
                    + " " + response.body());
        }
        return response;
    }

    /** The JSON answer of a GET as the administrator, which must be 200. */
    static JsonNode get(String path) throws Exception {
        return JSON.readTree(expect(200, "GET", path, null).body());
    }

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
