/*
 * Runs the authc_config tool (AuthConfig) against the server that the ToolServer extension starts,
 * and checks the exit code and printed text of each operation. Helpers first create the records a
 * test needs. tenant adds a tenant and reads back its id, ldap builds add-config arguments aimed
 * at ToolServer's directory, and permission adds a FULL_CONTROL permission and finds its id in the
 * listing. Each test uses names of its own, and the list checks look for one row while accepting
 * any record count, so they hold whatever other records exist.
 */
package local.backup.server;

import static local.backup.server.ToolServer.field;
import static local.backup.server.ToolServer.ok;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.emc.brs.auth.cli.core.AuthConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * authc_config against the started server, one test an operation: tenants, LDAP provider configurations (against
 * the in-memory directory), permissions, options and the server queries; then the command line's errors.
 */
@ExtendWith(ToolServer.class)
class AuthConfigTest {

    /**
     * Every operation runs as the admin user through ToolServer.admin; the result carries both the
     * exit code (rc) and everything the tool printed (out).
     */
    private static ToolServer.Result config(String... args) throws Exception {
        return ToolServer.admin(AuthConfig.class, args);
    }

    /**
     * The output is the failure message for both assertions, so a failed check shows what the tool
     * actually printed instead of only the expected text.
     */
    private static void assertOut(ToolServer.Result result, int rc, String text) {
        assertEquals(rc, result.rc(), result.out());
        assertTrue(result.out().contains(text), result.out());
    }

    /** Adds a tenant and returns its id. */
    private static String tenant(String name) throws Exception {
        // The alias is set to the name as well, and the new id is read back from find-tenant's
        // Tenant Id field, since later calls such as add-config select the tenant by id.
        ok(config("-e", "add-tenant", "-D", "tenant-name=" + name, "-D", "tenant-alias=" + name));
        return field(ok(config("-e", "find-tenant", "-D", "tenant-name=" + name)), "Tenant Id");
    }

    /** add-config arguments for a configuration of the directory in the tenant, named name-ldap with domain name. */
    private static String[] ldap(String tenantId, String name, String... more) throws Exception {
        // Fills every configuration field: ToolServer's directory address and bind credentials,
        // users found by uid under ou=People as inetOrgPerson, and groups under ou=Groups as
        // groupOfNames with members in member. For name "found" the configuration is found-ldap
        // with domain found.
        List<String> args = new ArrayList<>(List.of("-e", "add-config", "-D", "config-tenant-id=" + tenantId,
                "-D", "config-name=" + name + "-ldap", "-D", "config-domain=" + name,
                "-D", "config-server-address=" + ToolServer.directory(), "-D", "config-user-dn=" + ToolServer.BIND_DN,
                "-D", "config-user-dn-password=" + ToolServer.BIND_PASSWORD, "-D", "config-user-id-attr=uid",
                "-D", "config-user-object-class=inetOrgPerson", "-D", "config-user-search-path=ou=People",
                "-D", "config-group-member-attr=member", "-D", "config-group-name-attr=cn",
                "-D", "config-group-object-class=groupOfNames", "-D", "config-group-search-path=ou=Groups",
                "-D", "config-object-class=objectClass", "-D", "config-search-subtree=true"));
        args.addAll(List.of(more));
        // String[]::new sizes the array to the list, so the defaults and any extra pairs all reach
        // the tool.
        return args.toArray(String[]::new);
    }

    /** Adds a FULL_CONTROL permission for the group and returns its id, read from find-all-permissions. */
    private static String permission(String groupDn) throws Exception {
        ok(config("-e", "add-permission", "-D", "permission-name=FULL_CONTROL", "-D", "permission-group-dn=" + groupDn));
        // The group DN is quoted so its '=' and ',' match literally, and (?m) lets ^ anchor at
        // each line of the listing. For a row such as "7  FULL_CONTROL
        // cn=found,dc=example,dc=com", group 1 yields "7".
        Matcher m = Pattern.compile("(?m)^(\\d+)\\s+FULL_CONTROL\\s.*" + Pattern.quote(groupDn))
                .matcher(ok(config("-e", "find-all-permissions")));
        // find must succeed before group(1) is read, because Matcher.group throws
        // IllegalStateException when nothing matched.
        assertTrue(m.find());
        return m.group(1);
    }

