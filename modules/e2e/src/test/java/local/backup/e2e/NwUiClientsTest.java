package local.backup.e2e;

import static local.backup.e2e.NwUiPrograms.expect;
import static local.backup.e2e.NwUiPrograms.field;
import static local.backup.e2e.NwUiPrograms.host;
import static local.backup.e2e.NwUiPrograms.json;
import static local.backup.e2e.NwUiPrograms.request;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpClient;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The UI's client jobs (ClientController) on the REST API's clients. */
@ExtendWith(NwUiPrograms.class)
class NwUiClientsTest {

    private static HttpClient client;

    @BeforeAll
    static void signIn() throws Exception {
        client = NwUiPrograms.signedIn();
    }

    /** Create from a partial client, find by name, read by id, update through the schema form, delete. */
    @Test
    void clientLifecycle() throws Exception {
        expect(201, client, json("/api/clients", "POST", "{\"name\":\"tu-client\",\"comment\":\"made by the UI\"}"));
        assertTrue(expect(200, client, request("/api/clients").GET()).contains("\"name\":\"tu-client\""));

        String id = field(expect(200, client, request("/api/clients/tu-client/properties").GET()), "id");
        String byId = expect(200, client, request("/api/clients/" + id).GET());
        assertEquals("tu-client", field(byId, "name"));
        assertEquals("made by the UI", field(byId, "comment"));

        // read-modify-write of the whole client: the lists it never set go back to the server empty
        expect(200, client, json("/api/clients/" + id, "PUT", "[{\"name\":\"comment\",\"value\":\"changed by the UI\"}]"));
        assertEquals("changed by the UI", field(expect(200, client, request("/api/clients/" + id).GET()), "comment"));

        expect(204, client, request("/api/clients/" + id).DELETE());
        assertEquals("Resource " + id + " is not found.", field(expect(404, client, request("/api/clients/" + id).GET()), "errorMessage"));
        assertFalse(expect(200, client, request("/api/clients").GET()).contains("\"name\":\"tu-client\""));
    }

    /**
     * The agents of the server's own client, found by its name: the local one gives its operating system and version,
     * the remote ones their names; a name no client has is not found.
     */
    @Test
    void clientInformation() throws Exception {
        String info = expect(200, client, request("/api/clients/" + host + "/info").GET());
        assertEquals("Linux", field(info, "operatingSystem"));
        assertEquals("19.10.0.1", field(info, "version"));
        assertTrue(info.contains("\"windowsOs\":false") && info.contains("\"Filesystem\":false") && info.contains("\"SAP HANA\":false"), info);
        assertEquals("Resource no-such-client is not found.", field(expect(404, client, request("/api/clients/no-such-client/info").GET()), "errorMessage"));
    }

    /** The schema form of the server's own client: the attributes of the clients, carrying its values. */
    @Test
    void clientSchema() throws Exception {
        String id = field(expect(200, client, request("/api/clients/" + host + "/properties").GET()), "id");
        String schema = expect(200, client, request("/api/clients/" + id + "/schema").GET());
        assertTrue(schema.contains("\"name\":\"comment\",\"type\":\"STRING\",\"value\":\"The server backs itself up.\""), schema);
    }
}
