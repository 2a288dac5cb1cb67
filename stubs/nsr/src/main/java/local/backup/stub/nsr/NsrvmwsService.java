// Stand-in for the backup server's VMware web service: the operations of its urn:quariren port type (and
// the shared part of urn:rallaro's) on the native stand-in's stores: VBA nodes (NSR VBA Server resources),
// protection policies and their VMware groups, the vCenters' inventories, save sets and jobs.
package local.backup.stub.nsr;

import com.emc.nw.client.BackupType;
import com.emc.nw.client.FilterAttrIn;
import com.emc.nw.client.JobCompletionStatus;
import com.emc.nw.client.JobState;
import com.emc.nw.client.NsrvmwsPortType;
import com.emc.nw.client.ObjectFactory;
import com.emc.nw.client.PolicyClientResult;
import com.emc.nw.client.PolicyInfo;
import com.emc.nw.client.SaveSet;
import com.emc.nw.client.SaveSetClone;
import com.emc.nw.client.SaveSetVolume;
import com.emc.nw.client.SaveSetVolumeArray;
import com.emc.nw.client.VCenterClientRef;
import com.emc.nw.client.VCenterClientRefArray;
import com.emc.nw.client.VbaInfo;
import com.emc.nw.client.VbaNodeInfo;
import com.emc.nw.client.VmInfo;
import com.emc.nw.comm.Jobdb;
import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.JobType;
import com.emc.nw.comm.msg.MmdbRange;
import com.emc.nw.comm.msg.Volume;
import com.emc.nw.comm.util.CommUtils;
import com.emc.nw.comm.util.TextUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.jws.WebService;
import jakarta.xml.ws.Holder;
import jakarta.xml.ws.WebServiceException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * A VBA node is registered under its client name with its vCenter, which must be a hypervisor of
 * the server. A node's policies are those with a workflow whose protection groups include a
 * VMware group of the node's vCenter; starting one runs those workflows as the REST API does
 * (nsrworkflow), and the jobs stay queued until they are cancelled. Errors are SOAP faults.
 */
@WebService(endpointInterface = "com.emc.nw.client.NsrvmwsPortType", targetNamespace = "urn:quariren",
        serviceName = "nsrvmws", portName = "nsrvmws")
public class NsrvmwsService implements NsrvmwsPortType {

    static final String VBA_NODE = "NSR VBA Server";
    private static final String QUARIREN = "urn:quariren";

    private final ObjectMapper mapper = new ObjectMapper();
    private final ObjectFactory factory = new ObjectFactory();
    private final ResourceStore rap;
    private final ResourceStore jobs;
    private final MediaStore media;
    private final VmStandIn vms;
    private final Recovers.JobStarter starter;

    NsrvmwsService(ResourceStore rap, ResourceStore jobs, MediaStore media, VmStandIn vms, Recovers.JobStarter starter) {
        this.rap = rap;
        this.jobs = jobs;
        this.media = media;
        this.vms = vms;
        this.starter = starter;
    }

    @Override
    public void ping() {
        // answering is all
    }

    @Override
    public Boolean isVbaNodeRegistered(String clientName) {
        return findNode(clientName) != null;
    }

    @Override
    public List<VbaInfo> getVbaList() {
        List<VbaInfo> list = new ArrayList<>();
        for (ResourceStore.Entry node : rap.find(new Attr[] {new Attr("type", VBA_NODE)})) {
            VbaInfo info = new VbaInfo();
            info.setClientName(node.get("name"));
            info.setVCenterHost(node.get("vCenter Host"));
            list.add(info);
        }
        return list;
    }

    @Override
    public void registerVbaNode(VbaNodeInfo node) {
        register(node.getClientName(), node.getVCenterHost(), node.getWebSvcPort(), node.getWebSvcUserName(),
                node.getWebSvcUserPassword(), node.getVCenterSvcPort(), node.getVCenterSvcUserName(),
                node.getVCenterSvcPassword());
    }

