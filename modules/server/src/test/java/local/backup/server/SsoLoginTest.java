package local.backup.server;

import static local.backup.server.TestServer.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.OutputStream;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import local.backup.stub.oidc.OidcStandIn;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * SSO browser login through the OIDC identity provider stand-in (stubs/oidc): the administrator
 * registers the SSO client at sec/ssoclients/, a browser goes from /auth-server/sso/login to the
 * provider's sign-in and back to /auth-server/sso/callback, and the web UI back end signs in with the
 * code the callback hands it, as its AuthApi does (Bearer code, issuer header).
 */
@ExtendWith(TestServer.class)
class SsoLoginTest {

    /**
     * Client id at the provider and in the registration; signIn also expects it in the list of SSO
     * clients.
     */
    private static final String CLIENT_ID = "backup-ui";
    /**
     * Given to the provider and sent in the registration; it authenticates the client at the token
     * endpoint and, with HS256, is the key ID tokens are checked with.
     */
    private static final String SECRET = "sso-test-client-secret-of-at-least-32-bytes";
    /**
     * Password of both the provider's PKCS12 key store and the trust store made from it.
     */
    private static final char[] STORE_PASSWORD = "oidc-test".toCharArray();

    /**
     * Static because start and stop run once per class, and every test goes through the same
     * provider and browser.
     */
    private static OidcStandIn idp;
    private static HttpClient browser;

