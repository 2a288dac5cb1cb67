/*
 * Holds the metadata for one save set, with its clones, times, counts and an int of SSI_* flag
 * bits. getStatus combines the save set's flags with the flags of one chosen clone and reduces
 * them to a SaveSetStatus. getType picks a SaveSetType from the flag bits by fixed precedence. All
 * fields are mutable and set only through the plain setters.
 */
package com.emc.nw.comm.msg;

import java.util.Date;

public class SaveSet {
    /**
     * Values 1 to 4 fit in the low four bits covered by SSI_SSMASK, and getStatus tests SSI_END as
     * the single bit 0x4.
     */
    public static final int SSI_START = 1;
    public static final int SSI_SYNC = 2;
    public static final int SSI_CONT = 3;
    public static final int SSI_END = 4;
    public static final int SSI_SSMASK = 0xF;
    /**
     * SSI_LMASK covers the top eight bits, the same bits that SSI_LSHIFT of 24 reaches.
     */
    public static final int SSI_LMASK = 0xFF000000;
    public static final int SSI_LSHIFT = 24;
    public static final int SSI_LBIAS = 0x10000000;
    public static final int SSI_CONTINUED = 0x800000;
    public static final int SSI_CR = 0x800;

    /**
     * getType checks these five bits in a fixed order.
     */
    public static final int SSI_SNAPSHOT = 0x4000000;
    public static final int SSI_NDMP = 0x200000;
    public static final int SSI_RAW = 0x100000;
    public static final int SSI_DSA = 0x4000;
    public static final int SSI_COVERSET = 0x2000000;

    public static final int SSI_OPAQUE = 0x80000;
    public static final int SSI_VALID = 0x100;
    public static final int SSI_PURGED = 0x200;
    public static final int SSI_DEPURGED = 0x400;
    public static final int SSI_ELIGIBLE = 0x1000;
    public static final int SSI_INCOMPLETE = 0x10000;
    public static final int SSI_KBYTES = 0x400000;

    public static final int SSI_SUSPECT = 0x20000;
    public static final int SSI_SUPERFULL = 0x2000;
    public static final int SSI_MIRROR = 0x40000;
    public static final int SSI_MARKED = 0x1000000;

    /**
     * clones is indexed directly by getStatus, so it must be set before that call.
     */
    private Attr[] attrs;
    private Date browseTime;
    private String clientId;
    private String clientName;
    private Date creationTime;
    private Date completionTime;
    private SaveSetClone[] clones;
    /**
     * Bit set built from the SSI_* constants; both getStatus and getType read it.
     */
    private int flags;
    private long fileCount;
    private LgUid id;
    private Date insertionTime;
    private String level;
    private String name;
    private String rdz;
    private Date retentionTime;
    private Date saveTime;
    private long size;
    /**
     * Stored apart from the SSI_KBYTES bit: setting one does not change the other.
     */
    private boolean sizeInKB;

    public Attr[] getAttrs() {
        return attrs;
    }

    public void setAttrs(Attr[] attrs) {
        this.attrs = attrs;
    }

    public Date getBrowseTime() {
        return browseTime;
    }

    public void setBrowseTime(Date browseTime) {
        this.browseTime = browseTime;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public SaveSetClone[] getClones() {
        return clones;
    }

    public void setClones(SaveSetClone[] clones) {
        this.clones = clones;
    }

    public Date getCompletionTime() {
        return completionTime;
    }

    public void setCompletionTime(Date completionTime) {
        this.completionTime = completionTime;
    }

    public Date getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(Date creationTime) {
        this.creationTime = creationTime;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public long getFileCount() {
        return fileCount;
    }

    public void setFileCount(long fileCount) {
        this.fileCount = fileCount;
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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRdz() {
        return rdz;
    }

    public void setRdz(String rdz) {
        this.rdz = rdz;
    }

    public Date getRetentionTime() {
        return retentionTime;
    }

    public void setRetentionTime(Date retentionTime) {
        this.retentionTime = retentionTime;
    }

    public Date getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(Date saveTime) {
        this.saveTime = saveTime;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isSizeInKB() {
        return sizeInKB;
    }

    public void setSizeInKB(boolean sizeInKB) {
        this.sizeInKB = sizeInKB;
    }

    /**
     * cloneIndex must be a valid index into a non-null clones array, or the first line throws. The
     * branches are tested in order, and the first match decides the result.
     */
    public SaveSetStatus getStatus(int cloneIndex) {
        int cflags = clones[cloneIndex].getFlags();

        // Recyclable when the save set is eligible and is either complete, or has no SSI_END bit
        // on itself or on the clone. For example, flags 0x1000 (SSI_ELIGIBLE alone) gives
        // RECYCLABLE whatever the clone's flags.
        if (((flags & SSI_ELIGIBLE) != 0) &&
            (((flags & SSI_INCOMPLETE) == 0) ||
              (((flags & SSI_END) == 0) &&
               ((cflags & SSI_END) == 0))))
        {
              return SaveSetStatus.RECYCLABLE;
        } else if (cloneIndex != 0 &&
                   (cflags & SSI_INCOMPLETE) != 0 &&
                   (cflags & SSI_ELIGIBLE) == 0 &&
                   (flags & SSI_END) == 0 &&
                   (cflags & SSI_END) == 0)
        {
            // For a clone other than index 0 that is incomplete and not eligible, with SSI_END
            // clear on both the save set and the clone.
            return SaveSetStatus.INPROGRESS;
        } else if ((flags & SSI_END) == 0 &&
                   (cflags & SSI_END) == 0)
        {
            // Any remaining case with SSI_END clear on both, such as flags 0 and cflags 0, counts
            // as still running.
            return SaveSetStatus.INPROGRESS;
        } else if (((flags & SSI_INCOMPLETE) == 0) &&
                   ((cflags & SSI_INCOMPLETE) == 0))
        {
            // Reached only when SSI_END is set on at least one of the two and neither has
            // SSI_INCOMPLETE.
            if ((flags & SSI_PURGED) != 0) {
                return SaveSetStatus.RECOVERABLE;
            } else if ((flags & (SSI_ELIGIBLE | SSI_INCOMPLETE | SSI_DEPURGED)) == 0) {
                // SSI_ELIGIBLE and SSI_INCOMPLETE are already known to be clear here, because an
                // eligible, complete save set matched the first branch. So SSI_DEPURGED alone
                // chooses between BROWSABLE and UNKNOWN.
                return SaveSetStatus.BROWSABLE;
            } else {
                return SaveSetStatus.UNKNOWN;
            }
        } else {
            // An end bit plus an incomplete bit: flags SSI_END|SSI_INCOMPLETE (0x10004) without
            // SSI_ELIGIBLE falls through every earlier branch to here.
            return SaveSetStatus.ABORTED;
        }
    }

    /**
     * Precedence is NDMP, then RAW, SNAPSHOT, COVERSET and DSA, with FILE when none of these bits
     * is set. For example, flags holding both SSI_RAW and SSI_DSA give RAW.
     */
    public SaveSetType getType() {
        if ((flags & SSI_NDMP) != 0) {
            return SaveSetType.NDMP;
        } else if ((flags & SSI_RAW) != 0) {
            return SaveSetType.RAW;
        } else if ((flags & SSI_SNAPSHOT) != 0) {
            return SaveSetType.SNAPSHOT;
        } else if ((flags & SSI_COVERSET) != 0) {
            return SaveSetType.COVERSET;
        } else if ((flags & SSI_DSA) != 0) {
            return SaveSetType.DSA;
        } else {
            return SaveSetType.FILE;
        }
    }
}
