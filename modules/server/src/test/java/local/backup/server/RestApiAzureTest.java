package local.backup.server;

import static local.backup.server.TestServer.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.List;

import local.backup.stub.azure.AzureStandIn;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * The REST API's Azure jobs on the Azure stand-in (its host names resolved to 127.0.0.23 by a hosts
 * file for this JVM, its certificate in the JVM's trust store): browsing a subscription's
 * resources and blobs, and the seeded subscription's environment and backups.
 */
@ExtendWith(RestApiAzureTest.AzureHosts.class)
@ExtendWith(TestServer.NwRestApi.class)
class RestApiAzureTest {

    private static final String AZURE_ADDRESS = "127.0.0.23";
    private static final char[] STORE_PASSWORD = "azure-test".toCharArray();
    private static final String SUBSCRIPTIONS = "/v3/internal/azure/subscriptions";
    /** the seeded subscription (nsr-seed.json, and the stand-in's azure-seed.json) */
    private static final String SUBSCRIPTION = SUBSCRIPTIONS + "/prod-subscription";

    /**
     * Set once in start and stopped in stop, so it is static like those class-level methods.
     */
    private static AzureStandIn azure;

    /**
     * Before anything resolves a name in this JVM: the machine's hosts file with the Azure host
     * names the calls reach added, as the name service of the JVM.
     */
    static final class AzureHosts implements BeforeAllCallback {
        @Override
        public void beforeAll(ExtensionContext context) throws Exception {
            // A temporary copy is used so the machine's hosts file is never written; deleteOnExit
            // removes the copy when the JVM ends.
            Path hosts = Files.createTempFile("azure-hosts", "");
            hosts.toFile().deleteOnExit();
            // The machine's entries are kept so other names still resolve as before; the appended
            // line maps all three host names the REST API reaches to AZURE_ADDRESS.
            Files.writeString(hosts, Files.readString(Path.of("/etc/hosts")) + "\n" + AZURE_ADDRESS
                    + " login.microsoftonline.com management.azure.com webstore01.blob.core.windows.net\n");
            // The JDK reads jdk.net.hosts.file when its name service is first set up, so this has
            // to run before anything in the JVM resolves a name.
            System.setProperty("jdk.net.hosts.file", hosts.toString());
        }
    }

