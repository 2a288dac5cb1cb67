/*
 * Drives the REST endpoints that run work through a client host's agent and checks both their
 * answers and the jobs they leave behind, queried through /v3/global/jobs. The statically imported
 * helpers of TestServer send requests as the administrator and assert status codes. Long
 * operations answer 202 with a Location, and done polls that location until it redirects with 303,
 * returning the result's /v3/ path. Several tests count the active remote-command jobs before and
 * after a step, so an operation that leaves its agent job running shows up as a changed count.
 */
package local.backup.server;

import static local.backup.server.TestServer.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.InetAddress;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

/**
 * The REST API's jobs that go through the agent of a client host, on the stand-in's agents: the
 * file system of this machine, the seeded NAS device and SAP HANA system, the seeded backups.
 */
@ExtendWith(TestServer.NwRestApi.class)
class RestApiAgentTest {

    /**
     * Resource path of one seeded backup, shared by the browse, mount and queue tests; its id is
     * used as given.
     */
    private static final String BACKUP = "/v3/global/backups/5f0cb3a6-00000006-f7e0a8a0-64e0a8a0-00010000-c0a80a0a";
    /**
     * JSON fields common to NAS requests, with no braces and no password, so each request adds its
     * own password and closes the object.
     */
    private static final String NAS = "\"hostname\":\"nas01\",\"nasManagementUser\":\"nasadmin\"";

    /**
     * A fresh directory for each test, which the agent on this machine lists and changes as a real
     * file system path.
     */
    @TempDir
    Path dir;

    @Test
    void fileSystemInfo() throws Exception {
        Files.createDirectory(dir.resolve("docs"));
        // One directory and one five-byte file give a known listing: docs:dir and
        // notes.txt:file:5.
        Files.writeString(dir.resolve("notes.txt"), "12345");
        JsonNode info = JSON.readTree(expect(200, "POST", "/v3/internal/fsinfo",
                "{\"hostname\":\"localhost\",\"dir\":\"" + dir + "\",\"isDR\":false}").body());
        assertEquals("[docs:dir, notes.txt:file:5]", entries(info.path("collections").path("items")).toString());
        assertTrue(info.path("isDR").asBoolean());
        // a host without an agent cannot be reached: its error is reported, and its job ended
        assertTrue(expect(500, "POST", "/v3/internal/fsinfo", "{\"hostname\":\"nohost\",\"dir\":\"/\"}").body()
                .contains("Unable to connect to the client agent on host nohost."));
        // The failed job is found by its runOnHost value, and fl limits the answer to the two
        // fields compared.
        JsonNode job = get("/v3/global/jobs?q=runOnHost:nohost&fl=state,completionStatus").path("jobs").path(0);
        assertEquals("Completed/Failed", job.path("state").asText() + "/" + job.path("completionStatus").asText());
    }

    @Test
    void failedMessageFailsItsJob() throws Exception {
        // A loopback alias used by no other test in this file, so the job query below sees only
        // the two jobs made here.
        String info = "{\"hostname\":\"127.0.0.33\",\"dir\":\"%s\"}";
        expect(200, "POST", "/v3/internal/fsinfo", String.format(info, dir));
        assertTrue(expect(500, "POST", "/v3/internal/fsinfo", String.format(info, dir.resolve("none"))).body()
                .contains("does not exist"));
        // each agent job ends as its messages did
        JsonNode jobs = get("/v3/global/jobs?q=runOnHost:127.0.0.33&fl=id,completionStatus").path("jobs");
        // The expected order puts the failing second request's job before the successful first
        // one.
        assertEquals(List.of("Failed", "Succeeded"), jobs.findValuesAsText("completionStatus"));
    }

    @Test
    void newClientDefaults() throws Exception {
        // created posts the body and returns the new client's path.
        String client = created("/v3/global/clients", "{\"hostname\":\"web31.example.com\",\"saveSets\":[\"/srv\"]}");
        JsonNode made = get(client);
        assertEquals("Filesystem false", made.path("backupType").asText() + " " + made.path("ndmp").asBoolean());
        // A new file-system client lists two agent links, and its lockbox starts with no users.
        assertEquals(2, get(client + "/agents").path("links").size());
        assertEquals("[]", get("/v3/global/lockbox/web31.example.com").path("users").toString());
        // an NDMP client has no agents to list
        String nas = created("/v3/global/clients", "{\"hostname\":\"nas31\",\"ndmp\":true,\"remoteUser\":\"ndmpuser\","
                + "\"password\":\"Ndmp#User1\",\"saveSets\":[\"/vol/home\"]}");
        // An NDMP client answers 405 for its agents.
        expect(405, "GET", nas + "/agents", null);
    }

