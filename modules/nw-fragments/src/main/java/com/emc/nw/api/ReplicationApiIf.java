/*
 * Declares replication operations on a VDR: managing replication jobs and destinations, verifying
 * destination credentials, running replication now, and listing and recovering replicated clients
 * and backups. Destinations sit at the centre. They are created, updated and deleted here and
 * checked with verifyAuthentication. Jobs and the target-side reads then reference them. Recovery
 * follows a chain: getAllClientsFromReplicationDestination, then
 * getAllBackupsFromReplicationClient for a chosen client, then recoverBackToSource with both
 * selections and the same destination. Batch mutations return a VdrOperationResult, while
 * replicateClientNow returns nothing.
 */
package com.emc.nw.api;

import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.Backup;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.VDR;
import com.emc.nw.model.error.StringList;
import com.emc.nw.model.error.VdrOperationResult;
import com.emc.nw.model.replication.ReplicationDestination;
import com.emc.nw.model.replication.ReplicationJob;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Job and client lists are filtered by boxed Boolean flags whose null case has its own meaning, so
 * a caller must not pass null expecting it to act as false. deleteReplicationDestination
 * identifies the destination only by the name string given.
 */
public interface ReplicationApiIf {

    /**
     * Save a new replication job on the specified VDR
     *
     * @param vdr
     * @param replicationJob
     * @return
     * @throws VdrFlexException
     */
    public VdrOperationResult saveReplicationJob(VDR vdr, ReplicationJob replicationJob)
        throws VdrFlexException;

    /**
     * Given 2 single bean provides access the properties to the edit method
     *
     * @param vdr
     * @param replicationJob with only original job name information
     * @param newReplicationJob with details that has to be edited
     * @return
     * @throws VdrFlexException
     * @throws UnsupportedEncodingException
     */
    public VdrOperationResult editReplicationJob(VDR vdr, ReplicationJob replicationJob,
        ReplicationJob newReplicationJob) throws VdrFlexException, UnsupportedEncodingException;

    /**
     * Applies the given destination to every job in the list in one call and returns a single
     * VdrOperationResult for the whole batch. The destination would come from
     * getReplicationDestinations or have passed verifyAuthentication. The signature sets no rule
     * for an empty list or a null destination.
     */
    public VdrOperationResult updateReplicationJobsWithNewDestination(VDR vdr, List<ReplicationJob> replicationJobs,
        ReplicationDestination destination) throws VdrFlexException;

    /**
     * Returns a list of replication jobs on the specified VDR.
     *
     * @param vdr
     * @param getAllJobs If true, all jobs should be returned. If Null, just return all jobs. If
     *            false, return only the enabled jobs.
     * @return
     * @throws VdrFlexException
     */
    public List<ReplicationJob> getReplicationJobs(VDR vdr, Boolean getAllJobs) throws VdrFlexException;

    /**
     * Returns the replication jobs that cover the given client, the replication counterpart of the
     * backup and verification job lookups by client. The result fits directly into
     * toggleJobStates, deleteReplicationJobs or executeReplicationJobsNow. It also declares
     * UnsupportedEncodingException, so callers handle both checked exceptions.
     */
    public List<ReplicationJob> getReplicationJobsContainingClient(VDR vdr, ClientBaseObject client)
        throws UnsupportedEncodingException, VdrFlexException;

    /**
     * Obtains the names only of replication jobs operating on the specified VDR.
     *
     * @param vdr
     * @return
     * @throws VdrFlexException
     */
    public StringList getReplicationJobNames(VDR vdr) throws VdrFlexException;

    /**
     * Deletes one or more of the specified replication jobs
     *
     * @param vdr
     * @param toReplicationJobs
     * @return
     * @throws VdrFlexException
     */
    public VdrOperationResult deleteReplicationJobs(VDR vdr, List<ReplicationJob> toReplicationJobs)
        throws VdrFlexException;

    /**
     * Toggles Replication job enabled state.The first time the method is executed, the
     * enabled/disabled state of the first ReplicationJob is checked and a new state of the opposite
     * value will be applied to the replication job states at this time.
     *
     * @param vdr
     * @param jobs to toggle replication job states
     * @return
     * @throws VdrFlexException
     */
    public VdrOperationResult toggleJobStates(VDR vdr, List<ReplicationJob> jobs)
        throws VdrFlexException;

