package local.backup.server;

import static local.backup.server.TestServer.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The REST API's version routing and sign-in answers: resources offered from a version on, and
 * 401/403 for bad credentials, a user without privileges and a user of a restricted data zone.
 */
@ExtendWith(TestServer.NwRestApi.class)
class RestApiAccessTest {

    @Test
    void versions() throws Exception {
        assertEquals(3, get("/").path("links").size());
        assertTrue(get("/v1").toString().contains("/nwrestapi/v1/datazone\""));
        assertFalse(get("/v3").toString().contains("/datazone\""));
        expect(404, "GET", "/v3/datazone", null);
        assertEquals(1, get("/v2/datazone/clients").path("count").asInt());
        // rules and licences from v3 on, VMware from v2 on
        expect(404, "GET", "/v2/global/rules", null);
        expect(200, "GET", "/v3/global/rules", null);
        assertFalse(get("/v2/global").toString().contains("/licenses\""));
        expect(404, "GET", "/v2/global/licenses", null);
        expect(404, "GET", "/v1/global/vmware", null);
        assertTrue(get("/v2/global").toString().contains("/v2/global/vmware\""));
    }

    @Test
    void signIn() throws Exception {
        assertEquals(401, call("GET", "/v3/global", null, ADMIN, "wrong").status());
        assertEquals(401, call("GET", "/v2/global", null, ADMIN, "wrong").status());
        // a user in no user group may not see the REST API's sessions
        expect(201, "POST", "/auth-server/api/v1/sec/users",
                "{\"user_name\":\"bob\",\"password\":\"Bob#Passw0rd1\",\"enabled\":true}");
        assertEquals(403, call("GET", "/v3/internal/nsrdbs", null, "bob", "Bob#Passw0rd1").status());
        expect(200, "GET", "/v3/internal/nsrdbs", null);
    }

    @Test
    void tenantUser() throws Exception {
        String dn = new ObjectMapper().readTree(expect(201, "POST", "/auth-server/api/v1/sec/users",
                "{\"user_name\":\"carol\",\"password\":\"Carol#Passw0rd1\",\"enabled\":true}").body())
                .path("data").path("fullDnName").asText();
        String location = expect(201, "POST", "/v3/global/tenants", "{\"name\":\"rdz1\",\"externalRoles\":[\"" + dn + "\"]}")
                .headers().firstValue("Location").orElseThrow();
        String clients = "/v2/tenants/" + location.substring(location.lastIndexOf('/') + 1) + "/clients";
        expect(201, "POST", clients, "{\"hostname\":\"t1.example.com\"}");
        // a user whose role belongs to a restricted data zone sees its clients, but not the global view of v2
        assertEquals(403, call("GET", "/v2/global", null, "carol", "Carol#Passw0rd1").status());
        Reply own = call("GET", clients, null, "carol", "Carol#Passw0rd1");
        assertEquals(200, own.status());
        JsonNode list = new ObjectMapper().readTree(own.response().body());
        assertEquals(1, list.path("count").asInt());
        assertEquals("t1.example.com", list.path("clients").path(0).path("hostname").asText());
    }
}
