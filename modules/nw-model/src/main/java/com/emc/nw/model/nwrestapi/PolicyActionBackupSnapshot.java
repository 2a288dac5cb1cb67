package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyActionBackupSnapshot", propOrder = {
    "destinationPool",
    "forceBackupLevel",
    "minimumRetentionPeriod"
})
public class PolicyActionBackupSnapshot {

    protected String destinationPool;
    protected String forceBackupLevel;
    protected String minimumRetentionPeriod;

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
     *     {@link String }
     *     
     */
    public String getForceBackupLevel() {
        return forceBackupLevel;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForceBackupLevel(String value) {
        this.forceBackupLevel = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMinimumRetentionPeriod() {
        return minimumRetentionPeriod;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMinimumRetentionPeriod(String value) {
        this.minimumRetentionPeriod = value;
    }

}
