/*
 * Drives the authc_mgmt tool class in process against the server that the ToolServer extension
 * starts, and checks each run's exit code and printed text. A one-time setup uses the AuthConfig
 * tool to add tenant corp and an LDAP configuration for domain example, and the directory queries
 * and tenant/domain sign-ins depend on it. The helpers user and password create a local user whose
 * password is derived from its name, so a later sign-in through ToolServer.run can rebuild it. All
 * tests share one server, so each uses its own user and group names, and list checks use regexes
 * that tolerate other records.
 */
package local.backup.server;

import static local.backup.server.ToolServer.field;
import static local.backup.server.ToolServer.ok;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.emc.brs.auth.cli.core.AuthConfig;
import com.emc.brs.auth.cli.core.AuthMgmt;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * authc_mgmt against the started server, one test an operation: local users and groups, the users' account options,
 * the change of one's own password, and the directory queries through an LDAP configuration of tenant corp, domain
 * example (made with authc_config) over the in-memory directory; then the command line's errors.
 */
@ExtendWith(ToolServer.class)
class AuthMgmtTest {

    /**
     * Runs once before all tests. The tenant is added and then looked up by name to read its
     * generated Tenant Id, because add-config takes the tenant through config-tenant-id. The
     * configuration points at ToolServer.directory() with the bind DN and password. Users are
     * inetOrgPerson entries under ou=People keyed by uid, and groups are groupOfNames under
     * ou=Groups with member and cn, searched over the subtree. The query-ldap tests and the -t/-d
     * sign-ins rely on exactly these values.
     */
    @BeforeAll
    static void ldapConfig() throws Exception {
        ok(ToolServer.admin(AuthConfig.class, "-e", "add-tenant", "-D", "tenant-name=corp", "-D", "tenant-alias=co"));
        String tenant = field(ok(ToolServer.admin(AuthConfig.class, "-e", "find-tenant", "-D", "tenant-name=corp")), "Tenant Id");
        ok(ToolServer.admin(AuthConfig.class, "-e", "add-config", "-D", "config-tenant-id=" + tenant, "-D", "config-name=example-ldap",
                "-D", "config-domain=example", "-D", "config-server-address=" + ToolServer.directory(),
                "-D", "config-user-dn=" + ToolServer.BIND_DN, "-D", "config-user-dn-password=" + ToolServer.BIND_PASSWORD,
                "-D", "config-user-id-attr=uid", "-D", "config-user-object-class=inetOrgPerson", "-D", "config-user-search-path=ou=People",
                "-D", "config-group-member-attr=member", "-D", "config-group-name-attr=cn", "-D", "config-group-object-class=groupOfNames",
                "-D", "config-group-search-path=ou=Groups", "-D", "config-object-class=objectClass", "-D", "config-search-subtree=true"));
    }

    /**
     * Shorthand for ToolServer.admin on the AuthMgmt tool. Tests that sign in with their own
     * -u/-p, or with -t/-d, call ToolServer.run directly instead.
     */
    private static ToolServer.Result mgmt(String... args) throws Exception {
        return ToolServer.admin(AuthMgmt.class, args);
    }

    /**
     * The exit code is checked exactly but the output only by substring, so a message may carry
     * surrounding text. The full output is the failure message of both assertions, so a failure
     * shows what the tool printed.
     */
    private static void assertOut(ToolServer.Result result, int rc, String text) {
        assertEquals(rc, result.rc(), result.out());
        assertTrue(result.out().contains(text), result.out());
    }

    /** Adds an enabled local user (password Name#Pass1234) and returns its id. */
    private static String user(String name, String... more) throws Exception {
        // The base arguments always make an enabled user with the derived password, and any -D
        // pairs in more are appended after them. The id is then read back with find-user, because
        // the add-user output is not parsed.
        List<String> args = new ArrayList<>(List.of("-e", "add-user", "-D", "user-name=" + name, "-D", "user-password=" + password(name),
                "-D", "user-enabled=true"));
        args.addAll(List.of(more));
        ok(mgmt(args.toArray(String[]::new)));
        return field(ok(mgmt("-e", "find-user", "-D", "user-name=" + name)), "User Id");
    }

