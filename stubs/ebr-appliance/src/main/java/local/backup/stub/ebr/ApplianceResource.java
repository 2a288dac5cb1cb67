/*
 * Stand-in for the backup appliance's /ebr-server paths (a host these machines lack): what its
 * resources share. Every path but /auth/login needs the session that /auth/login opened (the
 * JSESSIONID cookie part 011 sends); without it the answer is 401. Refusals carry a VdrError.
 * The backup, verification and replication jobs are kept alike: a job needs a name that no other
 * job of its kind has, at least one client and what else its kind needs (a schedule, a
 * destination); its unique id is given on creation (in the result's context); an edit keeps the
 * counts and times of its runs; a disabled job does not run. Mistakes come back as error items
 * (the job's name) with their detail.
 */
package local.backup.stub.ebr;

import com.emc.nw.model.JobBaseObject;
import com.emc.nw.model.VMBaseObject;
import com.emc.nw.model.error.StringList;
import com.emc.nw.model.error.VdrError;
import com.emc.nw.model.error.VdrOperationResult;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

import org.springframework.beans.factory.annotation.Autowired;

abstract class ApplianceResource {

    /** The session attribute holding the backup server connection of the signed-in user. */
    static final String CONNECTION = "appliance.connection";

    @Autowired
    protected ApplianceStore store;

    /**
     * The backup server connection (host, port, user, password) of the session signed in through
     * /auth/login; 401 without one.
     */
    static NwRestApiInfo connection(HttpServletRequest request) {
        HttpSession session = request.getSession(false);
        NwRestApiInfo connection = session == null ? null : (NwRestApiInfo) session.getAttribute(CONNECTION);
        if (connection == null) {
            throw new WebApplicationException(Response.status(Status.UNAUTHORIZED).build());
        }
        return connection;
    }

    /** A refusal with the status and a VdrError (key 0) holding the message. */
    static WebApplicationException refused(Status status, String message) {
        return new WebApplicationException(Response.status(status).entity(new VdrError(0, message))
                .type(MediaType.APPLICATION_XML).build());
    }

    /** Adds an error item and its detail to the result. */
    static VdrOperationResult error(VdrOperationResult result, String item, String detail) {
        result.getErrorItems().add(item);
        result.getErrorDetails().add(detail);
        return result;
    }

