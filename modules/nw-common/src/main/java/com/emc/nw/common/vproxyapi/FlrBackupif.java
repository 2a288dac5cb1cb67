package com.emc.nw.common.vproxyapi;

import com.emc.nw.model.nwrestapi.VProxy;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public interface FlrBackupif
{
	/**
     * Gets a backup application catalog file
     * 
     * @param vProxy the destination vProxy
     * @param sessionId session of the descriptor
     * @param descriptorId of the descriptor
     * @param path the directory for the file to be retrieved
     * @param fileName the name of the file 
     * @return the OK status for the file transfer
     * @throws UnsupportedEncodingException
     * @throws IOException 
     */
    boolean getAppCatalogFile(VProxy vProxy, String sessionId, String descriptorId, String path, String fileName) throws UnsupportedEncodingException, IOException;
}
