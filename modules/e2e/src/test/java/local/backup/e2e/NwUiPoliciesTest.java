/*
 * Drives a whole protection set-up through the UI and checks it on the server. A group holding the
 * server's own client, a policy, workflows and a backup action are created, changed and read back;
 * then the workflow is run, its job cancelled and everything deleted. Each step uses names made
 * earlier, so the order inside protectAndRunBackup is fixed. restApi reads the server's REST API
 * directly to find the job the UI started and to check its status. Two smaller tests check session
 * lookups and a rule's create, update, read and delete cycle.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The UI's protection jobs: groups, policies, workflows and actions (PolicyController), running a
 * workflow and cancelling its job (SessionController), and rules (RulesController).
 */
@ExtendWith(NwUiPrograms.class)
class NwUiPoliciesTest {

    /**
     * Shared by every test and set once in signIn before them.
     */
    private static HttpClient client;

    @BeforeAll
    static void signIn() throws Exception {
        client = NwUiPrograms.signedIn();
    }

    @Test
    void protectAndRunBackup() throws Exception {
        // The group below refers to the server's client by this id, read from its properties, and
        // the read-back group must show the same id.
        String serverId = field(expect(200, client, request("/api/clients/" + host + "/properties").GET()), "id");
        expect(201, client, json("/api/groups", "POST", "{\"name\":\"tu-group\",\"type\":\"Client\",\"clients\":[{\"id\":\"" + serverId + "\"}]}"));
        // The PUT repeats the whole group, client list included; the comment is the only field
        // that changes, and it is checked below.
        expect(200, client, json("/api/groups/tu-group", "PUT", "{\"name\":\"tu-group\",\"comment\":\"changed by the UI\",\"type\":\"Client\",\"clients\":[{\"id\":\"" + serverId + "\"}]}"));
        String group = expect(200, client, request("/api/groups/tu-group").GET());
        assertEquals(serverId, field(group, "id"));
        assertEquals("changed by the UI", field(group, "comment"));

        // policies and workflows built from partial bodies: their unset flags go out as false
        expect(201, client, json("/api/policies", "POST", "{\"name\":\"tu-policy\",\"comment\":\"made by the UI\"}"));
        expect(200, client, json("/api/policies/tu-policy", "PUT", "{\"name\":\"tu-policy\",\"comment\":\"changed by the UI\"}"));
        assertEquals("changed by the UI", field(expect(200, client, request("/api/policies/tu-policy").GET()), "comment"));
        String workflows = "/api/policies/tu-policy/workflows";
        // startTime is 21:00 on create and 22:00 after the PUT, so reading back 22:00 shows that
        // the update took effect.
        expect(201, client, json(workflows, "POST", "{\"name\":\"tu-wf\",\"group\":\"tu-group\",\"enabled\":true,\"startTime\":\"21:00\",\"startInterval\":\"24:00\"}"));
        expect(200, client, json(workflows + "/tu-wf", "PUT", "{\"name\":\"tu-wf\",\"group\":\"tu-group\",\"enabled\":true,\"startTime\":\"22:00\",\"startInterval\":\"24:00\"}"));
        String workflow = expect(200, client, request(workflows + "/tu-wf").GET());
        assertEquals("tu-group", field(workflow, "group"));
        // The workflow bodies named only the group, yet groupType comes back as Client, the type
        // given when the group was made.
        assertEquals("Client", field(workflow, "groupType"));
        assertEquals("22:00", field(workflow, "startTime"));
        assertTrue(expect(200, client, request(workflows).GET()).contains("\"name\":\"tu-wf\""));
        // the server's own records of the policy and the workflow
        assertTrue(expect(200, client, request("/api/policies/tu-policy/info").GET()).contains("\"name\":\"tu-wf\""));
        assertTrue(expect(200, client, request(workflows + "/tu-wf/info").GET()).contains("\"protectionGroups\":[\"tu-group\"]"));
        // and of a workflow whose name holds a space
        expect(201, client, json(workflows, "POST", "{\"name\":\"tu wf\",\"group\":\"tu-group\",\"enabled\":false}"));
        // The space goes into the path encoded as %20, while the name read back holds a plain
        // space.
        assertEquals("tu wf", field(expect(200, client, request(workflows + "/tu%20wf/info").GET()), "name"));
        expect(204, client, request(workflows + "/tu%20wf").DELETE());
        // Once the workflow is deleted, the info lookup of that name fails with 500 rather than
        // 404.
        expect(500, client, request(workflows + "/tu%20wf/info").GET());

        String actions = workflows + "/tu-wf/actions";
        // The %s is the retention period, filled with 1 Months on create and 2 Months on update,
        // so a saved value of 2 Months shows the PUT took effect.
        String action = "{\"type\":\"Traditional Backup\",\"name\":\"tu-backup\",\"enabled\":true,\"actionSchedule\":\"Incremental\","
                + "\"destinationPool\":\"Default\",\"destinationStorageNodes\":[\"nsrserverhost\"],\"retentionPeriod\":\"%s\",\"successThreshold\":\"Success\"}";
        expect(201, client, json(actions, "POST", String.format(action, "1 Months")));
        expect(200, client, json(actions + "/tu-backup", "PUT", String.format(action, "2 Months")));
        assertTrue(expect(200, client, request(actions).GET()).contains("\"name\":\"tu-backup\""));
        String saved = expect(200, client, request(actions + "/tu-backup").GET());
        assertEquals("2 Months", field(saved, "retentionPeriod"));
        assertEquals("Default", field(saved, "destinationPool"));
        // the schedule's users, as a policy > workflow > action tree
        assertTrue(expect(200, client, request("/api/schedules/Incremental/associations").GET()).matches(
                ".*\"name\":\"tu-policy\",\"type\":\"policy\".*\"name\":\"tu-wf\",\"type\":\"workflow\".*\"name\":\"tu-backup\",\"type\":\"action\".*"));

        assertEquals("{\"data\":true}", expect(200, client, json("/api/policy/tu-policy/backup", "POST", "{\"workflow\":\"tu-wf\",\"onlyOutOfDate\":false}")));
        // Searches the server's job list for the workflow's command line; the lazy [^}]*? keeps
        // the match inside one job object, and group 1 captures its numeric id for the cancel and
        // log calls below.
        Matcher job = Pattern.compile("\"command\":\"nsrworkflow -p 'tu-policy' -w 'tu-wf'[^}]*?\"id\":(\\d+)").matcher(restApi("/global/jobs"));
        assertTrue(job.find(), "the workflow's job");
        // a plain start is refused while a job of the workflow is queued or running
        String start = workflows + "/tu-wf/startWorkflow";
        // The refusal comes back as status 500, with the reason in errorMessage.
        assertEquals("The workflow is already running.", field(expect(500, client, json(start, "POST", "{}")), "errorMessage"));
        expect(200, client, request("/api/sessions/" + job.group(1) + "/cancel").GET());
        // The cancel is confirmed on the server itself: the job's completionStatus reads
        // Cancelled.
        assertTrue(restApi("/global/jobs/" + job.group(1)).contains("\"completionStatus\":\"Cancelled\""));
        String log = field(expect(200, client, request("/api/sessions/" + job.group(1) + "/log").GET()), "data");
        // (?s) lets .* cross line breaks in the multi-line log; the command line must come before
        // the termination line.
        assertTrue(log.matches("(?s).*to run: nsrworkflow -p 'tu-policy' -w 'tu-wf'.*terminated: .*job state COMPLETED.*"), log);
        // With the job cancelled, the same empty start body is now accepted with 204.
        expect(204, client, json(start, "POST", "{}"));

        // Removed in reverse order of creation; the empty policy list at the end shows nothing is
        // left for later tests.
        expect(204, client, request(actions + "/tu-backup").DELETE());
        expect(204, client, request(workflows + "/tu-wf").DELETE());
        expect(204, client, request("/api/policies/tu-policy").DELETE());
        expect(204, client, request("/api/groups/tu-group").DELETE());
        assertEquals("{\"data\":[]}", expect(200, client, request("/api/policies").GET()));
    }

