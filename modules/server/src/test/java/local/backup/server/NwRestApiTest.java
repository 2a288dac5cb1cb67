package local.backup.server;

import static local.backup.server.TestServer.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * Starts the launcher on a free port with the build's catalina.base (target/catalina-base, holding
 * webapps/nwrestapi) and its own database, and calls /nwrestapi with the administrator's credentials,
 * which the /auth-server of the same Tomcat checks.
 */
@ExtendWith(TestServer.NwRestApi.class)
class NwRestApiTest {

    @Test
    void clients() throws Exception {
        Reply global = admin("GET", "/v3/global", null);
        assertEquals(200, global.status());
        assertTrue(global.response().body().contains("/nwrestapi/v3/global/clients\",\"title\":\"List of clients\""));

        assertEquals(201, admin("POST", "/v3/global/clients", "{\"hostname\":\"client1.example.com\"}").status());

        Reply list = admin("GET", "/v3/global/clients", null);
        assertEquals(200, list.status());
        assertTrue(list.response().body().contains("\"hostname\":\"client1.example.com\""));

        assertEquals(401, send("GET", "/v3/global", null).status());
    }
}
