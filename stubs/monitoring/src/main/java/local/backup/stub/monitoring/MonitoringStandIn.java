// Stand-in for the monitoring service: an HTTPS server on /monitoring/api/v1 that answers the calls of
// the web UI back end's MonitoringApi (013) from the activities it keeps in memory (Activities).
package local.backup.stub.monitoring;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The monitoring service's API, all JSON, answers wrapped as {"data": ...}, errors as {"message": ...}:
 * <ul>
 * <li>POST activity/counts/ with a dashboard request: for each section whose fetch flag is set
 * (policiesCountFetch, workflowsCountFetch, actionsCountFetch, clientsCountFetch, jobsCountFetch,
 * detailsCountFetch), the count by status of the section's activities that match its filters (policyFilters
 * ...; details counts jobs under detailsFilters), and for policies, workflows, actions and clients the names
 * that ran (policy, policy$workflow, policy$workflow$action, client);</li>
 * <li>POST {policies,workflows,actions,clients,jobs,sessions}/ with a monitoring request: the matching
 * activities (filter key-values; startTime and endTime; policyName, workflowName, actionName, groupName;
 * type, the status; selectedJobId, the run they belong to), only each name's latest with lastRun, as
 * {"content": [...], "totalElements": n} sorted by sort.key (sort.value "desc" for descending), page
 * pageNumber (from 0) of pageLimit when that is set; with noRun the names that ran instead;</li>
 * <li>GET {kind}/{id}: one activity; actions/{id}?workItemDetail=true adds itemDetails, the action's
 * jobs by status (save set id, or else the client name); policies/{name}?fromDate=..&amp;toDate=.. the
 * policy's latest run in that time; workflows/{id}/actions/ the workflow's actions as a list answer.</li>
 * </ul>
 * Every call needs an Authorization header with a Bearer token (any: there is no auth service to ask).
 */
public final class MonitoringStandIn {

    private static final String BASE = "/monitoring/api/v1/";
    private static final ObjectMapper JSON = new ObjectMapper();
    /** the field that names the run an activity belongs to (selectedJobId) */
    private static final Map<String, String> PARENT = Map.of("workflows", "policyId", "actions", "workflowId", "jobs", "actionId",
            "sessions", "jobId");
    /** dashboard sections: fetch flag, filters, kind, count field, names field, fetched flag */
    private static final String[][] SECTIONS = {
            {"policiesCountFetch", "policyFilters", "policies", "policyCount", "policyUniqueNames", "policyCountFetch"},
            {"workflowsCountFetch", "workflowFilters", "workflows", "workflowsCount", "workflowUniqueNames", "workflowsCountFetch"},
            {"actionsCountFetch", "actionFilters", "actions", "actionCount", "actionUniqueNames", "actionsCountFetch"},
            {"clientsCountFetch", "clientFilters", "clients", "clientCount", "clientUniqueNames", "clientsCountFetch"},
            {"jobsCountFetch", "jobFilters", "jobs", "jobCount", null, "jobCountFetch"},
            {"detailsCountFetch", "detailsFilters", "jobs", "detailsCount", null, "detailsCountFetch"}};

    private final HttpsServer server;
    private final Activities activities;

