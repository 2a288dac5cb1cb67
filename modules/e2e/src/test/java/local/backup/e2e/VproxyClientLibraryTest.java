package local.backup.e2e;

import static local.backup.e2e.NwUiPrograms.restApi;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.emc.nw.common.exception.BrowseException;
import com.emc.nw.common.vproxyapi.impl.FlrBackup;
import com.emc.nw.common.vproxyapi.impl.FlrMountPoints;
import com.emc.nw.common.vproxyapi.impl.FlrRecover;
import com.emc.nw.common.vproxyapi.impl.VProxyMount;
import com.emc.nw.common.vproxyapi.impl.VProxyRecover;
import com.emc.nw.model.nwrestapi.VProxy;
import com.emc.nw.model.vproxyapi.FileList;
import com.emc.nw.model.vproxyapi.MountSessions;
import com.emc.nw.model.vproxyapi.RecoverSession;
import com.emc.nw.model.vproxyapi.Search;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

/**
 * Part 014's vProxy clients (com.emc.nw.common.vproxyapi.impl, modules/nw-common), called in this JVM, against the
 * vProxy stand-in that the programs run (the seeded vProxy "localhost"), on a mount of web01's latest backup made
 * through the server's REST API: the Jersey clients (FlrMountPoints, FlrRecover, FlrBackup) and the Apache HttpClient
 * ones (VProxyMount, VProxyRecover), none of which sends credentials.
 */
@ExtendWith(NwUiPrograms.class)
class VproxyClientLibraryTest {

    private static final ObjectMapper JSON = new ObjectMapper();
    /** web01's latest backup: /etc/nginx/nginx.conf (1200 bytes), /etc/hostname (14), /var/www/index.html (5120) */
    private static final String WEB01_LATEST = "/global/backups/5f0cb3a6-00000006-f5e0a8c5-64e0a8c5-00010000-c0a80a0a";
    private static final VProxy VPROXY = new VProxy();
    /** the mount session of the backup on the vProxy */
    private static String mount;

    @TempDir
    static Path dir;

