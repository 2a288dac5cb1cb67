// Stand-in for the backup server's native client library: every native method of the REST API
// classes reaches dispatch through librestapi64.so (src/main/c). It keeps the resource database
// (resources by their "type" attribute), the job database, the media database (save sets and
// volumes), each agent host's local resources and the lockbox in memory, seeded from nsr-seed.json.
// Each job it creates gets a log file (under catalina.base's logs/jobs) telling what became of it.
// Answers are computed from what is stored; natives that no stored data can answer throw the
// error the native declares, saying the call is not available in the stand-in.
package local.backup.stub.nsr;

import com.emc.nw.comm.Ladb;
import com.emc.nw.comm.constant.JobdbConst;
import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.LgUid;
import com.emc.nw.comm.msg.MmdbRange;
import com.emc.nw.comm.msg.QueryNode;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.comm.msg.ResourceInfo;
import com.emc.nw.comm.msg.SaveSet;
import com.emc.nw.comm.msg.SaveSetClone;
import com.emc.nw.comm.msg.Volume;
import com.emc.nw.comm.msg.gt.GtObject;
import com.emc.nw.comm.util.NsrUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class NsrStandIn {

    /** Job type names by JobType value. */
    private static final String[] JOB_TYPES = {
        JobdbConst.JOBTYPE_RCMD_JOB, JobdbConst.JOBTYPE_SAVEFS_JOB, JobdbConst.JOBTYPE_SAVE_JOB,
        JobdbConst.JOBTYPE_RECOVER_JOB, JobdbConst.JOBTYPE_SAVEGRP_JOB, JobdbConst.JOBTYPE_SAVEINDEX_JOB,
        JobdbConst.JOBTYPE_BOOTSTRAP_JOB, JobdbConst.JOBTYPE_CLONE_JOB, JobdbConst.JOBTYPE_SSC_JOB,
        JobdbConst.JOBTYPE_NOTIFICATION_JOB, JobdbConst.JOBTYPE_UTILITY_JOB, JobdbConst.JOBTYPE_VSS_JOB,
        JobdbConst.JOBTYPE_SNAP_JOB, JobdbConst.JOBTYPE_ARCHIVE_JOB, JobdbConst.JOBTYPE_DEVICE_JOB,
        JobdbConst.JOBTYPE_CPMASTER_JOB, JobdbConst.JOBTYPE_CPCLIENT_JOB, JobdbConst.JOBTYPE_CPWORKER_JOB,
        JobdbConst.JOBTYPE_BMR_JOB, JobdbConst.JOBTYPE_PROBE_JOB, JobdbConst.JOBTYPE_TASK_JOB,
        JobdbConst.JOBTYPE_RECOPY_JOB, JobdbConst.JOBTYPE_REHYD_JOB, JobdbConst.JOBTYPE_PRE_JOB,
        JobdbConst.JOBTYPE_POST_JOB, JobdbConst.JOBTYPE_VBASAVE_JOB, JobdbConst.JOBTYPE_POLICY_JOB,
        JobdbConst.JOBTYPE_ACTION_JOB, JobdbConst.JOBTYPE_BACKUP_ACTION_JOB, JobdbConst.JOBTYPE_PROBE_ACTION_JOB,
        JobdbConst.JOBTYPE_DISCOVER_ACTION_JOB, JobdbConst.JOBTYPE_GENERATE_INDEX_ACTION_JOB,
        JobdbConst.JOBTYPE_WORKFLOW_JOB, JobdbConst.JOBTYPE_CHECK_CONNECTIVITY_ACTION_JOB,
        JobdbConst.JOBTYPE_VPROXYFLR_MOUNT_JOB, JobdbConst.JOBTYPE_VPROXY_MANAGEMENT_JOB,
        JobdbConst.JOBTYPE_VPROXYFLR_RECOVER_JOB,
    };

    private static NsrStandIn instance;

    private final String server;
    private final ResourceStore rap = new ResourceStore();
    private final ResourceStore jobs = new ResourceStore(false);
    private final Map<String, ResourceStore> agents = new HashMap<>();
    private final MediaStore media = new MediaStore();
    private final IndexStore indexes = new IndexStore(media);
    private final Recovers recovers = new Recovers(this::createJob);
    private final DeviceOperations deviceOperations = new DeviceOperations(rap, media);
    private final DataDomainStandIn dataDomain = new DataDomainStandIn(rap);
    private final SmartScaleStandIn smartScale = new SmartScaleStandIn();
    private final LibraryStandIn libraries;
    private final Map<String, String> lockbox = new HashMap<>();
    private final AtomicLong handles = new AtomicLong();
    private final AtomicLong jobIds = new AtomicLong(100000);
    private final AgentStandIn agentJobs = new AgentStandIn(jobs, agents, media);
    private final VmStandIn vms;

    private NsrStandIn() throws IOException, ErrinfoException {
        String s = System.getenv("NWRESTAPI_NWSERVER");
        server = s != null ? s : System.getProperty("NWRESTAPI_NWSERVER", "localhost");
        libraries = new LibraryStandIn(rap, server, media, deviceOperations);
        seed();
        vms = new VmStandIn(rap, jobs, media);
        NsrvmwsStandIn.start(new NsrvmwsService(rap, jobs, media, vms, this::createJob));
    }

    private static synchronized NsrStandIn instance() throws IOException, ErrinfoException {
        if (instance == null) {
            instance = new NsrStandIn();
        }
        return instance;
    }

    /**
     * Runs the native method named "Class.method" for self (the object, or the class of a static
     * native) with the boxed arguments, and returns its boxed result.
     */
    public static Object dispatch(String method, Object self, Object[] a) throws Exception {
        NsrStandIn s = instance();
        try {
            return s.run(method, self, a);
        } catch (IllegalArgumentException e) {
            // the media database reports a missing save set, clone or volume in the native way
            if (method.startsWith("Mmdb.")) {
                throw new JniErrorinfoException(JniErrorinfoException.IA_EXCEPTION, null, e.getMessage());
            }
            if (method.startsWith("Nsrdb.delete") && !method.equals("Nsrdb.deleteImpl")) {
                throw new JniErrorinfoException(JniErrorinfoException.NOT_FOUND_EXCEPTION, null, e.getMessage());
            }
            throw e;
        }
    }

    private Object run(String method, Object self, Object[] a) throws Exception {
        switch (method) {
            // sessions: a nonzero dbHandle marks an open one
            case "Nsrdb.openImpl":
            case "Jobdb.openImpl":
            case "Indexdb.openImpl":
                // Opening here contacts no server and never fails for these three sessions: the
                // handle is just the next counter value, whereas a real native client connects to
                // the backup server and can fail when it cannot reach it.
                setHandle(self, handles.incrementAndGet());
                return null;
            case "Ladb.openImpl":
                agent((String) a[1]);
                setHandle(self, handles.incrementAndGet());
                return null;
            case "Nsrdb.closeImpl":
            case "Ladb.closeImpl":
            case "Jobdb.closeImpl":
            case "Indexdb.closeImpl":
                setHandle(self, 0L);
                return null;
            case "Mmdb.openImpl":
            case "Mmdb.closeImpl":
            case "NsrUtils.enableLocalization":
            case "NsrUtils.disableLocalization":
                return null;

            // resource database (a Ladb session works on its host's local resources)
            case "Nsrdb.createImpl":
                recovers.creating(resources(self), (Resource) a[0]);
                VmStandIn.hypervisorDefaults((Resource) a[0]);
                MediaDefaults.fill((Resource) a[0]);
                return resources(self).create(((Resource) a[0]).getAttrs());
            case "Nsrdb.queryImpl":
                ServerStatistics.count(resources(self), jobs, media, (Attr[]) a[0]);
                return resources(self).query((Attr[]) a[0], (Attr[]) a[1], (Integer) a[2]);
            case "Nsrdb.queryByResidImpl":
                return resources(self).get((ResourceId) a[0], (Attr[]) a[1]);
            case "Nsrdb.queryIdsImpl":
                return resources(self).queryIds((Attr[]) a[0], (Integer) a[1]);
            case "Nsrdb.updateImpl":
                Resource before = resources(self).get(((Resource) a[0]).getResId(), null);
                resources(self).update((Resource) a[0]);
                recovers.updated(resources(self), (Resource) a[0]);
                if (!(self instanceof Ladb)) {
                    deviceOperations.updated(before, (Resource) a[0]);
                }
                return null;
            case "Nsrdb.deleteImpl":
                recovers.deleting(resources(self), (ResourceId) a[0]);
                resources(self).delete((ResourceId) a[0]);
                return null;
            case "Nsrdb.nsrGetDate":
            case "NsrUtils.nsrGetDateImpl":
                return nsrGetDate((String) a[0]);
            case "NsrUtils.nsrScheduleInPolicyImpl":
                return scheduleInPolicies((String) a[1]);
            case "NsrSchd.querySchdImpl":
                return ScheduleCalendar.query((Integer) a[0], (Integer) a[1], (String[]) a[2]);

            // job database
            case "Jobdb.createJobImpl":
            case "Jobdb.createJobWithParentImpl":
                return createJob((Integer) a[0], (String) a[1], (String) a[2], (String) a[3], (Attr[]) a[4]);
            case "Jobdb.queryImpl":
            case "Jobdb.queryImplDecrypt":
                return jobs.query((Attr[]) a[0], (Attr[]) a[1], (Integer) a[2]);
            case "Jobdb.queryImplWithRange":
                return jobs.query((QueryNode[]) a[0], (Attr[]) a[1], (Integer) a[2]);
            case "Jobdb.queryJobTreeImpl":
                return jobTree((Long) a[0], (String) a[1], (String[]) a[2]);
            case "Jobdb.addAttrsToJobImpl":
                jobs.set(job((Long) a[0]), (Attr[]) a[1]);
                return null;
            case "Jobdb.terminateJobImpl":
                jobs.set(job((Long) a[0]), new Attr[] {new Attr("job state", "COMPLETED"),
                    new Attr("completion status", "cancelled"), new Attr("Reason job was terminated", (String) a[2]),
                    new Attr("end time", Long.toString(System.currentTimeMillis() / 1000))});
                VproxyFlrJobs.cancelled(rap, jobs, job((Long) a[0]));
                jobLog(job((Long) a[0]), false, "Job %s terminated: %s; job state %s, completion status %s", a[0],
                        a[2] == null ? "" : a[2], "COMPLETED", "cancelled");
                for (ResourceStore.Entry session : jobs.find(new Attr[] {new Attr("type", "session info"),
                        new Attr("Jobid from session info", Long.toString((Long) a[0]))})) {
                    jobs.set(session, new Attr[] {new Attr("completed", "1"),
                        new Attr("Session end time", Long.toString(System.currentTimeMillis() / 1000))});
                }
                return null;
            case "Jobdb.bootstrapRemoteAgentImpl":
                return agentJobs.bootstrap((Long) a[0]);
            case "Jobdb.sendRemoteMsgImpl":
                return agentJobs.send((Long) a[0], (GtObject) a[1]);
            case "Jobdb.disconnectRemoteAgentImpl":
                agentJobs.disconnect((Long) a[0]);
                return null;
            case "Jobdb.encryptDataImpl":
                return AgentStandIn.crypt((byte[]) a[0], (String) a[2], (String) a[3], (Boolean) a[4]);

            // client file indexes
            case "Indexdb.indexSessionStartImpl":
                return indexes.sessionStart((String) a[0], (Integer) a[1]);
            case "Indexdb.indexSessionEndImpl":
                indexes.sessionEnd((Long) a[0]);
                return null;
            case "Indexdb.indexLookupImpl":
                return indexes.lookup((Integer) a[0], (Long) a[1], (String) a[2], null, (String) a[3], (Long) a[4]);
            case "Indexdb.indexLookupImpl6":
                return indexes.lookup((Integer) a[0], (Long) a[1], (String) a[2], (String) a[3], (String) a[4], (Long) a[5]);
            case "Indexdb.indexSearchImpl6":
                return indexes.search((Integer) a[0], (Long) a[1], (String) a[2], (String) a[3], (String) a[4], (String) a[5],
                        (String) a[6], (Long) a[7]);

            // media database
            case "Mmdb.fetchVolumeByAttrsImpl":
                return media.volumes((Attr[]) a[0], (Boolean) a[1]);
            case "Mmdb.fetchVolumeByIdsImpl":
                try {
                    return new Volume[] {media.volume((String) a[0], (Boolean) a[1])};
                } catch (IllegalArgumentException e) {
                    return new Volume[0];
                }
            case "Mmdb.fetchVolumeByNameImpl":
                return media.volumes(a[0] == null ? null : new Attr[] {new Attr("name", (String) a[0])}, (Boolean) a[1]);
            case "Mmdb.queryBySsidImpl":
                return media.saveSet((String) a[0]);
            case "Mmdb.updateSSImpl":
                updateSaveSet((String) a[0], (Date) a[1], (Date) a[2], (Boolean) a[3], (Boolean) a[4]);
                return null;
            case "Mmdb.getLatestSaveSetImpl":
                return Arrays.stream(media.latest((String) a[0])).filter(ss -> ss.getName().equals(a[1]))
                        .findFirst().orElse(null);
            case "Mmdb.getLatestSaveSetsImpl":
                return media.latest((String) a[0]);
            case "Mmdb.getSaveSetRangeImpl":
                return media.range((String) a[0], (String) a[1], (Attr[]) a[2], (MmdbRange) a[3], (String) a[4],
                        (String) a[6]);
            case "Mmdb.getSaveSetsForVolumeImpl":
                return media.saveSetsOnVolume((String) a[1]);
            case "Mmdb.getRetentionTimeImpl":
                return media.retentionTime((String) a[0], (String) a[1]);
            case "Mmdb.updateRetentionTimeImpl":
                media.setRetentionTime((String) a[0], (String) a[1], (Boolean) a[3] ? NsrUtils.FOREVER_DATE : (Date) a[2]);
                return null;
            case "Mmdb.performVolumeOperationsImpl":
                volumeOperation((String) a[1], (Integer) a[2], (Integer) a[3], (String) a[4], method, self);
                return null;
            case "Mmdb.getLatestProtectedVmsImpl":
                return vms.protectedVms((String) a[0], (Attr[]) a[1]);
            case "Mmdb.getLatestProtectedVmImpl":
                return vms.protectedVm((String) a[0], (String) a[1]);
            case "Nsrdb.getVmProtectonInfoImpl":
                return vms.protection((String) a[0], (String) a[1]);
            case "Nsrdb.buildVmGroupJsonImpl":
                return vms.groupJson((String) a[0], (String) a[1], (Attr[]) a[2], (Attr[]) a[3], (Boolean) a[4]);
            case "Nsrdb.buildVmGroupAttrsImpl":
                return vms.groupAttrs((String) a[0]);
            case "Vim.previewVMsImpl":
                return vms.preview((String) a[2], (String) a[3]);
            case "Nsrdb.deleteSaveSetImpl":
                media.deleteSaveSet((String) a[0]);
                return null;
            case "Nsrdb.deleteCloneImpl":
                media.deleteClone((String) a[0], (String) a[1]);
                return null;
            case "Nsrdb.deleteVolumeImpl":
                media.deleteVolume((String) a[0], (Boolean) a[2]);
                return null;

            // lockbox entries, by client and key; values are kept as given
            case "NsrUtils.storeImpl":
                synchronized (lockbox) {
                    lockbox.put(a[1] + "\n" + a[2], (String) a[3]);
                }
                return null;
            case "NsrUtils.retrieveImpl":
                synchronized (lockbox) {
                    String v = lockbox.get(((String) a[1]).toLowerCase() + "\n" + a[2]);
                    if (v == null) {
                        throw new JniErrorinfoException(JniErrorinfoException.NOT_FOUND_EXCEPTION, null,
                                "No lockbox entry '" + a[2] + "' for client '" + a[1] + "'.");
                    }
                    return v;
                }
            case "NsrUtils.deleteImpl":
                synchronized (lockbox) {
                    lockbox.remove(((String) a[1]).toLowerCase() + "\n" + a[2]);
                }
                return null;
            case "NsrUtils.nsrResourceInfoImpl":
                return resourceInfo((String) a[1]);
            case "NsrUtils.rapDecryptImpl":
                // the stand-in stores attribute values as given, so there is nothing to decrypt
                return a[0];
            case "NsrUtils.getComsslRandImpl":
                byte[] bytes = new byte[(int) ((Long) a[0] + 1) / 2];
                new SecureRandom().nextBytes(bytes);
                return HexFormat.of().formatHex(bytes).substring(0, (int) (long) (Long) a[0]);

            // libraries on the storage nodes
            case "Nsrdb.scanOrConfigForDevicesImpl":
                libraries.scan((String) a[0], (String) a[1], (String) a[2]);
                return null;
            case "Nsrdb.getSlotAndDeviceDataImpl":
                return libraries.slotsAndDevices((String) a[1], media);
            case "Nsrdb.configForDevicesImpl":
                libraries.configure((com.emc.nw.comm.msg.ReconfigStorageNodeLibraryInput) a[0]);
                return null;
            case "Nsrdb.getDriveDataImpl":
                return libraries.drives((String) a[1], (String) a[2]);
            case "Nsrdb.libraryOperationImpl":
                return libraries.operate((com.emc.nw.comm.msg.LibraryOperationData) a[1]);
            case "Nsrdb.startOpStatImpl":
                return libraries.operationStatus((String) a[1], (String) a[2]);

            // Data Domain storage units and folders
            case "DDSM.getFoldersImpl":
            case "DDSM.isDirHasInfoImpl":
                if (Boolean.TRUE.equals(a[3])) {
                    return smartScale.folders(method, (com.emc.nw.comm.DDSM) a[0], (com.emc.nw.comm.msg.SUInfo) a[1], (String) a[2]);
                }
            case "DDSM.getStorageUnitsImpl":
            case "DDSM.createSecureStorageUnitImpl":
            case "DDSM.readStorageUnitImpl":
            case "DDSM.deleteStorageUnitImpl":
            case "DDSM.validateStorageUnitImpl":
            case "DDSM.validatePathImpl":
            case "DDSM.createDirectoryImpl":
            case "DDSM.deleteDirImpl":
            case "DDSM.getDDSystemInfoImpl":
                return dataDomain.run(method, a);
            case "DDMC.fetchPools":
            case "DDMC.fetchNetworkGroups":
            case "DDMC.fetchPoolAccessIps":
            case "DDMC.fetchMobileUnits":
            case "DDMC.fetchMBUs":
            case "DDMC.readUnit":
                return smartScale.run(method, a);
            case "DDSM.fetchRawCertificatesImpl":
                return smartScale.certificates((com.emc.nw.comm.DDSM) a[0]);

            default:
                throw notAvailable(method, self);
        }
    }

    /** The resource database of the session: the server's, or a Ladb session's host's. */
    private ResourceStore resources(Object session) throws Exception {
        if (session instanceof Ladb) {
            Field host = Ladb.class.getDeclaredField("host");
            host.setAccessible(true);
            return agent((String) host.get(session));
        }
        return rap;
    }

    /**
     * The actions that refer to the schedule, one "policy/workflow/action" name each, read from
     * the policy definitions (JSON) of the stored protection policies.
     */
    private Attr[] scheduleInPolicies(String schedule) throws IOException {
        List<Attr> found = new ArrayList<>();
        for (Resource p : rap.query(new Attr[] {new Attr("type", "NSR Protection Policy")}, null, -1)) {
            for (JsonNode w : new ObjectMapper().readTree(p.getString("policy definition")).path("policyWorkflows")) {
                for (JsonNode action : w.path("workflowActions")) {
                    if (action.path("actionSchedulePeriod").asText().equalsIgnoreCase("reference")
                            && action.path("actionScheduleActivity").path(0).asText().equals(schedule)) {
                        found.add(new Attr(p.getString("name") + "/" + w.path("workflowName").asText() + "/"
                                + action.path("actionName").asText()));
                    }
                }
            }
        }
        return found.toArray(new Attr[0]);
    }

    /**
     * The local resources of an agent host, looked up as the agents' jobs look it up (a name of this
     * machine reaches the server's); a host without any is one that cannot be reached.
     */
    private ResourceStore agent(String host) throws JniErrorinfoException {
        synchronized (agents) {
            ResourceStore store = agentJobs.store(host);
            if (store == null) {
                throw new JniErrorinfoException(JniErrorinfoException.IO_EXCEPTION, null,
                        "Unable to connect to the client agent on host '" + host + "'.");
            }
            return store;
        }
    }

    /**
     * The attributes that the stored resources of the type hold, in the order first seen, each
     * with the values seen as its choices: single-valued (flag 0x8) where no resource holds more
     * than one value, a number where every value is a whole number, and as defaults the values
     * that two or more resources, all of the type, agree on. The REST name is the attribute's
     * name until the caller maps it.
     */
    private ResourceInfo[] resourceInfo(String type) {
        List<ResourceStore.Entry> found = rap.find(new Attr[] {new Attr("type", type)});
        Map<String, List<List<String>>> seen = new LinkedHashMap<>();
        for (ResourceStore.Entry e : found) {
            e.attrs.forEach((name, values) -> seen.computeIfAbsent(name, k -> new ArrayList<>()).add(Arrays.asList(values)));
        }
        List<ResourceInfo> info = new ArrayList<>();
        for (Map.Entry<String, List<List<String>>> attr : seen.entrySet()) {
            Set<String> values = new LinkedHashSet<>();
            boolean single = true;
            for (List<String> v : attr.getValue()) {
                values.addAll(v);
                single &= v.size() <= 1;
            }
            boolean number = !values.isEmpty() && values.stream().allMatch(v -> v.matches("\\d+"));
            boolean agreed = found.size() > 1 && attr.getValue().size() == found.size()
                    && attr.getValue().stream().distinct().count() == 1;
            info.add(new ResourceInfo("General", null, info.size(), values.toArray(new String[0]),
                    agreed ? attr.getValue().get(0).toArray(new String[0]) : new String[0], single ? 0x8 : 0, null,
                    attr.getKey(), 0, number ? Integer.MAX_VALUE : 0, null, null, number ? "number" : "string", attr.getKey()));
        }
        return info.toArray(new ResourceInfo[0]);
    }

    private static void setHandle(Object session, long value) throws ReflectiveOperationException {
        for (Class<?> c = session.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("dbHandle");
                f.setAccessible(true);
                f.setLong(session, value);
                return;
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
        throw new NoSuchFieldException("dbHandle");
    }

    private long createJob(int jobType, String name, String command, String host, Attr[] attrs)
            throws ErrinfoException, IOException {
        long id = jobIds.incrementAndGet();
        String now = Long.toString(System.currentTimeMillis() / 1000);
        // a top-level job has root parent job id 0 (JobGroups lists those); a job given a parent
        // belongs to the parent's tree
        String root = "0";
        for (Attr a : attrs == null ? new Attr[0] : attrs) {
            if (a.getName().equals("parent job id") && a.getValue() != null) {
                root = job(Long.parseLong(a.getValue())).get("root parent job id");
                root = root.equals("0") ? a.getValue() : root;
            }
        }
        List<Attr> job = new ArrayList<>(List.of(
            new Attr("type", jobType >= 0 && jobType < JOB_TYPES.length ? JOB_TYPES[jobType] : "job"),
            new Attr("job id", Long.toString(id)),
            new Attr("root parent job id", root),
            new Attr("name", name),
            new Attr("command", command),
            new Attr("host", host != null ? host : server),
            // nothing runs jobs here: a new job stays queued until it is terminated
            new Attr("job state", "QUEUED"),
            new Attr("start time", now)));
        // the running nsrworkflow records its workflow in its job, the names read as its arguments
        java.util.regex.Matcher workflow = java.util.regex.Pattern.compile("^nsrworkflow .*-w " + ARGUMENT).matcher(command);
        if (workflow.find()) {
            job.add(new Attr("workflow name", unquote(workflow.group(1))));
            job.add(new Attr("data protection policy name",
                    unquote(command.replaceFirst("^nsrworkflow -p " + ARGUMENT + ".*", "$1"))));
        }
        if (attrs != null) {
            job.addAll(Arrays.asList(attrs));
        }
        job.add(new Attr("job log file", Path.of(System.getProperty("catalina.base", System.getProperty("java.io.tmpdir")),
                "logs", "jobs", id + ".raw").toString()));
        jobs.create(job.toArray(new Attr[0]));
        ResourceStore.Entry e = job(id);
        jobLog(e, true, "Job %s (%s) queued on host %s to run: %s", id, name, e.get("host"), command);
        vms.runJob(e, command, (template, args) -> jobLog(e, false, template, args));
        VproxyRegistration.runJob(rap, jobs, e, command, (template, args) -> jobLog(e, false, template, args));
        VproxyFlrJobs.run(rap, jobs, media, e);
        VproxyFlrRecoverJob.run(rap, jobs, e, (template, args) -> jobLog(e, false, template, args));
        return id;
    }

    /** A command-line argument: quoted parts (a backslash escaping the next character) and escaped characters. */
    private static final String ARGUMENT = "((?:'(?:[^'\\\\]|\\\\.)*'|\\\\.|[^\\s'\\\\])+)";

    /** The text of a command-line argument: its quotes dropped and its escaped characters kept. */
    private static String unquote(String argument) {
        return argument.replaceAll("\\\\(.)|'", "$1");
    }

    /**
     * Adds a line to the job's log file (a new file for a new job) in the raw form the REST API
     * renders: eleven tags (line number, severity 6, time in seconds, job id, parent job id, root
     * parent job id, process id, thread id, host, job state, argument count), the template's
     * length, the template, then the argument count and, for each argument, its number, its length
     * and its text. Seeded jobs record no log file and get none.
     */
    static synchronized void jobLog(ResourceStore.Entry job, boolean fresh, String template, Object... args)
            throws IOException {
        if (job.get("job log file") == null) {
            return;
        }
        Path file = Path.of(job.get("job log file"));
        Files.createDirectories(file.getParent());
        String parent = job.get("parent job id");
        StringBuilder line = new StringBuilder();
        line.append(fresh || !Files.exists(file) ? 1 : Files.readAllLines(file).size() + 1).append(" 6 ")
                .append(System.currentTimeMillis() / 1000).append(' ').append(job.get("job id")).append(' ')
                .append(parent == null ? "0" : parent).append(' ').append(job.get("root parent job id")).append(' ')
                .append(ProcessHandle.current().pid()).append(' ').append(Thread.currentThread().getId()).append(' ')
                .append(job.get("host")).append(' ').append(job.get("job state")).append(' ').append(args.length)
                .append(' ').append(template.length()).append(' ').append(template).append(' ').append(args.length);
        for (int i = 0; i < args.length; i++) {
            String arg = String.valueOf(args[i]).replace('\n', ' ');
            line.append(' ').append(i).append(' ').append(arg.length()).append(' ').append(arg);
        }
        Files.writeString(file, line.append('\n'), StandardCharsets.UTF_8, fresh ? new StandardOpenOption[0]
                : new StandardOpenOption[] {StandardOpenOption.CREATE, StandardOpenOption.APPEND});
    }

    private ResourceStore.Entry job(long id) throws ErrinfoException {
        List<ResourceStore.Entry> found = jobs.find(new Attr[] {new Attr("job id", Long.toString(id))});
        if (found.isEmpty()) {
            throw new ErrinfoException(ErrinfoException.Severity.RECOVERABLE, ErrinfoException.Type.JOBS,
                    "Job " + id + " does not exist.");
        }
        return found.get(0);
    }

    /** The job (when of jobType, or any type if null) and its descendants of the child types. */
    private Resource[] jobTree(long id, String jobType, String[] childTypes) {
        List<Resource> tree = new ArrayList<>();
        Resource[] root = jobs.query(new Attr[] {new Attr("job id", Long.toString(id)), new Attr("type", jobType)}, null, 1);
        if (root.length == 0) {
            return new Resource[0];
        }
        tree.add(root[0]);
        for (int i = 0; i < tree.size(); i++) {
            for (Resource child : jobs.query(new Attr[] {new Attr("parent job id", tree.get(i).getString("job id"))}, null, -1)) {
                if (childTypes == null || Arrays.asList(childTypes).contains(child.getString("type"))) {
                    tree.add(child);
                }
            }
        }
        return tree.toArray(new Resource[0]);
    }

    private void updateSaveSet(String ssid, Date browse, Date retention, boolean browseForever, boolean retentionForever) {
        SaveSet ss = media.saveSet(ssid);
        synchronized (media) {
            if (browse != null || browseForever) {
                ss.setBrowseTime(browseForever ? NsrUtils.FOREVER_DATE : browse);
            }
            if (retention != null || retentionForever) {
                ss.setRetentionTime(retentionForever ? NsrUtils.FOREVER_DATE : retention);
                for (SaveSetClone c : ss.getClones()) {
                    c.setRetentionTime(ss.getRetentionTime());
                }
            }
        }
    }

    /**
     * A volume operation (codes of XmlEnumVolOperation and XmlEnumVolOperationValue): a new
     * location, or the mode, recycle or scan flag the value names, or the volume's save sets leaving
     * the file index (marked purged) or the media database; other operations are not kept.
     */
    private void volumeOperation(String volumeId, int operation, int value, String location, String method, Object self)
            throws Exception {
        Volume v = media.volume(volumeId, false);
        synchronized (media) {
            if (operation == 1) {
                v.setLocation(location);
                return;
            }
            if (operation == 4 || operation == 5) {
                media.removeFromIndex(volumeId, operation == 5);
                return;
            }
            long flags = v.getFlags();
            switch (operation * 100 + value) {
                case 201: flags &= ~(Volume.VL_READONLY | Volume.VL_ELIGIBLE); break;
                case 202: flags = flags & ~Volume.VL_ELIGIBLE | Volume.VL_READONLY; break;
                case 203: flags |= Volume.VL_ELIGIBLE; break;
                case 304: flags &= ~Volume.VL_MAN_RECYCLE; break;
                case 305: flags |= Volume.VL_MAN_RECYCLE; break;
                case 710: flags |= Volume.VL_SCAN_NEEDED; break;
                case 711: flags &= ~Volume.VL_SCAN_NEEDED; break;
                default: throw notAvailable(method, self);
            }
            v.setFlags(flags);
        }
    }

    /**
     * Seconds since the epoch of a date text, or -1: a number (seconds, or milliseconds from
     * 10^12 on), "now", ISO 8601, the server's date format, MM/dd/yyyy [HH:mm:ss] or yyyy-MM-dd.
     */
    static long nsrGetDate(String s) {
        if (s == null) {
            return -1;
        }
        s = s.trim();
        if (s.matches("\\d+")) {
            long v = Long.parseLong(s);
            return v >= 1000000000000L ? v / 1000 : v;
        }
        if (s.equalsIgnoreCase("now")) {
            return System.currentTimeMillis() / 1000;
        }
        try {
            return OffsetDateTime.parse(s).toEpochSecond();
        } catch (RuntimeException e) {
            // not ISO 8601 with an offset
        }
        for (String pattern : new String[] {"yyyy-MM-dd'T'HH:mm:ssZ", "EEE MMM dd HH:mm:ss yyyy", "MM/dd/yyyy HH:mm:ss",
                "MM/dd/yyyy", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
                f.setLenient(false);
                return f.parse(s).getTime() / 1000;
            } catch (ParseException e) {
                // try the next format
            }
        }
        return -1;
    }

    /** The error a native without stand-in data throws, of a kind that native declares. */
    private static Exception notAvailable(String method, Object self) {
        String msg = method + " is not available in the stand-in for the backup server's native client library.";
        String cls = method.substring(0, method.indexOf('.'));
        String name = method.substring(cls.length() + 1);
        Class<?> c = self instanceof Class ? (Class<?>) self : self.getClass();
        while (c != null && !c.getSimpleName().equals(cls)) {
            c = c.getSuperclass();
        }
        List<Class<?>> declared = new ArrayList<>();
        for (Method m : c == null ? new Method[0] : c.getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                declared.addAll(Arrays.asList(m.getExceptionTypes()));
            }
        }
        if (declared.contains(ErrinfoException.class)) {
            return new ErrinfoException(ErrinfoException.Severity.UNRECOVERABLE, ErrinfoException.Type.NSR, msg);
        }
        if (declared.contains(JniErrorinfoException.class)) {
            return new JniErrorinfoException(JniErrorinfoException.IO_EXCEPTION, null, msg);
        }
        if (declared.contains(IOException.class)) {
            return new IOException(msg);
        }
        return new UnsupportedOperationException(msg);
    }

    /** A resource database error of the given number. */
    static ErrinfoException rapError(ErrinfoException.RapErrNum num, String msg) {
        return new ErrinfoException(ErrinfoException.Severity.RECOVERABLE.ordinal(), ErrinfoException.Type.RAP.ordinal(),
                num.getValue(), msg, System.currentTimeMillis(), 0, (int) ProcessHandle.current().pid(),
                localHost(), "nsrd", 0);
    }

    /** The fully qualified name of this host, as the auth server names it. */
    private static String localHost() {
        try {
            return InetAddress.getLocalHost().getCanonicalHostName();
        } catch (UnknownHostException e) {
            return "localhost";
        }
    }

    /**
     * Loads nsr-seed.json: "resources" (attribute name to value or list of values), "jobs" (job
     * database records, the same way), "agents" (host to its local resources), "saveSets",
     * "volumes" and "indexes" (the file index entries of save sets, see IndexStore). In values,
     * ${server} is the server name and ${authc.dn} the DN suffix (dc=...) of this host's auth
     * server users and groups.
     */
    private void seed() throws IOException, ErrinfoException {
        JsonNode root;
        try (InputStream in = NsrStandIn.class.getResourceAsStream("nsr-seed.json")) {
            root = new ObjectMapper().readTree(in);
        }
        Map<String, String> vars = new HashMap<>();
        vars.put("${server}", server);
        StringBuilder dn = new StringBuilder();
        for (String part : localHost().split("\\.")) {
            dn.append(dn.length() == 0 ? "" : ",").append("dc=").append(part);
        }
        vars.put("${authc.dn}", dn.toString());
        for (JsonNode r : root.path("resources")) {
            rap.create(attrs(r, vars));
        }
        for (JsonNode j : root.path("jobs")) {
            jobs.create(attrs(j, vars));
        }
        for (Iterator<Map.Entry<String, JsonNode>> it = root.path("agents").fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> host = it.next();
            ResourceStore store = new ResourceStore();
            for (JsonNode r : host.getValue()) {
                store.create(attrs(r, vars));
            }
            agents.put(text(host.getKey(), vars).toLowerCase(), store);
        }
        indexes.seed(root.path("indexes"));
        for (JsonNode v : root.path("volumes")) {
            Volume vol = new Volume();
            vol.setId(new LgUid(v.path("longId").asText(), v.path("volid").asText()));
            vol.setName(text(v.path("name").asText(), vars));
            vol.setPool(v.path("pool").asText());
            vol.setFamily(v.path("family").asText());
            vol.setType(v.path("type").asText());
            vol.setLocation(text(v.path("location").asText(), vars));
            vol.setCapacity(v.path("capacity").asLong());
            vol.setUsed(v.path("used").asLong());
            vol.setFlags(v.path("flags").asLong());
            vol.setAccessTime(date(v.path("accessTime")));
            vol.setLatestLabelTime(date(v.path("labelTime")));
            vol.setOriginalLabelTime(date(v.path("labelTime")));
            media.addVolume(vol);
        }
        for (JsonNode s : root.path("saveSets")) {
            SaveSet ss = new SaveSet();
            ss.setId(new LgUid(s.path("longId").asText(), s.path("ssid").asText()));
            ss.setClientName(text(s.path("client").asText(), vars));
            ss.setName(s.path("name").asText());
            ss.setLevel(s.path("level").asText());
            ss.setFlags(s.path("flags").asInt());
            ss.setSize(s.path("size").asLong());
            ss.setFileCount(s.path("files").asLong());
            ss.setSaveTime(date(s.path("saveTime")));
            ss.setCreationTime(ss.getSaveTime());
            ss.setInsertionTime(ss.getSaveTime());
            ss.setCompletionTime(date(s.path("completionTime")));
            ss.setBrowseTime(date(s.path("browseTime")));
            ss.setRetentionTime(date(s.path("retentionTime")));
            ss.setAttrs(attrs(s.path("attrs"), vars));
            SaveSetClone clone = new SaveSetClone(s.path("cloneId").asLong(), s.path("cloneFlags").asInt(),
                    new LgUid[] {media.volume(s.path("volid").asText(), false).getId()});
            clone.setRetentionTime(ss.getRetentionTime());
            ss.setClones(new SaveSetClone[] {clone});
            media.addSaveSet(ss);
        }
    }

    private static Attr[] attrs(JsonNode r, Map<String, String> vars) {
        List<Attr> attrs = new ArrayList<>();
        for (Iterator<Map.Entry<String, JsonNode>> it = r.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> f = it.next();
            List<String> values = new ArrayList<>();
            for (JsonNode v : f.getValue().isArray() ? f.getValue() : List.of(f.getValue())) {
                values.add(text(v.asText(), vars));
            }
            attrs.add(new Attr(f.getKey(), values));
        }
        return attrs.toArray(new Attr[0]);
    }

    private static String text(String s, Map<String, String> vars) {
        for (Map.Entry<String, String> v : vars.entrySet()) {
            s = s.replace(v.getKey(), v.getValue());
        }
        return s;
    }

    private static Date date(JsonNode n) {
        return n.isMissingNode() ? null : new Date(OffsetDateTime.parse(n.asText()).toInstant().toEpochMilli());
    }
}
