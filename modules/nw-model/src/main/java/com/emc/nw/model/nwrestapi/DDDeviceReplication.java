/*
 * Describes one replication pairing between a source and a target: the servers, resources, mtrees
 * and devices on each side, an exclude-indexes flag, the last replication time, a status string
 * and links. JSON keys are fixed by @JsonProperty, including capitalized keys and keys with
 * spaces, and unknown keys are skipped on input. Accessors only store and return values.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Date;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ddDeviceReplication", propOrder = {
		"name",
        "sourceServer",
        "targetServer",
        "sourceDDNSRresource",
        "targetDDNSRresource",
        "sourceMtree",
        "targetMtree",
        "sourceDevice",
        "targetDevice",
        "excludeIndexes",
        "lastReplicationTime",
        "replicationStatus",
        "links"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class DDDeviceReplication {

	// Every field except lastReplicationTime has its JSON key fixed here, so renaming a field or
	// accessor does not change the wire name.
	@JsonProperty("name")
    private String name;
    // The key contains a space, which only an explicit annotation can express; "Target Server"
    // works the same way.
    @JsonProperty("Source Server")
    private String sourceServer;
    @JsonProperty("Target Server")
    private String targetServer;
    @JsonProperty("SourceDDNSRresource")
    private String sourceDDNSRresource;
    @JsonProperty("TargetDDNSRresource")
    private String targetDDNSRresource;
    @JsonProperty("SourceMtree")
    private String sourceMtree;
    @JsonProperty("TargetMtree")
    private String targetMtree;
    @JsonProperty("SourceDevice")
    private String sourceDevice;
    @JsonProperty("TargetDevice")
    private String targetDevice;
    // A boxed Boolean, so a missing key leaves null, which is distinct from an explicit false.
    @JsonProperty("ExcludeIndexes")
    private Boolean excludeIndexes;
    // Has no @JsonProperty, so Jackson finds it through its getter and setter as
    // "lastReplicationTime", and with default Jackson settings a Date is written as an
    // epoch-millisecond number.
    private Date lastReplicationTime;
    @JsonProperty("replicationStatus")
    private String replicationStatus;
    // Explicitly starts as null, unlike the list wrappers that create lists on demand, so getLinks
    // returns null when no links were received.
    @JsonProperty("links")
    private List<Link> links = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSourceServer() {
        return sourceServer;
    }

    public void setSourceServer(String sourceServer) {
        this.sourceServer = sourceServer;
    }

    public String getTargetServer() {
        return targetServer;
    }

    public void setTargetServer(String targetServer) {
        this.targetServer = targetServer;
    }

    public String getSourceDDNSRresource() {
        return sourceDDNSRresource;
    }

    public void setSourceDDNSRresource(String sourceDDNSRresource) {
        this.sourceDDNSRresource = sourceDDNSRresource;
    }

    public String getTargetDDNSRresource() {
        return targetDDNSRresource;
    }

    public void setTargetDDNSRresource(String targetDDNSRresource) {
        this.targetDDNSRresource = targetDDNSRresource;
    }

    public String getSourceMtree() {
        return sourceMtree;
    }

    public void setSourceMtree(String sourceMtree) {
        this.sourceMtree = sourceMtree;
    }

    public String getTargetMtree() {
        return targetMtree;
    }

    public void setTargetMtree(String targetMtree) {
        this.targetMtree = targetMtree;
    }

    public String getSourceDevice() {
        return sourceDevice;
    }

    public void setSourceDevice(String sourceDevice) {
        this.sourceDevice = sourceDevice;
    }

    public String getTargetDevice() {
        return targetDevice;
    }

    public void setTargetDevice(String targetDevice) {
        this.targetDevice = targetDevice;
    }

    public Boolean getExcludeIndexes() {
        return excludeIndexes;
    }

    public void setExcludeIndexes(Boolean excludeIndexes) {
        this.excludeIndexes = excludeIndexes;
    }

    public Date getLastReplicationTime() {
        return lastReplicationTime;
    }

    // Stores the caller's Date instance without copying it, so later changes to that Date show up
    // here.
    public void setLastReplicationTime(Date lastReplicationTime) {
        this.lastReplicationTime = lastReplicationTime;
    }

    public String getReplicationStatus() {
        return replicationStatus;
    }

    public void setReplicationStatus(String replicationStatus) {
        this.replicationStatus = replicationStatus;
    }

    public List<Link> getLinks() {
        return links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

}
