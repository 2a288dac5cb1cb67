/*
 * Holds the fixed strings that name job attributes, recover-application item fields, read/write
 * session attributes, job indication fields and job types, plus a few flag and sentinel values.
 * Code that stores or looks up job data uses these strings as keys or compares against them, so
 * each value must match exactly, including case and spaces. Every field is a compile-time
 * constant, so Java copies the value into each class that reads it, and changing a value here
 * takes effect in a user class only after that class is recompiled. The class holds no state and
 * has no methods. Two constants share the value "session id" (JOBATTR_VPROXY_MOUNT_SESSION_ID and
 * JOBATTR_RM_SESSIONID), so a map keyed by these strings treats them as one key.
 */
package com.emc.nw.comm.constant;

/**
 * This class contains Jobdb constants
 */

public class JobdbConst {
	
	/*****************
	 * Job attribute names
	 */
	// Adhoc job 
	public static final String JOBATTR_ADHOC_JOB = "adhoc job";
	
	// Actual exit code
	public static final String JOBATTR_ACT_EXIT_CODE = "actual exit code";
	
	// Automatic Flag
	public static final String JOBATTR_AUTOMATIC_FLAG = "automatic";
	
	// Client name
	public static final String JOBATTR_CLIENTNAME = "NW Client name/id";
	
	// Completion severity
	public static final String JOBATTR_COMPLETION_SEVERITY = "completion severity";
	
	// Completion status
	public static final String JOBATTR_COMPLETION_STATUS = "completion status";
	
	// Checkpoint restart ID
	public static final String JOBATTR_CR_ID = "Checkpoint restart ID";
	
	// Checkpoint restart sequence number
	public static final String JOBATTR_CR_SEQ = "Checkpoint restart sequence";
	
	// Data size
	public static final String JOBATTR_DATA_SIZE = "data size";
	
	// Data protection policy name
	public static final String JOBATTR_DATA_PROTECTION_POLICY_NAME = "data protection policy name";
	
	// Dependent job id
	public static final String JOBATTR_DEPENDENT_JOB_ID = "dependent job id";
	
	// Device family
	public static final String JOBATTR_DEVICE_FAMILY = "device family";
	
	// Device type
	public static final String JOBATTR_DEVICE_TYPE = "device type";
	
	// End time
	public static final String JOBATTR_END_TIME = "end time";
	
	// Flag of whether exit code is known.
	public static final String JOBATTR_EXIT_STAT_KNOWN = "exit code known";
	
	// Host
	public static final String JOBATTR_HOST="host";
	
	// # of files or directories added/updated with data
	public static final String JOBATTR_ITEM_COUNT = "file count"; 
	
	// Input flag
	public static final String JOBATTR_INPUT_FLAG = "input flag";
	
	// Authtype
	public static final String JOBATTR_JOB_AUTHTYPE = "authtype";
	
	// Command (job name)
	public static final String JOBATTR_JOB_CMD = "command";
	
	// Job id
	public static final String JOBATTR_JOB_ID = "job id";
	
	// NetWorker job log file
	public static final String JOBATTR_JOB_LOGFILE = "job log file";
	
	// NetWorker job output file
	public static final String JOBATTR_JOB_OUTPUT="job output";
	
	// NetWorker job state
	public static final String JOBATTR_JOB_STATE="job state";
	
	// NDMP flag
	public static final String JOBATTR_NDMP_FLAG = "ndmp flag";
	
	// Parent job id
	public static final String JOBATTR_PARENT_JOB_ID = "parent job id";
	
	// Data protection policy action"s name
	public static final String JOBATTR_POLICY_ACTION_NAME = "policy action name";

	// Previous job id
	public static final String JOBATTR_PREVIOUS_JOB_ID = "previous job id";
	
	// Activity's progress
	public static final String JOBATTR_PROGRESS = "activity progress";
	
	// Restricted data zone
	public static final String JOBATTR_RDZ = "restricted data zone";
	
	// Recover application item status
	public static final String JOBATTR_RECOVER_APP_ITEM_STATUS = "recover app item status";
	
	// Root job id
	public static final String JOBATTR_ROOT_JOB_ID = "root job id";
	
	//Root parent job id
	public static final String JOBATTR_ROOT_PARENT_JOB_ID="root parent job id";
	
	// Remote passwd
	public static final String JOBATTR_RPWD = "remote password";
	
