/*
 * Holds the web API's REST path segments and display titles as string constants, and builds full
 * request paths from them. Every public get*Uri helper first calls getBaseUri, which reads the
 * caller's context from WebAuth and picks a versioned prefix for the datazone, global or tenant
 * view. The helper then appends fixed segments and, where one is passed in, an id. Nothing is
 * cached, so each call reflects the WebAuth values at that moment. An unrecognized context throws
 * instead of returning a path.
 */
package com.emc.nw.webapi.common;

import com.emc.nw.webapi.auth.WebAuth;

/**
 * Every member is static, so callers use the constants and helpers without an instance, and the
 * class keeps no state between calls.
 */
public class WebPath {

    /**
     * Each path segment starts with exactly one slash and has none at the end. Joining two
     * constants with + therefore gives one separator per segment, and the helpers below rely on
     * that when they concatenate.
     */
    public static final String ADVFILE = "/advfile";
    public static final String AGENTS = "/agents";
    public static final String ALERTS = "/alerts";
    public static final String APISTATISTICS = "/apistatistics";
    public static final String AUDITLOGCONFIG = "/auditlogconfig";
    public static final String AUDITLOGCONFIGS = "/auditlogconfigs";
    public static final String AZURE = "/azure";
    public static final String BACKUPS = "/backups";
    public static final String BROWSE = "/browse";
    public static final String CLIENTS = "/clients";
    public static final String CLOUDBOOST_APPLIANCES = "/cloudboostappliances";
    public static final String DATADOMAIN = "/datadomain";
    public static final String DATADOMAIN_SYSTEMS = "/datadomainsystems";
    public static final String DATAZONE = "/datazone";
    public static final String RETIRED_VMS = "/retiredvms";
    public static final String DEVICES = "/devices";
    public static final String DIRECTIVES = "/directives";
    /**
     * Has the same value as INSPECT_EXCHANGE. Both strings only tell a resource apart once they
     * follow a different parent segment, so comparing a bare segment cannot show which constant
     * produced it.
     */
    public static final String EXCHANGE_RECOVER = "/exchange";
    public static final String ENVIRONMENT = "/environment";
    public static final String FILE = "/file";
    public static final String FSINFO = "/fsinfo";
    public static final String GLOBAL = "/global";
    public static final String INSTANCES = "/instances";
    public static final String INTERNAL = "/internal";
    public static final String JOBDBSESSIONS = "/jobdbs";
    public static final String JOBINDICATIONS = "/jobindications";
    public static final String JOBGROUPS = "/jobgroups";
    public static final String JOBS = "/jobs";
    public static final String INDEXES = "/indexes";
    public static final String INSPECT = "/inspect";
    /**
     * Same value as EXCHANGE_RECOVER. INSPECT_SQLVDI and SQLVDI_RECOVER, INSPECT_SAPHANA and
     * SAPHANA_RECOVER, and INSPECT_NDMP and FS_NDMP also share values.
     */
    public static final String INSPECT_EXCHANGE = "/exchange";
    public static final String INSPECT_SQLVDI = "/sqlvdi";
    public static final String INSPECT_SAPHANA = "/saphana";
    public static final String INSPECT_NDMP = "/ndmp";
    /**
     * Equal to INSPECT_NDMP. A lookup keyed only on the string value would merge the two.
     */
    public static final String FS_NDMP = "/ndmp";
    public static final String NAS = "/nas";
    public static final String MOUNT = "/mount";
    public static final String LABELS = "/labels";
    public static final String LICENSES = "/licenses";
    public static final String LOCAL_RA = "/localagent";
    public static final String LOCKBOX = "/lockbox";
    public static final String LOG = "/log";
    public static final String NASDEVICES = "/nasdevices";
    public static final String NOTIFICATIONS = "/notifications";
    public static final String NSRCLONECONFIG = "/nsrcloneconfig";
    public static final String NSRDBSESSIONS = "/nsrdbs";
    /**
     * Operation paths carry two segments, "/op" plus a verb. They are appended after a resource
     * path, so a backup operation on a clients path ends in "/clients/op/backup".
     */
    public static final String OP_BACKUP = "/op/backup";
    public static final String OP_CANCEL = "/op/cancel";
    public static final String OP_INSPECTBACKUP = "/op/inspectbackup";
    public static final String OP_LABEL = "/op/label";
    public static final String OP_MOUNT = "/op/mount";
    public static final String VM_BACKUP_BROWSE = "/vmbrowse";
    /**
     * Same value as BROWSE. Both give the one segment "/browse".
     */
    public static final String BACKUP_BROWSE = "/browse";
    /**
     * A single trailing segment that goes after VM_BACKUP_BROWSE and an id, not a path that stands
     * on its own.
     */
    public static final String VM_BACKUP_BROWSE_CONTENTS = "/contents";
    public static final String OP_STATE = "/op/state";
    public static final String OP_SCAN = "/op/scan";
    public static final String OP_RECYCLE = "/op/recycle";
    public static final String OP_LOCATION = "/op/location";
    public static final String OP_INDEX_PURGE = "/op/indexpurge";
    public static final String OP_MEDIA_INDEX_PURGE = "/op/mediaindexpurge";
    public static final String OP_RECOVER = "/op/recover";
    public static final String OP_REFRESH = "/op/refresh";
    public static final String OP_REFRESHVCENTERS = "/op/refreshvcenters";
    public static final String OP_REGISTER = "/op/register";
    public static final String OP_UNMOUNT = "/op/unmount";
    public static final String OP_UPDATE_VMWORKITEMS = "/op/updatevmwareworkitems";
    public static final String OP_VERIFYLABEL = "/op/verifylabel";
    public static final String OP_ERASE = "/op/erase";
    public static final String OP_VMMOUNT = "/op/vmmount";
    public static final String OP_LISTUNITS = "/op/listunits";
    public static final String OP_CREATEUNIT = "/op/createunit";
    public static final String OP_READUNIT = "/op/readunit";
    public static final String OP_DELETEUNIT = "/op/deleteunit";
    public static final String OP_BROWSE = "/op/browse";
    public static final String OP_BROWSEFOLDER = "/op/browsefolder";
    public static final String OP_CREATEFOLDER = "/op/createfolder";
    public static final String OP_DELETEFOLDER = "/op/deletefolder";
    public static final String OP_LISTFOLDERS = "/op/listfolders";
    public static final String OP_READFOLDER = "/op/readfolder";
    public static final String OP_SCANDEVICES = "/op/scandevices";
    public static final String OP_SCANANDCONFIGDEVICES = "/op/configuredevices";
    public static final String OP_RECONFIGDEVICES = "/op/reconfiguredevices";
    public static final String OP_INVENTORY = "/op/inventory";
    public static final String OP_RESET = "/op/reset";
    public static final String OP_DEPOSIT = "/op/deposit";
    public static final String OP_WITHDRAW = "/op/withdraw";
    public static final String OP_LOAD_WITHOUT_MOUNT = "/op/loadwithoutmount";
    public static final String OPSTATUS = "/opstatus";
    public static final String POOLS = "/pools";
    public static final String PROBES = "/probes";
    public static final String PROBE = "/probe";
    public static final String PLUGINS = "/plugins";
    public static final String ASSOCIATED_POLICIES = "/associatedpolicies";
    public static final String PROTECTEDVMS = "/protectedvms";
    public static final String TIME_POLICIES = "/timepolicies";
    public static final String PROTECTIONDETAILS = "/protectiondetails";
    public static final String PROTECTIONGROUPS = "/protectiongroups";
    public static final String PROTECTIONPOLICIES = "/protectionpolicies";
    public static final String QUEUE = "/queue";
    public static final String RULES = "/rules";
    public static final String RECOVERS = "/recovers";
    public static final String SCHEDULES = "/schedules";
    /**
     * Unlike the other constants, the two schema paths contain several segments and end in a file
     * name with a .json extension, so nothing is meant to be appended after them.
     */
    public static final String JSON_SCHEMAS_NWRESTAPI = "/schemas/nwrestapi.json";
    public static final String JSON_SCHEMAS_SWAGGER = "/schemas/swagger.json";
    public static final String OP_REDEPLOYMENT = "/op/redeployment";
    public static final String SERVERCONFIG = "/serverconfig";
    public static final String SECURITYCONFIG = "/securityconfig";
    public static final String LICENSECONFIG = "/licenseconfig";
    /**
     * "/op/validate" carries no licence wording, so it only makes sense appended after a
     * licence-related resource path such as LICENSECONFIG.
     */
    public static final String OP_LIC_VALIDATE = "/op/validate";
    public static final String MEDIACONFIG = "/mediaconfig";
    public static final String SERVERMESSAGES = "/servermessages";
    public static final String SERVERSTATISTICS = "/serverstatistics";
    public static final String SESSIONS = "/sessions";
    public static final String STORAGENODES = "/storagenodes";
    public static final String SUBSCRIPTIONS = "/subscriptions";
    public static final String TAPE = "/tape";
    public static final String TENANTS = "/tenants";
    public static final String USERCACHES = "/users";
    public static final String USERGROUPS = "/usergroups";