    @BeforeAll
    static void mount() throws Exception {
        // the vProxy stand-in serves the server's certificate: trust it through the server's truststore, as the README's starts do
        System.setProperty("javax.net.ssl.trustStore", NwUiPrograms.serverBase.resolve("conf/nwrestapi.truststore").toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        VPROXY.setHostname("localhost");
        VPROXY.setVProxyPort(JSON.readTree(NwUiPrograms.restApi("/global/vmware/vproxies/localhost")).path("vProxyPort").asLong());
        mount = newMount().path("vProxyMountSessionId").asText();
    }

    /** The REST API's job of a new mount of web01's latest backup */
    private static JsonNode newMount() throws Exception {
        return job(restApi("POST", WEB01_LATEST + "/op/vmmount", "{\"targetVCenterHostname\":\"localhost\",\"targetVmMoref\":"
                + "\"vm-101\",\"targetVmName\":\"app-vm-01\",\"targetVmUserId\":\"root\",\"targetVmUserPassword\":\"Guest#1\"}", 201)
                .headers().firstValue("Location").orElseThrow());
    }

    /** A search of names that hold the value (or match it, with *), sorted by name */
    private static Search nameSearch(String value) throws IOException {
        return JSON.readValue("{\"inputType\":\"name\",\"value\":\"" + value + "\",\"sortField\":\"name\",\"sortDirection\":\"asc\"}",
                Search.class);
    }

    /** The REST API's job at the location */
    private static JsonNode job(String location) throws Exception {
        return JSON.readTree(NwUiPrograms.restApi(location.substring(location.indexOf("/global/"))));
    }

    @Test
    void mountSessionAndBrowse() throws Exception {
        FlrMountPoints mounts = new FlrMountPoints();
        MountSessions session = mounts.getMountSession(mount, VPROXY);
        assertEquals("Mounted", session.getStatus().getState());
        assertTrue(session.getConfig().getMountpointPath().endsWith(mount), session.getConfig().getMountpointPath());
        assertEquals(mount, new VProxyMount().getMountSession("localhost", "vm-101", mount, VPROXY));
        assertEquals("", new VProxyMount().getMountSession("localhost", "vm-999", mount, VPROXY));

        assertEquals("Success", mounts.postBrowseSession(mount, false, false, VPROXY).getStatus().getState());
        List<FileList> etc = mounts.browseMountPoint(mount, "/etc", false, 1, 50, true, VPROXY, null, false);
        assertEquals(List.of("hostname", "nginx"), etc.stream().map(FileList::getFileName).toList());
        assertEquals(List.of(14L, 1200L), etc.stream().map(FileList::getFileSize).toList());
        assertEquals("Directory", etc.get(1).getFileType());
        assertEquals(2, new VProxyMount().browseMountPoint(mount, "/", false, 1, 50, true, VPROXY, null, false).size());
        assertThrows(BrowseException.class, () -> new VProxyMount().browseMountPoint(mount, "/opt", false, 1, 50, true, VPROXY, null,
                false));

        // name searches: a part of a name, a name with a wildcard, and one that no entry of /etc matches
        assertEquals(List.of("hostname"), mounts.browseMountPoint(mount, "/etc", false, 1, 50, true, VPROXY, nameSearch("host"), false)
                .stream().map(FileList::getFileName).toList());
        assertEquals(List.of("nginx"), new VProxyMount().browseMountPoint(mount, "/etc", false, 1, 50, true, VPROXY, nameSearch("ngi*"),
                false).stream().map(FileList::getFileName).toList());
        assertThrows(BrowseException.class, () -> mounts.browseMountPoint(mount, "/etc", false, 1, 50, true, VPROXY, nameSearch("conf"),
                false));
    }

    @Test
    void failedBrowsesFreeTheirConnections() throws Exception {
        // more refused browses of a folder that the backup does not hold than the shared client has connections to the vProxy
        VProxyMount mounts = new VProxyMount();
        mounts.postBrowseSession(mount, false, false, VPROXY);
        for (int i = 0; i < 11; i++) {
            assertThrows(BrowseException.class, () -> mounts.browseMountPoint(mount, "/opt", false, 1, 50, true, VPROXY, null, false));
        }
        assertEquals(List.of("hostname", "nginx"), mounts.browseMountPoint(mount, "/etc", false, 1, 50, true, VPROXY, null, false)
                .stream().map(FileList::getFileName).toList());
    }

    @Test
    void cancelMountSession() throws Exception {
        // a mount of its own with two browse and two ended recover sessions: all of them end, then the mount with its job
        JsonNode job = newMount();
        String own = job.path("vProxyMountSessionId").asText();
        VProxyMount mounts = new VProxyMount();
        String browse = WEB01_LATEST + "/op/vmmount/" + own + "/vmbrowse/";
        List<String> browses = List.of(mounts.postBrowseSession(own, false, false, VPROXY).getConfig().getSessionId(),
                mounts.postBrowseSession(own, false, false, VPROXY).getConfig().getSessionId());
        VProxyRecover recover = new VProxyRecover();
        recover.postRecoverSession(own, true, List.of("/etc/hostname"), "/cancel-1", VPROXY, false);
        recover.postRecoverSession(own, true, List.of("/var/www"), "/cancel-2", VPROXY, false);
        assertEquals(2, mounts.getRecoverSessions(own, VPROXY).size());

        assertTrue(mounts.cancelMountSession(own, VPROXY));
        for (String id : browses) {
            restApi("GET", browse + id, null, 404);
        }
        assertEquals(List.of(), mounts.getRecoverSessions(own, VPROXY));
        restApi("POST", "/global/jobs/" + job.path("id").asText() + "/op/cancel", "{}", 202);
        assertEquals("Unmounted", JSON.readTree(restApi("/global/jobs/" + job.path("id").asText())).path("vProxyMountState").asText());
        assertNull(new FlrMountPoints().getMountSession(own, VPROXY));
    }

    @Test
    void recoverSessions() throws Exception {
        // two objects in one session: it waits for more, then restores both
        VProxyRecover recover = new VProxyRecover();
        RecoverSession pending = recover.postRecoverSession(mount, false, List.of("/etc/hostname"), "/lib", VPROXY, true);
        assertEquals("Pending", pending.getStatus().getState());
        RecoverSession done = recover.postRecoverSession(mount, false, List.of("/var/www"), "/lib", VPROXY, false);
        String id = done.getConfig().getSessionId();
        assertEquals(pending.getConfig().getSessionId(), id);
        assertEquals("Success", done.getStatus().getState(), done.getStatus().getDescription());
        assertEquals(2, done.getStatus().getFilesMoved());
        assertEquals(5134, done.getStatus().getBytesMoved());
        String log = Files.readString(dir.resolve(recover.getRecoverLog(id, dir.toString(), VPROXY)));
        assertTrue(log.contains("Restored /lib/www/index.html (5120 bytes) on VM app-vm-01."), log);
        assertTrue(Files.readString(dir.resolve(new FlrRecover().getRecoverLog(id, dir.toString(), VPROXY))).contains("/lib/hostname"));

        // a path that the backup does not hold fails its session; a pending session is cancelled, an ended one not
        FlrRecover flr = new FlrRecover();
        RecoverSession failed = flr.postRecoverSession(mount, true, List.of("/opt"), "/lib-opt", VPROXY, false);
        assertEquals("Path /opt does not exist in the mounted backup.", failed.getStatus().getDescription());
        RecoverSession waiting = flr.postRecoverSession(mount, true, List.of("/etc"), "/lib-etc", VPROXY, true);
        assertTrue(flr.cancelRecoverSession(waiting.getConfig().getSessionId(), VPROXY));
        assertFalse(recover.cancelRecoverSession(id, VPROXY));
        assertEquals(List.of("Success", "Failure", "Canceled"), flr.getRecoverSessions(mount, VPROXY).stream()
                .map(session -> session.getStatus().getState()).toList());
    }

    @Test
    void catalogFile() throws Exception {
        JsonNode job = job(restApi("POST", "/global/vmware/vcenters/127.0.0.2/protectedvms/50123456-aaaa-4bbb-8ccc-000000000001"
                + WEB01_LATEST.replace("/global", "") + "/op/inspectbackup", "{}", 201).headers().firstValue("Location").orElseThrow());
        String session = job.path("vProxyMountSessionId").asText();
        String descriptor = JSON.readTree(job.path("vProxyInspectDescriptor").asText()).path(0).path("Id").asText();
        assertTrue(new FlrBackup().getAppCatalogFile(VPROXY, session, descriptor, dir.toString(), "catalog.txt"));
        assertEquals("1200 2026-12-15T10:00:00Z /etc/nginx/nginx.conf\n14 2026-11-02T08:00:00Z /etc/hostname\n"
                + "5120 2026-12-17T20:00:00Z /var/www/index.html\n", Files.readString(dir.resolve("catalog.txt")));
        assertTrue(new VProxyRecover().getAppCatalogFile(VPROXY, session, descriptor, dir.toString(), "again.txt"));
        assertThrows(IOException.class, () -> new VProxyRecover().getAppCatalogFile(VPROXY, session, "none", dir.toString(), "none.txt"));
    }
}
