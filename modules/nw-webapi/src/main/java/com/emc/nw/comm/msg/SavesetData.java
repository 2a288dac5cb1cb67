/*
 * Carries one save set's attributes as a mutable bean: plain getters and setters for names, times,
 * sizes and policy labels, plus two integer bit fields. The flags of the save set and the
 * cloneFlagBits of its clone are the only inputs to the derived methods isNDMP and
 * getSavesetStatus. Those methods read both fields on every call and cache nothing, so both fields
 * must be set before a status is asked for. An instance with both fields left at zero reports
 * INPROGRESS.
 */
package com.emc.nw.comm.msg;

import java.util.Date;

public class SavesetData {
    private String name;
    private String checkpointId;
    private String checkpointSequence;
    private Date savesetTime;
    private String level;
    private String type;
    private long size;
    private long fileCount;
    private String clientName;
    private String group;
    private String policyName;
    private String policyWorkflowName;
    private String policyActionName;
    private Date cloneRetentionTime;
    private Date retentionLockTime;
    private String mediaType;
    private Date browseTime;
    private String status;
    private LgUid id;
    private long cloneId;
    private boolean isVbaBackup;
    private boolean savesetVMAppConsistent;
    private Date policyProtectionPeriod;
    private Date insertionTime;
    private String volumePool;
    /**
     * Bit field of the clone, read only by getSavesetStatus, which tests bits 4, 0x1000 and
     * 0x10000 here alongside the same bits of flags.
     */
    private int cloneFlagBits;
    /**
     * Bit field of the save set itself; isNDMP tests bit 0x200000, and getSavesetStatus tests bits
     * 4, 0x200, 0x400, 0x1000 and 0x10000.
     */
    private int flags;

    public Date getBrowseTime() {
        return browseTime;
    }

    public void setBrowseTime(Date browseTime) {
        this.browseTime = browseTime;
    }

    public String getCheckpointId() {
        return checkpointId;
    }

    public void setCheckpointId(String checkpointId) {
        this.checkpointId = checkpointId;
    }

    public String getCheckpointSequence() {
        return checkpointSequence;
    }

    public void setCheckpointSequence(String checkpointSequence) {
        this.checkpointSequence = checkpointSequence;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public int getCloneFlagBits() {
        return cloneFlagBits;
    }

    public void setCloneFlagBits(int cloneFlagBits) {
        this.cloneFlagBits = cloneFlagBits;
    }

    public long getCloneId() {
        return cloneId;
    }

    public void setCloneId(long cloneId) {
        this.cloneId = cloneId;
    }

    public Date getCloneRetentionTime() {
        return cloneRetentionTime;
    }

    public void setCloneRetentionTime(Date cloneRetentionTime) {
        this.cloneRetentionTime = cloneRetentionTime;
    }

    public long getFileCount() {
        return fileCount;
    }

    public void setFileCount(long fileCount) {
        this.fileCount = fileCount;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public LgUid getId() {
        return id;
    }

    public void setId(LgUid id) {
        this.id = id;
    }

    public Date getInsertionTime() {
        return insertionTime;
    }

    public void setInsertionTime(Date insertionTime) {
        this.insertionTime = insertionTime;
    }

    public boolean isVbaBackup() {
        return isVbaBackup;
    }

    public void setVbaBackup(boolean vbaBackup) {
        isVbaBackup = vbaBackup;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getPolicyWorkflowName() {
        return policyWorkflowName;
    }

    public void setPolicyWorkflowName(String policyWorkflowName) {
        this.policyWorkflowName = policyWorkflowName;
    }

    public String getPolicyActionName() {
        return policyActionName;
    }

    public void setPolicyActionName(String policyActionName) {
        this.policyActionName = policyActionName;
    }

    public Date getPolicyProtectionPeriod() {
        return policyProtectionPeriod;
    }

    public void setPolicyProtectionPeriod(Date policyProtectionPeriod) {
        this.policyProtectionPeriod = policyProtectionPeriod;
    }

    public Date getRetentionLockTime() {
        return retentionLockTime;
    }

    public void setRetentionLockTime(Date retentionLockTime) {
        this.retentionLockTime = retentionLockTime;
    }

    public Date getSavesetTime() {
        return savesetTime;
    }

    public void setSavesetTime(Date savesetTime) {
        this.savesetTime = savesetTime;
    }

    public boolean isSavesetVMAppConsistent() {
        return savesetVMAppConsistent;
    }

    public void setSavesetVMAppConsistent(boolean savesetVMAppConsistent) {
        this.savesetVMAppConsistent = savesetVMAppConsistent;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVolumePool() {
        return volumePool;
    }

    public void setVolumePool(String volumePool) {
        this.volumePool = volumePool;
    }

    /**
     * True whenever bit 0x200000 of flags is set, whatever the other bits are; cloneFlagBits is
     * not consulted.
     */
    public boolean isNDMP() {
        return (flags & 0x200000) != 0;
    }

    // Status is derived from the flag bits of the save set and of its clone.
    public SaveSetStatus getSavesetStatus()
    {
        // Checked first so it wins over the in-progress tests below: with 0x1000 set in flags, the
        // result is RECYCLABLE if flags lacks 0x10000 or if neither field has bit 4. For example,
        // flags 0x1004 gives RECYCLABLE, while flags 0x11004 falls through and ends as ABORTED.
        if ((flags & 0x1000 ) != 0) {
            if ((flags & 0x10000) == 0 || ((flags & 4) == 0 && (cloneFlagBits & 4) == 0) ) {
                return SaveSetStatus.RECYCLABLE;
            }
        }

        // Matches a clone with 0x10000 set and 0x1000 clear, while bit 4 is clear in both fields.
        if((cloneFlagBits & 0x10000) != 0 && (cloneFlagBits & 0x1000) == 0 &&
                (flags & 4) == 0 && (cloneFlagBits & 4) == 0  )  {
            return SaveSetStatus.INPROGRESS;
        }

        // Any save set reaching this point whose flags and cloneFlagBits both lack bit 4 is
        // INPROGRESS, so every later branch can rely on at least one of them having bit 4 set.
        if ( ((flags & 4) == 0) && ((cloneFlagBits & 4) == 0) ) {
            return SaveSetStatus.INPROGRESS;

        }

        // With 0x10000 clear in both fields, only flags decides: 0x200 gives RECOVERABLE,
        // otherwise having neither 0x1000 nor 0x400 gives BROWSABLE. The 0x11400 mask also covers
        // 0x10000, which is already known clear. For example, flags 0x4 with cloneFlagBits 0 is
        // BROWSABLE, and flags 0x404 is UNKNOWN.
        if ( (((flags & 0x10000) == 0 )  && ((cloneFlagBits & 0x10000) == 0) ) ) {
            if (((flags & 0x200) != 0))
            {
                return SaveSetStatus.RECOVERABLE;
            }
            else if ((flags & 0x11400) == 0 ) {
                return SaveSetStatus.BROWSABLE;
            }

            return SaveSetStatus.UNKNOWN;
        }

        // Reached only when bit 4 is set in at least one field and 0x10000 is set in flags or
        // cloneFlagBits, for example flags 0x10004 with cloneFlagBits 0.
        return SaveSetStatus.ABORTED;
    }
}
