/*
 * Collects the string constants shared across this module: dotted event and fault type keys, task
 * type IDs, display task names and task custom-field keys. Most keys join packageName to a dotted
 * suffix. Several later keys extend an earlier key with a further suffix such as ".running" or
 * ".error". As interface fields, every entry is implicitly public, static and final, and each is a
 * compile-time constant, so its text is inlined into the classes that reference it; an edited
 * value takes effect in those classes only once they are recompiled.
 */
package com.selnenia.emc.nw.model;

/**
 * Defines constants related to the event code string
 *
 */
public interface EventCodeConstants {
    /**
     * Root prefix for most keys below. Because every concatenation with it is a constant
     * expression, changing it moves all derived keys at once; CAPACITY_OK, for instance, is always
     * this text followed by ".capacity.ok". Despite the lower-case name it is an implicit static
     * final constant like the rest.
     */
    String packageName = "com.selnenia.emc.nw";

    String CAPACITY_EXPANSION_ERROR = packageName + ".hardware.expansion.error";
    /**
     * Its text, packageName + ".backedup.error", is exactly what BACKUP_EVENT_TYPE_ERROR_ID builds
     * from BACKUP_EVENT_TYPE_ID (".backedup") plus ".error". The two constants are therefore equal
     * under equals, and both cannot appear as case labels in the same switch without a
     * duplicate-label compile error.
     */
    String BACKUP_EVENT_FAILED = packageName + ".backedup.error";
    String MAX_APPLIANCES_EXCEEDED = packageName + ".appliance.exceeded.max";

    // Backup Job/Associated Schedule,Retention, Datadomain monitoring error strings:
    String BACKUP_JOB_EVENT_DUPLICATE_NAME_ERROR = packageName + ".backupjob.duplicate.name.error";

    /**
     * The backup-now keys share the ".backup.now." segment and differ only in their tail: a group
     * without the client, a group holding an inactive client, and a group that does not exist.
     */
    String BACKUP_NOW_NO_CLIENT_IN_GROUP = packageName + ".backup.now.client.not.in.group";
    String BACKUP_NOW_INACTIVE_CLIENT_IN_GROUP = packageName + ".backup.now.client.inactive.in.group";
    String BACKUP_NOW_NO_GROUP_EXIST = packageName + ".backup.now.client.group.not.exist";

    String BACKUP_JOB_VMDKS_OUT_OF_SYNC = packageName + ".backup.job.vmdk.out.of.sync";

    /**
     * Replicate-now keys use the ".replicate." segment while the destination keys beside them use
     * ".replication.", so these entries share no dotted prefix beyond packageName.
     */
    String REPLICATE_NOW_NO_GROUP_EXIST = packageName + ".replicate.now.group.not.exist";
    String REPLICATION_DESTINATION_NOT_AVAILABLE = packageName + ".replication.destination.not.available";
    String REPLICATION_DESTINATION_INVALID_CREDENTIALS = packageName + ".replication.destination.invalid.credentials";

    String VERIFY_NOW_NO_CLIENT_IN_GROUP = packageName + ".verify.now.client.not.in.group";
    String VERIFY_NOW_NO_GROUP_EXIST = packageName + ".verify.now.group.not.exist";
    String VERIFY_NOW_NO_BACKUP_EXIST = packageName + ".verify.now.backup.not.exist";
    String VERIFY_HOST_DISCONNECTED = packageName + ".verify.now.hostdisconnected";

    /**
     * The backup, replication and verification job groups follow one pattern: a job-kind segment,
     * then "create", then a reason. The name, customfield, sched, ret, dst and items.empty reasons
     * appear in all three groups with identical suffixes.
     */
    String BACKUP_JOB_EVENT_CREATED = packageName + ".backupjob.created";
    String BACKUP_JOB_EVENT_CREATE_ERROR = packageName + ".backupjob.create.error";
    String BACKUP_JOB_EVENT_CREATE_NAME_ERROR = packageName + ".backupjob.create.name.error";
    String BACKUP_JOB_EVENT_CREATE_CUSTOMFIELD_ERROR = packageName + ".backupjob.create.customfield.error";
    String BACKUP_JOB_EVENT_CREATE_SCHED_ERROR = packageName + ".backupjob.create.sched.error";
    String BACKUP_JOB_EVENT_CREATE_RET_ERROR = packageName + ".backupjob.create.ret.error";
    String BACKUP_JOB_EVENT_CREATE_DST_ERROR = packageName + ".backupjob.create.dst.error";
    String BACKUP_JOB_EVENT_CREATE_NO_ITEMS = packageName + ".backupjob.create.items.empty";

