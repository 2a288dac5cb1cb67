/*
 * Drives the storage endpoints of the REST API against the server that TestServer.NwRestApi sets
 * up: label, mount, unmount and erase on a disk device; index purges on a volume; units and
 * folders on a storage system registered by address; lookups through a management host with mobile
 * storage units; and scanning, configuring and operating a tape library. Device operations answer
 * 202, and done polls the device's opstatus until no operation is in progress. Library operations
 * answer with a Location header that libraryOperation reads once. libraryOperations runs inside
 * the libraries test because it needs lib01 configured and not yet deleted. Several checks read
 * data the server holds before the tests, such as the volume localhost.001 and the existing
 * backups.
 */
package local.backup.server;

import static local.backup.server.TestServer.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The REST API's storage jobs that the storage node and the Data Domain systems carry out on the
 * stand-in: device operations, volume index operations, storage units and folders.
 */
@ExtendWith(TestServer.NwRestApi.class)
class RestApiStorageTest {

    /**
     * Read before and after a refused label to show its backups are untouched, and after a media
     * index purge to show none are left.
     */
    private static final String BACKUPS = "/v3/global/backups";

    /** The device's operation status once the storage node has carried the operation out. */
    private static JsonNode done(String device) throws Exception {
        // Up to 40 polls 250 ms apart give an operation about 10 seconds to end before the test
        // fails with an AssertionError.
        for (int i = 0; i < 40; i++) {
            JsonNode status = get(device + "/opstatus");
            if (!status.path("operationInProgress").asBoolean()) {
                // The final status is returned so callers can read its message on success or its
                // error on failure.
                return status;
            }
            Thread.sleep(250);
        }
        throw new AssertionError("the operation on " + device + " did not end");
    }

    @Test
    void deviceOperations() throws Exception {
        // a pool made without archiveOnly can be labelled into
        expect(201, "POST", "/v3/global/labels", "{\"name\":\"tape\",\"fields\":[\"T\",\"01-99\"],\"separator\":\".\"}");
        // The label template tape, with fields "T" and "01-99" joined by ".", makes the first
        // label T.01 and the next T.02, as the asserts below show.
        expect(201, "POST", "/v3/global/pools", "{\"name\":\"weekly\",\"poolType\":\"Backup\",\"labelTemplate\":\"tape\"}");
        // An empty device name is refused with 400, and the body carries the server's message.
        assertTrue(expect(400, "POST", "/v3/global/devices", "{\"name\":\"\",\"mediaType\":\"adv_file\"}").body()
                .contains("Resource NSR device has no name."));
        expect(201, "POST", "/v3/global/devices", "{\"name\":\"/nsr/backups/disk07\",\"mediaType\":\"adv_file\"}");
        // The device's name in the path, its slashes percent-encoded twice as %252F.
        String device = "/v3/global/devices/%252Fnsr%252Fbackups%252Fdisk07";
        // The 202 only starts the label; done waits for it before the result is read.
        expect(202, "POST", device + "/op/label", "{\"pool\":\"weekly\"}");
        assertEquals("labeled volume T.01", done(device).path("message").asText());
        JsonNode volumes = get("/v3/global/volumes?q=pool:weekly&fl=name,id");
        assertEquals("T.01", volumes.path("volumes").path(0).path("name").asText());
        // The device's volumeId must equal the id of the volume record the query found.
        assertEquals(volumes.path("volumes").path(0).path("id").asText(), get(device).path("volumeId").asText());
        // One label used from the template moves its next value from T.01 to T.02.
        assertEquals("T.02", get("/v3/global/labels/tape").path("next").asText());

        // a relabel verifies the mounted volume's label first, then labels it anew
        expect(202, "POST", device + "/op/label", "{\"relabel\":true}");
        assertEquals("labeled volume T.01", done(device).path("message").asText());
        // a label under another name replaces the device's volume
        expect(202, "POST", device + "/op/label", "{\"pool\":\"weekly\",\"volumeLabel\":\"T.05\"}");
        // The volume record is renamed rather than added to: the pool still counts one volume, now
        // T.05.
        assertEquals("labeled volume T.05", done(device).path("message").asText());
        assertEquals("T.05", get("/v3/global/volumes?q=pool:weekly&fl=name").path("volumes").path(0).path("name").asText());
        assertEquals(1, get("/v3/global/volumes?q=pool:weekly").path("count").asInt());
        // the name of another device's volume is refused: that volume keeps its backups
        int backups = get(BACKUPS).path("count").asInt();
        // The request is accepted with 202; the refusal appears only as the error in the final
        // operation status.
        expect(202, "POST", device + "/op/label", "{\"pool\":\"weekly\",\"volumeLabel\":\"localhost.001\"}");
        assertEquals("Cannot label: volume name localhost.001 is already used by another volume", done(device).path("error").asText());
        // The failed label removes no backup and leaves the device's mounted volume as T.05.
        assertEquals(backups, get(BACKUPS).path("count").asInt());
        assertEquals(1, get("/v3/global/volumes?q=name:localhost.001").path("count").asInt());
        assertEquals("T.05", get(device).path("mountedVolume").asText());
        expect(202, "POST", device + "/op/unmount", "{}");
        done(device);
        // An unknown volume is also accepted with 202 and reported through the operation status's
        // error.
        expect(202, "POST", device + "/op/mount", "{\"volume\":\"T.07\"}");
        assertEquals("Cannot mount: volume T.07 is not known", done(device).path("error").asText());
        // Erasing drops T.05 from the pool, leaving it with no volumes.
        expect(202, "POST", device + "/op/erase", "{}");
        done(device);
        assertEquals(0, get("/v3/global/volumes?q=pool:weekly").path("count").asInt());
        // With no volume left to verify, a relabel is refused at request time with 400 instead of
        // being started.
        expect(400, "POST", device + "/op/label", "{\"relabel\":true}");
    }

