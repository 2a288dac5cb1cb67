/*
 * Exercises the local user, group, account-option and MFA-record endpoints through TestServer's
 * admin and call helpers, checking status codes, error codes and reply data. createUser posts an
 * enabled user with no groups and yields its id, which tests use in paths and bodies. Several
 * tests sign in with call as the user they created to see a rule take effect: a changed password,
 * a disabled account, the must-change flag and lockout after failed sign-ins. User 1 and group 1
 * are locked against modification and deletion.
 */
package local.backup.server;

import static local.backup.server.TestServer.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** Local users and their account options, one's own password, groups, the local user query, MFA login records. */
@ExtendWith(TestServer.class)
class AuthUsersGroupsTest {

    /**
     * Name and password are put into the text block unescaped, so they must not contain quotes or
     * backslashes.
     */
    private static long createUser(String name, String password) throws Exception {
        return created(admin("POST", "sec/users", """
                {"user_name":"%s","password":"%s","enabled":true,"groups":[]}""".formatted(name, password)));
    }

    @Test
    void usersCrud() throws Exception {
        long id = createUser("ursula", "Ursula#Pass12");
        assertEquals("ursula", admin("GET", "sec/users/" + id, null).data().path("user_name").asText());
        assertTrue(admin("GET", "sec/users", null).data().path("user_list").toString().contains("\"user_name\":\"ursula\""));

        // The update sets a new password and puts the user into group 1. The sign-in with the new
        // password proves the password was stored.
        Reply updated = admin("PUT", "sec/users/" + id, """
                {"user_name":"ursula","password":"Ursula#Pass34","details":"night shift","enabled":true,"groups":[1]}""");
        assertEquals(200, updated.status());
        assertEquals("night shift", updated.data().path("details").asText());
        assertEquals(1, updated.data().path("groups").path(0).asLong());
        assertEquals(201, call("POST", "sec/authenticate", null, "ursula", "Ursula#Pass34").status());
        // An update without a password still succeeds and turns on both MFA and the QR flag.
        Reply mfa = admin("PUT", "sec/users/" + id, """
                {"user_name":"ursula","enabled":true,"enabledMfa":true,"qrFlag":true,"groups":[1]}""");
        assertTrue(mfa.data().path("enabledMfa").asBoolean(), mfa.json().toString());
        assertTrue(admin("GET", "sec/users/" + id, null).data().path("qrFlag").asBoolean());

        // Account options are reached under the user's own path as well.
        Reply options = admin("PUT", "sec/users/" + id + "/accountoptions", "{\"passwordNeverExpires\":true}");
        assertEquals(200, options.status());
        assertTrue(admin("GET", "sec/users/" + id + "/accountoptions", null).data().path("passwordNeverExpires").asBoolean());

        // with the password history and account options the user has by now
        assertEquals(204, admin("DELETE", "sec/users/" + id, null).status());
        Reply gone = admin("GET", "sec/users/" + id, null);
        assertEquals(404, gone.status());
        assertEquals("error.user.no.id", gone.code());
    }