    @Test
    void thisMachineUnderOtherNames() throws Exception {
        // Both a loopback alias and the machine's own host name must reach this machine's agent
        // and find the seeded instance.
        for (String name : List.of("127.0.0.31", InetAddress.getLocalHost().getHostName())) {
            JsonNode hana = JSON.readTree(expect(200, "POST", "/v3/global/inspect",
                    "{\"hostname\":\"" + name + "\",\"type\":\"SAP HANA\"}").body());
            assertEquals("HDB", hana.path("saphana").path("instances").path(0).path("sid").asText());
        }
        String client = created("/v3/global/clients", "{\"hostname\":\"127.0.0.31\",\"saveSets\":[\"/etc\"]}");
        assertEquals(2, get(client + "/agents/remoteagents").path("count").asInt());
        // A name that only begins with the alias is not treated as this machine, so the inspection
        // fails.
        expect(500, "POST", "/v3/global/inspect", "{\"hostname\":\"127.0.0.31.example\",\"type\":\"SAP HANA\"}");
    }

    @Test
    void fileIndexBrowse() throws Exception {
        // Giving a startTime turns fsinfo into an index-browse session, answered with 202 and the
        // session's Location.
        String session = expect(202, "POST", "/v3/internal/fsinfo",
                "{\"hostname\":\"localhost\",\"dir\":\"/\",\"startTime\":\"2026-12-17T00:00:00Z\"}").headers()
                .firstValue("Location").orElseThrow();
        // The Location is absolute, so the path is cut from /v3/ on before it is passed to the
        // helpers.
        session = session.substring(session.indexOf("/v3/"));
        // The GET's answer is not a 202, so done polls the session URI it asked for.
        JsonNode root = get(done(admin("GET", session, null).response()));
        // Save times come back in UTC with milliseconds.
        assertEquals("etc dir 2026-12-16T22:00:00.000+00:00", root.path("items").path(0).path("name").asText() + " "
                + root.path("items").path(0).path("type").asText() + " " + root.path("items").path(0).path("saveTime").asText());
        // A PUT moves the open session to another directory.
        expect(202, "PUT", session, "{\"dir\":\"/etc\"}");
        JsonNode etc = get(done(admin("GET", session, null).response())).path("items");
        assertTrue(etc.toString().contains("\"name\":\"hostname\""));
        // each file with its modification time
        for (JsonNode item : etc) {
            if (item.path("name").asText().equals("hostname")) {
                // The item's mTime, parsed as an offset date-time, must equal the file's real
                // modification time to the millisecond.
                assertEquals(Files.getLastModifiedTime(Path.of("/etc/hostname")).toMillis(),
                        OffsetDateTime.parse(item.path("mTime").asText()).toInstant().toEpochMilli());
            }
        }
        // a session changes its directory alone
        expect(400, "PUT", session, "{\"hostname\":\"other\",\"dir\":\"/etc\"}");
        // The query is URL-encoded (%22 for quotes, %20 for spaces) and relies on this session's
        // job being the first active remote-command job listed.
        String job = get("/v3/global/jobs?q=type:%22generic%20remote%20command%22%20and%20state:Active&fl=id").path("jobs").path(0)
                .path("id").asText();
        // Deleting the session ends its agent job, which the next line checks.
        expect(204, "DELETE", session, null);
        assertEquals("Completed", get("/v3/global/jobs/" + job).path("state").asText());
        // before the first backup, the index holds nothing
        String before = expect(202, "POST", "/v3/internal/fsinfo",
                "{\"hostname\":\"localhost\",\"dir\":\"/\",\"startTime\":\"2026-12-01T00:00:00Z\"}").headers()
                .firstValue("Location").orElseThrow();
        // An index browse from a time before the first backup returns an empty list.
        assertEquals(0, get(done(admin("GET", before.substring(before.indexOf("/v3/")), null).response())).path("count").asInt());
    }