    @Test
    void addTenant() throws Exception {
        assertOut(config("-e", "add-tenant", "-D", "tenant-name=acme", "-D", "tenant-alias=ac"), 0, "Tenant 'acme' created successfully.");
        // A second add with an existing name still exits 0 and only reports the tenant; exit code
        // 1 is kept for a missing required argument such as tenant-name.
        assertOut(config("-e", "add-tenant", "-D", "tenant-name=acme"), 0, "Tenant 'acme' already exists.");
        assertOut(config("-e", "add-tenant", "-D", "tenant-alias=ab"), 1, "Required argument is missing: [tenant-name]");
    }

    @Test
    void findTenant() throws Exception {
        ok(config("-e", "add-tenant", "-D", "tenant-name=found", "-D", "tenant-alias=fd", "-D", "tenant-details=Found"));
        String out = ok(config("-e", "find-tenant", "-D", "tenant-name=found"));
        assertEquals("fd", field(out, "Tenant Alias"));
        assertEquals("Found", field(out, "Tenant Details"));
        // The id read from the first lookup must lead back to the same name, which shows that
        // tenant-id and tenant-name each select the tenant alone.
        assertEquals("found", field(ok(config("-e", "find-tenant", "-D", "tenant-id=" + field(out, "Tenant Id"))), "Tenant Name"));
        // An unknown name is not an error: it exits 0 with a not-found message. Giving neither key
        // exits 1.
        assertOut(config("-e", "find-tenant", "-D", "tenant-name=nobody"), 0, "Tenant 'nobody' not found.");
        assertOut(config("-e", "find-tenant"), 1, "Required argument is missing: [tenant-id or tenant-name]");
    }

    @Test
    void findAllTenants() throws Exception {
        String id = tenant("listed");
        String out = ok(config("-e", "find-all-tenants"));
        // (?s) lets .* cross lines. The id must start a line followed by whitespace and the name,
        // which ties this tenant's id to its row whatever the record count.
        assertTrue(out.matches("(?s).*Query returned \\d+ record\\(s\\)\\..*\\n" + id + "\\s+listed\\s.*"), out);
    }

    @Test
    void updateTenant() throws Exception {
        ok(config("-e", "add-tenant", "-D", "tenant-name=moved", "-D", "tenant-alias=old"));
        // The name selects the tenant and only the alias changes; the next find confirms the
        // stored value.
        assertOut(config("-e", "update-tenant", "-D", "tenant-name=moved", "-D", "tenant-alias=new"), 0,
                "Tenant 'moved' updated successfully.");
        assertEquals("new", field(ok(config("-e", "find-tenant", "-D", "tenant-name=moved")), "Tenant Alias"));
        // Updating a tenant that does not exist exits 0 with the not-found message rather than
        // failing.
        assertOut(config("-e", "update-tenant", "-D", "tenant-name=nobody"), 0, "Tenant 'nobody' not found.");
    }

    @Test
    void removeTenant() throws Exception {
        tenant("gone");
        assertOut(config("-e", "remove-tenant", "-D", "tenant-name=gone"), 0, "Tenant 'gone' removed successfully.");
        // Removal is proven by a find that now reports the tenant as not found.
        assertOut(config("-e", "find-tenant", "-D", "tenant-name=gone"), 0, "Tenant 'gone' not found.");
    }

    @Test
    void addConfig() throws Exception {
        String tenant = tenant("cfg-add");
        assertOut(config(ldap(tenant, "added")), 0, "LDAP provider configuration 'added-ldap' created successfully.");
        // Repeating identical arguments exits 0 and reports the existing configuration by its
        // name.
        assertOut(config(ldap(tenant, "added")), 0, "LDAP provider configuration 'added-ldap' already exists.");
        // Tenant and name without a domain exit 1 and name config-domain as missing, before any
        // directory fields are looked at.
        assertOut(config("-e", "add-config", "-D", "config-tenant-id=" + tenant, "-D", "config-name=x"), 1,
                "Required argument is missing: [config-domain]");
    }