    /**
     * Upper-cases the first character and appends a fixed suffix, so "bob" gives "Bob#Pass1234".
     * Tests that sign in as a user made by user() rebuild its password with this. An empty name
     * throws at charAt(0).
     */
    private static String password(String name) {
        return Character.toUpperCase(name.charAt(0)) + name.substring(1) + "#Pass1234";
    }

    @Test
    void addUser() throws Exception {
        // A second add with the same name still exits 0 and only reports that the user exists.
        // Only the missing required password makes it a command-line error with exit 1.
        assertOut(mgmt("-e", "add-user", "-D", "user-name=ann", "-D", "user-password=Ann#Pass1234"), 0, "User 'ann' created successfully.");
        assertOut(mgmt("-e", "add-user", "-D", "user-name=ann", "-D", "user-password=Ann#Pass1234"), 0, "User 'ann' already exists.");
        assertOut(mgmt("-e", "add-user", "-D", "user-name=amy"), 1, "Required argument is missing: [user-password]");
    }

    @Test
    void findUser() throws Exception {
        String id = user("fay", "-D", "user-first-name=Fay", "-D", "user-email=fay@example.com", "-D", "user-enabled=true");
        String out = ok(mgmt("-e", "find-user", "-D", "user-name=fay"));
        assertEquals("Fay", field(out, "User First Name"));
        assertEquals("fay@example.com", field(out, "User Email"));
        assertEquals("true", field(out, "User Enabled"));
        // A lookup by the id that user() returned must lead back to the same name, so both keys of
        // find-user are shown to reach one record.
        assertEquals("fay", field(ok(mgmt("-e", "find-user", "-D", "user-id=" + id)), "User Name"));
        // An unknown name is not an error (exit 0). Giving neither key fails while parsing (exit
        // 1).
        assertOut(mgmt("-e", "find-user", "-D", "user-name=nobody"), 0, "User 'nobody' not found.");
        assertOut(mgmt("-e", "find-user"), 1, "Required argument is missing: [user-id or user-name]");
    }

    @Test
    void findAllUsers() throws Exception {
        String id = user("lee");
        String out = ok(mgmt("-e", "find-all-users"));
        // (?s) lets .* span lines. The administrator row must come before the new user's row, and
        // each row starts with a numeric id followed by the name and whitespace. The record count
        // is matched as any number because other tests add users to the same server.
        assertTrue(out.matches("(?s).*Query returned \\d+ record\\(s\\)\\..*\\n\\d+\\s+administrator\\s.*\\n" + id + "\\s+lee\\s.*"), out);
    }

    @Test
    void updateUser() throws Exception {
        user("ugo", "-D", "user-email=old@example.com");
        assertOut(mgmt("-e", "update-user", "-D", "user-name=ugo", "-D", "user-email=ugo@example.com"), 0, "User 'ugo' updated successfully.");
        assertEquals("ugo@example.com", field(ok(mgmt("-e", "find-user", "-D", "user-name=ugo")), "User Email"));
        // the password stays: ugo still signs in (and lacks the privilege)
        assertOut(ToolServer.run(List.of(), AuthMgmt.class, "-u", "ugo", "-p", password("ugo"), "-e", "find-all-users"), 1,
                "403 . Server message: Access denied");
        // An unknown user is reported as not found with exit 0, the same way find-user reports it.
        assertOut(mgmt("-e", "update-user", "-D", "user-name=nobody"), 0, "User 'nobody' not found.");
    }

    @Test
    void removeUser() throws Exception {
        user("rex");
        assertOut(mgmt("-e", "remove-user", "-D", "user-name=rex"), 0, "User 'rex' removed successfully.");
        assertOut(mgmt("-e", "find-user", "-D", "user-name=rex"), 0, "User 'rex' not found.");
        // The find in between shows the first remove took effect. The second remove then shows
        // that removing an absent user also exits 0.
        assertOut(mgmt("-e", "remove-user", "-D", "user-name=rex"), 0, "User 'rex' not found.");
    }