    /**
     * Mirrors the backup-job create keys suffix for suffix, with "replicationjob" as the job-kind
     * segment.
     */
    String REPLICATION_JOB_EVENT_CREATED = packageName + ".replicationjob.created";
    String REPLICATION_JOB_EVENT_CREATE_ERROR = packageName + ".replicationjob.create.error";
    String REPLICATION_JOB_EVENT_CREATE_NAME_ERROR = packageName + ".replicationjob.create.name.error";
    String REPLICATION_JOB_EVENT_CREATE_CUSTOMFIELD_ERROR = packageName + ".replicationjob.create.customfield.error";
    String REPLICATION_JOB_EVENT_CREATE_SCHED_ERROR = packageName + ".replicationjob.create.sched.error";
    String REPLICATION_JOB_EVENT_CREATE_RET_ERROR = packageName + ".replicationjob.create.ret.error";
    String REPLICATION_JOB_EVENT_CREATE_DST_ERROR = packageName + ".replicationjob.create.dst.error";
    String REPLICATION_JOB_EVENT_CREATE_NO_ITEMS = packageName + ".replicationjob.create.items.empty";

    /**
     * Verification jobs use "verificationjob" as the job-kind segment. The group otherwise mirrors
     * the backup and replication create keys.
     */
    String BACKUP_VERIFICATION_JOB_EVENT_CREATED = packageName + ".verificationjob.created";
    String BACKUP_VERIFICATION_JOB_EVENT_CREATE_ERROR = packageName + ".verificationjob.create.error";
    String BACKUP_VERIFICATION_JOB_EVENT_CREATE_NAME_ERROR = packageName + ".verificationjob.create.name.error";
    String BACKUP_VERIFICATION_JOB_EVENT_CREATE_CUSTOMFIELD_ERROR = packageName + ".verificationjob.create.customfield.error";
    String BACKUP_VERIFICATION_JOB_EVENT_CREATE_SCHED_ERROR = packageName + ".verificationjob.create.sched.error";
    String BACKUP_VERIFICATION_JOB_EVENT_CREATE_RET_ERROR = packageName + ".verificationjob.create.ret.error";
    String BACKUP_VERIFICATION_JOB_EVENT_CREATE_DST_ERROR = packageName + ".verificationjob.create.dst.error";
    String BACKUP_VERIFICATION_JOB_EVENT_CREATE_NO_ITEMS = packageName + ".verificationjob.create.items.empty";
    /**
     * Only the verification group has a mixed-OS create key; the backup and replication groups
     * have no counterpart.
     */
    String BACKUP_VERIFICATION_JOB_EVENT_CREATE_MIX_OS = packageName + ".verificationjob.create.items.mixed.os";

    String BACKUP_JOB_EVENT_EDIT_BEGIN = packageName + ".backupjob.edit.begin";
    String BACKUP_JOB_EVENT_EDIT_SUCCESS = packageName + ".backupjob.edit.success";

    String REPLICATION_JOB_EVENT_EDIT_SUCCESS = packageName + ".replicationjob.edit.success";

    /**
     * Unlike the edit keys around it, this value is a full literal with its own prefix rather than
     * packageName plus a suffix, so it stays unchanged if packageName is edited.
     */
    String BACKUP_VERIFICATION_JOB_EVENT_EDIT_SUCCESS = "com.vmware.dell.verificationjob.edit.success";

    String BACKUP_JOB_EVENT_ENABLE_SUCCESS = packageName + ".backupjob.enable.success";

    String BACKUP_JOB_EVENT_DISABLE_SUCCESS = packageName + ".backupjob.disable.success";

    String REPLICATION_JOB_EVENT_ENABLE_SUCCESS = packageName + ".replicationjob.enable.success";

    String REPLICATION_JOB_EVENT_DISABLE_SUCCESS = packageName + ".replicationjob.disable.success";

    /**
     * Both verification enable and disable keys are full literals, not built from packageName,
     * while the backup and replication enable and disable keys above are.
     */
    String BACKUP_VERIFICATION_JOB_EVENT_ENABLE_SUCCESS = "com.vmware.dell.verificationjob.enable.success";

    String BACKUP_VERIFICATION_JOB_EVENT_DISABLE_SUCCESS = "com.vmware.dell.verificationjob.disable.success";

