/*
 * Holds a JAXB-bound document with up to twenty-three separately typed list objects, one per
 * field. Each is written as its own capitalized child element. JAXB reads and writes the fields
 * directly, so each getter and setter pair only gives Java code a way to read or replace a whole
 * list; none of them copies, validates or builds a list. A field left null is absent from
 * marshalled XML, and a missing element leaves its field null after unmarshalling.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB bind these protected fields rather than the accessor pairs. Renaming a
 * getter changes nothing in the XML, but renaming a field breaks the matching propOrder entry. The
 * entries are field names, not element names, and they fix the child order: if both alerts and
 * volumes are set, AlertList is written before VolumeList. ClientList also comes before
 * BackupInstanceList, so the order is not alphabetical. Once propOrder is given, every mapped
 * field must appear in it, so a new list field needs an entry here or building the JAXB context
 * fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CollectionDoc", propOrder = {
        "alertList",
        "clientList",
        "backupInstanceList",
        "backupList",
        "dbSessionList",
        "deviceList",
        "directiveList",
        "jobList",
        "jobIndicationList",
        "labelList",
        "notificationList",
        "policyList",
        "policyWorkflowList",
        "poolList",
        "probeList",
        "protectionGroupList",
        "serverMessageList",
        "sessionList",
        "storageNodeList",
        "tenantList",
        "userCacheList",
        "userGroupList",
        "volumeList"
})
public class CollectionDoc
    extends LinkList
{

    // Each element name is set explicitly because the default would be the lowercase field name;
    // an incoming AlertList element fills this field, while an element named alertList would not
    // match it.
    @XmlElement(name = "AlertList")
    protected AlertList alertList;
    @XmlElement(name = "ClientList")
    protected ClientList clientList;
    @XmlElement(name = "BackupInstanceList")
    protected BackupInstanceList backupInstanceList;
    @XmlElement(name = "BackupList")
    protected BackupList backupList;
    // Holds a DbSessionList, whose sessions are reached through its lazily created getDbSessions
    // list rather than through a setter.
    @XmlElement(name = "DbSessionList")
    protected DbSessionList dbSessionList;
    @XmlElement(name = "DeviceList")
    protected DeviceList deviceList;
    @XmlElement(name = "DirectiveList")
    protected DirectiveList directiveList;
    @XmlElement(name = "JobList")
    protected JobList jobList;
    @XmlElement(name = "JobIndicationList")
    protected JobIndicationList jobIndicationList;
    @XmlElement(name = "LabelList")
    protected LabelList labelList;
    @XmlElement(name = "NotificationList")
    protected NotificationList notificationList;
    @XmlElement(name = "PolicyList")
    protected PolicyList policyList;
    @XmlElement(name = "PolicyWorkflowList")
    protected PolicyWorkflowList policyWorkflowList;
    @XmlElement(name = "PoolList")
    protected PoolList poolList;
    @XmlElement(name = "ProbeList")
    protected ProbeList probeList;
    @XmlElement(name = "ProtectionGroupList")
    protected ProtectionGroupList protectionGroupList;
    @XmlElement(name = "ServerMessageList")
    protected ServerMessageList serverMessageList;
    @XmlElement(name = "SessionList")
    protected SessionList sessionList;
    @XmlElement(name = "StorageNodeList")
    protected StorageNodeList storageNodeList;
    @XmlElement(name = "TenantList")
    protected TenantList tenantList;
    @XmlElement(name = "UserCacheList")
    protected UserCacheList userCacheList;
    @XmlElement(name = "UserGroupList")
    protected UserGroupList userGroupList;
    @XmlElement(name = "VolumeList")
    protected VolumeList volumeList;

    // Returns the stored reference itself, or null when no AlertList was set or unmarshalled, so
    // callers must null-check it; every other getter here behaves the same for its own field.
    public AlertList getAlertList() {
        return alertList;
    }

    // Replaces the whole list reference. Passing null clears it, so the AlertList element is left
    // out on the next marshal. The remaining setters work the same way for their own fields.
    public void setAlertList(AlertList value) {
        this.alertList = value;
    }

    public ClientList getClientList() {
        return clientList;
    }

    public void setClientList(ClientList value) {
        this.clientList = value;
    }

    public BackupInstanceList getBackupInstanceList() {
        return backupInstanceList;
    }

    public void setBackupInstanceList(BackupInstanceList value) {
        this.backupInstanceList = value;
    }

    public BackupList getBackupList() {
        return backupList;
    }

    public void setBackupList(BackupList value) {
        this.backupList = value;
    }

    // Unlike the lazily filled list inside DbSessionList, this getter never creates a container,
    // so an unset field reads as null here.
    public DbSessionList getDbSessionList() {
        return dbSessionList;
    }

    public void setDbSessionList(DbSessionList value) {
        this.dbSessionList = value;
    }

    public DeviceList getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(DeviceList value) {
        this.deviceList = value;
    }

    public DirectiveList getDirectiveList() {
        return directiveList;
    }

    public void setDirectiveList(DirectiveList value) {
        this.directiveList = value;
    }

    public JobList getJobList() {
        return jobList;
    }

    public void setJobList(JobList value) {
        this.jobList = value;
    }

    public JobIndicationList getJobIndicationList() {
        return jobIndicationList;
    }

    public void setJobIndicationList(JobIndicationList value) {
        this.jobIndicationList = value;
    }

    public LabelList getLabelList() {
        return labelList;
    }

    public void setLabelList(LabelList value) {
        this.labelList = value;
    }

    public NotificationList getNotificationList() {
        return notificationList;
    }

    public void setNotificationList(NotificationList value) {
        this.notificationList = value;
    }

    public PolicyList getPolicyList() {
        return policyList;
    }

    public void setPolicyList(PolicyList value) {
        this.policyList = value;
    }

    public PolicyWorkflowList getPolicyWorkflowList() {
        return policyWorkflowList;
    }

    public void setPolicyWorkflowList(PolicyWorkflowList value) {
        this.policyWorkflowList = value;
    }

    public PoolList getPoolList() {
        return poolList;
    }

    public void setPoolList(PoolList value) {
        this.poolList = value;
    }

    public ProbeList getProbeList() {
        return probeList;
    }

    public void setProbeList(ProbeList value) {
        this.probeList = value;
    }

    public ProtectionGroupList getProtectionGroupList() {
        return protectionGroupList;
    }

    public void setProtectionGroupList(ProtectionGroupList value) {
        this.protectionGroupList = value;
    }

    public ServerMessageList getServerMessageList() {
        return serverMessageList;
    }

    public void setServerMessageList(ServerMessageList value) {
        this.serverMessageList = value;
    }

    public SessionList getSessionList() {
        return sessionList;
    }

    public void setSessionList(SessionList value) {
        this.sessionList = value;
    }

    public StorageNodeList getStorageNodeList() {
        return storageNodeList;
    }

    public void setStorageNodeList(StorageNodeList value) {
        this.storageNodeList = value;
    }

    public TenantList getTenantList() {
        return tenantList;
    }

    public void setTenantList(TenantList value) {
        this.tenantList = value;
    }

    public UserCacheList getUserCacheList() {
        return userCacheList;
    }

    public void setUserCacheList(UserCacheList value) {
        this.userCacheList = value;
    }

    public UserGroupList getUserGroupList() {
        return userGroupList;
    }

    public void setUserGroupList(UserGroupList value) {
        this.userGroupList = value;
    }

    public VolumeList getVolumeList() {
        return volumeList;
    }

    // VolumeList is the last entry in propOrder, so when set it is the final child element among
    // this class's own fields.
    public void setVolumeList(VolumeList value) {
        this.volumeList = value;
    }

}
