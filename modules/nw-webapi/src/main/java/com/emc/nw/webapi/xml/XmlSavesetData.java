/*
 * Carries one saveset record as a flat bean that JAXB and Jackson turn into the savesetData
 * element of the urn:com.emc.nw.restapi namespace. Each field is read through an annotated getter.
 * There, @XmlElement sets the element name and @GenericFieldInfo ties the property to one
 * GenericConv constant. The setters carry no annotations and only store the value. The fields
 * share no state and need no call order, and Jackson writes the properties in alphabetical order
 * rather than in declaration order.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.generic.GenericConv;
import com.emc.nw.webapi.conv.generic.GenericFieldInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Date;

/**
 * Declared as a root element so that a single record can be marshalled on its own, not only as an
 * entry of XmlSavesetDataList.
 */
@XmlRootElement(name = "savesetData", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "SavesetData", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlSavesetData {

    /**
     * The Date fields hold the reference that was passed in and hand the same reference back out.
     * A caller that changes a Date after set or get therefore also changes this object.
     */
    private Date             browseTime;
    private String           checkpointId;
    private String           checkpointSequence;
    private String           clientName;
    /**
     * The primitive fields (cloneId, fileCount, flags, size and the booleans) start at 0 or false.
     * An unset value cannot be told apart from a real zero or false, while the object fields start
     * as null.
     */
    private long             cloneId;
    private Date             cloneRetentionTime;
    private long             fileCount;
    private int              flags;
    private String           group;
    private String           id;
    private Date             insertionTime;
    private boolean          isVbaBackup;
    private boolean          isNDMP;
    /**
     * level, mediaType and status are typed with the project's enums, so they can only hold values
     * those enums define, or null.
     */
    private XmlEnumLevel     level;
    private XmlEnumMediaType mediaType;
    private String           name;
    private String           policyName;
    private String           policyWorkflowName;
    private String           policyActionName;
    private Date             policyProtectionPeriod;
    private Date             retentionLockTime;
    private Date             savesetTime;
    private boolean          savesetVMAppConsistent;
    private String           shortId;
    private long             size;
    private XmlEnumBackupStatus status;
    private String           type;
    private String           volumePool;
    
    /**
     * Every getter below follows this pattern: one element name and exactly one GenericConv
     * constant. Adding a property in the same style needs a field, a getter, a setter and a
     * constant of its own.
     */
    @XmlElement(name = "browseTime")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_BROWSE_TIME)
    public Date getBrowseTime() {
        return browseTime;
    }

    public void setBrowseTime(Date browseTime) {
        this.browseTime = browseTime;
    }

    @XmlElement(name = "checkpointId")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_CHECKPOINT_ID)
    public String getCheckpointId() {
        return checkpointId;
    }

    public void setCheckpointId(String checkpointId) {
        this.checkpointId = checkpointId;
    }

    @XmlElement(name = "checkpointSequence")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_CHECKPOINT_SEQUENCE)
    public String getCheckpointSequence() {
        return checkpointSequence;
    }

    public void setCheckpointSequence(String checkpointSequence) {
        this.checkpointSequence = checkpointSequence;
    }

    @XmlElement(name = "clientName")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_CLIENT_NAME)
    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    @XmlElement(name = "cloneId")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_CLONE_ID)
    public long getCloneId() {
        return cloneId;
    }

    public void setCloneId(long cloneId) {
        this.cloneId = cloneId;
    }

    @XmlElement(name = "cloneRetentionTime")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_CLONE_RETENTION_TIME)
    public Date getCloneRetentionTime() {
        return cloneRetentionTime;
    }

    public void setCloneRetentionTime(Date cloneRetentionTime) {
        this.cloneRetentionTime = cloneRetentionTime;
    }

    @XmlElement(name = "fileCount")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_FILE_COUNT)
    public long getFileCount() {
        return fileCount;
    }

    public void setFileCount(long fileCount) {
        this.fileCount = fileCount;
    }

    @XmlElement(name = "flags")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_FLAGS)
    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    @XmlElement(name = "group")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_GROUP)
    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    @XmlElement(name = "id")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_ID)
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @XmlElement(name = "insertionTime")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_INSERTION_TIME)
    public Date getInsertionTime() {
        return insertionTime;
    }

    public void setInsertionTime(Date insertionTime) {
        this.insertionTime = insertionTime;
    }

    /**
     * The element name keeps the is prefix explicitly. Under bean naming, isVbaBackup and
     * setVbaBackup together form the property vbaBackup, which is why the setter drops the prefix
     * that the field keeps.
     */
    @XmlElement(name = "isVbaBackup")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_IS_VBA_BACKUP)
    public boolean isVbaBackup() {
        return isVbaBackup;
    }

    public void setVbaBackup(boolean vbaBackup) {
        isVbaBackup = vbaBackup;
    }

    /**
     * Same pairing as isVbaBackup: the field keeps the is prefix, while the getter isNDMP and the
     * setter setNDMP form the accessor pair.
     */
    @XmlElement(name = "isNDMP")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_IS_NDMP)
    public boolean isNDMP() {
        return isNDMP;
    }

    public void setNDMP(boolean NDMP) {
        isNDMP = NDMP;
    }

    @XmlElement(name = "level")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_LEVEL)
    public XmlEnumLevel getLevel() {
        return level;
    }

    public void setLevel(XmlEnumLevel level) {
        this.level = level;
    }

    @XmlElement(name = "mediaType")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_MEDIA_TYPE)
    public XmlEnumMediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(XmlEnumMediaType mediaType) {
        this.mediaType = mediaType;
    }

    @XmlElement(name = "name")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_NAME)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @XmlElement(name = "policyName")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_POLICY_NAME)
    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    /**
     * The conv constants for policyWorkflowName, policyActionName and savesetVMAppConsistent leave
     * out parts of the property name. Searching GenericConv by the property name will not find
     * them.
     */
    @XmlElement(name = "policyWorkflowName")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_WORKFLOW_NAME)
    public String getPolicyWorkflowName() {
        return policyWorkflowName;
    }

    public void setPolicyWorkflowName(String policyWorkflowName) {
        this.policyWorkflowName = policyWorkflowName;
    }

    @XmlElement(name = "policyActionName")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_ACTION_NAME)
    public String getPolicyActionName() {
        return policyActionName;
    }

    public void setPolicyActionName(String policyActionName) {
        this.policyActionName = policyActionName;
    }

    /**
     * Despite the word period in its name, this property is held and exposed as a Date, not as a
     * duration.
     */
    @XmlElement(name = "policyProtectionPeriod")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_POLICY_PROTECTION_PERIOD)
    public Date getPolicyProtectionPeriod() {
        return policyProtectionPeriod;
    }

    public void setPolicyProtectionPeriod(Date policyProtectionPeriod) {
        this.policyProtectionPeriod = policyProtectionPeriod;
    }

    @XmlElement(name = "retentionLockTime")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_RETENTION_LOCK_TIME)
    public Date getRetentionLockTime() {
        return retentionLockTime;
    }

    public void setRetentionLockTime(Date retentionLockTime) {
        this.retentionLockTime = retentionLockTime;
    }

    @XmlElement(name = "savesetTime")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_SAVESET_TIME)
    public Date getSavesetTime() {
        return savesetTime;
    }

    public void setSavesetTime(Date savesetTime) {
        this.savesetTime = savesetTime;
    }

    @XmlElement(name = "savesetVMAppConsistent")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_VM_APP_CONSISTENT)
    public boolean isSavesetVMAppConsistent() {
        return savesetVMAppConsistent;
    }

    public void setSavesetVMAppConsistent(boolean savesetVMAppConsistent) {
        this.savesetVMAppConsistent = savesetVMAppConsistent;
    }

    @XmlElement(name = "shortId")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_SHORT_ID)
    public String getShortId() {
        return shortId;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }

    @XmlElement(name = "size")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_SIZE)
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @XmlElement(name = "status")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_STATUS)
    public XmlEnumBackupStatus getStatus() {
        return status;
    }

    public void setStatus(XmlEnumBackupStatus status) {
        this.status = status;
    }

    @XmlElement(name = "type")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_TYPE)
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @XmlElement(name = "volumePool")
    @GenericFieldInfo(conv=GenericConv.SAVESET_DATA_VOLUME_POOL)
    public String getVolumePool() {
        return volumePool;
    }

    public void setVolumePool(String volumePool) {
        this.volumePool = volumePool;
    }
}
