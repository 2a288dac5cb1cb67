/*
 * Stand-in for the backup appliance behind /ebr-server (a host these machines lack): its state,
 * kept in memory and built from what part 011 sends. Backup, verification and replication jobs
 * by unique id, the backups its backup jobs made (run to their end at once), the replication
 * destinations and the backups replicated to each, the activities of every job run (the reports
 * and the jobs' counts are computed from them), the NFS datastores of instant access, the email
 * report settings, the maintenance window, the integrity check and the user log (also written to
 * ${catalina.base}/logs/vdr-server-user.log). Clients, VMs and NetWorker backups are not kept:
 * they are read from the backup server through its REST API (the resources do that).
 */
package local.backup.stub.ebr;

import com.emc.nw.model.AppClient;
import com.emc.nw.model.Backup;
import com.emc.nw.model.BackupJob;
import com.emc.nw.model.BackupVerificationJob;
import com.emc.nw.model.BrowseDisk;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.EmailConfig;
import com.emc.nw.model.JobBaseObject;
import com.emc.nw.model.MaintenanceWindow;
import com.emc.nw.model.NfsDatastore;
import com.emc.nw.model.VDR;
import com.emc.nw.model.VMBaseObject;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.VMDisk;
import com.emc.nw.model.VdpWork;
import com.emc.nw.model.replication.ReplicationDestination;
import com.emc.nw.model.replication.ReplicationJob;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.springframework.stereotype.Component;

@Component
public class ApplianceStore {

    static final String VERSION = "1.0.0";
    static final String BACKUP = "backup";
    static final String VERIFICATION = "verification";
    static final String REPLICATION = "replication";
    static final String RESTORE = "restore";
    static final String SUCCEEDED = "succeeded";
    static final String FAILED = "failed";

    final Map<String, BackupJob> backupJobs = new LinkedHashMap<>();
    final Map<String, BackupVerificationJob> verificationJobs = new LinkedHashMap<>();
    final Map<String, ReplicationJob> replicationJobs = new LinkedHashMap<>();
    /** Replication destinations by name. */
    final Map<String, ReplicationDestination> destinations = new LinkedHashMap<>();
    /** The backups each destination (by name) holds, as replication copied them there. */
    final Map<String, List<Backup>> replicas = new LinkedHashMap<>();
    final List<Backup> backups = new ArrayList<>();
    final List<VdpWork> activities = new ArrayList<>();
    /** The NFS datastores of instant access (one a backup), by client name and backup name. */
    final Map<String, List<NfsDatastore>> nfsDatastores = new LinkedHashMap<>();
    final List<String> userLog = new ArrayList<>();
    EmailConfig emailConfig = new EmailConfig();
    MaintenanceWindow maintenanceWindow = new MaintenanceWindow();
    /** Start of the running integrity check, null when none runs. */
    Date integrityCheckStart;
    Date lastValidatedCheckpoint;
    int checkpointErrorCount;
    private long lastId;

    synchronized String nextId(String prefix) {
        return prefix + "-" + ++lastId;
    }

    /** The number of backups exported for instant access. */
    synchronized int exports() {
        int exports = 0;
        for (List<NfsDatastore> datastores : nfsDatastores.values()) {
            exports += datastores.size();
        }
        return exports;
    }