    @Test
    void storageNodeFolders() throws Exception {
        String op = "/v3/global/storagenodes/localhost/op/";
        // Folders are created one level at a time: two inside one, inside the temporary directory.
        expect(204, "POST", op + "createfolder", "{\"path\":\"" + dir + "\",\"name\":\"one\"}");
        expect(204, "POST", op + "createfolder", "{\"path\":\"" + dir.resolve("one") + "\",\"name\":\"two\"}");
        JsonNode browse = JSON.readTree(expect(200, "POST", op + "browsefolder", "{\"path\":\"" + dir + "\"}").body());
        assertEquals("[one:dir]", entries(browse.path("collections").path("items")).toString());
        // a folder that holds one cannot be deleted
        expect(400, "POST", op + "deletefolder", "{\"path\":\"" + dir.resolve("one") + "\"}");
        // Deleting the empty leaf succeeds, and the folder is really gone from disk.
        expect(204, "POST", op + "deletefolder", "{\"path\":\"" + dir.resolve("one/two") + "\"}");
        assertFalse(Files.exists(dir.resolve("one/two")));
        // Creating a folder under a parent that does not exist fails with 500.
        expect(500, "POST", op + "createfolder", "{\"path\":\"" + dir.resolve("none") + "\",\"name\":\"x\"}");
        // a share of a file server: the agent's job ends however the share's check ends
        String active = "/v3/global/jobs?q=state:Active%20and%20type:%22generic%20remote%20command%22";
        int running = get(active).path("count").asInt();
        // Template of a share request: the first %s is the file server and the second is an extra
        // JSON fragment holding credentials, or nothing.
        String share = "{\"path\":\"" + dir + "\",\"fileServer\":\"%s\"%s}";
        JsonNode shared = JSON.readTree(expect(200, "POST", op + "browsefolder",
                String.format(share, "localhost", ",\"remoteUser\":\"backup\",\"password\":\"secret\"")).body());
        assertEquals("[one:dir]", entries(shared.path("collections").path("items")).toString());
        // An unknown file server fails with 500, and a request with no credentials fails with 400
        // (next line).
        expect(500, "POST", op + "browsefolder", String.format(share, "nfs9", ",\"remoteUser\":\"backup\""));
        expect(400, "POST", op + "browsefolder", String.format(share, "localhost", ""));
        // None of the share checks, successful or failed, leaves a remote-command job active.
        assertEquals(running, get(active).path("count").asInt());
    }

    @Test
    void remoteAgents() throws Exception {
        // The agents of the first listed client.
        String agents = "/v3/global/clients/" + get("/v3/global/clients").path("clients").path(0).path("resourceId")
                .path("id").asText() + "/agents/remoteagents";
        assertEquals(2, get(agents).path("count").asInt());
        // An agent type can be fetched by name and lists its features.
        assertTrue(get(agents + "/Filesystem").path("features").toString().contains("\"List Directory 2\""));
        // An agent type that the client does not offer answers 404.
        expect(404, "GET", agents + "/Oracle", null);
    }

    @Test
    void localAgents() throws Exception {
        String server = "/v3/global/clients/" + get("/v3/global/clients").path("clients").path(0).path("resourceId").path("id").asText();
        // The first client's local agent is seeded with connection encryption on.
        assertTrue(get(server + "/agents/localagent").path("localAgents").path(0).path("connectionEncryption").asBoolean());
        // winapp01's agent is not seeded as encrypted
        String winapp = created("/v3/global/clients", "{\"hostname\":\"winapp01\"}");
        JsonNode agent = get(winapp + "/agents/localagent").path("localAgents").path(0);
        assertEquals("winapp01", agent.path("name").asText());
        assertFalse(agent.path("connectionEncryption").asBoolean());
    }

