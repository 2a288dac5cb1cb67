/*
 * Lists the six pool kinds with the strings used in XML and JSON; value() returns that string and
 * fromValue maps it back.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonCreator;

@XmlType(name = "poolType")
@XmlEnum
public enum PoolType {
    @XmlEnumValue("Backup")
    BACKUP("Backup"), 
    @XmlEnumValue("BackupClone")
    BACKUP_CLONE("BackupClone"), 
    @XmlEnumValue("Archive")
    ARCHIVE("Archive"), 
    @XmlEnumValue("ArchiveClone")
    ARCHIVE_CLONE("ArchiveClone"), 
    @XmlEnumValue("ProtectPoint")
    PROTECT_POINT("ProtectPoint"),
    @XmlEnumValue("ProtectPointClone")
    PROTECT_POINT_CLONE("ProtectPointClone");
    
    private final String value;

    PoolType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Marked as the Jackson creator, so JSON text such as "BackupClone" becomes BACKUP_CLONE
     * through this method; an unmatched string throws IllegalArgumentException.
     */
    @JsonCreator
    public static PoolType fromValue(String v) {
        for (PoolType c: PoolType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
