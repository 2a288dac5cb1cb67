/*
 * Holds the attributes of one Data Domain system as plain strings so the REST layer can bind it to
 * XML and JSON and map it to RAP attributes. Each property is a field with a bean getter and
 * setter. The getter carries both the XML element name, taken from the constants below, and a
 * RapFieldInfo naming the RAP attribute and the converter to apply. No value is parsed, checked or
 * derived here, so capacities, ports and stream counts stay text exactly as set. The name doubles
 * as the item id through getItemId, and link handling is inherited from XmlLinkList.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Data Domain system resource.
 */

@XmlRootElement(name="dataDomainSystem", namespace="urn:com.emc.nw.restapi")
@XmlType(name="DataDomainSystem",namespace="urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)

public class XmlDataDomainSystem extends XmlLinkList implements ItemId {

    /**
     * Element names are kept as compile-time constants because annotation values must be
     * constants; changing one renames the element in the XML output and in what unmarshalling
     * accepts.
     */
    private static final String AVAILABLE_CAPACITY			= "availableCapacity";
    private static final String CLOUD_UNIT 					= "cloudUnit";
	private static final String COMMENT 					= "comment";
	private static final String EXPORT_PATH 				= "exportPath";
	private static final String FCHOSTNAME 					= "fcHostname";
	private static final String HOSTS 						= "hosts";
	private static final String INUSE_FILECOPY_STREAMS 		= "inuseFilecopyStreams";
	private static final String INUSE_READ_STREAMS 			= "inuseReadStreams";
	private static final String INUSE_READ_WRITE_STREAMS 	= "inuseReadWriteStreams";
	private static final String INUSE_REPLICATION_STREAMS 	= "inuseReplicationStreams";
	private static final String MAX_READ_STREAMS 			= "maxReadStreams";
	private static final String MAX_REPLICATION_DESTINATION_STREAMS = "maxReplicationDestinationStreams";
	private static final String MAX_REPLICATION_SOURCE_STREAMS = "maxReplicationSourceStreams";
	private static final String MAX_WRITE_STREAMS 			= "maxWriteStreams";
	private static final String MANAGEMENT_CERTIFICATE 		= "managementCertificate";
	private static final String MANAGEMENT_HOST 			= "managementHost";
	private static final String MANAGEMENT_PORT 			= "managementPort";
	private static final String MANAGEMENT_USER 			= "managementUser";
	private static final String MODEL 						= "model";
	private static final String NAME 						= "name";
	private static final String OS_VERSION 					= "osVersion";
	private static final String SERIAL 						= "serial";
	private static final String SNMP_COMMUNITY_STRING 		= "snmpCommunityString";
	private static final String STORAGENODE 				= "storageNode";
	private static final String TOTAL_CAPACITY 				= "totalCapacity";
	private static final String TOTAL_MAX_WRITE_STREAMS 	= "totalMaxWriteStreams";
	private static final String TOTAL_MAX_STREAMS 			= "totalMaxStreams";
	private static final String USED_CAPACITY 				= "usedCapacity";
	private static final String USED_LOGICAL_CAPACITY 		= "usedLogicalCapacity";
	private static final String USERNAME 					= "userName";

	/**
	 * Every field starts null and stays null until its setter is called; numeric-looking
	 * properties such as ports, capacities and stream counts are stored as strings, so no range or
	 * format is enforced on them.
	 */
	private String availableCapacity;					// Available Capacity
	private String cloudUnit; 							// Cloud Unit
	private String comment;								// Comment
	private String exportPath;							// Export Path
	private String fcHostName;							// fcHostname
	private String hosts;								// Hosts
	private String inuseFilecopyStreams;				// Inuse Filecopy Streams
	private String inuseReadStreams;					// Inuse Read Streams
	private String inuseReadWriteStreams;				// Inuse Read Write Streams
	private String inuseReplicationStreams;				// Inuse Replication Streams
	private String managementCertificate;				// Management Certificate
	private String managementHost;						// Management Host
	private String managementPort;						// Management Port
	private String managementUser;						// Management User
	private String maxReadStreams;						// Max Read Streams
	private String maxWriteStreams;						// Max Write Streams	
	private String maxReplicationDestinationStreams;	// Max Replication Destination Streams
	private String maxReplicationSourceStreams;			// Max Replication Source Streams
	private String model;								// Model
	private String name;								// Name
	private String osVersion;							// OS Version
	private String serial;								// serial
	private String snmpCommunityString;					// SNMP Community String
	private String storageNode;							// Storage Node
	private String totalCapacity;						// Total Capacity
	private String totalMaxWriteStreams;				// Total Max Write Streams
	private String totalMaxStreams;						// Total Max Streams
	private String usedCapacity;						// Used Capacity
	private String usedLogicalCapacity;					// Used Logical Capacity
	private String userName;							// User Name

	/**
	 * Annotations sit on the getter rather than the field, so the property is bound through the
	 * getter and paired with its setter by JavaBeans naming; the two names must stay matched.
	 */
	@XmlElement(name=AVAILABLE_CAPACITY)
	@RapFieldInfo(attr="available capacity", conv=RapConv.STRING)
	public String getAvailableCapacity() {
		return availableCapacity;
	}

	/**
	 * Stores the value as given; it is not computed from total and used capacity, so nothing here
	 * keeps these capacity values consistent with each other.
	 */
	public void setAvailableCapacity(String availableCapacity) {
		this.availableCapacity = availableCapacity;
	}

	/**
	 * @return cloudUnit
	 */
    @XmlElement(name=CLOUD_UNIT)
    @RapFieldInfo(attr="cloud unit", conv=RapConv.STRING)
    public String getCloudUnit() {
        // Returned as stored. The setter for this property sits after the maxReadStreams pair,
        // which affects only readers, since JavaBeans pairing goes by name rather than position.
        return cloudUnit;
    }
    
    /**
     * Placed between the cloudUnit getter and setter; with alphabetic JsonPropertyOrder,
     * declaration order has no effect on the JSON field order.
     */
    @XmlElement(name=MAX_READ_STREAMS)
    @RapFieldInfo(attr="max read streams", conv=RapConv.STRING)
    public String getMaxReadStreams() {
		return maxReadStreams;
	}

	/**
	 * Nothing compares this limit with inuseReadStreams, so an in-use count above the maximum is
	 * passed through unchanged.
	 */
	public void setMaxReadStreams(String maxReadStreams) {
		this.maxReadStreams = maxReadStreams;
	}
    
    /**
     * @param cloudUnit - cloudUnit
     */
    public void setCloudUnit(String cloudUnit) {
        this.cloudUnit = cloudUnit;
    }
    
	
	/**
	 * @return comment - Comment
	 */
    @XmlElement(name=COMMENT)
	@RapFieldInfo(attr="comment", conv=RapConv.STRING)
	public String getComment() {
		return comment;
	}
	/**
	 * @param comment - Comment
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}
	
	/**
	 * @return exportPath - Export Path
	 */
    @XmlElement(name=EXPORT_PATH)
	@RapFieldInfo(attr="export path", conv=RapConv.STRING)
	public String getExportPath() {
		return exportPath;
	}
	/**
	 * @param exportPath - Export Path
	 */
	public void setExportPath(String exportPath) {
		this.exportPath = exportPath;
	}

    /**
     * The XML element is fcHostname with a lowercase n, while the Java property is fcHostName and
     * the RAP attribute is fibre channel hostname. Code that matches on any of these must use that
     * exact spelling.
     */
    @XmlElement(name=FCHOSTNAME)
	@RapFieldInfo(attr="fibre channel hostname", conv=RapConv.STRING)
	public String getFcHostName() {
		return fcHostName;
	}

	public void setFcHostName(String fcHostName) {
		this.fcHostName = fcHostName;
	}

	/**
	 * Hosts are carried as one string, not a list, so any separators in the value are kept as
	 * received and nothing is split here.
	 */
	@XmlElement(name=HOSTS)
	@RapFieldInfo(attr="hosts", conv=RapConv.STRING)
	public String getHosts() {
	    return hosts;
	}
	
	public void setHosts(String hosts) {
	    this.hosts = hosts;
	}

    /**
     * The in-use counts are only stored; nothing here increments, decrements or totals them.
     */
    @XmlElement(name=INUSE_FILECOPY_STREAMS)
	@RapFieldInfo(attr="inuse filecopy streams", conv=RapConv.STRING)
	public String getInuseFilecopyStreams() {
		return inuseFilecopyStreams;
	}

	public void setInuseFilecopyStreams(String inuseFilecopyStreams) {
		this.inuseFilecopyStreams = inuseFilecopyStreams;
	}
	
    @XmlElement(name=INUSE_READ_STREAMS)
    @RapFieldInfo(attr="inuse read streams", conv=RapConv.STRING)
	public String getInuseReadStreams() {
		return inuseReadStreams;
	}

	public void setInuseReadStreams(String inuseReadStreams) {
		this.inuseReadStreams = inuseReadStreams;
	}
	
	/**
	 * Replication streams are kept only as an in-use count here, while the limits are split into
	 * separate source and destination maximums below; no sum of the two is kept.
	 */
	@XmlElement(name=INUSE_REPLICATION_STREAMS)
    @RapFieldInfo(attr="inuse replication streams", conv=RapConv.STRING)
	public String getInuseReplicationStreams() {
		return inuseReplicationStreams;
	}

	public void setInuseReplicationStreams(String inuseReplicationStreams) {
		this.inuseReplicationStreams = inuseReplicationStreams;
	}

    /**
     * totalMaxWriteStreams is a separate property, so changing this value does not update that
     * total.
     */
    @XmlElement(name=MAX_WRITE_STREAMS)
    @RapFieldInfo(attr="max write streams", conv=RapConv.STRING)
	public String getMaxWriteStreams() {
		return maxWriteStreams;
	}

	public void setMaxWriteStreams(String maxWriteStreams) {
		this.maxWriteStreams = maxWriteStreams;
	}

	/**
	 * @return maxReplicationDestinationStreams - Max Replication Destination Streams
	 */
    @XmlElement(name=MAX_REPLICATION_DESTINATION_STREAMS)
	@RapFieldInfo(attr="max replication destination streams", conv=RapConv.STRING)
	public String getMaxReplicationDestinationStreams() {
		return maxReplicationDestinationStreams;
	}
	/**
	 * @param maxReplicationDestinationStreams - Max Replication Destination Streams
	 */
	public void setMaxReplicationDestinationStreams(String maxReplicationDestinationStreams) {
		this.maxReplicationDestinationStreams = maxReplicationDestinationStreams;
	}

	/**
	 * @return maxReplicationSourceStreams - Max Replication Source Streams
	 */
    @XmlElement(name=MAX_REPLICATION_SOURCE_STREAMS)
	@RapFieldInfo(attr="max replication source streams", conv=RapConv.STRING)
	public String getMaxReplicationSourceStreams() {
		return maxReplicationSourceStreams;
	}

	/**
	 * @param maxReplicationSourceStreams - Max Replication Source Streams
	 */
	public void setMaxReplicationSourceStreams(String maxReplicationSourceStreams) {
		this.maxReplicationSourceStreams = maxReplicationSourceStreams;
	}

	/**
	 * @return inuseReadWriteStreams - Inuse Read Write Streams
	 */
    @XmlElement(name=INUSE_READ_WRITE_STREAMS)
	@RapFieldInfo(attr="inuse read write streams", conv=RapConv.STRING)
	public String getInuseReadWriteStreams() {
		return inuseReadWriteStreams;
	}
	
	/**
	 * @param inuseReadWriteStreams - Inuse Read Write Streams
	 */
	public void setInuseReadWriteStreams(String inuseReadWriteStreams) {
		this.inuseReadWriteStreams = inuseReadWriteStreams;
	}

	/**
	 * The certificate text is held and returned exactly as set and uses the STRING converter, so
	 * no decoding or validation happens in this class.
	 */
	@XmlElement(name=MANAGEMENT_CERTIFICATE)
	@RapFieldInfo(attr="management certificate", conv=RapConv.STRING)
	public String getManagementCertificate() {
		return managementCertificate;
	}

	public void setManagementCertificate(String managementCertificate) {
		this.managementCertificate = managementCertificate;
	}

	@XmlElement(name=MANAGEMENT_HOST)
	@RapFieldInfo(attr="management host", conv=RapConv.STRING)
	public String getManagementHost() {
		return managementHost;
	}

	public void setManagementHost(String managementHost) {
		this.managementHost = managementHost;
	}

    /**
     * The port is text rather than an int, so a value like 1234 is held as the string "1234", and
     * a non-numeric value is not rejected here.
     */
    @XmlElement(name=MANAGEMENT_PORT)
    @RapFieldInfo(attr="management port", conv=RapConv.STRING)
	public String getManagementPort() {
		return managementPort;
	}

	public void setManagementPort(String managementPort) {
		this.managementPort = managementPort;
	}

	/**
	 * This is one of three properties, along with name and userName, that use STRING_TRIM instead
	 * of STRING for the RAP conversion; changing the converter changes how this value is handled
	 * there.
	 */
	@XmlElement(name=MANAGEMENT_USER)
    @RapFieldInfo(attr="management user", conv=RapConv.STRING_TRIM)
	public String getManagementUser() {
		return managementUser;
	}

	public void setManagementUser(String managementUser) {
		this.managementUser = managementUser;
	}

	@XmlElement(name=MODEL)
	@RapFieldInfo(attr="model", conv=RapConv.STRING)
	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	/**
	 * The same field is returned by getItemId, so the name serves as this resource's identity; a
	 * null name yields a null item id.
	 */
	@XmlElement(name=NAME)
	@RapFieldInfo(attr="name", conv=RapConv.STRING_TRIM)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The RAP attribute name is written as OS version with capitals, unlike the lowercase names
	 * used elsewhere, so code that matches it must keep that exact spelling.
	 */
	@XmlElement(name=OS_VERSION)
	@RapFieldInfo(attr="OS version", conv=RapConv.STRING)
	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	@XmlElement(name=SERIAL)
	@RapFieldInfo(attr="serial", conv=RapConv.STRING)
	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	@XmlElement(name=SNMP_COMMUNITY_STRING)
	@RapFieldInfo(attr="snmp community string", conv=RapConv.STRING)
	public String getSnmpCommunityString() {
		return snmpCommunityString;
	}

	public void setSnmpCommunityString(String snmpCommunityString) {
		this.snmpCommunityString = snmpCommunityString;
	}

	/**
	 * The storage node is kept as one string value; this class builds no link from it.
	 */
	@XmlElement(name=STORAGENODE)
	@RapFieldInfo(attr="storage node", conv=RapConv.STRING)
	public String getStorageNode() {
		return storageNode;
	}

	public void setStorageNode(String storageNode) {
		this.storageNode = storageNode;
	}

	@XmlElement(name=TOTAL_CAPACITY)
	@RapFieldInfo(attr="total capacity", conv=RapConv.STRING)
	public String getTotalCapacity() {
		return totalCapacity;
	}

	public void setTotalCapacity(String totalCapacity) {
		this.totalCapacity = totalCapacity;
	}

	/**
	 * Both totals are independent of the per-type maximums; nothing sums maxReadStreams and
	 * maxWriteStreams into them.
	 */
	@XmlElement(name=TOTAL_MAX_WRITE_STREAMS)
	@RapFieldInfo(attr="total max write streams", conv=RapConv.STRING)
	public String getTotalMaxWriteStreams() {
		return totalMaxWriteStreams;
	}

	public void setTotalMaxWriteStreams(String totalMaxWriteStreams) {
		this.totalMaxWriteStreams = totalMaxWriteStreams;
	}

	@XmlElement(name=TOTAL_MAX_STREAMS)
	@RapFieldInfo(attr="total max streams", conv=RapConv.STRING)
	public String getTotalMaxStreams() {
		return totalMaxStreams;
	}

	public void setTotalMaxStreams(String totalMaxStreams) {
		this.totalMaxStreams = totalMaxStreams;
	}

	/**
	 * Used capacity and used logical capacity are separate properties with separate RAP
	 * attributes, so setting one leaves the other unchanged.
	 */
	@XmlElement(name=USED_CAPACITY)
	@RapFieldInfo(attr="used capacity", conv=RapConv.STRING)
	public String getUsedCapacity() {
		return usedCapacity;
	}

	public void setUsedCapacity(String usedCapacity) {
		this.usedCapacity = usedCapacity;
	}

	@XmlElement(name=USED_LOGICAL_CAPACITY)
	@RapFieldInfo(attr="used logical capacity", conv=RapConv.STRING)
	public String getUsedLogicalCapacity() {
		return usedLogicalCapacity;
	}

	public void setUsedLogicalCapacity(String usedLogicalCapacity) {
		this.usedLogicalCapacity = usedLogicalCapacity;
	}

	/**
	 * The XML element is userName with a capital N while the RAP attribute is username; this is
	 * the third STRING_TRIM property.
	 */
	@XmlElement(name=USERNAME)
	@RapFieldInfo(attr="username", conv=RapConv.STRING_TRIM)
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Method getItemId.
	 * @return String
	 * @see com.emc.nw.webapi.xml.inf.ItemId#getItemId() */
	@Override
	public String getItemId() {
		// Reads the name field directly, not through getName, so the item id always equals
		// whatever setName last stored, including null.
		return name;
	}
	
}
