// Stand-in for the backup server's native client library: the tape libraries attached to the
// storage nodes, hardware these machines lack. Each library of nsr-seed.json's "libraries"
// (storage node to its libraries: model, serial number, control port, slots with the volumes in
// them, drives) is found by a scan of its storage node: "Discover" records it as an "NSR
// unconfigured library"; "Configure and Enable" / "Configure but Disable" configure it as an "NSR
// jukebox" with one "NSR device" per drive (a reconfigure gives its drives the devices named). A
// configured library reports its slots and devices, and carries out library operations at once
// on the tapes in its slots and its drives (a label labels each tape through a drive as a device
// label does; a label with prompt waits for an answer when a tape is labeled already), each
// recorded as an "NSR operation status".
package local.backup.stub.nsr;

import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.DeviceData;
import com.emc.nw.comm.msg.DriveData;
import com.emc.nw.comm.msg.LibConfigDriveData;
import com.emc.nw.comm.msg.LibOpResponse;
import com.emc.nw.comm.msg.LibraryData;
import com.emc.nw.comm.msg.LibraryOperationData;
import com.emc.nw.comm.msg.OpStatus;
import com.emc.nw.comm.msg.ReconfigStorageNodeLibraryInput;
import com.emc.nw.comm.msg.SlotData;
import com.emc.nw.comm.msg.Volume;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

class LibraryStandIn {

    private final ResourceStore rap;
    private final String server;
    private final JsonNode libraries;
    private final MediaStore media;
    private final DeviceOperations drives;
    /** Per configured library: the barcode of the tape in each slot ("" for an empty slot). */
    private final Map<String, String[]> tapes = new HashMap<>();
    /** Per configured library: the label read or written on the tape in each slot (a seeded tape's is its barcode). */
    private final Map<String, String[]> labels = new HashMap<>();
    /** Label operations waiting for the answer to their prompt, by operation instance. */
    private final Map<String, LibraryOperationData> prompting = new HashMap<>();
    private final AtomicLong instances = new AtomicLong(System.currentTimeMillis() / 1000);

    LibraryStandIn(ResourceStore rap, String server, MediaStore media, DeviceOperations drives) throws IOException {
        this.rap = rap;
        this.server = server;
        this.media = media;
        this.drives = drives;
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
        String[] barcodes = tapes(jukebox);
        List<SlotData> slots = new ArrayList<>();
        for (int i = 0; i < barcodes.length; i++) {
            SlotData slot = new SlotData();
            String barcode = barcodes[i];
            slot.setSlot_name(Integer.toString(i + 1));
            slot.setHas_volume(barcode.isEmpty() ? "No" : "Yes");
            slot.setSTL_barcodes(barcode.isEmpty() ? null : barcode);
            Volume[] volumes = barcode.isEmpty() ? new Volume[0] : media.volumes(new Attr[] {new Attr("name", labels.get(jukebox)[i])}, false);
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
            int slotCount = library.path("slots").size();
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
            configure(library, storageNode, mode.equals("Configure and Enable"), new HashMap<>());
        }
    }

