package local.backup.server;

import com.emc.brs.auth.common.admin.util.ServicePropertyManager;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * The launcher in its own JVM, shared by the tool tests and stopped after the last of them: a free port, its own
 * catalina.base and database. The tools' mains end in System.exit, so {@link #run} starts them as processes on the
 * test class path, with a truststore of the server's certificate and, ahead on the class path, an
 * authc-cli-app.properties holding the truststore password as ServiceConfigurator -encode writes it.
 */
final class ToolServer implements BeforeAllCallback {

    static final String PASSWORD = "Tool#Admin12";

    /** The bind DN and password of the directory that {@link #directory} starts. */
    static final String BIND_DN = "cn=Directory Manager";
    static final String BIND_PASSWORD = "Dir#Pass12";

    static int port;
    static Path base;
    private static Path cli;
    private static InMemoryDirectoryServer directory;

    record Result(int rc, String out) {
    }

    @Override
    public void beforeAll(ExtensionContext context) {
        context.getRoot().getStore(ExtensionContext.Namespace.GLOBAL).getOrComputeIfAbsent(ToolServer.class, key -> {
            try {
                return start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static ExtensionContext.Store.CloseableResource start() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // a database of its own: other builds run these tests at the same time
        String database = "authc_tool_" + port;
        dropDatabase(database);
        base = Files.createTempDirectory("authc-tool-test");
        Process server = new ProcessBuilder(java(), "-cp", System.getProperty("java.class.path"),
                "-Dcatalina.base=" + base, "-Dauthc.tcport=" + port,
                "-Dauthc.db.url=jdbc:postgresql://127.0.0.1:5432/" + database,
                "-Dauthc.localadmin.password=" + PASSWORD, Server.class.getName())
                .redirectErrorStream(true).redirectOutput(base.resolve("server.out").toFile()).start();
        for (int i = 0; !listening(); i++) {
            if (!server.isAlive() || i == 240) {
                server.destroy();
                throw new IllegalStateException("server did not start: " + Files.readString(base.resolve("server.out")));
            }
            Thread.sleep(500);
        }
        trustServer();
        return () -> {
            server.destroy();
            server.waitFor(30, TimeUnit.SECONDS);
            dropDatabase(database);
        };
    }

    private static void dropDatabase(String database) throws Exception {
        try (Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/postgres", "postgres", "")) {
            connection.createStatement().execute("drop database if exists " + database);
        }
    }

    private static boolean listening() {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void trustServer() throws Exception {
        ServicePropertyManager properties = new ServicePropertyManager(base.resolve("conf/authc-server-app.properties").toString());
        properties.readResource();
        char[] password = properties.getDecodedProperty("keystore.password").toCharArray();
        KeyStore keystore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(base.resolve("conf/authc.keystore").toFile())) {
            keystore.load(in, password);
        }
        KeyStore truststore = KeyStore.getInstance("JKS");
        truststore.load(null, null);
        truststore.setCertificateEntry("emcauthctomcat", keystore.getCertificate("emcauthctomcat"));
        cli = Files.createDirectories(base.resolve("cli"));
        try (OutputStream out = new FileOutputStream(cli.resolve("authc-cli.truststore").toFile())) {
            truststore.store(out, password);
        }
        Files.writeString(cli.resolve("authc-cli-app.properties"),
                "keystore.password=" + ServicePropertyManager.encodeProperty(new String(password)) + "\n");
    }

    /** Runs the main of mainClass in a JVM of its own (system properties as -D... in jvmArgs), then the tool's args. */
    static Result run(List<String> jvmArgs, Class<?> mainClass, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(java(), "-cp", cli + File.pathSeparator + System.getProperty("java.class.path"),
                "-Dlogback.configurationFile=authc-cli-logback.xml", "-Dauthc.cli.log.file=" + base.resolve("cli.log"),
                "-Dslf4j.internal.verbosity=WARN",
                "-Djavax.net.ssl.trustStore=" + cli.resolve("authc-cli.truststore"),
                "-Dauthc.hostname=localhost", "-Dauthc.tcport=" + port,
                "--add-exports", "java.base/sun.security.x509=ALL-UNNAMED", "--add-exports", "java.base/sun.security.util=ALL-UNNAMED"));
        command.addAll(jvmArgs);
        command.add(mainClass.getName());
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor(60, TimeUnit.SECONDS);
        return new Result(process.exitValue(), out);
    }

    /** Runs the tool signed in as the administrator. */
    static Result admin(Class<?> mainClass, String... args) throws Exception {
        List<String> all = new ArrayList<>(List.of("-u", "administrator", "-p", PASSWORD));
        all.addAll(List.of(args));
        return run(List.of(), mainClass, all.toArray(String[]::new));
    }

    /** The output of a run that must succeed. */
    static String ok(Result result) {
        if (result.rc() != 0) {
            throw new AssertionError("exit " + result.rc() + ": " + result.out());
        }
        return result.out();
    }

    /** The value printed for name in "name : value" output lines. */
    static String field(String out, String name) {
        Matcher m = Pattern.compile("(?m)^" + Pattern.quote(name) + "\\s*:\\s*(\\S+)").matcher(out);
        if (!m.find()) {
            throw new AssertionError("no " + name + " in: " + out);
        }
        return m.group(1);
    }

    /** The LDAP server address of an in-memory directory seeded from auth-directory.ldif, started once per JVM. */
    static synchronized String directory() throws Exception {
        if (directory == null) {
            InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
            config.addAdditionalBindCredentials(BIND_DN, BIND_PASSWORD);
            config.setSchema(null);
            config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 0));
            directory = new InMemoryDirectoryServer(config);
            directory.importFromLDIF(true, ToolServer.class.getResource("/auth-directory.ldif").getPath());
            directory.startListening();
        }
        return "ldap://127.0.0.1:" + directory.getListenPort() + "/dc=example,dc=com";
    }

    private static String java() {
        return Path.of(System.getProperty("java.home"), "bin", "java").toString();
    }
}
