/*
 * Adds a directory string and an integer mount job id to the fields inherited from Browse; the
 * mount job id reads 0 until it is set.
 */
package com.emc.nw.model;

public class BBBFileSystemBrowse extends Browse {
    
    private String dir;
    private int mountJobId;    
    
    public int getMountJobId() {
        return mountJobId;
    }

    public void setMountJobId(int mountJobId) {
        this.mountJobId = mountJobId;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }
}
