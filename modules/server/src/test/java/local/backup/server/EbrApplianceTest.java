/*
 * Drives each API class of the client library end to end against a server process started on HOST
 * and a VproxyStandIn on a free local port, with each test checking error items, error details or
 * refused error keys. start() runs once in a fixed order: it launches the process, refreshes the
 * vCenters, starts and registers the vProxy, sets JVM-wide TLS trust and hostname checking, gives
 * VDPService a fresh RSA key, and signs in. The static vdr connection and the server's jobs,
 * backups and exports persist from one test to the next. Each test uses job names of its own, so
 * jobs never collide across tests. stop() ends the process, waits for it to exit, then stops the
 * vProxy.
 */
package local.backup.server;

import static local.backup.server.TestServer.ADMIN;
import static local.backup.server.TestServer.PASSWORD;
import static local.backup.server.TestServer.base;
import static local.backup.server.TestServer.expect;
import static local.backup.server.TestServer.get;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.emc.brs.auth.util.ServicePropertyDecoder;
import com.emc.nw.api.impl.ActionApi;
import com.emc.nw.api.impl.ApplicationApi;
import com.emc.nw.api.impl.BackupApi;
import com.emc.nw.api.impl.BackupVerificationApi;
import com.emc.nw.api.impl.InstantAccessApi;
import com.emc.nw.api.impl.LicenseApi;
import com.emc.nw.api.impl.NetworkerActionApi;
import com.emc.nw.api.impl.NetworkerBackupApi;
import com.emc.nw.api.impl.NetworkerReportApi;
import com.emc.nw.api.impl.NetworkerRestoreApi;
import com.emc.nw.api.impl.ReplicationApi;
import com.emc.nw.api.impl.VDPService;
import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.AppClient;
import com.emc.nw.model.Backup;
import com.emc.nw.model.BackupJob;
import com.emc.nw.model.BackupVerificationJob;
import com.emc.nw.model.BrowseDirectory;
import com.emc.nw.model.BrowseDisk;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.EmailConfig;
import com.emc.nw.model.JobBaseObject;
import com.emc.nw.model.MaintenanceWindow;
import com.emc.nw.model.Report;
import com.emc.nw.model.Schedule;
import com.emc.nw.model.UserLogRequest;
import com.emc.nw.model.VDR;
import com.emc.nw.model.VMBaseObject;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.VMDatastore;
import com.emc.nw.model.VMDisk;
import com.emc.nw.model.VMHostSystem;
import com.emc.nw.model.VdpWork;
import com.emc.nw.model.abv.VerificationDestination;
import com.emc.nw.model.replication.ReplicationDestination;
import com.emc.nw.model.replication.ReplicationJob;
import com.emc.nw.model.restore.RestoreRequest;
import com.fasterxml.jackson.databind.JsonNode;

import java.net.InetSocketAddress;
import java.net.http.HttpClient;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import local.backup.stub.vproxy.VproxyStandIn;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.function.Executable;

/**
 * Part 011's client library against /ebr-server (010's handlers and the backup appliance stand-in), run as a process
 * on 127.0.0.25:9090 over the REST API of the test's server, signed in as a vSphere client user: one test per API
 * class. The vCenter 127.0.0.2 of the native stand-in's seed gives the VMs (web01, web02, db01) and web01's backups.
 */
@ExtendWith(TestServer.NwRestApi.class)
class EbrApplianceTest {

    /**
     * The address the server process binds to and the VDR connects to; the hostname verifier set
     * in start() accepts it by exact match, and replicationApi uses it as the destination host.
     */
    private static final String HOST = "127.0.0.25";
    /**
     * Instance UUIDs of the seeded VMs, paired with their names through vm(); they differ only in
     * the last digit.
     */
    private static final String WEB01 = "50123456-aaaa-4bbb-8ccc-000000000001";
    private static final String WEB02 = "50123456-aaaa-4bbb-8ccc-000000000002";
    private static final String DB01 = "50123456-aaaa-4bbb-8ccc-000000000003";
    private static Process ebrServer;
    private static VproxyStandIn vproxy;
    /**
     * Set by start(), shared by every test, and replaced in actionApiInfoMaintenanceAndUserLog
     * after a refused sign-in.
     */
    private static VDR vdr;