    /**
     * Stores the node, or changes the stored one of that name, with its web service and vCenter
     * sign-in and the extra attributes (name, value pairs).
     */
    void register(String clientName, String vcenter, int webSvcPort, String webSvcUser, String webSvcPassword,
            int vcenterPort, String vcenterUser, String vcenterPassword, String... extra) {
        if (empty(clientName)) {
            throw fault("A VBA node needs a client name.");
        }
        if (rap.find(new Attr[] {new Attr("type", "NSR hypervisor"),
            new Attr("name", vcenter)}).isEmpty()) {
            throw fault("vCenter '" + vcenter + "' of VBA node '" + clientName + "' is no hypervisor of this server.");
        }
        List<Attr> attrs = new ArrayList<>(List.of(
            new Attr("vCenter Host", vcenter),
            new Attr("web service port", Integer.toString(webSvcPort)),
            new Attr("web service user name", webSvcUser),
            new Attr("web service password", webSvcPassword),
            new Attr("vCenter port", Integer.toString(vcenterPort)),
            new Attr("vCenter user name", vcenterUser),
            new Attr("vCenter password", vcenterPassword)));
        for (int i = 0; i + 1 < extra.length; i += 2) {
            attrs.add(new Attr(extra[i], extra[i + 1]));
        }
        synchronized (rap) {
            ResourceStore.Entry stored = findNode(clientName);
            if (stored != null) {
                rap.set(stored, attrs.toArray(new Attr[0]));
                stored.seq++;
                return;
            }
            attrs.add(0, new Attr("type", VBA_NODE));
            attrs.add(1, new Attr("name", clientName));
            try {
                rap.create(attrs.toArray(new Attr[0]));
            } catch (ErrinfoException e) {
                throw fault(e.getMessage());
            }
        }
    }

    @Override
    public Boolean validateVbaCredentials(String vbaHostName, String ebrUserName, String ebrPassword) {
        ResourceStore.Entry node = findNode(vbaHostName);
        return node != null && node.get("EBR user name") != null && node.get("EBR user name").equals(ebrUserName)
                && node.get("EBR password") != null && node.get("EBR password").equals(ebrPassword);
    }

    @Override
    public List<PolicyInfo> getPolicies(String clientName, String policyName) {
        List<PolicyInfo> list = new ArrayList<>();
        for (ResourceStore.Entry policy : policies(clientName, policyName)) {
            PolicyInfo info = new PolicyInfo();
            info.setName(policy.get("name"));
            info.setDesc(policy.get("comment") == null ? "" : policy.get("comment"));
            info.setNextStartTime(nextStart(policy));
            list.add(info);
        }
        return list;
    }

    /** The policies of the name (any when empty) that are the VBA node's (any when empty). */
    private List<ResourceStore.Entry> policies(String clientName, String policyName) {
        String vcenter = empty(clientName) ? null : node(clientName).get("vCenter Host");
        List<ResourceStore.Entry> found = new ArrayList<>();
        for (ResourceStore.Entry policy : rap.find(new Attr[] {new Attr("type", "NSR Protection Policy")})) {
            if ((empty(policyName) || policyName.equals(policy.get("name")))
                    && (vcenter == null || !vmWorkflows(policy, vcenter).isEmpty())) {
                found.add(policy);
            }
        }
        return found;
    }

    /**
     * Seconds since the epoch of the next start of the policy's first workflow to start on its
     * own (start time HH:MM in the server's time zone, every interval HH:MM, 24:00 when none,
     * counted on from yesterday's start so that today's earlier starts count); 0 when none does.
     */
    private long nextStart(ResourceStore.Entry policy) {
        ZonedDateTime now = ZonedDateTime.now();
        long next = 0;
        for (JsonNode workflow : workflows(policy)) {
            String start = workflow.path("workflowStarttime").asText();
            if (!workflow.path("workflowAutostartEnabled").asBoolean() || !start.matches("\\d{1,2}:\\d{2}")) {
                continue;
            }
            String[] every = workflow.path("workflowInterval").asText("24:00").split(":");
            Duration interval = every.length == 2 && every[0].matches("\\d+") && every[1].matches("\\d+")
                    ? Duration.ofHours(Long.parseLong(every[0])).plusMinutes(Long.parseLong(every[1])) : Duration.ofHours(24);
            interval = interval.isZero() ? Duration.ofHours(24) : interval;
            ZonedDateTime at = now.with(LocalTime.parse(start.length() == 4 ? "0" + start : start)).minusDays(1);
            while (!at.isAfter(now)) {
                at = at.plus(interval);
            }
            next = next == 0 ? at.toEpochSecond() : Math.min(next, at.toEpochSecond());
        }
        return next;
    }

