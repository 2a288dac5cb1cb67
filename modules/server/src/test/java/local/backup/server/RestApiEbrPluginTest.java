package local.backup.server;

import static local.backup.server.TestServer.ADMIN;
import static local.backup.server.TestServer.JSON;
import static local.backup.server.TestServer.PASSWORD;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.emc.brs.auth.util.ServicePropertyDecoder;
import com.fasterxml.jackson.databind.JsonNode;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import local.backup.stub.vcenter.VcenterStandIn;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The REST API's EBR plug-in registration (POST .../vcenters/{id}/plugins, type EBR) and the /ebr-server jobs
 * behind it: /ebr-server runs as a process on 127.0.0.21:9090 (the port the REST API calls), two vCenter
 * stand-ins in the test on 127.0.0.21 and 127.0.0.121; the REST API is called on 127.0.0.21 as well.
 */
@ExtendWith(TestServer.NwRestApi.class)
class RestApiEbrPluginTest {

    private static final String HOST = "127.0.0.21";
    /**
     * Base URL for direct /ebr-server calls; the process must listen on 9090 because that is the
     * port the REST API calls.
     */
    private static final String EBR = "https://" + HOST + ":9090/ebr-server/networker/";
    private static final String EXTENSION_KEY = "com.selnenia.emc.nw";
    private static VcenterStandIn vcenter;
    private static VcenterStandIn otherVcenter;
    private static int vcenterPort;
    private static int otherVcenterPort;
    private static Process ebrServer;
    private static Path ebrBase;
    /**
     * Trusts every certificate, so direct calls succeed whichever key /ebr-server presents.
     */
    private static HttpClient http;

    @BeforeAll
    static void start() throws Exception {
        Path conf = TestServer.base.resolve("conf");
        String keystore = conf.resolve("authc.keystore").toString();
        // ServicePropertyDecoder reads the keystore password from the file named by the
        // authc.server.property.file system property; the same password later protects the copied
        // /ebr-server keystore and both of its keys.
        String keystorePassword = new ServicePropertyDecoder(System.getProperty("authc.server.property.file"))
                .getProperty("keystore.password");
        vcenterPort = TestServer.freePort();
        otherVcenterPort = TestServer.freePort();
        vcenter = new VcenterStandIn(Map.of("vcadmin", "Vc#Pass1"));
        vcenter.start(HOST, vcenterPort, keystore, "emcauthctomcat", keystorePassword);
        otherVcenter = new VcenterStandIn(Map.of("admin2", "Vc#Pass3"));
        otherVcenter.start("127.0.0.121", otherVcenterPort, keystore, "emcauthctomcat", keystorePassword);

        ebrBase = Files.createTempDirectory("ebr-server");
        // /ebr-server's certificate names HOST, where the REST API calls it, and both trust it; the server's key stays
        // (alias server), which /ebr-server's calls to the server trust
        Path ebrKeystore = ebrBase.resolve("ebr.keystore");
        // Copied, so the keytool steps below leave the server's own keystore unchanged.
        Files.copy(conf.resolve("authc.keystore"), ebrKeystore);
        String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        // Renaming emcauthctomcat to server must come first, because the next step creates a new
        // emcauthctomcat entry and keytool refuses an alias that already exists.
        assertEquals(0, new ProcessBuilder(keytool, "-changealias", "-keystore", ebrKeystore.toString(), "-storepass",
                keystorePassword, "-keypass", keystorePassword, "-alias", "emcauthctomcat", "-destalias", "server")
                .inheritIO().start().waitFor());
        // The new key names HOST as an IP SAN, since clients connect by IP address and hostname
        // verification compares against that entry.
        assertEquals(0, new ProcessBuilder(keytool, "-genkeypair", "-keystore", ebrKeystore.toString(), "-storepass",
                keystorePassword, "-keypass", keystorePassword, "-alias", "emcauthctomcat", "-keyalg", "RSA", "-keysize",
                "2048", "-validity", "2", "-dname", "CN=" + HOST, "-ext", "san=ip:" + HOST).inheritIO().start().waitFor());
        // TestServer.trustCertificate is given the new emcauthctomcat entry, and the path it
        // returns becomes the process's trust store.
        Path trust = TestServer.trustCertificate("ebr", ebrKeystore, keystorePassword.toCharArray(), "emcauthctomcat");
        // The ebr.keystore property points the process at the keystore that holds both entries.
        ebrServer = TestServer.startEbrServer(HOST, ebrBase, "-Debr.keystore=" + ebrKeystore, "-Djavax.net.ssl.trustStore=" + trust);
        // Built after the process starts; every direct /ebr-server call in the tests goes through
        // this client.
        http = HttpClient.newBuilder().sslContext(TestServer.trustAll()).build();
        createVcenter(HOST, "vcadmin", "Vc#Pass1");
        createVcenter("127.0.0.121", "admin2", "Vc#Pass3");
        createVcenter("127.0.0.1", "nobody", "none");
    }

