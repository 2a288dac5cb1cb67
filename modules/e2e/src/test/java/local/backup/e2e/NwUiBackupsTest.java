package local.backup.e2e;

import static local.backup.e2e.NwUiPrograms.expect;
import static local.backup.e2e.NwUiPrograms.field;
import static local.backup.e2e.NwUiPrograms.host;
import static local.backup.e2e.NwUiPrograms.json;
import static local.backup.e2e.NwUiPrograms.request;
import static local.backup.e2e.NwUiPrograms.restApi;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The UI's backup jobs (ClientController, RestoreController, SystemController) on the seeded backups of the server's
 * own client: a full backup of /etc (clone 1765922400) and an incremental one a day later (clone 1766008800).
 */
@ExtendWith(NwUiPrograms.class)
class NwUiBackupsTest {

    private static final String FULL = "5f0cb3a6-00000006-f7e0a8a0-64e0a8a0-00010000-c0a80a0a";
    private static final String INCR = "5f0cb3a6-00000006-f6e0a8b0-64e0a8b0-00010000-c0a80a0a";

    private static HttpClient client;
    private static String clientId;

    @BeforeAll
    static void signIn() throws Exception {
        client = NwUiPrograms.signedIn();
        clientId = field(expect(200, client, request("/api/clients/" + host + "/properties").GET()), "id");
    }

    /** Newest first, each with its size and level; an unknown client is refused. */
    @Test
    void clientBackups() throws Exception {
        String backups = expect(200, client, json("/api/backups", "POST", "{\"clientId\":\"" + clientId + "\",\"backupType\":\"Traditional\"}"));
        int incr = backups.indexOf("\"localId\":\"" + INCR + "-1766008800\"");
        assertTrue(incr >= 0 && incr < backups.indexOf("\"localId\":\"" + FULL + "-1765922400\""), backups);
        assertTrue(backups.contains("\"size\":1048576.0") && backups.contains("\"labelNum\":\"Incr\"")
                && backups.contains("\"labelNum\":\"Full\""), backups);
        String all = expect(200, client, json("/api/backups", "POST", "{}"));
        assertTrue(all.contains(INCR + "-1766008800") && all.contains(FULL + "-1765922400"), all);
        assertTrue(field(expect(500, client, json("/api/backups", "POST", "{\"clientId\":\"no-such-client\",\"backupType\":\"Traditional\"}")),
                "errorMessage").startsWith("Unable to fetch client hostname by ID no-such-client"));
    }

    @Test
    void openBackup() throws Exception {
        String backup = expect(200, client, request("/api/clients/" + clientId + "/backups/" + INCR).GET());
        assertEquals(INCR + "-1766008800", field(backup, "localId"));
        assertEquals("Primary copy Online at: /nsr/backups/disk01", field(backup, "availability"));
        assertEquals("1766008800", field(expect(200, client, request("/api/clients/" + clientId + "/backups/" + INCR + "/instances/1766008800").GET()),
                "cloneId"));
        String details = expect(200, client, json("/api/backupDetails", "POST", "{\"backupId\":\"" + FULL + "-1765922400\"}"));
        assertEquals(host, field(details, "clientName"));
        assertEquals("Full", field(details, "labelNum"));
    }

    /** Lists a folder of the client's file system through its agent (waits on the agent stand-in). */
    @Test
    void browseDisks() throws Exception {
        Path folder = Files.createTempDirectory("nwui-browse");
        Files.writeString(folder.resolve("first.txt"), "1");
        Files.createDirectory(folder.resolve("second"));
        String contents = expect(200, client, json("/api/clients/browse", "POST",
                "{\"type\":\"FileSystemBrowse\",\"hostName\":\"" + host + "\",\"dir\":\"" + folder + "\"}"));
        assertTrue(contents.contains("first.txt") && contents.contains("second"), contents);
    }

    /**
     * The client's file index at a time after both backups (waits on the stand-in's file index), then the
     * same browse session moved to the root, which holds only the backups' folder; a session that is not open is refused.
     */
    @Test
    void browseIndex() throws Exception {
        String contents = expect(200, client, json("/api/clients/" + clientId + "/indexbrowse", "POST",
                "{\"type\":\"IndexBrowse\",\"hostName\":\"" + host + "\",\"startTime\":1797548400000,\"dir\":\"/etc\"}"));
        assertTrue(contents.contains("hosts") && contents.contains("passwd") && contents.contains("ssh"), contents);
        // each file with its modification time
        Matcher hosts = Pattern.compile("\"name\":\"hosts\"[^}]*\"mTime\":\"([^\"]+)\"").matcher(contents);
        assertTrue(hosts.find(), contents);
        assertEquals(Files.getLastModifiedTime(Path.of("/etc/hosts")).toMillis(), OffsetDateTime.parse(hosts.group(1)).toInstant().toEpochMilli());
        String move = "{\"type\":\"IndexBrowse\",\"hostName\":\"" + host + "\",\"startTime\":1797548400000,\"dir\":\"/\",\"browseId\":";
        String browseId = contents.replaceFirst(".*\"browseId\":(\\d+).*", "$1");
        String root = expect(200, client, json("/api/clients/" + clientId + "/indexbrowse", "POST", move + browseId + "}"));
        assertTrue(root.contains("\"browseId\":" + browseId + ",") && root.contains("\"name\":\"etc\"") && !root.contains("\"name\":\"hosts\""), root);
        expect(404, client, json("/api/clients/" + clientId + "/indexbrowse", "POST", move + "12345}"));
    }

