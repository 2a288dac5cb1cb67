/*
 * Describes one backup server as a VM client subtype: its storage figures, version strings, time
 * zone and clock, status, vCenter and NetWorker connection details, checkpoint and stripe
 * counters, protected-client count and limit, supported APIs, session id, maintenance window and
 * DDR status list. Everything is set and read through bean accessors, which JAXB uses to bind it
 * as an XML root element. The two lists are created lazily on first read, and the vCenter name
 * accessors override those of VMClient. No setter checks or relates values, so consistency between
 * fields rests with the code that fills them.
 */
package com.emc.nw.model;

import com.emc.nw.model.ddr.DdrStatusInfo;

import javax.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Class to represent a VDR type of backup server
 */

@XmlRootElement
public class VDR extends VMClient {
    private String applType;
    private String connectionAddress;
    /**
     * Capacity, free space and the two size figures are plain doubles stored as given; nothing
     * here computes one from another or fixes a unit.
     */
    private double capacity;
    private double freeSpace;
    private String storageType;
    private double deduplicatedSize;
    private double nonDeduplicatedSize;
    /**
     * No accessor copies between this field and majorVersion or minorVersion, so each must be set
     * separately.
     */
    private String version;
    private String majorVersion;
    private String minorVersion;
    private String status;
    private int timeZone;
    /**
     * Stored separately from timeZone; no accessor applies one to the other.
     */
    private Date localTime;
    /**
     * Backs the overridden getVcenterName and setVcenterName, so calls through a VMClient
     * reference read and write this field too.
     */
    private String vcenterName;
    private String vcenterIp;
    private String vcenterFqn;
    private String vcenterUser;
    private String vcenterServerUuid;
    private String vcenterInstanceUuid;
    private String networkerName;
    private String networkerUser;
    /**
     * Held as a plain String and returned unchanged by getNetworkerPass. The port below is a
     * String as well, so it is never range-checked here.
     */
    private String networkerPass;
    private String networkerPort;
    private Date lastValidatedCheckpointStartTime;
    private int checkpointErrorCount;
    private long stripesCompleted;
    /**
     * Written by setStripesTotal, which pairs with getStripesTotal, and by setTotalStripes; nothing
     * here compares it with stripesCompleted.
     */
    private long stripesTotal;
    /**
     * No check ties this count to protectedVmClientLimit; both are stored as given, so a count
     * above the limit is accepted.
     */
    private int currentProtectedVmClientCount;
    private int protectedVmClientLimit;
    private List<String> supportedApis;
    /**
     * Only stored and returned; nothing in this class creates or clears it.
     */
    private String sessionId;
    /**
     * Shared by reference with whoever set it; the getter returns the same object, so changes made
     * through either are seen by both.
     */
    private MaintenanceWindow maintenanceWindow;
    /**
     * Starts null and is replaced by an empty list on the first read through getDdrStatusInfos.
     */
    private List<DdrStatusInfo> ddrStatusInfos;
    
    // storage properties
    public double getCapacity() {
        return capacity;
    }

    public double getFreeSpace() {
        return freeSpace;
    }

    public String getStorageType() {
        return storageType;
    }

    public double getDeduplicatedSize() {
        return deduplicatedSize;
    }

    public double getNonDeduplicatedSize() {
        return nonDeduplicatedSize;
    }

    /**
     * Returns the version string.
     * 
     * The version has been deprecated, and may potentially be different from the major and minor versions.
     */
    @Deprecated
    public String getVersion() {
        return version;
    }

    /**
     * Returns the major version.
     */
    public String getMajorVersion() {
        return majorVersion;
    }