    @Test
    void nasInfoMountAndProbe() throws Exception {
        String active = "/v3/global/jobs?q=state:Active%20and%20type:%22generic%20remote%20command%22";
        int running = get(active).path("count").asInt();
        // Listing without a save set returns both of the device's collections.
        JsonNode all = JSON.readTree(expect(200, "POST", "/v3/internal/nas", "{" + NAS + ",\"nasManagementPassword\":\"Nas#Admin1\"}").body());
        assertEquals(2, all.path("collections").path("count").asInt());
        JsonNode home = JSON.readTree(expect(200, "POST", "/v3/internal/nas",
                "{" + NAS + ",\"nasManagementPassword\":\"Nas#Admin1\",\"nasSaveSet\":\"/vol/home\"}").body());
        // Naming a save set narrows the answer to that volume's replication policy.
        assertEquals("home-weekly", home.path("collections").path("items").path(0).path("replicationPolicyName").asText());
        // A wrong management password fails with 500.
        expect(500, "POST", "/v3/internal/nas", "{" + NAS + ",\"nasManagementPassword\":\"wrong\"}");
        JsonNode mount = JSON.readTree(expect(200, "POST", "/v3/internal/nas/mount",
                "{\"client\":\"nas01\",\"ssid\":\"4158718112\",\"destinationHost\":\"localhost\",\"isNSRUseExistingMountpoint\":false}").body());
        // The mount path ends with the save-set id, a suffix, and the etc directory inside it.
        assertTrue(mount.path("saveSetPath").asText().endsWith("4158718112-1/etc"));
        String probe = "{\"hostname\":\"nas01\",\"type\":\"IsSavesetFile\",\"savesetName\":\"%s\"}";
        // The probe reports true for a file in a save set and false for a directory (next
        // assertion).
        assertTrue(JSON.readTree(expect(200, "POST", "/v3/internal/nas/probe", String.format(probe, "/vol/projects/plan.txt"))
                .body()).path("snapMountSavesetFileCheck").asBoolean());
        assertFalse(JSON.readTree(expect(200, "POST", "/v3/internal/nas/probe", String.format(probe, "/vol/projects/src"))
                .body()).path("snapMountSavesetFileCheck").asBoolean());
        // The IsMountAlive probe type answers 501.
        expect(501, "POST", "/v3/internal/nas/probe", "{\"hostname\":\"nas01\",\"type\":\"IsMountAlive\"}");
        // The NAS calls leave no remote-command job active.
        assertEquals(running, get(active).path("count").asInt());
    }

    @Test
    void inspect() throws Exception {
        JsonNode nas = JSON.readTree(expect(200, "POST", "/v3/global/inspect/nas", "{" + NAS
                + ",\"nasManagementPassword\":\"Nas#Admin1\",\"ndmpUsername\":\"ndmpuser\",\"ndmpPassword\":\"Ndmp#User1\"}").body());
        // NAS inspection reports its licences as one comma-separated string and its backup types
        // as an array.
        assertEquals("Snapshot, Local Replication, NDMP", nas.path("nasLicenseFor").asText());
        assertEquals("[\"dump\",\"tar\"]", nas.path("backupTypes").toString());
        String ndmp = "{\"hostname\":\"nas01\",\"userName\":\"ndmpuser\",\"password\":\"%s\"}";
        JsonNode filer = JSON.readTree(expect(200, "POST", "/v3/global/inspect/ndmp", String.format(ndmp, "Ndmp#User1")).body());
        assertEquals(2, filer.path("ndmpFileDetails").size());
        // A wrong NDMP password fails with 500.
        expect(500, "POST", "/v3/global/inspect/ndmp", String.format(ndmp, "wrong"));
        JsonNode files = JSON.readTree(expect(200, "POST", "/v3/internal/fsinfo/ndmp",
                "{\"hostname\":\"nas01\",\"userName\":\"ndmpuser\",\"password\":\"Ndmp#User1\",\"dir\":\"/vol/projects\"}").body());
        // The NDMP file list returns plan.txt as a file and src as a directory, in that order.
        assertEquals("plan.txt file, src dir", files.path("fileList").path("items").path(0).path("name").asText() + " "
                + files.path("fileList").path("items").path(0).path("type").asText() + ", "
                + files.path("fileList").path("items").path(1).path("name").asText() + " "
                + files.path("fileList").path("items").path(1).path("type").asText());
        JsonNode hana = JSON.readTree(expect(200, "POST", "/v3/global/inspect", "{\"hostname\":\"localhost\",\"type\":\"SAP HANA\"}").body());
        // Inspecting this machine finds the seeded instance as SID HDB with instance number 00.
        assertEquals("HDB/00", hana.path("saphana").path("instances").path(0).path("sid").asText() + "/"
                + hana.path("saphana").path("instances").path(0).path("instanceId").asText());
        JsonNode sql = JSON.readTree(expect(200, "POST", "/v3/global/inspect", "{\"hostname\":\"winapp01\",\"type\":\"SQL Server\"}").body());
        // The second SQL instance lists its databases in the order compared here.
        assertEquals("REPORTS [master, Reports]", sql.path("instances").path(1).path("name").asText() + " "
                + sql.path("instances").path(1).path("databases").findValuesAsText("name"));
        JsonNode exchange = JSON.readTree(expect(200, "POST", "/v3/global/inspect/exchange", "{\"hostname\":\"winapp01\"}").body());
        assertEquals("[\"Mailbox Database 01\",\"Mailbox Database 02\"]", exchange.path("databases").toString());
        // the host has no SQL Server agent
        expect(400, "POST", "/v3/global/inspect/sqlvdi", "{\"hostname\":\"localhost\"}");
    }

