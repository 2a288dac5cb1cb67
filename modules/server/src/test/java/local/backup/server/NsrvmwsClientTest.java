package local.backup.server;

import static local.backup.server.TestServer.expect;
import static local.backup.server.TestServer.get;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.emc.nw.client.Attr;
import com.emc.nw.client.FilterAttrIn;
import com.emc.nw.client.JobCompletionStatus;
import com.emc.nw.client.JobState;
import com.emc.nw.client.NsrvmwsPortType;
import com.emc.nw.client.PolicyInfo;
import com.emc.nw.client.SaveSet;
import com.emc.nw.client.VCenterClientRef;
import com.emc.nw.client.VCenterClientRefArray;
import com.emc.nw.client.VbaNodeInfo;
import com.emc.nw.client.VmInfo;
import com.emc.nw.clientV2.Nsrvmws2PortType;
import com.emc.nw.services.NWServiceInstance;
import com.fasterxml.jackson.databind.JsonNode;

import jakarta.xml.ws.Holder;
import jakarta.xml.ws.WebServiceException;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.HexFormat;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * Part 001's client of the backup server's VMware web service (both port types, through
 * NWServiceInstance) against its stand-in in the server (-Dnsrvmws.port, Digest user VMUser), on the
 * seeded vCenter 127.0.0.2 (web01 and web02 in folder Prod, db01; backups of web01, db01, old01)
 * and the policies made through the REST API.
 */
@ExtendWith({NsrvmwsClientTest.Settings.class, TestServer.NwRestApi.class})
class NsrvmwsClientTest {

    private static final String USER = "VMUser";
    private static final String PASSWORD = "Vmws#Test1";
    private static final String WEB01 = "50123456-aaaa-4bbb-8ccc-000000000001";
    private static int soapPort;

    /** Names the stand-in's port and user before the server starts. */
    static final class Settings implements BeforeAllCallback {
        @Override
        public void beforeAll(ExtensionContext context) throws Exception {
            soapPort = TestServer.freePort();
            System.setProperty("nsrvmws.port", Integer.toString(soapPort));
            System.setProperty("nsrvmws.user", USER);
            System.setProperty("nsrvmws.password", PASSWORD);
        }
    }

    private static NsrvmwsPortType quariren(String password) {
        return NWServiceInstance.getNwServiceStub("127.0.0.1", USER, password, Integer.toString(soapPort));
    }

    private static Nsrvmws2PortType rallaro() {
        return NWServiceInstance.getNwServiceStub2("127.0.0.1", USER, PASSWORD, Integer.toString(soapPort));
    }

    /** A VMware group of the seeded vCenter with the VMs and folders, and a policy whose workflow backs it up. */
    private static void vmPolicy(String policy, String vmUuid, String folder) throws Exception {
        expect(201, "POST", "/v3/global/protectiongroups", "{\"name\":\"" + policy + "Group\",\"workItemType\":\"VMware\","
                + "\"workItemSubType\":\"All\",\"vmwareWorkItemSelection\":{\"vCenterHostname\":\"127.0.0.2\","
                + "\"containerMorefs\":[\"" + folder + "\"],\"vmUuids\":[\"" + vmUuid + "\"]}}");
        expect(201, "POST", "/v3/global/protectionpolicies", "{\"name\":\"" + policy + "\",\"comment\":\"VMs\","
                + "\"policyProtectionEnable\":false,\"workflows\":[{\"name\":\"vms\",\"protectionGroups\":[\"" + policy
                + "Group\"],\"startTime\":\"21:00\",\"startInterval\":\"12:00\",\"autoStartEnabled\":true}]}");
    }

    private static VCenterClientRefArray refs(String... morefs) {
        VCenterClientRefArray refs = new VCenterClientRefArray();
        for (String moref : morefs) {
            VCenterClientRef ref = new VCenterClientRef();
            ref.setClientMORef(moref);
            refs.getClientRefs().add(ref);
        }
        return refs;
    }

    private static String command(long job) throws Exception {
        return get("/v3/global/jobs/" + job).path("command").asText();
    }

