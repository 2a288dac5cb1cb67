package com.emc.nw.api;

import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.VDR;
import com.emc.nw.model.restore.RestoreRequest;

import java.util.List;

/**
 * Defines Networker-specific Restore APIs.
 *
 */
public interface NetworkerRestoreApiIf {

    /** Restore specified Networker backups for the provided restore requests */
    List<RestoreRequest> networkerRestoreBackups(VDR vdr, List<RestoreRequest> restoreRequests)
            throws VdrFlexException;

    /** Restore specified Networker instant access backups for the provided restore requests */
    List<RestoreRequest> restoreInstantAccessBackup(VDR vdr, List<RestoreRequest> restoreRequests)
            throws VdrFlexException;

    /**
     * Determine if Restore is allowed for the specified restore requests, and sets the restore
     * error message accordingly for requests that fail
     */
    List<RestoreRequest> determineRestoreValidity(VDR vdr, List<RestoreRequest> restoreRequests)
            throws VdrFlexException;

    /**
     * Determine if Restore is allowed for the specified restore requests when restoring from disk
     * backups. Sets the restore error message accordingly for items that fail
     */
    public List<RestoreRequest> determineDiskValidity(VDR vdr, List<RestoreRequest> restoreRequests)
            throws VdrFlexException;

}
