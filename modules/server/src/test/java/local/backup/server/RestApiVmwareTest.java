/*
 * Exercises the REST endpoints for VM inventory, protected VMs, VM backups and the recover, mount
 * and inspect jobs they start, protection groups built from rules, containers and disks, work-item
 * previews, and the asynchronous retired-VM query, all against the seeded data. Every request goes
 * through TestServer's static helpers (get, expect, call, admin), and each test asserts on status
 * codes and JSON fields. A job-starting POST answers 201 with a Location header: path() trims it
 * to the API path, and get() then reads the job it names. The tests share the server's stored
 * state, so groups and rules that one test creates are still there for the others unless that test
 * deletes them.
 */
package local.backup.server;

import static local.backup.server.TestServer.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The REST API's VMware jobs on the stand-in: the seeded vCenter 127.0.0.2 (VMs web01, web02 in
 * folder Prod, db01 in folder Test; backups of web01, db01 and of the retired old01; a VBA backup
 * of web02) and the vCenter 127.0.0.3 that the stand-in knows but the server does not yet.
 */
@ExtendWith(TestServer.NwRestApi.class)
class RestApiVmwareTest {

    /**
     * Base path of the seeded host. Tests append VM, protected-VM and environment paths to it, and
     * swap "/v3/" for "/v2/" to reach the older API version.
     */
    private static final String VC = "/v3/global/vmware/vcenters/127.0.0.2";
    /**
     * The test uuids differ only in their last digits: ...03 is used for db01, and ...99 for a VM
     * that no host has.
     */
    private static final String WEB01 = "50123456-aaaa-4bbb-8ccc-000000000001";
    private static final String WEB02 = "50123456-aaaa-4bbb-8ccc-000000000002";

    /**
     * Turns a 201 reply into a path that get and expect accept, by keeping the Location header
     * from "/v3/" on. orElseThrow fails the test when the header is absent, and a location without
     * "/v3/" gives indexOf -1, so substring throws.
     */
    private static String path(HttpResponse<String> created) {
        String location = created.headers().firstValue("Location").orElseThrow();
        return location.substring(location.indexOf("/v3/"));
    }

    /**
     * Collects the "name" of each element of the array under field. A missing field gives an empty
     * list, because path returns a missing node whose forEach visits nothing. The order is the
     * server's, so callers sort the result when the order is not what they test.
     */
    private static List<String> names(JsonNode list, String field) {
        List<String> names = new ArrayList<>();
        list.path(field).forEach(item -> names.add(item.path("name").asText()));
        return names;
    }

    @Test
    void vmInventory() throws Exception {
        // The list is sorted before comparing because its order is not fixed here. The fl
        // parameter asks only for the name and uuid fields.
        assertEquals(List.of("db01", "web01", "web02"), names(get(VC + "/vms?fl=name,uuid"), "vms").stream().sorted().toList());
        JsonNode vm = get(VC + "/vms/" + WEB02);
        assertEquals("vm-102", vm.path("morefId").asText());
        assertEquals("192.0.2.12", vm.path("ipAddress").asText());
        // A well-formed uuid that no VM has gives 404 rather than an empty object.
        expect(404, "GET", VC + "/vms/50123456-aaaa-4bbb-8ccc-000000000099", null);

        // The environment reply carries XML text inside JSON string fields, so the test looks for
        // substrings in that text.
        JsonNode environment = get(VC + "/environment");
        assertTrue(environment.path("data").asText().contains("<name>web02</name>"));
        assertTrue(environment.path("categorytaginfo").asText().contains("<name>Gold</name>"));
    }

