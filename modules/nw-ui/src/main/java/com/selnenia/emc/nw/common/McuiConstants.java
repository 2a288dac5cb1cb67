/*
 * Holds shared string keys, lists and lookup maps for the UI layer: vCenter inventory attribute
 * names, job, recovery, group and action labels, client RAP-to-REST attribute names, RAP flag bits
 * and RAP UI widget types. Each map translates one way, from a server-side name to a display label
 * or a REST field name, and each is built once at class load through an anonymous HashMap
 * subclass. The two static methods, getVCInventoryPropKeys and taskMapping, build a new
 * locale-translated map on every call through LocaleTranslator, using the caller's connection
 * info. No method here writes any field, but the public maps, lists and the array are mutable
 * objects shared by every caller.
 */
package com.selnenia.emc.nw.common;

import com.selnenia.emc.nw.utils.LocaleTranslator;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Only static members; every collection below is created once when the class is initialized and
 * then shared by all threads and callers.
 */
public class McuiConstants {

    /* NetWorker attribute constant keys */
    public static final String VC_ROOT = "root";
    /**
     * The lower-case node type keys from here down to VC_TAG name vCenter inventory object types;
     * tagTypeMappings translates a subset of them into capitalized type names.
     */
    public static final String VC_VCENTER = "vcenter";
    public static final String VC_DATA_CENTER = "datacenter";
    public static final String VC_CLUSTER = "cluster";
    public static final String VC_HOST = "host";
    public static final String VC_VM = "vm";
    public static final String VC_FOLDER = "folder";
    /**
     * Hyphenated values such as resource-pool and vm-template are compared as whole,
     * case-sensitive strings, so the hyphen is part of the key.
     */
    public static final String VC_RESOURCE_POOL = "resource-pool";
    public static final String VC_VIRTUAL_APP = "virtual-app";
    public static final String VC_VM_TEMPLATE = "vm-template";
    public static final String VC_VIRTUAL_DISK = "virtual-disk";
    public static final String VC_VM_PROXY = "vm-proxy";
    public static final String VC_CATEGORY = "category";
    public static final String VC_TAG = "tag";
    public static final String VC_CATEGORY_ASSOCIABLE_TYPE = "associabletype";

    /**
     * VC_ATTR_NAME shares its value name with FILTER_NAME and ATTRIBUTE_NAME, so any map keyed by
     * these strings treats all three as one key.
     */
    public static final String VC_ATTR_NAME = "name";
    public static final String VC_ATTR_DISPLAYNAME = "display_name";
    public static final String VC_ATTR_HOSTNAME = "host-name";
    /**
     * VC_HOST_MOREF_ID and VC_ATTR_HOST_MOREF_ID hold the same string, so either constant finds
     * the same map entry, including the Host MoRef ID label.
     */
    public static final String VC_HOST_MOREF_ID = "host-moref-id";
    public static final String VC_DRS_CONFIG_ENABLED = "drs-config-enabled";
    public static final String VC_ATTR_VM_PRIMARY = "primary";
    public static final String VC_ATTR_UUID = "uuid";
    public static final String VC_ATTR_MOREF_ID = "moref-id";
    public static final String VC_ATTR_TYPE = "type";
    public static final String VC_ATTR_PATH = "path";
    public static final String VC_ATTR_ANNOTATION = "annotation";
    public static final String VC_ATTR_OS_NAME = "os-name";
    public static final String VC_ATTR_OS_IDENTIFIER = "os-identifier";
    public static final String VC_ATTR_POWER_STATE = "power-state";
    public static final String VC_ATTR_STATE = "state";
    public static final String VC_ATTR_STATUS = "status";
    public static final String VC_ATTR_CONNECTION_STATE = "connection-state";
    public static final String VC_ATTR_CHANGE_VERSION = "change-version";
    public static final String VC_ATTR_IP_ADDRESS = "ip-address";
    public static final String VC_ATTR_MOREF_PATH = "moref-path";
    public static final String VC_ATTR_VERSION = "version";
    public static final String VC_ATTR_MOREF_VM_PATH = "moref-vm-path";
    public static final String VC_ATTR_DATASTORE_MOREF = "datastore-moref";
    /**
     * Same value as NW_PROTECTION_GROUP; vcInventoryPropKeys labels this key Protected Groups, so
     * both constants reach that label.
     */
    public static final String VC_ATTR_GROUP = "group";
    public static final String VC_ATTR_HOST_MOREF_ID = "host-moref-id";
    /**
     * Same value as VC_VCENTER, so the vcenter attribute key and the vcenter node type key cannot
     * be told apart by the string alone.
     */
    public static final String VC_ATTR_VRITUAL_CENTER = "vcenter";
    public static final String NW_PROTECTION_GROUP = "group";