    String REPLICATION_JOB_EVENT_DUPLICATE_NAME_ERROR = packageName + ".replicationjob.duplicate.name.error";

    /**
     * Also a full literal, unlike the backup and replication duplicate-name keys that are derived
     * from packageName.
     */
    String BACKUP_VERIFICATION_JOB_EVENT_DUPLICATE_NAME_ERROR = "com.vmware.dell.verificationjob.duplicate.name.error";

    //Add Client To Backup Job Error String
    String ADD_CLIENT_TO_BACKUP_JOB_EVENT_FIND_MANAGE_ENTITY_ERROR = packageName + ".backupjob.addclient.find.manage.entity.error";
    /**
     * The add-client keys all sit under ".backupjob.addclient."; no matching group exists for
     * replication or verification jobs.
     */
    String ADD_CLIENT_TO_BACKUP_JOB_EVENT_FIND_DESC_VM_ERROR = packageName + ".backupjob.addclient.find.desc.vm.error";
    String ADD_CLIENT_TO_BACKUP_JOB_EVENT_AVE_VM_ERROR = packageName + ".backupjob.addclient.ave.vm.error";
    String ADD_CLIENT_TO_BACKUP_JOB_EVENT_UNKONWN_ERROR = packageName + ".backupjob.addclient.unknown.error";
    String ADD_CLIENT_TO_BACKUP_JOB_EVENT_FIND_PARENT_ENTITY_ERROR= packageName +".backupjob.addclient.find.parent.entity.error";
    String ADD_CLIENT_TO_BACKUP_JOB_EVENT_NOT_FOUND_ENTITY_ERROR= packageName+".backupjob.addclient.notfound.entity.error";
    String ADD_CLIENT_TO_BACKUP_JOB_CANNOT_ADD_TO_AVE = packageName +".backupjob.addclient.cannot.add.to.avamar.error";
    String ADD_CLIENT_TO_BACKUP_JOB_CANNOT_ADD_TO_AVE_INVALID_STATE = packageName + ".backupjob.addclient.cannot.add.to.avamar.invalid.state.error";
    String ADD_CLIENT_TO_BACKUP_JOB_SPECIAL_AVE_VM = packageName + ".backupjob.addclient.special.ave.error";
    String ADD_CLIENT_TO_BACKUP_JOB_CANNOT_DETERMINE_CLIENT = packageName + ".backupjob.addclient.vm.not.found.error";
    String ADD_CLIENT_TO_BACKUP_JOB_SPECIAL_TEMPLATE = packageName + ".backupjob.addclient.template.error";
    String ADD_CLIENT_TO_BACKUP_JOB_SPECIAL_FAULT_TOLERANT = packageName + ".backupjob.addclient.fault.tolerant.error";
    String ADD_CLIENT_TO_BACKUP_JOB_SPECIAL_LEGACY_VDR = packageName + ".backupjob.addclient.legacy.vdr.error";
    String ADD_CLIENT_TO_BACKUP_JOB_SPECIAL_NW = packageName + ".backupjob.addclient.nw.appliance.error";
    String ADD_CLIENT_TO_BACKUP_JOB_SPECIAL_VSA = packageName + ".backupjob.addclient.vsa.appliance.error";
    /**
     * Like the verification literals above, this key carries its own prefix and is not derived
     * from packageName.
     */
    String ADD_CLIENT_TO_BACKUP_JOB_HOST_UNLICENSED = "com.vmware.dell.backupjob.addclient.unlicensed.host.error";

    /**
     * Backup-job delete outcomes: success, a general error, retention and schedule errors, a
     * not-found job and a running job. The replication and verification delete groups below repeat
     * these six suffixes.
     */
    String BACKUP_JOB_EVENT_DELETE_SUCCESS = packageName + ".backupjob.delete.success";
    String BACKUP_JOB_EVENT_DELETE_ERROR = packageName + ".backupjob.delete.error";
    String BACKUP_JOB_EVENT_DELETE_RET_ERROR = packageName + ".backupjob.delete.ret.error";
    String BACKUP_JOB_EVENT_DELETE_SCHED_ERROR = packageName + ".backupjob.delete.sched.error";
    String BACKUP_JOB_EVENT_DELETE_NOT_FOUND_ERROR = packageName + ".backupjob.delete.notfound.error";
    String BACKUP_JOB_EVENT_DELETE_RUNNING_ERROR = packageName + ".backupjob.delete.running.error";

