/*
 * Stand-in for the backup appliance's /replication paths (part 011's ReplicationApi): replication
 * destinations by name, each another appliance (host, port, user, password) that is asked itself
 * whether it takes the credentials: a sign-in at its /ebr-server/auth/login, whose VDR also gives
 * its version (the major version must be this appliance's when checked). Replication jobs kept by
 * unique id (a job needs a schedule and a known destination) and run to their end: the backups on
 * the appliance of each client that the destination does not hold yet are copied there (the
 * appliance keeps what each destination holds); a client without backups, or a destination that
 * refuses the credentials, fails. Backups held by a destination can be recovered back: they
 * become the appliance's backups again, marked with the destination (origVbaName), and their
 * clients are the replicated clients.
 */
package local.backup.stub.ebr;

import com.emc.nw.model.Backup;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.VDR;
import com.emc.nw.model.VMBaseObject;
import com.emc.nw.model.error.StringList;
import com.emc.nw.model.error.VdrOperationResult;
import com.emc.nw.model.replication.ReplicationDestination;
import com.emc.nw.model.replication.ReplicationJob;
import com.emc.nw.model.wrapper.RecoverWrapper;
import com.emc.nw.model.wrapper.UpdateReplicationJobsWrapper;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.Encoded;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response.Status;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.springframework.stereotype.Component;

@Component
@Path("/replication")
@Consumes(MediaType.APPLICATION_XML)
@Produces(MediaType.APPLICATION_XML)
public class ReplicationResource extends ApplianceResource {

    private static final String KIND = "replication job";

    @POST
    @Path("/create")
    public VdrOperationResult create(@Context HttpServletRequest request, ReplicationJob job) {
        connection(request);
        return create(store, store.replicationJobs, job, complete(job), KIND);
    }

    @POST
    @Path("/job/edit")
    public VdrOperationResult edit(@Context HttpServletRequest request, ReplicationJob job) {
        connection(request);
        return edit(store, store.replicationJobs, job, complete(job), KIND);
    }

    private boolean complete(ReplicationJob job) {
        return job.getSchedule() != null && store.destinationOf(job) != null;
    }

    /** Gives the jobs the destination (one the appliance has). */
    @POST
    @Path("/jobs/updateDestination")
    public VdrOperationResult updateDestination(@Context HttpServletRequest request, UpdateReplicationJobsWrapper update) {
        connection(request);
        VdrOperationResult result = new VdrOperationResult();
        synchronized (store) {
            ReplicationDestination destination = update.getNewDestination() == null ? null
                    : store.destinations.get(update.getNewDestination().getName());
            if (destination == null) {
                return error(result, "", "No such replication destination");
            }
            for (ReplicationJob job : found(store.replicationJobs, update.getJobsToUpdate(), result)) {
                job.setDestination(withoutPassword(destination));
                store.log(KIND + " " + job.getName() + " replicates to " + destination.getName());
            }
        }
        return result;
    }

    /** The jobs (at /jobs, whose POST deletes, and /jobs/refresh). */
    @GET
    @Path("/jobs")
    public List<ReplicationJob> jobs(@Context HttpServletRequest request) {
        connection(request);
        return listed(store, store.replicationJobs);
    }

    @GET
    @Path("/jobs/refresh")
    public List<ReplicationJob> refreshedJobs(@Context HttpServletRequest request) {
        return jobs(request);
    }

    /** The jobs that hold the VM of this instance UUID (.../vm/{uuid}) or the client of this id. */
    @GET
    @Path("/jobs/client{vm: (/vm)?}/{cid}")
    public List<ReplicationJob> jobsOf(@Context HttpServletRequest request, @Encoded @PathParam("cid") String cid) {
        connection(request);
        synchronized (store) {
            return ApplianceStore.jobsWith(store.replicationJobs, decode(cid));
        }
    }

    @GET
    @Path("/jobnames")
    public StringList jobNames(@Context HttpServletRequest request) {
        connection(request);
        return names(store, store.replicationJobs);
    }

