// Stand-in for the backup server's native client library: the remote agents on the client hosts
// that the seed's "agents" knows. A generic remote command job names the agent's executable and
// its host; bootstrap connects to that agent (a host without an agent store cannot be reached, an
// executable that the host's "NSR remote agent" resources do not name is not installed), each
// message is answered by its "message type" from the request and from what the agent keeps for
// its host, and disconnect ends the job. The file-system agent works on this machine's real file
// system under the asked paths (the seeded agent hosts are this machine); the application agents
// answer from the per-host data of the seed's "agentData".
package local.backup.stub.nsr;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.gt.GtAttr;
import com.emc.nw.comm.msg.gt.GtObject;
import com.emc.nw.comm.msg.gt.GtValue;
import com.emc.nw.comm.msg.gt.GtValue.GtProtocol;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.MissingNode;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

class AgentStandIn {

    private final ResourceStore jobs;
    private final Map<String, ResourceStore> agents;
    /** Per host, the data the application agents keep (seed "agentData"). */
    private final JsonNode agentData;
    /** Per host, the debug level last set on its agents. */
    private final Map<String, Integer> debugLevels = new HashMap<>();

    AgentStandIn(ResourceStore jobs, Map<String, ResourceStore> agents) {
        this.jobs = jobs;
        this.agents = agents;
        JsonNode data = MissingNode.getInstance();
        try (InputStream in = AgentStandIn.class.getResourceAsStream("nsr-seed.json")) {
            data = new ObjectMapper().readTree(in).path("agentData");
        } catch (IOException e) {
            // no agent data: the application agents keep nothing
        }
        this.agentData = data;
    }

    /**
     * Connects the job's agent: the job's host must be a known agent host whose remote agents
     * include the job's executable. Returns the encryption version: 1 when the job carries an
     * encryption key, else 0.
     */
    int bootstrap(long jobId) throws ErrinfoException, IOException {
        ResourceStore.Entry job = job(jobId);
        String host = job.get("host");
        ResourceStore store = store(host);
        String executable = job.get("command");
        if (store == null) {
            end(job, "failed", "Unable to connect to the client agent on host '" + host + "'.");
            throw error("Unable to connect to the client agent on host '" + host + "'.");
        }
        if (store.find(new Attr[] {new Attr("type", "NSR remote agent"), new Attr("executable", executable)}).isEmpty()) {
            end(job, "failed", "Remote agent " + executable + " is not installed on host '" + host + "'.");
            throw error("Remote agent " + executable + " is not installed on host '" + host + "'.");
        }
        jobs.set(job, new Attr[] {new Attr("job state", "ACTIVE"), new Attr("remote agent connected", "Yes")});
        NsrStandIn.jobLog(job, false, "Remote agent %s connected on host %s", executable, host);
        return job.get("GST_ENCRYPT_KEY") != null ? 1 : 0;
    }

    /** Ends the job's agent: a connected one succeeds, one that never connected has failed. */
    void disconnect(long jobId) throws ErrinfoException, IOException {
        ResourceStore.Entry job = job(jobId);
        if (!"COMPLETED".equals(job.get("job state"))) {
            boolean connected = "Yes".equals(job.get("remote agent connected"));
            end(job, connected ? "succeeded" : "failed", connected ? "Remote agent disconnected."
                    : "Remote agent was never connected.");
        }
    }

    /** Answers one message of a connected job's agent. */
    GtObject[] send(long jobId, GtObject message) throws ErrinfoException, IOException {
        ResourceStore.Entry job = job(jobId);
        if (!"Yes".equals(job.get("remote agent connected")) || "COMPLETED".equals(job.get("job state"))) {
            throw error("Job " + jobId + " has no connected remote agent.");
        }
        String host = job.get("host");
        String type = string(message, "message type");
        if (type == null) {
            throw error("The message has no message type.");
        }
        switch (job.get("command")) {
            case "nsrfsra":
                return fileSystem(host, type, message);
            default:
                throw error("Remote agent " + job.get("command") + " does not know the message '" + type + "'.");
        }
    }

    /** The file-system agent: directory listing, directories, the client's setup. */
    private GtObject[] fileSystem(String host, String type, GtObject m) throws ErrinfoException, IOException {
        switch (type) {
            case "is virtual":
                return reply(new GtAttr("is virtual", GtProtocol.TYPE_BOOLEAN, new GtValue(isVirtual(host))));
            case "is dr supported":
                return reply(new GtAttr("is dr supported", GtProtocol.TYPE_BOOLEAN,
                        new GtValue(hasFeature(host, "nsrfsra", "Disaster Recovery"))));
            case "get OS Type":
                return reply(new GtAttr("OS Type", GtProtocol.TYPE_STRING, new GtValue(osType(host))));
            case "set debug":
                synchronized (debugLevels) {
                    debugLevels.put(host.toLowerCase(), m.getSingleValueForAttr("debug Value").getIntValue());
                }
                return null;
            case "list files":
                return m.getAttrMap().containsKey("list fstab") ? mountPoints() : listFiles(string(m, "dir"));
            case "make dir":
                try {
                    Files.createDirectory(Path.of(string(m, "dir")));
                } catch (IOException e) {
                    throw error("Unable to create directory " + string(m, "dir") + ": " + reason(e));
                }
                return null;
            case "delete dir":
                try {
                    Files.delete(Path.of(string(m, "dir")));
                } catch (IOException e) {
                    throw error("Unable to delete directory " + string(m, "dir") + ": " + reason(e));
                }
                return null;
            default:
                throw error("Remote agent nsrfsra does not know the message '" + type + "'.");
        }
    }

