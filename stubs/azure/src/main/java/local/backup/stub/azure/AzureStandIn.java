// Stand-in for Azure as the REST API server's AzureClient calls it: one small HTTPS server that
// answers for login.microsoftonline.com (client credentials tokens), management.azure.com (lists of
// a subscription's resources, account SAS) and {account}.blob.core.windows.net (blob lists), told
// apart by the request's Host header. Tenants, clients and subscriptions come from azure-seed.json.
package local.backup.stub.azure;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves:
 * <ul>
 * <li>POST /{tenant}/oauth2/v2.0/token (grant_type client_credentials, client_id, client_secret):
 * a bearer token for a client of the tenant with that secret, else 401;</li>
 * <li>GET /subscriptions/{id}/resourceGroups, .../resourceGroups/{rg}/providers/
 * Microsoft.Compute/virtualMachines, Microsoft.Network/virtualNetworks[/{vnet}/subnets],
 * Microsoft.Storage/storageAccounts[/{account}/blobServices/default/containers]: {"value": [...]}
 * for a token of a client that may read the subscription, 401 or 403 otherwise, 404 for what the
 * subscription does not hold; POST .../storageAccounts/{account}/ListAccountSas: an account SAS
 * that lists the account's containers until its signedExpiry;</li>
 * <li>GET /{container}?restype=container&amp;comp=list&amp;{sas} on {account}.blob.core.windows.net:
 * the container's blobs (EnumerationResults XML) for a SAS of that account that has not expired.</li>
 * </ul>
 */
public final class AzureStandIn {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Pattern MANAGEMENT = Pattern.compile("/subscriptions/([^/]+)/resourceGroups(?:/([^/]+)/providers/"
            + "(Microsoft\\.Compute/virtualMachines|Microsoft\\.Network/virtualNetworks|Microsoft\\.Storage/storageAccounts)"
            + "(?:/([^/]+)/(subnets|blobServices/default/containers|ListAccountSas))?)?");

    private final HttpsServer server;
    private final JsonNode seed;
    private final SecureRandom random = new SecureRandom();
    /** bearer token -> {tenant, client} */
    private final Map<String, String[]> tokens = new LinkedHashMap<>();
    /** SAS signature -> {account, expiry} */
    private final Map<String, String[]> signatures = new LinkedHashMap<>();