    @POST
    @Path("/jobs")
    public VdrOperationResult delete(@Context HttpServletRequest request, List<ReplicationJob> jobs) {
        connection(request);
        return delete(store, store.replicationJobs, jobs, KIND);
    }

    @POST
    @Path("/jobs/toggle")
    public VdrOperationResult toggle(@Context HttpServletRequest request, List<ReplicationJob> jobs) {
        connection(request);
        return toggle(store, store.replicationJobs, jobs, KIND);
    }

    @POST
    @Path("/jobs/replicatenow")
    public VdrOperationResult replicateNow(@Context HttpServletRequest request, List<ReplicationJob> jobs) {
        connection(request);
        VdrOperationResult result = new VdrOperationResult();
        List<ReplicationJob> runnable;
        synchronized (store) {
            runnable = runnable(store.replicationJobs, jobs, result);
        }
        for (ReplicationJob job : runnable) {
            // asked outside the lock: the destination may be this appliance, whose sign-in logs
            String refusal = refusal(store.destinationOf(job), false);
            synchronized (store) {
                for (VMBaseObject item : ApplianceStore.items(job)) {
                    replicate(job, item, refusal);
                }
            }
        }
        return result;
    }

    /** Replicates one client of the job; 404 (with the reason) when the job cannot run it. */
    @POST
    @Path("/job/{uniqueId}/client{vm: (/vm)?}/{cid}/replicatenow")
    public void replicateClientNow(@Context HttpServletRequest request, @Encoded @PathParam("uniqueId") String uniqueId,
            @Encoded @PathParam("cid") String cid) {
        connection(request);
        VdrOperationResult result = new VdrOperationResult();
        ReplicationJob sent = store.replicationJobs.get(decode(uniqueId));
        String refusal = sent == null ? null : refusal(store.destinationOf(sent), false);
        runFor(store, store.replicationJobs, decode(uniqueId), decode(cid), result, (job, item) -> replicate(job, item, refusal));
        if (!result.getErrorItems().isEmpty()) {
            throw refused(Status.NOT_FOUND, result.getErrorDetails().get(0));
        }
    }

    /** Copies the client's backups that the job's destination lacks there, unless the destination refused. */
    private void replicate(ReplicationJob job, VMBaseObject client, String refusal) {
        ReplicationDestination destination = store.destinationOf(job);
        List<Backup> backups = store.backupsOf(ApplianceStore.clientKey(client));
        if (refusal != null) {
            store.activity(ApplianceStore.REPLICATION, job, client, ApplianceStore.FAILED, refusal, true);
        } else if (backups.isEmpty()) {
            store.activity(ApplianceStore.REPLICATION, job, client, ApplianceStore.FAILED,
                    client.getName() + " has no backup to replicate", true);
        } else {
            List<Backup> held = store.replicas.computeIfAbsent(destination.getName(), name -> new ArrayList<>());
            int copied = 0;
            for (Backup backup : backups) {
                if (find(held, backup.getLocalId()) == null) {
                    held.add(copy(backup, backup.getLocalId(), null));
                    copied++;
                }
            }
            store.activity(ApplianceStore.REPLICATION, job, client, ApplianceStore.SUCCEEDED,
                    copied + " backups of " + client.getName() + " replicated to " + destination.getName(), true);
        }
    }

    private static Backup find(List<Backup> backups, String localId) {
        for (Backup backup : backups) {
            if (backup.getLocalId().equals(localId)) {
                return backup;
            }
        }
        return null;
    }

    private static Backup copy(Backup backup, String localId, String origin) {
        Backup copy = new Backup();
        copy.setLocalId(localId);
        copy.setLocalName(backup.getLocalName());
        copy.setLocalDescription(backup.getLocalDescription());
        copy.setLocalCreationTime(backup.getLocalCreationTime());
        copy.setClientName(backup.getClientName());
        copy.setClientFullyQualifiedName(backup.getClientFullyQualifiedName());
        copy.setClientUuid(backup.getClientUuid());
        copy.setClientCid(backup.getClientCid());
        copy.setSize(backup.getSize());
        copy.setDiskItems(backup.getDiskItems());
        copy.setStatus(backup.getStatus());
        copy.setOrigVbaName(origin);
        return copy;
    }