    /**
     * Capitalized type name, identical to the value tagTypeMappings gives for VC_VM.
     */
    public static final String VC_VIRTUALMACHINE = "VirtualMachine";

    /**
     * Fixed-size list from Arrays.asList: add or remove throws UnsupportedOperationException,
     * while set still replaces an element in place for every reader. VC_HOST_MOREF_ID here is the
     * same string as VC_ATTR_HOST_MOREF_ID.
     */
    public static final List<String> VC_BASIC_ATTRS_INFO = Arrays.asList(VC_ATTR_HOSTNAME, VC_ATTR_UUID, VC_ATTR_MOREF_ID, VC_HOST_MOREF_ID,
            VC_DRS_CONFIG_ENABLED, VC_ATTR_VM_PRIMARY);

    /* VC inventory property keys */
    public static final List<String> VC_INVENTORY_PROPERTIES_KEYS = Arrays.asList(VC_ATTR_NAME, VC_ATTR_HOSTNAME, VC_ATTR_UUID, VC_ATTR_TYPE,
            VC_ATTR_PATH,
            VC_ATTR_ANNOTATION, VC_ATTR_MOREF_ID, VC_ATTR_OS_NAME, VC_ATTR_OS_IDENTIFIER, VC_ATTR_POWER_STATE, VC_ATTR_STATUS,
            VC_ATTR_CONNECTION_STATE, VC_ATTR_STATE, VC_ATTR_CHANGE_VERSION, VC_ATTR_IP_ADDRESS, VC_ATTR_MOREF_PATH, VC_ATTR_VERSION,
            VC_ATTR_MOREF_VM_PATH, VC_ATTR_DATASTORE_MOREF, VC_ATTR_GROUP, VC_ATTR_HOST_MOREF_ID, VC_ATTR_VRITUAL_CENTER);

    /*
     * Key mapping for display purpose (these keys can be used to be displayed in
     * the UI without further modification)
     */
    public static final Map<String, String> vcInventoryPropKeys = new HashMap<String, String>() {
        {
            // Double-brace initialization: the inner block is an instance initializer of an
            // anonymous HashMap subclass, run once at class load. Of the 22 keys in
            // VC_INVENTORY_PROPERTIES_KEYS only 18 get a label; os-identifier, version,
            // moref-vm-path and vcenter do not, so get returns null for them. HashMap iteration
            // order is not the order of these puts.
            put(VC_ATTR_NAME, "Name");
            put(VC_ATTR_PATH, "Path");
            put(VC_ATTR_TYPE, "Type");
            put(VC_ATTR_MOREF_ID, "MoRef ID");
            put(VC_ATTR_MOREF_PATH, "MoRef Path");
            put(VC_ATTR_HOSTNAME, "Hostname");
            put(VC_ATTR_UUID, "UUID");
            put(VC_ATTR_ANNOTATION, "Annotation");
            put(VC_ATTR_OS_NAME, "OS Name");
            put(VC_ATTR_POWER_STATE, "Power State");
            put(VC_ATTR_STATE, "State");
            put(VC_ATTR_STATUS, "Status");
            put(VC_ATTR_CONNECTION_STATE, "Connection State");
            put(VC_ATTR_CHANGE_VERSION, "Change Version");
            put(VC_ATTR_IP_ADDRESS, "IP Address");
            put(VC_ATTR_DATASTORE_MOREF, "Datastore MoRef ID");
            // VC_ATTR_GROUP is group, so a lookup with NW_PROTECTION_GROUP returns this same
            // Protected Groups label.
            put(VC_ATTR_GROUP, "Protected Groups");
            put(VC_ATTR_HOST_MOREF_ID, "Host MoRef ID");
        }
    };

    /**
     * Holds the same 18 English labels that vcInventoryPropKeys maps to, plus Last Backup Time,
     * which no key in that map yields, for 19 entries in all. As a Java array its elements can
     * still be overwritten despite final.
     */
    public static final String vcInventoryPropKeysOrdered[] = {
            "Name",
            "Type",
            "Last Backup Time",
            "Protected Groups",
            "Path",
            "Hostname",
            "IP Address",
            "OS Name",
            "Status",
            "Connection State",
            "Power State",
            "UUID",
            "MoRef ID",
            "MoRef Path",
            "Annotation",
            "State",
            "Change Version",
            "Host MoRef ID",
            "Datastore MoRef ID" };

    /**
     * vcInventoryPropKeys with each display name translated for the user's locale; the message key
     * is "business.vcenter.inventory.property." followed by the attribute key.
     */
    public static Map<String, String> getVCInventoryPropKeys(NwRestApiInfo connInfo) {
        // A new map on each call, so callers may change the result without touching
        // vcInventoryPropKeys or another caller's map.
        Map<String, String> propKeys = new HashMap<String, String>();
        // Only the keys of vcInventoryPropKeys are used; its English values play no part here.
        // Example: VC_ATTR_IP_ADDRESS gives the message key
        // business.vcenter.inventory.property.ip-address.
        for (String key : vcInventoryPropKeys.keySet()) {
            // Whatever getLocale returns is stored as is; nothing here falls back to the English
            // label from vcInventoryPropKeys.
            propKeys.put(key, LocaleTranslator.getLocale("business.vcenter.inventory.property." + key, null, connInfo));
        }
        return propKeys;
    }

