/*
 * Exercises the UI's server settings endpoints through one client, signed in once in @BeforeAll
 * and shared by every test. Each test calls the UI through expect, which pins the status and
 * yields the body, and field, which pulls one named value out of that body. Some writes are
 * confirmed by reading the server's REST API directly with restApi, so the check sees the value as
 * the server stores it. Resources made here carry a tu- prefix and are deleted at the end of their
 * own test. The lockbox and notification lists are therefore expected to be exactly empty
 * afterwards.
 */
package local.backup.e2e;

import static local.backup.e2e.NwUiPrograms.expect;
import static local.backup.e2e.NwUiPrograms.field;
import static local.backup.e2e.NwUiPrograms.host;
import static local.backup.e2e.NwUiPrograms.json;
import static local.backup.e2e.NwUiPrograms.request;
import static local.backup.e2e.NwUiPrograms.restApi;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpClient;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The UI's server settings jobs (SystemController) on the REST API. */
@ExtendWith(NwUiPrograms.class)
class NwUiSystemTest {

    /**
     * Shared session for all tests, set before any of them runs; a test that signed out would
     * break the rest.
     */
    private static HttpClient client;

    @BeforeAll
    static void signIn() throws Exception {
        client = NwUiPrograms.signedIn();
    }

    @Test
    void basicConfigAndLocale() throws Exception {
        // Both the server name and the authentication server resolve to the configured host, and
        // the signed-in user must be administrator.
        String basic = expect(200, client, request("/api/system/basicConfig").GET());
        assertEquals(host, field(basic, "serverName"));
        assertEquals(host, field(basic, "authenticationServer"));
        assertEquals("administrator", field(basic, "loggedInUser"));
        assertEquals("1.0", field(basic, "serverVersion"));
        // The en-US header yields only the language part, en, and the whole body must equal that
        // one-field data object.
        assertEquals("{\"data\":\"en\"}", expect(200, client, request("/api/locale").header("Accept-Language", "en-US").GET()));
        assertEquals("{\"data\":\"" + host + "\"}", expect(200, client, request("/api/auth/server").GET()));
    }

    /** A tag written with an underscore, which is no valid language range, falls back to the default locale. */
    @Test
    void localeOfUnderscoreTag() throws Exception {
        assertEquals("{\"data\":\"en\"}", expect(200, client, request("/api/locale").header("Accept-Language", "en_US").GET()));
    }

    /** PATCH config sends the alert clear interval alone. */
    @Test
    void serverConfig() throws Exception {
        String config = expect(200, client, request("/api/system/config").GET());
        assertEquals(host, field(config, "name"));
        // The full config must report the host name and a parallelism of 32 before anything is
        // changed.
        assertTrue(config.contains("\"parallelism\":32"), config);
        // The PATCH body holds one field only, and the result is read from the REST API rather
        // than the UI.
        expect(200, client, json("/api/system/config", "PATCH", "{\"alertClearIntervalInHours\":48}"));
        assertTrue(restApi("/global/serverconfig").contains("\"alertClearIntervalInHours\":48"));
    }

    @Test
    void userGroups() throws Exception {
        // Template with two %s slots: the comment text, and the privilege list, which is inserted
        // inside the brackets as already-quoted names. The only member is user tu on the
        // configured host.
        String group = "{\"name\":\"tu-usergroup\",\"comment\":\"%s\",\"privileges\":[%s],\"users\":[\"user=tu,host=" + host + "\"]}";
        expect(201, client, json("/api/usergroups", "POST", String.format(group, "made by the UI", "\"Monitor NetWorker\"")));
        // The PUT changes the comment and grows the privileges to two. The read-back must list
        // them in the order sent.
        expect(200, client, json("/api/usergroups/tu-usergroup", "PUT", String.format(group, "changed by the UI", "\"Monitor NetWorker\",\"Recover Local Data\"")));
        String saved = expect(200, client, request("/api/usergroups/tu-usergroup").GET());
        assertEquals("changed by the UI", field(saved, "comment"));
        assertTrue(saved.contains("\"privileges\":[\"Monitor NetWorker\",\"Recover Local Data\"]"), saved);
        // The full list must also hold the existing group Application Administrators, not only the
        // test's own group.
        assertTrue(expect(200, client, request("/api/usergroups").GET()).contains("\"name\":\"Application Administrators\""));
        // A 204 on delete followed by a 404 on read shows that the group is gone, not merely
        // emptied.
        expect(204, client, request("/api/usergroups/tu-usergroup").DELETE());
        expect(404, client, request("/api/usergroups/tu-usergroup").GET());
    }

