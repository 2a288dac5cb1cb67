package local.backup.server;

import static local.backup.server.TestServer.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** Starts the launcher on a free port with its own catalina.base and database, and signs in through it. */
@ExtendWith(TestServer.class)
class ServerSignInTest {

    @Test
    void signIn() throws Exception {
        Reply good = admin("POST", "sec/authenticate", null);
        assertEquals(201, good.status());
        assertTrue(good.response().body().contains("\"token\":\"<?xml"));

        Reply wrong = call("POST", "sec/authenticate", null, ADMIN, "Wrong#Admin12");
        assertEquals(401, wrong.status());
        assertTrue(wrong.response().body().contains("\"code\":\"error.request.unauthorized.access\""));
    }

    /** Basic credentials without the colon between user name and password are refused with 401. */
    @Test
    void basicWithoutColon() throws Exception {
        String noColon = java.util.Base64.getEncoder().encodeToString(ADMIN.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(401, send("POST", "sec/authenticate", null, "Authorization", "Basic " + noColon).status());
    }
}
