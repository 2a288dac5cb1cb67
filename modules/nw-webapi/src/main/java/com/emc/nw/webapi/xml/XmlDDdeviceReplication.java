/*
 * Describes a device replication between a source and a target: server, DD NSR resource, mtree and
 * device on each side, plus an exclude-indexes flag, the last replication time and a status. Every
 * getter carries two separate mappings. XmlElement gives the name used in REST output, and
 * RapFieldInfo names the RAP attribute and the converter (STRING, YESNO or DATE_NSR) used to move
 * the value between the resource and this object. getItemId returns name, so the name identifies
 * the item wherever ItemId is used.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Date;

@XmlRootElement(name = "DDdeviceReplication", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "DDdeviceReplication", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)

public class XmlDDdeviceReplication  extends XmlLinkList implements InputValidationV2, ItemId {

	/**
	 * These are the output element names only; the RAP attribute names in each getter's
	 * RapFieldInfo differ in case and spacing (SourceMtree against Source mtree), so renaming one
	 * does not change the other mapping.
	 */
	private static final String NAME = "name";
	private static final String SOURCE_SERVER = "Source Server";
	private static final String TARGET_SERVER = "Target Server";
	private static final String SOURCE_DD_NSR_RESOURCE = "SourceDDNSRresource";
	private static final String TARGET_DD_NSR_RESOURCE = "TargetDDNSRresource";
	private static final String SOURCE_MTREE = "SourceMtree";
	private static final String TARGET_MTREE = "TargetMtree";
	private static final String SOURCE_DEVICE = "SourceDevice";
	private static final String TARGET_DEVICE = "TargetDevice";
	private static final String EXCLUDE_INDEXES = "ExcludeIndexes";
	private static final String LAST_REPLICATION_TIME = "lastReplicationTime";
	private static final String REPLICATION_STATUS = "replicationStatus";

	private String name;
	private String sourceServer;
	private String targetServer;
	private String sourceDDNSRresource;
	private String targetDDNSRresource;
	private String sourceMtree;
	private String targetMtree;
	private String sourceDevice;
	private String targetDevice;
	/**
	 * excludeIndexes is a boxed Boolean, so an unset value stays null instead of defaulting to
	 * false.
	 */
	private Boolean excludeIndexes;
	private Date lastReplicationTime;
	private String replicationStatus;

	/**
	 * JAXB needs this public no-argument constructor to create instances when unmarshalling.
	 */
	public XmlDDdeviceReplication() {
		super();

	}
	
	/**
	 * The name is also returned by getItemId, so changing its mapping changes how the item is
	 * identified.
	 */
	@AvailableFromVersion(3)
	@RapFieldInfo(attr="name",conv=RapConv.STRING)
    @XmlElement(name = NAME)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@AvailableFromVersion(3)
	@RapFieldInfo(attr="Source server",conv=RapConv.STRING)
    @XmlElement(name = SOURCE_SERVER)
	public String getSourceServer() {
		return sourceServer;
	}

	public void setSourceServer(String sourceServer) {
		this.sourceServer = sourceServer;
	}
	
	@AvailableFromVersion(3)
	@RapFieldInfo(attr="Target server",conv=RapConv.STRING)
    @XmlElement(name = TARGET_SERVER)
	public String getTargetServer() {
		return targetServer;
	}

	public void setTargetServer(String targetServer) {
		this.targetServer = targetServer;
	}
	
	@AvailableFromVersion(3)
	@RapFieldInfo(attr="Source DD NSR resource",conv=RapConv.STRING)
    @XmlElement(name = SOURCE_DD_NSR_RESOURCE)
	public String getSourceDDNSRresource() {
		return sourceDDNSRresource;
	}

	public void setSourceDDNSRresource(String sourceDDNSRresource) {
		this.sourceDDNSRresource = sourceDDNSRresource;
	}
	
	@AvailableFromVersion(3)
	@RapFieldInfo(attr="Target DD NSR resource",conv=RapConv.STRING)
    @XmlElement(name = TARGET_DD_NSR_RESOURCE)
	public String getTargetDDNSRresource() {
		return targetDDNSRresource;
	}

	public void setTargetDDNSRresource(String targetDDNSRresource) {
		this.targetDDNSRresource = targetDDNSRresource;
	}
	
	@AvailableFromVersion(3)
	@RapFieldInfo(attr="Source mtree",conv=RapConv.STRING)
    @XmlElement(name = SOURCE_MTREE)
	public String getSourceMtree() {
		return sourceMtree;
	}

	public void setSourceMtree(String sourceMtree) {
		this.sourceMtree = sourceMtree;
	}
	
	@AvailableFromVersion(3)
	@RapFieldInfo(attr="Target mtree",conv=RapConv.STRING)
    @XmlElement(name = TARGET_MTREE)
	public String getTargetMtree() {
		return targetMtree;
	}

	public void setTargetMtree(String targetMtree) {
		this.targetMtree = targetMtree;
	}
	
	@AvailableFromVersion(3)
	@RapFieldInfo(attr="Source device",conv=RapConv.STRING)
    @XmlElement(name = SOURCE_DEVICE)
	public String getSourceDevice() {
		return sourceDevice;
	}

	public void setSourceDevice(String sourceDevice) {
		this.sourceDevice = sourceDevice;
	}
	
	@AvailableFromVersion(3)
	@RapFieldInfo(attr="Target device",conv=RapConv.STRING)
    @XmlElement(name = TARGET_DEVICE)
	public String getTargetDevice() {
		return targetDevice;
	}

	public void setTargetDevice(String targetDevice) {
		this.targetDevice = targetDevice;
	}

	/**
	 * The YESNO converter links this Boolean to the yes/no form of the RAP attribute.
	 */
	@AvailableFromVersion(3)
	@RapFieldInfo(attr="Exclude indexes",conv=RapConv.YESNO)
    @XmlElement(name = EXCLUDE_INDEXES)
	public Boolean getExcludeIndexes() {
		return excludeIndexes;
	}

	public void setExcludeIndexes(Boolean excludeIndexes) {
		this.excludeIndexes = excludeIndexes;
	}

	/**
	 * The DATE_NSR converter turns the RAP attribute into a Date; if the value was never set, the
	 * getter returns null.
	 */
	@AvailableFromVersion(3)
	@RapFieldInfo(attr="Last replication time",conv=RapConv.DATE_NSR)
    @XmlElement(name = LAST_REPLICATION_TIME)
	public Date getLastReplicationTime() {
		return lastReplicationTime;
	}

	public void setLastReplicationTime(Date lastReplicationTime) {
		this.lastReplicationTime = lastReplicationTime;
	}
	
	@AvailableFromVersion(3)
	@RapFieldInfo(attr="Replication status",conv=RapConv.STRING)
    @XmlElement(name = REPLICATION_STATUS)
	public String getReplicationStatus() {
		return replicationStatus;
	}

	public void setReplicationStatus(String replicationStatus) {
		this.replicationStatus = replicationStatus;
	}
	
	/**
	 * An item whose name was never set has a null id. Two replications with the same name get the
	 * same id, and nothing here tells them apart.
	 */
	@Override
	public String getItemId() {
		return name;
	}

}