    @Test
    void volumeIndexOperations() throws Exception {
        String volume = "/v3/global/volumes/4109118200";
        // With operationValue None the purge answers 200 and every backup is still Recoverable
        // afterwards.
        expect(200, "POST", volume + "/op/indexpurge", "{\"operationValue\":\"None\"}");
        JsonNode backups = get(BACKUPS);
        // every seeded backup is on that volume
        assertTrue(backups.path("count").asInt() >= 2);
        for (JsonNode backup : backups.path("backups")) {
            assertEquals("Recoverable", backup.path("instances").path(0).path("status").asText());
        }
        // mediaindexpurge refuses ReadOnly with 400 but accepts an empty body, after which no
        // backups are left.
        expect(400, "POST", volume + "/op/mediaindexpurge", "{\"operationValue\":\"ReadOnly\"}");
        expect(200, "POST", volume + "/op/mediaindexpurge", "{}");
        assertEquals(0, get(BACKUPS).path("count").asInt());
        // The volume record itself stays and still belongs to the Default pool after its backups
        // are purged.
        assertEquals("Default", get(volume).path("pool").asText());
    }

    @Test
    void dataDomainStorageUnits() throws Exception {
        // The system is registered under its address with a user name and password; the unit and
        // folder operations below go to its op path.
        expect(201, "POST", "/v3/global/datadomainsystems",
                "{\"name\":\"127.0.0.3\",\"aliases\":[\"dd3\"],\"userName\":\"sysadmin\",\"password\":\"Dd#Pass1\"}");
        String system = "/v3/global/datadomainsystems/127.0.0.3/op/";
        expect(200, "POST", system + "createunit", "{\"storageUnit\":\"su1\"}");
        expect(200, "POST", system + "createunit", "{\"storageUnit\":\"su2\"}");
        // the system refuses a user name and password other than its own
        expect(400, "POST", system + "createunit", "{\"storageUnit\":\"su3\",\"userName\":\"sysadmin\",\"password\":\"x\"}");
        expect(200, "POST", system + "createfolder", "{\"storageUnit\":\"su1\",\"folder\":\"f1\"}");
        expect(200, "POST", system + "createfolder", "{\"storageUnit\":\"su1\",\"folder\":\"f2\"}");
        // A folder in a unit that doesn't exist gives 404.
        expect(404, "POST", system + "createfolder", "{\"storageUnit\":\"su9\",\"folder\":\"f1\"}");
        expect(200, "POST", system + "deletefolder", "{\"storageUnit\":\"su1\",\"folder\":\"f2\"}");
        expect(200, "POST", system + "deleteunit", "{\"storageUnit\":\"su2\"}");
        // After creating su1 and su2 and deleting su2, one unit is listed, and its only folder is
        // f1 because f2 was deleted.
        JsonNode units = JSON.readTree(expect(200, "POST", system + "listunits", "{}").body());
        assertEquals(1, units.path("count").asInt());
        assertEquals("f1", units.path("storageunits").path(0).path("folders").path(0).path("folder").asText());

        // a device on the unit takes the system's credentials; the folder then lists it
        expect(201, "POST", "/v3/global/devices",
                "{\"name\":\"dd3dev\",\"mediaType\":\"Data Domain\",\"deviceAccessInfo\":\"127.0.0.3:/su1/f1\"}");
        expect(400, "POST", "/v3/global/devices",
                "{\"name\":\"dd3dev2\",\"mediaType\":\"Data Domain\",\"deviceAccessInfo\":\"127.0.0.3:/su2/f1\"}");
        JsonNode folder = JSON.readTree(expect(200, "POST", system + "readfolder", "{\"storageUnit\":\"su1\",\"folder\":\"f1\"}").body());
        // Once a device points at f1 the folder reports used and links to that device.
        assertEquals("used", folder.path("status").asText());
        assertTrue(folder.path("links").path(0).path("href").asText().endsWith("/devices/dd3dev"));
        // the device moves to a folder that exists only
        expect(200, "POST", system + "createfolder", "{\"storageUnit\":\"su1\",\"folder\":\"f3\"}");
        // f2 was deleted above, so moving the device there is refused with a message naming the
        // folder.
        JsonNode refused = JSON.readTree(expect(400, "PUT", "/v3/global/devices/dd3dev", "{\"deviceAccessInfo\":\"127.0.0.3:/su1/f2\"}").body());
        assertEquals("Attribute deviceAccessInfo contains folder f2 which does not exist.", refused.path("message").asText());
        // Refused because su2 no longer exists, even though f3 does exist in su1.
        expect(400, "PUT", "/v3/global/devices/dd3dev", "{\"deviceAccessInfo\":\"127.0.0.3:/su2/f3\"}");
        // Accepted: su1 and its folder f3 both exist.
        expect(204, "PUT", "/v3/global/devices/dd3dev", "{\"deviceAccessInfo\":\"127.0.0.3:/su1/f3\"}");
        assertEquals("127.0.0.3:/su1/f3", get("/v3/global/devices/dd3dev").path("deviceAccessInfo").asText());

        // inspecting the system shows its secure storage units; a wrong password is refused
        JsonNode inspected = JSON.readTree(expect(200, "POST", "/v3/global/inspect/datadomain",
                "{\"hostname\":\"127.0.0.3\",\"userName\":\"sysadmin\",\"password\":\"Dd#Pass1\"}").body());
        // The inspection lists su1, the unit left after su2 was deleted.
        assertEquals("su1", inspected.path("secureStorageUnits").path(0).asText());
        expect(400, "POST", "/v3/global/inspect/datadomain",
                "{\"hostname\":\"127.0.0.3\",\"userName\":\"sysadmin\",\"password\":\"x\"}");
    }

