/*
 * Holds the file system entries of a JSON folder listing, read from the key items, together with a
 * count that nothing here checks against the list size.
 */
package com.emc.nw.model.nwrestapi;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class FolderObject {

    private long count;

    @JsonProperty("items")
    private List<FileSystemObject> fileSystemObjects;
    @JsonProperty("browseId")
    protected String browseId;

    public long getCount() {
        return count;
    }
    public void setCount(final long input) {
        this.count = input;
    }

    public List<FileSystemObject> getFileSystemObjects() {
        return fileSystemObjects;
    }
    public void setFileSystemObjects(final List<FileSystemObject> fileSystemObjects) {
        this.fileSystemObjects = fileSystemObjects;
    }

    public String getBrowseId() {
        return browseId;
    }

}