    /** A local user changes its own password: the old one then no longer does; without a new value the tool asks the console. */
    @Test
    void updatePassword() throws Exception {
        user("bob");
        // Signs in as bob with the password user() derived and passes the new value through -D, so
        // the tool does not need the console.
        assertOut(ToolServer.run(List.of(), AuthMgmt.class, "-u", "bob", "-p", "Bob#Pass1234", "-e", "update-password",
                "-D", "password-new-value=Bob#Pass5678"), 0, "Password of user 'bob' updated successfully.");
        // The old password now fails at the server with 401, which the tool turns into exit 1.
        assertOut(ToolServer.run(List.of(), AuthMgmt.class, "-u", "bob", "-p", "Bob#Pass1234", "-e", "update-password",
                "-D", "password-new-value=Bob#Pass9012"), 1, "401 . Server message: Unauthorized access: incorrect user name or password");
        // Without password-new-value the tool tries to read from the console. No console device
        // exists when the tool runs inside the test, so the run fails with exit 1.
        assertOut(ToolServer.run(List.of(), AuthMgmt.class, "-u", "bob", "-p", "Bob#Pass5678", "-e", "update-password"), 1,
                "Failed to execute the operation: Failed to obtain console device.");
        // a directory user's password is the directory's
        assertOut(ToolServer.run(List.of(), AuthMgmt.class, "-t", "corp", "-d", "example", "-u", "jdoe", "-p", "Jdoe#Pass12",
                "-e", "update-password", "-D", "password-new-value=Jdoe#Pass34"), 0, "Password update is supported for local users only.");
    }

    @Test
    void addGroup() throws Exception {
        assertOut(mgmt("-e", "add-group", "-D", "group-name=admins"), 0, "Group 'admins' created successfully.");
        assertOut(mgmt("-e", "add-group", "-D", "group-name=admins"), 0, "Group 'admins' already exists.");
        // group-details alone is not enough, because group-name is the required argument of
        // add-group.
        assertOut(mgmt("-e", "add-group", "-D", "group-details=x"), 1, "Required argument is missing: [group-name]");
    }

    @Test
    void findGroup() throws Exception {
        String user = user("gus");
        // The group is created with the new user's id as its only member. Group Users should
        // therefore print as "[id]", and the later find-user should show the group's id in
        // brackets under User Groups, so membership is visible from both sides.
        ok(mgmt("-e", "add-group", "-D", "group-name=found", "-D", "group-details=Found", "-D", "group-users=" + user));
        String out = ok(mgmt("-e", "find-group", "-D", "group-name=found"));
        assertEquals("Found", field(out, "Group Details"));
        assertEquals("[" + user + "]", field(out, "Group Users"));
        String group = field(out, "Group Id");
        assertEquals("found", field(ok(mgmt("-e", "find-group", "-D", "group-id=" + group)), "Group Name"));
        assertEquals("[" + group + "]", field(ok(mgmt("-e", "find-user", "-D", "user-name=gus")), "User Groups"));
        assertOut(mgmt("-e", "find-group", "-D", "group-name=nobody"), 0, "Group 'nobody' not found.");
        assertOut(mgmt("-e", "find-group"), 1, "Required argument is missing: [group-id or group-name]");
    }

    @Test
    void findAllGroups() throws Exception {
        ok(mgmt("-e", "add-group", "-D", "group-name=listed"));
        String out = ok(mgmt("-e", "find-all-groups"));
        // Only the listed group's row is pinned: a numeric id, then the name and whitespace. The
        // count is any number, since groups from other tests share the server.
        assertTrue(out.matches("(?s).*Query returned \\d+ record\\(s\\)\\..*\\n\\d+\\s+listed\\s.*"), out);
    }