    @Test
    void vbaNodesPoliciesAndJobs() throws Exception {
        assertThrows(WebServiceException.class, () -> quariren("Wrong#1").ping());
        NsrvmwsPortType service = quariren(PASSWORD);
        VbaNodeInfo node = new VbaNodeInfo();
        node.setClientName("ebr01.lab.local");
        node.setVCenterHost("127.0.0.2");
        service.registerVbaNode(node);
        node.setClientName("ebr09.lab.local");
        node.setVCenterHost("vc9.lab.local");
        assertTrue(assertThrows(WebServiceException.class, () -> service.registerVbaNode(node)).getMessage()
                .contains("no hypervisor"));
        assertTrue(service.isVbaNodeRegistered("EBR01.lab.local"));
        assertFalse(service.isVbaNodeRegistered("ebr09.lab.local"));
        List<String> nodes = service.getVbaList().stream().map(v -> v.getClientName() + " " + v.getVCenterHost()).toList();
        assertTrue(nodes.containsAll(List.of("vba01.lab.local 127.0.0.2", "ebr01.lab.local 127.0.0.2")), nodes.toString());

        vmPolicy("vmPolicy", "50123456-aaaa-4bbb-8ccc-000000000003", "group-v10");
        expect(201, "POST", "/v3/global/protectionpolicies", "{\"name\":\"fsPolicy\",\"policyProtectionEnable\":false,"
                + "\"workflows\":[{\"name\":\"fs\"}]}");
        assertTrue(service.getPolicies(null, null).stream().map(PolicyInfo::getName).toList().containsAll(List.of("vmPolicy", "fsPolicy")));
        // the node's policies back up VMs of its vCenter; the next start is 21:00 or 09:00 here
        List<String> nodePolicies = service.getPolicies("ebr01.lab.local", null).stream().map(PolicyInfo::getName).toList();
        assertTrue(nodePolicies.contains("vmPolicy") && !nodePolicies.contains("fsPolicy"), nodePolicies.toString());
        PolicyInfo policy = service.getPolicies(null, "vmPolicy").get(0);
        assertEquals("VMs", policy.getDesc());
        ZonedDateTime next = Instant.ofEpochSecond(policy.getNextStartTime()).atZone(ZoneId.systemDefault());
        assertTrue(next.isAfter(ZonedDateTime.now()) && next.isBefore(ZonedDateTime.now().plusHours(12)), next.toString());
        assertEquals(0, next.getMinute());
        assertTrue(next.getHour() == 21 || next.getHour() == 9, next.toString());

        assertEquals(List.of("added", "failed", "deleted"), service.updateVbaPolicyClients("ebr01.lab.local", "vmPolicy",
                refs("vm-102", "vm-999"), refs("group-v10")).stream().map(r -> r.getUpdateStatus().getLocalPart()).toList());
        assertEquals(List.of("vm-103 [datastore1] db01/db01.vmx", "vm-102 [datastore1] web02/web02.vmx"),
                service.getVbaPolicyClients("ebr01.lab.local", "vmPolicy").stream()
                        .map(r -> r.getClientMORef() + " " + r.getFileName()).toList());

        long job = service.startPolicy("ebr01.lab.local", "vmPolicy", false);
        assertEquals("nsrworkflow -p 'vmPolicy' -w 'vms' -L", command(job));
        assertTrue(assertThrows(WebServiceException.class, () -> service.startPolicy("ebr01.lab.local", "fsPolicy", false))
                .getMessage().contains("protects no VMs of vCenter '127.0.0.2'"));
        service.cancelJob(job, "not now");
        Holder<JobState> state = new Holder<>();
        Holder<JobCompletionStatus> status = new Holder<>();
        Holder<String> reason = new Holder<>();
        Holder<List<Attr>> attrs = new Holder<>();
        FilterAttrIn onlyName = new FilterAttrIn();
        onlyName.setFilterIn(true);
        onlyName.getAttrNames().add("name");
        service.getJobInfo(new Holder<>(job), onlyName, new Holder<>(), new Holder<>(), state, status, new Holder<>(),
                new Holder<>(), reason, attrs);
        assertEquals(List.of(JobState.JOB_STATE_COMPLETED, JobCompletionStatus.JOB_STATUS_CANCELLED, "not now"),
                List.of(state.value, status.value, reason.value));
        assertEquals(List.of("name [vmPolicy]"), attrs.value.stream().map(a -> a.getName() + " " + a.getVals()).toList());
        assertThrows(WebServiceException.class, () -> service.cancelJob(job, "again"));
    }

