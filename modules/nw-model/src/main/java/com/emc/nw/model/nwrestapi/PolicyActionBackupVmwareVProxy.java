package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyActionBackupVmwareVProxy", propOrder = {
    "appConsistentQuiesce",
    "ddRetentionLockTime",
    "destinationPool",
    "enableDDRetentionLock",
    "proxyName",
    "quiesceSystemAdminPassword",
    "quiesceSystemAdminUsername",
    "quiesceTimeoutInMinutes",
    "transactionLogBackup"
})
public class PolicyActionBackupVmwareVProxy {

    protected String appConsistentQuiesce;
    protected String ddRetentionLockTime;
    protected String destinationPool;
    protected Boolean enableDDRetentionLock;
    protected String proxyName;
    protected String quiesceSystemAdminPassword;
    protected String quiesceSystemAdminUsername;
    protected Integer quiesceTimeoutInMinutes;
    protected Boolean transactionLogBackup;

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAppConsistentQuiesce() {
        return appConsistentQuiesce;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAppConsistentQuiesce(String value) {
        this.appConsistentQuiesce = value;
    }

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
     *     {@link String }
     *     
     */
    public String getProxyName() {
        return proxyName;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProxyName(String value) {
        this.proxyName = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQuiesceSystemAdminPassword() {
        return quiesceSystemAdminPassword;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQuiesceSystemAdminPassword(String value) {
        this.quiesceSystemAdminPassword = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQuiesceSystemAdminUsername() {
        return quiesceSystemAdminUsername;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQuiesceSystemAdminUsername(String value) {
        this.quiesceSystemAdminUsername = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getQuiesceTimeoutInMinutes() {
        return quiesceTimeoutInMinutes;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setQuiesceTimeoutInMinutes(Integer value) {
        this.quiesceTimeoutInMinutes = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isTransactionLogBackup() {
        return transactionLogBackup;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setTransactionLogBackup(Boolean value) {
        this.transactionLogBackup = value;
    }

}