    /**
     * The client's root in its file index (a session of its own: one of the same time is reused), whose names become
     * absolute paths of its (Linux) file system.
     */
    @Test
    void browseIndexRoot() throws Exception {
        String root = expect(200, client, json("/api/clients/" + clientId + "/indexbrowse", "POST",
                "{\"type\":\"IndexBrowse\",\"hostName\":\"" + host + "\",\"startTime\":1797634800000,\"dir\":\"\"}"));
        assertTrue(root.contains("\"name\":\"/etc\"") && root.contains("\"totalObjects\":1"), root);
    }

    /**
     * A whole backup, and items of another at its save time, each a recover the REST API keeps; their recover jobs
     * are listed (waits on the stand-in's recover jobs); a debug level out of range is refused.
     */
    @Test
    void fileSystemRecover() throws Exception {
        String recover = "{\"recoveryType\":\"Filesystem\",\"sourceClientName\":\"" + host + "\",\"destinationClientName\":\"" + host
                + "\",\"destinationPath\":\"/tmp/tu-restore\",\"actionForDuplicateItems\":\"Rename\",%s\"backupInstances\":[%s]}";
        String started = expect(200, client, json("/api/restore/fs", "POST", String.format(recover, "", "{\"backupID\":\"" + FULL
                + "\",\"instanceID\":\"1765922400\"},{\"backupID\":\"" + INCR + "\",\"instanceID\":\"1766008800\",\"saveTime\":1797544800000,"
                + "\"itemsToRecover\":[\"/etc/hosts\"]}")));
        String[] uris = started.replaceAll(".*\\[\"(.*)\"\\].*", "$1").split("\",\"");
        assertEquals(2, uris.length, started);
        String whole = restApi(URI.create(uris[0]).getPath().replaceFirst("^/nwrestapi/v3", ""));
        assertTrue(whole.contains("\"backupID\":\"" + FULL + "\"") && !whole.contains("stageOnly") && !whole.contains("debug"), whole);
        String items = restApi(URI.create(uris[1]).getPath().replaceFirst("^/nwrestapi/v3", ""));
        assertTrue(items.contains("\"itemsToRecover\":[\"/etc/hosts\"]") && items.contains("\"timeStamp\":\"2026-12-17T22:00:00Z\""), items);
        String sessions = expect(200, client, request("/api/sessions?type=recover").GET());
        assertTrue(sessions.contains(field(whole, "name")) && sessions.contains(field(items, "name")), sessions);
        expect(500, client, json("/api/restore/fs", "POST", String.format(recover, "\"debug\":12,", "{\"backupID\":\"" + FULL + "\"}")));
    }

    /** The form as GET gave it, with two values changed, saves; a value the server does not take is refused. */
    @Test
    void serverProperties() throws Exception {
        String form = expect(200, client, request("/api/system/config").GET()).replaceFirst("^\\{\"data\":(.*)\\}$", "$1");
        String changed = form.replaceFirst("\"company\":\"[^\"]*\"", "\"company\":\"Changed by the UI\"")
                .replaceFirst("\"phone\":\"[^\"]*\"", "\"phone\":\"555-0199\"");
        expect(200, client, json("/api/system/serverproperties", "PATCH", changed));
        String saved = restApi("/global/serverconfig");
        assertTrue(saved.contains("\"company\":\"Changed by the UI\"") && saved.contains("\"phone\":\"555-0199\"")
                && saved.contains("\"deploymentType\":\"Software\""), saved);
        expect(400, client, json("/api/system/serverproperties", "PATCH", changed.replaceFirst("\"deploymentType\":\"Software\"",
                "\"deploymentType\":\"Mainframe\"")));
    }

    /** Waits on the stand-in's clone settings. */
    @Test
    void cloneSettings() throws Exception {
        String settings = expect(200, client, request("/api/system/nsrcloneconfig").GET());
        assertTrue(settings.contains("\"bufferSize\":256") && settings.contains("\"amsPreferredSliceCount\":8"), settings);
    }
}
