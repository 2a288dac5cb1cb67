/*
 * Holds one page of a VM directory browse result for JSON: an error, a paging marker, an object
 * count, free space and the file list. Jackson binds the private fields directly through their
 * @JsonProperty names, so changing a constant changes the wire name.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "XmlVmBrowseDirectoryContents", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "XmlVmBrowseDirectoryContents", namespace = "urn:com.emc.nw.restapi")
public class XmlVmBrowseDirectoryContents {

    private static final String VM_BROWSE_DIRECTORY_CONTENTS_ERROR = "error";
    private static final String VM_BROWSE_DIRECTORY_CONTENTS_NOMOREDATA = "noMoreData";    
    private static final String VM_BROWSE_DIRECTORY_CONTENTS_TOTALOBJECTS = "totalObjects";
    private static final String VM_BROWSE_DIRECTORY_CONTENTS_FREESPACE = "freeSpace";
    private static final String VM_BROWSE_DIRECTORY_CONTENTS_FILELIST = "fileList";
    
    @JsonProperty(VM_BROWSE_DIRECTORY_CONTENTS_ERROR)
    private XmlError error;

    /**
     * The marker, count and free space values are kept as strings, and nothing here parses or
     * range-checks them, so whatever text the peer sends is kept unchanged.
     */
    @JsonProperty(VM_BROWSE_DIRECTORY_CONTENTS_NOMOREDATA)
    private String noMoreData;

    @JsonProperty(VM_BROWSE_DIRECTORY_CONTENTS_TOTALOBJECTS)
    private String totalObjects;

    @JsonProperty(VM_BROWSE_DIRECTORY_CONTENTS_FREESPACE)
    private String freeSpace;

    @JsonProperty(VM_BROWSE_DIRECTORY_CONTENTS_FILELIST)
    private List<XmlFile> fileList;

}
