/*
 * Maps the schema's backup type strings, which use hyphens, to Java constants, which use
 * underscores, in both directions. Each constant stores its XML spelling in value. value() returns
 * that spelling, and fromValue finds the constant for a spelling by scanning all constants in
 * declaration order.
 */
package com.emc.nw.client;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for backupType.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 *
 * <pre>
 * &lt;simpleType name="backupType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="BT-UNKNOWN"/&gt;
 *     &lt;enumeration value="BT-PRIMARY-COPY"/&gt;
 *     &lt;enumeration value="BT-PRIMARY-COPY-DDR"/&gt;
 *     &lt;enumeration value="BT-REPLICA-OTHER"/&gt;
 *     &lt;enumeration value="BT-REPLICA-DDR"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 *
 */
@XmlType(name = "backupType")
@XmlEnum
public enum BackupType {

    /**
     * The save set is of unknown type.
     * 
     */
    @XmlEnumValue("BT-UNKNOWN")
    BT_UNKNOWN("BT-UNKNOWN"),

    /**
     * The save set refers to an original backup.
     * 
     */
    @XmlEnumValue("BT-PRIMARY-COPY")
    BT_PRIMARY_COPY("BT-PRIMARY-COPY"),

    /**
     * The save set refers to a backup which is also available on Data Domain.
     */
    @XmlEnumValue("BT-PRIMARY-COPY-DDR")
    BT_PRIMARY_COPY_DDR("BT-PRIMARY-COPY-DDR"),

    /**
     * No longer valid. Replica referencing other save sets than on Data Domain.
     * This refers to save sets which are copies of other backups, but which
     * aren't the Data Domain backups. This value shouldn't be used anymore.
     * 
     */
    @XmlEnumValue("BT-REPLICA-OTHER")
    BT_REPLICA_OTHER("BT-REPLICA-OTHER"),

    /**
     * The save set refers to any replica on a disk type pool. This includes
     * Data Domain as well.
     * 
     */
    @XmlEnumValue("BT-REPLICA-DDR")
    BT_REPLICA_DDR("BT-REPLICA-DDR");
    /**
     * XML spelling of the constant; for example, BT_PRIMARY_COPY_DDR holds "BT-PRIMARY-COPY-DDR".
     */
    private final String value;

    BackupType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear scan of the five constants using exact, case-sensitive equals, so "bt-unknown" or
     * "BT_UNKNOWN" match nothing. A null argument also matches nothing, because String.equals
     * returns false for null, and so reaches the throw.
     */
    public static BackupType fromValue(String v) {
        for (BackupType c : BackupType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unmatched text fails with the text itself as the message instead of returning null.
        throw new IllegalArgumentException(v);
    }

}
