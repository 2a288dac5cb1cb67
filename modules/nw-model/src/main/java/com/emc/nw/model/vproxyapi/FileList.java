/*
 * Describes one browsed file or directory, mapped from capitalized JSON keys with unknown keys
 * ignored. Entries nest through the children list, which holds further FileList objects, so a tree
 * of entries can be built from them. The path and the no-more-data flag sit beside the mapped
 * fields but have no service key of their own.
 */
package com.emc.nw.model.vproxyapi;

import com.emc.nw.model.CustomJsonDateDeserializer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;

/**
 * Browsed file list model
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FileList {
    @JsonProperty("FileName")
    private String fileName;

    @JsonProperty("FileType")
    private String fileType;

    @JsonProperty("FileSize")
    private long fileSize;

    @JsonProperty("TotalObjects")
    private int totalObjects;

    /**
     * The modification time is parsed by CustomJsonDateDeserializer rather than by Jackson's
     * default date handling.
     */
    @JsonDeserialize(using = CustomJsonDateDeserializer.class)
    @JsonProperty("FileModificationTime")
    private Date fileModificationTime;

    /**
     * Has no annotation and no initial value, so children stays null until set, and code walking
     * the tree must test for null.
     */
    private java.util.List<FileList> children;
    
    private String filePath;
    
    private boolean noMoreData;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public java.util.List<FileList> getChildren() {
        return children;
    }

    public void setChildren(java.util.List<FileList> children) {
        this.children = children;
    }
    
    public String getFileName() {
        return fileName;
    }
    public void setFileName(String FileName) {
        this.fileName = FileName;
    }
    
    public String getFileType() {
        return fileType;
    }
    public void setFileType(String FileType) {
        this.fileType = FileType;
    }
    
    public long getFileSize() {
        return fileSize;
    }
    public void setFileSize(long FileSize) {
        this.fileSize = FileSize;
    }
    
    public Date getFileModificationTime() {
        return fileModificationTime;
    }
    public void setFileModificationTime(Date FileModificationTime) {
        this.fileModificationTime = FileModificationTime;
    }

	public boolean isNoMoreData() {
		return noMoreData;
	}

	public void setNoMoreData(boolean noMoreData) {
		this.noMoreData = noMoreData;
	}

	public int getTotalObjects() {
		return totalObjects;
	}

	public void setTotalObjects(int totalObjects) {
		this.totalObjects = totalObjects;
	}
}
