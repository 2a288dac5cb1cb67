/*
 * Declares the recover-side operations on a VProxy: copying catalog and log files into a
 * destination directory, cancelling file or application recover sessions, and starting a recover
 * session for a list of checked entries.
 */
package com.emc.nw.common.vproxyapi;

import com.emc.nw.model.nwrestapi.VProxy;
import com.emc.nw.model.vproxyapi.RecoverSession;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

public interface VProxyRecoverif
{

	public abstract boolean getAppCatalogFile(VProxy vProxy, String sessionId,
			String fileName, String destDir, String catalogFileName)
					throws UnsupportedEncodingException, IOException;

	/**
	 * Declares no checked exception, unlike the other file fetches here.
	 */
	public abstract String getRecoverLog(String fileName, String destDir,
			VProxy vProxy);

	public abstract String getAppRecoverLog(VProxy vProxy, String logFileName,
			String mountSessionId, String recoverSessionid)
					throws UnsupportedEncodingException;

	public abstract boolean cancelRecoverSession(String sessionId,
			VProxy vProxy) throws UnsupportedEncodingException;

	public abstract boolean cancelRecoverAppSession(String sessionId,
			VProxy vProxy) throws UnsupportedEncodingException;

	/**
	 * Declares the general Exception, so callers must handle every checked type.
	 */
	public abstract RecoverSession postRecoverSession(String sessionId,
			boolean vssCreate, List<String> checkedList, String destDir,
			VProxy vProxy, boolean recurse) throws Exception;
}