    /**
     * Fixed version prefixes. The helpers in this class do not use them; they take the version
     * number from WebAuth through the VX_ templates.
     */
    public static final String V1 = "/v1";
    public static final String V2 = "/v2";
    public static final String V3 = "/v3";
    /**
     * Format template whose %d takes the URL version. For example, String.format with 3 gives
     * "/v3/datazone". Because %d needs an integral argument, getUrlVersion has to return an
     * integer type, or String.format throws at run time.
     */
    public static final String VX_DATAZONE = "/v%d" + DATAZONE;
    public static final String VX_GLOBAL = "/v%d" + GLOBAL;
    /**
     * Takes two placeholders in order: version, then tenant id. With version 2 and tenant id "t7"
     * it gives "/v2/tenants/t7". A null id would be written as the text "null", because %s formats
     * null that way.
     */
    public static final String VX_TENANTS_ID = "/v%d" + TENANTS + "/%s";

    public static final String VCENTERS = "/vcenters";
    public static final String VMS = "/vms";
    public static final String VMWARE = "/vmware";
    public static final String VOLUMES = "/volumes";
    public static final String VPROXIES = "/vproxies";
    public static final String WORKERS = "/workers";
    public static final String WORKFLOWS = "/workflows";
    public static final String WORKITEMS_PREVIEW = "/workitemspreview";

