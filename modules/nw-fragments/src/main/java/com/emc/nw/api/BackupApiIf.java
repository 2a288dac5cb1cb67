package com.emc.nw.api;

import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.Backup;
import com.emc.nw.model.BackupJob;
import com.emc.nw.model.BrowseBase;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.VDR;
import com.emc.nw.model.browse.BrowseResponse;
import com.emc.nw.model.error.StringList;
import com.emc.nw.model.error.VdrOperationResult;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * For Networker devices, do not use method signatures with an unresolved type parameter in them,
 * such as <code>java.util.List&lt;T extends
 * com.emc.nw.model.BackupJob&gt;</code>. In some Java implementations, the operation fails when the
 * actual type cannot be resolved at runtime.
 */
public interface BackupApiIf {
    /**
     * Creates a backup job for a given VDR
     *
     * @param vdr
     * @param backupJob
     * @return
     * @throws VdrFlexException
     */
    public VdrOperationResult saveBackupJob(VDR vdr, BackupJob backupJob)
        throws VdrFlexException;

    /**
     * Edit an existing backup job
     *
     * @param vdr
     * @param oldJob
     *            with only original job name information
     * @param newJob
     *            with edited backup job values, can include oldJob if nothing has been changed
     * @return
     * @throws UnsupportedEncodingException
     * @throws VdrFlexException
     */
    public VdrOperationResult editBackupJob(VDR vdr, BackupJob oldJob,
        BackupJob newJob) throws VdrFlexException, UnsupportedEncodingException;

    /**
     * Enable/disable a given job, depending on its current state
     *
     * @param vdr
     * @param backupJob
     * @return
     */
    public BackupJob toggleJobState(VDR vdr, BackupJob backupJob) throws VdrFlexException,
        UnsupportedEncodingException;

    /**
     * Change the disabled states for multiple backup jobs
     *
     * @param vdr target or source indicator
     * @param backupJobs
     * @return
     */
    public VdrOperationResult toggleJobStates(VDR vdr, List<BackupJob> backupJobs)
        throws VdrFlexException;

    /**
     * Delete one or more jobs depending on whether the job has an existing backup
     *
     * @param vdr
     * @param backupJobs subject to deletion or dissociation
     * @return A result with the names of the jobs on which the operation was successful
     */
    public VdrOperationResult deleteBackupJobs(VDR vdr, List<BackupJob> backupJobs)
        throws VdrFlexException;

    /**
     * Start one or more jobs immediately
     *
     * @param vdr
     * @param backupJobs subject to run immediately
     * @return A result with the names of the jobs on which the operation is successful
     */
    public VdrOperationResult executeBackupJobsNow(VDR vdr, List<BackupJob> backupJobs)
        throws VdrFlexException;

    /**
     * Backup single client using static-level policy for ondemand backup (onetime/manual backup)
     *
     * @param vdr
     * @param client
     * @param backupJob
     * @return
     * @throws UnsupportedEncodingException
     * @throws VdrFlexException
     */
    public VdrOperationResult backupClientNow(VDR vdr, ClientBaseObject client, BackupJob backupJob)
        throws UnsupportedEncodingException, VdrFlexException;

    /**
     * Backup all out of date backup clients
     *
     * @param vdr
     * @param backupJobs to run job backup on only out of date client of given backup job
     * @return
     * @throws VdrFlexException
     */
    public VdrOperationResult backupAllOutOfDateSources(VDR vdr, List<BackupJob> backupJobs)
        throws VdrFlexException;

    /**
     * Gets backup jobs for a given VDR
     *
     * @param vdr
     * @param isAllJobs true to return all jobs or else return only enabled jobs
     * @return null if none found, else list of jobs
     * @throws VdrFlexException
     */
    public List<BackupJob> getBackupJobs(VDR vdr, Boolean isAllJobs) throws VdrFlexException;

    /**
     * Gets backup job names for a given VDR
     *
     * @param vdr
     * @return null if none found, else list of job names
     */
    public StringList getBackupJobNames(VDR vdr) throws VdrFlexException;

    /**
     * Searches the backup job list and returns a list of backup jobs which are backing up clients
     * that match the given ClientbaseObject, matching takes place by comparing the VDP client id
     * unless the VDPClientID is not set and is instead compared by the client hostname
     *
     * @param vdr
     * @param client
     * @return
     * @throws UnsupportedEncodingException
     * @throws VdrFlexException
     */
    public List<BackupJob> getBackupJobsContainingClient(VDR vdr, ClientBaseObject client)
        throws UnsupportedEncodingException, VdrFlexException;