    @AfterAll
    static void stop() throws Exception {
        ebrServer.destroy();
        ebrServer.waitFor();
        vcenter.stop();
        otherVcenter.stop();
    }

    private static void createVcenter(String hostname, String user, String password) throws Exception {
        // The JSON is built by concatenation without escaping, so the values passed must not
        // contain quotes or backslashes.
        TestServer.expect(201, "POST", "/v3/global/vmware/vcenters",
                "{\"hostname\":\"" + hostname + "\",\"userName\":\"" + user + "\",\"userPassword\":\"" + password + "\"}");
    }

    private static HttpResponse<String> post(String url, String body, String... headers) throws Exception {
        return TestServer.exchange(http, "POST", url, body, headers);
    }

    /**
     * Calls the REST API on TestServer.port with basic auth as ADMIN; nwPassword is carried in the
     * body apart from the Authorization header, so a test can change it while the caller stays
     * authenticated.
     */
    private static HttpResponse<String> installPlugin(String vcenterName, String nwPassword, int httpsPort) throws Exception {
        return post("https://" + HOST + ":" + TestServer.port + "/nwrestapi/v3/global/vmware/vcenters/" + vcenterName
                + "/plugins", "{\"pluginType\":\"EBR\",\"nwUserId\":\"" + ADMIN + "\",\"nwPassword\":\"" + nwPassword
                + "\",\"httpsPort\":\"" + httpsPort + "\"}", "Authorization", basic(ADMIN, PASSWORD));
    }

    /**
     * Unlike post, sends the body as XML while asking for JSON, as the vmClient routes take the
     * XML connection document.
     */
    private static HttpResponse<String> postXml(String path, String body) throws Exception {
        return http.send(HttpRequest.newBuilder(URI.create(EBR + path)).POST(HttpRequest.BodyPublishers.ofString(body))
                .header("Content-Type", "application/xml").header("Accept", "application/json").build(),
                HttpResponse.BodyHandlers.ofString());
    }

    private static String basic(String user, String password) {
        // Encodes user:password with the platform default charset; for example, user a and
        // password b give Basic YTpi.
        return "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes());
    }

    /**
     * Fails the test on any status other than 200, with the body as the message, and otherwise
     * returns the parsed body.
     */
    private static JsonNode ebr(String path, String body) throws Exception {
        HttpResponse<String> response = post(EBR + path, body, "Accept", "application/json");
        assertEquals(200, response.statusCode(), response.body());
        return JSON.readTree(response.body());
    }

    @Test
    void ebrPluginRegisteredInEachVcenter() throws Exception {
        HttpResponse<String> response = installPlugin(HOST, PASSWORD, vcenterPort);
        assertEquals(200, response.statusCode(), response.body());
        assertTrue(JSON.readTree(response.body()).path("output").path("registered").asBoolean(), response.body());
        assertEquals(200, installPlugin("127.0.0.121", PASSWORD, otherVcenterPort).statusCode());
        assertTrue(vcenter.extensionVersions().get(EXTENSION_KEY).startsWith("1.0."), vcenter.extensionVersions().toString());
        assertEquals(vcenter.extensionVersions(), otherVcenter.extensionVersions());
    }

    @Test
    void ebrPluginRefusedOnWrongCredentials() throws Exception {
        HttpResponse<String> wrongNwPassword = installPlugin(HOST, "Wrong#Pass1", vcenterPort);
        assertEquals(500, wrongNwPassword.statusCode());
        assertTrue(wrongNwPassword.body().contains("token/session ID"), wrongNwPassword.body());
        // no vCenter answers on 127.0.0.1 at that port: /ebr-server answers registered false
        assertEquals(500, installPlugin("127.0.0.1", PASSWORD, vcenterPort).statusCode());
        HttpResponse<String> wrongVcenterPassword = post(EBR + "vcenter/registerNwPlugin", "{\"host\":\"" + HOST
                + "\",\"user\":\"vcadmin\",\"pw\":\"Wrong#1\",\"httpsPort\":\"" + vcenterPort + "\"}");
        assertEquals("false", JSON.readTree(wrongVcenterPassword.body()).path("output").path("registered").asText());
    }

