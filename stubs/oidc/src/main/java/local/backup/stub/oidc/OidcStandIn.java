// Stand-in for an OIDC identity provider: a small HTTPS server that the auth server's SSO login
// (LoginServlet, SSOCallbackServlet, DefaultSSOService) registers with and signs users in through.
package local.backup.stub.oidc;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.crypto.MACSigner;
import com.nimbusds.jose.util.JSONObjectUtils;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * An OpenID Connect provider on https://localhost:PORT (the issuer), with the key and certificate of
 * a given key store, serving:
 * <ul>
 * <li>/.well-known/openid-configuration: the discovery document;</li>
 * <li>/authorize: the authorization code flow; without a user name it answers a sign-in form, with
 * the user name and password (query or form) of a user of users.txt it redirects to redirect_uri
 * with a one-time code and the state, with wrong ones with error=access_denied;</li>
 * <li>/token: exchanges a code (client_secret_basic, the redirect_uri of the authorization request)
 * for an ID token signed HS256 with the client's secret: sub the user name, aud the client id,
 * userinfo.dp_role the user's role.</li>
 * </ul>
 * Clients are registered with addClient (by main from its arguments). Discovery names a userinfo
 * endpoint and a JWKS URI, which relying parties require in the document, but serves neither.
 */
public final class OidcStandIn {

    private final HttpsServer server;
    private final String issuer;
    /** user name -> {password, dp_role} */
    private final Map<String, String[]> users = new HashMap<>();
    /** client id -> secret */
    private final Map<String, String> clients = new ConcurrentHashMap<>();
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private record Grant(String clientId, String redirectUri, String user) {
    }

    /** Serves on port with the key store's key, signing in the users of the users.txt beside this class. */
    public OidcStandIn(int port, String keystore, char[] password) throws Exception {
        this(port, KeyStore.getInstance(new File(keystore), password), password, OidcStandIn.class.getResourceAsStream("users.txt"));
    }

    /** Serves on port with the key of alias in the key store, signing in the users of the users file. */
    public OidcStandIn(int port, String keystore, char[] password, String alias, String usersFile) throws Exception {
        this(port, oneKey(keystore, password, alias), password, new FileInputStream(usersFile));
    }