    @BeforeAll
    static void start() throws Exception {
        // The two system properties go to the process as given; instantAccessApi relies on the
        // limit of 2, which its getInstantAccessLimit results count down from.
        ebrServer = TestServer.startEbrServer(HOST, Files.createTempDirectory("ebr-appliance"), "-Debr.appliance.checkMillis=1000",
                "-Debr.appliance.instantAccessLimit=2");
        // the vCenter's VMs as its discovery reports them; the seeded vProxy "localhost" on a stand-in
        expect(201, "POST", "/v3/global/vmware/op/refreshvcenters", null);
        int vproxyPort = TestServer.freePort();
        vproxy = new VproxyStandIn(new InetSocketAddress("localhost", vproxyPort), base.resolve("conf/authc.keystore").toString(),
                new ServicePropertyDecoder(System.getProperty("authc.server.property.file")).getProperty("keystore.password")
                        .toCharArray(), "admin", "Vproxy#Admin1");
        vproxy.start();
        expect(204, "PUT", "/v3/global/vmware/vproxies/localhost", "{\"vProxyPort\":" + vproxyPort + "}");
        // the library checks /ebr-server's certificate (the server's) with the JVM's trust store; the certificate names
        // localhost and this host, so HOST is taken as /ebr-server's, as it does itself
        System.setProperty("javax.net.ssl.trustStore", base.resolve("conf/nwrestapi.truststore").toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
        // Wraps the previous default verifier, so names other than HOST are still checked as
        // before; the change applies to every HttpsURLConnection in the JVM.
        HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> hostname.equals(HOST) || verifier.verify(hostname, session));
        // the vSphere client's signed-in user and its holder-of-key
        System.setProperty("vise.sso.user", "administrator@vsphere.local");
        // A new 2048-bit RSA key is made on each run; no fixed key is stored anywhere.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        PrivateKey key = generator.generateKeyPair().getPrivate();
        // The VDPService instance is not kept; only what its constructor does with the key
        // supplier matters here.
        new VDPService(() -> key);
        // Signing in comes last, once trust, hostname checking, the user property and the key are
        // all in place.
        vdr = signIn(PASSWORD);
    }

    @AfterAll
    static void stop() throws Exception {
        ebrServer.destroy();
        // waitFor blocks until the process has exited, so the server is gone before the vProxy is
        // stopped.
        ebrServer.waitFor();
        vproxy.stop();
    }

    /** Connects to the VDR as the vSphere client does (its vCenter 127.0.0.2 is the backup server's). */
    private static VDR signIn(String password) throws VdrFlexException {
        VDR appliance = new VDR();
        appliance.setIpAddress(HOST);
        // The library takes the port as a string.
        appliance.setNetworkerPort("9090");
        appliance.setNetworkerUser(ADMIN);
        appliance.setNetworkerPass(password);
        appliance.setVcenterName("127.0.0.2");
        return new ActionApi().connectVDR(appliance);
    }

    /**
     * Fails the test if the call returns normally or throws any other exception type; otherwise it
     * returns the key of the VdrFlexException's error for the caller to compare.
     */
    private static int refusedKey(Executable call) {
        return assertThrows(VdrFlexException.class, call).getVdrError().getKey();
    }

    /**
     * Builds a VM with one 4096 KB disk at "[datastore1] <name>/<name>.vmdk"; backupApi later
     * expects that path and a browse size of 4194304, which is 4096 × 1024.
     */
    private static VMClient vm(String name, String uuid) {
        VMClient vm = new VMClient();
        vm.setName(name);
        vm.setInstanceUuid(uuid);
        VMDisk disk = new VMDisk();
        disk.setLabel("Hard disk 1");
        disk.setFilename("[datastore1] " + name + "/" + name + ".vmdk");
        disk.setCapacityInKB(4096);
        // The disk list is a mutable ArrayList rather than the immutable List.of result.
        vm.setVirtualDisks(new ArrayList<>(List.of(disk)));
        return vm;
    }

    /**
     * Fills a job in place and returns the same instance; with no items it gets an empty mutable
     * list, which is how name-only jobs are made for deletion.
     */
    private static <J extends JobBaseObject> J job(J job, String name, VMBaseObject... items) {
        job.setName(name);
        job.setEnabled(true);
        job.setItems(new ArrayList<>(Arrays.asList(items)));
        return job;
    }

    private static BackupJob backupJob(String name, VMBaseObject... items) {
        BackupJob job = job(new BackupJob(), name, items);
        // Every backup job gets a default Schedule; backupVerificationApi and replicationApi also
        // pass such name-only jobs to executeBackupJobsNow.
        job.setSchedule(new Schedule());
        return job;
    }

    private static <J extends JobBaseObject> J named(List<J> jobs, String name) {
        // Takes the first job whose name matches exactly; orElseThrow fails the test with
        // NoSuchElementException if there is none.
        return jobs.stream().filter(job -> job.getName().equals(name)).findFirst().orElseThrow();
    }

