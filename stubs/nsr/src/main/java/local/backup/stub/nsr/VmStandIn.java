// Stand-in for the backup server's native client library: its VMware side. It plays the vCenters
// that the backup server discovers (each one's inventory, mapping and tag categories, seeded from
// the "vcenters" of nsr-seed.json), runs the discovery job (nsrvim -g) to its end, writing what it
// found into the hypervisor resources (the environment's datacenters hold their clusters, hosts,
// resource pools and the hosts' VMs; folders and datastores lie at its root; each element names
// its parent), and answers the VM natives from what the stores hold: the protected VMs from the
// VM save sets of the media database, a VM's protection from the protection groups and policies,
// the JSON of a group's VM selection, and the preview of a rule and selection from the
// hypervisor's environment.
package local.backup.stub.nsr;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.ProtectionDetail;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.SaveSet;
import com.emc.nw.comm.msg.VMwareProtectedVm;
import com.emc.nw.comm.msg.VMwareWorkItemSelection;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

final class VmStandIn {

    /** Writes a line to a job's log. */
    interface JobLog {
        void line(String template, Object... args) throws IOException;
    }

    private static final String HYPERVISOR = "NSR hypervisor";
    /** The attributes a discovery writes, each rendered from the vCenter's part of the same name. */
    private static final String[] DISCOVERED = {"environment", "mapping", "category tag info"};
    /** Work item types by inventory element. */
    private static final Map<String, String> TYPES = Map.of("datacenter", "Datacenter", "cluster",
            "ClusterComputeResource", "host", "ComputeResource", "folder", "Folder", "resource-pool", "ResourcePool",
            "virtual-app", "VirtualApp", "vm", "VirtualMachine", "datastore", "Datastore");
    /** Environment elements nested in the element that holds them, and the elements that hold others. */
    private static final Set<String> NESTED = Set.of("cluster", "host", "resource-pool", "virtual-app", "vm");
    private static final Set<String> HOLDERS = Set.of("datacenter", "cluster", "host", "resource-pool", "virtual-app");
    /** Inventory elements by rule definition type. */
    private static final Map<String, String> RULE_TYPES = Map.of("VirtualMachine", "vm", "Cluster", "cluster", "vApp",
            "virtual-app", "VmFolder", "folder", "Datacenter", "datacenter", "ResourcePool", "resource-pool");

    private final ObjectMapper mapper = new ObjectMapper();
    private final ResourceStore rap;
    private final ResourceStore jobs;
    private final MediaStore media;
    /** What each vCenter reports when discovered, by host name. */
    private final Map<String, JsonNode> vcenters = new LinkedHashMap<>();

    /** Reads the seeded vCenters and fills the seeded hypervisors with what discovery finds. */
    VmStandIn(ResourceStore rap, ResourceStore jobs, MediaStore media) throws IOException {
        this.rap = rap;
        this.jobs = jobs;
        this.media = media;
        try (InputStream in = VmStandIn.class.getResourceAsStream("nsr-seed.json")) {
            mapper.readTree(in).path("vcenters").fields().forEachRemaining(v -> vcenters.put(v.getKey(), v.getValue()));
        }
        for (ResourceStore.Entry hypervisor : rap.find(new Attr[] {new Attr("type", HYPERVISOR)})) {
            discover(hypervisor.get("name"));
        }
    }

    /** A new hypervisor without a service is a vCenter, as the backup server assumes. */
    static void hypervisorDefaults(Resource res) {
        if (HYPERVISOR.equals(res.getString("type")) && res.getAttr("service") == null) {
            List<Attr> attrs = new ArrayList<>(Arrays.asList(res.getAttrs()));
            attrs.add(new Attr("service", "VMware VirtualCenter"));
            res.setAttrs(attrs.toArray(new Attr[0]));
        }
    }