    @Test
    void lockboxes() throws Exception {
        // The %s slot takes already-quoted user entries, so the same template serves one user or
        // two.
        String lockbox = "{\"name\":\"tu-lockbox\",\"client\":\"" + host + "\",\"users\":[%s]}";
        expect(201, client, json("/api/lockboxes", "POST", String.format(lockbox, "\"user=tu,host=" + host + "\"")));
        // The PUT adds user tu2, and the read-back must show both users in order.
        expect(200, client, json("/api/lockboxes/tu-lockbox", "PUT", String.format(lockbox, "\"user=tu,host=" + host + "\",\"user=tu2,host=" + host + "\"")));
        assertTrue(expect(200, client, request("/api/lockboxes/tu-lockbox").GET()).contains("\"users\":[\"user=tu,host=" + host + "\",\"user=tu2,host=" + host + "\"]"));
        expect(204, client, request("/api/lockboxes/tu-lockbox").DELETE());
        // The exact empty list assumes that no other lockbox exists on the server while this test
        // runs.
        assertEquals("{\"data\":[]}", expect(200, client, request("/api/lockboxes").GET()));
    }

    /** An update sends no events or priorities: the server keeps them. */
    @Test
    void notifications() throws Exception {
        expect(201, client, json("/api/notifications", "POST",
                "{\"name\":\"tu-note\",\"comment\":\"made by the UI\",\"action\":\"/usr/bin/logger\",\"enabled\":true,\"events\":[\"Media\"],\"priorities\":[\"Alert\"]}"));
        // The PUT sends no events or priorities and switches the note off.
        expect(200, client, json("/api/notifications/tu-note", "PUT",
                "{\"name\":\"tu-note\",\"comment\":\"changed by the UI\",\"action\":\"/usr/bin/logger\",\"enabled\":false}"));
        String saved = expect(200, client, request("/api/notifications/tu-note").GET());
        assertEquals("changed by the UI", field(saved, "comment"));
        // enabled false shows that the PUT took effect, while Media and Alert still present show
        // that the unsent lists were left as stored.
        assertTrue(saved.contains("\"enabled\":false") && saved.contains("\"events\":[\"Media\"]") && saved.contains("\"priorities\":[\"Alert\"]"), saved);
        expect(204, client, request("/api/notifications/tu-note").DELETE());
        assertEquals("{\"data\":[]}", expect(200, client, request("/api/notifications").GET()));
    }

    /** The rendered service and severity travel as the server's names (Local, Error). */
    @Test
    void auditLogConfig() throws Exception {
        String list = expect(200, client, request("/api/auditlogconfigs").GET());
        assertEquals("Local", field(list, "auditLogRenderedService"));
        assertEquals("Error", field(list, "auditLogSeverity"));
        // The listed config's resId is reused as the path id for both the PUT and the read-back.
        String id = field(list, "resId");
        // The PUT changes the rendered service to Syslog, the severity to Warning and the file
        // size to 4; the read-back checks all three.
        expect(200, client, json("/api/auditlogconfigs/" + id, "PUT", "{\"name\":\"" + host + "\",\"auditLogHostname\":\"" + host
                + "\",\"auditLogMaxFileSizeInMB\":4,\"auditLogRenderedService\":\"Syslog\",\"auditLogSeverity\":\"Warning\",\"administrators\":[\"user=root,host=" + host + "\"]}"));
        String saved = expect(200, client, request("/api/auditlogconfigs/" + id).GET());
        assertEquals("Syslog", field(saved, "auditLogRenderedService"));
        assertEquals("Warning", field(saved, "auditLogSeverity"));
        assertTrue(saved.contains("\"auditLogMaxFileSizeInMB\":4"), saved);
    }

    @Test
    void alertsAndServerMessages() throws Exception {
        String alerts = expect(200, client, request("/api/alerts").GET());
        // The message and the lowercase priority must match exactly. No test here creates alerts,
        // so both come from the server's existing state.
        assertEquals("Waiting for 1 writable volume(s) to backup pool 'Default' disk(s) on " + host, field(alerts, "message"));
        assertEquals("waiting", field(alerts, "priority"));
        String messages = expect(200, client, request("/api/servermessages").GET());
        // One server message must name volume <host>.001 as full, with the source nsrmmd.
        assertTrue(messages.contains("\"message\":\"Volume " + host + ".001 is full\"") && messages.contains("\"source\":\"nsrmmd\""), messages);
    }
}
