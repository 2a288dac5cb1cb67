/*
 * Drives the UI's auth administration endpoints end to end over HTTP. Most tests share one
 * administrator client that is signed in once before any test runs. Each entity test creates a
 * record whose name ends in MARK, looks up its id by scanning the list JSON with a regex, then
 * changes, reads and deletes it, checking each status code through expect. The LDAP test starts an
 * in-memory directory on a free port so the auth server has a real directory to verify against.
 * Sign-in and session checks use fresh clients, so a password change or a sign-out never touches
 * the shared administrator session.
 */
package local.backup.e2e;

import static local.backup.e2e.NwUiPrograms.expect;
import static local.backup.e2e.NwUiPrograms.field;
import static local.backup.e2e.NwUiPrograms.json;
import static local.backup.e2e.NwUiPrograms.request;
import static local.backup.e2e.NwUiPrograms.send;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpClient;
import java.net.http.HttpResponse;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

/**
 * The UI's administration of the auth server (AuthenticationController: users, groups, tenants,
 * LDAP configurations, options, password change) and its session jobs (refresh, banner). The auth
 * server's database outlives a run, so the names made here carry a per-run mark.
 */
@ExtendWith(NwUiPrograms.class)
class NwUiAuthAdminTest {

    /**
     * The remainder modulo 100,000,000 has at most eight digits, e.g. 1765922400123 gives
     * 22400123, which keeps names short; two runs about 27.8 hours apart can produce the same
     * mark.
     */
    private static final String MARK = Long.toString(System.currentTimeMillis() % 100_000_000L);
    private static HttpClient client;

    @BeforeAll
    static void signIn() throws Exception {
        client = NwUiPrograms.signedIn();
    }

    /** The id of the entry named name in the list at path. */
    private static String idOf(String path, String name) throws Exception {
        String list = expect(200, client, request(path).GET());
        // The name goes into the pattern unescaped, so names must hold only letters and digits;
        // the list must give name, type and id next to each other in that order, with a numeric id
        // in quotes.
        Matcher matcher = Pattern.compile("\"name\":\"" + name + "\",\"type\":[^,]*,\"id\":\"(\\d+)\"").matcher(list);
        // The supplier builds the message from the whole list only when the entry is missing.
        assertTrue(matcher.find(), () -> name + " in " + list);
        return matcher.group(1);
    }

    /** A user made by the administrator signs in and changes its own password; then it is deleted. */
    @Test
    void usersAndPasswordChange() throws Exception {
        String name = "tuuser" + MARK;
        // The create response is not read for an id, so the id is found afterwards through the
        // list.
        expect(201, client, json("/api/auth/users", "POST", "{\"name\":\"" + name + "\",\"pd\":\"Tu#User12345\",\"enabled\":true,\"email\":\"tu@example.com\"}"));
        String id = idOf("/api/auth/users", name);
        // Only email is sent; the read below also checks that enabled is still true after this
        // partial update.
        expect(200, client, json("/api/auth/users/" + id, "PUT", "{\"email\":\"tu2@example.com\"}"));
        String user = expect(200, client, request("/api/auth/users/" + id + "?advanced=true").GET());
        assertEquals("tu2@example.com", field(user, "email"));
        assertTrue(user.contains("\"enabled\":true"), user);

        // A client without the administrator's cookie, so the sign-in and password change below
        // run as the new user.
        HttpClient own = NwUiPrograms.client();
        assertTrue(signsIn(own, name, "Tu#User12345"));
        // The change is sent on the user's own session and must carry the current password as
        // loginPwd.
        expect(200, own, json("/api/auth/user/changepwd", "POST", "{\"loginUser\":\"" + name + "\",\"loginPwd\":\"Tu#User12345\",\"pd\":\"Tu#User67890\"}"));
        // Each check uses a new client so that a cookie from an earlier sign-in cannot make it
        // pass.
        assertFalse(signsIn(NwUiPrograms.client(), name, "Tu#User12345"));
        assertTrue(signsIn(NwUiPrograms.client(), name, "Tu#User67890"));

        expect(204, client, request("/api/auth/users/" + id).DELETE());
        // A 404 on read shows the delete took effect.
        expect(404, client, request("/api/auth/users/" + id).GET());
    }

