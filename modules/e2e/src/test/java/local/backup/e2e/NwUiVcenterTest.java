/*
 * Exercises the UI's endpoints for inventory servers, rule-based VM groups and their preview, and
 * for backup mount and file browse, all through one client signed in once in @BeforeAll. Most
 * reads are checked with regular expressions over the JSON body, which fix both the presence and
 * the order of the names. Writes are confirmed through the UI, or on the REST API via restApi, for
 * instance by the command line of the job that a request started. The mount and browse tests chain
 * their calls: a backup id from the REST API feeds vmmount, whose job id then leads to the mount
 * session and the browse calls.
 */
package local.backup.e2e;

import static local.backup.e2e.NwUiPrograms.expect;
import static local.backup.e2e.NwUiPrograms.field;
import static local.backup.e2e.NwUiPrograms.json;
import static local.backup.e2e.NwUiPrograms.request;
import static local.backup.e2e.NwUiPrograms.restApi;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpClient;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The UI's vCenter jobs (VCenterController) and its VMware groups and their preview
 * (PolicyController), on the stand-in's seeded vCenter 127.0.0.2 (web01, web02 in folder Prod,
 * db01 in folder Test) and the vCenter 127.0.0.3 that the server does not know yet.
 */
@ExtendWith(NwUiPrograms.class)
class NwUiVcenterTest {

    /**
     * Base path of the UI's endpoints for the seeded server; tests append the inventory, folder,
     * mount and browse operations to it.
     */
    private static final String VC = "/api/vcenter/127.0.0.2";
    /**
     * Identifier of web01, used as vmId for backups, mount and browse, and expected in the preview
     * results.
     */
    private static final String WEB01 = "50123456-aaaa-4bbb-8ccc-000000000001";

    private static HttpClient client;

    @BeforeAll
    static void signIn() throws Exception {
        client = NwUiPrograms.signedIn();
    }

    @Test
    void inventory() throws Exception {
        assertTrue(expect(200, client, request("/api/vcenters").GET()).contains("\"name\":\"127.0.0.2\""));
        String vms = expect(200, client, request(VC + "/inventorytree?filterEntity=vm").GET());
        // The pattern fixes the order: folder Prod comes before its two VMs, and folder Test
        // before db01. The vm filter must keep datastores out of the tree.
        assertTrue(vms.matches(".*\"name\":\"Prod\".*\"name\":\"web01\".*\"name\":\"web02\".*\"name\":\"Test\".*\"name\":\"db01\".*"), vms);
        assertTrue(!vms.contains("datastore1"), vms);
        assertTrue(expect(200, client, request(VC + "/browseTagCategoriesTree").GET())
                .matches(".*\"name\":\"Tier\".*\"name\":\"Gold\".*\"name\":\"Silver\".*"));
        assertTrue(expect(200, client, request(VC + "/datastores").GET()).matches(".*\"name\":\"datastore1\".*\"name\":\"datastore2\".*"));
        // Folder names come back with their path appended in parentheses, which the pattern
        // escapes.
        String folders = expect(200, client, request(VC + "/vmfolders?dcMorefId=datacenter-2&cloudDeployment=false").GET());
        assertTrue(folders.matches(".*\"name\":\"Prod \\(Path: /vm\\)\".*\"name\":\"Test \\(Path: /vm\\)\".*"), folders);

        // The path form addresses a VM by datacenter and folder names, and db01 must report itself
        // powered off.
        String byPath = expect(200, client, request("/api/vmware/vcenters/inventory/127.0.0.2/DC1/vm/Test/db01").GET());
        assertEquals("poweredOff", field(byPath, "Power State"));
        // The same VM looked up by its identifier must report the Name db01.
        assertEquals("db01", field(expect(200, client, request("/api/vcenters/127.0.0.2/inventory/50123456-aaaa-4bbb-8ccc-000000000003/properties")
                .GET()), "Name"));
    }