    @POST
    @Path("/connection/{checkVersion: (true|false)?}")
    public VdrOperationResult verify(@Context HttpServletRequest request, ReplicationDestination destination,
            @PathParam("checkVersion") String checkVersion) {
        connection(request);
        VdrOperationResult result = new VdrOperationResult();
        String refusal = refusal(withPassword(destination), Boolean.parseBoolean(checkVersion));
        return refusal == null ? result : error(result, String.valueOf(destination.getName()), refusal);
    }

    /**
     * Why the destination appliance refuses its credentials (or, when checkVersion, has another
     * major version); null when it takes them.
     */
    private String refusal(ReplicationDestination destination, boolean checkVersion) {
        if (destination == null) {
            return "No such replication destination";
        }
        int port = destination.getPort() == 0 ? 9090 : destination.getPort();
        try {
            HttpsURLConnection connection = open("https://" + destination.getHostname() + ":" + port + "/ebr-server/auth/login");
            connection.setRequestMethod("POST");
            connection.setRequestProperty("nw-user", destination.getUsername());
            connection.setRequestProperty("nw-pass", destination.getPassword());
            connection.setRequestProperty("Accept", MediaType.APPLICATION_XML);
            if (connection.getResponseCode() != 200) {
                return "The destination " + destination.getHostname() + " refuses the credentials of " + destination.getUsername();
            }
            VDR vdr = (VDR) JAXBContext.newInstance(VDR.class).createUnmarshaller().unmarshal(connection.getInputStream());
            if (checkVersion && !ApplianceStore.VERSION.split("\\.")[0].equals(vdr.getMajorVersion().split("\\.")[0])) {
                return "The destination runs version " + vdr.getVersion() + ", this appliance " + ApplianceStore.VERSION;
            }
            return null;
        } catch (IOException | GeneralSecurityException | JAXBException e) {
            return "The destination " + destination.getHostname() + " cannot be reached: " + e.getMessage();
        }
    }

    /** The clients with backups on the appliance (what can be replicated). */
    @GET
    @Path("/clients{refresh: (/refresh)?}")
    public List<ClientBaseObject> clients(@Context HttpServletRequest request) {
        connection(request);
        return store.clientsWithBackups(false, false);
    }

    /** The clients with backups recovered from a destination. */
    @GET
    @Path("/replclients")
    public List<ClientBaseObject> replicatedClients(@Context HttpServletRequest request) {
        connection(request);
        return store.clientsWithBackups(true, true);
    }

    /** The clients whose backups the destination holds, each with those backups. */
    @POST
    @Path("/destinations/clients")
    public List<ClientBaseObject> destinationClients(@Context HttpServletRequest request, ReplicationDestination destination) {
        connection(request);
        List<ClientBaseObject> clients = new ArrayList<>();
        synchronized (store) {
            for (ClientBaseObject client : store.clientsWithBackups(true, false)) {
                client.setBackups(held(destination, ApplianceStore.clientKey(client)));
                if (!client.getBackups().isEmpty()) {
                    clients.add(client);
                }
            }
            return clients;
        }
    }

    /** The backups the destination holds of the client with this key. */
    private List<Backup> held(ReplicationDestination destination, String clientKey) {
        List<Backup> backups = new ArrayList<>();
        for (Backup backup : store.replicas.getOrDefault(destination.getName(), new ArrayList<>())) {
            if (clientKey.equals(backup.getClientUuid()) || clientKey.equals(backup.getClientCid())) {
                backups.add(backup);
            }
        }
        return backups;
    }

    @POST
    @Path("/destinations/clients/backups")
    public List<Backup> destinationBackups(@Context HttpServletRequest request, RecoverWrapper wrapper) {
        connection(request);
        synchronized (store) {
            return held(wrapper.getReplicationDestination(), ApplianceStore.clientKey(wrapper.getClientList().get(0)));
        }
    }