    @Test
    void dataDomainCapacityOfOneGibibyte() throws Exception {
        expect(201, "POST", "/v3/global/datadomainsystems", "{\"name\":\"127.0.0.13\",\"aliases\":[\"dd13\"],"
                + "\"userName\":\"sysadmin\",\"password\":\"Dd#Pass1\",\"totalCapacity\":\"1073741824\",\"usedCapacity\":\"0\"}");
        JsonNode inspected = JSON.readTree(expect(200, "POST", "/v3/global/inspect/datadomain",
                "{\"hostname\":\"127.0.0.13\",\"userName\":\"sysadmin\",\"password\":\"Dd#Pass1\"}").body());
        // 1073741824 bytes is 1024 × 1024 × 1024, and it is reported as "1GB", so the unit counts
        // 1024 and not 1000.
        assertEquals("1GB", inspected.path("totalCapacity").asText());
    }

    @Test
    void smartScale() throws Exception {
        String smartScale = "/v3/internal/smartscale/";
        // The string ends at "managementPassword": so each request appends a quoted password and
        // the closing brace, or more fields first, to make whole JSON.
        String management = "\"managementHost\":\"127.0.0.5\",\"managementPort\":\"3009\",\"managementUser\":\"ssadmin\","
                + "\"managementCertificate\":\"cert\",\"managementPassword\":";
        JsonNode pools = JSON.readTree(expect(200, "POST", smartScale + "pools", "{" + management + "\"Ss#Pass1\"}").body());
        // Index 1 is the second pool the management host reports.
        assertEquals("pool-b", pools.path("systemPools").path(1).path("name").asText());
        JsonNode ips = JSON.readTree(expect(200, "POST", smartScale + "accessips", "{" + management
                + "\"Ss#Pass1\",\"systemPool\":\"pool-a\",\"networkGroup\":\"ng-replication\"}").body());
        // Access IPs are asked for one pool and one network group.
        assertEquals("127.0.0.53", ips.path("poolAccessIps").path(0).path("name").asText());
        JsonNode units = JSON.readTree(expect(200, "POST", smartScale + "mobileunits", "{" + management + "\"Ss#Pass1\"}").body());
        assertEquals(2, units.path("count").asInt());
        // networkGroup is an array here; the second unit's second group is ng-replication.
        assertEquals("ng-replication", units.path("mobileUnits").path(1).path("networkGroup").path(1).asText());
        // the management host's certificate, the same on each ask; an unknown host has none
        String certificate = "{\"managementHost\":\"127.0.0.5\",\"managementPort\":\"3009\"}";
        JsonNode certificates = JSON.readTree(expect(200, "POST", smartScale + "certificate", certificate).body());
        assertTrue(certificates.path("certificates").path(0).path("rendered").asText().contains("127.0.0.5"));
        // Two asks for the same host and port must give equal JSON, so the certificate answer
        // stays the same between calls.
        assertEquals(certificates, JSON.readTree(expect(200, "POST", smartScale + "certificate", certificate).body()));
        // An unknown host gives 500 on this endpoint, whereas mobileunits gives 400 for the same
        // host in smartScaleUnknownManagementHost.
        expect(500, "POST", smartScale + "certificate", certificate.replace("127.0.0.5", "127.0.0.6"));
        // a mobile unit's folders, listed to the unit's user; a resource naming a unit the host lacks is refused
        String unit = "{\"name\":\"%s\",\"mobileStorageUnitName\":\"%s\",\"managementHost\":\"127.0.0.5\","
                + "\"managementPort\":3009,\"managementUser\":\"ssadmin\",\"managementPassword\":\"Ss#Pass1\","
                + "\"managementCertificate\":\"cert\",\"username\":\"mbu-nw\",\"password\":\"Mbu#Pass1\","
                + "\"systemPool\":\"pool-a\",\"poolAccessIPs\":[\"127.0.0.51\"]}";
        // String.format fills the resource name and then the mobile storage unit name into the two
        // %s slots.
        expect(201, "POST", "/v3/global/mobilestorageunits", String.format(unit, "msu1", "msu-01"));
        // msu9 names msu-09 and is still created with 201; the refusal comes when its folders are
        // listed.
        expect(201, "POST", "/v3/global/mobilestorageunits", String.format(unit, "msu9", "msu-09"));
        String user = "{\"username\":\"mbu-nw\",\"password\":\"Mbu#Pass1\"}";
        JsonNode folders = JSON.readTree(expect(200, "POST", "/v3/global/mobilestorageunits/msu1/op/listfolders", user).body());
        // msu1's unit holds two folders, the second of them weekly.
        assertEquals(2, folders.path("count").asInt());
        assertEquals("weekly", folders.path("folders").path(1).path("folder").asText());
        // Listing folders for msu9 is refused with 400 because its unit msu-09 isn't on the host.
        expect(400, "POST", "/v3/global/mobilestorageunits/msu9/op/listfolders", user);
        // a password other than the management host's signs in nowhere
        expect(500, "POST", smartScale + "mobileusers", "{" + management + "\"wrong\"}");
    }