    @Test
    void findConfig() throws Exception {
        String tenant = tenant("cfg-find");
        ok(config(ldap(tenant, "found")));
        // First lookup is by tenant and name; the address and search path must come back as ldap
        // passed them.
        String out = ok(config("-e", "find-config", "-D", "config-tenant-id=" + tenant, "-D", "config-name=found-ldap"));
        assertEquals(ToolServer.directory(), field(out, "Config Server Address"));
        assertEquals("ou=People", field(out, "Config User Search Path"));
        String id = field(out, "Config Id");
        // Lookup by tenant and domain must return the same Config Id as lookup by name.
        assertEquals(id, field(ok(config("-e", "find-config", "-D", "config-tenant-id=" + tenant, "-D", "config-domain=found")), "Config Id"));
        // A lookup by id needs no tenant and returns the domain the configuration was added with.
        assertEquals("found", field(ok(config("-e", "find-config", "-D", "config-id=" + id)), "Config Domain"));
        assertOut(config("-e", "find-config", "-D", "config-tenant-id=" + tenant, "-D", "config-domain=none"), 0,
                "LDAP provider configuration 'none' not found.");
        // A lookup needs either an id, or a tenant together with a name or a domain; each of the
        // two incomplete forms exits 1 with its own message.
        assertOut(config("-e", "find-config", "-D", "config-name=found-ldap"), 1, "Required argument is missing: [config-id or config-tenant-id]");
        assertOut(config("-e", "find-config", "-D", "config-tenant-id=" + tenant), 1,
                "Required argument is missing: [config-name or config-domain]");
    }

    @Test
    void findAllConfigs() throws Exception {
        ok(config(ldap(tenant("cfg-all"), "listed")));
        String out = ok(config("-e", "find-all-configs"));
        assertTrue(out.matches("(?s).*Query returned \\d+ record\\(s\\)\\..*listed-ldap.*"), out);
    }

    @Test
    void updateConfig() throws Exception {
        String tenant = tenant("cfg-update");
        ok(config(ldap(tenant, "changed")));
        // The configuration is selected by tenant and domain, and the bind password is passed
        // again alongside the changed search-subtree flag.
        assertOut(config("-e", "update-config", "-D", "config-tenant-id=" + tenant, "-D", "config-domain=changed",
                "-D", "config-search-subtree=false", "-D", "config-user-dn-password=" + ToolServer.BIND_PASSWORD), 0, "LDAP provider configuration 'changed-ldap' updated successfully.");
        // The stored flag must now read back as false.
        assertEquals("false", field(ok(config("-e", "find-config", "-D", "config-tenant-id=" + tenant, "-D", "config-domain=changed")),
                "Config Search Subtree"));
        // An unknown domain in the same tenant exits 0 with the not-found message.
        assertOut(config("-e", "update-config", "-D", "config-tenant-id=" + tenant, "-D", "config-domain=none"), 0,
                "LDAP provider configuration 'none' not found.");
    }

    @Test
    void removeConfig() throws Exception {
        String tenant = tenant("cfg-remove");
        ok(config(ldap(tenant, "removed")));
        assertOut(config("-e", "remove-config", "-D", "config-tenant-id=" + tenant, "-D", "config-name=removed-ldap"), 0,
                "LDAP provider configuration 'removed-ldap' removed successfully.");
        assertOut(config("-e", "find-config", "-D", "config-tenant-id=" + tenant, "-D", "config-name=removed-ldap"), 0,
                "LDAP provider configuration 'removed-ldap' not found.");
    }

    @Test
    void addPermission() throws Exception {
        // A group DN may itself contain '=' and ','; only the first '=' splits the property name
        // from its value here.
        assertOut(config("-e", "add-permission", "-D", "permission-name=FULL_CONTROL", "-D", "permission-group-dn=cn=added,dc=example,dc=com"),
                0, "Permission 'FULL_CONTROL' created successfully.");
        assertOut(config("-e", "add-permission", "-D", "permission-group-dn=cn=x"), 1, "Required argument is missing: [permission-name]");
    }

    @Test
    void findPermission() throws Exception {
        String id = permission("cn=found,dc=example,dc=com");
        // Lookup by the id parsed from the listing returns the permission's name and group DN.
        String out = ok(config("-e", "find-permission", "-D", "permission-id=" + id));
        assertEquals("FULL_CONTROL", field(out, "Permission Name"));
        assertEquals("cn=found,dc=example,dc=com", field(out, "Group DN"));
        // An id that does not exist exits 0, and the message quotes the id given.
        assertOut(config("-e", "find-permission", "-D", "permission-id=999999"), 0, "Permission '999999' not found.");
        assertOut(config("-e", "find-permission"), 1, "Required argument is missing: [permission-id]");
    }

