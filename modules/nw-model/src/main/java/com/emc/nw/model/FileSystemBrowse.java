package com.emc.nw.model;

/**
 * Browse a Filesystem.  Depending on what you want to browse set the flags accordingly.
 */
public class FileSystemBrowse extends Browse {

    /**
     * Debug level you want the Browse to report back at.
     */
    private int debugLevel;

    /**
     * Directory you want to list the content of.
     */
    private String dir;

    /**
     * If we are running in disaster recovery mode.
     */
    private boolean disasterRecovery;

    /**
     * If we are backing up a critical volume.
     */
    private boolean criticalVolume;

    /**
     * Create this directory.
     */
    private boolean create;

    public int getDebugLevel() {
        return debugLevel;
    }

    public void setDebugLevel(int debugLevel) {
        this.debugLevel = debugLevel;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public boolean isDisasterRecovery() {
        return disasterRecovery;
    }

    public void setDisasterRecovery(boolean disasterRecovery) {
        this.disasterRecovery = disasterRecovery;
    }

    public boolean isCriticalVolume() {
        return criticalVolume;
    }

    public void setCriticalVolume(boolean criticalVolume) {
        this.criticalVolume = criticalVolume;
    }

    public boolean isCreate() {
        return create;
    }

    public void setCreate(boolean create) {
        this.create = create;
    }
}
