/*
 * Declares the file-level-recovery operations on a VProxy: listing and fetching mount sessions,
 * resolving a mount session from a source URL, a source and target URL pair, or a backup id, and
 * opening browse sessions. It also pages through files or application instances, lists the
 * application recover sessions of a mount, and cancels a mount session. Each method takes the
 * VProxy it acts on as a parameter, so the interface carries no proxy state of its own.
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

public interface FlrMountPointsif
{

	public abstract List<MountSessions> getMountSessions(VProxy vProxy)
			throws UnsupportedEncodingException, BrowseException;

	/**
	 * Returns the full MountSessions object for one id, while the URL-based overloads below return
	 * a String.
	 */
	public abstract MountSessions getMountSession(String sessionId,
			VProxy vProxy) throws UnsupportedEncodingException,
			BrowseException;

	/**
	 * Declares only UnsupportedEncodingException, so callers need not handle BrowseException here
	 * as they must for the lookups and browses.
	 */
	public abstract BrowseSession postBrowseSession(String sessionId,
			boolean restore, boolean browseAll, VProxy vProxy)
			throws UnsupportedEncodingException;

	public abstract boolean cancelMountSession(String sessionId, VProxy vProxy)
			throws UnsupportedEncodingException;

	public abstract List<RecoverSession> getAppRecoverSessionsFromMount(
			String mountSessionId, VProxy vProxy)
			throws UnsupportedEncodingException;

	public abstract String getMountSession(String sessionId, String sourceUrl,
			VProxy vProxy) throws UnsupportedEncodingException,
			BrowseException;

	/**
	 * Same lookup as the overload above, with a target URL added.
	 */
	public abstract String getMountSession(String sessionId, String sourceUrl,
			String targetUrl, VProxy vProxy)
			throws UnsupportedEncodingException, BrowseException;

	public abstract String getMountSessionByBackUpId(String snapupSessionId,
			VProxy vProxy) throws UnsupportedEncodingException,
			BrowseException;

	/**
	 * Paging is passed as an offset and limit pair alongside the Search filter and the folder,
	 * retired-file and historical flags.
	 */
	public abstract List<FileList> browseMountPoint(String sessionId,
			String hostName, boolean folderOnly, int indexOffset, int limit,
			boolean showRetiredFiles, VProxy vProxy, Search search,
			boolean historicalRestore) throws UnsupportedEncodingException,
			BrowseException;

	public abstract List<ApplicationInstanceEntry> browseAppMountPoint(
			String sessionId, String snapupSessionId, String hostName,
			String application, int indexOffset, int limit, VProxy vProxy,
			Search search) throws UnsupportedEncodingException,
			BrowseException;


	public abstract BrowseSession postBrowseAppSession(String sessionId,
			VProxy vProxy, String application, String hostSnapshotSessionId,
			String hostName, VmGuestLogin guestLogin)
			throws UnsupportedEncodingException;
}