    public static final String SCHEDULED_ACTIONS = "/scheduledactions";

    // Uris for RA
    public static final String RA = "/remoteagents";
    public static final String RECOVERAPPS = "/recoverapps";
    /**
     * Same value as INSPECT_SQLVDI.
     */
    public static final String SQLVDI_RECOVER = "/sqlvdi";
    public static final String SQLVDI_NORMAL_DB_RECOVER = "/normal";
    public static final String APPS_FLAT_FILE_RECOVER = "/flatfile";
    public static final String RESINFO = "/resinfo";

    // Uris for SAP HANA
    public static final String SAPHANA_RECOVER = "/saphana";

    // Uris for Tape systems
    public static final String JUKEBOXES = "/jukeboxes";

    // For unconfigured libraries
    public static final String UNCONFIGUREDLIBS = "/unconfiguredlibraries";

    // Mobile storage units
    public static final String MOBILESTORAGEUNITS = "/mobilestorageunits";

    // smart scale
    public static final String SMARTSCALE = "/smartscale";
    /**
     * Same value as the top-level POOLS constant. It names smart-scale pools only when placed
     * after SMARTSCALE.
     */
    public static final String SMARTSCALE_POOLS = "/pools";
    public static final String SMARTSCALE_NETWORK_GROUPS = "/groups";
    public static final String SMARTSCALE_POOL_ACCESS_IP = "/accessips";
    public static final String SMARTSCALE_MOBILE_UNITS = "/mobileunits";
    public static final String SMARTSCALE_CERTIFICATE = "/certificate";
    public static final String SMARTSCALE_MOBILE_BOOST_USER = "/mobileusers";

