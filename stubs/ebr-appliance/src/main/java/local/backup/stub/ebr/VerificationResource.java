/*
 * Stand-in for the backup appliance's /backupverification paths (part 011's
 * BackupVerificationApi): verification jobs kept by unique id (a job needs a schedule and a
 * destination, the ESX host and datastore its backups are restored to for the check), and their
 * runs to their end: the latest backup on the appliance of each client is restored to the
 * destination and checked, and a client without a backup fails its verification. The clients
 * that can be verified are the VMs with backups on the appliance.
 */
package local.backup.stub.ebr;

import com.emc.nw.model.Backup;
import com.emc.nw.model.BackupVerificationJob;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.VMBaseObject;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.error.StringList;
import com.emc.nw.model.error.VdrOperationResult;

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

/**
 * Routes the job paths to the shared job helpers, passing each the store's verification job map,
 * the kind name for its messages and, on create and edit, a test that the schedule, destination
 * host and datastore are set. Verify-now runs either the listed runnable jobs under the store lock
 * or, through runFor, one client of one job. Both lead to verify, which records one verification
 * activity for the client naming the last backup in its list, or a failed one when it has none. A
 * refused single-client run turns its first error into a 404.
 */
@Component
@Path("/backupverification")
@Consumes(MediaType.APPLICATION_XML)
@Produces(MediaType.APPLICATION_XML)
public class VerificationResource extends ApplianceResource {

    private static final String KIND = "verification job";

    @GET
    @Path("/jobs")
    public List<BackupVerificationJob> jobs(@Context HttpServletRequest request) {
        connection(request);
        return listed(store, store.verificationJobs);
    }

    @GET
    @Path("/jobs/client/vm/{instanceUuid}")
    public List<BackupVerificationJob> jobsOf(@Context HttpServletRequest request, @Encoded @PathParam("instanceUuid") String uuid) {
        connection(request);
        synchronized (store) {
            return ApplianceStore.jobsWith(store.verificationJobs, decode(uuid));
        }
    }

    @GET
    @Path("/jobnames")
    public StringList jobNames(@Context HttpServletRequest request) {
        connection(request);
        return names(store, store.verificationJobs);
    }

    @POST
    @Path("/create")
    public VdrOperationResult create(@Context HttpServletRequest request, BackupVerificationJob job) {
        connection(request);
        return create(store, store.verificationJobs, job, complete(job), KIND);
    }

    @POST
    @Path("/job/edit")
    public VdrOperationResult edit(@Context HttpServletRequest request, BackupVerificationJob job) {
        connection(request);
        return edit(store, store.verificationJobs, job, complete(job), KIND);
    }

    private static boolean complete(BackupVerificationJob job) {
        return job.getSchedule() != null && job.getDestination() != null && job.getDestination().getEsxHost() != null
                && job.getDestination().getDatastore() != null;
    }

    @POST
    @Path("/jobs")
    public VdrOperationResult delete(@Context HttpServletRequest request, List<BackupVerificationJob> jobs) {
        connection(request);
        return delete(store, store.verificationJobs, jobs, KIND);
    }

    @POST
    @Path("/jobs/toggle")
    public VdrOperationResult toggle(@Context HttpServletRequest request, List<BackupVerificationJob> jobs) {
        connection(request);
        return toggle(store, store.verificationJobs, jobs, KIND);
    }

    @POST
    @Path("/jobs/verifynow")
    public VdrOperationResult verifyNow(@Context HttpServletRequest request, List<BackupVerificationJob> jobs) {
        connection(request);
        VdrOperationResult result = new VdrOperationResult();
        synchronized (store) {
            for (BackupVerificationJob job : runnable(store.verificationJobs, jobs, result)) {
                for (VMBaseObject item : ApplianceStore.items(job)) {
                    verify(job, item);
                }
            }
        }
        return result;
    }

    /** Verifies one client of the job; 404 (with the reason) when the job cannot run it. */
    @POST
    @Path("/job/{uniqueId}/client/vm/{instanceUuid}/verifynow")
    public void verifyClientNow(@Context HttpServletRequest request, @Encoded @PathParam("uniqueId") String uniqueId,
            @Encoded @PathParam("instanceUuid") String uuid) {
        connection(request);
        VdrOperationResult result = new VdrOperationResult();
        runFor(store, store.verificationJobs, decode(uniqueId), decode(uuid), result, this::verify);
        if (!result.getErrorItems().isEmpty()) {
            throw refused(Status.NOT_FOUND, result.getErrorDetails().get(0));
        }
    }

    private void verify(BackupVerificationJob job, VMBaseObject client) {
        List<Backup> backups = store.backupsOf(ApplianceStore.clientKey(client));
        if (backups.isEmpty()) {
            store.activity(ApplianceStore.VERIFICATION, job, client, ApplianceStore.FAILED,
                    client.getName() + " has no backup to verify", true);
        } else {
            Backup latest = backups.get(backups.size() - 1);
            store.activity(ApplianceStore.VERIFICATION, job, client, ApplianceStore.SUCCEEDED, "backup " + latest.getLocalName()
                    + " restored to " + job.getDestination().getEsxHost() + " (" + job.getDestination().getDatastore()
                    + ") and verified", true);
        }
    }

    @GET
    @Path("/clients{refresh: (/refresh)?}")
    public List<ClientBaseObject> clients(@Context HttpServletRequest request) {
        connection(request);
        List<ClientBaseObject> vms = new ArrayList<>();
        for (ClientBaseObject client : store.clientsWithBackups()) {
            if (client instanceof VMClient) {
                vms.add(client);
            }
        }
        return vms;
    }
}
