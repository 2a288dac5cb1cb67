/*
 * Holds the clone engine settings sent and received as the cloneConfiguration element, one JAXB
 * property per setting, with nothing but plain get and set. Each getter carries three mappings:
 * its XML element name from the constants below, an AvailableFromVersion(3) mark, and a
 * RapFieldInfo that pairs the property with an attribute label and a RapConv conversion kind.
 * Jackson writes the properties in alphabetical order, whatever their order here. The fields are
 * independent of one another. No setter checks a range or a relation between values, such as the
 * min slice count against the max.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Representation of the clone engine configuration.
 */
@XmlRootElement(name = "cloneConfiguration", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "CloneConfiguration", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlCloneConfig
		implements InputValidationV2
{
	/**
	 * Element names are shared by the XmlElement annotations, so each property's wire name is
	 * defined once; changing a value changes the XML and JSON that clients see.
	 */
	private static final String AMS_SLICE_SIZE_FACTOR = "amsSliceSizeFactor";
	private static final String AMS_PREFRERRED_SLICE_COUNT = "amsPreferredSliceCount";
	private static final String AMS_MIN_CONCURRENT_SLICE_COUNT = "amsMinConcurrentSliceCount";
	private static final String AMS_MAX_CONCURRENT_SLICE_COUNT = "amsMaxConcurrentSliceCount";
	private static final String BUFFER_SIZE = "bufferSize";
	private static final String CLONE_DEBUG_LEVEL = "cloneDebugLevel";
	private static final String DISABLE_VSR = "disableVSR";
	private static final String ENABLE_AMS = "enableAms";
	private static final String ENABLE_LOG_PERFORMANCE_STATS = "enableLogPerformanceStats";
	private static final String ENABLE_USE_IP = "enableUseIP";
	private static final String MAX_THREADS_PER_CLIENT = "maxThreadsPerClient";
	private static final String MAX_SAVESETS_PER_THREAD = "maxSavesetsPerThread";
	private static final String MAX_CLIENT_THREADS = "maxClientThreads";
	private static final String MMD_RESERVATION_TIMEOUT = "mmdReservationTimeout";
	private static final String NAME = "name";
	private static final String POOL_SIZE = "poolSize";
	private static final String RPS_IMMEDIATE_VERBOSE = "rpsImmediateVerbose";
	
	/**
	 * These are boxed types rather than primitives, so a setting left out of a request stays null
	 * instead of becoming 0 or false, and an unset value can be told apart from an explicit one.
	 */
	private Integer amsSliceSizeFactor;
	private Integer amsPreferredSliceCount;
	private Integer amsMinConcurrentSliceCount;
	private Integer amsMaxConcurrentSliceCount;
	private Integer bufferSize;
	private Integer cloneDebugLevel;
	/**
	 * These four are kept as strings and mapped with RapConv.STRING, so a value such as a thread
	 * count is passed through as text, with no numeric parsing or range check in this class.
	 */
	private String maxThreadsPerClient;
	private String maxSavesetsPerThread;
	private String maxClientThreads;
	private String mmdReservationTimeout;
	private String name;
	private Integer poolSize;
	private Integer rpsImmediateVerbose;
	/**
	 * Booleans map with RapConv.YESNO, unlike the integer and string settings above.
	 */
	private Boolean disableVSR;
	private Boolean enableAms;
	private Boolean enableLogPerformanceStats;
	private Boolean enableUseIP;
	
	/**
	 * The RapFieldInfo attr string is a separate label from the element name, and the two differ
	 * in spelling and spacing, so changing one does not change the other.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = AMS_SLICE_SIZE_FACTOR)
	@RapFieldInfo(attr = "AMS slice size factor", conv = RapConv.INTEGER)
	public Integer getAmsSliceSizeFactor() {
		return amsSliceSizeFactor;
	}
	public void setAmsSliceSizeFactor(Integer amsSliceSizeFactor) {
		this.amsSliceSizeFactor = amsSliceSizeFactor;
	}

	@AvailableFromVersion(3)
	@XmlElement(name = AMS_PREFRERRED_SLICE_COUNT)
	@RapFieldInfo(attr = "AMS preferred slice count", conv = RapConv.INTEGER)
	public Integer getAmsPreferredSliceCount() {
		return amsPreferredSliceCount;
	}
	public void setAmsPreferredSliceCount(Integer amsPreferredSliceCount) {
		this.amsPreferredSliceCount = amsPreferredSliceCount;
	}

	@AvailableFromVersion(3)
	@XmlElement(name = AMS_MIN_CONCURRENT_SLICE_COUNT)
	@RapFieldInfo(attr = "AMS min concurrent slice count", conv = RapConv.INTEGER)
	public Integer getAmsMinConcurrentSliceCount() {
		return amsMinConcurrentSliceCount;
	}
	public void setAmsMinConcurrentSliceCount(Integer amsMinConcurrentSliceCount) {
		this.amsMinConcurrentSliceCount = amsMinConcurrentSliceCount;
	}

	@AvailableFromVersion(3)
	@XmlElement(name = AMS_MAX_CONCURRENT_SLICE_COUNT)
	@RapFieldInfo(attr = "AMS max concurrent slice count", conv = RapConv.INTEGER)
	public Integer getAmsMaxConcurrentSliceCount() {
		return amsMaxConcurrentSliceCount;
	}
	public void setAmsMaxConcurrentSliceCount(Integer amsMaxConcurrentSliceCount) {
		this.amsMaxConcurrentSliceCount = amsMaxConcurrentSliceCount;
	}

	/**
	 * Integer settings such as this one map with RapConv.INTEGER; the value is null when no buffer
	 * size was set.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = BUFFER_SIZE)
	@RapFieldInfo(attr = "Buffer Size", conv = RapConv.INTEGER)
	public Integer getBufferSize() {
		return bufferSize;
	}
	public void setBufferSize(Integer bufferSize) {
		this.bufferSize = bufferSize;
	}
	
	@AvailableFromVersion(3)
	@XmlElement(name = CLONE_DEBUG_LEVEL)
	@RapFieldInfo(attr = "Clone Debug Level", conv = RapConv.INTEGER)
	public Integer getCloneDebugLevel() {
		return cloneDebugLevel;
	}
	public void setCloneDebugLevel(Integer cloneDebugLevel) {
		this.cloneDebugLevel = cloneDebugLevel;
	}
	
	/**
	 * The element name comes from MAX_THREADS_PER_CLIENT while the attribute label is written
	 * inline, so both must be kept in step by hand if the setting is renamed.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = MAX_THREADS_PER_CLIENT)
	@RapFieldInfo(attr = "Max threads per client", conv = RapConv.STRING)
	public String getMaxThreadsPerClient() {
		return maxThreadsPerClient;
	}
	public void setMaxThreadsPerClient(String maxThreadsPerClient) {
		this.maxThreadsPerClient = maxThreadsPerClient;
	}

	@AvailableFromVersion(3)
	@XmlElement(name = MAX_SAVESETS_PER_THREAD)
	@RapFieldInfo(attr = "Max savesets per thread", conv = RapConv.STRING)
	public String getMaxSavesetsPerThread() {
		return maxSavesetsPerThread;
	}
	public void setMaxSavesetsPerThread(String maxSavesetsPerThread) {
		this.maxSavesetsPerThread = maxSavesetsPerThread;
	}
	
	@AvailableFromVersion(3)
	@XmlElement(name = MAX_CLIENT_THREADS)
	@RapFieldInfo(attr = "Max client threads", conv = RapConv.STRING)
	public String getMaxClientThreads() {
		return maxClientThreads;
	}
	public void setMaxClientThreads(String maxClientThreads) {
		this.maxClientThreads = maxClientThreads;
	}
	
	/**
	 * The timeout is text, so any unit or format is up to the caller; nothing here parses it.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = MMD_RESERVATION_TIMEOUT)
	@RapFieldInfo(attr = "MMD reservation timeout", conv = RapConv.STRING)
	public String getMmdReservationTimeout() {
		return mmdReservationTimeout;
	}
	public void setMmdReservationTimeout(String mmdReservationTimeout) {
		this.mmdReservationTimeout = mmdReservationTimeout;
	}

	/**
	 * Unlike the other settings, the attribute label here reuses the NAME constant, so the element
	 * name and the attribute label are the same string and change together.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = NAME)
	@RapFieldInfo(attr = NAME, conv = RapConv.STRING)
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	@AvailableFromVersion(3)
	@XmlElement(name = POOL_SIZE)
	@RapFieldInfo(attr = "Pool Size", conv = RapConv.INTEGER)
	public Integer getPoolSize() {
		return poolSize;
	}
	public void setPoolSize(Integer poolSize) {
		this.poolSize = poolSize;
	}
	
	/**
	 * The attribute label drops the rps prefix that the element name carries, so a lookup by label
	 * uses "Immediate Verbose".
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = RPS_IMMEDIATE_VERBOSE)
	@RapFieldInfo(attr = "Immediate Verbose", conv = RapConv.INTEGER)
	public Integer getRpsImmediateVerbose() {
		return rpsImmediateVerbose;
	}
	public void setRpsImmediateVerbose(Integer rpsImmediateVerbose) {
		this.rpsImmediateVerbose = rpsImmediateVerbose;
	}
	
	/**
	 * A null Boolean is distinct from false, so leaving this flag out of a request gives null, not
	 * false.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = DISABLE_VSR)
	@RapFieldInfo(attr = "Disable VSR", conv = RapConv.YESNO)
	public Boolean getDisableVSR() {
		return disableVSR;
	}
	public void setDisableVSR(Boolean disableVSR) {
		this.disableVSR = disableVSR;
	}

	@AvailableFromVersion(3)
	@XmlElement(name = ENABLE_AMS)
	@RapFieldInfo(attr = "AMS enabled", conv = RapConv.YESNO)
	public Boolean getEnableAms() {
		return enableAms;
	}
	public void setEnableAms(Boolean enableAms) {
		this.enableAms = enableAms;
	}

	@AvailableFromVersion(3)
	@XmlElement(name = ENABLE_LOG_PERFORMANCE_STATS)
	@RapFieldInfo(attr = "Log performance stats", conv = RapConv.YESNO)
	public Boolean getEnableLogPerformanceStats() {
		return enableLogPerformanceStats;
	}
	public void setEnableLogPerformanceStats(Boolean enableLogPerformanceStats) {
		this.enableLogPerformanceStats = enableLogPerformanceStats;
	}

	/**
	 * The attribute label, "Use IP interface", is worded differently from the element name
	 * enableUseIP.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = ENABLE_USE_IP)
	@RapFieldInfo(attr = "Use IP interface", conv = RapConv.YESNO)
	public Boolean getEnableUseIP() {
		return enableUseIP;
	}
	public void setEnableUseIP(Boolean enableUseIP) {
		this.enableUseIP = enableUseIP;
	}
}
