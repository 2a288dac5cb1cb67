// Stand-in for the backup server's native client library: what the server does around clients and
// recovers. A client resource created without a client id gets one (the id of the host's other
// client resources, or a new one), the server's defaults of the attributes the REST API reads, and
// its host's lockbox (deleted with the host's last client); a recover resource stored or changed to
// "Start now" starts its recover job, named as the resource, on its destination client (a VM
// file-level recover its vProxy FLR recover job).
package local.backup.stub.nsr;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.JobType;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class Recovers {

    /** Creates a job in the job database and returns its id. */
    interface JobStarter {
        long start(int jobType, String name, String command, String host, Attr[] attrs) throws Exception;
    }

    private final JobStarter jobs;
    private final SecureRandom random = new SecureRandom();

    Recovers(JobStarter jobs) {
        this.jobs = jobs;
    }

    /**
     * Before a resource is created: a client gets its client id, its defaults and its lockbox, a
     * recover to start now its job.
     */
    void creating(ResourceStore store, Resource res) throws Exception {
        Resource r = new Resource(null, res.getAttrs());
        if ("NSR client".equals(r.getString("type")) && r.getString("client id") == null) {
            List<Attr> attrs = new ArrayList<>(Arrays.asList(res.getAttrs()));
            attrs.add(new Attr("client id", clientId(store, r.getString("name"))));
            res.setAttrs(attrs.toArray(new Attr[0]));
        }
        if ("NSR client".equals(r.getString("type"))) {
            clientDefaults(store, res);
        }
        if ("NSR recover".equals(r.getString("type"))) {
            startIfNow(r);
        }
    }

    /** Before a resource is deleted: the last client of a host takes the host's lockbox with it. */
    void deleting(ResourceStore store, ResourceId id) throws Exception {
        Resource r = store.get(id, null);
        String name = r.getString("name");
        if ("NSR client".equals(r.getString("type"))
                && store.find(new Attr[] {new Attr("type", "NSR client"), new Attr("name", name)}).size() == 1) {
            for (Resource lockbox : store.query(new Attr[] {new Attr("type", "NSR lockbox"), new Attr("name", name)}, null, -1)) {
                store.delete(lockbox.getResId());
            }
        }
    }

    /** After a resource is changed: a recover changed to start now starts its job. */
    void updated(ResourceStore store, Resource change) throws Exception {
        if (change.getAttr("status") != null) {
            Resource r = store.get(change.getResId(), null);
            if ("NSR recover".equals(r.getString("type"))) {
                startIfNow(r);
            }
        }
    }

    private void startIfNow(Resource recover) throws Exception {
        if ("Start now".equalsIgnoreCase(recover.getString("status"))) {
            String command = recover.getString("recover command");
            String options = recover.getString("recover options");
            // a VM file-level recover runs as a vProxy FLR recover job, its items (the stdin) given to it
            boolean flr = "nsrvproxy_flr_recover".equals(command);
            jobs.start(flr ? JobType.VPROXYFLR_RECOVER_JOB.getValue() : JobType.RECOVER_JOB.getValue(),
                    recover.getString("name"), (command == null ? "recover" : command) + (options == null ? "" : " " + options.trim()),
                    recover.getString("destination client"),
                    flr ? new Attr[] {new Attr("recover stdin", recover.getString("recover stdin"))} : null);
        }
    }

    /**
     * A new client is no NDMP client and backs up its file systems unless told otherwise, and its
     * host gets a lockbox (no users yet) unless it has one.
     */
    private static void clientDefaults(ResourceStore store, Resource client) throws Exception {
        List<Attr> attrs = new ArrayList<>(Arrays.asList(client.getAttrs()));
        for (Attr a : List.of(new Attr("ndmp", "No"), new Attr("backup type", "Filesystem"))) {
            if (client.getAttr(a.getName()) == null) {
                attrs.add(a);
            }
        }
        client.setAttrs(attrs.toArray(new Attr[0]));
        String name = client.getString("name");
        if (store.find(new Attr[] {new Attr("type", "NSR lockbox"), new Attr("name", name)}).isEmpty()) {
            store.create(new Attr[] {new Attr("type", "NSR lockbox"), new Attr("name", name), new Attr("client", name),
                new Attr("users", new String[0])});
        }
    }

    /** The client id of the host's other client resources, or a new one. */
    private String clientId(ResourceStore store, String name) {
        for (Resource other : store.query(new Attr[] {new Attr("type", "NSR client"), new Attr("name", name)},
                new Attr[] {new Attr("client id")}, -1)) {
            if (other.getString("client id") != null) {
                return other.getString("client id");
            }
        }
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            id.append(i == 0 ? "" : "-").append(String.format("%08x", random.nextInt()));
        }
        return id.toString();
    }
}
