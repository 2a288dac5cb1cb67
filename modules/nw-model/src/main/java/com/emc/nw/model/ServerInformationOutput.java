/*
 * Carries the state, capacity, license and checkpoint details of one server together with its DPN
 * version and id, for JAXB to bind as an XML root element. Every field is read and written only
 * through its plain getter and setter pair, with no checks or conversions.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ServerInformationOutput {
    // server properties
    String state;
    /**
     * Boxed types let a value be absent: null means not set, which a caller can tell apart from a
     * reported 0.
     */
    Double capacityUtilization;
    Double totalCapacity;
    String licenseStatus;
    Long licenseExpiration;
    /**
     * These are two separate references; setting one never touches the other, so a caller filling
     * both must set each.
     */
    NwCheckpoint latestCheckpoint;
    NwCheckpoint latestValidatedCheckpoint;
    
    // DPN properties
    String serverVersion;
    String serverVersionDesc;
    /**
     * Stored as a nullable Long, so an unset id reads back as null rather than 0.
     */
    Long dpnId;
    
    public String getState() {
        return state;
    }
    public void setState(String theState) {
        state = theState;
    }
    public Double getCapacityUtilization() {
        return capacityUtilization;
    }
    public void setCapacityUtilization(Double theCapacityUtilization) {
        capacityUtilization = theCapacityUtilization;
    }
    public Double getTotalCapacity() {
        return totalCapacity;
    }
    public void setTotalCapacity(Double theTotalCapacity) {
        totalCapacity = theTotalCapacity;
    }
    public String getLicenseStatus() {
        return licenseStatus;
    }
    public void setLicenseStatus(String theLicenseStatus) {
        licenseStatus = theLicenseStatus;
    }
    public Long getLicenseExpiration() {
        return licenseExpiration;
    }
    public void setLicenseExpiration(Long theLicenseExpiration) {
        licenseExpiration = theLicenseExpiration;
    }
    public NwCheckpoint getLatestCheckpoint() {
        return latestCheckpoint;
    }
    public void setLatestCheckpoint(NwCheckpoint theLatestCheckpoint) {
        latestCheckpoint = theLatestCheckpoint;
    }
    public NwCheckpoint getLatestValidatedCheckpoint() {
        return latestValidatedCheckpoint;
    }
    public void setLatestValidatedCheckpoint(NwCheckpoint theLatestValidatedCheckpoint) {
        latestValidatedCheckpoint = theLatestValidatedCheckpoint;
    }
    public String getServerVersion() {
        return serverVersion;
    }
    public void setServerVersion(String theServerVersion) {
        serverVersion = theServerVersion;
    }
    public String getServerVersionDesc() {
        return serverVersionDesc;
    }
    public void setServerVersionDesc(String theServerVersionDesc) {
        serverVersionDesc = theServerVersionDesc;
    }
    public Long getDpnId() {
        return dpnId;
    }
    public void setDpnId(Long theDpnId) {
        dpnId = theDpnId;
    }
    
    
}
