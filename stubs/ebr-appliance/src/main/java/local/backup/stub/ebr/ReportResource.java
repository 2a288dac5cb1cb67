/*
 * Stand-in for the backup appliance's /report paths (part 011's ReportApi and NetworkerReportApi),
 * computed from the activities of the jobs' runs: the counts of succeeded and failed backups,
 * verifications and replications, a report item per client of a job or with backups (its
 * backups, jobs and last runs), the failed activities, the VMs of the backup server that no
 * backup job holds, an activity with its log; and the email report settings, kept when complete
 * (an enabled report needs a mail server, a sender and recipients, a login its user), which the
 * test mail and the report are sent with (written to the user log: the appliance has no mail
 * server to hand them to).
 */
package local.backup.stub.ebr;

import com.emc.nw.model.Backup;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.ClientReportItem;
import com.emc.nw.model.EmailConfig;
import com.emc.nw.model.JobBaseObject;
import com.emc.nw.model.JobReportItem;
import com.emc.nw.model.JobReportItem.JobType;
import com.emc.nw.model.Report;
import com.emc.nw.model.ReportItem;
import com.emc.nw.model.VMBaseObject;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.VdpWork;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

/**
 * Builds the report responses from the shared store, holding its lock while reading it. summary
 * files each activity under one of six counts, two per kind, with any status other than succeeded
 * counted as failed, and getReports adds the items of statistics to that summary. statistics and
 * clientReportItems walk one client map in which the first object seen for a key wins, with job
 * clients ahead of those known only by backups. They take a client's last run to be its last
 * matching activity in store order. Email settings are checked only when enabled or about to be
 * sent, and sending only writes the user log.
 */
@Component
@Path("/report")
@Consumes(MediaType.APPLICATION_XML)
@Produces(MediaType.APPLICATION_XML)
public class ReportResource extends ApplianceResource {

    @GET
    @Path("/getReports")
    public Report reports(@Context HttpServletRequest request) {
        Report report = summary(request);
        report.setReportItems(statistics(request));
        return report;
    }

    @GET
    @Path("/summaryReport")
    public Report summary(@Context HttpServletRequest request) {
        connection(request);
        Report report = new Report();
        synchronized (store) {
            int[] counts = new int[6];
            for (VdpWork work : store.activities) {
                int kind = ApplianceStore.BACKUP.equals(work.getJobType()) ? 0
                        : ApplianceStore.VERIFICATION.equals(work.getJobType()) ? 2
                                : ApplianceStore.REPLICATION.equals(work.getJobType()) ? 4 : -1;
                if (kind >= 0) {
                    counts[kind + (ApplianceStore.SUCCEEDED.equals(work.getStatus()) ? 0 : 1)]++;
                }
            }
            report.setSuccessBackupCount(counts[0]);
            report.setFailedBackupCount(counts[1]);
            report.setSuccessBackupVerificationCount(counts[2]);
            report.setFailedBackupVerificationCount(counts[3]);
            report.setSuccessReplicationCount(counts[4]);
            report.setFailedReplicationCount(counts[5]);
            report.setCurrentProtectedVmClientCount(store.protectedVmCount());
        }
        return report;
    }

    /** The clients of the jobs and those with backups, by key. */
    private Map<String, VMBaseObject> clients() {
        Map<String, VMBaseObject> clients = new LinkedHashMap<>();
        for (Map<String, ? extends JobBaseObject> jobs : List.of(store.backupJobs, store.verificationJobs, store.replicationJobs)) {
            for (JobBaseObject job : jobs.values()) {
                for (VMBaseObject item : ApplianceStore.items(job)) {
                    clients.putIfAbsent(ApplianceStore.clientKey(item), item);
                }
            }
        }
        for (ClientBaseObject client : store.clientsWithBackups()) {
            clients.putIfAbsent(ApplianceStore.clientKey(client), client);
        }
        return clients;
    }

    /** The client's activities of a kind, oldest first. */
    private List<VdpWork> activities(String clientKey, String jobType) {
        List<VdpWork> found = new ArrayList<>();
        for (VdpWork work : store.activities) {
            if (jobType.equals(work.getJobType()) && work.getClient() != null
                    && clientKey.equals(ApplianceStore.clientKey(work.getClient()))) {
                found.add(work);
            }
        }
        return found;
    }

