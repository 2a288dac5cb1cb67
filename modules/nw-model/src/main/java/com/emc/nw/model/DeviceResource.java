/*
 * Holds one device's settings and state as a flat, mutable bean. It is built through the implicit
 * no-argument constructor and then filled and read only through the paired getters and setters,
 * which is the shape Jackson binds JSON to. No method reads or changes any field but its own, so
 * there is no shared state, no validation and no required call order, and every value set is
 * returned unchanged. Primitive fields start at 0 or false and reference fields at null, so a
 * property missing from the input leaves those defaults in place.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Declares no constructor, equals, hashCode or toString, so Object's identity-based versions
 * apply: two instances holding identical values are not equal and hash differently, which matters
 * if instances are put in sets or used as map keys.
 */
public class DeviceResource {
	/**
	 * Read through getAutoMediaManagement rather than an is-prefixed getter; Jackson accepts a get
	 * prefix for booleans too, so the external property name is still autoMediaManagement.
	 */
	private boolean autoMediaManagement;
	private String cdi;
	/**
	 * The annotation renames the whole property in both directions. Jackson groups the field,
	 * getPwd and setPwd under the implicit name pwd and then exposes them as "password". Input
	 * {"password":"abc"} therefore reaches this field, and output writes it under "password"
	 * rather than "pwd". Without the annotation the external key would become pwd.
	 */
	@JsonProperty("password")
	private String pwd;
	private String comment;
	private String tenant;

	/**
	 * The strings in this group are kept as plain text with no parsing or trimming, and an absent
	 * value stays null rather than becoming an empty string.
	 */
	private String remoteUser;
	private String dataDomainFibreChannelHostname;
	private String eventId;
	private String suspectMarkTime;
	/**
	 * Held as text while maxConsecutiveErrors is an int, so any comparison between the two must
	 * parse this value first. For example, "3" parsed to 3 is checked against a limit of 5. A null
	 * or non-numeric value fails in that caller, not here.
	 */
	private String consecutiveErrors;
	private String nsrOperation;
	private String source;
	private String eventTag;
	private String volumeLabel;

	/**
	 * None of the int fields has a range check. Negatives, zero and very large values are all
	 * stored as given. An omitted property reads back as 0, which cannot be told apart from an
	 * explicit 0.
	 */
	private int accessWeight;
	private int cloudNetworkFailureRetryInMin;
	private int cloudNumberOfRetries;
	private int cloudTimeout;
	private int cloudWriteSizeInKB;
	private int maxNsrmmdCount;
	private int maxSession;
	private int maxConsecutiveErrors;
	private int targetSession;
	private int saveMountTimeout;
	/**
	 * Percent values here and in aftdPercentageCapacity are whole numbers with no clamping to
	 * 0..100, so a value of 150 is stored and returned as 150.
	 */
	private int warnOnSuspectVolumesInPercent;
	private int volumeFlags;
	private int aftdPercentageCapacity;
	private int saveLockout;
	private int idleDeviceTimeout;

	/**
	 * The booleans default to false, so after binding a missing property looks the same as an
	 * explicit false. readOnly and writeEnabled are independent fields, and nothing here stops
	 * both from being true at once.
	 */
	private boolean cleaningRequired;
	private boolean clouldBandwithThrottlingEnabled;
	private boolean dltWormCapable;
	private boolean dataDomainFibreChannel;
	private boolean ndmp;
	private boolean suspectedDevice;
	private boolean verifyLabelOnEject;
	private boolean wormCapable;
	private boolean wormCartridgePresent;
	private boolean readOnly;
	private boolean writeEnabled;
	private boolean unlabeledVolumeLoaded;
	private boolean secureMultiTenancy;

	/**
	 * Lists start as null, not empty, so callers must check for null before iterating. The setters
	 * keep the caller's list reference and the getters return that same reference, so a change
	 * made through either side shows up in this object.
	 */
	private List<String> tapeAlertsCritical;
	private List<String> tapeAlertsInformation;
	private List<String> tapeAlertsWarning;
	private List<String> cloudBandwidthThrottlingSettings;
	private List<String> activeSessions;
	/**
	 * Entries in statistics and operationParameters are plain strings. Nothing here splits, sorts
	 * or deduplicates them, so their order is whatever the setter received.
	 */
	private List<String> statistics;
	private List<String> operationParameters;

