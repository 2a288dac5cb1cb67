/*
 * Maps eighteen privilege strings to enum constants for XML binding. JAXB reads the @XmlEnumValue
 * text and value() and fromValue read the constructor string, so the annotation and the argument
 * of each constant must carry identical text. The constant name itself never appears on the wire,
 * and only the text matters when converting.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for privilege.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 *
 * <pre>
 * &lt;simpleType name="privilege"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="ChangeSecuriitySettings"/&gt;
 *     &lt;enumeration value="ViewSecuritySettings"/&gt;
 *     &lt;enumeration value="CreateSecuritySettings"/&gt;
 *     &lt;enumeration value="DeleteSecuritySettings"/&gt;
 *     &lt;enumeration value="CreateApplicationSettings"/&gt;
 *     &lt;enumeration value="ViewApplicationSettings"/&gt;
 *     &lt;enumeration value="ChangeApplicationSettings"/&gt;
 *     &lt;enumeration value="DeleteApplicationSettings"/&gt;
 *     &lt;enumeration value="RemoteAccessAllClients"/&gt;
 *     &lt;enumeration value="ConfigureNetWorker"/&gt;
 *     &lt;enumeration value="OperateNetWorker"/&gt;
 *     &lt;enumeration value="MonitorNetWorker"/&gt;
 *     &lt;enumeration value="OperateDevicesAndJukeboxes"/&gt;
 *     &lt;enumeration value="RecoverLocalData"/&gt;
 *     &lt;enumeration value="RecoverRemoteData"/&gt;
 *     &lt;enumeration value="BackupLocalData"/&gt;
 *     &lt;enumeration value="BackupRemoteData"/&gt;
 *     &lt;enumeration value="ArchiveData"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 *
 */
@XmlType(name = "privilege")
@XmlEnum
@SuppressWarnings("all")
public enum Privilege {

    /**
     * fromValue matches this text character for character, so any other spelling of this privilege
     * raises IllegalArgumentException. Changing the text in only one of its two places would make
     * JAXB and fromValue disagree.
     */
    @XmlEnumValue("ChangeSecuriitySettings")
    CHANGE_SECURIITY_SETTINGS("ChangeSecuriitySettings"),
    @XmlEnumValue("ViewSecuritySettings")
    VIEW_SECURITY_SETTINGS("ViewSecuritySettings"),
    @XmlEnumValue("CreateSecuritySettings")
    CREATE_SECURITY_SETTINGS("CreateSecuritySettings"),
    @XmlEnumValue("DeleteSecuritySettings")
    DELETE_SECURITY_SETTINGS("DeleteSecuritySettings"),
    @XmlEnumValue("CreateApplicationSettings")
    CREATE_APPLICATION_SETTINGS("CreateApplicationSettings"),
    @XmlEnumValue("ViewApplicationSettings")
    VIEW_APPLICATION_SETTINGS("ViewApplicationSettings"),
    @XmlEnumValue("ChangeApplicationSettings")
    CHANGE_APPLICATION_SETTINGS("ChangeApplicationSettings"),
    @XmlEnumValue("DeleteApplicationSettings")
    DELETE_APPLICATION_SETTINGS("DeleteApplicationSettings"),
    @XmlEnumValue("RemoteAccessAllClients")
    REMOTE_ACCESS_ALL_CLIENTS("RemoteAccessAllClients"),
    @XmlEnumValue("ConfigureNetWorker")
    CONFIGURE_NET_WORKER("ConfigureNetWorker"),
    @XmlEnumValue("OperateNetWorker")
    OPERATE_NET_WORKER("OperateNetWorker"),
    @XmlEnumValue("MonitorNetWorker")
    MONITOR_NET_WORKER("MonitorNetWorker"),
    @XmlEnumValue("OperateDevicesAndJukeboxes")
    OPERATE_DEVICES_AND_JUKEBOXES("OperateDevicesAndJukeboxes"),
    @XmlEnumValue("RecoverLocalData")
    RECOVER_LOCAL_DATA("RecoverLocalData"),
    @XmlEnumValue("RecoverRemoteData")
    RECOVER_REMOTE_DATA("RecoverRemoteData"),
    @XmlEnumValue("BackupLocalData")
    BACKUP_LOCAL_DATA("BackupLocalData"),
    @XmlEnumValue("BackupRemoteData")
    BACKUP_REMOTE_DATA("BackupRemoteData"),
    @XmlEnumValue("ArchiveData")
    ARCHIVE_DATA("ArchiveData");
    /**
     * Final and set once per constant, so value() always returns the same text that fromValue
     * compares against.
     */
    private final String value;

    Privilege(String v) {
        value = v;
    }

    /**
     * Returns the wire text, not name(). For example, ARCHIVE_DATA.value() is "ArchiveData" while
     * its name() is "ARCHIVE_DATA".
     */
    public String value() {
        return value;
    }

    /**
     * Scans all eighteen constants in declaration order and returns the first exact match. Since
     * the texts are unique, order does not change the result. A miss, including null input, throws
     * IllegalArgumentException with the input as its message.
     */
    public static Privilege fromValue(String v) {
        for (Privilege c: Privilege.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
