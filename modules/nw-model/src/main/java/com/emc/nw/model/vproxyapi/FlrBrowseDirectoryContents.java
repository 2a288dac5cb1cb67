/*
 * Wraps one directory-browse reply: an optional error, the paging values NoMoreData and
 * TotalObjects, and lists of file entries and application instance entries. Jackson fills all of
 * them from capitalized keys and skips unknown keys.
 */
package com.emc.nw.model.vproxyapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * FLR browse directory response model
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlrBrowseDirectoryContents {

    /**
     * Resolves to this package's Error class, which shadows java.lang.Error here. It is null when
     * the reply has no Error key.
     */
    @JsonProperty("Error")
    private Error error;

    @JsonProperty("NoMoreData")
    private boolean noMoreData;

    @JsonProperty("TotalObjects")
    private int totalObjects;

    /**
     * The accessors for this list are named FileListEntry, but the JSON key FileList is bound
     * through the annotated field.
     */
    @JsonProperty("FileList")
    private List<FileList> fileList;

    @JsonProperty("Objects")
    private List<ApplicationInstanceEntry> applicationInstanceEntries;

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public List<FileList> getFileListEntry() {
        return fileList;
    }

    public void setFileListEntry(List<FileList> fileListEntry) {
        this.fileList = fileListEntry;
    }
    
    public List<ApplicationInstanceEntry> getApplicationInstanceEntries()
	{
		return applicationInstanceEntries;
	}
    
    public void setApplicationInstanceEntries(List<ApplicationInstanceEntry> ApplicationInstance)
	{
    	this.applicationInstanceEntries = ApplicationInstance;
	}

	public int getTotalObjects() {
		return totalObjects;
	}

	public void setTotalObjects(int totalObjects) {
		this.totalObjects = totalObjects;
	}

}