    // Mapping to reflect the types found be used in tags assignment
    public static final Map<String, String> tagTypeMappings = new HashMap<String, String>() {
        {
            // Keyed by the lower-case node types above. vcenter, root, vm-template, vm-proxy,
            // category and tag have no entry, so get returns null for them.
            put(VC_DATA_CENTER, "Datacenter");
            put(VC_CLUSTER, "ClusterComputeResource");
            put(VC_VM, "VirtualMachine");
            put(VC_FOLDER, "Folder");
            put(VC_RESOURCE_POOL, "ResourcePool");
            put(VC_VIRTUAL_APP, "VirtualApp");
            // Virtual disks map to VMDisk, a different spelling from the virtual-disk key.
            put(VC_VIRTUAL_DISK, "VMDisk");
            // Hosts map to ComputeResource, while clusters map to ClusterComputeResource, so the
            // two stay distinct.
            put(VC_HOST, "ComputeResource");
        }
    };

    /* Jobs - Naming of types */
    public static final String VPROXY_ANNOTATION = "This is Backup and Recovery vProxy Appliance";
    /**
     * Job type labels are compared as whole strings; the spaces and lower case are part of each
     * value.
     */
    public static final String JOB_RECOVER_TYPE = "recover job";
    public static final String JOB_FLR_RECOVER_TYPE = "vproxyflr recover job";
    public static final String JOB_VPROXY_MGMT_TYPE = "vproxy management job";
    public static final String JOB_VPROXY_MOUNT_TYPE = "vproxyflr mount job";
    public static final String JOB_WORKFLOW_TYPE = "workflow job";
    /* Jobs - Query params */
    public static final String FILTER_TYPE = "type";
    /**
     * FILTER_NAME and FILTER_TYPE share the values name and type with VC_ATTR_NAME and
     * VC_ATTR_TYPE; only FILTER_WORKFLOW_NAME is camelCase.
     */
    public static final String FILTER_NAME = "name";
    public static final String FILTER_WORKFLOW_NAME = "workflowName";
    public static final String FILTER_JOB_STATE = "state";
    /* NetWorker VM info */
    public static final String SESSION_RECOVER_TYPE = "Recovering";
    /**
     * Recovery labels are the prefix VM Recovery: followed by the kind. RECOVER_TYPE_VM is that
     * prefix without the colon, so a prefix test with it matches all six labelled kinds as well as
     * itself.
     */
    public static final String RECOVER_TYPE_REVERT = "VM Recovery:Revert";
    public static final String RECOVER_TYPE_IMAGE = "VM Recovery:Image";
    public static final String RECOVER_TYPE_DISK = "VM Recovery:Disk";
    public static final String RECOVER_TYPE_INSTANT = "VM Recovery:Instant";
    public static final String RECOVER_TYPE_EMERGENCY = "VM Recovery:Emergency";
    public static final String RECOVER_TYPE_FLR = "VM Recovery:FLR";
    public static final String RECOVER_TYPE_VM = "VM Recovery";
    public static final String RECOVER_TYPE_TRADITIONAL = "Traditional Recovery";
    public static final String PROXY_TYPE_REGISTER = "Register";
    public static final String PROXY_TYPE_DEPLOY = "Deploy";
    /**
     * Nas is capitalized only on its first letter, unlike NASDevice below, so the two strings
     * never compare equal ignoring nothing but case.
     */
    public static final String DEVICE_TYPE_NAS = "Nas";

    public static final String RECOVER_TYPE_REVERT_NAME = "revert";
    public static final String RECOVER_TYPE_NEWVM_NAME = "newvm";
    public static final String RECOVER_TYPE_INSTANTACCESS_NAME = "ia";
    public static final String RECOVER_TYPE_VMDK_NAME = "vmdk";
    public static final String RECOVER_TYPE_EMERGENCY_NAME = "emergency";
    public static final String RECOVER_TYPE_FLR_NAME = "flr";

    public static final String RECOVER_PROXY_AUTOMATIC = "Automatic";

