/*
 * Names the privileges as constants paired with the exact strings JAXB reads and writes; fromValue
 * gives the same string-to-constant mapping to other callers.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "privilege")
@XmlEnum
public enum Privilege {
    /**
     * Both JAXB and fromValue match the wire string character for character, so clients must send
     * it exactly as spelled here; changing either the constant or the string alters what is
     * accepted.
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
    /**
     * Constant names split the words of the string, as in CONFIGURE_NET_WORKER for
     * ConfigureNetWorker; only the string travels in XML.
     */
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
    
    private final String value;

    Privilege(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Walks all constants in declaration order: "ArchiveData" returns ARCHIVE_DATA, while
     * lowercase text, unknown names or null throw IllegalArgumentException.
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