    public String getMinorVersion() {
        return minorVersion;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public Date getLocalTime() {
        return localTime;
    }

    public String getStatus() {
        return status;
    }

    // vcenter properties
    @Override
    public String getVcenterName() {
        return vcenterName;
    }

    public String getVcenterIp() {
        return vcenterIp;
    }

    public String getVcenterFqn() {
        return vcenterFqn;
    }

    public String getVcenterServerUuid() {
        return vcenterServerUuid;
    }

    public String getVcenterInstanceUuid() {
        return vcenterInstanceUuid;
    }

    // networker properties
    public String getNetworkerName() {
        return networkerName;
    }
    public String getNetworkerUser() {
        return networkerUser;
    }
    public void setNetworkerUser(String theNetworkerUser) {
        networkerUser = theNetworkerUser;
    }
    public String getNetworkerPass() {
        return networkerPass;
    }
    public void setNetworkerPass(String theNetworkerPass) {
        networkerPass = theNetworkerPass;
    }
    public String getNetworkerPort() {
        return networkerPort;
    }
    public void setNetworkerPort(String theNetworkerPort) {
        networkerPort = theNetworkerPort;
    }

    public String getVcenterUser() {
        return vcenterUser;
    }

    // other Vdr properties
    public String getConnectionAddress() {
        return connectionAddress;
    }

    public String getApplType() {
        return applType;
    }

    public MaintenanceWindow getMaintenanceWindow() {
        return maintenanceWindow;
    }

    public Date getLastValidatedCheckpointStartTime() {
        return lastValidatedCheckpointStartTime;
    }
    
    public int getCurrentProtectedVmClientCount() {
        return currentProtectedVmClientCount;
    }
    
    public int getProtectedVmClientLimit() {
        return protectedVmClientLimit;
    }
    
    public String getSessionId() {
        return sessionId;
    }
    
    /**
     * Lazily creates the list, so callers can add API names directly; after setSupportedApis(null)
     * the next call starts a fresh empty list.
     */
    public List<String> getSupportedApis(){
        if(supportedApis == null)
            supportedApis = new ArrayList<>();
        return supportedApis;
    }

    /**
     * Provides the status infos of the DDR, creating an empty list if none is set.
     */
    public List<DdrStatusInfo> getDdrStatusInfos() {
        if (ddrStatusInfos == null) {
            ddrStatusInfos = new ArrayList<>();
        }
        return ddrStatusInfos;
    }
    
    public int getCheckpointErrorCount() {
        return checkpointErrorCount;
    }
    
    public long getStripesCompleted() {
        return stripesCompleted;
    }
    
    public long getStripesTotal() {
        return stripesTotal;
    }

    // Setter methods

    public void setCapacity(double capacity) {
        this.capacity = capacity;
    }

    public void setFreeSpace(double freeSpace) {
        this.freeSpace = freeSpace;
    }

    public void setStorageType(String type) {
        storageType = type;
    }

    public void setDeduplicatedSize(double deduplicatedSize) {
        this.deduplicatedSize = deduplicatedSize;
    }

    public void setNonDeduplicatedSize(double nonDeduplicatedSize) {
        this.nonDeduplicatedSize = nonDeduplicatedSize;
    }

    /**
     * Sets the deprecated version string.
     * 
     * @param aVersion
     */
    @Deprecated
    public void setVersion(String aVersion) {
        version = aVersion;
    }
    
    /**
     * Sets the major version string.
     * 
     * @param aVersion
     */
    public void setMajorVersion(String aVersion) {
        majorVersion = aVersion;
    }
    
    /**
     * Sets the minor version string.
     * 
     * @param aVersion
     */
    public void setMinorVersion(String aVersion) {
        minorVersion = aVersion;
    }

    public void setStatus(String aStatus) {
        status = aStatus;
    }

    public void setLocalTime(Date aDate) {
        localTime = aDate;
    }

    public void setTimeZone(int aZone) {
        timeZone = aZone;
    }

    // setters for vcenter properties
    @Override
    public void setVcenterName(String aName) {
        vcenterName = aName;
    }
    
    public void setVcenterIp(String ip) {
        vcenterIp = ip;
    }
    
    public void setVcenterFqn(String fqn) {
        vcenterFqn = fqn;
    }
    
    public void setVcenterUser(String aName) {
        vcenterUser = aName;
    }

    public void setVcenterServerUuid(String anId) {
        vcenterServerUuid = anId;
    }
    
    public void setVcenterInstanceUuid(String anId) {
        vcenterInstanceUuid = anId;
    }

    public void setNetworkerName(String aName) {
        networkerName = aName;
    }

    public void setConnectionAddress(String anAddr) {
        connectionAddress = anAddr;
    }

    public void setApplType(String anApplType) {
        applType = anApplType;
    }

    public void setMaintenanceWindow(MaintenanceWindow aWindow) {
        maintenanceWindow = aWindow;
    }

    public void setLastValidatedCheckpointStartTime(Date aDate) {
        lastValidatedCheckpointStartTime = aDate;
    }

    public void setCurrentProtectedVmClientCount(int currentProtectedVmClientCount){
        this.currentProtectedVmClientCount = currentProtectedVmClientCount;
    }

    public void setProtectedVmClientLimit(int protectedVmClientLimit) {
        this.protectedVmClientLimit = protectedVmClientLimit;
    }
    
    public void setSessionId(String anId) {
        sessionId = anId;
    }
    
    /**
     * Stores the caller's list itself, so later changes to it are visible through
     * getSupportedApis.
     */
    public void setSupportedApis(List<String> apis){
        supportedApis = apis;
    }
    
    /**
     * Keeps the list passed in; null is allowed, and getDdrStatusInfos turns it into an empty list
     * on the next read.
     */
    public void setDdrStatusInfos(List<DdrStatusInfo> ddrStatusInfos) {
        this.ddrStatusInfos = ddrStatusInfos;
    }
    
    public void setCheckpointErrorCount(int checkpointErrorCount) {
        this.checkpointErrorCount = checkpointErrorCount;
    }
    
    public void setStripesCompleted(long stripesCompleted) {
        this.stripesCompleted = stripesCompleted;
    }
    
    public void setTotalStripes(long stripesTotal) {
        this.stripesTotal = stripesTotal;
    }

    public void setStripesTotal(long stripesTotal) {
        this.stripesTotal = stripesTotal;
    }
}
