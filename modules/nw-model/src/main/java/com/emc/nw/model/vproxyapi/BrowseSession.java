/*
 * Represents a browse session document made of three nested objects: its configuration, its status
 * and the actions available on it. Jackson binds each part from its own key and ignores unknown
 * ones. toString chains the three nested descriptions, so its output depends on each of their
 * toString methods.
 */
package com.emc.nw.model.vproxyapi;

import com.emc.nw.model.util.ObjectToStringBuilder;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BrowseSession {

   private static final Log log = LogFactory.getLog( BrowseSession.class );

   @JsonProperty("Config")
   private BrowseConfig config;
   @JsonProperty("Status")
   private Status status;
   @JsonProperty("Actions")
   private Actions actions;

   public BrowseConfig getConfig() {
      return config;
   }

   public void setConfig( BrowseConfig Config ) {
      this.config = Config;
   }

   public Status getStatus() {
      return status;
   }

   public void setStatus( Status Status ) {
      this.status = Status;
   }

   public Actions getActions() {
      return actions;
   }

   public void setActions( Actions Actions ) {
      this.actions = Actions;
   }

   /**
    * Any exception raised while rendering config, status or actions is caught here, logged as a
    * warning and turned into a fixed marker.
    */
   @Override
   public String toString() {
      try {
         return new ObjectToStringBuilder()
            .append( "config", config )
            .append( "status", status )
            .append( "actions", actions )
            .toString();
      } catch( Exception e ) {
         log.warn( e );
         return "[Error in " + getClass().getName() + ".toString()]";
      }
   }
}