    /* NetWorker VM Groups */
    public static final String BACKUP_LEVEL_FULL = "Full";
    /**
     * Group type values are case-sensitive; GROUP_TYPE_CLIENTS holds the singular Client.
     */
    public static final String GROUP_TYPE_VMWARE = "VMware";
    public static final String GROUP_TYPE_SAVE_SET_ID = "SaveSetId";
    public static final String GROUP_TYPE_CLIENTS = "Client";
    public static final String GROUP_TYPE_NAS_DEVICE = "NASDevice";
    public static final String GROUP_TYPE_CLIENTS_TAG = "tag";
    public static final String GROUP_TYPE_CLIENTS_ALL_CLIENTS = "all-clients";
    /**
     * Keys for save-set-ID group criteria; several contain spaces, such as source pools, save sets
     * and maximum instances, and match only with the space included.
     */
    public static final String GROUP_TYPE_SAVE_SET_ID_CLIENTS = "clients";
    public static final String GROUP_TYPE_SAVE_SET_ID_POLICIES = "policies";
    public static final String GROUP_TYPE_SAVE_SET_ID_WORKFLOWS = "workflows";
    public static final String GROUP_TYPE_SAVE_SET_ID_ACTIONS = "actions";
    public static final String GROUP_TYPE_SAVE_SET_ID_GROUPS = "groups";
    public static final String GROUP_TYPE_SAVE_SET_ID_SOURCE_POOLS = "source pools";
    public static final String GROUP_TYPE_SAVE_SET_ID_LEVELS = "levels";
    public static final String GROUP_TYPE_SAVE_SET_ID_SAVESET_NAMES = "save sets";
    public static final String GROUP_TYPE_SAVE_SET_ID_SAVESET_IDS = "ssids";
    public static final String GROUP_TYPE_SAVE_SET_ID_MAX_INSTANCES = "maximum instances";
    public static final String GROUP_TYPE_SAVE_SET_ID_START_TIME = "start time";
    public static final String GROUP_TYPE_SAVE_SET_ID_END_TIME = "end time";
    public static final String GROUP_TYPE_NAS_DEVICE_STATIC = "Static";

    /* Activity - Backup */
    // Action type
    public static final String ACTION_TYPE_BACKUP_VMWARE = "VMware Backup";
    public static final String ACTION_TYPE_BACKUP_SERVER = "Server Backup";
    public static final String ACTION_TYPE_BACKUP_SNAPSHOT = "Snapshot Backup";
    public static final String ACTION_TYPE_BACKUP_TRADITIONAL = "Traditional Backup";
    public static final String ACTION_TYPE_CLONE = "Clone";
    public static final String ACTION_TYPE_DISCOVER = "Discover";
    public static final String ACTION_TYPE_EXPIRE = "Expire";
    public static final String ACTION_TYPE_PROBE = "Probe";
    public static final String ACTION_TYPE_CHECK_CONNECTIVITY = "Check Connectivity";
    public static final String ACTION_TYPE_GENERATE_INDEX = "Generate Index";

    // parser format
    public static final String ACTION_SERVER_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";
    /**
     * 24-hour clock with hours and minutes only; both fields are two digits, so five past nine
     * prints 09:05.
     */
    public static final String ACTION_UI_TIME_FORMAT = "HH:mm";
    public static final String ACTION_RELATIVE_TIME_PLUS = "+";

    /* Sessions - dashboard count of running save and recover sessions */
    public static final List<String> SAVERECOVERSESSIONSTATES = Arrays.asList("Saving", "Recovering");
    /**
     * Property names in camelCase, unlike the hyphenated vCenter keys above.
     */
    public static final List<String> RUNNINGSESSIONPROPERTIES = Arrays.asList("jobId", "mode", "saveSet", "clientHostname");

    /* SystemConfiguration */
    // system configuration type
    public static final String SYSTEM_CONFIG_TYPE_DEBUG = "debug";

    /* Work item filtering */
    public static final String WORK_ITEM_FILTER_NONE = "none";

    /* Action types */
    /**
     * Used as query parameter to discover NAS snapshots in NSM servers.
     */
    public static final String ACTION_TYPE_DISCOVER_NAS_SNAPSHOT = "NAS snapshot";

    // client backup type
    public static final String BACKUP_TYPE_VPROXY = "vProxy";
    /**
     * BACKUP_TYPE_VMWARE_ALL below is the lower-case word all, not a combination of the other
     * three values.
     */
    public static final String BACKUP_TYPE_VBA = "VBA";
    public static final String BACKUP_TYPE_VPROXY_VBA = "vProxy and VBA";
    public static final String BACKUP_TYPE_VMWARE_ALL = "all";

    /** Device media types of the devices listed under Data Domain systems */
    public static final List<String> DDSYSTEMFILTERS = Arrays.asList("Data Domain", "DD Cloud Tier");

    /** Volume modes */
    public static final String VOLUME_ATTRIBUTE_MODE_RECYCLABLE = "Recyclable";
    public static final String VOLUME_ATTRIBUTE_MODE_APPENDABLE = "Appendable";

