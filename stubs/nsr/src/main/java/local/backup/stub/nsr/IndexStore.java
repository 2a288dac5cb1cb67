// Stand-in for the backup server's native client library: the client file indexes. Each save set of
// the media database has the index entries of the files and folders it holds (folders end in "/"),
// seeded from the data file; an entry's save time and client are its save set's, and a save set
// gone from the media database takes its entries with it. Index sessions are opened per client and
// namespace; lookups and searches page through the matching entries, the cookie being the
// position of the next page (0 when there is none).
package local.backup.stub.nsr;

import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Index;
import com.emc.nw.comm.msg.IndexDbRec;
import com.emc.nw.comm.msg.SaveSet;
import com.fasterxml.jackson.databind.JsonNode;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

class IndexStore {

    /** One file or folder of a save set, as seeded. */
    private static final class Entry {
        final String name;
        final long size;
        final long offset;
        final String fileId;
        final Date modified;

        Entry(String name, long size, long offset, String fileId, Date modified) {
            this.name = name;
            this.size = size;
            this.offset = offset;
            this.fileId = fileId;
            this.modified = modified;
        }
    }

    /** An open index session: the client whose index it reads and the namespace (0 = all). */
    private static final class Session {
        final String client;
        final int namespace;

        Session(String client, int namespace) {
            this.client = client;
            this.namespace = namespace;
        }
    }

    private final MediaStore media;
    /** Entries by save set id, in the order the save set holds them. */
    private final Map<String, List<Entry>> entries = new LinkedHashMap<>();
    /** Namespace by save set id (1, backup, unless seeded otherwise). */
    private final Map<String, Integer> namespaces = new HashMap<>();
    private final Map<Long, Session> sessions = new HashMap<>();
    private long nextSession = 1;

    IndexStore(MediaStore media) {
        this.media = media;
    }

    /**
     * Loads the seed's "indexes": for each save set ("ssid", optional "namespace"), its "files",
     * each with "name", "size", "fileId" and "mtime"; a file's offset is where it starts in the
     * save set, after the files before it.
     */
    synchronized void seed(JsonNode indexes) {
        for (JsonNode set : indexes) {
            List<Entry> list = new ArrayList<>();
            long offset = 0;
            for (JsonNode f : set.path("files")) {
                list.add(new Entry(f.path("name").asText(), f.path("size").asLong(), offset, f.path("fileId").asText(),
                        new Date(OffsetDateTime.parse(f.path("mtime").asText()).toInstant().toEpochMilli())));
                offset += f.path("size").asLong();
            }
            entries.put(set.path("ssid").asText(), list);
            namespaces.put(set.path("ssid").asText(), set.path("namespace").asInt(1));
        }
    }

    synchronized long sessionStart(String client, int namespace) {
        long handle = nextSession++;
        sessions.put(handle, new Session(client, namespace));
        return handle;
    }

    synchronized void sessionEnd(long handle) throws JniErrorinfoException {
        session(handle);
        sessions.remove(handle);
    }

    /**
     * The versions of the file (its full name, or its name in any folder) saved within the time
     * bounds; without a file name, every entry within them.
     */
    synchronized IndexDbRec lookup(int pageSize, long handle, String saveTime, String hiSaveTime, String fileName,
            long cookie) throws JniErrorinfoException {
        List<Index> found = new ArrayList<>();
        for (Index i : indexes(session(handle), saveTime, hiSaveTime)) {
            String name = trimmed(i.getNsrFilename());
            if (fileName == null || name.equals(trimmed(fileName)) || baseName(name).equals(fileName)) {
                found.add(i);
            }
        }
        return page(found, pageSize, cookie);
    }

    /**
     * The entries saved within the time bounds whose name, in the folder path (URL-encoded, ending
     * in "/", repeated slashes counting as one) or in any folder when no path is given, matches
     * the pattern (* and ? within a name).
     */
    synchronized IndexDbRec search(int pageSize, long handle, String saveTime, String hiSaveTime, String fileName,
            String path, String pattern, long cookie) throws JniErrorinfoException {
        String folder = path == null ? null : URLDecoder.decode(path, StandardCharsets.UTF_8).replaceAll("/+", "/");
        Pattern glob = Pattern.compile(glob(pattern == null ? "*" : pattern));
        List<Index> found = new ArrayList<>();
        for (Index i : indexes(session(handle), saveTime, hiSaveTime)) {
            String name = trimmed(i.getNsrFilename());
            String base = baseName(name);
            if ((folder == null || name.equals(folder + base)) && glob.matcher(base).matches()
                    && (fileName == null || base.equals(fileName))) {
                found.add(i);
            }
        }
        return page(found, pageSize, cookie);
    }

    private Session session(long handle) throws JniErrorinfoException {
        Session s = sessions.get(handle);
        if (s == null) {
            throw new JniErrorinfoException(JniErrorinfoException.IS_EXCEPTION, null,
                    "Index session " + handle + " is not open.");
        }
        return s;
    }

    /**
     * The session client's entries of its namespace, by name and then save time: with a high save
     * time, those saved from saveTime to it; otherwise those saved at or before saveTime (any
     * time when it is not given).
     */
    private List<Index> indexes(Session s, String saveTime, String hiSaveTime) {
        long low = hiSaveTime == null || saveTime == null ? Long.MIN_VALUE : NsrStandIn.nsrGetDate(saveTime);
        long high = hiSaveTime != null ? NsrStandIn.nsrGetDate(hiSaveTime)
                : saveTime != null ? NsrStandIn.nsrGetDate(saveTime) : Long.MAX_VALUE;
        List<Index> list = new ArrayList<>();
        for (Map.Entry<String, List<Entry>> set : entries.entrySet()) {
            SaveSet ss;
            try {
                ss = media.saveSet(set.getKey());
            } catch (IllegalArgumentException e) {
                continue;
            }
            int namespace = namespaces.get(set.getKey());
            long time = ss.getSaveTime().getTime() / 1000;
            if (!ss.getClientName().equalsIgnoreCase(s.client) || (s.namespace != 0 && s.namespace != namespace)
                    || time < low || time > high) {
                continue;
            }
            for (Entry e : set.getValue()) {
                Index i = new Index();
                i.setNsrFilename(e.name);
                i.setSize(e.size);
                i.setFileOffset(e.offset);
                i.setId(e.fileId);
                i.setmTime(e.modified);
                i.setNamespace(namespace);
                i.setSaveTime(ss.getSaveTime());
                list.add(i);
            }
        }
        list.sort(Comparator.comparing(Index::getNsrFilename).thenComparing(Index::getSaveTime));
        return list;
    }

    /** The page starting at the cookie; its token is where the next page starts, 0 after the last. */
    private static IndexDbRec page(List<Index> found, int pageSize, long cookie) {
        int from = (int) Math.min(cookie, found.size());
        int to = pageSize > 0 ? Math.min(from + pageSize, found.size()) : found.size();
        IndexDbRec rec = new IndexDbRec();
        rec.init(new ArrayList<>(found.subList(from, to)), to < found.size() ? to : 0);
        return rec;
    }

    private static String trimmed(String name) {
        return name.length() > 1 && name.endsWith("/") ? name.substring(0, name.length() - 1) : name;
    }

    private static String baseName(String name) {
        return name.substring(name.lastIndexOf('/') + 1);
    }

    private static String glob(String pattern) {
        StringBuilder re = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            if (c == '*') {
                re.append("[^/]*");
            } else if (c == '?') {
                re.append("[^/]");
            } else {
                re.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return re.toString();
    }
}
