// Stand-in for a vProxy appliance's file-level restore REST API: a small HTTPS server on
// /api/v1/FlrMountSessions, /api/v1/FlrBrowseSessions and /api/v1/FlrRecoverSessions that the REST API server's
// vmmount and vmbrowse resources and part 014's vProxy clients call, and that the native-library stand-in's
// nsrvproxy_flr mount job mounts backups through (and ends the mount of a cancelled job), its nsrvproxy_flr
// inspect job inspects backups through and its nsrvproxy_flr_recover job restores files through. Mount sessions,
// the mounted backups' files, browse, recover and inspect sessions and the files restored to each VM are kept
// in memory.
package local.backup.stub.vproxy;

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
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The vProxy's file-level restore API, with Basic credentials (the vProxy resource's user id and
 * password) or none; its sessions are answered with capitalised field names, and requests are read
 * whatever the case of their names' first letters:
 * <ul>
 * <li>POST /api/v1/FlrMountSessions: mounts a backup ({"config": {backupId, vmName, vmMoref,
 * vCenter, userName, files: ["size time path", ...]}}), 201 with the session's Location;
 * GET /api/v1/FlrMountSessions[/{id}]: the sessions, or one: config (id, mount point, idle timeout,
 * vCenter, target VM) and status;
 * DELETE /api/v1/FlrMountSessions/{id} (200): unmounts it, ending its browse sessions;</li>
 * <li>GET, POST /api/v1/FlrBrowseSessions: the browse sessions (of the mount FlrMountSessionId), a
 * new one on a mounted session (201, Location); GET, PUT (202), DELETE (200) /api/v1/FlrBrowseSessions/{id},
 * where a mount session's id names its latest browse session;</li>
 * <li>GET /api/v1/FlrBrowseSessions/{id}/contents: the files and folders in the session's current
 * working directory of the mounted backup, filtered (filter=Name==..., Type==, Size==, Timestamp==, and
 * Filter=FileName==... between semicolons, where * stands for any text), sorted and paged; with an error
 * when no entry is left;</li>
 * <li>GET, POST /api/v1/FlrRecoverSessions: the recover sessions (of the mount FlrMountSessionId), a new
 * one on a mounted session ({"Config": {FlrMountSessionId, SourceObjects, TargetDirectory,
 * OverwriteExisting, MoreObjects}}, 201); while MoreObjects is set it stays Pending and PUT
 * /api/v1/FlrRecoverSessions/{id} adds objects (202); then it restores the objects, files or folders of
 * the mounted backup, to the target directory on the mount's VM (state Success, or Failure with the
 * reason); GET, DELETE (200) /api/v1/FlrRecoverSessions/{id}, GET .../log (its log, text), DELETE
 * .../activity (202: cancels a pending one);</li>
 * <li>POST /api/v1/InspectBackupSessions: inspects a backup ({"config": {backupId, vCenter, files}}), 201 with
 * the session's descriptors (its file catalog: Label FLRCatalogFile, Id, SizeBytes);
 * GET /api/v1/InspectBackupSessions/{id}/file/{descriptorId}: that file, one line per file of the backup.</li>
 * </ul>
 * A DELETE answers with the session it ended. Session ids are random UUIDs, so no two vProxies hand out
 * the same one. A browse session's errors are answered in the session's shape, with state Failure and
 * the error as its description.
 */
public final class VproxyStandIn {

    private static final ObjectMapper JSON = new ObjectMapper();
    /** A filter of a contents request: its field and value */
    private static final Pattern FILTER = Pattern.compile("[fF]ilter=(\\w+)==(.*)");

    private final HttpsServer server;
    private final String authorization;
    private final Map<String, Mount> mounts = new LinkedHashMap<>();
    private final Map<String, ObjectNode> browseSessions = new LinkedHashMap<>();
    private final Map<String, ObjectNode> recoverSessions = new LinkedHashMap<>();
    private final Map<String, List<String>> recoverLogs = new LinkedHashMap<>();
    /** The files restored to each VM, by VM name and path: {size, time} */
    private final Map<String, TreeMap<String, String[]>> restored = new TreeMap<>();
    /** The catalog files of the inspect sessions, by session id and descriptor id */
    private final Map<String, Map<String, String>> catalogs = new LinkedHashMap<>();