    @Test
    void vcenterDiscoveryAndRefreshAll() throws Exception {
        // Registering a host that the server has never listed leaves its VM list empty, with count
        // 0, until a refresh runs.
        expect(201, "POST", "/v3/global/vmware/vcenters", "{\"hostname\":\"127.0.0.3\",\"userName\":\"admin\",\"userPassword\":\"pw\"}");
        assertEquals(0, get("/v3/global/vmware/vcenters/127.0.0.3/vms").path("count").asInt());
        // The refresh runs as a job. It is read right after the 201, and is expected to be
        // Completed with exit code 0 already, after which the host's VM list holds app01.
        JsonNode job = get(path(expect(201, "POST", "/v3/global/vmware/vcenters/127.0.0.3/op/refresh", null)));
        assertEquals("Completed", job.path("state").asText());
        assertEquals(0, job.path("exitCode").asInt());
        assertEquals(List.of("app01"), names(get("/v3/global/vmware/vcenters/127.0.0.3/vms"), "vms"));

        // a stored group of 127.0.0.2 takes in no VM of 127.0.0.3
        String group = "/v3/global/protectiongroups/db01Group";
        // The group is bound to the seeded host and selects db01 only.
        expect(201, "POST", "/v3/global/protectiongroups", "{\"name\":\"db01Group\",\"workItemType\":\"VMware\","
                + "\"workItemSubType\":\"All\",\"vmwareWorkItemSelection\":{\"vCenterHostname\":\"127.0.0.2\","
                + "\"vmUuids\":[\"50123456-aaaa-4bbb-8ccc-000000000003\"]}}");
        // Adding a VM of another host to this group is refused with 400.
        expect(400, "POST", group + "/op/updatevmwareworkitems", "{\"addWorkItems\":{\"vCenterHostname\":\"127.0.0.3\","
                + "\"vmUuids\":[\"50123456-aaaa-4bbb-8ccc-000000000021\"]}}");
        // The stored selection is unchanged after the refused update. The expected text also fixes
        // the serialized field order, with empty containerMorefs and vmdks arrays.
        assertEquals("{\"containerMorefs\":[],\"vCenterHostname\":\"127.0.0.2\",\"vmUuids\":[\"50123456-aaaa-4bbb-8ccc-000000000003\"],"
                + "\"vmdks\":[]}", get(group).path("vmwareWorkItemSelection").toString());

        // a vCenter that the stand-in cannot reach fails the refresh of all vCenters
        expect(201, "POST", "/v3/global/vmware/vcenters", "{\"hostname\":\"127.0.0.4\",\"userName\":\"admin\",\"userPassword\":\"pw\"}");
        // The refresh of all hosts builds one nsrvim command that names each registered host in
        // turn. The one unreachable host is enough to fail the whole job with exit code 1.
        job = get(path(expect(201, "POST", "/v3/global/vmware/op/refreshvcenters", null)));
        assertTrue(job.path("command").asText().startsWith("nsrvim -g --names '127.0.0.2' '127.0.0.3' '127.0.0.4'"));
        assertEquals("Failed", job.path("completionStatus").asText());
        assertEquals(1, job.path("exitCode").asInt());
        // Removes the unreachable host so that it does not stay registered for the other tests
        // that share this server.
        expect(204, "DELETE", "/v3/global/vmware/vcenters/127.0.0.4", null);
    }

    @Test
    void protectedVms() throws Exception {
        // old01 is listed although the inventory does not hold it, so the protected-VM list comes
        // from backups and not from the inventory.
        assertEquals(List.of("db01", "old01", "web01"), names(get(VC + "/protectedvms"), "vms").stream().sorted().toList());
        // The q filter keeps only the VMs that have an app-consistent backup, which drops old01.
        assertEquals(List.of("db01", "web01"), names(get(VC + "/protectedvms?q=hasAppConsistencyBackup:true"), "vms").stream()
                .sorted().toList());
        assertEquals("web01.lab.local", get(VC + "/protectedvms/" + WEB01).path("hostname").asText());
        // The v2 path still serves a single protected VM by uuid.
        assertEquals("web01", get(VC.replace("/v3/", "/v2/") + "/protectedvms/" + WEB01).path("name").asText());
        // WEB02 has only a backup reached through the X-NW-VBA-QUERY header, so without that
        // header it is not a protected VM.
        expect(404, "GET", VC + "/protectedvms/" + WEB02, null);

        // With the header set to "backup", the list holds only the VMs backed up that way.
        Reply vba = call("GET", VC + "/protectedvms", null, ADMIN, PASSWORD, "X-NW-VBA-QUERY", "backup");
        assertEquals(List.of("web02"), names(vba.json(), "vms"));
        // The v2 API refuses that header with 400 instead of ignoring it.
        assertEquals(400, call("GET", VC.replace("/v3/", "/v2/") + "/protectedvms", null, ADMIN, PASSWORD,
                "X-NW-VBA-QUERY", "backup").status());
    }

