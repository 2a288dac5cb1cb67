// Part of the stand-in for the backup server's native client library: runs the nsrvproxy_flr
// mount job (a VM backup's file-level restore mount) and inspect job (-I) the way the backup server
// would: it asks the vProxy named in the command (or the first enabled one) to mount or inspect the
// save set, over the vProxy's REST API with the vProxy resource's credentials, and records the
// outcome in the job; a cancelled mount job's mount ends on its vProxy.
package local.backup.stub.nsr;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.SaveSet;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.X509ExtendedTrustManager;

final class VproxyFlrJobs {

    private static final Pattern OPTION = Pattern.compile("-(\\w) '((?:[^'\\\\]|\\\\.)*)'");

    private VproxyFlrJobs() {
    }

    /**
     * Mounts (or, with -I, inspects) the backup of an nsrvproxy_flr job through its vProxy; other
     * jobs are left as they are.
     */
    static void run(ResourceStore rap, ResourceStore jobs, MediaStore media, ResourceStore.Entry job) throws IOException {
        String command = job.get("command");
        if (command == null || !command.startsWith("nsrvproxy_flr ")) {
            return;
        }
        Map<String, String> options = options(command);
        String ssid = options.getOrDefault("S", "").split("/")[0];
        Attr[] proxyQuery = options.containsKey("n")
                ? new Attr[] {new Attr("type", "NSR VMware proxy"), new Attr("name", options.get("n"))}
                : new Attr[] {new Attr("type", "NSR VMware proxy"), new Attr("enabled", "Yes")};
        Resource[] proxies = rap.query(proxyQuery, null, 1);
        String error;
        if (proxies.length == 0) {
            error = "No vProxy " + (options.containsKey("n") ? "'" + options.get("n") + "' " : "") + "is configured.";
        } else {
            error = mount(proxies[0], saveSet(media, ssid), options, jobs, job, command.startsWith("nsrvproxy_flr -I "));
        }
        if (error != null) {
            jobs.set(job, new Attr[] {new Attr("job state", "COMPLETED"), new Attr("completion status", "failed"),
                new Attr("mount state", "Failed"), new Attr("vproxy error messages", error),
                new Attr("end time", Long.toString(System.currentTimeMillis() / 1000))});
        }
    }

    /** The command's quoted options (-x 'value') by letter, unescaped. */
    static Map<String, String> options(String command) {
        Map<String, String> options = new HashMap<>();
        for (Matcher m = OPTION.matcher(command); m.find(); ) {
            options.put(m.group(1), m.group(2).replaceAll("\\\\(.)", "$1"));
        }
        return options;
    }

    /** Whether the command holds the flag (-x without a value). */
    static boolean flag(String command, char letter) {
        return OPTION.matcher(command).replaceAll("").matches(".*\\s-" + letter + "(\\s.*)?");
    }

