/*
 * Models one device resource of the web API as a bean that JAXB maps to and from the device
 * element, and Jackson writes with its properties in alphabetical order. Each getter ties an
 * element name to a raw attribute label and a RapConv converter through RapFieldInfo. Every value
 * sits in a nullable wrapper, array or enum field, so null means the element was absent. The Rev1
 * getters form the base set, and those marked AvailableFromVersion belong to later API versions.
 * validatePost and validatePut reject missing, read-only or unsupported values, while
 * verifyConformance rejects and forceConformance clears the fields a given API version does not
 * support.
 */
package com.emc.nw.webapi.xml;

import static com.emc.nw.webapi.conv.rap.RapConv.*;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.emc.nw.webapi.xml.inf.TenantId;
import com.emc.nw.webapi.xml.inf.Versionable;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

/**
 * WebApi Device resource
 */
@XmlRootElement(name = "device", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "Device", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlDevice
		extends XmlLinkList
		implements InputValidationV2, ItemId, TenantId, Versionable {

	/**
	 * Raw Attrib Path constants
	 */
	private static final String ACCESS_INFO = "deviceAccessInfo";
	private static final String AUTO_MEDIA = "autoMediaManagement";
	private static final String CDI = "cdi";
	private static final String CLEANING_INTERVAL = "cleaningInterval";
	private static final String CLEANING_REQUIRED = "cleaningRequired";
	/**
	 * Element name for the cloudThrottling field, whose RapFieldInfo label is Throttling; the
	 * settings array that goes with it uses the next constant and the cloudBandwidth field.
	 */
	private static final String CLOUD_BANDWIDTH_THROTTLING_ENABLED = "cloudBandwithThrottlingEnabled";
	private static final String CLOUD_BANDWIDTH_THROTTLING_SETTINGS = "cloudBandwidthThrottlingSettings";
	private static final String CLOUD_COMPRESSION = "cloudCompression";
	private static final String CLOUD_ENCRYPTION = "cloudEncryption";
	private static final String CLOUD_HTTPS_CACERT = "cloudCACertificate";
	private static final String CLOUD_NW_FAIL_SLEEP = "cloudNetworkFailureRetryInMin";
	private static final String CLOUD_RETRY = "cloudNumberOfRetries";
	private static final String CLOUD_SERVER = "cloudServer";
	private static final String CLOUD_TIMEOUT = "cloudTimeout";
	private static final String CLOUD_WRITESIZE = "cloudWriteSizeInKB";
	private static final String COMMENT = "comment";
	private static final String DATE_LAST_CLEANED = "dateLastCleaned";
	private static final String DD_HOSTS = "dataDomainHost";
	/**
	 * Besides naming elements, the three data domain retention lock constants are the entries
	 * verifyConformance puts in its error message, so clients of versions 1 and 2 see these exact
	 * strings.
	 */
	private static final String DD_RETENTION_LOCK_MODE = "dataDomainRetentionLockMode";
	private static final String DD_RETENTION_LOCK_PERIOD_MIN = "dataDomainRetentionLockPeriodMin";
	private static final String DD_RETENTION_LOCK_PERIOD_MAX = "dataDomainRetentionLockPeriodMax";
	private static final String DESCRIPTION = "description";
	private static final String DEVSERIAL_NO = "deviceSerialNumber";
	private static final String DLT_WORM_CAPABLE = "dltWormCapable";
	/**
	 * ENABLED names the status element, while the RapFieldInfo label that goes with it is enabled
	 * and the value is an XmlEnumDeviceStatus rather than a Boolean.
	 */
	private static final String ENABLED = "status";
	private static final String ENABLE_FC = "dataDomainFibreChannel";
	private static final String FAMILY = "mediaFamily";
	private static final String FC_HOSTNAME = "dataDomainFibreChannelHostname";
	private static final String HW_ID = "hardwareId";
	/**
	 * Element name for maxNsrmmdCount, an Integer; it is separate from CURRENT_NSRMMD_COUNT
	 * further down, whose value is held as text and is read-only.
	 */
	private static final String MAX_MMDS_PER_DEVICE = "maxNsrmmdCount";
	private static final String MAX_SESS = "maxSession";
	private static final String NDMP = "ndmp";
	private static final String PARENTJB = "parentJukebox";
	/**
	 * Inside this class this constant hides the statically imported RapConv member of the same
	 * name, which is why the password getter spells out RapConv.PASSWORD as its converter.
	 */
	private static final String PASSWORD = "password";
	private static final String PATH_ID = "pathId";
	private static final String RCMDUSER = "remoteUser";
	private static final String READ_ONLY = "readOnly";
	private static final String SUSPECTED_DEVICE = "suspectedDevice";
	private static final String TAPEALERTS_CRITICAL = "tapeAlertsCritical";
	private static final String TAPEALERTS_INFO = "tapeAlertsInformation";
	private static final String TAPEALERTS_WARNING = "tapeAlertsWarning";
	private static final String TAPEWARN_ON_SUSPECT_VOLUME = "warnOnSuspectVolumesInPercent";
	private static final String TARGET_SESS = "targetSession";
	private static final String TENANT = "tenant";
	private static final String TYPE = "mediaType";
	private static final String VERIFY_ON_EJECT = "verifyLabelOnEject";
	private static final String WORM_CAPABLE = "wormCapable";
	private static final String WORM_TAPE_PRESENT = "wormCartridgePresent";
	/**
	 * NAME is both the element name of the device name and the field name validatePost passes for
	 * its mandatory-field error when the name is missing.
	 */
	private static final String NAME = "name";
	/**
	 * Like PASSWORD, this hides the RapConv member of the same name inside the class, so the
	 * resource id getter has to write RapConv.RESOURCEID for its converter.
	 */
	private static final String RESOURCEID = "resourceId";
	private static final String NSR_OPERATION = "nsrOperation";
	private static final String MINOR_MODE = "minorMode";
	private static final String UNLABELED_VOLUME_LOADED = "unlabeledVolumeLoaded";
	private static final String LOGICAL_NAME = "logicalName";
	private static final String LOGICAL_FAMILY = "logicalFamily";
	private static final String AUTODETECT_ID = "autoDetectId";
	private static final String EVENT_ID = "eventId";
	private static final String SUSPECT_MARK_TIME = "suspectMarkTime";
	private static final String CURRENT_NSRMMD_COUNT = "currentNSRMMDCount";
	private static final String VOLUME_ERROR_NUMBER="volumeErrorNumber";
	private static final String LONG_VOLUME_ID = "longVolumeId";
	private static final String ACCESSES = "accesses";
	private static final String CONSECUTIVE_ERRORS = "consecutiveErrors";
	private static final String VOLUME_MESSAGE = "volumeMessage";
	private static final String LOGICAL_TYPE = "logicalType";
	private static final String VOLUME_BLOCK_SIZE = "volumeBlockSize";
	private static final String VOLUME_WRITE_TIME = "volumeWriteTime";
	private static final String VOLUME_CURRENT_CAPACITY = "volumeCurrentCapacity";
	/**
	 * ACTIVE_SESSIONS is the element name for the authorizedSessions field, and OPERATION_ARG
	 * below is the element name for operationArg; in both cases the Java name and the element name
	 * differ.
	 */
	private static final String ACTIVE_SESSIONS = "activeSessions";
	private static final String OPERATION_ARG = "operationParameters";
	private static final String UNCONFIG_PARENT_JUKEBOX = "unconfigParentJukebox";
	private static final String SOURCE = "source";
	private static final String EVENT_TAG ="eventTag";
	private static final String VOLUME_LABEL = "volumeLabel";
	private static final String VOLUME_FLAGS= "volumeFlags";
	private static final String VOLUME_OPERATION= "volumeOperation";
	private static final String SECURE_MULTI_TENANCY = "secureMultiTenancy";
	private static final String STATISTICS = "statistics";
	private static final String VOLUME_DEFAULT_CAPACITY = "volumeDefaultCapacity";
	private static final String AFTD_PERCENTAGE_CAPACITY ="aftdPercentageCapacity";
	private static final String EXPORT_PATH ="exportPath";
	private static final String DEVICE_BLOCK_SIZE ="deviceBlockSize";
	private static final String DEVICE_FILE_SIZE = "deviceFileSize";
	private static final String DEVICE_LOAD_TIME ="deviceLoadTime";
	private static final String DEVICE_EJECT_TIME ="deviceEjectTime";
	private static final String DEVICE_POLL_INTERVAL ="devicePollInterval";
	private static final String DEVICE_MIN_LOAD_TRIES= "deviceMinLoadTries";
	private static final String DEVICE_DEFAULT_CAPACITY ="deviceDefaultCapacity";
	private static final String DEVICE_TAPE_FLAGS ="deviceTapeFlags";
	private static final String RESERVE_RELEASE ="reserveRelease";
	private static final String PERSISTENT_RESERVE_KEY ="persistentReserveKey";
	private static final String ACCESS_WEIGHT ="accessWeight";
	private static final String MAX_CONSECUTIVE_ERRORS ="maxConsecutiveErrors";
	private static final String SAVE_MOUNT_TIMEOUT = "saveMountTimeout";
	private static final String SAVE_LOCKOUT ="saveLockout";
	private static final String IDLE_DEVICE_TIMEOUT ="idleDeviceTimeout";
	private static final String AUTO_RECOVER_DTF ="autoRecoverDtf";
	private static final String JUKEBOX_DEVICE ="jukeboxDevice";
	private static final String VOLUME_EXPIRATION ="volumeExpiration";
	private static final String SHARED_DEVICES ="sharedDevices";

	/**
	 * Every field uses a wrapper, array or enum type so that null can mean the body did not carry
	 * that element. validateReadOnlyAttributes, the validate methods and the conformance methods
	 * all rely on this by testing fields against null rather than against a default value.
	 */
	private String deviceAccessInfo;
	private Boolean autoMediaManagement;
	private XmlEnumCdi cDI;
	private String cleaningInterval;
	private Boolean cleaningRequired;
	/**
	 * Exchanged under the cloudBandwidthThrottlingSettings element. The array reference is stored
	 * and returned as given, so a caller that changes its elements changes this object as well.
	 */
	private String[] cloudBandwidth;

	private XmlEnumCloudCompression cloudCompression;
	private XmlEnumCloudEncryption cloudEncryption;
	private String cloudCACertificate;
	private Integer cloudNetworkFailureRetryInMin;
	private Integer cloudNumberOfRetries;
	private String cloudServer;
	/**
	 * Backs the element named by CLOUD_BANDWIDTH_THROTTLING_ENABLED; the field name leaves out the
	 * word bandwidth.
	 */
	private Boolean cloudThrottling;
	private Integer cloudTimeout;
	private Integer cloudWriteSizeInKB;
	private String comment;
	private Date dateLastCleaned;
	private String dataDomainHost;
	private XmlEnumDataDomainRetentionLockMode dataDomainRetentionLockMode;
	private String dataDomainRetentionLockPeriodMin;
	private String dataDomainRetentionLockPeriodMax;
	private String description;
	private String deviceSerialNumber;
	private Boolean dLTWORMCapable;
	/**
	 * Backs the element whose name is the ENABLED constant, that is status.
	 */
	private XmlEnumDeviceStatus status;
	private Boolean dataDomainFibreChannel;
	private XmlEnumMediaFamily mediaFamily;
	private String dataDomainFibreChannelHostname;
	private String hardwareId;
	private Integer maxNsrmmdCount;
	private Integer maxSession;
	private Boolean ndmp;
	private String parentJukebox;
	private String password;
	private String pathId;
	private String remoteUser;
	private Boolean readOnly;
	private String tenant;
	/**
	 * The three TapeAlert arrays are exchanged under the tapeAlerts elements, with an s, although
	 * the fields leave it out.
	 */
	private String[] tapeAlertCritical;
	private String[] tapeAlertInformation;
	private String[] tapeAlertWarning;
	private Integer warnOnSuspectVolumesInPercent;
	private Integer targetSession;
	private XmlEnumMediaType mediaType;
	private Boolean verifyLabelOnEject;
	private Boolean wORMCapable;
	private Boolean wORMCartridgePresent;
	private String name;
	/**
	 * Exchanged under the resourceId element; it is the only field here whose getter gives
	 * RapFieldInfo no attr label.
	 */
	private XmlResourceId resId;
	private String message;
	/**
	 * validatePut sets this to null before checking, so an update body that carries it is accepted
	 * and the value is dropped.
	 */
	private Boolean suspectedDevice;
	/**
	 * Exchanged under the mountedVolume element with the volume name label; validatePut clears it
	 * just as it clears suspectedDevice.
	 */
	private String vol;
	private String volId;
	private String volPool;
	private Boolean writeEnabled;
    /**
     * From here on most fields belong to revision 3. Many of them, such as the counters held as
     * String, are on the read-only list in validateReadOnlyAttributes, so a validated body leaves
     * them null.
     */
    private 	String eventId;
    private String suspectMarkTime;
    private String currentNSRMMDCount;
    private String autoDetectId;
    private String accesses;
    private String consecutiveErrors;
     private XmlEnumNsrOperation nsrOperation;
     private XmlEnumMinorMode minorMode;
	/**
	 * Exchanged under the activeSessions element, with the label active/authorized sessions.
	 */
	private String[] authorizedSessions;
	private String[] statistics;
	private String logicalName;
	private XmlEnumMediaFamily logicalFamily;
	private String volumeMessage;
	private Boolean unlabeledVolumeLoaded;
	private String longVolumeId;
	private String volumeBlockSize;
	private String volumeWriteTime;
	private String volumeErrorNumber;
	private String volumeCurrentCapacity;
	private XmlEnumMediaType logicalType;
	/**
	 * Exchanged under the operationParameters element; it is also on the read-only list.
	 */
	private String[] operationArg;
	private String unconfigParentJukebox;
	private String source;
	private String eventTag;
	private String volumeLabel;
	private Integer volumeFlags;
	private XmlEnumVolumeOperation volumeOperation;
	private Boolean secureMultiTenancy;
	private String volumeDefaultCapacity;
	private Integer aftdPercentageCapacity;
	private String exportPath;
	private XmlEnumDeviceBlockSize deviceBlockSize;
	private String deviceFileSize;
	private String deviceLoadTime;
	private String deviceEjectTime;
	private String devicePollInterval;
	private String deviceMinLoadTries;
     private String deviceDefaultCapacity;
     private String deviceTapeFlags;
     private XmlEnumDeviceReserveRelease reserveRelease;
    private String persistentReserveKey;
    private Integer accessWeight;
    private Integer maxConsecutiveErrors;
    private Integer saveMountTimeout;
    private Integer saveLockout;
    private Integer idleDeviceTimeout;
    private XmlEnumDeviceAutoRecoverDtf autoRecoverDtf;
    private XmlEnumJukeboxDevice jukeboxDevice;
    private String volumeExpiration;
    private XmlEnumSharedDevices sharedDevices;

	/**
	 * The Rev1 prefix marks the base set of accessors, and none of them carries
	 * AvailableFromVersion. XmlElement gives the element name, and RapFieldInfo pairs it with the
	 * raw attribute label and a RapConv conversion, here STRING.
	 */
	@XmlElement(name = ACCESS_INFO)
	@RapFieldInfo(attr = "device access information", conv = STRING)
	public String getRev1DeviceAccessInfo() {
		return deviceAccessInfo;
	}
	public void setRev1DeviceAccessInfo(String deviceAccessInfo) {
		this.deviceAccessInfo = deviceAccessInfo;
	}

	/**
	 * Boolean attributes use the YESNO conversion throughout this class, and a null Boolean stays
	 * absent rather than counting as false.
	 */
	@XmlElement(name = AUTO_MEDIA)
	@RapFieldInfo(attr = "auto media management", conv = YESNO)
	public Boolean getRev1AutoMediaManagement() {
		return autoMediaManagement;
	}
	public void setRev1AutoMediaManagement(Boolean autoMediaManagement) {
		this.autoMediaManagement = autoMediaManagement;
	}

	/**
	 * Enum-valued attributes each name their own RapConv conversion, here ENUM_CDI for the cDI
	 * field.
	 */
	@XmlElement(name = CDI)
	@RapFieldInfo(attr = "CDI", conv = ENUM_CDI)
	public XmlEnumCdi getRev1CDI() {
		return cDI;
	}
	public void setRev1CDI(XmlEnumCdi cDI) {
		this.cDI = cDI;
	}

	@XmlElement(name = CLEANING_INTERVAL)
	@RapFieldInfo(attr = "cleaning interval", conv = STRING)
	public String getRev1CleaningInterval() {
		return cleaningInterval;
	}
	public void setRev1CleaningInterval(String cleaningInterval) {
		this.cleaningInterval = cleaningInterval;
	}

	@XmlElement(name = CLEANING_REQUIRED)
	@RapFieldInfo(attr = "cleaning required", conv = YESNO)
	public Boolean getRev1CleaningRequired() {
		return cleaningRequired;
	}
	public void setRev1CleaningRequired(Boolean cleaningRequired) {
		this.cleaningRequired = cleaningRequired;
	}

	@XmlElement(name = CLOUD_BANDWIDTH_THROTTLING_ENABLED)
	@RapFieldInfo(attr = "Throttling", conv = YESNO)
	public Boolean getRev1CloudThrottling() {
		return cloudThrottling;
	}
	public void setRev1CloudThrottling(Boolean cloudThrottling) {
		this.cloudThrottling = cloudThrottling;
	}

	/**
	 * Multi-valued attributes are held as String arrays and use the STRING_ARRAY conversion.
	 */
	@XmlElement(name = CLOUD_BANDWIDTH_THROTTLING_SETTINGS)
	@RapFieldInfo(attr = "bandwidth", conv = STRING_ARRAY)
	public String[] getRev1CloudBandwidth() {
		return cloudBandwidth;
	}
	public void setRev1CloudBandwidth(String[] cloudBandwidth) {
		this.cloudBandwidth = cloudBandwidth;
	}

	@XmlElement(name = CLOUD_COMPRESSION)
	@RapFieldInfo(attr = "Compression", conv = ENUM_CLOUD_COMPRESSION)
	public XmlEnumCloudCompression getRev1CloudCompression() {
		return cloudCompression;
	}
	public void setRev1CloudCompression(XmlEnumCloudCompression cloudCompression) {
		this.cloudCompression = cloudCompression;
	}

	@XmlElement(name = CLOUD_ENCRYPTION)
	@RapFieldInfo(attr = "Encryption", conv = ENUM_CLOUD_ENCRYPTION)
	public XmlEnumCloudEncryption getRev1CloudEncryption() {
		return cloudEncryption;
	}
	public void setRev1CloudEncryption(XmlEnumCloudEncryption cloudEncryption) {
		this.cloudEncryption = cloudEncryption;
	}

	@XmlElement(name = CLOUD_HTTPS_CACERT)
	@RapFieldInfo(attr = "Cloud CA Certificate", conv = STRING)
	public String getRev1CloudCACertificate() {
		return cloudCACertificate;
	}
	public void setRev1CloudCACertificate(String cloudCACertificate) {
		this.cloudCACertificate = cloudCACertificate;
	}

	/**
	 * The numeric cloud settings use the INTEGER conversion and are held as Integer, so an element
	 * that is left out stays null instead of becoming zero.
	 */
	@XmlElement(name = CLOUD_NW_FAIL_SLEEP)
	@RapFieldInfo(attr = "Network Failure Retry Interval", conv = INTEGER)
	public Integer getRev1CloudNetworkFailureRetryInMin() {
		return cloudNetworkFailureRetryInMin;
	}
	public void setRev1CloudNetworkFailureRetryInMin(Integer cloudNetworkFailureRetryInMin) {
		this.cloudNetworkFailureRetryInMin = cloudNetworkFailureRetryInMin;
	}

	@XmlElement(name = CLOUD_RETRY)
	@RapFieldInfo(attr = "Number of Retries", conv = INTEGER)
	public Integer getRev1CloudNumberOfRetries() {
		return cloudNumberOfRetries;
	}
	public void setRev1CloudNumberOfRetries(Integer cloudNumberOfRetries) {
		this.cloudNumberOfRetries = cloudNumberOfRetries;
	}

	@XmlElement(name = CLOUD_SERVER)
	@RapFieldInfo(attr = "Server", conv = STRING)
	public String getRev1CloudServer() {
		return cloudServer;
	}
	public void setRev1CloudServer(String cloudServer) {
		this.cloudServer = cloudServer;
	}

	@XmlElement(name = CLOUD_TIMEOUT)
	@RapFieldInfo(attr = "Send/Receive Timeout", conv = INTEGER)
	public Integer getRev1CloudTimeout() {
		return cloudTimeout;
	}
	public void setRev1CloudTimeout(Integer cloudTimeout) {
		this.cloudTimeout = cloudTimeout;
	}

	@XmlElement(name = CLOUD_WRITESIZE)
	@RapFieldInfo(attr = "Network Write Size", conv = INTEGER)
	public Integer getRev1CloudWriteSizeInKB() {
		return cloudWriteSizeInKB;
	}
	public void setRev1CloudWriteSizeInKB(Integer cloudWriteSizeInKB) {
		this.cloudWriteSizeInKB = cloudWriteSizeInKB;
	}

	@XmlElement(name = COMMENT)
	@RapFieldInfo(attr = "comment", conv = STRING)
	public String getRev1Comment() {
		return comment;
	}
	public void setRev1Comment(String comment) {
		this.comment = comment;
	}

	/**
	 * Uses the DATE_NSR conversion and is the only attribute in this class held as a
	 * java.util.Date.
	 */
	@XmlElement(name = DATE_LAST_CLEANED)
	@RapFieldInfo(attr = "date last cleaned", conv = DATE_NSR)
	public Date getRev1DateLastCleaned() {
		return dateLastCleaned;
	}
	public void setRev1DateLastCleaned(Date dateLastCleaned) {
		this.dateLastCleaned = dateLastCleaned;
	}

	@XmlElement(name = DD_HOSTS)
	@RapFieldInfo(attr = "hosts", conv = STRING)
	public String getRev1DataDomainHost() {
		return dataDomainHost;
	}
	public void setRev1DataDomainHost(String dataDomainHost) {
		this.dataDomainHost = dataDomainHost;
	}

	/**
	 * The data domain retention lock accessors have no Rev1 prefix and no AvailableFromVersion
	 * annotation. Their availability is handled in code instead: validatePost rejects min and max
	 * outright, and the conformance methods reject or clear all three for versions 1 and 2.
	 */
	@XmlElement(name = DD_RETENTION_LOCK_PERIOD_MIN)
	@RapFieldInfo(attr = "DD Retention Period Min", conv = STRING)
	public String getDataDomainRetentionLockPeriodMin() {
		return dataDomainRetentionLockPeriodMin;
	}
	public void setDataDomainRetentionLockPeriodMin(String dataDomainRetentionLockPeriodMin) {
		this.dataDomainRetentionLockPeriodMin = dataDomainRetentionLockPeriodMin;
	}

	@XmlElement(name = DD_RETENTION_LOCK_PERIOD_MAX)
	@RapFieldInfo(attr = "DD Retention Period Max", conv = STRING)
	public String getDataDomainRetentionLockPeriodMax() {
		return dataDomainRetentionLockPeriodMax;
	}
	public void setDataDomainRetentionLockPeriodMax(String dataDomainRetentionLockPeriodMax) {
		this.dataDomainRetentionLockPeriodMax = dataDomainRetentionLockPeriodMax;
	}

	/**
	 * Retention lock mode uses its own enum conversion and is the one retention field that
	 * validatePost accepts, subject to verifyConformance for versions 1 and 2.
	 */
	@XmlElement(name = DD_RETENTION_LOCK_MODE)
	@RapFieldInfo(attr = "DD Retention Lock Mode", conv = ENUM_DATA_DOMAIN_DEVICE_RETENTION_LOCK_MODE)
	public XmlEnumDataDomainRetentionLockMode getDataDomainRetentionLockMode() {
		return dataDomainRetentionLockMode;
	}
	public void setDataDomainRetentionLockMode(XmlEnumDataDomainRetentionLockMode dataDomainRetentionLockMode) {
		this.dataDomainRetentionLockMode = dataDomainRetentionLockMode;
	}

	@XmlElement(name = DESCRIPTION)
	@RapFieldInfo(attr = "description", conv = STRING)
	public String getRev1Description() {
		return description;
	}
	public void setRev1Description(String description) {
		this.description = description;
	}

	@XmlElement(name = DEVSERIAL_NO)
	@RapFieldInfo(attr = "device serial number", conv = STRING)
	public String getRev1DeviceSerialNumber() {
		return deviceSerialNumber;
	}
	public void setRev1DeviceSerialNumber(String deviceSerialNumber) {
		this.deviceSerialNumber = deviceSerialNumber;
	}

	@XmlElement(name = DLT_WORM_CAPABLE)
	@RapFieldInfo(attr = "DLTWORM capable", conv = YESNO)
	public Boolean getRev1DLTWORMCapable() {
		return dLTWORMCapable;
	}
	public void setRev1DLTWORMCapable(Boolean dLTWORMCapable) {
		this.dLTWORMCapable = dLTWORMCapable;
	}

	/**
	 * The status element carries the enabled label, with ENUM_DEVICE_STATUS as its conversion.
	 */
	@XmlElement(name = ENABLED)
	@RapFieldInfo(attr = "enabled", conv = ENUM_DEVICE_STATUS)
	public XmlEnumDeviceStatus getRev1Status() {
		return status;
	}
	public void setRev1Status(XmlEnumDeviceStatus status) {
		this.status = status;
	}

	@XmlElement(name = ENABLE_FC)
	@RapFieldInfo(attr = "enable fibre channel", conv = YESNO)
	public Boolean getRev1DataDomainFibreChannel() {
		return dataDomainFibreChannel;
	}
	public void setRev1DataDomainFibreChannel(Boolean dataDomainFibreChannel) {
		this.dataDomainFibreChannel = dataDomainFibreChannel;
	}

	@XmlElement(name = FAMILY)
	@RapFieldInfo(attr = "media family", conv = ENUM_MEDIA_FAMILY)
	public XmlEnumMediaFamily getRev1MediaFamily() {
		return mediaFamily;
	}
	public void setRev1MediaFamily(XmlEnumMediaFamily mediaFamily) {
		this.mediaFamily = mediaFamily;
	}

	@XmlElement(name = FC_HOSTNAME)
	@RapFieldInfo(attr = "fibre channel hostname", conv = STRING)
	public String getRev1DataDomainFibreChannelHostname() {
		return dataDomainFibreChannelHostname;
	}
	public void setRev1DataDomainFibreChannelHostname(String dataDomainFibreChannelHostname) {
		this.dataDomainFibreChannelHostname = dataDomainFibreChannelHostname;
	}

	@XmlElement(name = HW_ID)
	@RapFieldInfo(attr = "hardware id", conv = STRING)
	public String getRev1HardwareId() {
		return hardwareId;
	}
	public void setRev1HardwareId(String hardwareId) {
		this.hardwareId = hardwareId;
	}

	@XmlElement(name = MAX_MMDS_PER_DEVICE)
	@RapFieldInfo(attr = "max nsrmmd count", conv = INTEGER)
	public Integer getRev1MaxNsrmmdCount() {
		return maxNsrmmdCount;
	}
	public void setRev1MaxNsrmmdCount(Integer maxNsrmmdCount) {
		this.maxNsrmmdCount = maxNsrmmdCount;
	}

	@XmlElement(name = MAX_SESS)
	@RapFieldInfo(attr = "max sessions", conv = INTEGER)
	public Integer getRev1MaxSession() {
		return maxSession;
	}
	public void setRev1MaxSession(Integer maxSession) {
		this.maxSession = maxSession;
	}

	@XmlElement(name = NDMP)
	@RapFieldInfo(attr = "ndmp", conv = YESNO)
	public Boolean getRev1Ndmp() {
		return ndmp;
	}
	public void setRev1Ndmp(Boolean ndmp) {
		this.ndmp = ndmp;
	}

	@XmlElement(name = PARENTJB)
	@RapFieldInfo(attr = "parent jukebox", conv = STRING)
	public String getRev1ParentJukebox() {
		return parentJukebox;
	}
	public void setRev1ParentJukebox(String parentJukebox) {
		this.parentJukebox = parentJukebox;
	}

	/**
	 * RapConv.PASSWORD is written out in full because the class constant PASSWORD hides the
	 * statically imported name.
	 */
	@XmlElement(name = PASSWORD)
	@RapFieldInfo(attr = "password", conv = RapConv.PASSWORD)
	public String getRev1Password() {
		return password;
	}
	public void setRev1Password(String password) {
		this.password = password;
	}

	@XmlElement(name = PATH_ID)
	@RapFieldInfo(attr = "path id", conv = STRING)
	public String getRev1PathId() {
		return pathId;
	}
	public void setRev1PathId(String pathId) {
		this.pathId = pathId;
	}

	@XmlElement(name = RCMDUSER)
	@RapFieldInfo(attr = "remote user", conv = STRING)
	public String getRev1RemoteUser() {
		return remoteUser;
	}
	public void setRev1RemoteUser(String remoteUser) {
		this.remoteUser = remoteUser;
	}

	@XmlElement(name = READ_ONLY)
	@RapFieldInfo(attr = "read only", conv = YESNO)
	public Boolean getRev1ReadOnly() {
		return readOnly;
	}
	public void setRev1ReadOnly(Boolean readOnly) {
		this.readOnly = readOnly;
	}

	/**
	 * The tenant is labelled restricted data zone; getTenantId and setTenantId read and write it
	 * through these two accessors.
	 */
	@XmlElement(name = TENANT)
	@RapFieldInfo(attr = "restricted data zone", conv = STRING)
	public String getRev1Tenant() {
		return tenant;
	}
	public void setRev1Tenant(String tenant) {
		this.tenant = tenant;
	}

	@XmlElement(name = TAPEALERTS_CRITICAL)
	@RapFieldInfo(attr = "TapeAlert Critical", conv = STRING_ARRAY)
	public String[] getRev1TapeAlertCritical() {
		return tapeAlertCritical;
	}
	public void setRev1TapeAlertCritical(String[] tapeAlertCritical) {
		this.tapeAlertCritical = tapeAlertCritical;
	}

	@XmlElement(name = TAPEALERTS_INFO)
	@RapFieldInfo(attr = "TapeAlert Information", conv = STRING_ARRAY)
	public String[] getRev1TapeAlertInformation() {
		return tapeAlertInformation;
	}
	public void setRev1TapeAlertInformation(String[] tapeAlertInformation) {
		this.tapeAlertInformation = tapeAlertInformation;
	}

	@XmlElement(name = TAPEALERTS_WARNING)
	@RapFieldInfo(attr = "TapeAlert Warning", conv = STRING_ARRAY)
	public String[] getRev1TapeAlertWarning() {
		return tapeAlertWarning;
	}
	public void setRev1TapeAlertWarning(String[] tapeAlertWarning) {
		this.tapeAlertWarning = tapeAlertWarning;
	}

	@XmlElement(name = TAPEWARN_ON_SUSPECT_VOLUME)
	@RapFieldInfo(attr = "Warn on suspect volumes (%)", conv = INTEGER)
	public Integer getRev1WarnOnSuspectVolumesInPercent() {
		return warnOnSuspectVolumesInPercent;
	}
	public void setRev1WarnOnSuspectVolumesInPercent(Integer warnOnSuspectVolumesInPercent) {
		this.warnOnSuspectVolumesInPercent = warnOnSuspectVolumesInPercent;
	}

	@XmlElement(name = TARGET_SESS)
	@RapFieldInfo(attr = "target sessions", conv = INTEGER)
	public Integer getRev1TargetSession() {
		return targetSession;
	}
	public void setRev1TargetSession(Integer targetSession) {
		this.targetSession = targetSession;
	}

	/**
	 * Media type is the one Rev1 attribute that the conformance methods check against the
	 * requested version, through mediaType.isAllowedAttribute.
	 */
	@XmlElement(name = TYPE)
	@RapFieldInfo(attr = "media type", conv = ENUM_MEDIA_TYPE)
	public XmlEnumMediaType getRev1MediaType() {
		return mediaType;
	}
	public void setRev1MediaType(XmlEnumMediaType mediaType) {
		this.mediaType = mediaType;
	}

	@XmlElement(name = VERIFY_ON_EJECT)
	@RapFieldInfo(attr = "verify label on eject", conv = YESNO)
	public Boolean getRev1VerifyLabelOnEject() {
		return verifyLabelOnEject;
	}
	public void setRev1VerifyLabelOnEject(Boolean verifyLabelOnEject) {
		this.verifyLabelOnEject = verifyLabelOnEject;
	}

	@XmlElement(name = WORM_CAPABLE)
	@RapFieldInfo(attr = "WORM capable", conv = YESNO)
	public Boolean getRev1WORMCapable() {
		return wORMCapable;
	}
	public void setRev1WORMCapable(Boolean wORMCapable) {
		this.wORMCapable = wORMCapable;
	}

	@XmlElement(name = WORM_TAPE_PRESENT)
	@RapFieldInfo(attr = "WORM cartridge present", conv = YESNO)
	public Boolean getRev1WORMCartridgePresent() {
		return wORMCartridgePresent;
	}
	public void setRev1WORMCartridgePresent(Boolean wORMCartridgePresent) {
		this.wORMCartridgePresent = wORMCartridgePresent;
	}

	/**
	 * The name is the identity of the device: getItemId returns it and validatePost refuses a body
	 * without it.
	 */
	@XmlElement(name = NAME)
	@RapFieldInfo(attr = "name", conv = STRING)
	public String getRev1Name() {
		return name;
	}
	public void setRev1Name(String name) {
		this.name = name;
	}

	/**
	 * The only getter without an attr label, and the only one that sets queryable to false;
	 * RapConv.RESOURCEID has to be written in full because the class constant RESOURCEID hides the
	 * imported name.
	 */
	@XmlElement(name = RESOURCEID)
	@RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
	public XmlResourceId getRev1ResId() {
		return resId;
	}
	public void setRev1ResId(XmlResourceId resId) {
		this.resId = resId;
	}

	/**
	 * Unlike the other text attributes, the message uses the STRING_TRIM conversion, and its
	 * element name is written inline rather than taken from a constant.
	 */
	@XmlElement(name = "message")
	@RapFieldInfo(attr = "message", conv = STRING_TRIM)
	public String getRev1Message() {
		return message;
	}
	public void setRev1Message(String message) {
		this.message = message;
	}

	/**
	 * The mountedVolume element is backed by the vol field, which validatePut clears before any
	 * other check.
	 */
	@XmlElement(name = "mountedVolume")
	@RapFieldInfo(attr = "volume name", conv = STRING)
	public String getRev1MountedVolume() {
		return vol;
	}
	public void setRev1MountedVolume(String vol) {
		this.vol = vol;
	}

	/**
	 * Revision 2
	 */
	@AvailableFromVersion(2)
	@XmlElement(name = SUSPECTED_DEVICE)
	@RapFieldInfo(attr = "suspected device", conv = YESNO)
	public Boolean getSuspectedDevice() {
		return suspectedDevice;
	}
	/**
	 * The only accessor pair marked as version 2; validatePut nulls this value, so it can only be
	 * reported, never updated.
	 */
	public void setSuspectedDevice(Boolean suspectedDevice) {
		this.suspectedDevice = suspectedDevice;
	}

	/**
	 * volumeId, volumePool and writeEnabled keep the Rev1 prefix and no version annotation, and
	 * their element names are written inline.
	 */
	@XmlElement(name = "volumeId")
	@RapFieldInfo(attr = "volume id", conv = STRING)
	public String getRev1VolumeId() {
		return volId;
	}
	public void setRev1VolumeId(String volId) {
		this.volId = volId;
	}

	@XmlElement(name = "volumePool")
	@RapFieldInfo(attr = "volume pool", conv = STRING)
	public String getRev1VolumePool() {
		return volPool;
	}
	public void setRev1VolumePool(String volPool) {
		this.volPool = volPool;
	}

	@XmlElement(name = "writeEnabled")
	@RapFieldInfo(attr = "write enabled", conv = YESNO)
	public Boolean getRev1WriteEnabled() {
		return writeEnabled;
	}
	public void setRev1WriteEnabled(Boolean writeEnabled) {
		this.writeEnabled = writeEnabled;
	}

//Revision 3

	@AvailableFromVersion(3)
	@XmlElement(name = EVENT_ID)
	@RapFieldInfo(attr = "event id", conv = STRING)
	public String getEventId() {
		return eventId;
	}
	/**
	 * Any value set here makes both validatePost and validatePut reject the body, because eventId
	 * is on the read-only list.
	 */
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	/**
	 * Suspect mark time is held as raw text with the STRING conversion rather than as a Date; it
	 * is not on the read-only list.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = SUSPECT_MARK_TIME)
	@RapFieldInfo(attr = "suspect mark time", conv = STRING)
	public String getSuspectMarkTime() {
		return suspectMarkTime;
	}
	public void setSuspectMarkTime(String suspectMarkTime) {
		this.suspectMarkTime = suspectMarkTime;
	}

	/**
	 * The current count is held as a String, unlike maxNsrmmdCount, and it is read-only.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = CURRENT_NSRMMD_COUNT)
	@RapFieldInfo(attr = "current nsrmmd count", conv = STRING)
	public String getCurrentNSRMMDCount() {
		return currentNSRMMDCount;
	}
	public void setCurrentNSRMMDCount(String currentNSRMMDCount) {
		this.currentNSRMMDCount = currentNSRMMDCount;
	}

	@AvailableFromVersion(3)
	@XmlElement(name = AUTODETECT_ID)
	@RapFieldInfo(attr = "autodetect id", conv = STRING)
	public String getAutoDetectId() {
		return autoDetectId;
	}
	public void setAutoDetectId(String autoDetectId) {
		this.autoDetectId = autoDetectId;
	}

	@AvailableFromVersion(3)
	@XmlElement(name = ACCESSES)
	@RapFieldInfo(attr = "accesses", conv = STRING)
	public String getAccesses() {
		return accesses;
	}
	public void setAccesses(String accesses) {
		this.accesses = accesses;
	}

	@AvailableFromVersion(3)
	@XmlElement(name = CONSECUTIVE_ERRORS)
	@RapFieldInfo(attr = "consecutive errors", conv = STRING)
	public String getConsecutiveErrors() {
		return consecutiveErrors;
	}
	public void setConsecutiveErrors(String consecutiveErrors) {
		this.consecutiveErrors = consecutiveErrors;
	}

	/**
	 * nsrOperation is not on the read-only list, so a body may carry it, unlike volumeOperation
	 * further down.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name=NSR_OPERATION)
	@RapFieldInfo(attr= "NSR operation", conv = ENUM_NSR_OPERATION)
	public XmlEnumNsrOperation getNsrOperation() {
		return nsrOperation;
	}
	public void setNsrOperation(XmlEnumNsrOperation nsrOperation) {
		this.nsrOperation = nsrOperation;
	}

	@AvailableFromVersion(3)
	@XmlElement(name=MINOR_MODE)
	@RapFieldInfo(attr= "minor mode", conv = ENUM_MINOR_MODE)
	public XmlEnumMinorMode getMinorMode() {
		return minorMode;
	}
	public void setMinorMode(XmlEnumMinorMode minorMode) {
		this.minorMode = minorMode;
	}

	/**
	 * Exchanged under activeSessions; neither this array nor statistics is on the read-only list.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = ACTIVE_SESSIONS)
	@RapFieldInfo(attr= "active/authorized sessions", conv = STRING_ARRAY)
	public String[] getAuthorizedSessions() {
		return authorizedSessions;
	}
	public void setAuthorizedSessions(String[] authorizedSessions) {
		this.authorizedSessions = authorizedSessions;
	}

	@AvailableFromVersion(3)
	@XmlElement(name=STATISTICS)
	@RapFieldInfo(attr= "statistics", conv = STRING_ARRAY)
	public String[] getStatistics() {
		return statistics;
	}
	public void setStatistics(String[] statistics) {
		this.statistics = statistics;
	}

	@AvailableFromVersion(3)
	@XmlElement(name = LOGICAL_NAME)
	@RapFieldInfo(attr = "logical name" , conv = STRING)
	public String getLogicalName() {
		return logicalName;
	}
	public void setLogicalName(String logicalName) {
		this.logicalName = logicalName;
	}

	@AvailableFromVersion(3)
	@XmlElement(name=LOGICAL_FAMILY)
	@RapFieldInfo(attr= "logical family", conv = ENUM_MEDIA_FAMILY)
	public XmlEnumMediaFamily getLogicalFamily() {
		return logicalFamily;
	}
	public void setLogicalFamily(XmlEnumMediaFamily logicalFamily) {
		this.logicalFamily = logicalFamily;
	}

	@AvailableFromVersion(3)
	@XmlElement(name=VOLUME_MESSAGE)
	@RapFieldInfo(attr= "volume message", conv = STRING)
	public String getVolumeMessage() {
		return volumeMessage;
	}
	public void setVolumeMessage(String volumeMessage) {
		this.volumeMessage = volumeMessage;
	}

	@AvailableFromVersion(3)
	@XmlElement(name=UNLABELED_VOLUME_LOADED)
	@RapFieldInfo(attr= "unlabeled volume loaded", conv = YESNO)
	public Boolean getUnlabeledVolumeLoaded() {
		return unlabeledVolumeLoaded;
	}
	public void setUnlabeledVolumeLoaded(Boolean unlabeledVolumeLoaded) {
		this.unlabeledVolumeLoaded = unlabeledVolumeLoaded;
	}

	@AvailableFromVersion(3)
	@XmlElement(name=LONG_VOLUME_ID)
	@RapFieldInfo(attr= "long volume id", conv = STRING)
	public String getLongVolumeId() {
		return longVolumeId;
	}
	public void setLongVolumeId(String longVolumeId) {
		this.longVolumeId = longVolumeId;
	}

	@AvailableFromVersion(3)
	@XmlElement(name = VOLUME_BLOCK_SIZE)
	@RapFieldInfo(attr="volume block size", conv= STRING)
	public String getVolumeBlockSize() {
		return volumeBlockSize;
	}
	public void setVolumeBlockSize(String volumeBlockSize) {
		this.volumeBlockSize = volumeBlockSize;
	}

	@AvailableFromVersion(3)
	@XmlElement(name=VOLUME_WRITE_TIME)
	@RapFieldInfo(attr = "volume write time", conv= STRING)
	public String getVolumeWriteTime() {
		return volumeWriteTime;
	}
	public void setVolumeWriteTime(String volumeWriteTime) {
		this.volumeWriteTime = volumeWriteTime;
	}

	@AvailableFromVersion(3)
	@XmlElement(name = VOLUME_ERROR_NUMBER)
	@RapFieldInfo(attr = "volume error number", conv= STRING)
	public String getVolumeErrorNumber() {
		return volumeErrorNumber;
	}
	public void setVolumeErrorNumber(String volumeErrorNumber) {
		this.volumeErrorNumber = volumeErrorNumber;
	}

	@AvailableFromVersion(3)
	@XmlElement(name = VOLUME_CURRENT_CAPACITY)
	@RapFieldInfo(attr = "volume current capacity", conv= STRING)
	public String getVolumeCurrentCapacity() {
		return volumeCurrentCapacity;
	}
	public void setVolumeCurrentCapacity(String volumeCurrentCapacity) {
		this.volumeCurrentCapacity = volumeCurrentCapacity;
	}

	@AvailableFromVersion(3)
	@XmlElement(name = LOGICAL_TYPE)
	@RapFieldInfo(attr = "logical type",conv = ENUM_MEDIA_TYPE)
	public XmlEnumMediaType getLogicalType() {
		return logicalType;
	}
	public void setLogicalType(XmlEnumMediaType logicalType) {
		this.logicalType = logicalType;
	}

	/**
	 * operationArg is on the read-only list, so any non-null array, even an empty one, makes
	 * validation fail.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name=OPERATION_ARG)
	@RapFieldInfo(attr= "operation arg", conv=STRING_ARRAY)
	public String[] getOperationArg() {
		return operationArg;
	}
	public void setOperationArg(String[] operationArg) {
		this.operationArg = operationArg;
	}

	@AvailableFromVersion(3)
	@XmlElement(name=UNCONFIG_PARENT_JUKEBOX)
	@RapFieldInfo(attr = "unconfig parent jukebox" , conv=STRING)
	public String getUnconfigParentJukebox() {
		return unconfigParentJukebox;
	}
	public void setUnconfigParentJukebox(String unconfigParentJukebox) {
		this.unconfigParentJukebox = unconfigParentJukebox;
	}

	@AvailableFromVersion(3)
	@XmlElement(name = SOURCE)
	@RapFieldInfo(attr= "source", conv=STRING)
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}

	@AvailableFromVersion(3)
	@XmlElement(name=EVENT_TAG)
	@RapFieldInfo(attr = "event tag", conv=STRING)
	public String getEventTag() {
		return eventTag;
	}
	public void setEventTag(String eventTag) {
		this.eventTag = eventTag;
	}

	@AvailableFromVersion(3)
	@XmlElement(name=VOLUME_LABEL)
	@RapFieldInfo(attr="volume label", conv=STRING)
	public String getVolumeLabel() {
		return volumeLabel;
	}
	public void setVolumeLabel(String volumeLabel) {
		this.volumeLabel = volumeLabel;
	}

	/**
	 * Volume flags are an Integer with the INTEGER conversion, and any non-null value counts as
	 * read-only input.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name=VOLUME_FLAGS)
	@RapFieldInfo(attr="volume flags", conv=INTEGER)
	public Integer getVolumeFlags() {
		return volumeFlags;
	}
	public void setVolumeFlags(Integer volumeFlags) {
		this.volumeFlags = volumeFlags;
	}

	/**
	 * volumeOperation is read-only and is checked in validateReadOnlyAttributes before the
	 * counters.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name=VOLUME_OPERATION)
	@RapFieldInfo(attr = "volume operation" , conv=ENUM_VOLUME_OPERATION)
	public XmlEnumVolumeOperation getVolumeOperation() {
		return volumeOperation;
	}
	public void setVolumeOperation(XmlEnumVolumeOperation volumeOperation) {
		this.volumeOperation = volumeOperation;
	}

	/**
	 * secureMultiTenancy is not on the read-only list and uses the YESNO conversion.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = SECURE_MULTI_TENANCY)
	@RapFieldInfo(attr = "secure multi tenancy", conv =YESNO)
	public Boolean getSecureMultiTenancy() {
		return secureMultiTenancy;
	}
	public void setSecureMultiTenancy(Boolean secureMultiTenancy) {
		this.secureMultiTenancy = secureMultiTenancy;
	}

	@AvailableFromVersion(3)
	@XmlElement(name= VOLUME_DEFAULT_CAPACITY )
 		@RapFieldInfo(attr="volume default capacity", conv=STRING)
 		public String getVolumeDefaultCapacity() {
 		return volumeDefaultCapacity;
 	}
 		public void setVolumeDefaultCapacity(String volumeDefaultCapacity) {
 		this.volumeDefaultCapacity = volumeDefaultCapacity;
 	}

 	/**
 	 * Held as an Integer with the INTEGER conversion, whereas the volume and device capacities
 	 * next to it are text.
 	 */
 	@AvailableFromVersion(3)
    @XmlElement(name=AFTD_PERCENTAGE_CAPACITY)
 		@RapFieldInfo(attr = "AFTD percentage capacity", conv = INTEGER)
 		public Integer getAftdPercentageCapacity() {
 		return aftdPercentageCapacity;
 	}
 		public void setAftdPercentageCapacity(Integer aftdPercentageCapacity) {
 		this.aftdPercentageCapacity = aftdPercentageCapacity;
 	}

 	@AvailableFromVersion(3)
    @XmlElement(name = EXPORT_PATH)
    @RapFieldInfo(attr ="export path",conv =STRING )
 	public String getExportPath() {
 		return exportPath;
 	}
   	public void setExportPath(String exportPath) {
 		this.exportPath = exportPath;
 	}

   	/**
   	 * Block size here is an enum with its own conversion, while volumeBlockSize is text and
   	 * read-only.
   	 */
   	@AvailableFromVersion(3)
   	@XmlElement(name = DEVICE_BLOCK_SIZE)
   		@RapFieldInfo (attr= "device block size", conv =ENUM_DEVICE_BLOCK_SIZE)
   	public XmlEnumDeviceBlockSize getDeviceBlockSize() {
   		return deviceBlockSize;
   	}

   	public void setDeviceBlockSize(XmlEnumDeviceBlockSize deviceBlockSize) {
   		this.deviceBlockSize = deviceBlockSize;
   	}

   	/**
   	 * The device file size and the timing settings that follow are held as text with the STRING
   	 * conversion, not as numbers.
   	 */
   	@AvailableFromVersion(3)
   	@XmlElement(name = DEVICE_FILE_SIZE)
   	@RapFieldInfo(attr="device file size", conv= STRING)
   	public String getDeviceFileSize() {
   		return deviceFileSize;
   	}

   	public void setDeviceFileSize(String deviceFileSize) {
   		this.deviceFileSize = deviceFileSize;
   	}

   	@AvailableFromVersion(3)
   	@XmlElement(name = DEVICE_LOAD_TIME)
   	@RapFieldInfo(attr="device load time", conv= STRING)
   	public String getDeviceLoadTime() {
   		return deviceLoadTime;
   	}

   	public void setDeviceLoadTime(String deviceLoadTime) {
   		this.deviceLoadTime = deviceLoadTime;
   	}

   	@AvailableFromVersion(3)
   	@XmlElement(name = DEVICE_EJECT_TIME)
   	@RapFieldInfo( attr="device eject time", conv= STRING)
   	public String getDeviceEjectTime() {
   		return deviceEjectTime;
   	}

   	public void setDeviceEjectTime(String deviceEjectTime) {
   		this.deviceEjectTime = deviceEjectTime;
   	}

   	@AvailableFromVersion(3)
   	@XmlElement(name = DEVICE_POLL_INTERVAL)
   	@RapFieldInfo( attr="device poll interval", conv= STRING)
   	public String getDevicePollInterval() {
   		return devicePollInterval;
   	}

   	public void setDevicePollInterval(String devicePollInterval) {
   		this.devicePollInterval = devicePollInterval;
   	}

   	@AvailableFromVersion(3)
   	@XmlElement(name = DEVICE_MIN_LOAD_TRIES)
   	@RapFieldInfo( attr="device min load tries", conv= STRING)
   	public String getDeviceMinLoadTries() {
   		return deviceMinLoadTries;
   	}

   	public void setDeviceMinLoadTries(String deviceMinLoadTries) {
   		this.deviceMinLoadTries = deviceMinLoadTries;
   	}

   	@AvailableFromVersion(3)
   	@XmlElement(name = DEVICE_DEFAULT_CAPACITY)
   	@RapFieldInfo( attr="device default capacity", conv= STRING)
   	public String getDeviceDefaultCapacity() {
   		return deviceDefaultCapacity;
   	}

   	public void setDeviceDefaultCapacity(String deviceDefaultCapacity) {
   		this.deviceDefaultCapacity = deviceDefaultCapacity;
   	}

   	@AvailableFromVersion(3)
   	@XmlElement(name= DEVICE_TAPE_FLAGS)
   	@RapFieldInfo(attr="device tape flags", conv=STRING )
   	public String getDeviceTapeFlags() {
   		return deviceTapeFlags;
   	}

   	public void setDeviceTapeFlags(String deviceTapeFlags) {
   		this.deviceTapeFlags = deviceTapeFlags;
   	}

   	/**
   	 * Reserve/Release is an enum with its own conversion, and the persistent reserve key after it
   	 * is plain text.
   	 */
   	@AvailableFromVersion(3)
   	@XmlElement(name= RESERVE_RELEASE)
   	@RapFieldInfo (attr="Reserve/Release", conv= ENUM_DEVICE_RESERVE_RELEASE)
   	public XmlEnumDeviceReserveRelease getReserveRelease() {
   		return reserveRelease;
   	}

   	public void setReserveRelease(XmlEnumDeviceReserveRelease reserveRelease) {
   		this.reserveRelease = reserveRelease;
   	}

   	@AvailableFromVersion(3)
   	@XmlElement(name = PERSISTENT_RESERVE_KEY)
   	@RapFieldInfo(attr="Persistent Reserve Key" , conv= STRING )
   	public String getPersistentReserveKey() {
   		return persistentReserveKey;
   	}
   	public void setPersistentReserveKey(String persistentReserveKey) {
   		this.persistentReserveKey = persistentReserveKey;
   	}

   	/**
   	 * Access weight and the error, mount and lockout limits that follow are Integers with the
   	 * INTEGER conversion.
   	 */
   	@AvailableFromVersion(3)
   	@XmlElement(name = ACCESS_WEIGHT)
   	@RapFieldInfo(attr="access weight", conv =INTEGER)
   	public Integer getAccessWeight() {
   		return accessWeight;
   	}

   	public void setAccessWeight(Integer accessWeight) {
   		this.accessWeight =accessWeight;
   	}

   	@AvailableFromVersion(3)
   	@XmlElement(name = MAX_CONSECUTIVE_ERRORS)
   	@RapFieldInfo(attr="max consecutive errors", conv= INTEGER)
   	public Integer getMaxConsecutiveErrors() {
   		return maxConsecutiveErrors;
   	}

   	public void setMaxConsecutiveErrors(Integer maxConsecutiveErrors) {
   		this.maxConsecutiveErrors = maxConsecutiveErrors;
   	}

   	@AvailableFromVersion(3)
   	@XmlElement(name= SAVE_MOUNT_TIMEOUT)
   	@RapFieldInfo(attr = "save mount timeout", conv = INTEGER)
   	public Integer getSaveMountTimeout() {
   		return saveMountTimeout;
   	}

   	public void setSaveMountTimeout(Integer saveMountTimeout) {
   		this.saveMountTimeout = saveMountTimeout;
   	}

   	@AvailableFromVersion(3)
   	@XmlElement(name= SAVE_LOCKOUT)
   	@RapFieldInfo(attr = "save lockout", conv = INTEGER)
   	public Integer getSaveLockout() {
   		return saveLockout;
   	}

   	public void setSaveLockout(Integer saveLockout) {
   		this.saveLockout = saveLockout;
   	}

   	@AvailableFromVersion(3)
   	@XmlElement(name= IDLE_DEVICE_TIMEOUT)
   	@RapFieldInfo( attr = "idle device timeout", conv = INTEGER)
   	public Integer getIdleDeviceTimeout() {
   		return idleDeviceTimeout;
   	}

   	public void setIdleDeviceTimeout(Integer idleDeviceTimeout) {
   		this.idleDeviceTimeout = idleDeviceTimeout;
   	}

   	/**
   	 * autoRecoverDtf, jukeboxDevice and sharedDevices each map through their own enum conversion.
   	 */
   	@AvailableFromVersion(3)
   	@XmlElement(name= AUTO_RECOVER_DTF)
   	@RapFieldInfo (attr = "auto recover dtf" , conv =ENUM_DEVICE_AUTORECOVER_DTF)
   	public XmlEnumDeviceAutoRecoverDtf getAutoRecoverDtf() {
   		return autoRecoverDtf;
   	}

   	public void setAutoRecoverDtf(XmlEnumDeviceAutoRecoverDtf autoRecoverDtf) {
   		this.autoRecoverDtf = autoRecoverDtf;
   	}

   	@AvailableFromVersion(3)
   	@XmlElement(name= JUKEBOX_DEVICE)
   	@RapFieldInfo (attr = "jukebox device", conv =ENUM_JUKE_BOX_DEVICE)
   	public XmlEnumJukeboxDevice getJukeboxDevice() {
   		return jukeboxDevice;
   	}

   	public void setJukeboxDevice(XmlEnumJukeboxDevice jukeboxDevice) {
   		this.jukeboxDevice = jukeboxDevice;
   	}

   	/**
   	 * Volume expiration is held as text and is not on the read-only list.
   	 */
   	@AvailableFromVersion(3)
   	@XmlElement(name= VOLUME_EXPIRATION)
   	@RapFieldInfo(attr= "volume expiration", conv= STRING)
   	public String getVolumeExpiration() {
   		return volumeExpiration;
   	}

   	public void setVolumeExpiration(String volumeExpiration) {
   		this.volumeExpiration = volumeExpiration;
   	}

   	@AvailableFromVersion(3)
   	@XmlElement(name= SHARED_DEVICES)
   	@RapFieldInfo(attr= "shared devices" , conv=ENUM_SHARED_DEVICES)
   	public XmlEnumSharedDevices getSharedDevices() {
   		return sharedDevices;
   	}

   	public void setSharedDevices(XmlEnumSharedDevices sharedDevices) {
   		this.sharedDevices = sharedDevices;
   	}

	/**
	 * Internal interface support
	 */
	@Override
	public String getItemId() {
		// The item id is the device name, so it stays null until a name is set.
		return name;
	}

	/**
	 * XmlTransient keeps this getter out of the JAXB mapping, so the tenant value appears only
	 * once, under the tenant element.
	 */
	@Override
	@XmlTransient
	public String getTenantId() {
		return getRev1Tenant();
	}

	/**
	 * Routes the tenant id through setRev1Tenant, so the interface view and the tenant element
	 * always share the same field.
	 */
	@Override
	public void setTenantId(String tenantId) {
		setRev1Tenant(tenantId);
	}

	/**
	 * Returns the RapFieldInfo label of the first read-only field that is set, or null when none
	 * are. The checks run in a fixed order, so if both source and eventTag are set, the result is
	 * source. An empty string or an empty array still counts as set.
	 */
	private String validateReadOnlyAttributes() {
		if (unconfigParentJukebox !=null)
			return "unconfig parent jukebox";
		if (volumeCurrentCapacity != null)
			return "volume current capacity";
		if (source !=null)
			return "source";
		if (eventTag != null)
			return "event tag";
		if (volumeLabel != null)
			return "volume label";
		if (volumeFlags != null)
			return "volume flags";
		if (volumeOperation != null)
			return "volume operation";
		if (currentNSRMMDCount != null)
			return "current nsrmmd count";
		if (eventId != null)
			return "event id";
		if(autoDetectId != null)
			return "autodetect id";
		if (minorMode != null)
			return "minor mode";
		if(logicalName != null)
			return "logical name";
		if( logicalFamily != null)
			return "logical family";
		if (logicalType != null)
			return "logical type";
		if (unlabeledVolumeLoaded!= null)
			return "unlabeled volume loaded";
		if(accesses != null)
			return "accesses";
		if(consecutiveErrors != null)
			return "consecutive errors";
		if(operationArg != null)
			return "operation arg";
		if(longVolumeId != null )
			return "long volume id";
		if( volumeBlockSize != null)
			return "volume block size";
		if ( volumeErrorNumber != null )
			return "volume error number";
		// null means no read-only field was set; both validate methods treat it as a pass.
		return null;
	}

	/**
	 * Checks a new device body in three steps and stops at the first failure: the name must be
	 * set, the retention lock min and max must not be set, and no read-only field may be set.
	 */
	@Override
	public void validatePost() throws BadRequestException {
		// Only null fails this check; an empty name passes. NAME is passed as the argument for the
		// {0} placeholder.
		if (name == null) {
			throw BadRequestException.create(
					"RESTAPI_DEF_MSG_ID", "Mandatory field {0} is not specified.", NAME);
		}
		// Min and max are refused here for any API version, whereas retention lock mode may still
		// pass and is checked only by verifyConformance.
		if (null != dataDomainRetentionLockPeriodMin || null != dataDomainRetentionLockPeriodMax){
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID",
                    "This networker version does not support setting min/max value of retention lock on dataDomain.");
        }
		// Runs last, so a body missing its name reports the name error even if it also carries
		// read-only fields.
		String validate =validateReadOnlyAttributes();
		if(validate != null) {
			throw BadRequestException.create(
					"RESTAPI_DEF_MSG_ID", "{0} is a read-only attribute.", validate );
		}
	}

	/**
	 * Unlike validatePost, an update does not require a name or check the retention lock fields;
	 * it only strips and checks read-only values.
	 */
	@Override
	public void validatePut() throws BadRequestException {
		// nulling out of the R/O fields
		suspectedDevice = null;
		// These two fields are nulled before the read-only check, so an update that carries them
		// passes and loses the values instead of failing.
		vol = null;
		String validate =validateReadOnlyAttributes();
		if(validate!=null) {
			throw BadRequestException.create(
					"RESTAPI_DEF_MSG_ID", "{0} is a read-only attribute.", validate ); 
		}
	}

	@Override
	public void verifyConformance(int version) throws  BadRequestException {
		// Offending property names are gathered first, so one exception can report every
		// unsupported property at once.
		List<String> invalidProp = new ArrayList<String>();

		// Versions 1 and 2 do not accept the retention lock fields; for any other version number,
		// including 3, all three pass this check.
		if (version == 1 || version == 2){
			if (dataDomainRetentionLockMode != null){
				invalidProp.add(DD_RETENTION_LOCK_MODE);
			}
			if (dataDomainRetentionLockPeriodMin != null){
				invalidProp.add(DD_RETENTION_LOCK_PERIOD_MIN);
			}
			if (dataDomainRetentionLockPeriodMax!= null){
				invalidProp.add(DD_RETENTION_LOCK_PERIOD_MAX);
			}
		}

		// Checked for every version; when the type is not allowed, the list gets
		// mediaType.getAttrValue() rather than the element name.
		if (mediaType != null
				&& ! mediaType.isAllowedAttribute(version)){
			invalidProp.add(mediaType.getAttrValue());
		}

		// For example, version 2 with mode and min set gives "The property
		// [dataDomainRetentionLockMode, dataDomainRetentionLockPeriodMin] is not supported by
		// version 2", with the list printed by ArrayList.toString.
		if (! invalidProp.isEmpty()){
			String msg = String.format(
					"The property %s is not supported by version %d",
					invalidProp.toString(),
					version);
			throw new BadRequestException(msg);
		}
	}

	/**
	 * Applies the same conditions as verifyConformance, but clears the unsupported values instead
	 * of throwing, so the object then conforms to the given version.
	 */
	@Override
	public void forceConformance(int version) throws WebApiException {
		if (version == 1 || version == 2){
			if (dataDomainRetentionLockMode != null){
				dataDomainRetentionLockMode = null;
			}
			if (dataDomainRetentionLockPeriodMin != null){
				dataDomainRetentionLockPeriodMin = null;
			}
			if (dataDomainRetentionLockPeriodMax!= null){
				dataDomainRetentionLockPeriodMax= null;
			}
		}

		// Clearing the media type leaves the element absent, rather than putting another value in
		// its place.
		if (mediaType != null
				&& ! mediaType.isAllowedAttribute(version)){
			mediaType = null;
		}
	}
}
