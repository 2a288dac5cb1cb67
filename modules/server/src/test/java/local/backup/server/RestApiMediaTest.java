/*
 * Exercises the REST API's media resources through the statically imported TestServer helpers,
 * with the JUnit extension providing the running server. expect sends a request and checks its
 * status; get reads the JSON body. Tests create devices, pools, label templates and storage nodes,
 * change them with PUT, query them with q and fl filters, and delete them again. They also run
 * label and volume operations, and change and delete a backup. Count assertions depend on the
 * server's seeded data. Most tests delete what they add, but the label, volume and backup changes
 * are left in place.
 */
package local.backup.server;

import static local.backup.server.TestServer.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The REST API's media jobs on the stand-in's stores: devices, pools, label templates, storage
 * nodes, and the seeded volume and its backups.
 */
@ExtendWith(TestServer.NwRestApi.class)
class RestApiMediaTest {

    /**
     * The device path writes each slash of the name as %252F, a percent-encoded %2F, so the whole
     * name stays one path segment. devices() builds disk02's path the same way.
     */
    private static final String DISK01 = "/v3/global/devices/%252Fnsr%252Fbackups%252Fdisk01";
    /**
     * Id of the backup that backups() expects to be an incremental and then deletes. The same id
     * is INCR in RestApiRecoverTest.
     */
    private static final String LATEST = "5f0cb3a6-00000006-f6e0a8b0-64e0a8b0-00010000-c0a80a0a";

    @Test
    void devices() throws Exception {
        // The later query counts two adv_file devices: this new one and one already present.
        expect(201, "POST", "/v3/global/devices", "{\"name\":\"/nsr/backups/disk02\",\"mediaType\":\"adv_file\"}");
        String disk02 = "/v3/global/devices/%252Fnsr%252Fbackups%252Fdisk02";
        expect(204, "PUT", disk02, "{\"comment\":\"second\"}");
        assertEquals("second", get(disk02).path("comment").asText());
        assertEquals(2, get("/v3/global/devices?q=mediaType:adv_file&fl=name").path("count").asInt());
        // Deleting disk02 returns the device list to what it was, and the 404 after it shows the
        // delete took effect.
        expect(204, "DELETE", disk02, null);
        expect(404, "GET", disk02, null);
    }

    @Test
    void labelDevice() throws Exception {
        // the label comes from the pool's label template
        expect(202, "POST", DISK01 + "/op/label", "{\"pool\":\"Default\"}");
        JsonNode status = get(DISK01 + "/opstatus");
        assertEquals("Label", status.path("operation").asText());
        // Only the label's ending .002 is checked, so this asserts the numbered field the pool's
        // template produced.
        assertTrue(status.path("volumeLabel").asText().endsWith(".002"));
        // Naming a pool that does not exist gives 404 rather than a label.
        expect(404, "POST", DISK01 + "/op/label", "{\"pool\":\"None\"}");
    }

    @Test
    void poolsAndLabels() throws Exception {
        expect(201, "POST", "/v3/global/labels", "{\"name\":\"lab1\",\"fields\":[\"aa\",\"001-999\"],\"separator\":\".\"}");
        // Two reads of the same template return both fields in the order they were posted.
        assertEquals(List.of("aa", "001-999"), List.of(get("/v3/global/labels/lab1").path("fields").get(0).asText(),
                get("/v3/global/labels/lab1").path("fields").get(1).asText()));
        expect(201, "POST", "/v3/global/pools", "{\"name\":\"pool1\",\"poolType\":\"Backup\",\"labelTemplate\":\"lab1\"}");
        // the resource database refuses a second pool of the name
        expect(400, "POST", "/v3/global/pools", "{\"name\":\"pool1\",\"poolType\":\"Backup\"}");
        // Disabling pool1 makes it the one pool matching enabled:false, which the count of 1
        // relies on. fl still returns labelTemplate because it is asked for.
        expect(204, "PUT", "/v3/global/pools/pool1", "{\"enabled\":false}");
        JsonNode disabled = get("/v3/global/pools?q=enabled:false&fl=name,labelTemplate");
        assertEquals(1, disabled.path("count").asInt());
        assertEquals("lab1", disabled.path("pools").path(0).path("labelTemplate").asText());
        // pool1, which names lab1 as its template, is deleted before lab1 itself.
        expect(204, "DELETE", "/v3/global/pools/pool1", null);
        expect(204, "DELETE", "/v3/global/labels/lab1", null);
        expect(404, "GET", "/v3/global/labels/lab1", null);
    }

