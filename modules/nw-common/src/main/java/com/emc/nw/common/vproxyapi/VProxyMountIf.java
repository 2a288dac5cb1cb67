/*
 * Declares the mount-side operations on a VProxy: finding mount sessions by id, by session name
 * and drive type, or by snapshot session, drive type and label. It also opens file or application
 * browse sessions, pages through their contents, lists recover sessions and cancels a mount. Each
 * call receives the VProxy explicitly. The declared exceptions differ from method to method, so
 * callers must check each signature: the browse methods declare the broad Exception, and the
 * recover-session listings declare no checked exception.
 */
package com.emc.nw.common.vproxyapi;

import com.emc.nw.common.exception.BrowseException;
import com.emc.nw.model.nwrestapi.VProxy;
import com.emc.nw.model.vproxyapi.ApplicationInstanceEntry;
import com.emc.nw.model.vproxyapi.BrowseSession;
import com.emc.nw.model.vproxyapi.FileList;
import com.emc.nw.model.vproxyapi.MountSessions;
import com.emc.nw.model.vproxyapi.RecoverSession;
import com.emc.nw.model.vproxyapi.Search;
import com.emc.nw.model.vproxyapi.VmGuestLogin;

import java.io.UnsupportedEncodingException;
import java.util.List;

public interface VProxyMountIf
{
	public abstract List<MountSessions> getMountSessions(VProxy vProxy)
			throws UnsupportedEncodingException, BrowseException;

	public abstract MountSessions getMountSession(String sessionId,
			VProxy vProxy) throws UnsupportedEncodingException,
			BrowseException;

    /**
     * Overloads of getMountSession with String parameters return a String rather than a
     * MountSessions object.
     */
    public abstract String getMountSession(String sessionName, String driveType, VProxy vProxy)
            throws UnsupportedEncodingException, BrowseException;

	public abstract String getMountSession(String hostSnapshotSessionId, String driveType,
	        String label,VProxy vProxy) throws UnsupportedEncodingException, BrowseException;

	/**
	 * Declares no checked exceptions, unlike the lookups above.
	 */
	public abstract List<RecoverSession> getRecoverSessions(String sessionId,
			VProxy vProxy);

	public abstract List<RecoverSession> getAppRecoverSessions(
			String mountSessionId, VProxy vProxy);
	public abstract BrowseSession postBrowseSession(String sessionName,
	        boolean restore, boolean browseAll, VProxy vProxy)
	                throws UnsupportedEncodingException;

	/**
	 * Declares Exception, so any caller must catch or rethrow the general checked type. The fifth
	 * parameter is named session where the similar method in FlrMountPointsif uses hostName.
	 */
	public abstract BrowseSession postBrowseAppSession(String sessionId,
			VProxy vProxy, String application,
			String hostSnapshotSessionid, String session, VmGuestLogin guestLogin)
                throws UnsupportedEncodingException, Exception;

	/**
	 * Along with the offset and limit paging, this browse also declares Exception beside
	 * BrowseException.
	 */
	public abstract List<FileList> browseMountPoint(String sessionId,
			String hostName, boolean folderOnly, int indexOffset, int limit,
			boolean showRetiredFiles, VProxy vProxy, Search search,
			boolean historicalRestore)
					throws UnsupportedEncodingException, BrowseException, Exception;

	public abstract List<ApplicationInstanceEntry> browseAppMountPoint(
			String sessionId, String snapupSessionId, String hostName,
			String applicationName, int indexOffset, int limit, VProxy vProxy,
			Search search) throws UnsupportedEncodingException,
			BrowseException, Exception;

	public abstract boolean cancelMountSession(String mountSessionId,
			VProxy vProxy) throws UnsupportedEncodingException;
}