    @Test
    void vbaBackup() throws Exception {
        String backups = VC + "/protectedvms/" + WEB02 + "/backups";
        JsonNode list = call("GET", backups, null, ADMIN, PASSWORD, "X-NW-VBA-QUERY", "backup").json();
        assertEquals(1, list.path("count").asInt());
        // Builds the backup path from the id of the single listed backup.
        String backup = backups + "/" + list.path("backups").path(0).path("id").asText();
        assertEquals("vba01.lab.local", call("GET", backup, null, ADMIN, PASSWORD, "X-NW-VBA-QUERY", "backup").json()
                .path("clientHostname").asText());
        JsonNode instances = call("GET", backup + "/instances", null, ADMIN, PASSWORD, "X-NW-VBA-QUERY", "backup").json();
        assertEquals(1, instances.path("count").asInt());
        Reply recover = call("POST", backup + "/op/recover", "{\"recoverMode\":\"Revert\",\"powerOn\":true,\"reconnectNic\":false}",
                ADMIN, PASSWORD, "X-NW-VBA-QUERY", "backup");
        assertEquals(201, recover.status());
        // The Revert recover becomes an nsrvproxy_recover command that names the host and the VM.
        // The job is found through the Location of the reply, which is why the raw response is
        // kept.
        assertTrue(get(path(recover.response())).path("command").asText().startsWith("nsrvproxy_recover -m R -c '127.0.0.2' -V 'web02'"));
        // without the VBA header it is no backup of the VM
        expect(404, "GET", backup, null);
    }

    @Test
    void vmBackupsAndTheirJobs() throws Exception {
        // web01 has two backups. The first element is taken as the latest, and it is a Full
        // backup.
        String backups = VC + "/protectedvms/" + WEB01 + "/backups";
        JsonNode list = get(backups);
        assertEquals(2, list.path("count").asInt());
        JsonNode latest = list.path("backups").path(0);
        assertEquals("Full", latest.path("level").asText());
        String backup = backups + "/" + latest.path("id").asText();
        JsonNode instances = get(backup + "/instances");
        assertEquals(1, instances.path("count").asInt());
        String instance = backup + "/instances/" + instances.path("backupInstances").path(0).path("id").asText();

        // Revert without powerOn and reconnectNic is refused with 400, so this mode needs those
        // fields.
        expect(400, "POST", instance + "/op/recover", "{\"recoverMode\":\"Revert\"}");
        JsonNode recover = get(path(expect(201, "POST", instance + "/op/recover",
                "{\"recoverMode\":\"Revert\",\"powerOn\":true,\"reconnectNic\":false}")));
        // The whole command string is asserted. The instance id follows the slash in the -S
        // argument, so any change to argument order or quoting breaks this line.
        assertEquals("nsrvproxy_recover -m R -c '127.0.0.2' -V 'web01' -M 'vm-101' -S '4125163701/"
                + instances.path("backupInstances").path(0).path("id").asText() + "' -l -o P", recover.path("command").asText());

        // The mount targets another VM on the same host, WEB02 as vm-102, rather than the VM the
        // backup came from.
        JsonNode mount = get(path(expect(201, "POST", backup + "/op/vmmount", "{\"targetVCenterHostname\":\"127.0.0.2\","
                + "\"targetVmMoref\":\"vm-102\",\"targetVmName\":\"web02\",\"targetVmUserId\":\"root\",\"targetVmUserPassword\":\"x\"}")));
        assertTrue(mount.path("command").asText().startsWith("nsrvproxy_flr -c '127.0.0.2' -m 'vm-102' -v 'web02'"));
        JsonNode inspect = get(path(expect(201, "POST", backup + "/op/inspectbackup", null)));
        // The inspect command carries the backup id, not the instance id used by the recover.
        assertEquals("nsrvproxy_flr -I -c '127.0.0.2' -S '" + latest.path("id").asText() + "'", inspect.path("command").asText());
    }

