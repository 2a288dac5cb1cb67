/*
 * Wraps a single BrowseConfig under the Config key, the same key BrowseSession uses, without
 * Status or Actions.
 */
package com.emc.nw.model.vproxyapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BrowseConfigSession {

   @JsonProperty("Config")
   private BrowseConfig config;

   public BrowseConfig getConfig() {
      return config;
   }

   public void setConfig( BrowseConfig config ) {
      this.config = config;
   }
}
