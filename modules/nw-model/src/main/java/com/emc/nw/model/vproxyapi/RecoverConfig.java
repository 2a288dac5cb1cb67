/*
 * Carries the request for an FLR recovery: the mount session to use (FlrMountSessionId), the
 * source objects, the target directory, the overwrite and MoreObjects flags, and settings for the
 * session, logging and language. Fields map to capitalized JSON keys, and unknown keys are
 * ignored. toString gives a summary for logs and returns a marker string if building it fails.
 */
package com.emc.nw.model.vproxyapi;

import com.emc.nw.model.util.ObjectToStringBuilder;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Configuration model for FLR recovery
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecoverConfig 
{
    /**
     * Used only by toString to log a failure.
     */
    private static final Log log = LogFactory.getLog(RecoverConfig.class);

    @JsonProperty("SessionId")
	private String SessionId;
	
	@JsonProperty("LogTag")
	private String LogTag;
	
	@JsonProperty("IdleTimeout")
	private long IdleTimeout;
	
    @JsonProperty("LogLevel")
    private String LogLevel;
    
    @JsonProperty("AcceptedLanguage")
    private String AcceptedLanguage;
    
	@JsonProperty("FlrMountSessionId")
	private String FlrMountSessionId;

    @JsonProperty("TargetDirectory")
    private String TargetDirectory;
    
    /**
     * Starts as an empty ArrayList, so a new instance has a list callers can add to;
     * setSourceObjects replaces it and can leave it null.
     */
    @JsonProperty("SourceObjects")
    private List<String> SourceObjects= new ArrayList<String>();    
    
	/**
	 * Both flags default to false when their keys are absent.
	 */
	@JsonProperty("OverwriteExisting")
	private boolean OverwriteExisting;
	
	@JsonProperty("MoreObjects")
    private boolean MoreObjects;
	
    public RecoverConfig() {
    }

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String SessionId) {
        this.SessionId = SessionId;
    }

    public String getLogTag() {
        return LogTag;
    }

    public void setLogTag(String LogTag) {
        this.LogTag = LogTag;
    }

    public long getIdleTimeout() {
        return IdleTimeout;
    }

    public void setIdleTimeout(long idleTimeout) {
        IdleTimeout = idleTimeout;
    }

    public String getLogLevel() {
        return LogLevel;
    }

    public void setLogLevel(String LogLevel) {
        this.LogLevel = LogLevel;
    }

    /**
     * This pair and getFlrMountSessionId/setFlrMountSessionId below read and write the same
     * FlrMountSessionId field, so either name can be used.
     */
    public String getFLRMountSessionID() {
        return FlrMountSessionId;
    }

    public void setFLRMountSessionID(String FLRMountSessionID) {
        this.FlrMountSessionId = FLRMountSessionID;
    }

    public String getTargetDirectory() {
        return TargetDirectory;
    }

    public void setTargetDirectory(String TargetDirectory) {
        this.TargetDirectory = TargetDirectory;
    }

    public List<String> getSourceObjects() {
        return SourceObjects;
    }

    /**
     * Stores the given list itself, so later changes to the caller's list also show up here.
     */
    public void setSourceObjects(List<String> SourceObjects) {
        this.SourceObjects = SourceObjects;
    }

    public boolean isOverwriteExisting() {
        return OverwriteExisting;
    }

    public void setOverwriteExisting(boolean OverwriteExisting) {
        this.OverwriteExisting = OverwriteExisting;
    }
    
    public String getAcceptedLanguage()
    {
    	return AcceptedLanguage;
    }
    
    public void setAcceptedLanguage(String acceptedLanguage) {
        this.AcceptedLanguage = acceptedLanguage;
    }
    
    public String getFlrMountSessionId() {
        return FlrMountSessionId;
    }

    public void setFlrMountSessionId(String flrMountSessionId) {
        this.FlrMountSessionId = flrMountSessionId;
    }
    
    public boolean isMoreObjects() {
        return MoreObjects;
    }

    public void setMoreObjects(boolean moreObjects) {
        this.MoreObjects = moreObjects;
    }
    
    /**
     * Summarizes the session id, timeout, mount session id, target directory, source objects and
     * the two flags; LogTag, LogLevel and AcceptedLanguage are not included.
     */
    @Override
    public String toString() {
        try {
            return new ObjectToStringBuilder()
                .append("SessionId", SessionId)
                .append("IdleTimeout", IdleTimeout)
                .append("FlrMountSessionId", FlrMountSessionId)
                .append("TargetDirectory", TargetDirectory)
                .append("SourceObjects", SourceObjects)
                .append("OverwriteExisting", OverwriteExisting)
                .append("MoreObjects", MoreObjects)
                .toString();
        } catch (Exception exception) {
            // Any builder exception is logged at warn level, and a marker such as "[Error in
            // com.emc.nw.model.vproxyapi.RecoverConfig.toString()]" is returned, so printing the
            // config never throws.
            log.warn(exception);
            return "[Error in " + getClass().getName() + ".toString()]";
        }
    }
}