    // DataDomain device replicaion related
    public static final String DD_DEVICE_REPLICATION = "/dddevicereplication";

    /**
     * Human-readable titles, paired by name with the path constants, for example TITLE_JOBS with
     * JOBS and TITLE_SS_POOLS with SMARTSCALE_POOLS. They are plain labels and never take part in
     * building a path.
     */
    public static final String TITLE_AZURE_SUBS = "List of Azure Subscriptions";
    public static final String TITLE_AGENTS = "Client's agents information";
    public static final String TITLE_ALERTS = "List of alert messages";
    public static final String TITLE_ASSOCIATED_POLICIES = "List of associated polices";
    public static final String TITLE_AUDITLOGCONFIG = "Audit log configuration";
    public static final String TITLE_AUDITLOGCONFIGS = "Audit log configurations";
    public static final String TITLE_BACKUPS = "List of backups";
    public static final String TITLE_INSPECT = "Inspect remote/local server";
    public static final String TITLE_CLIENTS = "List of clients";
    public static final String TITLE_CLOUDBOOST_APPLIANCES = "List of cloudboost appliances";
    public static final String TITLE_DATA_DOMAIN_SYSTENS = "List of data domain systems";
    public static final String TITLE_DATAZONE = "Datazone protection";
    public static final String TITLE_DATAZONE_TENANT = "Read-only resources of datazone";
    public static final String TITLE_EXCHANGE_FLAT_FILE_RECOVER = "Resources for Microsoft Exchange flat file recovery";
    public static final String TITLE_FSINFO = "Filesystem informations";
    public static final String TITLE_RETIRED_VMS = "List of retired vms details";
    public static final String TITLE_DEVICES = "List of storage devices";
    public static final String TITLE_DIRECTIVES = "List of backup directives";
    public static final String TITLE_GLOBAL = "Global view of datazone and restricted data zones";
    public static final String TITLE_INSTANCE_BACKUP = "Backup instance";
    public static final String TITLE_INDEXES = "Indexes of backup";
    public static final String TITLE_JOBDBSESSIONS = "List of jobdb sessions";
    public static final String TITLE_JOBGROUPS = "List of job groups";
    public static final String TITLE_JOBINDICATIONS = "List of job indications";
    public static final String TITLE_JOBS = "List of jobs";
    public static final String TITLE_LABELS = "List of volume label templates";
    public static final String TITLE_LICENSES = "List of license templates";
    public static final String TITLE_LOCAL_RA = "Local agent";
    public static final String TITLE_LOCKBOX = "Lockbox resource";
    public static final String TITLE_NASDEVICES = "List of NAS devices";
    public static final String TITLE_MESSAGES = "List of server messages";
    public static final String TITLE_NOTIFICATIONS = "List of notification settings";
    public static final String TITLE_NSRCLONECONFIG = "NSR Clone Configuration";
    public static final String TITLE_NSRDBSESSIONS = "List of nsrdb sessions";
    public static final String TITLE_NSRSCHEDULETOPOLICIES = "List of policies";
    public static final String TITLE_OP_CANCEL_JOB = "Cancel job";
    public static final String TITLE_OP_CANCEL_SESSION = "Cancel session";
    public static final String TITLE_OP_BACKUP_CLIENT = "Back up client";
    public static final String TITLE_OP_BACKUP_WORKFLOW = "Run policy workflow";
    public static final String TITLE_OP_RECOVER = "Recover";
    public static final String TITLE_OP_REDEPLOYMENT = "Redeploy the registered vProxy";
    public static final String TITLE_OP_REFRESH_VC = "Refresh vCenter view";
    public static final String TITLE_OP_REFRESHVCENTERS = "Refresh views of all configured vCenters";
    public static final String TITLE_OP_UPDATE_VMWORKITEMS = "Add or remove VMware work items";
    public static final String TITLE_OP_VIEW_JOB_LOG = "View job log";
    public static final String TITLE_OP_VMMOUNT = "Mount";
    public static final String TITLE_POOLS = "List of pools";
    public static final String TITLE_PROBES = "List of probes";
    public static final String TITLE_PLUGINS = "Intall vCenter plugins";
    public static final String TITLE_PROTECTEDVMS = "List of protected virtual machines";
    public static final String TITLE_PROTECTIONDETAILS = "List of protection details";
    public static final String TITLE_PROTECTIONGROUPS = "List of protection groups";
    public static final String TITLE_PROTECTIONPOLICIES = "List of protection policies";
    public static final String TITLE_RECOVERS = "List of recover resources";
    public static final String TITLE_RULES = "List of rules";
    public static final String TITLE_SCHEDULES = "List of schedules";
    public static final String TITLE_SCHEMAS_NWRESTAPI = "JSON schema for API messages";
    public static final String TITLE_SCHEMAS_SWAGGER = "Swagger definition file";
    public static final String TITLE_SERVERCONFIG = "Server configuration";
    public static final String TITLE_SECURITYCONFIG = "Server security configuration";
    public static final String TITLE_LICENSECONFIG = "Server license configuration";
    public static final String TITLE_MEDIACONFIG = "Server media configuration";
    public static final String TITLE_SESSIONS = "List of save/recover sessions";
    public static final String TITLE_STATS = "Server statistics";
    public static final String TITLE_STATS_API = "API statistics";
    public static final String TITLE_STORAGENODES = "List of storage nodes";
    public static final String TITLE_TENANTS = "Restricted data zone protection";
    public static final String TITLE_TIME_POLICIES = "List of Time Policies";
    public static final String TITLE_USERCACHES = "List of cached users";
    public static final String TITLE_USERGROUPS = "List of user groups";
    public static final String TITLE_VCENTERS = "List of vCenter servers";
    public static final String TITLE_VM_BROWSE_CONTENTS = "VM browse contents";
    public static final String TITLE_VMS = "List of virtual machines";
    public static final String TITLE_VMWARE = "View of VMware objects";
    public static final String TITLE_VOLUMES = "List of volumes";
    public static final String TITLE_VOLUME = "Volume";
    public static final String TITLE_VPROXIES = "List of vProxies";
    public static final String TITLE_WORKFLOWS = "List of policy workflows";
    public static final String TITLE_VMBROWSE = "Vm browse session";
    public static final String TITLE_WORKITEMS_PREVIEW = "Preview of merged VMWorkItems";

