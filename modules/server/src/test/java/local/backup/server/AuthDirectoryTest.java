/*
 * Tests the server's LDAP provider configurations, directory queries and LDAP sign-in through
 * TestServer's admin and call requests, against a UnboundID in-memory directory started once for
 * the class. startDirectory creates tenant corp (alias co) and three configurations (example, ad
 * and posix) that the query and sign-in tests depend on. config renders each configuration's JSON
 * from the stored tenant id and the directory's listening port, so it can only run after both
 * exist. The directory is shut down after all tests.
 */
package local.backup.server;

import static local.backup.server.TestServer.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * LDAP provider configurations (with their connection check), directory queries and LDAP sign-in, against an
 * in-memory directory on a free port seeded from auth-directory.ldif.
 */
@ExtendWith(TestServer.class)
class AuthDirectoryTest {

    /**
     * Extra bind credentials the directory accepts; config also writes them into every
     * configuration as its userDn and password.
     */
    private static final String BIND_DN = "cn=Directory Manager";
    private static final String BIND_PASSWORD = "Dir#Pass12";

    private static InMemoryDirectoryServer directory;
    /**
     * Id of tenant corp, taken from the created reply; config formats it into every configuration
     * body.
     */
    private static long tenant;

    @BeforeAll
    static void startDirectory() throws Exception {
        // Every entry lives under this base DN, and each configuration's server address names it.
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        config.addAdditionalBindCredentials(BIND_DN, BIND_PASSWORD);
        config.setSchema(null); // memberOf, as Active Directory keeps it
        // Port 0 makes the listener take any free port, which config later reads back with
        // getListenPort.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 0));
        directory = new InMemoryDirectoryServer(config);
        directory.importFromLDIF(true, AuthDirectoryTest.class.getResource("/auth-directory.ldif").getPath());
        // The directory must be listening before the POSTs below, because a configuration is
        // stored only after the server searches the directory with it.
        directory.startListening();
        // The tenant is created first, since config needs its id.
        tenant = created(admin("POST", "sec/config/tenants", "{\"tenant_name\":\"corp\",\"alias\":\"co\"}"));
        created(admin("POST", "sec/config/ldaps", config("example", BIND_PASSWORD, "ou=People")));
        // The ad variant equals example, with Active Directory switched on and groups read from
        // memberOf, made by rewriting the searchSubtree entry of the JSON.
        created(admin("POST", "sec/config/ldaps", config("ad", BIND_PASSWORD, "ou=People").replace("\"searchSubtree\":true",
                "\"searchSubtree\":true,\"activeDirectory\":true,\"userGroupAttribute\":\"memberOf\"")));
        // The posix variant swaps member for memberUid and groupOfNames for posixGroup. Matching
        // the quoted "member" changes only the value and leaves the groupMemberAttribute key
        // alone.
        created(admin("POST", "sec/config/ldaps", config("posix", BIND_PASSWORD, "ou=People")
                .replace("\"member\"", "\"memberUid\"").replace("groupOfNames", "posixGroup")));
    }

    @AfterAll
    static void stopDirectory() {
        // shutDown(true) also closes connections that are still open.
        directory.shutDown(true);
    }

    private static String config(String domain, String bindPassword, String userSearchPath) {
        // For domain d the configuration is named d-ldap. The placeholders fill in order: tenant
        // id, domain twice, port, bind DN, bind password and user search path.
        return """
                {"tenantId":%d,"ldap_provider_config_name":"%s-ldap","domain":"%s",
                 "serverAddress":"ldap://127.0.0.1:%d/dc=example,dc=com","userDn":"%s","user_dn_password":"%s",
                 "userIdAttribute":"uid","userObjectClass":"inetOrgPerson","userSearchPath":"%s",
                 "groupMemberAttribute":"member","groupNameAttribute":"cn","groupObjectClass":"groupOfNames",
                 "groupSearchPath":"ou=Groups","objectClass":"objectClass","searchSubtree":true}"""
                .formatted(tenant, domain, domain, directory.getListenPort(), BIND_DN, bindPassword, userSearchPath);
    }

    /** A configuration is stored only when the server can search the directory with it. */
    @Test
    void ldapConfigsCrud() throws Exception {
        String path = "sec/config/ldaps";
        Reply badBind = admin("POST", path, config("lab", "Wrong#Pass12", "ou=People"));
        // The wrong password fails the verify check with 400 and nothing is stored, so the next
        // POST with the same name is created.
        assertEquals(400, badBind.status());
        assertEquals("error.ldap.exception.verify", badBind.code());
        long id = created(admin("POST", path, config("lab", BIND_PASSWORD, "ou=People")));
        assertEquals("error.config.ldap.provider.already.exists", admin("POST", path, config("lab", BIND_PASSWORD, "ou=People")).code());
        assertEquals("lab", admin("GET", path + "/" + id, null).data().path("domain").asText());
        assertTrue(admin("GET", path, null).data().path("ldap_provider_config_list").toString().contains("\"domain\":\"lab\""));

        // A user search path that does not exist fails the same verify check on update, while the
        // original path then succeeds.
        assertEquals("error.ldap.exception.verify", admin("PUT", path + "/" + id, config("lab", BIND_PASSWORD, "ou=Nowhere")).code());
        assertEquals(200, admin("PUT", path + "/" + id, config("lab", BIND_PASSWORD, "ou=People")).status());
        // The tenant cannot be deleted while a configuration still refers to it.
        assertEquals("error.dao.exception.dataintegrityviolation", admin("DELETE", "sec/config/tenants/" + tenant, null).code());
        assertEquals(204, admin("DELETE", path + "/" + id, null).status());
        // Reading a deleted id gives the no-id error code.
        assertEquals("error.config.ldap.provider.no.id", admin("GET", path + "/" + id, null).code());
    }

