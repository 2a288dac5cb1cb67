package local.backup.e2e;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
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
import java.sql.Connection;
import java.sql.DriverManager;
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

import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * Starts the server (auth server and REST API), the monitoring service, vProxy and OIDC stand-ins and the web UI back end once for every test class that
 * extends with it; they stop when the test run ends. The programs run as processes from their
 * target/classpath.txt; the server makes its key store with a password chosen here, which the UI gets as
 * NWUI_KEYSTORE_PASSWORD; the UI trusts the server's certificate through the truststore the server writes.
 * Each test class takes its own {@link #client()} (own cookies, so its own UI session).
 */
class NwUiPrograms implements BeforeAllCallback {

    static final String ADMIN_PASSWORD = "Authc#Admin1";
    /** the SSO client that the OIDC stand-in knows */
    static final String SSO_CLIENT_ID = "nwui";
    static final String SSO_CLIENT_SECRET = "nwui-sso-client-secret-of-32-bytes-or-more";
    /** the OIDC stand-in's issuer */
    static String oidcIssuer;
    /** the name in the server's certificate, also the name of the stand-in's server and client */
    static String host;
    static int serverPort;
    /** the server's folder (its catalina.base) and key store password, for programs started beside it */
    static Path serverBase;
    static String keystorePassword;
    /** the port of the server's stand-in of the backup server's VMware web service (Digest user VMUser) */
    static int nsrvmwsPort;
    static final String NSRVMWS_PASSWORD = "Vmws#E2e1";
    private static int uiPort;
    private static SSLContext ssl;

    @Override
    public void beforeAll(ExtensionContext context) {
        context.getRoot().getStore(ExtensionContext.Namespace.GLOBAL)
                .getOrComputeIfAbsent(NwUiPrograms.class.getName(), key -> new Running(), Running.class);
    }

    /** A client with its own cookies that trusts the server's certificate. */
    static HttpClient client() {
        return HttpClient.newBuilder().sslContext(ssl).cookieHandler(new CookieManager()).build();
    }

    /** A client signed in at the UI as the administrator. */
    static HttpClient signedIn() throws Exception {
        HttpClient client = client();
        HttpResponse<String> login = send(client, login(ADMIN_PASSWORD));
        assertEquals(200, login.statusCode(), login.body());
        assertTrue(login.headers().allValues("set-cookie").stream().anyMatch(cookie -> cookie.startsWith("jSessionId=")),
                login.headers().toString());
        return client;
    }

    static HttpRequest.Builder login(String password) {
        return json("/api/login", "POST", "{\"isadmin\":false,\"issso\":false,\"username\":\"administrator\",\"pwd\":\"" + password + "\"}");
    }

    static HttpRequest.Builder request(String path) {
        return HttpRequest.newBuilder(URI.create("https://" + host + ":" + uiPort + "/nwui" + path)).timeout(Duration.ofSeconds(60));
    }

    static HttpRequest.Builder json(String path, String method, String body) {
        return request(path).header("Content-Type", "application/json").method(method, HttpRequest.BodyPublishers.ofString(body));
    }

    static HttpResponse<String> send(HttpClient client, HttpRequest.Builder request) throws Exception {
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /** Sends the request and asserts the status; returns the body. */
    static String expect(int status, HttpClient client, HttpRequest.Builder request) throws Exception {
        HttpResponse<String> response = send(client, request);
        assertEquals(status, response.statusCode(), () -> response.request().method() + " " + response.request().uri() + ": " + response.body());
        return response.body();
    }

    /** The first string value of the JSON field name in json. */
    static String field(String json, String name) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(json);
        assertTrue(matcher.find(), () -> name + " in " + json);
        return matcher.group(1);
    }

    /** GET of path under the REST API's /nwrestapi/v3 as the administrator: to see what a UI job did on the server. */
    static String restApi(String path) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("https://" + host + ":" + serverPort + "/nwrestapi/v3" + path))
                .header("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString(("administrator:" + ADMIN_PASSWORD).getBytes()))
                .timeout(Duration.ofSeconds(60)).build();
        HttpResponse<String> response = client().send(request, HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode(), response.body());
        return response.body();
    }

    /** A request to path under the REST API's /nwrestapi/v3 as the administrator, its status asserted. */
    static HttpResponse<String> restApi(String method, String path, String body, int status) throws Exception {
        HttpResponse<String> response = client().send(HttpRequest.newBuilder(URI.create("https://" + host + ":" + serverPort
                + "/nwrestapi/v3" + path)).header("Authorization", "Basic " + java.util.Base64.getEncoder()
                .encodeToString(("administrator:" + ADMIN_PASSWORD).getBytes())).header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body)).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(status, response.statusCode(), method + " " + path + ": " + response.body());
        return response;
    }

    /** The started processes and their folder; closed by JUnit when the run ends. */
    private static final class Running implements ExtensionContext.Store.CloseableResource {

        private final List<Process> processes = new ArrayList<>();
        private final Path base;

        Running() {
            try {
                base = Files.createTempDirectory("nwui-e2e");
                start();
            } catch (Exception e) {
                close();
                throw new IllegalStateException(e);
            }
        }

        private void start() throws Exception {
            Path authc = base.resolve("authc");
            String password = UUID.randomUUID().toString();
            serverBase = authc;
            keystorePassword = password;
            nsrvmwsPort = freePort();
            String serverTarget = System.getProperty("server.target");
            String serverClasspath = serverTarget + "/classes" + File.pathSeparator + Files.readString(Path.of(serverTarget, "classpath.txt")).trim();
            copyTree(Path.of(serverTarget, "catalina-base/webapps"), authc.resolve("webapps"));

            host = InetAddress.getLocalHost().getCanonicalHostName();
            serverPort = freePort();
            uiPort = freePort();
            int monitoringPort = freePort();
            Path uiBase = base.resolve("nwui");
            Files.writeString(Files.createDirectories(uiBase.resolve("conf")).resolve("nwui-app.properties"),
                    "server.hostname=" + host + "\nserver.port=" + serverPort + "\nauthc.hostname=" + host + "\nauthc.port=" + serverPort
                            + "\nmonitoring.hostname=" + host + "\nmonitoring.port=" + monitoringPort + "\nsupported.locales=en\n");
            // a database of its own for each build folder (target-<suffix>), so parallel builds don't meet
            String database = "authc_nwui_e2e" + Path.of(System.getProperty("log.dir")).getFileName().toString()
                    .replaceFirst("^target", "").replaceAll("[^A-Za-z0-9]", "_");
            // a new database each run: the server makes its tables on first start
            try (Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/postgres", "postgres", "")) {
                connection.createStatement().execute("drop database if exists " + database + " with (force)");
            }
            processes.add(command("server", serverClasspath, "-Dcatalina.base=" + authc, "-Dauthc.tcport=" + serverPort,
                    "-Dkeystore.password=" + password, "-Dauthc.db.url=jdbc:postgresql://127.0.0.1:5432/" + database,
                    "-Dnsrvmws.port=" + nsrvmwsPort, "-Dnsrvmws.user=VMUser", "-Dnsrvmws.password=" + NSRVMWS_PASSWORD,
                    "local.backup.server.Server").start());
            // the server writes a truststore holding its certificate when /nwrestapi starts
            Path truststore = authc.resolve("conf/nwrestapi.truststore");
            HttpClient trustingAll = HttpClient.newBuilder().sslContext(trustAll()).build();
            awaitAnswer(trustingAll, "https://" + host + ":" + serverPort + "/nwrestapi/v3");
            // the monitoring service stand-in (stubs/monitoring, seeded from its activities.json) with the server's key store
            String monitoringTarget = System.getProperty("monitoring.target");
            ProcessBuilder monitoring = command("monitoring", monitoringTarget + "/classes" + File.pathSeparator
                    + Files.readString(Path.of(monitoringTarget, "classpath.txt")).trim(), "local.backup.stub.monitoring.MonitoringStandIn",
                    String.valueOf(monitoringPort), authc.resolve("conf/authc.keystore").toString(), "emcauthctomcat");
            monitoring.environment().put("MONITORING_KEYSTORE_PASSWORD", password);
            processes.add(monitoring.start());
            awaitAnswer(trustingAll, "https://" + host + ":" + monitoringPort + "/monitoring/api/v1/");
            // the OIDC identity provider stand-in (stubs/oidc) with the server's key store, its seeded users and the UI's SSO client
            int oidcPort = freePort();
            String oidcTarget = System.getProperty("oidc.target");
            ProcessBuilder oidc = command("oidc", oidcTarget + "/classes" + File.pathSeparator + Files.readString(Path.of(oidcTarget, "classpath.txt")).trim(),
                    "local.backup.stub.oidc.OidcStandIn", String.valueOf(oidcPort), authc.resolve("conf/authc.keystore").toString(), "emcauthctomcat",
                    oidcTarget + "/classes/local/backup/stub/oidc/users.txt", SSO_CLIENT_ID + ":" + SSO_CLIENT_SECRET);
            oidc.environment().put("OIDC_KEYSTORE_PASSWORD", password);
            processes.add(oidc.start());
            oidcIssuer = "https://localhost:" + oidcPort;
            awaitAnswer(trustingAll, oidcIssuer + "/.well-known/openid-configuration");
            // the vProxy stand-in (stubs/vproxy) with the server's TLS key (its certificate names localhost), where the seeded vProxy resource "localhost" points
            int vproxyPort = freePort();
            String vproxyTarget = System.getProperty("vproxy.target");
            KeyStore vproxyKeys = KeyStore.getInstance(authc.resolve("conf/authc.keystore").toFile(), password.toCharArray());
            vproxyKeys.deleteEntry("emcauthcsaml");
            try (OutputStream out = Files.newOutputStream(base.resolve("vproxy.keystore"))) {
                vproxyKeys.store(out, password.toCharArray());
            }
            processes.add(command("vproxy", vproxyTarget + "/classes" + File.pathSeparator + Files.readString(Path.of(vproxyTarget, "classpath.txt")).trim(),
                    "local.backup.stub.vproxy.VproxyStandIn", "localhost", String.valueOf(vproxyPort), base.resolve("vproxy.keystore").toString(),
                    password, "admin", "Vproxy#Admin1").start());
            // wait until it takes connections
            for (int tries = 0; ; tries++) {
                try (java.net.Socket socket = new java.net.Socket("localhost", vproxyPort)) {
                    break;
                } catch (java.io.IOException e) {
                    if (tries > 180) {
                        throw e;
                    }
                    Thread.sleep(1000);
                }
            }
            HttpResponse<String> vproxy = trustingAll.send(HttpRequest.newBuilder(URI.create("https://" + host + ":" + serverPort
                    + "/nwrestapi/v3/global/vmware/vproxies/localhost")).header("Authorization", "Basic " + java.util.Base64.getEncoder()
                    .encodeToString(("administrator:" + ADMIN_PASSWORD).getBytes())).header("Content-Type", "application/json")
                    .PUT(HttpRequest.BodyPublishers.ofString("{\"vProxyPort\":" + vproxyPort + "}")).build(), HttpResponse.BodyHandlers.ofString());
            assertEquals(204, vproxy.statusCode(), vproxy.body());
            KeyStore trust = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(truststore.toFile())) {
                trust.load(in, "changeit".toCharArray());
            }
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(trust);
            ssl = SSLContext.getInstance("TLS");
            ssl.init(null, trustManagers.getTrustManagers(), null);
            String uiTarget = System.getProperty("nwui.target");
            ProcessBuilder ui = command("nwui", uiTarget + "/classes" + File.pathSeparator + Files.readString(Path.of(uiTarget, "classpath.txt")).trim(),
                    "-Djavax.net.ssl.trustStore=" + truststore, "-Djavax.net.ssl.trustStorePassword=changeit",
                    "com.selnenia.emc.nw.NwUiApplication", "--server.port=" + uiPort, "--server.tomcat.basedir=" + uiBase,
                    "--nwui.authc.base=" + authc);
            ui.environment().put("NWUI_KEYSTORE_PASSWORD", password);
            processes.add(ui.start());
            awaitAnswer(client(), "https://" + host + ":" + uiPort + "/nwui/api/refresh");
        }

        @Override
        public void close() {
            try {
                for (Process process : processes) {
                    process.destroy();
                    process.waitFor();
                }
                try (Stream<Path> files = Files.walk(base)) {
                    files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /** Waits until url answers with any status, at most three minutes, while the processes run. */
        private void awaitAnswer(HttpClient client, String url) throws Exception {
            long end = System.currentTimeMillis() + 180_000;
            while (true) {
                for (Process process : processes) {
                    if (!process.isAlive()) {
                        throw new IllegalStateException("a process ended with " + process.exitValue() + ", see " + logDir());
                    }
                }
                try {
                    client.send(HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(10)).build(),
                            HttpResponse.BodyHandlers.discarding());
                    return;
                } catch (java.io.IOException e) {
                    if (System.currentTimeMillis() > end) {
                        throw e;
                    }
                    Thread.sleep(1000);
                }
            }
        }
    }

    /** java -cp classpath args, its output in target/e2e-logs/name.log */
    static ProcessBuilder command(String name, String classpath, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", classpath));
        command.addAll(List.of(args));
        return new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(logDir().resolve(name + ".log").toFile()));
    }

    private static Path logDir() throws Exception {
        return Files.createDirectories(Path.of(System.getProperty("log.dir"), "e2e-logs"));
    }

    /** Trusts any certificate: only to wait for the server, before its truststore exists. */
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

    static int freePort() throws Exception {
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
