// Stand-in for the backup server's native client library: the storage node's side of a device's
// "volume operation" attribute. A stored operation stays in progress for a moment, as on a storage
// node, and is then carried out on the stored device and the media database: a label creates the
// volume (from the pool and the label template, whose next label moves on), mount and unmount
// set or clear the device's mounted volume, verify label reads the volume's label, erase drops
// the volume with its save sets. The device's attribute is then cleared.
package local.backup.stub.nsr;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.LgUid;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.Volume;

import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class DeviceOperations {

    /** How long an operation stays in progress before the storage node has carried it out. */
    private static final long MILLIS_IN_PROGRESS = 1500;

    private final ResourceStore rap;
    private final MediaStore media;
    private final ScheduledExecutorService node = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "storage node");
        t.setDaemon(true);
        return t;
    });

    DeviceOperations(ResourceStore rap, MediaStore media) {
        this.rap = rap;
        this.media = media;
    }

    /**
     * Called after each update of the resource database (with the resource as it was before): a
     * device given an operation starts it.
     */
    void updated(Resource before, Resource update) {
        Resource stored = rap.get(update.getResId(), null);
        String operation = stored.getString("volume operation");
        if ("NSR device".equals(stored.getString("type")) && update.getAttr("volume operation") != null
                && operation != null) {
            node.schedule(() -> carryOut(stored.getString("name"), operation, before.getString("volume name")),
                    MILLIS_IN_PROGRESS, TimeUnit.MILLISECONDS);
        }
    }

    /** Carries out the operation; a refused one leaves the device's mounted volume (mounted before its request) as it was. */
    private void carryOut(String deviceName, String operation, String mounted) {
        List<ResourceStore.Entry> found = rap.find(new Attr[] {new Attr("type", "NSR device"), new Attr("name", deviceName)});
        if (found.isEmpty()) {
            return;
        }
        ResourceStore.Entry device = found.get(0);
        Volume volume = volume(device.get("volume id"));
        String message;
        try {
            switch (operation) {
                case "Label":
                case "Label without mount":
                    volume = label(device, volume);
                    message = "labeled volume " + volume.getName();
                    rap.set(device, new Attr[] {new Attr("volume label", volume.getName()),
                        new Attr("volume id", volume.getId().getShortId()), new Attr("volume pool", volume.getPool()),
                        operation.equals("Label") ? new Attr("volume name", volume.getName()) : new Attr("volume name")});
                    break;
                case "Mount":
                    String label = device.get("volume label");
                    volume = label == null ? volume : byName(label);
                    if (volume == null) {
                        throw new IllegalStateException("volume " + label + " is not known");
                    }
                    message = "mounted volume " + volume.getName();
                    rap.set(device, new Attr[] {new Attr("volume name", volume.getName()),
                        new Attr("volume id", volume.getId().getShortId()), new Attr("volume pool", volume.getPool())});
                    break;
                case "Unmount":
                    message = "unmounted volume " + device.get("volume name");
                    rap.set(device, new Attr[] {new Attr("volume name")});
                    break;
                case "Verify label":
                    message = volume == null ? "no label on the volume" : "verified label " + volume.getName();
                    rap.set(device, new Attr[] {volume == null ? new Attr("volume label")
                        : new Attr("volume label", volume.getName())});
                    break;
                case "Erase":
                    if (volume == null) {
                        throw new IllegalStateException("there is no volume to erase");
                    }
                    message = "erased volume " + volume.getName();
                    media.deleteVolume(volume.getId().getShortId(), true);
                    rap.set(device, new Attr[] {new Attr("volume name"), new Attr("volume id"), new Attr("volume pool"),
                        new Attr("volume label")});
                    break;
                default:
                    throw new IllegalStateException("operation " + operation + " is not supported on this device");
            }
            rap.set(device, new Attr[] {new Attr("message", message), new Attr("volume message"),
                new Attr("volume operation"), new Attr("operation arg")});
        } catch (RuntimeException e) {
            rap.set(device, new Attr[] {new Attr("volume message", "Cannot " + operation.toLowerCase() + ": " + e.getMessage()),
                new Attr("volume operation"), new Attr("volume name", mounted)});
        }
    }

    /**
     * Labels the device's volume: a new volume of the label in the pool (a relabel of the same
     * name replaces the old volume and its save sets, a label of another name replaces the
     * device's old volume; the name of another volume is refused); the pool's label template
     * moves on when its next label was used.
     */
    Volume label(ResourceStore.Entry device, Volume old) {
        String label = device.get("volume label");
        String pool = device.get("volume pool");
        Volume same = byName(label);
        if (same != null && (old == null || !same.getId().getShortId().equals(old.getId().getShortId()))) {
            throw new IllegalStateException("volume name " + label + " is already used by another volume");
        }
        if (same != null) {
            pool = pool == null ? same.getPool() : pool;
            media.deleteVolume(same.getId().getShortId(), true);
        }
        if (old != null && !old.getName().equals(label)) {
            media.deleteVolume(old.getId().getShortId(), true);
        }
        Volume v = new Volume();
        v.setId(new LgUid(UUID.randomUUID().toString(),
                Long.toString(ThreadLocalRandom.current().nextLong(1000000000L, 4294967295L))));
        v.setName(label);
        v.setPool(pool);
        String type = device.get("media type");
        v.setType(type);
        v.setFamily(type != null && (type.equals("adv_file") || type.equals("Data Domain")) ? "disk" : "tape");
        v.setLocation("");
        String flags = device.get("volume flags");
        v.setFlags(flags == null ? 0 : Long.parseLong(flags));
        Date now = new Date();
        v.setAccessTime(now);
        v.setOriginalLabelTime(now);
        v.setLatestLabelTime(now);
        media.addVolume(v);
        advanceTemplate(pool, label);
        return v;
    }

    private void advanceTemplate(String pool, String label) {
        List<ResourceStore.Entry> pools = rap.find(new Attr[] {new Attr("type", "NSR pool"), new Attr("name", pool)});
        if (pools.isEmpty()) {
            return;
        }
        List<ResourceStore.Entry> templates = rap.find(new Attr[] {new Attr("type", "NSR label"),
            new Attr("name", pools.get(0).get("label template"))});
        if (templates.isEmpty() || !label.equals(templates.get(0).get("next"))) {
            return;
        }
        Matcher number = Pattern.compile("(\\d+)$").matcher(label);
        if (number.find()) {
            String digits = number.group(1);
            String next = String.format("%0" + digits.length() + "d", Long.parseLong(digits) + 1);
            rap.set(templates.get(0), new Attr[] {new Attr("next", label.substring(0, number.start()) + next)});
        }
    }

    private Volume volume(String id) {
        try {
            return id == null ? null : media.volume(id, false);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private Volume byName(String name) {
        Volume[] found = media.volumes(new Attr[] {new Attr("name", name)}, false);
        return found.length == 0 ? null : found[0];
    }
}
