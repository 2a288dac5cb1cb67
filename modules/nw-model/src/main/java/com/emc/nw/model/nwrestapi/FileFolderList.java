/*
 * Receives a folder listing as JSON through Jackson: the entries sit inside a FolderObject under
 * the key collections, next to a host name, directory, debug level and two flags.
 */
package com.emc.nw.model.nwrestapi;

import org.codehaus.jackson.annotate.JsonProperty;

public class FileFolderList {

    /**
     * Maps the JSON key collections onto this field, while the other properties take their names
     * from the getters and setters.
     */
    @JsonProperty("collections")
    private FolderObject folderObject;
    private int debugLevel;
    private String dir;
    private String hostname;
    /**
     * Omitted flags read as false and an omitted debugLevel as 0, so absence looks the same as an
     * explicit value.
     */
    private boolean isCluster;
    private boolean isDR;
    
    public FolderObject getFolderObject() {
        return folderObject;
    }
    public void setFolderObject(final FolderObject folderObject) {
        this.folderObject = folderObject;
    }


    public int getDebugLevel() {
        return debugLevel;
    }
    public void setDebugLevel(final int input) {
        this.debugLevel = input;
    }

    public String getDir() {
        return dir;
    }
    public void setDir(final String input) {
        this.dir = input;
    }

    public String getHostname() {
        return hostname;
    }
    public void setHostname(final String input) {
        this.hostname = input;
    }

    public boolean getIsCluster() {
        return isCluster;
    }
    public void setIsCluster(final boolean input) {
        this.isCluster = input;
    }

    public boolean getIsDR() {
        return isDR;
    }
    public void setIsDR(final boolean input) {
        this.isDR = input;
    }
}
