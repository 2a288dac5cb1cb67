/*
 * Drives single sign-on into the UI back end over plain HTTP, one redirect at a time. Before any
 * test, registerClient posts a JSON client record to the auth server as the administrator with
 * Basic credentials. The record names the issuer's discovery document, the auth server's callback
 * as redirect URI, and the UI's /api/ssologin as both redirect targets. ssoSignIn plays the
 * browser through sso/login, the provider's authorize form and the callback, and returns the
 * authcode URL. ssoLogin follows that URL with the same client, so the resulting session must
 * carry over to /api/clients, while bob in a fresh client stays unauthorized.
 */
package local.backup.e2e;

import static local.backup.e2e.NwUiPrograms.ADMIN_PASSWORD;
import static local.backup.e2e.NwUiPrograms.SSO_CLIENT_ID;
import static local.backup.e2e.NwUiPrograms.SSO_CLIENT_SECRET;
import static local.backup.e2e.NwUiPrograms.host;
import static local.backup.e2e.NwUiPrograms.oidcIssuer;
import static local.backup.e2e.NwUiPrograms.request;
import static local.backup.e2e.NwUiPrograms.send;
import static local.backup.e2e.NwUiPrograms.serverPort;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * Signs in at the web UI back end through SSO: the administrator registers the UI's SSO client at the auth server, a
 * browser goes from the auth server's sso/login through the OIDC stand-in's sign-in and the auth server's callback to the
 * UI's ssologin with the code.
 */
@ExtendWith(NwUiPrograms.class)
class NwUiSsoLoginTest {

    @BeforeAll
    static void registerClient() throws Exception {
        // The record is joined by string concatenation, so none of the inserted values are
        // JSON-escaped. The ssologin URI comes from request(...).build().uri(), the same base that
        // ssoSignIn later checks the authcode redirect against.
        String client = "{\"auto_config_uri\":\"" + oidcIssuer + "/.well-known/openid-configuration\",\"client_id\":\"" + SSO_CLIENT_ID
                + "\",\"client_secret\":\"" + SSO_CLIENT_SECRET + "\",\"redirect_uris\":[\"" + server("/auth-server/sso/callback")
                + "\"],\"token_endpoint_auth_method\":\"client_secret_basic\",\"id_token_signed_response_alg\":\"HS256\",\"data\":{"
                + "\"web_redirect\":\"" + request("/api/ssologin").build().uri() + "\",\"application_redirect\":\"" + request("/api/ssologin").build().uri() + "\"}}";
        // Any status other than 201 fails in @BeforeAll, so no sign-in runs against an
        // unregistered client; the response body becomes the assertion message.
        HttpResponse<String> registered = send(NwUiPrograms.client(), HttpRequest.newBuilder(URI.create(server("/auth-server/api/v1/sec/ssoclients/")))
                .header("Authorization", "Basic " + Base64.getEncoder().encodeToString(("administrator:" + ADMIN_PASSWORD).getBytes(StandardCharsets.UTF_8)))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(client)));
        assertEquals(201, registered.statusCode(), registered.body());
    }

    /** alice (dp_role Administrators) signs in and lists the clients; bob, whose role maps to no NW role, is refused. */
    @Test
    void ssoLogin() throws Exception {
        HttpClient browser = NwUiPrograms.client();
        // Following the authcode URL with the same client is the step that signs alice in at the
        // UI; a 302 with a loginUser=alice cookie is the proof.
        HttpResponse<String> signedIn = send(browser, HttpRequest.newBuilder(ssoSignIn(browser, "alice", "Alice#Pass12")));
        assertEquals(302, signedIn.statusCode(), signedIn.body());
        assertTrue(signedIn.headers().allValues("set-cookie").stream().anyMatch(cookie -> cookie.startsWith("loginUser=alice;")),
                signedIn.headers().toString());
        // Sent with the same client so the session from the sign-in applies; the configured host
        // must appear as a client name.
        HttpResponse<String> clients = send(browser, request("/api/clients").GET());
        assertEquals(200, clients.statusCode(), clients.body());
        assertTrue(clients.body().contains("\"name\":\"" + host + "\""), clients.body());

        // A separate client starts with no session, so alice's sign-in cannot mask bob's refusal.
        HttpClient other = NwUiPrograms.client();
        HttpResponse<String> refused = send(other, HttpRequest.newBuilder(ssoSignIn(other, "bob", "Bob#Pass12")));
        // The exact error code is not fixed, only the range of 400 or above and the message. The
        // following 401 on /api/clients shows that the refused sign-in left no session behind.
        assertTrue(refused.statusCode() >= 400 && refused.body().contains("Unauthorized access"), refused.body());
        assertEquals(401, send(other, request("/api/clients").GET()).statusCode());
    }

    /** The browser: sso/login, the provider's sign-in form sent, the auth server's callback; returns where it sends to. */
    private static URI ssoSignIn(HttpClient browser, String user, String password) throws Exception {
        // iss names the provider and nui the UI's root URL; both are full URLs inside a query,
        // hence encoded.
        HttpResponse<String> login = send(browser, HttpRequest.newBuilder(URI.create(server("/auth-server/sso/login?iss=" + encode(oidcIssuer)
                + "&nui=" + encode(request("/").build().uri().toString())))));
        assertEquals(302, login.statusCode(), login.body());
        // The Location of sso/login is the provider's authorization URL; its raw query is reused
        // below as form data.
        URI authorization = URI.create(login.headers().firstValue("Location").orElseThrow());
        // The authorization query is posted back unchanged with the credentials appended, as the
        // provider's sign-in form would submit it; raw query keeps the parameters already encoded.
        HttpResponse<String> signedIn = send(browser, HttpRequest.newBuilder(URI.create(oidcIssuer + "/authorize"))
                .header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(
                        authorization.getRawQuery() + "&username=" + encode(user) + "&password=" + encode(password))));
        assertEquals(302, signedIn.statusCode(), signedIn.body());
        // The provider's redirect leads to the auth server's callback, and only the callback's own
        // 302 points at the UI.
        HttpResponse<String> callback = send(browser, HttpRequest.newBuilder(URI.create(signedIn.headers().firstValue("Location").orElseThrow())));
        assertEquals(302, callback.statusCode(), callback.body());
        URI app = URI.create(callback.headers().firstValue("Location").orElseThrow());
        // Guards that the chain ended at the UI's ssologin with an authcode parameter rather than
        // somewhere else.
        assertTrue(app.toString().startsWith(request("/api/ssologin?authcode=").build().uri().toString()), app.toString());
        return app;
    }

    private static String server(String path) {
        return "https://" + host + ":" + serverPort + path;
    }

    /**
     * Form encoding as URLEncoder does it: spaces become '+', and ':' and '/' are percent-encoded.
     */
    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
