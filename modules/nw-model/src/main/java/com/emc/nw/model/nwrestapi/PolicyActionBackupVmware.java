package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyActionBackupVmware", propOrder = {
    "destinationPool",
    "saveType",
    "useVbaInternalStorage",
    "vbaName"
})
public class PolicyActionBackupVmware {

    protected String destinationPool;
    protected String saveType;
    protected Boolean useVbaInternalStorage;
    protected String vbaName;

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
    public String getSaveType() {
        return saveType;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSaveType(String value) {
        this.saveType = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isUseVbaInternalStorage() {
        return useVbaInternalStorage;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUseVbaInternalStorage(Boolean value) {
        this.useVbaInternalStorage = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVbaName() {
        return vbaName;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVbaName(String value) {
        this.vbaName = value;
    }

}