    @Test
    void protectionDetailsAndSingleVmBackup() throws Exception {
        // a VM the vCenter does not have is refused
        expect(400, "POST", "/v3/global/protectiongroups", "{\"name\":\"vmGroup\",\"workItemType\":\"VMware\","
                + "\"workItemSubType\":\"All\",\"vmwareWorkItemSelection\":{\"vCenterHostname\":\"127.0.0.2\","
                + "\"vmUuids\":[\"50123456-aaaa-4bbb-8ccc-000000000099\"]}}");
        // the folder Prod holds web01 and web02, so the selection keeps db01 and the folder
        expect(201, "POST", "/v3/global/protectiongroups", "{\"name\":\"vmGroup\",\"workItemType\":\"VMware\","
                + "\"workItemSubType\":\"All\",\"vmwareWorkItemSelection\":{\"vCenterHostname\":\"127.0.0.2\","
                + "\"containerMorefs\":[\"group-v10\"],\"vmUuids\":[\"" + WEB01 + "\",\"50123456-aaaa-4bbb-8ccc-000000000003\"]}}");
        // The stored selection drops WEB01, because the folder group-v10 already covers it. Only
        // db01's uuid remains.
        JsonNode selection = get("/v3/global/protectiongroups/vmGroup").path("vmwareWorkItemSelection");
        assertEquals("[\"50123456-aaaa-4bbb-8ccc-000000000003\"]", selection.path("vmUuids").toString());
        // The policy is disabled, yet it still links the group to a workflow, and that link is
        // what the protection details report.
        expect(201, "POST", "/v3/global/protectionpolicies",
                "{\"name\":\"vmPolicy\",\"policyProtectionEnable\":false,\"workflows\":[{\"name\":\"vmWorkflow\",\"protectionGroups\":[\"vmGroup\"]}]}");

        // WEB02 is reached only through vmGroup's folder. The count of 1 also relies on the other
        // tests deleting the groups they make.
        JsonNode details = get(VC + "/vms/" + WEB02 + "/protectiondetails").path("protectionDetails");
        assertEquals(1, details.size());
        assertEquals("vmGroup", details.path(0).path("protectionGroup").path("name").asText());
        assertEquals("vmPolicy", details.path(0).path("protectionPolicy").path("name").asText());
        assertEquals("vmWorkflow", details.path(0).path("workflow").path("name").asText());

        JsonNode job = get(path(expect(201, "POST", VC + "/vms/" + WEB02 + "/op/backup",
                "{\"policy\":\"vmPolicy\",\"workflow\":\"vmWorkflow\"}")));
        String command = job.path("command").asText();
        // The work items are passed to nsrworkflow as hex after "0x". The next line decodes them
        // as UTF-8 to check that only WEB02 is in the single-VM backup.
        assertTrue(command.startsWith("nsrworkflow -p 'vmPolicy' -w 'vmWorkflow' -L -c 0x"));
        String workItems = new String(HexFormat.of().parseHex(command.substring(command.indexOf("0x") + 2)), StandardCharsets.UTF_8);
        assertTrue(workItems.contains(WEB02) && !workItems.contains(WEB01), workItems);
        // A backup of a VM that the host does not have gives 404, not a failed job.
        expect(404, "POST", VC + "/vms/50123456-aaaa-4bbb-8ccc-000000000099/op/backup",
                "{\"policy\":\"vmPolicy\",\"workflow\":\"vmWorkflow\"}");
    }

    /** The names of the groups that protect the VM of 127.0.0.2. */
    private static List<String> protectingGroups(String uuid) throws Exception {
        // Collects the group name of each protection detail in the server's order, keeping
        // duplicates.
        List<String> groups = new ArrayList<>();
        get(VC + "/vms/" + uuid + "/protectiondetails").path("protectionDetails")
                .forEach(d -> groups.add(d.path("protectionGroup").path("name").asText()));
        return groups;
    }

    @Test
    void protectionGroupWithUnknownRule() throws Exception {
        // a rule name that no rule has is refused as not valid, and no group is made
        expect(400, "POST", "/v3/global/protectiongroups", "{\"name\":\"noRuleGroup\",\"workItemType\":\"VMware\","
                + "\"workItemSubType\":\"All\",\"rule\":\"noSuchRule\","
                + "\"vmwareWorkItemSelection\":{\"vCenterHostname\":\"127.0.0.2\",\"containerMorefs\":[]}}");
        // Confirms that the refused create stored nothing under that name.
        expect(404, "GET", "/v3/global/protectiongroups/noRuleGroup", null);
    }