    /** Names, password policy and uniqueness on create; disabled users; the server keeps an administrator; others are denied. */
    @Test
    void userRules() throws Exception {
        createUser("victor", "Victor#Pass12");
        assertEquals("error.user.already.exists", admin("POST", "sec/users", """
                {"user_name":"victor","password":"Victor#Pass12"}""").code());
        // Each password is paired with a phrase its refusal must contain, one per rule: under 9
        // characters, over 64, or missing upper case, lower case, a digit or a special character.
        // The long one is 10 + 60 = 70 characters.
        String[][] weak = {{"Sh#rt1", "at least 9 characters"}, {"Long#Pass1" + "x".repeat(60), "at most 64 characters"},
            {"lower#case1", "upper case"}, {"UPPER#CASE1", "lower case"}, {"No#Digits", "numerical"}, {"NoSpecial1", "special"}};
        for (String[] password : weak) {
            // The name stays valid and the same each time, so only the password rule can fail.
            // Since every one of these creations is refused, the name never becomes a duplicate.
            Reply refused = admin("POST", "sec/users", "{\"user_name\":\"walter\",\"password\":\"" + password[0] + "\"}");
            assertEquals(400, refused.status());
            assertEquals("error.user.password.does.not.meet.req", refused.code());
            assertTrue(refused.message().contains(password[1]), refused.message());
        }
        // Each of these names breaks the name rule: empty, with a space, with @, or 65 characters
        // long. The name is the assertion message.
        for (String name : new String[] {"", "wal ter", "walter@corp", "x".repeat(65)}) {
            assertEquals("error.user.name.does.not.meet.req", admin("POST", "sec/users", """
                    {"user_name":"%s","password":"Walter#Pass12"}""".formatted(name)).code(), name);
        }

        created(admin("POST", "sec/users", "{\"user_name\":\"xena\",\"password\":\"Xena#Pass1234\",\"enabled\":false}"));
        // A disabled user with a correct password still gets 401 at sign-in.
        assertEquals(401, call("POST", "sec/authenticate", null, "xena", "Xena#Pass1234").status());

        // User 1, the administrator, refuses both modification and deletion.
        assertEquals("error.lock.server.user.modify", admin("PUT", "sec/users/1", """
                {"user_name":"administrator","enabled":false}""").code());
        assertEquals("error.lock.server.user.delete", admin("DELETE", "sec/users/1", null).code());
        // A user without a permission authenticates but is denied the user list with 403.
        Reply denied = call("GET", "sec/users", null, "victor", "Victor#Pass12");
        assertEquals(403, denied.status());
        assertEquals("error.sec.access.denied", denied.code());
    }

    @Test
    void changeOwnPassword() throws Exception {
        createUser("olga", "Olga#Pass1234");
        String path = "sec/local/currentuser/operation/updatepassword";
        // The endpoint acts on the signed-in user, so the credentials decide whose password
        // changes. Success answers 201 with status OK.
        Reply changed = call("POST", path, "{\"password\":\"Olga#Pass5678\"}", "olga", "Olga#Pass1234");
        assertEquals(201, changed.status());
        assertEquals("OK", changed.data().path("status").asText());
        assertEquals(401, call("POST", "sec/authenticate", null, "olga", "Olga#Pass1234").status());
        assertEquals(201, call("POST", "sec/authenticate", null, "olga", "Olga#Pass5678").status());

        assertEquals("error.user.password.does.not.meet.req",
                call("POST", path, "{\"password\":\"short\"}", "olga", "Olga#Pass5678").code());
        // Going back to the previous password is refused by the password history.
        assertEquals("error.user.password.was.used.recently",
                call("POST", path, "{\"password\":\"Olga#Pass1234\"}", "olga", "Olga#Pass5678").code());
    }

