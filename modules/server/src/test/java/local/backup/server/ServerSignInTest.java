package local.backup.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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

/** Starts the launcher on a free port with its own catalina.base and database, and signs in through it. */
class ServerSignInTest {

    private static final String PASSWORD = "Test#Admin12";

    private static Tomcat tomcat;
    private static int port;

    @BeforeAll
    static void start() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        try (Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/postgres", "postgres", "")) {
            connection.createStatement().execute("drop database if exists authc_server_test");
        }
        System.setProperty("catalina.base", Files.createTempDirectory("authc-server-test").toString());
        System.setProperty("authc.tcport", String.valueOf(port));
        System.setProperty("authc.db.url", "jdbc:postgresql://127.0.0.1:5432/authc_server_test");
        System.setProperty("authc.localadmin.password", PASSWORD);
        tomcat = Server.start();
    }

    @AfterAll
    static void stop() throws Exception {
        tomcat.stop();
        tomcat.destroy();
    }

    @Test
    void signIn() throws Exception {
        HttpsURLConnection good = authenticate(PASSWORD);
        assertEquals(201, good.getResponseCode());
        assertTrue(read(good.getInputStream()).contains("\"token\":\"<?xml"));

        HttpsURLConnection wrong = authenticate("Wrong#Admin12");
        assertEquals(401, wrong.getResponseCode());
        assertTrue(read(wrong.getErrorStream()).contains("\"code\":\"error.request.unauthorized.access\""));
    }

    private static HttpsURLConnection authenticate(String password) throws Exception {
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
                new URL("https://127.0.0.1:" + port + "/auth-server/api/v1/sec/authenticate").openConnection();
        connection.setSSLSocketFactory(ssl.getSocketFactory());
        connection.setHostnameVerifier((host, session) -> true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder()
                .encodeToString(("administrator:" + password).getBytes(StandardCharsets.UTF_8)));
        return connection;
    }

    private static String read(InputStream stream) throws Exception {
        try (stream) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
