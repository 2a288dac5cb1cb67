/*
 * Queries the UI's monitoring endpoints through one client signed in once: dashboard counts,
 * workflows, actions, clients, save sets, sessions, details and policies. It asserts results that
 * follow from the seeded monitoring data and from the server. Each test sends one request through
 * call, which sends no body when given null and a JSON body otherwise, and requires status 200.
 * The tests only read, so their order does not matter. Their expected ids, names and counts are
 * tied to the seed data and must change with it.
 */
package local.backup.e2e;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpClient;
import java.net.http.HttpRequest;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The web UI back end's monitoring jobs (MonitoringController) against the monitoring service stand-in
 * (stubs/monitoring, its seed activities.json) and the server, started by {@link NwUiPrograms}; the UI's
 * nwui-app.properties names the stand-in as its monitoring service.
 */
@ExtendWith(NwUiPrograms.class)
class NwUiMonitoringTest {

    /**
     * Shared by every test and set in signIn, which JUnit runs before them.
     */
    private static HttpClient client;

    @BeforeAll
    static void signIn() throws Exception {
        client = NwUiPrograms.signedIn();
    }

    @Test
    void dashboard() throws Exception {
        // Every count flag is set so that one response carries all eight entities, as the entities
        // list checked last confirms; the workflow count is narrowed to policy Gold and the
        // details count to action a4.
        String counts = call("POST", "/api/dashboard", "{\"sessionsCountFetch\":true,\"alertsCountFetch\":true,"
                + "\"policiesCountFetch\":true,\"workflowsCountFetch\":true,\"workflowFilters\":{\"policyName\":\"Gold\"},"
                + "\"actionsCountFetch\":true,\"clientsCountFetch\":true,"
                + "\"jobsCountFetch\":true,\"detailsCountFetch\":true,\"detailsFilters\":{\"actionId\":\"a4\"}}");
        // sessions and alerts from the server: its one alert waiting
        assertTrue(counts.contains("\"sessionsCount\":{\"total\":") && counts.matches(".*\"alertsCount\":\\{[^}]*\"waiting\":1[,}].*"), counts);
        // counts by status from the stand-in; NoRuns: the server's own client has no activity
        assertTrue(counts.contains("\"policiesCount\":{\"Failed\":2,\"Success\":1,\"NoRuns\":0}"), counts);
        assertTrue(counts.contains("\"workflowsCount\":{\"Failed\":1,\"Running\":1,\"Success\":1,\"NoRuns\":0}"), counts);
        assertTrue(counts.contains("\"actionsCount\":{\"Failed\":1,\"Running\":1,\"Success\":2,\"NoRuns\":0}"), counts);
        assertTrue(counts.contains("\"clientsCount\":{\"Failed\":1,\"Success\":2,\"NoRuns\":1}"), counts);
        // The jobs and details counts carry no NoRuns key, unlike the policy, workflow, action and
        // client counts, so these strings must match exactly as written.
        assertTrue(counts.contains("\"jobsCount\":{\"Failed\":3,\"Running\":1,\"Success\":5}"), counts);
        assertTrue(counts.contains("\"detailsCount\":{\"Failed\":1,\"Running\":1}"), counts);
        assertTrue(counts.contains("\"entities\":[\"sessions\",\"alerts\",\"policies\",\"workflows\",\"actions\",\"clients\",\"jobs\",\"details\"]"), counts);
    }

    @Test
    void workflows() throws Exception {
        String workflows = call("POST", "/api/monitoringworkflows",
                "{\"policyName\":\"Gold\",\"sort\":{\"key\":\"startTime\",\"value\":\"desc\"},\"pageNumber\":0,\"pageLimit\":2}");
        // Page 0 with a limit of 2, sorted by start time descending, must open with w3 yet report
        // 3 matches in total, though only two items are returned.
        assertTrue(workflows.startsWith("{\"data\":{\"content\":[{\"id\":\"w3\"") && workflows.endsWith("\"totalElements\":3}}"), workflows);
        assertTrue(workflows.contains("\"id\":\"w1\"") && !workflows.contains("\"id\":\"w4\""), workflows);
    }

    @Test
    void workflow() throws Exception {
        String workflow = call("GET", "/api/monitoringworkflows/w2", null);
        assertTrue(workflow.contains("\"workflowName\":\"Databases\""), workflow);
        // the policy is not configured on the server
        assertTrue(workflow.contains("\"configured\":false"), workflow);
    }

    @Test
    void workflowActions() throws Exception {
        String actions = call("GET", "/api/monitoringworkflows/w1/actions", null);
        // Only the actions of workflow w1 are listed, exactly two: a1 and a2.
        assertTrue(actions.contains("\"totalElements\":2") && actions.contains("\"id\":\"a1\"") && actions.contains("\"id\":\"a2\""), actions);
    }