    @Test
    void updateGroup() throws Exception {
        String user = user("cid");
        ok(mgmt("-e", "add-group", "-D", "group-name=changed", "-D", "group-details=old", "-D", "group-users=" + user));
        // The update gives only group-details. The find that follows shows the member list is
        // kept, not cleared because it was left out.
        assertOut(mgmt("-e", "update-group", "-D", "group-name=changed", "-D", "group-details=new"), 0, "Group 'changed' updated successfully.");
        String out = ok(mgmt("-e", "find-group", "-D", "group-name=changed"));
        assertEquals("new", field(out, "Group Details"));
        assertEquals("[" + user + "]", field(out, "Group Users"));
        assertOut(mgmt("-e", "update-group", "-D", "group-name=nobody"), 0, "Group 'nobody' not found.");
    }

    /** update-group by id changes that group, not an earlier group that holds the name given. */
    @Test
    void updateGroupById() throws Exception {
        ok(mgmt("-e", "add-group", "-D", "group-name=idheld", "-D", "group-details=old"));
        ok(mgmt("-e", "add-group", "-D", "group-name=idother"));
        String id = field(ok(mgmt("-e", "find-group", "-D", "group-name=idother")), "Group Id");
        // Neither the exit code nor the output of this update is asserted. The test requires only
        // that the group already named idheld keeps its old details.
        mgmt("-e", "update-group", "-D", "group-id=" + id, "-D", "group-name=idheld", "-D", "group-details=new");
        assertEquals("old", field(ok(mgmt("-e", "find-group", "-D", "group-name=idheld")), "Group Details"));
    }

    @Test
    void removeGroup() throws Exception {
        ok(mgmt("-e", "add-group", "-D", "group-name=removed"));
        assertOut(mgmt("-e", "remove-group", "-D", "group-name=removed"), 0, "Group 'removed' removed successfully.");
        // The find after the remove confirms the group is gone.
        assertOut(mgmt("-e", "find-group", "-D", "group-name=removed"), 0, "Group 'removed' not found.");
    }

    @Test
    void findAllUserOptions() throws Exception {
        String id = user("olga");
        String out = ok(mgmt("-e", "find-all-user-options"));
        // Rows of the options table start with a numeric options id followed by the owning user's
        // id, so the new user's row is matched as digits, whitespace, then that id.
        assertTrue(out.matches("(?s).*Query returned \\d+ record\\(s\\)\\..*\\n\\d+\\s+" + id + "\\s.*"), out);
    }

    @Test
    void findUserOptions() throws Exception {
        String id = user("otto");
        // Options are looked up first by the owning user's id. The User Options Id printed there
        // is then fed back as user-options-id, and both lookups must reach the same user.
        String out = ok(mgmt("-e", "find-user-options", "-D", "user-options-user-id=" + id));
        assertEquals(id, field(out, "User Id"));
        // A newly added user starts with Password Never Expires set to false.
        assertEquals("false", field(out, "Password Never Expires"));
        assertEquals(id, field(ok(mgmt("-e", "find-user-options", "-D", "user-options-id=" + field(out, "User Options Id"))), "User Id"));
        assertOut(mgmt("-e", "find-user-options"), 1, "Required argument is missing: [user-options-id or user-options-user-id]");
    }

    @Test
    void updateUserOptions() throws Exception {
        String id = user("uma");
        // Only password-never-expires is set. The find that follows shows Must Change Password is
        // still false, so the update leaves the other flag as it was.
        assertOut(mgmt("-e", "update-user-options", "-D", "user-options-user-id=" + id, "-D", "user-options-password-never-expires=true"),
                0, "User account options for user id '" + id + "' updated successfully.");
        String out = ok(mgmt("-e", "find-user-options", "-D", "user-options-user-id=" + id));
        assertEquals("true", field(out, "Password Never Expires"));
        assertEquals("false", field(out, "Must Change Password"));
    }

