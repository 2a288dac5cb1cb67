package com.emc.nw.api;

import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.MaintenanceWindow;
import com.emc.nw.model.UserLogRequest;
import com.emc.nw.model.VDR;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.error.VdrOperationResult;

/**
 * This class contains APIs that are used by the Management Center but may alter the state of a
 * VDR/VM/Config/File contents
 *
 */
public interface ActionApiIf {

    /**
     * Connects to well-known IP and updates VDR credential with user-provided credentials
     *
     * @param vdr
     * @return vdr with updated credentials on successful authentication, else NULL
     * @throws VdrFlexException
     */
    VDR connectVDR(VDR vdr) throws VdrFlexException;

    /**
     * When there's precondition error, based on config the method disconnect underlying REST API
     * session or not
     *
     * @param vdr
     * @param isConfig
     * @return
     * @throws VdrFlexException
     */
    VDR updateVDR(VDR vdr, boolean isConfig) throws VdrFlexException;

    /**
     * Method to populate online data like Virtual Machine from client
     *
     * @param vdr
     * @param client
     * @return
     * @throws VdrFlexException
     */
    VMClient getClientDetails(VDR vdr, VMClient client) throws VdrFlexException;

    /**
     * Run HFS check
     *
     * @param vdr
     * @return true if run already, else false
     * @throws VdrFlexException
     */
    boolean runHFSCheck(VDR vdr) throws VdrFlexException;

    /**
     * Check current VDR status for HFS in progress
     *
     * @param vdr
     * @return true if checking already
     * @throws VdrFlexException
     */
    boolean isHFSInProgress(VDR vdr) throws VdrFlexException;

    /**
     * Get Help URL for given help ID
     *
     * @param vdr
     * @param helpId
     * @return null if not found, else URL string
     * @throws VdrFlexException
     */
    String getHelpUrl(VDR vdr, String helpId) throws VdrFlexException;

    /**
     * Retrieves the URL for the user log operation
     *
     * @param vdr
     */
    String getUserLogUrl(VDR vdr);

    /**
     * Gets a portion of logging output
     *
     * @param vdr
     * @param request
     * @return
     */
    UserLogRequest getLogPortion(VDR vdr, UserLogRequest request) throws VdrFlexException;

    /**
     * method to set backup window to VDR
     *
     * @param window
     * @param vdr
     * @return boolean if successfully set backup window
     * @throws VdrFlexException
     */
    boolean setBackupWindow(MaintenanceWindow window, VDR vdr) throws VdrFlexException;

    /**
     * Controller function to check whether the spcecified path exists on the server file system.
     *
     * @param vdr The VDR
     * @param path Path to a file on VDR
     *
     * @return A vdp operation result object indicating whether the file exists on VDR or not.
     */
    public VdrOperationResult doesServerFileExist(VDR vdr, String path) throws VdrFlexException;

    /**
     * Gets the IP version of the VDR.
     *
     * @param vdr The VDR
     * @return "IPv4" for pure IPv4, "IPv6" for pure IPv6 and "IPv4/IPv6" for both protocols
     */
    public String getIPVersion(VDR vdr) throws VdrFlexException;
}