    @Test
    void createAndRefresh() throws Exception {
        String vcenter = "{\"hostname\":\"%s\",\"userName\":\"admin@vsphere.local\",\"userPassword\":\"pw\",\"cloudDeployment\":false}";
        // With refreshNow=true, the new server's inventory must be readable right after the 201.
        expect(201, client, json("/api/vmware/vcenters?refreshNow=true", "POST", String.format(vcenter, "127.0.0.3")));
        assertTrue(expect(200, client, request("/api/vcenter/127.0.0.3/inventorytree").GET()).contains("\"name\":\"app01\""));
        // The explicit refresh must return a tree containing Apps. The REST API must then hold an
        // nsrvim job whose command names the new server.
        assertTrue(expect(200, client, request("/api/vmware/vcenters/refreshVcInventory/127.0.0.3").GET()).contains("\"name\":\"Apps\""));
        assertTrue(restApi("/global/jobs?q=name:restapi_nsrvim").contains("\"command\":\"nsrvim -g --names '127.0.0.3'\""));

        // a vCenter that cannot be reached is added, but its refresh fails
        assertEquals("Refresh vCenter resource failed with errors for 127.0.0.5.", field(expect(500, client,
                json("/api/vmware/vcenters", "POST", String.format(vcenter, "127.0.0.5"))), "errorMessage"));
        // The unreachable server stays registered despite the 500, so it is deleted here; the 204
        // confirms that it existed.
        expect(204, client, request("/api/vmware/vcenters/127.0.0.5").DELETE());
    }

    @Test
    void groupsAndPreview() throws Exception {
        // With matchType Any and a single definition, the rule matches every VM whose Name starts
        // with web.
        expect(201, client, json("/api/rules", "POST", "{\"name\":\"ui-web\",\"dataSourceType\":\"VMware\",\"matchType\":\"Any\","
                + "\"definitions\":[{\"type\":\"VirtualMachine\",\"property\":\"Name\",\"operator\":\"StartsWith\",\"value\":\"web\"}]}"));
        // db01 lies in the folder Test, so the group keeps the folder and web02
        expect(201, client, json("/api/groups", "POST", "{\"name\":\"ui-vms\",\"type\":\"VMware\",\"subType\":\"All\","
                + "\"vcenter\":\"127.0.0.2\",\"rule\":\"ui-web\",\"containerMorefidList\":[\"group-v11\"],"
                + "\"vmUuidList\":[\"50123456-aaaa-4bbb-8ccc-000000000002\",\"50123456-aaaa-4bbb-8ccc-000000000003\"]}"));
        String group = expect(200, client, request("/api/groups/ui-vms").GET());
        // The two lists must come back as adjacent fields in exactly this form, with one VM id
        // left.
        assertTrue(group.contains("\"containerMorefidList\":[\"group-v11\"],\"vmUuidList\":[\"50123456-aaaa-4bbb-8ccc-000000000002\"]"), group);

        // Preview of an unsaved selection: the rule plus folder group-v11 typed Folder, with no
        // explicit VMs. It answers 201, not 200.
        String preview = expect(201, client, json("/api/groups/preview", "POST",
                "{\"vcenter\":\"127.0.0.2\",\"rule\":\"ui-web\",\"vmUuidList\":[],\"containerMorefidMap\":{\"group-v11\":\"Folder\"}}"));
        // The result must list db01 from the folder, then web01, then web02, each once and in this
        // order.
        assertTrue(preview.contains("\"vmUuidList\":[\"50123456-aaaa-4bbb-8ccc-000000000003\",\"" + WEB01
                + "\",\"50123456-aaaa-4bbb-8ccc-000000000002\"]"), preview);
        // the stored group's rule and selection
        preview = expect(201, client, json("/api/groups/preview", "POST", "{\"name\":\"ui-vms\",\"vmUuidList\":[],\"containerMorefidMap\":{}}"));
        // Previewing by name uses the stored rule and selection, and here the order is db01,
        // web02, web01.
        assertTrue(preview.contains("\"vmUuidList\":[\"50123456-aaaa-4bbb-8ccc-000000000003\",\"50123456-aaaa-4bbb-8ccc-000000000002\",\""
                + WEB01 + "\"]"), preview);
        // An inventory server that the UI does not know makes the preview a 400 with this
        // errorMessage.
        assertEquals("The vCenter ID is invalid", field(expect(400, client, json("/api/groups/preview", "POST",
                "{\"vcenter\":\"127.0.0.9\",\"rule\":\"ui-web\",\"vmUuidList\":[],\"containerMorefidMap\":{\"group-v11\":\"Folder\"}}")), "errorMessage"));
    }