	/**
	 * This and other time-like fields, such as volumeWriteTime, deviceLoadTime, deviceEjectTime
	 * and suspectMarkTime, are raw strings. No date parsing or time-zone handling happens here,
	 * and malformed text passes through unchanged.
	 */
	private String dateLastCleaned;
	private String description;
	private String deviceAccessInfo;
	private String deviceSerialNumber;
	private String hardwareId;
	private String mediaFamily;
	private String mediaType;
	private String message;
	private String mountedVolume;
	private String name;
	private String parentJukebox;
	private String pathId;
	private String status;
	private String volumeId;
	private String volumePool;
	private String logicalName;
	private String logicalFamily;
	private String volumeMessage;
	private String longVolumeId;
	/**
	 * Sizes and capacities such as volumeBlockSize, volumeCurrentCapacity, volumeDefaultCapacity
	 * and deviceDefaultCapacity are strings, so any unit suffix stays inside the text and
	 * arithmetic needs parsing by the caller.
	 */
	private String volumeBlockSize;
	private String volumeWriteTime;
	private String volumeErrorNumber;
	private String volumeCurrentCapacity;
	private String logicalType;
	private String unconfigParentJukebox;
	private String volumeOperation;
	private String volumeDefaultCapacity;
	private String exportPath;
	private String deviceBlockSize;
	private String deviceFileSize;
	private String deviceLoadTime;
	private String deviceEjectTime;
	private String devicePollInterval;
	private String deviceMinLoadTries;
	private String deviceDefaultCapacity;
	private String deviceTapeFlags;
	private String reserveRelease;
	private String persistentReserveKey;
	private String autoRecoverDtf;
	private String jukeboxDevice;
	private String volumeExpiration;
	private String sharedDevices;

	/**
	 * The retention-lock mode, minimum and maximum are separate strings. Nothing here checks that
	 * the minimum is at most the maximum or that the mode matches either of them.
	 */
	private String dataDomainHost;
	private String dataDomainRetentionLockMode;
	private String dataDomainRetentionLockPeriodMin;
	private String dataDomainRetentionLockPeriodMax;
	private String cleaningInterval;
	private String accesses;
	private String autoDetectId;

	private String cloudCACertificate;
	private String cloudCompression;
	private String cloudEncryption;
	private String cloudServer;
	/**
	 * Held as text while maxNsrmmdCount is an int, so comparing current against maximum means
	 * parsing first: for example, "3" becomes 3 and is checked against 4.
	 */
	private String currentNSRMMDCount;
	private String minorMode;

	/**
	 * Every accessor from here on is a one-line pass-through that returns or replaces exactly its
	 * own field, with no null check, copy, conversion or side effect.
	 */
	public boolean getAutoMediaManagement() {
		return autoMediaManagement;
	}

	public void setAutoMediaManagement(boolean autoMediaManagement) {
		this.autoMediaManagement = autoMediaManagement;
	}

	public String getCdi() {
		return cdi;
	}

	public void setCdi(String cdi) {
		this.cdi = cdi;
	}

	public String getCleaningInterval() {
		return cleaningInterval;
	}

	public void setCleaningInterval(String cleaningInterval) {
		this.cleaningInterval = cleaningInterval;
	}

	/**
	 * cleaningRequired is stored, not derived; nothing here computes it from dateLastCleaned or
	 * cleaningInterval, so the three can disagree if set separately.
	 */
	public boolean getCleaningRequired() {
		return cleaningRequired;
	}

	public void setCleaningRequired(boolean cleaningRequired) {
		this.cleaningRequired = cleaningRequired;
	}

	public List<String> getCloudBandwidthThrottlingSettings() {
		return cloudBandwidthThrottlingSettings;
	}

