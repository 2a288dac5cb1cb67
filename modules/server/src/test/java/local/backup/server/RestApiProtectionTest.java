/*
 * Exercises clients, protection groups, policies with workflows, workflow and client backups, jobs
 * and sessions through the REST API, using the statically imported TestServer helpers. Resources
 * are created with POST and their paths taken from the Location header from /v3/ on. They are then
 * read, changed and deleted. A backup started on a workflow becomes a queued job whose command
 * line the tests check, and jobs and sessions can be cancelled. Filters holding blanks, quotes and
 * ranges go through q, which URL-encodes them.
 */
package local.backup.server;

import static local.backup.server.TestServer.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The REST API's protection jobs on the stand-in's stores: clients, protection groups, policies
 * with workflows, the jobs a workflow run creates, and sessions.
 */
@ExtendWith(TestServer.NwRestApi.class)
class RestApiProtectionTest {

    @Test
    void clients() throws Exception {
        String location = expect(201, "POST", "/v3/global/clients",
                "{\"hostname\":\"c1.example.com\",\"comment\":\"first\",\"saveSets\":[\"/home\"]}")
                .headers().firstValue("Location").orElseThrow();
        // The Location header is an absolute URL; the path from /v3/ on is what the helpers take.
        String item = location.substring(location.indexOf("/v3/"));
        assertEquals("/home", get(item).path("saveSets").path(0).asText());

        expect(204, "PUT", item, "{\"comment\":\"changed\"}");
        JsonNode changed = get(item);
        assertEquals("changed", changed.path("comment").asText());
        // The resourceId sequence reads 2 after this one change.
        assertEquals(2, changed.path("resourceId").path("sequence").asInt());

        // q URL-encodes the filter, so the colon and any blank reach the server inside one query
        // value.
        JsonNode found = get("/v3/global/clients?q=" + q("comment:changed") + "&fl=hostname");
        assertEquals(1, found.path("count").asInt());
        assertEquals("c1.example.com", found.path("clients").path(0).path("hostname").asText());
        // fl=hostname limits the returned fields, so comment is absent from the match even though
        // the filter used it.
        assertTrue(found.path("clients").path(0).path("comment").isMissingNode());

        expect(204, "DELETE", item, null);
        expect(404, "GET", item, null);
    }

    @Test
    void filterValueWithBlank() throws Exception {
        // the letters "to" inside a word do not make a blank end the value
        String item = created("/v3/global/clients", "{\"hostname\":\"c4.example.com\",\"comment\":\"Tomato soup\"}");
        JsonNode found = get("/v3/global/clients?q=" + q("comment:Tomato soup") + "&fl=hostname");
        assertEquals(1, found.path("count").asInt());
        assertEquals("c4.example.com", found.path("clients").path(0).path("hostname").asText());
        expect(204, "DELETE", item, null);
    }

    @Test
    void policiesAndWorkflows() throws Exception {
        expect(201, "POST", "/v3/global/protectiongroups",
                "{\"name\":\"g1\",\"workItemType\":\"Client\",\"workItems\":[\"c2.example.com\"]}");
        assertEquals("c2.example.com", get("/v3/global/protectiongroups/g1").path("workItems").path(0).asText());
        // a policy must say whether policy protection is on
        expect(400, "POST", "/v3/global/protectionpolicies", "{\"name\":\"p0\"}");
        // Workflow w1 names group g1, which is read back from the workflow's own path.
        expect(201, "POST", "/v3/global/protectionpolicies",
                "{\"name\":\"p1\",\"policyProtectionEnable\":false,\"workflows\":[{\"name\":\"w1\",\"protectionGroups\":[\"g1\"]}]}");
        assertEquals("g1", get("/v3/global/protectionpolicies/p1/workflows/w1").path("protectionGroups").path(0).asText());
        expect(201, "POST", "/v3/global/protectionpolicies/p1/workflows", "{\"name\":\"w2\"}");
        expect(204, "PUT", "/v3/global/protectionpolicies/p1/workflows/w2", "{\"comment\":\"second\"}");
        // w1 and the added w2 make two workflows.
        assertEquals(2, get("/v3/global/protectionpolicies/p1").path("workflows").size());
        expect(204, "DELETE", "/v3/global/protectionpolicies/p1/workflows/w2", null);
        expect(404, "GET", "/v3/global/protectionpolicies/p1/workflows/w2", null);
    }

    @Test
    void referredScheduleWithStartTimeAndActivities() throws Exception {
        // a1 gives both a start time and a referred schedule. The 400 body names
        // actionReferSchedule as the field not to give.
        String body = expect(400, "POST", "/v3/global/protectionpolicies", "{\"name\":\"p4\",\"policyProtectionEnable\":false,"
                + "\"workflows\":[{\"name\":\"w1\",\"actions\":[{\"name\":\"a1\",\"actionStartTime\":\"21:00\","
                + "\"actionReferSchedule\":\"s1\",\"scheduleActivities\":[\"full\"],"
                + "\"actionSpecificData\":{\"backup\":{\"backupSpecificData\":{\"vmwareVProxy\":{\"destinationPool\":\"Default\"}}}}}]}]}").body();
        assertTrue(body.contains("actionReferSchedule should not be specified"), body);
    }