    /** The entries of a directory, sorted by name: name, type (dir or file), size and mtime. */
    private GtObject[] listFiles(String dir) throws ErrinfoException {
        Path path = Path.of(dir == null || dir.isEmpty() ? "/" : dir);
        if (!Files.isDirectory(path)) {
            throw error("Directory " + dir + " does not exist.");
        }
        List<GtObject> entries = new ArrayList<>();
        try (Stream<Path> list = Files.list(path)) {
            for (Path p : list.sorted().toList()) {
                BasicFileAttributes a = Files.readAttributes(p, BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
                entries.add(object(new GtAttr("name", GtProtocol.TYPE_STRING, new GtValue(p.getFileName().toString())),
                        new GtAttr("object_type", GtProtocol.TYPE_STRING, new GtValue(a.isDirectory() ? "dir" : "file")),
                        new GtAttr("size", GtProtocol.TYPE_LONG, new GtValue(a.size())),
                        new GtAttr("mtime", GtProtocol.TYPE_TIME_T,
                                GtValue.createGtValueTime(new Date(a.lastModifiedTime().toMillis())))));
            }
        } catch (IOException e) {
            throw error("Unable to list directory " + dir + ": " + reason(e));
        }
        return entries.toArray(new GtObject[0]);
    }

    /** The mount points of block-device file systems (/proc/mounts), as the fstab listing. */
    private GtObject[] mountPoints() throws ErrinfoException {
        List<GtObject> entries = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(Path.of("/proc/mounts"))) {
                String[] f = line.split(" ");
                if (f.length > 1 && f[0].startsWith("/dev/")) {
                    entries.add(object(new GtAttr("name", GtProtocol.TYPE_STRING, new GtValue(f[1].replace("\\040", " "))),
                            new GtAttr("object_type", GtProtocol.TYPE_STRING, new GtValue("mount point"))));
                }
            }
        } catch (IOException e) {
            throw error("Unable to read the file systems: " + reason(e));
        }
        return entries.toArray(new GtObject[0]);
    }

    /** A host is virtual when its local agent resource says its machine is a cluster or virtual. */
    private boolean isVirtual(String host) {
        String machine = nsrla(host).get("machine type");
        return "cluster".equalsIgnoreCase(machine) || "virtual".equalsIgnoreCase(machine);
    }

    private String osType(String host) {
        String os = nsrla(host).get("client OS type");
        return os != null && os.toLowerCase().startsWith("windows") ? "Windows" : "Unix";
    }

    private ResourceStore.Entry nsrla(String host) {
        List<ResourceStore.Entry> found = store(host).find(new Attr[] {new Attr("type", "NSRLA")});
        return found.isEmpty() ? new ResourceStore.Entry("0") : found.get(0);
    }

    private boolean hasFeature(String host, String executable, String feature) {
        return !store(host).find(new Attr[] {new Attr("type", "NSR remote agent"), new Attr("executable", executable),
            new Attr("features", feature)}).isEmpty();
    }

    private ResourceStore store(String host) {
        synchronized (agents) {
            return host == null ? null : agents.get(host.toLowerCase());
        }
    }

    private ResourceStore.Entry job(long id) throws ErrinfoException {
        List<ResourceStore.Entry> found = jobs.find(new Attr[] {new Attr("job id", Long.toString(id))});
        if (found.isEmpty()) {
            throw new ErrinfoException(ErrinfoException.Severity.RECOVERABLE, ErrinfoException.Type.JOBS,
                    "Job " + id + " does not exist.");
        }
        return found.get(0);
    }

    private void end(ResourceStore.Entry job, String status, String why) throws IOException {
        jobs.set(job, new Attr[] {new Attr("job state", "COMPLETED"), new Attr("completion status", status),
            new Attr("end time", Long.toString(System.currentTimeMillis() / 1000))});
        NsrStandIn.jobLog(job, false, "Job %s ended: %s; job state %s, completion status %s", job.get("job id"), why,
                "COMPLETED", status);
    }

    private static String string(GtObject m, String name) {
        GtValue v = m.getSingleValueForAttr(name);
        return v == null ? null : v.getStringValue();
    }

    private static GtObject object(GtAttr... attrs) {
        GtObject o = new GtObject();
        o.setAttrList(attrs);
        return o;
    }

    private static GtObject[] reply(GtAttr... attrs) {
        return new GtObject[] {object(attrs)};
    }

    private static String reason(IOException e) {
        if (e instanceof NoSuchFileException) {
            return "no such file or directory";
        }
        if (e instanceof DirectoryNotEmptyException) {
            return "directory not empty";
        }
        return e.getClass().getSimpleName().replace("Exception", "") + " " + e.getMessage();
    }

    private static ErrinfoException error(String msg) {
        return new ErrinfoException(ErrinfoException.Severity.RECOVERABLE, ErrinfoException.Type.NSR, msg);
    }
}