    @Test
    void sessions() throws Exception {
        // the programs are shared: other tests' recovers may be listed
        assertTrue(expect(200, client, request("/api/sessions?type=recover").GET()).startsWith("{\"data\":["));
        // An unknown session id gives 404, and errorMessage names the id.
        assertEquals("Resource 999999 is not found.", field(expect(404, client, request("/api/sessions/999999/log").GET()), "errorMessage"));
    }

    @Test
    void rules() throws Exception {
        String rule = "{\"name\":\"tu-rule\",\"comment\":\"%s\",\"dataSourceType\":\"VMware\",\"matchType\":\"%s\","
                + "\"definitions\":[{\"type\":\"VirtualMachine\",\"property\":\"Name\",\"operator\":\"Contains\",\"value\":\"tu\"}]}";
        // Both calls fill the same template, so only the comment and matchType differ, All on
        // create and Any on update.
        expect(201, client, json("/api/rules", "POST", String.format(rule, "made by the UI", "All")));
        expect(200, client, json("/api/rules/tu-rule", "PUT", String.format(rule, "changed by the UI", "Any")));
        String saved = expect(200, client, request("/api/rules/tu-rule").GET());
        assertEquals("changed by the UI", field(saved, "comment"));
        assertEquals("Any", field(saved, "matchType"));
        // field returns the first operator string in the body, which here is the one inside the
        // definitions array.
        assertEquals("Contains", field(saved, "operator"));
        assertTrue(expect(200, client, request("/api/rules").GET()).contains("\"name\":\"tu-rule\""));
        // A new rule that nothing uses has an empty association list.
        assertEquals("{\"data\":[]}", expect(200, client, request("/api/rules/tu-rule/associations").GET()));
        expect(204, client, request("/api/rules/tu-rule").DELETE());
        // After the delete, reading the rule gives 404.
        expect(404, client, request("/api/rules/tu-rule").GET());
    }
}