    @Test
    void findAllPermissions() throws Exception {
        ok(config("-e", "add-permission", "-D", "permission-name=FULL_CONTROL", "-D", "permission-group-dn=cn=listed,dc=example,dc=com"));
        String out = ok(config("-e", "find-all-permissions"));
        // The row must start with a numeric id, then FULL_CONTROL and this group DN.
        assertTrue(out.matches("(?s).*Query returned \\d+ record\\(s\\)\\..*\\n\\d+\\s+FULL_CONTROL\\s+cn=listed,dc=example,dc=com.*"), out);
    }

    @Test
    void updatePermission() throws Exception {
        String id = permission("cn=before,dc=example,dc=com");
        // The success message names the permission by its name, while the not-found message below
        // quotes the id given.
        assertOut(config("-e", "update-permission", "-D", "permission-id=" + id, "-D", "permission-group-dn=cn=after,dc=example,dc=com"),
                0, "Permission 'FULL_CONTROL' updated successfully.");
        assertEquals("cn=after,dc=example,dc=com", field(ok(config("-e", "find-permission", "-D", "permission-id=" + id)), "Group DN"));
        assertOut(config("-e", "update-permission", "-D", "permission-id=999999"), 0, "Permission '999999' not found.");
    }

    @Test
    void removePermission() throws Exception {
        String id = permission("cn=removed,dc=example,dc=com");
        assertOut(config("-e", "remove-permission", "-D", "permission-id=" + id), 0, "Permission 'FULL_CONTROL' removed successfully.");
        // After removal a find by the same id reports not found, quoting that id.
        assertOut(config("-e", "find-permission", "-D", "permission-id=" + id), 0, "Permission '" + id + "' not found.");
    }

    @Test
    void addOption() throws Exception {
        assertOut(config("-e", "add-option", "-D", "option-name=added", "-D", "option-value=1"), 0, "Option 'added' created successfully.");
        // A second add with the same name exits 0 and reports the existing option, whatever value
        // it carries.
        assertOut(config("-e", "add-option", "-D", "option-name=added", "-D", "option-value=2"), 0, "Option 'added' already exists.");
        // This missing-argument message lists option-value without brackets, unlike the tenant,
        // config and permission messages.
        assertOut(config("-e", "add-option", "-D", "option-name=novalue"), 1, "Required argument is missing: option-value");
    }

    @Test
    void findOption() throws Exception {
        ok(config("-e", "add-option", "-D", "option-name=found", "-D", "option-value=42"));
        String out = ok(config("-e", "find-option", "-D", "option-name=found"));
        assertEquals("42", field(out, "Value"));
        // The Option Id from the first lookup must lead back to the option's Name.
        assertEquals("found", field(ok(config("-e", "find-option", "-D", "option-id=" + field(out, "Option Id"))), "Name"));
        assertOut(config("-e", "find-option", "-D", "option-name=nobody"), 0, "Option 'nobody' not found.");
        assertOut(config("-e", "find-option"), 1, "Required argument is missing: [option-id or option-name]");
    }

    @Test
    void findAllOptions() throws Exception {
        ok(config("-e", "add-option", "-D", "option-name=listed", "-D", "option-value=1"));
        String out = ok(config("-e", "find-all-options"));
        assertTrue(out.matches("(?s).*Query returned \\d+ record\\(s\\)\\..*\\n\\d+\\s+listed\\s.*"), out);
    }

    @Test
    void updateOption() throws Exception {
        ok(config("-e", "add-option", "-D", "option-name=changed", "-D", "option-value=1"));
        // The find afterwards checks that the stored value changed from 1 to 2.
        assertOut(config("-e", "update-option", "-D", "option-name=changed", "-D", "option-value=2"), 0, "Option 'changed' updated successfully.");
        assertEquals("2", field(ok(config("-e", "find-option", "-D", "option-name=changed")), "Value"));
        assertOut(config("-e", "update-option", "-D", "option-name=nobody"), 0, "Option 'nobody' not found.");
    }

    /** update-option by id changes that option, not an earlier option that holds the name given. */
    @Test
    void updateOptionById() throws Exception {
        ok(config("-e", "add-option", "-D", "option-name=idheld", "-D", "option-value=1"));
        ok(config("-e", "add-option", "-D", "option-name=idother", "-D", "option-value=1"));
        String id = field(ok(config("-e", "find-option", "-D", "option-name=idother")), "Option Id");
        // The update's own result is not checked. The test only requires that idheld still holds
        // value 1 afterwards, so an update by idother's id must not write to the option that
        // already bears the name idheld.
        config("-e", "update-option", "-D", "option-id=" + id, "-D", "option-name=idheld", "-D", "option-value=2");
        assertEquals("1", field(ok(config("-e", "find-option", "-D", "option-name=idheld")), "Value"));
    }