    /**
     * A connection to another appliance's HTTPS API: as the backup server's own clients do with
     * appliances, it does not check the appliance's certificate or host name.
     */
    static HttpsURLConnection open(String url) throws IOException, GeneralSecurityException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[] { new X509TrustManager() {
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }

            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }
        } }, null);
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        connection.setSSLSocketFactory(context.getSocketFactory());
        connection.setHostnameVerifier((host, session) -> true);
        return connection;
    }

    /** A path segment as part 011 encodes it (URLEncoder: a space as '+'). */
    static String decode(String segment) {
        try {
            return URLDecoder.decode(segment, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static <J extends JobBaseObject> VdrOperationResult create(ApplianceStore store, Map<String, J> jobs, J job,
            boolean complete, String kind) {
        VdrOperationResult result = new VdrOperationResult();
        synchronized (store) {
            if (check(jobs, job, null, complete, result)) {
                job.setUniqueId(store.nextId(kind.replace(" ", "")));
                jobs.put(job.getUniqueId(), job);
                store.log(kind + " " + job.getName() + " created with " + job.getItems().size() + " clients");
                result.setContext(job.getUniqueId());
            }
        }
        return result;
    }

    /** Replaces the job of the same unique id, keeping its runs' counts and times. */
    static <J extends JobBaseObject> VdrOperationResult edit(ApplianceStore store, Map<String, J> jobs, J job,
            boolean complete, String kind) {
        VdrOperationResult result = new VdrOperationResult();
        synchronized (store) {
            J old = job.getUniqueId() == null ? null : jobs.get(job.getUniqueId());
            if (old == null) {
                return error(result, String.valueOf(job.getName()), "No " + kind + " has the unique id " + job.getUniqueId());
            }
            if (check(jobs, job, old.getUniqueId(), complete, result)) {
                job.setCompletedSuccessCount(old.getCompletedSuccessCount());
                job.setCompletedFailureCount(old.getCompletedFailureCount());
                job.setLastCompletedStartTime(old.getLastCompletedStartTime());
                job.setLastCompletedEndTime(old.getLastCompletedEndTime());
                jobs.put(job.getUniqueId(), job);
                store.log(kind + " " + job.getName() + " edited");
            }
        }
        return result;
    }

    private static <J extends JobBaseObject> boolean check(Map<String, J> jobs, J job, String replaced, boolean complete,
            VdrOperationResult result) {
        String name = job.getName() == null ? "" : job.getName().trim();
        if (name.isEmpty()) {
            error(result, "", "A job needs a name");
        } else {
            J same = ApplianceStore.find(jobs, name);
            if (same != null && !same.getUniqueId().equals(replaced)) {
                error(result, name, "A job named " + name + " exists");
            }
        }
        if (job.getItems() == null || job.getItems().isEmpty()) {
            error(result, name, "A job needs at least one client");
        }
        if (!complete) {
            error(result, name, "The job lacks its schedule or destination");
        }
        return result.getErrorItems().isEmpty();
    }

    static <J extends JobBaseObject> VdrOperationResult toggle(ApplianceStore store, Map<String, J> jobs, List<J> sent,
            String kind) {
        VdrOperationResult result = new VdrOperationResult();
        synchronized (store) {
            for (J job : found(jobs, sent, result)) {
                job.setEnabled(!job.isEnabled());
                store.log(kind + " " + job.getName() + (job.isEnabled() ? " enabled" : " disabled"));
            }
        }
        return result;
    }

    static <J extends JobBaseObject> VdrOperationResult delete(ApplianceStore store, Map<String, J> jobs, List<J> sent,
            String kind) {
        VdrOperationResult result = new VdrOperationResult();
        synchronized (store) {
            for (J job : found(jobs, sent, result)) {
                jobs.remove(job.getUniqueId());
                store.log(kind + " " + job.getName() + " deleted");
            }
        }
        return result;
    }

    /** The kept jobs that the sent ones name (by unique id, else name); the others as error items. */
    static <J extends JobBaseObject> List<J> found(Map<String, J> jobs, List<J> sent, VdrOperationResult result) {
        List<J> found = new ArrayList<>();
        for (J job : sent) {
            J kept = ApplianceStore.find(jobs, job.getUniqueId() != null ? job.getUniqueId() : job.getName());
            if (kept == null) {
                error(result, String.valueOf(job.getName()), "No such job");
            } else {
                found.add(kept);
            }
        }
        return found;
    }

    /** The jobs of those found that can run; a disabled one is an error item. */
    static <J extends JobBaseObject> List<J> runnable(Map<String, J> jobs, List<J> sent, VdrOperationResult result) {
        List<J> runnable = new ArrayList<>();
        for (J job : found(jobs, sent, result)) {
            if (job.isEnabled()) {
                runnable.add(job);
            } else {
                error(result, job.getName(), "The job is disabled");
            }
        }
        return runnable;
    }

    /**
     * Runs the job of this unique id for its client of this key; the job unknown or disabled, or
     * the client not among its items, is an error item instead.
     */
    static <J extends JobBaseObject> void runFor(ApplianceStore store, Map<String, J> jobs, String uniqueId, String clientKey,
            VdrOperationResult result, BiConsumer<J, VMBaseObject> run) {
        synchronized (store) {
            J sent = jobs.get(uniqueId);
            for (J job : runnable(jobs, sent == null ? List.of() : List.of(sent), result)) {
                VMBaseObject item = ApplianceStore.item(job, clientKey);
                if (item == null) {
                    error(result, clientKey, "The job " + job.getName() + " does not hold this client");
                } else {
                    run.accept(job, item);
                }
            }
            if (sent == null) {
                error(result, uniqueId, "No job has this unique id");
            }
        }
    }

    static <J extends JobBaseObject> StringList names(ApplianceStore store, Map<String, J> jobs) {
        synchronized (store) {
            List<String> names = new ArrayList<>();
            for (J job : jobs.values()) {
                names.add(job.getName());
            }
            return new StringList(names);
        }
    }

    /** The jobs, each with its next run (none while disabled). */
    static <J extends JobBaseObject> List<J> listed(ApplianceStore store, Map<String, J> jobs) {
        synchronized (store) {
            for (J job : jobs.values()) {
                job.setNextRunTime(store.nextRunTime(job.isEnabled()));
            }
            return new ArrayList<>(jobs.values());
        }
    }
}