    @Test
    void sapHanaCatalog() throws Exception {
        // Making the client also creates the host's lockbox, which the next assertion reads.
        String client = expect(201, "POST", "/v3/global/clients", "{\"hostname\":\"localhost\",\"backupType\":\"SAP HANA\","
                + "\"ndmp\":false,\"backupConfig\":{\"sid\":\"HDB\",\"user\":\"SYSTEM\",\"password\":\"Hana#System1\",\"mdc\":true}}")
                .headers().firstValue("Location").orElseThrow();
        // the host's lockbox, made with the client, lets root on the host read the credentials
        assertEquals("[\"root@localhost\"]", get("/v3/global/lockbox/localhost").path("users").toString());
        // The browse operation hangs under the new client's SAPHANA remote agent.
        String browse = client.substring(client.indexOf("/v3/")) + "/agents/remoteagents/SAPHANA/op/browse";
        JsonNode ten1 = JSON.readTree(expect(200, "POST", browse,
                "{\"user\":\"SYSTEM\",\"password\":\"Hana#System1\",\"database\":\"TEN1\"}").body());
        // The tenant's backups come back with the larger backup id first.
        assertEquals("1797199300012 1797112900789", ten1.path("items").path(0).path("backupId").asText() + " "
                + ten1.path("items").path(1).path("backupId").asText());
        // The catalog can also be read with a store key instead of a user and password.
        JsonNode ten2 = JSON.readTree(expect(200, "POST", browse, "{\"hdbsqlUser\":\"hdbadm\",\"storeKey\":\"BKPKEY\",\"database\":\"TEN2\"}").body());
        assertEquals(1, ten2.path("count").asInt());
        // A wrong password fails with 500.
        expect(500, "POST", browse, "{\"user\":\"SYSTEM\",\"password\":\"wrong\",\"database\":\"TEN1\"}");
    }

    @Test
    void sapHanaTenantAdminWithoutDatabase() throws Exception {
        // A tenant administrator with an empty database list is refused with 400 when the client
        // is created.
        expect(400, "POST", "/v3/global/clients", "{\"hostname\":\"localhost\",\"backupType\":\"SAP HANA\",\"backupConfig\":"
                + "{\"sid\":\"HDB\",\"user\":\"SYSTEM\",\"password\":\"Hana#System1\",\"mdc\":true,\"tenantAdmin\":true,\"databases\":[]}}");
    }