    /**
     * Configures the library found by a scan of the storage node as an "NSR jukebox" with a device
     * per drive (named as given by drive serial number, else from the drive's path on the node).
     */
    private void configure(JsonNode library, String storageNode, boolean enable, Map<String, String> deviceNames)
            throws Exception {
        String name = library.path("name").asText();
        List<String> driveIds = new ArrayList<>();
        library.path("drives").forEach(drive -> driveIds.add(drive.path("serial").asText()));
        List<String> volumes = new ArrayList<>();
        int slotCount = library.path("slots").size();
        library.path("slots").forEach(slot -> volumes.add(slot.asText("")));
        volumes.removeIf(String::isEmpty);
        List<String> devices = new ArrayList<>();
        // no drive holds a volume yet
        List<String> empty = new ArrayList<>();
        List<Attr[]> made = new ArrayList<>();
        for (JsonNode drive : library.path("drives")) {
            String device = deviceNames.getOrDefault(drive.path("serial").asText(),
                "rd=" + storageNode + ":" + drive.path("path").asText());
            devices.add(device);
            empty.add("");
            made.add(new Attr[] {new Attr("type", "NSR device"), new Attr("name", device),
                new Attr("media type", drive.path("mediaType").asText()), new Attr("storage node", storageNode),
                new Attr("enabled", enable ? "Yes" : "No"),
                new Attr("hardware id", drive.path("serial").asText())});
        }
        // the devices first: one that the store refuses leaves the found library and the devices as they were
        makeDevices(made);
        for (ResourceStore.Entry e : rap.find(new Attr[] {new Attr("type", "NSR unconfigured library"), new Attr("name", name)})) {
            rap.delete(new com.emc.nw.comm.msg.ResourceId(e.resNum, e.seq));
        }
        rap.create(new Attr[] {new Attr("type", "NSR jukebox"), new Attr("name", name),
            new Attr("model", library.path("model").asText()),
            new Attr("enabled", enable ? "Yes" : "No"),
            new Attr("control port", storageNode + ":" + library.path("controlPort").asText()),
            new Attr("devices", devices), new Attr("device hardware ids", driveIds),
            new Attr("jukebox serial number", library.path("serial").asText()),
            new Attr("available slots", "1-" + slotCount), new Attr("physical slots", List.of("1", Integer.toString(slotCount))),
            new Attr("jukebox options", List.of()), new Attr("match bar code labels", "No"),
            new Attr("volumes", volumes),
            new Attr("loaded volumes", empty), new Attr("loaded slots", empty),
            new Attr("number drives", Integer.toString(driveIds.size())),
            new Attr("number devices", Integer.toString(devices.size())), new Attr("hostname", storageNode),
            new Attr("jukebox features", features(library)), new Attr("auto clean", "Yes"),
            new Attr("auto media management", "No")});
    }

    /** Makes the devices; when the store refuses one, those made before it go again. */
    private void makeDevices(List<Attr[]> made) throws Exception {
        List<com.emc.nw.comm.msg.ResourceId> created = new ArrayList<>();
        try {
            for (Attr[] device : made) {
                created.add(rap.create(device));
            }
        } catch (Exception e) {
            created.forEach(rap::delete);
            throw e;
        }
    }

    /** The seeded library of the storage node by name, or null. */
    private JsonNode library(String storageNode, String name) {
        for (JsonNode library : libraries.path(storageNode.equals(server) ? "${server}" : storageNode)) {
            if (library.path("name").asText().equals(name)) {
                return library;
            }
        }
        return null;
    }

    /**
     * Configures an unconfigured library found by a scan, with the device names given for its
     * drives; a reconfigure (type 2) reconfigures the drives of a configured library.
     */
    void configure(ReconfigStorageNodeLibraryInput input) throws Exception {
        if (input.getLibraryConfType() == 2) {
            reconfigure(input);
            return;
        }
        JsonNode library = library(input.getStorageNode(), input.getLibraryName());
        if (library == null || rap.find(new Attr[] {new Attr("type", "NSR unconfigured library"),
                new Attr("name", input.getLibraryName())}).isEmpty()) {
            throw new JniErrorinfoException(JniErrorinfoException.NOT_FOUND_EXCEPTION, null,
                    "Library " + input.getLibraryName() + " is not an unconfigured library of " + input.getStorageNode() + ".");
        }
        Map<String, String> deviceNames = new HashMap<>();
        for (LibConfigDriveData drive : input.getDrivesData() == null ? new LibConfigDriveData[0] : input.getDrivesData()) {
            if (drive.getDevicesData() != null && drive.getDevicesData().length > 0) {
                deviceNames.put(drive.getDriveSerialNumber(), drive.getDevicesData()[0].getDeviceName());
            }
        }
        configure(library, input.getStorageNode(), true, deviceNames);
    }

