/*
 * One entry of an NDMP file system listing: its name, object type and file system type.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Serves as the fileList entries of XmlFsNDMPInfo and the ndmpFileDetails array of
 * XmlNDMPClientInspect. The implicit no-argument constructor lets binding create it before the
 * setters run.
 */
@XmlType(name = "NDMPFile", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlNDMPFile {
    private String name;
    /**
     * type and filesystemType are free strings rather than enums, so any reported value passes
     * through unchecked.
     */
    private String type;
    private String filesystemType;

    @XmlElement(name = "name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @XmlElement(name = "type")
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @XmlElement(name = "filesystemType")
    public String getFilesystemType() {
        return filesystemType;
    }

    public void setFilesystemType(String filesystemType) {
        this.filesystemType = filesystemType;
    }
}