    /** A user locked by failed sign-ins signs in again once unlocked. */
    @Test
    void unlockUser() throws Exception {
        String id = user("lou");
        // Five sign-ins with a wrong password are run without checking their results. They are
        // what locks the account, and the next sign-in with the right password must report the
        // lock.
        for (int i = 0; i < 5; i++) {
            ToolServer.run(List.of(), AuthMgmt.class, "-u", "lou", "-p", "Wrong#Pass12", "-e", "find-all-users");
        }
        String[] signIn = {"-u", "lou", "-p", password("lou"), "-e", "find-all-users"};
        assertOut(ToolServer.run(List.of(), AuthMgmt.class, signIn), 1, "User 'lou' has reached the maximum number of failed login attempts and is locked.");
        assertOut(mgmt("-e", "unlock-user", "-D", "user-name=lou"), 0, "Failed login attempts of user id '" + id + "' reset; the user is unlocked.");
        // After unlocking, the correct password gets past authentication and fails only on
        // authorisation (403), since the user lacks the privilege to list users. The exit code is
        // still 1.
        assertOut(ToolServer.run(List.of(), AuthMgmt.class, signIn), 1, "403 . Server message: Access denied");
        // unlock-user requires user-name and accepts no other key in its message.
        assertOut(mgmt("-e", "unlock-user"), 1, "Required argument is missing: [user-name]");
    }

    @Test
    void queryLdapUsers() throws Exception {
        String out = ok(mgmt("-e", "query-ldap-users", "-D", "query-tenant=corp", "-D", "query-domain=example"));
        // The configured directory yields exactly two users. The jdoe row pairs the uid with its
        // full DN under ou=People, which matches the search path and id attribute set in
        // ldapConfig.
        assertTrue(out.matches("(?s).*Query returned 2 record\\(s\\)\\..*\\njdoe\\s+uid=jdoe,ou=People,dc=example,dc=com\\s.*"), out);
        // query-tenant and query-domain are each required. Here the message names the one missing
        // property without brackets, unlike the messages of the local operations.
        assertOut(mgmt("-e", "query-ldap-users", "-D", "query-tenant=corp"), 1, "Required argument is missing: query-domain");
        assertOut(mgmt("-e", "query-ldap-users", "-D", "query-domain=example"), 1, "Required argument is missing: query-tenant");
    }

    @Test
    void queryLdapGroups() throws Exception {
        String out = ok(mgmt("-e", "query-ldap-groups", "-D", "query-tenant=corp", "-D", "query-domain=example"));
        // The directory holds two groups under ou=Groups, and backup-users is listed with its
        // cn-based DN.
        assertTrue(out.matches("(?s).*Query returned 2 record\\(s\\)\\..*\\nbackup-users\\s+cn=backup-users,ou=Groups,dc=example,dc=com\\s.*"), out);
    }

    @Test
    void queryLdapGroupsForUser() throws Exception {
        String out = ok(mgmt("-e", "query-ldap-groups-for-user", "-D", "query-tenant=corp", "-D", "query-domain=example", "-D", "user-name=jdoe"));
        // The user jdoe belongs to two directory groups, one of them backup-admins, the group that
        // tenantDomainSignIn grants FULL_CONTROL.
        assertTrue(out.matches("(?s).*Query returned 2 record\\(s\\)\\..*\\nbackup-admins\\s+cn=backup-admins,ou=Groups,dc=example,dc=com\\s.*"), out);
        assertOut(mgmt("-e", "query-ldap-groups-for-user", "-D", "query-tenant=corp", "-D", "query-domain=example"), 1,
                "Required argument is missing: user-name");
    }

    @Test
    void queryLdapUsersForGroup() throws Exception {
        String out = ok(mgmt("-e", "query-ldap-users-for-group", "-D", "query-tenant=corp", "-D", "query-domain=example",
                "-D", "group-name=backup-users"));
        // The group backup-users lists two members, and asmith is shown with a DN under ou=People.
        assertTrue(out.matches("(?s).*Query returned 2 record\\(s\\)\\..*\\nasmith\\s+uid=asmith,ou=People,dc=example,dc=com\\s.*"), out);
        assertOut(mgmt("-e", "query-ldap-users-for-group", "-D", "query-tenant=corp", "-D", "query-domain=example"), 1,
                "Required argument is missing: group-name");
    }