    /**
     * Reconfigures the drives given of the configured library: a drive given with devices then has
     * the devices given (each made when new, on the storage node given) and none other; a device
     * that goes must hold no volume, and a drive that the library lacks, a device that another
     * drive has or a device that the store refuses (one without a name) are refused.
     */
    private synchronized void reconfigure(ReconfigStorageNodeLibraryInput input) throws Exception {
        String name = input.getLibraryName();
        ResourceStore.Entry jukebox = jukebox(name);
        JsonNode library = library(input.getStorageNode(), name);
        List<String> devices = new ArrayList<>(Arrays.asList(attr(name, "devices")));
        List<String> ids = new ArrayList<>(Arrays.asList(Arrays.copyOf(attr(name, "device hardware ids"), devices.size())));
        String[] loadedVolumes = Arrays.copyOf(attr(name, "loaded volumes"), devices.size());
        String[] loadedSlots = Arrays.copyOf(attr(name, "loaded slots"), devices.size());
        List<String> gone = new ArrayList<>();
        List<Attr[]> made = new ArrayList<>();
        for (LibConfigDriveData drive : input.getDrivesData()) {
            String serial = drive.getDriveSerialNumber();
            JsonNode seeded = null;
            for (JsonNode d : library == null ? new ObjectMapper().createArrayNode() : library.path("drives")) {
                seeded = d.path("serial").asText().equals(serial) ? d : seeded;
            }
            if (seeded == null) {
                throw new JniErrorinfoException(JniErrorinfoException.IA_EXCEPTION, null,
                        "Drive " + serial + " is not a drive of library " + name + ".");
            }
            if (drive.getDevicesData() == null) {
                continue;
            }
            List<String> given = new ArrayList<>();
            for (com.emc.nw.comm.msg.LibConfigDeviceData d : drive.getDevicesData()) {
                given.add(d.getDeviceName());
                int at = devices.indexOf(d.getDeviceName());
                if (at >= 0 && !serial.equals(ids.get(at))
                        || at < 0 && !rap.find(new Attr[] {new Attr("type", "NSR device"), new Attr("name", d.getDeviceName())}).isEmpty()) {
                    throw new JniErrorinfoException(JniErrorinfoException.IA_EXCEPTION, null,
                            "Device " + d.getDeviceName() + " is a device of another drive.");
                }
                if (at < 0) {
                    devices.add(d.getDeviceName());
                    ids.add(serial);
                    made.add(new Attr[] {new Attr("type", "NSR device"), new Attr("name", d.getDeviceName()),
                        new Attr("media type", seeded.path("mediaType").asText()),
                        new Attr("storage node", d.getStorageNodeName() == null ? input.getStorageNode() : d.getStorageNodeName()),
                        new Attr("enabled", jukebox.get("enabled")), new Attr("hardware id", serial)});
                }
            }
            for (int i = 0; i < devices.size(); i++) {
                if (serial.equals(ids.get(i)) && !given.contains(devices.get(i)) && !gone.contains(devices.get(i))) {
                    if (i < loadedVolumes.length && loadedVolumes[i] != null && !loadedVolumes[i].isEmpty()) {
                        throw new JniErrorinfoException(JniErrorinfoException.IA_EXCEPTION, null,
                                "Device " + devices.get(i) + " holds volume " + loadedVolumes[i] + "; unload it first.");
                    }
                    gone.add(devices.get(i));
                }
            }
        }
        // the new devices first: one that the store refuses leaves the drives as they were
        makeDevices(made);
        for (String device : gone) {
            int at = devices.indexOf(device);
            devices.remove(at);
            ids.remove(at);
            rap.find(new Attr[] {new Attr("type", "NSR device"), new Attr("name", device)})
                .forEach(e -> rap.delete(new com.emc.nw.comm.msg.ResourceId(e.resNum, e.seq)));
        }
        // the devices in the order of their drives, each keeping the volume loaded in it
        List<String> ordered = new ArrayList<>();
        List<String> orderedIds = new ArrayList<>();
        List<String> volumes = new ArrayList<>();
        List<String> slots = new ArrayList<>();
        List<String> before = Arrays.asList(attr(name, "devices"));
        for (JsonNode drive : library.path("drives")) {
            for (int i = 0; i < devices.size(); i++) {
                if (drive.path("serial").asText().equals(ids.get(i))) {
                    int at = before.indexOf(devices.get(i));
                    ordered.add(devices.get(i));
                    orderedIds.add(ids.get(i));
                    volumes.add(at < 0 || loadedVolumes[at] == null ? "" : loadedVolumes[at]);
                    slots.add(at < 0 || loadedSlots[at] == null ? "" : loadedSlots[at]);
                }
            }
        }
        rap.set(jukebox, new Attr[] {new Attr("devices", ordered), new Attr("device hardware ids", orderedIds),
            new Attr("number devices", Integer.toString(ordered.size())),
            new Attr("loaded volumes", volumes), new Attr("loaded slots", slots)});
    }