    /**
     * Each replication-job delete key in this block is a full literal, so none depends on
     * packageName, though the suffixes match the backup-job delete keys one for one.
     */
    String REPLICATION_JOB_EVENT_DELETE_SUCCESS = "com.vmware.dell.replicationjob.delete.success";
    String REPLICATION_JOB_EVENT_DELETE_ERROR = "com.vmware.dell.replicationjob.delete.error";
    String REPLICATION_JOB_EVENT_DELETE_RET_ERROR = "com.vmware.dell.replicationjob.delete.ret.error";
    String REPLICATION_JOB_EVENT_DELETE_SCHED_ERROR = "com.vmware.dell.replicationjob.delete.sched.error";
    String REPLICATION_JOB_EVENT_DELETE_NOT_FOUND_ERROR = "com.vmware.dell.replicationjob.delete.notfound.error";
    String REPLICATION_JOB_EVENT_DELETE_RUNNING_ERROR = "com.vmware.dell.replicationjob.delete.running.error";

    /**
     * The verification-job delete keys are likewise full literals with the same six suffixes as
     * the backup-job delete group.
     */
    String BACKUP_VERIFICATION_JOB_EVENT_DELETE_SUCCESS = "com.vmware.dell.verificationjob.delete.success";
    String BACKUP_VERIFICATION_JOB_EVENT_DELETE_ERROR = "com.vmware.dell.verificationjob.delete.error";
    String BACKUP_VERIFICATION_JOB_EVENT_DELETE_RET_ERROR = "com.vmware.dell.verificationjob.delete.ret.error";
    String BACKUP_VERIFICATION_JOB_EVENT_DELETE_SCHED_ERROR = "com.vmware.dell.verificationjob.delete.sched.error";
    String BACKUP_VERIFICATION_JOB_EVENT_DELETE_NOT_FOUND_ERROR = "com.vmware.dell.verificationjob.delete.notfound.error";
    String BACKUP_VERIFICATION_JOB_EVENT_DELETE_RUNNING_ERROR = "com.vmware.dell.verificationjob.delete.running.error";

    //Backup deletion error strings:
    String DELETE_BACKUP_EVENT_SUCCESS = packageName + ".backup.delete.success";
    /**
     * Backup deletion uses the ".backup.delete." segment, distinct from ".backupjob.delete."
     * above, so removing a backup and removing a backup job are reported under different keys.
     */
    String DELETE_BACKUP_EVENT_ERROR = packageName + ".backup.delete.error";

    String RESTORE_REQUEST_POWER_ON_VM_EVENT_ERROR = packageName + ".restore.request.power.on.error";
    /**
     * The only restore key that is a full literal rather than packageName plus a suffix.
     */
    String RESTORE_REQUEST_POWER_ON_VM_NOT_ORIGINAL_LOCATION_EVENT_ERROR = "com.vmware.dell.restore.request.power.on.not.original.location.error";
    String RESTORE_REQUEST_DUPLICATE_NAME_EVENT_ERROR = packageName + ".restore.request.duplicate.name.error";
    String RESTORE_REQUEST_DATASTORE_PATH_CONFLICT_ERROR = packageName + ".restore.request.datastore.path.conflict.error";
    String RESTORE_REQUEST_DATASTORE_NOT_MOUNTED_ERROR = packageName + ".restore.request.datastore.unmounted.error";
    String RESTORE_REQUEST_HOST_NOT_CONNECTED_ERROR = packageName + ".restore.request.host.not.connected.error";
    String RESTORE_REQUEST_NO_CLIENT_FOUND = packageName + ".restore.request.no.client.error";
    String RESTORE_REQUEST_FAILED = packageName + ".restore.request.failed";

    /**
     * Instant-access keys reuse the host-not-connected and duplicate-name reasons of the restore
     * group under their own ".instantaccess.request." segment.
     */
    String INSTANTACCESS_REQUEST_HOST_NOT_CONNECTED_ERROR = packageName + ".instantaccess.request.host.not.connected.error";
    String INSTANTACCESS_REQUEST_ERROR = packageName + ".instantaccess.request.error";
    String INSTANTACCESS_REQUEST_DUPLICATE_NAME_EVENT_ERROR = packageName + ".instantaccess.request.duplicate.name.error";

    // Info Strings
    String MAINTENANCE_WINDOW_CHANGED_SUCCESSFULLY = packageName + ".maintenance.windows.changed.info";
    /**
     * Shares ".maintenance.windows.changed." with the info key above; the final segment, "info" or
     * "error", is the only difference.
     */
    String MAINTENANCE_WINDOW_CHANGED_FAILURE  = packageName + ".maintenance.windows.changed.error";