    @BeforeAll
    static void start() throws Exception {
        // the provider's key (CN and SAN localhost), and a trust store with its certificate for the
        // auth server's calls to it (discovery, token endpoint)
        Path keystore = base.resolve("oidc.p12");
        assertEquals(0, new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keystore", keystore.toString(), "-storetype", "PKCS12", "-storepass",
                new String(STORE_PASSWORD), "-alias", "oidc", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=localhost", "-ext", "san=dns:localhost,ip:127.0.0.1").inheritIO().start().waitFor());
        KeyStore truststore = KeyStore.getInstance("PKCS12");
        // load(null, null) initialises an empty store, which setCertificateEntry needs.
        truststore.load(null, null);
        truststore.setCertificateEntry("oidc", KeyStore.getInstance(keystore.toFile(), STORE_PASSWORD).getCertificate("oidc"));
        Path trust = base.resolve("oidc.truststore");
        try (OutputStream out = Files.newOutputStream(trust)) {
            truststore.store(out, STORE_PASSWORD);
        }
        // Set before the registration below, whose auto_config_uri points the server at the
        // provider over HTTPS.
        System.setProperty("javax.net.ssl.trustStore", trust.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(STORE_PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        idp = new OidcStandIn(freePort(), keystore.toString(), STORE_PASSWORD);
        idp.addClient(CLIENT_ID, SECRET);
        idp.start();
        // The cookie manager carries session cookies from sso/login through to the callback;
        // redirects are never followed, so each Location can be checked.
        browser = HttpClient.newBuilder().sslContext(trustAll()).cookieHandler(new CookieManager())
                .followRedirects(HttpClient.Redirect.NEVER).build();

        // the administrator's token, and the SSO client registered with it
        HttpResponse<String> admin = post("/auth-server/api/v1/sec/authenticate", "{}", "Authorization", "Basic "
                + Base64.getEncoder().encodeToString(("administrator:" + PASSWORD).getBytes(StandardCharsets.UTF_8)),
                "Token-Type", "JWT");
        // Sign-in with Token-Type JWT must give 201; the token in data.token and the answer's
        // issuer header are reused for the registration.
        assertEquals(201, admin.statusCode(), admin.body());
        // The provider's endpoints come from its discovery URL, the callback is the only redirect
        // URI, and data names where the UI and the application are sent after sign-in.
        String client = JSON.writeValueAsString(Map.of(
                "auto_config_uri", idp.getIssuer() + "/.well-known/openid-configuration",
                "client_id", CLIENT_ID,
                "client_secret", SECRET,
                "redirect_uris", List.of(server("/auth-server/sso/callback")),
                "token_endpoint_auth_method", "client_secret_basic",
                "id_token_signed_response_alg", "HS256",
                "data", Map.of("web_redirect", server("/nwui/api/ssologin"), "application_redirect", server("/nmc/sso"))));
        HttpResponse<String> registered = post("/auth-server/api/v1/sec/ssoclients/", client, "Authorization",
                "JWTBearer " + JSON.readTree(admin.body()).path("data").path("token").asText(),
                "issuer", admin.headers().firstValue("issuer").orElseThrow());
        assertEquals(201, registered.statusCode(), registered.body());
        // The answer holds the provider's token endpoint, which shows the discovery document was
        // read.
        assertTrue(registered.body().contains(idp.getIssuer() + "/token"), registered.body());
    }

    @AfterAll
    static void stop() throws Exception {
        // Stops the provider; the auth server itself is stopped by the TestServer extension.
        idp.stop();
    }

    /** alice (dp_role Administrators) signs in as the local user of that group, with a token that works. */
    @Test
    void signIn() throws Exception {
        HttpResponse<String> callback = browserSignIn("alice", "Alice#Pass12");
        assertEquals(302, callback.statusCode(), callback.body());
        // The callback sends the browser to the registered web_redirect, with authcode, iss and
        // nwserverport in its query.
        URI app = URI.create(callback.headers().firstValue("Location").orElseThrow());
        assertTrue(app.toString().startsWith(server("/nwui/api/ssologin?")), app.toString());
        Map<String, String> query = query(app);
        assertEquals(idp.getIssuer(), query.get("iss"));
        assertEquals(String.valueOf(port), query.get("nwserverport"));

        // The UI back end's sign-in: the code as a Bearer credential and the provider's issuer in
        // its own header.
        HttpResponse<String> signIn = post("/auth-server/api/v1/sec/authenticate", "{}",
                "Authorization", "Bearer " + query.get("authcode"), "issuer", query.get("iss"));
        assertEquals(201, signIn.statusCode(), signIn.body());
        assertEquals("authcissuer", signIn.headers().firstValue("issuer").orElse(null));
        String token = JSON.readTree(signIn.body()).path("data").path("token").asText();
        // The token is a comma-joined list of name:value fields: the mapped local user, the SSO
        // user, a SAML document and last a JWT.
        assertTrue(token.startsWith("nw_username:administrator,sso_username:alice,"), token);
        assertTrue(token.contains(",saml:<?xml"), token);
        // Everything after ",jwt:", whose five characters are skipped; this relies on jwt being
        // the last field.
        String jwt = token.substring(token.indexOf(",jwt:") + 5);
        // The JWT, sent with the authcissuer issuer, must be accepted by another endpoint, here
        // the SSO client list.
        HttpResponse<String> clients = browser.send(HttpRequest.newBuilder(URI.create(server("/auth-server/api/v1/sec/ssoclients/")))
                .header("Authorization", "JWTBearer " + jwt).header("issuer", "authcissuer").build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, clients.statusCode(), clients.body());
        assertTrue(clients.body().contains(CLIENT_ID), clients.body());
    }

    /** The provider's ID token for a code, checked by the auth server (HS256, the client's secret); a forged one is refused. */
    @Test
    void idToken() throws Exception {
        HttpResponse<String> callback = browserSignIn("alice", "Alice#Pass12");
        String code = query(URI.create(callback.headers().firstValue("Location").orElseThrow())).get("authcode");
        // The authcode the callback passed on is redeemed directly at the provider's token
        // endpoint, with the client's Basic credentials and the same redirect URI as at
        // authorisation.
        HttpResponse<String> tokens = browser.send(HttpRequest.newBuilder(URI.create(idp.getIssuer() + "/token"))
                .header("Authorization", "Basic " + Base64.getEncoder().encodeToString((CLIENT_ID + ":" + SECRET)
                        .getBytes(StandardCharsets.UTF_8)))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("grant_type=authorization_code&code=" + code
                        + "&redirect_uri=" + encode(server("/auth-server/sso/callback")))).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, tokens.statusCode(), tokens.body());
        String idToken = JSON.readTree(tokens.body()).path("id_token").asText();

        HttpResponse<String> validated = validate(idToken);
        assertEquals(200, validated.statusCode(), validated.body());
        // A valid ID token gets 200 with a SAML document as the token.
        assertTrue(JSON.readTree(validated.body()).path("data").path("token").asText().startsWith("<?xml"), validated.body());
        String[] parts = idToken.split("\\.");
        // Header and payload stay unchanged and only the signature is reversed, so only the
        // signature check can refuse it.
        HttpResponse<String> forged = validate(parts[0] + "." + parts[1] + "." + new StringBuilder(parts[2]).reverse());
        assertEquals(401, forged.statusCode(), forged.body());
        assertEquals("error.request.unauthorized.token", JSON.readTree(forged.body()).path("message").path("code").asText());
    }

    /**
     * validateToken takes the ID token as JWTBearer, with the provider's issuer in the issuer
     * header.
     */
    private static HttpResponse<String> validate(String idToken) throws Exception {
        return browser.send(HttpRequest.newBuilder(URI.create(server("/auth-server/api/v1/sec/validateToken")))
                .header("Authorization", "JWTBearer " + idToken).header("issuer", idp.getIssuer()).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    /** bob's dp_role (Operators) maps to no NW role: refused; a wrong password at the provider: no code. */
    @Test
    void refused() throws Exception {
        HttpResponse<String> callback = browserSignIn("bob", "Bob#Pass12");
        // bob's sign-in at the provider succeeds and yields a code; the refusal comes only when
        // that code is used.
        assertEquals(302, callback.statusCode(), callback.body());
        Map<String, String> query = query(URI.create(callback.headers().firstValue("Location").orElseThrow()));
        HttpResponse<String> signIn = post("/auth-server/api/v1/sec/authenticate", "{}",
                "Authorization", "Bearer " + query.get("authcode"), "issuer", query.get("iss"));
        assertEquals(401, signIn.statusCode(), signIn.body());
        JsonNode message = JSON.readTree(signIn.body()).path("message");
        assertEquals("error.request.unauthorized.access", message.path("code").asText(), signIn.body());
        // a used code, and an issuer the server does not know
        for (String issuer : new String[] {query.get("iss"), "https://127.0.0.1:1/unknown"}) {
            // The first pass resends the code the server just refused; the second sends it under
            // an issuer that was never registered.
            HttpResponse<String> again = post("/auth-server/api/v1/sec/authenticate", "{}",
                    "Authorization", "Bearer " + query.get("authcode"), "issuer", issuer);
            assertEquals(401, again.statusCode(), again.body());
        }

        // browserSignIn still requires the provider's 302 back to the callback, so this 400 is the
        // callback's answer when the redirect brings no code.
        assertEquals(400, browserSignIn("alice", "Wrong#Pass12").statusCode());
    }

    /** Without an issuer, sso/login sends the browser back to the UI a registered client names, and to no other host. */
    @Test
    void noIssuer() throws Exception {
        // nui on the server's own host and port comes back as the Location.
        HttpResponse<String> back = get(URI.create(server("/auth-server/sso/login?nui=" + encode(server("/nwui/")))));
        assertEquals(server("/nwui/"), back.headers().firstValue("Location").orElse(null));
        assertEquals(400, get(URI.create(server("/auth-server/sso/login?nui=" + encode("https://127.0.0.2:1/nwui/")))).statusCode());
    }

    /** The browser: sso/login, the provider's sign-in form, the redirect back; returns the callback's answer. */
    private static HttpResponse<String> browserSignIn(String user, String password) throws Exception {
        // iss picks the provider and nui the UI to return to; both are form-encoded into the
        // query.
        HttpResponse<String> login = get(URI.create(server("/auth-server/sso/login?iss=" + encode(idp.getIssuer())
                + "&nui=" + encode(server("/nwui/")))));
        assertEquals(302, login.statusCode(), login.body());
        URI authorization = URI.create(login.headers().firstValue("Location").orElseThrow());
        assertTrue(authorization.toString().startsWith(idp.getIssuer() + "/authorize?"), authorization.toString());
        HttpResponse<String> form = get(authorization);
        assertEquals(200, form.statusCode(), form.body());
        assertTrue(form.body().contains("name=\"password\""), form.body());
        // Posts the form as a browser would: the authorize query unchanged (getRawQuery keeps its
        // encoding), plus user name and password.
        HttpResponse<String> signedIn = browser.send(HttpRequest.newBuilder(URI.create(idp.getIssuer() + "/authorize"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(authorization.getRawQuery() + "&username=" + encode(user)
                        + "&password=" + encode(password))).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(302, signedIn.statusCode(), signedIn.body());
        // The provider's 302 must lead to the registered callback, which the browser then fetches
        // with its cookies.
        URI callback = URI.create(signedIn.headers().firstValue("Location").orElseThrow());
        assertTrue(callback.toString().startsWith(server("/auth-server/sso/callback?")), callback.toString());
        return get(callback);
    }

    /**
     * Plain GET through the shared browser, so cookies are kept and redirects are not followed.
     */
    private static HttpResponse<String> get(URI uri) throws Exception {
        return browser.send(HttpRequest.newBuilder(uri).build(), HttpResponse.BodyHandlers.ofString());
    }

    private static HttpResponse<String> post(String path, String body, String... headers) throws Exception {
        return exchange(browser, "POST", server(path), body, headers);
    }

    /**
     * Splits on & and then on the first =, URL-decoding values but not keys; a pair without = maps
     * to null and a repeated key keeps its last value. Example: authcode=a%2Bb&iss=x gives
     * authcode a+b and iss x.
     */
    private static Map<String, String> query(URI uri) {
        Map<String, String> params = new HashMap<>();
        for (String pair : uri.getRawQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            params.put(parts[0], parts.length == 2 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : null);
        }
        return params;
    }

    /**
     * Full URL of a path on the auth server started by TestServer.
     */
    private static String server(String path) {
        return "https://127.0.0.1:" + port + path;
    }

    /**
     * Form encoding as URLEncoder does it, so a space becomes +.
     */
    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