    /**
     * Display names of the device creation tasks that AsyncDeviceService runs, translated for the
     * user's locale; the message key is "business.device.create.task.name." followed by the task
     * name in lower case.
     */
    public static Map<String, String> taskMapping(NwRestApiInfo connInfo) {
        // Built fresh on each call from a fixed list of six task names; the keys keep their
        // camelCase while the message key uses the lower-cased name.
        Map<String, String> tasks = new HashMap<String, String>();
        for (String task : Arrays.asList("createStorageUnit", "createStorageUnitFolder", "createFolder", "createDevice",
                "updatePool", "labelMount")) {
            // Example: createStorageUnitFolder yields
            // business.device.create.task.name.createstorageunitfolder. toLowerCase without an
            // argument follows the default locale; none of these six names contains an upper-case
            // I, the letter where that matters.
            tasks.put(task, LocaleTranslator.getLocale("business.device.create.task.name." + task.toLowerCase(), null, connInfo));
        }
        return tasks;
    }

    /** Notification events: REST API name to the name shown in the UI */
    public static final Map<String, String> notificationEventMapping = new HashMap<String, String>() {
        {
            // Keys are event names as the REST API gives them. Several values equal their key, and
            // AdvFile and Client map to lower-case labels. Lookups are exact and case-sensitive;
            // an unlisted event gives null.
            put("Media", "Media");
            put("Index", "Index");
            put("Server", "Server");
            put("Registration", "Registration");
            put("DeviceCleaned", "Device cleaned");
            put("DeviceCleaningRequired", "Device cleaning required");
            put("CleaningCartridgeRequired", "Cleaning cartridge required");
            put("CleaningCartridgeExpired", "Cleaning cartridge expired");
            put("DeviceDisabled", "Device Disabled");
            put("DeletedMedia", "Deleted media");
            put("WriteCompletion", "Write completion");
            put("AdvFile", "adv_file");
            put("DataDomain", "Data Domain");
            put("StorageNode", "Storage Node");
            put("MediaCapacity", "Media capacity");
            put("MediaRequest", "Media Request");
            put("ResourceFile", "Resource File");
            put("NetWorkerDaemons", "NetWorker Daemons");
            put("LicenseExpiration", "License Expiration");
            put("Client", "client");
            // DeviceDisabled2 is a separate key with its own label, not an alias of
            // DeviceDisabled.
            put("DeviceDisabled2", "Device Disabled 2");
            put("BusDeviceReset", "Bus/Device Reset");
            put("DeviceOrderingIssueDetect", "Device ordering issue detect");
            put("TaskManager", "Task Manager");
            put("Hypervisor", "Hypervisor");
            put("VolumeScanNeeded", "Volume scan needed");
            put("ProtectionPolicy", "Protection Policy");
            put("ProtectionPolicyFailure", "Protection Policy Failure");
            put("Policy", "Policy");
            put("Recover", "Recover");
            put("RMAN", "RMAN");
            put("DiskSpace", "Disk Space");
            put("VMProxy", "VM proxy");
            put("VerifyLabelFailedOnUnload", "Verify Label failed on unload");
            put("SavesetMarkedSuspect", "Saveset marked suspect");
            put("VolumeMarkedFull", "Volume marked full");
        }
    };

    /** Resource types whose RAP schema UISchemaGenerator converts */
    public enum RESTYPE {
        /**
         * Four resource kinds; the declaration order fixes ordinal() and the order of values(), so
         * reordering changes both.
         */
        CLIENT, DEVICE, STORAGENODE, JUKEBOX
    }

    /** Standard attribute names */
    public static final String ATTRIBUTE_NAME = "name";

    /** Client attribute names */
    public static final String CLIENT_ATTRIBUTE_HOSTNAME = "hostname";
    /**
     * Client field names in camelCase as the REST side spells them, unlike the spaced RAP names in
     * clientRapToApiMap.
     */
    public static final String CLIENT_ATTRIBUTE_RESOURCE_ID = "resourceId";
    public static final String CLIENT_ATTRIBUTE_BACKUP_TYPE = "backupType";
    public static final String CLIENT_ATTRIBUTE_SAVESETS = "saveSets";
    public static final String CLIENT_ATTRIBUTE_TAGS = "tags";
    public static final String CLIENT_ATTRIBUTE_COMMENT = "comment";
    public static final String CLIENT_ATTRIBUTE_PROTECTION_GROUPS = "protectionGroups";

    /** i18n Constants */
    public static final String DEFAULT_LOCALE_CODE = "en";
    /**
     * The list holds a single Locale built from DEFAULT_LOCALE_CODE, so English is the only
     * supported locale; Arrays.asList gives a fixed size, so another locale has to be added here,
     * not at run time.
     */
    public static final List<Locale> SUPPORTED_LOCALE_CODES = Arrays.asList(new Locale(DEFAULT_LOCALE_CODE));

