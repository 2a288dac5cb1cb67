/*
 * Configures a browse session. It holds the session and mount-session ids, logging settings, idle
 * timeout, cache retention, the working and parent directories, application data, and nested
 * vCenter and VM guest login objects. Jackson binds it from capitalised keys and ignores unknown
 * ones. BrowseSession and BrowseConfigSession both embed it under their Config key, so changing a
 * key here changes both payloads. Apart from toString, the class only stores values.
 */
package com.emc.nw.model.vproxyapi;

import com.emc.nw.model.util.ObjectToStringBuilder;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BrowseConfig {

   private static final Log log = LogFactory.getLog( BrowseConfig.class );
   @JsonProperty("SessionId")
   private String sessionId;
   @JsonProperty("LogTag")
   private String logTag;
   /**
    * An int, so an absent IdleTimeout key binds to 0; this class sets no unit or range.
    */
   @JsonProperty("IdleTimeout")
   private int idleTimeout;
   @JsonProperty("LogLevel")
   private String logLevel;
   @JsonProperty("AcceptedLanguage")
   private String AcceptedLanguage;
   @JsonProperty("FlrMountSessionId")
   private String flrMountSessionId;
   /**
    * Also a plain int that defaults to 0 when the key is absent, with no range check.
    */
   @JsonProperty("CacheRetentionSeconds")
   private int cacheRetentionSeconds;
   @JsonProperty("CurrentWorkingDirectory")
   private String currentWorkingDirectory;
   /**
    * Defaults to false when the BrowseDestination key is absent.
    */
   @JsonProperty("BrowseDestination")
   private boolean browseDestination;
   @JsonProperty("ParentPath")
   private String parentPath;
   /**
    * Raw application data text, stored as given; unlike ApplicationInstanceEntry, this class does
    * not parse it.
    */
   @JsonProperty("ApplicationData")
   private String applicationData;
   @JsonProperty("AppName")
   private String appName;
   /**
    * Nested object bound from its own JSON object; null when the Vcenter key is absent.
    */
   @JsonProperty("Vcenter")
   private VCenter vcenter;
   /**
    * Nested object bound from its own JSON object; null when the VmGuestLogin key is absent.
    */
   @JsonProperty("VmGuestLogin")
   private VmGuestLogin vmGuestLogin;
   

   public boolean isBrowseDestination() {
      return browseDestination;
   }

   public void setBrowseDestination( boolean browseDestination ) {
      this.browseDestination = browseDestination;
   }

   public String getSessionId() {
      return sessionId;
   }

   public void setSessionId( String SessionId ) {
      this.sessionId = SessionId;
   }

   public String getLogTag() {
      return logTag;
   }

   public void setLogTag( String LogTag ) {
      this.logTag = LogTag;
   }

   public int getIdleTimeout() {
      return idleTimeout;
   }

   public void setIdleTimeout( int IdleTimeout ) {
      this.idleTimeout = IdleTimeout;
   }

   public String getLogLevel() {
      return logLevel;
   }

   public void setLogLevel( String LogLevel ) {
      this.logLevel = LogLevel;
   }

   public String getFlrMountSessionId() {
      return flrMountSessionId;
   }

   public void setFlrMountSessionId( String FlrMountSessionId ) {
      this.flrMountSessionId = FlrMountSessionId;
   }

   public String getCurrentWorkingDirectory() {
      return currentWorkingDirectory;
   }

   public void setCurrentWorkingDirectory( String CurrentWorkingDirectory ) {
      this.currentWorkingDirectory = CurrentWorkingDirectory;
   }

   public int getCacheRetentionSeconds() {
      return cacheRetentionSeconds;
   }

   public void setCacheRetentionSeconds( int CacheRetentionSeconds ) {
      this.cacheRetentionSeconds = CacheRetentionSeconds;
   }

   public String getAcceptedLanguage() {
      return AcceptedLanguage;
   }

   public void setAcceptedLanguage( String acceptedLanguage ) {
      this.AcceptedLanguage = acceptedLanguage;
   }

	public String getParentPath() {
		return parentPath;
	}
	
	public void setParentPath( String parentPath ) {
		this.parentPath = parentPath;
	}
	
   public String getApplicationData() {
      return applicationData;
   }

   public void setApplicationData( String applicationData ) {
      this.applicationData = applicationData;
   }

   public String getAppName() {
      return appName;
   }

   public void setAppName( String appName ) {
      this.appName = appName;
   }

	public VCenter getVcenter() {
		return vcenter;
	}

	public void setVcenter( VCenter vcenter ) {
		this.vcenter = vcenter;
	}

	public VmGuestLogin getVmGuestLogin() {
		return vmGuestLogin;
	}

	public void setVmGuestLogin( VmGuestLogin vmGuestLogin ) {
		this.vmGuestLogin = vmGuestLogin;
	}

   /**
    * Builds the description from most fields, including the output of the nested vcenter and
    * vmGuestLogin objects' own toString; logTag, logLevel and AcceptedLanguage are not part of it.
    */
   @Override
   public String toString() {
      try {
         return new ObjectToStringBuilder()
            .append( "sessionId", sessionId )
            .append( "idleTimeout", idleTimeout )
            .append( "flrMountSessionId", flrMountSessionId )
            .append( "cacheRetentionSeconds", cacheRetentionSeconds )
            .append( "currentWorkingDirectory", currentWorkingDirectory )
            .append( "browseDestination", browseDestination )
            .append( "parentPath" , parentPath )
            .append( "applicationData", applicationData )
            .append( "appName", appName )
            .append( "vcenter", vcenter )
            .append( "vmGuestLogin", vmGuestLogin )
            .toString();
      } catch( Exception e ) {
         // A failure anywhere in the builder, including inside a nested object's toString, is
         // logged and replaced by a fixed marker, so the call does not throw.
         log.warn( e );
         return "[Error in " + getClass().getName() + ".toString()]";
      }
   }
}