	public void setCloudBandwidthThrottlingSettings(List<String> cloudBandwidthThrottlingSettings) {
		this.cloudBandwidthThrottlingSettings = cloudBandwidthThrottlingSettings;
	}

	public String getCloudCACertificate() {
		return cloudCACertificate;
	}

	public void setCloudCACertificate(String cloudCACertificate) {
		this.cloudCACertificate = cloudCACertificate;
	}

	public String getCloudCompression() {
		return cloudCompression;
	}

	public void setCloudCompression(String cloudCompression) {
		this.cloudCompression = cloudCompression;
	}

	public String getCloudEncryption() {
		return cloudEncryption;
	}

	public void setCloudEncryption(String cloudEncryption) {
		this.cloudEncryption = cloudEncryption;
	}

	public int getCloudNetworkFailureRetryInMin() {
		return cloudNetworkFailureRetryInMin;
	}

	public void setCloudNetworkFailureRetryInMin(int cloudNetworkFailureRetryInMin) {
		this.cloudNetworkFailureRetryInMin = cloudNetworkFailureRetryInMin;
	}

	public int getCloudNumberOfRetries() {
		return cloudNumberOfRetries;
	}

	public void setCloudNumberOfRetries(int cloudNumberOfRetries) {
		this.cloudNumberOfRetries = cloudNumberOfRetries;
	}

	public String getCloudServer() {
		return cloudServer;
	}

	public void setCloudServer(String cloudServer) {
		this.cloudServer = cloudServer;
	}

	/**
	 * The external key follows these accessor names exactly, clouldBandwithThrottlingEnabled, so
	 * renaming either accessor or the field changes which JSON key is accepted and written.
	 */
	public boolean getClouldBandwithThrottlingEnabled() {
		return clouldBandwithThrottlingEnabled;
	}

	public void setClouldBandwithThrottlingEnabled(boolean clouldBandwithThrottlingEnabled) {
		this.clouldBandwithThrottlingEnabled = clouldBandwithThrottlingEnabled;
	}

	public int getCloudTimeout() {
		return cloudTimeout;
	}

	public void setCloudTimeout(int cloudTimeout) {
		this.cloudTimeout = cloudTimeout;
	}

	public int getCloudWriteSizeInKB() {
		return cloudWriteSizeInKB;
	}

