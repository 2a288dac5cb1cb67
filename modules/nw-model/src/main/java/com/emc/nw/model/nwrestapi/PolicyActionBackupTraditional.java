package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonProperty;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyActionBackupTraditional", propOrder = {
	    "ddRetentionLockTime",
	    "destinationPool",
	    "enableDDRetentionLock",
	    "estimate",
	    "fileInactivityAlertThresholdPercentage",
	    "fileInactivityThresholdInDays",
	    "forceBackupLevel",
	    "revertToFullWhenSyntheticFullFails",
	    "timestampFormat",
	    "verifySyntheticFull",
	    "browsePeriod"
	})
public class PolicyActionBackupTraditional {

    protected String ddRetentionLockTime;
    protected String destinationPool;
    protected Boolean enableDDRetentionLock;
    protected Boolean estimate;
    protected Integer fileInactivityAlertThresholdPercentage;
    protected Integer fileInactivityThresholdInDays;
    protected Boolean revertToFullWhenSyntheticFullFails;
    protected String timestampFormat;
    protected Boolean verifySyntheticFull;
    protected String forceBackupLevel;
    @JsonProperty("browsePeriod")
    protected String browsePeriod;

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDdRetentionLockTime() {
        return ddRetentionLockTime;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDdRetentionLockTime(String value) {
        this.ddRetentionLockTime = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDestinationPool() {
        return destinationPool;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDestinationPool(String value) {
        this.destinationPool = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableDDRetentionLock() {
        return enableDDRetentionLock;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableDDRetentionLock(Boolean value) {
        this.enableDDRetentionLock = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEstimate() {
        return estimate;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEstimate(Boolean value) {
        this.estimate = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getFileInactivityAlertThresholdPercentage() {
        return fileInactivityAlertThresholdPercentage;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setFileInactivityAlertThresholdPercentage(Integer value) {
        this.fileInactivityAlertThresholdPercentage = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getFileInactivityThresholdInDays() {
        return fileInactivityThresholdInDays;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setFileInactivityThresholdInDays(Integer value) {
        this.fileInactivityThresholdInDays = value;
    }
    
    public String getForceBackupLevel() {
        return forceBackupLevel;
    }

    public void setForceBackupLevel(String value) {
        this.forceBackupLevel = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isRevertToFullWhenSyntheticFullFails() {
        return revertToFullWhenSyntheticFullFails;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRevertToFullWhenSyntheticFullFails(Boolean value) {
        this.revertToFullWhenSyntheticFullFails = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTimestampFormat() {
        return timestampFormat;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTimestampFormat(String value) {
        this.timestampFormat = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isVerifySyntheticFull() {
        return verifySyntheticFull;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setVerifySyntheticFull(Boolean value) {
        this.verifySyntheticFull = value;
    }

    public String getBrowsePeriod() {
        return browsePeriod;
    }

    public void setBrowsePeriod(String value) {
        this.browsePeriod = value;
    }

}
