/*
 * Carries clone-related server settings as a flat bean that JAXB maps to the XML type named
 * serverConfiguration, not to a name taken from the class. Field access means JAXB reads and
 * writes the private fields directly, and the getters and setters are only for Java callers.
 * Numbers and flags use wrapper types, so each setting can be null, meaning it was not supplied;
 * JAXB leaves null fields out of the XML it writes. The class stores values as given and checks no
 * ranges or relations between them.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serverConfiguration", propOrder = {
		 "name",
		 "cloneDebugLevel",
		 "enableAms",
		 "amsSliceSizeFactor",
		 "amsPreferredSliceCount",
		 "amsMinConcurrentSliceCount",
		 "amsMaxConcurrentSliceCount",
		 "maxThreadsPerClient",
		 "maxSavesetsPerThread",
		 "maxClientThreads",
		 "mmdReservationTimeout",
		 "enableUseIP",
		 "disableVSR",
		 "rpsImmediateVerbose",
		 "poolSize",
		 "bufferSize",
		 "enableLogPerformanceStats"
 
})
public class NSRCloneConfiguration {

	 private String name;
	 // A null here is different from 0: null means the setting was absent and is not written on
	 // marshal, while 0 is written as a value.
	 private Integer cloneDebugLevel;
	 private Boolean enableAms;
	 // The four ams values are stored independently; nothing here keeps amsMinConcurrentSliceCount
	 // at or below amsMaxConcurrentSliceCount.
	 private Integer amsSliceSizeFactor;
	 private Integer amsPreferredSliceCount;
	 private Integer amsMinConcurrentSliceCount;
	 private Integer amsMaxConcurrentSliceCount;
	 // These limits are Strings, unlike the Integer fields around them, so any text is accepted
	 // and passed on without a numeric check.
	 private String maxThreadsPerClient;
	 private String maxSavesetsPerThread;
	 private String maxClientThreads;
	 private String mmdReservationTimeout;
	 private Boolean enableUseIP;
	 private Boolean disableVSR;
	 private Integer rpsImmediateVerbose;
	 private Integer poolSize;
	 private Integer bufferSize;
	 private Boolean enableLogPerformanceStats;
	 
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getCloneDebugLevel() {
		return cloneDebugLevel;
	}
	public void setCloneDebugLevel(Integer cloneDebugLevel) {
		this.cloneDebugLevel = cloneDebugLevel;
	}
	// Returns the Boolean wrapper, so it can return null; unboxing the result into a boolean
	// without a null check would throw a NullPointerException.
	public Boolean getEnableAms() {
		return enableAms;
	}
	public void setEnableAms(Boolean enableAms) {
		this.enableAms = enableAms;
	}

	public Integer getAmsSliceSizeFactor() {
		return amsSliceSizeFactor;
	}
	public void setAmsSliceSizeFactor(Integer amsSliceSizeFactor) {
		this.amsSliceSizeFactor = amsSliceSizeFactor;
	}
	
	public Integer getAmsPreferredSliceCount() {
		return amsPreferredSliceCount;
	}
	public void setAmsPreferredSliceCount(Integer amsPreferredSliceCount) {
		this.amsPreferredSliceCount = amsPreferredSliceCount;
	}

	public Integer getAmsMinConcurrentSliceCount() {
		return amsMinConcurrentSliceCount;
	}
	public void setAmsMinConcurrentSliceCount(Integer amsMinConcurrentSliceCount) {
		this.amsMinConcurrentSliceCount = amsMinConcurrentSliceCount;
	}

	public Integer getAmsMaxConcurrentSliceCount() {
		return amsMaxConcurrentSliceCount;
	}
	public void setAmsMaxConcurrentSliceCount(Integer amsMaxConcurrentSliceCount) {
		this.amsMaxConcurrentSliceCount = amsMaxConcurrentSliceCount;
	}

	public String getMaxThreadsPerClient() {
		return maxThreadsPerClient;
	}
	public void setMaxThreadsPerClient(String maxThreadsPerClient) {
		this.maxThreadsPerClient = maxThreadsPerClient;
	}

	public String getMaxSavesetsPerThread() {
		return maxSavesetsPerThread;
	}
	public void setMaxSavesetsPerThread(String maxSavesetsPerThread) {
		this.maxSavesetsPerThread = maxSavesetsPerThread;
	}

	public String getMaxClientThreads() {
		return maxClientThreads;
	}
	public void setMaxClientThreads(String maxClientThreads) {
		this.maxClientThreads = maxClientThreads;
	}
	
	public String getMmdReservationTimeout() {
		return mmdReservationTimeout;
	}
	public void setMmdReservationTimeout(String mmdReservationTimeout) {
		this.mmdReservationTimeout = mmdReservationTimeout;
	}

	
	public Boolean getEnableUseIP() {
		return enableUseIP;
	}
	public void setEnableUseIP(Boolean enableUseIP) {
		this.enableUseIP = enableUseIP;
	}
	
	public Boolean getDisableVSR() {
		return disableVSR;
	}
	public void setDisableVSR(Boolean disableVSR) {
		this.disableVSR = disableVSR;
	}
	
	public Integer getRpsImmediateVerbose() {
		return rpsImmediateVerbose;
	}
	public void setRpsImmediateVerbose(Integer rpsImmediateVerbose) {
		this.rpsImmediateVerbose = rpsImmediateVerbose;
	}
	
	public Integer getPoolSize() {
		return poolSize;
	}
	public void setPoolSize(Integer poolSize) {
		this.poolSize = poolSize;
	}
	
	public Integer getBufferSize() {
		return bufferSize;
	}
	public void setBufferSize(Integer bufferSize) {
		this.bufferSize = bufferSize;
	}
	
	public Boolean getEnableLogPerformanceStats() {
		return enableLogPerformanceStats;
	}
	public void setEnableLogPerformanceStats(Boolean enableLogPerformanceStats) {
		this.enableLogPerformanceStats = enableLogPerformanceStats;
	}
	 
}
