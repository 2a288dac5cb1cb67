// Part of the stand-in for the backup server's native client library: runs the nsrvproxy_flr_recover
// job (a file-level restore from a mounted VM backup) the way the backup server would: it asks the
// vProxy of the mount job named by -m for a recover session on that job's mount session, with the
// items of the recover resource's stdin, the target directory -d and, with -f, overwriting (with -t
// the mount ends afterwards); it copies the session's log into the job's log and ends the job with
// the session's outcome, a failed one with the vProxy's reason.
package local.backup.stub.nsr;

import com.emc.nw.comm.constant.JobdbConst;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class VproxyFlrRecoverJob {

    private VproxyFlrRecoverJob() {
    }

    /** Runs the job when its command is a VM file-level recover; other jobs are left as they are. */
    static void run(ResourceStore rap, ResourceStore jobs, ResourceStore.Entry job, VproxyRegistration.JobLog log)
            throws IOException {
        String command = job.get("command");
        if (command == null || !command.startsWith("nsrvproxy_flr_recover ")) {
            return;
        }
        Map<String, String> options = VproxyFlrJobs.options(command);
        List<ResourceStore.Entry> mounts = jobs.find(new Attr[] {new Attr("job id", options.get("m")),
            new Attr("type", JobdbConst.JOBTYPE_VPROXYFLR_MOUNT_JOB)});
        Resource[] proxies = mounts.isEmpty() ? new Resource[0] : rap.query(new Attr[] {
            new Attr("type", "NSR VMware proxy"), new Attr("name", mounts.get(0).get("vproxy host"))}, null, 1);
        String error;
        if (mounts.isEmpty()) {
            error = "Job " + options.get("m") + " is no file-level restore mount.";
        } else if (proxies.length == 0) {
            error = "No vProxy '" + mounts.get(0).get("vproxy host") + "' is configured.";
        } else {
            error = recover(proxies[0], mounts.get(0).get("session id"), options, VproxyFlrJobs.flag(command, 'f'),
                    job, log);
            if (VproxyFlrJobs.flag(command, 't')) {
                // -t: the mount session ends with the recover, and its mount job with it
                VproxyFlrJobs.cancelled(rap, jobs, mounts.get(0));
                jobs.set(mounts.get(0), new Attr[] {new Attr("job state", "COMPLETED"),
                    new Attr("completion status", "succeeded"),
                    new Attr("end time", Long.toString(System.currentTimeMillis() / 1000))});
            }
        }
        List<Attr> end = new ArrayList<>(List.of(new Attr("job state", "COMPLETED"),
            new Attr("completion status", error == null ? "succeeded" : "failed"),
            new Attr("end time", Long.toString(System.currentTimeMillis() / 1000))));
        if (error != null) {
            end.add(new Attr("vproxy error messages", error));
        }
        jobs.set(job, end.toArray(new Attr[0]));
        log.write("Job %s ended; job state %s, completion status %s", job.get("job id"), "COMPLETED",
                error == null ? "succeeded" : "failed: " + error);
    }

    /**
     * Asks the vProxy for the recover session of the items and copies its log into the job's; the
     * reason it failed, else null.
     */
    private static String recover(Resource proxy, String mountSession, Map<String, String> options, boolean overwrite,
            ResourceStore.Entry job, VproxyRegistration.JobLog log) throws IOException {
        ObjectMapper json = new ObjectMapper();
        ObjectNode config = json.createObjectNode().put("FlrMountSessionId", mountSession)
                .put("TargetDirectory", options.get("d")).put("OverwriteExisting", overwrite).put("MoreObjects", false)
                .put("LogTag", "FLR_Recover_" + job.get("job id"));
        ArrayNode items = config.putArray("SourceObjects");
        for (String item : job.get("recover stdin") == null ? new String[0] : job.get("recover stdin").split("\n")) {
            items.add(item.trim());
        }
        String name = proxy.getString("name");
        JsonNode session;
        try {
            HttpResponse<String> reply = VproxyFlrJobs.client().send(VproxyFlrJobs.request(proxy, "/api/v1/FlrRecoverSessions")
                    .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(
                            json.writeValueAsString(json.createObjectNode().set("Config", config)))).build(),
                    HttpResponse.BodyHandlers.ofString());
            session = json.readTree(reply.body());
            String id = session.path("Config").path("SessionId").asText();
            if (reply.statusCode() == 201) {
                log.write("vProxy %s: recover session %s, state %s", name, id, session.path("Status").path("State").asText());
                for (String line : VproxyFlrJobs.client().send(VproxyFlrJobs.request(proxy, "/api/v1/FlrRecoverSessions/" + id
                        + "/log").build(), HttpResponse.BodyHandlers.ofString()).body().split("\n")) {
                    log.write("vProxy %s: %s", name, line);
                }
            }
        } catch (IOException | InterruptedException e) {
            return "Unable to reach vProxy " + name + ": " + e;
        }
        return session.path("Status").path("State").asText().equals("Success") ? null
                : "vProxy " + name + ": " + session.path("Status").path("Description").asText();
    }
}