    /** The drives of the storage node's library, each configured when a device has its serial number as hardware id. */
    DriveData[] drives(String storageNode, String name) {
        JsonNode library = library(storageNode, name);
        List<DriveData> drives = new ArrayList<>();
        for (JsonNode seeded : library == null ? new ObjectMapper().createArrayNode() : library.path("drives")) {
            DriveData drive = new DriveData();
            String path = seeded.path("path").asText();
            drive.setName(path);
            drive.setDeviceType(seeded.path("mediaType").asText());
            drive.setDriveType(seeded.path("mediaType").asText());
            drive.setDriveNumber(drives.size() + 1);
            drive.setDriveSerialNumber(seeded.path("serial").asText());
            drive.setElementAddress(seeded.path("address").asText());
            List<ResourceStore.Entry> devices = rap.find(new Attr[] {new Attr("type", "NSR device"),
                new Attr("hardware id", seeded.path("serial").asText())});
            drive.setConfigured(!devices.isEmpty());
            drive.setNumberOfDevices(devices.size());
            drive.setDevices(devices.stream().map(d -> d.get("name")).toArray(String[]::new));
            drives.add(drive);
        }
        return drives.toArray(new DriveData[0]);
    }

    /** The tapes in the library's slots: the seeded ones until an operation moves one. */
    private synchronized String[] tapes(String jukebox) {
        if (!tapes.containsKey(jukebox)) {
            List<String> seeded = new ArrayList<>();
            for (JsonNode node : libraries) {
                for (JsonNode library : node) {
                    if (library.path("name").asText().equals(jukebox)) {
                        library.path("slots").forEach(slot -> seeded.add(slot.asText("")));
                    }
                }
            }
            tapes.put(jukebox, seeded.toArray(new String[0]));
            labels.put(jukebox, seeded.toArray(new String[0]));
        }
        return tapes.get(jukebox);
    }

    private ResourceStore.Entry jukebox(String name) throws JniErrorinfoException {
        List<ResourceStore.Entry> found = rap.find(new Attr[] {new Attr("type", "NSR jukebox"), new Attr("name", name)});
        if (found.isEmpty()) {
            throw new JniErrorinfoException(JniErrorinfoException.NOT_FOUND_EXCEPTION, null, "Library " + name + " does not exist.");
        }
        return found.get(0);
    }

    /** Carries out a library operation on the library and records its status under a new operation instance. */
    synchronized LibOpResponse operate(LibraryOperationData operation) throws Exception {
        ResourceStore.Entry jukebox = jukebox(operation.getJukeboxName());
        tapes(jukebox.get("name"));
        String instance = Long.toString(instances.incrementAndGet());
        long now = System.currentTimeMillis() / 1000;
        rap.create(new Attr[] {new Attr("type", "NSR operation status"), new Attr("name", instance),
            new Attr("operation instance", instance), new Attr("operation source", "GUI jb op"),
            new Attr("command", COMMANDS[operation.getLibraryOperation()] + " " + jukebox.get("name")
                + (operation.getSlotList() == null ? "" : " -S " + String.join(",", operation.getSlotList()))),
            new Attr("cancellation", "none"), new Attr("start time", Long.toString(now))});
        carryOut(instance, operation, operation.getLibraryOperation() == 4);
        LibOpResponse response = new LibOpResponse();
        response.setOperationInstance(instance);
        return response;
    }

    private static final String[] COMMANDS = {"", "mount", "unmount", "label", "label", "inventory", "deposit", "withdraw",
        "reset", "load"};