    /**
     * Runs a vCenter discovery job (nsrvim -g --names 'a' 'b') to its end: each named hypervisor
     * gets what its vCenter reports; a name that is no hypervisor, or whose vCenter cannot be
     * reached, fails the job. Other jobs are left as they are.
     */
    void runJob(ResourceStore.Entry job, String command, JobLog log) throws IOException {
        if (!command.startsWith("nsrvim -g ")) {
            return;
        }
        List<String> failed = new ArrayList<>();
        Matcher names = Pattern.compile("'((?:[^'\\\\]|\\\\.)*)'").matcher(command);
        while (names.find()) {
            String name = names.group(1).replaceAll("\\\\(.)", "$1");
            if (discover(name)) {
                log.line("Discovered vCenter %s", name);
            } else {
                log.line("Unable to discover vCenter %s: no such hypervisor, or the vCenter cannot be reached", name);
                failed.add(name);
            }
        }
        jobs.set(job, new Attr[] {new Attr("job state", "COMPLETED"),
            new Attr("completion status", failed.isEmpty() ? "succeeded" : "failed"),
            new Attr("actual exit code", failed.isEmpty() ? "0" : "1"), new Attr("exit code known", "Yes"),
            new Attr("end time", Long.toString(System.currentTimeMillis() / 1000))});
        log.line("Job %s completed with exit code %s", job.get("job id"), job.get("actual exit code"));
    }

    /** Writes what the vCenter reports into its hypervisor; false when either is unknown. */
    private boolean discover(String name) {
        JsonNode vcenter = vcenters.get(name);
        List<ResourceStore.Entry> found = rap.find(new Attr[] {new Attr("type", HYPERVISOR), new Attr("name", name)});
        if (vcenter == null || found.isEmpty()) {
            return false;
        }
        List<Attr> attrs = new ArrayList<>();
        for (String part : DISCOVERED) {
            StringBuilder xml = new StringBuilder("<root>");
            for (JsonNode element : vcenter.path(part)) {
                element.fields().forEachRemaining(e -> {
                    if (holder(vcenter.path(part), e.getKey(), e.getValue()) == null) {
                        element(xml, vcenter.path(part), e.getKey(), e.getValue());
                    }
                });
            }
            attrs.add(new Attr(part, xml.append("</root>").toString()));
        }
        synchronized (rap) {
            rap.set(found.get(0), attrs.toArray(new Attr[0]));
            found.get(0).seq++;
        }
        return true;
    }

    /** An inventory element with, after its own children, the elements it holds (see holder). */
    private static void element(StringBuilder xml, JsonNode inventory, String name, JsonNode value) {
        xml.append('<').append(name).append('>');
        value.fields().forEachRemaining(e -> xml(xml, e.getKey(), e.getValue()));
        for (JsonNode element : inventory) {
            element.fields().forEachRemaining(e -> {
                if (holder(inventory, e.getKey(), e.getValue()) == value) {
                    element(xml, inventory, e.getKey(), e.getValue());
                }
            });
        }
        xml.append("</").append(name).append('>');
    }

    /**
     * The element that holds this one in the vCenter's tree, as the datacenter tree of the
     * environment nests them (a VM in its host, a host, cluster, resource pool or vApp in its
     * parent other than a folder); null for one that stays at the root (datacenters, folders,
     * datastores, a VM without a known host).
     */
    private static JsonNode holder(JsonNode inventory, String name, JsonNode value) {
        if (!NESTED.contains(name)) {
            return null;
        }
        String id = value.path(name.equals("vm") ? "host-moref-id" : "parent").asText();
        for (JsonNode element : inventory) {
            for (Iterator<Map.Entry<String, JsonNode>> it = element.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> e = it.next();
                if (HOLDERS.contains(e.getKey()) && id.equals(e.getValue().path("moref-id").asText())) {
                    return e.getValue();
                }
            }
        }
        return null;
    }