    /**
     * Serves on port with the key of alias in the key store; activities from the JSON file, or the seed when
     * null.
     */
    public MonitoringStandIn(int port, String keystore, char[] password, String alias, String data) throws Exception {
        KeyStore keys = KeyStore.getInstance(new File(keystore), password);
        KeyStore key = KeyStore.getInstance(keys.getType());
        key.load(null, null);
        key.setEntry(alias, keys.getEntry(alias, new KeyStore.PasswordProtection(password)), new KeyStore.PasswordProtection(password));
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(key, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        try (InputStream in = data == null ? MonitoringStandIn.class.getResourceAsStream("activities.json")
                : new FileInputStream(data)) {
            Map<String, Object> seed = JSON.readValue(in, new TypeReference<Map<String, Object>>() {});
            seed.remove("_comment");
            activities = new Activities(JSON.convertValue(seed, new TypeReference<Map<String, List<Map<String, Object>>>>() {}));
        }
        server = HttpsServer.create(new InetSocketAddress(port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext(BASE, this::handle);
    }

    /**
     * java local.backup.stub.monitoring.MonitoringStandIn PORT KEYSTORE ALIAS [ACTIVITIES.json], the key
     * store's password in the environment variable MONITORING_KEYSTORE_PASSWORD.
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("usage: MonitoringStandIn PORT KEYSTORE ALIAS [ACTIVITIES.json] (password in MONITORING_KEYSTORE_PASSWORD)");
            System.exit(2);
        }
        String password = System.getenv("MONITORING_KEYSTORE_PASSWORD");
        new MonitoringStandIn(Integer.parseInt(args[0]), args[1], password == null ? new char[0] : password.toCharArray(), args[2],
                args.length > 3 ? args[3] : null).start();
        System.out.println("monitoring stand-in on https://*:" + args[0] + BASE);
    }

    public void start() {
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization == null || !authorization.startsWith("Bearer ") || authorization.substring(7).isBlank()) {
                send(exchange, 401, Map.of("message", "A Bearer token is required."));
                return;
            }
            String query = exchange.getRequestURI().getRawQuery();
            List<String> path = new ArrayList<>();
            for (String segment : exchange.getRequestURI().getRawPath().substring(BASE.length()).split("/")) {
                if (!segment.isEmpty()) {
                    // the client encodes an id twice, or once when it adds query parameters
                    String decoded = URLDecoder.decode(segment, UTF_8);
                    path.add(query == null ? URLDecoder.decode(decoded, UTF_8) : decoded);
                }
            }
            String method = exchange.getRequestMethod();
            Object answer = null;
            if (method.equals("POST") && path.equals(List.of("activity", "counts"))) {
                answer = counts(JSON.readValue(exchange.getRequestBody(), new TypeReference<Map<String, Object>>() {}));
            } else if (method.equals("POST") && path.size() == 1 && activities.has(path.get(0))) {
                answer = list(path.get(0), JSON.readValue(exchange.getRequestBody(), new TypeReference<Map<String, Object>>() {}));
            } else if (method.equals("GET") && path.size() == 2 && activities.has(path.get(0))) {
                answer = item(path.get(0), path.get(1), parameters(query));
            } else if (method.equals("GET") && path.size() == 3 && path.get(0).equals("workflows") && path.get(2).equals("actions")
                    && activities.get("workflows", path.get(1)) != null) {
                List<Map<String, Object>> actions = activities.find("actions", List.of(Map.of("workflowId", path.get(1))));
                answer = page(actions, actions.size());
            } else {
                send(exchange, 404, Map.of("message", "No " + method + " " + exchange.getRequestURI().getPath()));
                return;
            }
            if (answer == null) {
                send(exchange, 404, Map.of("message", "No " + path.get(0) + " " + path.get(1)));
            } else {
                send(exchange, 200, Map.of("data", answer));
            }
        } catch (RuntimeException | com.fasterxml.jackson.core.JsonProcessingException e) {
            send(exchange, 400, Map.of("message", String.valueOf(e.getMessage())));
        }
    }

    private Map<String, Object> counts(Map<String, Object> request) {
        Map<String, Object> counts = new LinkedHashMap<>();
        for (String[] section : SECTIONS) {
            if (Boolean.TRUE.equals(request.get(section[0]))) {
                @SuppressWarnings("unchecked")
                Map<String, Object> filters = (Map<String, Object>) request.get(section[1]);
                List<Map<String, Object>> found = activities.find(section[2], filters == null ? List.of() : List.of(filters));
                counts.put(section[3], Activities.countByStatus(found));
                if (section[4] != null) {
                    counts.put(section[4], Activities.names(section[2], found));
                }
                counts.put(section[5], true);
            }
        }
        return counts;
    }

    @SuppressWarnings("unchecked")
    private Object list(String kind, Map<String, Object> request) {
        List<Map<String, Object>> filters = new ArrayList<>();
        if (request.get("filter") != null) {
            for (Map<String, Object> keyValue : (List<Map<String, Object>>) request.get("filter")) {
                Map<String, Object> filter = new HashMap<>();
                filter.put((String) keyValue.get("key"), keyValue.get("value"));
                filters.add(filter);
            }
        }
        Map<String, Object> named = new HashMap<>();
        for (String field : Arrays.asList("startTime", "endTime", "policyName", "workflowName", "actionName", "groupName")) {
            named.put(field, request.get(field));
        }
        named.put("status", request.get("type"));
        if (PARENT.containsKey(kind)) {
            named.put(PARENT.get(kind), request.get("selectedJobId"));
        }
        filters.add(named);
        List<Map<String, Object>> found = activities.find(kind, filters);
        if (Boolean.TRUE.equals(request.get("lastRun"))) {
            found = Activities.lastRuns(kind, found);
        }
        if (Boolean.TRUE.equals(request.get("noRun"))) {
            return Activities.names(kind, found);
        }
        Map<String, Object> sort = (Map<String, Object>) request.get("sort");
        if (sort != null && sort.get("key") != null) {
            Activities.sort(found, (String) sort.get("key"), (String) sort.get("value"));
        }
        int total = found.size();
        int limit = request.get("pageLimit") == null ? 0 : ((Number) request.get("pageLimit")).intValue();
        if (limit > 0) {
            int from = Math.min(total, ((Number) request.getOrDefault("pageNumber", 0)).intValue() * limit);
            found = found.subList(from, Math.min(total, from + limit));
        }
        return page(found, total);
    }

    private static Map<String, Object> page(List<Map<String, Object>> content, int total) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("content", content);
        page.put("totalElements", total);
        return page;
    }

    private Map<String, Object> item(String kind, String id, Map<String, String> parameters) {
        if (kind.equals("policies")) {
            Map<String, Object> filter = new HashMap<>();
            filter.put("policyName", id);
            filter.put("startTime", parameters.get("fromDate"));
            filter.put("endTime", parameters.get("toDate"));
            List<Map<String, Object>> runs = Activities.lastRuns(kind, activities.find(kind, List.of(filter)));
            return runs.isEmpty() ? null : runs.get(0);
        }
        Map<String, Object> item = activities.get(kind, id);
        if (item != null && kind.equals("actions") && "true".equals(parameters.get("workItemDetail"))) {
            Map<String, List<Object>> itemDetails = new LinkedHashMap<>();
            for (Map<String, Object> job : activities.find("jobs", List.of(Map.of("actionId", id)))) {
                itemDetails.computeIfAbsent((String) job.get("status"), status -> new ArrayList<>())
                        .add(job.get("ssid") != null ? job.get("ssid") : job.get("clientName"));
            }
            item = new LinkedHashMap<>(item);
            item.put("itemDetails", itemDetails);
        }
        return item;
    }

    private static Map<String, String> parameters(String query) {
        Map<String, String> parameters = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] nameValue = pair.split("=", 2);
                parameters.put(URLDecoder.decode(nameValue[0], UTF_8), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], UTF_8) : "");
            }
        }
        return parameters;
    }

    private static void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = JSON.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
