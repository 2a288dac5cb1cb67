/*
 * Stand-in for the backup appliance's /maintenance paths (part 011's ActionApi): the integrity
 * check, which runs for ebr.appliance.checkMillis (default 3000) over the appliance's backups and
 * then sets the VDR's last validated checkpoint and its error count (a backup that is not
 * Completed is an error), and the maintenance window that the VDR then carries.
 */
package local.backup.stub.ebr;

import com.emc.nw.model.Backup;
import com.emc.nw.model.MaintenanceWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response.Status;

import org.springframework.stereotype.Component;

@Component
@Path("/maintenance")
public class MaintenanceResource extends ApplianceResource {

    /** Starts the integrity check; 409 while one runs. */
    @POST
    @Path("/integrityCheck")
    @Produces(MediaType.TEXT_PLAIN)
    public String integrityCheck(@Context HttpServletRequest request) {
        connection(request);
        List<Backup> checked;
        Date start = new Date();
        synchronized (store) {
            if (store.integrityCheckStart != null) {
                throw refused(Status.CONFLICT, "An integrity check is running since " + store.integrityCheckStart);
            }
            store.integrityCheckStart = start;
            checked = new ArrayList<>(store.backups);
            store.log("integrity check started over " + checked.size() + " backups");
        }
        Thread check = new Thread(() -> {
            try {
                Thread.sleep(Long.getLong("ebr.appliance.checkMillis", 3000));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            int errors = 0;
            for (Backup backup : checked) {
                if (!"Completed".equals(backup.getStatus())) {
                    errors++;
                }
            }
            synchronized (store) {
                store.integrityCheckStart = null;
                store.lastValidatedCheckpoint = start;
                store.checkpointErrorCount = errors;
                store.log("integrity check ended: " + checked.size() + " backups checked, " + errors + " errors");
            }
        }, "integrity-check");
        check.setDaemon(true);
        check.start();
        return "";
    }

    @GET
    @Path("/integrityCheck/inProgress")
    @Produces(MediaType.TEXT_PLAIN)
    public String inProgress(@Context HttpServletRequest request) {
        connection(request);
        synchronized (store) {
            return String.valueOf(store.integrityCheckStart != null);
        }
    }

    /** Keeps the window: a start hour of 0 to 23, and backup and blackout durations that fit in a day. */
    @POST
    @Path("/window")
    @Consumes(MediaType.APPLICATION_XML)
    @Produces(MediaType.APPLICATION_XML)
    public MaintenanceWindow window(@Context HttpServletRequest request, MaintenanceWindow window) {
        connection(request);
        if (window.getBackupStartTime() < 0 || window.getBackupStartTime() > 23 || window.getBackupDurationInMinutes() < 0
                || window.getBlackoutDurationInMinutes() < 0
                || window.getBackupDurationInMinutes() + window.getBlackoutDurationInMinutes() > 24 * 60) {
            throw refused(Status.BAD_REQUEST, "The maintenance window does not fit in a day: " + window);
        }
        synchronized (store) {
            store.maintenanceWindow = window;
            store.log("maintenance window set: " + window);
        }
        return window;
    }
}
