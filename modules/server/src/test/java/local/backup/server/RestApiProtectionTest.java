package local.backup.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The REST API's protection jobs on the stand-in's stores: clients, protection groups, policies
 * with workflows, the jobs a workflow run creates, and sessions.
 */
class RestApiProtectionTest {

    private static RestApi api;

    @BeforeAll
    static void start() throws Exception {
        api = RestApi.start("authc_tw_protection_test");
    }

    @AfterAll
    static void stop() throws Exception {
        api.stop();
    }

    @Test
    void clients() throws Exception {
        String location = api.expect(201, "POST", "/v3/global/clients",
                "{\"hostname\":\"c1.example.com\",\"comment\":\"first\",\"saveSets\":[\"/home\"]}")
                .headers().firstValue("Location").orElseThrow();
        String item = location.substring(location.indexOf("/v3/"));
        assertEquals("/home", api.get(item).path("saveSets").path(0).asText());

        api.expect(204, "PUT", item, "{\"comment\":\"changed\"}");
        JsonNode changed = api.get(item);
        assertEquals("changed", changed.path("comment").asText());
        assertEquals(2, changed.path("resourceId").path("sequence").asInt());

        JsonNode found = api.get("/v3/global/clients?q=" + q("comment:changed") + "&fl=hostname");
        assertEquals(1, found.path("count").asInt());
        assertEquals("c1.example.com", found.path("clients").path(0).path("hostname").asText());
        assertTrue(found.path("clients").path(0).path("comment").isMissingNode());

        api.expect(204, "DELETE", item, null);
        api.expect(404, "GET", item, null);
    }

    @Test
    void policiesAndWorkflows() throws Exception {
        api.expect(201, "POST", "/v3/global/protectiongroups",
                "{\"name\":\"g1\",\"workItemType\":\"Client\",\"workItems\":[\"c2.example.com\"]}");
        assertEquals("c2.example.com", api.get("/v3/global/protectiongroups/g1").path("workItems").path(0).asText());
        // a policy must say whether policy protection is on
        api.expect(400, "POST", "/v3/global/protectionpolicies", "{\"name\":\"p0\"}");
        api.expect(201, "POST", "/v3/global/protectionpolicies",
                "{\"name\":\"p1\",\"policyProtectionEnable\":false,\"workflows\":[{\"name\":\"w1\",\"protectionGroups\":[\"g1\"]}]}");
        assertEquals("g1", api.get("/v3/global/protectionpolicies/p1/workflows/w1").path("protectionGroups").path(0).asText());
        api.expect(201, "POST", "/v3/global/protectionpolicies/p1/workflows", "{\"name\":\"w2\"}");
        api.expect(204, "PUT", "/v3/global/protectionpolicies/p1/workflows/w2", "{\"comment\":\"second\"}");
        assertEquals(2, api.get("/v3/global/protectionpolicies/p1").path("workflows").size());
        api.expect(204, "DELETE", "/v3/global/protectionpolicies/p1/workflows/w2", null);
        api.expect(404, "GET", "/v3/global/protectionpolicies/p1/workflows/w2", null);
    }

    @Test
    void workflowBackupCreatesJob() throws Exception {
        api.expect(201, "POST", "/v3/global/protectionpolicies",
                "{\"name\":\"p3\",\"policyProtectionEnable\":false,\"workflows\":[{\"name\":\"w1\"}]}");
        String location = api.expect(201, "POST", "/v3/global/protectionpolicies/p3/workflows/w1/op/backup", "{}")
                .headers().firstValue("Location").orElseThrow();
        JsonNode queued = api.get(location.substring(location.indexOf("/v3/")));
        assertEquals("workflow job", queued.path("type").asText());
        assertEquals("Queued", queued.path("state").asText());
        assertEquals("nsrworkflow -p 'p3' -w 'w1' -L", queued.path("command").asText());
        // a workflow run is a top-level job
        assertTrue(api.get("/v3/global/jobgroups").path("jobs").findValues("id").contains(queued.path("id")));

        // a client backup runs the workflow for that client only, as another job of the same name
        String client = api.expect(201, "POST", "/v3/global/clients", "{\"hostname\":\"c3.example.com\"}")
                .headers().firstValue("Location").orElseThrow();
        String clientBackup = client.substring(client.indexOf("/v3/")) + "/op/backup";
        api.expect(400, "POST", clientBackup, "{\"policy\":\"p3\",\"workflow\":\"w2\"}");
        api.expect(201, "POST", clientBackup, "{\"policy\":\"p3\",\"workflow\":\"w1\"}");
        assertEquals(1, api.get("/v3/global/jobs?q=" + q("command:\"nsrworkflow -p 'p3' -w 'w1' -L -c 'c3.example.com'\""))
                .path("count").asInt());
    }

    @Test
    void jobs() throws Exception {
        api.expect(201, "POST", "/v3/global/protectionpolicies", "{\"name\":\"p2\",\"policyProtectionEnable\":false,"
                + "\"workflows\":[{\"name\":\"w1\"}]}");
        String location = api.expect(201, "POST", "/v3/global/protectionpolicies/p2/workflows/w1/op/backup", "{}")
                .headers().firstValue("Location").orElseThrow();
        String job = location.substring(location.indexOf("/v3/"));
        String id = job.substring(job.lastIndexOf('/') + 1);
        // start times in a range
        assertTrue(api.get("/v3/global/jobs?q=" + q("startTime:[\"2026-01-01T00:00:00+00:00\" TO \"2099-01-01T00:00:00+00:00\"]"))
                .path("jobs").findValuesAsText("id").contains(id));
        assertEquals(0, api.get("/v3/global/jobs?q=" + q("startTime:[\"2020-01-01T00:00:00+00:00\" TO \"2021-01-01T00:00:00+00:00\"]"))
                .path("count").asInt());
        // nothing has run, so there is no log
        api.expect(404, "GET", job + "/log", null);
        api.expect(202, "POST", job + "/op/cancel", "{}");
        JsonNode cancelled = api.get(job);
        assertEquals("Completed", cancelled.path("state").asText());
        assertEquals("Cancelled", cancelled.path("completionStatus").asText());
        assertEquals("Requested by user 'administrator'", cancelled.path("terminationReason").asText());
        api.expect(404, "GET", "/v3/global/jobs/999999", null);
    }

    @Test
    void sessions() throws Exception {
        JsonNode saving = api.get("/v3/global/sessions?q=mode:Saving&fl=id,jobId,saveSet");
        assertEquals(1, saving.path("count").asInt());
        assertEquals("/var", saving.path("sessions").path(0).path("saveSet").asText());
        String job = "/v3/global/jobs/" + saving.path("sessions").path(0).path("jobId").asText();
        // cancelling a session cancels its job
        api.expect(202, "POST", "/v3/global/sessions/" + saving.path("sessions").path(0).path("id").asText() + "/op/cancel", "{}");
        assertEquals("Cancelled", api.get(job).path("completionStatus").asText());
        api.expect(404, "GET", "/v3/global/sessions/1", null);
    }

    private static String q(String query) {
        return URLEncoder.encode(query, StandardCharsets.UTF_8);
    }
}