    @Override
    public Long startPolicy(String clientName, String policyName, boolean retry) {
        return start(clientName, policyName, null, null, retry);
    }

    /**
     * Runs each workflow of the VBA node's policy that protects VMs of the node's vCenter, for the
     * VMs of vCenter that the references name (all of the workflow's when none names one), or
     * again for what failed in the last run; the id of the first job.
     */
    Long start(String clientName, String policyName, String vcenter, List<? extends Object> refs, boolean retry) {
        ResourceStore.Entry node = node(clientName);
        ResourceStore.Entry policy = policy(policyName);
        List<String> workflows = vmWorkflows(policy, node.get("vCenter Host"));
        if (workflows.isEmpty()) {
            throw fault("Policy '" + policyName + "' protects no VMs of vCenter '" + node.get("vCenter Host")
                    + "' of VBA node '" + clientName + "'.");
        }
        String selection = selection(vcenter, refs);
        Long first = null;
        for (String workflow : workflows) {
            StringBuilder command = new StringBuilder(String.format("nsrworkflow -p '%s' -w '%s' -L",
                    TextUtils.escapeArg(policyName), TextUtils.escapeArg(workflow)));
            if (retry) {
                command.append(" -R mostrecent");
            } else if (selection != null) {
                command.append(" -c ").append(selection);
            }
            long id = startJob(JobType.WORKFLOW_JOB, policyName, command.toString());
            first = first == null ? id : first;
        }
        return first;
    }

