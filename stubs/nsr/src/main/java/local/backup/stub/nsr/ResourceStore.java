// Stand-in for the backup server's native client library: an in-memory resource database. Each
// resource is a list of named, multi-valued attributes with an id (resource number and sequence
// number); its kind is its "type" attribute.
package local.backup.stub.nsr;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.QueryNode;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ResourceStore {

    /** A stored resource: attributes by name, in the order they were given. */
    static class Entry {
        final String resNum;
        long seq = 1;
        final Map<String, String[]> attrs = new LinkedHashMap<>();

        Entry(String resNum) {
            this.resNum = resNum;
        }

        String get(String name) {
            String[] v = attrs.get(name);
            return v == null || v.length == 0 ? null : v[0];
        }
    }

    private final Map<String, Entry> entries = new LinkedHashMap<>();
    private long nextNum = 1;
    /** False for the job database, where many jobs share a type and name. */
    private final boolean uniqueNames;

    ResourceStore() {
        this(true);
    }

    ResourceStore(boolean uniqueNames) {
        this.uniqueNames = uniqueNames;
    }

    /**
     * Stores a new resource; in a store of unique names, a resource without a name, or of the same
     * type and name (clients excepted), is refused.
     */
    synchronized ResourceId create(Attr[] attrs) throws ErrinfoException {
        Entry e = new Entry(nextNum++ + ".0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0");
        set(e, attrs);
        String type = e.get("type");
        if (type == null) {
            throw NsrStandIn.rapError(ErrinfoException.RapErrNum.RAPERR_NOTYPE, "Resource type is not specified.");
        }
        String name = e.get("name");
        if (uniqueNames && (name == null || name.isEmpty())) {
            throw NsrStandIn.rapError(ErrinfoException.RapErrNum.RAPERR_NOATTR, "Resource " + type + " has no name.");
        }
        if (uniqueNames && name != null && !type.equals("NSR client")) {
            for (Entry other : entries.values()) {
                if (type.equals(other.get("type")) && name.equals(other.get("name"))) {
                    throw NsrStandIn.rapError(ErrinfoException.RapErrNum.RAPERR_EXISTS,
                            "Resource " + type + " '" + name + "' already exists.");
                }
            }
        }
        entries.put(e.resNum, e);
        return new ResourceId(e.resNum, e.seq);
    }

    /** Resources matching every query attribute, each with the show attributes (null = all). */
    synchronized Resource[] query(Attr[] query, Attr[] show, int numRes) {
        List<Resource> result = new ArrayList<>();
        for (Entry e : entries.values()) {
            if (numRes > 0 && result.size() >= numRes) {
                break;
            }
            if (matches(e, query)) {
                result.add(project(e, show));
            }
        }
        return result.toArray(new Resource[0]);
    }

    /** Like query, with range nodes: EQ_MATCH as in query, GT_MATCH and LT_MATCH compare numbers. */
    synchronized Resource[] query(QueryNode[] nodes, Attr[] show, int numRes) {
        List<Resource> result = new ArrayList<>();
        for (Entry e : entries.values()) {
            if (numRes > 0 && result.size() >= numRes) {
                break;
            }
            boolean ok = true;
            for (QueryNode n : nodes) {
                switch (n.getType()) {
                    case EQ_MATCH:
                        ok &= matches(e, new Attr[] {n.getAttr()});
                        break;
                    case GT_MATCH:
                    case LT_MATCH:
                        ok &= inRange(e.get(n.getAttr().getName()), n.getAttr().getValue(),
                                n.getType() == QueryNode.nodeType.GT_MATCH);
                        break;
                    default:
                        ok = false;
                }
            }
            if (ok) {
                result.add(project(e, show));
            }
        }
        return result.toArray(new Resource[0]);
    }

    synchronized ResourceId[] queryIds(Attr[] query, int numRes) {
        Resource[] found = query(query, new Attr[0], numRes);
        ResourceId[] ids = new ResourceId[found.length];
        for (int i = 0; i < found.length; i++) {
            ids[i] = found[i].getResId();
        }
        return ids;
    }

    /** The resource with this id; IllegalArgumentException if there is none. */
    synchronized Resource get(ResourceId id, Attr[] show) {
        return project(entry(id), show);
    }

    /** Replaces the given attributes; a sequence number other than the stored one is refused. */
    synchronized void update(Resource res) throws ErrinfoException {
        Entry e = entry(res.getResId());
        Long seq = res.getResId().getSeqNum();
        if (seq != null && seq != e.seq) {
            throw NsrStandIn.rapError(ErrinfoException.RapErrNum.RAPERR_SEQUENCE,
                    "Resource " + e.resNum + " has been changed since it was read.");
        }
        set(e, res.getAttrs());
        e.seq++;
    }

    synchronized void delete(ResourceId id) {
        entries.remove(entry(id).resNum);
    }

    /** The stored entries matching the query (for callers that work on the records themselves). */
    synchronized List<Entry> find(Attr[] query) {
        List<Entry> result = new ArrayList<>();
        for (Entry e : entries.values()) {
            if (matches(e, query)) {
                result.add(e);
            }
        }
        return result;
    }

    synchronized void set(Entry e, Attr[] attrs) {
        if (attrs != null) {
            for (Attr a : attrs) {
                e.attrs.put(a.getName(), a.getValues() == null ? new String[0] : a.getValues().clone());
            }
        }
    }

    private Entry entry(ResourceId id) {
        Entry e = id == null ? null : entries.get(id.getResNum());
        if (e == null) {
            throw new IllegalArgumentException("No resource with id " + id + ".");
        }
        return e;
    }

    /**
     * A query attribute matches when the resource has one of its values, so one with an empty
     * list of values matches nothing (a sign-in without roles finds no user group); one without
     * values (null) matches any resource. Query attributes that repeat one name are alternatives:
     * one of them must match.
     */
    private static boolean matches(Entry e, Attr[] query) {
        if (query != null) {
            for (Attr q : query) {
                if (Arrays.stream(query).noneMatch(o -> o.getName().equals(q.getName()) && (o.getValues() == null
                        || Arrays.stream(o.getValues()).anyMatch(Arrays.asList(e.attrs.getOrDefault(o.getName(),
                                new String[0]))::contains)))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean inRange(String value, String bound, boolean greater) {
        if (bound == null) {
            return true;
        }
        try {
            long v = Long.parseLong(value);
            long b = Long.parseLong(bound);
            return greater ? v >= b : v <= b;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    private static Resource project(Entry e, Attr[] show) {
        List<Attr> attrs = new ArrayList<>();
        if (show == null) {
            e.attrs.forEach((k, v) -> attrs.add(new Attr(k, v.clone())));
        } else {
            for (Attr s : show) {
                String[] v = e.attrs.get(s.getName());
                if (v != null) {
                    attrs.add(new Attr(s.getName(), v.clone()));
                }
            }
        }
        return new Resource(new ResourceId(e.resNum, e.seq), attrs.toArray(new Attr[0]));
    }
}