    public static final String TITLE_SCHEDULED_ACTIONS = "Scheduled actions";

    public static final String TITLE_RA = "List of remote agents in client system";
    public static final String TITLE_RECOVERAPPS = "List of recovery applications";
    public static final String TITLE_SQLVDI_NORMAL_DB_RECOVER = "Resources for SQL VDI normal database recovery";
    public static final String TITLE_SQLVDI_FLAT_FILE_RECOVER = "Resources for SQL VDI flat file recovery";
    public static final String TITLE_RESINFO = "RESOURCES INFO";
    public static final String TITLE_SAPHANA_APP = "SAP HANA recovery";
    public static final String TITLE_SQLVDI_APP = "Microsoft SQL VDI recovery";
    public static final String TITLE_EXCHANGE_APP = "Microsoft Exchange recovery";

    public static final String TITLE_JUKEBOXES = "List of jukeboxes";
    public static final String TITLE_UNCONFIGURED_LIBS = "List of unconfigured liraries";

    public static final String TITLE_MSU = "Mobile storage units.";

    public static final String TITLE_SS_PARENT = "Smart scale configurations.";
    public static final String TITLE_SS_POOLS = "Smart scale system pools.";
    public static final String TITLE_SS_NETWORK_GROUPS = "Smart scale network groups.";
    public static final String TITLE_SS_POOL_ACCESS_IP = "Smart scale pool access ips.";
    public static final String TITLE_SS_MOBILE_UNITS = "Smart scale mobile storage units.";
    public static final String TITLE_SS_CERTIFICATE = "Smart scale certificate.";
    public static final String TITLE_SS_MOBILE_BOOST_USER = "Smart scale mobile boost users";

