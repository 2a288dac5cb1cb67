/*
 * Collects the string names of recovery attributes, used as XML element names and as keys of the
 * values map that ValuesSupplierBean builds. Dotted keys for nested beans are built with formFqn,
 * the same joiner ValuesSupplierBean uses. Constants such as FQN_BACKUP_ID therefore match the
 * keys getValues produces when a BackupInstance sits under a backupInstance element. A host-name
 * check is also offered, which resolves the name through InetAddress.
 */
package com.emc.nw.webapi.xml.recover;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringJoiner;

public class RecoveryAttributes {
	public static final String RECOVER_REQUESTOR = "recoverRequestor";
	public static final String RECOVER_COMMAND = "recoverCommand";
	public static final String RECOVER_OPTIONS = "recoverOptions";
	public static final String PERSIST_RESOURCE = "persistResource";
	public static final String TENANT = "tenant";
	public static final String RECOVER_SCHEDULE = "schedule";
	public static final String RESOURCEID = "resourceId";
	public static final String RECOVER_STDIN = "recoverStdin";
	public static final String RECOVER_HARD_STOP_TIME = "recoverHardStopTime";
	public static final String RECOVER_STDIN_MBT = "recoverStdinMBT";
	public static final String CORRELATED_BACKUP_INSTANCES = "correlateBackupInstances";
	public static final String NAME = "name";
	public static final String RECOVERY_START_TIME = "recoveryStartTime";
	public static final String RECOVERY_TYPE = "recoveryType";
	public static final String RECOVERY_DESTINATION = "recoveryDestination";
	public static final String SOURCE_CLIENT = "sourceClient";

	public static final String TIME_STAMP_BASED_GRANULAR_RECOVERY = "timeStampBasedGranularRecover";
	public static final String TIMESTAMP = "timeStamp";
	public static final String SOURCE_CLIENT_RES_ID = "sourceClientResID";
	public static final String DESTINATION_CLIENT = "destinationClientResID";
	public static final String ITEMS_TO_RECOVER = "itemsToRecover";
	public static final String WIZARD_DATA = "wizardData";
	public static final String CLONE_STAGE_RETENTION_TIME = "cloneRetentionTimeToStage";
	public static final String DUPLICATE_FILE_ACTION = "actionForDuplicateItems";

	/**
	 * These three are used together: BackupInstance annotates its getters with BACKUP_ID and
	 * INSTANCE_ID, and BACKUP_INSTANCE is the prefix for the dotted keys below.
	 */
	public static final String BACKUP_INSTANCE = "backupInstance";
	public static final String BACKUP_ID = "backupID";
	public static final String INSTANCE_ID = "instanceID";

	public static final String PASSPHRASE_FOR_AES = "passphrase";
	public static final String INDEX_NAMESPACE = "namespace";
	public static final String TARGET_VOLUME = "targetVolume";
	public static final String APPLICATION_INFO = "recoverApplicationInfo";
	public static final String SERVER = "server";

	public static final String STORAGE_NODE = "storageNode";
	public static final String POOL_FOR_STAGING = "poolForStaging";
	public static final String STAGING_ONLY = "stageOnly";

	public static final String NDMP_VERIFY_INDEX_DB = "verifyIndexDB";
	public static final String NDMP_USE_IPV4 = "useIPv4";
	public static final String NDMP_OPTIONS = "NDMPOptions";

	/**
	 * These are computed once at class load by joining with a period, giving
	 * NDMPOptions.verifyIndexDB and NDMPOptions.useIPv4. They match getValues keys only when the
	 * NDMPOptions bean is exposed under an element named NDMP_OPTIONS.
	 */
	public static final String FQN_NDMP_VERIFY_INDEX_DB = RecoveryAttributes.formFqn(NDMP_OPTIONS,NDMP_VERIFY_INDEX_DB); // NDMPOptions.verifyIndexDB
	public static final String FQN_NDMP_USE_IPV4 = RecoveryAttributes.formFqn(NDMP_OPTIONS,NDMP_USE_IPV4); // NDMPOptions.useIPv4

	public static final String FQN_BACKUP_ID = RecoveryAttributes.formFqn(BACKUP_INSTANCE,BACKUP_ID); // backupInstance.backupID
	public static final String FQN_INSTANCE_ID = RecoveryAttributes.formFqn(BACKUP_INSTANCE,INSTANCE_ID); // backupInstance.instanceID


	/**
	 * These yield timeStampBasedGranularRecover.sourceClientResID and
	 * timeStampBasedGranularRecover.timeStamp.
	 */
	public static final String FQN_SOURCE_CLIENT_ID = RecoveryAttributes.formFqn(TIME_STAMP_BASED_GRANULAR_RECOVERY, SOURCE_CLIENT_RES_ID);
	public static final String FQN_TIMESTAMP = RecoveryAttributes.formFqn(TIME_STAMP_BASED_GRANULAR_RECOVERY, TIMESTAMP);


	public static final String DEBUG_LEVEL = "debugLevel";
	public static final String DEBUG = "debug";

	/*
	 * Below are VSS Specific recovery attributes
	 */
	public static final String BACKUP_TIME_STAMP = "backupTimeStamp" ;
	public static final String NMM_DBNAME = "dbName" ;
	public static final String NMM_SNAP_TYPE = "snapType" ;
	public static final String PATH_TO_RECOVER = "pathToRecover" ;


	/*
	 * Below are NMMSQL  Specific recovery attributes
	 */
	public static final String SQLVDI_RECOVERY_MODE = "recoveryMode" ;
	public static final String SQLVDI_RESTORE_POOL = "restorePool" ;
	public static final String SQLVDI_START_TIME_FOR_RECOVERY = "startTimeForRecovery" ;
	public static final String SQLVDI_VERIFY_ONLY = "verifyOnly" ;
	public static final String SQLVDI_CLOSE_SQL_CONNECTIONS = "closeSqlConnections" ;
	/**
	 * Helper method to form the key value to be used to add to the properties list to be passed on to the recovery
	 * @param attrs The attributes needed in the fully qualified name i.e., {@code fqn}
	 * @return A period separated and as described above name ensuring an empty trim is never added to the fqn
	 */
	public static String formFqn(String... attrs){
		// With no arguments, or only blank ones, the joiner yields an empty string.
		StringJoiner sj = new StringJoiner(".");
		for(int i = 0 ; i < attrs.length ; i++){
			// Null or blank parts are skipped, but kept parts are added untrimmed, e.g.
			// formFqn("", "a", null, " b") gives "a. b".
			if(attrs[i] == null || attrs[i].trim().isEmpty()) continue;
			sj.add(attrs[i]);
		}
		return sj.toString();
	}

	/**
	 * Returns true when the name resolves to an address, and false when it is empty or resolution
	 * throws UnknownHostException. Resolving may perform a DNS lookup, while an IP literal is
	 * parsed without one.
	 */
	public static boolean isValidHostName(String hostName) {
		boolean retValue = false;
		try{
			InetAddress address=InetAddress.getByName(hostName);
			// InetAddress.getByName returns the loopback address for an empty string instead of
			// throwing, so emptiness has to be rejected separately after the lookup.
			if(hostName == null || hostName.isEmpty()) {
				retValue = false;
			}else if(address instanceof Inet4Address ||
								address instanceof Inet6Address ||
								InetAddress.getByName(hostName) != null) {
				retValue = true;
			}
		}catch(UnknownHostException e) {
			retValue = false;
		}

		return retValue;
	}
}
