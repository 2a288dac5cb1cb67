/*
 * Checks sign-in at sec/authenticate in two ways. The first goes through the admin, call and send
 * helpers against the server that the TestServer extension starts in this JVM. The second runs a
 * separate launcher as its own Java process, with a database URL that carries a query parameter.
 * It waits for that port to accept connections, signs in over HTTPS, then stops the process and
 * drops the database.
 */
package local.backup.server;

import static local.backup.server.TestServer.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.Socket;
import java.net.http.HttpClient;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** Starts the launcher on a free port with its own catalina.base and database, and signs in through it. */
@ExtendWith(TestServer.class)
class ServerSignInTest {

    @Test
    void signIn() throws Exception {
        // The local administrator's right password gets 201 and a token whose value begins with an
        // XML prolog.
        Reply good = admin("POST", "sec/authenticate", null);
        assertEquals(201, good.status());
        assertTrue(good.response().body().contains("\"token\":\"<?xml"));

        // Same user but a password other than PASSWORD: 401 with the unauthorized-access code.
        Reply wrong = call("POST", "sec/authenticate", null, ADMIN, "Wrong#Admin12");
        assertEquals(401, wrong.status());
        assertTrue(wrong.response().body().contains("\"code\":\"error.request.unauthorized.access\""));
    }

    /** Basic credentials without the colon between user name and password are refused with 401. */
    @Test
    void basicWithoutColon() throws Exception {
        // Encodes the user name alone, so the decoded credentials hold no colon to split at.
        String noColon = java.util.Base64.getEncoder().encodeToString(ADMIN.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(401, send("POST", "sec/authenticate", null, "Authorization", "Basic " + noColon).status());
    }

    /** A database URL with parameters: the launcher creates and uses the database its path names. */
    @Test
    void databaseUrlWithParameters() throws Exception {
        int serverPort = freePort();
        String database = "authc_params_" + serverPort;
        Path serverBase = Files.createTempDirectory("authc-params-test");
        // The child JVM gets this test's class path and its settings as -D properties; its stdout
        // and stderr both go to server.out in its catalina.base.
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                System.getProperty("java.class.path"), "-Dcatalina.base=" + serverBase, "-Dauthc.tcport=" + serverPort,
                "-Dauthc.db.url=jdbc:postgresql://127.0.0.1:5432/" + database + "?ApplicationName=authc",
                "-Dauthc.localadmin.password=" + PASSWORD, Server.class.getName())
                .redirectErrorStream(true).redirectOutput(serverBase.resolve("server.out").toFile()).start();
        try {
            for (int i = 0; ; i++) {
                try (Socket socket = new Socket("127.0.0.1", serverPort)) {
                    break;
                } catch (java.io.IOException e) {
                    // Retries every 500 ms and fails once the process has died or after 240 failed
                    // tries, about 120 seconds.
                    assertTrue(server.isAlive() && i < 240, "server did not start: see " + serverBase.resolve("server.out"));
                    Thread.sleep(500);
                }
            }
            // A fresh client and a full URL are needed, since the TestServer helpers address the
            // extension's server on its own port, not this one.
            String basic = "Basic " + Base64.getEncoder().encodeToString((ADMIN + ":" + PASSWORD).getBytes(StandardCharsets.UTF_8));
            assertEquals(201, exchange(HttpClient.newBuilder().sslContext(trustAll()).build(), "POST",
                    "https://127.0.0.1:" + serverPort + "/auth-server/api/v1/sec/authenticate", null, "Authorization", basic).statusCode());
        } finally {
            server.destroy();
            server.waitFor(30, TimeUnit.SECONDS);
            try (Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/postgres", "postgres", "")) {
                connection.createStatement().execute("drop database if exists " + database + " with (force)");
                // Also drops a database named with the whole URL tail, quoted, so none is left
                // behind whichever name the launcher took from the URL.
                connection.createStatement().execute("drop database if exists \"" + database + "?ApplicationName=authc\" with (force)");
            }
        }
    }
}