    @Test
    void protectionByRuleAndCluster() throws Exception {
        // the rule takes in the VMs tagged Gold, web01 and db01; the cluster holds each VM through its host
        expect(201, "POST", "/v3/global/rules", "{\"name\":\"goldVms\",\"dataSourceType\":\"VMware\",\"matchType\":\"Any\","
                + "\"definitions\":[{\"type\":\"VirtualMachine\",\"property\":\"Tag\",\"operator\":\"Equals\",\"value\":\"Gold\"}]}");
        // Template with three slots: the group name, an optional rule member that carries its own
        // trailing comma, and the content of containerMorefs. For example, ("goldGroup",
        // "\"rule\":\"goldVms\",", "") gives a rule group with no containers.
        String group = "{\"name\":\"%s\",\"workItemType\":\"VMware\",\"workItemSubType\":\"All\",%s"
                + "\"vmwareWorkItemSelection\":{\"vCenterHostname\":\"127.0.0.2\",\"containerMorefs\":[%s]}}";
        expect(201, "POST", "/v3/global/protectiongroups", String.format(group, "goldGroup", "\"rule\":\"goldVms\",", ""));
        // The cluster domain-c7 is the group's only container, so its VMs are reached through the
        // cluster's hosts.
        expect(201, "POST", "/v3/global/protectiongroups", String.format(group, "clusterGroup", "", "\"domain-c7\""));
        assertTrue(protectingGroups(WEB01).containsAll(List.of("goldGroup", "clusterGroup")));
        assertTrue(protectingGroups("50123456-aaaa-4bbb-8ccc-000000000003").containsAll(List.of("goldGroup", "clusterGroup")));
        List<String> web02 = protectingGroups(WEB02);
        // WEB02 has no Gold tag, so only the cluster group covers it.
        assertTrue(web02.contains("clusterGroup") && !web02.contains("goldGroup"), web02.toString());
        // Protection details of an unknown VM give 404.
        expect(404, "GET", VC + "/vms/50123456-aaaa-4bbb-8ccc-000000000099/protectiondetails", null);
        // the other tests count the groups of web02
        expect(204, "DELETE", "/v3/global/protectiongroups/goldGroup", null);
        expect(204, "DELETE", "/v3/global/protectiongroups/clusterGroup", null);
    }

    @Test
    void updateGroupVmSelection() throws Exception {
        // One fragment is used both to create the group and to check what was stored. It selects
        // db01 and one disk of WEB02.
        String selection = "\"vCenterHostname\":\"127.0.0.2\",\"vmUuids\":[\"50123456-aaaa-4bbb-8ccc-000000000003\"],"
                + "\"vmdks\":[{\"vmUuid\":\"" + WEB02 + "\",\"vmdkUuid\":\"6000c29a-0001\"}]";
        expect(201, "POST", "/v3/global/protectiongroups", "{\"name\":\"diskGroup\",\"workItemType\":\"VMware\","
                + "\"workItemSubType\":\"All\",\"vmwareWorkItemSelection\":{" + selection + "}}");
        // The stored selection is the fragment with an empty containerMorefs put first, which
        // shows the server's field order.
        assertEquals("{\"containerMorefs\":[]," + selection + "}", get("/v3/global/protectiongroups/diskGroup").path("vmwareWorkItemSelection").toString());

        // the folder Prod holds web02 and so its disk
        String update = "/v3/global/protectiongroups/diskGroup/op/updatevmwareworkitems";
        // A single update adds the folder and removes db01, answering 204.
        expect(204, "POST", update, "{\"addWorkItems\":{\"vCenterHostname\":\"127.0.0.2\",\"containerMorefs\":[\"group-v10\"]},"
                + "\"deleteWorkItems\":{\"vCenterHostname\":\"127.0.0.2\",\"vmUuids\":[\"50123456-aaaa-4bbb-8ccc-000000000003\"]}}");
        // Both lists end up empty. The disk entry goes too, since the folder now covers its VM.
        assertEquals("{\"containerMorefs\":[\"group-v10\"],\"vCenterHostname\":\"127.0.0.2\",\"vmUuids\":[],\"vmdks\":[]}",
                get("/v3/global/protectiongroups/diskGroup").path("vmwareWorkItemSelection").toString());
        // An unknown container morefs is refused with 400.
        expect(400, "POST", update, "{\"addWorkItems\":{\"vCenterHostname\":\"127.0.0.2\",\"containerMorefs\":[\"group-v99\"]}}");
    }