    @Test
    void workflowBackupCreatesJob() throws Exception {
        expect(201, "POST", "/v3/global/protectionpolicies",
                "{\"name\":\"p3\",\"policyProtectionEnable\":false,\"workflows\":[{\"name\":\"w1\"}]}");
        String location = expect(201, "POST", "/v3/global/protectionpolicies/p3/workflows/w1/op/backup", "{}")
                .headers().firstValue("Location").orElseThrow();
        JsonNode queued = get(location.substring(location.indexOf("/v3/")));
        assertEquals("workflow job", queued.path("type").asText());
        assertEquals("Queued", queued.path("state").asText());
        assertEquals("nsrworkflow -p 'p3' -w 'w1' -L", queued.path("command").asText());
        // a workflow run is a top-level job
        assertTrue(get("/v3/global/jobgroups").path("jobs").findValues("id").contains(queued.path("id")));

        // a client backup runs the workflow for that client only, as another job of the same name
        String client = expect(201, "POST", "/v3/global/clients", "{\"hostname\":\"c3.example.com\"}")
                .headers().firstValue("Location").orElseThrow();
        String clientBackup = client.substring(client.indexOf("/v3/")) + "/op/backup";
        // p3 has no workflow w2, so the client backup is refused with 400.
        expect(400, "POST", clientBackup, "{\"policy\":\"p3\",\"workflow\":\"w2\"}");
        expect(201, "POST", clientBackup, "{\"policy\":\"p3\",\"workflow\":\"w1\"}");
        // The client backup's command is the workflow's command with -c and the host appended. The
        // quoted phrase is matched whole, and exactly one job carries it.
        assertEquals(1, get("/v3/global/jobs?q=" + q("command:\"nsrworkflow -p 'p3' -w 'w1' -L -c 'c3.example.com'\""))
                .path("count").asInt());
    }

    @Test
    void jobs() throws Exception {
        expect(201, "POST", "/v3/global/protectionpolicies", "{\"name\":\"p2\",\"policyProtectionEnable\":false,"
                + "\"workflows\":[{\"name\":\"w1\"}]}");
        String location = expect(201, "POST", "/v3/global/protectionpolicies/p2/workflows/w1/op/backup", "{}")
                .headers().firstValue("Location").orElseThrow();
        String job = location.substring(location.indexOf("/v3/"));
        // The job id is the last segment of the job's path.
        String id = job.substring(job.lastIndexOf('/') + 1);
        // start times in a range
        assertTrue(get("/v3/global/jobs?q=" + q("startTime:[\"2026-01-01T00:00:00+00:00\" TO \"2099-01-01T00:00:00+00:00\"]"))
                .path("jobs").findValuesAsText("id").contains(id));
        assertEquals(0, get("/v3/global/jobs?q=" + q("startTime:[\"2020-01-01T00:00:00+00:00\" TO \"2021-01-01T00:00:00+00:00\"]"))
                .path("count").asInt());
        // a job that records no log file (the seeded save job) has no log
        expect(404, "GET", "/v3/global/jobs/90001/log", null);
        // Cancel answers 202. The job then reads as Completed with status Cancelled and a reason
        // naming the user.
        expect(202, "POST", job + "/op/cancel", "{}");
        JsonNode cancelled = get(job);
        assertEquals("Completed", cancelled.path("state").asText());
        assertEquals("Cancelled", cancelled.path("completionStatus").asText());
        assertEquals("Requested by user 'administrator'", cancelled.path("terminationReason").asText());
        expect(404, "GET", "/v3/global/jobs/999999", null);
    }

    @Test
    void sessions() throws Exception {
        // Exactly one session is saving, for the /var save set, and its jobId leads to its job.
        JsonNode saving = get("/v3/global/sessions?q=mode:Saving&fl=id,jobId,saveSet");
        assertEquals(1, saving.path("count").asInt());
        assertEquals("/var", saving.path("sessions").path(0).path("saveSet").asText());
        String job = "/v3/global/jobs/" + saving.path("sessions").path(0).path("jobId").asText();
        // cancelling a session cancels its job
        expect(202, "POST", "/v3/global/sessions/" + saving.path("sessions").path(0).path("id").asText() + "/op/cancel", "{}");
        assertEquals("Cancelled", get(job).path("completionStatus").asText());
        // Session 1 does not exist and answers 404.
        expect(404, "GET", "/v3/global/sessions/1", null);
    }

    /**
     * Percent-encodes a filter for the q parameter as UTF-8; the blanks, quotes, colons and
     * brackets in the queries above all pass through it.
     */
    private static String q(String query) {
        return URLEncoder.encode(query, StandardCharsets.UTF_8);
    }
}
