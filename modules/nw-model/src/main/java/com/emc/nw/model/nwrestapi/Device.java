/*
 * Data model for one device record, bound to XML by JAXB through its fields in propOrder order and
 * to JSON by Jackson, with unknown JSON keys ignored. For Jackson, fields marked @JsonProperty
 * bind by their field name, and the rest bind through their public getter and setter pairs. Values
 * are nullable wrappers or Strings, so null means not supplied, except suspectedDevice, which
 * starts false. List values are created lazily by their getters, and a block of status values has
 * getters only. Two accessors alias other members: getPwd/setPwd over password, and
 * getTapeAlertsWarning over the list behind getTapeAlerstWarning.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * With field access, JAXB reads and writes the fields directly and names each element after its
 * field. Every propOrder entry must match a field name exactly as spelled, so renaming, adding or
 * removing a field means editing this list too, or JAXB rejects the class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "device", propOrder = {
        "autoMediaManagement",
        "cdi",
        "cleaningInterval",
        "cleaningRequired",
        "cloudBandwidthThrottlingSettings",
        "cloudCACertificate",
        "cloudCompression",
        "cloudEncryption",
        "cloudNetworkFailureRetryInMin",
        "cloudNumberOfRetries",
        "cloudServer",
        "clouldBandwithThrottlingEnabled",
        "cloudTimeout",
        "cloudWriteSizeInKB",
        "comment",
        "dltWormCapable",
        "dataDomainFibreChannel",
        "dataDomainFibreChannelHostname",
        "dataDomainHost",
        "dateLastCleaned",
        "description",
        "deviceAccessInfo",
        "deviceSerialNumber",
        "hardwareId",
        "maxNsrmmdCount",
        "maxSession",
        "mediaFamily",
        "mediaType",
        "message",
        "mountedVolume",
        "name",
        "ndmp",
        "parentJukebox",
        "password",
        "pathId",
        "readOnly",
        "remoteUser",
        "resourceId",
        "status",
        "suspectedDevice",
        "tapeAlertsCritical",
        "tapeAlertsInformation",
        "tapeAlerstWarning",
        "targetSession",
        "tenant",
        "verifyLabelOnEject",
        "volumeId",
        "volumePool",
        "wormCapable",
        "wormCartridgePresent",
        "warnOnSuspectVolumesInPercent",
        "writeEnabled",
        "dataDomainRetentionLockPeriodMin",
        "dataDomainRetentionLockPeriodMax",
        "dataDomainRetentionLockMode",
        "eventId",
        "suspectMarkTime",
        "currentNSRMMDCount",
        "autoDetectId",
        "accesses",
        "consecutiveErrors",
        "nsrOperation",
        "minorMode",
        "activeSessions",
        "statistics",
        "logicalName",
        "logicalFamily",
        "volumeMessage",
        "unlabeledVolumeLoaded",
        "longVolumeId",
        "volumeBlockSize",
        "volumeWriteTime",
        "volumeErrorNumber",
        "volumeCurrentCapacity",
        "logicalType",
        "operationParameters",
        "eventTag",
        "volumeLabel",
        "volumeFlags",
        "volumeOperation",
        "secureMultiTenancy",
        "volumeDefaultCapacity",
        "aftdPercentageCapacity",
        "exportPath",
        "deviceBlockSize",
        "deviceFileSize",
        "deviceLoadTime",
        "deviceEjectTime",
        "devicePollInterval",
        "deviceMinLoadTries",
        "deviceDefaultCapacity",
        "deviceTapeFlags",
        "reserveRelease",
        "persistentReserveKey",
        "accessWeight",
        "maxConsecutiveErrors",
        "saveMountTimeout",
        "saveLockout",
        "idleDeviceTimeout",
        "autoRecoverDtf",
        "jukeboxDevice",
        "volumeExpiration",
        "sharedDevices",
        "unconfigParentJukebox"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class Device
    extends LinkList
{

    // Boolean wrappers keep three states: true, false and null for not supplied. JAXB leaves a
    // null field out of the XML it writes.
    protected Boolean autoMediaManagement;
    protected String cdi;
    protected String cleaningInterval;
    protected Boolean cleaningRequired;
    // Has no setter; callers change it through the live list that its getter returns.
    protected List<String> cloudBandwidthThrottlingSettings;
    protected String cloudCACertificate;
    protected String cloudCompression;
    protected String cloudEncryption;
    // Integer wrappers can be null, so unboxing one into an int, for example int n =
    // getCloudNumberOfRetries(), throws NullPointerException when the value was absent.
    protected Integer cloudNetworkFailureRetryInMin;
    protected Integer cloudNumberOfRetries;
    protected String cloudServer;
    // The XML element name is this field name as spelled, so renaming the field changes what is
    // sent and read on the wire.
    protected Boolean clouldBandwithThrottlingEnabled;
    protected Integer cloudTimeout;
    protected Integer cloudWriteSizeInKB;
    protected String comment;
    protected Boolean dltWormCapable;
    protected Boolean dataDomainFibreChannel;
    protected String dataDomainFibreChannelHostname;
    protected String dataDomainHost;
    // Makes JAXB write and read this calendar in xs:dateTime lexical form.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateLastCleaned;
    // Pins the JSON key to this field, so Jackson binds the field directly instead of relying only
    // on the accessor names.
    @JsonProperty("description")
    protected String description;
    protected String deviceAccessInfo;
    protected String deviceSerialNumber;
    protected String hardwareId;
    protected Integer maxNsrmmdCount;
    protected Integer maxSession;
    protected String mediaFamily;
    protected String mediaType;
    protected String message;
    @JsonProperty("mountedVolume")
    protected String mountedVolume;
    @JsonProperty("name")
    protected String name;
    protected Boolean ndmp;
    protected String parentJukebox;
    // Also read and written by getPwd and setPwd, which share this single field with getPassword
    // and setPassword.
    protected String password;
    protected String pathId;
    protected Boolean readOnly;
    protected String remoteUser;
    protected ResourceId resourceId;
    @JsonProperty("status")
    protected String status;
    // Starts false, not null, so a new Device, or one read from input without this key, reports
    // false. An explicit null from input or from the setter still replaces it.
    protected Boolean suspectedDevice = false;
    // The three tape alert lists have getters only and are created on first access.
    protected List<String> tapeAlertsCritical;
    protected List<String> tapeAlertsInformation;
    // JAXB names this element tapeAlerstWarning after the field, while JSON carries the same list
    // as tapeAlertsWarning, so the XML and JSON names for it differ.
    protected List<String> tapeAlerstWarning;
    protected Integer targetSession;
    protected String tenant;
    protected Boolean verifyLabelOnEject;
    @JsonProperty("volumeId")
    protected String volumeId;
    protected String volumePool;
    protected Boolean wormCapable;
    protected Boolean wormCartridgePresent;
    protected Integer warnOnSuspectVolumesInPercent;
    protected Boolean writeEnabled;
    // The retention lock values are kept as text with no parsing or range check here.
    @JsonProperty("dataDomainRetentionLockPeriodMin")
    protected String dataDomainRetentionLockPeriodMin;
    @JsonProperty("dataDomainRetentionLockPeriodMax")
    protected String dataDomainRetentionLockPeriodMax;
    @JsonProperty("dataDomainRetentionLockMode")
    protected String dataDomainRetentionLockMode;
    // This field and the ones after it up to volumeOperation have getters but no setters. Their
    // values come in through binding, and the field annotation is what lets Jackson set them
    // without a setter.
    @JsonProperty("eventId")
    protected String eventId;
    @JsonProperty("suspectMarkTime")
    protected String suspectMarkTime;
    // Kept as text even where the name suggests a count, so callers needing a number must parse it
    // and handle null or non-numeric text.
    @JsonProperty("currentNSRMMDCount")
    protected String currentNSRMMDCount;
    @JsonProperty("autoDetectId")
    protected String autoDetectId;
    @JsonProperty("accesses")
    protected String accesses;
    @JsonProperty("consecutiveErrors")
    protected String consecutiveErrors;
    @JsonProperty("nsrOperation")
    protected String nsrOperation;
    @JsonProperty("minorMode")
    protected String minorMode;
    // Because Jackson binds this field directly, a JSON null leaves it null, and the next
    // getActiveSessions call then replaces it with a fresh empty list.
    @JsonProperty("activeSessions")
    protected List<String> activeSessions;
    @JsonProperty("statistics")
    protected List<String> statistics;
    @JsonProperty("logicalName")
    protected String logicalName;
    @JsonProperty("logicalFamily")
    protected String logicalFamily;
    @JsonProperty("volumeMessage")
    protected String volumeMessage;
    // Can be null when the input omits it, so it is not simply false by default.
    @JsonProperty("unlabeledVolumeLoaded")
    protected Boolean unlabeledVolumeLoaded;
    @JsonProperty("longVolumeId")
    protected String longVolumeId;
    @JsonProperty("volumeBlockSize")
    protected String volumeBlockSize;
    @JsonProperty("volumeWriteTime")
    protected String volumeWriteTime;
    @JsonProperty("volumeErrorNumber")
    protected String volumeErrorNumber;
    @JsonProperty("volumeCurrentCapacity")
    protected String volumeCurrentCapacity;
    @JsonProperty("logicalType")
    protected String logicalType;
    // Bound directly like activeSessions; the getter turns a missing list into an empty one.
    @JsonProperty("operationParameters")
    protected List<String> operationParameters;
    @JsonProperty("eventTag")
    protected String eventTag;
    @JsonProperty("volumeLabel")
    protected String volumeLabel;
    // An Integer with no getter-side decoding; callers get the raw value or null.
    @JsonProperty("volumeFlags")
    protected Integer volumeFlags;
    @JsonProperty("volumeOperation")
    protected String volumeOperation;
    @JsonProperty("secureMultiTenancy")
    protected Boolean secureMultiTenancy;
    // From here on, fields have both getters and setters again, so Java callers can set them
    // before serialization.
    @JsonProperty("volumeDefaultCapacity")
    protected String volumeDefaultCapacity;
    // The setter stores any Integer unchecked, including null and values outside 0 to 100.
    @JsonProperty("aftdPercentageCapacity")
    protected Integer aftdPercentageCapacity;
    @JsonProperty("exportPath")
    protected String exportPath;
    @JsonProperty("deviceBlockSize")
    protected String deviceBlockSize;
    @JsonProperty("deviceFileSize")
    protected String deviceFileSize;
    @JsonProperty("deviceLoadTime")
    protected String deviceLoadTime;
    @JsonProperty("deviceEjectTime")
    protected String deviceEjectTime;
    @JsonProperty("devicePollInterval")
    protected String devicePollInterval;
    @JsonProperty("deviceMinLoadTries")
    protected String deviceMinLoadTries;
    @JsonProperty("deviceDefaultCapacity")
    protected String deviceDefaultCapacity;
    @JsonProperty("deviceTapeFlags")
    protected String deviceTapeFlags;
    @JsonProperty("reserveRelease")
    protected String reserveRelease;
    @JsonProperty("persistentReserveKey")
    protected String persistentReserveKey;
    // These Integer settings are stored as given by their setters, with no bounds check in this
    // class.
    @JsonProperty("accessWeight")
    protected Integer accessWeight;
    @JsonProperty("maxConsecutiveErrors")
    protected Integer maxConsecutiveErrors;
    @JsonProperty("saveMountTimeout")
    protected Integer saveMountTimeout;
    @JsonProperty("saveLockout")
    protected Integer saveLockout;
    @JsonProperty("idleDeviceTimeout")
    protected Integer idleDeviceTimeout;
    @JsonProperty("autoRecoverDtf")
    protected String autoRecoverDtf;
    @JsonProperty("jukeboxDevice")
    protected String jukeboxDevice;
    @JsonProperty("volumeExpiration")
    protected String volumeExpiration;
    @JsonProperty("sharedDevices")
    protected String sharedDevices;
    @JsonProperty("unconfigParentJukebox")
    protected String unconfigParentJukebox;

    // Returns the Boolean wrapper, so writing if (device.isAutoMediaManagement()) throws
    // NullPointerException when the value is null; compare with Boolean.TRUE.equals(...) instead.
    public Boolean isAutoMediaManagement() {
        return autoMediaManagement;
    }

    public void setAutoMediaManagement(Boolean value) {
        this.autoMediaManagement = value;
    }

    public String getCdi() {
        return cdi;
    }

    public void setCdi(String value) {
        this.cdi = value;
    }

    public String getCleaningInterval() {
        return cleaningInterval;
    }

    public void setCleaningInterval(String value) {
        this.cleaningInterval = value;
    }

    public Boolean isCleaningRequired() {
        return cleaningRequired;
    }

    public void setCleaningRequired(Boolean value) {
        this.cleaningRequired = value;
    }

    // The first call stores a new empty list in the field. Later calls return that same instance,
    // so additions made by callers stay in this Device and are serialized with it.
    public List<String> getCloudBandwidthThrottlingSettings() {
        if (cloudBandwidthThrottlingSettings == null) {
            cloudBandwidthThrottlingSettings = new ArrayList<String>();
        }
        return this.cloudBandwidthThrottlingSettings;
    }

    public String getCloudCACertificate() {
        return cloudCACertificate;
    }

    public void setCloudCACertificate(String value) {
        this.cloudCACertificate = value;
    }

    public String getCloudCompression() {
        return cloudCompression;
    }

    public void setCloudCompression(String value) {
        this.cloudCompression = value;
    }

    public String getCloudEncryption() {
        return cloudEncryption;
    }

    public void setCloudEncryption(String value) {
        this.cloudEncryption = value;
    }

    public Integer getCloudNetworkFailureRetryInMin() {
        return cloudNetworkFailureRetryInMin;
    }

    public void setCloudNetworkFailureRetryInMin(Integer value) {
        this.cloudNetworkFailureRetryInMin = value;
    }

    public Integer getCloudNumberOfRetries() {
        return cloudNumberOfRetries;
    }

    public void setCloudNumberOfRetries(Integer value) {
        this.cloudNumberOfRetries = value;
    }

    public String getCloudServer() {
        return cloudServer;
    }

    public void setCloudServer(String value) {
        this.cloudServer = value;
    }

    public Boolean isClouldBandwithThrottlingEnabled() {
        return clouldBandwithThrottlingEnabled;
    }

    public void setClouldBandwithThrottlingEnabled(Boolean value) {
        this.clouldBandwithThrottlingEnabled = value;
    }

    public Integer getCloudTimeout() {
        return cloudTimeout;
    }

    public void setCloudTimeout(Integer value) {
        this.cloudTimeout = value;
    }

    public Integer getCloudWriteSizeInKB() {
        return cloudWriteSizeInKB;
    }

    public void setCloudWriteSizeInKB(Integer value) {
        this.cloudWriteSizeInKB = value;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        this.comment = value;
    }

    public Boolean isDltWormCapable() {
        return dltWormCapable;
    }

    public void setDltWormCapable(Boolean value) {
        this.dltWormCapable = value;
    }

    public Boolean isDataDomainFibreChannel() {
        return dataDomainFibreChannel;
    }

    public void setDataDomainFibreChannel(Boolean value) {
        this.dataDomainFibreChannel = value;
    }

    public String getDataDomainFibreChannelHostname() {
        return dataDomainFibreChannelHostname;
    }

    public void setDataDomainFibreChannelHostname(String value) {
        this.dataDomainFibreChannelHostname = value;
    }

    public String getDataDomainHost() {
        return dataDomainHost;
    }

    public void setDataDomainHost(String value) {
        this.dataDomainHost = value;
    }

    // Returns the stored calendar object itself rather than a copy, and XMLGregorianCalendar is
    // mutable, so changing it changes this Device.
    public XMLGregorianCalendar getDateLastCleaned() {
        return dateLastCleaned;
    }

    public void setDateLastCleaned(XMLGregorianCalendar value) {
        this.dateLastCleaned = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getDeviceAccessInfo() {
        return deviceAccessInfo;
    }

    public void setDeviceAccessInfo(String value) {
        this.deviceAccessInfo = value;
    }

    public String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    public void setDeviceSerialNumber(String value) {
        this.deviceSerialNumber = value;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public void setHardwareId(String value) {
        this.hardwareId = value;
    }

    public Integer getMaxNsrmmdCount() {
        return maxNsrmmdCount;
    }

    public void setMaxNsrmmdCount(Integer value) {
        this.maxNsrmmdCount = value;
    }

    public Integer getMaxSession() {
        return maxSession;
    }

    public void setMaxSession(Integer value) {
        this.maxSession = value;
    }

    public String getMediaFamily() {
        return mediaFamily;
    }

    public void setMediaFamily(String value) {
        this.mediaFamily = value;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String value) {
        this.mediaType = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public String getMountedVolume() {
        return mountedVolume;
    }

    public void setMountedVolume(String value) {
        this.mountedVolume = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public Boolean isNdmp() {
        return ndmp;
    }

    public void setNdmp(Boolean value) {
        this.ndmp = value;
    }

    public String getParentJukebox() {
        return parentJukebox;
    }

    public void setParentJukebox(String value) {
        this.parentJukebox = value;
    }

    // Returns the same field that getPwd returns.
    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public String getPathId() {
        return pathId;
    }

    public void setPathId(String value) {
        this.pathId = value;
    }

    public Boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(Boolean value) {
        this.readOnly = value;
    }

    public String getRemoteUser() {
        return remoteUser;
    }

    public void setRemoteUser(String value) {
        this.remoteUser = value;
    }

    public ResourceId getResourceId() {
        return resourceId;
    }

    public void setResourceId(ResourceId value) {
        this.resourceId = value;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    // Returns false for a fresh object, but returns null after setSuspectedDevice(null) or after
    // input that carries null.
    public Boolean isSuspectedDevice() {
        return suspectedDevice;
    }

    public void setSuspectedDevice(Boolean value) {
        this.suspectedDevice = value;
    }

    // On first call it creates an empty list and stores it; it never returns null.
    public List<String> getTapeAlertsCritical() {
        if (tapeAlertsCritical == null) {
            tapeAlertsCritical = new ArrayList<String>();
        }
        return this.tapeAlertsCritical;
    }

    public List<String> getTapeAlertsInformation() {
        if (tapeAlertsInformation == null) {
            tapeAlertsInformation = new ArrayList<String>();
        }
        return this.tapeAlertsInformation;
    }

    @JsonIgnore
    public List<String> getTapeAlerstWarning() {
        // Creates the list lazily, which means getTapeAlertsWarning, delegating here, also never
        // returns null.
        if (tapeAlerstWarning == null) {
            tapeAlerstWarning = new ArrayList<String>();
        }
        return this.tapeAlerstWarning;
    }

    public Integer getTargetSession() {
        return targetSession;
    }

    public void setTargetSession(Integer value) {
        this.targetSession = value;
    }

    public String getTenant() {
        return tenant;
    }

    public void setTenant(String value) {
        this.tenant = value;
    }

    public Boolean isVerifyLabelOnEject() {
        return verifyLabelOnEject;
    }

    public void setVerifyLabelOnEject(Boolean value) {
        this.verifyLabelOnEject = value;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public void setVolumeId(String value) {
        this.volumeId = value;
    }

    public String getVolumePool() {
        return volumePool;
    }

    public void setVolumePool(String value) {
        this.volumePool = value;
    }

    public Boolean isWormCapable() {
        return wormCapable;
    }

    public void setWormCapable(Boolean value) {
        this.wormCapable = value;
    }

    public Boolean isWormCartridgePresent() {
        return wormCartridgePresent;
    }

    public void setWormCartridgePresent(Boolean value) {
        this.wormCartridgePresent = value;
    }

    public Integer getWarnOnSuspectVolumesInPercent() {
        return warnOnSuspectVolumesInPercent;
    }

    public void setWarnOnSuspectVolumesInPercent(Integer value) {
        this.warnOnSuspectVolumesInPercent = value;
    }

    public Boolean isWriteEnabled() {
        return writeEnabled;
    }

    public void setWriteEnabled(Boolean value) {
        this.writeEnabled = value;
    }

    // Returns the text as received or set, with no conversion to a number or duration.
    public String getDataDomainRetentionLockPeriodMin() {
        return dataDomainRetentionLockPeriodMin;
    }

    public void setDataDomainRetentionLockPeriodMin(String value) {
        this.dataDomainRetentionLockPeriodMin = value;
    }

    public String getDataDomainRetentionLockPeriodMax() {
        return dataDomainRetentionLockPeriodMax;
    }

    public void setDataDomainRetentionLockPeriodMax(String value) {
        this.dataDomainRetentionLockPeriodMax = value;
    }

    public String getDataDomainRetentionLockMode() {
        return dataDomainRetentionLockMode;
    }

    public void setDataDomainRetentionLockMode(String value) {
        this.dataDomainRetentionLockMode = value;
    }

    // A read-only accessor; the value comes only from binding or from code that can reach the
    // protected field.
    public String getEventId() {
        return eventId;
    }

    public String getSuspectMarkTime() {
        return suspectMarkTime;
    }

    public String getCurrentNSRMMDCount() {
        return currentNSRMMDCount;
    }

    public String getAutoDetectId() {
        return autoDetectId;
    }

    public String getAccesses() {
        return accesses;
    }

    public String getConsecutiveErrors() {
        return consecutiveErrors;
    }

    public String getNsrOperation() {
        return nsrOperation;
    }

    public String getMinorMode() {
        return minorMode;
    }

    // Lazily created like the other lists, so reading it on a device without sessions yields an
    // empty list rather than null.
    public List<String> getActiveSessions() {
        if (activeSessions == null) {
            activeSessions = new ArrayList<String>();
        }
        return this.activeSessions;
    }

    public List<String> getStatistics() {
        if (statistics == null) {
            statistics = new ArrayList<String>();
        }
        return this.statistics;
    }

    public String getLogicalName() {
        return logicalName;
    }

    public String getLogicalFamily() {
        return logicalFamily;
    }

    public String getVolumeMessage() {
        return volumeMessage;
    }

    // Returns the wrapper, so null means the input did not say, not that no unlabeled volume is
    // loaded.
    public Boolean isUnlabeledVolumeLoaded() {
        return unlabeledVolumeLoaded;
    }

    public String getLongVolumeId() {
        return longVolumeId;
    }

    public String getVolumeBlockSize() {
        return volumeBlockSize;
    }

    public String getVolumeWriteTime() {
        return volumeWriteTime;
    }

    public String getVolumeErrorNumber() {
        return volumeErrorNumber;
    }

    public String getVolumeCurrentCapacity() {
        return volumeCurrentCapacity;
    }

    public String getLogicalType() {
        return logicalType;
    }

    // Returns the live list, creating it empty when it is missing.
    public List<String> getOperationParameters() {
        if (operationParameters == null) {
            operationParameters = new ArrayList<String>();
        }
        return this.operationParameters;
    }

    public String getEventTag() {
        return eventTag;
    }

    public String getVolumeLabel() {
        return volumeLabel;
    }

    // Returns null when the input had no volumeFlags; unboxing it without a check throws.
    public Integer getVolumeFlags() {
        return volumeFlags;
    }

    public String getVolumeOperation() {
        return volumeOperation;
    }

    public Boolean isSecureMultiTenancy() {
        return secureMultiTenancy;
    }

    public String getVolumeDefaultCapacity() {
        return volumeDefaultCapacity;
    }

    // Stored as given; null clears the value, and JAXB then omits the element.
    public void setVolumeDefaultCapacity(String value) {
        this.volumeDefaultCapacity = value;
    }

    // Returns whatever the setter or input stored, which can be null.
    public Integer getAftdPercentageCapacity() {
        return aftdPercentageCapacity;
    }

    public void setAftdPercentageCapacity(Integer value) {
        this.aftdPercentageCapacity = value;
    }

    public String getExportPath() {
        return exportPath;
    }

    public void setExportPath(String value) {
        this.exportPath = value;
    }

    public String getDeviceBlockSize() {
        return deviceBlockSize;
    }

    public void setDeviceBlockSize(String value) {
        this.deviceBlockSize = value;
    }

    public String getDeviceFileSize() {
        return deviceFileSize;
    }

    public void setDeviceFileSize(String value) {
        this.deviceFileSize = value;
    }

    public String getDeviceLoadTime() {
        return deviceLoadTime;
    }

    public void setDeviceLoadTime(String value) {
        this.deviceLoadTime = value;
    }

    public String getDeviceEjectTime() {
        return deviceEjectTime;
    }

    public void setDeviceEjectTime(String value) {
        this.deviceEjectTime = value;
    }

    public String getDevicePollInterval() {
        return devicePollInterval;
    }

    public void setDevicePollInterval(String value) {
        this.devicePollInterval = value;
    }

    public String getDeviceMinLoadTries() {
        return deviceMinLoadTries;
    }

    public void setDeviceMinLoadTries(String value) {
        this.deviceMinLoadTries = value;
    }

    public String getDeviceDefaultCapacity() {
        return deviceDefaultCapacity;
    }

    public void setDeviceDefaultCapacity(String value) {
        this.deviceDefaultCapacity = value;
    }

    public String getDeviceTapeFlags() {
        return deviceTapeFlags;
    }

    public void setDeviceTapeFlags(String value) {
        this.deviceTapeFlags = value;
    }

    public String getReserveRelease() {
        return reserveRelease;
    }

    public void setReserveRelease(String value) {
        this.reserveRelease = value;
    }

    public String getPersistentReserveKey() {
        return persistentReserveKey;
    }

    public void setPersistentReserveKey(String value) {
        this.persistentReserveKey = value;
    }

    public Integer getAccessWeight() {
        return accessWeight;
    }

    public void setAccessWeight(Integer value) {
        this.accessWeight = value;
    }

    public Integer getMaxConsecutiveErrors() {
        return maxConsecutiveErrors;
    }

    public void setMaxConsecutiveErrors(Integer value) {
        this.maxConsecutiveErrors = value;
    }

    // These timeout and lockout getters return nullable Integers as stored.
    public Integer getSaveMountTimeout() {
        return saveMountTimeout;
    }

    public void setSaveMountTimeout(Integer value) {
        this.saveMountTimeout = value;
    }

    public Integer getSaveLockout() {
        return saveLockout;
    }

    public void setSaveLockout(Integer value) {
        this.saveLockout = value;
    }

    public Integer getIdleDeviceTimeout() {
        return idleDeviceTimeout;
    }

    public void setIdleDeviceTimeout(Integer value) {
        this.idleDeviceTimeout = value;
    }

    public String getAutoRecoverDtf() {
        return autoRecoverDtf;
    }

    public void setAutoRecoverDtf(String value) {
        this.autoRecoverDtf = value;
    }

    // Text as received or set; no link to parentJukebox is kept or checked here.
    public String getJukeboxDevice() {
        return jukeboxDevice;
    }

    public void setJukeboxDevice(String value) {
        this.jukeboxDevice = value;
    }

    public String getVolumeExpiration() {
        return volumeExpiration;
    }

    public void setVolumeExpiration(String value) {
        this.volumeExpiration = value;
    }

    public String getSharedDevices() {
        return sharedDevices;
    }

    public void setSharedDevices(String value) {
        this.sharedDevices = value;
    }

    // @JsonIgnore keeps a pwd key out of JSON; the value still travels under password through
    // getPassword and setPassword.
    @JsonIgnore
    public String getPwd() {
        return password;
    }

    // Writes the same field as setPassword, so whichever of the two runs last wins.
    @JsonIgnore
    public void setPwd(String value) {
        this.password = value;
    }

    // The server's element is tapeAlertsWarning; the misspelt getter above stays for Java callers
    // and is left out of JSON, so the list is read and written under this name.
    public List<String> getTapeAlertsWarning() {
        // Both getters share one lazily created list, so an entry added through either name shows
        // up through the other.
        return getTapeAlerstWarning();
    }

    // Has no setter; the value arrives only through binding, through the field annotation for
    // Jackson or the field itself for JAXB.
    public String getUnconfigParentJukebox() {
        return unconfigParentJukebox;
    }

}
