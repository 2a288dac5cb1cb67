/*
 * Exercises the auth server's REST configuration endpoints through TestServer's admin and call
 * helpers, asserting HTTP status, the reply's error code or fields of its data. Each test runs a
 * create, read, update and delete cycle and checks the codes for duplicates, invalid values and
 * unknown ids. Two tests also show a configuration change altering later behaviour. The
 * password-length option governs user creation, and a FULL_CONTROL permission bound to a local
 * group's DN gives that group's members access. Permission 1 is locked against deletion and
 * modification.
 */
package local.backup.server;

import static local.backup.server.TestServer.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The auth server's configuration: tenants, server options, permissions, SSO clients. */
@ExtendWith(TestServer.class)
class AuthServerConfigTest {

    @Test
    void tenantsCrud() throws Exception {
        String path = "sec/config/tenants";
        // created yields the new tenant's id, which the paths below use.
        long id = created(admin("POST", path, "{\"tenant_name\":\"acme\",\"alias\":\"ac\",\"details\":\"first\"}"));
        // A clash on the name alone or on the alias alone gets the same already-exists code.
        assertEquals("error.tenant.already.exists", admin("POST", path, "{\"tenant_name\":\"acme\",\"alias\":\"ac2\"}").code());
        assertEquals("error.tenant.already.exists", admin("POST", path, "{\"tenant_name\":\"other\",\"alias\":\"ac\"}").code());
        assertEquals("error.tenant.name.does.not.meet.req", admin("POST", path, "{\"tenant_name\":\"\",\"alias\":\"x\"}").code());

        assertEquals("acme", admin("GET", path + "/" + id, null).data().path("tenant_name").asText());
        assertTrue(admin("GET", path, null).data().path("tenant_list").toString().contains("\"tenant_name\":\"acme\""));
        // The update renames the tenant, keeps the alias and changes details. The reply already
        // carries the new name, and a fresh GET confirms the details were stored.
        Reply updated = admin("PUT", path + "/" + id, "{\"tenant_name\":\"acme2\",\"alias\":\"ac\",\"details\":\"second\"}");
        assertEquals("acme2", updated.data().path("tenant_name").asText());
        assertEquals("second", admin("GET", path + "/" + id, null).data().path("details").asText());
        assertEquals(204, admin("DELETE", path + "/" + id, null).status());
        // Once deleted (204), the id is reported through error.tenant.no.id.
        assertEquals("error.tenant.no.id", admin("GET", path + "/" + id, null).code());
    }

    /** An option checked by its rule changes the password policy the server applies. */
    @Test
    void optionsCrud() throws Exception {
        String path = "sec/local/config/options";
        // A negative minimum length is refused by the option's value rule before anything is
        // stored.
        assertEquals("error.option.value.does.not.meet.req",
                admin("POST", path, "{\"option_name\":\"PasswordMinLengthCharacters\",\"value\":\"-3\"}").code());
        // With the minimum at 14, the 12-character password "Sam#Pass1234" is refused, and the
        // refusal message must name the limit.
        long id = created(admin("POST", path, "{\"option_name\":\"PasswordMinLengthCharacters\",\"value\":\"14\"}"));
        // A second option with the same name is a duplicate, even with a different value.
        assertEquals("error.option.already.exists",
                admin("POST", path, "{\"option_name\":\"PasswordMinLengthCharacters\",\"value\":\"15\"}").code());
        Reply refused = admin("POST", "sec/users", "{\"user_name\":\"sam\",\"password\":\"Sam#Pass1234\",\"enabled\":true}");
        assertEquals("error.user.password.does.not.meet.req", refused.code());
        assertTrue(refused.message().contains("14"), refused.message());

        // Lowering the minimum to 10 lets the same 12-character password pass, as the user
        // creation after it shows.
        assertEquals("10", admin("PUT", path + "/" + id, "{\"option_name\":\"PasswordMinLengthCharacters\",\"value\":\"10\"}")
                .data().path("value").asText());
        assertEquals("10", admin("GET", path + "/" + id, null).data().path("value").asText());
        assertTrue(admin("GET", path, null).data().path("option_list").toString().contains("PasswordMinLengthCharacters"));
        created(admin("POST", "sec/users", "{\"user_name\":\"sam\",\"password\":\"Sam#Pass1234\",\"enabled\":true}"));
        assertEquals(204, admin("DELETE", path + "/" + id, null).status());
        assertEquals("error.option.no.id", admin("GET", path + "/" + id, null).code());
    }

