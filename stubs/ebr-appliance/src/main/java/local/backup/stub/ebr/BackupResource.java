/*
 * Stand-in for the backup appliance's /backup paths (part 011's BackupApi and ApplicationApi):
 * backup jobs kept by unique id (created, edited, toggled, deleted, listed, and run now for all
 * their clients, one client or those the job has not backed up yet, each run making a backup of
 * the client to its end), the backups they made (listed per client, deleted unless locked,
 * locked and unlocked, browsed: a backup of a VM holds the VM's disks as the job was sent them),
 * the clients it can protect (read from the backup server with the session's connection, see
 * Inventory), the clients with backups, and a browse of a client's folders through the backup
 * server's storage node of that name (with a file server's credentials when given).
 */
package local.backup.stub.ebr;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.impl.DeviceApi;
import com.emc.nw.model.Backup;
import com.emc.nw.model.BackupJob;
import com.emc.nw.model.BrowseBase;
import com.emc.nw.model.BrowseDirectory;
import com.emc.nw.model.BrowseFile;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.StorageNodeBrowse;
import com.emc.nw.model.VMBaseObject;
import com.emc.nw.model.VdpWork;
import com.emc.nw.model.browse.BrowseResponse;
import com.emc.nw.model.error.StringList;
import com.emc.nw.model.error.VdrOperationResult;
import com.emc.nw.model.nwrestapi.FileFolderList;
import com.emc.nw.model.nwrestapi.FileSystemObject;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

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

import org.springframework.stereotype.Component;

@Component
@Path("/backup")
@Consumes(MediaType.APPLICATION_XML)
@Produces(MediaType.APPLICATION_XML)
public class BackupResource extends ApplianceResource {

    @POST
    @Path("/create")
    public VdrOperationResult create(@Context HttpServletRequest request, BackupJob job) {
        connection(request);
        return create(store, store.backupJobs, job, job.getSchedule() != null, "backup job");
    }

    @POST
    @Path("/job/edit")
    public VdrOperationResult edit(@Context HttpServletRequest request, BackupJob job) {
        connection(request);
        return edit(store, store.backupJobs, job, job.getSchedule() != null, "backup job");
    }

    @POST
    @Path("/job/{jobName}/toggle")
    public void toggle(@Context HttpServletRequest request, @Encoded @PathParam("jobName") String name) {
        connection(request);
        BackupJob job = new BackupJob();
        job.setName(decode(name));
        if (!toggle(store, store.backupJobs, List.of(job), "backup job").getErrorItems().isEmpty()) {
            throw refused(Status.NOT_FOUND, "No backup job " + decode(name));
        }
    }

    @POST
    @Path("/jobs/toggle")
    public VdrOperationResult toggleJobs(@Context HttpServletRequest request, List<BackupJob> jobs) {
        connection(request);
        return toggle(store, store.backupJobs, jobs, "backup job");
    }

    /** Deletes the jobs; their backups stay. */
    @POST
    @Path("/jobs")
    public VdrOperationResult delete(@Context HttpServletRequest request, List<BackupJob> jobs) {
        connection(request);
        return delete(store, store.backupJobs, jobs, "backup job");
    }

    @POST
    @Path("/jobs/retrieve{refresh: (/refresh)?}")
    public List<BackupJob> retrieve(@Context HttpServletRequest request, NwRestApiInfo connInfo) {
        return jobs(request);
    }

    @GET
    @Path("/jobs")
    public List<BackupJob> jobs(@Context HttpServletRequest request) {
        connection(request);
        synchronized (store) {
            List<BackupJob> jobs = new ArrayList<>();
            for (BackupJob job : store.backupJobs.values()) {
                jobs.add(view(job));
            }
            return jobs;
        }
    }

    /**
     * The job as it reads now: its next run (see ApplianceStore.nextRunTime) and the clients it
     * has not backed up yet (its out-of-date clients).
     */
    private BackupJob view(BackupJob job) {
        job.setNextRunTime(store.nextRunTime(job.isEnabled() && job.isScheduled()));
        job.setOutOfDateItems(outOfDate(job));
        return job;
    }

