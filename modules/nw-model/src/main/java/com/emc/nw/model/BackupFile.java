/*
 * Represents a node in a browsable tree of backed-up files, with a type held as a FileType name
 * string and child nodes of the same class.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement
public class BackupFile {

	public enum FileType {
		Database,
		Mailbox,
		VMDK
	}

	private String name;
	private String type;
	private boolean isDir;
    private String filename;
	private List<BackupFile> childrenFiles;

	public String getName() {
		return name;
	}

	public boolean getIsDir() {
		return isDir;
	}

	public FileType getType() {
	    return type == null ? null : FileType.valueOf(FileType.class, type);
	}

    public String getTypeString() {
        return type;
    }

    public String getFilename() {
		return filename;
	}

	public List<BackupFile> getChildrenFiles() {
		return childrenFiles;
	}
	public void setName(String aName) {
		name = aName;
	}

	public void setType(FileType newOne) {
        type = newOne == null ? null : newOne.name();
    }

	/**
	 * Enum.valueOf throws for an unknown name or null before the assignment, so the type only ever
	 * changes to a valid constant.
	 */
	public void setTypeString(String newType) {
        Enum.valueOf(FileType.class, newType);
		type = newType;
	}

	public void setIsDir(boolean isit) {
	    isDir = isit;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	/**
	 * A non-empty list marks this node as a directory; an empty one leaves isDir as it was, and
	 * null throws NullPointerException after the field has already been set to null.
	 */
	public void setChildrenFiles(List<BackupFile> children) {
	    childrenFiles = children;
        if (childrenFiles.size() > 0) {
            setIsDir(true);
        }
	}
}