    public static final String TITLE_DD_DEVICE_REPLICATION = "DD device replication";


    /**
     * Builds the versioned prefix that every public helper starts with. It reads getContext,
     * getUrlVersion and, for tenants, getEffectiveTenantId from the given WebAuth each time, so a
     * change to those values shows up on the next call.
     */
    private static String getBaseUri(WebAuth auth) {
        // Since TENANT is not a field of this class, the case labels must be constants of the enum
        // that getContext returns. A null context therefore throws NullPointerException at the
        // switch rather than reaching the IllegalStateException below.
        switch (auth.getContext()) {
            case DATAZONE:
                // Datazone context with version 1 yields "/v1/datazone". Each branch returns
                // straight away, so no case falls through into the next.
                return String.format(VX_DATAZONE, auth.getUrlVersion());
            case GLOBAL:
                // Global context uses the same version number but the "/global" segment, for
                // example "/v2/global".
                return String.format(VX_GLOBAL, auth.getUrlVersion());
            case TENANT:
                // Only the tenant branch puts an id in the prefix. It uses the effective tenant
                // id, not any other id WebAuth may hold, so two users with the same effective
                // tenant get the same prefix.
                return String.format(VX_TENANTS_ID, auth.getUrlVersion(), auth.getEffectiveTenantId());
        }
        // Reached only when the context is an enum constant with no case above. No message is
        // attached, and the exception reaches the caller of whichever get*Uri helper was used.
        throw new IllegalStateException();
    }

    /**
     * Collection path for jobs. In global context with version 3 it returns "/v3/global/jobs",
     * with no trailing slash.
     */
    public static String getJobsUri(WebAuth auth) {
        return getBaseUri(auth) + WebPath.JOBS;
    }

    /**
     * The long id is appended in decimal through string concatenation. Version 3, tenant "t1" and
     * job 42 give "/v3/tenants/t1/jobs/42". A negative id would keep its minus sign in the path.
     */
    public static String getJobUri(WebAuth auth, long jobid) {
        return getBaseUri(auth) + WebPath.JOBS + "/" + jobid;
    }

    /**
     * Appends resid as given, with no encoding. A resid containing "/" therefore adds more path
     * segments, and a null resid becomes the text "null".
     */
    public static String getRecoverUri(WebAuth auth, String resid) {
        return getBaseUri(auth) + WebPath.RECOVERS + "/" + resid;
    }

    /**
     * Collection path for volumes. It matches getVolumeUri without the final slash and id.
     */
    public static String getVolumesUri(WebAuth auth) {
        return getBaseUri(auth) + WebPath.VOLUMES;
    }

    /**
     * The only helper whose result ends in a slash, for example "/v1/datazone/queue/". Code
     * appending to it should not add a leading slash of its own, or the path gets a double slash.
     */
    public static String getQueueUri(WebAuth auth) {
        return getBaseUri(auth) + WebPath.QUEUE + "/";
    }

    /**
     * Single-volume path. The id is appended without encoding, so an empty id leaves a trailing
     * slash, as in "/v1/datazone/volumes/".
     */
    public static String getVolumeUri(WebAuth auth, String id) {
        return getBaseUri(auth) + WebPath.VOLUMES + "/" + id;
    }

    /**
     * Nests the vCenter collection under the VMware segment, so global context with version 2
     * gives "/v2/global/vmware/vcenters".
     */
    public static String getVCentersUri(WebAuth auth) {
        return getBaseUri(auth) + WebPath.VMWARE + WebPath.VCENTERS;
    }
}