    private List<VMBaseObject> outOfDate(BackupJob job) {
        List<VMBaseObject> items = new ArrayList<>();
        for (VMBaseObject item : ApplianceStore.items(job)) {
            boolean backedUp = false;
            for (VdpWork work : store.activities) {
                backedUp |= ApplianceStore.BACKUP.equals(work.getJobType()) && ApplianceStore.SUCCEEDED.equals(work.getStatus())
                        && work.getJob() != null && job.getUniqueId().equals(work.getJob().getUniqueId())
                        && work.getClient() != null && ApplianceStore.clientKey(item).equals(ApplianceStore.clientKey(work.getClient()));
            }
            if (!backedUp) {
                items.add(item);
            }
        }
        return items;
    }

    @GET
    @Path("/jobnames")
    public StringList jobNames(@Context HttpServletRequest request) {
        connection(request);
        return names(store, store.backupJobs);
    }

    @GET
    @Path("/job/{uniqueId}{refreshed: (/refreshed)?}")
    public BackupJob job(@Context HttpServletRequest request, @Encoded @PathParam("uniqueId") String uniqueId) {
        connection(request);
        synchronized (store) {
            BackupJob job = store.backupJobs.get(decode(uniqueId));
            if (job == null) {
                throw refused(Status.NOT_FOUND, "No backup job has the unique id " + decode(uniqueId));
            }
            return view(job);
        }
    }

    /** The jobs that hold the VM of this instance UUID (.../vm/{uuid}) or the client of this id. */
    @GET
    @Path("/jobs/client{vm: (/vm)?}/{cid}")
    public List<BackupJob> jobsOf(@Context HttpServletRequest request, @Encoded @PathParam("cid") String cid) {
        connection(request);
        synchronized (store) {
            List<BackupJob> jobs = new ArrayList<>();
            for (BackupJob job : ApplianceStore.jobsWith(store.backupJobs, decode(cid))) {
                jobs.add(view(job));
            }
            return jobs;
        }
    }

    @POST
    @Path("/jobs/backupnow")
    public VdrOperationResult backupNow(@Context HttpServletRequest request, List<BackupJob> jobs) {
        return run(request, jobs, false);
    }

    @POST
    @Path("/jobs/ood/backupnow")
    public VdrOperationResult backupOutOfDateNow(@Context HttpServletRequest request, List<BackupJob> jobs) {
        return run(request, jobs, true);
    }

    /** Backs up the clients of each job (only those it has not backed up yet when outOfDate); a disabled job does not run. */
    private VdrOperationResult run(HttpServletRequest request, List<BackupJob> jobs, boolean outOfDate) {
        connection(request);
        VdrOperationResult result = new VdrOperationResult();
        synchronized (store) {
            for (BackupJob job : runnable(store.backupJobs, jobs, result)) {
                for (VMBaseObject item : outOfDate ? outOfDate(job) : ApplianceStore.items(job)) {
                    store.backUp(job, item, true);
                }
            }
        }
        return result;
    }

    @POST
    @Path("/job/{uniqueId}/client{vm: (/vm)?}/{cid}/backupnow")
    public VdrOperationResult backupClientNow(@Context HttpServletRequest request, @Encoded @PathParam("uniqueId") String uniqueId,
            @Encoded @PathParam("cid") String cid) {
        connection(request);
        VdrOperationResult result = new VdrOperationResult();
        runFor(store, store.backupJobs, decode(uniqueId), decode(cid), result, (job, item) -> store.backUp(job, item, true));
        return result;
    }

    @POST
    @Path("/clients")
    public List<ClientBaseObject> clients(@Context HttpServletRequest request, NwRestApiInfo connInfo)
            throws UnsupportedEncodingException {
        NwRestApiInfo connection = connection(request);
        List<ClientBaseObject> clients = new ArrayList<>(Inventory.vms(connection));
        clients.addAll(Inventory.appClients(connection, null, null));
        return clients;
    }