    /** A mounted backup: its request's config and its files by path ({size, time}). */
    private record Mount(ObjectNode config, TreeMap<String, String[]> files) {
    }

    public VproxyStandIn(InetSocketAddress address, String keystore, char[] keystorePassword, String user,
            String password) throws Exception {
        server = httpsServer(address, keystore, keystorePassword);
        authorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(UTF_8));
        server.createContext("/api/v1/FlrMountSessions", this::mountSessions);
        server.createContext("/api/v1/FlrBrowseSessions", this::browseSessions);
        server.createContext("/api/v1/FlrRecoverSessions", this::recoverSessions);
        server.createContext("/api/v1/InspectBackupSessions", this::inspectSessions);
    }

    /** An HTTPS server on the address with the key pair of the keystore. */
    static HttpsServer httpsServer(InetSocketAddress address, String keystore, char[] keystorePassword) throws Exception {
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(KeyStore.getInstance(new File(keystore), keystorePassword), keystorePassword);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(address, 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        return server;
    }

    /** Starts the stand-in: address port keystore keystore-password user password. */
    public static void main(String[] args) throws Exception {
        new VproxyStandIn(new InetSocketAddress(args[0], Integer.parseInt(args[1])), args[2], args[3].toCharArray(),
                args[4], args[5]).start();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The files restored to the VM so far, by path: {size, time}. */
    public synchronized Map<String, String[]> restored(String vm) {
        return new TreeMap<>(restored.getOrDefault(vm, new TreeMap<>()));
    }

    private synchronized void mountSessions(HttpExchange exchange) throws IOException {
        if (!authorized(exchange)) {
            return;
        }
        String[] path = path(exchange, "/api/v1/FlrMountSessions");
        if (path.length == 0 && exchange.getRequestMethod().equals("POST")) {
            ObjectNode config = (ObjectNode) body(exchange).path("config");
            TreeMap<String, String[]> files = new TreeMap<>();
            for (JsonNode file : config.path("files")) {
                String[] fields = file.asText().split(" ", 3);
                files.put(fields[2], new String[] {fields[0], fields[1]});
            }
            if (files.isEmpty()) {
                send(exchange, 400, error("Backup " + config.path("backupId").asText() + " holds no file system to mount."));
                return;
            }
            String id = UUID.randomUUID().toString();
            config.remove("files");
            config.put("mountpointPath", "/mnt/flr/" + id);
            config.put("idleTimeout", 3600);
            mounts.put(id, new Mount(config, files));
            exchange.getResponseHeaders().set("Location", "/api/v1/FlrMountSessions/" + id);
            reply(exchange, 201, mountSession(id));
        } else if (path.length == 0 && exchange.getRequestMethod().equals("GET")) {
            ArrayNode list = JSON.createArrayNode();
            mounts.keySet().forEach(id -> list.add(mountSession(id)));
            reply(exchange, 200, list);
        } else if (path.length == 1 && exchange.getRequestMethod().equals("GET") && mounts.containsKey(path[0])) {
            reply(exchange, 200, mountSession(path[0]));
        } else if (path.length == 1 && exchange.getRequestMethod().equals("DELETE") && mounts.containsKey(path[0])) {
            ObjectNode session = mountSession(path[0]);
            mounts.remove(path[0]);
            browseSessions.values().removeIf(browse -> browse.path("config").path("flrMountSessionId").asText().equals(path[0]));
            reply(exchange, 200, session);
        } else {
            send(exchange, 404, error("No mount session " + String.join("/", path) + "."));
        }
    }

    private ObjectNode mountSession(String id) {
        Mount mount = mounts.get(id);
        ObjectNode session = JSON.createObjectNode();
        ObjectNode config = session.putObject("config").put("sessionId", id)
                .put("mountpointPath", mount.config().path("mountpointPath").asText())
                .put("idleTimeout", mount.config().path("idleTimeout").asInt());
        config.putObject("vcenter").put("hostName", mount.config().path("vCenter").asText());
        config.putObject("targetVm").put("vmName", mount.config().path("vmName").asText())
                .put("morefId", mount.config().path("vmMoref").asText());
        session.putObject("status").put("state", "Mounted").put("description", "Backup "
                + mount.config().path("backupId").asText() + " of VM " + mount.config().path("vmName").asText()
                + " mounted on " + mount.config().path("mountpointPath").asText() + ", " + mount.files().size() + " files");
        return session;
    }

    private synchronized void browseSessions(HttpExchange exchange) throws IOException {
        if (!authorized(exchange)) {
            return;
        }
        String[] path = path(exchange, "/api/v1/FlrBrowseSessions");
        String method = exchange.getRequestMethod();
        if (path.length == 0 && method.equals("GET")) {
            reply(exchange, 200, sessions(browseSessions, query(exchange).get("FlrMountSessionId")));
            return;
        }
        if (path.length == 0 && method.equals("POST")) {
            JsonNode config = body(exchange).path("config");
            Mount mount = mounts.get(config.path("flrMountSessionId").asText());
            if (mount == null) {
                reply(exchange, 404, failure(config, "No mount session " + config.path("flrMountSessionId").asText() + "."));
                return;
            }
            // a source browse needs no sign-in to the VM: a user, when given, must be the mount's
            if (config.has("userName") && !config.path("userName").asText().equals(mount.config().path("userName").asText())) {
                reply(exchange, 400, failure(config, "User " + config.path("userName").asText() + " cannot sign in to the VM."));
                return;
            }
            String id = UUID.randomUUID().toString();
            ObjectNode session = JSON.createObjectNode();
            session.putObject("config").put("sessionId", id).put("flrMountSessionId", config.path("flrMountSessionId").asText())
                    .put("currentWorkingDirectory", "/");
            session.putObject("status").put("state", "Success");
            actions(session, "FlrBrowseSessions/" + id)
                    .put("getDirectoryContents", "api/v1/FlrBrowseSessions/" + id + "/contents");
            String problem = change(session, config);
            if (problem != null) {
                reply(exchange, 400, failure(config, problem));
                return;
            }
            browseSessions.put(id, session);
            exchange.getResponseHeaders().set("Location", "/api/v1/FlrBrowseSessions/" + id);
            reply(exchange, 201, session);
            return;
        }
        ObjectNode session = path.length == 0 ? null : browseSessions.getOrDefault(path[0], browseSessions.values()
                .stream().filter(s -> s.path("config").path("flrMountSessionId").asText().equals(path[0]))
                .reduce((a, b) -> b).orElse(null));
        if (session == null) {
            send(exchange, 404, error("No browse session " + String.join("/", path) + "."));
        } else if (path.length == 1 && method.equals("GET")) {
            reply(exchange, 200, session);
        } else if (path.length == 1 && method.equals("PUT")) {
            String problem = change(session, body(exchange).path("config"));
            reply(exchange, problem == null ? 202 : 400, problem == null ? session : failure(session.path("config"), problem));
        } else if (path.length == 1 && method.equals("DELETE")) {
            browseSessions.values().remove(session);
            reply(exchange, 200, session);
        } else if (path.length == 2 && path[1].equals("contents") && method.equals("GET")) {
            reply(exchange, 200, contents(session, query(exchange), filters(exchange)));
        } else {
            send(exchange, 404, error("No such path."));
        }
    }

    /** Takes the settings of a browse session's config; the working directory must be a folder of the backup. */
    private String change(ObjectNode session, JsonNode config) {
        ObjectNode own = (ObjectNode) session.path("config");
        Mount mount = mounts.get(own.path("flrMountSessionId").asText());
        String dir = config.path("currentWorkingDirectory").asText(own.path("currentWorkingDirectory").asText());
        if (config.path("browseDestination").asBoolean(false)) {
            return "Browsing the destination VM is not available on the mounted backup.";
        }
        if (!dir.equals("/") && mount.files().subMap(folder(dir), folder(dir) + Character.MAX_VALUE).isEmpty()) {
            return "Folder " + dir + " does not exist in the mounted backup.";
        }
        own.put("currentWorkingDirectory", dir);
        for (String name : new String[] {"idleTimeout", "cacheRetentionSeconds"}) {
            if (config.has(name)) {
                own.put(name, config.path(name).asText());
            }
        }
        own.put("browseDestination", "false");
        ((ObjectNode) session.path("status")).put("description", "Browsing " + dir + " of mount session "
                + own.path("flrMountSessionId").asText());
        return null;
    }

    private static String folder(String dir) {
        return dir.endsWith("/") ? dir : dir + "/";
    }

    /** The entries right under the session's working directory: files, and folders holding files. */
    private ObjectNode contents(ObjectNode session, Map<String, String> query, List<String[]> filters) {
        Mount mount = mounts.get(session.path("config").path("flrMountSessionId").asText());
        String dir = folder(session.path("config").path("currentWorkingDirectory").asText());
        Map<String, ObjectNode> entries = new TreeMap<>();
        for (Map.Entry<String, String[]> file : mount.files().subMap(dir, dir + Character.MAX_VALUE).entrySet()) {
            String rest = file.getKey().substring(dir.length());
            boolean folder = rest.contains("/");
            String name = folder ? rest.substring(0, rest.indexOf('/')) : rest;
            ObjectNode entry = entries.computeIfAbsent(name, n -> JSON.createObjectNode().put("fileName", n)
                    .put("fileType", folder ? "Directory" : "File").put("fileSize", "0")
                    .put("fileModificationTime", file.getValue()[1]));
            if (folder) {
                entry.put("fileSize", Long.toString(Long.parseLong(entry.path("fileSize").asText())
                        + Long.parseLong(file.getValue()[0])));
                if (file.getValue()[1].compareTo(entry.path("fileModificationTime").asText()) > 0) {
                    entry.put("fileModificationTime", file.getValue()[1]);
                }
            } else {
                entry.put("fileSize", file.getValue()[0]);
            }
        }
        List<ObjectNode> list = new ArrayList<>();
        Map<String, String> fields = Map.of("Name", "fileName", "Type", "fileType", "Size", "fileSize", "Timestamp",
                "fileModificationTime");
        for (ObjectNode entry : entries.values()) {
            if (filters.stream().allMatch(filter -> entry.path(fields.getOrDefault(filter[0], filter[0].substring(0, 1)
                    .toLowerCase() + filter[0].substring(1))).asText().matches(filter[1]))) {
                list.add(entry);
            }
        }
        String field = fields.getOrDefault(query.getOrDefault("SortField", "Name"), "fileName");
        Comparator<ObjectNode> order = field.equals("fileSize")
                ? Comparator.comparingLong(e -> Long.parseLong(e.path(field).asText()))
                : Comparator.comparing(e -> e.path(field).asText());
        list.sort("No".equals(query.get("SortAscending")) ? order.reversed() : order);
        int size = Integer.parseInt(query.getOrDefault("PageSize", "500"));
        int first = Math.min(list.size(), (Integer.parseInt(query.getOrDefault("PageNumber", "1")) - 1) * size);
        ObjectNode contents = JSON.createObjectNode();
        contents.put("noMoreData", Boolean.toString(first + size >= list.size()));
        contents.put("totalObjects", Integer.toString(list.size()));
        contents.put("freeSpace", "0");
        contents.putArray("fileList").addAll(list.subList(first, Math.min(list.size(), first + size)));
        if (list.isEmpty()) {
            contents.putObject("error").put("text", "No entry of " + dir + " matches the filters.");
        }
        return contents;
    }

    private synchronized void recoverSessions(HttpExchange exchange) throws IOException {
        if (!authorized(exchange)) {
            return;
        }
        String[] path = path(exchange, "/api/v1/FlrRecoverSessions");
        String method = exchange.getRequestMethod();
        if (path.length == 0 && method.equals("GET")) {
            reply(exchange, 200, sessions(recoverSessions, query(exchange).get("FlrMountSessionId")));
            return;
        }
        if (path.length == 0 && method.equals("POST")) {
            JsonNode config = body(exchange).path("config");
            if (!mounts.containsKey(config.path("flrMountSessionId").asText())) {
                reply(exchange, 404, failure(config, "No mount session " + config.path("flrMountSessionId").asText() + "."));
                return;
            }
            String id = UUID.randomUUID().toString();
            ObjectNode session = JSON.createObjectNode();
            session.putObject("config").put("sessionId", id).put("flrMountSessionId", config.path("flrMountSessionId").asText());
            session.putObject("status").put("state", "Pending").put("startTime", now());
            actions(session, "FlrRecoverSessions/" + id).put("getSessionLog", "api/v1/FlrRecoverSessions/" + id + "/log")
                    .put("cancelActivity", "api/v1/FlrRecoverSessions/" + id + "/activity");
            recoverSessions.put(id, session);
            recoverLogs.put(id, new ArrayList<>());
            collect(session, config);
            exchange.getResponseHeaders().set("Location", "/api/v1/FlrRecoverSessions/" + id);
            reply(exchange, 201, session);
            return;
        }
        ObjectNode session = path.length > 0 ? recoverSessions.get(path[0]) : null;
        boolean pending = session != null && session.path("status").path("state").asText().equals("Pending");
        if (session == null) {
            send(exchange, 404, error("No recover session " + String.join("/", path) + "."));
        } else if (path.length == 1 && method.equals("GET")) {
            reply(exchange, 200, session);
        } else if (path.length == 1 && method.equals("PUT") && pending) {
            collect(session, body(exchange).path("config"));
            reply(exchange, 202, session);
        } else if (path.length == 1 && method.equals("DELETE")) {
            recoverSessions.remove(path[0]);
            recoverLogs.remove(path[0]);
            reply(exchange, 200, session);
        } else if (path.length == 2 && path[1].equals("log") && method.equals("GET")) {
            byte[] bytes = String.join("\n", recoverLogs.get(path[0])).concat("\n").getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } else if (path.length == 2 && path[1].equals("activity") && method.equals("DELETE") && pending) {
            ((ObjectNode) session.path("status")).put("state", "Canceled").put("description", "Recover cancelled.");
            recoverLogs.get(path[0]).add("Recover cancelled before it started.");
            reply(exchange, 202, session);
        } else if (method.equals("PUT") || method.equals("DELETE")) {
            reply(exchange, 400, failure(session.path("config"), "Recover session " + path[0] + " is "
                    + session.path("status").path("state").asText() + ", no longer Pending."));
        } else {
            send(exchange, 404, error("No such path."));
        }
    }

    /** Takes a pending recover session's objects, target and overwrite setting; with no more objects to come, runs it. */
    private void collect(ObjectNode session, JsonNode config) {
        ObjectNode own = (ObjectNode) session.path("config");
        config.path("sourceObjects").forEach(own.withArray("sourceObjects")::add);
        own.put("targetDirectory", config.path("targetDirectory").asText())
                .put("overwriteExisting", config.path("overwriteExisting").asBoolean());
        if (!config.path("moreObjects").asBoolean()) {
            restore(session);
        }
    }

    /**
     * Restores a recover session's objects (a file, or a folder with all under it) from its mounted
     * backup to its target directory on the mount's VM, each under its own name; a file that the VM
     * holds already is kept unless the session overwrites. An object that the backup does not hold
     * fails the session before anything is restored.
     */
    private void restore(ObjectNode session) {
        ObjectNode config = (ObjectNode) session.path("config");
        List<String> log = recoverLogs.get(config.path("sessionId").asText());
        Mount mount = mounts.get(config.path("flrMountSessionId").asText());
        String target = config.path("targetDirectory").asText().replaceAll("/+$", "");
        Map<String, String[]> chosen = new TreeMap<>();
        String problem = mount == null ? "No mount session " + config.path("flrMountSessionId").asText() + "."
                : config.path("sourceObjects").isEmpty() ? "No objects to recover." : null;
        for (JsonNode object : mount == null ? JSON.createArrayNode() : config.path("sourceObjects")) {
            String item = object.asText().replaceAll("(.)/+$", "$1");
            Map<String, String[]> files = new TreeMap<>(mount.files().subMap(folder(item), folder(item) + Character.MAX_VALUE));
            if (mount.files().containsKey(item)) {
                files.put(item, mount.files().get(item));
            }
            if (files.isEmpty() && problem == null) {
                problem = "Path " + item + " does not exist in the mounted backup.";
            }
            String parent = item.substring(0, Math.max(0, item.lastIndexOf('/')));
            files.forEach((file, value) -> chosen.put(target + file.substring(parent.length()), value));
        }
        ObjectNode status = ((ObjectNode) session.path("status")).put("endTime", now());
        if (problem != null) {
            log.add(problem);
            status.put("state", "Failure").put("description", problem);
            return;
        }
        String vm = mount.config().path("vmName").asText();
        TreeMap<String, String[]> onVm = restored.computeIfAbsent(vm, v -> new TreeMap<>());
        long files = 0;
        long bytes = 0;
        for (Map.Entry<String, String[]> file : chosen.entrySet()) {
            if (onVm.containsKey(file.getKey()) && !config.path("overwriteExisting").asBoolean()) {
                log.add("Kept " + file.getKey() + " on VM " + vm + ": it exists and the recover does not overwrite.");
                continue;
            }
            onVm.put(file.getKey(), file.getValue());
            files++;
            bytes += Long.parseLong(file.getValue()[0]);
            log.add("Restored " + file.getKey() + " (" + file.getValue()[0] + " bytes) on VM " + vm + ".");
        }
        status.put("state", "Success").put("filesMoved", files).put("bytesMoved", bytes).put("description",
                "Restored " + files + " files (" + bytes + " bytes) to " + target + " on VM " + vm + ".");
        log.add(status.path("description").asText());
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    /** The sessions, or those of the mount session when one is named. */
    private static ArrayNode sessions(Map<String, ObjectNode> sessions, String mount) {
        ArrayNode list = JSON.createArrayNode();
        sessions.values().stream().filter(s -> mount == null || s.path("config").path("flrMountSessionId").asText().equals(mount))
                .forEach(list::add);
        return list;
    }

    /** Gives a session its actions: the links to get and to delete it (more may be added). */
    private static ObjectNode actions(ObjectNode session, String path) {
        return session.putObject("actions").put("getSession", "api/v1/" + path).put("deleteSession", "api/v1/" + path);
    }

    /**
     * Inspects a backup: its file catalog, one line per file ("size time path"), becomes the
     * session's one descriptor; a backup without files has no catalog to inspect.
     */
    private synchronized void inspectSessions(HttpExchange exchange) throws IOException {
        if (!authorized(exchange)) {
            return;
        }
        String[] path = path(exchange, "/api/v1/InspectBackupSessions");
        if (path.length == 0 && exchange.getRequestMethod().equals("POST")) {
            JsonNode config = body(exchange).path("config");
            StringBuilder catalog = new StringBuilder();
            config.path("files").forEach(file -> catalog.append(file.asText()).append('\n'));
            if (catalog.length() == 0) {
                send(exchange, 400, error("Backup " + config.path("backupId").asText() + " holds no file catalog."));
                return;
            }
            String id = UUID.randomUUID().toString();
            String descriptorId = UUID.randomUUID().toString();
            catalogs.put(id, Map.of(descriptorId, catalog.toString()));
            ObjectNode session = JSON.createObjectNode();
            session.putObject("config").put("sessionId", id).put("backupId", config.path("backupId").asText());
            session.putObject("status").put("state", "Success").put("description", "Backup "
                    + config.path("backupId").asText() + " inspected, " + config.path("files").size() + " files");
            session.putArray("descriptors").addObject().put("Label", "FLRCatalogFile").put("Id", descriptorId)
                    .put("SizeBytes", catalog.toString().getBytes(UTF_8).length);
            exchange.getResponseHeaders().set("Location", "/api/v1/InspectBackupSessions/" + id);
            send(exchange, 201, session);
        } else if (path.length == 3 && path[1].equals("file") && exchange.getRequestMethod().equals("GET")
                && catalogs.getOrDefault(path[0], Map.of()).containsKey(path[2])) {
            byte[] bytes = catalogs.get(path[0]).get(path[2]).getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } else {
            send(exchange, 404, error("No inspect session " + String.join("/", path) + "."));
        }
    }

    /** A call without credentials is taken; one with other credentials than the vProxy's is refused. */
    private boolean authorized(HttpExchange exchange) throws IOException {
        String given = exchange.getRequestHeaders().getFirst("Authorization");
        if (given == null || authorization.equals(given)) {
            return true;
        }
        exchange.getResponseHeaders().set("WWW-Authenticate", "Basic");
        send(exchange, 401, error("Wrong user name or password."));
        return false;
    }

    private static String[] path(HttpExchange exchange, String context) {
        String rest = exchange.getRequestURI().getPath().substring(context.length());
        return rest.replaceAll("^/+|/+$", "").isEmpty() ? new String[0] : rest.replaceAll("^/+|/+$", "").split("/");
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("[&;]")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(URLDecoder.decode(pair.substring(0, equals), UTF_8), URLDecoder.decode(pair.substring(equals + 1), UTF_8));
            }
        }
        return query;
    }

    /**
     * The filters of a contents request, each as its field and a pattern of its value: filter=Field==value
     * (the REST API's, between ampersands) or Filter=FileField==value (part 014's, between semicolons), where
     * * stands for any text.
     */
    private static List<String[]> filters(HttpExchange exchange) {
        List<String[]> filters = new ArrayList<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("[&;]")) {
            Matcher filter = FILTER.matcher(URLDecoder.decode(pair, UTF_8));
            if (filter.matches()) {
                filters.add(new String[] {filter.group(1), Stream.of(filter.group(2).split("\\*", -1)).map(Pattern::quote)
                        .collect(Collectors.joining(".*"))});
            }
        }
        return filters;
    }

    /**
     * A browse session's error: the session's (or the request's) config without the guest's
     * credentials, and the state Failure with the error's description.
     */
    private static ObjectNode failure(JsonNode config, String description) {
        ObjectNode session = JSON.createObjectNode();
        session.set("config", ((ObjectNode) config.deepCopy()).remove(List.of("userName", "userPassword")));
        session.putObject("status").put("state", "Failure").put("description", description);
        return session;
    }

    /** A request's body, each field name starting with a small letter. */
    private static JsonNode body(HttpExchange exchange) throws IOException {
        return cased(JSON.readTree(exchange.getRequestBody()), false);
    }

    /** Answers with a session (or a list or the contents of sessions), its field names capitalised. */
    private static void reply(HttpExchange exchange, int status, JsonNode body) throws IOException {
        send(exchange, status, cased(body, true));
    }

    /** The node with the first letter of each field name, at every depth, in upper or in lower case. */
    private static JsonNode cased(JsonNode node, boolean upper) {
        if (node.isArray()) {
            ArrayNode array = JSON.createArrayNode();
            node.forEach(item -> array.add(cased(item, upper)));
            return array;
        }
        if (!node.isObject()) {
            return node;
        }
        ObjectNode object = JSON.createObjectNode();
        node.fields().forEachRemaining(field -> object.set((upper ? field.getKey().substring(0, 1).toUpperCase()
                : field.getKey().substring(0, 1).toLowerCase()) + field.getKey().substring(1), cased(field.getValue(), upper)));
        return object;
    }

    private static ObjectNode error(String text) {
        ObjectNode error = JSON.createObjectNode();
        error.putObject("error").put("text", text).put("code", "FLR_ERROR");
        return error;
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