    /** -t and -d sign a directory user in: jdoe, through the group that a permission grants, with either tool. */
    @Test
    void tenantDomainSignIn() throws Exception {
        // Grants FULL_CONTROL to the directory group by its full DN. Membership in that group is
        // what lets jdoe list users with one tool and tenants with the other.
        ok(ToolServer.admin(AuthConfig.class, "-e", "add-permission", "-D", "permission-name=FULL_CONTROL",
                "-D", "permission-group-dn=cn=backup-admins,ou=Groups,dc=example,dc=com"));
        String[] jdoe = {"-t", "corp", "-d", "example", "-u", "jdoe", "-p", "Jdoe#Pass12"};
        assertOut(ToolServer.run(List.of(), AuthMgmt.class, concat(jdoe, "-e", "find-all-users")), 0, "Query returned");
        assertOut(ToolServer.run(List.of(), AuthConfig.class, concat(jdoe, "-e", "find-all-tenants")), 0, "Query returned");
        // Another directory user signs in through the same tenant and domain but gets 403. Signing
        // in alone grants nothing, and only the permission gives access.
        assertOut(ToolServer.run(List.of(), AuthMgmt.class, "-t", "corp", "-d", "example", "-u", "asmith", "-p", "Asmith#Pass12",
                "-e", "find-all-users"), 1, "403");
    }

    /**
     * Copies first and then more into one new array, so the shared jdoe credentials can prefix
     * each tool's arguments without being changed.
     */
    private static String[] concat(String[] first, String... more) {
        List<String> all = new ArrayList<>(List.of(first));
        all.addAll(List.of(more));
        return all.toArray(String[]::new);
    }

    /** The parser's and the executor's errors, the help, and a failed sign-in. */
    @Test
    void commandLineErrors() throws Exception {
        // Parser errors exit 1 with the Invalid command line prefix: a stray positional argument,
        // a repeated option, an unknown flag, operation or property. The -u counts as repeated
        // because admin already supplies one.
        assertOut(mgmt("-e", "find-all-users", "extra"), 1, "Invalid command line: Unrecognized command line argument 'extra'");
        assertOut(mgmt("-e", "find-all-users", "-u", "bob"), 1, "Invalid command line: Duplicated command line option '-u'");
        assertOut(mgmt("-e", "find-all-users", "-x"), 1, "Invalid command line: Unrecognized option: -x");
        assertOut(mgmt("-e", "find-everyone"), 1, "Invalid command line: Operation option is not valid: find-everyone");
        assertOut(mgmt("-e", "find-user", "-D", "user-nmae=bob"), 1, "Invalid command line: Property is not valid: user-nmae");
        // user-options-id must parse as a number. The message carries Java's NumberFormatException
        // text for the value.
        assertOut(mgmt("-e", "find-user-options", "-D", "user-options-id=one"), 1, "Invalid command line: For input string: \"one\"");
        // -H prints usage and exits 2, a code distinct from the error code 1, even when a valid
        // operation is given.
        assertOut(mgmt("-e", "find-all-users", "-H"), 2, "usage: authc_mgmt");
        // These runs lack admin's credentials. With no -u at all the command is rejected while
        // parsing. With -u but no -p the tool prompts on the absent console. With a wrong password
        // the server answers 401.
        assertOut(ToolServer.run(List.of(), AuthMgmt.class, "-e", "find-all-users"), 1, "Invalid command line: Login user cannot be empty.");
        assertOut(ToolServer.run(List.of(), AuthMgmt.class, "-u", "administrator", "-e", "find-all-users"), 1,
                "Failed to execute the operation: Failed to obtain console device.");
        assertOut(ToolServer.run(List.of(), AuthMgmt.class, "-u", "administrator", "-p", "Wrong#Pass12", "-e", "find-all-users"), 1,
                "Failed to execute the operation: 401");
    }
}
