/*
 * Checks the server's device, pool and storage node lists through the signed-in UI. It then
 * creates a file-type device by a background task and follows that task until it settles. Both
 * tests use one client signed in once before them, so they share one UI session. The device test
 * polls the task's status URL, asserts the outcome, confirms the new device is listed and then
 * removes the task record.
 */
package local.backup.e2e;

import static local.backup.e2e.NwUiPrograms.expect;
import static local.backup.e2e.NwUiPrograms.host;
import static local.backup.e2e.NwUiPrograms.json;
import static local.backup.e2e.NwUiPrograms.request;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpClient;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The UI's device, pool and storage node lists (DeviceController) and its asynchronous device creation (SystemController). */
@ExtendWith(NwUiPrograms.class)
class NwUiDevicesTest {

    /**
     * Set once in signIn before any test runs; its cookies carry the UI session that every request
     * in this class relies on.
     */
    private static HttpClient client;

    @BeforeAll
    static void signIn() throws Exception {
        client = NwUiPrograms.signedIn();
    }

    @Test
    void devicesPoolsStorageNodes() throws Exception {
        String devices = expect(200, client, request("/api/devices").GET());
        // The volume name is built from host, the machine's canonical name, so the check holds on
        // whichever machine the programs run.
        assertTrue(devices.contains("\"name\":\"/nsr/backups/disk01\"") && devices.contains("\"volumeName\":\"" + host + ".001\""), devices);
        String pools = expect(200, client, request("/api/pools").GET());
        assertTrue(pools.contains("\"name\":\"Default\"") && pools.contains("\"type\":\"Backup\""), pools);
        String storageNodes = expect(200, client, request("/api/storagenodes").GET());
        assertTrue(storageNodes.contains("\"name\":\"" + host + "\""), storageNodes);
    }

    /** createEntities starts the task in the background; asynctask follows it and forgets it once done. */
    @Test
    void createAftdDevice() throws Exception {
        expect(201, client, json("/api/createEntities", "POST", "{\"requestId\":\"tu-1\",\"taskName\":\"createAftdDevice\",\"parameters\":"
                + "{\"tu-aftd\":{\"createDevice\":{\"order\":\"1\",\"mediaType\":\"adv_file\",\"folderName\":\"/nsr/backups/tu\",\"comment\":\"tu\"}}}}"));
        String task = "/api/asynctask/tu-1?taskName=createAftdDevice";
        String status = expect(200, client, request(task).GET());
        // Polls at most 30 more times at 500 ms, about 15 seconds, while the task runs or has no
        // per-device result yet; the assertion below then reports the last status seen.
        for (int i = 0; i < 30 && (status.contains("Running") || status.contains("\"devicesStatus\":null")); i++) {
            Thread.sleep(500);
            status = expect(200, client, request(task).GET());
        }
        assertTrue(status.contains("\"devicesStatus\":{\"tu-aftd\":\"Successful\"}"), status);
        assertTrue(expect(200, client, request("/api/devices").GET()).contains("\"name\":\"tu-aftd\""));

        // The 404 that follows the delete shows the task record is gone, not just finished.
        expect(204, client, request(task).DELETE());
        expect(404, client, request(task).GET());
    }
}
