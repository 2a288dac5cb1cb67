/*
 * Tries a wrong and then the right administrator password on one fresh client, lists the clients
 * with the session cookie, signs out and checks that the session no longer works. The order
 * matters: the cookie set at the good sign-in lets the client listing pass, and the logout must
 * come before the final 401.
 */
package local.backup.e2e;

import static local.backup.e2e.NwUiPrograms.ADMIN_PASSWORD;
import static local.backup.e2e.NwUiPrograms.host;
import static local.backup.e2e.NwUiPrograms.login;
import static local.backup.e2e.NwUiPrograms.request;
import static local.backup.e2e.NwUiPrograms.send;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpClient;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** Signs in at the web UI back end and lists the clients through it. */
@ExtendWith(NwUiPrograms.class)
class NwUiLoginTest {

    @Test
    void loginAndClients() throws Exception {
        HttpClient client = NwUiPrograms.client();
        // A wrong password still gets status 200, so failure shows only in the body's flag and in
        // no cookie being set; both are asserted.
        HttpResponse<String> wrong = send(client, login("Wrong#Pass1"));
        assertEquals(200, wrong.statusCode(), wrong.body());
        assertTrue(wrong.body().contains("\"isLoggedin\":\"false\""), wrong.body());
        assertTrue(wrong.headers().allValues("set-cookie").isEmpty(), wrong.headers().toString());

        HttpResponse<String> login = send(client, login(ADMIN_PASSWORD));
        assertEquals(200, login.statusCode(), login.body());
        assertTrue(login.headers().allValues("set-cookie").stream().anyMatch(cookie -> cookie.startsWith("jSessionId=")),
                login.headers().toString());

        HttpResponse<String> clients = send(client, request("/api/clients").GET());
        assertEquals(200, clients.statusCode(), clients.body());
        // the stand-in's client: the server itself
        assertTrue(clients.body().startsWith("{\"data\":[") && clients.body().contains("\"name\":\"" + host + "\""), clients.body());

        assertEquals(200, send(client, request("/api/logout").GET()).statusCode());
        // The same client, its cookies unchanged, now gets 401, which shows that the logout ended
        // the session on the UI's side.
        assertEquals(401, send(client, request("/api/clients").GET()).statusCode());
    }
}
