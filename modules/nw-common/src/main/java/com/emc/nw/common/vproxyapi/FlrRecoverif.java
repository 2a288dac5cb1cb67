package com.emc.nw.common.vproxyapi;

import com.emc.nw.model.nwrestapi.VProxy;
import com.emc.nw.model.vproxyapi.RecoverSession;

import java.io.UnsupportedEncodingException;
import java.util.List;

public interface FlrRecoverif
{
	
	/**
     * Gets a list of all Recover objects in sessionId
     * 
     * @param vProxy {@link VProxy} the vProxy associated to the sessions
     * @param sessionId - the mount session which contains the recover session
     * @return {@link List<RecoverSession>} the list of existing recover sessions
     * @throws UnsupportedEncodingException
     */
    List<RecoverSession> getRecoverSessions(String sessionId, VProxy vProxy) throws UnsupportedEncodingException;
    
    /**
     * Gets a list of all supported/completed object recovery sessions for the application recovery.
     * 
     * @param vProxy {@link VProxy} the vProxy associated to the sessions
     * @return {@link List<RecoverSession>} the list of existing recover sessions
     * @throws UnsupportedEncodingException
     */
    List<RecoverSession> getAppRecoverSessions(VProxy vProxy) throws UnsupportedEncodingException;
    
    /**
     * Gets a Recover log object
     * 
     * @param recoverID - the id of the recovery session 
     * @return {@link String} the file name of the written recover session log
     * @throws UnsupportedEncodingException
     */
    String getRecoverLog(String recoverID, String path, VProxy vProxy) throws UnsupportedEncodingException;
    
    /**
     * Gets an application recover log object
     * 
     * @param path - temp directory path
     * @return {@link String} the file name of the written recover log
     * @throws UnsupportedEncodingException
     */
    String getAppRecoverLog(VProxy vProxy, String path, String sessionid, String recoverid) throws UnsupportedEncodingException;

    /**
     * Sends a request to cancel a given active FLR Recover Session.
     * 
     * @param recoverID - the id of the Recover Session to be canceled
     * @param vProxy - the vProxy associated to the recover session
     * @return true if the cancel operation was successful, false otherwise
     * @throws UnsupportedEncodingException
     */
    boolean cancelRecoverSession(String recoverID, VProxy vProxy) throws UnsupportedEncodingException;
    
    /**
     * Sends a request to cancel a given active FLR Recover Session.
     * 
     * @param appRecoverID - the id of the application Recover Session to be canceled
     * @param vProxy - the vProxy associated to the recovery session
     * @return true if the cancel operation was successful, false otherwise
     * @throws UnsupportedEncodingException
     */
    boolean cancelRecoverAppSession(String appRecoverID, VProxy vProxy) throws UnsupportedEncodingException;

    
    /**
     * Sends a request to recover a selected list of files from a given Mount Session.   
     * 
     * @param mountID - the id of the Mount Session from which files should be recovered
     * @param overWrite - whether or not to overwrite duplicately-named files at the destination 
     * @param source - the list of files to be recovered from perspective of the mount point
     * @param dest - the common repository to which the list of files should be recovered
     * @param vproxy - the vProxy from which to request a recover session
     * @return {@link RecoverSession} session - the details of the new recover session (recoverID as well)
     * @throws UnsupportedEncodingException
     */
    RecoverSession postRecoverSession(String mountID, boolean overWrite, List<String> source, String dest, VProxy vproxy, boolean more) throws UnsupportedEncodingException;
    
}
