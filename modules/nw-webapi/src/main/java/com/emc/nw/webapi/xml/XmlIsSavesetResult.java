/*
 * Holds the single boolean outcome of the snap-mount saveset file check, which is false until it
 * is set.
 */
package com.emc.nw.webapi.xml;

public class XmlIsSavesetResult {
    private boolean snapMountSavesetFileCheck;

    public boolean getSnapMountSavesetFileCheck() {
        return snapMountSavesetFileCheck;
    }

    public void setSnapMountSavesetFileCheck(boolean isSaveset) {
        this.snapMountSavesetFileCheck = isSaveset;
    }
}