    // Appliance error strings:
    String APPLIANCE_STATE_CHANGE = packageName+ ".appliance.state.change";
    /**
     * Appliance keys split into state-change events and current-state reports, each with a plain
     * error variant and a backup-stopping variant.
     */
    String APPLIANCE_STATE_CHANGE_ERROR = packageName + ".appliance.state.change.error";
    String APPLIANCE_STATE_CHANGE_BACKUP_STOPS = packageName + ".appliance.state.change.backuperror";
    String APPLIANCE_STATE_ERROR = packageName + ".appliance.state.error";
    String APPLIANCE_STATE_BACKUP_STOPS = packageName + ".appliance.state.backuperror";
    String APPLIANCE_INVALID_STATE = packageName+".appliance.invalid.state";

    //Task names:
    String NW_EDIT_BACKUP_TASK = "Edit_Backup_Task";
    /**
     * Task names from here to Integrity_Task are bare literals with no packageName prefix, so they
     * never collide with the dotted IDs; NW_BACKUP_TASK is "Backup_Task", whereas
     * BACKUP_TASK_TYPE_ID is packageName + ".backup".
     */
    String NW_BACKUP_TASK = "Backup_Task";
    String NW_SCHEDULED_BACKUP_TASK = "Scheduled_Backup_Task";
    String NW_REPLICATION_SOURCE_TASK = "Replication_Source_Task";
    String NW_REPLICATION_DESTINATION_TASK = "Replication_Destination_Task";
    String NW_REPLICATION_RECOVERY_TASK = "Replication_Recovery_Task";
    String NW_SCHEDULED_REPLICATION_SOURCE_TASK = "Scheduled_Replication_Source_Task";
    String NW_SCHEDULED_REPLICATION_DESTINATION_TASK = "Scheduled_Replication_Destination_Task";
    String NW_BACKUP_VERIFICATION_TASK = "Backup_Verification_Task";
    String NW_SCHEDULED_BACKUP_VERIFICATION_TASK = "Scheduled_Backup_Verification_Task";
    String NW_RESTORE_TASK = "Restore_Task";
    String NW_INTEGRITY_TASK = "Integrity_Task";

    //Task Custom Fields:
    String NW_CUSTOM_TASK_FIELD_TASK_TYPE = "com.selnenia.emc.nw.taskType";
    /**
     * These custom-field keys, and the task-type key above them, are written as literals rather
     * than built from packageName. The task-type key ends in a camel-case segment, while most of
     * the rest use dotted lower case.
     */
    String NW_CUSTOM_TASK_FIELD_WORK_ORDER_ID = "com.selnenia.emc.nw.workOrderId";
    String NW_CUSTOM_TASK_FIELD_CANCEL = "com.selnenia.emc.nw.cancel";
    String NW_CUSTOM_TASK_FIELD_JOB_NAME = "com.selnenia.emc.nw.job.name";
    String NW_CUSTOM_TASK_FIELD_CLIENT_NAME = "com.selnenia.emc.nw.client.name";
    String NW_CUSTOM_TASK_FIELD_BACKUP_DATE = "com.selnenia.emc.nw.backup.date";
    String NW_CUSTOM_TASK_FIELD_TARGET_HOST = "com.selnenia.emc.nw.target.host";

    /**
     * Email report keys cover timer failures and send failures separately.
     */
    String EMAIL_REPORT_TIMER_ERROR = packageName + ".email.timer.error";
    String EMAIL_SEND_REPORT_ERROR = packageName + ".email.report.error";

    /**
     * Within the integrity group, INTEGRITY_CHECK_NORMAL is the only key without an ".error"
     * suffix.
     */
    String INTEGRITY_CHECK_NOT_FOUND = packageName + ".integrity.notfound.error";
    String INTEGRITY_VALIDATION_CANCELLED = packageName + ".integrity.cancelled.error";
    String INTEGRITY_VALIDATION_COMPLETED_WITH_ERRORS = packageName + ".integrity.validation.error";
    String INTEGRITY_CHECK_OUTDATED = packageName + ".integrity.outdated.error";
    String INTEGRITY_CHECK_NORMAL = packageName + ".integrity.normal";
    String INTEGRITY_INVALID_VDR_STATE = packageName + ".integrity.invalid.vdr.state.error";

