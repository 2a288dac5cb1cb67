package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Type of storage node
 * 
 * 
 * <p>Java class for storageNodeType.
 * 
 */
@XmlType(name = "storageNodeType")
@XmlEnum
public enum StorageNodeType {


    /**
     * Storage node configured for SCSI devices
     * 
     */
    SCSI,

    /**
     * Storage node configured for NDMP devices
     * 
     */
    NDMP,

    /**
     * Storage node configured for silos
     * 
     */
    SILO;

    public String value() {
        return name();
    }

    public static StorageNodeType fromValue(String v) {
        return valueOf(v);
    }

}
