/*
 * A short example of part 011's client library: it does the vSphere client's part (the signed-in
 * user, -Dvise.sso.user, and an SsoService with the user's holder-of-key private key), connects to a
 * VDR at a running /ebr-server and prints what the library's vCenter, VM and backup-job calls answer.
 */
package local.backup.example;

import com.emc.nw.api.impl.NetworkerActionApi;
import com.emc.nw.api.impl.NetworkerBackupApi;
import com.emc.nw.api.impl.VDPService;
import com.emc.nw.model.Backup;
import com.emc.nw.model.BackupJob;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.VDR;
import com.emc.nw.model.VMBaseObject;
import com.emc.nw.model.VMClient;

import java.security.KeyPairGenerator;
import java.security.PrivateKey;

/**
 * Arguments: the VDR's address and port (the /ebr-server), the backup server's user and password,
 * the vCenter, and optionally the host name of a VM whose backups are listed.
 */
public class VdrClientExample {

    public static void main(String[] args) throws Exception {
        if (args.length < 5) {
            System.err.println("usage: VdrClientExample <VDR address> <VDR port> <user> <password> <vCenter> [VM host name]");
            System.exit(2);
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        PrivateKey holderOfKey = generator.generateKeyPair().getPrivate();
        new VDPService(() -> holderOfKey);

        VDR vdr = new VDR();
        vdr.setIpAddress(args[0]);
        vdr.setNetworkerPort(args[1]);
        vdr.setNetworkerUser(args[2]);
        vdr.setNetworkerPass(args[3]);
        vdr.setVcenterName(args[4]);
        NetworkerActionApi actionApi = new NetworkerActionApi();
        vdr = actionApi.connectVDR(vdr);
        System.out.println("Connected to " + vdr.getName() + " (" + vdr.getConnectionAddress() + "), vCenter "
                + vdr.getVcenterName() + " at " + vdr.getVcenterIp());

        NetworkerBackupApi backupApi = new NetworkerBackupApi();
        for (ClientBaseObject client : backupApi.getNetworkerBackupsByClient(vdr, false, false, args[0])) {
            VMClient vm = (VMClient) client;
            System.out.println("VM with backups: " + vm.getName() + " " + vm.getUuid() + ", " + vm.getBackups().size() + " backups");
        }
        if (args.length > 5) {
            VMClient vm = actionApi.getNetworkerClientByName(vdr, args[5]);
            System.out.println("VM " + args[5] + ": " + (vm == null ? "unknown" : vm.getName() + " " + vm.getUuid()));
            if (vm != null) {
                vm.setInstanceUuid(vm.getUuid());
                for (Backup backup : backupApi.getNetworkerBackupsForClient(vdr, vm, args[0])) {
                    System.out.println("  backup " + backup.getLocalId() + " of " + backup.getLocalCreationTime());
                }
            }
        }
        for (BackupJob job : backupApi.getNetworkerBackupJobs(vdr, true)) {
            StringBuilder items = new StringBuilder();
            for (VMBaseObject item : job.getItems()) {
                items.append(' ').append(item.getName());
            }
            System.out.println("Backup job " + job.getName() + " of policy " + job.getUniqueId() + " (group "
                    + job.getGroupName() + ", " + (job.isEnabled() ? "enabled" : "disabled") + ", " + job.getStatus()
                    + "):" + items);
        }
    }
}