    @Test
    void actions() throws Exception {
        // An empty policyName is sent alongside the Failed type, and the result must hold one
        // action, a3.
        String actions = call("POST", "/api/monitoringactions", "{\"type\":\"Failed\",\"policyName\":\"\"}");
        assertTrue(actions.contains("\"totalElements\":1") && actions.contains("\"id\":\"a3\""), actions);
    }

    @Test
    void action() throws Exception {
        String action = call("GET", "/api/monitoringactions/a3", null);
        // disabledClients must come back as an empty array, not as a missing or null field.
        assertTrue(action.contains("\"actionName\":\"backup\"") && action.contains("\"configured\":false")
                && action.contains("\"disabledClients\":[]"), action);
    }

    @Test
    void clients() throws Exception {
        String clients = call("POST", "/api/monitoringclients", "{\"groupName\":\"fs-clients\",\"sort\":{\"key\":\"clientName\",\"value\":\"desc\"}}");
        // Sorting by clientName descending puts venus before mars; indexOf gives -1 for a missing
        // name, so the totalElements check also guards against a name being absent.
        assertTrue(clients.contains("\"totalElements\":2") && clients.indexOf("\"venus\"") < clients.indexOf("\"mars\""), clients);
        // The group filter leaves jupiter out of the list.
        assertFalse(clients.contains("jupiter"), clients);
    }

    @Test
    void client() throws Exception {
        String client = call("GET", "/api/monitoringclients/c3", null);
        assertTrue(client.contains("\"clientName\":\"jupiter\""), client);
    }

    @Test
    void saveSets() throws Exception {
        // the action's jobs without the savefs job and the successful pseudo save set
        String saveSets = call("POST", "/api/monitoringSaveSets", "{\"selectedJobId\":\"a1\"}");
        // selectedJobId carries an action id here, a1, and the jobs listed are that action's.
        assertTrue(saveSets.contains("\"jobId\":\"11\"") && saveSets.contains("\"jobId\":\"12\""), saveSets);
        assertFalse(saveSets.contains("\"jobId\":\"10\"") || saveSets.contains("\"jobId\":\"13\""), saveSets);
    }

    @Test
    void saveSet() throws Exception {
        String saveSet = call("GET", "/api/monitoringSaveSets/21", null);
        // Save set 21's record points back to job 20 as its previous job.
        assertTrue(saveSet.contains("\"previousJobId\":\"20\""), saveSet);
    }

    @Test
    void cloneSessions() throws Exception {
        // the clone job's sessions collapsed into one: source read twice, target written once
        String sessions = call("POST", "/api/monitoringSessions", "{\"selectedJobId\":\"30\",\"isCloneJob\":true}");
        // The expected content is one item, so the JSON must match exactly, including field order,
        // the size of 350 and both volumes and pools.
        assertTrue(sessions.contains("\"content\":[{\"sourceVolume\":\"backup.001\",\"sourceDevice\":\"/nsr/backups/disk01\",\"sourcePool\":\"Default\","
                + "\"startTime\":\"2026-12-17T22:21:00Z\",\"size\":350,\"targetDevice\":\"/nsr/clones/disk02\",\"targetVolume\":\"clone.001\","
                + "\"targetPool\":\"Clone\"}]"), sessions);
    }

    @Test
    void details() throws Exception {
        String details = call("POST", "/api/monitoringDetails", "{\"type\":\"action\",\"selectedJobId\":\"a4\"}");
        // assertEquals on the whole body pins everything: venus running before mars failed, and no
        // other fields or items.
        assertEquals("{\"data\":{\"content\":[{\"clientName\":\"venus\",\"status\":\"Running\"},{\"clientName\":\"mars\",\"status\":\"Failed\"}]}}",
                details);
    }

    @Test
    void policies() throws Exception {
        String policies = call("POST", "/api/monitoringpolicies", "{\"lastRun\":true}");
        // With lastRun set, two policies come back; p1 is among them and p3 is not.
        assertTrue(policies.contains("\"totalElements\":2") && policies.contains("\"id\":\"p1\"") && !policies.contains("\"id\":\"p3\""), policies);
    }

    @Test
    void policy() throws Exception {
        // The fromDate and toDate bounds span one day, and within them policy Gold yields p3,
        // which the lastRun list above left out.
        String policy = call("GET", "/api/monitoringpolicies/Gold?fromDate=2026-12-16T00:00:00Z&toDate=2026-12-17T00:00:00Z", null);
        assertTrue(policy.contains("\"id\":\"p3\"") && policy.contains("\"configured\":false"), policy);
    }

    /** Calls the UI, asserts status 200 and returns the body. */
    private static String call(String method, String path, String body) throws Exception {
        // A null body gives a request of the given method with no body and no Content-Type;
        // otherwise json adds the JSON content type and the body.
        return NwUiPrograms.expect(200, client, body == null ? NwUiPrograms.request(path).method(method, HttpRequest.BodyPublishers.noBody())
                : NwUiPrograms.json(path, method, body));
    }
}
