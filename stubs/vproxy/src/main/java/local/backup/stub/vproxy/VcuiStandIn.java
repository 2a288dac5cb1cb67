// Stand-in for the vCenter plug-in service (/vcui) that the REST API server's VCenterPlugins calls
// to install the VC-type plug-in: a small HTTPS server with the sign-in and the plug-in registration
// only, keeping its tokens and the registered vCenters in memory.
package local.backup.stub.vproxy;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The plug-in service on https://ADDRESS:9090:
 * <ul>
 * <li>POST /vcui/api/login ({server, username, password, port, authcIp, authcPort}): with the
 * user name and password it was started with, {"token": ...}; else 401;</li>
 * <li>POST /vcui/api/system/registerPlugin (X-Authorization: Bearer token; {host, user, pw,
 * httpsPort, httpPort}): records the plug-in for the vCenter host and answers
 * {"resultCode": "Success", ...}, or "Failure" with a message when no vCenter host or user is
 * given; 401 without a token it gave.</li>
 * </ul>
 */
public final class VcuiStandIn {

    private static final ObjectMapper JSON = new ObjectMapper();

    private final HttpsServer server;
    private final String user;
    private final String password;
    /** token -> the backup server that signed in with it */
    private final Map<String, String> tokens = new LinkedHashMap<>();
    /** vCenter host -> its registration */
    private final Map<String, ObjectNode> plugins = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public VcuiStandIn(InetSocketAddress address, String keystore, char[] keystorePassword, String user, String password)
            throws Exception {
        server = VproxyStandIn.httpsServer(address, keystore, keystorePassword);
        this.user = user;
        this.password = password;
        server.createContext("/vcui/api/login", this::login);
        server.createContext("/vcui/api/system/registerPlugin", this::registerPlugin);
    }

    /** Starts the stand-in: address port keystore keystore-password user password. */
    public static void main(String[] args) throws Exception {
        new VcuiStandIn(new InetSocketAddress(args[0], Integer.parseInt(args[1])), args[2], args[3].toCharArray(),
                args[4], args[5]).start();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The registration recorded for a vCenter host, or null. */
    public synchronized JsonNode plugin(String host) {
        return plugins.get(host);
    }

    private synchronized void login(HttpExchange exchange) throws IOException {
        JsonNode body = JSON.readTree(exchange.getRequestBody());
        if (!exchange.getRequestMethod().equals("POST") || !user.equals(body.path("username").asText())
                || !password.equals(body.path("password").asText())) {
            send(exchange, 401, JSON.createObjectNode().put("resultCode", "Failure").put("message",
                    "Wrong user name or password for server " + body.path("server").asText() + "."));
            return;
        }
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.put(token, body.path("server").asText() + ":" + body.path("port").asText());
        send(exchange, 200, JSON.createObjectNode().put("token", token));
    }

    private synchronized void registerPlugin(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("X-Authorization");
        String signedIn = authorization == null || !authorization.startsWith("Bearer ") ? null
                : tokens.get(authorization.substring(7));
        if (signedIn == null || !exchange.getRequestMethod().equals("POST")) {
            send(exchange, 401, JSON.createObjectNode().put("resultCode", "Failure").put("message", "Not signed in."));
            return;
        }
        JsonNode body = JSON.readTree(exchange.getRequestBody());
        String host = body.path("host").textValue();
        if (host == null || body.path("user").textValue() == null) {
            send(exchange, 200, JSON.createObjectNode().put("resultCode", "Failure")
                    .put("message", "The vCenter's host and user are required."));
            return;
        }
        ObjectNode plugin = JSON.createObjectNode().put("host", host).put("user", body.path("user").asText())
                .put("httpsPort", body.path("httpsPort").asText()).put("httpPort", body.path("httpPort").asText())
                .put("backupServer", signedIn);
        boolean update = plugins.containsKey(host);
        plugins.put(host, plugin);
        send(exchange, 200, JSON.createObjectNode().put("resultCode", "Success").put("message",
                (update ? "Updated" : "Registered") + " the plug-in on vCenter " + host + " for backup server " + signedIn
                + "; " + plugins.size() + " vCenter(s) registered."));
    }

    private static void send(HttpExchange exchange, int status, JsonNode body) throws IOException {
        byte[] bytes = JSON.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
