/*
 * Describes a VM mount operation as a link list holding a config part and a status part. Jackson
 * binds the two private fields directly through @JsonProperty and skips unknown JSON properties
 * instead of failing.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name="opVmMount", namespace="urn:com.emc.nw.restapi")
@XmlType(name="OpVmMount", namespace="urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class XmlOpVmMount extends XmlLinkList {

	private static final String CONFIG_DISPLAY = "config";
	private static final String STATUS_DISPLAY = "status";
	
	@JsonProperty(CONFIG_DISPLAY)
	private XmlOpVmMountConfig config;
	
	@JsonProperty(STATUS_DISPLAY)
	private XmlOpVmMountStatus status;
}