    private static <T> List<String> names(List<T> items, Function<T, String> name) {
        // Sorting makes the comparisons independent of the server's order; toList returns an
        // unmodifiable list.
        return items.stream().map(name).sorted().toList();
    }

    private static String withPlugins(ClientBaseObject client) {
        // Appends each plugin id after a space, giving for example "sql01.example.com 3006"; a
        // client without plugins yields its bare name.
        return client.getName() + client.getPlugins().stream().map(plugin -> " " + plugin.getPluginId()).collect(Collectors.joining());
    }

    @Test
    void actionApiInfoMaintenanceAndUserLog() throws Exception {
        ActionApi api = new ActionApi();
        // A wrong password is refused with key 21.
        assertEquals(21, refusedKey(() -> signIn("Wrong#1")));
        // the refused connection replaced the library's connection details: connect again
        vdr = signIn(PASSWORD);
        // The connection keeps the vCenter name given in signIn.
        assertEquals("127.0.0.2", vdr.getVcenterName());
        MaintenanceWindow window = new MaintenanceWindow();
        window.setBackupStartTime(20);
        window.setBackupDurationInMinutes(600);
        assertTrue(api.setBackupWindow(window, vdr));
        // updateVDR(vdr, true) reads the window back from the server, so 600 shows that the
        // setting was stored.
        assertEquals(600, api.updateVDR(vdr, true).getMaintenanceWindow().getBackupDurationInMinutes());
        // The same window object is reused; only its start time changes, from the accepted 20 to
        // 24, which is refused with key 0.
        window.setBackupStartTime(24);
        assertEquals(0, refusedKey(() -> api.setBackupWindow(window, vdr)));

        // A check in progress cannot be started twice: the first call starts it, and the second,
        // made while it is still running, is refused with key 18.
        assertTrue(api.runHFSCheck(vdr));
        assertTrue(api.isHFSInProgress(vdr));
        assertEquals(18, refusedKey(() -> api.runHFSCheck(vdr)));
        // Polls every 200 ms with no upper bound until the server reports the check finished.
        while (api.isHFSInProgress(vdr)) {
            Thread.sleep(200);
        }
        // The finished check leaves a checkpoint start time on the appliance.
        assertNotNull(api.updateVDR(vdr, false).getLastValidatedCheckpointStartTime());

        UserLogRequest log = new UserLogRequest();
        log.setLinesRequested(100);
        log.setReset(true);
        // The portion must hold the "maintenance window set" entry written by setBackupWindow
        // earlier in this test.
        log = api.getLogPortion(vdr, log);
        assertTrue(log.getLines().stream().anyMatch(line -> line.contains("maintenance window set")), log.getLines().toString());
        // Uses its own trust-all HttpClient, independent of the JVM truststore, and checks that
        // the full log holds the last line of the portion.
        String userLog = TestServer.exchange(HttpClient.newBuilder().sslContext(TestServer.trustAll()).build(), "GET",
                api.getUserLogUrl(vdr), null).body();
        assertTrue(userLog.contains(log.getLines().get(log.getLines().size() - 1)), userLog);
        assertTrue(api.doesServerFileExist(vdr, "vdr-server-user.log").getErrorItems().isEmpty());
        // A missing file is reported by name in the error items, while an existing one gives none.
        assertEquals(List.of("none.log"), api.doesServerFileExist(vdr, "none.log").getErrorItems());
        assertEquals("IPv4", api.getIPVersion(vdr));
        assertTrue(api.getHelpUrl(vdr, "xx_YY").endsWith("/help/en_US/index.html"));
        // db01 is refused with key 22; the same key appears for VMs unknown to the request in
        // verifyClientNow and getNwClientDetails.
        assertEquals(22, refusedKey(() -> api.getClientDetails(vdr, vm("db01", DB01))));
    }