    /** protection tree constants */
    public static final String TREE_TYPE_POLICY = "policy";
    public static final String TREE_TYPE_WORKFLOW = "workflow";
    public static final String TREE_TYPE_ACTION = "action";

    /** Client constants */
    public static final String CLIENT_REMOTEAGENT_FS_TYPE = "Filesystem";
    /**
     * Exact feature string, including the space and trailing digit.
     */
    public static final String CLIENT_REMOTEAGENT_FEATURES_NSM = "Snapshot Management 2";

    /** Schedule - types */
    public static final String SCHEDULE_FILTER_ACTIVITY_TYPE = "activityType";

    /** Group filter work items type */
    public static final String GROUP_FILTER_WORK_ITEM_TYPE = "workItemType";

    public static final String SCHEDULE_TYPE_BACKUP = "Backup";

    /**
     * Each CLIENT_RESINFO value is a RAP attribute name that is also a key of clientRapToApiMap;
     * for example protection group list maps to groups and restricted data zone to rdz.
     */
    public static final String CLIENT_RESINFO_PROBES = "Probe resource name";
    public static final String CLIENT_RESINFO_TIMEPOLICIES = "retention policy";
    public static final String CLIENT_RESINFO_SCHEDULES = "schedule";
    public static final String CLIENT_RESINFO_GROUPS = "protection group list";
    public static final String CLIENT_RESINFO_RDZS = "restricted data zone";

    /**
     * The capital P matches the Pool key in clientRapToApiMap; a lower-case pool would find
     * nothing.
     */
    public static final String CLIENT_RESINFO_POOLS = "Pool";

    /** Client mapping constant */
    public static final String CLIENT_RESINFO_DIRECTIVES = "directive";

    /** Constants related to models */
    public static final String CLIENT_TYPE = "client";

    /**
     * RAP attribute names, with spaces and mixed case as written here, to camelCase REST field
     * names. Lookups are case-sensitive, so Pool, Checkpoint enabled and Block based backup must
     * keep their capitals. Names not listed give null.
     */
    public static final Map<String, String> clientRapToApiMap = new HashMap<String, String>() {
        {
            put("aliases", "aliases");
            put("application information", "applicationInformation");
            put("archive services", "archiveservicesEnabled");
            put("autoselect storage node", "autoSelectStorageNodeEnabled");
            put("backup command", "backupCommand");
            put("backup type", "backupType");
            put("Block based backup", "blockBasedBackup");
            put("Backup renamed directories", "backupRenamedDirectoriesEnabled");
            put("backup target disks", "backupTargetDisks");
            put("centralized logs collection", "centralizedLogsCollection");
            put("Checkpoint enabled", "checkpointEnabled");
            put("Checkpoint granularity", "checkPointGranularity");
            put("Client determines level", "clientLevel");
            put("Client direct", "clientDirect");
            put("comment", "comment");
            put("Data Domain backup", "dataDomainBackup");
            put("Data Domain interface", "dataDomainInterface");
            put("directive", "directive");
            put("Disable IPv6", "disableIPV6");
            put("executable path", "executablePath");
            put("File inactivity threshold", "fileInactivityThreshold");
            put("File inactivity alert threshold", "fileInactivityAlertThreshold");
            put("protection group list", "groups");
            put("index backup content", "indexBackupContent");
            put("index path", "indexPath");
            put("job control", "jobControl");
            put("hard links", "hardLinks");
            put("name", "name");
            put("NAS device", "nasDevice");
            put("NAS device management name", "nasDeviceManagementName");
            put("NAS file access password", "nasFileAccessPwd");
            put("NAS file access user", "nasFileAccessUser");
            put("NAS management password", "nasManagementPwd");
            put("NAS management user", "nasManagementUser");
            put("ndmp", "ndmp");
            put("NDMP array name", "ndmpArrayName");
            put("ndmp multi-streams enabled", "ndmpMultiStreamsEnabled");
            put("NDMP log successful file recovery", "ndmpLogSuccessfulFileRecov");
            put("ndmp vendor information", "ndmpVendorInformation");
            put("NetWorker version", "networkerVersion");
            put("owner notification", "ownerNotification");
            put("Parallel save streams per save set", "parallelSaveStreamsPerSaveSet");
            put("parallelism", "parallelism");
            put("password", "pwd");
            put("physical client parallelism", "physicalClientParallelismEnabled");
            put("Pool", "pool");
            put("Post command", "postCommand");
            put("Pre command", "preCommand");
            put("pre policy group", "prepolicyGroup");
            put("priority", "priority");
            put("Probe resource name", "probeResourceName");
            put("restricted data zone", "rdz");
            put("recover storage nodes", "recoverStorageNodes");
            put("remote access", "remoteAccessUsers");
            put("remote user", "remoteUser");
            put("retention policy", "retentionPolicy");
            put("Save operations", "saveOperations");
            put("save set MBT", "saveSetMbt");
            put("save session distribution", "saveSessionDistribution");
            put("save set", "savesets");
            put("schedule", "schedule");
            put("scheduled backup", "scheduledBackup");
            put("server network interface", "serverNetworkInterface");
            put("short filenames", "shortFilenamesEnabled");
            put("storage nodes", "storageNodes");
            // tag maps to tags, the same value as CLIENT_ATTRIBUTE_TAGS.
            put("tag", "tags");
        }
    };

