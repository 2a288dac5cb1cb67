// Stand-in for the monitoring service: the activities it keeps in memory (runs of policies,
// workflows and actions, client activities, jobs and sessions) and the queries it answers from them.
package local.backup.stub.monitoring;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Activities by kind ("policies", "workflows", "actions", "clients", "jobs", "sessions"), each a list
 * of records (field name to value). A record is matched by a filter (field name to value, or to a list
 * of values) when each named field it holds equals the value, or one of the list, ignoring case; the
 * names startTime and endTime bound the record's startTime from below and above (an ISO-8601 instant
 * or epoch milliseconds).
 */
final class Activities {

    private final Map<String, List<Map<String, Object>>> kinds;

    Activities(Map<String, List<Map<String, Object>>> kinds) {
        this.kinds = kinds;
    }

    boolean has(String kind) {
        return kinds.containsKey(kind);
    }

    /** The records of a kind that match every filter, in stored order. */
    List<Map<String, Object>> find(String kind, List<Map<String, Object>> filters) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : kinds.get(kind)) {
            if (filters.stream().allMatch(filter -> matches(record, filter))) {
                found.add(record);
            }
        }
        return found;
    }

    /** The record of a kind with this id (field jobId for jobs, id for the others), or null. */
    Map<String, Object> get(String kind, String id) {
        String field = kind.equals("jobs") ? "jobId" : "id";
        return kinds.get(kind).stream().filter(record -> id.equals(record.get(field))).findFirst().orElse(null);
    }

    /** Number of records by status. */
    static Map<String, Integer> countByStatus(List<Map<String, Object>> records) {
        Map<String, Integer> counts = new TreeMap<>();
        records.forEach(record -> counts.merge(String.valueOf(record.get("status")), 1, Integer::sum));
        return counts;
    }

    /**
     * The name a record runs under: the policy name, policy$workflow, policy$workflow$action, the
     * client name, client$save set name for jobs, the id for sessions.
     */
    static String name(String kind, Map<String, Object> record) {
        switch (kind) {
            case "policies":
                return (String) record.get("policyName");
            case "workflows":
                return record.get("policyName") + "$" + record.get("workflowName");
            case "actions":
                return record.get("policyName") + "$" + record.get("workflowName") + "$" + record.get("actionName");
            case "clients":
                return (String) record.get("clientName");
            case "jobs":
                return record.get("clientName") + "$" + record.get("jobName");
            default:
                return (String) record.get("id");
        }
    }

    /** The names the records run under, once each, in order. */
    static Set<String> names(String kind, List<Map<String, Object>> records) {
        return records.stream().map(record -> name(kind, record)).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    /** Only the latest run (by startTime) of each name. */
    static List<Map<String, Object>> lastRuns(String kind, List<Map<String, Object>> records) {
        Map<String, Map<String, Object>> last = new LinkedHashMap<>();
        for (Map<String, Object> record : records) {
            last.merge(name(kind, record), record,
                    (kept, other) -> String.valueOf(other.get("startTime")).compareTo(String.valueOf(kept.get("startTime"))) > 0 ? other : kept);
        }
        return new ArrayList<>(last.values());
    }

    /** Sorts by one field, "desc" for descending; numbers by value, other values by their text. */
    static void sort(List<Map<String, Object>> records, String field, String order) {
        Comparator<Map<String, Object>> comparator = Comparator.comparing(record -> record.get(field), Activities::compare);
        records.sort("desc".equalsIgnoreCase(order) ? comparator.reversed() : comparator);
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
    }

    private static boolean matches(Map<String, Object> record, Map<String, Object> filter) {
        for (Map.Entry<String, Object> entry : filter.entrySet()) {
            String field = entry.getKey();
            Object value = entry.getValue();
            if (value == null || "".equals(value)) {
                continue;
            }
            if (field.equals("startTime") || field.equals("endTime")) {
                Object start = record.get("startTime");
                if (start == null) {
                    continue;
                }
                int order = instant(start).compareTo(instant(value));
                if (field.equals("startTime") ? order < 0 : order > 0) {
                    return false;
                }
            } else if (record.containsKey(field)) {
                List<?> values = value instanceof List ? (List<?>) value : List.of(value);
                if (values.stream().noneMatch(one -> String.valueOf(one).equalsIgnoreCase(String.valueOf(record.get(field))))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static Instant instant(Object time) {
        String text = String.valueOf(time);
        return time instanceof Number || text.chars().allMatch(Character::isDigit)
                ? Instant.ofEpochMilli(Long.parseLong(text)) : Instant.parse(text);
    }
}
