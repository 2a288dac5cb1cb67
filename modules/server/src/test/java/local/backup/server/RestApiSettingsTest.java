/*
 * Runs the settings endpoints of the REST API against the server that TestServer.NwRestApi sets
 * up, mostly as round trips: a POST or PUT, then a GET or query that reads the change back, and
 * often a DELETE followed by a 404. The statically imported get and expect helpers carry every
 * request. get yields a JsonNode, and expect takes the wanted status code, the method, the path
 * and a JSON body or null. The alert, server message, audit log and licence tests read data the
 * server already holds rather than data they create.
 */
package local.backup.server;

import static local.backup.server.TestServer.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The REST API's server settings jobs on the stand-in's resource store: user groups, lockboxes,
 * notifications, rules, schedules, time policies, directives, probes, restricted data zones, the
 * server and audit log configuration, alerts and server messages, and licences.
 */
@ExtendWith(TestServer.NwRestApi.class)
class RestApiSettingsTest {

    @Test
    void userGroups() throws Exception {
        // privileges read from the resource's words
        assertTrue(get("/v3/global/usergroups/Monitoring%2BUsers").path("privileges").toString()
                .contains("\"MonitorNetWorker\""));
        // The query below finds ug1 by the comment set in the PUT and still sees the privilege
        // from the POST, so a PUT naming only comment leaves the other fields as they were.
        expect(201, "POST", "/v3/global/usergroups", "{\"name\":\"ug1\",\"privileges\":[\"OperateNetWorker\"],\"users\":[\"user=bob\"]}");
        expect(204, "PUT", "/v3/global/usergroups/ug1", "{\"comment\":\"operators\"}");
        // q filters on a field's value and fl names the fields asked for; matches come back in the
        // userGroups array.
        JsonNode found = get("/v3/global/usergroups?q=comment:operators&fl=name,privileges");
        assertEquals("ug1", found.path("userGroups").path(0).path("name").asText());
        assertEquals("OperateNetWorker", found.path("userGroups").path(0).path("privileges").path(0).asText());
        expect(204, "DELETE", "/v3/global/usergroups/ug1", null);
        expect(404, "GET", "/v3/global/usergroups/ug1", null);
    }

    @Test
    void lockboxes() throws Exception {
        // The POST gives one user and the PUT two, and the GET then reports exactly the two the
        // PUT sent.
        expect(201, "POST", "/v3/global/lockbox", "{\"name\":\"lb1\",\"client\":\"c1.example.com\",\"users\":[\"user=root\"]}");
        expect(204, "PUT", "/v3/global/lockbox/lb1", "{\"users\":[\"user=root\",\"user=bob\"]}");
        assertEquals(2, get("/v3/global/lockbox/lb1").path("users").size());
        expect(204, "DELETE", "/v3/global/lockbox/lb1", null);
        // A count of 0 after deleting lb1 means this test expects no other lockbox to exist when
        // it runs.
        assertEquals(0, get("/v3/global/lockbox").path("count").asInt());
    }

    @Test
    void notifications() throws Exception {
        // An event name the server doesn't know is refused with 400 before the valid notification
        // n1 is made.
        expect(400, "POST", "/v3/global/notifications", "{\"name\":\"n0\",\"action\":\"logger\",\"events\":[\"NoSuchEvent\"]}");
        expect(201, "POST", "/v3/global/notifications",
                "{\"name\":\"n1\",\"action\":\"logger\",\"events\":[\"Media\"],\"priorities\":[\"Alert\"]}");
        JsonNode n1 = get("/v3/global/notifications/n1");
        assertEquals("Media", n1.path("events").path(0).asText());
        assertEquals("Alert", n1.path("priorities").path(0).asText());
    }

    @Test
    void rules() throws Exception {
        // The nested definitions array is stored as given, so its first entry reads back with the
        // same operator and value.
        expect(201, "POST", "/v3/global/rules", "{\"name\":\"r1\",\"dataSourceType\":\"VMware\",\"matchType\":\"All\","
                + "\"definitions\":[{\"type\":\"VirtualMachine\",\"property\":\"Name\",\"operator\":\"Equals\",\"value\":\"vm1\"}]}");
        JsonNode definition = get("/v3/global/rules/r1").path("definitions").path(0);
        assertEquals("Equals", definition.path("operator").asText());
        assertEquals("vm1", definition.path("value").asText());
    }

    @Test
    void schedulesAndTimePolicies() throws Exception {
        expect(201, "POST", "/v3/global/schedules", "{\"name\":\"s1\",\"period\":\"Week\",\"activityType\":\"Backup\","
                + "\"levels\":[\"full\",\"incr\",\"incr\",\"incr\",\"incr\",\"incr\",\"incr\"]}");
        // All seven entries of levels come back, duplicates included, so the list is not collapsed
        // to distinct values.
        assertEquals(7, get("/v3/global/schedules/s1").path("levels").size());
        expect(201, "POST", "/v3/global/timepolicies", "{\"name\":\"tp1\",\"period\":\"Days\",\"numberOfPeriods\":3}");
        // numberOfPeriods goes from 3 to 5 through a PUT that names only that field.
        expect(204, "PUT", "/v3/global/timepolicies/tp1", "{\"numberOfPeriods\":5}");
        assertEquals(5, get("/v3/global/timepolicies/tp1").path("numberOfPeriods").asInt());
        expect(204, "DELETE", "/v3/global/timepolicies/tp1", null);
        expect(404, "GET", "/v3/global/timepolicies/tp1", null);
    }

