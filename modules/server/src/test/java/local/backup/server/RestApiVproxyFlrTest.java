/*
 * Tests the REST API's file-level restore, backup inspection and plug-in registration against two
 * vProxy servers and a /vcui service started inside the test JVM over HTTPS. start() makes a key
 * pair with keytool and trusts it in the JVM. It then starts the first vProxy on a free localhost
 * port, points the seeded vProxy resource at that port, registers the second vProxy, and starts
 * the plug-in service; stop() stops all three. Most tests start a mount job, read the job's
 * session id, and then drive browse sessions, FLR recovers or a cancel on that session. The three
 * servers stay up for the whole class, so each test makes its own mount.
 */
package local.backup.server;

import static local.backup.server.TestServer.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.InetSocketAddress;
import java.net.http.HttpClient;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import javax.net.ssl.HttpsURLConnection;

import local.backup.stub.vproxy.VcuiStandIn;
import local.backup.stub.vproxy.VproxyStandIn;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The REST API's vProxy jobs on stand-ins: a VM backup's file-level restore (the nsrvproxy_flr
 * mount job, then the mount session and browse sessions on the vProxy) and the VC-type vCenter
 * plug-in registration (the /vcui service on the request's host, port 9090). A second vProxy,
 * {@value #SECOND_VPROXY}, is set through the REST API.
 */
@ExtendWith(TestServer.NwRestApi.class)
class RestApiVproxyFlrTest {

    /**
     * One password serves the keystore, the trust step, both vProxy servers and the plug-in
     * service.
     */
    private static final char[] STORE_PASSWORD = "vproxy-test".toCharArray();
    /** the seeded VM backup (nsr-seed.json) and the vProxy resource the stand-in plays */
    private static final String VM_BACKUP = "/v3/global/backups/5f0cb3a6-00000006-f9e0a8c0-64e0a8c0-00010000-c0a80a0a";
    /** the address the plug-in test sends its request to: the /vcui stand-in listens there on 9090 */
    private static final String VCUI_HOST = "127.0.0.22";
    /**
     * This address is in the certificate's subject alternative names, so HTTPS calls to the second
     * vProxy pass the host check.
     */
    private static final String SECOND_VPROXY = "127.0.0.24";
    /** web01's backups on the vCenter 127.0.0.2 (nsr-seed.json): the latest holds three guest files, the other none */
    private static final String WEB01_BACKUPS = "/v3/global/vmware/vcenters/127.0.0.2/protectedvms/"
            + "50123456-aaaa-4bbb-8ccc-000000000001/backups/5f0cb3a6-00000006-";

    /**
     * Set in start() and stopped in stop(). Tests also read what a server recorded, for example
     * restored files or plug-in registrations.
     */
    private static VproxyStandIn vproxy;
    private static VproxyStandIn secondVproxy;
    private static VcuiStandIn vcui;

    @BeforeAll
    static void start() throws Exception {
        // The keystore is deleted first, because keytool -genkeypair fails when the alias already
        // exists in an existing keystore.
        Path keystore = base.resolve("vproxy.p12");
        Files.deleteIfExists(keystore);
        // Runs keytool from the running JDK's java.home and requires exit code 0. The subject
        // alternative names cover localhost and both fixed addresses, so a single certificate fits
        // all three servers.
        assertEquals(0, new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keystore", keystore.toString(), "-storetype", "PKCS12", "-storepass",
                new String(STORE_PASSWORD), "-alias", "vproxy", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=localhost", "-ext", "san=dns:localhost,ip:" + VCUI_HOST + ",ip:" + SECOND_VPROXY)
                .inheritIO().start().waitFor());
        // the REST API checks the stand-ins' certificate with the JVM's trust store
        trustCertificate("vproxy", keystore, STORE_PASSWORD, "vproxy");
        // Port is free when chosen and is then bound by the vProxy server and written into the
        // seeded resource.
        int vproxyPort = freePort();
        vproxy = new VproxyStandIn(new InetSocketAddress("localhost", vproxyPort), keystore.toString(), STORE_PASSWORD,
                "admin", "Vproxy#Admin1");
        // The server must be listening before the first mount test calls it.
        vproxy.start();
        // the seeded vProxy resource "localhost" points at the stand-in's port
        expect(204, "PUT", "/v3/global/vmware/vproxies/localhost", "{\"vProxyPort\":" + vproxyPort + "}");
        int secondPort = freePort();
        secondVproxy = new VproxyStandIn(new InetSocketAddress(SECOND_VPROXY, secondPort), keystore.toString(),
                STORE_PASSWORD, "admin2", "Vproxy#Admin2");
        secondVproxy.start();
        // The user and password match those given to the second vProxy server, which the REST API
        // then uses when it calls that server.
        expect(201, "POST", "/v3/global/vmware/vproxies", "{\"hostname\":\"" + SECOND_VPROXY + "\",\"vProxyPort\":"
                + secondPort + ",\"userName\":\"admin2\",\"password\":\"Vproxy#Admin2\",\"enabled\":true,"
                + "\"vCenterHostname\":\"vcenter.example.test\"}");
        // The plug-in service checks the backup server's own credentials, ADMIN and PASSWORD.
        vcui = new VcuiStandIn(new InetSocketAddress(VCUI_HOST, 9090), keystore.toString(), STORE_PASSWORD,
                ADMIN, PASSWORD);
        vcui.start();
    }

    @AfterAll
    static void stop() {
        // Each server is stopped separately.
        vproxy.stop();
        secondVproxy.stop();
        vcui.stop();
    }

    /** A file-level restore mount of the VM backup on the vCenter "localhost" */
    private static final String MOUNT = "{\"targetVCenterHostname\":\"localhost\",\"targetVmMoref\":\"vm-101\","
            + "\"targetVmName\":\"app-vm-01\",\"targetVmUserId\":\"root\",\"targetVmUserPassword\":\"Guest#1\"}";

    @Test
    void fileLevelRestore() throws Exception {
        // Mounts the seeded backup through the vProxy that is chosen when the request names none.
        String location = expect(201, "POST", VM_BACKUP + "/op/vmmount", MOUNT).headers().firstValue("Location").orElseThrow();
        JsonNode job = get(location.substring(location.indexOf("/v3/")));
        // The mount state is already Mounted when the job is read right after the 201.
        assertEquals("Mounted", job.path("vProxyMountState").asText(), job.toString());
        assertEquals("localhost", job.path("vProxyHostname").asText());
        // The session path is the backup's vmmount path followed by the session id taken from the
        // job.
        String session = VM_BACKUP + "/op/vmmount/" + job.path("vProxyMountSessionId").asText();
        JsonNode mounted = get(session);
        assertEquals("Mounted", mounted.path("status").path("state").asText());
        assertTrue(mounted.path("status").path("description").asText().contains("app-vm-01"), mounted.toString());
        // An unknown session id gives 404.
        expect(404, "GET", VM_BACKUP + "/op/vmmount/999", null);

        // two browse sessions on the mount; a folder that the backup does not hold is refused
        String browse = session + "/vmbrowse";
        // The first browse session starts in /etc. The second, made with an empty body, starts at
        // the default directory.
        String first = expect(201, "POST", browse, "{\"currentWorkingDirectory\":\"/etc\"}")
                .headers().firstValue("Location").orElseThrow();
        first = first.substring(first.indexOf("/v3/"));
        expect(201, "POST", browse, "{}");
        assertEquals(2, get(browse).path("count").asInt());
        JsonNode etc = get(first + "/contents");
        // /etc holds two entries: the folder app comes first, and the second entry's size is 2048,
        // returned as a string.
        assertEquals(2, etc.path("totalObjects").asInt(), etc.toString());
        assertEquals("app", etc.path("fileList").path(0).path("fileName").asText());
        assertEquals("Directory", etc.path("fileList").path(0).path("fileType").asText());
        assertEquals("2048", etc.path("fileList").path(1).path("fileSize").asText());
        // Moving to a folder that the backup does not hold is refused with 400. admin returns the
        // status without asserting it.
        assertEquals(400, admin("PUT", first, "{\"currentWorkingDirectory\":\"/opt\"}").status());
        // A non-numeric idleTimeout is refused with 400.
        expect(400, "PUT", first, "{\"idleTimeout\":\"soon\"}");
        expect(202, "PUT", first, "{\"currentWorkingDirectory\":\"/\"}");
        // Sorting by size, descending, with a page of 2 returns var first. totalObjects is still 3
        // and noMoreData is false, because one entry is on the next page.
        JsonNode root = get(first + "/contents?SortField=Size&SortAscending=No&PageSize=2");
        assertEquals(3, root.path("totalObjects").asInt());
        assertEquals("var", root.path("fileList").path(0).path("fileName").asText());
        assertEquals("73400", root.path("fileList").path(0).path("fileSize").asText());
        assertEquals("false", root.path("noMoreData").asText());
        // A page size above 1000 is refused with 400.
        expect(400, "GET", first + "/contents?PageSize=1001", null);
        // Deleting a browse session answers 200, not 204, and removes it from the session list.
        expect(200, "DELETE", first, null);
        assertEquals(1, get(browse).path("count").asInt());
    }

    /** The job of a mount through the vProxy named (the first enabled one when null) */
    private static JsonNode mount(String vProxy) throws Exception {
        // Adds a vProxy member by replacing the closing brace of MOUNT. This works because MOUNT
        // holds only one "}", at its end.
        String location = expect(201, "POST", VM_BACKUP + "/op/vmmount", vProxy == null ? MOUNT
                : MOUNT.replace("}", ",\"vProxy\":\"" + vProxy + "\"}")).headers().firstValue("Location").orElseThrow();
        return get(location.substring(location.indexOf("/v3/")));
    }

    /** web01's latest backup, which holds guest files */
    private static final String WEB01_LATEST = "f5e0a8c5-64e0a8c5-00010000-c0a80a0a";

    /** The job that an FLR recover of the items (from web01's latest backup) from the mount job to the folder starts */
    private static JsonNode flrRecover(String mountJob, String items, String folder, boolean terminate) throws Exception {
        // items is raw JSON array content, such as "\"/etc/hostname\",\"/var/www\"". terminate is
        // written as a JSON boolean literal.
        String location = expect(201, "POST", WEB01_BACKUPS + WEB01_LATEST + "/op/recover", "{\"recoverMode\":\"FLR\","
                + "\"mountJobId\":\"" + mountJob + "\",\"vCenterHostname\":\"localhost\",\"vmwareVmFlrOptions\":{"
                + "\"itemsToRecover\":[" + items + "],\"recoveryDestination\":\"" + folder + "\",\"terminateMountSession\":"
                + terminate + "}}").headers()
                .firstValue("Location").orElseThrow();
        // The recover reply points at a job under /global/jobs/.
        assertTrue(location.contains("/global/jobs/"), location);
        return get(location.substring(location.indexOf("/v3/")));
    }

    @Test
    void fileLevelRecover() throws Exception {
        // Mounts web01's latest backup through its global backup path, so that the FLR recover has
        // guest files to copy.
        String location = expect(201, "POST", "/v3/global/backups/5f0cb3a6-00000006-" + WEB01_LATEST + "/op/vmmount", MOUNT)
                .headers().firstValue("Location").orElseThrow();
        // The recover refers to the mount by job id, not by session id.
        String mountJob = get(location.substring(location.indexOf("/v3/"))).path("id").asText();
        JsonNode job = flrRecover(mountJob, "\"/etc/hostname\",\"/var/www\"", "/restore", false);
        assertEquals("Succeeded", job.path("completionStatus").asText(), job.toString());
        // /var/www is copied with its contents under the destination as www/index.html, and
        // /etc/hostname is placed directly in /restore.
        assertEquals(java.util.Set.of("/restore/hostname", "/restore/www/index.html"), vproxy.restored("app-vm-01").keySet());
        String log = expect(200, "GET", "/v3/global/jobs/" + job.path("id").asText() + "/log", null).body();
        // The job log reports the file count, the byte total, the folder and the VM.
        assertTrue(log.contains("Restored 2 files (5134 bytes) to /restore on VM app-vm-01."), log);
        // The log ends with a line that closes the job and carries its state and completion
        // status.
        assertTrue(log.strip().endsWith("Job " + job.path("id").asText() + " ended; job state COMPLETED, completion status succeeded"),
                log);

        // a path that the backup does not hold, a mount that has ended: the job fails with the vProxy's reason
        JsonNode missing = flrRecover(mountJob, "\"/etc/hostname\",\"/opt\"", "/other", false);
        // One missing path fails the whole recover, with the vProxy's message.
        assertEquals("Failed", missing.path("completionStatus").asText(), missing.toString());
        assertEquals("vProxy localhost: Path /opt does not exist in the mounted backup.",
                missing.path("vProxyErrorMessages").path(0).asText());
        // The count stays at 2, so /etc/hostname was not written to /other when the other path
        // failed.
        assertEquals(2, vproxy.restored("app-vm-01").size());
        // with terminateMountSession the mount ends after the recover, and its job with it
        assertEquals("Succeeded", flrRecover(mountJob, "\"/etc/hostname\"", "/again", true).path("completionStatus").asText());
        // Ending the mount session also completes the mount job, as Succeeded.
        assertEquals("Succeeded", get("/v3/global/jobs/" + mountJob).path("completionStatus").asText());
        // After the session has ended, a recover through the same mount job fails with the
        // vProxy's "No mount session" message.
        assertTrue(flrRecover(mountJob, "\"/etc/hostname\"", "/restore", false).path("vProxyErrorMessages").path(0).asText()
                .startsWith("vProxy localhost: No mount session "));
        // A mount job id such as "first" is refused with 400 before any job starts.
        expect(400, "POST", WEB01_BACKUPS + WEB01_LATEST + "/op/recover", "{\"recoverMode\":\"FLR\",\"mountJobId\":\"first\","
                + "\"vCenterHostname\":\"localhost\",\"vmwareVmFlrOptions\":{\"itemsToRecover\":[\"/etc\"],"
                + "\"recoveryDestination\":\"/restore\"}}");
    }

    /** A call to a vProxy leaves the JVM's default host name check to the other HTTPS connections of the process */
    @Test
    void vproxyCallKeepsHttpsDefaults() throws Exception {
        // Makes a call to the vProxy by opening a browse session on a new mount.
        expect(201, "POST", VM_BACKUP + "/op/vmmount/" + mount(null).path("vProxyMountSessionId").asText() + "/vmbrowse", "{}");
        // The JDK's default verifier rejects every host, so false here shows that the vProxy call
        // did not replace the process-wide default.
        assertFalse(HttpsURLConnection.getDefaultHostnameVerifier().verify("localhost", null));
    }

    @Test
    void mountsOfTwoVproxies() throws Exception {
        // Names each vProxy in turn. The job reports which vProxy served the mount.
        JsonNode first = mount("localhost");
        JsonNode second = mount(SECOND_VPROXY);
        assertEquals(SECOND_VPROXY, second.path("vProxyHostname").asText(), second.toString());
        for (JsonNode job : new JsonNode[] {first, second}) {
            String session = VM_BACKUP + "/op/vmmount/" + job.path("vProxyMountSessionId").asText();
            // Each vProxy's mount point path ends with that mount's session id.
            assertTrue(get(session).path("config").path("mountPointPath").asText()
                    .endsWith(job.path("vProxyMountSessionId").asText()));
            String browse = expect(201, "POST", session + "/vmbrowse", "{}").headers().firstValue("Location").orElseThrow();
            // A browse session on each mount succeeds, so the REST API routes each session to the
            // vProxy that holds its mount.
            assertEquals("Success", get(browse.substring(browse.indexOf("/v3/"))).path("status").path("state").asText());
        }
    }

    @Test
    void cancelledMount() throws Exception {
        JsonNode job = mount(SECOND_VPROXY);
        String session = VM_BACKUP + "/op/vmmount/" + job.path("vProxyMountSessionId").asText();
        expect(201, "POST", session + "/vmbrowse", "{}");
        // The cancel answers 202, and the job already reads Cancelled and Unmounted on the next
        // request.
        expect(202, "POST", "/v3/global/jobs/" + job.path("id").asText() + "/op/cancel", "{}");
        JsonNode cancelled = get("/v3/global/jobs/" + job.path("id").asText());
        assertEquals("Cancelled", cancelled.path("completionStatus").asText(), cancelled.toString());
        assertEquals("Unmounted", cancelled.path("vProxyMountState").asText());
        // After the cancel, the session and its browse list give 404.
        expect(404, "GET", session, null);
        expect(404, "GET", session + "/vmbrowse", null);
        // Cancelling an unknown job gives 404.
        expect(404, "POST", "/v3/global/jobs/999999/op/cancel", "{}");
    }

    @Test
    void browseContentsFilters() throws Exception {
        // /etc holds the file hosts (2048 bytes, 2026-12-10T08:00:00Z) and the folder app (1536 bytes)
        String browse = VM_BACKUP + "/op/vmmount/" + mount(null).path("vProxyMountSessionId").asText() + "/vmbrowse";
        // The browse starts in /etc, where a file and a folder can be told apart by each filter.
        String location = expect(201, "POST", browse, "{\"currentWorkingDirectory\":\"/etc\"}").headers()
                .firstValue("Location").orElseThrow();
        // Filters are appended to q already URL-encoded: %22 is a double quote and %20 a space.
        String contents = location.substring(location.indexOf("/v3/")) + "/contents?q=";
        // Each pair is a filter and the single file name it must match. Combining two conditions
        // with "and" still gives one result.
        for (String[] filter : new String[][] {{"fileType:File", "hosts"}, {"fileType:Directory", "app"},
                {"fileSize:1536", "app"}, {"fileModificationTime:%222026-12-10T08:00:00Z%22", "hosts"},
                {"fileType:File%20and%20fileSize:2048", "hosts"}}) {
            JsonNode found = get(contents + filter[0]);
            assertEquals(1, found.path("totalObjects").asInt(), filter[0] + ": " + found);
            assertEquals(filter[1], found.path("fileList").path(0).path("fileName").asText());
        }
        // A filter that matches nothing returns 0 objects rather than an error.
        assertEquals(0, get(contents + "fileSize:12").path("totalObjects").asInt());
        // A field the filter does not support, here owner, is refused with 400.
        expect(400, "GET", contents + "owner:root", null);
    }

    @Test
    void browseSessionErrors() throws Exception {
        String browse = VM_BACKUP + "/op/vmmount/" + mount(SECOND_VPROXY).path("vProxyMountSessionId").asText() + "/vmbrowse";
        // Starting a browse in a folder that the backup does not hold gives 400, with the reason
        // in status.description.
        Reply missing = admin("POST", browse, "{\"currentWorkingDirectory\":\"/opt\"}");
        assertEquals(400, missing.status());
        assertEquals("Folder /opt does not exist in the mounted backup.", missing.json().path("status").path("description").asText());
        String location = expect(201, "POST", browse, "{}").headers().firstValue("Location").orElseThrow();
        // Asking to browse the destination VM on this mount is refused. The reply still carries
        // the session with its directory left at "/".
        Reply destination = admin("PUT", location.substring(location.indexOf("/v3/")),
                "{\"browseDestination\":true,\"osType\":\"Linux\"}");
        assertEquals(400, destination.status());
        assertEquals("Failure", destination.json().path("status").path("state").asText(), destination.json().toString());
        assertEquals("Browsing the destination VM is not available on the mounted backup.",
                destination.json().path("status").path("description").asText());
        assertEquals("/", destination.json().path("config").path("currentWorkingDirectory").asText());
    }

    @Test
    void inspectBackup() throws Exception {
        String location = expect(201, "POST", WEB01_BACKUPS + "f5e0a8c5-64e0a8c5-00010000-c0a80a0a/op/inspectbackup", "{}")
                .headers().firstValue("Location").orElseThrow();
        JsonNode job = get(location.substring(location.indexOf("/v3/")));
        assertEquals("Succeeded", job.path("completionStatus").asText(), job.toString());
        // the catalog file: one line "size time path" per guest file of the backup
        JsonNode descriptor = JSON.readTree(job.path("vProxyInspectDescriptor").asText()).path(0);
        assertEquals("FLRCatalogFile", descriptor.path("Label").asText());
        // SizeBytes must equal the character count of the catalog text: one "size time path" line
        // per guest file, each ending with a newline.
        assertEquals(("1200 2026-12-15T10:00:00Z /etc/nginx/nginx.conf\n14 2026-11-02T08:00:00Z /etc/hostname\n"
                + "5120 2026-12-17T20:00:00Z /var/www/index.html\n").length(), descriptor.path("SizeBytes").asLong());
        // The other backup of web01 has no catalog, so its inspect job fails.
        location = expect(201, "POST", WEB01_BACKUPS + "f4e0a8c6-64e0a8c6-00010000-c0a80a0a/op/inspectbackup", "{}")
                .headers().firstValue("Location").orElseThrow();
        JsonNode failed = get(location.substring(location.indexOf("/v3/")));
        assertEquals("Failed", failed.path("completionStatus").asText());
        assertTrue(failed.path("vProxyErrorMessages").path(0).asText().endsWith("Backup 4108386502 holds no file catalog."));
        // The v2 path refuses inspection with 400.
        expect(400, "POST", WEB01_BACKUPS.replace("/v3/", "/v2/") + "f5e0a8c5-64e0a8c5-00010000-c0a80a0a/op/inspectbackup", "{}");
    }

    @Test
    void mountErrors() throws Exception {
        // the code checks that the vCenter's host name resolves; a vProxy that is not configured fails the job
        expect(400, "POST", VM_BACKUP + "/op/vmmount", MOUNT.replace("localhost", "vcenter.invalid"));
        // A vProxy that is not configured still gets a 201 and a job, and the job then fails.
        String job = expect(201, "POST", VM_BACKUP + "/op/vmmount", MOUNT.replace("}", ",\"vProxy\":\"127.0.0.1\"}"))
                .headers().firstValue("Location").orElseThrow();
        JsonNode failed = get(job.substring(job.indexOf("/v3/")));
        assertEquals("Failed", failed.path("vProxyMountState").asText(), failed.toString());
        assertEquals("No vProxy '127.0.0.1' is configured.", failed.path("vProxyErrorMessages").path(0).asText());
    }

    @Test
    void vcPluginRegistration() throws Exception {
        // Two hosts with different users, so the registrations below show which host's credentials
        // each one used.
        expect(201, "POST", "/v3/global/vmware/vcenters", "{\"hostname\":\"vc1.example.test\",\"userName\":\"vcadmin\","
                + "\"userPassword\":\"Vc#Pass1\"}");
        expect(201, "POST", "/v3/global/vmware/vcenters", "{\"hostname\":\"vc2.example.test\",\"userName\":\"vcops\","
                + "\"userPassword\":\"Vc#Pass2\"}");
        // The client trusts any certificate and sends its own Basic header, built from ADMIN and
        // PASSWORD.
        HttpClient browser = HttpClient.newBuilder().sslContext(trustAll()).build();
        String basic = "Basic " + Base64.getEncoder().encodeToString((ADMIN + ":" + PASSWORD).getBytes(StandardCharsets.UTF_8));
        // The request goes to the backup server's own port, but at VCUI_HOST. The /vcui service at
        // that host on 9090 is the one that receives the registration.
        String plugin = "https://" + VCUI_HOST + ":" + port + "/nwrestapi/v3/global/vmware/vcenters/%s/plugins";
        for (String vCenter : new String[] {"vc1.example.test", "vc2.example.test"}) {
            assertEquals(200, exchange(browser, "POST", String.format(plugin, vCenter), "{\"pluginType\":\"VC\","
                    + "\"nwUserId\":\"" + ADMIN + "\",\"nwPassword\":\"" + PASSWORD + "\",\"httpsPort\":\"8443\"}",
                    "Authorization", basic).statusCode());
        }
        // The plug-in service records each host's registration. The user is the one stored for
        // that host, not the backup server user sent in the request.
        assertEquals("vcops", vcui.plugin("vc2.example.test").path("user").asText());
        // httpsPort is passed through unchanged.
        assertEquals("8443", vcui.plugin("vc1.example.test").path("httpsPort").asText());
        // a wrong backup server password: the plug-in service gives no token
        assertEquals(500, exchange(browser, "POST", String.format(plugin, "vc1.example.test"), "{\"pluginType\":\"VC\","
                + "\"nwUserId\":\"" + ADMIN + "\",\"nwPassword\":\"wrong\"}", "Authorization", basic).statusCode());
    }
}