    private static boolean signsIn(HttpClient client, String name, String password) throws Exception {
        // A refused login still answers 200 here, so success is judged only by whether a
        // jSessionId cookie is set.
        HttpResponse<String> login = send(client, json("/api/login", "POST",
                "{\"isadmin\":false,\"issso\":false,\"username\":\"" + name + "\",\"pwd\":\"" + password + "\"}"));
        assertEquals(200, login.statusCode(), login.body());
        return login.headers().allValues("set-cookie").stream().anyMatch(cookie -> cookie.startsWith("jSessionId="));
    }

    @Test
    void groups() throws Exception {
        String name = "tugroup" + MARK;
        expect(201, client, json("/api/auth/groups", "POST", "{\"name\":\"" + name + "\",\"description\":\"made by the UI\"}"));
        String id = idOf("/api/auth/groups", name);
        expect(200, client, json("/api/auth/groups/" + id, "PUT", "{\"description\":\"changed by the UI\"}"));
        assertEquals("changed by the UI", field(expect(200, client, request("/api/auth/groups/" + id).GET()), "description"));
        expect(204, client, request("/api/auth/groups/" + id).DELETE());
        expect(404, client, request("/api/auth/groups/" + id).GET());
    }

    @Test
    void tenants() throws Exception {
        String name = "tutenant" + MARK;
        expect(201, client, json("/api/auth/tenants", "POST", "{\"name\":\"" + name + "\",\"alias\":\"" + name + "\",\"description\":\"made by the UI\"}"));
        String id = idOf("/api/auth/tenants", name);
        expect(200, client, json("/api/auth/tenants/" + id, "PUT", "{\"description\":\"changed by the UI\"}"));
        assertEquals("changed by the UI", field(expect(200, client, request("/api/auth/tenants/" + id).GET()), "description"));
        expect(204, client, request("/api/auth/tenants/" + id).DELETE());
        // Deletion is confirmed by the name being absent from the tenant list.
        assertFalse(expect(200, client, request("/api/auth/tenants").GET()).contains("\"name\":\"" + name + "\""));
    }

