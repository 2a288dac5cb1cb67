/*
 * Reports the progress of multiple-VM backup tasks to the log.
 */
package com.emc.nw.schedule.TaskMonitors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no state besides its logger; each method only writes one info line.
 */
public class BackupTaskMonitor {

	private static final Log log = LogFactory.getLog(BackupTaskMonitor.class);

	/**
	 * Counts are logged as given, for example 3 and 10 yield 3 of 10 VM backups completed.
	 */
	public void processRunningMultipleVmBackups(String backupJobName, String taskId, int completedCount, int totalCount) {
		log.info("Backup job " + backupJobName + ", task " + taskId + ": " + completedCount + " of " + totalCount
				+ " VM backups completed.");
	}

	/**
	 * Logs the closing line for the task, without counts.
	 */
	public void processCompletedMultipleVmBackups(String backupJobName, String taskId) {
		log.info("Backup job " + backupJobName + ", task " + taskId + ": all VM backups completed.");
	}
}
