/*
 * A file entry in a browse listing and the XML parent of the disk entry; it adds only an int key
 * to BrowseBase.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@XmlRootElement
@XmlSeeAlso({ BrowseDisk.class })
public class BrowseFile extends BrowseBase {
	// Stays 0 until setHackedDiskKey runs. doDump does not print it, and it is separate from
	// BrowseDisk's String key.
	private int hackDiskKey;

	public BrowseFile() {
		super();
	}

	public BrowseFile(String fileName, String filePath, String parentDirectoryPath) {
		super(fileName, filePath, parentDirectoryPath);
	}

	public BrowseFile(String fileName, String filePath, String parentDirectoryPath, String fileType) {
		super(fileName, filePath, parentDirectoryPath, fileType);
	}

	public BrowseFile(String fileName, String filePath, String parentDirectoryPath, String fileType, long fileDate,
			long fileSize, String fileUser, String fileGroup, boolean fileSelectable, String filePermissions) {
		super(fileName, filePath, parentDirectoryPath, fileType, fileDate, fileSize, fileUser, fileGroup, fileSelectable,
				filePermissions);
	}

	public int getHackedDiskKey() {
		return hackDiskKey;
	}

	public void setHackedDiskKey(int key) {
		hackDiskKey = key;
	}
}
