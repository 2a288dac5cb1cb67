/*
 * Models a VM browse session as a link-bearing item whose config and status objects are bound from
 * JSON by field name; unknown JSON properties are ignored, so extra fields from the server do not
 * make deserialization fail.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemIdLong;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "vmBrowseSession", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "VmBrowseSession", namespace = "urn:com.emc.nw.restapi")
@JsonIgnoreProperties(ignoreUnknown = true)
public class XmlVmBrowseSession extends XmlLinkList implements ItemIdLong {

    private static final String VM_BROWSE_SESSION_CONFIG = "config";
    private static final String VM_BROWSE_SESSION_STATUS = "status";

    // fields
    @JsonProperty(VM_BROWSE_SESSION_CONFIG)
    private XmlVmBrowseSessionConfig config;
    @JsonProperty(VM_BROWSE_SESSION_STATUS)
    private XmlVmBrowseSessionStatus status;

    
    @Override
    public String getItemId() {
    	// The item id is the nested config's session id, so config must be filled first, and a
    	// null config throws NullPointerException here.
    	return config.getSessionId();
    }
    
    @Override
    public Long getItemIdLong() {
    	// A session has no numeric id, so this always returns null.
    	return null;
    }
    
}
