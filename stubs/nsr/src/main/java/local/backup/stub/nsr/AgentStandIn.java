// Stand-in for the backup server's native client library: the remote agents on the client hosts
// that the seed's "agents" knows. A generic remote command job names the agent's executable and
// its host; bootstrap connects to that agent (a host without an agent store cannot be reached, an
// executable that the host's "NSR remote agent" resources do not name is not installed), each
// message is answered by its "message type" from the request and from what the agent keeps for
// its host, and disconnect ends the job. The file-system agent works on this machine's real file
// system under the asked paths (the seeded agent hosts are this machine); the application agents
// answer from the per-host data of the seed's "agentData".
package local.backup.stub.nsr;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.SaveSet;
import com.emc.nw.comm.msg.gt.GtAttr;
import com.emc.nw.comm.msg.gt.GtObject;
import com.emc.nw.comm.msg.gt.GtValue;
import com.emc.nw.comm.msg.gt.GtValue.GtProtocol;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class AgentStandIn {

    private final ResourceStore jobs;
    private final Map<String, ResourceStore> agents;
    private final MediaStore media;
    /** The server's name: its agent store serves the other names of this machine too. */
    private final String server;
    /** The NAS device a job connected to with its management credentials, by job id. */
    private final Map<Long, JsonNode> nasSessions = new HashMap<>();
    /** The NAS device a job connected to with its NDMP credentials, by job id. */
    private final Map<Long, JsonNode> ndmpSessions = new HashMap<>();
    /** The NAS snapshot mounts made, by "device ssid destination": the mount path. */
    private final Map<String, String> nasMounts = new HashMap<>();
    /** The client whose file index a job connected to, by job id. */
    private final Map<Long, String> indexClients = new HashMap<>();
    /** The error of the first message that failed, by job id. */
    private final Map<Long, String> failures = new HashMap<>();
    /** The block-based backups mounted, by the id of the job that mounted them: the mount point. */
    private final Map<Long, Path> mounts = new HashMap<>();
    /** Per host, the data the application agents keep (seed "agentData"). */
    private final JsonNode agentData;

    AgentStandIn(ResourceStore jobs, Map<String, ResourceStore> agents, MediaStore media) {
        this.jobs = jobs;
        this.agents = agents;
        this.media = media;
        // the hosts as the seed names them, ${server} being the server name
        String server = System.getenv("NWRESTAPI_NWSERVER");
        server = server != null ? server : System.getProperty("NWRESTAPI_NWSERVER", "localhost");
        this.server = server;
        ObjectNode data = JsonNodeFactory.instance.objectNode();
        try (InputStream in = AgentStandIn.class.getResourceAsStream("nsr-seed.json")) {
            for (Iterator<Map.Entry<String, JsonNode>> it = new ObjectMapper().readTree(in).path("agentData").fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> host = it.next();
                data.set(host.getKey().replace("${server}", server).toLowerCase(), host.getValue());
            }
        } catch (IOException e) {
            // no agent data: the agents keep no application data
        }
        this.agentData = data;
    }

    /**
     * Connects the job's agent: the job's host must be a known agent host whose remote agents
     * include the job's executable. Returns the encryption version: 1 when the job carries an
     * encryption key, else 0.
     */
    int bootstrap(long jobId) throws ErrinfoException, IOException {
        ResourceStore.Entry job = job(jobId);
        String host = job.get("host");
        ResourceStore store = store(host);
        String executable = job.get("command");
        if (store == null) {
            end(job, "failed", "Unable to connect to the client agent on host " + host + ".");
            throw error("Unable to connect to the client agent on host " + host + ".");
        }
        if (store.find(new Attr[] {new Attr("type", "NSR remote agent"), new Attr("executable", executable)}).isEmpty()) {
            end(job, "failed", "Remote agent " + executable + " is not installed on host " + host + ".");
            throw error("Remote agent " + executable + " is not installed on host " + host + ".");
        }
        jobs.set(job, new Attr[] {new Attr("job state", "ACTIVE"), new Attr("remote agent connected", "Yes")});
        NsrStandIn.jobLog(job, false, "Remote agent %s connected on host %s", executable, host);
        return job.get("GST_ENCRYPT_KEY") != null ? 1 : 0;
    }

    /**
     * Ends the job's agent: a connected one succeeds unless a message failed (the job fails with
     * the first failed message's error), one that never connected has failed.
     */
    void disconnect(long jobId) throws ErrinfoException, IOException {
        ResourceStore.Entry job = job(jobId);
        String failed;
        synchronized (failures) {
            failed = failures.remove(jobId);
        }
        if (!"COMPLETED".equals(job.get("job state"))) {
            boolean connected = "Yes".equals(job.get("remote agent connected"));
            end(job, connected && failed == null ? "succeeded" : "failed", !connected ? "Remote agent was never connected."
                    : failed != null ? failed : "Remote agent disconnected.");
        }
        for (Map<Long, JsonNode> sessions : List.of(nasSessions, ndmpSessions)) {
            synchronized (sessions) {
                sessions.remove(jobId);
            }
        }
        synchronized (indexClients) {
            indexClients.remove(jobId);
        }
    }

    /** Answers one message of a connected job's agent; a message that fails is kept as the job's failure. */
    GtObject[] send(long jobId, GtObject message) throws ErrinfoException, IOException {
        try {
            return answer(jobId, message);
        } catch (ErrinfoException e) {
            synchronized (failures) {
                failures.putIfAbsent(jobId, e.getMessage());
            }
            throw e;
        }
    }

    private GtObject[] answer(long jobId, GtObject message) throws ErrinfoException, IOException {
        ResourceStore.Entry job = job(jobId);
        if (!"Yes".equals(job.get("remote agent connected")) || "COMPLETED".equals(job.get("job state"))) {
            throw error("Job " + jobId + " has no connected remote agent.");
        }
        String host = job.get("host");
        String type = string(message, "message type");
        if (type == null) {
            throw error("The message has no message type.");
        }
        switch (job.get("command")) {
            case "nsrfsra":
                return fileSystem(jobId, host, type, message);
            case "nsrhanara":
                return hana(job, host, type, message);
            case "nsrnmsqlra":
            case "nsrnmmexchra":
                return windowsApplication(job, host, type, message);
            default:
                throw error("Remote agent " + job.get("command") + " does not know the message " + type + ".");
        }
    }

    /** The file-system agent: directory listing, directories, the client's setup. */
    private GtObject[] fileSystem(long jobId, String host, String type, GtObject m) throws ErrinfoException, IOException {
        switch (type) {
            case "is virtual":
                return reply(new GtAttr("is virtual", GtProtocol.TYPE_BOOLEAN,
                        new GtValue(isVirtual(string(m, "client name") != null ? string(m, "client name") : host))));
            case "is dr supported":
                return reply(new GtAttr("is dr supported", GtProtocol.TYPE_BOOLEAN,
                        new GtValue(hasFeature(host, "nsrfsra", "Disaster Recovery"))));
            case "get OS Type":
                return reply(new GtAttr("OS Type", GtProtocol.TYPE_STRING, new GtValue(osType(host))));
            case "set debug":
                // the agent's own log level: nothing that an answer shows
                return null;
            case "list files":
                return m.getAttrMap().containsKey("list fstab") ? mountPoints() : listFiles(string(m, "dir"));
            case "make dir":
                try {
                    Files.createDirectory(Path.of(string(m, "dir")));
                } catch (IOException e) {
                    throw error("Unable to create directory " + string(m, "dir") + ": " + reason(e));
                }
                return null;
            case "delete dir":
                try {
                    Files.delete(Path.of(string(m, "dir")));
                } catch (IOException e) {
                    throw error("Unable to delete directory " + string(m, "dir") + ": " + reason(e));
                }
                return null;
            case "connect index": {
                String client = string(m, "client");
                if (media.range(client, null, null, null, null, null).length == 0) {
                    throw error("Client " + client + " has no file index.");
                }
                synchronized (indexClients) {
                    indexClients.put(jobId, client);
                }
                return null;
            }
            case "list index":
                return listIndex(indexClient(jobId), string(m, "name"), m.getSingleValueForAttr("start time").getLongValue());
            case "search index":
                return searchIndex(indexClient(jobId), string(m, "path"), string(m, "name"),
                        m.getSingleValueForAttr("start time").getLongValue());
            case "open remote share":
                openShare(string(m, "dir"));
                return null;
            case "bbb prepare backup":
                return reply(new GtAttr("block based backup mount point", GtProtocol.TYPE_STRING,
                        new GtValue(mount(jobId, string(m, "bbb ssid")).toString())));
            case "bbb postpare backup":
                unmount(jobId);
                return null;
            default:
                return nas(jobId, host, type, m);
        }
    }

    /**
     * The SAP HANA agent: the systems installed on its host (seed "agentData", host, "hana":
     * system id, instance number, databases and those running, the database users and store keys,
     * the backup catalog), checked against the credentials each query carries.
     */
    private GtObject[] hana(ResourceStore.Entry job, String host, String type, GtObject m) throws ErrinfoException, IOException {
        switch (type) {
            case "is virtual":
            case "is dr supported":
            case "get OS Type":
            case "set debug":
                return fileSystem(Long.parseLong(job.get("job id")), host, type, m);
            case "hana install message": {
                List<GtAttr> attrs = new ArrayList<>();
                attrs.add(new GtAttr("object_type", GtProtocol.TYPE_STRING, new GtValue("hana install")));
                for (JsonNode system : hostData(host).path("hana")) {
                    attrs.add(new GtAttr(system.path("sid").asText(), GtProtocol.TYPE_STRING,
                            new GtValue(system.path("instance").asText())));
                }
                return reply(attrs.toArray(new GtAttr[0]));
            }
            case "file exists": {
                String file = string(m, "attr_file");
                boolean exists = false;
                for (JsonNode system : hostData(host).path("hana")) {
                    exists |= file.equals("/usr/sap/" + system.path("sid").asText() + "/HDB"
                            + system.path("instance").asText() + "/exe/hdbsql");
                }
                return reply(new GtAttr("object_type", GtProtocol.TYPE_STRING, new GtValue("fs_results")),
                        new GtAttr("attr_file", GtProtocol.TYPE_STRING, new GtValue(file)),
                        new GtAttr("results", GtProtocol.TYPE_BOOLEAN, new GtValue(exists)));
            }
            case "hana connect message":
                hanaSignIn(job, host, m);
                return null;
            case "hana instance visibility message": {
                List<GtValue> children = new ArrayList<>();
                for (JsonNode db : hanaSignIn(job, host, m).path("databases")) {
                    children.add(new GtValue(new GtAttr[] {new GtAttr("name", GtProtocol.TYPE_STRING, new GtValue(db.asText()))}));
                }
                return reply(new GtAttr("object_type", GtProtocol.TYPE_STRING, new GtValue("hana databases")),
                        new GtAttr("children", children.toArray(new GtValue[0]), GtProtocol.TYPE_ATTR_LIST.ordinal()));
            }
            case "hana browse backup message": {
                JsonNode system = hanaSignIn(job, host, m);
                String database = string(m, "DATABASES");
                List<GtAttr> attrs = new ArrayList<>();
                attrs.add(new GtAttr("object_type", GtProtocol.TYPE_STRING, new GtValue("hana backup catalog")));
                for (JsonNode backup : system.path("backups")) {
                    if (database == null ? !system.path("mdc").asBoolean() || backup.path("database").asText().equals("SYSTEMDB")
                            : backup.path("database").asText().equalsIgnoreCase(database)) {
                        attrs.add(new GtAttr("backup", new GtValue[] {new GtValue(backup.path("id").asText()),
                            new GtValue(backup.path("start").asText()), new GtValue(backup.path("end").asText())},
                            GtProtocol.TYPE_STRING.ordinal()));
                    }
                }
                return reply(attrs.toArray(new GtAttr[0]));
            }
            case "hana check db status": {
                // the agent signs in to the SYSTEM database and reports whether the database's service runs
                JsonNode system = hanaSignIn(job, host, m);
                String sid = system.path("sid").asText();
                String database = system.path("mdc").asBoolean() && string(m, "DATABASES") != null ? string(m, "DATABASES")
                        : "SYSTEMDB";
                if (!hanaListed(system.path("running databases"), "SYSTEMDB")) {
                    throw error("Unable to connect to SAP HANA system " + sid + ": the SYSTEM database is down.");
                }
                if (!database.equalsIgnoreCase("SYSTEMDB") && !hanaListed(system.path("databases"), database)) {
                    throw error("Database " + database + " does not exist in SAP HANA system " + sid + ".");
                }
                return reply(new GtAttr("object_type", GtProtocol.TYPE_STRING, new GtValue("hana db status")),
                        new GtAttr("db service state", GtProtocol.TYPE_STRING,
                                new GtValue(hanaListed(system.path("running databases"), database) ? "YES" : "NO")));
            }
            default:
                throw error("Remote agent nsrhanara does not know the message " + type + ".");
        }
    }

    /**
     * The HANA system a query names (HANA_SID, HANA_INSTANCE), once its credentials check: a
     * database user and password (the password encrypted with the job's key when it comes as
     * opaque data), or an operating system user and a store key the system keeps.
     */
    private JsonNode hanaSignIn(ResourceStore.Entry job, String host, GtObject m) throws ErrinfoException {
        String sid = string(m, "HANA_SID");
        for (JsonNode system : hostData(host).path("hana")) {
            if (system.path("sid").asText().equals(sid) && system.path("instance").asText().equals(string(m, "HANA_INSTANCE"))) {
                boolean signedIn;
                if (m.getSingleValueForAttr("HANA_USR_KEY") != null) {
                    signedIn = system.path("store keys").path(string(m, "HANA_USR_KEY")).asText().equals(string(m, "HANA_OS_USR"));
                } else {
                    GtValue password = m.getSingleValueForAttr("HANA_USR_PASSWD");
                    String given = password == null ? null : password.getType() == GtProtocol.TYPE_OPAQUE
                            ? new String(crypt(password.getOpaqueValue(), job.get("GST_ENCRYPT_KEY"), job.get("GST_ENCRYPT_IV"), false),
                                    StandardCharsets.UTF_8)
                            : password.getStringValue();
                    signedIn = system.path("users").path(String.valueOf(string(m, "HANA_USR"))).asText().equals(given);
                }
                if (!signedIn) {
                    throw error("Unable to connect to SAP HANA system " + sid + ": authentication failed.");
                }
                return system;
            }
        }
        throw error("SAP HANA system " + sid + " with instance " + string(m, "HANA_INSTANCE") + " is not installed on host "
                + host + ".");
    }

    /** Whether the list of database names holds the database (in any case). */
    private static boolean hanaListed(JsonNode names, String database) {
        for (JsonNode name : names) {
            if (name.asText().equalsIgnoreCase(database)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The SQL Server and Exchange agents of a stand-alone Windows host: the SQL instances and their
     * databases (seed "agentData", host, "sql") and the Exchange databases ("exchange").
     */
    private GtObject[] windowsApplication(ResourceStore.Entry job, String host, String type, GtObject m)
            throws ErrinfoException, IOException {
        switch (type) {
            case "is virtual":
            case "is dr supported":
            case "get OS Type":
            case "set debug":
                return fileSystem(Long.parseLong(job.get("job id")), host, type, m);
            case "msg_vs_physical_node":
                return new GtObject[0];
            case "msg_virtual_server":
                return reply(new GtAttr("name", GtProtocol.TYPE_STRING, new GtValue(isVirtual(host) ? "YES" : "NO")));
            case "msg_client_list": {
                JsonNode sql = hostData(host).path("sql");
                String instance = string(m, "instance");
                if (instance == null) {
                    List<GtValue> names = new ArrayList<>();
                    sql.forEach(i -> names.add(new GtValue(i.path("instance").asText())));
                    return reply(new GtAttr("instances", names.toArray(new GtValue[0]), GtProtocol.TYPE_STRING.ordinal()));
                }
                for (JsonNode i : sql) {
                    if (i.path("instance").asText().equals(instance)) {
                        List<GtObject> databases = new ArrayList<>();
                        for (JsonNode db : i.path("databases")) {
                            databases.add(object(new GtAttr("name", GtProtocol.TYPE_STRING, new GtValue(db.asText())),
                                    new GtAttr("type", GtProtocol.TYPE_STRING, new GtValue("database")),
                                    new GtAttr("instance", GtProtocol.TYPE_STRING, new GtValue(instance))));
                        }
                        return databases.toArray(new GtObject[0]);
                    }
                }
                throw error("SQL Server instance " + instance + " does not exist on host " + host + ".");
            }
            case "msg_server_list": {
                List<GtObject> databases = new ArrayList<>();
                databases.add(object(new GtAttr("exch_db_server", GtProtocol.TYPE_STRING, new GtValue(string(m, "exch_db_server")))));
                for (JsonNode db : hostData(host).path("exchange").path("databases")) {
                    databases.add(object(new GtAttr("name", GtProtocol.TYPE_STRING, new GtValue(db.asText()))));
                }
                return databases.toArray(new GtObject[0]);
            }
            default:
                throw error("Remote agent " + job.get("command") + " does not know the message " + type + ".");
        }
    }

    /**
     * Encrypts (or decrypts) data for an agent: AES in CBC mode with PKCS5 padding, the key and the
     * initialisation vector being the bytes of the given texts.
     */
    static byte[] crypt(byte[] data, String key, String iv, boolean encrypt) throws ErrinfoException {
        if (key == null || iv == null) {
            throw error("The job has no encryption key.");
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                    new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw error("Unable to " + (encrypt ? "encrypt" : "decrypt") + " the data: " + e.getMessage());
        }
    }

    /**
     * The file-system agent's messages about the NAS devices it reaches (seed "agentData", host,
     * "nasDevices"): a connect with the device's management or NDMP credentials opens the device
     * for the job; the other messages answer from the device connected.
     */
    private GtObject[] nas(long jobId, String host, String type, GtObject m) throws ErrinfoException {
        switch (type) {
            case "nas snap connect":
            case "ndmp connect": {
                boolean ndmp = type.equals("ndmp connect");
                JsonNode device = nasDevice(host, string(m, "client"));
                if (!device.path(ndmp ? "ndmp user" : "management user").asText().equals(string(m, ndmp ? "ndmp_username" : "nas_username"))
                        || !device.path(ndmp ? "ndmp password" : "management password").asText()
                            .equals(string(m, ndmp ? "ndmp_password" : "nas_password"))) {
                    throw error("Authentication to NAS device " + string(m, "client") + " failed: wrong user name or password.");
                }
                Map<Long, JsonNode> sessions = ndmp ? ndmpSessions : nasSessions;
                synchronized (sessions) {
                    sessions.put(jobId, device);
                }
                return null;
            }
            case "nas snap device info": {
                JsonNode device = session(nasSessions, jobId);
                List<GtAttr> attrs = new ArrayList<>();
                for (String name : List.of("host_name", "vendor_name", "product_name", "server_revision", "serial_number")) {
                    attrs.add(new GtAttr(name, GtProtocol.TYPE_STRING, new GtValue(device.path(name).asText())));
                }
                device.path("capabilities").fields().forEachRemaining(c -> attrs.add(
                        new GtAttr(c.getKey(), GtProtocol.TYPE_BOOLEAN, new GtValue(c.getValue().asBoolean()))));
                return reply(attrs.toArray(new GtAttr[0]));
            }
            case "nas snap replication info": {
                String saveSet = string(m, "NAS save set");
                List<GtObject> policies = new ArrayList<>();
                for (JsonNode p : session(nasSessions, jobId).path("replication policies")) {
                    if (saveSet == null || saveSet.equals(p.path("replication policy source").asText())) {
                        List<GtAttr> attrs = new ArrayList<>();
                        p.fields().forEachRemaining(f -> attrs.add(
                                new GtAttr(f.getKey(), GtProtocol.TYPE_STRING, new GtValue(f.getValue().asText()))));
                        policies.add(object(attrs.toArray(new GtAttr[0])));
                    }
                }
                return policies.toArray(new GtObject[0]);
            }
            case "snap saveset mount":
                return nasMount(host, m);
            case "is saveset a file": {
                String path = string(m, "saveset path");
                boolean file = false;
                for (JsonNode device : hostData(host).path("nasDevices")) {
                    for (JsonNode f : device.path("files")) {
                        file |= f.asText().equals(path);
                    }
                }
                return reply(new GtAttr("snap mount saveset file check", GtProtocol.TYPE_STRING,
                        new GtValue(Boolean.toString(file))));
            }
            case "ndmp get server and host info": {
                JsonNode device = session(ndmpSessions, jobId);
                List<GtAttr> attrs = new ArrayList<>();
                for (String name : List.of("host_name", "vendor_name", "product_name", "os_type", "os_version", "server_revision")) {
                    attrs.add(new GtAttr(name, GtProtocol.TYPE_STRING, new GtValue(device.path(name).asText())));
                }
                attrs.add(new GtAttr("ndmp_version", GtProtocol.TYPE_INT, new GtValue(device.path("ndmp_version").asInt())));
                attrs.add(new GtAttr("ndmp_support_checkpoint_restart", GtProtocol.TYPE_BOOLEAN,
                        new GtValue(device.path("ndmp_support_checkpoint_restart").asBoolean())));
                return reply(attrs.toArray(new GtAttr[0]));
            }
            case "ndmp get backuptypes": {
                JsonNode device = session(ndmpSessions.containsKey(jobId) ? ndmpSessions : nasSessions, jobId);
                List<GtObject> types = new ArrayList<>();
                for (JsonNode t : device.path("backup types")) {
                    List<GtAttr> attrs = new ArrayList<>();
                    t.fields().forEachRemaining(f -> attrs.add(
                            new GtAttr(f.getKey(), GtProtocol.TYPE_STRING, new GtValue(f.getValue().asText()))));
                    types.add(object(attrs.toArray(new GtAttr[0])));
                }
                return types.toArray(new GtObject[0]);
            }
            case "ndmp check support filebrowse":
                return reply(new GtAttr("ndmp_support_filebrowse", GtProtocol.TYPE_BOOLEAN,
                        new GtValue(session(ndmpSessions, jobId).path("ndmp_support_filebrowse").asBoolean())));
            case "ndmp list files":
                return ndmpListFiles(session(ndmpSessions, jobId), m.getAttrMap().containsKey("list fstab") ? null
                        : string(m, "dir"), m.getSingleValueForAttr("maxentries").getIntValue());
            default:
                throw error("Remote agent nsrfsra does not know the message " + type + ".");
        }
    }

    /** The NAS device the agent of the host reaches under the name. */
    private JsonNode nasDevice(String host, String name) throws ErrinfoException {
        JsonNode device = hostData(host).path("nasDevices").path(name == null ? "" : name.toLowerCase());
        if (device.isMissingNode()) {
            throw error("Unable to connect to NAS device " + name + ".");
        }
        return device;
    }

    private static JsonNode session(Map<Long, JsonNode> sessions, long jobId) throws ErrinfoException {
        synchronized (sessions) {
            JsonNode device = sessions.get(jobId);
            if (device == null) {
                throw error("No connection to a NAS device has been opened.");
            }
            return device;
        }
    }

    /**
     * The file systems of the NAS device (no dir), or the entries directly under the dir, from the
     * device's file systems and file list (a path ending in "/" is a directory), up to max.
     */
    private static GtObject[] ndmpListFiles(JsonNode device, String dir, int max) throws ErrinfoException {
        List<GtObject> entries = new ArrayList<>();
        if (dir == null) {
            for (JsonNode fs : device.path("file systems")) {
                entries.add(object(new GtAttr("name", GtProtocol.TYPE_STRING, new GtValue(fs.path("name").asText())),
                        new GtAttr("object_type", GtProtocol.TYPE_STRING, new GtValue("mount point")),
                        new GtAttr("filesystem type", GtProtocol.TYPE_STRING, new GtValue(fs.path("type").asText()))));
            }
            return entries.toArray(new GtObject[0]);
        }
        String prefix = dir.endsWith("/") ? dir : dir + "/";
        List<String> seen = new ArrayList<>();
        for (JsonNode f : device.path("files")) {
            String path = f.asText();
            if (path.startsWith(prefix) && path.length() > prefix.length()) {
                String rest = path.substring(prefix.length());
                int slash = rest.indexOf('/');
                String name = slash < 0 ? rest : rest.substring(0, slash);
                if (!seen.contains(name) && seen.size() < max) {
                    seen.add(name);
                    entries.add(object(new GtAttr("name", GtProtocol.TYPE_STRING, new GtValue(name)),
                            new GtAttr("object_type", GtProtocol.TYPE_STRING, new GtValue(slash < 0 ? "file" : "dir"))));
                }
            }
        }
        boolean known = !seen.isEmpty();
        for (JsonNode fs : device.path("file systems")) {
            known |= prefix.equals(fs.path("name").asText() + "/");
        }
        for (JsonNode f : device.path("files")) {
            known |= f.asText().startsWith(prefix);
        }
        if (!known) {
            throw error("Directory " + dir + " does not exist on NAS device " + device.path("host_name").asText() + ".");
        }
        return entries.toArray(new GtObject[0]);
    }

    /**
     * Mounts the snapshot backup (a save set of the media database) of the NAS device on the
     * destination host; with NSR_USE_EXISTING_MOUNTPOINT Yes a mount made before is reused.
     */
    private GtObject[] nasMount(String host, GtObject m) throws ErrinfoException {
        String client = string(m, "client");
        String ssid = string(m, "ssid");
        nasDevice(host, client);
        String saveSetName;
        try {
            saveSetName = media.saveSet(ssid).getName();
        } catch (IllegalArgumentException e) {
            throw error("Backup " + ssid + " does not exist.");
        }
        String key = client.toLowerCase() + " " + ssid + " " + string(m, "destination host");
        String path;
        synchronized (nasMounts) {
            path = nasMounts.get(key);
            if (path == null || !"Yes".equals(string(m, "NSR_USE_EXISTING_MOUNTPOINT"))) {
                path = "/nsr/tmp/nasmount/" + client.toLowerCase() + "/" + ssid + "-" + (nasMounts.size() + 1);
                nasMounts.put(key, path);
            }
        }
        return reply(new GtAttr("result", GtProtocol.TYPE_STRING, new GtValue("success")),
                new GtAttr("mount path", GtProtocol.TYPE_STRING, new GtValue(path)),
                new GtAttr("saveset path", GtProtocol.TYPE_STRING, new GtValue(path + saveSetName)));
    }

    private String indexClient(long jobId) throws ErrinfoException {
        synchronized (indexClients) {
            String client = indexClients.get(jobId);
            if (client == null) {
                throw error("No file index has been connected.");
            }
            return client;
        }
    }

    /** The client's backups as of the time (seconds): the newest of each save set name saved by then. */
    private List<SaveSet> backupsAt(String client, long time) {
        Map<String, SaveSet> found = new LinkedHashMap<>();
        for (SaveSet ss : media.range(client, null, null, null, null, null)) {
            if (ss.getSaveTime().getTime() / 1000 <= time) {
                found.putIfAbsent(ss.getName(), ss);
            }
        }
        return new ArrayList<>(found.values());
    }

    /**
     * The file index of the client at the time, under the dir: the directories that lead to the
     * backups' save set paths, and inside a backup its files, those of the client's file system
     * (this machine's), each with its modification time and the backup's save time.
     */
    private GtObject[] listIndex(String client, String dir, long time) throws ErrinfoException {
        Path at = Path.of(dir);
        Map<String, GtObject> entries = new TreeMap<>();
        for (SaveSet ss : backupsAt(client, time)) {
            Path saved = Path.of(ss.getName());
            GtValue saveTime = GtValue.createGtValueTime(ss.getSaveTime());
            if (at.startsWith(saved)) {
                for (GtObject o : listFiles(dir)) {
                    entries.putIfAbsent(string(o, "name"), object(o.getAttrList()[0], o.getAttrList()[1], o.getAttrList()[2],
                            o.getAttrList()[3], new GtAttr("savetime", GtProtocol.TYPE_TIME_T, saveTime)));
                }
            } else if (saved.startsWith(at) && saved.getNameCount() > at.getNameCount()) {
                String name = saved.getName(at.getNameCount()).toString();
                entries.putIfAbsent(name, object(new GtAttr("name", GtProtocol.TYPE_STRING, new GtValue(name)),
                        new GtAttr("object_type", GtProtocol.TYPE_STRING, new GtValue("dir")),
                        new GtAttr("savetime", GtProtocol.TYPE_TIME_T, saveTime)));
            }
        }
        return entries.values().toArray(new GtObject[0]);
    }

    /** The files of the client's backups at the time under the path whose names match the pattern. */
    private GtObject[] searchIndex(String client, String path, String pattern, long time) throws ErrinfoException {
        PathMatcher matcher = FileSystems.getDefault().getPathMatcher("glob:" + pattern);
        Map<String, GtObject> entries = new TreeMap<>();
        for (SaveSet ss : backupsAt(client, time)) {
            Path root = Path.of(path == null || path.isEmpty() ? ss.getName() : path);
            if (!root.startsWith(ss.getName()) && !Path.of(ss.getName()).startsWith(root)) {
                continue;
            }
            root = root.startsWith(ss.getName()) ? root : Path.of(ss.getName());
            try (Stream<Path> walk = Files.walk(root, 8)) {
                for (Path p : walk.filter(p -> p.getFileName() != null && matcher.matches(p.getFileName())).limit(1000).toList()) {
                    entries.putIfAbsent(p.toString(), object(new GtAttr("name", GtProtocol.TYPE_STRING, new GtValue(p.toString())),
                            new GtAttr("object_type", GtProtocol.TYPE_STRING, new GtValue(Files.isDirectory(p) ? "dir" : "file")),
                            new GtAttr("savetime", GtProtocol.TYPE_TIME_T, GtValue.createGtValueTime(ss.getSaveTime()))));
                }
            } catch (IOException | UncheckedIOException e) {
                throw error("Unable to search the file index of " + client + ": " + e.getMessage());
            }
        }
        return entries.values().toArray(new GtObject[0]);
    }

    /**
     * A share of a file server (an NFS "server:/path" or a Windows share under two backslashes)
     * can be opened when the server is an agent host this stand-in plays, whose file system is
     * this machine's.
     */
    private void openShare(String share) throws ErrinfoException {
        String server = share.startsWith("\\\\") ? share.substring(2).split("\\\\")[0] : share.split(":")[0];
        if (store(server) == null) {
            throw error("Unable to connect to the file server " + server + " of share " + share + ".");
        }
    }

    /**
     * Mounts a backup of the media database for the job: a new directory that holds the backup's
     * save set path, as a link to that path of the client's file system (this machine's).
     */
    private Path mount(long jobId, String ssid) throws ErrinfoException, IOException {
        String name;
        try {
            name = media.saveSet(ssid).getName();
        } catch (IllegalArgumentException e) {
            throw error("Backup " + ssid + " does not exist.");
        }
        Path point = Path.of(System.getProperty("java.io.tmpdir"), "nsr-bbb", ssid + "-" + jobId);
        Path target = Path.of(name);
        Path link = point.resolve(target.getRoot() == null ? target : target.getRoot().relativize(target));
        Files.createDirectories(link.getParent());
        if (target.getNameCount() == 0) {
            Files.deleteIfExists(point);
            Files.createSymbolicLink(point, target);
        } else {
            Files.deleteIfExists(link);
            Files.createSymbolicLink(link, target);
        }
        synchronized (mounts) {
            mounts.put(jobId, point);
        }
        return point;
    }

    /** Removes the job's mount point, if it mounted one. */
    private void unmount(long jobId) throws IOException {
        Path point;
        synchronized (mounts) {
            point = mounts.remove(jobId);
        }
        if (point != null && Files.exists(point, LinkOption.NOFOLLOW_LINKS)) {
            List<Path> all;
            try (Stream<Path> walk = Files.walk(point)) {
                all = walk.sorted((x, y) -> y.getNameCount() - x.getNameCount()).toList();
            }
            for (Path p : all) {
                Files.deleteIfExists(p);
            }
        }
    }

    /** The entries of a directory, sorted by name: name, type (dir or file), size and mtime. */
    private GtObject[] listFiles(String dir) throws ErrinfoException {
        Path path = Path.of(dir == null || dir.isEmpty() ? "/" : dir);
        if (!Files.isDirectory(path)) {
            throw error("Directory " + dir + " does not exist.");
        }
        List<GtObject> entries = new ArrayList<>();
        try (Stream<Path> list = Files.list(path)) {
            for (Path p : list.sorted().toList()) {
                BasicFileAttributes a = Files.exists(p) ? Files.readAttributes(p, BasicFileAttributes.class)
                        : Files.readAttributes(p, BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
                entries.add(object(new GtAttr("name", GtProtocol.TYPE_STRING, new GtValue(p.getFileName().toString())),
                        new GtAttr("object_type", GtProtocol.TYPE_STRING, new GtValue(a.isDirectory() ? "dir" : "file")),
                        new GtAttr("size", GtProtocol.TYPE_LONG, new GtValue(a.size())),
                        new GtAttr("mtime", GtProtocol.TYPE_TIME_T,
                                GtValue.createGtValueTime(new Date(a.lastModifiedTime().toMillis())))));
            }
        } catch (IOException e) {
            throw error("Unable to list directory " + dir + ": " + reason(e));
        }
        return entries.toArray(new GtObject[0]);
    }

    /** The mount points of block-device file systems (/proc/mounts), as the fstab listing. */
    private GtObject[] mountPoints() throws ErrinfoException {
        List<GtObject> entries = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(Path.of("/proc/mounts"))) {
                String[] f = line.split(" ");
                if (f.length > 1 && f[0].startsWith("/dev/")) {
                    entries.add(object(new GtAttr("name", GtProtocol.TYPE_STRING, new GtValue(f[1].replace("\\040", " "))),
                            new GtAttr("object_type", GtProtocol.TYPE_STRING, new GtValue("mount point"))));
                }
            }
        } catch (IOException e) {
            throw error("Unable to read the file systems: " + reason(e));
        }
        return entries.toArray(new GtObject[0]);
    }

    /** A host is virtual when its local agent resource says its machine is a cluster or virtual. */
    private boolean isVirtual(String host) {
        String machine = nsrla(host).get("machine type");
        return "cluster".equalsIgnoreCase(machine) || "virtual".equalsIgnoreCase(machine);
    }

    private String osType(String host) {
        String os = nsrla(host).get("client OS type");
        return os != null && os.toLowerCase().startsWith("windows") ? "Windows" : "Unix";
    }

    /** The local agent resource of the host; an empty one for a host that is no agent host. */
    private ResourceStore.Entry nsrla(String host) {
        ResourceStore store = store(host);
        List<ResourceStore.Entry> found = store == null ? List.of() : store.find(new Attr[] {new Attr("type", "NSRLA")});
        return found.isEmpty() ? new ResourceStore.Entry("0") : found.get(0);
    }

    private boolean hasFeature(String host, String executable, String feature) {
        return !store(host).find(new Attr[] {new Attr("type", "NSR remote agent"), new Attr("executable", executable),
            new Attr("features", feature)}).isEmpty();
    }

    /**
     * The agent store of the host; a name of this machine (localhost, its host name, a loopback
     * address) that has no store of its own reaches the server's, when the server is this machine.
     */
    ResourceStore store(String host) {
        synchronized (agents) {
            ResourceStore store = host == null ? null : agents.get(host.toLowerCase());
            if (store == null && host != null && thisMachine(host) && thisMachine(server)) {
                store = agents.get(server.toLowerCase());
            }
            return store;
        }
    }

    private static boolean thisMachine(String host) {
        try {
            InetAddress local = InetAddress.getLocalHost();
            return host.equalsIgnoreCase("localhost") || host.equalsIgnoreCase(local.getHostName())
                    || host.equalsIgnoreCase(local.getCanonicalHostName())
                    || host.matches("[0-9.]+|[0-9a-fA-F:]*:[0-9a-fA-F:]*") && InetAddress.getByName(host).isLoopbackAddress();
        } catch (UnknownHostException e) {
            return host.equalsIgnoreCase("localhost");
        }
    }

    /** The agent data of the host, under its own name or, for this machine's names, the server's. */
    private JsonNode hostData(String host) {
        JsonNode data = agentData.path(host.toLowerCase());
        return data.isMissingNode() && thisMachine(host) && thisMachine(server) ? agentData.path(server.toLowerCase()) : data;
    }

    private ResourceStore.Entry job(long id) throws ErrinfoException {
        List<ResourceStore.Entry> found = jobs.find(new Attr[] {new Attr("job id", Long.toString(id))});
        if (found.isEmpty()) {
            throw new ErrinfoException(ErrinfoException.Severity.RECOVERABLE, ErrinfoException.Type.JOBS,
                    "Job " + id + " does not exist.");
        }
        return found.get(0);
    }

    private void end(ResourceStore.Entry job, String status, String why) throws IOException {
        jobs.set(job, new Attr[] {new Attr("job state", "COMPLETED"), new Attr("completion status", status),
            new Attr("end time", Long.toString(System.currentTimeMillis() / 1000))});
        NsrStandIn.jobLog(job, false, "Job %s ended: %s; job state %s, completion status %s", job.get("job id"), why,
                "COMPLETED", status);
    }

    private static String string(GtObject m, String name) {
        GtValue v = m.getSingleValueForAttr(name);
        return v == null ? null : v.getStringValue();
    }

    private static GtObject object(GtAttr... attrs) {
        GtObject o = new GtObject();
        o.setAttrList(attrs);
        return o;
    }

    private static GtObject[] reply(GtAttr... attrs) {
        return new GtObject[] {object(attrs)};
    }

    private static String reason(IOException e) {
        if (e instanceof NoSuchFileException) {
            return "no such file or directory";
        }
        if (e instanceof DirectoryNotEmptyException) {
            return "directory not empty";
        }
        return e.getClass().getSimpleName().replace("Exception", "") + " " + e.getMessage();
    }

    private static ErrinfoException error(String msg) {
        return new ErrinfoException(ErrinfoException.Severity.RECOVERABLE, ErrinfoException.Type.NSR, msg);
    }
}