    private void carryOut(String instance, LibraryOperationData operation, boolean prompt) {
        ResourceStore.Entry status = status(instance);
        String jukebox = operation.getJukeboxName();
        List<String> progress = new ArrayList<>();
        try {
            List<Integer> slots = slots(operation, tapes.get(jukebox).length);
            switch (operation.getLibraryOperation()) {
                case 3:
                case 4:
                    for (int slot : slots) {
                        Volume labeled = volume(labels.get(jukebox)[slot]);
                        if (labeled != null && prompt) {
                            prompting.put(instance, operation);
                            rap.set(status, new Attr[] {new Attr("status", "running"), new Attr("progress", progress),
                                new Attr("prompt", "Volume " + labeled.getName() + " in slot " + (slot + 1)
                                    + " is labeled already. Label it again?"),
                                new Attr("last update", Long.toString(System.currentTimeMillis() / 1000))});
                            return;
                        }
                        if (labeled != null && operation.getLibraryOperationValue() != 1) {
                            throw new IllegalStateException("volume " + labeled.getName() + " in slot " + (slot + 1)
                                + " is labeled already and may not be recycled");
                        }
                    }
                    for (int slot : slots) {
                        progress.add(label(operation, slot));
                    }
                    break;
                case 5:
                    for (int slot : slots) {
                        String barcode = tapes.get(jukebox)[slot];
                        // the label read from the tape is the one last written on it
                        labels.get(jukebox)[slot] = volume(labels.get(jukebox)[slot]) != null ? labels.get(jukebox)[slot] : "";
                        progress.add("slot " + (slot + 1) + ": " + (barcode.isEmpty() ? "empty"
                            : labels.get(jukebox)[slot].isEmpty() ? barcode + " unlabeled" : barcode + " volume " + labels.get(jukebox)[slot]));
                    }
                    break;
                case 1:
                case 9:
                    progress.add(load(operation, slots, operation.getLibraryOperation() == 1));
                    break;
                case 2:
                case 8:
                    progress.addAll(unload(operation, operation.getLibraryOperation() == 8));
                    break;
                case 7:
                    for (int slot : slots) {
                        if (Arrays.asList(attr(jukebox, "loaded slots")).contains(Integer.toString(slot + 1))) {
                            throw new IllegalStateException("the tape of slot " + (slot + 1) + " is loaded in a drive");
                        }
                        progress.add("withdrew " + (tapes.get(jukebox)[slot].isEmpty() ? "nothing" : tapes.get(jukebox)[slot])
                            + " from slot " + (slot + 1));
                        tapes.get(jukebox)[slot] = "";
                        labels.get(jukebox)[slot] = "";
                    }
                    break;
                default:
                    throw new IllegalStateException("the library has no import/export port to deposit from");
            }
            List<String> volumes = new ArrayList<>();
            for (String label : labels.get(jukebox)) {
                if (!label.isEmpty() && volume(label) != null) {
                    volumes.add(label);
                }
            }
            rap.set(jukebox(jukebox), new Attr[] {new Attr("volumes", volumes)});
            rap.set(status, new Attr[] {new Attr("status", "succeeded"), new Attr("completion code", "0"),
                new Attr("progress", progress), new Attr("prompt"),
                new Attr("last update", Long.toString(System.currentTimeMillis() / 1000))});
        } catch (IllegalStateException | JniErrorinfoException e) {
            rap.set(status, new Attr[] {new Attr("status", "failed"), new Attr("completion code", "1"),
                new Attr("progress", progress), new Attr("error message", e.getMessage()), new Attr("prompt"),
                new Attr("last update", Long.toString(System.currentTimeMillis() / 1000))});
        }
    }

