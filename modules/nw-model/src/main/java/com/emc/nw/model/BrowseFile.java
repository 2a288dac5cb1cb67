/*
 * Models a file entry for browse and restore by passing name, path, parent path and attributes
 * straight to the base constructors. It adds one int key, held in hackDiskKey, which BrowseDisk
 * inherits.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * File entry for browse/restore.
 *
 */
@XmlRootElement
@XmlSeeAlso({BrowseDisk.class})
public class BrowseFile extends BrowseBase {

    // Reads 0 until setHackedDiskKey is called, because no constructor here sets it.
    private int hackDiskKey;

    public BrowseFile() {}

    public BrowseFile(String fileName, String filePath, String parentDirectoryPath) {
        super( fileName, filePath, parentDirectoryPath );
    }

    public BrowseFile(String fileName, String filePath,
                      String parentDirectoryPath, String fileType) {
        super( fileName, filePath, parentDirectoryPath, fileType );
    }

    public BrowseFile(String fileName, String filePath, String parentDirectoryPath,
                      String fileType, long fileDate, long fileSize, String fileUser, String fileGroup,
                      boolean fileSelectable, String filePermissions) {
        super( fileName, filePath, parentDirectoryPath, fileType, fileDate, fileSize,
               fileUser, fileGroup, fileSelectable, filePermissions );
    }

    public int getHackedDiskKey() {
        return hackDiskKey;
    }

    public void setHackedDiskKey(int key) {
        this.hackDiskKey = key;
    }

}
