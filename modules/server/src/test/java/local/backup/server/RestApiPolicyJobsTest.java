/*
 * Exercises policy job groups, policies created through API versions 1 and 2 and under a tenant,
 * the clone configuration, server statistics, the scheduled actions calendar and licence
 * validation. All calls go through the statically imported TestServer helpers. Workflow runs are
 * started with op/backup and then counted per policy and per workflow through the jobgroups
 * listings. Several checks read seeded values, such as the clone buffer size and the statistics.
 * serverStatistics deletes a backup to compare the figures before and after.
 */
package local.backup.server;

import static local.backup.server.TestServer.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The REST API's policy job groups, policies under the older API versions, the clone
 * configuration, server statistics, the scheduled actions calendar and licence validation.
 */
@ExtendWith(TestServer.NwRestApi.class)
class RestApiPolicyJobsTest {

    @Test
    void jobGroupsOfPolicyAndWorkflow() throws Exception {
        // jg1 gets workflows w1 and w2 and jg2 only w1, so the same workflow name exists under two
        // policies.
        expect(201, "POST", "/v3/global/protectionpolicies",
                "{\"name\":\"jg1\",\"policyProtectionEnable\":false,\"workflows\":[{\"name\":\"w1\"},{\"name\":\"w2\"}]}");
        expect(201, "POST", "/v3/global/protectionpolicies",
                "{\"name\":\"jg2\",\"policyProtectionEnable\":false,\"workflows\":[{\"name\":\"w1\"}]}");
        // Four runs: w1 of jg1 twice, w2 of jg1 once and w1 of jg2 once. That gives jg1 three job
        // groups, its w1 two, and jg2 one.
        for (String run : new String[] {"jg1/workflows/w1", "jg1/workflows/w2", "jg2/workflows/w1", "jg1/workflows/w1"}) {
            expect(201, "POST", "/v3/global/protectionpolicies/" + run + "/op/backup", "{}");
        }
        assertEquals(3, get("/v3/global/protectionpolicies/jg1/jobgroups").path("count").asInt());
        JsonNode w1 = get("/v3/global/protectionpolicies/jg1/workflows/w1/jobgroups");
        assertEquals(2, w1.path("count").asInt());
        // Both w1 runs of jg1 share one command line, so the distinct list holds a single entry in
        // the single-quoted form.
        assertEquals(List.of("nsrworkflow -p 'jg1' -w 'w1' -L"), w1.path("jobs").findValuesAsText("command").stream().distinct().toList());
        assertEquals(1, get("/v3/global/protectionpolicies/jg2/jobgroups").path("count").asInt());
        // A policy never created answers 404 rather than an empty list.
        expect(404, "GET", "/v3/global/protectionpolicies/jg3/jobgroups", null);
        // names holding a quote
        expect(201, "POST", "/v3/global/protectionpolicies",
                "{\"name\":\"O'Neil\",\"policyProtectionEnable\":false,\"workflows\":[{\"name\":\"w'1\"},{\"name\":\"w2\"}]}");
        // One run of w'1 and two of w2 give O'Neil three job groups. The quote survives both in
        // the path and in workflowName.
        for (String run : new String[] {"O'Neil/workflows/w'1", "O'Neil/workflows/w2", "O'Neil/workflows/w2"}) {
            expect(201, "POST", "/v3/global/protectionpolicies/" + run + "/op/backup", "{}");
        }
        assertEquals(3, get("/v3/global/protectionpolicies/O'Neil/jobgroups").path("count").asInt());
        assertEquals(List.of("w'1"), get("/v3/global/protectionpolicies/O'Neil/workflows/w'1/jobgroups").path("jobs")
                .findValuesAsText("workflowName"));
    }

    @Test
    void policiesOfOlderVersions() throws Exception {
        expect(201, "POST", "/v2/global/protectionpolicies", "{\"name\":\"v2p\",\"comment\":\"two\",\"workflows\":[{\"name\":\"w1\"}]}");
        expect(201, "POST", "/v1/global/protectionpolicies", "{\"name\":\"v1p\"}");
        expect(204, "PUT", "/v2/global/protectionpolicies/v2p", "{\"comment\":\"changed\"}");
        // A policy changed through v2 reads back the same through v3.
        assertEquals("changed", get("/v3/global/protectionpolicies/v2p").path("comment").asText());
        // the protection properties are not in these versions
        expect(400, "POST", "/v2/global/protectionpolicies", "{\"name\":\"v2q\",\"policyProtectionEnable\":false}");

        // The Location header holds an absolute URL. The path from /v2/ on is kept so that
        // policies can be created under the tenant.
        String tenant = expect(201, "POST", "/v2/tenants", "{\"name\":\"acme\"}").headers().firstValue("Location").orElseThrow();
        String policies = tenant.substring(tenant.indexOf("/v2/")) + "/protectionpolicies";
        expect(201, "POST", policies, "{\"name\":\"acme-p\"}");
        JsonNode found = get(policies);
        assertEquals(1, found.path("count").asInt());
        // The one policy created under the tenant is listed with the tenant's name.
        assertEquals("acme", found.path("protectionPolicies").path(0).path("tenant").asText());
    }

