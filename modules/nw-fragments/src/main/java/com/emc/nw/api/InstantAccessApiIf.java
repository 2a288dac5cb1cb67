/*
 * Declares instant access operations on a VDR for a given backup: listing the NFS datastores
 * mounted from it, unmounting them, reading the instant access limit, checking whether instant
 * access is allowed, and launching instant access through restore requests. The allowed check and
 * the limit let a caller decide before calling instantAccessBackup. The datastore list returned
 * for a backup is the kind of input unmountNfsDatastore takes back.
 */
package com.emc.nw.api;

import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.Backup;
import com.emc.nw.model.NfsDatastore;
import com.emc.nw.model.VDR;
import com.emc.nw.model.error.VdrOperationResult;
import com.emc.nw.model.restore.RestoreRequest;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * All methods raise VdrFlexException for VDR failures. Most of them also declare
 * UnsupportedEncodingException.
 */
public interface InstantAccessApiIf {

    /** Get all instant access nfs data stores information mounted for the specified backup. */
    List<NfsDatastore> getAllNfsDatastoreInfo(VDR vdr, Backup backup)
            throws UnsupportedEncodingException, VdrFlexException;

    /**
     * Unregister and unmount the NFS datastore VM(s) identified by the provided names. Returns a
     * result which reports on the operations on each of the names provided. Clients should examine
     * the VdrOperationResult to determine the result of the individual underlying operations.
     */
    VdrOperationResult unmountNfsDatastore(VDR vdr, Backup backup, List<NfsDatastore> nfsDatastoreList)
            throws UnsupportedEncodingException, VdrFlexException;

    /**
     * Returns the instant access limit for the VDR and backup pair as a plain int, with no error
     * value in the type. Failures arrive only as the declared exceptions.
     */
    int getInstantAccessLimit(VDR vdr, Backup backup) throws UnsupportedEncodingException,
            VdrFlexException;

    /**
     * API to load VM as NFS datastore and bring up VM in ESXi.
     *
     * @param vdr VDR target.
     * @param restoreRequests for backups to perform instant access operations.
     * @return restoreRequests with restoreMessage set.
     * @throws VdrFlexException
     */
    List<RestoreRequest> instantAccessBackup(VDR vdr, List<RestoreRequest> restoreRequests)
            throws VdrFlexException;

    /**
     * Compute whether the given backup can have instant access
     *
     * @param vdr
     * @param backup
     * @return true if instant access is allowed.
     * @throws VdrFlexException
     */
    boolean checkIfInstantAccessAllowed(VDR vdr, Backup backup) throws UnsupportedEncodingException,
            VdrFlexException;
}
