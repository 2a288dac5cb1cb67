// Stand-in for the backup server's native client library: the in-memory media database, save sets
// (each with its clones on volumes) and volumes, seeded from the data file.
package local.backup.stub.nsr;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.LgUid;
import com.emc.nw.comm.msg.MmdbRange;
import com.emc.nw.comm.msg.SaveSet;
import com.emc.nw.comm.msg.SaveSetClone;
import com.emc.nw.comm.msg.SavesetData;
import com.emc.nw.comm.msg.Volume;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MediaStore {

    private final Map<String, SaveSet> saveSets = new LinkedHashMap<>();
    private final Map<String, Volume> volumes = new LinkedHashMap<>();

    synchronized void addSaveSet(SaveSet ss) {
        saveSets.put(ss.getId().getShortId(), ss);
    }

    synchronized void addVolume(Volume v) {
        volumes.put(v.getId().getShortId(), v);
    }

    /** The save set with this short or long id; IllegalArgumentException if there is none. */
    synchronized SaveSet saveSet(String ssid) {
        for (SaveSet ss : saveSets.values()) {
            if (ss.getId().getShortId().equals(ssid) || ss.getId().getLongId().equals(ssid)) {
                return ss;
            }
        }
        throw new IllegalArgumentException("Save set " + ssid + " does not exist.");
    }

    /**
     * Save sets of a client (hostname null = all) with the given name and level (null = any),
     * saved within the range, matching every attribute, newest first, at most mr's limit, and
     * after lastSsid when it is given.
     */
    synchronized SaveSet[] range(String hostname, String name, Attr[] attrs, MmdbRange mr, String level,
            String lastSsid) {
        List<SaveSet> list = new ArrayList<>();
        for (SaveSet ss : saveSets.values()) {
            if ((hostname == null || hostname.equalsIgnoreCase(ss.getClientName()))
                    && (name == null || name.equals(ss.getName()))
                    && (level == null || level.equals(ss.getLevel()))
                    && (mr == null || mr.getStart() == null || !ss.getSaveTime().before(mr.getStart()))
                    && (mr == null || mr.getEnd() == null || !ss.getSaveTime().after(mr.getEnd()))
                    && matches(ss, attrs)) {
                list.add(ss);
            }
        }
        list.sort(Comparator.comparing(SaveSet::getSaveTime).reversed());
        if (lastSsid != null) {
            int i = list.indexOf(saveSet(lastSsid));
            list = list.subList(i + 1, list.size());
        }
        if (mr != null && mr.getLimit() > 0 && list.size() > mr.getLimit()) {
            list = list.subList(0, (int) mr.getLimit());
        }
        return list.toArray(new SaveSet[0]);
    }

    /** The newest save set of each name of the client. */
    synchronized SaveSet[] latest(String hostname) {
        Map<String, SaveSet> latest = new LinkedHashMap<>();
        for (SaveSet ss : range(hostname, null, null, null, null, null)) {
            latest.putIfAbsent(ss.getName(), ss);
        }
        return latest.values().toArray(new SaveSet[0]);
    }

    synchronized void deleteSaveSet(String ssid) {
        SaveSet ss = saveSet(ssid);
        saveSets.remove(ss.getId().getShortId());
    }

    /** Drops one clone; the save set goes when it has no clone left. */
    synchronized void deleteClone(String ssid, String cloneId) {
        SaveSet ss = saveSet(ssid);
        List<SaveSetClone> clones = new ArrayList<>(Arrays.asList(ss.getClones()));
        if (!clones.removeIf(c -> Long.toString(c.getId()).equals(cloneId))) {
            throw new IllegalArgumentException("Save set " + ssid + " has no clone " + cloneId + ".");
        }
        if (clones.isEmpty()) {
            saveSets.remove(ss.getId().getShortId());
        } else {
            ss.setClones(clones.toArray(new SaveSetClone[0]));
        }
    }

    /** The retention time of the clone, in milliseconds since the epoch. */
    synchronized long retentionTime(String ssid, String cloneId) {
        Date d = clone(saveSet(ssid), cloneId).getRetentionTime();
        return d == null ? 0 : d.getTime();
    }

    synchronized void setRetentionTime(String ssid, String cloneId, Date time) {
        clone(saveSet(ssid), cloneId).setRetentionTime(time);
    }

    /** Volumes matching every attribute (name, pool, location, family, type). */
    synchronized Volume[] volumes(Attr[] attrs, boolean ssids) {
        List<Volume> list = new ArrayList<>();
        for (Volume v : volumes.values()) {
            Map<String, String> fields = new HashMap<>();
            fields.put("name", v.getName());
            fields.put("volume", v.getName());
            fields.put("pool", v.getPool());
            fields.put("location", v.getLocation());
            fields.put("family", v.getFamily());
            fields.put("type", v.getType());
            fields.put("volid", v.getId().getShortId());
            boolean ok = true;
            for (Attr a : attrs == null ? new Attr[0] : attrs) {
                ok &= a.getValue() == null || a.getValue().equals(fields.get(a.getName()));
            }
            if (ok) {
                list.add(withSaveSets(v, ssids));
            }
        }
        return list.toArray(new Volume[0]);
    }

    /** The volume with this id (short or long); IllegalArgumentException if there is none. */
    synchronized Volume volume(String id, boolean ssids) {
        for (Volume v : volumes.values()) {
            if (v.getId().getShortId().equals(id) || v.getId().getLongId().equals(id)) {
                return withSaveSets(v, ssids);
            }
        }
        throw new IllegalArgumentException("Volume " + id + " does not exist.");
    }

    /** Drops the volume and, when asked, the save sets that have a clone on it. */
    synchronized void deleteVolume(String id, boolean deleteSaveSets) {
        Volume v = volume(id, true);
        volumes.remove(v.getId().getShortId());
        if (deleteSaveSets) {
            for (LgUid ssid : v.getSaveSetIds()) {
                saveSets.remove(ssid.getShortId());
            }
        }
    }

    /**
     * The save sets with a clone on the volume leave the file index (they are marked purged) or,
     * with media, the media database (those clones are dropped).
     */
    synchronized void removeFromIndex(String volumeId, boolean media) {
        for (SavesetData d : saveSetsOnVolume(volumeId)) {
            if (media) {
                deleteClone(d.getId().getShortId(), Long.toString(d.getCloneId()));
            } else {
                SaveSet ss = saveSet(d.getId().getShortId());
                ss.setFlags(ss.getFlags() | SaveSet.SSI_PURGED);
            }
        }
    }

    /** One record per clone that lies on the volume. */
    synchronized SavesetData[] saveSetsOnVolume(String volumeId) {
        Volume v = volume(volumeId, false);
        List<SavesetData> list = new ArrayList<>();
        for (SaveSet ss : saveSets.values()) {
            for (SaveSetClone c : ss.getClones()) {
                if (Arrays.asList(c.getVolumeIds()).stream().anyMatch(id -> id.getShortId().equals(v.getId().getShortId()))) {
                    SavesetData d = new SavesetData();
                    d.setId(ss.getId());
                    d.setCloneId(c.getId());
                    d.setName(ss.getName());
                    d.setClientName(ss.getClientName());
                    d.setLevel(ss.getLevel());
                    d.setSavesetTime(ss.getSaveTime());
                    d.setSize(ss.getSize());
                    d.setFileCount(ss.getFileCount());
                    d.setBrowseTime(ss.getBrowseTime());
                    d.setCloneRetentionTime(c.getRetentionTime());
                    d.setInsertionTime(ss.getInsertionTime());
                    d.setVolumePool(v.getPool());
                    d.setMediaType(v.getType());
                    d.setFlags(ss.getFlags());
                    d.setCloneFlagBits(c.getFlags());
                    list.add(d);
                }
            }
        }
        return list.toArray(new SavesetData[0]);
    }

    private Volume withSaveSets(Volume v, boolean ssids) {
        List<LgUid> ids = new ArrayList<>();
        if (ssids) {
            for (SaveSet ss : saveSets.values()) {
                for (SaveSetClone c : ss.getClones()) {
                    if (Arrays.stream(c.getVolumeIds()).anyMatch(id -> id.getShortId().equals(v.getId().getShortId()))) {
                        ids.add(ss.getId());
                        break;
                    }
                }
            }
        }
        v.setSaveSetIds(ssids ? ids.toArray(new LgUid[0]) : null);
        return v;
    }

    private static SaveSetClone clone(SaveSet ss, String cloneId) {
        for (SaveSetClone c : ss.getClones()) {
            if (cloneId == null || Long.toString(c.getId()).equals(cloneId)) {
                return c;
            }
        }
        throw new IllegalArgumentException("Save set " + ss.getId().getShortId() + " has no clone " + cloneId + ".");
    }

    /** Each attribute must equal one of the save set's own fields or extended attributes. */
    private static boolean matches(SaveSet ss, Attr[] attrs) {
        if (attrs == null) {
            return true;
        }
        for (Attr a : attrs) {
            if (a.getValues() == null) {
                continue;
            }
            String[] have;
            switch (a.getName()) {
                case "name": have = new String[] {ss.getName()}; break;
                case "client": have = new String[] {ss.getClientName()}; break;
                case "level": have = new String[] {ss.getLevel()}; break;
                case "ssid": have = new String[] {ss.getId().getShortId()}; break;
                default:
                    have = null;
                    for (Attr own : ss.getAttrs() == null ? new Attr[0] : ss.getAttrs()) {
                        if (own.getName().equals(a.getName())) {
                            have = own.getValues();
                        }
                    }
            }
            if (have == null || Arrays.stream(a.getValues()).noneMatch(Arrays.asList(have)::contains)) {
                return false;
            }
        }
        return true;
    }
}