    private static SaveSet saveSet(MediaStore media, String ssid) {
        try {
            return media.saveSet(ssid);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Asks the vProxy to mount the save set, or to inspect it: an inspect job ends with the inspect
     * session and its descriptors (the backup's file catalog). The error message when it cannot, else null.
     */
    private static String mount(Resource proxy, SaveSet ss, Map<String, String> options, ResourceStore jobs,
            ResourceStore.Entry job, boolean inspect) throws IOException {
        if (ss == null) {
            return "Backup " + options.get("S") + " does not exist.";
        }
        ObjectMapper json = new ObjectMapper();
        ObjectNode config = json.createObjectNode();
        config.put("backupId", ss.getId().getShortId()).put("vCenter", options.get("c"));
        if (!inspect) {
            config.put("vmName", options.get("v")).put("vmMoref", options.get("m")).put("userName", options.get("u"));
        }
        for (Attr a : ss.getAttrs() == null ? new Attr[0] : ss.getAttrs()) {
            if (a.getName().equals("*guest files")) {
                List.of(a.getValues()).forEach(config.withArray("files")::add);
            }
        }
        String name = proxy.getString("name");
        HttpResponse<String> reply;
        try {
            reply = client().send(request(proxy, inspect ? "/api/v1/InspectBackupSessions" : "/api/v1/FlrMountSessions")
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(json.writeValueAsString(json.createObjectNode()
                            .set("config", config)))).build(), HttpResponse.BodyHandlers.ofString());
        } catch (IOException | InterruptedException e) {
            return "Unable to reach vProxy " + name + ": " + e;
        }
        if (reply.statusCode() != 201) {
            return "vProxy " + name + " refused the " + (inspect ? "inspect" : "mount") + " (" + reply.statusCode() + "): "
                    + json.readTree(reply.body()).path("error").path("text").asText(reply.body());
        }
        if (inspect) {
            JsonNode session = json.readTree(reply.body());
            jobs.set(job, new Attr[] {new Attr("job state", "COMPLETED"), new Attr("completion status", "succeeded"),
                new Attr("session id", session.path("config").path("sessionId").asText()), new Attr("vproxy host", name),
                new Attr("vCenter host", options.get("c")),
                new Attr("inspect backup descriptor", json.writeValueAsString(session.path("descriptors"))),
                new Attr("end time", Long.toString(System.currentTimeMillis() / 1000))});
            return null;
        }
        String location = reply.headers().firstValue("Location").orElse("");
        // the mount stays up, and the job running, until the session ends
        jobs.set(job, new Attr[] {new Attr("job state", "ACTIVE"), new Attr("mount state", "Mounted"),
            new Attr("session id", location.substring(location.lastIndexOf('/') + 1)), new Attr("vproxy host", name),
            new Attr("target vm userid", options.get("u")), new Attr("target vm name", options.get("v")),
            new Attr("target vm moref", options.get("m")), new Attr("vCenter host", options.get("c"))});
        return null;
    }

    /**
     * Ends the mount of a cancelled nsrvproxy_flr job: its vProxy closes the mount session, and the
     * job's mount state becomes Unmounted (or the vProxy's error is recorded).
     */
    static void cancelled(ResourceStore rap, ResourceStore jobs, ResourceStore.Entry job) throws IOException {
        if (!"Mounted".equals(job.get("mount state"))) {
            return;
        }
        Resource[] proxies = rap.query(new Attr[] {new Attr("type", "NSR VMware proxy"),
            new Attr("name", job.get("vproxy host"))}, null, 1);
        String error = null;
        if (proxies.length == 0) {
            error = "No vProxy '" + job.get("vproxy host") + "' is configured.";
        } else {
            try {
                HttpResponse<String> reply = client().send(request(proxies[0], "/api/v1/FlrMountSessions/"
                        + job.get("session id")).DELETE().build(), HttpResponse.BodyHandlers.ofString());
                if (reply.statusCode() != 200) {
                    error = "vProxy " + job.get("vproxy host") + " refused the unmount (" + reply.statusCode() + "): "
                            + reply.body();
                }
            } catch (IOException | InterruptedException e) {
                error = "Unable to reach vProxy " + job.get("vproxy host") + ": " + e;
            }
        }
        jobs.set(job, new Attr[] {error == null ? new Attr("mount state", "Unmounted")
            : new Attr("vproxy error messages", error)});
    }

    /** A request to the vProxy's REST API, with the vProxy resource's credentials. */
    static HttpRequest.Builder request(Resource proxy, String path) {
        return HttpRequest.newBuilder(URI.create("https://" + proxy.getString("name") + ":"
                + proxy.getString("VM proxy port") + path))
                .header("Authorization", "Basic " + Base64.getEncoder().encodeToString((proxy.getString("user id")
                        + ":" + proxy.getString("password")).getBytes(StandardCharsets.UTF_8)))
                .timeout(Duration.ofSeconds(30));
    }

    /**
     * A client that accepts the vProxy's certificate while it is valid, whatever its issuer and
     * name, as the REST API server's own client of the vProxy does.
     */
    static HttpClient client() throws IOException {
        SSLContext ssl;
        try {
            ssl = SSLContext.getInstance("TLS");
        ssl.init(null, new X509ExtendedTrustManager[] {new X509ExtendedTrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                throw new CertificateException("no client certificates");
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                chain[0].checkValidity();
            }

            public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket)
                    throws CertificateException {
                checkClientTrusted(chain, authType);
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket)
                    throws CertificateException {
                checkServerTrusted(chain, authType);
            }

            public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine)
                    throws CertificateException {
                checkClientTrusted(chain, authType);
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine)
                    throws CertificateException {
                checkServerTrusted(chain, authType);
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        return HttpClient.newBuilder().sslContext(ssl).connectTimeout(Duration.ofSeconds(10)).build();
    }
}