    /**
     * Labels for a subset of the RAP names; every key here is also a key of clientRapToApiMap. Any
     * RAP name outside this subset gives null.
     */
    public static final Map<String, String> clientRapNameToDescription = new HashMap<String, String>() {
        {
            put("comment", "Description");
            put("Disable IPv6", "Disable IPv6");
            put("protection group list", "Groups");
            put("tag", "Tags");
            put("save set", "Save Sets");
            put("save set MBT", "Save Set MBT");
            put("Parallel save streams per save set", "Parallel Save Streams");
            put("NAS device", "NAS Device");
            put("NAS device management name", "NAS Device Management Name");
            put("NAS file access password", "NAS File Access Password");
            put("NAS file access user", "NAS File Access User");
            put("NAS management password", "NAS Management Password");
            put("NAS management user", "NAS Management User");
            put("ndmp", "NDMP");
            put("NDMP array name", "NDMP Array Name");
            put("ndmp multi-streams enabled", "NDMP Multi-Streams Enabled");
            put("NDMP log successful file recovery", "NDMP Log Successful File Recovery");
            put("ndmp vendor information", "NDMP Vendor Information");
            put("NetWorker version", "NetWorker Version");
        }
    };

    /**
     * Two lower-case phrases mapped to camelCase forms; any other value gives null.
     */
    public static final Map<String, String> saveSessionValDistributionMapping = new HashMap<String, String>() {
        {
            put("max sessions", "MaxSessions");
            put("target sessions", "TargetSessions");
        }
    };

    /**
     * Privilege identifiers to spaced labels. Each key matches only when used exactly as written
     * here, ChangeSeciriitySettings included; otherwise get gives null.
     */
    public static final Map<String, String> privilegeLevelMapping = new HashMap<String, String>() {
        {
            put("ChangeSecuriitySettings", "Change Security Settings");
            put("ViewSecuritySettings", "View Security Settings");
            put("CreateSecuritySettings", "Create Security Settings");
            put("DeleteSecuritySettings", "Delete Security Settings");
            put("CreateApplicationSettings", "Create Application Settings");
            put("ViewApplicationSettings", "View Application Settings");
            put("ChangeApplicationSettings", "Change Application Settings");
            put("DeleteApplicationSettings", "Delete Application Settings");
            put("RemoteAccessAllClients", "Remote Access All Clients");
            put("ConfigureNetWorker", "Configure NetWorker");
            put("OperateNetWorker", "Operate NetWorker");
            put("MonitorNetWorker", "Monitor NetWorker");
            put("OperateDevicesAndJukeboxes", "Operate Devices And Jukeboxes");
            put("RecoverLocalData", "Recover Local Data");
            put("RecoverRemoteData", "Recover Remote Data");
            put("BackupLocalData", "Backup Local Data");
            put("BackupRemoteData", "Backup Remote Data");
            put("ArchiveData", "Archive Data");
        }
    };

    /**
     * Seven RAP attribute names, each a key of clientRapToApiMap, written in the RAP spelling
     * rather than the REST field name.
     */
    public static final List<String> TAGINPUTATTRS = Arrays.asList("aliases", "remote access", "tag", "backup target disks", "storage nodes",
            "recover storage nodes", "application information");

