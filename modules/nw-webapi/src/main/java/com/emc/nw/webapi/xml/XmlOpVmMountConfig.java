/*
 * Carries a VM mount's mount point path and idle timeout; Jackson reads and writes the private
 * fields by their @JsonProperty names and ignores unknown input keys.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlType;

@XmlType(name="OpVmMountConfig", namespace="urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class XmlOpVmMountConfig {

	private static final String MOUNT_PATH_DISPLAY = "mountPointPath";
	private static final String IDLE_TIMEOUT_DISPLAY = "idleTimeout";
	
	@JsonProperty(MOUNT_PATH_DISPLAY)
	private String mountPointPath;
	
	/**
	 * Boxed, so input without idleTimeout leaves it null rather than zero.
	 */
	@JsonProperty(IDLE_TIMEOUT_DISPLAY)
	private Integer idleTimeout;
}