    @Test
    void blockBasedBackupMountBrowseAndQueue() throws Exception {
        // Browsing a block-based backup lists its top level as name-to-type pairs.
        JsonNode browsed = JSON.readTree(expect(200, "POST", BACKUP + "/browse", "{\"hostname\":\"localhost\",\"type\":\"BBB\"}").body());
        assertEquals("[{\"etc\":\"dir\"}]", browsed.path("items").toString());
        // a type other than BBB, or none, is refused
        expect(400, "POST", BACKUP + "/browse", "{\"hostname\":\"localhost\",\"type\":\"Filesystem\"}");
        expect(400, "POST", BACKUP + "/browse", "{\"hostname\":\"localhost\"}");

        // A mount runs as a queued task; done follows it to the mount session.
        String mountSession = done(expect(202, "POST", BACKUP + "/op/mount", "{\"hostname\":\"localhost\"}"));
        JsonNode mount = get(mountSession);
        assertEquals("ACTIVE", mount.path("state").asText());
        // The mount path is a real directory on this machine that holds the backup's etc.
        assertTrue(Files.isDirectory(Path.of(mount.path("mountPath").asText(), "etc")));
        // A second mount of the same backup while one is active is refused.
        expect(400, "POST", BACKUP + "/op/mount", "{\"hostname\":\"localhost\"}");
        String contents = done(expect(202, "POST", mountSession + "/browse", "{\"dir\":\"etc\"}"));
        assertTrue(get(contents).path("items").toString().contains("{\"hostname\":\"file\"}"));
        // Deleting the session unmounts and removes the mount path.
        expect(204, "DELETE", mountSession, null);
        assertFalse(Files.exists(Path.of(mount.path("mountPath").asText())));

        // mounted again after the unmount, then cancelled as a job
        String again = done(expect(202, "POST", BACKUP + "/op/mount", "{\"hostname\":\"localhost\"}"));
        // The session's last path segment is the id of its job.
        String jobId = again.substring(again.lastIndexOf('/') + 1);
        String mountPath = get(again).path("mountPath").asText();
        // Cancelling that job also unmounts and removes the path, and the job ends as Cancelled.
        expect(202, "POST", "/v3/global/jobs/" + jobId + "/op/cancel", "{}");
        assertFalse(Files.exists(Path.of(mountPath)));
        assertEquals("Cancelled", get("/v3/global/jobs/" + jobId).path("completionStatus").asText());
        String third = done(expect(202, "POST", BACKUP + "/op/mount", "{\"hostname\":\"localhost\"}"));
        // A new mount gets a new session path.
        assertFalse(third.equals(again));
        expect(204, "DELETE", third, null);
    }

    @Test
    void workerQueue() throws Exception {
        String queue = expect(202, "POST", BACKUP + "/op/mount", "{\"hostname\":\"127.0.0.1\"}").headers()
                .firstValue("Location").orElseThrow();
        // The queue entry's last path segment is the worker id.
        String worker = queue.substring(queue.lastIndexOf('/') + 1);
        // The GET of the queue entry is not a 202, so done polls its URI until it redirects to the
        // session.
        String session = done(admin("GET", "/v3/global/queue/" + worker, null).response());
        // Once the task has ended, the worker resource also redirects with 303.
        assertEquals(303, admin("GET", "/v3/internal/workers/" + worker, null).status());
        // the task has ended: there is nothing left to cancel
        expect(204, "DELETE", "/v3/internal/workers/" + worker, null);
        // An unknown queue entry answers 404.
        expect(404, "DELETE", "/v3/global/queue/1", null);
        expect(204, "DELETE", session, null);
    }

    /**
     * Polls the queue that the accepted answer names (or that was asked) until its task is done,
     * and follows it.
     */
    private static String done(HttpResponse<String> accepted) throws Exception {
        // A 202 names the queue in its Location; any other answer is taken to be the queue itself,
        // read from its request URI.
        String location = accepted.statusCode() == 202 ? accepted.headers().firstValue("Location").orElseThrow()
                : accepted.uri().toString();
        String path = location.substring(location.indexOf("/v3/"));
        // Up to 100 polls, 100 ms apart, so a task gets about ten seconds before the test fails.
        for (int i = 0; i < 100; i++) {
            HttpResponse<String> status = admin("GET", path, null).response();
            // A 303 means the task is done, and its Location is the result, returned as a /v3/
            // path.
            if (status.statusCode() == 303) {
                String next = status.headers().firstValue("Location").orElseThrow();
                return next.substring(next.indexOf("/v3/"));
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the task of " + path + " did not end");
    }

    /** Each entry as name:type, with :size for files. */
    private static List<String> entries(JsonNode items) {
        List<String> entries = new ArrayList<>();
        for (JsonNode item : items) {
            // Only files get a size: notes.txt with size 5 becomes notes.txt:file:5, while a
            // directory stays docs:dir.
            entries.add(item.path("name").asText() + ":" + item.path("type").asText()
                    + (item.path("type").asText().equals("file") ? ":" + item.path("size").asText() : ""));
        }
        return entries;
    }
}