    @Test
    void removeOption() throws Exception {
        ok(config("-e", "add-option", "-D", "option-name=removed", "-D", "option-value=1"));
        assertOut(config("-e", "remove-option", "-D", "option-name=removed"), 0, "Option 'removed' removed successfully.");
        assertOut(config("-e", "find-option", "-D", "option-name=removed"), 0, "Option 'removed' not found.");
    }

    @Test
    void queryServerInfo() throws Exception {
        String out = ok(config("-e", "query-server-info"));
        // The dots are escaped, so only the literal version text in the server-info line passes.
        assertTrue(out.matches("(?s).*Server local database version\\s+3\\.1\\.0\\.0.*"), out);
    }

    @Test
    void queryApiVersions() throws Exception {
        String out = ok(config("-e", "query-api-versions"));
        // Requires a row with key 1 that lists both API paths in brackets.
        assertTrue(out.matches("(?s).*Query returned \\d+ record\\(s\\)\\..*\\n1\\s+\\[auth-server/api, auth-server/api/v1\\].*"), out);
    }

    @Test
    void queryCertPem() throws Exception {
        String out = ok(config("-e", "query-cert-pem"));
        // matches covers the whole output, so only whitespace may surround a single PEM block
        // whose body is base64 characters and line breaks.
        assertTrue(out.matches("(?s)\\s*-----BEGIN CERTIFICATE-----\\s+[A-Za-z0-9+/=\\s]+-----END CERTIFICATE-----\\s*"), out);
    }

    @Test
    void queryCertPemText() throws Exception {
        String out = ok(config("-e", "query-cert-pemtext"));
        // The pemtext operation must print the same bare PEM block, with nothing but whitespace
        // around it.
        assertTrue(out.matches("(?s)\\s*-----BEGIN CERTIFICATE-----\\s+[A-Za-z0-9+/=\\s]+-----END CERTIFICATE-----\\s*"), out);
    }

    /** The parser's and the executor's errors, the help, and a failed sign-in. */
    @Test
    void commandLineErrors() throws Exception {
        // Each parser error exits 1 with an "Invalid command line:" prefix: a stray argument, a
        // repeated -e, an unknown flag, an unknown operation, and a misspelled property.
        assertOut(config("-e", "find-all-tenants", "extra"), 1, "Invalid command line: Unrecognized command line argument 'extra'");
        assertOut(config("-e", "find-all-tenants", "-e", "find-all-options"), 1, "Invalid command line: Duplicated command line option '-e'");
        assertOut(config("-e", "find-all-tenants", "-x"), 1, "Invalid command line: Unrecognized option: -x");
        assertOut(config("-e", "find-everything"), 1, "Invalid command line: Operation option is not valid: find-everything");
        assertOut(config("-e", "find-tenant", "-D", "tenant-nmae=acme"), 1, "Invalid command line: Property is not valid: tenant-nmae");
        // The tenant id is parsed as a number, so "one" fails with the NumberFormatException text
        // inside the invalid-command-line message.
        assertOut(config("-e", "add-config", "-D", "config-tenant-id=one", "-D", "config-name=x", "-D", "config-domain=x"), 1, "Invalid command line: For input string: \"one\"");
        // Help exits 2, which keeps it apart from both success (0) and errors (1).
        assertOut(config("-H", "-e", "find-all-tenants"), 2, "usage: authc_config");
        // ToolServer.run with an empty list and no -u gives no login user, which the tool rejects
        // before doing anything else.
        assertOut(ToolServer.run(List.of(), AuthConfig.class, "-e", "find-all-tenants"), 1, "Invalid command line: Login user cannot be empty.");
        // With a user but no -p, the tool looks for a console to read the password from, and there
        // is none under the test.
        assertOut(ToolServer.run(List.of(), AuthConfig.class, "-u", "administrator", "-e", "find-all-tenants"), 1,
                "Failed to execute the operation: Failed to obtain console device.");
        // A wrong password is checked only by the message prefix.
        assertOut(ToolServer.run(List.of(), AuthConfig.class, "-u", "administrator", "-p", "Wrong#Pass12", "-e", "find-all-tenants"), 1,
                "Failed to execute the operation");
    }
}