    /** Labels the tape of the slot through the first drive given (or the library's first drive), as a device label does. */
    private String label(LibraryOperationData operation, int slot) throws JniErrorinfoException {
        String jukebox = operation.getJukeboxName();
        String barcode = tapes.get(jukebox)[slot];
        if (barcode.isEmpty()) {
            throw new IllegalStateException("slot " + (slot + 1) + " is empty");
        }
        String name = operation.isBarcodeMatch() ? barcode : nextLabel(operation);
        // a relabel replaces the tape's volume and its save sets
        Volume old = volume(labels.get(jukebox)[slot]);
        if (old != null && !old.getName().equals(name)) {
            media.deleteVolume(old.getId().getShortId(), true);
        }
        ResourceStore.Entry drive = device(operation.getDevices() == null ? attr(jukebox, "devices")[0] : operation.getDevices()[0]);
        rap.set(drive, new Attr[] {new Attr("volume label", name), new Attr("volume pool", operation.getVolumePool())});
        Volume volume = drives.label(drive, null);
        rap.set(drive, new Attr[] {new Attr("volume label"), new Attr("volume pool")});
        labels.get(jukebox)[slot] = volume.getName();
        return "labeled " + barcode + " of slot " + (slot + 1) + " as volume " + volume.getName() + " in pool " + volume.getPool();
    }

    /** The next label of the pool's label template (the first label of the operation is the one it was given). */
    private String nextLabel(LibraryOperationData operation) {
        List<ResourceStore.Entry> pools = rap.find(new Attr[] {new Attr("type", "NSR pool"), new Attr("name", operation.getVolumePool())});
        List<ResourceStore.Entry> templates = pools.isEmpty() ? List.of() : rap.find(new Attr[] {new Attr("type", "NSR label"),
            new Attr("name", pools.get(0).get("label template"))});
        return templates.isEmpty() ? operation.getVolumeTemplate() : templates.get(0).get("next");
    }

    /** Loads the volume of the first slot given into the first drive given or the first empty drive, and mounts it if asked. */
    private String load(LibraryOperationData operation, List<Integer> slots, boolean mount) throws JniErrorinfoException {
        String jukebox = operation.getJukeboxName();
        int slot = slots.get(0);
        Volume volume = volume(labels.get(jukebox)[slot]);
        if (volume == null) {
            throw new IllegalStateException("slot " + (slot + 1) + " holds no labeled volume");
        }
        String[] devices = attr(jukebox, "devices");
        String[] loadedVolumes = Arrays.copyOf(attr(jukebox, "loaded volumes"), devices.length);
        String[] loadedSlots = Arrays.copyOf(attr(jukebox, "loaded slots"), devices.length);
        int drive = -1;
        for (int i = 0; i < devices.length && drive < 0; i++) {
            boolean asked = operation.getDevices() == null ? loadedVolumes[i] == null || loadedVolumes[i].isEmpty()
                : devices[i].equals(operation.getDevices()[0]);
            drive = asked ? i : drive;
        }
        if (drive < 0) {
            throw new IllegalStateException("no drive of the library is free");
        }
        if (loadedVolumes[drive] != null && !loadedVolumes[drive].isEmpty()) {
            throw new IllegalStateException("drive " + devices[drive] + " holds volume " + loadedVolumes[drive]);
        }
        loadedVolumes[drive] = volume.getName();
        loadedSlots[drive] = Integer.toString(slot + 1);
        rap.set(jukebox(jukebox), new Attr[] {new Attr("loaded volumes", Arrays.asList(loadedVolumes)),
            new Attr("loaded slots", Arrays.asList(loadedSlots))});
        rap.set(device(devices[drive]), new Attr[] {new Attr("volume label", volume.getName()),
            new Attr("volume id", volume.getId().getShortId()), new Attr("volume pool", volume.getPool()),
            mount ? new Attr("volume name", volume.getName()) : new Attr("volume name")});
        return (mount ? "mounted volume " : "loaded volume ") + volume.getName() + " of slot " + (slot + 1) + " in " + devices[drive];
    }