    @Test
    void sessionConnect() throws Exception {
        // Credentials travel in the nw-user and nw-pass headers with an empty JSON body; success
        // must return a session ID longer than ten characters.
        JsonNode signedIn = JSON.readTree(post(EBR + "session/connect", "{}", "nw-user", ADMIN, "nw-pass", PASSWORD).body());
        assertEquals("SUCCESS", signedIn.path("status").asText());
        assertTrue(signedIn.path("output").path("sessionId").asText().length() > 10, signedIn.toString());
        JsonNode refused = JSON.readTree(post(EBR + "session/connect", "{}", "nw-user", ADMIN, "nw-pass", "Wrong#1").body());
        assertEquals("FAILURE", refused.path("status").asText());
        // the server's own auth server checks the credentials, not one the caller names (none listens on port 1)
        assertEquals("SUCCESS", JSON.readTree(post(EBR + "session/connect", "{}", "nw-user", ADMIN, "nw-pass", PASSWORD,
                "nw-authcIp", "127.0.0.1", "nw-authcPort", "1").body()).path("status").asText());
    }

    @Test
    void allVcentersOfTheServer() throws Exception {
        // A JWT from sec/authenticate goes into the request body, along with the REST API host and
        // port, for /ebr-server to use.
        String token = TestServer.call("POST", "sec/authenticate", null, ADMIN, PASSWORD, "Token-Type", "JWT").data()
                .path("token").asText();
        JsonNode vcenters = ebr("vcenter/all", "{\"host\":\"127.0.0.1\",\"port\":" + TestServer.port + ",\"token\":\""
                + token + "\",\"issuer\":\"\",\"authServer\":\"127.0.0.1\",\"authServerPort\":" + TestServer.port + "}");
        // Sorted before comparing, so only membership counts. The list holds the three hosts
        // created in start plus one that start does not create.
        assertEquals(List.of("127.0.0.1", "127.0.0.121", "127.0.0.2", HOST), vcenters.findValuesAsText("vcenterName").stream().sorted().toList());
    }

    @Test
    void vcenterConfigKeptInCatalinaBase() throws Exception {
        // Two keys are written; one is read back through GET and the other is checked in
        // conf/vcenter-config.properties under ebrBase, so updates must reach that file.
        ebr("vcenter/updateConfig", "{\"configKey\":\"retention\",\"configValue\":\"30\"}");
        ebr("vcenter/updateConfig", "{\"configKey\":\"label\",\"configValue\":\"Gold\"}");
        HttpResponse<String> read = TestServer.exchange(http, "GET", EBR + "vcenter/getConfig/label", null, "Accept",
                "application/json");
        assertEquals("Gold", JSON.readTree(read.body()).path("output").path("configValue").asText());
        assertTrue(Files.readString(ebrBase.resolve("conf/vcenter-config.properties")).contains("retention=30"));
        HttpResponse<String> unknown = TestServer.exchange(http, "GET", EBR + "vcenter/getConfig/none", null, "Accept",
                "application/json");
        // An unknown key answers with a JSON null configValue rather than an error.
        assertTrue(JSON.readTree(unknown.body()).path("output").path("configValue").isNull(), unknown.body());
    }