    /** The clients it can protect, and those that have only backups recovered from a replication destination. */
    @POST
    @Path("/clients/repl")
    public List<ClientBaseObject> clientsAndReplicated(@Context HttpServletRequest request, NwRestApiInfo connInfo)
            throws UnsupportedEncodingException {
        List<ClientBaseObject> clients = clients(request, connInfo);
        List<String> keys = new ArrayList<>();
        for (ClientBaseObject client : clients) {
            keys.add(ApplianceStore.clientKey(client));
        }
        for (ClientBaseObject replicated : store.clientsWithBackups(true, true)) {
            if (!keys.contains(ApplianceStore.clientKey(replicated))) {
                clients.add(replicated);
            }
        }
        return clients;
    }

    /** The clients with backups (.../repl/...: and those recovered from a replication destination). */
    @POST
    @Path("/clients{replicated: (/repl)?}/withbackups{refresh: (/refresh)?}")
    public List<ClientBaseObject> clientsWithBackups(@Context HttpServletRequest request,
            @PathParam("replicated") String replicated, NwRestApiInfo connInfo) {
        connection(request);
        return store.clientsWithBackups(!replicated.isEmpty(), false);
    }

    @GET
    @Path("/backups")
    public List<ClientBaseObject> backups(@Context HttpServletRequest request) {
        return clientsWithBackups(request, "", null);
    }

    @GET
    @Path("/backups/client{vm: (/vm)?}/{clientName}/{cid}")
    public List<Backup> backupsOf(@Context HttpServletRequest request, @PathParam("clientName") String name,
            @Encoded @PathParam("cid") String cid) {
        connection(request);
        return store.backupsOf(decode(cid));
    }

    /** The appliance's backups that the sent ones name (by local id); the others as error items. */
    private List<Backup> found(List<Backup> sent, VdrOperationResult result) {
        List<Backup> found = new ArrayList<>();
        for (Backup backup : sent) {
            Backup kept = store.backups.stream().filter(candidate -> candidate.getLocalId().equals(backup.getLocalId()))
                    .findFirst().orElse(null);
            if (kept == null) {
                error(result, String.valueOf(backup.getLocalName()), "No such backup");
            } else {
                found.add(kept);
            }
        }
        return found;
    }

    /** Deletes the backups, unless locked. */
    @POST
    @Path("/deleteList")
    public VdrOperationResult deleteBackups(@Context HttpServletRequest request, List<Backup> backups) {
        connection(request);
        VdrOperationResult result = new VdrOperationResult();
        synchronized (store) {
            for (Backup backup : found(backups, result)) {
                if (backup.isLocked()) {
                    error(result, backup.getLocalName(), "The backup is locked");
                } else {
                    store.backups.remove(backup);
                    store.log("backup " + backup.getLocalName() + " of " + backup.getClientName() + " deleted");
                }
            }
        }
        return result;
    }

    @POST
    @Path("/toggleBackupLocks")
    public VdrOperationResult toggleLocks(@Context HttpServletRequest request, List<Backup> backups) {
        connection(request);
        VdrOperationResult result = new VdrOperationResult();
        synchronized (store) {
            for (Backup backup : found(backups, result)) {
                backup.setLocked(!backup.isLocked());
                store.log("backup " + backup.getLocalName() + (backup.isLocked() ? " locked" : " unlocked"));
            }
        }
        return result;
    }

    /** The backup's root (its disks as children), or the disk at the path asked for. */
    @POST
    @Path("/browse/backup/with_children/{client}/{localName}")
    public BrowseBase browseBackup(@Context HttpServletRequest request, @Encoded @PathParam("client") String client,
            @Encoded @PathParam("localName") String localName, BrowseBase base) {
        connection(request);
        synchronized (store) {
            for (Backup backup : store.backups) {
                if (backup.getClientFullyQualifiedName().equals(decode(client)) && backup.getLocalName().equals(decode(localName))) {
                    List<BrowseBase> disks = new ArrayList<>(backup.getDiskItems() == null ? new ArrayList<>() : backup.getDiskItems());
                    for (BrowseBase disk : disks) {
                        if (base.getPath() != null && base.getPath().equals(disk.getPath())) {
                            return disk;
                        }
                    }
                    BrowseDirectory root = new BrowseDirectory("/", "/", "");
                    root.setChildren(disks);
                    return root;
                }
            }
        }
        throw refused(Status.NOT_FOUND, "No backup " + decode(localName) + " of " + decode(client));
    }