    @Test
    void saveSetsAndVmBackups() throws Exception {
        NsrvmwsPortType service = quariren(PASSWORD);
        FilterAttrIn noVmInfo = new FilterAttrIn();
        noVmInfo.getAttrNames().add("*vm_info");
        List<VmInfo> vms = service.getVmsWithSaveSet("127.0.0.2", noVmInfo);
        assertEquals(List.of("db01", "web01", "old01"), vms.stream().map(VmInfo::getName).toList());
        assertTrue(vms.get(1).getAttrs().stream().noneMatch(a -> a.getName().equals("*vm_info")));
        List<SaveSet> web01 = service.getCompletedSaveSets("127.0.0.2", "vm:" + WEB01 + ":127.0.0.2", noVmInfo);
        assertEquals(List.of("4125163701", "4108386502"), web01.stream().map(SaveSet::getSaveSetId).toList());
        assertEquals("BT_PRIMARY_COPY 1766095200 true", web01.get(0).getClones().stream()
                .map(c -> c.getBackupType() + " " + c.getCloneId() + " " + c.isAccessible()).findFirst().orElseThrow());

        assertTrue(service.saveSetExists("4125163701", "1797559200", "127.0.0.2"));
        assertFalse(service.saveSetExists("4125163701", "1797559201", null));
        assertFalse(service.saveSetExists("4000000000", null, null));

        assertEquals("nsrclone -S 4125163701/1766095200", command(service.copySaveSet("127.0.0.2", "4125163701", 1766095200L)));
        assertThrows(WebServiceException.class, () -> service.copySaveSet("localhost", "4125163701", 1766095200L));
        assertThrows(WebServiceException.class, () -> service.copySaveSet("127.0.0.2", "4125163701", 1L));

        // two of the vCenter's backups are newer than 2026-12-17T12:00Z
        long sync = service.crossSync("127.0.0.2", "rollback", 1797508800L);
        JsonNode job = get("/v3/global/jobs/" + sync);
        assertEquals("Completed Succeeded", job.path("state").asText() + " " + job.path("completionStatus").asText());
        assertTrue(expect(200, "GET", "/v3/global/jobs/" + sync + "/log", null).body()
                .contains("Cross sync of client 127.0.0.2 (rollback): 2 save sets"));
    }

    @Test
    void rallaroRegistersAndStartsForSelectedVms() throws Exception {
        Nsrvmws2PortType service = rallaro();
        com.emc.nw.clientV2.VbaNodeInfo node = new com.emc.nw.clientV2.VbaNodeInfo();
        node.setClientName("ebr02.lab.local");
        node.setVCenterHost("127.0.0.2");
        node.setEBRUserName("admin");
        node.setEBRPassword("Ebr#Pass1");
        service.registerVbaNode(node);
        assertTrue(quariren(PASSWORD).validateVbaCredentials("ebr02.lab.local", "admin", "Ebr#Pass1"));
        assertFalse(quariren(PASSWORD).validateVbaCredentials("ebr02.lab.local", "admin", "Wrong#1"));

        vmPolicy("webPolicy", WEB01, "group-v11");
        assertEquals(List.of("webPolicy"), service.getPolicies("ebr02.lab.local", "webPolicy").stream()
                .map(com.emc.nw.clientV2.PolicyInfo::getName).toList());
        // a reference without a MORef selects nothing
        quariren.VCenterClientRefArray selection = new quariren.VCenterClientRefArray();
        selection.getClientRefs().add(new quariren.VCenterClientRef());
        selection.getClientRefs().add(new quariren.VCenterClientRef());
        selection.getClientRefs().get(1).setClientMORef("vm-102");
        String command = command(service.startPolicy("ebr02.lab.local", "webPolicy", "127.0.0.2", selection, false));
        assertTrue(command.startsWith("nsrworkflow -p 'webPolicy' -w 'vms' -L -c 0x"), command);
        String workItems = new String(HexFormat.of().parseHex(command.substring(command.indexOf("0x") + 2)), StandardCharsets.UTF_8);
        assertTrue(workItems.contains("vm-102") && !workItems.contains(WEB01), workItems);
        assertEquals("nsrworkflow -p 'webPolicy' -w 'vms' -L -R mostrecent",
                command(service.startPolicy("ebr02.lab.local", "webPolicy", "127.0.0.2", null, true)));

        selection.getClientRefs().get(1).setClientMORef("vm-999");
        assertThrows(WebServiceException.class, () -> service.startPolicy("ebr02.lab.local", "webPolicy", "127.0.0.2", selection, false));
        assertTrue(assertThrows(WebServiceException.class, () -> service.startPolicy("ebr09.lab.local", "webPolicy", "", null, false))
                .getMessage().contains("not registered"));
    }
}