    @Test
    void protectedVmsAndMount() throws Exception {
        String protectedVms = expect(200, client, request(VC + "/protectedvms").GET());
        // All three names must appear in this order, old01 included.
        assertTrue(protectedVms.matches(".*\"name\":\"web01\".*\"name\":\"db01\".*\"name\":\"old01\".*"), protectedVms);
        String backupId = field(restApi("/global/vmware/vcenters/127.0.0.2/protectedvms/" + WEB01 + "/backups"), "id");
        // The mount targets web02 by moref vm-102 with the agent neither installed nor removed;
        // the job id comes back under data.
        String job = field(expect(200, client, json(VC + "/vmmount?vmId=" + WEB01 + "&backupId=" + backupId, "POST",
                "{\"installFlrAgent\":false,\"uninstallFlrAgent\":false,\"targetVCenterHostname\":\"127.0.0.2\",\"targetVmMoref\":\"vm-102\","
                        + "\"targetVmName\":\"web02\",\"targetVmUserId\":\"root\",\"targetVmUserPassword\":\"x\"}")), "data");
        String command = field(restApi("/global/jobs/" + job), "command");
        // The job's command must begin with the target server, moref, VM name, user and backup id
        // in this order; the password lies outside the checked prefix.
        assertTrue(command.startsWith("nsrvproxy_flr -c '127.0.0.2' -m 'vm-102' -v 'web02' -u 'root' -S '" + backupId + "'"), command);
    }

    @Test
    void vmBrowse() throws Exception {
        // web01's latest backup holds /etc/hostname, /etc/nginx/nginx.conf and /var/www/index.html (nsr-seed.json)
        String backupId = field(restApi("/global/vmware/vcenters/127.0.0.2/protectedvms/" + WEB01 + "/backups"), "id");
        // Here web01 mounts its own backup (vm-101), and the returned job id is also the key for
        // the mount session lookup.
        String job = field(expect(200, client, json(VC + "/vmmount?vmId=" + WEB01 + "&backupId=" + backupId, "POST",
                "{\"installFlrAgent\":false,\"uninstallFlrAgent\":false,\"targetVCenterHostname\":\"127.0.0.2\",\"targetVmMoref\":\"vm-101\","
                        + "\"targetVmName\":\"web01\",\"targetVmUserId\":\"root\",\"targetVmUserPassword\":\"x\"}")), "data");
        String mount = expect(200, client, request("/api/sessions/vmmount/" + job).GET());
        // Browsing requires the state Mounted; the session id read from this body is passed to
        // both vmbrowse and browsebkp.
        assertEquals("Mounted", field(mount, "vProxyMountState"), mount);
        // Base URL shared by the browse calls; the browse session id and the paging parameters are
        // appended per call.
        String backup = VC + "/browsebkp?vmId=" + WEB01 + "&backupId=" + backupId + "&mountSessionId=" + field(mount, "vProxyMountSessionId");
        // vmbrowse opens a browse session, whose id comes back under data.
        String browseSession = field(expect(200, client, request(VC + "/vmbrowse?vmId=" + WEB01 + "&backupId=" + backupId
                + "&mountSessionId=" + field(mount, "vProxyMountSessionId")).GET()), "data");
        String root = expect(200, client, json(backup + "&browseSessionId=" + browseSession + "&pageSize=10&pageNo=1", "POST",
                "{\"browseDestination\":false,\"currentWorkingDirectory\":\"/\"}"));
        // The root must hold exactly two objects: etc, with a fileSize of 1214 reported after it,
        // and then var.
        assertTrue(root.matches(".*\"totalObjects\":2.*"), root);
        assertTrue(root.matches(".*\"name\":\"etc\",\"type\":\"Directory\".*\"fileSize\":\"1214\".*\"name\":\"var\",\"type\":\"Directory\".*"), root);
        String etc = expect(200, client, json(backup + "&browseSessionId=" + browseSession + "&pageSize=10&pageNo=1", "POST",
                "{\"browseDestination\":false,\"currentWorkingDirectory\":\"/etc\"}"));
        // /etc must list hostname, with a size of 14, before the nginx directory.
        assertTrue(etc.matches(".*\"name\":\"hostname\".*\"fileSize\":\"14\".*\"name\":\"nginx\",\"type\":\"Directory\".*"), etc);
        // a folder that the backup does not hold
        expect(400, client, json(backup + "&browseSessionId=" + browseSession + "&pageSize=10&pageNo=1", "POST",
                "{\"browseDestination\":false,\"currentWorkingDirectory\":\"/opt\"}"));
    }
}