    @Test
    void scheduleOverridesWithoutLevel() throws Exception {
        // Neither override carries a level, and each keeps the single field it was given, a date
        // or a pattern, as the reads below check.
        expect(201, "POST", "/v3/global/schedules", "{\"name\":\"s2\",\"period\":\"Week\",\"activityType\":\"Backup\","
                + "\"levels\":[\"full\",\"incr\",\"incr\",\"incr\",\"incr\",\"incr\",\"incr\"],"
                + "\"overrides\":[{\"date\":\"12/25/2028\"},{\"pattern\":\"first friday every month\"}]}");
        JsonNode overrides = get("/v3/global/schedules/s2").path("overrides");
        assertEquals("12/25/2028", overrides.path(0).path("date").asText());
        assertEquals("first friday every month", overrides.path(1).path("pattern").asText());
    }

    @Test
    void directivesAndProbes() throws Exception {
        // In the Java source "\\n" puts a backslash and n into the JSON text, which the JSON
        // parser turns into a real newline; the GET is compared against "\n", a newline.
        expect(201, "POST", "/v3/global/directives", "{\"name\":\"d1\",\"directive\":\"<< / >>\\n+skip: *.tmp\"}");
        assertEquals("<< / >>\n+skip: *.tmp", get("/v3/global/directives/d1").path("directive").asText());
        // The probe's command must be sent as probeCommand; a body using command instead is
        // refused with 400.
        expect(400, "POST", "/v3/global/probes", "{\"name\":\"pr0\",\"command\":\"nsrprobe.sh\"}");
        expect(201, "POST", "/v3/global/probes", "{\"name\":\"pr1\",\"probeCommand\":\"nsrprobe.sh\"}");
        assertEquals("nsrprobe.sh", get("/v3/global/probes/pr1").path("probeCommand").asText());
    }

    @Test
    void restrictedDataZones() throws Exception {
        // The tenant's id is known only from the Location header of the 201 answer.
        String location = expect(201, "POST", "/v3/global/tenants", "{\"name\":\"rdz1\",\"comment\":\"t\"}")
                .headers().firstValue("Location").orElseThrow();
        // Takes the text after the last slash: a Location ending in "/tenants/abc" gives "abc".
        String id = location.substring(location.lastIndexOf('/') + 1);
        expect(204, "PUT", "/v3/global/tenants/" + id, "{\"comment\":\"changed\"}");
        // The change made through the v3 path reads back through the v2 path with the same id.
        assertEquals("changed", get("/v2/tenants/" + id).path("comment").asText());
        assertEquals("rdz1", get("/v3/global/tenants?q=comment:changed&fl=name").path("tenants").path(0).path("name").asText());
        expect(204, "DELETE", "/v3/global/tenants/" + id, null);
        expect(404, "GET", "/v3/global/tenants/" + id, null);
    }

    @Test
    void serverConfig() throws Exception {
        // serverconfig is one resource with no name in its path, so the PUT needs no id.
        expect(204, "PUT", "/v3/global/serverconfig", "{\"comment\":\"changed\",\"parallelism\":16}");
        JsonNode config = get("/v3/global/serverconfig");
        assertEquals("changed", config.path("comment").asText());
        assertEquals(16, config.path("parallelism").asInt());
        // A string where parallelism needs a number is refused with 400.
        expect(400, "PUT", "/v3/global/serverconfig", "{\"parallelism\":\"many\"}");
    }

    @Test
    void auditLogConfig() throws Exception {
        // Error is the severity the server holds before this test changes it.
        assertEquals("Error", get("/v3/global/auditlogconfig").path("auditLogSeverity").asText());
        expect(204, "PUT", "/v3/global/auditlogconfig", "{\"auditLogSeverity\":\"Warning\"}");
        // The plural collection shows the same config changed by the PUT above; its resourceId.id
        // then addresses it directly.
        JsonNode configs = get("/v3/global/auditlogconfigs");
        assertEquals("Warning", configs.path("auditLogConfigs").path(0).path("auditLogSeverity").asText());
        String id = configs.path("auditLogConfigs").path(0).path("resourceId").path("id").asText();
        expect(204, "PUT", "/v3/global/auditlogconfigs/" + id, "{\"auditLogMaxFileVersion\":3}");
        assertEquals(3, get("/v3/global/auditlogconfigs/" + id).path("auditLogMaxFileVersion").asInt());
    }

    @Test
    void alertsAndServerMessages() throws Exception {
        // The first alert comes from data the server already holds, not from anything this test
        // creates.
        JsonNode alert = get("/v3/global/alerts").path("alerts").path(0);
        assertEquals("Media", alert.path("category").asText());
        // Only the timestamp's prefix is compared, so any fraction or zone suffix after the
        // seconds is allowed.
        assertTrue(alert.path("timestamp").asText().startsWith("2026-12-17T22:00:00"));
        // newest first; a media notice loses its label, an event keeps it
        JsonNode messages = get("/v3/global/servermessages").path("serverMessages");
        assertEquals("Nsrd: Server event: index check done", messages.path(0).path("message").asText());
        // The regex wants "Volume ", a run of non-space characters, then ".001 is full", so the
        // volume's name before .001 may vary.
        assertTrue(messages.path(1).path("message").asText().matches("Volume \\S+\\.001 is full"));
    }

    @Test
    void licences() throws Exception {
        // no licence is stored, so none is reported; the server has no solution id
        assertEquals(0, get("/v3/global/licenses").path("count").asInt());
        // The whole body is compared as text, so the answer must hold solutionID and no other
        // field.
        assertEquals("{\"solutionID\":\"\"}", get("/v3/global/licenseconfig").toString());
    }
}
