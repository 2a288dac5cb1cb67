package local.backup.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Base64;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Starts the launcher on a free port with the build's catalina.base (target/catalina-base, holding
 * webapps/nwrestapi) and its own database, and calls /nwrestapi with the administrator's credentials,
 * which the /auth-server of the same Tomcat checks.
 */
class NwRestApiTest {

    private static final String PASSWORD = "Test#Admin12";

    private static Tomcat tomcat;
    private static int port;

    @BeforeAll
    static void start() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        try (Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/postgres", "postgres", "")) {
            connection.createStatement().execute("drop database if exists authc_nwrestapi_test");
        }
        System.setProperty("catalina.base", System.getProperty("nwrestapi.catalina.base"));
        System.setProperty("authc.tcport", String.valueOf(port));
        System.setProperty("authc.db.url", "jdbc:postgresql://127.0.0.1:5432/authc_nwrestapi_test");
        System.setProperty("authc.localadmin.password", PASSWORD);
        tomcat = Server.start();
    }

    @AfterAll
    static void stop() throws Exception {
        tomcat.stop();
        tomcat.destroy();
    }

    @Test
    void clients() throws Exception {
        HttpsURLConnection global = request("GET", "/v3/global", true);
        assertEquals(200, global.getResponseCode());
        assertTrue(read(global).contains("/nwrestapi/v3/global/clients\",\"title\":\"List of clients\""));

        HttpsURLConnection create = request("POST", "/v3/global/clients", true);
        create.setRequestProperty("Content-Type", "application/json");
        create.setDoOutput(true);
        try (OutputStream out = create.getOutputStream()) {
            out.write("{\"hostname\":\"client1.example.com\"}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(201, create.getResponseCode());

        HttpsURLConnection list = request("GET", "/v3/global/clients", true);
        assertEquals(200, list.getResponseCode());
        assertTrue(read(list).contains("\"hostname\":\"client1.example.com\""));

        assertEquals(401, request("GET", "/v3/global", false).getResponseCode());
    }

    private static HttpsURLConnection request(String method, String path, boolean signIn) throws Exception {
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
        HttpsURLConnection connection = (HttpsURLConnection)
                new URL("https://127.0.0.1:" + port + "/nwrestapi" + path).openConnection();
        connection.setSSLSocketFactory(ssl.getSocketFactory());
        connection.setHostnameVerifier((host, session) -> true);
        connection.setRequestMethod(method);
        if (signIn) {
            connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder()
                    .encodeToString(("administrator:" + PASSWORD).getBytes(StandardCharsets.UTF_8)));
        }
        return connection;
    }

    private static String read(HttpsURLConnection connection) throws Exception {
        try (var stream = connection.getInputStream()) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
