package local.backup.e2e;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The web UI back end's monitoring jobs (MonitoringController) against the monitoring service stand-in
 * (stubs/monitoring, its seed activities.json) and the server. The server, the stand-in (with the server's
 * key store) and the UI run as processes from their target/classpath.txt; the UI's nwui-app.properties
 * names the stand-in as its monitoring service.
 */
class NwUiMonitoringTest {

    private static final List<Process> processes = new ArrayList<>();
    private static Path base;
    private static String host;
    private static int uiPort;
    private static HttpClient client;

    @BeforeAll
    static void start() throws Exception {
        base = Files.createTempDirectory("nwui-mon-e2e");
        Path authc = base.resolve("authc");
        String password = UUID.randomUUID().toString();
        String serverTarget = System.getProperty("server.target");
        copyTree(Path.of(serverTarget, "catalina-base/webapps"), authc.resolve("webapps"));
        host = InetAddress.getLocalHost().getCanonicalHostName();
        int serverPort = freePort();
        int monitoringPort = freePort();
        uiPort = freePort();
        Path uiBase = base.resolve("nwui");
        Files.writeString(Files.createDirectories(uiBase.resolve("conf")).resolve("nwui-app.properties"),
                "server.hostname=" + host + "\nserver.port=" + serverPort + "\nauthc.hostname=" + host + "\nauthc.port=" + serverPort
                        + "\nmonitoring.hostname=" + host + "\nmonitoring.port=" + monitoringPort + "\nsupported.locales=en\n");
        String database = "authc_nwui_mon" + Path.of(System.getProperty("log.dir")).getFileName().toString()
                .replaceFirst("^target", "").replaceAll("[^A-Za-z0-9]", "_");
        processes.add(command("server", classpath(serverTarget), "-Dcatalina.base=" + authc, "-Dauthc.tcport=" + serverPort,
                "-Dkeystore.password=" + password, "-Dauthc.db.url=jdbc:postgresql://127.0.0.1:5432/" + database,
                "local.backup.server.Server").start());
        HttpClient trustingAll = HttpClient.newBuilder().sslContext(trustAll()).build();
        awaitAnswer(trustingAll, "https://" + host + ":" + serverPort + "/nwrestapi/v3");

        ProcessBuilder monitoring = command("monitoring", classpath(System.getProperty("monitoring.target")),
                "local.backup.stub.monitoring.MonitoringStandIn", String.valueOf(monitoringPort), authc.resolve("conf/authc.keystore").toString(),
                "emcauthctomcat");
        monitoring.environment().put("MONITORING_KEYSTORE_PASSWORD", password);
        processes.add(monitoring.start());
        awaitAnswer(trustingAll, "https://" + host + ":" + monitoringPort + "/monitoring/api/v1/");

        Path truststore = authc.resolve("conf/nwrestapi.truststore");
        KeyStore trust = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(truststore.toFile())) {
            trust.load(in, "changeit".toCharArray());
        }
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trust);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, trustManagers.getTrustManagers(), null);
        client = HttpClient.newBuilder().sslContext(ssl).cookieHandler(new CookieManager()).build();
        ProcessBuilder ui = command("nwui", classpath(System.getProperty("nwui.target")),
                "-Djavax.net.ssl.trustStore=" + truststore, "-Djavax.net.ssl.trustStorePassword=changeit",
                "com.selnenia.emc.nw.NwUiApplication", "--server.port=" + uiPort, "--server.tomcat.basedir=" + uiBase,
                "--nwui.authc.base=" + authc);
        ui.environment().put("NWUI_KEYSTORE_PASSWORD", password);
        processes.add(ui.start());
        awaitAnswer(client, "https://" + host + ":" + uiPort + "/nwui/api/refresh");
        HttpResponse<String> login = client.send(request("POST", "/api/login",
                "{\"isadmin\":false,\"issso\":false,\"username\":\"administrator\",\"pwd\":\"Authc#Admin1\"}").build(),
                HttpResponse.BodyHandlers.ofString());
        assertTrue(login.headers().allValues("set-cookie").stream().anyMatch(cookie -> cookie.startsWith("jSessionId=")), login.toString());
    }

    @AfterAll
    static void stop() throws Exception {
        for (Process process : processes) {
            process.destroy();
            process.waitFor();
        }
        try (Stream<Path> files = Files.walk(base)) {
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    @Test
    void dashboard() throws Exception {
        String counts = call("POST", "/api/dashboard", "{\"sessionsCountFetch\":true,\"alertsCountFetch\":true,"
                + "\"policiesCountFetch\":true,\"workflowsCountFetch\":true,\"workflowFilters\":{\"policyName\":\"Gold\"},"
                + "\"actionsCountFetch\":true,\"clientsCountFetch\":true,"
                + "\"jobsCountFetch\":true,\"detailsCountFetch\":true,\"detailsFilters\":{\"actionId\":\"a4\"}}");
        // sessions and alerts from the server: its one alert waiting
        assertTrue(counts.contains("\"sessionsCount\":{\"total\":") && counts.matches(".*\"alertsCount\":\\{[^}]*\"waiting\":1[,}].*"), counts);
        // counts by status from the stand-in; NoRuns: the server's own client has no activity
        assertTrue(counts.contains("\"policiesCount\":{\"Failed\":2,\"Success\":1,\"NoRuns\":0}"), counts);
        assertTrue(counts.contains("\"workflowsCount\":{\"Failed\":1,\"Running\":1,\"Success\":1,\"NoRuns\":0}"), counts);
        assertTrue(counts.contains("\"actionsCount\":{\"Failed\":1,\"Running\":1,\"Success\":2,\"NoRuns\":0}"), counts);
        assertTrue(counts.contains("\"clientsCount\":{\"Failed\":1,\"Success\":2,\"NoRuns\":1}"), counts);
        assertTrue(counts.contains("\"jobsCount\":{\"Failed\":3,\"Running\":1,\"Success\":5}"), counts);
        assertTrue(counts.contains("\"detailsCount\":{\"Failed\":1,\"Running\":1}"), counts);
        assertTrue(counts.contains("\"entities\":[\"sessions\",\"alerts\",\"policies\",\"workflows\",\"actions\",\"clients\",\"jobs\",\"details\"]"), counts);
    }

    @Test
    void workflows() throws Exception {
        String workflows = call("POST", "/api/monitoringworkflows",
                "{\"policyName\":\"Gold\",\"sort\":{\"key\":\"startTime\",\"value\":\"desc\"},\"pageNumber\":0,\"pageLimit\":2}");
        assertTrue(workflows.startsWith("{\"data\":{\"content\":[{\"id\":\"w3\"") && workflows.endsWith("\"totalElements\":3}}"), workflows);
        assertTrue(workflows.contains("\"id\":\"w1\"") && !workflows.contains("\"id\":\"w4\""), workflows);
    }

    @Test
    void workflow() throws Exception {
        String workflow = call("GET", "/api/monitoringworkflows/w2", null);
        assertTrue(workflow.contains("\"workflowName\":\"Databases\""), workflow);
        // the policy is not configured on the server
        assertTrue(workflow.contains("\"configured\":false"), workflow);
    }

    @Test
    void workflowActions() throws Exception {
        String actions = call("GET", "/api/monitoringworkflows/w1/actions", null);
        assertTrue(actions.contains("\"totalElements\":2") && actions.contains("\"id\":\"a1\"") && actions.contains("\"id\":\"a2\""), actions);
    }

    @Test
    void actions() throws Exception {
        String actions = call("POST", "/api/monitoringactions", "{\"type\":\"Failed\",\"policyName\":\"\"}");
        assertTrue(actions.contains("\"totalElements\":1") && actions.contains("\"id\":\"a3\""), actions);
    }

    @Test
    void action() throws Exception {
        String action = call("GET", "/api/monitoringactions/a3", null);
        assertTrue(action.contains("\"actionName\":\"backup\"") && action.contains("\"configured\":false")
                && action.contains("\"disabledClients\":[]"), action);
    }

    @Test
    void clients() throws Exception {
        String clients = call("POST", "/api/monitoringclients", "{\"groupName\":\"fs-clients\",\"sort\":{\"key\":\"clientName\",\"value\":\"desc\"}}");
        assertTrue(clients.contains("\"totalElements\":2") && clients.indexOf("\"venus\"") < clients.indexOf("\"mars\""), clients);
        assertFalse(clients.contains("jupiter"), clients);
    }

    @Test
    void client() throws Exception {
        String client = call("GET", "/api/monitoringclients/c3", null);
        assertTrue(client.contains("\"clientName\":\"jupiter\""), client);
    }

    @Test
    void saveSets() throws Exception {
        // the action's jobs without the savefs job and the successful pseudo save set
        String saveSets = call("POST", "/api/monitoringSaveSets", "{\"selectedJobId\":\"a1\"}");
        assertTrue(saveSets.contains("\"jobId\":\"11\"") && saveSets.contains("\"jobId\":\"12\""), saveSets);
        assertFalse(saveSets.contains("\"jobId\":\"10\"") || saveSets.contains("\"jobId\":\"13\""), saveSets);
    }

    @Test
    void saveSet() throws Exception {
        String saveSet = call("GET", "/api/monitoringSaveSets/21", null);
        assertTrue(saveSet.contains("\"previousJobId\":\"20\""), saveSet);
    }

    @Test
    void cloneSessions() throws Exception {
        // the clone job's sessions collapsed into one: source read twice, target written once
        String sessions = call("POST", "/api/monitoringSessions", "{\"selectedJobId\":\"30\",\"isCloneJob\":true}");
        assertTrue(sessions.contains("\"content\":[{\"sourceVolume\":\"backup.001\",\"sourceDevice\":\"/nsr/backups/disk01\",\"sourcePool\":\"Default\","
                + "\"startTime\":\"2026-12-17T22:21:00Z\",\"size\":350,\"targetDevice\":\"/nsr/clones/disk02\",\"targetVolume\":\"clone.001\","
                + "\"targetPool\":\"Clone\"}]"), sessions);
    }

    @Test
    void details() throws Exception {
        String details = call("POST", "/api/monitoringDetails", "{\"type\":\"action\",\"selectedJobId\":\"a4\"}");
        assertEquals("{\"data\":{\"content\":[{\"clientName\":\"venus\",\"status\":\"Running\"},{\"clientName\":\"mars\",\"status\":\"Failed\"}]}}",
                details);
    }

    @Test
    void policies() throws Exception {
        String policies = call("POST", "/api/monitoringpolicies", "{\"lastRun\":true}");
        assertTrue(policies.contains("\"totalElements\":2") && policies.contains("\"id\":\"p1\"") && !policies.contains("\"id\":\"p3\""), policies);
    }

    @Test
    void policy() throws Exception {
        String policy = call("GET", "/api/monitoringpolicies/Gold?fromDate=2026-12-16T00:00:00Z&toDate=2026-12-17T00:00:00Z", null);
        assertTrue(policy.contains("\"id\":\"p3\"") && policy.contains("\"configured\":false"), policy);
    }

    /** Calls the UI, asserts status 200 and returns the body. */
    private static String call(String method, String path, String body) throws Exception {
        HttpResponse<String> response = client.send(request(method, path, body).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode(), () -> method + " " + path + ": " + response.body());
        return response.body();
    }

    private static HttpRequest.Builder request(String method, String path, String body) {
        return HttpRequest.newBuilder(URI.create("https://" + host + ":" + uiPort + "/nwui" + path)).timeout(Duration.ofSeconds(60))
                .header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
    }

    private static String classpath(String target) throws Exception {
        return target + "/classes" + File.pathSeparator + Files.readString(Path.of(target, "classpath.txt")).trim();
    }

    /** Waits until url answers with any status, at most three minutes, while the processes run. */
    private static void awaitAnswer(HttpClient client, String url) throws Exception {
        long end = System.currentTimeMillis() + 180_000;
        while (true) {
            for (Process process : processes) {
                if (!process.isAlive()) {
                    throw new IllegalStateException("a process ended with " + process.exitValue() + ", see " + logDir());
                }
            }
            try {
                client.send(HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(10)).build(), HttpResponse.BodyHandlers.discarding());
                return;
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
    }

    /** java -cp classpath args, its output in target/e2e-logs/mon-name.log */
    private static ProcessBuilder command(String name, String classpath, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", classpath));
        command.addAll(List.of(args));
        return new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(logDir().resolve("mon-" + name + ".log").toFile()));
    }

    private static Path logDir() throws Exception {
        return Files.createDirectories(Path.of(System.getProperty("log.dir"), "e2e-logs"));
    }

    /** Trusts any certificate: only to wait for the server and the stand-in to answer. */
    private static SSLContext trustAll() throws Exception {
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, new TrustManager[] {new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String type) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String type) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        return ssl;
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static void copyTree(Path from, Path to) throws Exception {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target);
                }
            }
        }
    }
}
