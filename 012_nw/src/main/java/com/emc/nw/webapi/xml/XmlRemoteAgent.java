/*
 * Describes a remote agent for XML and JSON. Its getters pair each property with a named attribute
 * through RapFieldInfo, some using the string constants below and others inline names. The fields
 * are filled only through the setters. getItemId derives the item id from backupType alone, not
 * from resId, so the class needs backupType set before anything asks for its id.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "remoteAgent", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "RemoteAgent", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlRemoteAgent extends XmlLinkList implements ItemId {

	/**
	 * NAME, FEATURES, EXECUTABLE and HOSTNAME are passed as RapFieldInfo attr names, so changing
	 * one changes the attribute the property maps to. Backup type, both versions and resourceId
	 * use inline strings that differ from these constants.
	 */
	private final static String NAME = "name";
	private final static String BACKUP_TYPE = "backupType";
	private final static String PROTOCOL_VERSION = "protocolVersion";
	private final static String PRODUCT_VERSION = "productVersion";
	private final static String FEATURES = "features";
	private final static String EXECUTABLE = "executable";
	private final static String HOSTNAME = "hostname";
	private final static String RESOURCEID = "resourceId";

	private String name;
	private String backupType;
	private String protocolVersion;
	private String productVersion;
	/**
	 * Mapped with RapConv.STRING_ARRAY, unlike the single-string properties.
	 */
	private String[] features;
	private String executable;
	private String hostname;
	private XmlResourceId resId;

	@XmlElement(name = "name")
	@RapFieldInfo(attr = NAME, conv = RapConv.STRING)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@XmlElement(name = "backupType")
	@RapFieldInfo(attr = "backup type", conv = RapConv.STRING)
	public String getBackupType() {
		return backupType;
	}

	public void setBackupType(String backupType) {
		this.backupType = backupType;
	}

	@XmlElement(name = "executable")
	@RapFieldInfo(attr = EXECUTABLE, conv = RapConv.STRING)
	public String getExecutable() {
		return executable;
	}

	public void setExecutable(String executable) {
		this.executable = executable;
	}

	@XmlElement(name = "features")
	@RapFieldInfo(attr = FEATURES, conv = RapConv.STRING_ARRAY)
	public String[] getFeatures() {
		return features;
	}

	public void setFeatures(String[] features) {
		this.features = features;
	}

	/**
	 * The element is "hostname" while the accessors are getHostName and setHostName.
	 */
	@XmlElement(name = "hostname")
	@RapFieldInfo(attr = HOSTNAME, conv = RapConv.STRING)
	public String getHostName() {
		return hostname;
	}

	public void setHostName(String hostname) {
		this.hostname = hostname;
	}

	@XmlElement(name = "productVersion")
	@RapFieldInfo(attr = "product version", conv = RapConv.STRING)
	public String getProductVersion() {
		return productVersion;
	}

	public void setProductVersion(String productVersion) {
		this.productVersion = productVersion;
	}

	@XmlElement(name = "protocolVersion")
	@RapFieldInfo(attr = "remote agent protocol version", conv = RapConv.STRING)
	public String getProtocolVersion() {
		return protocolVersion;
	}

	public void setProtocolVersion(String protocolVersion) {
		this.protocolVersion = protocolVersion;
	}

	@XmlElement(name = "resourceId")
	@RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
	public XmlResourceId getResId() {
		return resId;
	}

	public void setResId(XmlResourceId resId) {
		this.resId = resId;
	}

	@Override
	public String getItemId() {
	                // Removes every whitespace character from backupType, so "a b\tc" becomes
	                // "abc". It throws NullPointerException if backupType was never set, since
	                // nothing checks for null.
	                return backupType.replaceAll("\\s", "");
	}

}