    @Test
    void backupApi() throws Exception {
        BackupApi api = new BackupApi();
        List<ClientBaseObject> clients = api.getAllClients(vdr, false);
        // containsAll is used because the server may list more clients than the three seeded VMs.
        assertTrue(names(clients, ClientBaseObject::getName).containsAll(List.of("db01", "web01", "web02")));
        BackupJob gold = backupJob("Gold", vm("web01", WEB01), vm("web02", WEB02));
        assertTrue(api.saveBackupJob(vdr, gold).getErrorItems().isEmpty());
        // Saving the same job twice is refused by name, with the job left unchanged.
        assertEquals(List.of("A job named Gold exists"), api.saveBackupJob(vdr, gold).getErrorDetails());
        // Re-reads Gold from the server; before any run both of its VMs are out of date.
        gold = named(api.getBackupJobsContainingClient(vdr, vm("web02", WEB02)), "Gold");
        assertEquals(2, gold.getOutOfDateItems().size());

        // The toggle disables Gold, which executeBackupJobsNow then refuses; toggleJobStates
        // enables it again.
        api.toggleJobState(vdr, gold);
        assertEquals(List.of("The job is disabled"), api.executeBackupJobsNow(vdr, List.of(gold)).getErrorDetails());
        assertTrue(api.toggleJobStates(vdr, List.of(gold)).getErrorItems().isEmpty());
        assertTrue(api.executeBackupJobsNow(vdr, List.of(gold)).getErrorItems().isEmpty());
        // db01 is not in Gold, so its UUID comes back in the error items.
        assertEquals(List.of(DB01), api.backupClientNow(vdr, vm("db01", DB01), gold).getErrorItems());
        gold = api.getBackupJob(vdr, gold.getUniqueId());
        // One success per VM, 2 in all, after which no item is out of date.
        assertEquals(2, gold.getCompletedSuccessCount());
        assertTrue(gold.getOutOfDateItems().isEmpty());

        // The "Gold-" prefix keeps only this job's backups out of web01's list; the one run of
        // Gold gives exactly one.
        List<Backup> backups = api.getBackupsForClient(vdr, vm("web01", WEB01), null, true).stream()
                .filter(backup -> backup.getLocalName().startsWith("Gold-")).toList();
        assertEquals(1, backups.size());
        // A null path browses the root, which is cast to a directory whose first child is the
        // disk.
        BrowseDirectory root = (BrowseDirectory) api.browseBackup(vdr, backups.get(0), null);
        assertEquals("[datastore1] web01/web01.vmdk", root.getChildren().get(0).getPath());
        assertEquals(4194304, root.getChildren().get(0).getSize());
        assertTrue(api.toggleBackupLocks(vdr, backups).getErrorItems().isEmpty());
        // Locking first makes the delete fail with "The backup is locked".
        assertEquals(List.of("The backup is locked"), api.deleteBackups(vdr, backups).getErrorDetails());
        assertTrue(names(api.getAllClientsWithBackups(vdr, false, false, HOST, true), ClientBaseObject::getName)
                .containsAll(List.of("web01", "web02")));
        assertTrue(api.deleteBackupJobs(vdr, List.of(gold)).getErrorItems().isEmpty());
        // After deletion Gold no longer appears among the job names.
        assertFalse(api.getBackupJobNames(vdr).getList().contains("Gold"));
    }

    @Test
    void applicationApi() throws Exception {
        // Registers two application clients directly through the REST API; each must answer 201.
        expect(201, "POST", "/v3/global/clients", "{\"hostname\":\"sql01.example.com\",\"backupType\":\"SQL Server\",\"saveSets\":[\"MSSQL:\"]}");
        // In the Java source \\\\ becomes \\ in the JSON text, which decodes to a single backslash
        // in the save set.
        expect(201, "POST", "/v3/global/clients", "{\"hostname\":\"exch01.example.com\",\"backupType\":"
                + "\"Microsoft Exchange Server\",\"blockBasedBackup\":true,\"clientDirectEnabled\":true,"
                + "\"saveSets\":[\"APPLICATIONS:\\\\Microsoft Exchange 2016\"],\"tags\":[\"exchangedag\"]}");
        ApplicationApi api = new ApplicationApi();
        assertTrue(names(api.getAllAppClients(vdr), EbrApplianceTest::withPlugins).containsAll(List.of("exch01.example.com 3018",
                "sql01.example.com 3006")));
        // The plugin-id filter leaves only sql01.
        List<ClientBaseObject> sql = api.getAppClients(vdr, List.of("3006"));
        assertEquals(List.of("sql01.example.com 3006"), names(sql, EbrApplianceTest::withPlugins));
        assertEquals(List.of("exch01.example.com 3018"), names(api.getExchangeDAGAppClients(vdr, List.of("3018")), EbrApplianceTest::withPlugins));
        // No AlwaysOn client is expected for plugin 3006, since sql01 was registered without any
        // such setting.
        assertTrue(api.getSQLAlwaysOnAppClients(vdr, List.of("3006")).isEmpty());

        BackupApi backupApi = new BackupApi();
        BackupJob job = backupJob("SqlDaily", sql.get(0));
        backupApi.saveBackupJob(vdr, job);
        // After SqlDaily runs, only sql01 has backups, because exch01 is never backed up in this
        // test.
        backupApi.executeBackupJobsNow(vdr, List.of(job));
        List<AppClient> withBackups = api.getAppClientsWithBackups(vdr);
        assertEquals(List.of("sql01.example.com 3006"), names(withBackups, EbrApplianceTest::withPlugins));
        // Browsing the SQL client is refused with key 24.
        assertEquals(24, refusedKey(() -> api.browseSqlClient(vdr, withBackups.get(0))));
    }