    /** Recovers the backups (of the clients listed) from the destination; one it does not hold is an error item. */
    @POST
    @Path("/job/recover")
    public VdrOperationResult recover(@Context HttpServletRequest request, RecoverWrapper wrapper) {
        connection(request);
        VdrOperationResult result = new VdrOperationResult();
        synchronized (store) {
            ReplicationDestination destination = store.destinations.get(wrapper.getReplicationDestination().getName());
            if (destination == null) {
                return error(result, String.valueOf(wrapper.getReplicationDestination().getName()), "No such replication destination");
            }
            List<String> clients = new ArrayList<>();
            for (ClientBaseObject client : wrapper.getClientList()) {
                clients.add(ApplianceStore.clientKey(client));
            }
            List<Backup> held = store.replicas.getOrDefault(destination.getName(), new ArrayList<>());
            for (Backup sent : wrapper.getBackupList()) {
                Backup backup = find(held, sent.getLocalId());
                if (backup == null || !clients.contains(backup.getClientUuid() != null ? backup.getClientUuid() : backup.getClientCid())) {
                    error(result, String.valueOf(sent.getLocalName()), "The destination holds no such backup of the clients");
                } else {
                    store.backups.add(copy(backup, store.nextId(ApplianceStore.BACKUP), destination.getName()));
                    store.log("backup " + backup.getLocalName() + " of " + backup.getClientName() + " recovered from "
                            + destination.getName());
                }
            }
        }
        return result;
    }

    /** The destinations, without their passwords. */
    @GET
    @Path("/destinations")
    public List<ReplicationDestination> destinations(@Context HttpServletRequest request) {
        connection(request);
        synchronized (store) {
            List<ReplicationDestination> destinations = new ArrayList<>();
            for (ReplicationDestination destination : store.destinations.values()) {
                destinations.add(withoutPassword(destination));
            }
            return destinations;
        }
    }

    /**
     * Keeps the destination under its name, a new one or one that replaces the destination of that
     * name (without a password, it keeps the one it had); the destination must take the credentials.
     */
    @POST
    @Path("/destinations")
    public VdrOperationResult keep(@Context HttpServletRequest request, ReplicationDestination destination) {
        connection(request);
        VdrOperationResult result = new VdrOperationResult();
        if (destination.getName() == null || destination.getName().isEmpty() || destination.getHostname() == null) {
            return error(result, String.valueOf(destination.getName()), "A destination needs a name and a host");
        }
        ReplicationDestination kept = withPassword(destination);
        String refusal = refusal(kept, false);
        if (refusal != null) {
            return error(result, destination.getName(), refusal);
        }
        synchronized (store) {
            store.destinations.put(kept.getName(), kept);
            store.log("replication destination " + kept.getName() + " (" + kept.getHostname() + ") kept");
        }
        return result;
    }

    /** Deletes the destination, unless a job replicates to it. */
    @POST
    @Path("/destinations/{name}")
    public VdrOperationResult deleteDestination(@Context HttpServletRequest request, @Encoded @PathParam("name") String name) {
        connection(request);
        VdrOperationResult result = new VdrOperationResult();
        synchronized (store) {
            if (!store.destinations.containsKey(decode(name))) {
                return error(result, decode(name), "No such replication destination");
            }
            for (ReplicationJob job : store.replicationJobs.values()) {
                if (job.getDestination() != null && decode(name).equals(job.getDestination().getName())) {
                    return error(result, decode(name), "The replication job " + job.getName() + " replicates to it");
                }
            }
            store.destinations.remove(decode(name));
            store.log("replication destination " + decode(name) + " deleted");
        }
        return result;
    }

    /** The destination with the password of the kept one of its name when it has none. */
    private ReplicationDestination withPassword(ReplicationDestination destination) {
        synchronized (store) {
            ReplicationDestination old = store.destinations.get(destination.getName());
            if (destination.getPassword() == null && old != null) {
                destination.setPassword(old.getPassword());
            }
            return destination;
        }
    }

    private static ReplicationDestination withoutPassword(ReplicationDestination destination) {
        ReplicationDestination copy = new ReplicationDestination();
        copy.setName(destination.getName());
        copy.setHostname(destination.getHostname());
        copy.setPort(destination.getPort());
        copy.setUsername(destination.getUsername());
        return copy;
    }
}