    @Test
    void smartScaleUnknownManagementHost() throws Exception {
        // a management host that does not resolve is the caller's mistake, as for the other lookups
        expect(400, "POST", "/v3/internal/smartscale/mobileunits", "{\"managementHost\":\"127.0.0.6\",\"managementPort\":\"3009\","
                + "\"managementUser\":\"ssadmin\",\"managementCertificate\":\"cert\",\"managementPassword\":\"Ss#Pass1\"}");
    }

    @Test
    void libraries() throws Exception {
        String node = "/v3/global/storagenodes/localhost/op/";
        // The scan answers 202 and the test reads lib01 straight away, with no polling step as
        // done has for devices.
        expect(202, "POST", node + "scandevices", "{}");
        JsonNode found = get("/v3/global/unconfiguredlibraries/lib01");
        // slotCount is an array; its first entry is the count as text, "8".
        assertEquals("8", found.path("slotCount").path(0).asText());
        assertEquals(2, found.path("driveIds").size());
        // A storage node the server doesn't know gives 404.
        expect(404, "POST", "/v3/global/storagenodes/sn9.example.com/op/scandevices", "{}");

        // configuring it makes the jukebox, disabled as asked, and a device per drive
        expect(202, "POST", node + "configuredevices", "{\"type\":\"SCSI\",\"enableDevices\":false}");
        // Once configured, lib01 is no longer listed as unconfigured.
        assertEquals(0, get("/v3/global/unconfiguredlibraries").path("count").asInt());
        JsonNode jukebox = get("/v3/global/jukeboxes/lib01");
        assertEquals("Disabled", jukebox.path("status").asText());
        // The jukebox reports three volumes and eight slots; index 1 of slotData is the second
        // slot.
        assertEquals(3, jukebox.path("volumes").size());
        assertEquals(8, jukebox.path("slotData").size());
        assertEquals("A00001L7", jukebox.path("slotData").path(1).path("stlBarcodes").asText());
        assertEquals("No", jukebox.path("deviceData").path(0).path("enabled").asText());
        // The device is named "rd=localhost:/dev/nst1", its special characters percent-encoded
        // twice in the path.
        assertEquals("LTO Ultrium-7", get("/v3/global/devices/rd%253Dlocalhost%253A%252Fdev%252Fnst1").path("mediaType").asText());
        expect(204, "PUT", "/v3/global/jukeboxes/lib01", "{\"comment\":\"rack 2\"}");
        assertEquals("rack 2", get("/v3/global/jukeboxes/lib01").path("comment").asText());

        // Must run here, after lib01 and its devices are configured and before the jukebox is
        // deleted below.
        libraryOperations();
        expect(204, "DELETE", "/v3/global/jukeboxes/lib01", null);
        assertEquals(0, get("/v3/global/jukeboxes").path("count").asInt());

        // found again, the library is configured through its own endpoint with the device names given
        expect(204, "DELETE", "/v3/global/devices/rd%253Dlocalhost%253A%252Fdev%252Fnst0", null);
        expect(204, "DELETE", "/v3/global/devices/rd%253Dlocalhost%253A%252Fdev%252Fnst1", null);
        expect(202, "POST", node + "scandevices", "{}");
        // The second drive sits at element address 501; the first is at 500, the address used in
        // the drive data below.
        assertEquals("501", get("/v3/global/unconfiguredlibraries/lib01").path("driveData").path(1).path("elementAddress").asText());
        String drives = "{\"drivesData\":[{\"driveSerialNumber\":\"HU1001AA\",\"elementAddress\":\"500\",\"model\":\"LTO\","
                + "\"devicesData\":[{\"deviceName\":\"tape01\",\"storageNodeName\":\"localhost\"}]},"
                + "{\"driveSerialNumber\":\"HU1002AA\",\"elementAddress\":\"501\",\"model\":\"LTO\","
                + "\"devicesData\":[{\"deviceName\":\"tape02\",\"storageNodeName\":\"localhost\"}]}]}";
        // a device without a name: refused, and the found library and the devices stay as they were
        expect(400, "POST", "/v3/global/unconfiguredlibraries/lib01/op/configuredevices", drives.replace("tape02", ""));
        // With one device name empty the whole request is refused, so even tape01 on the first
        // drive is not created.
        expect(404, "GET", "/v3/global/devices/tape01", null);
        assertEquals(1, get("/v3/global/unconfiguredlibraries").path("count").asInt());
        // Configures lib01 through the library's own endpoint; its jukebox then lists tape02
        // second.
        expect(202, "POST", "/v3/global/unconfiguredlibraries/lib01/op/configuredevices", drives);
        assertEquals("tape02", get("/v3/global/jukeboxes/lib01").path("devices").path(1).asText());
        // lib01 is no longer an unconfigured library, so configuring it again gives 404.
        expect(404, "POST", "/v3/global/unconfiguredlibraries/lib01/op/configuredevices", drives);

        // reconfigured, the first drive has the devices given, the second keeps its own
        String reconfigure = "/v3/global/jukeboxes/lib01/op/reconfiguredevices";
        // Only drive HU1001AA is given; its devices become tape11 and tape12 and drive HU1002AA
        // keeps tape02.
        expect(202, "POST", reconfigure, "{\"drivesData\":[{\"driveSerialNumber\":\"HU1001AA\",\"elementAddress\":\"500\","
                + "\"model\":\"LTO\",\"devicesData\":[{\"deviceName\":\"tape11\",\"storageNodeName\":\"localhost\"},"
                + "{\"deviceName\":\"tape12\",\"storageNodeName\":\"localhost\"}]}]}");
        assertEquals("[\"tape11\",\"tape12\",\"tape02\"]", get("/v3/global/jukeboxes/lib01").path("devices").toString());
        // The new device's hardwareId is the serial of the drive it was made for.
        assertEquals("HU1001AA", get("/v3/global/devices/tape12").path("hardwareId").asText());
        // tape01 is removed once its drive is given other devices.
        expect(404, "GET", "/v3/global/devices/tape01", null);
        // A drive serial the library lacks is refused with 400.
        expect(400, "POST", reconfigure, "{\"drivesData\":[{\"driveSerialNumber\":\"HU1009AA\",\"elementAddress\":\"509\","
                + "\"model\":\"LTO\",\"devicesData\":[{\"deviceName\":\"tape19\",\"storageNodeName\":\"localhost\"}]}]}");
        // a device without a name: refused, and the drive keeps its devices
        expect(400, "POST", reconfigure, "{\"drivesData\":[{\"driveSerialNumber\":\"HU1001AA\",\"elementAddress\":\"500\","
                + "\"model\":\"LTO\",\"devicesData\":[{\"deviceName\":\"tape13\",\"storageNodeName\":\"localhost\"},"
                + "{\"deviceName\":\"\",\"storageNodeName\":\"localhost\"}]}]}");
        assertEquals("[\"tape11\",\"tape12\",\"tape02\"]", get("/v3/global/jukeboxes/lib01").path("devices").toString());
        expect(404, "GET", "/v3/global/devices/tape13", null);
    }

