// Stand-in for the backup server's VMware web service: the operations of its urn:rallaro port type, on the
// same VBA nodes, policies and jobs as the urn:quariren one (NsrvmwsService).
package local.backup.stub.nsr;

import com.emc.nw.clientV2.Nsrvmws2PortType;
import com.emc.nw.clientV2.PolicyInfo;
import com.emc.nw.clientV2.VbaNodeInfo;

import jakarta.jws.WebService;

import java.util.ArrayList;
import java.util.List;

import quariren.VCenterClientRefArray;

/**
 * A node registered here also keeps its EBR user, which validateVbaCredentials checks; a policy
 * started here runs for the VMs of the vCenter that the client references name by MORef.
 */
@WebService(endpointInterface = "com.emc.nw.clientV2.Nsrvmws2PortType", targetNamespace = "urn:rallaro",
        serviceName = "rallaro", portName = "rallaro")
public class Nsrvmws2Service implements Nsrvmws2PortType {

    private final NsrvmwsService service;

    Nsrvmws2Service(NsrvmwsService service) {
        this.service = service;
    }

    @Override
    public Long startPolicy(String clientName, String policyName, String vCentername, VCenterClientRefArray vCenterClients,
            boolean retry) {
        return service.start(clientName, policyName, vCentername, vCenterClients == null ? null : vCenterClients.getClientRefs(),
                retry);
    }

    @Override
    public void registerVbaNode(VbaNodeInfo node) {
        service.register(node.getClientName(), node.getVCenterHost(), node.getWebSvcPort(), node.getWebSvcUserName(),
                node.getWebSvcUserPassword(), node.getVCenterSvcPort(), node.getVCenterSvcUserName(),
                node.getVCenterSvcPassword(), "EBR user name", node.getEBRUserName(), "EBR password", node.getEBRPassword());
    }

    @Override
    public List<PolicyInfo> getPolicies(String clientName, String policyName) {
        List<PolicyInfo> list = new ArrayList<>();
        for (com.emc.nw.client.PolicyInfo found : service.getPolicies(clientName, policyName)) {
            PolicyInfo info = new PolicyInfo();
            info.setName(found.getName());
            info.setDesc(found.getDesc());
            info.setNextStartTime(found.getNextStartTime());
            list.add(info);
        }
        return list;
    }
}