    /** Users and groups, a user's groups and a group's users (members by DN, or posix memberUid); paged searches. */
    @Test
    void directoryQueries() throws Exception {
        String path = "sec/query/tenants/corp/ldaps/example/";
        // names sorts the values, so these checks do not depend on the order the server returns.
        assertEquals("[\"asmith\",\"jdoe\"]", names(admin("GET", path + "users", null).data().path("ldap_user_list"), "ldap_user_name"));
        assertEquals("[\"backup-admins\",\"backup-users\"]",
                names(admin("GET", path + "groups", null).data().path("ldap_group_list"), "ldap_group_name"));
        Reply user = admin("GET", path + "users/jdoe", null);
        assertEquals("uid=jdoe,ou=People,dc=example,dc=com", user.data().path("fullDnName").asText());
        assertEquals("[\"backup-admins\",\"backup-users\"]", names(user.data().path("groups"), "ldap_group_name"));
        assertEquals("[\"asmith\",\"jdoe\"]", names(admin("GET", path + "groups/backup-users", null).data().path("users"), "ldap_user_name"));

        // The properties ask for paged search with a page size of 1, and the same two users must
        // still come back. They are cleared in finally so later calls run without them.
        System.setProperty("authc.server.ldaptemplate.usepagedsearch", "true");
        System.setProperty("authc.server.ldaptemplate.pagedsearch.pagesize", "1");
        try {
            assertEquals("[\"asmith\",\"jdoe\"]", names(admin("GET", path + "users", null).data().path("ldap_user_list"), "ldap_user_name"));
        } finally {
            System.clearProperty("authc.server.ldaptemplate.usepagedsearch");
            System.clearProperty("authc.server.ldaptemplate.pagedsearch.pagesize");
        }
        String posix = "sec/query/tenants/corp/ldaps/posix/";
        // In posix, membership comes from memberUid: ops lists only asmith, and asmith's groups
        // are only ops.
        assertEquals("[\"asmith\"]", names(admin("GET", posix + "groups/ops", null).data().path("users"), "ldap_user_name"));
        assertEquals("[\"ops\"]", names(admin("GET", posix + "users/asmith", null).data().path("groups"), "ldap_group_name"));

        // An unknown user gives the no-name code, and an unknown domain under the tenant gives
        // status 400.
        assertEquals("error.ldap.user.no.name", admin("GET", path + "users/nobody", null).code());
        assertEquals(400, admin("GET", "sec/query/tenants/corp/ldaps/other/users", null).status());
    }

    /**
     * Directory users sign in with the tenant (name or alias) and domain headers and get FULL_CONTROL through
     * their groups: the groups that list them or, for Active Directory, their memberOf values.
     */
    @Test
    void ldapSignIn() throws Exception {
        String[] corp = {"tenant", "corp", "domain", "example"};
        // call takes the user and password, then header name/value pairs; corp sends tenant corp
        // and domain example.
        Reply signIn = call("POST", "sec/authenticate", null, "jdoe", "Jdoe#Pass12", corp);
        assertEquals(201, signIn.status());
        // The token is only checked to start as XML.
        assertTrue(signIn.data().path("token").asText().startsWith("<?xml"));
        assertEquals(401, call("POST", "sec/authenticate", null, "jdoe", "Wrong#Pass12", corp).status());
        // An unknown tenant fails with 401, like a wrong password.
        assertEquals(401, call("POST", "sec/authenticate", null, "jdoe", "Jdoe#Pass12", "tenant", "none", "domain", "example").status());

        // Sign-in alone grants nothing, so jdoe gets 403 until a FULL_CONTROL permission names
        // cn=backup-admins, one of jdoe's groups; asmith stays at 403.
        assertEquals(403, call("GET", "sec/users", null, "jdoe", "Jdoe#Pass12", corp).status());
        created(admin("POST", "sec/local/config/permissions",
                "{\"permission_name\":\"FULL_CONTROL\",\"groupDn\":\"cn=backup-admins,ou=Groups,dc=example,dc=com\"}"));
        assertEquals(200, call("GET", "sec/users", null, "jdoe", "Jdoe#Pass12", corp).status());
        assertEquals(403, call("GET", "sec/users", null, "asmith", "Asmith#Pass12", corp).status());
        // Active Directory: the groups are the user's memberOf values
        String[] ad = {"tenant", "co", "domain", "ad"};
        // The tenant is given by its alias co here, and with the same permission asmith passes
        // while jdoe is refused, the reverse of the example domain.
        assertEquals(200, call("GET", "sec/users", null, "asmith", "Asmith#Pass12", ad).status());
        assertEquals(403, call("GET", "sec/users", null, "jdoe", "Jdoe#Pass12", ad).status());
    }

    private static String names(com.fasterxml.jackson.databind.JsonNode list, String field) {
        // findValuesAsText collects the field from matching nodes at any depth; sorting and
        // rendering them as a JSON array gives stable text to compare.
        return JSON.valueToTree(list.findValuesAsText(field).stream().sorted().toList()).toString();
    }
}