    /**
     * An LDAP configuration is stored only when the auth server can search the directory with it; once
     * stored, the UI lists the directory's users and groups through it.
     */
    @Test
    void ldapConfigAndDirectoryQuery() throws Exception {
        // Port 0 lets the listener pick a free port, which getListenPort supplies to the
        // configuration below.
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        // These are the only credentials the auth server can bind with; any other password fails
        // verification.
        config.addAdditionalBindCredentials("cn=Directory Manager", "Dir#Pass12");
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 0));
        InMemoryDirectoryServer directory = new InMemoryDirectoryServer(config);
        directory.add("dn: dc=example,dc=com", "objectClass: domain", "dc: example");
        directory.add("dn: ou=People,dc=example,dc=com", "objectClass: organizationalUnit", "ou: People");
        directory.add("dn: ou=Groups,dc=example,dc=com", "objectClass: organizationalUnit", "ou: Groups");
        // One user and one group naming that user as a member; the directory query near the end
        // must return both.
        directory.add("dn: uid=jdoe,ou=People,dc=example,dc=com", "objectClass: inetOrgPerson", "uid: jdoe", "cn: John Doe", "sn: Doe");
        directory.add("dn: cn=backup-admins,ou=Groups,dc=example,dc=com", "objectClass: groupOfNames", "cn: backup-admins",
                "member: uid=jdoe,ou=People,dc=example,dc=com");
        directory.startListening();
        try {
            String tenant = "tutenant" + MARK;
            // An LDAP configuration needs a tenant, so one is created and its id is inserted
            // unquoted as a number.
            expect(201, client, json("/api/auth/tenants", "POST", "{\"name\":\"" + tenant + "\",\"alias\":\"" + tenant + "\"}"));
            String tenantId = idOf("/api/auth/tenants", tenant);
            String name = "tuldap" + MARK;
            // The %s is the bind password, filled in by String.format first with a wrong value and
            // then with the right one.
            String ldap = "{\"name\":\"" + name + "\",\"domain\":\"" + name + "\",\"tenantId\":" + tenantId + ",\"serverAddress\":\"ldap://127.0.0.1:"
                    + directory.getListenPort() + "/dc=example,dc=com\",\"userDn\":\"cn=Directory Manager\",\"pd\":\"%s\",\"userSearchPath\":\"ou=People\","
                    + "\"groupSearchPath\":\"ou=Groups\",\"userObjectClass\":\"inetOrgPerson\",\"userIdAttribute\":\"uid\",\"groupObjectClass\":\"groupOfNames\","
                    + "\"groupMemberAttribute\":\"member\",\"groupNameAttribute\":\"cn\",\"objectClass\":\"objectClass\",\"searchSubtree\":true}";
            // With the wrong password the auth server cannot search the directory, so it refuses
            // with 400 and explains why in errorMessage.
            String refusal = field(expect(400, client, json("/api/auth/ldaps", "POST", String.format(ldap, "Wrong#Pass12"))), "errorMessage");
            assertTrue(refusal.startsWith("LDAP provider configuration '" + name + "' could not be verified"), refusal);
            expect(201, client, json("/api/auth/ldaps", "POST", String.format(ldap, "Dir#Pass12")));
            String list = expect(200, client, request("/api/auth/ldaps").GET());
            // The same name, type and id pattern that idOf uses, applied to the LDAP list.
            Matcher matcher = Pattern.compile("\"name\":\"" + name + "\",\"type\":[^,]*,\"id\":\"(\\d+)\"").matcher(list);
            assertTrue(matcher.find(), list);
            String id = matcher.group(1);
            assertEquals("ou=People", field(expect(200, client, request("/api/auth/ldaps/" + id).GET()), "userSearchPath"));
            // The password is sent again together with the new user search filter; the read that
            // follows checks that the filter was stored.
            expect(200, client, json("/api/auth/ldaps/" + id, "PUT", "{\"pd\":\"Dir#Pass12\",\"userSearchFilter\":\"(uid=*)\"}"));
            assertEquals("(uid=*)", field(expect(200, client, request("/api/auth/ldaps/" + id).GET()), "userSearchFilter"));

            // The query names the tenant and the configuration's domain; the auth server searches
            // the in-memory directory through the stored configuration.
            String found = expect(200, client, json("/api/auth/usersgroups", "POST", "{\"tenant\":\"" + tenant + "\",\"domain\":\"" + name + "\"}"));
            assertTrue(found.contains("\"name\":\"jdoe\",\"type\":\"User\"") && found.contains("\"name\":\"backup-admins\",\"type\":\"Group\""), found);

            expect(204, client, request("/api/auth/ldaps/" + id).DELETE());
            assertFalse(expect(200, client, request("/api/auth/ldaps").GET()).contains("\"name\":\"" + name + "\""));
            // The tenant is removed only after the configuration that refers to it.
            expect(204, client, request("/api/auth/tenants/" + tenantId).DELETE());
        } finally {
            // Runs in finally, so the listener is closed even when an assertion fails; true also
            // closes any open connections.
            directory.shutDown(true);
        }
    }

    /** The first set may create the option, the second updates it. */
    @Test
    void tokenTimeoutOption() throws Exception {
        // Two values in turn: whether the option exists or not, each POST answers 201, and the GET
        // returns the bare value.
        for (String minutes : new String[] {"479", "480"}) {
            expect(201, client, json("/api/auth/options", "POST", "{\"name\":\"TokenTimeoutInMinutes\",\"value\":\"" + minutes + "\"}"));
            assertEquals(minutes, expect(200, client, request("/api/auth/options/TokenTimeoutInMinutes").GET()));
        }
    }

    /** Refresh and accepting the banner keep the session; rejecting it signs out. */
    @Test
    void sessionAndBanner() throws Exception {
        // A session of its own, because rejecting the banner signs it out.
        HttpClient session = NwUiPrograms.signedIn();
        assertEquals("{\"data\":\"Success\"}", expect(200, session, request("/api/refresh").GET()));
        expect(200, session, request("/api/acceptBanner").POST(java.net.http.HttpRequest.BodyPublishers.noBody()));
        // A protected call still answers 200 after the banner is accepted.
        expect(200, session, request("/api/clients").GET());
        expect(200, session, request("/api/rejectBanner").POST(java.net.http.HttpRequest.BodyPublishers.noBody()));
        // The same cookie is now refused, showing the rejection ended the session.
        expect(401, session, request("/api/clients").GET());
    }
}