    private static <J extends JobBaseObject> List<String> names(List<J> jobs) {
        List<String> names = new ArrayList<>();
        for (J job : jobs) {
            names.add(job.getName());
        }
        return names;
    }

    @GET
    @Path("/clientStatistics")
    public List<ReportItem> statistics(@Context HttpServletRequest request) {
        connection(request);
        List<ReportItem> items = new ArrayList<>();
        synchronized (store) {
            for (Map.Entry<String, VMBaseObject> client : clients().entrySet()) {
                ReportItem item = new ReportItem();
                item.setClient(client.getValue());
                List<Backup> backups = store.backupsOf(client.getKey());
                item.setNumberOfBackups(backups.size());
                if (!backups.isEmpty()) {
                    item.setLastBackup(backups.get(backups.size() - 1).getLocalCreationTime());
                }
                item.setJobs(names(ApplianceStore.jobsWith(store.backupJobs, client.getKey())));
                item.setReplicationJobs(names(ApplianceStore.jobsWith(store.replicationJobs, client.getKey())));
                item.setBackupVerificationJobs(names(ApplianceStore.jobsWith(store.verificationJobs, client.getKey())));
                VdpWork backup = last(activities(client.getKey(), ApplianceStore.BACKUP));
                if (backup != null) {
                    item.setLastJobName(backup.getJob().getName());
                    item.setLastJobStatus(backup.getStatus());
                    item.setLastJobDate(backup.getEventDate());
                }
                VdpWork replication = last(activities(client.getKey(), ApplianceStore.REPLICATION));
                if (replication != null) {
                    item.setLastReplicationJobName(replication.getJob().getName());
                    item.setLastReplicationJobStatus(replication.getStatus());
                    item.setLastReplicationJobDate(replication.getEventDate());
                }
                VdpWork verification = last(activities(client.getKey(), ApplianceStore.VERIFICATION));
                if (verification != null) {
                    item.setLastBackupVerificationJobName(verification.getJob().getName());
                    item.setLastBackupVerificationJobStatus(verification.getStatus());
                    item.setLastBackupVerificationJobDate(verification.getEventDate());
                }
                items.add(item);
            }
        }
        return items;
    }

