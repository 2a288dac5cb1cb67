/*
 * Stand-in for the backup appliance's /networker/backup paths (part 011's NetworkerRestoreApi and
 * InstantAccessApi): each restore request of a backup of the backup server (its save set id and the
 * VM's UUID; the vCenter and the VM's name come from the backup server's record of the save set)
 * starts the backup server's VM recover through its REST API, with the
 * session's connection: to the VM itself (Revert) when restored to its original location, else as
 * a new VM of the new name on the destination host and datastore, of the target disks (a VM
 * object's unique id is its moref; the host's cluster and datacenter come from the vCenter's
 * inventory as the backup server has it), powered on and reconnected as the image restore options
 * say. An instant restore starts the instant recover on the host and exports the backup to it as
 * an NFS datastore (see NfsDatastoreResource), up to ebr.appliance.instantAccessLimit (default 4)
 * at once, each backup (save set) once. Each request comes back with its status; a refused one
 * carries the reason. Each is recorded as a restore activity of the backup's VM.
 */
package local.backup.stub.ebr;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.impl.BackupApi;
import com.emc.nw.common.nwrestapi.impl.RestoreApi;
import com.emc.nw.common.nwrestapi.impl.VcenterApi;
import com.emc.nw.model.Backup;
import com.emc.nw.model.BrowseDisk;
import com.emc.nw.model.NfsDatastore;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.nwrestapi.Attr;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.RecoverMode;
import com.emc.nw.model.nwrestapi.VMwareVmOpRecover;
import com.emc.nw.model.nwrestapi.VMwareVmdkRecoverInfo;
import com.emc.nw.model.nwrestapi.VmInformation;
import com.emc.nw.model.parameters.backup.BackupRestoreOutput;
import com.emc.nw.model.parameters.backup.BackupRestoreParameters;
import com.emc.nw.model.parameters.base.NwBaseOutput;
import com.emc.nw.model.parameters.base.NwOutput;
import com.emc.nw.model.parameters.base.NwOutputMultipleList;
import com.emc.nw.model.restore.RestoreRequest;
import com.emc.nw.model.restore.options.ImageRestoreOptions;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.springframework.stereotype.Component;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

@Component
@Path("/networker/backup")
@Consumes(MediaType.APPLICATION_XML)
@Produces(MediaType.APPLICATION_XML)
public class NetworkerRestoreResource extends ApplianceResource {

    @POST
    @Path("/restore")
    public NwOutputMultipleList<BackupRestoreOutput> restore(@Context HttpServletRequest request,
            BackupRestoreParameters parameters) {
        return restore(request, parameters, false);
    }

    @POST
    @Path("/instantrestore")
    public NwOutputMultipleList<BackupRestoreOutput> instantRestore(@Context HttpServletRequest request,
            BackupRestoreParameters parameters) {
        return restore(request, parameters, true);
    }

    private NwOutputMultipleList<BackupRestoreOutput> restore(HttpServletRequest request, BackupRestoreParameters parameters,
            boolean instant) {
        NwRestApiInfo connection = connection(request);
        NwOutputMultipleList<BackupRestoreOutput> outputs = new NwOutputMultipleList<>();
        for (RestoreRequest restore : parameters.getRestoreRequestList()) {
            NwOutput<BackupRestoreOutput> output = new NwOutput<>();
            BackupRestoreOutput restoreOutput = new BackupRestoreOutput();
            restoreOutput.setRestoreRequest(restore);
            output.setOutput(restoreOutput);
            Backup backup = restore.getBackup();
            VMClient client = new VMClient();
            if (backup != null) {
                client.setName(backup.getClientName());
                client.setInstanceUuid(backup.getClientUuid());
                client.setFqn(backup.getClientFullyQualifiedName());
            }
            try {
                String job = start(connection, restore, client, instant);
                output.setStatus(NwBaseOutput.Status.SUCCESS);
                output.addMessage("NW_JOB", job);
            } catch (McuiException e) {
                restore.setErrorMessage(e.getMessage());
                output.setStatus(NwBaseOutput.Status.FAILURE);
                output.addMessage("NW_7002", e.getMessage());
                store.activity(ApplianceStore.RESTORE, null, client, ApplianceStore.FAILED, "restore of "
                        + (backup == null ? "no backup" : backup.getSaveSetId()) + " refused: " + e.getMessage(), true);
            }
            outputs.addNwOutput(output);
        }
        return outputs;
    }