    //Capacity related string values:
    String CAPACITY_OK = packageName + ".capacity.ok";
    /**
     * Capacity levels run ok, warn, alert and full, each a separate key under ".capacity.".
     */
    String CAPACITY_WARN = packageName + ".capacity.warn";
    String CAPACITY_ALERT = packageName + ".capacity.alert";
    String CAPACITY_FULL = packageName + ".capacity.full";

    /**
     * The DAT fault key lives under ".fault.dat." rather than extending DAT_EVENT_TYPE_ID, so its
     * text does not begin with packageName + ".dat.".
     */
    String DAT_EVENT_TYPE_ID = packageName + ".dat";
    String DAT_FAULT_PERF_FAILED_TYPE_ID = packageName + ".fault.dat.performance.failed";
    /**
     * Performance outcomes have three keys: passed, conditional and failed.
     */
    String PERFORMANCE_PASSED = packageName + ".performance.passed";
    String PERFORMANCE_CONDITIONAL = packageName + ".performance.conditional";
    String PERFORMANCE_FAILED = packageName + ".performance.failed";
    String DATASTORE_OK = packageName + ".datastore.ok";
    String DATASTORE_ALERT = packageName + ".datastore.alert";
    /**
     * Each monitored service below has one down key and one up key that share the same middle
     * segment, so the keys come in pairs through the NETWORKER_SERVER pair.
     */
    String CORE_SERVICES_DOWN = packageName + ".core.services.down";
    String CORE_SERVICES_UP = packageName + ".core.services.up";
    String MGMT_SERVICES_DOWN = packageName + ".mgmt.services.down";
    String MGMT_SERVICES_UP = packageName + ".mgmt.services.up";
    String FS_SERVICES_DOWN = packageName + ".fs.services.down";
    String FS_SERVICES_UP = packageName + ".fs.services.up";
    String FLR_SERVICES_DOWN = packageName + ".flr.services.down";
    String FLR_SERVICES_UP = packageName + ".flr.services.up";
    String MAINT_SERVICES_DOWN = packageName + ".maint.services.down";
    String MAINT_SERVICES_UP = packageName + ".maint.services.up";
    String BACKUP_SCHEDULER_DOWN = packageName + ".backup.scheduler.down";
    String BACKUP_SCHEDULER_UP = packageName + ".backup.scheduler.up";
    String BACKUP_RECOVERY_SERVICES_DOWN = packageName + ".backuprecovery.services.down";
    String BACKUP_RECOVERY_SERVICES_UP = packageName + ".backuprecovery.services.up";
    String REPLICATION_SERVICES_DOWN = packageName + ".replication.services.down";
    String REPLICATION_SERVICES_UP = packageName + ".replication.services.up";
    String NETWORKER_SERVER_DOWN = packageName + ".networker.server.down";
    String NETWORKER_SERVER_UP = packageName + ".networker.server.up";

    /**
     * TASK_ERROR sits under ".fault." like the DAT fault key, while the cancellation key sits
     * under ".task.".
     */
    String  TASK_CANCELLED_EVENT = packageName + ".task.cancelled";
    String  TASK_ERROR = packageName + ".fault.taskfault";

    /**
     * Holds the same text as packageName itself, so it follows any change to that prefix.
     */
    String EXTENSION_KEY = packageName;

    //Hardware Expansion event type names:
    String HW_EXPANSION_CHECKPOINT = packageName + ".expansion.checkpoint";
    /**
     * Step keys for hardware expansion share ".expansion.", which differs from the
     * ".hardware.expansion." segment of CAPACITY_EXPANSION_ERROR and from the single-word
     * ".hardwareexpansion" of HW_EXPANSION_TASK_ID.
     */
    String HW_EXPANSION_ADD_DISKS = packageName + ".expansion.adddisks";
    String HW_EXPANSION_CONFIG_DISKS = packageName + ".expansion.configdisks";
    String HW_EXPANSION_CPUM = packageName + ".expansion.cpum";
    String HW_EXPANSION_RESIZE_DISKS = packageName + ".expansion.resizedisks";
    /**
     * This config key is not the grow-disk key plus ".config": it ends ".growdisk.config" while
     * HW_EXPANSION_GROWDISK ends ".grow.disks". The remove-disks pair below does follow the
     * base-plus-".config" form.
     */
    String HW_EXPANSION_GROWDISK_CONFIG = packageName + ".expansion.growdisk.config";
    String HW_EXPANSION_GROWDISK = packageName + ".expansion.grow.disks";
    String HW_EXPANSION_PRECHECK = packageName + ".expansion.precheck";
    String HW_EXPANSION_REMOVE_DISKS = packageName + ".expansion.removedisks";
    String HW_EXPANSION_REMOVE_DISKS_CONFIG = packageName + ".expansion.removedisks.config";