    /** Unloads the drives given (all of the library's drives for a reset), putting their tapes back into their slots. */
    private List<String> unload(LibraryOperationData operation, boolean all) throws JniErrorinfoException {
        String jukebox = operation.getJukeboxName();
        String[] devices = attr(jukebox, "devices");
        String[] loadedVolumes = Arrays.copyOf(attr(jukebox, "loaded volumes"), devices.length);
        String[] loadedSlots = Arrays.copyOf(attr(jukebox, "loaded slots"), devices.length);
        List<String> unloaded = new ArrayList<>();
        for (int i = 0; i < devices.length; i++) {
            if ((all || operation.getDevices() == null || Arrays.asList(operation.getDevices()).contains(devices[i]))
                    && loadedVolumes[i] != null && !loadedVolumes[i].isEmpty()) {
                unloaded.add("unloaded volume " + loadedVolumes[i] + " from " + devices[i] + " into slot " + loadedSlots[i]);
                loadedVolumes[i] = "";
                loadedSlots[i] = "";
                rap.set(device(devices[i]), new Attr[] {new Attr("volume name"), new Attr("volume label"), new Attr("volume id")});
            }
        }
        if (unloaded.isEmpty() && !all) {
            throw new IllegalStateException("no volume is loaded in the drives given");
        }
        rap.set(jukebox(jukebox), new Attr[] {new Attr("loaded volumes", Arrays.asList(loadedVolumes)),
            new Attr("loaded slots", Arrays.asList(loadedSlots))});
        return unloaded;
    }

    /** The slots (from 0) an operation names: its list of single slots or its range; all slots when it names none. */
    private static List<Integer> slots(LibraryOperationData operation, int count) {
        List<Integer> slots = new ArrayList<>();
        if (operation.getSlotList() == null) {
            for (int i = 0; i < count; i++) {
                slots.add(i);
            }
        } else if (operation.getFirstSlotName() > 0) {
            for (int i = operation.getFirstSlotName(); i <= operation.getLastSlotName(); i++) {
                slots.add(i - 1);
            }
        } else {
            for (String slot : operation.getSlotList()) {
                slots.add(Integer.parseInt(slot.trim()) - 1);
            }
        }
        return slots;
    }

    /** Answers the prompt of a waiting operation, or cancels it. */
    synchronized OpStatus operationStatus(String instance, String answer) throws Exception {
        ResourceStore.Entry status = status(instance);
        if (status == null) {
            throw new JniErrorinfoException(JniErrorinfoException.NOT_FOUND_EXCEPTION, null, "Operation " + instance + " does not exist.");
        }
        LibraryOperationData waiting = prompting.remove(instance);
        if (waiting == null) {
            throw new JniErrorinfoException(JniErrorinfoException.IA_EXCEPTION, null,
                    "Operation " + instance + " has " + status.get("status") + " and waits for nothing.");
        }
        OpStatus answered = new OpStatus(new com.emc.nw.comm.msg.ResourceId(status.resNum, status.seq));
        answered.setPromptResponse(answer.startsWith("prompt_") ? answer.substring("prompt_".length()) : null);
        if (answer.equals("prompt_yes")) {
            waiting.setLibraryOperationValue(1);
            carryOut(instance, waiting, false);
        } else {
            rap.set(status, new Attr[] {new Attr("status", "failed"), new Attr("completion code", "1"), new Attr("prompt"),
                new Attr("cancellation", answer.startsWith("cancel_") ? answer.substring("cancel_".length()) : "none"),
                new Attr("error message", answer.equals("prompt_no") ? "the label was declined" : "the operation was cancelled"),
                new Attr("last update", Long.toString(System.currentTimeMillis() / 1000))});
        }
        return answered;
    }

    private ResourceStore.Entry status(String instance) {
        List<ResourceStore.Entry> found = rap.find(new Attr[] {new Attr("type", "NSR operation status"),
            new Attr("operation instance", instance)});
        return found.isEmpty() ? null : found.get(0);
    }

    private String[] attr(String jukebox, String name) throws JniErrorinfoException {
        return jukebox(jukebox).attrs.getOrDefault(name, new String[0]);
    }

    private ResourceStore.Entry device(String name) {
        List<ResourceStore.Entry> found = rap.find(new Attr[] {new Attr("type", "NSR device"), new Attr("name", name)});
        if (found.isEmpty()) {
            throw new IllegalStateException("device " + name + " is not a drive of the library");
        }
        return found.get(0);
    }

    private Volume volume(String name) {
        Volume[] found = name.isEmpty() ? new Volume[0] : media.volumes(new Attr[] {new Attr("name", name)}, false);
        return found.length == 0 ? null : found[0];
    }
}