	// Remote user
	public static final String JOBATTR_RUSER = "remote user";
	
	// Spawned by savegrp jobs
	public static final String JOBATTR_SGRP_SPAWNED = "savegrp spawned";
	
	// Sibling id
	public static final String JOBATTR_SIBLING_JOB_ID = "sibling job id";
	
	// SSID
	public static final String JOBATTR_SSID = "SSID";
	
	// Stdin/stdout/stderr redirection status
	public static final String JOBATTR_STDIO_REDIR="redirect stdio";
	
	// Start time
	public static final String JOBATTR_START_TIME="start time";
	
	// Reason job was terminated
	public static final String JOBATTR_TERMINATE_REASON = "Reason job was terminated";
	
	// Userid
	public static final String JOBATTR_USERID="userid";
	
	// VProxy error messages
	public static final String JOBATTR_VPROXY_ERROR_MESSAGES = "vproxy error messages";
	
	// VRA management administrator account"s password
	public static final String JOBATTR_VPROXY_MANAGEMENT_ADMIN_PASSWD = "vproxy admin passwd";
	
	// VRA management root account"s password
	public static final String JOBATTR_VPROXY_MANAGEMENT_ROOT_PASSWD = "vproxy root passwd";
	
	// VProxy backup configuration, proxy host
	public static final String JOBATTR_VPROXY_BACKUP_CONFIG_PROXY_HOST = "proxy_hostname";

	// The host of VRA to login through SSH
	public static final String JOBATTR_VPROXY_MOUNT_CONFIG_VPROXY_LOGIN_HOST = "vproxy host";
	
	// The administrator account"s password of the target VM to be backed up
	public static final String JOBATTR_VPROXY_MOUNT_CONFIG_VPROXY_TARGET_VM_INFO_VM_ADMIN_PASSWD = "target vm admin passwd";
		
	// The moref of the target VM to be backed up by VRA
	public static final String JOBATTR_VPROXY_MOUNT_CONFIG_VPROXY_TARGET_VM_INFO_VM_MOREF = "target vm moref";
	
	// The name of the target VM to be backed up by VRA
	public static final String JOBATTR_VPROXY_MOUNT_CONFIG_VPROXY_TARGET_VM_INFO_VM_NAME = "target vm name";
	
	// The non-administrator account"s password of the target VM to be backed up
	public static final String JOBATTR_VPROXY_MOUNT_CONFIG_VPROXY_TARGET_VM_INFO_VM_PASSWD = "target vm passwd";
	
	// The non-administrator account"s name of the target VM to be backed up
	public static final String JOBATTR_VPROXY_MOUNT_CONFIG_VPROXY_TARGET_VM_INFO_VM_USER = "target vm userid";
	
	// vCenter host
	public static final String JOBATTR_VPROXY_MOUNT_CONFIG_VPROXY_VCENTER_CONFIG_HOST = "vCenter host";
	
	// The state of mount command applied on a backup of VRA backup
	public static final String JOBATTR_VPROXY_MOUNT_STATE = "mount state";
	
	// The state of "mount" command is failed because the administrator account"s name of the target VM to be backed up is incorrect
	public static final String JOBATTR_VPROXY_MOUNT_STATE_INVALID_TARGET_VM_ADMIN_USERID = "mount state invalid target vm admin userid";
	
	// The state of "mount" command is failed because the non-administrator account"s name of the target VM to be backed up is incorrect
	public static final String JOBATTR_VPROXY_MOUNT_STATE_INVALID_TARGET_VM_USERID = "mount state invalid target vm userid";
	
	// The state of "mount" command, which is succeeded, needs further operations on the target VM.
	public static final String JOBATTR_VPROXY_MOUNT_STATE_TARGET_VM_INSTALL_REQUIRED = "mount state target vm install required";
	
	// The session id of the mounted backup
	public static final String JOBATTR_VPROXY_MOUNT_SESSION_ID = "session id";
	
	// VRA Backup descriptor
	public static final String JOBATTR_VPROXY_INSPECT_DESCRIPTOR_JSON = "inspect backup descriptor";
	
	// VRA FLR recover session id
	public static final String JOBATTR_VPROXY_RECOVER_SESSION_ID = "flr recover session id";
	
	// Workflow name
	public static final String JOBATTR_WORKFLOW_NAME = "workflow name";
	
