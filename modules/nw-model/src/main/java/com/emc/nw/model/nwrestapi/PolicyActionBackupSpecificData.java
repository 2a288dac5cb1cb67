package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyActionBackupSpecificData", propOrder = {
    "snapshot",
    "traditional",
    "vmware",
    "vmwareVProxy"
})
public class PolicyActionBackupSpecificData {

    protected PolicyActionBackupSnapshot snapshot;
    protected PolicyActionBackupTraditional traditional;
    protected PolicyActionBackupVmware vmware;
    protected PolicyActionBackupVmwareVProxy vmwareVProxy;

    /**
     * 
     * @return
     *     possible object is
     *     {@link PolicyActionBackupSnapshot }
     *     
     */
    public PolicyActionBackupSnapshot getSnapshot() {
        return snapshot;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link PolicyActionBackupSnapshot }
     *     
     */
    public void setSnapshot(PolicyActionBackupSnapshot value) {
        this.snapshot = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link PolicyActionBackupTraditional }
     *     
     */
    public PolicyActionBackupTraditional getTraditional() {
        return traditional;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link PolicyActionBackupTraditional }
     *     
     */
    public void setTraditional(PolicyActionBackupTraditional value) {
        this.traditional = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link PolicyActionBackupVmware }
     *     
     */
    public PolicyActionBackupVmware getVmware() {
        return vmware;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link PolicyActionBackupVmware }
     *     
     */
    public void setVmware(PolicyActionBackupVmware value) {
        this.vmware = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link PolicyActionBackupVmwareVProxy }
     *     
     */
    public PolicyActionBackupVmwareVProxy getVmwareVProxy() {
        return vmwareVProxy;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link PolicyActionBackupVmwareVProxy }
     *     
     */
    public void setVmwareVProxy(PolicyActionBackupVmwareVProxy value) {
        this.vmwareVProxy = value;
    }

}
