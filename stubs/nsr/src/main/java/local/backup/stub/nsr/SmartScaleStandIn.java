// Stand-in for the backup server's native client library: the SmartScale management hosts it
// reaches (DDMC natives). For each management host it keeps, seeded from nsr-seed.json's
// "smartscale", the user and password that sign in, the system pools (each with its network
// groups and their access IPs), the mobile storage units (with their retention lock) and the
// mobile boost users, and lists them to a caller that signs in with that user and password.
// Each management host also has a certificate of its own, made with the JDK's keytool when it is
// first asked for (DDSM.fetchRawCertificatesImpl, which signs in with no user), and each mobile
// unit the folders seeded for it, listed to the unit's own user (DDSM folder natives through the
// management host).
package local.backup.stub.nsr;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.msg.MobileBoostUser;
import com.emc.nw.comm.msg.MobileUnit;
import com.emc.nw.comm.msg.MsuRetentionLockInfo;
import com.emc.nw.comm.msg.NetworkGroup;
import com.emc.nw.comm.msg.PoolAccessIP;
import com.emc.nw.comm.msg.SystemPool;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SmartScaleStandIn {

    /** "smartscale" of the seed: management host to what it keeps. */
    private final JsonNode hosts;

    /** Management host to its certificate (PEM), made on first ask. */
    private final Map<String, String> certificates = new HashMap<>();

    SmartScaleStandIn() throws IOException {
        try (InputStream in = SmartScaleStandIn.class.getResourceAsStream("nsr-seed.json")) {
            hosts = new ObjectMapper().readTree(in).path("smartscale");
        }
    }

    /** Runs a DDMC native: the arguments start with the server, then the management host etc. */
    Object run(String method, Object[] a) throws ErrinfoException {
        // readUnit names the unit second; the others start the management details there
        int at = method.equals("DDMC.readUnit") ? 2 : 1;
        JsonNode host = signIn((String) a[at], (String) a[at + 2], (String) a[at + 3]);
        switch (method) {
            case "DDMC.fetchPools":
                List<SystemPool> pools = new ArrayList<>();
                for (JsonNode p : host.path("pools")) {
                    pools.add(new SystemPool(p.path("name").asText(), p.path("uuid").asText(), p.path("state").asText()));
                }
                return pools.toArray(new SystemPool[0]);
            case "DDMC.fetchNetworkGroups":
                List<NetworkGroup> groups = new ArrayList<>();
                for (JsonNode g : pool(host, (String) a[6]).path("networkGroups")) {
                    groups.add(new NetworkGroup(g.path("name").asText(), g.path("state").asText()));
                }
                return groups.toArray(new NetworkGroup[0]);
            case "DDMC.fetchPoolAccessIps":
                List<PoolAccessIP> ips = new ArrayList<>();
                for (JsonNode g : pool(host, (String) a[6]).path("networkGroups")) {
                    if (a[7] == null || g.path("name").asText().equals(a[7])) {
                        for (JsonNode ip : g.path("accessIps")) {
                            ips.add(new PoolAccessIP(ip.asText()));
                        }
                    }
                }
                return ips.toArray(new PoolAccessIP[0]);
            case "DDMC.fetchMobileUnits":
                List<MobileUnit> units = new ArrayList<>();
                for (JsonNode u : host.path("mobileUnits")) {
                    units.add(new MobileUnit(u.path("name").asText(), u.path("systemPool").asText(),
                            texts(u.path("networkGroups")), texts(u.path("poolAccessIps")), u.path("user").asText()));
                }
                return units.toArray(new MobileUnit[0]);
            case "DDMC.fetchMBUs":
                List<MobileBoostUser> users = new ArrayList<>();
                for (JsonNode u : host.path("mobileBoostUsers")) {
                    users.add(new MobileBoostUser(u.asText()));
                }
                return users.toArray(new MobileBoostUser[0]);
            default:
                for (JsonNode u : host.path("mobileUnits")) {
                    if (u.path("name").asText().equals(a[1])) {
                        MsuRetentionLockInfo lock = new MsuRetentionLockInfo();
                        lock.setRetentionLockEnabled(u.path("retentionLock").path("enabled").asText());
                        lock.setRetentionLockType(u.path("retentionLock").path("type").asText());
                        lock.setRetentionLockPeriodMin(u.path("retentionLock").path("minSeconds").asLong());
                        lock.setRetentionLockPeriodMax(u.path("retentionLock").path("maxSeconds").asLong());
                        return lock;
                    }
                }
                throw error("Mobile storage unit " + a[1] + " does not exist on " + a[2] + ".");
        }
    }

    /** DDSM.fetchRawCertificatesImpl: the certificate of the handle's management host. */
    synchronized String[] certificates(com.emc.nw.comm.DDSM ddsm) throws ErrinfoException {
        String managementHost = ddsm.getManagementHost();
        if (managementHost == null || !hosts.has(managementHost.toLowerCase())) {
            throw error("Couldn't resolve host name " + managementHost + ".");
        }
        String certificate = certificates.get(managementHost.toLowerCase());
        if (certificate == null) {
            certificate = makeCertificate(managementHost.toLowerCase());
            certificates.put(managementHost.toLowerCase(), certificate);
        }
        return new String[] {certificate};
    }

    /**
     * DDSM.getFoldersImpl and isDirHasInfoImpl through the management host: the folders of the
     * mobile unit, or whether the path ("/unit/folder/...") is one of them.
     */
    Object folders(String method, com.emc.nw.comm.DDSM ddsm, com.emc.nw.comm.msg.SUInfo suInfo, String path)
            throws ErrinfoException {
        JsonNode host = ddsm.getManagementHost() == null ? null : hosts.get(ddsm.getManagementHost().toLowerCase());
        if (host == null) {
            throw error("Couldn't resolve host name " + ddsm.getManagementHost() + ".");
        }
        for (JsonNode u : host.path("mobileUnits")) {
            if (u.path("name").asText().equals(suInfo.getSsMsu())) {
                if (!u.path("user").asText().equals(suInfo.getUsername())) {
                    throw error("User " + suInfo.getUsername() + " cannot sign in to mobile storage unit " + suInfo.getSsMsu() + ".");
                }
                List<String> folders = List.of(texts(u.path("folders")));
                if (method.equals("DDSM.isDirHasInfoImpl")) {
                    return folders.contains(path.replaceAll("^/+" + suInfo.getSsMsu() + "/+|/+$", ""));
                }
                return folders.toArray(new String[0]);
            }
        }
        throw error("Mobile storage unit " + suInfo.getSsMsu() + " does not exist on " + ddsm.getManagementHost() + ".");
    }

    /** A self-signed certificate for the host, made by keytool in a key store of its own. */
    private static String makeCertificate(String host) throws ErrinfoException {
        try {
            File dir = Files.createTempDirectory("smartscale").toFile();
            File store = new File(dir, "host.p12");
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-alias", "host", "-keyalg", "RSA", "-keysize", "2048", "-validity", "365",
                    "-dname", "CN=" + host, "-ext", "SAN=ip:" + host, "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", "changeit").redirectErrorStream(true).start();
            keytool.getInputStream().readAllBytes();
            if (keytool.waitFor() != 0) {
                throw error("No certificate could be made for " + host + ".");
            }
            KeyStore keystore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keystore.load(in, "changeit".toCharArray());
            }
            store.delete();
            dir.delete();
            return "-----BEGIN CERTIFICATE-----\n"
                    + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(keystore.getCertificate("host").getEncoded())
                    + "\n-----END CERTIFICATE-----\n";
        } catch (IOException | InterruptedException | java.security.GeneralSecurityException e) {
            throw error("No certificate could be made for " + host + ": " + e.getMessage());
        }
    }

    private JsonNode signIn(String managementHost, String user, String password) throws ErrinfoException {
        JsonNode host = managementHost == null ? null : hosts.get(managementHost.toLowerCase());
        if (host == null) {
            throw error("Couldn't resolve host name " + managementHost + ".");
        }
        if (!host.path("user").asText().equals(user) || !host.path("password").asText().equals(password)) {
            throw error("User " + user + " cannot sign in to the management host " + managementHost + ".");
        }
        return host;
    }

    private static JsonNode pool(JsonNode host, String name) throws ErrinfoException {
        for (JsonNode p : host.path("pools")) {
            if (p.path("name").asText().equals(name)) {
                return p;
            }
        }
        throw error("System pool " + name + " does not exist.");
    }

    private static String[] texts(JsonNode list) {
        List<String> texts = new ArrayList<>();
        list.forEach(t -> texts.add(t.asText()));
        return texts.toArray(new String[0]);
    }

    private static ErrinfoException error(String message) {
        return new ErrinfoException(ErrinfoException.Severity.RECOVERABLE, ErrinfoException.Type.NSR, message);
    }
}
