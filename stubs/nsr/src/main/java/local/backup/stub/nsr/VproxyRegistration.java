// Stand-in for the backup server's native client library: the vProxy registration job. The REST
// API queues "nsrvproxy_mgmt register -h 'host' -v 'vCenter' [-u 'comment'] [-j n] [-k n] [-p n]
// [-l 'True'] [-f] [-q 'datastores']" with the admin password as a job attribute; as the backup
// server would, the stand-in runs it to its end: it stores the "NSR VMware proxy" resource from
// the command's arguments, or, when a vProxy of that name is already registered and -f is not
// given, fails the job.
package local.backup.stub.nsr;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.msg.Attr;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class VproxyRegistration {

    /** Writes a line to the job's log. */
    interface JobLog {
        void write(String template, Object... args) throws IOException;
    }

    /** An option, a single-quoted argument (backslash escapes) or a bare word. */
    private static final Pattern TOKEN = Pattern.compile("'((?:\\\\.|[^'\\\\])*)'|(\\S+)");

    /** Resource attributes by the command's valued options. */
    private static final Map<String, String> ATTRIBUTES = Map.of(
            "-h", "name", "-v", "Vcenter", "-u", "comment", "-j", "maximum hotadd sessions",
            "-k", "maximum NBD sessions", "-p", "VM proxy port", "-l", "Fallback to NBD for IDE disk");

    private VproxyRegistration() {
    }

    /** Runs the job when its command registers a vProxy; other jobs are left as they are. */
    static void runJob(ResourceStore rap, ResourceStore jobs, ResourceStore.Entry job, String command, JobLog log)
            throws ErrinfoException, IOException {
        List<String> words = new ArrayList<>();
        Matcher m = TOKEN.matcher(command);
        while (m.find()) {
            words.add(m.group(1) != null ? m.group(1).replaceAll("\\\\(.)", "$1") : m.group(2));
        }
        if (words.size() < 2 || !words.get(0).equals("nsrvproxy_mgmt") || !words.get(1).equals("register")) {
            return;
        }
        Map<String, String> values = new HashMap<>();
        boolean force = false;
        List<String> datastores = new ArrayList<>();
        for (int i = 2; i < words.size(); i++) {
            String option = words.get(i);
            if (option.equals("-f")) {
                force = true;
            } else if (option.equals("-q") && i + 1 < words.size()) {
                datastores.addAll(List.of(words.get(++i).split(", ")));
            } else if (ATTRIBUTES.containsKey(option) && i + 1 < words.size()) {
                values.put(ATTRIBUTES.get(option), words.get(++i));
            }
        }
        String name = values.get("name");
        List<ResourceStore.Entry> registered = rap.find(new Attr[] {new Attr("type", "NSR VMware proxy"), new Attr("name", name)});
        String status = "succeeded";
        if (!registered.isEmpty() && !force) {
            status = "failed";
            log.write("vProxy %s is already registered; register it again with the force option.", name);
        } else {
            List<Attr> attrs = new ArrayList<>(List.of(new Attr("type", "NSR VMware proxy"), new Attr("enabled", "Yes"),
                    new Attr("password", job.get("vproxy admin passwd"))));
            values.forEach((attr, value) -> attrs.add(new Attr(attr, value.equals("True") ? "Yes" : value)));
            if (!datastores.isEmpty()) {
                attrs.add(new Attr("datastores", datastores.toArray(new String[0])));
            }
            if (registered.isEmpty()) {
                rap.create(attrs.toArray(new Attr[0]));
            } else {
                rap.set(registered.get(0), attrs.toArray(new Attr[0]));
            }
            log.write("vProxy %s registered with vCenter %s.", name, values.get("Vcenter"));
        }
        jobs.set(job, new Attr[] {new Attr("job state", "COMPLETED"), new Attr("completion status", status),
            new Attr("end time", Long.toString(System.currentTimeMillis() / 1000))});
        log.write("Job %s ended; job state %s, completion status %s", job.get("job id"), "COMPLETED", status);
    }
}