    /** FULL_CONTROL follows the permissions' group DNs; the last administrators' permission stays. */
    @Test
    void permissionsCrud() throws Exception {
        // tina is in the local group Operators but first gets 403, so membership alone grants
        // nothing.
        long user = created(admin("POST", "sec/users", "{\"user_name\":\"tina\",\"password\":\"Tina#Pass1234\",\"enabled\":true}"));
        created(admin("POST", "sec/groups", "{\"group_name\":\"Operators\",\"users\":[" + user + "]}"));
        assertEquals(403, call("GET", "sec/users", null, "tina", "Tina#Pass1234").status());

        String path = "sec/local/config/permissions";
        // The permission names the group by DN in the cn=...,cn=Groups,dc=localhost form, the same
        // value that AuthUsersGroupsTest reads back as a local group's fullDnName.
        long id = created(admin("POST", path, "{\"permission_name\":\"FULL_CONTROL\",\"groupDn\":\"cn=Operators,cn=Groups,dc=localhost\"}"));
        assertEquals(200, call("GET", "sec/users", null, "tina", "Tina#Pass1234").status());
        assertEquals("cn=Operators,cn=Groups,dc=localhost", admin("GET", path + "/" + id, null).data().path("groupDn").asText());
        // The list holds the permission just made plus at least one other, such as the locked
        // permission 1.
        assertTrue(admin("GET", path, null).data().path("permission_list").size() >= 2);
        // Switching to a groupDnPattern that matches no group takes access away from tina again on
        // her next request.
        assertEquals(200, admin("PUT", path + "/" + id, "{\"permission_name\":\"FULL_CONTROL\",\"groupDnPattern\":\"cn=Nobody.*\"}").status());
        assertEquals(403, call("GET", "sec/users", null, "tina", "Tina#Pass1234").status());
        assertEquals(204, admin("DELETE", path + "/" + id, null).status());
        assertEquals("error.permission.no.id", admin("GET", path + "/" + id, null).code());

        // Permission 1 refuses deletion and modification with its own lock codes.
        assertEquals("error.lock.server.permission.delete", admin("DELETE", path + "/1", null).code());
        assertEquals("error.lock.server.permission.modify",
                admin("PUT", path + "/1", "{\"permission_name\":\"FULL_CONTROL\",\"groupDnPattern\":\"cn=Nobody.*\"}").code());
    }

    /** A client registered from the request's metadata when its discovery URL does not answer; read, update, delete. */
    @Test
    void ssoClientsCrud() throws Exception {
        // The discovery URL points at port 1 on the loopback address, which does not answer, so
        // the server has to register from the metadata given inline. %s is filled with the client
        // secret so that the update can be told apart from the first registration.
        String client = """
                {"auto_config_uri":"https://127.0.0.1:1/.well-known/openid-configuration","issuer":"https://idp.test",
                 "authorization_endpoint":"https://idp.test/auth","token_endpoint":"https://idp.test/token",
                 "jwks_uri":"https://idp.test/jwks","subject_types_supported":["public"],
                 "client_id":"nw-client","client_secret":"%s","redirect_uris":["https://localhost/cb"]}""";
        String path = "sec/ssoclients/";
        assertEquals("nw-client", admin("POST", path, client.formatted("first")).data().path("clientId").asText());
        // A body holding only an issuer is refused as an illegal argument.
        assertEquals("error.request.illegal.argument", admin("POST", path, "{\"issuer\":\"https://idp.test\"}").code());
        assertEquals(200, admin("PUT", path + "nw-client", client.formatted("second")).status());
        // clientInfo is text holding JSON, so the stored secret is checked by substring.
        assertTrue(admin("GET", path + "nw-client", null).data().path("clientInfo").asText().contains("\"client_secret\":\"second\""));
        // Deleting a client answers 200, where the other deletes in these tests answer 204. A GET
        // of the deleted client then gives 400.
        assertEquals(200, admin("DELETE", path + "nw-client", null).status());
        assertEquals(400, admin("GET", path + "nw-client", null).status());
    }
}
