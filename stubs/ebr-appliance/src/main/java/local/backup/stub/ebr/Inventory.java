/*
 * Stand-in for the backup appliance (a host these machines lack): the clients it can protect, as
 * the backup server has them, read through the backup server's REST API with the session's
 * connection. The VMs of the backup server's vCenters, and its clients as application
 * clients: the plugin of a client follows its backup type (SQL: 3006, Exchange: 3018, else the
 * Windows file system: 3001, as ApplicationApi lists them), and its tags exchangedag, sqlfailover
 * and sqlalwayson make it a DAG, failover or Always On client.
 */
package local.backup.stub.ebr;

import com.emc.nw.common.nwrestapi.impl.GlobalApi;
import com.emc.nw.common.nwrestapi.impl.VcenterApi;
import com.emc.nw.model.AppClient;
import com.emc.nw.model.ClientPlugin;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.nwrestapi.Client;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.VcenterInfo;
import com.emc.nw.model.nwrestapi.VmwareVm;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

final class Inventory {

    static final String FILE_SYSTEM = "3001";
    static final String SQL = "3006";
    static final String EXCHANGE = "3018";

    private Inventory() {
    }

    static List<VMClient> vms(NwRestApiInfo connection) throws UnsupportedEncodingException {
        List<VMClient> vms = new ArrayList<>();
        VcenterApi vcenterApi = new VcenterApi();
        List<VcenterInfo> vcenters = vcenterApi.getVCenters(connection).getVCenters();
        for (VcenterInfo vcenter : vcenters == null ? new ArrayList<VcenterInfo>() : vcenters) {
            List<VmwareVm> found = vcenterApi.getAllNwVmsForVCenter(connection, vcenter.getName()).getVms();
            for (VmwareVm vm : found == null ? new ArrayList<VmwareVm>() : found) {
                vms.add(vm(vm, vcenter.getName()));
            }
        }
        return vms;
    }

    private static VMClient vm(VmwareVm vm, String vcenter) {
        VMClient client = new VMClient();
        client.setName(vm.getName());
        client.setUuid(vm.getUuid());
        client.setInstanceUuid(vm.getUuid());
        client.setHost(vm.getHostname());
        client.setIpAddress(vm.getIpAddress());
        client.setVmMoref(vm.getMorefId());
        client.setPowerState(vm.getPowerState());
        client.setOS(vm.getOsName());
        client.setVcenterName(vcenter);
        return client;
    }

    /** The backup server's clients as application clients, those of the plugins given (all when null). */
    static List<AppClient> appClients(NwRestApiInfo connection, List<String> pluginIds, String tag)
            throws UnsupportedEncodingException {
        List<AppClient> clients = new ArrayList<>();
        List<Client> found = new GlobalApi().getClients(connection);
        for (Client client : found == null ? new ArrayList<Client>() : found) {
            String backupType = client.getBackupType() == null ? "" : client.getBackupType();
            String pluginId = backupType.contains("SQL") ? SQL : backupType.contains("Exchange") ? EXCHANGE : FILE_SYSTEM;
            if ((pluginIds == null || pluginIds.contains(pluginId))
                    && (tag == null || client.getTags() != null && client.getTags().contains(tag))) {
                AppClient app = new AppClient();
                app.setName(client.getHostname());
                app.setDisplayName(client.getHostname());
                app.setFqn(client.getHostname());
                app.setCid(client.getClientId());
                app.setActivated(true);
                ClientPlugin plugin = new ClientPlugin();
                plugin.setPluginId(pluginId);
                plugin.setPluginDescription(backupType);
                app.getPlugins().add(plugin);
                clients.add(app);
            }
        }
        return clients;
    }
}
