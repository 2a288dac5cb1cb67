/*
 * Stand-in for the backup appliance's /restore paths (part 011's NetworkerRestoreApi): the
 * requests that cannot be carried out, each with the reason in its error message. A request needs
 * a backup the appliance or the backup server has (by local id, else by save set id through the
 * backup server's REST API); one that is not to the original location needs a new name that no VM
 * of the backup server has and a datastore. A disk request also needs target disks, each once,
 * and of an appliance backup only its own disks.
 */
package local.backup.stub.ebr;

import com.emc.nw.common.nwrestapi.impl.BackupApi;
import com.emc.nw.model.Backup;
import com.emc.nw.model.BrowseBase;
import com.emc.nw.model.BrowseDisk;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.restore.RestoreRequest;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.springframework.stereotype.Component;

@Component
@Path("/restore")
@Consumes(MediaType.APPLICATION_XML)
@Produces(MediaType.APPLICATION_XML)
public class RestoreResource extends ApplianceResource {

    @POST
    @Path("/validate")
    public List<RestoreRequest> validate(@Context HttpServletRequest request, List<RestoreRequest> requests) throws Exception {
        return invalid(connection(request), requests, false);
    }

    @POST
    @Path("/validateDisk")
    public List<RestoreRequest> validateDisk(@Context HttpServletRequest request, List<RestoreRequest> requests) throws Exception {
        return invalid(connection(request), requests, true);
    }

    private List<RestoreRequest> invalid(NwRestApiInfo connection, List<RestoreRequest> requests, boolean disks) throws Exception {
        List<RestoreRequest> invalid = new ArrayList<>();
        List<VMClient> vms = null;
        for (RestoreRequest restore : requests) {
            String reason = null;
            Backup backup = restore.getBackup();
            Backup own = backup == null ? null : own(backup);
            if (backup == null || own == null && !onBackupServer(connection, backup)) {
                reason = "No such backup";
            } else if (!restore.isRestoreToOriginalLocation()) {
                if (restore.getNewName() == null || restore.getNewName().isEmpty()) {
                    reason = "A restore to a new VM needs its name";
                } else if (restore.getDatastore() == null) {
                    reason = "A restore to a new VM needs a datastore";
                } else {
                    vms = vms != null ? vms : Inventory.vms(connection);
                    for (VMClient vm : vms) {
                        if (vm.getName().equalsIgnoreCase(restore.getNewName())) {
                            reason = "A VM named " + restore.getNewName() + " exists";
                        }
                    }
                }
            }
            if (reason == null && disks) {
                reason = diskMistake(restore, own);
            }
            if (reason != null) {
                restore.setErrorMessage(reason);
                invalid.add(restore);
            }
        }
        return invalid;
    }

    private static String diskMistake(RestoreRequest restore, Backup own) {
        if (restore.getTargets() == null || restore.getTargets().isEmpty()) {
            return "No disk to restore";
        }
        List<String> paths = new ArrayList<>();
        for (BrowseDisk target : restore.getTargets()) {
            if (paths.contains(target.getPath())) {
                return "The disk " + target.getPath() + " is named twice";
            }
            paths.add(target.getPath());
            boolean inBackup = own == null;
            for (BrowseBase disk : own == null || own.getDiskItems() == null ? new ArrayList<BrowseDisk>() : own.getDiskItems()) {
                inBackup |= disk.getPath().equals(target.getPath());
            }
            if (!inBackup) {
                return "The backup holds no disk " + target.getPath();
            }
        }
        return null;
    }

    private Backup own(Backup sent) {
        synchronized (store) {
            for (Backup backup : store.backups) {
                if (backup.getLocalId().equals(sent.getLocalId())) {
                    return backup;
                }
            }
            return null;
        }
    }

    private static boolean onBackupServer(NwRestApiInfo connection, Backup backup) {
        if (backup.getSaveSetId() == null) {
            return false;
        }
        try {
            com.emc.nw.model.nwrestapi.Backup found = new BackupApi().getBackupDetailFromId(connection, backup.getSaveSetId());
            return found != null && backup.getSaveSetId().equals(found.getId());
        } catch (Exception e) {
            return false;
        }
    }
}
