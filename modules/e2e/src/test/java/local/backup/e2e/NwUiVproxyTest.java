/*
 * Exercises the UI's proxy registration endpoints, job details from the monitoring service and the
 * appliance list, through one client signed in once in @BeforeAll. addProxies answers with a JSON
 * array of job ids. The test cuts those ids out of the body with a regex, checks each job's
 * outcome on the REST API, and then reads the proxies back through the UI. A failure shows in two
 * ways: a 500 with errorMessage for an invalid request, or a 200 whose job later completes as
 * Failed.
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

/** The UI's vProxy jobs (VProxyController), job details in monitoring and the CloudBoost appliances. */
@ExtendWith(NwUiPrograms.class)
class NwUiVproxyTest {

    private static HttpClient client;

    @BeforeAll
    static void signIn() throws Exception {
        client = NwUiPrograms.signedIn();
    }

    /**
     * Two vProxies registered by their jobs, one changed; one without a vCenter is refused, and registering a
     * registered one again fails its job.
     */
    @Test
    void addAndChangeVproxies() throws Exception {
        // Template filled in by position: hostname, port, hot-add and NBD session limits, comment,
        // datastores as one comma-separated string, and the enabled flag.
        String vproxy = "{\"hostname\":\"%s\",\"vcenterHostname\":\"vc1.example\",\"vproxyPort\":%d,\"maxHotaddSessions\":%d,"
                + "\"maxNbdSessions\":%d,\"password\":\"Vp#Admin1\",\"comment\":\"%s\",\"datastores\":\"%s\",\"enabled\":%b}";
        String jobs = expect(200, client, json("/api/vproxies/addProxies", "POST", "[" + String.format(vproxy, "tu-vp1", 9090, 13, 0, "first", "ds1, ds2", true)
                + "," + String.format(vproxy, "tu-vp2", 9091, 5, 2, "second", "", true) + "]"));
        // Keeps the text between [" and "] and splits it on ",": {"data":["5","6"]} gives 5 and 6.
        // If the pattern fails to match, the whole body stays as a single element and the count
        // check fails.
        String[] ids = jobs.replaceAll(".*\\[\"(.*)\"\\].*", "$1").split("\",\"");
        assertEquals(2, ids.length, jobs);
        for (String id : ids) {
            // Every job must have succeeded before the proxies are read back.
            assertTrue(restApi("/global/jobs/" + id).contains("\"completionStatus\":\"Succeeded\""));
        }
        String first = expect(200, client, request("/api/vproxies/tu-vp1").GET());
        assertTrue(first.contains("\"vcenterHostname\":\"vc1.example\"") && first.contains("\"vproxyPort\":9090")
                && first.contains("\"maxHotaddSessions\":13") && first.contains("\"datastores\":\"ds1, ds2\""), first);

        // The PUT changes every field of tu-vp2, including switching it off.
        expect(200, client, json("/api/vproxies/tu-vp2", "PUT", String.format(vproxy, "tu-vp2", 9191, 7, 3, "changed", "ds3", false)));
        String second = expect(200, client, request("/api/vproxies/tu-vp2").GET());
        assertTrue(second.contains("\"vproxyPort\":9191") && second.contains("\"comment\":\"changed\"") && second.contains("\"enabled\":false")
                && second.contains("\"datastores\":\"ds3\""), second);

        // A request with only hostname and password is refused as a whole with a 500.
        assertEquals("The request to add vProxies is not valid.", field(expect(500, client, json("/api/vproxies/addProxies", "POST",
                "[{\"hostname\":\"tu-vp3\",\"password\":\"Vp#Admin1\"}]")), "errorMessage"));
        // A repeat registration of tu-vp1 is still accepted with a job id, but that job must fail.
        // The read that follows must show the first comment, so the stored settings stayed.
        String again = expect(200, client, json("/api/vproxies/addProxies", "POST", "[" + String.format(vproxy, "tu-vp1", 9090, 1, 0, "again", "", true) + "]"));
        assertTrue(restApi("/global/jobs/" + again.replaceAll(".*\\[\"(.*)\"\\].*", "$1")).contains("\"completionStatus\":\"Failed\""));
        assertTrue(expect(200, client, request("/api/vproxies/tu-vp1").GET()).contains("\"comment\":\"first\""));
    }

    /** A job of the monitoring service, as it holds it; an unknown one is not found. */
    @Test
    void jobDetails() throws Exception {
        // The job id travels as a string; the details expose jobName and ssid as fields.
        String job = expect(200, client, json("/api/monitoringDetails", "POST", "{\"type\":\"job\",\"selectedJobId\":\"11\"}"));
        assertEquals("/home", field(job, "jobName"));
        assertEquals("4001", field(job, "ssid"));
        assertEquals("savefs job", field(expect(200, client, json("/api/monitoringDetails", "POST", "{\"type\":\"job\",\"selectedJobId\":\"10\"}")),
                "jobType"));
        expect(404, client, json("/api/monitoringDetails", "POST", "{\"type\":\"job\",\"selectedJobId\":\"999\"}"));
    }

    @Test
    void cloudBoostAppliances() throws Exception {
        // Each appliance must appear as an exact object, so the key order host, name, username is
        // part of the check, with hosts built from the configured host.
        String appliances = expect(200, client, request("/api/cloudboostappliances").GET());
        assertTrue(appliances.contains("{\"host\":\"cb-east." + host + "\",\"name\":\"cloudboost-east\",\"username\":\"cbadmin\"}")
                && appliances.contains("{\"host\":\"cb-west." + host + "\",\"name\":\"cloudboost-west\",\"username\":\"cbops\"}"), appliances);
    }
}