    /** Starts the recover of the request's backup (the client takes its VM's name); the URI of the backup server's job. */
    private String start(NwRestApiInfo connection, RestoreRequest restore, VMClient client, boolean instant) throws McuiException {
        Backup backup = restore.getBackup();
        if (backup == null || backup.getSaveSetId() == null || backup.getClientUuid() == null) {
            throw new McuiException("The request names no backup of the backup server (save set id and VM UUID)");
        }
        VmInformation vm = vmOf(connection, backup);
        client.setName(vm.getVmName());
        String vcenter = vm.getvCenterHostname();
        VMwareVmOpRecover recover = new VMwareVmOpRecover();
        ImageRestoreOptions options = restore.getImageRestoreOptions();
        recover.setPowerOn(options != null && options.isPowerOnVm());
        recover.setReconnectNic(options != null && options.isReconnectNic());
        String key = backup.getClientFullyQualifiedName() + "/" + backup.getLocalName();
        String mountPath = "/ia/" + backup.getSaveSetId();
        if (instant) {
            synchronized (store) {
                if (store.exports() >= limit()) {
                    throw new McuiException("The appliance exports " + limit() + " backups for instant access already");
                }
                for (NfsDatastore exported : store.nfsDatastores.getOrDefault(key, new ArrayList<>())) {
                    if (exported.getMountPath().equals(mountPath)) {
                        throw new McuiException("The backup " + backup.getSaveSetId() + " is exported for instant access already");
                    }
                }
            }
            recover.setRecoverMode(RecoverMode.Instant);
            place(connection, vcenter, restore, recover);
        } else if (restore.isRestoreToOriginalLocation()) {
            recover.setRecoverMode(RecoverMode.Revert);
            recover.setVmName(vm.getVmName());
        } else {
            recover.setRecoverMode(RecoverMode.New);
            if (restore.getDatastore() == null || restore.getDatastore().getUniqueId() == null) {
                throw new McuiException("A restore to a new VM needs a datastore");
            }
            if (restore.getTargets() == null || restore.getTargets().isEmpty()) {
                throw new McuiException("A restore to a new VM needs the disks to restore");
            }
            recover.setDatastoreMoref(restore.getDatastore().getUniqueId());
            List<VMwareVmdkRecoverInfo> disks = new ArrayList<>();
            for (BrowseDisk target : restore.getTargets()) {
                VMwareVmdkRecoverInfo disk = new VMwareVmdkRecoverInfo();
                disk.setKey(target.getKey());
                disk.setName(target.getName());
                disk.setDatastoreMoref(restore.getDatastore().getUniqueId());
                disks.add(disk);
            }
            recover.setDisks(disks);
            place(connection, vcenter, restore, recover);
        }
        String job = new RestoreApi().recoverVmwareBackup(connection, vcenter, backup.getClientUuid(),
                backup.getSaveSetId(), backup.getCloneId(), recover, false);
        synchronized (store) {
            if (instant) {
                NfsDatastore datastore = new NfsDatastore();
                datastore.setDataStore("ia-" + restore.getNewName());
                datastore.setVmName(restore.getNewName());
                datastore.setEsxHost(restore.getDestinationHost().getName());
                datastore.setVcenter(vcenter);
                datastore.setMountPath(mountPath);
                store.nfsDatastores.computeIfAbsent(key, exports -> new ArrayList<>()).add(datastore);
            }
            store.activity(ApplianceStore.RESTORE, null, client, ApplianceStore.SUCCEEDED, (instant ? "instant restore" : "restore")
                    + " of " + backup.getSaveSetId() + " as " + recover.getVmName() + " started: " + job, true);
        }
        return job;
    }

    /**
     * The VM (vCenter and name) of the backup server's record of the backup's save set; refused
     * when it has none of the backup's VM (its *vm_uuid).
     */
    private static VmInformation vmOf(NwRestApiInfo connection, Backup backup) throws McuiException {
        com.emc.nw.model.nwrestapi.Backup record;
        try {
            record = new BackupApi().getBackupDetailFromId(connection, backup.getSaveSetId());
        } catch (IOException | RuntimeException e) {
            record = null;
        }
        if (record != null && record.getVmInformation() != null && record.getVmInformation().getvCenterHostname() != null) {
            for (Attr attribute : record.getAttributes()) {
                if ("*vm_uuid".equals(attribute.getKey()) && attribute.getValues().contains(backup.getClientUuid())) {
                    return record.getVmInformation();
                }
            }
        }
        throw new McuiException("The backup server has no backup " + backup.getSaveSetId() + " of the VM " + backup.getClientUuid());
    }

    /**
     * Places a new VM of the new name on the destination host: its cluster (or compute resource)
     * and datacenter are the host's parents in the vCenter's inventory as the backup server has it.
     */
    private static void place(NwRestApiInfo connection, String vcenter, RestoreRequest restore, VMwareVmOpRecover recover)
            throws McuiException {
        if (restore.getNewName() == null || restore.getNewName().isEmpty()) {
            throw new McuiException("A restore to a new VM needs its name");
        }
        if (restore.getDestinationHost() == null || restore.getDestinationHost().getUniqueId() == null) {
            throw new McuiException("A restore to a new VM needs the host to run it");
        }
        recover.setvCenterHostname(vcenter);
        recover.setVmName(restore.getNewName());
        recover.setHostMoref(restore.getDestinationHost().getUniqueId());
        Map<String, Element> inventory = new HashMap<>();
        try {
            NodeList entries = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(new VcenterApi().getVcenterInventoryTree(connection, vcenter).getData())))
                    .getDocumentElement().getElementsByTagName("*");
            for (int i = 0; i < entries.getLength(); i++) {
                if (entries.item(i) instanceof Element) {
                    Element entry = (Element) entries.item(i);
                    inventory.put(text(entry, "moref-id"), entry);
                }
            }
        } catch (ParserConfigurationException | SAXException | IOException e) {
            throw new McuiException("The inventory of " + vcenter + " cannot be read: " + e.getMessage());
        }
        Element entry = inventory.get(recover.getHostMoref());
        if (entry == null) {
            throw new McuiException("The vCenter " + vcenter + " has no host " + recover.getHostMoref());
        }
        while (entry != null && !"datacenter".equals(entry.getTagName())) {
            entry = inventory.get(text(entry, "parent"));
            if (entry != null && "cluster".equals(entry.getTagName())) {
                recover.setClusterComputeResourceMoref(text(entry, "moref-id"));
            } else if (entry != null && "compute-resource".equals(entry.getTagName())) {
                recover.setComputeResourceMoref(text(entry, "moref-id"));
            }
        }
        recover.setDatacenterMoref(entry == null ? null : text(entry, "moref-id"));
    }

    private static String text(Element entry, String name) {
        NodeList found = entry.getElementsByTagName(name);
        return found.getLength() == 0 ? null : found.item(0).getTextContent();
    }

    static int limit() {
        return Integer.getInteger("ebr.appliance.instantAccessLimit", 4);
    }
}