    @Test
    void postMessageBecomesVcenterEvent() throws Exception {
        ebr("vcenter/registerNwPlugin", "{\"host\":\"" + HOST + "\",\"user\":\"vcadmin\",\"pw\":\"Vc#Pass1\",\"httpsPort\":\""
                + vcenterPort + "\"}");
        // Each pair is stored with updateConfig; they supply the host, port, user and password the
        // later postMessage calls need.
        for (String[] setting : new String[][] {{"vcenterHost", HOST}, {"vcenterHttpsPort", String.valueOf(vcenterPort)},
                {"vcenterUser", "vcadmin"}, {"vcenterPassword", "Vc#Pass1"}}) {
            ebr("vcenter/updateConfig", "{\"configKey\":\"" + setting[0] + "\",\"configValue\":\"" + setting[1] + "\"}");
        }
        assertEquals("SUCCESS", ebr("vcenter/postMessage", "{\"eventMessageType\":\"com.selnenia.emc.nw.backupjob.created\","
                + "\"messageParameters\":{\"jobName\":\"Gold\"}}").path("status").asText());
        ebr("vcenter/postMessage", "{\"eventMessageType\":\"com.selnenia.emc.nw.backup.delete.success\","
                + "\"messageParameters\":{\"clientName\":\"vm7\"}}");
        // An event type the registered extension does not declare answers FAILURE, and the final
        // check shows it was not recorded.
        assertEquals("FAILURE", ebr("vcenter/postMessage", "{\"eventMessageType\":\"com.selnenia.emc.nw.undeclared\"}")
                .path("status").asText());
        // Each recorded event is its type followed by key=value parameters, in posting order.
        assertEquals(List.of("com.selnenia.emc.nw.backupjob.created jobName=Gold",
                "com.selnenia.emc.nw.backup.delete.success clientName=vm7"), vcenter.postedEvents());
    }

    @Test
    void vmClientQueries() throws Exception {
        String token = TestServer.call("POST", "sec/authenticate", null, ADMIN, PASSWORD, "Token-Type", "JWT").data()
                .path("token").asText();
        // Connection document read by the vmClient routes: the REST API host and port, the JWT and
        // the auth server address and port.
        String connection = "<n:nwRestApiInfo xmlns:n=\"urn:com.emc.nw.restapi\"><host>127.0.0.1</host><port>" + TestServer.port
                + "</port><token>" + token + "</token><issuer></issuer><authServer>127.0.0.1</authServer><authServerPort>"
                + TestServer.port + "</authServerPort></n:nwRestApiInfo>";
        // the seeded VM backups of vCenter 127.0.0.2 belong to its client
        assertEquals(201, TestServer.call("POST", "/v3/global/clients", "{\"hostname\":\"127.0.0.2\"}", ADMIN, PASSWORD).status());
        JsonNode vms = JSON.readTree(postXml("vmClient/all/containingBackups/127.0.0.2", connection).body());
        assertEquals(List.of("db01", "web01"), vms.findValuesAsText("name").stream().sorted().toList());
        // HOST has no VM backups, so the body is an empty JSON array.
        assertEquals("[]", postXml("vmClient/all/containingBackups/" + HOST, connection).body());
        String uuid = "50123456-aaaa-4bbb-8ccc-000000000001";
        // The path carries VM name, uuid and host; the web01 entry must list two backups.
        JsonNode web01 = JSON.readTree(postXml("vmClient/all/containingBackupsAndClient/web01/" + uuid + "/127.0.0.2", connection).body());
        assertEquals(2, web01.path(0).path("backups").size());
        assertEquals(uuid, JSON.readTree(postXml("vmClient/retrieveByClientName/web01.lab.local", connection).body()).path("uuid").asText());
        // A client name with no match answers 204 with no body rather than 404.
        assertEquals(204, postXml("vmClient/retrieveByClientName/vm1", connection).statusCode());
        // Sent without an Accept header, so the check is only a substring of whatever format comes
        // back.
        HttpResponse<String> byUuid = http.send(HttpRequest.newBuilder(URI.create(EBR + "vmClient/" + uuid))
                .POST(HttpRequest.BodyPublishers.ofString(connection)).header("Content-Type", "application/xml").build(),
                HttpResponse.BodyHandlers.ofString());
        assertTrue(byUuid.body().contains("web01.lab.local"), byUuid.body());
        HttpResponse<String> backups = http.send(HttpRequest.newBuilder(URI.create(EBR + "vmClient/all/backupsForClient/web01/" + uuid
                + "/127.0.0.2/127.0.0.2")).POST(HttpRequest.BodyPublishers.ofString(connection))
                .header("Content-Type", "application/xml").build(), HttpResponse.BodyHandlers.ofString());
        // The backup id is checked as a substring because this response is not parsed.
        assertTrue(backups.body().contains("5f0cb3a6-00000006-f4e0a8c6-64e0a8c6-00010000-c0a80a0a"), backups.body());
        // each backup expires at its retention time (2027), not at its save time (2026)
        assertTrue(backups.body().contains("<localExpirationTime>2027-12-"), backups.body());
    }
}
