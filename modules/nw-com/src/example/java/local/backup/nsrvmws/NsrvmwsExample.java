/*
 * One short example of part 001's client of the backup server's VMware web service: it signs in
 * (Digest) through NWServiceInstance.getNwServiceStub and prints what the service answers about its
 * VBA nodes, its policies and a client's VM backups.
 * Arguments: host port user password client.
 */
package local.backup.nsrvmws;

import com.emc.nw.client.FilterAttrIn;
import com.emc.nw.client.NsrvmwsPortType;
import com.emc.nw.client.PolicyInfo;
import com.emc.nw.client.SaveSet;
import com.emc.nw.client.VbaInfo;
import com.emc.nw.client.VmInfo;
import com.emc.nw.services.NWServiceInstance;

import java.time.Instant;

public final class NsrvmwsExample {

    private NsrvmwsExample() {
    }

    public static void main(String[] args) {
        if (args.length != 5) {
            System.err.println("Arguments: host port user password client");
            System.exit(2);
        }
        NsrvmwsPortType service = NWServiceInstance.getNwServiceStub(args[0], args[2], args[3], args[1]);
        String client = args[4];
        service.ping();
        System.out.println("ping: answered");
        for (VbaInfo vba : service.getVbaList()) {
            System.out.println("VBA node " + vba.getClientName() + " of vCenter " + vba.getVCenterHost());
        }
        for (PolicyInfo policy : service.getPolicies(null, null)) {
            System.out.println("policy " + policy.getName() + " (" + policy.getDesc() + "), next start "
                    + (policy.getNextStartTime() == 0 ? "none" : Instant.ofEpochSecond(policy.getNextStartTime())));
        }
        // no names filtered out: all attributes
        FilterAttrIn all = new FilterAttrIn();
        for (VmInfo vm : service.getVmsWithSaveSet(client, all)) {
            System.out.println("VM " + vm.getName() + " " + vm.getUuid() + " with backups of " + client);
        }
        for (SaveSet saveSet : service.getCompletedSaveSets(client, null, all)) {
            System.out.println("save set " + saveSet.getSaveSetId() + " " + saveSet.getSaveSetName() + " saved "
                    + Instant.ofEpochSecond(saveSet.getCreateTime()) + ", " + saveSet.getClones().size() + " clone(s)");
        }
    }
}
