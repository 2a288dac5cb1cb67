/*
 * A browse request from the UI. The JSON property "type" names the kind of browse, which decides
 * the subclass: a file system browse of a client, a block based backup browse, or an index browse.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({
    @JsonSubTypes.Type(value = FileSystemBrowse.class, name = "FileSystemBrowse"),
    @JsonSubTypes.Type(value = BBBFileSystemBrowse.class, name = "BBBFileSystemBrowse"),
    @JsonSubTypes.Type(value = IndexBrowse.class, name = "IndexBrowse"),
})
public class Browse {
    private String hostName;

    public String getHostName() {
        return hostName;
    }
}
