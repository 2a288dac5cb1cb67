/*
 * Declares the operations for managing backup verification jobs on a VDR: listing jobs and job
 * names, finding the jobs that cover a client, creating, editing, deleting and enabling or
 * disabling jobs, and running verification now for whole jobs or for one client. Every call takes
 * the target VDR first. Job and client objects returned by the listing methods are what the edit,
 * delete, toggle and verify methods take back. Batch mutations return a VdrOperationResult.
 * verifyClientNow returns nothing, so a caller learns of its failure only through the declared
 * exceptions.
 */
package com.emc.nw.api;

import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.BackupVerificationJob;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.VDR;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.error.StringList;
import com.emc.nw.model.error.VdrOperationResult;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Implementations report VDR-side failures as VdrFlexException. The lookups and single-client
 * calls also declare UnsupportedEncodingException, so callers of those must handle both checked
 * exceptions.
 */
public interface BackupVerificationApiIf {
    /**
     * Gets backup verification jobs for a given VDR
     *
     * @param vdr
     * @param getAllJobs matches enabled or all jobs when true or false, respectively
     * @return null if none found, else list of backup verification jobs
     * @throws VdrFlexException
     */
    public List<BackupVerificationJob> getBackupVerificationJobs(VDR vdr, Boolean getAllJobs) throws VdrFlexException;

    /**
     * Gets backup verification job names for a given VDR
     *
     * @param vdr
     * @return null if none found, else list of backup verification job names
     */
    public StringList getBackupVerificationJobNames(VDR vdr) throws VdrFlexException;

    /**
     * Searches the backup verification job list and returns a list of backup verification jobs which
     * are verifying clients that match the given ClientbaseObject, matching takes place by comparing
     * the VDP client id unless the VDPClientID is not set and is instead compared by the client
     * hostname
     *
     * @param vdr
     * @param client client whose ClientBaseObject is to be used as matching criteria
     * @return List of jobs that contain this client
     * @throws UnsupportedEncodingException
     * @throws VdrFlexException
     */
    public List<BackupVerificationJob> getBackupVerificationJobsContainingClient(VDR vdr, VMClient client)
        throws UnsupportedEncodingException, VdrFlexException;

    /**
     * Create a backup verification job for a given VDR
     *
     * @param vdr
     * @param myJob
     * @return
     * @throws VdrFlexException
     */
    public VdrOperationResult createBackupVerificationJob(VDR vdr, BackupVerificationJob myJob) throws VdrFlexException;

    /**
     * Given a single bean provides access the properties to the edit method of the backup
     * verification job
     *
     * @param vdr
     * @param oldJob with only original job name information
     * @param newJob to be edited
     * @return Result containing the edited job name
     * @throws VdrFlexException
     */
    public VdrOperationResult editBackupVerificationJob(VDR vdr, BackupVerificationJob oldJob,
        BackupVerificationJob newJob) throws VdrFlexException;

    /**
     * @param vdr target or source indicator
     * @param backupVerificationJobs
     * @return
     * @throws VdrFlexException
     */
    public VdrOperationResult deleteBackupVerificationJobs(VDR vdr, List<BackupVerificationJob> backupVerificationJobs)
        throws VdrFlexException;

    /**
     * Toggles state that a backup verification job is in (enabled/disabled)
     *
     * @param vdr target or source indicator
     * @param backupVerificationJobs
     * @return
     * @throws VdrFlexException
     */
    public VdrOperationResult toggleJobStates(VDR vdr, List<BackupVerificationJob> backupVerificationJobs)
        throws VdrFlexException;

    /**
     * Controller function that launches verify now for a given BackupVerificationJob
     *
     * @param vdr target or source indicator
     * @param myJobs BackupVerificationJobs to verify now
     * @return vdp operation result with the job name/status on which the operation has been done
     */
    public VdrOperationResult verifyJobsNow(VDR vdr, List<BackupVerificationJob> myJobs)
        throws VdrFlexException;

    /**
     * Allows users to verify just one client from a BackupVerificationJob
     *
     * @param vdr
     * @param client VMClient to backup, can be obtained from result of getAllClients
     * @param backupVerificationJob BackupVerificationJob to verify and enabled flag marked false.
     * @throws VdrFlexException
     * @throws UnsupportedEncodingException
     */
    public void verifyClientNow(VDR vdr, VMClient client, BackupVerificationJob backupVerificationJob)
        throws UnsupportedEncodingException, VdrFlexException;

    /**
     * Returns the clients on the given VDR as ClientBaseObject items, filtered by a boxed Boolean
     * flag in the same style as getBackupVerificationJobs. Because the flag is a Boolean, a caller
     * may pass null, and the signature does not say how null is treated. The declared result type
     * is a list of ClientBaseObject, while verifyClientNow takes a VMClient, so an item from this
     * list may need narrowing before it is passed on.
     */
    public List<ClientBaseObject> getAllClientsForBackupVerification(VDR vdr, Boolean getAllClients)
        throws VdrFlexException;
}