    @BeforeAll
    static void start() throws Exception {
        // Fails setup at once if the hosts-file property did not take effect, for example because
        // a name was resolved before AzureHosts ran.
        assertEquals(AZURE_ADDRESS, InetAddress.getByName("management.azure.com").getHostAddress());
        Path keystore = base.resolve("azure.p12");
        // keytool -genkeypair refuses an alias that already exists, so a keystore left from an
        // earlier run is removed first.
        Files.deleteIfExists(keystore);
        // The SAN entries cover the login and management names and, through the wildcard, every
        // blob account; a nonzero keytool exit code fails the setup.
        assertEquals(0, new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keystore", keystore.toString(), "-storetype", "PKCS12", "-storepass",
                new String(STORE_PASSWORD), "-alias", "azure", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=management.azure.com", "-ext",
                "san=dns:login.microsoftonline.com,dns:management.azure.com,dns:*.blob.core.windows.net")
                .inheritIO().start().waitFor());
        // the server's trust store with the stand-in's certificate added, for the whole JVM
        Path serverTrust = base.resolve("conf").resolve("nwrestapi.truststore");
        // Loading the server's own trust store keeps everything it already trusts in the combined
        // store.
        KeyStore truststore = KeyStore.getInstance(serverTrust.toFile(), "changeit".toCharArray());
        truststore.setCertificateEntry("azure", KeyStore.getInstance(keystore.toFile(), STORE_PASSWORD).getCertificate("azure"));
        Path trust = base.resolve("azure.truststore");
        try (OutputStream out = Files.newOutputStream(trust)) {
            // Written to a new file, so the server's configured trust store keeps its original
            // content.
            truststore.store(out, STORE_PASSWORD);
        }
        System.setProperty("javax.net.ssl.trustStore", trust.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(STORE_PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", truststore.getType());
        azure = new AzureStandIn(new InetSocketAddress(AZURE_ADDRESS, 443), keystore.toString(), STORE_PASSWORD);
        azure.start();
    }

    @AfterAll
    static void stop() {
        azure.stop();
    }

    /**
     * Collects every resourceName value found anywhere in the response tree, in document order, so
     * each assertion also checks the order of the response.
     */
    private static List<String> names(String path) throws Exception {
        return get(path).findValuesAsText("resourceName");
    }

    @Test
    void browseResources() throws Exception {
        assertEquals(List.of("rg-web", "rg-data"), names(SUBSCRIPTION + "/resourceGroups"));
        assertEquals(List.of("web-vm-01", "web-vm-02"), names(SUBSCRIPTION + "/resourceGroups/rg-web/vms"));
        assertEquals(List.of("vnet-data"), names(SUBSCRIPTION + "/resourceGroups/rg-data/vnets"));
        assertEquals(List.of("frontend", "backend"), names(SUBSCRIPTION + "/resourceGroups/rg-web/vnets/vnet-web/subnets"));
        assertEquals(List.of("webstore01"), names(SUBSCRIPTION + "/resourceGroups/rg-web/storageAccounts"));
        assertEquals(List.of("backups", "logs"),
                names(SUBSCRIPTION + "/resourceGroups/rg-web/storageAccounts/webstore01/containers"));
        assertEquals(List.of("web-vm-01/osdisk-20261218.vhd", "web-vm-01/datadisk-20261218.vhd", "web-vm-02/osdisk-20261217.vhd"),
                names(SUBSCRIPTION + "/resourceGroups/rg-web/storageAccounts/webstore01/containers/backups/blobs"));
        // a container the account does not hold is an error, not an empty list
        String noContainer = expect(400, "GET", SUBSCRIPTION + "/resourceGroups/rg-web/storageAccounts/webstore01/containers/archive/blobs",
                null).body();
        // The 400 body must carry the ContainerNotFound code; a substring check leaves the rest of
        // the error's shape free.
        assertTrue(noContainer.contains("ContainerNotFound"), noContainer);
        // expect fails the test unless the status is exactly 404.
        expect(404, "GET", SUBSCRIPTION + "/resourceGroups/rg-web/vms/web-vm-01/disks", null);

        // a subscription whose client secret Azure does not take
        expect(201, "POST", SUBSCRIPTIONS, "{\"name\":\"wrong-secret\",\"subscriptionId\":\"3f2b8c1e-5d4a-4e0b-9a61-7c2d9e8f1a20\","
                + "\"tenantId\":\"9e4d2a7b-1c3f-4b6e-8d0a-5f7e3c2b1a90\",\"clientId\":\"0c6f4a2e-8b1d-4f3a-a5e7-2d9c6b1e0f41\","
                + "\"clientSecret\":\"not-the-secret\"}");
        // Creating the subscription succeeds despite the wrong secret. The refusal only appears
        // once a call needs a token, as a 400 whose body carries invalid_client.
        String refused = expect(400, "GET", SUBSCRIPTIONS + "/wrong-secret/resourceGroups", null).body();
        assertTrue(refused.contains("invalid_client"), refused);
    }

    @Test
    void environmentAndBackups() throws Exception {
        // The environment arrives as a JSON string inside data, so it is parsed a second time
        // before the first resource group is read.
        JsonNode environment = JSON.readTree(get(SUBSCRIPTION + "/environment").path("data").asText());
        assertEquals("rg-web", environment.path("resourceGroups").path(0).path("name").asText());
        JsonNode backups = get(SUBSCRIPTION + "/backups");
        // the subscription's two backups, newest first
        assertEquals(List.of("db-vm-01", "web-vm-01"), backups.findValuesAsText("clientHostname"));
        // findParents returns the objects holding clientHostname in the same order as above, so
        // index 1 is the web-vm-01 backup whose id is then fetched on its own.
        String id = backups.findParents("clientHostname").get(1).path("id").asText();
        assertEquals("web-vm-01", get(SUBSCRIPTION + "/backups/" + id).path("clientHostname").asText());
        // An unknown subscription name answers 404 rather than an empty environment.
        expect(404, "GET", SUBSCRIPTIONS + "/no-such-subscription/environment", null);
    }
}
