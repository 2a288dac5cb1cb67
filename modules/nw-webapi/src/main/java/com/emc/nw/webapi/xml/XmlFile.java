/*
 * Describes one file entry with name, type, size and modification time. All four are kept as plain
 * strings, so no parsing or formatting happens here, and JSON input ignores unknown properties.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name="xmlFile",namespace="urn:com.emc.nw.restapi")
@XmlType(name="XmlFile", namespace="urn:com.emc.nw.restapi")
@JsonIgnoreProperties(ignoreUnknown=true)
public class XmlFile {
	@JsonProperty(VM_BROWSE_CONTENTS_FILE_FILENAME)
	private String fileName;
	@JsonProperty(VM_BROWSE_CONTENTS_FILE_FILETYPE)	
    private String fileType;
	@JsonProperty(VM_BROWSE_CONTENTS_FILE_FILESIZE)
    private String fileSize;
	@JsonProperty(VM_BROWSE_CONTENTS_FILE_FILEMODIFICATIONTIME)
	private String fileModificationTime;
	
	/**
	 * These are the JSON property names for the fields above. Because they serve as annotation
	 * values they must stay compile-time constants, and renaming one changes the JSON field names.
	 */
	private static final String VM_BROWSE_CONTENTS_FILE_FILENAME="fileName";
    private static final String VM_BROWSE_CONTENTS_FILE_FILETYPE="fileType";
    private static final String VM_BROWSE_CONTENTS_FILE_FILESIZE="fileSize";
    private static final String VM_BROWSE_CONTENTS_FILE_FILEMODIFICATIONTIME="fileModificationTime";
}
