/*
 * Describes one Data Domain system for the REST API: its identity (name, serial, model, OS
 * version), its management connection and credentials, its capacity and stream figures, and the
 * storage node, cloud unit and host aliases it is reached by. Each getter carries the XML/JSON
 * element name, the RAP attribute and converter it maps to, and the API version from which it is
 * exposed, while setters only store the value. Numeric figures such as capacities, stream counts
 * and the management port are held as strings and use the STRING converter. Before a create,
 * validatePost requires a usable host list from aliases or hosts but not both, and getItemId makes
 * the name the identity.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "dataDomainSystem", namespace = "urn:com.emc.nw.restapi")
@XmlType(name  = "DataDomainSystem", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlDataDomainSystem extends XmlLinkList implements ItemId, InputValidationV2 {

	private static final String AVAILABLE_CAPACITY = "availableCapacity";

	private static final String CLOUD_UNIT = "cloudUnit";

	private static final String COMMENT = "comment";

	private static final String EXPORT_PATH = "exportPath";

	private static final String FCHOSTNAME = "fcHostname";

	/**
	 * Also used as the RAP attribute of getAliases, so the deprecated hosts property and aliases
	 * both map to the RAP attribute hosts, one as a plain string and one as a string array.
	 */
	private static final String HOSTS = "hosts";

	private static final String INUSE_FILECOPY_STREAMS = "inuseFilecopyStreams";

	private static final String INUSE_READ_STREAMS = "inuseReadStreams";

	private static final String INUSE_READ_WRITE_STREAMS = "inuseReadWriteStreams";

	private static final String INUSE_REPLICATION_STREAMS = "inuseReplicationStreams";

	private static final String MAX_READ_STREAMS = "maxReadStreams";

	private static final String MAX_REPLICATION_DESTINATION_STREAMS = "maxReplicationDestinationStreams";

	private static final String MAX_REPLICATION_SOURCE_STREAMS = "maxReplicationSourceStreams";

	private static final String MAX_WRITE_STREAMS = "maxWriteStreams";

	private static final String MANAGEMENT_CERTIFICATE = "managementCertificate";

	private static final String MANAGEMENT_HOST = "managementHost";

	private static final String MANAGEMENT_PORT = "managementPort";

	private static final String MANAGEMENT_USER = "managementUser";
	
	/**
	 * The element name is managementPassword, although the constant and the Java property say Pwd;
	 * clients must send the element name.
	 */
	private static final String MANAGEMENT_PWD = "managementPassword";

	private static final String MODEL = "model";

	private static final String NAME = "name";

	private static final String OS_VERSION = "osVersion";

	private static final String SERIAL = "serial";

	private static final String SNMP_COMMUNITY_STRING = "snmpCommunityString";

	private static final String STORAGENODE = "storageNode";

	private static final String TOTAL_CAPACITY = "totalCapacity";

	private static final String TOTAL_MAX_WRITE_STREAMS = "totalMaxWriteStreams";

	private static final String TOTAL_MAX_STREAMS = "totalMaxStreams";

	private static final String USED_CAPACITY = "usedCapacity";

	private static final String USED_LOGICAL_CAPACITY = "usedLogicalCapacity";

	private static final String USERNAME = "userName";
	
	/**
	 * Used both as the element name and as the RAP attribute name of getRev1Password, so changing
	 * this constant changes both mappings at once.
	 */
	private static final String PASSWORD = "password";

	private static final String LAST_UPDATE_TIME = "lastUpdateTime";

	private static final String UNREACHABLE_MTREES = "dccUnreachableMtrees";
	
	private static final String ALIASES = "aliases";

	/**
	 * Capacity figures are held as strings with the STRING converter; this class does not parse,
	 * compare or check them.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = AVAILABLE_CAPACITY)
	@RapFieldInfo(attr = "available capacity", conv = RapConv.STRING)
	public String getAvailableCapacity() { return availableCapacity; }
	public void setAvailableCapacity(String availableCapacity) { this.availableCapacity = availableCapacity; }

	@AvailableFromVersion(3)
	@XmlElement(name = CLOUD_UNIT)
	@RapFieldInfo(attr = "cloud unit", conv = RapConv.STRING)
	public String getCloudUnit() { return cloudUnit; }
	
	@AvailableFromVersion(3)
	@XmlElement(name = MAX_READ_STREAMS)
	@RapFieldInfo(attr = "max read streams", conv = RapConv.STRING)
	public String getMaxReadStreams() {return maxReadStreams;}
	public void setMaxReadStreams(String maxReadStreams) {this.maxReadStreams = maxReadStreams;}	
	public void setCloudUnit(String cloudUnit) { this.cloudUnit = cloudUnit; }

	@AvailableFromVersion(3)
	@XmlElement(name = COMMENT)
	@RapFieldInfo(attr = "comment", conv = RapConv.STRING)
	public String getComment() { return comment; }
	public void setComment(String comment) { this.comment = comment; }

	@AvailableFromVersion(3)
	@XmlElement(name = EXPORT_PATH)
	@RapFieldInfo(attr = "export path", conv = RapConv.STRING)
	public String getExportPath() { return exportPath; }
	public void setExportPath(String exportPath) { this.exportPath = exportPath; }

	/**
	 * The element is fcHostname with a lower-case n, while the Java property is fcHostName;
	 * clients must use the element spelling.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = FCHOSTNAME)
	@RapFieldInfo(attr = "fibre channel hostname", conv = RapConv.STRING)
	public String getFcHostName() { return fcHostName; }
	public void setFcHostName(String fcHostName) { this.fcHostName = fcHostName; }

	/**
	 * Deprecated single-string form of the host list, kept alongside aliases; validatePost rejects
	 * a request that sets both.
	 */
	@Deprecated
	@AvailableFromVersion(3)
	@XmlElement(name = HOSTS)
	@RapFieldInfo(attr = "hosts", conv = RapConv.STRING)
	public String getHosts() { return hosts; }
	@Deprecated
	public void setHosts(String hosts) { this.hosts = hosts; }

	/**
	 * Shares the RAP attribute hosts with getHosts, but reads it with the STRING_ARRAY converter
	 * into an array of aliases.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = ALIASES)
	@RapFieldInfo(attr = HOSTS, conv = RapConv.STRING_ARRAY)
	public String[] getAliases() { return aliases; }
	public void setAliases(String[] aliases) { this.aliases = aliases; }

	/**
	 * Stream counts, both in use and maximum, are strings like the capacities. Totals such as
	 * totalMaxStreams are stored as given and never derived from the per-type figures in this
	 * class.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = INUSE_FILECOPY_STREAMS)
	@RapFieldInfo(attr = "inuse filecopy streams", conv = RapConv.STRING)
	public String getInuseFilecopyStreams() { return inuseFilecopyStreams; }
	public void setInuseFilecopyStreams(String inuseFilecopyStreams) { this.inuseFilecopyStreams = inuseFilecopyStreams; }

	
	@AvailableFromVersion(3)
	@XmlElement(name = INUSE_READ_STREAMS)
	@RapFieldInfo(attr = "inuse read streams", conv = RapConv.STRING)
	public String getInuseReadStreams() { return inuseReadStreams; }
	public void setInuseReadStreams(String inuseReadStreams) { this.inuseReadStreams = inuseReadStreams; }

	@AvailableFromVersion(3)
	@XmlElement(name = INUSE_REPLICATION_STREAMS)
	@RapFieldInfo(attr = "inuse replication streams", conv = RapConv.STRING)
	public String getInuseReplicationStreams() { return inuseReplicationStreams; }
	public void setInuseReplicationStreams(String inuseReplicationStreams) { this.inuseReplicationStreams = inuseReplicationStreams; }

	@AvailableFromVersion(3)
	@XmlElement(name = MAX_WRITE_STREAMS)
	@RapFieldInfo(attr = "max write streams", conv = RapConv.STRING)
	public String getMaxWriteStreams() { return maxWriteStreams; }
	public void setMaxWriteStreams(String maxWriteStreams) { this.maxWriteStreams = maxWriteStreams; }

	@AvailableFromVersion(3)
	@XmlElement(name = MAX_REPLICATION_DESTINATION_STREAMS)
	@RapFieldInfo(attr = "max replication destination streams", conv = RapConv.STRING)
	public String getMaxReplicationDestinationStreams() { return maxReplicationDestinationStreams; }
	public void setMaxReplicationDestinationStreams(String maxReplicationDestinationStreams) { this.maxReplicationDestinationStreams = maxReplicationDestinationStreams; }

	@AvailableFromVersion(3)
	@XmlElement(name = MAX_REPLICATION_SOURCE_STREAMS)
	@RapFieldInfo(attr = "max replication source streams", conv = RapConv.STRING)
	public String getMaxReplicationSourceStreams() { return maxReplicationSourceStreams; }
	public void setMaxReplicationSourceStreams(String maxReplicationSourceStreams) { this.maxReplicationSourceStreams = maxReplicationSourceStreams; }

	@AvailableFromVersion(3)
	@XmlElement(name = INUSE_READ_WRITE_STREAMS)
	@RapFieldInfo(attr = "inuse read write streams", conv = RapConv.STRING)
	public String getInuseReadWriteStreams() { return inuseReadWriteStreams; }
	public void setInuseReadWriteStreams(String inuseReadWriteStreams) { this.inuseReadWriteStreams = inuseReadWriteStreams; }

	/**
	 * Certificate text is stored as a plain string with the STRING converter; nothing here parses
	 * it.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = MANAGEMENT_CERTIFICATE)
	@RapFieldInfo(attr = "management certificate", conv = RapConv.STRING)
	public String getManagementCertificate() { return managementCertificate; }
	public void setManagementCertificate(String managementCertificate) { this.managementCertificate = managementCertificate; }

	@AvailableFromVersion(3)
	@XmlElement(name = MANAGEMENT_HOST)
	@RapFieldInfo(attr = "management host", conv = RapConv.STRING)
	public String getManagementHost() { return managementHost; }
	public void setManagementHost(String managementHost) { this.managementHost = managementHost; }

	/**
	 * The port is a string, so no numeric or range check happens on input.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = MANAGEMENT_PORT)
	@RapFieldInfo(attr = "management port", conv = RapConv.STRING)
	public String getManagementPort() { return managementPort; }
	public void setManagementPort(String managementPort) { this.managementPort = managementPort; }

	/**
	 * Uses STRING_TRIM rather than plain STRING, as do name and userName, so these three values go
	 * through a different converter from the other text fields.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = MANAGEMENT_USER)
	@RapFieldInfo(attr = "management user", conv = RapConv.STRING_TRIM)
	public String getManagementUser() { return managementUser; }
	public void setManagementUser(String managementUser) { this.managementUser = managementUser; }
	
	/**
	 * Uses the PASSWORD converter, as getRev1Password does. The getter returns the stored value as
	 * set, so what appears in the output depends on the converter and serialization, not on this
	 * class.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = MANAGEMENT_PWD)
	@RapFieldInfo(attr = "management password", conv = RapConv.PASSWORD)
	public String getManagementPwd() { return managementPwd; }
	public void setManagementPwd(String managementPwd) { this.managementPwd = managementPwd; }

	@AvailableFromVersion(3)
	@XmlElement(name = MODEL)
	@RapFieldInfo(attr = "model", conv = RapConv.STRING)
	public String getModel() { return model; }
	public void setModel(String model) { this.model = model; }

	/**
	 * Converted with STRING_TRIM, and also returned by getItemId as the system's identity.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = NAME)
	@RapFieldInfo(attr = "name", conv = RapConv.STRING_TRIM)
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	@AvailableFromVersion(3)
	@XmlElement(name = OS_VERSION)
	@RapFieldInfo(attr = "OS version", conv = RapConv.STRING)
	public String getOsVersion() { return osVersion; }
	public void setOsVersion(String osVersion) { this.osVersion = osVersion; }

	@AvailableFromVersion(3)
	@XmlElement(name = SERIAL)
	@RapFieldInfo(attr = "serial", conv = RapConv.STRING)
	public String getSerial() { return serial; }
	public void setSerial(String serial) { this.serial = serial; }

	/**
	 * The community string uses plain STRING, not PASSWORD, so it does not pass through the
	 * password converter.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = SNMP_COMMUNITY_STRING)
	@RapFieldInfo(attr = "SNMP community string", conv = RapConv.STRING)
	public String getSnmpCommunityString() { return snmpCommunityString; }
	public void setSnmpCommunityString(String snmpCommunityString) { this.snmpCommunityString = snmpCommunityString; }

	@AvailableFromVersion(3)
	@XmlElement(name = STORAGENODE)
	@RapFieldInfo(attr = "storage node", conv = RapConv.STRING)
	public String getStorageNode() { return storageNode; }
	public void setStorageNode(String storageNode) { this.storageNode = storageNode; }

	@AvailableFromVersion(3)
	@XmlElement(name = TOTAL_CAPACITY)
	@RapFieldInfo(attr = "total capacity", conv = RapConv.STRING)
	public String getTotalCapacity() { return totalCapacity; }
	public void setTotalCapacity(String totalCapacity) { this.totalCapacity = totalCapacity; }

	@AvailableFromVersion(3)
	@XmlElement(name = TOTAL_MAX_WRITE_STREAMS)
	@RapFieldInfo(attr = "total max write streams", conv = RapConv.STRING)
	public String getTotalMaxWriteStreams() { return totalMaxWriteStreams; }
	public void setTotalMaxWriteStreams(String totalMaxWriteStreams) { this.totalMaxWriteStreams = totalMaxWriteStreams; }

	@AvailableFromVersion(3)
	@XmlElement(name = TOTAL_MAX_STREAMS)
	@RapFieldInfo(attr = "total max streams", conv = RapConv.STRING)
	public String getTotalMaxStreams() { return totalMaxStreams; }
	public void setTotalMaxStreams(String totalMaxStreams) { this.totalMaxStreams = totalMaxStreams; }

	@AvailableFromVersion(3)
	@XmlElement(name = USED_CAPACITY)
	@RapFieldInfo(attr = "used capacity", conv = RapConv.STRING)
	public String getUsedCapacity() { return usedCapacity; }
	public void setUsedCapacity(String usedCapacity) { this.usedCapacity = usedCapacity; }

	@AvailableFromVersion(3)
	@XmlElement(name = USED_LOGICAL_CAPACITY)
	@RapFieldInfo(attr = "used logical capacity", conv = RapConv.STRING)
	public String getUsedLogicalCapacity() { return usedLogicalCapacity; }
	public void setUsedLogicalCapacity(String usedLogicalCapacity) { this.usedLogicalCapacity = usedLogicalCapacity; }

	@AvailableFromVersion(3)
	@XmlElement(name = USERNAME)
	@RapFieldInfo(attr = "username", conv = RapConv.STRING_TRIM)
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }

	/**
	 * The Java property is rev1Password, but the element and the RAP attribute are both password,
	 * taken from the PASSWORD constant.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = PASSWORD)
	@RapFieldInfo(attr = PASSWORD, conv = RapConv.PASSWORD)
	public String getRev1Password() {return password; }
	public void setRev1Password(String password) { this.password = password; }

	/**
	 * The last update time is kept as a string; nothing here parses it.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = LAST_UPDATE_TIME)
	@RapFieldInfo(attr = "last update time", conv = RapConv.STRING)
	public String getLastUpdateTime() { return (lastUpdateTime); }
	public void setLastUpdateTime(String lastUpdateTime) { this.lastUpdateTime = lastUpdateTime; }

	/**
	 * An array of mtree names read with STRING_ARRAY; null when not set, rather than an empty
	 * array.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = UNREACHABLE_MTREES)
	@RapFieldInfo(attr = "dcc unreachable MTrees", conv = RapConv.STRING_ARRAY)
	public String[] getDccUnreachableMtrees() { return dccUnreachableMtrees; }
	public void setDccUnreachableMtrees(String[] dccUnreachableMtrees) { this.dccUnreachableMtrees = dccUnreachableMtrees; }

	@Override
	public void validatePost() throws WebApiException {
		// Fails when no host source is given, meaning aliases is null or of length 0 and hosts is
		// null or empty. For example, aliases = {} with hosts = null or hosts = "" throws here.
		if ((getAliases() == null || getAliases().length == 0) && (getHosts() == null || getHosts().isEmpty())) {
			throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "Attribute aliases/hosts is missing or empty.");  //$NON-NLS-1$
		}
		// Fails when both are set, testing only for non-null. For example, aliases = {} with hosts
		// = "h" gets past the first check but is rejected here, while aliases = null with hosts =
		// "h", or aliases = {"a"} with hosts = null, passes validation.
		if ((getAliases() != null) && (getHosts()  != null)  ) {
			throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "Attribute hosts is deprecated. Use aliases instead.");
		}
	}

	@Override
	public String getItemId() {
		return name;
	}
	
	/**
	 * Backing fields, all null until set. The getters return these references directly, so array
	 * contents handed out by getAliases or getDccUnreachableMtrees can be changed by the caller.
	 */
	private String availableCapacity;
	private String cloudUnit;
	private String comment;
	private String exportPath;
	private String fcHostName;
	private String hosts;
	private String inuseFilecopyStreams;
	private String inuseReadStreams;
	private String inuseReadWriteStreams;
	private String inuseReplicationStreams;
	private String managementCertificate;
	private String managementHost;
	private String managementPort;
	private String managementUser;
	private String managementPwd;
	private String maxReadStreams;
	private String maxWriteStreams;
	private String maxReplicationDestinationStreams;
	private String maxReplicationSourceStreams;
	private String model;
	private String name;
	private String osVersion;
	private String serial;
	private String snmpCommunityString;
	private String storageNode;
	private String totalCapacity;
	private String totalMaxWriteStreams;
	private String totalMaxStreams;
	private String usedCapacity;
	private String usedLogicalCapacity;
	private String userName;
	private String password;
	private String lastUpdateTime;
	private String[] dccUnreachableMtrees;
	private String[] aliases;
}