    /**
     * Task type IDs use present-tense segments such as ".backup" and ".restore", while the
     * matching event type IDs use past tense, ".backedup" and ".restored".
     */
    String EDIT_BACKUP_TASK_TYPE_ID = packageName + ".edit.backup";
    String BACKUP_TASK_TYPE_ID = packageName + ".backup";
    String BACKUP_EVENT_TYPE_ID = packageName + ".backedup";
    /**
     * The VM variant extends the backup event ID with ".vm", giving packageName + ".backedup.vm".
     */
    String BACKUP_VM_EVENT_TYPE_ID = packageName + ".backedup.vm";
    String SCHEDULED_BACKUP_TASK_TYPE_ID = packageName + ".scheduledbackup";
    String RESTORE_TASK_TYPE_ID = packageName + ".restore";
    String INTEGRITY_TASK_TYPE_ID = packageName + ".integritycheck";

    String HW_EXPANSION_TASK_ID = packageName + ".hardwareexpansion";

    String REPLICATION_SOURCE_TASK_TYPE_ID = packageName + ".replication.source";
    /**
     * The specific variants append ".specific" to the plain source task IDs, both here and in the
     * scheduled group below.
     */
    String REPLICATION_SOURCE_SPECIFIC_TASK_TYPE_ID = packageName + ".replication.source.specific";
    String REPLICATION_DESTINATION_TASK_TYPE_ID = packageName + ".replication.destination";

    String REPLICATION_SOURCE_EVENT_TYPE_ID = packageName + ".replicated.source";
    String REPLICATION_DESTINATION_EVENT_TYPE_ID = packageName + ".replicated.destination";

    String SCHEDULED_REPLICATION_SOURCE_TASK_TYPE_ID = packageName + ".scheduledreplication.source";
    String SCHEDULED_REPLICATION_SOURCE_SPECIFIC_TASK_TYPE_ID = packageName + ".scheduledreplication.source.specific";
    String SCHEDULED_REPLICATION_DESTINATION_TASK_TYPE_ID = packageName + ".scheduledreplication.destination";

    /**
     * Verification uses ".verification" for the task type and ".verified" for the event type.
     */
    String BACKUP_VERIFICATION_TASK_TYPE_ID = packageName + ".verification";
    String BACKUP_VERIFICATION_EVENT_TYPE_ID = packageName + ".verified";
    String SCHEDULED_BACKUP_VERIFICATION_TASK_TYPE_ID = packageName + ".scheduledverification";

    String RESTORE_EVENT_TYPE_ID = packageName + ".restored";
    /**
     * Derived keys must stay below the key they extend, because a static initializer may not use a
     * later-declared field by its simple name. Here ".backedup" plus ".error" gives packageName +
     * ".backedup.error".
     */
    String BACKUP_EVENT_TYPE_ERROR_ID = BACKUP_EVENT_TYPE_ID + ".error";

    /**
     * Built on RESTORE_TASK_TYPE_ID, so the value is packageName + ".restore.error", not an
     * extension of RESTORE_EVENT_TYPE_ID's ".restored".
     */
    String RESTORE_EVENT_TYPE_ERROR_ID = RESTORE_TASK_TYPE_ID + ".error";
    String REPLICATION_SOURCE_EVENT_TYPE_ERROR_ID = REPLICATION_SOURCE_EVENT_TYPE_ID + ".error";
    String BACKUP_VERIFICATION_EVENT_TYPE_ERROR_ID = BACKUP_VERIFICATION_EVENT_TYPE_ID + ".error";
    /**
     * Started keys add ".running" to a task type ID; for backup this gives packageName +
     * ".backup.running".
     */
    String BACKUP_EVENT_TASK_STARTED = BACKUP_TASK_TYPE_ID + ".running";
    /**
     * Adding ".vm.running" to the task ID gives ".backup.vm.running", while
     * BACKUP_VM_EVENT_TYPE_ID is ".backedup.vm", so the two VM keys share only packageName.
     */
    String BACKUP_VM_EVENT_TASK_STARTED = BACKUP_TASK_TYPE_ID + ".vm.running";
    String RESTORE_EVENT_TASK_STARTED = RESTORE_TASK_TYPE_ID + ".running";
    String REPLICATION_SOURCE_EVENT_TASK_STARTED = REPLICATION_SOURCE_TASK_TYPE_ID + ".running";
    String REPLICATION_DESTINATION_EVENT_TASK_STARTED = REPLICATION_DESTINATION_TASK_TYPE_ID + ".running";
    String BACKUP_VERIFICATION_EVENT_TASK_STARTED = BACKUP_VERIFICATION_TASK_TYPE_ID + ".running";
    /**
     * Gives packageName + ".verification.verify", a sibling of the verification running key under
     * the same task ID.
     */
    String BACKUP_VERIFICATION_EVENT_VERIFY = BACKUP_VERIFICATION_TASK_TYPE_ID + ".verify";