    /**
     * The work items of the VMs that the references name by their MORef in the vCenter, hex
     * encoded as the REST API passes them (work items:"json";); null when none names one.
     */
    private String selection(String vcenter, List<? extends Object> refs) {
        List<Attr> add = new ArrayList<>();
        for (Object ref : refs == null ? List.of() : refs) {
            String moref = ref instanceof VCenterClientRef ? ((VCenterClientRef) ref).getClientMORef()
                    : ((quariren.VCenterClientRef) ref).getClientMORef();
            if (!empty(moref)) {
                add.add(new Attr("moref", moref));
            }
        }
        if (add.isEmpty()) {
            return null;
        }
        try {
            String json = vms.groupJson(vcenter, null, add.toArray(new Attr[0]), null, false);
            StringBuilder hex = new StringBuilder("0x");
            for (byte b : String.format("work items:\"%s\";", TextUtils.escapeArg(json)).getBytes(StandardCharsets.UTF_8)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw fault(e.getMessage());
        }
    }

    @Override
    public List<VCenterClientRef> getVbaPolicyClients(String vbaHostName, String policyName) {
        String vcenter = node(vbaHostName).get("vCenter Host");
        List<Map<String, String>> inventory = inventory(vcenter);
        Set<String> seen = new LinkedHashSet<>();
        List<VCenterClientRef> list = new ArrayList<>();
        for (ResourceStore.Entry group : vmGroups(policy(policyName), vcenter)) {
            for (JsonNode item : json(group.get("work items")).path("clients")) {
                String moref = item.path("morefId").asText();
                if (seen.add(moref)) {
                    VCenterClientRef ref = new VCenterClientRef();
                    ref.setClientMORef(moref);
                    ref.setClientType(item.path("type").asText());
                    ref.setFileName(fileName(inventory, find(inventory, "moref-id", moref)));
                    list.add(ref);
                }
            }
        }
        return list;
    }

    /** A VM's configuration file ([datastore] name/name.vmx), another object's inventory path. */
    private static String fileName(List<Map<String, String>> inventory, Map<String, String> object) {
        if (object == null) {
            return "";
        }
        Map<String, String> datastore = find(inventory, "moref-id", object.get("datastore-moref"));
        if (!"vm".equals(object.get("element")) || datastore == null) {
            return object.get("path");
        }
        return "[" + datastore.get("name") + "] " + object.get("name") + "/" + object.get("name") + ".vmx";
    }

    /**
     * Adds the referenced objects of the node's vCenter to, and deletes them from, the first
     * VMware group of the policy with VMs of that vCenter; a result for each.
     */
    @Override
    public List<PolicyClientResult> updateVbaPolicyClients(String vbaHostName, String policyName,
            VCenterClientRefArray addClients, VCenterClientRefArray deleteClients) {
        String vcenter = node(vbaHostName).get("vCenter Host");
        List<ResourceStore.Entry> groups = vmGroups(policy(policyName), vcenter);
        if (groups.isEmpty()) {
            throw fault("Policy '" + policyName + "' has no VMware group of vCenter '" + vcenter + "'.");
        }
        ResourceStore.Entry group = groups.get(0);
        List<Map<String, String>> inventory = inventory(vcenter);
        List<PolicyClientResult> results = new ArrayList<>();
        for (boolean adding : new boolean[] {true, false}) {
            VCenterClientRefArray refs = adding ? addClients : deleteClients;
            for (VCenterClientRef ref : refs == null ? List.<VCenterClientRef>of() : refs.getClientRefs()) {
                Map<String, String> object = find(inventory, "moref-id", ref.getClientMORef());
                if (object == null) {
                    results.add(result(ref.getClientMORef(), "", "failed", "client.notFound",
                            "'" + ref.getClientMORef() + "' is not in vCenter '" + vcenter + "'."));
                    continue;
                }
                results.add(update(vcenter, group, object, adding));
            }
        }
        return results;
    }

    private PolicyClientResult update(String vcenter, ResourceStore.Entry group, Map<String, String> object, boolean adding) {
        Attr[] item = {new Attr("moref", object.get("moref-id"))};
        synchronized (rap) {
            try {
                int before = group.get("work items") == null ? 0 : json(group.get("work items")).path("clients").size();
                String json = vms.groupJson(vcenter, group.get("name"), adding ? item : null, adding ? null : item, false);
                if (json(json).path("clients").size() == before) {
                    return result(object.get("moref-id"), object.get("name"), "failed",
                            adding ? "client.inGroup" : "client.notInGroup", "'" + object.get("name") + "' is "
                            + (adding ? "already" : "not") + " in protection group '" + group.get("name") + "'.");
                }
                rap.set(group, new Attr[] {new Attr("work items", json)});
                group.seq++;
            } catch (Exception e) {
                return result(object.get("moref-id"), object.get("name"), "failed", "client.notUpdated", e.getMessage());
            }
        }
        return result(object.get("moref-id"), object.get("name"), adding ? "added" : "deleted",
                adding ? "client.added" : "client.deleted", "'" + object.get("name") + "' "
                + (adding ? "added to" : "deleted from") + " protection group '" + group.get("name") + "'.");
    }

    private static PolicyClientResult result(String moref, String name, String status, String key, String text) {
        PolicyClientResult result = new PolicyClientResult();
        result.setClientMORef(moref);
        result.setClientName(name);
        result.setUpdateStatus(new QName(QUARIREN, status));
        result.setMsgKey(key);
        result.setMsgText(text);
        return result;
    }

    /** The client's (any client's when empty) completed save sets of the name (any when empty), newest first. */
    @Override
    public List<SaveSet> getCompletedSaveSets(String clientName, String saveSetName, FilterAttrIn filterAttrIn) {
        List<SaveSet> list = new ArrayList<>();
        for (com.emc.nw.comm.msg.SaveSet ss : media.range(empty(clientName) ? null : clientName,
                empty(saveSetName) ? null : saveSetName, null, null, null, null)) {
            if (ss.getCompletionTime() != null) {
                list.add(saveSet(ss, filterAttrIn));
            }
        }
        return list;
    }

    /**
     * A save set with its clones: the first is the primary copy, the others replicas (DDR on a Data
     * Domain volume); a clone is accessible when none of its volumes is offsite.
     */
    private SaveSet saveSet(com.emc.nw.comm.msg.SaveSet ss, FilterAttrIn filter) {
        SaveSet result = new SaveSet();
        result.setSaveSetId(ss.getId().getShortId());
        result.setSaveSetName(ss.getName());
        result.setCreateTime(ss.getSaveTime().getTime() / 1000);
        result.getAttrs().addAll(attrs(ss.getAttrs(), filter));
        com.emc.nw.comm.msg.SaveSetClone[] clones = ss.getClones();
        for (int i = 0; i < clones.length; i++) {
            SaveSetClone clone = new SaveSetClone();
            clone.setCloneId(clones[i].getId());
            clone.setArray(new SaveSetVolumeArray());
            boolean dataDomain = false;
            List<String> offsite = new ArrayList<>();
            for (com.emc.nw.comm.msg.LgUid id : clones[i].getVolumeIds()) {
                Volume v = media.volume(id.getShortId(), false);
                SaveSetVolume volume = new SaveSetVolume();
                volume.setName(v.getName());
                volume.setFamily(v.getFamily());
                volume.setType(v.getType());
                volume.setAvailable((v.getFlags() & Volume.VL_OFFSITE) == 0);
                clone.getArray().getVolumes().add(volume);
                dataDomain |= "Data Domain".equalsIgnoreCase(v.getType());
                if (!volume.isAvailable()) {
                    offsite.add(v.getName());
                }
            }
            clone.setBackupType(i == 0 ? (dataDomain ? BackupType.BT_PRIMARY_COPY_DDR : BackupType.BT_PRIMARY_COPY)
                    : (dataDomain ? BackupType.BT_REPLICA_DDR : BackupType.BT_REPLICA_OTHER));
            clone.setAccessHost(factory.createSaveSetCloneAccessHost(server()));
            clone.setAccessible(offsite.isEmpty());
            if (!offsite.isEmpty()) {
                clone.setErrorMsg(factory.createSaveSetCloneErrorMsg("Volume " + String.join(", ", offsite) + " is offsite."));
            }
            result.getClones().add(clone);
        }
        return result;
    }

    /** The latest completed backup of each VM among the client's save sets, with its VM's name and uuid. */
    @Override
    public List<VmInfo> getVmsWithSaveSet(String clientName, FilterAttrIn filterAttrIn) {
        Map<String, VmInfo> vmsFound = new LinkedHashMap<>();
        for (com.emc.nw.comm.msg.SaveSet ss : media.range(clientName, null, null, null, null, null)) {
            Map<String, String> attrs = new LinkedHashMap<>();
            for (Attr a : ss.getAttrs() == null ? new Attr[0] : ss.getAttrs()) {
                attrs.put(a.getName(), a.getValue());
            }
            String uuid = attrs.get("*vm_uuid");
            if (!ss.getName().startsWith("vm:") || ss.getCompletionTime() == null || uuid == null || vmsFound.containsKey(uuid)) {
                continue;
            }
            VmInfo vm = new VmInfo();
            vm.setUuid(uuid);
            vm.setName(attrs.getOrDefault("*vm_name", json(attrs.getOrDefault("*vm_info", "{}")).path("name").asText()));
            vm.getAttrs().addAll(attrs(ss.getAttrs(), filterAttrIn));
            vmsFound.put(uuid, vm);
        }
        return new ArrayList<>(vmsFound.values());
    }

    /**
     * Whether the save set is held, saved at that time (seconds or milliseconds, or a date) and of
     * that client (name or client id), each when given.
     */
    @Override
    public Boolean saveSetExists(String saveSetId, String vbaPrecTime, String vbaClientId) {
        com.emc.nw.comm.msg.SaveSet ss = held(saveSetId);
        return ss != null && (empty(vbaPrecTime) || NsrStandIn.nsrGetDate(vbaPrecTime) == ss.getSaveTime().getTime() / 1000)
                && (empty(vbaClientId) || vbaClientId.equalsIgnoreCase(ss.getClientName())
                        || vbaClientId.equals(ss.getClientId()));
    }

    private com.emc.nw.comm.msg.SaveSet held(String ssid) {
        try {
            return media.saveSet(ssid);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Starts a clone job of the client's save set clone; its id. */
    @Override
    public Long copySaveSet(String clientName, String saveSetId, long cloneId) {
        com.emc.nw.comm.msg.SaveSet ss = held(saveSetId);
        if (ss == null) {
            throw fault("Save set " + saveSetId + " does not exist.");
        }
        if (!ss.getClientName().equalsIgnoreCase(clientName)) {
            throw fault("Save set " + saveSetId + " is not of client '" + clientName + "'.");
        }
        if (Arrays.stream(ss.getClones()).noneMatch(c -> c.getId() == cloneId)) {
            throw fault("Save set " + saveSetId + " has no clone " + cloneId + ".");
        }
        return startJob(JobType.CLONE_JOB, "nsrclone", "nsrclone -S " + ss.getId().getShortId() + "/" + cloneId);
    }

    /**
     * Runs a cross sync of the client's save sets saved after the checkpoint (seconds since the
     * epoch) to its end at once: its log counts them and gives the explanation; its id.
     */
    @Override
    public Long crossSync(String clientName, String explanation, long checkPointTime) {
        if (empty(clientName)) {
            throw fault("A cross sync needs a client name.");
        }
        MmdbRange after = new MmdbRange(new Date(checkPointTime * 1000 + 1), null, 0);
        int count = media.range(clientName, null, null, after, null, null).length;
        long id = startJob(JobType.UTILITY_JOB, "crossSync",
                "crossSync -c '" + TextUtils.escapeArg(clientName) + "' -t " + checkPointTime);
        ResourceStore.Entry job = job(id);
        jobs.set(job, new Attr[] {new Attr("job state", "COMPLETED"), new Attr("completion status", "succeeded"),
            new Attr("exit code known", "Yes"), new Attr("actual exit code", "0"),
            new Attr("end time", Long.toString(System.currentTimeMillis() / 1000))});
        try {
            NsrStandIn.jobLog(job, false, "Cross sync of client %s (%s): %s save sets saved after the checkpoint", clientName,
                    explanation == null ? "" : explanation, count);
            NsrStandIn.jobLog(job, false, "Job %s completed with exit code %s", id, 0);
        } catch (IOException e) {
            throw fault(e.getMessage());
        }
        return id;
    }

    @Override
    public void getJobInfo(Holder<Long> jobId, FilterAttrIn filterAttrIn, Holder<Long> startTime, Holder<Long> endTime,
            Holder<JobState> jobState, Holder<JobCompletionStatus> jobCompStatus, Holder<Boolean> exitCodeKnown,
            Holder<Integer> exitCode, Holder<String> termReason, Holder<List<com.emc.nw.client.Attr>> attrs) {
        ResourceStore.Entry job = job(jobId.value);
        startTime.value = number(job.get("start time"));
        endTime.value = number(job.get("end time"));
        String state = job.get("job state") == null ? "UNKNOWN" : job.get("job state").replace("SESSION ACTIVE", "SACTIVE");
        jobState.value = Arrays.stream(JobState.values()).filter(s -> s.value().equals("JOB-STATE-" + state))
                .findFirst().orElse(JobState.JOB_STATE_UNKNOWN);
        String status = job.get("completion status") == null ? "" : job.get("completion status").toUpperCase();
        jobCompStatus.value = Arrays.stream(JobCompletionStatus.values()).filter(s -> s.value().equals("JOB-STATUS-" + status))
                .findFirst().orElse(status.equals("NEVER STARTED") || status.equals("DID NOT RUN")
                        ? JobCompletionStatus.JOB_STATUS_NOSTART : JobCompletionStatus.JOB_STATUS_UNKNOWN);
        exitCodeKnown.value = "Yes".equalsIgnoreCase(job.get("exit code known"));
        exitCode.value = (int) number(job.get("actual exit code"));
        termReason.value = job.get("Reason job was terminated");
        List<Attr> all = new ArrayList<>();
        synchronized (jobs) {
            job.attrs.forEach((name, values) -> all.add(new Attr(name, values)));
        }
        attrs.value = attrs(all.toArray(new Attr[0]), filterAttrIn);
    }

    /** Terminates a job that has not completed, as the job database does. */
    @Override
    public void cancelJob(long jobId, String termReason) {
        if ("COMPLETED".equals(job(jobId).get("job state"))) {
            throw fault("Job " + jobId + " has already completed.");
        }
        try {
            NsrStandIn.dispatch("Jobdb.terminateJobImpl", null, new Object[] {jobId, null, termReason});
        } catch (Exception e) {
            throw fault(e.getMessage());
        }
    }

    private long startJob(JobType type, String name, String command) {
        try {
            return starter.start(type.getValue(), name, command, null, CommUtils.toArray(Jobdb.buildCreateJobAttrs(null, false)));
        } catch (Exception e) {
            throw fault(e.getMessage());
        }
    }

    private ResourceStore.Entry job(long id) {
        List<ResourceStore.Entry> found = jobs.find(new Attr[] {new Attr("job id", Long.toString(id))});
        if (found.isEmpty()) {
            throw fault("Job " + id + " does not exist.");
        }
        return found.get(0);
    }

    /** The attributes that the filter lets through: only those it names, or all but those. */
    private static List<com.emc.nw.client.Attr> attrs(Attr[] from, FilterAttrIn filter) {
        List<com.emc.nw.client.Attr> list = new ArrayList<>();
        for (Attr a : from == null ? new Attr[0] : from) {
            if (filter == null || filter.getAttrNames().contains(a.getName()) == filter.isFilterIn()) {
                com.emc.nw.client.Attr attr = new com.emc.nw.client.Attr();
                attr.setName(a.getName());
                attr.getVals().addAll(Arrays.asList(a.getValues()));
                list.add(attr);
            }
        }
        return list;
    }

    private ResourceStore.Entry findNode(String clientName) {
        for (ResourceStore.Entry node : rap.find(new Attr[] {new Attr("type", VBA_NODE)})) {
            if (node.get("name") != null && node.get("name").equalsIgnoreCase(clientName)) {
                return node;
            }
        }
        return null;
    }

    private ResourceStore.Entry node(String clientName) {
        ResourceStore.Entry node = findNode(clientName);
        if (node == null) {
            throw fault("VBA node '" + clientName + "' is not registered.");
        }
        return node;
    }

    private ResourceStore.Entry policy(String name) {
        List<ResourceStore.Entry> found = rap.find(new Attr[] {
            new Attr("type", "NSR Protection Policy"), new Attr("name", name)});
        if (empty(name) || found.isEmpty()) {
            throw fault("Policy '" + name + "' does not exist.");
        }
        return found.get(0);
    }

    private List<JsonNode> workflows(ResourceStore.Entry policy) {
        List<JsonNode> list = new ArrayList<>();
        json(policy.get("policy definition")).path("policyWorkflows").forEach(list::add);
        return list;
    }

    /** The policy's workflows that back up a VMware group of the vCenter. */
    private List<String> vmWorkflows(ResourceStore.Entry policy, String vcenter) {
        List<String> found = new ArrayList<>();
        for (JsonNode workflow : workflows(policy)) {
            for (JsonNode group : workflow.path("workflowGroups")) {
                if (vmGroup(group.asText(), vcenter) != null && !found.contains(workflow.path("workflowName").asText())) {
                    found.add(workflow.path("workflowName").asText());
                }
            }
        }
        return found;
    }

    /** The VMware groups of the vCenter that the policy's workflows back up. */
    private List<ResourceStore.Entry> vmGroups(ResourceStore.Entry policy, String vcenter) {
        List<ResourceStore.Entry> found = new ArrayList<>();
        for (JsonNode workflow : workflows(policy)) {
            for (JsonNode name : workflow.path("workflowGroups")) {
                ResourceStore.Entry group = vmGroup(name.asText(), vcenter);
                if (group != null && !found.contains(group)) {
                    found.add(group);
                }
            }
        }
        return found;
    }

    private ResourceStore.Entry vmGroup(String name, String vcenter) {
        for (ResourceStore.Entry group : rap.find(new Attr[] {
            new Attr("type", "NSR Protection Group"), new Attr("name", name)})) {
            if (group.get("work items") != null && vcenter.equals(json(group.get("work items")).path("vcenter_name").asText())) {
                return group;
            }
        }
        return null;
    }

    private List<Map<String, String>> inventory(String vcenter) {
        try {
            return vms.inventory(vcenter);
        } catch (Exception e) {
            throw fault(e.getMessage());
        }
    }

    private static Map<String, String> find(List<Map<String, String>> inventory, String key, String value) {
        for (Map<String, String> object : inventory) {
            if (value != null && value.equals(object.get(key))) {
                return object;
            }
        }
        return null;
    }

    private String server() {
        List<ResourceStore.Entry> found = rap.find(new Attr[] {new Attr("type", "NSR")});
        return found.isEmpty() ? null : found.get(0).get("name");
    }

    private JsonNode json(String text) {
        try {
            return mapper.readTree(text);
        } catch (IOException e) {
            throw fault(e.getMessage());
        }
    }

    private static long number(String s) {
        return s == null || !s.matches("-?\\d+") ? 0 : Long.parseLong(s);
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static WebServiceException fault(String message) {
        return new WebServiceException(message);
    }
}