    /**
     * Gets enabled and disabled clients on VDR depending on isEnabled value
     *
     * @param vdr source or target indicator
     * @param isEnabled flag indicating whether to get enabled or disabled clients
     * @return non-null list of clients in the specified category
     * @throws VdrFlexException on error processing operation
     */
    public List<ClientBaseObject> getAllClients(VDR vdr, Boolean isEnabled) throws VdrFlexException;

    /**
     * Gets client(s) with backups starting from dateStart
     *
     * @param vdr
     * @param isEnabled flag indicating whether to get enabled or disabled clients
     * @param ignoreReplicated flag to determine if you want to receive replicated clients as well
     * @param dateStart date from which the list should begin
     * @param isJSON flag to determine if the JSON server message is return instead of the XML
     * @return non-null list of clients
     * @throws VdrFlexException on error processing operation
     */
    public List<ClientBaseObject> getAllClientsWithBackups(VDR vdr, Boolean isEnabled,
        Boolean ignoreReplicated, String dateStart, Boolean isJSON) throws VdrFlexException;

    /**
     * Gets backups for a given client
     *
     * @param vdr
     * @param client non-null backup client object
     * @param type "stub", "online-data-damaged", "unverified", "hold", "instant access"
     * @param toBackupTime
     * @return non-null list of backups
     * @throws UnsupportedEncodingException
     * @throws VdrFlexException on error processing operation
     */
    public List<Backup> getBackupsForClient(VDR vdr, ClientBaseObject client, String type,
        Boolean toBackupTime) throws UnsupportedEncodingException, VdrFlexException;

    /**
     * Deletes specified backup(s)
     *
     * @param vdr
     * @param myBackups non-null list of backups to be deleted
     * @return non-null vdp operation result with the backup name/status on which the operation has
     *         been done
     * @throws VdrFlexException on error processing operation
     */
    public VdrOperationResult deleteBackups(VDR vdr, List<Backup> myBackups)
        throws VdrFlexException;

    /**
     * Toggles locks on specified backup(s)
     *
     * @param vdr target or source indicator
     * @param myBackups backup to be toggled
     * @return non-null vdp operation result with the backup name/status on which the operation has
     *         been done
     * @throws VdrFlexException on error processing operation
     */
    public VdrOperationResult toggleBackupLocks(VDR vdr, List<Backup> myBackups)
        throws VdrFlexException;

    /**
     * @param vdr target or source indicator
     * @param backup backup to browse
     * @param browse browse information, containing a correct URL in the request member
     * @return browsingManager containing an XML element containing the browsing data
     * @throws VdrFlexException
     */
    public BrowseBase browseBackup(VDR vdr, Backup backup, BrowseBase browse)
        throws VdrFlexException, UnsupportedEncodingException;

    /**
     * Browse a client from the current user credentials context for ability to select items for
     * on-demand backup
     *
     * @param vdr
     * @param clientName
     * @param OBSId
     * @param browse Provided Browse object
     * @return
     * @throws VdrFlexException
     * @throws UnsupportedEncodingException
     */
    public BrowseBase browseClient(VDR vdr, String clientName, String OBSId, BrowseBase browse)
        throws VdrFlexException, UnsupportedEncodingException;

    /**
     * Gets BackupJob object given a name, since the backup job object is used by other operations
     * we must be recursive in searching for jobs. *WARNING* once the job is found all subsequent
     * calls to getBackupJobs are terminated below the current context *WARNING*
     *
     * @param vdr
     * @param backupJobName
     * @return
     */
    public BackupJob getBackupJob(VDR vdr, String backupJobName) throws UnsupportedEncodingException,
        VdrFlexException;

    /**
     * Attempts to refresh the info stored in a backupJob object by searching the Backup job list
     * for the jobs info by name, if the job does not exist the original bean is returned
     *
     * @param Vdr
     * @param jobName The name of the job that is to be refreshed
     * @return Returns a backup job from the job name or the existing job if the name is not found
     */
    public BackupJob getRefreshedBackupJob(VDR Vdr, String jobName) throws UnsupportedEncodingException,
        VdrFlexException;

    /**
     * Execute getBackupJobs with credentials to browse options used to modify the backup job
     *
     * @param vdr
     * @param clientName
     * @param vdrUsername
     * @param vdrPassword
     * @param OBSId
     * @param browse
     * @return An object containing the XML Document fetched from the client
     * @throws VdrFlexException
     * @throws UnsupportedEncodingException
     */
    public BrowseResponse browseClientWithCredentials(VDR vdr, String clientName,
        String vdrUsername, String vdrPassword, String OBSId, BrowseBase browse)
            throws VdrFlexException, UnsupportedEncodingException;
}