    //Integrity check event type names:
    String INTEGRITY_EVENT_TYPE_ID = packageName + ".integrity";
    /**
     * Built from INTEGRITY_TASK_TYPE_ID, so the value is ".integritycheck.running", not an
     * extension of INTEGRITY_EVENT_TYPE_ID's ".integrity".
     */
    String INTEGRITY_EVENT_STARTED_ID = INTEGRITY_TASK_TYPE_ID + ".running";
    String INTEGRITY_EVENT_ERROR_ID = INTEGRITY_TASK_TYPE_ID + ".error";

    //Replication Recovery event type names:
    String REPLICATION_RECOVERY_TASK_TYPE_ID = packageName + ".replication.recovery";
    /**
     * Recovery keys extend REPLICATION_RECOVERY_TASK_TYPE_ID; this one becomes packageName +
     * ".replication.recovery.task.completed".
     */
    String REPLICATION_RECOVERY_TASK_EVENT_COMPLETED = REPLICATION_RECOVERY_TASK_TYPE_ID + ".task.completed";
    String REPLICATION_RECOVERY_TASK_EVENT_COMPLETED_ALL_BACKUPS = REPLICATION_RECOVERY_TASK_TYPE_ID + ".task.completed.allbackups";
    String REPLICATION_RECOVERY_TASK_EVENT_FAILED = REPLICATION_RECOVERY_TASK_TYPE_ID + ".task.failed";
    String REPLICATION_RECOVERY_TASK_STARTED = REPLICATION_RECOVERY_TASK_TYPE_ID + ".running";
    String REPLICATION_RECOVERY_TASK_STARTED_ALL_BACKUPS = REPLICATION_RECOVERY_TASK_TYPE_ID + ".running.allbackups";
    /**
     * Distinct from the ".task.failed" key above: this one is ".replication.recovery.failed" with
     * no ".task" segment.
     */
    String REPLICATION_RECOVERY_FAILED = REPLICATION_RECOVERY_TASK_TYPE_ID + ".failed";

    /**
     * Holds the same string as NW_CUSTOM_TASK_FIELD_JOB_NAME, so the two names are interchangeable
     * and equal under equals.
     */
    String TASK_MESSAGE_KEY = NW_CUSTOM_TASK_FIELD_JOB_NAME;
    String TASK_DESCRIPTION = packageName + ".task.description";

    //License Information
    String LICENSE_HOST_NO_NW = packageName + ".license.host.invalid";
    /**
     * The license host keys end in "invalid" and "valid"; the VM limit keys below use the same two
     * endings under ".vmlimit.".
     */
    String LICENSE_HOST_OK_NW = packageName + ".license.host.valid";

    String PROTECTED_VM_LIMIT_RESPECTED = packageName + ".vmlimit.valid";
    String PROTECTED_VM_LIMIT_EXCEEDED = packageName + ".vmlimit.invalid";

    //Replication
    String REPLICATE_RECOVERY_SOURCE_NOT_AVAILABLE = packageName + ".replicate.recovery.source.not.available";
    /**
     * Its text starts with the same segments as REPLICATION_RECOVERY_TASK_TYPE_ID, but it is built
     * directly from packageName, so editing that task ID leaves it unchanged.
     */
    String REPLICATION_RECOVERY_PARTIAL = packageName + ".replication.recovery.partial";


    //Monitoring
    String SERVICE_STOPPED = packageName + ".service.stopped";

    //Restore
    String BACKUP_ALREADY_EXISTS = packageName + ".backup.already.exists";

    //compatability check between source and target appliances
   String CHECK_INCOMPATIBLE_SOURCE_TARGET_COMBINATION_DDR_ERROR= packageName + ".check.DD.compatibility";
}