    /** Constants related to RAP */
    // RAP flags
    public static final int RESINFO_RO = 0x1;
    /**
     * Each flag is a single bit, combined with the bitwise or and tested with and, for example
     * (flags & RESINFO_HIDDEN) != 0. The bits run from 0x1 to 0x4000000, all within a positive
     * int.
     */
    public static final int RESINFO_HIDDEN = 0x2;
    public static final int RESINFO_DYNAMIC = 0x4;
    public static final int RESINFO_SINGLE = 0x8;
    public static final int RESINFO_NULLOK = 0x10;
    public static final int RESINFO_NOCREATE = 0x20;
    public static final int RESINFO_KEY = 0x40;
    public static final int RESINFO_CRYPT = 0x80;
    public static final int RESINFO_NOSTORE = 0x100;
    public static final int RESINFO_GUI_RO = 0x200;
    public static final int RESINFO_RADIO = 0x400;
    public static final int RESINFO_TEMPLATE = 0x800;
    /**
     * Not a single bit: 0x104 is RESINFO_NOSTORE (0x100) or RESINFO_DYNAMIC (0x4), so (flags &
     * RESINFO_SERVER) != 0 is true when either bit is set; to require both, compare the masked
     * value to RESINFO_SERVER.
     */
    public static final int RESINFO_SERVER = 0x104;
    /**
     * 0x121 is RESINFO_NOSTORE (0x100), RESINFO_NOCREATE (0x20) and RESINFO_RO (0x1) together; the
     * same masked comparison is needed to require all three bits.
     */
    public static final int RESINFO_CONST = 0x121;
    /**
     * Single-bit values resume here; 0x1000 is the next bit after RESINFO_TEMPLATE at 0x800.
     */
    public static final int RESINFO_DATE = 0x1000;
    public static final int RESINFO_TRUNC = 0x2000;
    public static final int RESINFO_CLIENT = 0x4000;
    public static final int RESINFO_MODIFIED = 0x8000;
    public static final int RESINFO_ADMIN_INHERITED = 0x10000;
    public static final int RESINFO_FRESHCHOICE = 0x20000;
    public static final int RESINFO_FIXED = 0x40000;
    public static final int RESINFO_BOOL = 0x80000;
    public static final int RESINFO_ECHO_MBT = 0x100000;
    public static final int RESINFO_I18N_TEXT = 0x200000;
    public static final int RESINFO_RDZ_DEFAULT = 0x400000;
    public static final int RESINFO_GUI_NOSORT = 0x800000;
    public static final int RESINFO_SECURITY_AUDIT = 0x1000000;
    public static final int RESINFO_STRICT_UPDATE = 0x2000000;
    /**
     * Bit 26; further single-bit flags fit up to 0x40000000 before reaching the int sign bit.
     */
    public static final int RESINFO_NODUPLICATES = 0x4000000;

    // RAP types
    public static final String RESINFO_STRING = "string";
    /**
     * Lower-case RAP value type names that describe the data; the UI_TYPE strings below name the
     * widget instead.
     */
    public static final String RESINFO_TEXT = "text";
    public static final String RESINFO_MESSAGE = "message";
    public static final String RESINFO_NUMBER = "number";
    public static final String RESINFO_CHOICE = "choice";
    public static final String RESINFO_STATS = "statistics";
    public static final String RESINFO_BITMAP = "bitmap";

    // RAP UI types
    public static final String UI_TYPE_PAGE = "PAGE"; // Page
    /**
     * Values differ from the constant names: a section is LOGICAL, a combo box PULLDOWN and a
     * password PWD, so code must compare against the value, not the name.
     */
    public static final String UI_TYPE_SECTION = "LOGICAL"; // Section
    public static final String UI_TYPE_STRING = "STRING"; // String
    public static final String UI_TYPE_COMBOBOX = "PULLDOWN"; // Choice
    public static final String UI_TYPE_CHECKBOX = "CHECKBOX"; // bool
    public static final String UI_TYPE_INTEGER = "INTEGER"; // Integer
    public static final String UI_TYPE_RADIO = "RADIO"; // Radio Button
    public static final String UI_TYPE_PD = "PWD"; // Password
    public static final String UI_TYPE_TEXTAREA = "TEXTAREA"; // Text Area
    public static final String UI_TYPE_TEXTAREABROWSE = "TEXTAREABROWSE"; // Text Area Browse
    public static final String UI_TYPE_MULTISELECT = "MULTISELECT"; // Multi select
    public static final String UI_TYPE_ADDREMOVETEXTBOX = "ADDREMOVETEXTBOX"; // Add Remove Text Box

    /** Constants related to Save set listing */
    public static final String CLIENT_SAVESET_DR_NAME = "DISASTER_RECOVERY:";
    /**
     * CLIENT_SAVESET_DR_NAME includes its trailing colon, so any match against a save-set name
     * needs the colon too; mount point has a space.
     */
    public static final String CLIENT_SAVESET_MOUNTPOINT_TYPE = "mount point";

    /** Constants related to Client backups browse */
    public static final long CLIENT_BROWSE_MAX_RECORDS = 5000;

    /* RDZ profile travel action */
    public static final String RDZ_PROFILE_OPERATION = "operation";
    /**
     * Lower-case operation values add, edit and delete, compared as exact strings.
     */
    public static final String RDZ_PROFILE_OPERATION_ADD = "add";
    public static final String RDZ_PROFILE_OPERATION_EDIT = "edit";
    public static final String RDZ_PROFILE_OPERATION_DELETE = "delete";

    /* RDZ profile data map keys/values */
    public static final String RDZ_PROFILE_DISABLED = "disabled";
    /**
     * The value is overrideDisable, spelled differently from RDZ_PROFILE_DISABLED, so each key
     * matches only as written.
     */
    public static final String RDZ_PROFILE_OVERRIDE_DISABLED = "overrideDisable";


}
