/*
 * Runs the ServiceConfigurator tool as a separate Java process for each operation, with -D
 * settings and an operation flag, inside a fresh temporary catalina.base, and checks what it
 * prints or writes. run builds the command line, requires exit code 0 and returns stdout; conf
 * creates the directory where the property and certificate files go. Results are read back through
 * ServicePropertyManager for raw values, ServicePropertyDecoder for encoded ones, Jackson for the
 * JSON files and KeyStore for the generated store.
 */
package local.backup.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.emc.brs.auth.common.admin.security.password.impl.DefaultLocalUserPasswordEncoder;
import com.emc.brs.auth.common.admin.util.ServicePropertyManager;
import com.emc.brs.auth.util.ServiceConfigurator;
import com.emc.brs.auth.util.ServicePropertyDecoder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The install tool's operations, each run as the installer runs it (a process: its main ends in System.exit) on a temporary catalina.base. */
class ServiceConfiguratorOpsTest {

    /**
     * JUnit gives each test method its own empty directory here, so no test sees another's files.
     */
    @TempDir
    Path base;

    /** Runs the tool with the given system properties (name=value) and arguments, which must succeed; returns its standard output. */
    private String run(List<String> properties, String... args) throws Exception {
        // The child JVM uses this JVM's java binary and class path; catalina.base always points at
        // the temporary directory.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Dcatalina.base=" + base));
        properties.forEach(property -> command.add("-D" + property));
        command.add(ServiceConfigurator.class.getName());
        command.addAll(List.of(args));
        Path err = base.resolve("tool.err");
        // Only standard error goes to tool.err, overwritten on each run; standard output stays a
        // pipe so it can be returned.
        Process process = new ProcessBuilder(command).redirectError(err.toFile()).start();
        // Reads all of stdout before waiting, so a tool that prints more than the pipe buffer
        // holds cannot stall; readAllBytes returns once the process closes the stream.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        // On a non-zero exit the assertion message carries both the printed output and the error
        // file.
        assertEquals(0, process.exitValue(), out + Files.readString(err));
        return out;
    }

    /**
     * Creates conf under base if absent and returns it; calling it again is harmless.
     */
    private Path conf() throws Exception {
        return Files.createDirectories(base.resolve("conf"));
    }

    /** -encode prints the value as the server reads it from authc-server-app.properties. */
    @Test
    void encode() throws Exception {
        // The printed value is taken exactly, without trimming, so the tool must print it with no
        // line end; the round trip through a properties file shows the decoder reverses the
        // encoding.
        String encoded = run(List.of(), "-encode", "Store#Pass1");
        assertNotEquals("Store#Pass1", encoded);
        Path properties = Files.writeString(conf().resolve("authc-server-app.properties"), "keystore.password=" + encoded + "\n");
        assertEquals("Store#Pass1", new ServicePropertyDecoder(properties.toString()).getProperty("keystore.password"));
    }

    @Test
    void getDecodedServerProperty() throws Exception {
        Files.writeString(conf().resolve("authc-server-app.properties"),
                "samlkey.password=" + ServicePropertyManager.encodeProperty("Saml#Pass1") + "\n");
        // The file is written with the library's encoder, and the tool must print the plain value
        // with no line end.
        assertEquals("Saml#Pass1", run(List.of(), "-getDecodedServerProperty", "samlkey.password"));
    }

    @Test
    void getHostFqdn() throws Exception {
        assertEquals(InetAddress.getLocalHost().getCanonicalHostName(), run(List.of(), "-getHostFqdn"));
    }

    /** -generateKeystore: a JKS key store with the Tomcat key (CN the host's name) and the SAML key. */
    @Test
    void generateKeystore() throws Exception {
        Path file = base.resolve("authc.keystore");
        run(List.of("keystore.filepath=" + file, "keystore.password=Store#Pass1", "keystore.security.provider=BC"),
                "-generateKeystore");
        // The store type is detected from the file; opening it with the password given to the tool
        // shows the tool used that password.
        KeyStore keystore = KeyStore.getInstance(file.toFile(), "Store#Pass1".toCharArray());
        assertEquals("CN=" + InetAddress.getLocalHost().getCanonicalHostName(),
                ((X509Certificate) keystore.getCertificate("emcauthctomcat")).getSubjectX500Principal().getName());
        assertTrue(keystore.isKeyEntry("emcauthcsaml"));
    }

    /** -configKeystore writes authc-server-app.properties: the key store's path and alias, the passwords encoded. */
    @Test
    void configKeystore() throws Exception {
        // Creates conf before the run; the properties file is then read from there.
        conf();
        run(List.of("keystore.filepath=/opt/authc/authc.keystore", "keystore.password=Store#Pass1", "tckey.password=Tc#Pass1",
                "samlkey.password=Saml#Pass1", "samlkey.alias=emcauthcsaml"), "-configKeystore");
        String properties = base.resolve("conf/authc-server-app.properties").toString();
        // Read without decoding, so plain values come back as written; the passwords are read
        // through the decoder instead.
        ServicePropertyManager plain = new ServicePropertyManager(properties);
        plain.readResource();
        assertEquals("/opt/authc/authc.keystore", plain.getProperty("keystore.filepath"));
        assertEquals("emcauthcsaml", plain.getProperty("samlkey.alias"));
        ServicePropertyDecoder decoded = new ServicePropertyDecoder(properties);
        assertEquals(List.of("Store#Pass1", "Tc#Pass1", "Saml#Pass1"), List.of(decoded.getProperty("keystore.password"),
                decoded.getProperty("tckey.password"), decoded.getProperty("samlkey.password")));
    }

    /**
     * -configService writes the local config with the administrator's password and, in networker.home,
     * authc-server-app.json with the SAML certificate, the administrators' group of this host, the port and data folder.
     */
    @Test
    void configService() throws Exception {
        // This file's text is later compared verbatim with the certificate field of the JSON.
        Files.writeString(conf().resolve("emcauthcsaml.cer"), "-----BEGIN CERTIFICATE-----\nMIIB\n-----END CERTIFICATE-----\n");
        Path home = Files.createDirectories(base.resolve("nsr"));
        run(List.of("networker.home=" + home, "authc.hostname=localhost", "authc.tcport=9090", "authc.datadir=/nsr/authc/data",
                "authc.localadmin.password=Admin#Pass1"), "-configService");
        ObjectMapper json = new ObjectMapper();
        // path() yields a missing node rather than null, so an absent entry makes the comparisons
        // fail instead of throwing.
        JsonNode admin = json.readTree(base.resolve("conf/authc-local-config.json").toFile()).path("local_users").path(0);
        assertEquals("administrator", admin.path("name").asText());
        // The stored value must equal what the local-user encoder gives for the same password, so
        // this check needs that encoding to be the same on each call.
        assertEquals(new DefaultLocalUserPasswordEncoder().encode("Admin#Pass1"), admin.path("password").asText());
        JsonNode app = json.readTree(home.resolve("authc-server-app.json").toFile()).path("server_app");
        assertEquals(Files.readString(base.resolve("conf/emcauthcsaml.cer")), app.path("certificate").asText());
        // Example: host name db1.example.com gives
        // cn=Administrators,cn=Groups,dc=db1,dc=example,dc=com.
        assertEquals("cn=Administrators,cn=Groups,dc=" + InetAddress.getLocalHost().getCanonicalHostName().replace(".", ",dc="),
                app.path("admin_group_dn").asText());
        // Compared as text, so a JSON number 9090 and the string "9090" both pass.
        assertEquals("9090", app.path("port").asText());
        assertEquals("/nsr/authc/data", app.path("data_dir").asText());
    }
}