    private static VdpWork last(List<VdpWork> activities) {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    @GET
    @Path("/clientReportItems")
    public List<ClientReportItem> clientReportItems(@Context HttpServletRequest request) {
        connection(request);
        List<ClientReportItem> items = new ArrayList<>();
        synchronized (store) {
            for (Map.Entry<String, VMBaseObject> client : clients().entrySet()) {
                if (client.getValue() instanceof ClientBaseObject) {
                    ClientReportItem item = new ClientReportItem();
                    item.setClient((ClientBaseObject) client.getValue());
                    item.setBackupJobReportItem(jobReport(client.getKey(), ApplianceStore.BACKUP,
                            client.getValue() instanceof VMClient ? JobType.VirtualMachine : JobType.Application,
                            names(ApplianceStore.jobsWith(store.backupJobs, client.getKey()))));
                    item.setReplicationJobReportItem(jobReport(client.getKey(), ApplianceStore.REPLICATION, JobType.Replication,
                            names(ApplianceStore.jobsWith(store.replicationJobs, client.getKey()))));
                    item.setVerificationJobReportItem(jobReport(client.getKey(), ApplianceStore.VERIFICATION, JobType.Verification,
                            names(ApplianceStore.jobsWith(store.verificationJobs, client.getKey()))));
                    items.add(item);
                }
            }
        }
        return items;
    }

    private JobReportItem jobReport(String clientKey, String jobType, JobType type, List<String> jobNames) {
        JobReportItem item = new JobReportItem();
        item.setJobNames(jobNames);
        VdpWork last = last(activities(clientKey, jobType));
        if (last != null) {
            item.setLastJobName(last.getJob() == null ? null : last.getJob().getName());
            item.setLastJobTypeEnum(type);
            item.setLastJobDate(last.getEventDate());
            item.setLastJobStatus(last.getStatus());
        }
        return item;
    }

    @GET
    @Path("/unprotectedClients")
    public List<VMClient> unprotectedClients(@Context HttpServletRequest request) throws UnsupportedEncodingException {
        List<VMClient> unprotected = new ArrayList<>();
        for (VMClient vm : Inventory.vms(connection(request))) {
            synchronized (store) {
                if (ApplianceStore.jobsWith(store.backupJobs, ApplianceStore.clientKey(vm)).isEmpty()) {
                    unprotected.add(vm);
                }
            }
        }
        return unprotected;
    }

    /** The failed activities, newest first. */
    @GET
    @Path("/errors/{locale}")
    public List<VdpWork> failures(@Context HttpServletRequest request, @PathParam("locale") String locale) {
        connection(request);
        List<VdpWork> failures = new ArrayList<>();
        synchronized (store) {
            for (VdpWork work : store.activities) {
                if (ApplianceStore.FAILED.equals(work.getStatus())) {
                    failures.add(0, work);
                }
            }
        }
        return failures;
    }

    /** The activity of this id, when it is of this client and job type; 404 else. */
    @GET
    @Path("/client/{client}/type/{jobType}/job/{id}/locale/{locale}/log")
    public VdpWork log(@Context HttpServletRequest request, @Encoded @PathParam("client") String client,
            @Encoded @PathParam("jobType") String jobType, @Encoded @PathParam("id") String id, @PathParam("locale") String locale) {
        connection(request);
        synchronized (store) {
            for (VdpWork work : store.activities) {
                if (work.getId().equals(decode(id)) && decode(jobType).equals(work.getJobType())
                        && decode(client).equals(work.getClientFullyQualifiedName())) {
                    return work;
                }
            }
        }
        throw refused(Status.NOT_FOUND, "No " + decode(jobType) + " activity " + decode(id) + " of " + decode(client));
    }

    @GET
    @Path("/getEmailConfig")
    public EmailConfig emailConfig(@Context HttpServletRequest request) {
        connection(request);
        synchronized (store) {
            return store.emailConfig;
        }
    }

    @POST
    @Path("/setEmailConfig")
    public EmailConfig setEmailConfig(@Context HttpServletRequest request, EmailConfig config) {
        connection(request);
        check(config, config.getEnabled());
        synchronized (store) {
            store.emailConfig = config;
            store.log("email report " + (config.getEnabled() ? "enabled, to " + config.getToAdrs() : "disabled"));
        }
        return config;
    }

    /** A refusal (400) of settings that cannot send (when they are to send). */
    private static void check(EmailConfig config, boolean sending) {
        if (sending && (config.getMailServer().isEmpty() || config.getFromAdr() == null || config.getFromAdr().isEmpty()
                || config.getToAdrs() == null || config.getToAdrs().trim().isEmpty())) {
            throw refused(Status.BAD_REQUEST, "The email report needs a mail server, a sender and recipients");
        }
        if (sending && config.getLoginRequired() && (config.getUsername() == null || config.getUsername().isEmpty())) {
            throw refused(Status.BAD_REQUEST, "The mail server login needs a user");
        }
    }

    @POST
    @Path("/runEmailTest")
    public EmailConfig runEmailTest(@Context HttpServletRequest request, EmailConfig config) {
        connection(request);
        check(config, true);
        store.log("test mail sent through " + config.getMailServer() + " from " + config.getFromAdr() + " to " + config.getToAdrs());
        return config;
    }

    /** Sends the summary report with the settings, which must be enabled. */
    @POST
    @Path("/sendEmailReport")
    public EmailConfig sendEmailReport(@Context HttpServletRequest request, EmailConfig config) {
        if (!config.getEnabled()) {
            throw refused(Status.BAD_REQUEST, "The email report is disabled");
        }
        check(config, true);
        Report report = summary(request);
        store.log("email report sent through " + config.getMailServer() + " to " + config.getToAdrs() + ": "
                + report.getSuccessBackupCount() + " backups succeeded, " + report.getFailedBackupCount() + " failed");
        return config;
    }
}
