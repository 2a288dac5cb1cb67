/*
 * Holds the settings of a browse session as five strings, filled through plain bean setters
 * because no mapping annotations are present; every value, including the numeric-sounding ones,
 * stays text.
 */
package com.emc.nw.model.nwrestapi;

public class VProxyVmBrowseSessionResponseConfig {

    /**
     * Identifies the session this config belongs to; nothing here checks it for null or emptiness.
     */
    private String sessionId;
    private String browseDestination;
    /**
     * Kept as a String, so a caller that needs seconds must parse it: Long.parseLong on "3600"
     * gives 3600, and non-numeric text throws NumberFormatException.
     */
    private String cacheRetentionSeconds;
    private String currentWorkingDirectory;
    /**
     * Also text, with no unit stated in this class; parse it the same way as the retention value
     * before use.
     */
    private String idleTimeout;
    
    /**
     * 
     * @return
     *     The Session ID
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * 
     * @param sessionId
     *     The Session ID
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    
    /**
     * 
     * @return
     *     The Browse Destination
     */
    public String getBrowseDestination() {
        return browseDestination;
    }

    /**
     * 
     * @param browseDestination
     *     The Browse Destination
     */
    public void setBrowseDestination(String browseDestination) {
        this.browseDestination = browseDestination;
    }
    
    /**
     * 
     * @return
     *     The Cache Retention Seconds
     */
    public String getCacheRetentionSeconds() {
        return cacheRetentionSeconds;
    }

    /**
     * 
     * @param cacheRetentionSeconds
     *     The Cache Retention Seconds
     */
    public void setCacheRetentionSeconds(String cacheRetentionSeconds) {
        this.cacheRetentionSeconds = cacheRetentionSeconds;
    }

    /**
     * 
     * @return
     *     The Current Working Directory
     */
    public String getCurrentWorkingDirectory() {
        return currentWorkingDirectory;
    }

    /**
     * 
     * @param currentWorkingDirectory
     *     The Current Working Directory
     */
    public void setCurrentWorkingDirectory(String currentWorkingDirectory) {
        this.currentWorkingDirectory = currentWorkingDirectory;
    }

    /**
     * 
     * @return
     *     The Idle Timeout
     */
    public String getIdleTimeout() {
        return idleTimeout;
    }

    /**
     * 
     * @param idleTimeout
     *     The Idle Timeout
     */
    public void setIdleTimeout(String idleTimeout) {
        this.idleTimeout = idleTimeout;
    }
    
}
