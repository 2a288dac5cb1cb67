package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyActionBackup", propOrder = {
    "backupSpecificData",
    "clientOverride",
    "destinationStorageNodes",
    "overrideBackupSchedule",
    "overrideRetentionPeriod",
    "retentionPeriod",
    "successThreshold"
})
public class PolicyActionBackup {

    protected PolicyActionBackupSpecificData backupSpecificData;
    protected String clientOverride;
    protected List<String> destinationStorageNodes;
    protected Boolean overrideBackupSchedule;
    protected Boolean overrideRetentionPeriod;
    protected String retentionPeriod;
    protected String successThreshold;

    /**
     * 
     * @return
     *     possible object is
     *     {@link PolicyActionBackupSpecificData }
     *     
     */
    public PolicyActionBackupSpecificData getBackupSpecificData() {
        return backupSpecificData;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link PolicyActionBackupSpecificData }
     *     
     */
    public void setBackupSpecificData(PolicyActionBackupSpecificData value) {
        this.backupSpecificData = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientOverride() {
        return clientOverride;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientOverride(String value) {
        this.clientOverride = value;
    }

    /**
     * Gets the value of the destinationStorageNodes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the destinationStorageNodes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDestinationStorageNodes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getDestinationStorageNodes() {
        if (destinationStorageNodes == null) {
            destinationStorageNodes = new ArrayList<String>();
        }
        return this.destinationStorageNodes;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isOverrideBackupSchedule() {
        return overrideBackupSchedule;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setOverrideBackupSchedule(Boolean value) {
        this.overrideBackupSchedule = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isOverrideRetentionPeriod() {
        return overrideRetentionPeriod;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setOverrideRetentionPeriod(Boolean value) {
        this.overrideRetentionPeriod = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRetentionPeriod() {
        return retentionPeriod;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRetentionPeriod(String value) {
        this.retentionPeriod = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSuccessThreshold() {
        return successThreshold;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSuccessThreshold(String value) {
        this.successThreshold = value;
    }

}
