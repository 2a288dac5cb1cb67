/*
 * Extends BackupApiIf with Networker-specific backup calls: listing clients with backups, listing
 * the backups of one client, finding and editing jobs, and starting jobs, policies or single
 * clients now. The start methods come in pairs, one for all clients and one for clients that are
 * out of date, both by job and by policy. Results of the listing calls, such as VMClient items and
 * BackupJob objects, are the inputs the start and edit methods accept. getNetworkerBackupJobs
 * throws a VdrFlexException on failure and returns null only for an answer without a body.
 */
package com.emc.nw.api;

import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.Backup;
import com.emc.nw.model.BackupJob;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.VDR;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.error.VdrOperationResult;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * For Networker devices, do not use method signatures with an unresolved Backup parameter in them,
 * such as <code>java.util.List&lt;T extends
 * com.emc.nw.model.BackupJob&gt;</code>. In some Java implementations, the operation fails when the
 * actual type cannot be resolved at runtime.
 *
 */
public interface NetworkerBackupApiIf extends BackupApiIf {

    /**
     * Gets Networker backup clients for the specified source/target with specified filters
     *
     * @param vdr source or target VDR
     * @param isOnlyBackedUp
     * @param isEnabled if NULL, get clients without checking enablement
     * @param userName
     * @return
     */
    public List<ClientBaseObject> getNetworkerBackupsByClient(VDR vdr, Boolean isOnlyBackedUp,
        Boolean isEnabled, String userName) throws UnsupportedEncodingException, VdrFlexException;

    /**
     * Takes one VMClient and returns a list of VMClient objects, unlike
     * getNetworkerBackupsForClient, which returns Backup objects. It declares only
     * UnsupportedEncodingException, not VdrFlexException, so no VDR error reaches the caller as
     * that checked exception. The signature sets no rule for an unknown or null client; the
     * implementation decides whether that gives an empty list.
     */
    public List<VMClient> getNetworkerBackupsAndClient(VDR vdr, VMClient client)
        throws UnsupportedEncodingException;

    /**
     * Gets the list of backups for a Networker client
     *
     * @param vdr source or target VDR
     * @param backupClient
     * @param type "stub", "online-data-damaged", "unverified", "hold", "instant access"
     * @return If <code>type</code> is not null, backups with the matching type should be returned.
     *         Otherwise, implementations should not filter based on type and return all backups for the
     *         client.
     * @throws UnsupportedEncodingException
     * @throws VdrFlexException
     */
    List<Backup> getNetworkerBackupsForClient(VDR vdr, VMClient backupClient, String type)
        throws UnsupportedEncodingException, VdrFlexException;

    /**
     * Start multiple jobs immediately
     *
     * @param vdr target or source
     * @param toBackupJobs
     * @return
     */
    VdrOperationResult networkerBackupJobStartMultiple(VDR vdr, List<BackupJob> toBackupJobs)
        throws VdrFlexException;

    /**
     * Backup all out of date backup clients referenced in the provided backup jobs
     *
     * @param vdr
     * @param myJobs to run job backup on only out of date client of given backup job
     * @return
     * @throws VdrFlexException
     */
    VdrOperationResult networkerBackupJobStartMultipleOutOfDate(VDR vdr, List<BackupJob> myJobs)
        throws VdrFlexException;

    /**
     * Get backup jobs containing the specified Networker client
     *
     * @param vdr
     * @param backupClient
     *
     * @return Empty list if no jobs found, otherwise the list will include all jobs that contain the
     *         specified client.
     */
    List<BackupJob> getNwBackupJobsContainingClient(VDR vdr,VMClient backupClient)
            throws UnsupportedEncodingException, VdrFlexException;

    /**
     * Backup single client using backup job for backup now. Backup job can be loaded from jobs from
     * backup group, or from user's input on job configuration interface. This function is used to
     * launch backup from the configured job interface as well as ad hoc backup request from "Backup
     * Group List" page.
     *
     * @param vdr
     * @param client
     * @param backupJob
     * @return
     * @throws UnsupportedEncodingException
     * @throws VdrFlexException
     */
    VdrOperationResult backupNwClientNow(VDR vdr, VMClient client, BackupJob backupJob)
        throws UnsupportedEncodingException, VdrFlexException;

    /**
     * @param isOnlyEnabled controls matching with the enable value of the jobs, null skips
     *            enablement matching.
     *
     * @return Null if the answer had no body, empty list if no jobs found, otherwise a list of
     *         all matching jobs; a failed call throws a VdrFlexException
     */
    List<BackupJob> getNetworkerBackupJobs(VDR vdr,Boolean isOnlyEnabled)
        throws VdrFlexException;

    /**
     * Start multiple PolicyNames immediately
     *
     * @param vdr target or source
     * @param myJobs
     * @return
     */
    VdrOperationResult networkerBackupJobStartPolicies(VDR vdr, List<BackupJob> myJobs)
        throws VdrFlexException;

    /**
     * Backup PolicyNames for clients which requires backup (configure or backup out of date)
     *
     * @param vdr
     * @param myJobs
     * @return
     * @throws VdrFlexException
     */
    VdrOperationResult networkerBackupJobStartPoliciesOutOfDate(VDR vdr, List<BackupJob> myJobs)
        throws VdrFlexException;

    /**
     * API to perform Networker edit job
     *
     * @param vdr
     * @param nwBackupJob request from UI
     */
    VdrOperationResult networkerEditBackupJob(VDR vdr,BackupJob nwBackupJob)
        throws VdrFlexException;
}
