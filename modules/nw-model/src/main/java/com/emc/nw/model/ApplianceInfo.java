/*
 * Carries appliance version, type and storage details as a JAXB root element, with plain getters
 * and setters and no validation or derived values. Every field starts as null or false until set,
 * so consumers must handle an instance that is only partly filled.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ApplianceInfo {

    private String majorVersion;
    private String minorVersion;
    private String applianceType;
    private String storageType;
    /**
     * Reads false when it was never set, which cannot be told apart from an explicit false.
     */
    private boolean externalDDConfigured;

    public void setMajorVersion(String majorVersion) {
        this.majorVersion = majorVersion;
    }

    public String getMajorVersion() {
        return majorVersion;
    }

    public void setMinorVersion(String minorVersion) {
        this.minorVersion = minorVersion;
    }

    public String getMinorVersion() {
        return minorVersion;
    }

    public void setApplianceType(String applianceType) {
        this.applianceType = applianceType;
    }

    public String getApplianceType() {
        return applianceType;
    }

    public void setStorageType(String storageType) {
        this.storageType = storageType;
    }

    public String getStorageType() {
        return storageType;
    }

    public void setExternalDDConfigured(boolean externalDDConfigured) {
        this.externalDDConfigured = externalDDConfigured;
    }

    public boolean isExternalDDConfigured() {
        return externalDDConfigured;
    }
}