    /** An element without whitespace between elements: text, or children (an array's as items). */
    private static void xml(StringBuilder xml, String name, JsonNode value) {
        xml.append('<').append(name).append('>');
        if (value.isObject()) {
            value.fields().forEachRemaining(e -> xml(xml, e.getKey(), e.getValue()));
        } else if (value.isArray()) {
            value.forEach(v -> xml(xml, "item", v));
        } else {
            xml.append(value.asText().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        }
        xml.append("</").append(name).append('>');
    }

    /**
     * The objects of the hypervisor's environment (the elements under its root, and those nested
     * in them that have a moref-id), each as its child elements' texts with its element name under
     * "element"; a hypervisor that does not exist is an error.
     */
    List<Map<String, String>> inventory(String vcenter) throws Exception {
        List<ResourceStore.Entry> found = rap.find(new Attr[] {new Attr("type", HYPERVISOR), new Attr("name", vcenter)});
        if (found.isEmpty()) {
            throw noExist("vCenter '" + vcenter + "' does not exist.");
        }
        List<Map<String, String>> objects = new ArrayList<>();
        String xml = found.get(0).get("environment");
        if (xml == null) {
            return objects;
        }
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))).getDocumentElement();
        NodeList elements = root.getElementsByTagName("*");
        for (int i = 0; i < elements.getLength(); i++) {
            Map<String, String> object = new LinkedHashMap<>();
            object.put("element", elements.item(i).getNodeName());
            NodeList children = elements.item(i).getChildNodes();
            for (int j = 0; j < children.getLength(); j++) {
                Node child = children.item(j);
                object.putIfAbsent(child.getNodeName(), child.getTextContent());
            }
            if (elements.item(i).getParentNode() == root || object.containsKey("moref-id")) {
                objects.add(object);
            }
        }
        return objects;
    }

    private static Map<String, String> object(List<Map<String, String>> inventory, String key, String value) {
        for (Map<String, String> o : inventory) {
            if (value != null && !value.isEmpty() && value.equals(o.get(key))) {
                return o;
            }
        }
        return null;
    }

    /** The object and the objects it lies in, up to the top of the inventory; a VM lies in its host and cluster too. */
    private static List<Map<String, String>> ancestry(List<Map<String, String>> inventory, Map<String, String> o) {
        List<Map<String, String>> chain = new ArrayList<>();
        for (Map<String, String> at = o; at != null && !chain.contains(at); at = object(inventory, "moref-id", at.get("parent"))) {
            chain.add(at);
        }
        Map<String, String> host = o == null ? null : object(inventory, "moref-id", o.get("host-moref-id"));
        for (Map<String, String> at = host; at != null && !chain.contains(at); at = object(inventory, "moref-id", at.get("parent"))) {
            chain.add(at);
        }
        return chain;
    }

    /** The latest VM backup of each VM of the vCenter, matching the attributes. */
    ArrayList<VMwareProtectedVm> protectedVms(String vcenter, Attr[] attrs) throws IOException {
        Map<String, VMwareProtectedVm> latest = new LinkedHashMap<>();
        for (SaveSet ss : media.range(vcenter, null, attrs, null, null, null)) {
            if (ss.getName().startsWith("vm:") && !latest.containsKey(ss.getName())) {
                latest.put(ss.getName(), protectedVm(ss));
            }
        }
        return new ArrayList<>(latest.values());
    }

    VMwareProtectedVm protectedVm(String vcenter, String name) throws IOException {
        SaveSet[] found = media.range(vcenter, name, null, null, null, null);
        return found.length == 0 ? null : protectedVm(found[0]);
    }

    /** A VM backup's VM, described by its vm info (JSON) as it was when it was backed up. */
    private VMwareProtectedVm protectedVm(SaveSet ss) throws IOException {
        Map<String, String> attrs = new LinkedHashMap<>();
        for (Attr a : ss.getAttrs() == null ? new Attr[0] : ss.getAttrs()) {
            attrs.put(a.getName(), a.getValue());
        }
        VMwareProtectedVm vm = new VMwareProtectedVm();
        JsonNode info = json(attrs.getOrDefault("*vm_info", "{}"));
        vm.setName(info.path("name").asText(null));
        vm.setHostname(info.path("host-name").asText(null));
        vm.setIpAddress(info.path("ip-address").asText(null));
        vm.setMorefId(info.path("moref-id").asText(null));
        vm.setOsName(info.path("os-name").asText(null));
        vm.setOsId(info.path("os-identifier").asText(null));
        vm.setVersion(info.path("version").asText(null));
        vm.setUuid(attrs.get("*vm_uuid"));
        vm.setVmInfoJson(attrs.get("*vm_info"));
        vm.setCompletionTime(ss.getCompletionTime());
        vm.setHasAppConsistencyBackup("yes".equalsIgnoreCase(attrs.get("*vm_app_consistent")));
        vm.setvProxyUsedForLastBackup(attrs.get("*vProxy"));
        vm.setVCenterHostname(info.path("vcenter-name").asText(ss.getClientName()));
        return vm;
    }

    /**
     * The protections of the VM: each VMware group of the vCenter whose preview (its rule and its
     * selection of the VM, one of its disks, or an object it lies in) holds the VM, with each
     * policy workflow that backs the group up (or none).
     */
    ProtectionDetail[] protection(String vcenter, String uuid) throws Exception {
        List<Map<String, String>> inventory = inventory(vcenter);
        Map<String, String> vm = object(inventory, "uuid", uuid);
        if (vm == null) {
            throw noExist("VM '" + uuid + "' does not exist in vCenter '" + vcenter + "'.");
        }
        List<ProtectionDetail> details = new ArrayList<>();
        for (Resource group : rap.query(new Attr[] {new Attr("type", "NSR Protection Group")}, null, -1)) {
            JsonNode items = group.getString("work items") == null ? null : json(group.getString("work items"));
            if (items == null || !vcenter.equals(items.path("vcenter_name").asText())) {
                continue;
            }
            String ruleId = group.getString("vproxy group rule");
            boolean holds = false;
            for (JsonNode client : json(preview(ruleId == null || ruleId.isEmpty() ? null : ruleId, items.toString())).path("clients")) {
                holds |= uuid.equals(client.path("uuid").asText());
            }
            if (holds) {
                details.addAll(workflows(group.getString("name")));
            }
        }
        return details.toArray(new ProtectionDetail[0]);
    }

    private List<ProtectionDetail> workflows(String group) throws IOException {
        List<ProtectionDetail> found = new ArrayList<>();
        for (Resource p : rap.query(new Attr[] {new Attr("type", "NSR Protection Policy")}, null, -1)) {
            for (JsonNode w : mapper.readTree(p.getString("policy definition")).path("policyWorkflows")) {
                for (JsonNode g : w.path("workflowGroups")) {
                    if (g.asText().equals(group)) {
                        found.add(new ProtectionDetail(group, p.getString("name"), w.path("workflowName").asText()));
                    }
                }
            }
        }
        return found.isEmpty() ? List.of(new ProtectionDetail(group, "", "")) : found;
    }

    /**
     * The JSON of a VM selection of the vCenter: the named group's stored selection (none for a
     * new group) with the added items (moref, vm_uuid, disk_uuid "vm,disk") and without the
     * deleted ones; collapsed, it drops the items that a selected object already holds. Each item
     * must be in the vCenter's inventory.
     */
    String groupJson(String vcenter, String groupName, Attr[] add, Attr[] delete, boolean collapse) throws Exception {
        List<Map<String, String>> inventory = inventory(vcenter);
        ArrayNode clients = mapper.createArrayNode();
        if (groupName != null) {
            List<ResourceStore.Entry> group = rap.find(new Attr[] {new Attr("type", "NSR Protection Group"),
                new Attr("name", groupName)});
            if (group.isEmpty()) {
                throw noExist("Protection group '" + groupName + "' does not exist.");
            }
            if (group.get(0).get("work items") != null) {
                JsonNode stored = json(group.get(0).get("work items"));
                if (!stored.path("clients").isEmpty() && !vcenter.equals(stored.path("vcenter_name").asText())) {
                    throw noExist("Protection group '" + groupName + "' holds the items of vCenter '"
                            + stored.path("vcenter_name").asText() + "', not of vCenter '" + vcenter + "'.");
                }
                clients.addAll((ArrayNode) stored.path("clients"));
            }
        }
        for (Attr a : add == null ? new Attr[0] : add) {
            ObjectNode item = item(inventory, vcenter, a);
            if (!contains(clients, item)) {
                clients.add(item);
            }
        }
        for (Attr a : delete == null ? new Attr[0] : delete) {
            ObjectNode item = item(inventory, vcenter, a);
            for (Iterator<JsonNode> it = clients.iterator(); it.hasNext(); ) {
                if (it.next().equals(item)) {
                    it.remove();
                }
            }
        }
        if (collapse) {
            // whole objects: a selected disk does not hold its VM
            Set<String> selected = new LinkedHashSet<>();
            clients.forEach(c -> selected.add(c.has("diskUuid") ? "" : morefId(c)));
            for (Iterator<JsonNode> it = clients.iterator(); it.hasNext(); ) {
                JsonNode c = it.next();
                Map<String, String> at = c.has("uuid") ? object(inventory, "uuid", c.path("uuid").asText())
                        : object(inventory, "moref-id", morefId(c));
                List<Map<String, String>> chain = ancestry(inventory, at);
                if (chain.stream().skip(c.has("diskUuid") ? 0 : 1).anyMatch(o -> selected.contains(o.get("moref-id")))) {
                    it.remove();
                }
            }
        }
        ObjectNode json = mapper.createObjectNode();
        json.put("vcenter_name", vcenter);
        json.set("clients", clients);
        return json.toString();
    }

    private ObjectNode item(List<Map<String, String>> inventory, String vcenter, Attr a) throws ErrinfoException {
        String value = a.getValue();
        String uuid = a.getName().equals("disk_uuid") ? value.substring(0, Math.max(value.indexOf(','), 0)) : value;
        Map<String, String> o = a.getName().equals("moref") ? object(inventory, "moref-id", value) : object(inventory, "uuid", uuid);
        if (o == null || !TYPES.containsKey(o.get("element"))) {
            throw noExist("'" + value + "' does not exist in vCenter '" + vcenter + "'.");
        }
        ObjectNode item = mapper.createObjectNode();
        if (a.getName().equals("disk_uuid")) {
            item.put("type", "VMDisk");
            item.put("uuid", uuid);
            item.put("diskUuid", value.substring(value.indexOf(',') + 1));
        } else {
            item.put("type", TYPES.get(o.get("element")));
            if (o.get("element").equals("vm")) {
                item.put("uuid", o.get("uuid"));
            }
        }
        item.put("morefId", o.get("moref-id"));
        item.put("name", o.get("name"));
        return item;
    }

    private static boolean contains(ArrayNode clients, JsonNode item) {
        for (JsonNode c : clients) {
            if (c.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /** The selection of a group's JSON, one attribute per item, as buildVmGroupJson takes them. */
    VMwareWorkItemSelection groupAttrs(String json) throws IOException {
        if (json == null || json.isEmpty()) {
            return null;
        }
        JsonNode node = json(json);
        List<Attr> clients = new ArrayList<>();
        for (JsonNode c : node.path("clients")) {
            if (c.has("diskUuid")) {
                clients.add(new Attr("disk_uuid", c.path("uuid").asText() + "," + c.path("diskUuid").asText()));
            } else if (c.path("type").asText().equals("VirtualMachine")) {
                clients.add(new Attr("vm_uuid", c.path("uuid").asText()));
            } else {
                clients.add(new Attr("moref", morefId(c)));
            }
        }
        VMwareWorkItemSelection selection = new VMwareWorkItemSelection();
        selection.setVcenterHostname(node.path("vcenter_name").asText());
        selection.setClients(clients.toArray(new Attr[0]));
        return selection;
    }

    /**
     * The VMs that the rule (by resource number) and the static selection (JSON, with vcenter_name
     * and clients) resolve to: the selected VMs, the VMs of selected disks, the VMs in selected
     * objects and the VMs the rule's definitions match.
     */
    String preview(String ruleId, String staticList) throws Exception {
        JsonNode selection = json(staticList);
        String vcenter = selection.path("vcenter_name").asText();
        List<Map<String, String>> inventory = inventory(vcenter);
        Set<Map<String, String>> vms = new LinkedHashSet<>();
        for (JsonNode client : selection.path("clients")) {
            String uuid = client.path("uuid").asText();
            for (Map<String, String> o : inventory) {
                if (o.get("element").equals("vm") && (uuid.isEmpty() ? ancestry(inventory, o).stream()
                        .anyMatch(at -> at.get("moref-id").equals(morefId(client))) : uuid.equals(o.get("uuid")))) {
                    vms.add(o);
                }
            }
        }
        if (ruleId != null) {
            JsonNode rule = rule(ruleId);
            boolean all = rule.path("ruleMatchType").asText().equalsIgnoreCase("All");
            for (Map<String, String> vm : inventory) {
                if (!vm.get("element").equals("vm")) {
                    continue;
                }
                boolean matches = all;
                for (JsonNode definition : rule.path("ruleItem_Definitions")) {
                    boolean one = matches(inventory, vm, definition);
                    matches = all ? matches && one : matches || one;
                }
                if (matches) {
                    vms.add(vm);
                }
            }
        }
        ArrayNode clients = mapper.createArrayNode();
        for (Map<String, String> vm : vms) {
            clients.addObject().put("type", "VirtualMachine").put("uuid", vm.get("uuid"))
                    .put("morefId", vm.get("moref-id")).put("name", vm.get("name"));
        }
        ObjectNode result = mapper.createObjectNode();
        result.put("vcenter_name", vcenter);
        result.set("clients", clients);
        return result.toString();
    }

    private JsonNode rule(String ruleId) throws Exception {
        for (ResourceStore.Entry e : rap.find(new Attr[] {new Attr("type", "NSR Rule")})) {
            if (e.resNum.equals(ruleId)) {
                return json(e.get("rule definition"));
            }
        }
        throw noExist("Rule " + ruleId + " does not exist.");
    }

    /**
     * A rule definition matches a VM when the VM, or an object it lies in of the definition's
     * type, has a name, path or tag that the operator accepts.
     */
    private static boolean matches(List<Map<String, String>> inventory, Map<String, String> vm, JsonNode definition) {
        String element = RULE_TYPES.get(definition.path("item_definitionType").asText());
        String property = definition.path("item_definitionProperty").asText().toLowerCase(Locale.ROOT);
        for (Map<String, String> o : ancestry(inventory, vm)) {
            if (o.get("element").equals(element) && accepts(definition, o.get(property))) {
                return true;
            }
        }
        return false;
    }

    private static boolean accepts(JsonNode definition, String have) {
        if (have == null) {
            return false;
        }
        String want = definition.path("item_definitionValue").asText();
        String operator = definition.path("item_definitionOperator").asText().replaceAll("[^A-Za-z]", "").toLowerCase(Locale.ROOT);
        boolean negate = operator.startsWith("doesnot");
        boolean result;
        switch (negate ? operator.substring("doesnot".length()) : operator) {
            case "equals": result = have.equalsIgnoreCase(want); break;
            case "contains": result = have.toLowerCase(Locale.ROOT).contains(want.toLowerCase(Locale.ROOT)); break;
            case "startswith": result = have.toLowerCase(Locale.ROOT).startsWith(want.toLowerCase(Locale.ROOT)); break;
            case "endswith": result = have.toLowerCase(Locale.ROOT).endsWith(want.toLowerCase(Locale.ROOT)); break;
            case "regexp": result = Pattern.compile(want).matcher(have).find(); break;
            default: result = false;
        }
        return negate != result;
    }

    private static String morefId(JsonNode client) {
        return client.has("morefId") ? client.path("morefId").asText() : client.path("moref-id").asText();
    }

    private JsonNode json(String text) throws IOException {
        return mapper.readTree(text);
    }

    private static ErrinfoException noExist(String msg) {
        return new ErrinfoException(ErrinfoException.Severity.RECOVERABLE.ordinal(), ErrinfoException.Type.NSR.ordinal(),
                ErrinfoException.NsrErrNum.NOEXIST.getValue(), msg, System.currentTimeMillis(), 0,
                (int) ProcessHandle.current().pid(), "localhost", "nsrd", 0);
    }
}
