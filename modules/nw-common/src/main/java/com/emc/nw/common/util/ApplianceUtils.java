/*
 * Reports whether a fixed marker file exists on the local filesystem, answering true when a
 * SecurityException prevents the check.
 */
package com.emc.nw.common.util;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ApplianceUtils {
    private final static Log log = LogFactory.getLog(ApplianceUtils.class);

    public static final String AV_BOOT_MARKER_FILE_PATH = "/usr/local/avamar/var/.av_boot_marker";

    public static boolean isAvBootMarkerFileExisting() {
        boolean isAvBootMarkerFileExisting = false;
        try {
            File avBootMarkerFile = new File(AV_BOOT_MARKER_FILE_PATH);
            // exists() throws SecurityException when a security manager denies read access; that
            // case is caught below instead of being reported as absent.
            isAvBootMarkerFileExisting = avBootMarkerFile.exists();
        } catch (SecurityException se) {
            log.info("Cannot determine appliance configuration state. Exception: " + se.getMessage());

            // Safe default is to return true if there was an exception
            isAvBootMarkerFileExisting = true;
        }
        return isAvBootMarkerFileExisting;
    }
}