    @POST
    @Path("/browse/with_children/client/{client}/{pluginId}")
    public BrowseBase browseClient(@Context HttpServletRequest request, @Encoded @PathParam("client") String client,
            @PathParam("pluginId") String pluginId, BrowseBase base) {
        try {
            return browse(connection(request), decode(client), base, null, null);
        } catch (McuiException e) {
            throw refused(Status.NOT_FOUND, e.getMessage());
        }
    }

    @POST
    @Path("/browse/client/with_credentials/{client}/{pluginId}/{user}/{password}")
    public BrowseResponse browseClientWithCredentials(@Context HttpServletRequest request,
            @Encoded @PathParam("client") String client, @PathParam("pluginId") String pluginId,
            @Encoded @PathParam("user") String user, @Encoded @PathParam("password") String password, BrowseBase base) {
        NwRestApiInfo connection = connection(request);
        BrowseResponse response = new BrowseResponse();
        try {
            response.setResult(browse(connection, decode(client), base, credential(decode(user)), credential(decode(password))));
        } catch (McuiException e) {
            response.setErrorMessage(e.getMessage());
        }
        return response;
    }

    /** A credential as part 011 sends it: none as -emptyPathParam-, a backslash as -backslashReplace-. */
    private static String credential(String sent) {
        return "-emptyPathParam-".equals(sent) ? null : sent.replace("-backslashReplace-", "\\");
    }

    /**
     * The folder (the base's path, the root when none) of the client through the backup server's
     * storage node of that name; with a user, the folder of the client as a file server.
     */
    private static BrowseBase browse(NwRestApiInfo connection, String client, BrowseBase base, String user, String password)
            throws McuiException {
        String path = base == null || base.getPath() == null || base.getPath().isEmpty() ? "/" : base.getPath();
        StorageNodeBrowse browse = new StorageNodeBrowse();
        browse.setPath(path);
        if (user != null) {
            browse.setFileServer(client);
            browse.setRemoteUser(user);
            browse.setPd(password);
        }
        FileFolderList list = new DeviceApi().getFolderContents(connection, client, browse);
        List<BrowseBase> children = new ArrayList<>();
        if (list.getFolderObject() != null && list.getFolderObject().getFileSystemObjects() != null) {
            for (FileSystemObject entry : list.getFolderObject().getFileSystemObjects()) {
                String child = path.endsWith("/") ? path + entry.getName() : path + "/" + entry.getName();
                BrowseBase item = "dir".equalsIgnoreCase(entry.getType()) ? new BrowseDirectory(entry.getName(), child, path)
                        : new BrowseFile(entry.getName(), child, path);
                item.setType(entry.getType());
                item.setSize(entry.getSize() == null ? 0 : entry.getSize());
                children.add(item);
            }
        }
        BrowseDirectory folder = new BrowseDirectory(path, path, null);
        folder.setChildren(children);
        return folder;
    }

    /** The application clients of the plugins (of a kind: DAG, failover or Always On). */
    @POST
    @Path("/clients/plugins{kind: (/exchangedag|/sqlfailover|/sqlalwayson)?}/refresh")
    public List<ClientBaseObject> appClients(@Context HttpServletRequest request, @PathParam("kind") String kind,
            StringList pluginIds) throws UnsupportedEncodingException {
        return new ArrayList<>(Inventory.appClients(connection(request), pluginIds.getList(), kind.isEmpty() ? null : kind.substring(1)));
    }

    @GET
    @Path("/clients/app/refresh")
    public List<ClientBaseObject> allAppClients(@Context HttpServletRequest request) throws UnsupportedEncodingException {
        return new ArrayList<>(Inventory.appClients(connection(request), null, null));
    }
}