    @Test
    void cloneConfiguration() throws Exception {
        JsonNode seeded = get("/v3/global/nsrcloneconfig");
        assertEquals(256, seeded.path("bufferSize").asInt());
        assertTrue(seeded.path("enableAms").asBoolean());
        // maxClientThreads is sent and read back as a string, while bufferSize is a number.
        expect(204, "PUT", "/v3/global/nsrcloneconfig", "{\"bufferSize\":512,\"enableAms\":false,\"maxClientThreads\":\"12\"}");
        JsonNode changed = get("/v3/global/nsrcloneconfig");
        assertEquals(512, changed.path("bufferSize").asInt());
        assertEquals(false, changed.path("enableAms").asBoolean());
        assertEquals("12", changed.path("maxClientThreads").asText());
        // amsPreferredSliceCount, which the PUT body leaves out, keeps its value of 8, so PUT
        // changes only the fields it names.
        assertEquals(8, changed.path("amsPreferredSliceCount").asInt());
        // A bufferSize that is not a number is refused with 400.
        expect(400, "PUT", "/v3/global/nsrcloneconfig", "{\"bufferSize\":\"big\"}");
    }

    @Test
    void serverStatistics() throws Exception {
        JsonNode before = get("/v3/global/serverstatistics");
        // counted from the seeded jobs: one failed save, one running, one recover of 3 MB
        assertEquals(1, before.path("badSaves").asInt());
        assertEquals(2, before.path("maxSaves").asInt());
        assertEquals(1, before.path("recovers").asInt());
        assertEquals(3072, before.path("recoverSize").path("value").asLong());
        assertEquals("2026-12-10T02:00:00.000+00:00", before.path("upSince").asText());
        // and from the save sets held: deleting one counts one save and its size less
        JsonNode backup = get("/v3/global/backups").path("backups").path(0);
        expect(204, "DELETE", "/v3/global/backups/" + backup.path("id").asText(), null);
        JsonNode after = get("/v3/global/serverstatistics");
        assertEquals(before.path("saves").asInt() - 1, after.path("saves").asInt());
        // The backup's size value is divided by 1024 before it is taken from saveSize, so saveSize
        // counts in units 1024 times those of a backup's size. On that scale, recoverSize 3072
        // above is the 3 MB recover.
        assertEquals(before.path("saveSize").path("value").asLong() - backup.path("size").path("value").asLong() / 1024,
                after.path("saveSize").path("value").asLong());
    }

    @Test
    void scheduledActions() throws Exception {
        // The calendar is built for one month from override rules. In the month asked for, the
        // first Friday is day 4 and the last day is 31, so full lists both. Sundays give skip four
        // days. The first incr date falls in the month, while the second is in the next year and
        // is left out.
        JsonNode december = JSON.readTree(expect(200, "POST", "/v3/internal/scheduledactions", "{\"month\":12,\"year\":2026,"
                + "\"overrides\":[\"full first friday every month\",\"skip every sunday\",\"full last day every month\","
                + "\"incr 12/24/2026\",\"incr 01/05/2027\"]}").body()).path("actions");
        assertEquals("[{\"dates\":[\"4\",\"31\"],\"name\":\"full\"},{\"dates\":[\"6\",\"13\",\"20\",\"27\"],\"name\":\"skip\"},"
                + "{\"dates\":[\"24\"],\"name\":\"incr\"}]", december.toString());
        // A rule whose form the parser does not know, and a blank rule, are each refused with 400.
        expect(400, "POST", "/v3/internal/scheduledactions", "{\"month\":2,\"year\":2028,\"overrides\":[\"full sometimes\"]}");
        expect(400, "POST", "/v3/internal/scheduledactions", "{\"month\":2,\"year\":2028,\"overrides\":[\" \"]}");
    }

    @Test
    void licenceValidation() throws Exception {
        // Before any licence text is set, validate answers 400 asking for it.
        assertTrue(expect(400, "POST", "/v3/global/licenseconfig/op/validate", null).body()
                .contains("Please update the CLP license text"));
        // The licence text is stored as a list of lines.
        expect(204, "PUT", "/v3/global/licenseconfig", "{\"clpLicenseText\":[\"some licence text\",\"second line\"]}");
        // the licence server stand-in refuses every text
        assertEquals("nsrlic: CLP license validation failed: the license server refused the license text.",
                JSON.readTree(expect(200, "POST", "/v3/global/licenseconfig/op/validate", null).body()).path("text").asText());
    }
}
