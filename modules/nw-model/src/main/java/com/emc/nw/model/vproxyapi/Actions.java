/*
 * Holds the action strings carried in a browse session document, one per operation such as
 * changing, cancelling, deleting or reading a session, listing directory contents and unmounting.
 * BrowseSession holds one of these under its Actions key. Jackson binds each field from the
 * capitalised key named in its @JsonProperty annotation and drops keys the class does not declare.
 * A key that is absent leaves its field null, so callers must check for null before using a value.
 * Nothing here interprets, checks or combines the strings.
 */
package com.emc.nw.model.vproxyapi;

import com.emc.nw.model.util.ObjectToStringBuilder;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Actions {

   /**
    * Shared logger, used only by toString to report a failure while building the description.
    */
   private static final Log log = LogFactory.getLog( Actions.class );
   /**
    * The annotation string is the exact JSON key, so renaming a Java field does not affect
    * binding, but editing an annotation does.
    */
   @JsonProperty("ChangeSession")
   private String changeSession;
   @JsonProperty("CancelSession")
   private String cancelSession;
   @JsonProperty("CancelAction")
   private String cancelAction;
   @JsonProperty("DeleteSession")
   private String deleteSession;
   @JsonProperty("CancelActivity")
   private String cancelActivity;
   @JsonProperty("GetSession")
   private String getSession;
   @JsonProperty("GetSessionLogs")
   private String getSessionLogs;
   @JsonProperty("GetSessionLog")
   private String getSessionLog;
   @JsonProperty("GetAllSessions")
   private String getAllSessions;
   @JsonProperty("GetDirectoryContents")
   private String getDirectoryContents;
   @JsonProperty("Unmount")
   private String unmount;

   public String getChangeSession() {
      return changeSession;
   }

   public void setChangeSession( String ChangeSession ) {
      this.changeSession = ChangeSession;
   }

   public String getCancelSession() {
      return cancelSession;
   }

   public void setCancelSession( String CancelSession ) {
      this.cancelSession = CancelSession;
   }

   public String getCancelAction() {
      return cancelAction;
   }

   public void setCancelAction( String CancelAction ) {
      this.cancelAction = CancelAction;
   }

   public String getDeleteSession() {
      return deleteSession;
   }

   public void setDeleteSession( String deleteSession ) {
      this.deleteSession = deleteSession;
   }

   public String getCancelActivity() {
      return cancelActivity;
   }

   public void setCancelActivity( String cancelActivity ) {
      this.cancelActivity = cancelActivity;
   }

   public String getGetSessionLog() {
      return getSessionLog;
   }

   public void setGetSessionLog( String getSessionLog ) {
      this.getSessionLog = getSessionLog;
   }

   public String getGetSession() {
      return getSession;
   }

   public void setGetSession( String GetSession ) {
      this.getSession = GetSession;
   }

   public String getGetSessionLogs() {
      return getSessionLogs;
   }

   public void setGetSessionLogs( String GetSessionLogs ) {
      this.getSessionLogs = GetSessionLogs;
   }

   public String getGetAllSessions() {
      return getAllSessions;
   }

   public void setGetAllSessions( String GetAllSessions ) {
      this.getAllSessions = GetAllSessions;
   }

   public String getGetDirectoryContents() {
      return getDirectoryContents;
   }

   public void setGetDirectoryContents( String GetDirectoryContents ) {
      this.getDirectoryContents = GetDirectoryContents;
   }

   public String getUnmount() {
      return unmount;
   }

   public void setUnmount( String unmount ) {
      this.unmount = unmount;
   }

   /**
    * Builds a name=value description of the change, cancel, delete, get-session and unmount fields
    * through ObjectToStringBuilder; the session-log, all-sessions and directory-contents fields
    * are not part of it.
    */
   @Override
   public String toString() {
      try {
         return new ObjectToStringBuilder()
            .append( "changeSession", changeSession )
            .append( "cancelSession", cancelSession )
            .append( "cancelAction", cancelAction )
            .append( "deleteSession", deleteSession )
            .append( "cancelActivity", cancelActivity )
            .append( "getSession", getSession )
            .append( "unmount", unmount )
            .toString();
      } catch( Exception e ) {
         // Any exception from the builder is logged as a warning and replaced with a fixed marker
         // naming the runtime class, so printing an object does not throw out of toString.
         log.warn( e );
         return "[Error in " + getClass().getName() + ".toString()]";
      }
   }
}