    /**
     * Starts the listed replication jobs now and returns one VdrOperationResult for the batch.
     * replicateClientNow is the single-client form; it takes one client and one job and returns
     * nothing.
     */
    public VdrOperationResult executeReplicationJobsNow(VDR vdr, List<ReplicationJob> replicationJobs)
        throws VdrFlexException;

    /**
     * Sends a structured verification request to the given VDR with the given Replication
     * destination. The request includes the login name and password and the specified replication
     * destination to test. The request is said to verify if the returned object's FaultString member
     * is null.
     *
     * @param vdr A target VDR
     * @param rd Authentication information to verify for this replication destination
     * @throws VdrFlexException in case of REST API authentication errors, or if the authentication
     *             information provided in the replication destination is incorrect.
     */
    public VdrOperationResult verifyAuthentication(VDR vdr, ReplicationDestination rd)
        throws VdrFlexException;

    /**
     * Overload of the two-argument verifyAuthentication that adds the isEditingInProgress flag.
     * This lets a caller state whether the destination being checked is under edit. The
     * two-argument form carries no such flag, and how the flag changes the check is not fixed by
     * the signature.
     */
    public VdrOperationResult verifyAuthentication(VDR vdr, ReplicationDestination rd,
        boolean isEditingInProgress) throws VdrFlexException;

    /**
     * Gets all clients of VDR's MCS for replication
     *
     * @param vdr
     * @param enableState true if only enabled clients are required, false if disabled required,
     *            else all if null
     * @return
     * @throws VdrFlexException
     */
    public List<ClientBaseObject> getAllClientsForReplication(VDR vdr, Boolean enableState)
        throws VdrFlexException;

    /**
     * Gets all replicated clients of VDR's MCS for requesting recovery back to source client
     *
     * @param vdr
     * @return
     * @throws VdrFlexException
     */
    public List<ClientBaseObject> getAllReplicatedClientsForReplication(VDR vdr)
        throws VdrFlexException;

    /**
     * @param vdr
     * @param client
     * @param replicationJob
     * @throws UnsupportedEncodingException
     * @throws VdrFlexException
     */
    public void replicateClientNow(VDR vdr, ClientBaseObject client,
        ReplicationJob replicationJob) throws UnsupportedEncodingException, VdrFlexException;

    /**
     * @param vdr
     * @return all replication destinations defined on source MCS
     * @throws VdrFlexException
     */
    public List<ReplicationDestination> getReplicationDestinations(VDR vdr)
        throws VdrFlexException;

    /**
     * gets replicated clients from target
     *
     * @param vdr
     * @param replicationDestination
     * @return
     * @throws VdrFlexException
     */
    public List<ClientBaseObject> getAllClientsFromReplicationDestination(VDR vdr,
        ReplicationDestination replicationDestination) throws VdrFlexException;

    /**
     * gets replicated backups of a replicated client from target
     *
     * @param vdr
     * @param replicationClient of replication for 'Replicated Backups' instantiation
     * @param replicationDestination
     * @return
     * @throws VdrFlexException
     */
    public List<Backup> getAllBackupsFromReplicationClient(VDR vdr,
        ClientBaseObject replicationClient, ReplicationDestination replicationDestination)
            throws VdrFlexException;

    /**
     * Recovers replicated backups back to original source MCS
     *
     * @param vdr
     * @param replicatedClients selected replicated clients
     * @param backupsToRecover selected replicated backups belong to replicated clients
     * @param managementServer to recover backups
     * @return
     * @throws VdrFlexException
     */
    public VdrOperationResult recoverBackToSource(VDR vdr,
        List<ClientBaseObject> replicatedClients, List<Backup> backupsToRecover,
        ReplicationDestination managementServer) throws VdrFlexException;

    /**
     * Creates replication destination entry
     *
     * @param vdr
     * @param destination to be added into the list
     * @return
     * @throws VdrFlexException
     */
    public VdrOperationResult createReplicationDestination(VDR vdr, ReplicationDestination destination)
        throws VdrFlexException;

    /**
     * Updates replication destination entry
     *
     * @param vdr
     * @param destination to be updated in the old list
     * @return
     * @throws VdrFlexException
     */
    public VdrOperationResult updateReplicationDestination(VDR vdr, ReplicationDestination destination)
        throws VdrFlexException;

    /**
     * Deletes replication destination
     *
     * @param vdr
     * @param name of the replication destination
     * @return
     * @throws VdrFlexException
     */
    public VdrOperationResult deleteReplicationDestination(VDR vdr,String name)
        throws VdrFlexException;

}