	// Missed clients
	public static final String JOBATTR_MISSED_CLIENTS = "missed clients";
	
	// Disabled clients
	public static final String JOBATTR_DISABLED_CLIENTS = "disabled clients";
	
	// Completion report
	public static final String JOBATTR_COMPLETION_REPORT = "completion report";
	
	/***
	 * Recover application attributes
	 */
	public static final String RAPATTR_TYPE = "type";
	/**
	 * Together with RAPATTR_TYPE, these keys name the fields of a recover application item. Unlike
	 * most keys in this class they are single bare words and carry no qualifier.
	 */
	public static final String RAPATTR_NAME = "name";
	/**
	 * The level is stored under the key "level" as a string key like the others, and this class
	 * places no limit on the value kept under it.
	 */
	public static final String RAPATTR_LEVEL = "level";
	
	/**************
	 * Read/write activity attributes
	 */
	// Current amount
	public static final String JOBATTR_RM_AMOUNT = "current read/write total";
	
	// Number of files being recovered
	public static final String JOBATTR_RM_AMOUNT_FILES = "recover file count";
	
	// Client name
	public static final String JOBATTR_RM_CNAME = "client name";
	
	// Completed percentage
	public static final String JOBATTR_RM_COMPLETED = "completed";
	
	// Compression ratio
	public static final String JOBATTR_RM_COMPRESS_RATIO = "compression ratio";
	
	// Device path
	public static final String JOBATTR_RM_DEVICE = "Device path";
	
	// Session end time
	public static final String JOBATTR_RM_END = "Session end time";
	
	// Extended information
	public static final String JOBATTR_RM_EXTENDED_INFO = "extended information";
	
	// Save group name
	public static final String JOBATTR_RM_GRPNAME = "savegroup name";
	
	// Job id
	public static final String JOBATTR_RM_JOBID = "Jobid from session info";
	
	// Session mode
	public static final String JOBATTR_RM_MODE = "Session mode";
	
	// Number of volumes used
	public static final String JOBATTR_RM_NUM_VOLUMES = "number of volumes used";
	
	// Pool name
	public static final String JOBATTR_RM_POOL = "current pool";
	
	// Session transfer rate
	public static final String JOBATTR_RM_RATE = "transfer rate";
	
	// Session id
	public static final String JOBATTR_RM_SESSIONID = "session id";
	
	// SSID
	public static final String JOBATTR_RM_SSID = "saveset id";
	
	// SSNAME
	public static final String JOBATTR_RM_SSNAME = "saveset name";
	
	// Session start time
	public static final String JOBATTR_RM_START = "Session start time";
	
	// Total
	public static final String JOBATTR_RM_TOTAL = "total amount to be read/written";
	
	// Total number of files for a recover
	public static final String JOBATTR_RM_TOTAL_FILES = "recover file total";
	
	// Number of volumes needed
	public static final String JOBATTR_RM_TOTAL_VOLUMES = "total volumes needed";
	
	// Volume name
	public static final String JOBATTR_RM_VOLNAME = "volume name";

	/*****************
	 * Job Indication attributes
	 */

	// producer job id
	public static final String JOBATTR_IND_OWNER_ID="producer jobid";
	
	// Catalog identifier
	public static final String JOBATTR_INDICATION_CAT_ID="catalog identifier";
	
	// Message id
	public static final String JOBATTR_MESSAGE_ID="message id";

	// Message catalog number
	public static final String JOBATTR_MSG_CAT_NO="message catalog number";
	
	// message string
	public static final String JOBATTR_MSG_STRING="message string";

	// NetWorker component tag
	public static final String JOBATTR_NW_COMPONENT="NW component tag";

	// Severity
	public static final String JOBATTR_SEVERITY="severity";

	// Timestamp
	public static final String JOBATTR_TIMESTAMP="timestamp";

	/************
	 * Job session information
	 */
	public static final String JOBSESSION_INFO ="session info";