	public void setCloudWriteSizeInKB(int cloudWriteSizeInKB) {
		this.cloudWriteSizeInKB = cloudWriteSizeInKB;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public boolean getDltWormCapable() {
		return dltWormCapable;
	}

	public void setDltWormCapable(boolean dltWormCapable) {
		this.dltWormCapable = dltWormCapable;
	}

	public boolean getDataDomainFibreChannel() {
		return dataDomainFibreChannel;
	}

	public void setDataDomainFibreChannel(boolean dataDomainFibreChannel) {
		this.dataDomainFibreChannel = dataDomainFibreChannel;
	}

	public String getDataDomainFibreChannelHostname() {
		return dataDomainFibreChannelHostname;
	}

	public void setDataDomainFibreChannelHostname(String dataDomainFibreChannelHostname) {
		this.dataDomainFibreChannelHostname = dataDomainFibreChannelHostname;
	}

	public String getDataDomainHost() {
		return dataDomainHost;
	}

	public void setDataDomainHost(String dataDomainHost) {
		this.dataDomainHost = dataDomainHost;
	}

	public String getDataDomainRetentionLockMode() {
		return dataDomainRetentionLockMode;
	}

	public void setDataDomainRetentionLockMode(String dataDomainRetentionLockMode) {
		this.dataDomainRetentionLockMode = dataDomainRetentionLockMode;
	}

	public String getDataDomainRetentionLockPeriodMin() {
		return dataDomainRetentionLockPeriodMin;
	}

	public void setDataDomainRetentionLockPeriodMin(String dataDomainRetentionLockPeriodMin) {
		this.dataDomainRetentionLockPeriodMin = dataDomainRetentionLockPeriodMin;
	}

	public String getDataDomainRetentionLockPeriodMax() {
		return dataDomainRetentionLockPeriodMax;
	}

	public void setDataDomainRetentionLockPeriodMax(String dataDomainRetentionLockPeriodMax) {
		this.dataDomainRetentionLockPeriodMax = dataDomainRetentionLockPeriodMax;
	}

	public String getDateLastCleaned() {
		return dateLastCleaned;
	}

	public void setDateLastCleaned(String dateLastCleaned) {
		this.dateLastCleaned = dateLastCleaned;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDeviceAccessInfo() {
		return deviceAccessInfo;
	}

	public void setDeviceAccessInfo(String deviceAccessInfo) {
		this.deviceAccessInfo = deviceAccessInfo;
	}

	public String getDeviceSerialNumber() {
		return deviceSerialNumber;
	}

	public void setDeviceSerialNumber(String deviceSerialNumber) {
		this.deviceSerialNumber = deviceSerialNumber;
	}

	public String getHardwareId() {
		return hardwareId;
	}

	public void setHardwareId(String hardwareId) {
		this.hardwareId = hardwareId;
	}

	/**
	 * maxNsrmmdCount, maxSession and targetSession are independent ints. A targetSession of 8 with
	 * a maxSession of 4 is kept exactly as set.
	 */
	public int getMaxNsrmmdCount() {
		return maxNsrmmdCount;
	}

	public void setMaxNsrmmdCount(int maxNsrmmdCount) {
		this.maxNsrmmdCount = maxNsrmmdCount;
	}

	public int getMaxSession() {
		return maxSession;
	}

	public void setMaxSession(int maxSession) {
		this.maxSession = maxSession;
	}

	public String getMediaFamily() {
		return mediaFamily;
	}

	public void setMediaFamily(String mediaFamily) {
		this.mediaFamily = mediaFamily;
	}

	public String getMediaType() {
		return mediaType;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMountedVolume() {
		return mountedVolume;
	}

	public void setMountedVolume(String mountedVolume) {
		this.mountedVolume = mountedVolume;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean getNdmp() {
		return ndmp;
	}

	public void setNdmp(boolean ndmp) {
		this.ndmp = ndmp;
	}

	public String getParentJukebox() {
		return parentJukebox;
	}

	public void setParentJukebox(String parentJukebox) {
		this.parentJukebox = parentJukebox;
	}

	/**
	 * Returns the stored password text as is. Anything that serializes this bean writes it under
	 * "password", and a null value is written as null under that key.
	 */
	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getPathId() {
		return pathId;
	}

	public void setPathId(String pathId) {
		this.pathId = pathId;
	}

	public boolean getReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public String getRemoteUser() {
		return remoteUser;
	}

	public void setRemoteUser(String remoteUser) {
		this.remoteUser = remoteUser;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * suspectedDevice and suspectMarkTime are set separately; marking the device suspect does not
	 * fill in a time, and clearing the flag does not clear the time.
	 */
	public boolean getSuspectedDevice() {
		return suspectedDevice;
	}

	public void setSuspectedDevice(boolean suspectedDevice) {
		this.suspectedDevice = suspectedDevice;
	}

	/**
	 * The three tape-alert lists are separate references. The same alert string may appear in more
	 * than one, since nothing here checks for overlap.
	 */
	public List<String> getTapeAlertsCritical() {
		return tapeAlertsCritical;
	}

	public void setTapeAlertsCritical(List<String> tapeAlertsCritical) {
		this.tapeAlertsCritical = tapeAlertsCritical;
	}

	public List<String> getTapeAlertsInformation() {
		return tapeAlertsInformation;
	}

	public void setTapeAlertsInformation(List<String> tapeAlertsInformation) {
		this.tapeAlertsInformation = tapeAlertsInformation;
	}

	public List<String> getTapeAlertsWarning() {
		return tapeAlertsWarning;
	}

	public void setTapeAlertsWarning(List<String> tapeAlertsWarning) {
		this.tapeAlertsWarning = tapeAlertsWarning;
	}

	public int getTargetSession() {
		return targetSession;
	}

	public void setTargetSession(int targetSession) {
		this.targetSession = targetSession;
	}

	public String getTenant() {
		return tenant;
	}

	public void setTenant(String tenant) {
		this.tenant = tenant;
	}

	public boolean getVerifyLabelOnEject() {
		return verifyLabelOnEject;
	}

	public void setVerifyLabelOnEject(boolean verifyLabelOnEject) {
		this.verifyLabelOnEject = verifyLabelOnEject;
	}

	public String getVolumeId() {
		return volumeId;
	}

	public void setVolumeId(String volumeId) {
		this.volumeId = volumeId;
	}

	public String getVolumePool() {
		return volumePool;
	}

	public void setVolumePool(String volumePool) {
		this.volumePool = volumePool;
	}

	public boolean getWormCapable() {
		return wormCapable;
	}

	public void setWormCapable(boolean wormCapable) {
		this.wormCapable = wormCapable;
	}

	public boolean getWormCartridgePresent() {
		return wormCartridgePresent;
	}

	public void setWormCartridgePresent(boolean wormCartridgePresent) {
		this.wormCartridgePresent = wormCartridgePresent;
	}

	public int getWarnOnSuspectVolumesInPercent() {
		return warnOnSuspectVolumesInPercent;
	}

	public void setWarnOnSuspectVolumesInPercent(int warnOnSuspectVolumesInPercent) {
		this.warnOnSuspectVolumesInPercent = warnOnSuspectVolumesInPercent;
	}

	public boolean getWriteEnabled() {
		return writeEnabled;
	}

	public void setWriteEnabled(boolean writeEnabled) {
		this.writeEnabled = writeEnabled;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getSuspectMarkTime() {
		return suspectMarkTime;
	}

	public void setSuspectMarkTime(String suspectMarkTime) {
		this.suspectMarkTime = suspectMarkTime;
	}

	/**
	 * Jackson lowercases only the leading capital of the getter suffix, so the derived key is
	 * currentNSRMMDCount, matching the field name.
	 */
	public String getCurrentNSRMMDCount() {
		return currentNSRMMDCount;
	}

	public void setCurrentNSRMMDCount(String currentNSRMMDCount) {
		this.currentNSRMMDCount = currentNSRMMDCount;
	}

	public String getAutoDetectId() {
		return autoDetectId;
	}

	public void setAutoDetectId(String autoDetectId) {
		this.autoDetectId = autoDetectId;
	}

	public String getAccesses() {
		return accesses;
	}

	public void setAccesses(String accesses) {
		this.accesses = accesses;
	}

	public String getConsecutiveErrors() {
		return consecutiveErrors;
	}

	public void setConsecutiveErrors(String consecutiveErrors) {
		this.consecutiveErrors = consecutiveErrors;
	}

	public String getNsrOperation() {
		return nsrOperation;
	}

	public void setNsrOperation(String nsrOperation) {
		this.nsrOperation = nsrOperation;
	}

	public String getMinorMode() {
		return minorMode;
	}

	public void setMinorMode(String minorMode) {
		this.minorMode = minorMode;
	}

	public List<String> getActiveSessions() {
		return activeSessions;
	}

	public void setActiveSessions(List<String> activeSessions) {
		this.activeSessions = activeSessions;
	}

	public List<String> getStatistics() {
		return statistics;
	}

	public void setStatistics(List<String> statistics) {
		this.statistics = statistics;
	}

	public String getLogicalName() {
		return logicalName;
	}

	public void setLogicalName(String logicalName) {
		this.logicalName = logicalName;
	}

	public String getLogicalFamily() {
		return logicalFamily;
	}

	public void setLogicalFamily(String logicalFamily) {
		this.logicalFamily = logicalFamily;
	}

	public String getVolumeMessage() {
		return volumeMessage;
	}

	public void setVolumeMessage(String volumeMessage) {
		this.volumeMessage = volumeMessage;
	}

	/**
	 * Uses the is prefix, unlike most boolean getters here. Jackson strips either prefix, so the
	 * key is still unlabeledVolumeLoaded.
	 */
	public boolean isUnlabeledVolumeLoaded() {
		return unlabeledVolumeLoaded;
	}

	public void setUnlabeledVolumeLoaded(boolean unlabeledVolumeLoaded) {
		this.unlabeledVolumeLoaded = unlabeledVolumeLoaded;
	}

	public String getLongVolumeId() {
		return longVolumeId;
	}

	public void setLongVolumeId(String longVolumeId) {
		this.longVolumeId = longVolumeId;
	}

	public String getVolumeBlockSize() {
		return volumeBlockSize;
	}

	public void setVolumeBlockSize(String volumeBlockSize) {
		this.volumeBlockSize = volumeBlockSize;
	}

	public String getVolumeWriteTime() {
		return volumeWriteTime;
	}

	public void setVolumeWriteTime(String volumeWriteTime) {
		this.volumeWriteTime = volumeWriteTime;
	}

	public String getVolumeErrorNumber() {
		return volumeErrorNumber;
	}

	public void setVolumeErrorNumber(String volumeErrorNumber) {
		this.volumeErrorNumber = volumeErrorNumber;
	}

	public String getVolumeCurrentCapacity() {
		return volumeCurrentCapacity;
	}

	public void setVolumeCurrentCapacity(String volumeCurrentCapacity) {
		this.volumeCurrentCapacity = volumeCurrentCapacity;
	}

	public String getLogicalType() {
		return logicalType;
	}

	public void setLogicalType(String logicalType) {
		this.logicalType = logicalType;
	}

	public List<String> getOperationParameters() {
		return operationParameters;
	}

	public void setOperationParameters(List<String> operationParameters) {
		this.operationParameters = operationParameters;
	}

	public String getUnconfigParentJukebox() {
		return unconfigParentJukebox;
	}

	public void setUnconfigParentJukebox(String unconfigParentJukebox) {
		this.unconfigParentJukebox = unconfigParentJukebox;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getEventTag() {
		return eventTag;
	}

	public void setEventTag(String eventTag) {
		this.eventTag = eventTag;
	}

	public String getVolumeLabel() {
		return volumeLabel;
	}

	public void setVolumeLabel(String volumeLabel) {
		this.volumeLabel = volumeLabel;
	}

	public int getVolumeFlags() {
		return volumeFlags;
	}

	/**
	 * Replaces the whole flags int at once. To change a single bit, a caller must read the value
	 * with getVolumeFlags, adjust it and write it back, and nothing guards that read-modify-write
	 * against a concurrent change.
	 */
	public void setVolumeFlags(int volumeFlags) {
		this.volumeFlags = volumeFlags;
	}

	public String getVolumeOperation() {
		return volumeOperation;
	}

	public void setVolumeOperation(String volumeOperation) {
		this.volumeOperation = volumeOperation;
	}

	/**
	 * secureMultiTenancy and tenant are independent; setting one does not require or change the
	 * other.
	 */
	public boolean isSecureMultiTenancy() {
		return secureMultiTenancy;
	}

	public void setSecureMultiTenancy(boolean secureMultiTenancy) {
		this.secureMultiTenancy = secureMultiTenancy;
	}

	public String getVolumeDefaultCapacity() {
		return volumeDefaultCapacity;
	}

	public void setVolumeDefaultCapacity(String volumeDefaultCapacity) {
		this.volumeDefaultCapacity = volumeDefaultCapacity;
	}

	public int getAftdPercentageCapacity() {
		return aftdPercentageCapacity;
	}

	/**
	 * Stored as a whole number, so a fraction cannot be held, and no bound is applied.
	 */
	public void setAftdPercentageCapacity(int aftdPercentageCapacity) {
		this.aftdPercentageCapacity = aftdPercentageCapacity;
	}

	public String getExportPath() {
		return exportPath;
	}

	public void setExportPath(String exportPath) {
		this.exportPath = exportPath;
	}

	public String getDeviceBlockSize() {
		return deviceBlockSize;
	}

	public void setDeviceBlockSize(String deviceBlockSize) {
		this.deviceBlockSize = deviceBlockSize;
	}

	public String getDeviceFileSize() {
		return deviceFileSize;
	}

	public void setDeviceFileSize(String deviceFileSize) {
		this.deviceFileSize = deviceFileSize;
	}

	public String getDeviceLoadTime() {
		return deviceLoadTime;
	}

	public void setDeviceLoadTime(String deviceLoadTime) {
		this.deviceLoadTime = deviceLoadTime;
	}

	public String getDeviceEjectTime() {
		return deviceEjectTime;
	}

	public void setDeviceEjectTime(String deviceEjectTime) {
		this.deviceEjectTime = deviceEjectTime;
	}

	public String getDevicePollInterval() {
		return devicePollInterval;
	}

	public void setDevicePollInterval(String devicePollInterval) {
		this.devicePollInterval = devicePollInterval;
	}

	public String getDeviceMinLoadTries() {
		return deviceMinLoadTries;
	}

	public void setDeviceMinLoadTries(String deviceMinLoadTries) {
		this.deviceMinLoadTries = deviceMinLoadTries;
	}

	public String getDeviceDefaultCapacity() {
		return deviceDefaultCapacity;
	}

	public void setDeviceDefaultCapacity(String deviceDefaultCapacity) {
		this.deviceDefaultCapacity = deviceDefaultCapacity;
	}

	public String getDeviceTapeFlags() {
		return deviceTapeFlags;
	}

	public void setDeviceTapeFlags(String deviceTapeFlags) {
		this.deviceTapeFlags = deviceTapeFlags;
	}

	public String getReserveRelease() {
		return reserveRelease;
	}

	public void setReserveRelease(String reserveRelease) {
		this.reserveRelease = reserveRelease;
	}

	public String getPersistentReserveKey() {
		return persistentReserveKey;
	}

	public void setPersistentReserveKey(String persistentReserveKey) {
		this.persistentReserveKey = persistentReserveKey;
	}

	/**
	 * accessWeight is stored as given, including 0 or negative values; any ordering by weight
	 * happens in callers.
	 */
	public int getAccessWeight() {
		return accessWeight;
	}

	public void setAccessWeight(int accessWeight) {
		this.accessWeight = accessWeight;
	}

	public int getMaxConsecutiveErrors() {
		return maxConsecutiveErrors;
	}

	public void setMaxConsecutiveErrors(int maxConsecutiveErrors) {
		this.maxConsecutiveErrors = maxConsecutiveErrors;
	}

	/**
	 * saveMountTimeout, saveLockout and idleDeviceTimeout store only a number. This class carries
	 * no unit or conversion for them.
	 */
	public int getSaveMountTimeout() {
		return saveMountTimeout;
	}

	public void setSaveMountTimeout(int saveMountTimeout) {
		this.saveMountTimeout = saveMountTimeout;
	}

	public int getSaveLockout() {
		return saveLockout;
	}

	public void setSaveLockout(int saveLockout) {
		this.saveLockout = saveLockout;
	}

	public int getIdleDeviceTimeout() {
		return idleDeviceTimeout;
	}

	public void setIdleDeviceTimeout(int idleDeviceTimeout) {
		this.idleDeviceTimeout = idleDeviceTimeout;
	}

	public String getAutoRecoverDtf() {
		return autoRecoverDtf;
	}

	public void setAutoRecoverDtf(String autoRecoverDtf) {
		this.autoRecoverDtf = autoRecoverDtf;
	}

	public String getJukeboxDevice() {
		return jukeboxDevice;
	}

	public void setJukeboxDevice(String jukeboxDevice) {
		this.jukeboxDevice = jukeboxDevice;
	}

	public String getVolumeExpiration() {
		return volumeExpiration;
	}

	public void setVolumeExpiration(String volumeExpiration) {
		this.volumeExpiration = volumeExpiration;
	}

	/**
	 * Held as one string rather than a list like activeSessions, so any list of devices stays
	 * packed inside this single value for callers to split.
	 */
	public String getSharedDevices() {
		return sharedDevices;
	}

	/**
	 * Replaces the previous value outright, and passing null clears it.
	 */
	public void setSharedDevices(String sharedDevices) {
		this.sharedDevices = sharedDevices;
	}

}
