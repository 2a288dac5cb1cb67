package local.backup.e2e;

import static local.backup.e2e.NwUiPrograms.restApi;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.emc.nw.api.impl.ActionApi;
import com.emc.nw.api.impl.NetworkerActionApi;
import com.emc.nw.api.impl.NetworkerBackupApi;
import com.emc.nw.api.impl.VDPService;
import com.emc.nw.client.VbaNodeInfo;
import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.Backup;
import com.emc.nw.model.BackupJob;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.VDR;
import com.emc.nw.model.VMBaseObject;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.error.VdrOperationResult;
import com.emc.nw.services.NWServiceInstance;
import com.sun.jersey.api.client.UniformInterfaceException;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * Part 011's client library (the service layer of a vSphere client plug-in) against /ebr-server, which runs as a
 * process on 127.0.0.24 beside the started server (its /nwrestapi hands on to the server's REST API; part 001's
 * client reaches the server's stand-in of the VMware web service). The test plays the vSphere client (the signed-in
 * user, -Dvise.sso.user, and an SsoService with the user's key) and calls the library in its own JVM, on the seeded
 * vCenter 127.0.0.2 (web01, web02, db01; backups of web01 and db01) and the policies it makes through the REST API.
 */
@ExtendWith(NwUiPrograms.class)
class VdrClientLibraryTest {

    /**
     * /ebr-server binds this address; the host-name verifier accepts it, and it is also passed to
     * several library calls as the backup server's host.
     */
    private static final String ADDRESS = "127.0.0.24";
    private static final String WEB01 = "50123456-aaaa-4bbb-8ccc-000000000001";
    private static final String WEB02 = "50123456-aaaa-4bbb-8ccc-000000000002";
    private static final String DB01 = "50123456-aaaa-4bbb-8ccc-000000000003";
    /**
     * Chosen in start from a free port of ADDRESS and used by connect for every VDR.
     */
    private static int port;
    /**
     * Kept so that stop can end the child process.
     */
    private static Process ebrServer;
    /** the REST API path of the client made here */
    private static String client;

    @BeforeAll
    static void start() throws Exception {
        Path base = Files.createTempDirectory("ebr-server");
        Files.writeString(Files.createDirectories(base.resolve("conf")).resolve("networker-config.properties"),
                "networker-hostname=127.0.0.1\nnetworker-port=" + NwUiPrograms.nsrvmwsPort + "\nnetworker-username=VMUser\n"
                        + "networker-password=" + NwUiPrograms.NSRVMWS_PASSWORD + "\n");
        // Port 0 with a backlog of 1 lets the OS pick a free port on ADDRESS; the socket is closed
        // at once so that /ebr-server can bind the same port.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName(ADDRESS))) {
            port = socket.getLocalPort();
        }
        // The ebr.server.target property names the ebr-server module's build directory; its
        // classes plus the trimmed contents of classpath.txt form the child's classpath.
        String target = System.getProperty("ebr.server.target");
        ProcessBuilder builder = NwUiPrograms.command("ebr-server", target + "/classes" + File.pathSeparator
                + Files.readString(Path.of(target, "classpath.txt")).trim(), "-Debr.address=" + ADDRESS, "-Debr.port=" + port,
                "-Debr.nwrestapi.host=" + NwUiPrograms.host, "-Debr.nwrestapi.port=" + NwUiPrograms.serverPort,
                "-Dcatalina.base=" + base, "-Debr.keystore=" + NwUiPrograms.serverBase.resolve("conf/authc.keystore"),
                "-Djavax.net.ssl.trustStore=" + NwUiPrograms.serverBase.resolve("conf/nwrestapi.truststore"),
                "-Djavax.net.ssl.trustStorePassword=changeit", "local.backup.ebr.EbrServer");
        // The keystore password reaches the child through its environment, not its command line.
        builder.environment().put("EBR_KEYSTORE_PASSWORD", NwUiPrograms.keystorePassword);
        ebrServer = builder.start();
        // Polls every 500 ms; the assertion fails as soon as the process has died, or on the
        // failed try with tries equal to 120, after about 60 seconds of sleeping.
        for (int tries = 0; ; tries++) {
            // A successful connect means /ebr-server is listening; try-with-resources closes the
            // probe socket immediately.
            try (Socket socket = new Socket(ADDRESS, port)) {
                break;
            } catch (java.io.IOException e) {
                assertTrue(ebrServer.isAlive() && tries < 120, "/ebr-server did not start: see target/e2e-logs/ebr-server.log");
                Thread.sleep(500);
            }
        }

        // the seeded VM backups of vCenter 127.0.0.2 belong to its client; a second vCenter without VMs
        client = URI.create(restApi("POST", "/global/clients", "{\"hostname\":\"127.0.0.2\"}", 201).headers().firstValue("Location")
                .orElseThrow()).getPath().replaceFirst(".*/nwrestapi/v3", "");
        // A second vCenter with no VMs, used for getVcenterIp and the name fallback in the connect
        // tests.
        restApiPost("/global/vmware/vcenters", "{\"hostname\":\"127.0.0.124\",\"userName\":\"vcadmin\",\"userPassword\":\"Vc#Pass1\"}");
        // Gold's nightly workflow is enabled and Silver's weekly one is not. Bronze's workflow
        // carries the policy's own name, so singleClientStart can start it. libEdit's group is
        // rewritten by editJob.
        vmPolicy("libGold", "nightly", true, WEB01, DB01);
        vmPolicy("libSilver", "weekly", false, WEB02);
        vmPolicy("libBronze", "libBronze", true, DB01);
        vmPolicy("libEdit", "edit", true, WEB01, DB01);
        // This policy has no VMware group, so the library lists no backup job for it.
        restApiPost("/global/protectionpolicies", "{\"name\":\"libFs\",\"policyProtectionEnable\":false,\"workflows\":[{\"name\":\"fs\"}]}");
        // this host as a VBA node of the vCenter, the node the single-client start names
        VbaNodeInfo node = new VbaNodeInfo();
        // The canonical host name of this machine is the client name that the single-client start
        // refers to.
        node.setClientName(InetAddress.getLocalHost().getCanonicalHostName());
        node.setVCenterHost("127.0.0.2");
        // Registers the node over nsrvmws with the same credentials as /ebr-server's configuration
        // file.
        NWServiceInstance.getNwServiceStub("127.0.0.1", "VMUser", NwUiPrograms.NSRVMWS_PASSWORD,
                String.valueOf(NwUiPrograms.nsrvmwsPort)).registerVbaNode(node);

        // the library checks /ebr-server's certificate (the server's) with the JVM's trust store, as the README's start
        // does; the certificate names localhost and this host, so this address is taken as /ebr-server's, as it does itself
        System.setProperty("javax.net.ssl.trustStore", NwUiPrograms.serverBase.resolve("conf/nwrestapi.truststore").toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        // The default verifier is captured before being replaced, so every name other than ADDRESS
        // still goes through it.
        HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
        // Set JVM-wide: it applies to every HttpsURLConnection opened later in this test JVM.
        HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> hostname.equals(ADDRESS) || verifier.verify(hostname, session));
        System.setProperty("vise.sso.user", "administrator@vsphere.local");
        // A fresh 2048-bit RSA key is made on each run; only its private half is handed to
        // VDPService through the supplier.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        PrivateKey holderOfKey = generator.generateKeyPair().getPrivate();
        // The constructed service is not kept in a field; only the construction happens here.
        new VDPService(() -> holderOfKey);
    }

    /** Stops /ebr-server and removes the policies, groups, vCenter and client made here (the programs are shared). */
    @AfterAll
    static void stop() throws Exception {
        // waitFor after destroy makes sure the process has ended before the REST API cleanup
        // begins.
        ebrServer.destroy();
        ebrServer.waitFor();
        // Policies are deleted before the groups that they name.
        for (String policy : List.of("libGold", "libSilver", "libBronze", "libEdit", "libFs")) {
            restApi("DELETE", "/global/protectionpolicies/" + policy, null, 204);
        }
        for (String group : List.of("libGoldVms", "libSilverVms", "libBronzeVms", "libEditVms")) {
            restApi("DELETE", "/global/protectiongroups/" + group, null, 204);
        }
        restApi("DELETE", "/global/vmware/vcenters/127.0.0.124", null, 204);
        // client holds the path with everything up to /nwrestapi/v3 stripped, the form restApi
        // takes.
        restApi("DELETE", client, null, 204);
    }

    /** A VMware group of vCenter 127.0.0.2 with the VMs and a policy whose workflow backs it up through vProxy. */
    private static void vmPolicy(String policy, String workflow, boolean enabled, String... vms) throws Exception {
        // The group is named policy plus "Vms"; for example, vms WEB01 and DB01 are joined into
        // ["…0001","…0003"] as its vmUuids.
        restApiPost("/global/protectiongroups", "{\"name\":\"" + policy + "Vms\",\"workItemType\":\"VMware\",\"workItemSubType\":\"All\","
                + "\"vmwareWorkItemSelection\":{\"vCenterHostname\":\"127.0.0.2\",\"vmUuids\":[\"" + String.join("\",\"", vms) + "\"]}}");
        // policyProtectionEnable is false and the workflow's enabled flag comes from the caller;
        // its single backup action sends data through vProxy to the Default pool.
        restApiPost("/global/protectionpolicies", "{\"name\":\"" + policy + "\",\"policyProtectionEnable\":false,\"workflows\":[{\"name\":\""
                + workflow + "\",\"enabled\":" + enabled + ",\"protectionGroups\":[\"" + policy + "Vms\"],\"actions\":[{\"name\":\"backup\","
                + "\"actionSpecificData\":{\"backup\":{\"backupSpecificData\":{\"vmwareVProxy\":{\"destinationPool\":\"Default\"}}}}}]}]}");
    }

    /**
     * Every POST here must answer 201 Created.
     */
    private static void restApiPost(String path, String body) throws Exception {
        restApi("POST", path, body, 201);
    }

    /** How many of the REST API's jobs ran the command. */
    private static int jobs(String command) throws Exception {
        // Pattern.quote makes the quotes, spaces and dashes of the command match literally.
        // Because the closing quote is part of the pattern, "… -L" does not also count "… -L -R
        // mostrecent". Counting every find gives the number of jobs with exactly that command.
        Matcher matcher = Pattern.compile("\"command\":\"" + Pattern.quote(command) + "\"").matcher(NwUiPrograms.restApi("/global/jobs"));
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    /** The VDR at /ebr-server as the plug-in connects to it, for the vCenter (and its instance uuid when given). */
    private static VDR connect(String password, String vcenter, String vcenterInstanceUuid) throws Exception {
        // The VDR carries only what connectVDR needs: /ebr-server's address and port, the
        // administrator sign-in, and the vCenter name and optional instance uuid.
        VDR vdr = new VDR();
        vdr.setIpAddress(ADDRESS);
        vdr.setNetworkerPort(String.valueOf(port));
        vdr.setNetworkerUser("administrator");
        vdr.setNetworkerPass(password);
        vdr.setVcenterName(vcenter);
        vdr.setVcenterInstanceUuid(vcenterInstanceUuid);
        // Returns the VDR as the library fills it, with session id, connection address and
        // vCenter.
        return new NetworkerActionApi().connectVDR(vdr);
    }

    private static VDR connected() throws Exception {
        return connect(NwUiPrograms.ADMIN_PASSWORD, "127.0.0.2", null);
    }

    /**
     * Only the name and instance uuid are set; the library calls here look VMs up from these
     * alone.
     */
    private static VMClient vm(String name, String uuid) {
        VMClient vm = new VMClient();
        vm.setName(name);
        vm.setInstanceUuid(uuid);
        return vm;
    }

    /**
     * Keeps only jobs whose unique id starts with "lib", which is this test's policy names, so
     * jobs other tests leave on the shared server do not disturb the comparisons.
     */
    private static List<BackupJob> libraryJobs(VDR vdr, boolean refresh) throws Exception {
        List<BackupJob> jobs = new ArrayList<>();
        for (BackupJob job : new NetworkerBackupApi().getNetworkerBackupJobs(vdr, refresh)) {
            if (job.getUniqueId().startsWith("lib")) {
                jobs.add(job);
            }
        }
        return jobs;
    }

    private static BackupJob job(VDR vdr, String name) throws Exception {
        // Finds a job by its workflow name, not its policy; orElseThrow fails the test when no
        // such job exists.
        return libraryJobs(vdr, false).stream().filter(job -> job.getName().equals(name)).findFirst().orElseThrow();
    }

    @Test
    void connect() throws Exception {
        VDR vdr = connect(NwUiPrograms.ADMIN_PASSWORD, "127.0.0.2", null);
        assertEquals(ADDRESS, vdr.getConnectionAddress());
        assertTrue(vdr.getSessionId().length() > 10, vdr.getSessionId());
        assertEquals("127.0.0.2", vdr.getVcenterName());
        assertEquals("127.0.0.2", ActionApi.connInfo.getvCenter());
        assertEquals("127.0.0.124", connect(NwUiPrograms.ADMIN_PASSWORD, "127.0.0.124", null).getVcenterIp());
        VdrFlexException refused = assertThrows(VdrFlexException.class, () -> connect("Wrong#Pass1", "127.0.0.2", null));
        // A wrong password surfaces as a VdrFlexException whose error key is 21.
        assertEquals(21, refused.getVdrError().getKey());
    }

    @Test
    void vcenterLookups() throws Exception {
        // the instance uuid names a VM of the server: its vCenter, whatever the name says
        assertEquals("127.0.0.2", connect(NwUiPrograms.ADMIN_PASSWORD, "127.0.0.99", WEB02).getVcenterName());
        // an unknown uuid falls back to the name
        assertEquals("127.0.0.124", connect(NwUiPrograms.ADMIN_PASSWORD, "127.0.0.124",
                "50123456-aaaa-4bbb-8ccc-000000000099").getVcenterName());
        // With no instance uuid and a vCenter name the server does not know, there is nothing to
        // fall back on and the connect fails.
        VdrFlexException unknown = assertThrows(VdrFlexException.class, () -> connect(NwUiPrograms.ADMIN_PASSWORD, "127.0.0.99", null));
        assertTrue(unknown.getVdrError().getErrorAttributes().get(0).startsWith("Couldn't match vCenter host"),
                unknown.getVdrError().getErrorAttributes().toString());
    }

    @Test
    void clientByName() throws Exception {
        VDR vdr = connected();
        NetworkerActionApi actionApi = new NetworkerActionApi();
        // The VM is found from its host name web01.lab.local and carries its uuid and vCenter.
        VMClient web01 = actionApi.getNetworkerClientByName(vdr, "web01.lab.local");
        assertEquals(List.of("web01", WEB01, "127.0.0.2"), List.of(web01.getName(), web01.getUuid(), web01.getVcenterName()));
        assertEquals(DB01, actionApi.getNetworkerClientByName(vdr, "db01.lab.local").getUuid());
        // An unknown host name comes back as a Jersey exception carrying HTTP 204, not as an empty
        // result.
        assertEquals(204, assertThrows(UniformInterfaceException.class,
                () -> actionApi.getNetworkerClientByName(vdr, "vm9.lab.local")).getResponse().getStatus());
    }

    @Test
    void vmsWithBackupsByClient() throws Exception {
        List<String> vms = new ArrayList<>();
        // Only VMs with backups are listed: web01 and db01, not web02. Each entry is cast to
        // VMClient to read its uuid.
        for (ClientBaseObject client : new NetworkerBackupApi().getNetworkerBackupsByClient(connected(), false, false, ADDRESS)) {
            vms.add(client.getName() + " " + ((VMClient) client).getUuid() + " " + client.getBackups().size());
        }
        // Sorting makes the comparison independent of the library's order; "db01" sorts before
        // "web01".
        vms.sort(null);
        assertEquals(List.of("db01 " + DB01 + " " + backupIds(DB01).size(), "web01 " + WEB01 + " " + backupIds(WEB01).size()), vms);
    }

    /** The ids of the VM's backups in the REST API. */
    private static List<String> backupIds(String uuid) throws Exception {
        List<String> ids = new ArrayList<>();
        // Captures each "id" value of 40 or more hex digits and dashes in the backups JSON, in the
        // order they appear.
        Matcher matcher = Pattern.compile("\"id\":\"([0-9a-f-]{40,})\"")
                .matcher(NwUiPrograms.restApi("/global/vmware/vcenters/127.0.0.2/protectedvms/" + uuid + "/backups"));
        while (matcher.find()) {
            ids.add(matcher.group(1));
        }
        return ids;
    }

    @Test
    void vmBackups() throws Exception {
        VDR vdr = connected();
        NetworkerBackupApi backupApi = new NetworkerBackupApi();
        List<VMClient> web01 = backupApi.getNetworkerBackupsAndClient(vdr, vm("web01", WEB01));
        assertEquals(1, web01.size());
        assertEquals(backupIds(WEB01).size(), web01.get(0).getBackups().size());
        for (String uuid : List.of(WEB01, DB01)) {
            List<String> ids = new ArrayList<>();
            for (Backup backup : backupApi.getNetworkerBackupsForClient(vdr, vm("vm", uuid), ADDRESS)) {
                // The local id carries one extra dash-separated suffix; cutting at the last '-'
                // leaves the REST API id, so "a-b-c" becomes "a-b". The order must match too.
                ids.add(backup.getLocalId().substring(0, backup.getLocalId().lastIndexOf('-')));
            }
            assertEquals(backupIds(uuid), ids);
        }
        VdrFlexException unknown = assertThrows(VdrFlexException.class,
                () -> backupApi.getNetworkerBackupsForClient(vdr, vm("vm9", "50123456-aaaa-4bbb-8ccc-000000000099"), ADDRESS));
        assertTrue(unknown.getVdrError().getErrorAttributes().get(0).contains("is not found"), unknown.getVdrError().getErrorAttributes().toString());
    }

    @Test
    void backupJobsListAndRefresh() throws Exception {
        VDR vdr = connected();
        // The cached list and a refreshed list must both give the same four jobs.
        for (boolean refresh : new boolean[] {false, true}) {
            List<String> jobs = new ArrayList<>();
            for (BackupJob job : libraryJobs(vdr, refresh)) {
                jobs.add(job.getUniqueId() + "/" + job.getName() + " " + job.getGroupName() + " " + job.isEnabled());
            }
            jobs.sort(null);
            // the file-system policy backs up no VMware group: no backup job
            assertEquals(List.of("libBronze/libBronze libBronzeVms true", "libEdit/edit libEditVms true", "libGold/nightly libGoldVms true",
                    "libSilver/weekly libSilverVms false"), jobs);
        }
        // a job's items are its group's VMs, named from the vCenter's datacenter tree
        List<String> items = new ArrayList<>();
        // Items are listed nightly first (web01, db01) and then weekly (web02), which gives the
        // expected order.
        for (String name : List.of("nightly", "weekly")) {
            job(vdr, name).getItems().forEach(item -> items.add(item.getName() + " " + item.getLastKnownPath()));
        }
        assertEquals(List.of("web01 /DC1/vm/Prod/web01", "db01 /DC1/vm/Test/db01", "web02 /DC1/vm/Prod/web02"), items);
    }

    @Test
    void startMultipleAndOutOfDate() throws Exception {
        VDR vdr = connected();
        List<BackupJob> jobs = List.of(job(vdr, "nightly"), job(vdr, "weekly"));
        NetworkerBackupApi backupApi = new NetworkerBackupApi();
        // The count is taken before the calls; afterwards it must be unchanged, because neither
        // call runs a workflow.
        int before = jobs("nsrworkflow -p 'libGold' -w 'nightly' -L");
        // the backup server's host name is set: each job's start is prepared, and none is run
        assertEquals(List.of(), backupApi.networkerBackupJobStartMultiple(vdr, jobs).getErrorItems());
        assertEquals(List.of(), backupApi.networkerBackupJobStartMultipleOutOfDate(vdr, jobs).getErrorItems());
        assertEquals(before, jobs("nsrworkflow -p 'libGold' -w 'nightly' -L"));
    }

    @Test
    void startPolicies() throws Exception {
        VDR vdr = connected();
        List<BackupJob> jobs = new ArrayList<>(List.of(job(vdr, "nightly"), job(vdr, "weekly")));
        // A job with only a name and no policy makes the single NW_7016 error detail, while the
        // two real jobs are started.
        BackupJob withoutPolicy = new BackupJob();
        withoutPolicy.setName("nightly");
        jobs.add(withoutPolicy);
        String gold = "nsrworkflow -p 'libGold' -w 'nightly' -L";
        String silver = "nsrworkflow -p 'libSilver' -w 'weekly' -L";
        int goldRuns = jobs(gold);
        int silverRuns = jobs(silver);
        int goldRetries = jobs(gold + " -R mostrecent");
        NetworkerBackupApi backupApi = new NetworkerBackupApi();
        VdrOperationResult started = backupApi.networkerBackupJobStartPolicies(vdr, jobs);
        assertEquals(List.of("NW_7016"), started.getErrorDetails());
        assertEquals(List.of(goldRuns + 1, silverRuns + 1), List.of(jobs(gold), jobs(silver)));
        // Only the gold job is passed; its out-of-date start shows up as one more command with "-R
        // mostrecent" appended.
        assertEquals(List.of(), backupApi.networkerBackupJobStartPoliciesOutOfDate(vdr, jobs.subList(0, 1)).getErrorItems());
        assertEquals(goldRetries + 1, jobs(gold + " -R mostrecent"));
    }

    @Test
    void singleClientStart() throws Exception {
        VDR vdr = connected();
        NetworkerBackupApi backupApi = new NetworkerBackupApi();
        String bronze = "nsrworkflow -p 'libBronze' -w 'libBronze' -L";
        int runs = jobs(bronze);
        // libBronze works because its workflow name equals its policy name.
        assertEquals(List.of(), backupApi.backupNwClientNow(vdr, vm("db01", DB01), job(vdr, "libBronze")).getErrorItems());
        assertEquals(runs + 1, jobs(bronze));
        // the job's name is taken for its policy's
        VdrOperationResult refused = backupApi.backupNwClientNow(vdr, vm("web01", WEB01), job(vdr, "nightly"));
        assertEquals(List.of("NW_7016"), refused.getErrorDetails());
        assertTrue(refused.getErrorItems().get(0).contains("Policy 'nightly' does not exist."), refused.getErrorItems().toString());
    }

    @Test
    void editJob() throws Exception {
        VDR vdr = connected();
        NetworkerBackupApi backupApi = new NetworkerBackupApi();
        BackupJob job = job(vdr, "edit");
        // web02 and db01 replace the group's web01 and db01.
        List<VMBaseObject> items = new ArrayList<>(List.of(vm("web02", WEB02), vm("db01", DB01)));
        job.setItems(items);
        VdrOperationResult edited = backupApi.networkerEditBackupJob(vdr, job);
        assertEquals(List.of(), edited.getErrorItems());
        String selection = "\"vmUuids\":[\"" + DB01 + "\",\"" + WEB02 + "\"]";
        assertTrue(NwUiPrograms.restApi("/global/protectiongroups/libEditVms").contains(selection));
        // a VM the vCenter does not have: the update is refused, each change is reported and the selection stays
        items.set(0, vm("vm9", "50123456-aaaa-4bbb-8ccc-000000000099"));
        VdrOperationResult refused = backupApi.networkerEditBackupJob(vdr, job);
        assertEquals(List.of("50123456-aaaa-4bbb-8ccc-000000000099", WEB02), refused.getErrorItems());
        assertTrue(NwUiPrograms.restApi("/global/protectiongroups/libEditVms").contains(selection));
    }
}
