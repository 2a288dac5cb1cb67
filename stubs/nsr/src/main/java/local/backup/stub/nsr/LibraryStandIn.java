// Stand-in for the backup server's native client library: the tape libraries attached to the
// storage nodes, hardware these machines lack. Each library of nsr-seed.json's "libraries"
// (storage node to its libraries: model, serial number, control port, slots with the volumes in
// them, drives) is found by a scan of its storage node: "Discover" records it as an "NSR
// unconfigured library"; "Configure and Enable" / "Configure but Disable" configure it as an "NSR
// jukebox" with one "NSR device" per drive. A configured library reports its slots and devices.
package local.backup.stub.nsr;

import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.DeviceData;
import com.emc.nw.comm.msg.LibraryData;
import com.emc.nw.comm.msg.SlotData;
import com.emc.nw.comm.msg.Volume;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class LibraryStandIn {

    private final ResourceStore rap;
    private final String server;
    private final JsonNode libraries;

    LibraryStandIn(ResourceStore rap, String server) throws IOException {
        this.rap = rap;
        this.server = server;
        try (InputStream in = LibraryStandIn.class.getResourceAsStream("nsr-seed.json")) {
            libraries = new ObjectMapper().readTree(in).path("libraries");
        }
    }

    /**
     * The slots of the configured library (each with the barcode of the tape in it, and the
     * volume of that name when one is known) and its devices as the resource database holds them.
     */
    LibraryData slotsAndDevices(String jukebox, MediaStore media) throws Exception {
        List<ResourceStore.Entry> found = rap.find(new Attr[] {new Attr("type", "NSR jukebox"), new Attr("name", jukebox)});
        if (found.isEmpty()) {
            throw new JniErrorinfoException(JniErrorinfoException.NOT_FOUND_EXCEPTION, null, "Library " + jukebox + " does not exist.");
        }
        JsonNode library = null;
        for (JsonNode node : libraries) {
            for (JsonNode l : node) {
                library = l.path("name").asText().equals(jukebox) ? l : library;
            }
        }
        List<SlotData> slots = new ArrayList<>();
        JsonNode seeded = library == null ? new ObjectMapper().createArrayNode() : library.path("slots");
        for (int i = 0; i < seeded.size(); i++) {
            SlotData slot = new SlotData();
            String barcode = seeded.path(i).asText("");
            slot.setSlot_name(Integer.toString(i + 1));
            slot.setHas_volume(barcode.isEmpty() ? "No" : "Yes");
            slot.setSTL_barcodes(barcode.isEmpty() ? null : barcode);
            Volume[] volumes = barcode.isEmpty() ? new Volume[0] : media.volumes(new Attr[] {new Attr("name", barcode)}, false);
            if (volumes.length > 0) {
                slot.setVolume_name(volumes[0].getName());
                slot.setVolume_id(volumes[0].getId());
                slot.setVolume_pool(volumes[0].getPool());
            }
            slot.setStatus(barcode.isEmpty() ? "empty" : volumes.length > 0 ? "labeled" : "unlabeled");
            slots.add(slot);
        }
        List<DeviceData> devices = new ArrayList<>();
        String[] names = found.get(0).attrs.getOrDefault("devices", new String[0]);
        for (String name : names) {
            for (ResourceStore.Entry d : rap.find(new Attr[] {new Attr("type", "NSR device"), new Attr("name", name)})) {
                DeviceData device = new DeviceData();
                device.setName(name);
                device.setEnabled(d.get("enabled"));
                device.setVolume_name(d.get("volume name"));
                device.setHas_volume(d.get("volume name") == null ? "No" : "Yes");
                devices.add(device);
            }
        }
        return new LibraryData(slots.toArray(new SlotData[0]), devices.toArray(new DeviceData[0]));
    }

    private static List<String> features(JsonNode library) {
        List<String> features = new ArrayList<>();
        library.path("features").forEach(f -> features.add(f.asText()));
        return features;
    }

    /** Scans the storage node for libraries in the mode given (its attribute value). */
    void scan(String storageNode, String type, String mode) throws Exception {
        if (rap.find(new Attr[] {new Attr("type", "NSR Storage Node"), new Attr("name", storageNode)}).isEmpty()) {
            throw new JniErrorinfoException(JniErrorinfoException.NOT_FOUND_EXCEPTION, null,
                    "Storage node " + storageNode + " does not exist.");
        }
        JsonNode found = libraries.path(storageNode.equals(server) ? "${server}" : storageNode);
        for (JsonNode library : found) {
            if (!type.equalsIgnoreCase(library.path("type").asText("SCSI"))) {
                continue;
            }
            String name = library.path("name").asText();
            boolean configured = !rap.find(new Attr[] {new Attr("type", "NSR jukebox"), new Attr("name", name)}).isEmpty();
            List<ResourceStore.Entry> unconfigured = rap.find(new Attr[] {new Attr("type", "NSR unconfigured library"),
                new Attr("name", name)});
            List<String> driveIds = new ArrayList<>();
            List<String> drivePaths = new ArrayList<>();
            List<String> driveAddresses = new ArrayList<>();
            for (JsonNode drive : library.path("drives")) {
                driveIds.add(drive.path("serial").asText());
                drivePaths.add(drive.path("path").asText());
                driveAddresses.add(drive.path("address").asText());
            }
            List<String> volumes = new ArrayList<>();
            int slotCount = library.path("slots").size();
            for (int i = 0; i < slotCount; i++) {
                String volume = library.path("slots").path(i).asText("");
                if (!volume.isEmpty()) {
                    volumes.add(volume);
                }
            }
            if (configured) {
                continue;
            }
            if (mode.equals("Discover")) {
                if (unconfigured.isEmpty()) {
                    rap.create(new Attr[] {new Attr("type", "NSR unconfigured library"), new Attr("name", name),
                        new Attr("library types", library.path("type").asText("SCSI")), new Attr("silo library", "No"),
                        new Attr("storage nodes", storageNode), new Attr("control ports", storageNode + ":" + library.path("controlPort").asText()),
                        new Attr("model", library.path("model").asText()), new Attr("hostname", storageNode),
                        new Attr("serial number", library.path("serial").asText()),
                        new Attr("drive count", Integer.toString(driveIds.size())), new Attr("drive base", "1"),
                        new Attr("drive addrs", driveAddresses), new Attr("drive ids", driveIds),
                        new Attr("unconfigured devices", drivePaths), new Attr("to be configured devices", drivePaths),
                        new Attr("slot count", Integer.toString(slotCount)), new Attr("slot base", "1"),
                        new Attr("ie count", "0"), new Attr("ie base", "0"),
                        new Attr("media transport count", "1"), new Attr("media transport base", "1"),
                        new Attr("feature list", features(library))});
                }
                continue;
            }
            for (ResourceStore.Entry e : unconfigured) {
                rap.delete(new com.emc.nw.comm.msg.ResourceId(e.resNum, e.seq));
            }
            List<String> devices = new ArrayList<>();
            // no drive holds a volume yet
            List<String> empty = new ArrayList<>();
            for (JsonNode drive : library.path("drives")) {
                String device = "rd=" + storageNode + ":" + drive.path("path").asText();
                devices.add(device);
                empty.add("");
                rap.create(new Attr[] {new Attr("type", "NSR device"), new Attr("name", device),
                    new Attr("media type", drive.path("mediaType").asText()), new Attr("storage node", storageNode),
                    new Attr("enabled", mode.equals("Configure and Enable") ? "Yes" : "No"),
                    new Attr("hardware id", drive.path("serial").asText())});
            }
            rap.create(new Attr[] {new Attr("type", "NSR jukebox"), new Attr("name", name),
                new Attr("model", library.path("model").asText()),
                new Attr("enabled", mode.equals("Configure and Enable") ? "Yes" : "No"),
                new Attr("control port", storageNode + ":" + library.path("controlPort").asText()),
                new Attr("devices", devices), new Attr("device hardware ids", driveIds),
                new Attr("jukebox serial number", library.path("serial").asText()),
                new Attr("available slots", "1-" + slotCount), new Attr("physical slots", "1-" + slotCount),
                new Attr("volumes", volumes),
                new Attr("loaded volumes", empty), new Attr("loaded slots", empty),
                new Attr("number drives", Integer.toString(driveIds.size())),
                new Attr("number devices", Integer.toString(devices.size())), new Attr("hostname", storageNode),
                new Attr("jukebox features", features(library)), new Attr("auto clean", "Yes"),
                new Attr("auto media management", "No")});
        }
    }
}