	/************************
	 * Job types
	 */
	public static final String JOBTYPE_ACTION_JOB = "action job";
	/**
	 * The job type values are matched as exact strings, and several mix case ("BMR job", "VSS
	 * job", "Client push master job"), so any comparison must keep the case shown.
	 */
	public static final String JOBTYPE_ARCHIVE_JOB = "archive job";
	public static final String JOBTYPE_BACKUP_ACTION_JOB = "backup action job";
	/**
	 * This type is not listed in ALL_JOBTYPES, so code that walks that array never visits it.
	 */
	public static final String JOBTYPE_BMR_JOB = "BMR job";
	public static final String JOBTYPE_BOOTSTRAP_JOB = "bootstrap save job";
	/**
	 * The constant is declared with no space before the equals sign. The value is still an
	 * ordinary string, and it is included in ALL_JOBTYPES.
	 */
	public static final String JOBTYPE_CHECK_CONNECTIVITY_ACTION_JOB= "check connectivity action job";
	public static final String JOBTYPE_CLONE_JOB = "clone job";
	/**
	 * The three client push types differ only in their middle word (client, master, worker), so a
	 * match on the prefix "Client push" alone would hit all three.
	 */
	public static final String JOBTYPE_CPCLIENT_JOB = "Client push client job";
	public static final String JOBTYPE_CPMASTER_JOB = "Client push master job";
	public static final String JOBTYPE_CPWORKER_JOB = "Client push worker job";
	public static final String JOBTYPE_DEVICE_JOB = "device job";
	public static final String JOBTYPE_DISCOVER_ACTION_JOB = "discover action job";
	public static final String JOBTYPE_GENERATE_INDEX_ACTION_JOB = "generate index action job";
	/**
	 * The value "job indication" is the only type string that starts with "job" and does not end
	 * with it. This type is also left out of ALL_JOBTYPES.
	 */
	public static final String JOBTYPE_INDICATION = "job indication";
	public static final String JOBTYPE_NOTIFICATION_JOB = "notification job";
	public static final String JOBTYPE_POLICY_JOB = "policy job";
	/**
	 * Both pre job and post job are absent from ALL_JOBTYPES, so a loop over that array skips
	 * them.
	 */
	public static final String JOBTYPE_POST_JOB = "post job";
	public static final String JOBTYPE_PRE_JOB = "pre job";
	public static final String JOBTYPE_PROBE_ACTION_JOB = "probe action job";
	public static final String JOBTYPE_PROBE_JOB = "probe job";
	/**
	 * The value "generic remote command" is the only type string that does not contain the word
	 * "job". A test that checks whether a type ends in " job" would reject it.
	 */
	public static final String JOBTYPE_RCMD_JOB = "generic remote command";
	/**
	 * The value "recover pipe to save job" has no word in common with the constant name RECOPY, so
	 * a search for the constant name will not find this string.
	 */
	public static final String JOBTYPE_RECOPY_JOB = "recover pipe to save job";
	public static final String JOBTYPE_RECOVER_JOB = "recover job";
	public static final String JOBTYPE_REHYD_JOB = "rehydrate job";
	public static final String JOBTYPE_SAVE_JOB = "save job";
	public static final String JOBTYPE_SAVEFS_JOB = "savefs job";
	public static final String JOBTYPE_SAVEGRP_JOB = "savegroup job";
	/**
	 * The words in the value come in the reverse order of the constant name: "index save job"
	 * rather than "save index".
	 */
	public static final String JOBTYPE_SAVEINDEX_JOB = "index save job";
	public static final String JOBTYPE_SNAP_JOB = "snapshot job";
	/**
	 * SSC stands as the constant name for the value "synthetic full job", and the value is the
	 * text that appears in stored data.
	 */
	public static final String JOBTYPE_SSC_JOB = "synthetic full job";
	public static final String JOBTYPE_TASK_JOB = "task job";
	public static final String JOBTYPE_UTILITY_JOB = "utility job";
	public static final String JOBTYPE_VBASAVE_JOB = "vbasave job";
	/**
	 * The vproxy save, mount and recover type values differ only in their middle words, so each
	 * must be compared as a whole string.
	 */
	public static final String JOBTYPE_VPROXYSAVE_JOB = "vproxysave job";
	public static final String JOBTYPE_VPROXYFLR_MOUNT_JOB = "vproxyflr mount job";
	public static final String JOBTYPE_VPROXY_RECOVER_JOB = "vproxy recover job";
	public static final String JOBTYPE_VSS_JOB = "VSS job";
	public static final String JOBTYPE_WORKFLOW_JOB = "workflow job";
	/**
	 * This declaration sits outside the alphabetical order of the list. ALL_JOBTYPES places it
	 * after JOBTYPE_VPROXYSAVE_JOB.
	 */
	public static final String JOBTYPE_VBAUPGRADE_JOB = "vbaupgrade job";
	public static final String JOBTYPE_VPROXY_MANAGEMENT_JOB = "vproxy management job";
	/**
	 * The three vproxyflr types (browse, mount, recover) are declared apart from each other here
	 * but sit together in ALL_JOBTYPES.
	 */
	public static final String JOBTYPE_VPROXYFLR_BROWSE_JOB = "vproxyflr browse job";
	public static final String JOBTYPE_VPROXYFLR_RECOVER_JOB = "vproxyflr recover job";

