package local.backup.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The REST API's version routing and sign-in answers: resources offered from a version on, and
 * 401/403 for bad credentials, a user without privileges and a user of a restricted data zone.
 */
class RestApiAccessTest {

    private static RestApi api;

    @BeforeAll
    static void start() throws Exception {
        api = RestApi.start("authc_tw_access_test");
    }

    @AfterAll
    static void stop() throws Exception {
        api.stop();
    }

    @Test
    void versions() throws Exception {
        assertEquals(3, api.get("/").path("links").size());
        assertTrue(api.get("/v1").toString().contains("/nwrestapi/v1/datazone\""));
        assertFalse(api.get("/v3").toString().contains("/datazone\""));
        api.expect(404, "GET", "/v3/datazone", null);
        assertEquals(1, api.get("/v2/datazone/clients").path("count").asInt());
        // rules and licences from v3 on, VMware from v2 on
        api.expect(404, "GET", "/v2/global/rules", null);
        api.expect(200, "GET", "/v3/global/rules", null);
        assertFalse(api.get("/v2/global").toString().contains("/licenses\""));
        api.expect(404, "GET", "/v2/global/licenses", null);
        api.expect(404, "GET", "/v1/global/vmware", null);
        assertTrue(api.get("/v2/global").toString().contains("/v2/global/vmware\""));
    }

    @Test
    void signIn() throws Exception {
        assertEquals(401, api.call(RestApi.ADMIN, "wrong", "GET", "/v3/global", null).statusCode());
        assertEquals(401, api.call(RestApi.ADMIN, "wrong", "GET", "/v2/global", null).statusCode());
        // a user in no user group may not see the REST API's sessions
        api.expect(201, "POST", "/auth-server/api/v1/sec/users",
                "{\"user_name\":\"bob\",\"password\":\"Bob#Passw0rd1\",\"enabled\":true}");
        assertEquals(403, api.call("bob", "Bob#Passw0rd1", "GET", "/v3/internal/nsrdbs", null).statusCode());
        api.expect(200, "GET", "/v3/internal/nsrdbs", null);
    }

    @Test
    void tenantUser() throws Exception {
        String dn = new ObjectMapper().readTree(api.expect(201, "POST", "/auth-server/api/v1/sec/users",
                "{\"user_name\":\"carol\",\"password\":\"Carol#Passw0rd1\",\"enabled\":true}").body())
                .path("data").path("fullDnName").asText();
        String location = api.expect(201, "POST", "/v3/global/tenants", "{\"name\":\"rdz1\",\"externalRoles\":[\"" + dn + "\"]}")
                .headers().firstValue("Location").orElseThrow();
        String clients = "/v2/tenants/" + location.substring(location.lastIndexOf('/') + 1) + "/clients";
        api.expect(201, "POST", clients, "{\"hostname\":\"t1.example.com\"}");
        // a user whose role belongs to a restricted data zone sees its clients, but not the global view of v2
        assertEquals(403, api.call("carol", "Carol#Passw0rd1", "GET", "/v2/global", null).statusCode());
        HttpResponse<String> own = api.call("carol", "Carol#Passw0rd1", "GET", clients, null);
        assertEquals(200, own.statusCode());
        JsonNode list = new ObjectMapper().readTree(own.body());
        assertEquals(1, list.path("count").asInt());
        assertEquals("t1.example.com", list.path("clients").path(0).path("hostname").asText());
    }
}