    public AzureStandIn(InetSocketAddress address, String keystore, char[] keystorePassword) throws Exception {
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(KeyStore.getInstance(new File(keystore), keystorePassword), keystorePassword);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(address, 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        try (InputStream in = AzureStandIn.class.getResourceAsStream("azure-seed.json")) {
            seed = JSON.readTree(in);
        }
        server.createContext("/", this::handle);
    }

    /** Starts the stand-in: address port keystore keystore-password (the key's names: see the README). */
    public static void main(String[] args) throws Exception {
        new AzureStandIn(new InetSocketAddress(args[0], Integer.parseInt(args[1])), args[2], args[3].toCharArray()).start();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        if (host.endsWith(".blob.core.windows.net")) {
            blobs(exchange, host.substring(0, host.indexOf('.')), path.substring(1));
        } else if (path.matches("/[^/]+/oauth2/v2\\.0/token") && exchange.getRequestMethod().equals("POST")) {
            token(exchange, path.split("/")[1]);
        } else {
            Matcher m = MANAGEMENT.matcher(path);
            if (m.matches()) {
                management(exchange, m);
            } else {
                send(exchange, 404, "application/json", error("InvalidResourceType", "No such path: " + path));
            }
        }
    }

    private void token(HttpExchange exchange, String tenant) throws IOException {
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
        JsonNode client = seed.path("tenants").path(tenant).path(String.valueOf(form.get("client_id")));
        // The token request needs no scope parameter in this stub, unlike the Microsoft identity
        // platform v2.0 token endpoint, which rejects a client credentials request that has no
        // scope; an unknown tenant here gets the same 401 invalid_client as a wrong secret.
        if (!"client_credentials".equals(form.get("grant_type"))) {
            send(exchange, 400, "application/json", JSON.createObjectNode().put("error", "unsupported_grant_type").toString());
        } else if (client.isMissingNode() || !client.path("secret").asText().equals(form.get("client_secret"))) {
            send(exchange, 401, "application/json", JSON.createObjectNode().put("error", "invalid_client")
                    .put("error_description", "Invalid client secret or client " + form.get("client_id")
                            + " not found in tenant " + tenant + ".").toString());
        } else {
            String token = randomText();
            tokens.put(token, new String[] {tenant, form.get("client_id")});
            send(exchange, 200, "application/json", JSON.createObjectNode().put("token_type", "Bearer")
                    .put("expires_in", 3600).put("access_token", token).toString());
        }
    }

    private void management(HttpExchange exchange, Matcher m) throws IOException {
        // The api-version query parameter is neither read nor required here, unlike Azure Resource
        // Manager, which rejects a request without it; list responses also never carry a nextLink,
        // so every result comes back in one page.
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        String[] signedIn = tokens.get(authorization.replaceFirst("^Bearer ", ""));
        String subscription = m.group(1);
        if (signedIn == null) {
            send(exchange, 401, "application/json", error("InvalidAuthenticationToken", "The access token is invalid."));
            return;
        }
        boolean allowed = false;
        for (JsonNode s : seed.path("tenants").path(signedIn[0]).path(signedIn[1]).path("subscriptions")) {
            allowed |= s.asText().equals(subscription);
        }
        JsonNode groups = seed.path("subscriptions").path(subscription);
        if (!allowed || groups.isMissingNode()) {
            send(exchange, 403, "application/json", error("AuthorizationFailed", "The client " + signedIn[1]
                    + " may not read subscription " + subscription + "."));
            return;
        }
        String prefix = "/subscriptions/" + subscription + "/resourceGroups";
        ArrayNode value = JSON.createArrayNode();
        if (m.group(2) == null) {
            for (Iterator<Map.Entry<String, JsonNode>> it = groups.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> g = it.next();
                value.add(resource(prefix + "/" + g.getKey(), g.getKey(), "Microsoft.Resources/resourceGroups",
                        g.getValue().path("location").asText()));
            }
            send(exchange, 200, "application/json", JSON.createObjectNode().set("value", value).toString());
            return;
        }
        JsonNode group = groups.path(m.group(2));
        String provider = m.group(3);
        JsonNode kind = group.path(provider.equals("Microsoft.Compute/virtualMachines") ? "virtualMachines"
                : provider.equals("Microsoft.Network/virtualNetworks") ? "virtualNetworks" : "storageAccounts");
        String base = prefix + "/" + m.group(2) + "/providers/" + provider;
        String location = group.path("location").asText();
        if (group.isMissingNode() || m.group(4) != null && !kind.has(m.group(4))) {
            send(exchange, 404, "application/json", error("ResourceNotFound", "Resource " + (m.group(4) == null
                    ? "group " + m.group(2) : m.group(4)) + " not found."));
        } else if (m.group(4) == null) {
            for (Iterator<String> it = kind.isArray() ? names(kind) : kind.fieldNames(); it.hasNext(); ) {
                String name = it.next();
                value.add(resource(base + "/" + name, name, provider, location));
            }
            send(exchange, 200, "application/json", JSON.createObjectNode().set("value", value).toString());
        } else if (m.group(5).equals("ListAccountSas")) {
            JsonNode request = JSON.readTree(exchange.getRequestBody());
            String signature = randomText();
            // The signature is random and only the account and signedExpiry are kept, so the
            // services, resource types and permissions in the request are echoed back but never
            // checked when blobs() accepts the SAS, unlike a real account SAS, whose permissions
            // limit what it may do.
            signatures.put(signature, new String[] {m.group(4), request.path("signedExpiry").asText()});
            send(exchange, 200, "application/json", JSON.createObjectNode().put("accountSasToken", "sv=2022-11-02&ss="
                    + request.path("signedServices").asText() + "&srt=" + request.path("signedResourceTypes").asText()
                    + "&sp=" + request.path("signedPermission").asText() + "&se=" + request.path("signedExpiry").asText()
                    + "&sig=" + signature).toString());
        } else {
            String type = provider + "/" + m.group(5).replace("blobServices/default/", "");
            for (Iterator<String> it = kind.path(m.group(4)).isArray() ? names(kind.path(m.group(4)))
                    : kind.path(m.group(4)).fieldNames(); it.hasNext(); ) {
                String name = it.next();
                value.add(resource(base + "/" + m.group(4) + "/" + m.group(5) + "/" + name, name, type, null));
            }
            send(exchange, 200, "application/json", JSON.createObjectNode().set("value", value).toString());
        }
    }

    private void blobs(HttpExchange exchange, String account, String container) throws IOException {
        Map<String, String> query = form(String.valueOf(exchange.getRequestURI().getRawQuery()));
        String[] sas = signatures.get(query.get("sig"));
        if (sas == null || !sas[0].equals(account) || Instant.parse(sas[1]).isBefore(Instant.now())
                || !"list".equals(query.get("comp"))) {
            send(exchange, 403, "application/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><Error><Code>"
                    + "AuthenticationFailed</Code><Message>The SAS is not valid for account " + account + ".</Message></Error>");
            return;
        }
        JsonNode blobs = null;
        for (JsonNode subscription : seed.path("subscriptions")) {
            for (JsonNode group : subscription) {
                if (group.path("storageAccounts").has(account)) {
                    blobs = group.path("storageAccounts").path(account).path(container);
                }
            }
        }
        if (blobs == null || blobs.isMissingNode()) {
            send(exchange, 404, "application/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><Error><Code>"
                    + "ContainerNotFound</Code><Message>The container " + container + " does not exist.</Message></Error>");
            return;
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><EnumerationResults ServiceEndpoint=\"https://")
                .append(account).append(".blob.core.windows.net/\" ContainerName=\"").append(container).append("\"><Blobs>");
        for (JsonNode blob : blobs) {
            xml.append("<Blob><Name>").append(blob.asText().replace("&", "&amp;").replace("<", "&lt;"))
                    .append("</Name><Properties><BlobType>BlockBlob</BlobType></Properties></Blob>");
        }
        // All of the container's blobs come back in one response with an empty NextMarker, and
        // prefix, marker and maxresults are ignored, whereas real Blob Storage returns at most
        // 5000 blobs per page.
        send(exchange, 200, "application/xml", xml.append("</Blobs><NextMarker /></EnumerationResults>").toString());
    }

    private static Iterator<String> names(JsonNode array) {
        List<String> names = new ArrayList<>();
        array.forEach(n -> names.add(n.asText()));
        return names.iterator();
    }

    private static ObjectNode resource(String id, String name, String type, String location) {
        ObjectNode resource = JSON.createObjectNode().put("id", id).put("name", name).put("type", type);
        return location == null ? resource : resource.put("location", location);
    }

    private static String error(String code, String message) {
        ObjectNode error = JSON.createObjectNode();
        error.putObject("error").put("code", code).put("message", message);
        return error.toString();
    }

    private String randomText() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static Map<String, String> form(String text) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), UTF_8), URLDecoder.decode(pair.substring(equals + 1), UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