    @Test
    void backupVerificationApi() throws Exception {
        // Gives web02 a backup to verify; db01 gets none here.
        new BackupApi().saveBackupJob(vdr, backupJob("ForCheck", vm("web02", WEB02)));
        new BackupApi().executeBackupJobsNow(vdr, List.of(backupJob("ForCheck")));
        BackupVerificationApi api = new BackupVerificationApi();
        BackupVerificationJob check = job(new BackupVerificationJob(), "Check", vm("web02", WEB02), vm("db01", DB01));
        check.setSchedule(new Schedule());
        // With a schedule but no destination, the job is refused.
        assertEquals(List.of("The job lacks its schedule or destination"),
                api.createBackupVerificationJob(vdr, check).getErrorDetails());
        VerificationDestination destination = new VerificationDestination();
        destination.setEsxHost("esx01.lab.local");
        destination.setDatastore("datastore2");
        check.setDestination(destination);
        assertTrue(api.createBackupVerificationJob(vdr, check).getErrorItems().isEmpty());
        // Looked up through db01 to get the server's copy of the job, with its identifier.
        check = named(api.getBackupVerificationJobsContainingClient(vdr, vm("db01", DB01)), "Check");
        assertTrue(api.verifyJobsNow(vdr, List.of(check)).getErrorItems().isEmpty());
        check = named(api.getBackupVerificationJobs(vdr, false), "Check");
        // The web02 item succeeds and the db01 item fails, giving one of each.
        assertEquals(1, check.getCompletedSuccessCount());
        assertEquals(1, check.getCompletedFailureCount());
        // A new variable is needed because check was reassigned, and the lambda below may only
        // capture an effectively final one.
        BackupVerificationJob ran = check;
        assertEquals(22, refusedKey(() -> api.verifyClientNow(vdr, vm("web01", WEB01), ran)));
        // web02 is listed by name among the clients available for verification.
        assertTrue(names(api.getAllClientsForBackupVerification(vdr, true), ClientBaseObject::getName).contains("web02"));
    }

    /** The backups of web01 on the backup server, as the library lists them (InstantAccessApi's paths name the client too). */
    private static List<Backup> web01Backups() throws Exception {
        // The list is fetched from the backup server at HOST and rebuilt on each call.
        List<Backup> backups = new NetworkerBackupApi().getNetworkerBackupsForClient(vdr, vm("web01", WEB01), HOST);
        backups.forEach(backup -> backup.setClientFullyQualifiedName("web01.lab.local"));
        return backups;
    }

    /**
     * A null newName means a restore to the original location; otherwise a new VM with that name.
     * Datastore, host and disk key are fixed, and the targets list is mutable so a test can add a
     * duplicate disk.
     */
    private static RestoreRequest restore(Backup backup, String newName) {
        RestoreRequest request = new RestoreRequest();
        request.setBackup(backup);
        request.setRestoreToOriginalLocation(newName == null);
        request.setNewName(newName);
        VMDatastore datastore = new VMDatastore();
        datastore.setUniqueId("datastore-16");
        request.setDatastore(datastore);
        VMHostSystem host = new VMHostSystem();
        host.setUniqueId("host-20");
        host.setName("esx01.lab.local");
        request.setDestinationHost(host);
        BrowseDisk disk = new BrowseDisk();
        disk.setKey("2000");
        disk.setName("Hard disk 1");
        request.setTargets(new ArrayList<>(List.of(disk)));
        return request;
    }