    @Test
    void workItemsPreview() throws Exception {
        // The rule matches VM names that start with "web".
        expect(201, "POST", "/v3/global/rules", "{\"name\":\"webVms\",\"dataSourceType\":\"VMware\",\"matchType\":\"Any\","
                + "\"definitions\":[{\"type\":\"VirtualMachine\",\"property\":\"Name\",\"operator\":\"StartsWith\",\"value\":\"web\"}]}");
        // The preview combines the rule with the folder group-v11. It lists db01 as well as the
        // two web VMs, so the folder's VMs are added to the rule's matches. The order is asserted
        // unsorted.
        JsonNode preview = JSON.readTree(expect(200, "POST", "/v3/internal/workitemspreview", "{\"rule\":\"webVms\","
                + "\"workItems\":{\"vcenter_name\":\"127.0.0.2\",\"clients\":[{\"type\":\"Folder\",\"morefId\":\"group-v11\"}]}}").body());
        assertEquals(List.of("db01", "web01", "web02"), names(preview.path("workItems"), "clients"));

        // a stored group: its rule and its selection
        expect(201, "POST", "/v3/global/protectiongroups", "{\"name\":\"previewGroup\",\"workItemType\":\"VMware\","
                + "\"workItemSubType\":\"All\",\"rule\":\"webVms\",\"vmwareWorkItemSelection\":{\"vCenterHostname\":\"127.0.0.2\","
                + "\"vmUuids\":[\"50123456-aaaa-4bbb-8ccc-000000000003\"]}}");
        // A preview by group name uses the group's stored rule and VM selection, and gives the
        // same three VMs.
        preview = JSON.readTree(expect(200, "POST", "/v3/internal/workitemspreview", "{\"name\":\"previewGroup\"}").body());
        assertEquals(List.of("db01", "web01", "web02"), names(preview.path("workItems"), "clients"));

        // A host that the server does not know is refused with 400.
        expect(400, "POST", "/v3/internal/workitemspreview",
                "{\"rule\":\"webVms\",\"workItems\":{\"vcenter_name\":\"127.0.0.9\",\"clients\":[]}}");
    }

    @Test
    void retiredVms() throws Exception {
        // An unknown host is refused at once with 400, before any worker starts.
        expect(400, "POST", "/v3/internal/retiredvms", "{\"vcenter\":\"127.0.0.9\"}");
        // A known host gets 202 and the location of a worker that computes the result in the
        // background.
        String worker = path(expect(202, "POST", "/v3/internal/retiredvms", "{\"vcenter\":\"127.0.0.2\"}"));
        Reply answer = admin("GET", worker, null);
        // Polls at most 50 times, 200 ms apart (about 10 s), until the worker answers 303. The
        // result is then read from that reply's Location.
        for (int i = 0; i < 50 && answer.status() != 303; i++) {
            Thread.sleep(200);
            answer = admin("GET", worker, null);
        }
        // Only old01 is retired: it has backups but is no longer in the inventory.
        assertEquals(List.of("old01"), names(get(path(answer.response())), "vms"));
    }

    @Test
    void retiredVmsWorkerOfEachUser() throws Exception {
        // Creates a second user in group 1, so that the next request is made with other
        // credentials.
        expect(201, "POST", "/auth-server/api/v1/sec/users",
                "{\"user_name\":\"rita\",\"password\":\"Rita#Passw0rd1\",\"enabled\":true,\"groups\":[1]}");
        String mine = path(expect(202, "POST", "/v3/internal/retiredvms", "{\"vcenter\":\"127.0.0.2\"}"));
        Reply rita = call("POST", "/v3/internal/retiredvms", "{\"vcenter\":\"127.0.0.2\"}", "rita", "Rita#Passw0rd1");
        assertEquals(202, rita.status());
        // The same query from two users gets two different worker locations, so workers are kept
        // per user.
        assertNotEquals(mine, path(rita.response()));
    }
}