    @Test
    void storageNodes() throws Exception {
        // The first storage node listed is expected to be of type SCSI.
        assertEquals("SCSI", get("/v3/global/storagenodes?fl=name,typeOfStorageNode")
                .path("storageNodes").path(0).path("typeOfStorageNode").asText());
        expect(201, "POST", "/v3/global/storagenodes", "{\"name\":\"sn2.example.com\",\"enabled\":true}");
        expect(204, "PUT", "/v3/global/storagenodes/sn2.example.com", "{\"enabled\":false}");
        assertFalse(get("/v3/global/storagenodes/sn2.example.com").path("enabled").asBoolean());
        expect(204, "DELETE", "/v3/global/storagenodes/sn2.example.com", null);
        // After sn2 is deleted one storage node is left, the one present before this test.
        assertEquals(1, get("/v3/global/storagenodes").path("count").asInt());
    }

    @Test
    void volumes() throws Exception {
        JsonNode volume = get("/v3/global/volumes/4109118200");
        assertEquals("Default", volume.path("pool").asText());
        // saveSetIds is checked as raw JSON text, so the id must appear there as a quoted string.
        assertTrue(volume.path("saveSetIds").toString().contains("\"4158718112\""));
        assertEquals(1, get("/v3/global/volumes?q=pool:Default&fl=name").path("count").asInt());
        assertEquals(0, get("/v3/global/volumes?q=pool:None&fl=name").path("count").asInt());
    }

    @Test
    void volumeOperations() throws Exception {
        String volume = "/v3/global/volumes/4109118200";
        expect(200, "POST", volume + "/op/state", "{\"operationValue\":\"ReadOnly\"}");
        // each operation takes only its own values
        expect(400, "POST", volume + "/op/state", "{\"operationValue\":\"ManualRecycle\"}");
        expect(200, "POST", volume + "/op/recycle", "{\"operationValue\":\"ManualRecycle\"}");
        expect(200, "POST", volume + "/op/location", "{\"operationValue\":\"None\",\"location\":\"vault\"}");
        JsonNode changed = get(volume);
        assertEquals("ReadOnly", changed.path("mode").asText());
        assertEquals("ManualRecycle", changed.path("states").path(0).asText());
        assertEquals("vault", changed.path("location").asText());
    }

    @Test
    void backups() throws Exception {
        JsonNode full = get("/v3/global/backups?q=level:Full&fl=shortId,level");
        // Every level the level:Full query returns is Full, and the known full save set's short id
        // is among them.
        assertTrue(full.findValuesAsText("shortId").contains("4158718112"));
        assertEquals(List.of("Full"), full.findValuesAsText("level").stream().distinct().toList());

        // The first client's first link holds an absolute URL; cutting it at /v3/ gives the path
        // the helpers take.
        String client = get("/v3/global/clients").path("clients").path(0).path("links").path(0).path("href").asText();
        assertEquals(2, get(client.substring(client.indexOf("/v3/")) + "/backups").path("count").asInt());

        int count = get("/v3/global/backups").path("count").asInt();
        String backup = "/v3/global/backups/" + LATEST;
        assertEquals("Incr", get(backup).path("level").asText());
        // The new retentionTime shows up on the backup's first instance, read back with the offset
        // form the server writes.
        expect(204, "PUT", backup, "{\"retentionTime\":\"2028-01-01T00:00:00+00:00\"}");
        assertTrue(get(backup + "/instances").path("backupInstances").path(0).path("retentionTime").asText()
                .startsWith("2028-01-01T00:00:00"));
        expect(204, "DELETE", backup, null);
        expect(404, "GET", backup, null);
        assertEquals(count - 1, get("/v3/global/backups").path("count").asInt());
    }
}