    @Test
    void networkerRestoreApi() throws Exception {
        List<Backup> backups = web01Backups();
        Backup missing = web01Backups().get(0);
        missing.setSaveSetId("none");
        NetworkerRestoreApi api = new NetworkerRestoreApi();
        // Three requests: only the web02 name clash and the missing save set come back as invalid,
        // while the original-location restore passes.
        List<RestoreRequest> invalid = api.determineRestoreValidity(vdr, List.of(restore(backups.get(0), null),
                restore(backups.get(1), "web02"), restore(missing, null)));
        assertEquals(List.of("A VM named web02 exists", "No such backup"), names(invalid, RestoreRequest::getErrorMessage));
        RestoreRequest twice = restore(backups.get(0), null);
        // Adding the same disk a second time makes this one of the two requests invalid, so the
        // result holds one entry.
        twice.getTargets().add(twice.getTargets().get(0));
        assertEquals(1, api.determineDiskValidity(vdr, List.of(twice, restore(backups.get(1), null))).size());

        // the library's backups name neither the vCenter nor the VM: the backup server's record of each does
        String revert = "nsrvproxy_recover -m R -c '127.0.0.2' -V 'web01' -M 'vm-101' -S ";
        long reverts = get("/v3/global/jobs?q=name:nsrvproxy_recover").findValuesAsText("command").stream()
                .filter(command -> command.startsWith(revert)).count();
        // A new-VM restore with no datastore, refused with "A restore to a new VM needs a
        // datastore".
        RestoreRequest noDatastore = restore(backups.get(1), "web01-copy2");
        noDatastore.setDatastore(null);
        // Of four requests, two fail: the missing datastore and the "none" save set. The original
        // and web01-copy restores go ahead.
        assertEquals(List.of("A restore to a new VM needs a datastore", "The backup server has no backup none of the VM " + WEB01),
                names(api.networkerRestoreBackups(vdr, List.of(restore(backups.get(0), null), restore(backups.get(1), "web01-copy"),
                        restore(missing, null), noDatastore)), RestoreRequest::getErrorMessage));
        JsonNode jobs = get("/v3/global/jobs?q=name:nsrvproxy_recover");
        // The web01-copy job's command must carry the datacenter and cluster identifiers, none of
        // which the request itself sets.
        assertTrue(jobs.findValuesAsText("command").stream().anyMatch(command -> command.contains("-V 'web01-copy'")
                && command.contains("-A 'datacenter-2'") && command.contains("-L 'domain-c7'")), jobs.toString());
        assertEquals(reverts + 1, jobs.findValuesAsText("command").stream().filter(command -> command.startsWith(revert)).count());

        // the refused restore is an activity of the VM, with its log
        NetworkerReportApi reportApi = new NetworkerReportApi();
        // The refused restore shows up as a failure event; its client name is the one set in
        // web01Backups.
        VdpWork refused = reportApi.getFailureEvents(vdr, "en_US").stream()
                .filter(work -> work.getMessage().endsWith("needs a datastore")).findFirst().orElseThrow();
        assertEquals("web01.lab.local", refused.getClientFullyQualifiedName());
        assertTrue(reportApi.clientLog(vdr, refused, "en_US").getLog().contains("restore failed"));
    }

    @Test
    void instantAccessApi() throws Exception {
        List<Backup> backups = web01Backups();
        InstantAccessApi api = new InstantAccessApi();
        // At the start, instant access is allowed for the first backup.
        assertTrue(api.checkIfInstantAccessAllowed(vdr, backups.get(0)));
        // The first request exports backups.get(0) as web01-ia; the second lacks a name and is the
        // only one refused.
        assertEquals(List.of("A restore to a new VM needs its name"), names(api.instantAccessBackup(vdr,
                List.of(restore(backups.get(0), "web01-ia"), restore(backups.get(1), null))), RestoreRequest::getErrorMessage));
        // With one export mounted, the configured limit of 2 now reports 1.
        assertEquals(1, api.getInstantAccessLimit(vdr, backups.get(0)));
        // the VM's other backup (of the same client and backup name) can be exported, the same one not again
        assertEquals(List.of("The backup " + backups.get(0).getSaveSetId() + " is exported for instant access already"),
                names(api.instantAccessBackup(vdr, List.of(restore(backups.get(0), "web01-ia3"), restore(backups.get(1), "web01-ia2"))),
                        RestoreRequest::getErrorMessage));
        // By now backups.get(1) is exported too, making two mounts against the limit of 2, and
        // access is refused.
        assertFalse(api.checkIfInstantAccessAllowed(vdr, backups.get(1)));
        var datastores = api.getAllNfsDatastoreInfo(vdr, backups.get(0));
        // Sorted as whole strings, "ia-web01-ia2@…" precedes "ia-web01-ia@…" because '2' sorts
        // before '@'.
        assertEquals(List.of("ia-web01-ia2@esx01.lab.local", "ia-web01-ia@esx01.lab.local"),
                names(datastores, datastore -> datastore.getDataStore() + "@" + datastore.getEsxHost()));
        assertTrue(api.unmountNfsDatastore(vdr, backups.get(0), datastores).getErrorItems().isEmpty());
        // subList(1, 2) takes the second datastore of the library's list, expected to be
        // ia-web01-ia2; unmounting it again reports its name.
        assertEquals(List.of("ia-web01-ia2"), api.unmountNfsDatastore(vdr, backups.get(0), datastores.subList(1, 2)).getErrorItems());
        // With both unmounted, the limit is back to 2.
        assertEquals(2, api.getInstantAccessLimit(vdr, backups.get(0)));
    }

