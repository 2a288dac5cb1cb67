/*
 * The file configuration of a database on the vProxy (JSON keys as the vProxy writes them).
 */
package com.emc.nw.model.vproxyapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FileConfiguration {
}
