/*
 * Carries a VM browse session's settings as bound from JSON, all kept as raw strings with unknown
 * properties ignored. Only the session id can be read back, and XmlVmBrowseSession returns it as
 * its item id, so that value is what list and lookup code sees for a session.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "VmBrowseSessionConfig", namespace = "urn:com.emc.nw.restapi")
@JsonIgnoreProperties(ignoreUnknown = true)
public class XmlVmBrowseSessionConfig{

    private static final String CONFIG_SESSION_ID = "sessionId";
    private static final String CONFIG_BROWSE_DESTINATION = "browseDestination";
    private static final String CONFIG_CACHE_RETENTION = "cacheRetentionSeconds";
    private static final String CONFIG_CURRENT_WORKING_DIR = "currentWorkingDirectory";
    private static final String CONFIG_IDLE_TIMEOUT = "idleTimeout";


   @JsonProperty(CONFIG_SESSION_ID)
    private String sessionId;
	
    @JsonProperty(CONFIG_BROWSE_DESTINATION)  
    private String browseDestination;
	
	@JsonProperty(CONFIG_CACHE_RETENTION)  
    private String cacheRetentionSeconds;

    @JsonProperty(CONFIG_CURRENT_WORKING_DIR)  
    private String currentWorkingDirectory;

    @JsonProperty(CONFIG_IDLE_TIMEOUT)
    private String idleTimeout;

    /**
     * Returns null until deserialization fills the field; XmlVmBrowseSession.getItemId passes the
     * result straight through.
     */
    public String getSessionId() {
        return sessionId;
    }

}