    @Test
    void licenseApiRefuses() throws Exception {
        LicenseApi api = new LicenseApi();
        assertTrue(api.getAllLicenses(vdr).isEmpty());
        assertTrue(api.getVdpAdvancedLicenses(vdr).isEmpty());
        // Each of the four license changes must throw, with the first error attribute ending "it
        // holds no licence".
        for (Executable call : List.<Executable>of(() -> api.decodeLicenseKey(vdr, "AAAA-BBBB"),
                () -> api.addVdpAdvancedLicenseKey(vdr, "AAAA-BBBB", new ArrayList<>()),
                () -> api.removeVdpAdvancedLicenseKey(vdr, "AAAA-BBBB", null), () -> api.upgradeToVdpAdvanced(vdr))) {
            assertTrue(assertThrows(VdrFlexException.class, call).getVdrError().getErrorAttributes().get(0)
                    .endsWith("it holds no licence"));
        }
        // The refused calls added no license.
        assertTrue(api.getAllLicenses(vdr).isEmpty());
    }

    @Test
    void networkerActionApi() throws Exception {
        NetworkerActionApi api = new NetworkerActionApi();
        assertEquals("web01.lab.local", api.getNwClientDetails(vdr, vm("web01", WEB01)).getHost());
        // A VM the server does not know is refused with key 22.
        assertEquals(22, refusedKey(() -> api.getNwClientDetails(vdr, vm("gone", "00000000-0000-0000-0000-000000000000"))));
        assertEquals(List.of("localhost"), names(api.getAllAppliancesOnNetWorker(vdr), ClientBaseObject::getName));
        // Validation answers false, rather than throwing, for a wrong password or an unknown
        // appliance name.
        assertTrue(api.validateApplianceCredentials(vdr, "localhost", "admin", "Vproxy#Admin1"));
        assertFalse(api.validateApplianceCredentials(vdr, "localhost", "admin", "Wrong#1"));
        assertFalse(api.validateApplianceCredentials(vdr, "vproxy9", "admin", "Vproxy#Admin1"));
    }

    @Test
    void replicationApi() throws Exception {
        new BackupApi().saveBackupJob(vdr, backupJob("ForReplication", vm("web02", WEB02)));
        new BackupApi().executeBackupJobsNow(vdr, List.of(backupJob("ForReplication")));
        ReplicationApi api = new ReplicationApi();
        ReplicationDestination destination = new ReplicationDestination();
        destination.setName("dr");
        destination.setHostname(HOST);
        destination.setUsername(ADMIN);
        destination.setPassword("Wrong#1");
        // The wrong password reports the destination's name in the error items.
        assertEquals(List.of("dr"), api.verifyAuthentication(vdr, destination).getErrorItems());
        destination.setPassword(PASSWORD);
        assertTrue(api.verifyAuthentication(vdr, destination, true).getErrorItems().isEmpty());
        assertTrue(api.createReplicationDestination(vdr, destination).getErrorItems().isEmpty());
        ReplicationJob offsite = job(new ReplicationJob(), "Offsite", vm("web02", WEB02), vm("db01", DB01));
        offsite.setSchedule(new Schedule());
        // Takes the destination back from the server, where "dr" is the only one created.
        offsite.setDestination(api.getReplicationDestinations(vdr).get(0));
        assertTrue(api.saveReplicationJob(vdr, offsite).getErrorItems().isEmpty());
        ReplicationJob nearline = job(new ReplicationJob(), "Nearline", vm("web02", WEB02));
        nearline.setSchedule(new Schedule());
        // Nearline shares Offsite's destination, which later blocks deleting it.
        nearline.setDestination(offsite.getDestination());
        assertTrue(api.saveReplicationJob(vdr, nearline).getErrorItems().isEmpty());
        offsite = named(api.getReplicationJobs(vdr, false), "Offsite");
        // Offsite is run after being re-read, so the call uses the server's copy of the job.
        assertTrue(api.executeReplicationJobsNow(vdr, List.of(offsite)).getErrorItems().isEmpty());
        offsite = named(api.getReplicationJobsContainingClient(vdr, vm("db01", DB01)), "Offsite");
        // One of Offsite's two VMs replicates successfully and the other fails.
        assertEquals(1, offsite.getCompletedSuccessCount());
        assertEquals(1, offsite.getCompletedFailureCount());

        List<ClientBaseObject> held = api.getAllClientsFromReplicationDestination(vdr, destination);
        // Only web02 is held at the destination.
        assertEquals(List.of("web02"), names(held, ClientBaseObject::getName));
        List<Backup> backups = api.getAllBackupsFromReplicationClient(vdr, held.get(0), destination);
        assertTrue(api.recoverBackToSource(vdr, held, backups, destination).getErrorItems().isEmpty());
        assertEquals(List.of("web02"), names(api.getAllReplicatedClientsForReplication(vdr), ClientBaseObject::getName));
        // Deletion is refused while a job still replicates to "dr"; only Offsite is named in the
        // message.
        assertEquals(List.of("The replication job Offsite replicates to it"),
                api.deleteReplicationDestination(vdr, "dr").getErrorDetails());
        // Nearline and Nowhere are name-only jobs; only Nowhere is reported, so Nearline is
        // deleted by name.
        assertEquals(List.of("Nowhere"), api.deleteReplicationJobs(vdr, List.of(offsite, job(new ReplicationJob(), "Nearline"),
                job(new ReplicationJob(), "Nowhere"))).getErrorItems());
        assertTrue(api.getReplicationJobs(vdr, true).isEmpty());
        // With no job left, the destination can be deleted.
        assertTrue(api.deleteReplicationDestination(vdr, "dr").getErrorItems().isEmpty());
    }

