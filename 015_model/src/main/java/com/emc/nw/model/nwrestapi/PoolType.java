/*
 * Maps the six pool type strings used in XML to enum constants. JAXB uses each @XmlEnumValue,
 * while value() and fromValue convert by hand using the string passed to the constructor, so the
 * two copies of each string must stay identical.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for poolType.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 *
 * <pre>
 * &lt;simpleType name="poolType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Backup"/&gt;
 *     &lt;enumeration value="BackupClone"/&gt;
 *     &lt;enumeration value="Archive"/&gt;
 *     &lt;enumeration value="ArchiveClone"/&gt;
 *     &lt;enumeration value="ProtectPoint"/&gt;
 *     &lt;enumeration value="ProtectPointClone"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 *
 */
@XmlType(name = "poolType")
@XmlEnum
@SuppressWarnings("all")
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
    /**
     * Holds the exact wire text, which differs from the constant name; for example BACKUP_CLONE
     * holds "BackupClone".
     */
    private final String value;

    PoolType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans values() linearly with a case-sensitive equals on the wire text. fromValue("Archive")
     * returns ARCHIVE, while "ARCHIVE", "archive" and null all fall through to an
     * IllegalArgumentException that carries the input.
     */
    public static PoolType fromValue(String v) {
        for (PoolType c: PoolType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