    /** The status of a library operation on lib01, from the URL its answer points at. */
    private static JsonNode libraryOperation(String operation, String body) throws Exception {
        // The 202 answer's Location header points at the operation's status.
        String status = expect(202, "POST", "/v3/global/jukeboxes/lib01/op/" + operation, body).headers()
                .firstValue("Location").orElseThrow();
        return get(status.substring(status.indexOf("/v3/")));
    }

    /** Operations on the library configured by the libraries test: labels from the pool's template, mount, withdraw. */
    private void libraryOperations() throws Exception {
        // The string ends at "overrideExistingLabelPrompt": so each call appends true or false and
        // then the slot list.
        String label = "\"volumePool\":\"Default\",\"allowManualRecycle\":false,\"overrideExistingLabelPrompt\":";
        // Read before labeling, because the label below gives slot 2 the Default template's next
        // name.
        String next = get("/v3/global/labels/Default").path("next").asText();
        // slotList "2-3" labels slots 2 and 3; slot 2, index 1 in slotData, gets the name read
        // above.
        JsonNode status = libraryOperation("label", "{" + label + "false,\"slotList\":\"2-3\"}");
        assertEquals("Succeeded", status.path("status").asText());
        JsonNode slots = get("/v3/global/jukeboxes/lib01").path("slotData");
        assertEquals(next, slots.path(1).path("volumeName").asText());
        assertEquals("labeled", slots.path(2).path("status").asText());
        // Labeling slot 1 is accepted with 202 but the operation ends Failed.
        assertEquals("Failed", libraryOperation("label", "{" + label + "false,\"slotList\":\"1\"}").path("status").asText());
        // Slot 12 is beyond the library's eight slots and is refused at request time with 400.
        expect(400, "POST", "/v3/global/jukeboxes/lib01/op/label", "{" + label + "false,\"slotList\":\"12\"}");

        // a label with prompt asks before it labels a labeled tape again, and goes on once answered
        status = libraryOperation("label", "{" + label + "true,\"slotList\":\"2\"}");
        // With the prompt on, relabeling the already labeled slot 2 waits at Running for an
        // answer.
        assertEquals("Running", status.path("status").asText());
        // The operation's status path is built from the operationInstance in the status answer.
        String opStatus = "/v3/global/jukeboxes/lib01/opstatus/" + status.path("operationInstance").asText();
        expect(200, "POST", opStatus, "{\"operation\":\"PromptYes\"}");
        assertEquals("Succeeded", get(opStatus).path("status").asText());
        // After the operation has ended a second prompt answer is refused with 400.
        expect(400, "POST", opStatus, "{\"operation\":\"PromptNo\"}");
        String relabeled = get("/v3/global/jukeboxes/lib01").path("slotData").path(1).path("volumeName").asText();
        // No volume keeps the name from the first label, so the relabel gave slot 2 another name.
        assertEquals(0, get("/v3/global/volumes?q=name:" + next).path("count").asInt());

        String drive = "rd=localhost:/dev/nst1";
        status = libraryOperation("mount", "{\"slotList\":\"2\",\"devices\":[\"" + drive + "\"]}");
        assertEquals("Succeeded", status.path("status").asText());
        // The drive's device now shows the volume relabeled in slot 2.
        assertEquals(relabeled, get("/v3/global/devices/rd%253Dlocalhost%253A%252Fdev%252Fnst1").path("volumeLabel").asText());
        // Withdrawing slot 2 fails while its volume is mounted; it succeeds after the unmount, and
        // the slot then has no volume.
        assertEquals("Failed", libraryOperation("withdraw", "{\"slotList\":\"2\"}").path("status").asText());
        libraryOperation("unmount", "{\"slotList\":\"2\",\"devices\":[\"" + drive + "\"]}");
        assertEquals("Succeeded", libraryOperation("withdraw", "{\"slotList\":\"2\"}").path("status").asText());
        assertEquals("No", get("/v3/global/jukeboxes/lib01").path("slotData").path(1).path("hasVolume").asText());
    }
}