    /** Adds a line to the user log, in memory and in ${catalina.base}/logs/vdr-server-user.log. */
    synchronized void log(String message) {
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + message;
        userLog.add(line);
        File logs = logs();
        logs.mkdirs();
        try {
            Files.write(new File(logs, "vdr-server-user.log").toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write the user log", e);
        }
    }

    static File logs() {
        return new File(System.getProperty("catalina.base", "."), "logs");
    }

    /** Records an activity (a job's run for one client) and logs it. */
    synchronized VdpWork activity(String jobType, JobBaseObject job, VMBaseObject client, String status, String message,
            boolean onDemand) {
        VdpWork work = new VdpWork();
        work.setId(nextId("activity"));
        work.setJobType(jobType);
        work.setJob(job);
        work.setClient(client instanceof ClientBaseObject ? (ClientBaseObject) client : null);
        work.setClientFullyQualifiedName(client == null ? null : fqn(client));
        work.setStatus(status);
        work.setMessage(message);
        work.setEventDate(new Date());
        work.setOnDemand(onDemand);
        String text = jobType + " " + (job == null ? "" : job.getName() + " ") + status + ": " + message;
        work.setLog(work.getEventDate() + " " + text);
        activities.add(work);
        if (job != null) {
            if (SUCCEEDED.equals(status)) {
                job.setCompletedSuccessCount(job.getCompletedSuccessCount() + 1);
            } else {
                job.setCompletedFailureCount(job.getCompletedFailureCount() + 1);
            }
            job.setLastCompletedStartTime(work.getEventDate());
            job.setLastCompletedEndTime(new Date());
        }
        log(text);
        return work;
    }

    /**
     * Backs the client up for the job, to its end: a new backup of the client on the appliance,
     * holding the client's disks as sent in the job.
     */
    synchronized Backup backUp(BackupJob job, VMBaseObject client, boolean onDemand) {
        Backup backup = new Backup();
        String id = nextId(BACKUP);
        backup.setLocalId(id);
        backup.setLocalName(job.getName() + "-" + id.substring(BACKUP.length() + 1));
        backup.setLocalDescription(job.getDescription());
        backup.setLocalCreationTime(new Date());
        backup.setClientName(client.getName());
        backup.setClientFullyQualifiedName(fqn(client));
        backup.setStatus("Completed");
        if (client instanceof VMClient) {
            backup.setClientUuid(clientKey(client));
            List<BrowseDisk> disks = new ArrayList<>();
            double size = 0;
            if (((VMClient) client).getVirtualDisks() != null) {
                for (VMDisk vmDisk : ((VMClient) client).getVirtualDisks()) {
                    BrowseDisk disk = new BrowseDisk();
                    disk.setName(vmDisk.getLabel());
                    disk.setPath(vmDisk.getFilename());
                    disk.setDiskLabel(vmDisk.getLabel());
                    disk.setBackingFilename(vmDisk.getFilename());
                    disk.setCapacityInKb(vmDisk.getCapacityInKB());
                    disk.setSize(vmDisk.getCapacityInKB() * 1024);
                    disk.setOrdinal(disks.size());
                    disks.add(disk);
                    size += vmDisk.getCapacityInKB() * 1024.0;
                }
            }
            backup.setDiskItems(disks);
            backup.setSize(size);
        } else {
            backup.setClientCid(clientKey(client));
        }
        backups.add(backup);
        activity(BACKUP, job, client, SUCCEEDED, "backup " + backup.getLocalName() + " of " + client.getName() + " completed",
                onDemand);
        return backup;
    }

    /** The backups on the appliance of the client with this key (see clientKey). */
    synchronized List<Backup> backupsOf(String clientKey) {
        List<Backup> found = new ArrayList<>();
        for (Backup backup : backups) {
            if (clientKey.equals(backup.getClientUuid()) || clientKey.equals(backup.getClientCid())) {
                found.add(backup);
            }
        }
        return found;
    }

    /**
     * The clients with backups on the appliance, each with its backups: those its jobs made, and
     * those recovered from a replication destination when replicated (only those when onlyReplicated).
     */
    synchronized List<ClientBaseObject> clientsWithBackups(boolean replicated, boolean onlyReplicated) {
        List<ClientBaseObject> clients = new ArrayList<>();
        for (ClientBaseObject client : clientsWithBackups()) {
            Iterator<Backup> backups = client.getBackups().iterator();
            while (backups.hasNext()) {
                boolean recovered = backups.next().getOrigVbaName() != null;
                if (recovered ? !replicated : onlyReplicated) {
                    backups.remove();
                }
            }
            if (!client.getBackups().isEmpty()) {
                clients.add(client);
            }
        }
        return clients;
    }

    /** The clients with backups on the appliance, each once, with its backups. */
    synchronized List<ClientBaseObject> clientsWithBackups() {
        Map<String, ClientBaseObject> clients = new LinkedHashMap<>();
        for (Backup backup : backups) {
            String key = backup.getClientUuid() != null ? backup.getClientUuid() : backup.getClientCid();
            if (!clients.containsKey(key)) {
                ClientBaseObject client;
                if (backup.getClientUuid() != null) {
                    VMClient vm = new VMClient();
                    vm.setUuid(key);
                    vm.setInstanceUuid(key);
                    vm.setHost(backup.getClientFullyQualifiedName());
                    client = vm;
                } else {
                    AppClient app = new AppClient();
                    app.setCid(key);
                    app.setDisplayName(backup.getClientName());
                    client = app;
                }
                client.setName(backup.getClientName());
                client.setFqn(backup.getClientFullyQualifiedName());
                client.setBackups(backupsOf(key));
                clients.put(key, client);
            }
        }
        return new ArrayList<>(clients.values());
    }

    /** The jobs whose items hold the client with this key. */
    static <J extends JobBaseObject> List<J> jobsWith(Map<String, J> jobs, String clientKey) {
        List<J> found = new ArrayList<>();
        for (J job : jobs.values()) {
            if (item(job, clientKey) != null) {
                found.add(job);
            }
        }
        return found;
    }

    /** The job's item that is the client with this key, or null. */
    static VMBaseObject item(JobBaseObject job, String clientKey) {
        if (job.getItems() != null) {
            for (VMBaseObject item : job.getItems()) {
                if (clientKey.equals(clientKey(item))) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The job of this unique id, or else of this name; null when there is none. */
    static <J extends JobBaseObject> J find(Map<String, J> jobs, String uniqueIdOrName) {
        J job = jobs.get(uniqueIdOrName);
        if (job == null) {
            for (J candidate : jobs.values()) {
                if (candidate.getName().equals(uniqueIdOrName)) {
                    return candidate;
                }
            }
        }
        return job;
    }

    /** A VM by its instance UUID (else its UUID), an application client by its client id, else the name. */
    static String clientKey(VMBaseObject client) {
        if (client instanceof VMClient) {
            VMClient vm = (VMClient) client;
            return vm.getInstanceUuid() != null ? vm.getInstanceUuid() : vm.getUuid();
        }
        if (client instanceof ClientBaseObject && ((ClientBaseObject) client).getCid() != null) {
            return ((ClientBaseObject) client).getCid();
        }
        return client.getName();
    }

    /** The fully qualified name of the client: its fqn, else a VM's guest host name, else its name. */
    static String fqn(VMBaseObject client) {
        if (client instanceof ClientBaseObject && ((ClientBaseObject) client).getFqn() != null) {
            return ((ClientBaseObject) client).getFqn();
        }
        if (client instanceof VMClient && ((VMClient) client).getHost() != null) {
            return ((VMClient) client).getHost();
        }
        return client.getName();
    }

    /**
     * The next run of a scheduled, enabled job: the next start of the maintenance window's backup
     * window (its start hour, today or tomorrow); null for any other job.
     */
    synchronized Date nextRunTime(boolean enabledAndScheduled) {
        if (!enabledAndScheduled) {
            return null;
        }
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, maintenanceWindow.getBackupStartTime());
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (!next.getTime().after(new Date())) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return next.getTime();
    }

    /** The VDR this appliance is, as seen on the address and port it was called on. */
    synchronized VDR vdr(String address, String serverName, int port, String sessionId, String networkerServer, String user) {
        VDR vdr = new VDR();
        vdr.setName(serverName);
        vdr.setApplType("ebr");
        vdr.setConnectionAddress(address);
        vdr.setIpAddress(address);
        vdr.setNetworkerPort(String.valueOf(port));
        vdr.setNetworkerName(networkerServer);
        vdr.setNetworkerUser(user);
        vdr.setSessionId(sessionId);
        vdr.setVersion(VERSION);
        vdr.setMajorVersion(VERSION.substring(0, VERSION.lastIndexOf('.')));
        vdr.setMinorVersion(VERSION.substring(VERSION.lastIndexOf('.') + 1));
        vdr.setStatus(integrityCheckStart != null ? "integrityCheck" : "running");
        vdr.setLocalTime(new Date());
        vdr.setTimeZone(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000);
        File storage = new File(System.getProperty("catalina.base", "."));
        vdr.setCapacity(storage.getTotalSpace());
        vdr.setFreeSpace(storage.getUsableSpace());
        vdr.setMaintenanceWindow(maintenanceWindow);
        vdr.setLastValidatedCheckpointStartTime(lastValidatedCheckpoint);
        vdr.setCheckpointErrorCount(checkpointErrorCount);
        vdr.setCurrentProtectedVmClientCount(protectedVmCount());
        return vdr;
    }

    /** The number of VMs that a backup job holds. */
    synchronized int protectedVmCount() {
        List<String> protectedVms = new ArrayList<>();
        for (BackupJob job : backupJobs.values()) {
            for (VMBaseObject item : items(job)) {
                if (item instanceof VMClient && !protectedVms.contains(clientKey(item))) {
                    protectedVms.add(clientKey(item));
                }
            }
        }
        return protectedVms.size();
    }

    /** The items of a job that a run can find, never null. */
    static List<VMBaseObject> items(JobBaseObject job) {
        return job.getItems() == null ? new ArrayList<>() : job.getItems();
    }

    /** The destination a replication job names, or null. */
    synchronized ReplicationDestination destinationOf(ReplicationJob job) {
        return job.getDestination() == null ? null : destinations.get(job.getDestination().getName());
    }
}