    private OidcStandIn(int port, KeyStore keys, char[] password, InputStream usersList) throws Exception {
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        issuer = "https://localhost:" + port;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(usersList, UTF_8))) {
            reader.lines().filter(line -> !line.isBlank() && !line.startsWith("#"))
                    .map(line -> line.trim().split("\\s+"))
                    .forEach(fields -> users.put(fields[0], new String[] {fields[1], fields[2]}));
        }
        server.createContext("/.well-known/openid-configuration", this::discovery);
        server.createContext("/authorize", this::authorize);
        server.createContext("/token", this::token);
    }

    /**
     * java local.backup.stub.oidc.OidcStandIn PORT KEYSTORE ALIAS USERS.txt CLIENT_ID:SECRET..., the key store's
     * password in the environment variable OIDC_KEYSTORE_PASSWORD; each client's secret signs its ID tokens (HS256: 32
     * bytes or more).
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 5) {
            System.err.println("usage: OidcStandIn PORT KEYSTORE ALIAS USERS.txt CLIENT_ID:SECRET... (password in OIDC_KEYSTORE_PASSWORD)");
            System.exit(2);
        }
        String password = System.getenv("OIDC_KEYSTORE_PASSWORD");
        OidcStandIn provider = new OidcStandIn(Integer.parseInt(args[0]), args[1], password == null ? new char[0] : password.toCharArray(),
                args[2], args[3]);
        for (int i = 4; i < args.length; i++) {
            String[] client = args[i].split(":", 2);
            provider.addClient(client[0], client[1]);
        }
        provider.start();
        System.out.println("OIDC stand-in on " + provider.getIssuer() + " (" + provider.getIssuer() + "/.well-known/openid-configuration)");
    }

    /** The key store holding only the key of alias, so that the server shows that key. */
    private static KeyStore oneKey(String keystore, char[] password, String alias) throws Exception {
        KeyStore keys = KeyStore.getInstance(new File(keystore), password);
        KeyStore key = KeyStore.getInstance(keys.getType());
        key.load(null, null);
        key.setEntry(alias, keys.getEntry(alias, new KeyStore.PasswordProtection(password)), new KeyStore.PasswordProtection(password));
        return key;
    }

    public String getIssuer() {
        return issuer;
    }

    public void addClient(String clientId, String secret) {
        clients.put(clientId, secret);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void discovery(HttpExchange exchange) throws IOException {
        Map<String, Object> document = new LinkedHashMap<>();
        document.put("issuer", issuer);
        document.put("authorization_endpoint", issuer + "/authorize");
        document.put("token_endpoint", issuer + "/token");
        document.put("userinfo_endpoint", issuer + "/userinfo");
        document.put("jwks_uri", issuer + "/jwks");
        document.put("response_types_supported", List.of("code"));
        document.put("subject_types_supported", List.of("public"));
        document.put("id_token_signing_alg_values_supported", List.of("HS256"));
        document.put("token_endpoint_auth_methods_supported", List.of("client_secret_basic"));
        send(exchange, 200, JSONObjectUtils.toJSONString(document), "application/json");
    }

    private void authorize(HttpExchange exchange) throws IOException {
        Map<String, String> params = parameters(exchange);
        String clientId = params.get("client_id");
        String redirectUri = params.get("redirect_uri");
        if (clientId == null || !clients.containsKey(clientId) || redirectUri == null
                || !"code".equals(params.get("response_type"))) {
            send(exchange, 400, "Invalid authorization request", "text/plain");
            return;
        }
        String user = params.get("username");
        if (user == null) {
            StringBuilder form = new StringBuilder("<html><body><form method=\"post\" action=\"/authorize\">");
            params.forEach((name, value) -> form.append("<input type=\"hidden\" name=\"").append(escape(name))
                    .append("\" value=\"").append(escape(value)).append("\">"));
            form.append("User <input name=\"username\"> Password <input type=\"password\" name=\"password\">"
                    + " <input type=\"submit\" value=\"Sign in\"></form></body></html>");
            send(exchange, 200, form.toString(), "text/html; charset=utf-8");
            return;
        }
        String[] account = users.get(user);
        String query;
        if (account != null && account[0].equals(params.get("password"))) {
            byte[] code = new byte[24];
            random.nextBytes(code);
            String value = Base64.getUrlEncoder().withoutPadding().encodeToString(code);
            codes.put(value, new Grant(clientId, redirectUri, user));
            query = "code=" + value;
        } else {
            query = "error=access_denied";
        }
        if (params.get("state") != null) {
            query += "&state=" + URLEncoder.encode(params.get("state"), UTF_8);
        }
        exchange.getResponseHeaders().set("Location", redirectUri + (redirectUri.contains("?") ? "&" : "?") + query);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    private void token(HttpExchange exchange) throws IOException {
        Map<String, String> params = parameters(exchange);
        String clientId = null;
        String secret = null;
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null && authorization.startsWith("Basic ")) {
            String[] credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), UTF_8)
                    .split(":", 2);
            if (credentials.length == 2) {
                clientId = URLDecoder.decode(credentials[0], UTF_8);
                secret = URLDecoder.decode(credentials[1], UTF_8);
            }
        }
        if (clientId == null || !clients.containsKey(clientId) || !clients.get(clientId).equals(secret)) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Basic");
            send(exchange, 401, "{\"error\":\"invalid_client\"}", "application/json");
            return;
        }
        if (!"authorization_code".equals(params.get("grant_type"))) {
            send(exchange, 400, "{\"error\":\"unsupported_grant_type\"}", "application/json");
            return;
        }
        Grant grant = params.get("code") == null ? null : codes.remove(params.get("code"));
        if (grant == null || !grant.clientId().equals(clientId) || !grant.redirectUri().equals(params.get("redirect_uri"))) {
            send(exchange, 400, "{\"error\":\"invalid_grant\"}", "application/json");
            return;
        }
        Date now = new Date();
        JWTClaimsSet claims = new JWTClaimsSet.Builder().issuer(issuer).subject(grant.user()).audience(clientId)
                .issueTime(now).expirationTime(new Date(now.getTime() + 300_000L))
                .claim("userinfo", Map.of("dp_role", users.get(grant.user())[1])).build();
        SignedJWT idToken = new SignedJWT(new JWSHeader(JWSAlgorithm.HS256), claims);
        try {
            idToken.sign(new MACSigner(secret.getBytes(UTF_8)));
        } catch (JOSEException e) {
            throw new IOException(e);
        }
        byte[] accessToken = new byte[24];
        random.nextBytes(accessToken);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("access_token", Base64.getUrlEncoder().withoutPadding().encodeToString(accessToken));
        response.put("token_type", "Bearer");
        response.put("expires_in", 300);
        response.put("id_token", idToken.serialize());
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        send(exchange, 200, JSONObjectUtils.toJSONString(response), "application/json");
    }

    /** The query parameters, and the form parameters of a POST. */
    private static Map<String, String> parameters(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = "POST".equals(exchange.getRequestMethod())
                ? new String(exchange.getRequestBody().readAllBytes(), UTF_8) : "";
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            if (!pair.isEmpty()) {
                int equals = pair.indexOf('=');
                params.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), UTF_8),
                        equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), UTF_8));
            }
        }
        return params;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