    @Test
    void reportApi() throws Exception {
        NetworkerReportApi api = new NetworkerReportApi();
        // Counts are compared to this snapshot as deltas, since earlier runs may already have
        // added backups and verifications.
        Report before = api.getSummaryReport(vdr);
        BackupApi backupApi = new BackupApi();
        backupApi.saveBackupJob(vdr, backupJob("Reported", vm("web01", WEB01)));
        backupApi.executeBackupJobsNow(vdr, List.of(backupJob("Reported")));
        BackupVerificationJob check = job(new BackupVerificationJob(), "ReportedCheck", vm("db01", DB01));
        check.setSchedule(new Schedule());
        // The destination is complete, so the job is saved; db01 has no backup, so its
        // verification fails.
        check.setDestination(new VerificationDestination());
        check.getDestination().setEsxHost("esx01.lab.local");
        check.getDestination().setDatastore("datastore1");
        BackupVerificationApi verificationApi = new BackupVerificationApi();
        verificationApi.createBackupVerificationJob(vdr, check);
        verificationApi.verifyJobsNow(vdr, List.of(check));

        Report report = api.getReports(vdr);
        // Reported adds one successful backup and ReportedCheck one failed verification.
        assertEquals(before.getSuccessBackupCount() + 1, report.getSuccessBackupCount());
        assertEquals(before.getFailedBackupVerificationCount() + 1, report.getFailedBackupVerificationCount());
        assertTrue(api.getAllClientStatistics(vdr).stream().anyMatch(item -> "web01".equals(item.getClient().getName())
                && "Reported".equals(item.getLastJobName()) && item.getNumberOfBackups() > 0));
        assertTrue(api.getAllClientReportItems(vdr).stream().anyMatch(item -> "db01".equals(item.getClient().getName())
                && "failed".equals(item.getVerificationJobReportItem().getLastJobStatus())));
        // db01 has no backup and counts as unprotected, while web01 does not.
        assertTrue(names(api.getUnprotectedClients(vdr), VMClient::getName).contains("db01"));
        assertFalse(names(api.getUnprotectedClients(vdr), VMClient::getName).contains("web01"));
        // The test expects the ReportedCheck failure to come first in the list of events.
        VdpWork failure = api.getFailureEvents(vdr, "en_US").get(0);
        assertEquals("db01 has no backup to verify", failure.getMessage());
        assertTrue(api.clientLog(vdr, failure, "en_US").getLog().contains("ReportedCheck failed"));

        EmailConfig email = new EmailConfig();
        email.setEnabled(true);
        email.setMailServer("mail.example.com:25");
        email.setFromAdr("appliance@example.com");
        email.setToAdrs("ops@example.com,backup@example.com");
        api.setEmailProps(vdr, email);
        // The stored recipients read back exactly as set.
        assertEquals("ops@example.com,backup@example.com", api.getEmailProps(vdr).getToAdrs());
        api.sendEmailReport(vdr, email);
        // The same config with no recipients is refused by runEmailTest with key 0.
        email.setToAdrs("");
        assertEquals(0, refusedKey(() -> api.runEmailTest(vdr, email)));
    }
}