	/**
	 * Lists 38 of the 42 job type strings declared above. The four missing ones are BMR job, job
	 * indication, pre job and post job. The order follows the constant names, not the string
	 * values. Because final fixes only the array reference, any caller can overwrite an element,
	 * and every later reader of this shared array would then see the new string.
	 */
	public static final String[] ALL_JOBTYPES = { 
		JOBTYPE_ACTION_JOB,
		JOBTYPE_ARCHIVE_JOB,
		JOBTYPE_BACKUP_ACTION_JOB,
		JOBTYPE_BOOTSTRAP_JOB,
		JOBTYPE_CHECK_CONNECTIVITY_ACTION_JOB,
		JOBTYPE_CLONE_JOB,
		JOBTYPE_CPCLIENT_JOB,
		JOBTYPE_CPMASTER_JOB,
		JOBTYPE_CPWORKER_JOB,
		JOBTYPE_DEVICE_JOB,
		JOBTYPE_DISCOVER_ACTION_JOB,
		JOBTYPE_GENERATE_INDEX_ACTION_JOB,
		JOBTYPE_NOTIFICATION_JOB,
		JOBTYPE_POLICY_JOB,
		JOBTYPE_PROBE_ACTION_JOB,
		JOBTYPE_PROBE_JOB,
		JOBTYPE_RCMD_JOB,
		JOBTYPE_RECOPY_JOB,
		JOBTYPE_RECOVER_JOB,
		JOBTYPE_REHYD_JOB,
		JOBTYPE_SAVE_JOB,
		JOBTYPE_SAVEFS_JOB,
		JOBTYPE_SAVEGRP_JOB,
		JOBTYPE_SAVEINDEX_JOB,
		JOBTYPE_SNAP_JOB,
		JOBTYPE_SSC_JOB,
		JOBTYPE_TASK_JOB,
		JOBTYPE_UTILITY_JOB,
		JOBTYPE_VBASAVE_JOB,
		JOBTYPE_VPROXYSAVE_JOB,
		JOBTYPE_VBAUPGRADE_JOB,
		JOBTYPE_VPROXY_MANAGEMENT_JOB,
		JOBTYPE_VPROXYFLR_BROWSE_JOB,
		JOBTYPE_VPROXYFLR_MOUNT_JOB,
		JOBTYPE_VPROXYFLR_RECOVER_JOB,
		JOBTYPE_VPROXY_RECOVER_JOB,
		JOBTYPE_VSS_JOB,
		JOBTYPE_WORKFLOW_JOB
    };
	
	/* Possible values of having a session info for a job. */
	public static final String JOBVAL_SESSION_COMPLETED_NO = "0";
	/**
	 * Whether a job has session info is stored as the strings "0" and "1", not as a boolean. A
	 * check therefore has to compare against these exact strings, and any other text matches
	 * neither constant.
	 */
	public static final String JOBVAL_SESSION_COMPLETED_YES = "1";	
	/**
	 * A job id of 0 marks an id that is not valid. Code that holds job ids as ints can test
	 * against this value instead of against null.
	 */
	public static final int INVALID_JOBID = 0;
	/**
	 * Holds the string form of INVALID_JOBID, for job ids kept as text. It must stay equal to
	 * String.valueOf(INVALID_JOBID). It also has the same value as JOBVAL_SESSION_COMPLETED_NO, so
	 * the string "0" alone does not tell which of the two meanings applies.
	 */
	public static final String INVALID_JOBID_STR = "0";
	
	/* 
	 * Jobdb control constants 
	 */
	/* Env variable to control some job behavior. */
	public static final String NSRENV_JOB_CTRL = "NSR_JOB_CTRL";
	/*
	 * When the flag is on, the jobd will monitor the process exit to
	 * decide if a job is done.
	 */
	public static final String JOBCTRL_END_ON_PROCESS_EXIT = "4";
}