    /** Must-change and lockout stop a sign-in; the administrator reads, sets and unlocks account options. */
    @Test
    void accountOptionsAndUnlock() throws Exception {
        long id = createUser("pavel", "Pavel#Pass12");
        // The user's options record has its own id, read under the user's path and then used in
        // the config path.
        long optionId = admin("GET", "sec/users/" + id + "/accountoptions", null).data().path("user_account_option_id").asLong();
        String path = "sec/local/config/accountoptions/";
        assertTrue(admin("GET", "sec/local/config/accountoptions", null).data().path("user_account_option_list").toString()
                .contains("\"user_account_option_userid\":" + id));
        // The body names the owning user's id along with the flag.
        assertEquals(200, admin("PUT", path + optionId, """
                {"passwordMustChange":true,"user_account_option_userid":%d}""".formatted(id)).status());
        assertTrue(admin("GET", path + optionId, null).data().path("passwordMustChange").asBoolean());
        assertEquals("error.request.unauthorized.access.user.must.change.password",
                call("POST", "sec/authenticate", null, "pavel", "Pavel#Pass12").code());
        // the one request such a user may make: changing the password, which lifts the flag
        assertEquals(201, call("POST", "sec/local/currentuser/operation/updatepassword", "{\"password\":\"Pavel#Pass34\"}",
                "pavel", "Pavel#Pass12").status());
        assertEquals(201, call("POST", "sec/authenticate", null, "pavel", "Pavel#Pass34").status());

        // The first failure reports 4 attempts left, so the limit is 5. The four further failures
        // bring the total to 5.
        Reply first = call("POST", "sec/authenticate", null, "pavel", "Wrong#Pass12");
        assertTrue(first.message().contains("4 login attempts left"), first.message());
        for (int i = 0; i < 4; i++) {
            call("POST", "sec/authenticate", null, "pavel", "Wrong#Pass12");
        }
        // Once the limit is reached, even the correct password is refused.
        assertEquals("error.max.login.attempts.reached", call("POST", "sec/authenticate", null, "pavel", "Pavel#Pass34").code());
        // Unlocking goes by user name in the last path segment and restores sign-in.
        assertEquals(200, admin("PUT", path + "unlockUser/pavel", null).status());
        assertEquals(201, call("POST", "sec/authenticate", null, "pavel", "Pavel#Pass34").status());

        // An unknown name and an unknown options id each get their own not-found code.
        assertEquals("error.user.no.name", admin("PUT", path + "unlockUser/nobody", null).code());
        assertEquals("error.uao.no.id", admin("GET", path + "999", null).code());
    }

    @Test
    void groupsCrudAndLocalUserQuery() throws Exception {
        long user = createUser("quinn", "Quinn#Pass12");
        long id = created(admin("POST", "sec/groups", "{\"group_name\":\"Operators\",\"details\":\"ops\",\"users\":[" + user + "]}"));
        assertEquals("error.group.already.exists", admin("POST", "sec/groups", "{\"group_name\":\"Operators\"}").code());
        // A local group's full DN is its name under cn=Groups,dc=localhost.
        assertEquals("cn=Operators,cn=Groups,dc=localhost", admin("GET", "sec/groups/" + id, null).data().path("fullDnName").asText());
        assertTrue(admin("GET", "sec/groups", null).data().path("group_list").toString().contains("\"group_name\":\"Operators\""));
        // The local user query lists the user's groups by base name.
        assertEquals("Operators", admin("GET", "sec/query/local/users/quinn", null)
                .data().path("groups").path(0).path("group_base_name").asText());

        // Updating with an empty users list removes the member, and the user query then shows no
        // groups.
        Reply updated = admin("PUT", "sec/groups/" + id, "{\"group_name\":\"Operators\",\"details\":\"day\",\"users\":[]}");
        assertEquals("day", updated.data().path("details").asText());
        assertEquals(0, admin("GET", "sec/query/local/users/quinn", null).data().path("groups").size());

        // Group 1 refuses both modification and deletion with its lock codes.
        assertEquals("error.lock.server.group.modify", admin("PUT", "sec/groups/1", "{\"group_name\":\"Admins\"}").code());
        assertEquals("error.lock.server.group.delete", admin("DELETE", "sec/groups/1", null).code());
        assertEquals(204, admin("DELETE", "sec/groups/" + id, null).status());
        assertEquals("error.group.no.id", admin("GET", "sec/groups/" + id, null).code());
    }

    @Test
    void mfaLoginRecords() throws Exception {
        createUser("rita", "Rita#Pass1234");
        String path = "sec/mfausers/rita";
        // The last path segment carries the logged-in state alongside the body, and the GET reads
        // loggedIn back as text.
        assertEquals(201, admin("POST", path + "/true", "{\"name\":\"rita\",\"loggedIn\":\"true\"}").status());
        assertEquals("true", admin("GET", path, null).data().path("loggedIn").asText());
        assertEquals(200, admin("PUT", path + "/false", "{\"name\":\"rita\",\"loggedIn\":\"false\"}").status());
        assertEquals("false", admin("GET", path, null).data().path("loggedIn").asText());
        assertEquals(204, admin("DELETE", path, null).status());
        // After deletion, the lookup by name reports error.user.no.name.
        assertEquals("error.user.no.name", admin("GET", path, null).code());
    }
}
